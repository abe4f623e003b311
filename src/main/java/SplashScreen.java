/*
 * Shows a logo over a background while a worker thread started by start calls the launcher's
 * initApp, then either opens the returned application at once or waits for a key or pointer press.
 * run sets the loaded, errorText and appInstance fields; paint chooses between splash text and
 * error text from them, and onKeyPressed opens the application only once loaded is set.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen
  extends Screen
  implements Runnable
{
  private final AppLauncher app;
  private final Image logo;
  private final ScreenManager host;
  private final int textColor;
  private String text;
  private final int backgroundColor;
  private Background backgroundImage;
  private String errorText;
  private Application appInstance;
  /**
   * Set by run after initApp returns, unless the application opened at once; paint and
   * onKeyPressed both depend on it.
   */
  private boolean loaded;
  /**
   * Guards start so that repeated calls never launch a second initialization thread.
   */
  private boolean started;
  
  public SplashScreen(ScreenManager host, Image logo, int backgroundColor, String text, int textColor, AppLauncher app)
  {
    this.host = host;
    this.logo = logo;
    this.backgroundColor = backgroundColor;
    this.text = text;
    this.textColor = textColor;
    this.app = app;
  }
  
  public void paint(Graphics graphics)
  {
    int height = getScreenHeight();
    int width = getScreenWidth();
    if (this.backgroundImage != null) {
      this.backgroundImage.paint(0, 0, width, height, graphics);
    } else {
      graphics.setColor(this.backgroundColor);
      graphics.fillRect(0, 0, width, height);
    }
    graphics.drawImage(this.logo, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
    int y;
    if (this.loaded)
    {
      graphics.setColor(this.textColor);
      Font font = Font.getDefaultFont();
      String[] lines = TextWrapper.wrap(this.text, font, width - 10, width - 10);
      // Bottom-aligns the text block, with each line taking the font height plus one pixel.
      // Example: height 320, font height 15 and three lines give y = 320 - 48 = 272, so the lines
      // start at 272, 288 and 304.
      y = height - lines.length * (font.getHeight() + 1);
      for (int n = 0; n < lines.length; n++)
      {
        // Centered lines wrapped to width - 10 leave about 5 pixels on each side.
        graphics.drawString(lines[n], width / 2, y, Graphics.HCENTER | Graphics.TOP);
        y += font.getHeight() + 1;
      }
    }
    else if (this.errorText != null)
    {
      graphics.setColor(this.textColor);
      Font font = Font.getDefaultFont();
      String[] lines = TextWrapper.wrap(this.errorText, font, width - 10, width - 10);
      y = height - lines.length * (font.getHeight() + 1);
      for (int n = 0; n < lines.length; n++)
      {
        graphics.drawString(lines[n], width / 2, y, Graphics.HCENTER | Graphics.TOP);
        y += font.getHeight() + 1;
      }
    }
  }
  
  public void run()
  {
    try
    {
      Thread.sleep(10L);
    }
    catch (Exception e) {}
    try
    {
      this.appInstance = this.app.initApp();
      // Without a splash text the application opens right away; otherwise it waits for a key press
      if ((this.text == null) && (this.appInstance != null))
      {
        // If initApp returns null, this branch is skipped and loaded is set. onKeyPressed then
        // ignores presses, so the splash stays up.
        this.host.openApplication(this.appInstance);
      }
      else
      {
        this.loaded = true;
        requestRepaint();
      }
    }
    catch (Exception e)
    {
      // An exception leaves loaded false, so onKeyPressed ignores every key and the message stays
      // on screen; Errors are not caught here.
      this.errorText = ("Error: " + e.toString());
      requestRepaint();
    }
  }
  
  /**
   * The key code is ignored, so any key, or any pointer press routed through onPointerPressed,
   * opens the application; presses before run finishes do nothing.
   */
  public void onKeyPressed(int keyCode)
  {
    if (this.loaded)
      if (this.appInstance != null) {
        this.host.openApplication(this.appInstance);
      }
  }
  
  public void onRelease(int keyCode) {}
  
  public void onRepeat(int keyCode) {}
  
  public void onPointerPressed(int x, int y)
  {
    onKeyPressed(0);
  }
  
  public void onPointerReleased(int x, int y)
  {
    onRelease(0);
  }
  
  public void onPointerDragged(int x, int y) {}
  
  public void sizeChanged(int intWidth, int intHeight)
  {
    requestRepaint();
  }
  
  public void start()
  {
    // setActive runs on every call, but the started flag lets only the first call create the
    // thread.
    super.setActive(true);
    if (this.started) {
      return;
    }
    this.started = true;
    new Thread(this).start();
  }
  
  public void stop() {}
}
