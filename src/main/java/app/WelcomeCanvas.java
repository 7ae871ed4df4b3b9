/*
 * Full-screen splash canvas paced by a Timer: RefreshTask repaints it about once a second, and
 * each paint advances frameCount, which selects what is drawn. Once the count passes 5 and
 * midlet.mainMenu exists, paint cancels the timer, prepares the main menu and shows it.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.DeviceUtil;

/**
 * Splash screen: frames 0-3 show the logo and site text, 4-5 the UI image, after that it hands
 * over to midlet.mainMenu.
 */
public final class WelcomeCanvas extends Canvas {
  private StartMidlet midlet;
  private Image logoImage;
  private Image uiImage;
  private Timer timer;
  /**
   * Counts paints rather than timer ticks, so any extra repaint also advances the splash.
   */
  private int frameCount = 0;
  private Font font;
  private String siteUrl;

  public WelcomeCanvas(StartMidlet midlet) {
    this.midlet = midlet;
    setFullScreenMode(true);
   
   try {
	   logoImage = Image.createImage("/migital.png");
	   System.out.println("logo loded");
	   uiImage = Image.createImage("/UI.png");
	} catch (Exception e) {
	System.out.println("In Welcome page Image loading="+e);
	} 

    
    siteUrl = "www.gamestudio.example";
    font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
  }

  public final void paint(Graphics g) {

    g.setFont(font);
    g.setColor(0);
    // Clears to black before either image is drawn.
    g.fillRect(0, 0, this.getWidth(), this.getHeight());
    
    if (frameCount <= 3) {
      g.drawImage(logoImage, this.getWidth() / 2, this.getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
      System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>");
      g.setColor(255,255,255);
      g.drawString(siteUrl, this.getWidth() / 2, this.getHeight() - 100, Graphics.TOP |Graphics.HCENTER);
    }
    else if (frameCount > 3 && frameCount <= 5) {
    	g.drawImage(uiImage, this.getWidth() / 2, this.getHeight()/2,Graphics.HCENTER|Graphics.VCENTER);
    }
    else if (frameCount > 5) {
        // The handover runs on every later paint until mainMenu is set; the timer is cancelled
        // on the first one.
        if (this.midlet.mainMenu != null) {
          // Cancelling and nulling the timer stops further refreshes; a later showNotify then
          // creates a new timer.
          if (this.timer != null) {
            this.timer.cancel();

            this.timer = null;
          }
       
          // The main menu's images are loaded and its timer started before it is shown.
          this.midlet.mainMenu.loadImages();
          this.midlet.mainMenu.startTimer();
          this.midlet.showScreen(this.midlet.mainMenu);
          
          DeviceUtil.refreshKeypad();
          System.out.println("=-------------main menu------------------");
        }
        
      }
      frameCount++;
  }

  protected final void showNotify() {
    
    if (this.timer == null) {
      this.timer = new Timer();
      
      // The first refresh comes after 100 ms, then one every 1000 ms.
      this.timer.schedule(new RefreshTask(this), 100, 1000);

    } else if (this.timer != null) {
     
      // With a timer already present, another task is scheduled on it, and both tasks then run.
      this.timer.schedule(new RefreshTask(this), 100, 1000);
    }
    DeviceUtil.hasVirtualKeypad();
    
  }

 

  public final void refresh() {
    this.repaint();
  }
}
