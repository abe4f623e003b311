/*
 * Runs an icon-based launcher for a MIDP phone. One controller builds every screen, receives every
 * command through handleCommand, and passes chosen addresses to the platform with platformRequest.
 * Commands are routed by the title string of the screen they came from. Most screen builders call
 * resetScreenState, which empties the shared working vectors, inputs and forms so that a revisited
 * screen does not stack duplicate items. Persistent data lives in named records of storage.store:
 * index-aligned name, address, icon and priority vectors for unlocked and locked user icons, a
 * password record, visited names with counts, and typed addresses. The home list always puts eight
 * built-in sites first and ADD last, and the selection handler depends on that index layout.
 */
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Implements ActionListener through handleCommand and Runnable through run. A single instance owns
 * all screens, so the fields below are working state shared by every screen, not data kept per
 * screen.
 */
public class MainController implements ActionListener, Runnable{
	
	/**
	 * Static and assigned in the constructor; every platformRequest that opens an address in the
	 * browser goes through it.
	 */
	static MIDlet midlet;
	ScreenManager navigator;
	
	/**
	 * Record store wrapper whose store member answers exists, load and save by record name; every
	 * persistent list in this class is a Vector saved under one of those names.
	 */
	StorageManager storage=null;
	DisplayForm activeForm=null;
	DisplayForm deleteIconForm=null;
	DisplayForm helpForm=null;
	DisplayForm searchForm=null;
	DisplayForm searchEngineForm=null;
	DisplayForm checkPasswordForm=null;
	public DisplayForm passwordForm=null;
	
	IconMenu homeMenu=null;
	IconMenu mostlyVisitMenu=null;
	IconMenu contentMenu=null;
	IconMenu contentItemMenu=null;
	IconMenu historyMenu=null;
	IconMenu lockIconMenu=null;
		
	TextInput pageTextField=null;
	
	Command searchCommand=null;
	Command mostlyVisitCommand=null;
	Command historyCommand=null;
	Command categoryCommand=null;
	Command searchEngineCommand=null;
	Command aboutCommand=null;
	Command moreIconCommand=null;
	Command helpCommand=null;
	Command exitCommand=null;
	Command deleteIconCommand=null;
	Command searchSubmitCommand=null;
	Command searchFormHomeCommand=null;
	Command mostlyHomeCommand=null;
	Command goCommand=null;
	Command searchEngineHomeCommand=null;
	Command contentHomeCommand=null;
	Command historyBackCommand=null;
	Command contentItemBackCommand=null;
	Command deleteHomeCommand=null;
	Command okCommand=null;
	Command helpHomeCommand=null;
	public Command addPasswordCommand;
	public Command passwordHomeCommand;
	Command historyHomeCommand=null;
	Command checkPasswordSubmitCommand=null;
	Command checkPasswordBackCommand=null;
	Command checkPasswordHomeCommand=null;
	Command lockHomeCommand=null;
	
	 /**
	  * Working copies of the unlocked user-icon records, loaded by buildHomeScreen. Index i of all
	  * four vectors describes one icon, and resetScreenState empties them.
	  */
	 Vector iconNames = new Vector();
	 Vector iconUrls = new Vector();
	 Vector iconSelectors = new Vector();
	 Vector iconPriorities = new Vector();
	 /**
	  * Indices into iconNames in display order; buildHomeScreen reads them from the last position
	  * down to the first.
	  */
	 Vector sortedIconOrder = new Vector();
	 /**
	  * Same as sortedIconOrder, but indexing recentNames for the mostly-visited screen.
	  */
	 Vector sortedMostOrder = new Vector();
	 /**
	  * Visited names and their counts, loaded together for the mostly-visited screen; position i
	  * of one matches position i of the other.
	  */
	 Vector recentNames = new Vector();
	 Vector mostCounts = new Vector();
	 /**
	  * Addresses typed on the search screen and stored under sf_url; offered as suggestions ahead
	  * of the built-in list.
	  */
	 Vector customSearchUrls = new Vector();
	 Vector recentVisitList = new Vector();
	 /**
	  * Locked-icon records loaded by showLockIconScreen, aligned by index like the unlocked set.
	  */
	 Vector lockedNames = new Vector();
	 Vector lockedUrls = new Vector();
	 Vector lockedSelectors = new Vector();
	 Vector lockedPriorities = new Vector();
	 /**
	  * Buffers that saveNewIcon appends to and saves back as the unlocked-icon records.
	  */
	 Vector userIconNames = new Vector();
	 Vector userIconUrls = new Vector();
	 Vector userIconSelectors = new Vector();
	 Vector userIconPriorities = new Vector();
	 /**
	  * Buffers that saveNewIcon appends to and saves back as the locked-icon records.
	  */
	 Vector lockUserNames = new Vector();
	 Vector lockUserUrls = new Vector();
	 Vector lockUserSelectors = new Vector();
	 Vector lockUserPriorities = new Vector();
	 Vector deletedNames = new Vector();
	 Vector pendingNames =new Vector();
	String[] namesCache = null;
	/**
	 * String copy of iconPriorities, so each value can be parsed as an int and passed to the sort.
	 */
	String[] priorityStrings = null;
	String[] mostCountStrings = null;
	
	/**
	 * Each flag becomes true when at least one count is non-zero; that choice decides between
	 * sorted and stored order on its screen.
	 */
	boolean mostHasVisits=false;
	boolean iconHasVisits=false;
	/**
	 * Passed into every new UrlInput, and set by showSearchScreen when the new input's text has
	 * exactly one character.
	 */
	boolean searchUrlValid=false;
	
	/**
	 * Polled by run; setting it asks for the home screen to be rebuilt.
	 */
	boolean pendingRebuild=false;
	
	ChoiceGroup searchByChoice = null;
	TextInput keywordField = null;
	public TextInput passwordInput;
	TextInput checkPasswordInput=null;
	UrlInput searchUrlInput=null;
	public DisplayForm addIconForm;
	public TextInput iconNameInput;
	public TextInput iconUrlInput;
	public Command addIconCommand;
	public Command addIconHomeCommand;
	public ChoiceGroup iconSelectChoice;
	public ChoiceGroup securityChoice;
	
	
	DisplayForm selectTypeForm=null;
	/**
	 * Sorted copy of the visit counts produced by sortMostVisitedIcons.
	 */
	Vector sortedCounts=null;
	/**
	 * The six icons offered on the add-icon form; the position of each in iconSelectChoice is the
	 * icon id stored with a new icon.
	 */
	Image selectIcon0=null;
	Image selectIcon1=null;
	Image selectIcon2=null;
	Image selectIcon3=null;
	Image selectIcon4=null;
	Image selectIcon5=null;
	Image spareIcon1=null;
	Image spareIcon2=null;
	Image spareIcon3=null;
	Image spareIcon4=null;
	Image spareIcon5=null;
	Image spareIcon6=null;
	Image spareIcon7=null;
	Image spareIcon8=null;
	Image spareIcon9=null;
	Image spareIcon10=null;
	Image spareIcon11=null;
	
	
	DisplayForm aboutForm=null;
	
	Command aboutHomeCommand=null;
	
	/**
	 * Holds the password before its first save; element 0 of the saved record is what the check
	 * screen compares against.
	 */
	Vector passwordList = new Vector();
	boolean passwordSet=false;
	
	/**
	 * Typed addresses as saved under sf_url; saveSearchUrl appends to it.
	 */
	Vector searchUrlList = new Vector();
	
	/**
	 * Set to "0" when Category is chosen on the home screen, and passed again when Back is pressed
	 * on the content item screen.
	 */
	String categoryId=null;
	/**
	 * True only while showSearchScreen builds the search form.
	 */
	boolean searchInProgress=false;
	
	
	Image facebookIcon=null;
	Image gmailIcon=null;
	Image youtubeIcon=null;
	Image friendsterIcon=null;
	Image orkutIcon=null;
	Image linkedinIcon=null;
	Image wikipediaIcon=null;
	Image twitterIcon=null;
	Image addIcon=null;
	Image spareIcon12=null;
	Image blankIcon=null;
	
	/**
	 * Outcome of saveNewIcon, read by handleCommand right after the call: true when the name was
	 * new and stored, false when that name already existed.
	 */
	boolean nameExists=false;
	
	/**
	 * User-icon records loaded when a home item is selected; openPredefinedSite reads savedNames
	 * and savedUrls to find a user icon's address.
	 */
	Vector savedPriorities = new Vector();
	Vector savedNames = new Vector();
	Vector savedUrls = new Vector();
	Vector pendingUrls = new Vector();
	
	
	
	/**
	 * Row of SearchData.categoryLinks selected on the content screen; static, so it keeps its
	 * value between screens.
	 */
	static int selectedCategory;
    static int categoryMode=0;
    
    /**
     * Results of the duplicate checks in saveSearchUrl: not among the built-in addresses, then not
     * among stored and built-in ones.
     */
    boolean urlNotListed=false;
    boolean urlNotStored=false;
    Vector passwordListUnused = new Vector();
    String storedPassword=null;
    
    /**
     * Locked names and addresses reloaded on each command from the lock screen, used to resolve a
     * selected label.
     */
    Vector lockIconUrls = new Vector();
	Vector lockIconNames = new Vector();
	
	/**
	 * recordRecentVisit keeps the visited names and their counts in these; the two are saved as a
	 * matching pair.
	 */
	boolean recentNotFound= false;
	Vector visitedNames = new Vector();
	Vector mostVisitCounts = new Vector();
	
	/**
	 * Outputs of isMissing: matchIndex is the position of the last match found and matchMissing
	 * the last answer.
	 */
	int matchIndex=0;
	boolean matchMissing=false;
	boolean spaceFound=false;
	
