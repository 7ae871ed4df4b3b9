/*
 * Starts the game: the constructor builds the screens plus the sound, image and storage helpers,
 * restores saved progress, then shows the welcome screen, either through the ad helper or
 * directly. restoreProgress copies level-clear counts and found-word lists from the RmsStore into
 * the menu canvas and the game canvas, so both must exist before it runs. startApp reads the music
 * and vibration settings into static MenuCanvas flags, and destroyApp writes them back as a single
 * two-boolean record before telling the platform the MIDlet is finished.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.DeviceUtil;

public class StartMidlet extends MIDlet {
    public Display display;
    public GameCanvas2 game;
      public  GameCanvas mainMenu;
	
	public ImageGrid controller;
	public RmsStore progress;
	private WelcomeCanvas welcomeScreen;
	public SoundPlayer sounds;
	private ImageAssets resourceHolder;
     
    int gridTop = 70;
    int gridBottomMargin = 135;
    int openSubLevels = 1;
    private RecordStorage saveData;
    private DeviceUtil adController;
    
    public StartMidlet() {
        new AppInit();
        this.display = Display.getDisplay(this);
        
        this.saveData = new RecordStorage();
        this.sounds = new SoundPlayer();
        this.resourceHolder = new ImageAssets();
        this.progress = new RmsStore();
        
        this.welcomeScreen = new WelcomeCanvas(this);
        
        this.mainMenu = new GameCanvas(this);
        
        this.game = new GameCanvas2(this);
        
        // Runs only after mainMenu and game are constructed, because it writes their unlock flags
        // and appends to their word vectors.
        this.restoreProgress();
        
        this.controller = new ImageGrid(this.resourceHolder, this);
        
        this.adController = new DeviceUtil(this, this.mainMenu);
        
        DeviceUtil.configureAds(360, 640, 3, 300);
        DeviceUtil.setScreenSize(360, 640);
        
        // Either let the ad helper show the welcome screen, or show it directly
        if (DeviceUtil.hasStartupAd()) 
            DeviceUtil.showStartupAd(this.welcomeScreen);
        else {
            this.showScreen(this.welcomeScreen);
        }
    }
    
    /**
     * Levels unlock in a chain. Level 2 opens once sublevel 1 has any clears (more than 0), while
     * levels 3 and 4 each need at least 5 clears of the level before; with sublevelClr_2 at 4,
     * level 3 stays locked, and at 5 it opens. Flags are only ever set to true here, never
     * cleared. Found words are appended with addElement rather than replacing the contents, so a
     * second call would duplicate every entry.
     */
    public final void restoreProgress() {
        this.progress.loadSubLevel1();

        if (this.progress.sublevelClr_1 > 0) {
            this.mainMenu.level2Unlocked = true;
        }
        
        System.out.println("sublevelClr_1===/" +  RmsStore.sublevelClr_1 + "\t secondLvlUnlock==/ " + this.mainMenu.level2Unlocked);

        this.progress.loadSubLevel2();
        if (this.progress.sublevelClr_2 >= 5) {
            this.mainMenu.level3Unlocked = true;
        }
      
        System.out.println("sublevelClr_2===/" +  RmsStore.sublevelClr_2 + "\t thirdLvlUnlock==/ " + this.mainMenu.level3Unlocked);

        this.progress.loadSubLevel3();
        if (this.progress.sublevelClr_3 >= 5) {
            this.mainMenu.level4Unlocked = true;
        }
       
        System.out.println("sublevelClr_3===/" +  RmsStore.sublevelClr_3 + "\t forthLvlUnlock==/ " + this.mainMenu.level4Unlocked);
        this.progress.loadFoundList1();
        for (int i = 0; i < this.progress.foundLIst_1.length; ++i) {
            this.game.foundWords1.addElement(this.progress.foundLIst_1[i]);
        }
        this.progress.loadFoundList2();
        for (int i = 0; i < this.progress.foundLIst_2.length; ++i) 
            this.game.foundWords2.addElement(this.progress.foundLIst_2[i]);
        
        this.progress.loadFoundList3();
        for (int i = 0; i < this.progress.foundLIst_3.length; ++i) {
            this.game.foundWords3.addElement(this.progress.foundLIst_3[i]);
        }
        this.progress.loadFoundList4();
        for (int i = 0; i < this.progress.foundLIst_4.length; ++i) {
            this.game.foundWords4.addElement(this.progress.foundLIst_4[i]);
        }
    }
    
    protected void startApp() {
        this.saveData.loadRecords();
        // An empty record set leaves the music and vibration flags at their current values.
        if (this.saveData.musicFlags.length > 0) {
            // Only the first loaded record is used, with music and vibration read from the same
            // index.
            MenuCanvas.musicEnabled = this.saveData.musicFlags[0];
            MenuCanvas.vibrationEnabled = this.saveData.vibrationFlags[0];
        }
    }
    
    public final void releaseAds() {
        DeviceUtil.release();

    }

    /**
     * Nothing is saved on pause; the settings are written only in destroyApp.
     */
    protected void pauseApp() {}

    /**
     * Rewrites the settings record: every known record is deleted first, so the store then holds
     * only one record of two booleans, music first and vibration second.
     */
    public void destroyApp(final boolean b) {
        final boolean musicOn = MenuCanvas.musicEnabled;
        final boolean vibrationOn = MenuCanvas.vibrationEnabled;
        try {
            saveData.loadRecords();
            for (int i = 0; i < RecordStorage.recordIds.length; ++i) {
                saveData.deleteRecord(RecordStorage.recordIds[i]);
            }
            // With createIfNecessary set to true, a missing store is created instead of causing an
            // exception.
            saveData.store = RecordStore.openRecordStore(saveData.storeName, true);
            final ByteArrayOutputStream oByteStream = new ByteArrayOutputStream();
            final DataOutputStream oDataStream = new DataOutputStream(oByteStream);
            oDataStream.writeBoolean(musicOn);
            oDataStream.writeBoolean(vibrationOn);
            oDataStream.flush();
            final byte[] byteData = oByteStream.toByteArray();
            
            saveData.store.addRecord(byteData, 0, byteData.length);
            
            oByteStream.reset();
            oByteStream.close();
            oDataStream.close();
            saveData.store.closeRecordStore();
        }
        catch (Exception e) {
            // Any storage failure is only logged; the second try block still runs, so the MIDlet
            // is destroyed even if saving fails.
            System.out.println("Exception in saving record into RMS.");
        }

        try {
            System.gc();
            // The unconditional flag b is never checked, so destruction always goes ahead.
            this.notifyDestroyed();
        }
        catch (Exception e) {}
    }
    
    public final void showScreen(final Displayable displayable) {
        this.display.setCurrent(displayable);
    }
}
