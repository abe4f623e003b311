/*
 * Builds a fixed set of named Style objects once, when the class is first initialized, and
 * resolves which of them applies to a UI element. The static block runs initStyles, which assigns
 * the style fields and registers each one under its own name in the shared styles table. styleFor
 * looks a selector up in that same table, falls back from compound keys to the plain name and
 * finally to defaultStyle, and writes the answer back so repeat lookups hit directly.
 * styleForElement does a plain name lookup; loadImage keeps an optional image cache, and
 * clearCaches empties it and asks each style in the table to drop its own cache.
 */
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class StyleRegistry {
	
    public static Style defaultStyle;
    public static Style browserTextBoldItalicStyle;
    public static Style browserTextBoldStyle;
    public static Style searchFormStyle;
    public static Style mailFormStyle;
    public static Style menuBarStyle;
    public static Style browserTextItalicStyle;
    public static Style titleStyle;
    public static Style browserOptionStyle;
    public static Style browserStyle;
    public static Style browserOptionItemStyle;
    public static Style rssDescriptionAlertStyle;
    public static Style mainScreenStyle;
    public static Style alertContentStyle;
    public static Style menuStyle;
    public static Style browserTextStyle;
    public static Style browserChoiceGroupExclusiveStyle;
    public static Style abutFormFontStyle;
    public static Style browserRadioStyle;
    public static Style browserTextCodeStyle;
    public static Style browserChoiceGroupMultipleStyle;
    public static Style browserCheckboxStyle;
    public static Style leftCommandPressedStyle;
    public static Style rightCommandPressedStyle;
    public static Style echoiceGroupLabelStyle;
    public static Style mainCommandLockFocusedStyle;
    public static Style mainCommandFocusedStyle;
    public static Style menuItemFocusedStyle;
    public static Style adMainCommandPressedStyle;
    public static Style addSearchLabelStyle;
    public static Style choiceItem1PressedStyle;
    public static Style mainCommandPressedStyle;
    public static Style browserInputFocStyle;
    public static Style addressChoicesContainerStyle;
    public static Style mainCommandLockPressedStyle;
    public static Style searchLabelStyle;
    public static Style listStyleFocusedStyle;
    public static Style browserLinkFocStyle;
    public static Style choiceItem1FocusedStyle;
    public static Style echoiceItemFocusedStyle;
    public static Style adMainScreenLabelStyle;
    public static Style addressChoiceFocusedStyle;
    public static Style browserChoiceGroupPopupFocusedStyle;
    public static Style adMainCommandFocusedStyle;
    public static Style addressChoiceStyle;
    public static Style horoscopeChoiceFocusedStyle;
    public static Style exclusiveChoiceFocusedStyle;
    public static Style addIconTextFieldFocusedStyle;
    public static Style addIconTextField1FocusedStyle;
    public static Style addressInputFocusedStyle;
    public static Style adMainCommandStyle;
    public static Style mainCommandStyle;
    public static Style horoscopeChoiceStyle;
    public static Style echoiceItemStyle;
    public static Style addIconTextFieldStyle;
    public static Style browserChoiceGroupPopupStyle;
    public static Style leftCommandStyle;
    public static Style addIconTextField1Style;
    public static Style listStyle;
    public static Style addressInputStyle;
    public static Style mainCommandLockStyle;
    public static Style browserInputStyle;
    public static Style menuItemStyle;
    public static Style browserLinkStyle;
    public static Style choiceItem1Style;
    public static Style rightCommandStyle;
    public static Style adMainScreenStyle;
    public static Style exclusiveChoiceStyle;

    /**
     * Shared by initStyles, styleFor and clearCaches. initStyles puts 68 entries keyed by style
     * name, and styleFor adds selector keys containing '>' that map to already existing Style
     * objects, so one Style can sit under several keys. The 68 is only the starting capacity; the
     * table grows as keys are added.
     */
    protected static final Hashtable styles = new Hashtable(68);
    /**
     * Both are null constants; defaultStyle passes them in its third and fourth constructor slots,
     * the same slots that other styles fill with null directly, so both forms pass the same value.
     */
    public static final Border emptyBorder = null;
    public static final Background emptyBackground = null;
    /**
     * Set in the static block to the same object as defaultStyle; reassigning defaultStyle later,
     * for example by calling initStyles again, does not update it.
     */
    public static Style fallbackStyle;
    /**
     * Built in the static block rather than in initStyles and never put into styles, so styleFor
     * cannot return it and clearCaches does not reach it through the table. Its single entry
     * repeats the key and value that alertcontent uses.
     */
    public static Style focusedStyle;
    public static Element currentElement;
    public static ScreenManager screenManager;
    public static MIDlet midlet;
    public static Theme theme;
    /**
     * Created once in the static block. In MIDP a lower priority number means more important, so
     * with priorities 2 and 3 OK ranks ahead of Cancel.
     */
    public static Command okCommand;
    public static Command cancelCommand;
    /**
     * Stays null until loadImage is first called with cache set; loadImage and clearCaches both
     * check for null before use, and clearCaches empties it but keeps the table.
     */
    protected static Hashtable imageCache;

    static {
        // initStyles must run before fallbackStyle reads defaultStyle, and it needs styles to
        // exist already. That holds because the styles initializer appears earlier in the class
        // and Java runs static initializers in textual order; moving the styles declaration below
        // this block would leave it null when initStyles calls put.
        initStyles();
        fallbackStyle = StyleRegistry.defaultStyle;
        focusedStyle = new Style("focused", 0, new Padding(0), null,
            new short[] { -17 },
            new Object[] { new Color(0xFFFFFF, false) }
            );
        okCommand = new Command("OK", Command.OK, 2);
        cancelCommand = new Command("Cancel", Command.CANCEL, 3);
    }

    /**
     * Private and empty so that the class is used only through its static members.
     */
    private StyleRegistry() {}

    /**
     * Builds each style from a name, an int, third and fourth slots that hold null or an object
     * such as Fill, Gradient or Outline, and a keys array paired index by index with a values
     * array. In every call here the two arrays have the same length, and a few styles pass null
     * for both. A style whose values hold another style field must be built after that field is
     * assigned; otherwise Java reads the field's default null and stores that. Calling this again
     * replaces the registered names with new objects, but selector keys already cached by styleFor
     * still point at the old ones.
     */
    protected static final void initStyles() {
        // Uses empty arrays rather than null and null third and fourth slots; styleFor and
        // styleForElement return this object on any miss, so it answers for unnamed or unknown
        // elements.
        StyleRegistry.defaultStyle = new Style("default",
            0,
            emptyBackground,
            emptyBorder,
            new short[0],
            new Object[0]
            );
        // This style, browsertextbold and browsertextitalic all pair key 209 with Style.fontFamily
        // and differ in the Integer paired with key -14: 3 here, 1 for bold and 2 for italic. Bold
        // also adds a -17 Color entry.
        StyleRegistry.browserTextBoldItalicStyle = new Style("browsertextbolditalic",
            0,
            null,
            null,
            new short[] { 209, -14 },
            new Object[] { Style.fontFamily, new Integer(3) }
            );
        StyleRegistry.browserTextBoldStyle = new Style("browsertextbold",
            0,
            null,
            null,
            new short[] { 209, -14, -17 },
            new Object[] { Style.fontFamily, new Integer(1), new Color(0, false) }
            );
        // Passes null for both arrays, so the style carries only its name, the int 0 and the Fill;
        // menubar below is built from the same arguments, and admainscreenlabel also has null
        // arrays but no Fill.
        StyleRegistry.searchFormStyle = new Style("searchform",
            0,
            new Fill(9367697, 16777215,
            0, 0, 100, true),
            null,
            null,
            null
            );
        // Pairs keys 150 and 116 with Style.inheritMarker, a static field of Style that, like
        // Style.fontFamily, is stored as the same reference in many styles here.
        StyleRegistry.mailFormStyle = new Style("mailform",
            4147,
            new Padding(new Color(3770034, false)),
            null,
            new short[] { -14, -17, -15, 150, 116 },
            new Object[] { new Integer(1), new Color(0xFFFFFF, false), new Integer(16), Style.inheritMarker, Style.inheritMarker }
            );
        StyleRegistry.menuBarStyle = new Style("menubar",
            0,
            new Fill(9367697, 16777215,
            0, 0, 100, true),
            null,
            null,
            null
            );
        StyleRegistry.browserTextItalicStyle = new Style("browsertextitalic",
            0,
            null,
            null,
            new short[] { 209, -14 },
            new Object[] { Style.fontFamily, new Integer(2) }
            );
        StyleRegistry.titleStyle = new Style("title",
            2051,
            new Fill(9367697, 16777215,
            0, 0, 100, true),
            null,
            new short[] { -16, -14, -17, -15 },
            new Object[] { new Integer(64), new Integer(1), new Color(0, false), new Integer(16) }
            );
        StyleRegistry.browserOptionStyle = new Style("browseroption",
            2049,
            null,
            null,
            new short[] { 209 },
            new Object[] { Style.fontFamily }
            );
        StyleRegistry.browserStyle = new Style("browser",
            0,
            null,
            null,
            new short[] { 209 },
            new Object[] { Style.fontFamily }
            );
        StyleRegistry.browserOptionItemStyle = new Style("browseroptionitem",
            0,
            null,
            null,
            new short[] { 209 },
            new Object[] { Style.fontFamily }
            );
        StyleRegistry.rssDescriptionAlertStyle = new Style("rssdescriptionalert",
            0,
            null,
            null,
            new short[] { 209 },
            new Object[] { Style.fontFamily }
            );
        // Each call builds its own Carousel, so mainscreen, exclusivechoice and
        // exclusivechoicefocused hold separate instances; the same goes for every Length, Color
        // and Integer here, each created with new.
        StyleRegistry.mainScreenStyle = new Style("mainscreen",
            2099,
            new Fill(9367697, 16777215,
            0, 0, 100, true),
            null,
            new short[] { -6, 39 },
            new Object[] { new Length(10, false), new Carousel() }
            );
        StyleRegistry.alertContentStyle = new Style("alertcontent",
            0,
            null,
            null,
            new short[] { -17 },
            new Object[] { new Color(0xFFFFFF, false) }
            );
        // Sets both the third and fourth slots, a Fill and an Outline; its six keys pair with five
        // Length values and one Integer, including a Length of -4 for key -5.
        StyleRegistry.menuStyle = new Style("menu",
            0,
            new Fill(9367697, 16777215,
            0, 0, 100, true),
            new Outline(13295856, 2, 10, 10),
            new short[] { -5, -2, -3, 58, -6, -15 },
            new Object[] { new Length(-4, false), new Length(4, false), new Length(4, false), new Length(100, false), new Length(2, false), new Integer(16) }
            );
        StyleRegistry.browserTextStyle = new Style("browsertext",
            0,
            null,
            null,
            new short[] { 209 },
            new Object[] { Style.fontFamily }
            );
        StyleRegistry.browserChoiceGroupExclusiveStyle = new Style("browserchoicegroupexclusive",
            0,
            null,
            null,
            new short[] { 209 },
            new Object[] { Style.fontFamily }
            );
        StyleRegistry.abutFormFontStyle = new Style("abutformfont",
            3,
            null,
            null,
            new short[] { -17, -15 },
            new Object[] { new Color(0, false), new Integer(16) }
            );
        StyleRegistry.browserRadioStyle = new Style("browserradio",
            0,
            null,
            null,
            new short[] { 209 },
            new Object[] { Style.fontFamily }
            );
        StyleRegistry.browserTextCodeStyle = new Style("browsertextcode",
            0,
            null,
            null,
            new short[] { 209, -16 },
            new Object[] { Style.fontFamily, new Integer(32) }
            );
        StyleRegistry.browserChoiceGroupMultipleStyle = new Style("browserchoicegroupmultiple",
            0,
            null,
            null,
            new short[] { 209 },
            new Object[] { Style.fontFamily }
            );
        StyleRegistry.browserCheckboxStyle = new Style("browsercheckbox",
            0,
            null,
            null,
            new short[] { 209 },
            new Object[] { Style.fontFamily }
            );
        // leftcommandpressed and rightcommandpressed carry identical arrays and differ only in the
        // int argument, 0 here and 2 there; leftcommand and rightcommand below follow the same
        // pattern and add key 292 mapped to the matching pressed style.
        StyleRegistry.leftCommandPressedStyle = new Style("leftcommandpressed",
            0,
            null,
            null,
            new short[] { 89, 88, -14, -17, -15 },
            new Object[] { new Color(0, false), new Alignment(), new Integer(1), new Color(6083322, false), new Integer(16) }
            );
        StyleRegistry.rightCommandPressedStyle = new Style("rightcommandpressed",
            2,
            null,
            null,
            new short[] { 89, 88, -14, -17, -15 },
            new Object[] { new Color(0, false), new Alignment(), new Integer(1), new Color(6083322, false), new Integer(16) }
            );
        StyleRegistry.echoiceGroupLabelStyle = new Style("echoicegrouplabel",
            512,
            null,
            null,
            new short[] { -14, -15 },
            new Object[] { new Integer(1), new Integer(8) }
            );
        // Matches maincommandlockpressed entry for entry; because each call builds new objects,
        // editing one leaves the other unchanged. maincommandfocused and maincommandpressed are
        // another identical pair.
        StyleRegistry.mainCommandLockFocusedStyle = new Style("maincommandlockfocused",
            0,
            null,
            null,
            new short[] { -14, -17, -15, 150, 7 },
            new Object[] { new Integer(0), new Color(0xFFFFFF, false), new Integer(8), Style.inheritMarker, new Integer(2) }
            );
        StyleRegistry.mainCommandFocusedStyle = new Style("maincommandfocused",
            1027,
            null,
            null,
            new short[] { -14, -17, -15, 11, 12, -6, 150, 59, 35, 7 },
            new Object[] { new Integer(0), new Color(0xFFFFFF, false), new Integer(8), "none", "none", new Length(0, false), Style.inheritMarker, new Length(100, false), new Integer(1), new Integer(2) }
            );
        // Its Gradient uses the same five arguments that the Fill of searchform, menubar and title
        // uses, and it is the only style here that combines a Gradient with an Outline.
        StyleRegistry.menuItemFocusedStyle = new Style("menuitemfocused",
            2049,
            new Gradient(9367697, 16777215,
            0, 0, 100, true),
            new Outline(6074089, 2, 15, 15),
            new short[] { -14, -17, -15, -7, -6, -8 },
            new Object[] { new Integer(1), new Color(0, false), new Integer(0), new Length(9, false), new Length(3, false), new Length(9, false) }
            );
        StyleRegistry.adMainCommandPressedStyle = new Style("admaincommandpressed",
            2051,
            null,
            null,
            new short[] { 11, 12, -6, -14, -17, -15, 150, 7 },
            new Object[] { "none", "none", new Length(1, false), new Integer(0), new Color(0xFFFFFF, false), new Integer(8), Style.inheritMarker, new Integer(2) }
            );
        StyleRegistry.addSearchLabelStyle = new Style("addsearch_label",
            0,
            null,
            null,
            new short[] { -17 },
            new Object[] { new Color(0, false) }
            );
        StyleRegistry.choiceItem1PressedStyle = new Style("choiceitem1pressed",
            3,
            null,
            null,
            new short[] { -17, -15, -6, 150, 7 },
            new Object[] { new Color(4172038, false), new Integer(8), new Length(1, false), Style.inheritMarker, new Integer(2) }
            );
        StyleRegistry.mainCommandPressedStyle = new Style("maincommandpressed",
            1027,
            null,
            null,
            new short[] { -14, -17, -15, 11, 12, -6, 150, 59, 35, 7 },
            new Object[] { new Integer(0), new Color(0xFFFFFF, false), new Integer(8), "none", "none", new Length(0, false), Style.inheritMarker, new Length(100, false), new Integer(1), new Integer(2) }
            );
        // browserinput below stores this style under key 1, so this line has to run first; the
        // pair differ in their Outline arguments and in the Length paired with key -6.
        StyleRegistry.browserInputFocStyle = new Style("browserinputfoc",
            2049,
            null,
            new Outline(1321040, 2, 10, 10),
            new short[] { -6, 209 },
            new Object[] { new Length(1, false), Style.fontFamily }
            );
        // Puts a Margin built from a negative int in the third slot; addressinput and
        // addressinputfocused both store this style under key 142, so it must stay defined before
        // them.
        StyleRegistry.addressChoicesContainerStyle = new Style("addresschoicescontainer",
            2049,
            new Margin(-754974721),
            null,
            new short[] { 119, 120 },
            new Object[] { new Length(3, false), new Color(3355443, false) }
            );
        StyleRegistry.mainCommandLockPressedStyle = new Style("maincommandlockpressed",
            0,
            null,
            null,
            new short[] { -14, -17, -15, 150, 7 },
            new Object[] { new Integer(0), new Color(0xFFFFFF, false), new Integer(8), Style.inheritMarker, new Integer(2) }
            );
        StyleRegistry.searchLabelStyle = new Style("search_label",
            0,
            null,
            null,
            new short[] { -7 },
            new Object[] { new Length(2, false) }
            );
        // This style and liststyle are the only ones here with a Length whose second argument is
        // true, paired with key -4 in both.
        StyleRegistry.listStyleFocusedStyle = new Style("liststylefocused",
            2096,
            new Gradient(16777215, 9367697,
            0, 0, 100, true),
            null,
            new short[] { -17, -15, -4, 258 },
            new Object[] { new Color(0, false), new Integer(8), new Length(5, true), Style.inheritMarker }
            );
        StyleRegistry.browserLinkFocStyle = new Style("browserlinkfoc",
            0,
            null,
            null,
            new short[] { 209, -10, -8, -14, -17 },
            new Object[] { Style.fontFamily, new Length(1, false), new Length(1, false), new Integer(1), new Color(0xFF0000, false) }
            );
        StyleRegistry.choiceItem1FocusedStyle = new Style("choiceitem1focused",
            3,
            null,
            null,
            new short[] { 8, -17, -15, -6, 150, 7 },
            new Object[] { new Color(0, false), new Color(4172038, false), new Integer(8), new Length(1, false), Style.inheritMarker, new Integer(2) }
            );
        StyleRegistry.echoiceItemFocusedStyle = new Style("echoiceitemfocused",
            3,
            null,
            null,
            new short[] { -14, -17, -15, 11, 12, -6, 150, 7 },
            new Object[] { new Integer(0), new Color(0xFFFFFF, false), new Integer(8), "none", "none", new Length(1, false), Style.inheritMarker, new Integer(2) }
            );
        StyleRegistry.adMainScreenLabelStyle = new Style("admainscreenlabel",
            2051,
            null,
            null,
            null,
            null
            );
        // Must precede addresschoice, which stores it under key 1, and addresschoice must in turn
        // precede addressinputfocused and addressinput, which store addresschoice under key 143;
        // reordering this chain would put null into those arrays.
        StyleRegistry.addressChoiceFocusedStyle = new Style("addresschoicefocused",
            2049,
            new Shadow(9688315, 8, 8),
            null,
            new short[] { -6, 119, 120, -14, -17, -15 },
            new Object[] { new Length(2, false), new Length(3, false), new Color(3355443, false), new Integer(0), new Color(0, false), new Integer(8) }
            );
        StyleRegistry.browserChoiceGroupPopupFocusedStyle = new Style("browserchoicegrouppopupfocused",
            0,
            new Padding(new Color(12632256, false)),
            null,
            new short[] { 209 },
            new Object[] { Style.fontFamily }
            );
        StyleRegistry.adMainCommandFocusedStyle = new Style("admaincommandfocused",
            2051,
            null,
            null,
            new short[] { -6, -14, -17, -15, 11, 12, 150, 7 },
            new Object[] { new Length(1, false), new Integer(0), new Color(0xFFFFFF, false), new Integer(8), "none", "none", Style.inheritMarker, new Integer(2) }
            );
        StyleRegistry.addressChoiceStyle = new Style("addresschoice",
            2049,
            null,
            null,
            new short[] { -6, 119, 120, -14, -17, -15, 1 },
            new Object[] { new Length(2, false), new Length(3, false), new Color(3355443, false), new Integer(0), new Color(0, false), new Integer(8), StyleRegistry.addressChoiceFocusedStyle }
            );
        // Stores admainscreenlabel under key 3, so that style, defined a few lines up, has to
        // exist first; horoscopechoice repeats these five entries and adds key 1 pointing back to
        // this style.
        StyleRegistry.horoscopeChoiceFocusedStyle = new Style("horoscopechoicefocused",
            3,
            new Padding(new Color(3770034, false)),
            null,
            new short[] { -6, 3, 8, 11, 4 },
            new Object[] { new Length(2, false), StyleRegistry.adMainScreenLabelStyle, new Color(4172038, false), "/yes", new Integer(2) }
            );
        StyleRegistry.exclusiveChoiceFocusedStyle = new Style("exclusivechoicefocused",
            2099,
            new Fill(9367697, 16777215,
            0, 0, 100, true),
            null,
            new short[] { -6, -9, 3, 39 },
            new Object[] { new Length(10, false), new Length(2, false), StyleRegistry.echoiceGroupLabelStyle, new Carousel() }
            );
        StyleRegistry.addIconTextFieldFocusedStyle = new Style("addicontextfieldfocused",
            2049,
            new Gradient(16777215, 16734553,
            0, 0, 100, true),
            null,
            new short[] { -7, -6, -17, -15, 150, 3, 132 },
            new Object[] { new Length(2, false), new Length(2, false), new Color(0, false), new Integer(8), Style.fontFamily, StyleRegistry.addSearchLabelStyle, Style.inheritMarker }
            );
        StyleRegistry.addIconTextField1FocusedStyle = new Style("addicontextfield1focused",
            2049,
            new Gradient(16777215, 16734553,
            0, 0, 100, true),
            null,
            new short[] { -7, -6, -15, 150, 3, 132 },
            new Object[] { new Length(2, false), new Length(2, false), new Integer(8), Style.inheritMarker, StyleRegistry.addSearchLabelStyle, Style.inheritMarker }
            );
        StyleRegistry.addressInputFocusedStyle = new Style("addressinputfocused",
            2049,
            new Gradient(16777215, 16734553,
            0, 0, 100, true),
            null,
            new short[] { -7, -6, 119, 120, 3, 132, 142, 143 },
            new Object[] { new Length(3, false), new Length(3, false), new Length(3, false), new Color(3355443, false), StyleRegistry.searchLabelStyle, Style.inheritMarker, StyleRegistry.addressChoicesContainerStyle, StyleRegistry.addressChoiceStyle }
            );
        // Links two variants, key 1 to admaincommandfocused and key 292 to admaincommandpressed,
        // the same pattern used by maincommand and maincommandlock; both referenced styles are
        // defined earlier in this method.
        StyleRegistry.adMainCommandStyle = new Style("admaincommand",
            2051,
            null,
            null,
            new short[] { 11, 12, -6, -14, -17, -15, 150, 7, 1, 292 },
            new Object[] { "none", "none", new Length(1, false), new Integer(0), new Color(0xFFFFFF, false), new Integer(8), Style.inheritMarker, new Integer(2), StyleRegistry.adMainCommandFocusedStyle, StyleRegistry.adMainCommandPressedStyle }
            );
        // This style and its focused and pressed variants share the int 1027; besides the two
        // links, only the Color paired with -17 and the order of the keys differ.
        StyleRegistry.mainCommandStyle = new Style("maincommand",
            1027,
            null,
            null,
            new short[] { 11, 12, -6, -14, -17, -15, 150, 59, 35, 7, 1, 292 },
            new Object[] { "none", "none", new Length(0, false), new Integer(0), new Color(0, false), new Integer(8), Style.inheritMarker, new Length(100, false), new Integer(1), new Integer(2), StyleRegistry.mainCommandFocusedStyle, StyleRegistry.mainCommandPressedStyle }
            );
        StyleRegistry.horoscopeChoiceStyle = new Style("horoscopechoice",
            3,
            new Padding(new Color(3770034, false)),
            null,
            new short[] { -6, 3, 8, 11, 4, 1 },
            new Object[] { new Length(2, false), StyleRegistry.adMainScreenLabelStyle, new Color(4172038, false), "/yes", new Integer(2), StyleRegistry.horoscopeChoiceFocusedStyle }
            );
        StyleRegistry.echoiceItemStyle = new Style("echoiceitem",
            3,
            null,
            null,
            new short[] { 11, 12, -6, -14, -17, -15, 150, 7, 1 },
            new Object[] { "none", "none", new Length(1, false), new Integer(0), new Color(0, false), new Integer(8), Style.inheritMarker, new Integer(2), StyleRegistry.echoiceItemFocusedStyle }
            );
        // Pairs key 150 with Style.fontFamily, while addicontextfield1 pairs it with
        // Style.inheritMarker; the two also differ in whether a -17 Color entry is present and in
        // which focused style key 1 names.
        StyleRegistry.addIconTextFieldStyle = new Style("addicontextfield",
            2049,
            new Gradient(16734553, 16777215,
            0, 0, 100, true),
            null,
            new short[] { 150, -7, -6, -17, -15, 3, 132, 1 },
            new Object[] { Style.fontFamily, new Length(2, false), new Length(2, false), new Color(0, false), new Integer(8), StyleRegistry.addSearchLabelStyle, Style.inheritMarker, StyleRegistry.addIconTextFieldFocusedStyle }
            );
        StyleRegistry.browserChoiceGroupPopupStyle = new Style("browserchoicegrouppopup",
            0,
            new Padding(new Color(0xFFFFFF, false)),
            null,
            new short[] { 209, 1 },
            new Object[] { Style.fontFamily, StyleRegistry.browserChoiceGroupPopupFocusedStyle }
            );
        StyleRegistry.leftCommandStyle = new Style("leftcommand",
            0,
            null,
            null,
            new short[] { 89, 88, -14, -17, -15, 292 },
            new Object[] { new Color(0, false), new Alignment(), new Integer(1), new Color(0xFFFFFF, false), new Integer(16), StyleRegistry.leftCommandPressedStyle }
            );
        StyleRegistry.addIconTextField1Style = new Style("addicontextfield1",
            2049,
            new Gradient(16734553, 16777215,
            0, 0, 100, true),
            null,
            new short[] { 150, -7, -6, -15, 3, 132, 1 },
            new Object[] { Style.inheritMarker, new Length(2, false), new Length(2, false), new Integer(8), StyleRegistry.addSearchLabelStyle, Style.inheritMarker, StyleRegistry.addIconTextField1FocusedStyle }
            );
        // Links its focused variant, built earlier, under key 1; liststylefocused adds a -17 Color
        // entry that this style lacks.
        StyleRegistry.listStyle = new Style("liststyle",
            2096,
            new Gradient(16777215, 255,
            0, 0, 100, true),
            null,
            new short[] { -15, -4, 258, 1 },
            new Object[] { new Integer(8), new Length(5, true), Style.inheritMarker, StyleRegistry.listStyleFocusedStyle }
            );
        // References four earlier styles: search_label under key 3, addresschoicescontainer under
        // 142, addresschoice under 143 and addressinputfocused under 1; its focused variant holds
        // the first three as well.
        StyleRegistry.addressInputStyle = new Style("addressinput",
            2049,
            new Gradient(16734553, 16777215,
            0, 0, 100, true),
            null,
            new short[] { 119, 120, -12, -7, -6, 3, 132, 142, 143, 1 },
            new Object[] { new Length(6, false), new Color(3355443, false), new Length(1, false), new Length(5, false), new Length(3, false), StyleRegistry.searchLabelStyle, Style.inheritMarker, StyleRegistry.addressChoicesContainerStyle, StyleRegistry.addressChoiceStyle, StyleRegistry.addressInputFocusedStyle }
            );
        StyleRegistry.mainCommandLockStyle = new Style("maincommandlock",
            0,
            null,
            null,
            new short[] { -14, -17, -15, 150, 7, 1, 292 },
            new Object[] { new Integer(0), new Color(0, false), new Integer(8), Style.inheritMarker, new Integer(2), StyleRegistry.mainCommandLockFocusedStyle, StyleRegistry.mainCommandLockPressedStyle }
            );
        StyleRegistry.browserInputStyle = new Style("browserinput",
            2049,
            null,
            new Outline(1987926, 1, 10, 10),
            new short[] { 209, -6, 1 },
            new Object[] { Style.fontFamily, new Length(2, false), StyleRegistry.browserInputFocStyle }
            );
        // Keys -7, -6 and -8 take Lengths 10, 4 and 10 here and 9, 3 and 9 in menuitemfocused, and
        // the Color paired with -17 also differs between the two.
        StyleRegistry.menuItemStyle = new Style("menuitem",
            1,
            null,
            null,
            new short[] { -14, -17, -15, -7, -6, -8, 1 },
            new Object[] { new Integer(1), new Color(3355443, false), new Integer(0), new Length(10, false), new Length(4, false), new Length(10, false), StyleRegistry.menuItemFocusedStyle }
            );
        // Matches browserlinkfoc except for the Color paired with -17 and the extra key 1 that
        // points to browserlinkfoc.
        StyleRegistry.browserLinkStyle = new Style("browserlink",
            0,
            null,
            null,
            new short[] { 209, -10, -8, -14, -17, 1 },
            new Object[] { Style.fontFamily, new Length(1, false), new Length(1, false), new Integer(1), new Color(255, false), StyleRegistry.browserLinkFocStyle }
            );
        // Lists 292 before 1, unlike maincommand and the other styles with both keys; pairing is
        // by index, so 292 takes choiceitem1pressed and 1 takes choiceitem1focused.
        StyleRegistry.choiceItem1Style = new Style("choiceitem1",
            3,
            null,
            null,
            new short[] { -6, -17, -15, 150, 7, 292, 1 },
            new Object[] { new Length(1, false), new Color(0, false), new Integer(8), Style.inheritMarker, new Integer(2), StyleRegistry.choiceItem1PressedStyle, StyleRegistry.choiceItem1FocusedStyle }
            );
        StyleRegistry.rightCommandStyle = new Style("rightcommand",
            2,
            null,
            null,
            new short[] { 89, 88, -14, -17, -15, 292 },
            new Object[] { new Color(0, false), new Alignment(), new Integer(1), new Color(0xFFFFFF, false), new Integer(16), StyleRegistry.rightCommandPressedStyle }
            );
        StyleRegistry.adMainScreenStyle = new Style("admainscreen",
            2051,
            new Fill(9367697, 16777215,
            0, 0, 100, true),
            null,
            new short[] { -6, 3, 4 },
            new Object[] { new Length(35, false), StyleRegistry.adMainScreenLabelStyle, new Integer(3) }
            );
        // Shares echoicegrouplabel under key 3 with exclusivechoicefocused and adds key 1 pointing
        // to that focused style; each of the two creates its own Carousel.
        StyleRegistry.exclusiveChoiceStyle = new Style("exclusivechoice",
            2099,
            new Fill(9367697, 16777215,
            0, 0, 100, true),
            null,
            new short[] { -6, -9, 3, 39, 1 },
            new Object[] { new Length(10, false), new Length(2, false), StyleRegistry.echoiceGroupLabelStyle, new Carousel(), StyleRegistry.exclusiveChoiceFocusedStyle }
            );
        // Registers each style under the same string given as its constructor name, so the
        // plain-name lookups in styleFor and styleForElement find it; a put under an existing key
        // replaces the earlier value. No name here contains a space, '*' or '>', so the compound
        // lookups in styleFor cannot match these entries.
        StyleRegistry.styles.put("browsertextbolditalic", StyleRegistry.browserTextBoldItalicStyle);
        StyleRegistry.styles.put("browsertextbold", StyleRegistry.browserTextBoldStyle);
        StyleRegistry.styles.put("searchform", StyleRegistry.searchFormStyle);
        StyleRegistry.styles.put("mailform", StyleRegistry.mailFormStyle);
        StyleRegistry.styles.put("menubar", StyleRegistry.menuBarStyle);
        StyleRegistry.styles.put("browsertextitalic", StyleRegistry.browserTextItalicStyle);
        StyleRegistry.styles.put("title", StyleRegistry.titleStyle);
        StyleRegistry.styles.put("browseroption", StyleRegistry.browserOptionStyle);
        StyleRegistry.styles.put("browser", StyleRegistry.browserStyle);
        StyleRegistry.styles.put("browseroptionitem", StyleRegistry.browserOptionItemStyle);
        StyleRegistry.styles.put("rssdescriptionalert", StyleRegistry.rssDescriptionAlertStyle);
        StyleRegistry.styles.put("mainscreen", StyleRegistry.mainScreenStyle);
        StyleRegistry.styles.put("alertcontent", StyleRegistry.alertContentStyle);
        StyleRegistry.styles.put("menu", StyleRegistry.menuStyle);
        StyleRegistry.styles.put("browsertext", StyleRegistry.browserTextStyle);
        StyleRegistry.styles.put("browserchoicegroupexclusive", StyleRegistry.browserChoiceGroupExclusiveStyle);
        StyleRegistry.styles.put("abutformfont", StyleRegistry.abutFormFontStyle);
        StyleRegistry.styles.put("browserradio", StyleRegistry.browserRadioStyle);
        StyleRegistry.styles.put("default", StyleRegistry.defaultStyle);
        StyleRegistry.styles.put("browsertextcode", StyleRegistry.browserTextCodeStyle);
        StyleRegistry.styles.put("browserchoicegroupmultiple", StyleRegistry.browserChoiceGroupMultipleStyle);
        StyleRegistry.styles.put("browsercheckbox", StyleRegistry.browserCheckboxStyle);
        StyleRegistry.styles.put("leftcommandpressed", StyleRegistry.leftCommandPressedStyle);
        StyleRegistry.styles.put("rightcommandpressed", StyleRegistry.rightCommandPressedStyle);
        StyleRegistry.styles.put("echoicegrouplabel", StyleRegistry.echoiceGroupLabelStyle);
        StyleRegistry.styles.put("maincommandlockfocused", StyleRegistry.mainCommandLockFocusedStyle);
        StyleRegistry.styles.put("maincommandfocused", StyleRegistry.mainCommandFocusedStyle);
        StyleRegistry.styles.put("menuitemfocused", StyleRegistry.menuItemFocusedStyle);
        StyleRegistry.styles.put("admaincommandpressed", StyleRegistry.adMainCommandPressedStyle);
        StyleRegistry.styles.put("addsearch_label", StyleRegistry.addSearchLabelStyle);
        StyleRegistry.styles.put("choiceitem1pressed", StyleRegistry.choiceItem1PressedStyle);
        StyleRegistry.styles.put("maincommandpressed", StyleRegistry.mainCommandPressedStyle);
        StyleRegistry.styles.put("browserinputfoc", StyleRegistry.browserInputFocStyle);
        StyleRegistry.styles.put("addresschoicescontainer", StyleRegistry.addressChoicesContainerStyle);
        StyleRegistry.styles.put("maincommandlockpressed", StyleRegistry.mainCommandLockPressedStyle);
        StyleRegistry.styles.put("search_label", StyleRegistry.searchLabelStyle);
        StyleRegistry.styles.put("liststylefocused", StyleRegistry.listStyleFocusedStyle);
        StyleRegistry.styles.put("browserlinkfoc", StyleRegistry.browserLinkFocStyle);
        StyleRegistry.styles.put("choiceitem1focused", StyleRegistry.choiceItem1FocusedStyle);
        StyleRegistry.styles.put("echoiceitemfocused", StyleRegistry.echoiceItemFocusedStyle);
        StyleRegistry.styles.put("admainscreenlabel", StyleRegistry.adMainScreenLabelStyle);
        StyleRegistry.styles.put("addresschoicefocused", StyleRegistry.addressChoiceFocusedStyle);
        StyleRegistry.styles.put("browserchoicegrouppopupfocused", StyleRegistry.browserChoiceGroupPopupFocusedStyle);
        StyleRegistry.styles.put("admaincommandfocused", StyleRegistry.adMainCommandFocusedStyle);
        StyleRegistry.styles.put("addresschoice", StyleRegistry.addressChoiceStyle);
        StyleRegistry.styles.put("horoscopechoicefocused", StyleRegistry.horoscopeChoiceFocusedStyle);
        StyleRegistry.styles.put("exclusivechoicefocused", StyleRegistry.exclusiveChoiceFocusedStyle);
        StyleRegistry.styles.put("addicontextfieldfocused", StyleRegistry.addIconTextFieldFocusedStyle);
        StyleRegistry.styles.put("addicontextfield1focused", StyleRegistry.addIconTextField1FocusedStyle);
        StyleRegistry.styles.put("addressinputfocused", StyleRegistry.addressInputFocusedStyle);
        StyleRegistry.styles.put("admaincommand", StyleRegistry.adMainCommandStyle);
        StyleRegistry.styles.put("maincommand", StyleRegistry.mainCommandStyle);
        StyleRegistry.styles.put("horoscopechoice", StyleRegistry.horoscopeChoiceStyle);
        StyleRegistry.styles.put("echoiceitem", StyleRegistry.echoiceItemStyle);
        StyleRegistry.styles.put("addicontextfield", StyleRegistry.addIconTextFieldStyle);
        StyleRegistry.styles.put("browserchoicegrouppopup", StyleRegistry.browserChoiceGroupPopupStyle);
        StyleRegistry.styles.put("leftcommand", StyleRegistry.leftCommandStyle);
        StyleRegistry.styles.put("addicontextfield1", StyleRegistry.addIconTextField1Style);
        StyleRegistry.styles.put("liststyle", StyleRegistry.listStyle);
        StyleRegistry.styles.put("addressinput", StyleRegistry.addressInputStyle);
        StyleRegistry.styles.put("maincommandlock", StyleRegistry.mainCommandLockStyle);
        StyleRegistry.styles.put("browserinput", StyleRegistry.browserInputStyle);
        StyleRegistry.styles.put("menuitem", StyleRegistry.menuItemStyle);
        StyleRegistry.styles.put("browserlink", StyleRegistry.browserLinkStyle);
        StyleRegistry.styles.put("choiceitem1", StyleRegistry.choiceItem1Style);
        StyleRegistry.styles.put("rightcommand", StyleRegistry.rightCommandStyle);
        StyleRegistry.styles.put("admainscreen", StyleRegistry.adMainScreenStyle);
        StyleRegistry.styles.put("exclusivechoice", StyleRegistry.exclusiveChoiceStyle);
    }

    /**
     * Returns a stored image whenever one exists under path, even when cache is false. Otherwise
     * it loads the image with Image.createImage, which throws IOException when the resource cannot
     * be read, and stores it only if cache is true. Example: calls with cache false load afresh
     * each time, but once any call with cache true has stored the path, later calls with false
     * return the stored image.
     */
    public static Image loadImage(final String path, final Object context, final boolean cache) throws IOException {
        if (StyleRegistry.imageCache != null) {
            final Image image = (Image)StyleRegistry.imageCache.get(path);
            if (image != null) {
                return image;
            }
        }
        Image image = Image.createImage(path);
        if (cache) {
            if (StyleRegistry.imageCache == null) {
                StyleRegistry.imageCache = new Hashtable();
            }
            StyleRegistry.imageCache.put(path, image);
        }
        return image;
    }

    /**
     * Resolves a selector to a style that is never null. A missing element yields defaultStyle
     * without caching; selectors with no parent or one parent get a cache key; deeper selectors
     * skip the compound lookups and caching and go straight to the plain name. Example: element
     * screen, name menuitem, no parent: the key screen>menuitem misses, screen menuitem misses,
     * and menuitem yields menuItemStyle, which is stored under screen>menuitem so that the next
     * call returns it at the cache check.
     */
    public static Style styleFor(final StyleSelector styleSelector) {
        // Checked first so that a selector without an element never reaches element.name below;
        // this early return caches nothing.
        if (styleSelector.element == null) {
            return StyleRegistry.defaultStyle;
        }
        final String name = styleSelector.name;
        final String elementName = styleSelector.element.name;
        Style style = null;
        final StringBuffer sb = new StringBuffer();
        sb.append(elementName);
        // Most specific selector first; the resolved style is cached under that key
        String key;
        // StringBuffer appends a null name as the text null, so a parentless selector without a
        // name still gets a key such as screen>null, which then caches defaultStyle unless screen
        // null is registered.
        if (styleSelector.parent == null) {
            sb.append('>').append(name);
            key = sb.toString();
            final Style cached = (Style)StyleRegistry.styles.get(key);
            if (cached != null) {
                return cached;
            }
            // For a parentless selector, only the element name and name joined by a space are
            // tried here; a miss falls through to the plain-name lookup after the branches.
            style = (Style)StyleRegistry.styles.get(elementName + " " + name);
        }
        else if (styleSelector.parent.parent == null) {
            String parentName = styleSelector.parent.name;
            // fallbackName supplies the parent part of the key and of the lookups when the parent
            // has no name of its own.
            if (parentName == null) {
                parentName = styleSelector.parent.fallbackName();
            }
            sb.append('>').append(parentName).append('>').append(name);
            key = sb.toString();
            final Style cached = (Style)StyleRegistry.styles.get(key);
            if (cached != null) {
                return cached;
            }
            style = (Style)StyleRegistry.styles.get(elementName + " " + name);
            if (style == null) {
                style = (Style)StyleRegistry.styles.get(elementName + "*" + name);
                if (style == null) {
                    // Can hit a key that styleFor cached earlier, because a parentless selector
                    // whose element is named like this parent was stored as element>name, the same
                    // string built here. Example: caching form>item for element form lets a later
                    // selector with a parent named form and the name item resolve to that cached
                    // style.
                    style = (Style)StyleRegistry.styles.get(parentName + ">" + name);
                    if (style == null) {
                        style = (Style)StyleRegistry.styles.get(parentName + " " + name);
                    }
                }
            }
        }
        else {
            // Two or more ancestors: no key is built, so the result is recomputed on every call
            // from the plain name alone.
            key = null;
        }
        // Shared fallback for all three selector shapes: the plain name, then defaultStyle, so the
        // method never returns null.
        if (style == null) {
            if (name != null) {
                style = (Style)StyleRegistry.styles.get(name);
            }
            if (style == null) {
                style = StyleRegistry.defaultStyle;
            }
        }
        // Stores the result under the selector key, defaultStyle included, so a miss is remembered
        // as well; the cached entry is not updated if a named style is later replaced.
        if (key != null && style != null) {
            StyleRegistry.styles.put(key, style);
        } 
        return style;
    }

    /**
     * Looks up only the element's own name, with no selector keys and no caching, and returns
     * defaultStyle when nothing is registered under that name.
     */
    public static Style styleForElement(final Element element) {
        final Style style = (Style)StyleRegistry.styles.get(element.name);
        if (style == null) {
            return StyleRegistry.defaultStyle;
        }
        return style;
    }

    /**
     * Empties the image cache but keeps the table, then calls clearCache on every value in styles.
     * Selector keys added by styleFor are not removed, and a style stored under several keys has
     * clearCache called once per key.
     */
    public static void clearCaches() {
        if (StyleRegistry.imageCache != null) {
            StyleRegistry.imageCache.clear();
        }
        final Enumeration elements = StyleRegistry.styles.elements();
        while (elements.hasMoreElements()) {
            ((Style)elements.nextElement()).clearCache();
        }
    }

}