	/**
	 * Static state for the exit sequence; isEndInstanceRunning makes the exit sequence run at most
	 * once per process.
	 */
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	static boolean isEndInstanceRunning;
	
	
	/**
	 * Creates every screen, command and input once; later visits empty and refill these objects
	 * instead of recreating them. buildHomeScreen is called last because it starts with
	 * resetScreenState, which touches searchByChoice, keywordField, checkPasswordInput, the
	 * add-icon inputs and the search forms, so all of them must already exist.
	 */
	public MainController(MainMidlet midlet) {
		this.midlet=midlet;
		 storage = new StorageManager();
		 
		 sortedCounts = new Vector();
		
	navigator = ScreenManager.getInstance(midlet);
	 facebookIcon = ResourceLoader.getImage("facebook");

	 gmailIcon = ResourceLoader.getImage("gmail");

	 youtubeIcon = ResourceLoader.getImage("youtube");
	 
	friendsterIcon = ResourceLoader.getImage("friendster");

	orkutIcon = ResourceLoader.getImage("orkut");
	 
	linkedinIcon = ResourceLoader.getImage("linkedin");

	wikipediaIcon = ResourceLoader.getImage("wikipedia");

	twitterIcon = ResourceLoader.getImage("twitter");

	addIcon = ResourceLoader.getImage("addicon");

	
	
	homeMenu = new IconMenu("HOME",List.IMPLICIT,StyleRegistry.mainScreenStyle);
	searchCommand=new Command("Search", Command.CANCEL, 1); 
	mostlyVisitCommand=new Command("Mostly Visit", Command.SCREEN, 1);
	historyCommand=new Command("History", Command.SCREEN, 1);
	searchEngineCommand=new Command("Search Engine", Command.SCREEN, 1);
	categoryCommand=new Command("Category", Command.SCREEN, 1);
	aboutCommand=new Command("About", Command.SCREEN, 1);
	moreIconCommand=new Command("More Icon", Command.SCREEN, 1);
	exitCommand=new Command("Exit", Command.SCREEN, 1);
	
	deleteIconCommand=new Command("Delete Icon", Command.SCREEN, 1);
	helpCommand=new Command("Help", Command.SCREEN, 1);
	
	
	mostlyVisitMenu = new IconMenu("MOSTLY VISIT",List.IMPLICIT,StyleRegistry.mainScreenStyle);
	mostlyHomeCommand= new Command("Home", Command.CANCEL, 1);
	
	historyMenu = new IconMenu("HISTORY",List.IMPLICIT,StyleRegistry.mainScreenStyle);
	historyHomeCommand= new Command("Home", Command.CANCEL, 1);

	searchEngineForm = new DisplayForm("SEARCH ENGINE",StyleRegistry.searchFormStyle);
	goCommand=new Command("Go", Command.SCREEN, 1);
	searchEngineHomeCommand = new Command("Home", Command.CANCEL, 1);
	
	// Keyword entry for the search engine screen, up to 1000 characters of any text;
	// resetScreenState empties it.
	keywordField = new TextInput(null, "", 1000, TextField.ANY, StyleRegistry.addIconTextFieldStyle);
	//search engine choice shown below the keyword field
	searchByChoice = new ChoiceGroup("Search By:", Choice.EXCLUSIVE, StyleRegistry.exclusiveChoiceStyle);
	searchForm=new DisplayForm("SEARCH FORM",StyleRegistry.searchFormStyle);
	searchFormHomeCommand= new Command("Home", Command.CANCEL, 1);
	searchSubmitCommand=new Command("Submit", Command.SCREEN, 1);
	
	deleteIconForm=new DisplayForm("DELETE ICON",StyleRegistry.searchFormStyle);
	deleteHomeCommand= new Command("Home", Command.CANCEL, 1);
	okCommand= new Command("Ok", Command.SCREEN, 1);
	pageTextField = new TextInput(null, "", 7, TextField.ANY, StyleRegistry.addressInputStyle);	
	
	aboutForm=new DisplayForm("ABOUT",StyleRegistry.searchFormStyle);
	aboutHomeCommand= new Command("Home", Command.CANCEL, 1);
	
	helpForm=new DisplayForm("HELP",StyleRegistry.searchFormStyle);
	helpHomeCommand=new Command("Home", Command.CANCEL, 1);
	
	contentMenu= new IconMenu("CONTENT",List.IMPLICIT,StyleRegistry.mainScreenStyle);
	contentHomeCommand=new Command("Home", Command.CANCEL, 1);
	
	contentItemMenu=new IconMenu("CONTENT ITEM PAGE",List.IMPLICIT,StyleRegistry.searchFormStyle);
	contentItemBackCommand=new Command("Back", Command.CANCEL, 1);


	passwordForm = new DisplayForm("PASSWORD",StyleRegistry.searchFormStyle);
	
	// Masked numeric entry of at most four characters; its text becomes the stored password the
	// first time Add is pressed on the password screen.
	passwordInput=new TextInput("Password :", "",4,TextField.PASSWORD | TextField.NUMERIC, StyleRegistry.addressInputStyle);
	addPasswordCommand=new Command("Add", Command.SCREEN, 1);
	passwordHomeCommand=new Command("Home", Command.CANCEL, 1);
	
	checkPasswordForm=new DisplayForm("CHECK PASSWORD",StyleRegistry.searchFormStyle);
	// Same four-digit numeric limit as passwordInput, so an entered value can equal the stored
	// one; showCheckPasswordScreen clears it through resetScreenState before showing it.
	checkPasswordInput= new TextInput(null, "", 4, TextField.PASSWORD | TextField.NUMERIC, StyleRegistry.addIconTextField1Style);
	checkPasswordHomeCommand=new Command("Home", Command.CANCEL, 1);
	checkPasswordSubmitCommand=new Command("Submit", Command.SCREEN, 1);
	checkPasswordBackCommand=new Command("Back", Command.SCREEN, 1);
	
	lockIconMenu=new IconMenu("LOCK ICON",List.IMPLICIT,StyleRegistry.mainScreenStyle);
	lockHomeCommand=new Command("Home", Command.CANCEL, 1);
	
	addIconForm=new DisplayForm("ADD NEW ICON",StyleRegistry.searchFormStyle);
	// Icon names are at most six characters; showLockIconScreen pads names of one to four
	// characters out to six.
	iconNameInput=new TextInput("Name :", "",6, TextField.ANY, StyleRegistry.addIconTextFieldStyle);
	iconUrlInput=new TextInput("url :", "",100, TextField.ANY, StyleRegistry.addIconTextField1Style);
	addIconCommand=new Command("Add", Command.SCREEN, 1);
	addIconHomeCommand=new Command("Home", Command.CANCEL, 1);
	
	
	
	
	//-----------radio button select Icon----------
	selectIcon0 = ResourceLoader.getChoiceImage("0");
	selectIcon1 = ResourceLoader.getChoiceImage("1");
	selectIcon2 = ResourceLoader.getChoiceImage("2");
	selectIcon3 = ResourceLoader.getChoiceImage("3");
	selectIcon4 = ResourceLoader.getChoiceImage("4");
	selectIcon5 = ResourceLoader.getChoiceImage("5");
	
	
	
	// Empty mutable image the same size as the first choice icon; in MIDP a new mutable image
	// starts filled with white.
	blankIcon=Image.createImage(selectIcon0.getWidth(), selectIcon0.getHeight());
	
	iconSelectChoice=new ChoiceGroup("SELECT ICON :",Choice.EXCLUSIVE,StyleRegistry.adMainScreenStyle);
	
	 securityChoice=new ChoiceGroup("SECURITY TYPE",Choice.EXCLUSIVE,StyleRegistry.horoscopeChoiceStyle);
	
	selectTypeForm=new DisplayForm("SELECT TYPE");
	
		buildHomeScreen();
	}
	/**
	 * Polling loop for rebuild requests. The flag is cleared only after buildHomeScreen returns
	 * normally, so a build that throws leaves it set and the build is tried again.
	 */
	public void run(){
		while(true){
			if(pendingRebuild){
				try{
					buildHomeScreen();
					pendingRebuild=false;
				}catch(Exception e){e.printStackTrace();}
			}
		}
	}
	/**
	 * Fills homeMenu from the built-in sites, an optional Lock entry and the stored user icons,
	 * then attaches commands and shows it. Items are only added, never removed here, so callers
	 * empty homeMenu before calling. Resulting layout: sites at 0 to 7, Lock at 8 when a password
	 * record exists, user icons next, ADD last.
	 */
	public void buildHomeScreen(){
		
		
		resetScreenState();
		 Vector iconNameVector= new Vector();
		 Vector imageIconVector=new Vector();
		 
			fillHomeIcons(iconNameVector,imageIconVector);
			// No user icons stored: only the nine built-in entries are listed, plus Lock when a
			// password has been set.
			if(!storage.store.exists("anamedatabase")){
				if(storage.store.exists("alpassworddatabase")){
					System.out.println("i am here 111");
				// Bounds of size-1 add the eight sites; the following loop from size-1 adds just
				// the final ADD entry, so Lock falls between them at index 8.
				for(int i=0;i<iconNameVector.size()-1;i++){
					homeMenu.addItem(iconNameVector.elementAt(i).toString(), (Image)imageIconVector.elementAt(i), StyleRegistry.mainCommandStyle);
				}
				
				// The lock image gets an empty label, so makeLabelledIcon only turns its white
				// pixels transparent.
				homeMenu.addItem("Lock", makeLabelledIcon(ResourceLoader.getImage("lockicon"), ""), StyleRegistry.mainCommandStyle);
				for(int i=iconNameVector.size()-1;i<iconNameVector.size();i++){
					homeMenu.addItem(iconNameVector.elementAt(i).toString(), (Image)imageIconVector.elementAt(i), StyleRegistry.mainCommandStyle);
				}
				}else{
					for(int i=0;i<iconNameVector.size()-1;i++){
						homeMenu.addItem(iconNameVector.elementAt(i).toString(), (Image)imageIconVector.elementAt(i), StyleRegistry.mainCommandStyle);
					}
					for(int i=iconNameVector.size()-1;i<iconNameVector.size();i++){
						homeMenu.addItem(iconNameVector.elementAt(i).toString(), (Image)imageIconVector.elementAt(i), StyleRegistry.mainCommandStyle);
					}
				}
			}
			// User icons stored: the eight sites, then Lock if a password exists, then the user
			// icons, then ADD.
			if(storage.store.exists("anamedatabase")){
					for(int i=0;i<iconNameVector.size()-1;i++){
						homeMenu.addItem(iconNameVector.elementAt(i).toString(), (Image)imageIconVector.elementAt(i), StyleRegistry.mainCommandStyle);
					}
					if(storage.store.exists("alpassworddatabase")){
						homeMenu.addItem("Lock", makeLabelledIcon(ResourceLoader.getImage("lockicon"), ""), StyleRegistry.mainCommandStyle);
					}
					
					// The four records are read as a set; the loops below index all of them with
					// the same position.
					iconNames=(Vector)storage.store.load("anamedatabase");
					iconUrls=(Vector)storage.store.load("aURLdatabase");
					iconSelectors=(Vector)storage.store.load("aselecticondatabase");
					iconPriorities=(Vector)storage.store.load("aprioritydatabase");
					if(storage.store.exists("deletedatabase")){
						deletedNames=(Vector)storage.store.load("deletedatabase");
						System.out.println("    "+deletedNames.toString());
					}
					
					priorityStrings = new String[iconPriorities.size()];
					// Each stored priority must parse as an int here and in sortIconsByPriority,
					// or a NumberFormatException ends the build.
					for (int i = 0; i<priorityStrings.length; i++) {
					priorityStrings[i] = iconPriorities.elementAt(i).toString();
					}
					// Stops at the first non-zero priority; all zeros give false, and an empty
					// array leaves the value from the previous build.
					for(int i=0;i<priorityStrings.length;i++){
						if(Integer.parseInt(priorityStrings[i])==0){
							iconHasVisits=false;
						}else{
							iconHasVisits=true;
							break;
						}
					}
					if(iconHasVisits){
					sortIconsByPriority(priorityStrings); 
					// Walks sortedIconOrder from its last position to its first; each entry is an
					// index into the four loaded vectors. The label drawn on the icon is the first
					// character of the name, so a stored name must not be empty. Example with
					// three icons: positions 2, 1, 0 are added in that order.
					for(int i=iconNames.size()-1;i>-1;i--){
						if(i>-1||i<iconNames.size()){
						homeMenu.addItem(iconNames.elementAt(Integer.parseInt(sortedIconOrder.elementAt(i).toString())).toString(), makeLabelledIcon(ResourceLoader.createIconImage(iconSelectors.elementAt(Integer.parseInt(sortedIconOrder.elementAt(i).toString())).toString()),iconNames.elementAt(Integer.parseInt(sortedIconOrder.elementAt(i).toString())).toString().substring(0, 1)), StyleRegistry.mainCommandStyle);	
					}
						
					}
					// Starting at size-1, this loop adds just the ADD entry, keeping it last.
					for(int i=iconNameVector.size()-1;i<iconNameVector.size();i++){
						homeMenu.addItem(iconNameVector.elementAt(i).toString(), (Image)imageIconVector.elementAt(i), StyleRegistry.mainCommandStyle);
					}
				}else if(!iconHasVisits){
					
					// No visits yet: user icons appear in stored order, the image chosen by
					// getImage with the stored selector.
					for(int i=0;i<iconNames.size()&&i>-1;i++){
						homeMenu.addItem(iconNames.elementAt(i).toString(), makeLabelledIcon(ResourceLoader.getImage(iconSelectors.elementAt(i).toString()), iconNames.elementAt(i).toString().substring(0,1)), StyleRegistry.mainCommandStyle);
						
					}
					for(int i=iconNameVector.size()-1;i<iconNameVector.size();i++){
						homeMenu.addItem(iconNameVector.elementAt(i).toString(), (Image)imageIconVector.elementAt(i), StyleRegistry.mainCommandStyle);
					}
				}
			
			}
			
			homeMenu.addCommand(searchCommand);
			// Mostly Visit and History are offered only when more than one distinct name has been
			// recorded; a single recorded visit leaves them out.
			if(storage.store.exists("recentdatabase")&&((Vector)storage.store.load("recentdatabase")).size()>1){
					homeMenu.addMenuCommand(mostlyVisitCommand, StyleRegistry.menuItemStyle);
					homeMenu.addMenuCommand(historyCommand, StyleRegistry.menuItemStyle);
			}
			
			homeMenu.addMenuCommand(categoryCommand, StyleRegistry.menuItemStyle);	
			homeMenu.addMenuCommand(searchEngineCommand, StyleRegistry.menuItemStyle);
			homeMenu.addMenuCommand(aboutCommand, StyleRegistry.menuItemStyle);
			homeMenu.addMenuCommand(helpCommand, StyleRegistry.menuItemStyle);
			homeMenu.addMenuCommand(exitCommand, StyleRegistry.menuItemStyle);
			
			
			homeMenu.setActionListener(this);
			ScreenManager.getInstance(midlet).show(homeMenu);
			// Clears the working vectors used during the build; the menu keeps the items already
			// added.
			resetScreenState();
			
	}
	/**
	 * Builds the add-icon form. resetScreenState runs first because it removes the choices and
	 * form items; without it a second visit would show twelve icons and four security entries.
	 */
	public void buildAddIconScreen(){
		try{
			resetScreenState();
			// Choice position 0 to 5 becomes the icon id read through selectedId when Add is
			// pressed.
			iconSelectChoice.addChoice(null, selectIcon0, StyleRegistry.adMainCommandStyle);
			iconSelectChoice.addChoice(null, selectIcon1, StyleRegistry.adMainCommandStyle);
			iconSelectChoice.addChoice(null, selectIcon2, StyleRegistry.adMainCommandStyle);
			iconSelectChoice.addChoice(null, selectIcon3, StyleRegistry.adMainCommandStyle);
			iconSelectChoice.addChoice(null, selectIcon4, StyleRegistry.adMainCommandStyle);
			iconSelectChoice.addChoice(null, selectIcon5, StyleRegistry.adMainCommandStyle);
			
			// Position 0 is UNLOCK and position 1 is LOCK; the Add handler treats a security value
			// of 0 or -1 as unlocked and 1 as locked.
			String[] securityValue={"UNLOCK","LOCK  "};
			 for(int i=0;i<2;i++){ 
				 securityChoice.addChoice(securityValue[i], null, StyleRegistry.choiceItem1Style); 
			 }
			
			addIconForm.appendItem( iconNameInput);
			addIconForm.appendItem( iconUrlInput);
			addIconForm.appendItem( securityChoice);
			addIconForm.appendItem( iconSelectChoice);
			addIconForm.addCommand( addIconCommand);
			addIconForm.addCommand( addIconHomeCommand);
			addIconForm.setActionListener( this);
			
			ScreenManager.getInstance(midlet).show(addIconForm);
			
		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Computes sortedIconOrder from the priorities: SortUtil.sort gives the values in sorted
	 * order, both lists are turned into int arrays, and indexOrder maps them to positions in the
	 * original list. buildHomeScreen uses each resulting entry as an index into iconNames and
	 * reads the list from its end.
	 */
	private void sortIconsByPriority(String[] priorities) {
		sortedIconOrder = new Vector();
		Vector sortedPriorities = SortUtil.getInstance().sort(priorities);
		int[] items = new int[sortedPriorities.size()];
		 //Convert Object Array to an int Array using parseInt. Note parseInt requires a String so toString is necessary.
		for (int i = 0; i < items.length; i++) {
		items[i] = Integer.parseInt(sortedPriorities.elementAt(i).toString());
		}
		// The unsorted values, in the same order as the icon records, so the indices indexOrder
		// returns point into those records.
		int[] originalOrder = new int[priorities.length];
		for (int i = 0; i < originalOrder.length; i++) {
		originalOrder[i] = Integer.parseInt(priorities[i]);
		}
		sortedIconOrder = SortUtil.getInstance().indexOrder(originalOrder, items);
		}
	/**
	 * Appends the help text on each visit; the Home handler deletes the form's items, which stops
	 * the text from piling up on the next visit.
	 */
	private void showHelpScreen() {
		helpForm.addText(" 1: ");
		helpForm.addText("On Home Page there is icon are there when you click on that icon the your browser is open that icon URL." +
				" Also There is Also ADD icon is there when you click on that icon you add your own icon name, URL name and select" +
				" icon also there is lock and unlock icon tpye which you want to add on home page icon.");
		helpForm.addText(" ");
		helpForm.addText(" 2: ");
		helpForm.addText(" In the option there is Mosty used icon, recently used icon search by search engine" +
				" also there is url search is there ");
		helpForm.addText(" ");
		helpForm.addText(" 3: ");
		helpForm.addText("On search engine page type your keyword and select your search engine" +
				" which you want to search ");
		helpForm.addText(" ");
		helpForm.addText(" 4: ");
		helpForm.addText("On Search page type your website also there is popup list is there where u search your website ");
		helpForm.addCommand(helpHomeCommand);
		helpForm.setActionListener(this);
		ScreenManager.getInstance(midlet).show(helpForm);
		
		
	}
	/**
	 * Builds the about form the same way as the help form: text is appended on each visit, and the
	 * Home handler deletes it again.
	 */
	private void showAboutScreen() {
		aboutForm.addStyledText("ICONIC BROWSER",StyleRegistry.abutFormFontStyle);
		aboutForm.addStyledText(" ",StyleRegistry.abutFormFontStyle);
		aboutForm.addStyledText("Info and Support:",StyleRegistry.abutFormFontStyle);
		aboutForm.addStyledText("Developer name: Brightleaf",StyleRegistry.abutFormFontStyle);
		aboutForm.addStyledText("Application name: IconicBrowser",StyleRegistry.abutFormFontStyle);
		aboutForm.addStyledText("The version number: 1.1",StyleRegistry.abutFormFontStyle);
		aboutForm.addStyledText("(c)2012 BRIGHTLEAF",StyleRegistry.abutFormFontStyle);
		aboutForm.addStyledText("WWW.BRIGHTLEAF.EXAMPLE",StyleRegistry.abutFormFontStyle);
		aboutForm.addStyledText("support@brightleaf.example.",StyleRegistry.abutFormFontStyle);
		aboutForm.addStyledText("Developed and published by",StyleRegistry.abutFormFontStyle);
		aboutForm.addStyledText("Brightleaf, Inc.",StyleRegistry.abutFormFontStyle);
		aboutForm.addCommand(aboutHomeCommand);
		aboutForm.setActionListener(this);
		ScreenManager.getInstance(midlet).show(aboutForm);
		
		
	}
	/**
	 * Same steps as sortIconsByPriority, applied to visit counts; the sorted counts stay in
	 * sortedCounts and the index order goes to sortedMostOrder.
	 */
	private void sortMostVisitedIcons(String[] mostPriorityStrings) {
		sortedCounts = SortUtil.getInstance().sort(mostPriorityStrings);
		int[] items = new int[sortedCounts.size()];
		 //Convert Object Array to an int Array using parseInt. Note parseInt requires a String so toString is necessary.
		for (int i = 0; i < items.length; i++) {
		items[i] = Integer.parseInt(sortedCounts.elementAt(i).toString());
		}
		int[] originalOrder = new int[mostPriorityStrings.length];
		for (int i = 0; i < originalOrder.length; i++) {
		originalOrder[i] = Integer.parseInt(mostPriorityStrings[i]);
		}
		sortedMostOrder = SortUtil.getInstance().indexOrder(originalOrder, items);
	}

	/**
	 * Needs both the recentdatabase and mostdatabase records; its menu command is offered only
	 * once the recent record has two or more names, and recordRecentVisit always saves the two
	 * records together.
	 */
	public void showMostlyVisitScreen(){
		resetScreenState();
		recentNames=(Vector)storage.store.load("recentdatabase");
		mostCounts=(Vector)storage.store.load("mostdatabase");
		mostCountStrings = new String[mostCounts.size()];
		for (int i = 0; i<mostCountStrings.length; i++) {
			mostCountStrings[i] = mostCounts.elementAt(i).toString();
		}
		// Stops at the first non-zero count; all zeros give false, and an empty record leaves the
		// previous value.
		for(int i=0;i<mostCountStrings.length;i++){
			if(Integer.parseInt(mostCountStrings[i])==0){
				mostHasVisits=false;
			}else{
				mostHasVisits=true;
				break;
			}
		}
		if(mostHasVisits){
		sortMostVisitedIcons(mostCountStrings);
		// Reads sortedMostOrder from its end, using each entry as an index into recentNames; each
		// name's first character labels its icon.
		for(int i=recentNames.size()-1;i>-1;i--){
			if(i>-1||i<recentNames.size()){
			mostlyVisitMenu.addItem(recentNames.elementAt(Integer.parseInt(sortedMostOrder.elementAt(i).toString())).toString(), makeLabelledIcon(ResourceLoader.createIconImage("mostly"), recentNames.elementAt(Integer.parseInt(sortedMostOrder.elementAt(i).toString())).toString().substring(0, 1)), StyleRegistry.mainCommandStyle);	
			}
		}
		}else if(!mostHasVisits){
			// No repeat visits yet: names appear in the order they were first visited.
			for(int i=0;i<recentNames.size()&&i>-1;i++){
				mostlyVisitMenu.addItem(recentNames.elementAt(i).toString(), makeLabelledIcon(ResourceLoader.getImage("mostly"), recentNames.elementAt(i).toString().substring(0,1)), StyleRegistry.mainCommandStyle);
			}
		}
		mostlyVisitMenu.addCommand(mostlyHomeCommand);
		mostlyVisitMenu.setActionListener(this);
		ScreenManager.getInstance(midlet).show(mostlyVisitMenu);
		resetScreenState();

	}
	//---------SEARCH ENGINE SCREEN------------
	public void showSearchEngineScreen(){
		// resetScreenState empties searchByChoice, keywordField and searchEngineForm, so the loop
		// below adds exactly one choice per engine on every visit.
		resetScreenState();
		// engineIcons is read at the same index as engineNames, so it needs at least as many
		// entries.
		for(int i=0;i<SearchData.engineNames.length;i++){	
			searchByChoice.addChoice(SearchData.engineNames[i],ResourceLoader.getImage(SearchData.engineIcons[i]), StyleRegistry.echoiceItemStyle);
		}
		searchEngineForm.addText("Keyword:");
		searchEngineForm.appendItem(keywordField);
		searchEngineForm.appendItem(searchByChoice);
		searchEngineForm.addCommand(goCommand);
		searchEngineForm.addCommand(searchEngineHomeCommand);
		searchEngineForm.setActionListener(this);
		ScreenManager.getInstance(midlet).show(searchEngineForm);
	}					
	
  public void showCategoryScreen(String categoryIdent) {
  resetScreenState();
  // Both branches set mode 0, so the argument only has to be non-null; length() throws on null.
  if(categoryIdent.length()>0){
	 	   categoryMode=0;
	   }
	  else if(categoryIdent.length()<=0){
		   categoryMode=0;
	   }
  
  // mode 0 lists the categories without the last two entries
  if (categoryMode == 0) {
	  Vector contentListNames = new Vector();
	  Vector contentListImage = new Vector();
	  // Mode 0 lists all but the last two categories; with ten names, the first eight are shown.
	  // Names and images are paired by position, so categoryCodes must have at least as many
	  // entries as categoryNames, and categoryIcons at least as many as categoryCodes minus two.
	  for(int i=0; i<SearchData.categoryNames.length-2;i++) {  
	    	contentListNames.addElement(SearchData.categoryNames[i]);
	    }
	    for(int i=0; i<SearchData.categoryCodes.length-2;i++) {
	    	contentListImage.addElement(ResourceLoader.getImage(SearchData.categoryIcons[i]));
	    }
	    for (int i = 0; i<contentListNames.size(); i++) {	
	    	{
	    	contentMenu.addItem(contentListNames.elementAt(i).toString(),(Image)contentListImage.elementAt(i), StyleRegistry.mainCommandStyle);
	    	}
	    }
	    contentMenu.addCommand(contentHomeCommand);
	    contentMenu.setActionListener(this);
	    ScreenManager.getInstance(midlet).show(contentMenu);
  }
		   // Mode 1 lists every category with its icon, using the same pairing by position.
		   if (categoryMode == 1) {
			   Vector contentListNames1 = new Vector();
		 	   Vector contentListImage1 = new Vector();
		 	   
		 	   for(int i=0; i<SearchData.categoryNames.length;i++) {  
		   			contentListNames1.addElement(SearchData.categoryNames[i]);
		 	   }		    	
		 	   for(int i=0; i<SearchData.categoryCodes.length;i++) {
		 		   contentListImage1.addElement(ResourceLoader.getImage(SearchData.categoryIcons[i]));
			   }
		 	    
		 	    
		 	   for (int i = 0; i<contentListNames1.size(); i++) {
		 		   { contentMenu.addItem(contentListNames1.elementAt(i).toString(),(Image)contentListImage1.elementAt(i),StyleRegistry.mainCommandStyle); }
		 	   }   contentMenu.addCommand(contentHomeCommand);
		 	   contentMenu.setActionListener(this);
		 	   ScreenManager.getInstance(midlet).show(contentMenu);

	}
   }
	 	   
	 /**
	  * Lists the links of every categoryLinks row whose code in column 0 equals selected.
	  * handleContentItemCommand later opens categoryLinks[selectedCategory], picking the row by
	  * position, so row i must carry code i for the list and the opened link to agree.
	  */
	 public void showContentItemsScreen(int selected) {
	 resetScreenState();
	 for (int i = 0; i<SearchData.categoryLinks.length; i++) {
		 if(Integer.parseInt(SearchData.categoryLinks[i][0])==selected){
		 for(int j=1;j<SearchData.categoryLinks[i].length;j++){
			 // Labels drop the first seven characters. A link longer than 30 characters shows
			 // characters 7 to 24 (18 characters); a 20-character link shows characters 7 to 18,
			 // since its last character is dropped too. A link shorter than eight characters makes
			 // substring throw.
			 if(SearchData.categoryLinks[i][j].length()>30){
				 contentItemMenu.addItem(SearchData.categoryLinks[i][j].substring(7, 25), null,StyleRegistry.listStyle);
			 }else if(SearchData.categoryLinks[i][j].length()<=30){
				 contentItemMenu.addItem(SearchData.categoryLinks[i][j].substring(7,SearchData.categoryLinks[i][j].length()-1), null,StyleRegistry.listStyle);
			 }
		 }
		 }
	 }
	 contentItemMenu.addCommand(contentItemBackCommand);
		 contentItemMenu.setActionListener(this);
		 ScreenManager.getInstance(midlet).show(contentItemMenu);
		 // Clears the working vectors; the list keeps its items until the Back or Select handler
		 // removes them.
		 resetScreenState();
	 }
		 
	 /**
	  * Builds the address entry form. The entry offers stored typed addresses plus the built-in
	  * list as suggestions, and a new UrlInput is created on every visit because resetScreenState
	  * sets searchUrlInput to null.
	  */
	 public void showSearchScreen(){
		 resetScreenState();									
		 searchInProgress=true;
		 String [] allSearchUrls =ResourceLoader.getSiteUrls()  ;
			  
			  // No addresses typed yet: only the built-in addresses are offered.
			  if(!storage.store.exists("sf_url")){
					  searchUrlInput= new UrlInput("http://", "", 1000,TextField.ANY,allSearchUrls,true,searchUrlValid,null,StyleRegistry.addressInputStyle);
			  }else if(storage.store.exists("sf_url")){
				  String [] storedUrls=null ;
					customSearchUrls=(Vector)storage.store.load("sf_url");
					storedUrls=new String[customSearchUrls.size()];
					for(int i=0;i<storedUrls.length;i++){
						storedUrls[i]=customSearchUrls.elementAt(i).toString();
						}
					// stored addresses first, then the built-in ones
					 String [] offeredUrls = new String[allSearchUrls.length  + storedUrls.length];
					System.arraycopy(storedUrls, 0, offeredUrls, 0, storedUrls.length);
					System.arraycopy(allSearchUrls, 0, offeredUrls, storedUrls.length, allSearchUrls.length);
				    searchUrlInput= new UrlInput("http://", "", 1000,TextField.ANY,offeredUrls,true,searchUrlValid,null,StyleRegistry.addressInputStyle);
			  }	
		 
		 // Checks the text of the newly built input; searchUrlValid is set only in the
		 // one-character case and otherwise keeps its earlier value, which the next UrlInput
		 // receives.
		 if(searchUrlInput.getText().length()==1){
			 searchUrlValid=true;
		 }
		 searchForm.addCommand(searchFormHomeCommand);
		 searchForm.addCommand(searchSubmitCommand);
		 searchForm.appendItem(searchUrlInput);
		 searchForm.setActionListener(this);
		 ScreenManager.getInstance(midlet).show(searchForm);		
		 allSearchUrls=null;
		 searchInProgress=false;
	 }
	 //------------------HOME SCREEN METHODS---------------------
		
		private void fillHomeIcons(  Vector  iconNameVector,  Vector  imageIconVector){
			// Both vectors get nine entries in matching order. Positions 0 to 7 must match the
			// address table in openPredefinedSite, and ADD must stay last because buildHomeScreen
			// and the home Select handler treat the final item as ADD.
			iconNameVector.addElement("Facebook");
			iconNameVector.addElement("Gmail");
			iconNameVector.addElement("Youtube");
			iconNameVector.addElement("Friendster");
			iconNameVector.addElement("Orkut");
			iconNameVector.addElement("linkedin");
			iconNameVector.addElement("Wikipedia");
			iconNameVector.addElement("Twitter");
			iconNameVector.addElement("ADD");
			
			imageIconVector.addElement(facebookIcon);
			imageIconVector.addElement(gmailIcon);
			imageIconVector.addElement(youtubeIcon);
			imageIconVector.addElement(friendsterIcon);
			imageIconVector.addElement(orkutIcon);
			imageIconVector.addElement(linkedinIcon);
			imageIconVector.addElement(wikipediaIcon);
			imageIconVector.addElement(twitterIcon);
			imageIconVector.addElement(addIcon);
		}
		
		/**
		 * Returns a copy of iconImage with labelName drawn near its centre and every pure white
		 * pixel made transparent. The copy is drawn on a new mutable image, read back as ARGB, and
		 * rebuilt with alpha, because a mutable MIDP image cannot hold transparency itself.
		 */
		public Image makeLabelledIcon(Image iconImage, String labelName ) {
			Image labelledIcon=null;
			ImageTextRenderer renderer = null;
			// Starts white, so any area the icon leaves transparent becomes white here and then
			// transparent again in the pass below.
			final Image iconLabelText = Image.createImage(iconImage.getWidth(),iconImage.getHeight());
			Graphics graphics = iconLabelText.getGraphics();
			renderer =new ImageTextRenderer();
			graphics.drawImage(iconImage, 0, 0, 0);
			// Label position from the icon size: a 48 by 48 icon gives x = 16 and y = 10.
			int x = iconImage.getWidth() / 2 - 8;
			int y = iconImage.getHeight() / 2 - 14;
			renderer.drawString(graphics, labelName, x, y, 0, Font.STYLE_BOLD);
			final int[] rgb = new int[iconImage.getWidth() * iconImage.getHeight()];
			iconLabelText.getRGB(rgb, 0, iconImage.getWidth(), 0, 0,iconImage.getWidth(), iconImage.getHeight());
			// make opaque white pixels transparent
			for (int i = 0; i < rgb.length; i++) {
			// Only exact 0xFFFFFFFF pixels change; the mask keeps the colour bits and clears
			// alpha, so near-white or already translucent pixels are left as they are, including
			// any white in the label itself.
			if (rgb[i] == 0xffffffff) {
			rgb[i] = rgb[i] & 0x00ffffff;
			}
			}
			// The final true makes the new image use the alpha values set above.
			labelledIcon= Image.createRGBImage(rgb, iconImage.getWidth(), iconImage.getHeight(), true);
			
			return labelledIcon;
			}
		

	/**
	 * Shows the password entry form. The resetScreenState call at the end leaves passwordForm and
	 * passwordInput untouched, so the typed digits stay in place for the Add handler.
	 */
	public void showPasswordScreen(){
		passwordForm.appendItem(passwordInput);
		passwordForm.addCommand(addPasswordCommand);
		passwordForm.addCommand(passwordHomeCommand);
		passwordForm.setActionListener(this);
		ScreenManager.getInstance(midlet).show(passwordForm);
		resetScreenState();
	}
	/**
	 * Resets first so that checkPasswordInput starts empty, then shows the check form with Home,
	 * Submit and Back.
	 */
	public void showCheckPasswordScreen(){
		resetScreenState();
		checkPasswordForm.addText("Password :");
		checkPasswordForm.appendItem(checkPasswordInput);
		checkPasswordForm.addCommand(checkPasswordHomeCommand);
		checkPasswordForm.addCommand(checkPasswordSubmitCommand);
		checkPasswordForm.addCommand(checkPasswordBackCommand);
		checkPasswordForm.setActionListener(this);
		ScreenManager.getInstance(midlet).show(checkPasswordForm);
		resetScreenState();
	}
	/**
	 * Lists the locked icons, newest first, using the same padded labels that
	 * handleLockIconCommand trims back to names.
	 */
	void showLockIconScreen(){
		resetScreenState();
		Vector lockIconNameVector=new Vector();
		Vector lockImageIconVector=new Vector();
		if(!storage.store.exists("alnamedatabase")){
			ScreenManager.getInstance(midlet).show(homeMenu);
			}
		if(storage.store.exists("alnamedatabase")){
				// The four locked records are read together; position i of each describes one
				// icon.
				lockedNames=(Vector)storage.store.load("alnamedatabase");
				lockedUrls=(Vector)storage.store.load("alURLdatabase");
				lockedSelectors=(Vector)storage.store.load("alselecticondatabase");
				lockedPriorities=(Vector)storage.store.load("alprioritydatabase");
			// short names are padded with leading spaces
			for(int i=lockedNames.size()-1;i>-1;i--){
				if(i>-1||i<lockedNames.size()){
			// Padding brings short names to six characters: a name of two characters gets four
			// leading spaces. A name of five or more characters is used as it stands, and an empty
			// name matches no branch and is left out.
			if(lockedNames.elementAt(i).toString().length()==1){
				lockIconMenu.addItem("     "+lockedNames.elementAt(i).toString(), makeLabelledIcon(ResourceLoader.createIconImage(lockedSelectors.elementAt(i).toString()), lockedNames.elementAt(i).toString().substring(0, 1)), StyleRegistry.mainCommandLockStyle);	
					
			}else if(lockedNames.elementAt(i).toString().length()==2){
				lockIconMenu.addItem("    "+lockedNames.elementAt(i).toString(), makeLabelledIcon(ResourceLoader.createIconImage(lockedSelectors.elementAt(i).toString()), lockedNames.elementAt(i).toString().substring(0, 1)), StyleRegistry.mainCommandLockStyle);
			}else if(lockedNames.elementAt(i).toString().length()==3){
				lockIconMenu.addItem("   "+lockedNames.elementAt(i).toString(), makeLabelledIcon(ResourceLoader.createIconImage(lockedSelectors.elementAt(i).toString()), lockedNames.elementAt(i).toString().substring(0, 1)), StyleRegistry.mainCommandLockStyle);
			}else if(lockedNames.elementAt(i).toString().length()==4){
				lockIconMenu.addItem("  "+lockedNames.elementAt(i).toString(), makeLabelledIcon(ResourceLoader.createIconImage(lockedSelectors.elementAt(i).toString()), lockedNames.elementAt(i).toString().substring(0, 1)), StyleRegistry.mainCommandLockStyle);
			}else if(lockedNames.elementAt(i).toString().length()>=5){
				lockIconMenu.addItem(lockedNames.elementAt(i).toString(), makeLabelledIcon(ResourceLoader.createIconImage(lockedSelectors.elementAt(i).toString()), lockedNames.elementAt(i).toString().substring(0, 1)), StyleRegistry.mainCommandLockStyle);
			}
			}
			}
		}
			
			lockIconMenu.addCommand(lockHomeCommand);
			lockIconMenu.setActionListener(this);
			ScreenManager.getInstance(midlet).show(lockIconMenu);
		
	}
	/**
	 * Lists the recorded names newest first. It needs the recentdatabase record, which exists by
	 * the time the History command is offered.
	 */
	public void showHistoryScreen(){
		resetScreenState();
			 recentVisitList=(Vector)storage.store.load("recentdatabase");
			for(int i=recentVisitList.size()-1;i>-1;i--){
				if(i>-1||i<recentVisitList.size()){
				historyMenu.addItem(recentVisitList.elementAt(i).toString(), makeLabelledIcon(ResourceLoader.createIconImage("recent"), recentVisitList.elementAt(i).toString().substring(0, 1)), StyleRegistry.mainCommandStyle);	
				}
			} 

		historyMenu.addCommand(historyHomeCommand);
		historyMenu.setActionListener(this);
		ScreenManager.getInstance(midlet).show(historyMenu);
		resetScreenState();
		
	}
	
	/**
	 * Appends one icon to the unlocked records when iconlock is 0 or -1, or to the locked records
	 * when it is 1. Each set has four records kept aligned by position, and a new icon starts with
	 * priority "0". nameExists reports the outcome to the caller; for any other iconlock value
	 * nothing is saved and nameExists keeps its old value.
	 */
	private void saveNewIcon(String iconName,String iconurl,  int iconId,int iconlock, int selectedIconId) {
		
		
		if( iconlock ==0|| iconlock ==-1){
		try{
		
			  // First icon of this kind: with nothing to compare against, the name counts as new
			  // and four one-entry records are saved.
			  if(!storage.store.exists("anamedatabase")){
				  
				  nameExists=true;
				  if (nameExists) {
					 userIconNames.addElement(iconName); 
					 userIconUrls.addElement(iconurl);
					 userIconSelectors.addElement(Integer.toString(iconId));
					 
					 userIconPriorities.addElement("0");
					 storage.store.save(userIconNames, "anamedatabase");
					 storage.store.save(userIconUrls, "aURLdatabase");
					 storage.store.save(userIconSelectors, "aselecticondatabase");
					 storage.store.save(userIconPriorities, "aprioritydatabase");
					
					}
			  }else if(storage.store.exists("anamedatabase")){
				 userIconNames=(Vector)storage.store.load("anamedatabase");
				 userIconUrls=(Vector)storage.store.load("aURLdatabase");
				 userIconSelectors=(Vector)storage.store.load("aselecticondatabase");
				 userIconPriorities=(Vector)storage.store.load("aprioritydatabase");
				 // Exact, case-sensitive comparison; a match sets false and stops. If the loaded
				 // record is empty the loop does not run and nameExists keeps its previous value.
				 for(int i=0;i<userIconNames.size();i++){
					 if(iconName.compareTo(userIconNames.elementAt(i).toString())==0){
						 nameExists=false;
						 
						  break;
					  }else{
						  nameExists=true; 
						   
					  }
				  }
				 // Appends at the end of all four vectors so that the new icon has the same
				 // position in each, then saves all four.
				 if (nameExists) {
					 	userIconNames.insertElementAt(iconName, userIconNames.size()); 	
					 	userIconUrls.insertElementAt(iconurl, userIconUrls.size()); 
					 	
					 	userIconSelectors.insertElementAt(Integer.toString(iconId), userIconSelectors.size()); 
					 	
					 	userIconPriorities.insertElementAt("0", userIconPriorities.size());
					 	storage.store.save(userIconNames, "anamedatabase");
					 	storage.store.save(userIconUrls, "aURLdatabase");
					 	storage.store.save(userIconSelectors, "aselecticondatabase");
					 	storage.store.save(userIconPriorities, "aprioritydatabase");
					
					}
			  }
			
		}catch(IOException e){e.printStackTrace();}
		}
		// Same steps for the locked records, whose record names start with al.
		if(iconlock==1){
			try{
				
				  if(!storage.store.exists("alnamedatabase")){
					  
					  nameExists=true;
					  if (nameExists) {
						 lockUserNames.addElement(iconName); 
						 lockUserUrls.addElement(iconurl);
						 lockUserSelectors.addElement(Integer.toString(iconId));
						 
						 lockUserPriorities.addElement("0");
						 storage.store.save(lockUserNames, "alnamedatabase");
						 storage.store.save(lockUserUrls, "alURLdatabase");
						 storage.store.save(lockUserSelectors, "alselecticondatabase");
						 storage.store.save(lockUserPriorities, "alprioritydatabase");
						
						}
				  }else if(storage.store.exists("alnamedatabase")){
					 lockUserNames=(Vector)storage.store.load("alnamedatabase");
					 lockUserUrls=(Vector)storage.store.load("alURLdatabase");
					 lockUserSelectors=(Vector)storage.store.load("alselecticondatabase");
					 lockUserPriorities=(Vector)storage.store.load("alprioritydatabase");
					 for(int i=0;i<lockUserNames.size();i++){
						 if(iconName.compareTo(lockUserNames.elementAt(i).toString())==0){
							 nameExists=false;
							 
							  break;
						  }else{
							  nameExists=true; 
							   
						  }
					  }
					 if (nameExists) {
						 lockUserNames.insertElementAt(iconName, lockUserNames.size()); 	
						 lockUserUrls.insertElementAt(iconurl, lockUserUrls.size()); 
						 	
						 	lockUserSelectors.insertElementAt(Integer.toString(iconId), lockUserSelectors.size()); 
						 	
						 	lockUserPriorities.insertElementAt("0", lockUserPriorities.size());
						 	storage.store.save(lockUserNames, "alnamedatabase");
						 	storage.store.save(lockUserUrls, "alURLdatabase");
						 	storage.store.save(lockUserSelectors, "alselecticondatabase");
						 	storage.store.save(lockUserPriorities, "alprioritydatabase");
						
					}else if(!nameExists){
						return;
					}
				  }
				
			}catch(IOException e){e.printStackTrace();}
		}
	}

	/**
	 * Empties the working vectors in place and strips the add-icon, search and search-engine forms
	 * of items, choices and commands. Because the vectors are cleared in place, any other
	 * reference to the same Vector object sees it empty too.
	 */
	private void resetScreenState() {
		
		iconNames.removeAllElements();
		iconUrls.removeAllElements();
		iconSelectors.removeAllElements();
		iconPriorities.removeAllElements();
		sortedIconOrder.removeAllElements();
		sortedMostOrder.removeAllElements();
		recentNames.removeAllElements();
		mostCounts.removeAllElements();
		customSearchUrls.removeAllElements();
		 recentVisitList.removeAllElements();
		 lockedNames.removeAllElements();
		 lockedUrls.removeAllElements();
		 lockedSelectors.removeAllElements();
		 lockedPriorities.removeAllElements();
		 searchByChoice.removeAllChoices();
		 keywordField.deleteText(0, keywordField.getLength());
		 checkPasswordInput.deleteText(0, checkPasswordInput.getLength());
		 userIconNames.removeAllElements();
		 userIconUrls.removeAllElements();
		 userIconSelectors.removeAllElements();
		 userIconPriorities.removeAllElements();
		 lockUserNames.removeAllElements();
		 lockUserUrls.removeAllElements();
		 lockUserSelectors.removeAllElements();
		 lockUserPriorities.removeAllElements();
		 // Choice groups are emptied before each builder adds its choices again; removing them
		 // twice is harmless.
		 securityChoice.removeAllChoices();
		 iconSelectChoice.removeAllChoices();
		 iconNameInput.deleteText(0, iconNameInput.getLength());
		 iconUrlInput.deleteText(0, iconUrlInput.getLength());
		 iconSelectChoice.removeAllChoices();
		 // homeMenu, the help and about forms and the content, history and lock menus are not
		 // touched here, so their handlers remove items themselves before rebuilding.
		 addIconForm.deleteAll();
		 securityChoice.removeAllChoices();
		activeForm=null;
		searchForm.removeCommands();
		searchForm.deleteAll();
		keywordField.deleteText(0, keywordField.getLength());
		searchEngineForm.removeCommands();
		searchByChoice.removeAllChoices();
		searchEngineForm.deleteAll();
		// Dropped here; showSearchScreen creates a new entry each time.
		searchUrlInput=null;
	}

	/**
	 * Routes a command to the handler for the screen whose title matches; the titles match those
	 * given in the constructor. Handlers tell commands apart by label text, so two commands with
	 * the same label on one screen act alike. The add-icon form is handled inline.
	 */
	public void handleCommand(Command cmd, Application comp) {
		Vector referencedComponentLabels = new Vector(1);
		referencedComponentLabels.addElement(cmd.getLabel());
		
		if (comp.getTitle().equals("HOME")){
			handleHomeCommand(referencedComponentLabels);
		}
		
		if (comp.getTitle().equals("ADD NEW ICON")){
			// homeMenu and the form are emptied first, because buildHomeScreen only adds to the
			// menu.
			if (cmd == addIconHomeCommand) {
					homeMenu.removeAllItems();
					addIconForm.deleteAll();
					buildHomeScreen();
						
			}
			
			if (cmd == addIconCommand){
				iconSelectChoice.getSelectedIndex();
				// selectedId is read after getSelectedIndex and becomes the stored icon id, which
				// later picks the icon image.
				int imageId= iconSelectChoice.selectedId;
				int securityType= securityChoice.getSelectedValue();
				int securityIndex=securityChoice.getSelectedIndex();
				// Both fields must have text; otherwise an alert is shown over the form and
				// nothing is saved.
				if(iconNameInput.getText().length()==0||iconUrlInput.getText().length()==0){
					AlertScreen alert = new AlertScreen("Message", "PLEASE ENTER NAME AND URL", null, AlertType.INFO, StyleRegistry.mailFormStyle);
					navigator.showAlert(alert, addIconForm);
				}else{
			// An index of -1 means no security entry is selected, which gets its own alert below.
			if(securityIndex>-1){	
				saveNewIcon(iconNameInput.getText(), iconUrlInput.getText(), imageId, securityType, imageId);
			
					// nameExists here is the result of the saveNewIcon call just made.
					if(nameExists){
						if(securityType==1){
							// The first locked icon has no password yet, so the password screen is
							// shown; later locked icons go straight home.
							if(!storage.store.exists("alpassworddatabase")){
								homeMenu.removeAllItems();
								addIconForm.deleteAll();
								showPasswordScreen();
							}else if(storage.store.exists("alpassworddatabase")){
								homeMenu.removeAllItems();
								addIconForm.deleteAll();
								buildHomeScreen();
							}
						}if(securityType==0 || securityType==-1){
							homeMenu.removeAllItems();
							addIconForm.deleteAll();
							buildHomeScreen();
						}
					
				
				
					}else if(!nameExists){
						 AlertScreen alert = new AlertScreen("Message", "ICON NAME ALREADY EXIST", null, AlertType.INFO, StyleRegistry.mailFormStyle);
						 navigator.showAlert(alert, addIconForm);
					}
				}else if(securityIndex==-1){
					 AlertScreen alert = new AlertScreen("Message", "PLEASE SELECT SECURITY TYPE", null, AlertType.INFO, StyleRegistry.mailFormStyle);
					 navigator.showAlert(alert, addIconForm);
				}
			}

		}
		}
						
		if (comp.getTitle().equals("MOSTLY VISIT")){
			handleMostlyVisitCommand(referencedComponentLabels);
		}
		
		if (comp.getTitle().equals("HISTORY")){
			handleHistoryCommand(referencedComponentLabels);
		}
		if (comp.getTitle().equals("SEARCH FORM")){
			handleSearchCommand(referencedComponentLabels);
		}
		if (comp.getTitle().equals("SEARCH ENGINE")){
			handleSearchEngineCommand(referencedComponentLabels);
		}
		if (comp.getTitle().equals("CONTENT")){
			handleContentCommand(referencedComponentLabels);
		}
		if (comp.getTitle().equals("CONTENT ITEM PAGE")){
			handleContentItemCommand(referencedComponentLabels);
			
		}
		if (comp.getTitle().equals("ADD ICON")){
			handleAddIconCommand(referencedComponentLabels);
		}
		if (comp.getTitle().equals("PASSWORD")){
			handlePasswordCommand(referencedComponentLabels);
		}
		if (comp.getTitle().equals("CHECK PASSWORD")){
			handleCheckPasswordCommand(referencedComponentLabels);
		}
		if (comp.getTitle().equals("LOCK ICON")){
			handleLockIconCommand(referencedComponentLabels);
		}
		if (comp.getTitle().equals("ABOUT")){
			handleAboutCommand(referencedComponentLabels);
		}
		if (comp.getTitle().equals("HELP")){
			handleHelpCommand(referencedComponentLabels);
		}
	}

	/**
	 * Home empties the help form so the next visit does not repeat its text.
	 */
	private void handleHelpCommand(Vector referencedComponentLabels) {
		if (referencedComponentLabels.elementAt(0).toString().equals("Home")) {
				homeMenu.removeAllItems();
				helpForm.deleteAll();
				buildHomeScreen();
		}
			
		
	}
	private void handleAboutCommand(Vector referencedComponentLabels) {
		if (referencedComponentLabels.elementAt(0).toString().equals("Home")) {
				homeMenu.removeAllItems();
				aboutForm.deleteAll();
				buildHomeScreen();
		}	
	}
	
	/**
	 * Home empties every menu involved before rebuilding the home screen; Select opens the link
	 * list for the chosen category.
	 */
	private void handleContentCommand(Vector referencedComponentLabels) {
		
		if (referencedComponentLabels.elementAt(0).toString().equals("Home")) {
				homeMenu.removeAllItems();
				contentItemMenu.removeAllItems();
				contentMenu.removeAllItems();
				buildHomeScreen();
		}	
		if (referencedComponentLabels.elementAt(0).toString().equals("Select")) {
			int chosenCategoryOption = contentMenu.getSelectedIndex();
			    if (chosenCategoryOption == chosenCategoryOption) {
			    	// Saved in the static field so the content item handler can find the row.
			    	selectedCategory=chosenCategoryOption;
			    	homeMenu.removeAllItems();
			    	contentItemMenu.removeAllItems();
			    	contentMenu.removeAllItems();
			    	showContentItemsScreen(chosenCategoryOption);
			    }
		}
	}
	/**
	 * Back rebuilds the category list from the stored categoryId; Select opens the chosen link as
	 * it stands, with no prefix added.
	 */
	private void handleContentItemCommand(Vector referencedComponentLabels) {
		
		
		if (referencedComponentLabels.elementAt(0).toString().equals("Back")) {
			
			homeMenu.removeAllItems();
			contentItemMenu.removeAllItems();
			contentMenu.removeAllItems();
			showCategoryScreen(categoryId);
		}
		if (referencedComponentLabels.elementAt(0).toString().equals("Select")) {
			int chosenOption = contentItemMenu.getSelectedIndex();
			if (chosenOption==chosenOption){	 
	        {		 
				try{
					 // entry 0 of each row is the category code, links start at 1
					 String siteUrl = SearchData.categoryLinks[selectedCategory][chosenOption+1];
					 midlet.platformRequest(siteUrl) ;
					}catch(ConnectionNotFoundException e){
						e.printStackTrace();
					}
		        }
	    	}					        									
		}
		    	 
		    	
	}
	
	/**
	 * Handles the home menu commands and item selection. Selection is decided by position and
	 * label: the last item is ADD, index 8 labelled Lock is the lock entry, 0 to 7 are the
	 * built-in sites, and anything else before ADD is a user icon.
	 */
	private void handleHomeCommand(Vector referencedComponentLabels) {
		if (referencedComponentLabels.elementAt(0).toString().equals("Mostly Visit")) {
			showMostlyVisitScreen();
		}
		if (referencedComponentLabels.elementAt(0).toString().equals("History")) {
			showHistoryScreen();
		}
		if (referencedComponentLabels.elementAt(0).toString().equals("Search")) {
			// Clears the previous entry and form items so the search form holds a single new
			// address entry.
			searchUrlInput=null;
			searchForm.deleteAll();
			showSearchScreen();
			
		}
		if (referencedComponentLabels.elementAt(0).toString().equals("Search Engine")) {
			showSearchEngineScreen();
		}
		
		if (referencedComponentLabels.elementAt(0).toString().equals("About")) {
			showAboutScreen();
		}
		if (referencedComponentLabels.elementAt(0).toString().equals("Help")) {
			showHelpScreen();
		}
		if (referencedComponentLabels.elementAt(0).toString().equals("Category")) {
			categoryId="0";
			showCategoryScreen(categoryId);
		}
		if (referencedComponentLabels.elementAt(0).toString().equals("More")) {
			
		}
		if (referencedComponentLabels.elementAt(0).toString().equals("Exit")) {
			// isEndInstanceRunning is static and set on the first Exit, so later Exit commands
			// return without building the configuration again.
			homeMenu.dispose();
			vservMidlet=midlet;
			if(isEndInstanceRunning){
				return;
			}else{
				isEndInstanceRunning = true;
				configHashTable = new Hashtable();
				configHashTable.put("zoneId", "YOUR_ZONE_ID");
				configHashTable.put("showAt", "both");
			    configHashTable.put("viewMandatory", "true");
			    configHashTable.put("staticAdOnlyOnFailure", "false");
			    configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
			    configHashTable.put("staticAdPosition", "0");
			    configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
			    configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			    configHashTable.put("showAds", "true");
			   
			    // The configuration table and the midlet go to VservManager, whose showAtEnd runs
			    // the exit sequence.
			    VservManager endInstance = new VservManager(vservMidlet,configHashTable);
				endInstance.showAtEnd();
			
			return;
			
			
		
			}
		}
		//---------SELECT KEY ON A HOME ICON-------
		if (referencedComponentLabels.elementAt(0).toString().equals("Select")) {
			int chosenOption = homeMenu.getSelectedIndex();
			String chosenlabel = homeMenu.getItemLabel(chosenOption);
			try{
				// Loads the user-icon records before the checks below; the user-icon branch and
				// openPredefinedSite both read savedNames and savedUrls. Exceptions here are
				// ignored, leaving the previous contents.
				if(storage.store.exists("anamedatabase")){
						savedPriorities =(Vector)storage.store.load("aprioritydatabase");
				    	savedNames =(Vector)storage.store.load("anamedatabase");
				    	savedUrls =(Vector)storage.store.load("aURLdatabase");
				}
			}catch(Exception e){}
		    if (chosenOption==homeMenu.getItemCount()-1&&chosenlabel=="ADD"){
		    		buildAddIconScreen();
		    }else if(chosenOption ==8&&chosenlabel=="Lock"){
		    		searchForm.removeCommands();
		    		homeMenu.removeCommands();
		    		showCheckPasswordScreen();	
		    }else if(chosenOption<8){ //0,1,2,3,4,5,6,7
		    	  // Records the visit first, then opens the fixed address for that position.
		    	  recordRecentVisit(chosenlabel);
		    	openPredefinedSite(chosenOption, chosenlabel);
		    	
		    }else if(chosenOption>=8&&chosenOption<homeMenu.getItemCount()-1){
		    	recordRecentVisit(chosenlabel);
		    	// The priority found under the label is raised by one and saved, which feeds the
		    	// sorted order in buildHomeScreen; a stored "2" becomes "3".
		    	int visits=Integer.parseInt(savedPriorities.elementAt(savedNames.indexOf(chosenlabel)).toString());
		    	visits+=1;
		    	savedPriorities.setElementAt(String.valueOf(visits),savedNames.indexOf(chosenlabel));
		    	
		    	try {
					storage.store.save(savedPriorities, "aprioritydatabase");
				} catch (IOException e) {
					e.printStackTrace();
				}
		    	openPredefinedSite(chosenOption, chosenlabel);
		    }
	    	  
		}
	} 
	/**
	 * Home rebuilds the home screen; Submit saves a new typed address and opens it.
	 */
	private void handleSearchCommand(Vector referencedComponentLabels) {
				if (referencedComponentLabels.elementAt(0).toString().equals("Home")) {
				try{
					homeMenu.removeAllItems();
					buildHomeScreen();
				}catch(Exception e){e.printStackTrace();}
							
			}
			if (referencedComponentLabels.elementAt(0).toString().equals("Submit")){
				try{
					String siteAddr=searchUrlInput.getText();
					if(siteAddr.length()>0){
						
						// Empty text is not saved, but it is still opened with just the scheme
						// prefix.
						saveSearchUrl(siteAddr);
						
					}
					String siteUrl=new StringBuffer().append("http://").append(siteAddr).toString();
					midlet.platformRequest(siteUrl) ;
				}catch(ConnectionNotFoundException e){
					e.printStackTrace();
				}catch(Exception e){e.printStackTrace();}	
					
				}									
						
		}
	private void handleAddIconCommand(Vector referencedComponentLabels) {
			if (referencedComponentLabels.elementAt(0).toString().equals("Home")) {
						buildHomeScreen();
			}
	}
	/**
	 * Stores a typed address unless it is already in the built-in list or among the stored ones;
	 * new addresses are appended, so the oldest comes first among the suggestions.
	 */
	private void saveSearchUrl(String siteAddr) {
		String[] allSearchUrls =ResourceLoader.getSiteUrls()  ;
			// Stops at the first equal built-in address; an empty built-in list leaves
			// urlNotListed at its previous value.
			for(int i=0;i<allSearchUrls.length;i++){
				if(siteAddr.compareTo(allSearchUrls[i])==0){
					urlNotListed=false;
					break;
			}else{
				urlNotListed=true;
			}
			}
		 if(!urlNotListed){
		 } 
		 if (urlNotListed) {
			 
			 
		 
			 // First typed address: it is saved as a one-entry record.
			 if(!storage.store.exists("sf_url")){
				 searchUrlList.addElement(siteAddr);
					try {
						storage.store.save(searchUrlList, "sf_url");
					} catch (IOException e) {
						e.printStackTrace();
					}
			 	}else if(storage.store.exists("sf_url")){
			 		try{
			 			searchUrlList=(Vector)storage.store.load("sf_url");
			 			
			 			String[] storedUrls=null ;
			 			storedUrls=new String[searchUrlList.size()];
						for(int i=0;i<storedUrls.length;i++){
							storedUrls[i]=searchUrlList.elementAt(i).toString();
						}
						 String [] knownUrls = new String[storedUrls.length+allSearchUrls.length];
						 System.arraycopy(storedUrls, 0, knownUrls, 0, storedUrls.length);
						 System.arraycopy(allSearchUrls, 0, knownUrls, storedUrls.length, allSearchUrls.length);
						 // Checks stored and built-in addresses together; the built-in ones were
						 // already ruled out above, so a match here means the address was stored
						 // before.
						 for(int i=0;i<knownUrls.length;i++){
							if(siteAddr.compareTo(knownUrls[i])==0){
								urlNotStored=false;
								
								break;
						}else{
							urlNotStored=true;
							
						}
						}
					 if(!urlNotStored){}
					 if (urlNotStored) {
						 searchUrlList.insertElementAt(siteAddr, searchUrlList.size());
						 	
						 	storage.store.save(searchUrlList, "sf_url");
						}
			 			
					}catch(IOException e){e.printStackTrace();}	
			 }
		 }
		 	System.out.println("i am here---");
	}
	/**
	 * Add stores the first password and returns home; a password already stored is kept, and Add
	 * then returns home without saving the new digits. Empty text gets an alert.
	 */
	private void handlePasswordCommand(Vector referencedComponentLabels) {
		
			
			if (referencedComponentLabels.elementAt(0).toString().equals("Add")) {
				
				if(passwordInput.getText().length()!=0){
					if(!storage.store.exists("alpassworddatabase")){
						
						try{
							 passwordList.addElement(passwordInput.getText());
							storage.store.save(passwordList, "alpassworddatabase");
							buildHomeScreen();
						}catch(IOException e){e.printStackTrace();}
						
						

					}else if(storage.store.exists("alpassworddatabase")){
						
							// A password already exists: the text entered is not stored.
							buildHomeScreen();
					}
				}else if(passwordInput.getText().length()==0){
					 AlertScreen alert = new AlertScreen("Message", "PLEASE SET SOME PASSWORD", null, AlertType.INFO, StyleRegistry.mailFormStyle);
					 ScreenManager.getInstance(midlet).showAlert(alert, passwordForm);
				}else{
					 AlertScreen alert = new AlertScreen("Message", "PLEASE ENTER CORRECT PASSWORD", null, AlertType.INFO, StyleRegistry.mailFormStyle);
					 ScreenManager.getInstance(midlet).showAlert(alert, passwordForm);
				}
					
			}
			if (referencedComponentLabels.elementAt(0).toString().equals("Home")) {
					buildHomeScreen();
			}
					
	}

	/**
	 * Home rebuilds the home screen; Go searches for the keyword with the engine whose choice is
	 * selected.
	 */
	private void handleSearchEngineCommand(Vector referencedComponentLabels) {
				if (referencedComponentLabels.elementAt(0).toString().equals("Home")) {
						homeMenu.removeAllItems();
						searchEngineForm.deleteAll();
						buildHomeScreen();
				}
				// search with the selected engine
				if (referencedComponentLabels.elementAt(0).toString().equals("Go")) {
					int option = searchByChoice.getSelectedIndex();
					// The id of the selected choice decides the engine in searchWeb; option is
					// passed but searchWeb does not read it.
					int engineId = searchByChoice.selectedId;
					if (option==option) {
							searchWeb(option,keywordField.getText(),engineId);
						}
				}
		
	}
	/**
	 * Home and Back do the same thing and return to the home screen; Submit compares the entry
	 * with the stored password.
	 */
	private void handleCheckPasswordCommand(Vector referencedComponentLabels) {
		if (referencedComponentLabels.elementAt(0).toString().equals("Home")) {
				homeMenu.removeAllItems();
				lockIconMenu.removeAllItems();
				checkPasswordForm.deleteAll();
				buildHomeScreen();
		}
		if (referencedComponentLabels.elementAt(0).toString().equals("Back")) {
				homeMenu.removeAllItems();
				lockIconMenu.removeAllItems();
				checkPasswordForm.deleteAll();
				buildHomeScreen();
			}
		if (referencedComponentLabels.elementAt(0).toString().equals("Submit")) {
			String enteredPassword=checkPasswordInput.getText();
				// The check screen is reached only from the Lock item, which appears only when the
				// password record exists; element 0 is the password saved by
				// handlePasswordCommand.
				storedPassword=((Vector)storage.store.load("alpassworddatabase")).elementAt(0).toString();
			// Case-sensitive exact match on the text; a mismatch shows an alert and stays on the
			// form.
			if(enteredPassword.equals(storedPassword)){
				homeMenu.removeAllItems();
				lockIconMenu.removeAllItems();
				checkPasswordForm.deleteAll();
				
				showLockIconScreen();
						
			}else{
				AlertScreen alert = new AlertScreen("Message", "PLEASE ENTER CORRECT PASSWORD", null, AlertType.INFO, StyleRegistry.mailFormStyle);
				 ScreenManager.getInstance(midlet).showAlert(alert, checkPasswordForm);
			}	
		}		
	}
	/**
	 * Reloads the locked names and addresses on every command, so a selection resolves against the
	 * current records; load errors are ignored.
	 */
	private void handleLockIconCommand(Vector referencedComponentLabels) {
		try{
			if(storage.store.exists("alnamedatabase")){
					lockIconNames =(Vector)storage.store.load("alnamedatabase");
					lockIconUrls =(Vector)storage.store.load("alURLdatabase");
			}
		}catch(Exception e){}
		if (referencedComponentLabels.elementAt(0).toString().equals("Home")) {
				homeMenu.removeAllItems();
				lockIconMenu.removeAllItems();
				buildHomeScreen();
		}
		if (referencedComponentLabels.elementAt(0).toString().equals("Select")) {
			int selectedIconId = lockIconMenu.getSelectedIndex();
			String selectedName = lockIconMenu.getItemLabel(selectedIconId);
			// Removes the leading spaces showLockIconScreen added, leaving the stored name.
			selectedName=selectedName.trim();
			String lockedUrl;
			int lockedIndex=lockIconNames.indexOf(selectedName);
			
				try {
					lockedUrl=lockIconUrls.elementAt(lockedIndex).toString();
					String url=new StringBuffer().append("http://").append(lockedUrl).toString();
					midlet.platformRequest(url);
						
				} catch (ConnectionNotFoundException e) {
					e.printStackTrace();
				}
		}
		
		
	}
	/**
	 * Keeps two aligned records: names in first-visit order and a count per name. A first visit
	 * stores count "0" and each later visit adds one, so the count equals visits minus one; three
	 * visits leave "2".
	 */
	private void recordRecentVisit(String chosenlabel) {
	    if(!storage.store.exists("recentdatabase")){
			// No record yet: visitedNames holds only what this path has added, and both records
			// are written.
			visitedNames.insertElementAt(chosenlabel, visitedNames.size());
			mostVisitCounts.insertElementAt("0", mostVisitCounts.size());
			try {
				storage.store.save(visitedNames, "recentdatabase");
				storage.store.save(mostVisitCounts, "mostdatabase");
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			
		}else if(storage.store.exists("recentdatabase")){
			
			
				visitedNames =(Vector)storage.store.load("recentdatabase");
				mostVisitCounts =(Vector)storage.store.load("mostdatabase");
			 String[] names = new String[visitedNames.size()];
			   for(int i=0;i<names.length;i++){
			   names[i] = visitedNames.elementAt(i).toString();
			   }
			   // When the name is present, isMissing leaves its position in matchIndex, which the
			   // increment below uses.
			   recentNotFound=isMissing(names, chosenlabel);
			   if(recentNotFound){
			      visitedNames.insertElementAt(chosenlabel, visitedNames.size());
			      mostVisitCounts.insertElementAt("0", mostVisitCounts.size());
			      try {
			    	  storage.store.save(visitedNames, "recentdatabase");
			    	  storage.store.save(mostVisitCounts, "mostdatabase");
			      } catch (IOException e) {
			       e.printStackTrace();
			      }
			     }
			   
			   if(!recentNotFound){
			    	// Raises the count at the matched position; "0" becomes "1" on the second
			    	// visit.
			    	int visits=Integer.parseInt(mostVisitCounts.elementAt(matchIndex).toString());
			    	visits+=1;
			    	mostVisitCounts.setElementAt(String.valueOf(visits),matchIndex);
			    	
			    	try {
			    		storage.store.save(mostVisitCounts, "mostdatabase");
					} catch (IOException e) {
						e.printStackTrace();
					}
			   }
		}
	    
		}
	// returns true when v is not in the array; otherwise stores its position in matchIndex
	public boolean isMissing(String[] array, String v) {
			// matchIndex is written only on a match. An empty array returns the previous value of
			// matchMissing.
			for (int i = 0; i < array.length; i++){
				// Stops at the first match, so with duplicate names matchIndex is the earliest
				// position; equals is case-sensitive.
				if(array[i].equals(v)){
					matchMissing=false;
					matchIndex=i;
					break;
				}else{
					matchMissing = true;
				}
			}
			return matchMissing;
		}
	
	/**
	 * Home empties the menus and returns home. Select opens a user icon's stored address when the
	 * label names one, or else builds an address from the label.
	 */
	private void handleMostlyVisitCommand(Vector referencedComponentLabels) {
		if (referencedComponentLabels.elementAt(0).toString()
				.equals("Home")) {
					homeMenu.removeAllItems();
					mostlyVisitMenu.removeAllItems();
					buildHomeScreen();
			}
		//----------------DYNAMIC MOSTLY VISIT URL CONNECTION---------
		 if (referencedComponentLabels.elementAt(0).toString().equals("Select")) {
			    int chosenOption = mostlyVisitMenu.getSelectedIndex();
			    String chosenName = mostlyVisitMenu.getItemLabel(chosenOption);
			 try {
			    String siteUrl = new StringBuffer().append("http://m.").append(chosenName.toLowerCase())
						.append(".com/").toString();
			    // A name in the unlocked user-icon records overrides the fallback with its stored
			    // address.
			    siteUrl = userIconUrl(chosenName, siteUrl);
					midlet.platformRequest(siteUrl);
			 } catch (ConnectionNotFoundException e) {
			  e.printStackTrace();
			 }
			}
		
	}
		

	
	/**
	 * Same as the mostly visited handler, but selects from the history list.
	 */
	private void handleHistoryCommand(Vector referencedComponentLabels) {
		if (referencedComponentLabels.elementAt(0).toString()
				.equals("Home")) {
					homeMenu.removeAllItems();
					mostlyVisitMenu.removeAllItems();
					historyMenu.removeAllItems();
					buildHomeScreen();
			}
		//----------------DYNAMIC HISTORY URL CONNECTION---------
		 if (referencedComponentLabels.elementAt(0).toString().equals("Select")) {
			    int chosenOption = historyMenu.getSelectedIndex();
			    String chosenName = historyMenu.getItemLabel(chosenOption);
			 try {
			    String siteUrl = new StringBuffer().append("http://m.").append(chosenName.toLowerCase())
						.append(".com/").toString();
			    siteUrl = userIconUrl(chosenName, siteUrl);
					midlet.platformRequest(siteUrl);
			 } catch (ConnectionNotFoundException e) {
			  e.printStackTrace();
			 }
			}
		
		
	}
	// The address stored with a user icon of that name, else otherUrl.
	private String userIconUrl(String name, String otherUrl) {
		// Only the unlocked user-icon records are searched, so a locked icon's name gets otherUrl.
		// The address is read at the name's position, relying on the two records being aligned.
		if (storage.store.exists("anamedatabase")) {
			int index = ((Vector)storage.store.load("anamedatabase")).indexOf(name);
			if (index != -1) {
				return new StringBuffer().append("http://").append(((Vector)storage.store.load("aURLdatabase")).elementAt(index)).toString();
			}
		}
		return otherUrl;
	}
	/**
	 * Opens the address for a home selection: positions 0 to 7 use the fixed table, and later
	 * positions before ADD use the user-icon address found by label in savedNames, which the
	 * caller loaded beforehand.
	 */
	private void openPredefinedSite(int chosenOption,String chosenlabel) {
		if(chosenOption<8){
		// Table order must match fillHomeIcons, since the menu position is the table index.
		String[] siteUrl = {"http://m.facebook.com/",//0
	     "http://m.gmail.com/",//1
	     "http://m.youtube.com/",//2
	     "http://portal.example/Login_friendster",//3
	     "http://m.orkut.com/",//4
	     "http://touch.www.linkedin.com/mobile.html",//5
	     "http://www.wikipedia.org/",//6
	     "http://mobile.twitter.com/",//7
	    };	 
		try{
			 midlet.platformRequest(siteUrl[chosenOption]) ;
			
			}catch(ConnectionNotFoundException e){
				e.printStackTrace();
			}
		}else if(chosenOption>=8&&chosenOption<homeMenu.getItemCount()-1){
			// Found by label, not position, because the home list may show user icons sorted by
			// priority and may have Lock before them.
			int indexedName=savedNames.indexOf(chosenlabel); 
			try{
			midlet.platformRequest(new StringBuffer().append("http://").append(savedUrls.elementAt(indexedName)).toString());
			}catch(ConnectionNotFoundException e){
				e.printStackTrace();
			}	
		}
	}
	// A keyword as a query value: letters, digits and "-_.*" stay, a space becomes '+', and
	// every other UTF-8 byte becomes %XX.
	private static String encodeQuery(String keyword) {
		byte[] bytes;
		try {
			// Encodes as UTF-8; if the platform lacks it, its default encoding is used instead.
			bytes = keyword.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			bytes = keyword.getBytes();
		}
		StringBuffer query = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// The mask turns a signed byte into 0 to 255, so b >> 4 and b & 15 are both valid
			// indexes into the 16 hex digits.
			int b = bytes[i] & 0xFF;
			if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.*".indexOf(b) != -1) {
				query.append((char)b);
			} else if (b == ' ') {
				query.append('+');
			} else {
				// Worked example: "a b&c" gives "a+b%26c", because '&' is byte 0x26; a UTF-8 é,
				// bytes C3 A9, gives "%C3%A9".
				query.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
			}
		}
		return query.toString();
	}
	/**
	 * Opens the search results for keyword on the engine chosen by engineId; an id outside 0 to 3
	 * does nothing. Each case puts the encoded keyword in the query parameter, so a '&' or '='
	 * typed in the keyword cannot end that value early.
	 */
	private void searchWeb(int option,String keyword,int engineId) {
		 
		// engineId is the id of the selected engine choice. Cases 0 to 3 must follow the order of
		// SearchData.engineNames.
		switch(engineId){
		case 0:{
			try{
				// Stops at the first space; spaceFound keeps its value from the previous search
				// when the keyword is empty.
				for(int i=0;i<keyword.length();i++){
					if(keyword.charAt(i)==' '){
						spaceFound=true;
						break;
					}else{
						spaceFound=false;
					}
						
				}
				if(spaceFound){
					// The keyword is encoded for the query: spaces as '+', other characters
					// outside letters, digits and "-_.*" as %XX.
					midlet.platformRequest( new StringBuffer().append("http://search.aol.com/aol/search?s_it=topsearchbox.search&v_t=topsearchbox.nrf&q=").append(encodeQuery(keyword)).toString());
				}else{
					 
				midlet.platformRequest( new StringBuffer().append("http://search.aol.com/aol/search?s_it=topsearchbox.search&v_t=topsearchbox.nrf&q=").append(encodeQuery(keyword)).toString());
				}
				}catch(ConnectionNotFoundException e){
					e.printStackTrace();
					} 
		}break;
		case 1:{
			try{
				for(int i=0;i<keyword.length();i++){
					if(keyword.charAt(i)==' '){
						spaceFound=true;
						break;
					}else{
						spaceFound=false;
					}
						
				}
				if(spaceFound){
					// The encoded keyword ends the address; an empty keyword gives an empty query
					// value.
					midlet.platformRequest( new StringBuffer().append("http://www.google.co.in/m?q=").append(encodeQuery(keyword)).toString());
				}else{
					 
				midlet.platformRequest( new StringBuffer().append("http://www.google.co.in/m?q=").append(encodeQuery(keyword)).toString());
				}
				}catch(ConnectionNotFoundException e){
					e.printStackTrace();
					} 
		}break;
		case 2:{
			try{
				for(int i=0;i<keyword.length();i++){
					if(keyword.charAt(i)==' '){
						spaceFound=true;
						break;
					}else{
						spaceFound=false;
					}
						
				}
				if(spaceFound){
					midlet.platformRequest( new StringBuffer().append("http://www.ask.com/web?qsrc=1&o=0&l=dir&q=").append(encodeQuery(keyword)).toString());
				}else{
					 
				midlet.platformRequest( new StringBuffer().append("http://www.ask.com/web?qsrc=1&o=0&l=dir&q=").append(encodeQuery(keyword)).toString());
				}
				}catch(ConnectionNotFoundException e){
					e.printStackTrace();
					} 
		}break;
		case 3:{
			try{
				for(int i=0;i<keyword.length();i++){
					if(keyword.charAt(i)==' '){
						spaceFound=true;
						break;
					}else{
						spaceFound=false;
					}
						
				}
				if(spaceFound){
					// Fixed parameters follow the keyword, which is why the keyword must be
					// encoded before being inserted here.
					midlet.platformRequest( new StringBuffer().append("http://www.bing.com/search?q=").append(encodeQuery(keyword)).append("&go=&form=QBLH&filt=all&qs=n&sk=").toString());
				}else{
					 
				midlet.platformRequest( new StringBuffer().append("http://www.bing.com/search?q=").append(encodeQuery(keyword)).append("&go=&form=QBLH&filt=all&qs=n&sk=").toString());
				}
				}catch(ConnectionNotFoundException e){
					e.printStackTrace();
					} 
		}break;
		
	}
}
}
