/*
 * Runs a timed word-building game on a touch canvas: the player taps letters on a 4 by 6 grid into
 * a tray, and a full tray is checked against the current level's word list. Pointer presses only
 * record coordinates. The next paint hit-tests them against the buttons and tiles it draws and
 * sets pressed flags, and pointerReleased acts on those flags and then moves the touch point off
 * screen. The integer screen field selects what paint draws and where input goes: play, pause
 * menu, shuffle dialog, confirm dialog, found-word list, game over or level clear. A
 * java.util.Timer firing every 500 ms drives tick, which counts down the round and repaints. Word
 * checking, scoring and level progress advance inside paint through drawTray and drawHud, so they
 * move one step per paint pass.
 */
package app;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

import unnamed.DeviceUtil;

/**
 * All game state lives in instance fields. Screen size, the HUD font, the visibility flag and the
 * found-word array are static and shared with other classes of the program.
 */
public final class GameCanvas2 extends Canvas
{

    /**
     * Owning MIDlet, used for sounds, vibration, display switching, the main menu's unlock flags
     * and progress saving.
     */
    public StartMidlet midlet;
    
    /** Grid dimensions */
    private final int alphabetSize;
    /**
     * Set to 4 rows and 6 columns in loadGame. The board array, fillBoard and drawBoard all take
     * the grid size from these two fields.
     */
    private int rows;
    private int cols;
    
    /** Game timer (seconds) and score */
    private int timeLeft;
    /**
     * Raised by scoreStep for each accepted word and lowered by shuffleCost for a paid shuffle
     * when it is at least that cost. Set to zero by loadGame, resetGame and the move to the next
     * level.
     */
    public int score;

    /** Font used for HUD */
    public static Font font;

    /** Game tick timer */
    private Timer timer;

    /** Visibility flag */
    static boolean visible;

    
    /** Application state machine values */
    public int screen;
    /**
     * The state codes are assigned 1 to 7 in the constructor and compared with screen. stateGame,
     * stateList and stateConfirm are public, so other classes can read or set the same codes.
     */
    public int stateGame;
    private int stateMenu;
    private int stateLevelClear;
    private int stateGameOver;
    
    public int stateList;
    public int stateConfirm;
    private int stateShuffle;
    
    /** Input lock flag */
    private boolean inputLocked = false;

    /** Random generator */
    private Random random;

    /** Layout config */
    private int tileGap;
    /**
     * One letter index from 0 to 25 per cell, indexed [row][column]. Each value selects both a
     * sprite frame and an entry in letters.
     */
    private int[][] board;
    /**
     * Pause and shuffle icon positions, recomputed on every game paint so each icon is centred in
     * its button template.
     */
    private int pauseIconX;
    private int pauseIconY;
    private int shuffleIconX;
    private int shuffleIconY;
	/**
	 * buttonX is the left edge of the right-aligned button column. pauseY and shuffleY are the
	 * tops of the two buttons, one and two score-board heights down.
	 */
	private int buttonX;
    private int pauseY;
	private int shuffleY;
	/**
	 * Set to 20 in loadGame. It is the left inset of the bottom bar and of the found-word strip,
	 * and the vertical offset of the timer and score text.
	 */
	private int boardMargin;
    /**
     * Space kept below the sound-off image when drawTray places the tray row.
     */
    private int bottomMargin;

    /** Found words of each level */
    public Vector foundWords1;
    /**
     * One vector of accepted words for each of levels 1 to 4. Duplicate checks, progress saving,
     * unlock and clear counts and the found strip all read the vector that matches
     * LevelConfig.level.
     */
    public Vector foundWords2;
    public Vector foundWords3;
    public Vector foundWords4;

    /** Tile sprites */
    private Sprite tileSprite;
    /**
     * Frames from alphabetSprite, drawn for the tile under the touch and for the letters of a full
     * tray that has not yet been resolved. tileSprite draws every other letter.
     */
    private Sprite selectedSprite;
    /**
     * Letter index under the touch, captured in drawBoard before pointerReleased replaces that
     * cell, so the tray receives the letter the player actually saw.
     */
    private int selectedTile;

    /** Current selection */
    private Vector pickedIndices;
    /**
     * Words for the current level, filled by collectWords and compared case-insensitively with the
     * tray word.
     */
    private Vector levelWordList;
    /**
     * While false, tick still repaints but the countdown stops. It is cleared when a word is
     * accepted or repeated, and set again by startGame or when a duplicate has been cleared.
     */
    private boolean timerActive;
    private TextPair tmpEntry;

    /** Alphabet */
    private char[] letterChars = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 
							'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
    /**
     * String forms of letterChars, filled in loadGame. When a word is built, each tray index is
     * turned into its letter through elementAt.
     */
    private Vector letters;
    /**
     * Holds the same values in the same order as pickedIndices. Every add, swap and remove is
     * applied to both vectors so that position i matches in each.
     */
    private Vector pickedSprites;
    
    /** Screen size */
    public static int screenWidth;
    /**
     * Both sizes are read once in the constructor. sizeChanged does not refresh them.
     */
    public static int screenHeight;
    /**
     * Receives paint and pointer events while screen is stateMenu.
     */
    public MenuCanvas pauseMenu;
    /**
     * Passed to DeviceUtil.showExitDialog when the player restarts from game over with ads
     * enabled.
     */
    private SplashCanvas splashListener;
	/**
	 * Scrolling panel for stateList, which gets paint, drag, press and release events on that
	 * screen.
	 */
	ScrollPanel listScreen = null;

    /** Ad bar bounds */
    private int barTop;
    /**
     * barTop and barBottom bound the ad bar area for the current screen. paint sets them, and
     * pointerPressed and pointerReleased hit-test the top and bottom bands against them.
     */
    private int barBottom;
    /**
     * Extra height in pixels added to each bar's band when a press is hit-tested.
     */
    private int barMargin = 15;

    /** Popup state flags */
    private boolean leftPressed;
    /**
     * leftPressed and rightPressed are set by drawShuffle when the touch is inside the yes or no
     * button, and pointerReleased consumes them.
     */
    private boolean rightPressed;

    /** Dialog and board layout positions */
    private int titleX;
    private int titleY;
    private int shuffleTitleX;
    private int shuffleTitleY;
    private int leftButtonX;
    private int rightButtonX;
    private int buttonRowY;
    /**
     * Running cell position while drawBoard walks the grid. It is reset on every paint.
     */
    private int tileX;
    private int tileY;

    /** Tile count */
    private int tilesUsed;

    /** Flags */
    private boolean tilePressed = false;
    /**
     * Set when the tray word matches the level list. It blocks further checks and keeps the tray
     * in plain sprites until startGame clears it.
     */
    private boolean wordDone = false;
    /**
     * Row and column of the tile under the touch. drawBoard writes them and the release reads them
     * to replace that cell.
     */
    private int[] selectedCell;
    private int rowStart;
    /**
     * rowY is the top of the tray row. drawTray computes it and drawHud reuses it for the result
     * icons, so drawTray has to run first in each paint.
     */
    private int rowY;
    /**
     * Tray cell under the press, found as touchX divided by the cell width, or -1 when the press
     * is off the tray. For example, a cell width of 60 and touchX 130 give cell 2.
     */
    private int hitIndex;
    /**
     * Tray cell under the drag point, or -1. Together with hitIndex it names the two cells to
     * swap.
     */
    private int hitIndex2;
    private boolean dragSelected = false;
    /**
     * Gate for the word check. drawTray clears it after checking a full tray so the check runs
     * once. A tray release, startGame or a cleared duplicate opens it again.
     */
    private boolean needsRedraw = true;
    private int trayX;
    private int trayY;
    private int trayIconX;
    private int trayIconY;
    /**
     * Tray word built from pickedIndices when the tray is checked. It is stored in the level's
     * found vector once accepted.
     */
    private String currentWord;
    /**
     * Paint passes since a duplicate word was detected. At 3 the tray is emptied.
     */
    private int wordTicks;
    /**
     * Paint passes since a match. At 2 the score rises, and at 3 the word is recorded and a new
     * round starts.
     */
    private int clearTicks;
    private int listX;
    /**
     * Array of the current level's found words. startGame sizes it and drawFoundList fills it.
     */
    public static String[] foundList;
    /**
     * True when the tray word is already in the current level's found vector.
     */
    private boolean wordFound = false;
    /**
     * True from an accepted match until startGame. It drives the scoring steps in drawHud.
     */
    private boolean wordMatched = false;
    /**
     * Counts word checks, for the log only.
     */
    private int checkCount = 0;
    private int restartIconX;
    private int restartIconY;
    private int menuIconX;
    private int menuIconY;
    private int scoreX;
    private int scoreY;
    /**
     * Vertical spacing of 40, used by the game-over and level-clear layouts.
     */
    private int gap;
    /**
     * buttonLeft, buttonTop1 and buttonTop2 place the two option buttons of the game-over and
     * level-clear screens. paint rewrites them for whichever of those screens is shown.
     */
    private int buttonLeft;
    private int buttonTop1;
    private int buttonTop2;
    /**
     * restartPressed, menuPressed and levelPressed are set in paint when the touch is inside a
     * button, and pointerReleased acts on them.
     */
    private boolean restartPressed;
    private boolean menuPressed;
    private boolean levelPressed;
    /**
     * True when hitIndex and hitIndex2 are both valid tray cells, so the release swaps those two
     * letters instead of removing one.
     */
    private boolean swapReady = false;
    /**
     * Last press point used by the hit tests in paint. pointerReleased moves it to -100 so no
     * button or tile stays highlighted.
     */
    private int touchX;
    private int touchY;
    /**
     * Last drag point, read by drawTray to find the swap target. It is moved off screen on release
     * like the touch point.
     */
    private int dragX;
    private int dragY;
    private boolean shufflePressed = false;
    private boolean pausePressed = false;
    /**
     * Raw press point kept for the ad bar check in pointerReleased. It is recorded even while
     * input is locked.
     */
    private int pressX;
    private int pressY;

    /** Score/shuffle config */
    private int scoreStep = 10;
    /**
     * scoreStep is the score added per accepted word, and shuffleCost is taken for each shuffle
     * when the score covers it.
     */
    private int shuffleCost = 5;
    /**
     * While true, the shuffle button opens a confirm dialog instead of refilling the board at
     * once. loadGame sets it and the first shuffle press clears it.
     */
    boolean freeShuffle;
    /**
     * Counts calls to tick on the play screen. Its parity decides which calls lower timeLeft.
     */
    private int tickCounter;

    /** Constructor */
    public GameCanvas2(StartMidlet midlet)
    {
        // Full-screen mode is set before the size is read, so the cached width and height cover
        // the whole display.
        setFullScreenMode(true);
        this.midlet = midlet;
        this.alphabetSize = 26;

        screenWidth = getWidth();
        screenHeight = getHeight();

        // Both helper screens are given this canvas as their owner.
        pauseMenu = new MenuCanvas(this);
        splashListener = new SplashCanvas(this);

        // State codes. screen starts at stateGame, but paint draws the game only once visible is
        // true.
        stateGame = 1;
        stateMenu = 2;
        stateGameOver = 3;
        stateLevelClear = 4;
        stateList = 5;
        stateConfirm = 6;
        stateShuffle = 7;

        screen = stateGame;
        // loadGame runs after the state codes are set and builds the vectors, board, font and
        // sprites the rest of the class needs.
        loadGame();

        try
        {
            // Explicit collection request. Any Exception is only logged.
            System.gc();
        }
        catch (Exception e)
        {
            System.out.println("EXCP IN RUNNING GARBAGE COLLECTOR");
        }
        listScreen = new ScrollPanel();
    }

    /** Initialize game layout and data */
    private void loadGame()
    {
        System.out.println("@@@@@@@@@@@@GAME LOADED");
        score = 0;
        // Margins in pixels, used by the tray, bottom bar and HUD text placement.
        boardMargin = 20;
        bottomMargin = 20;
        rows = 4;
        cols = 6;
        // The game starts at level 1, written to the shared LevelConfig.level that startGame, the
        // word checks and the found lists all read.
        int startLevel = 1;

        LevelConfig.level = startLevel;
        pickedIndices = new Vector();
        pickedSprites = new Vector();
        letters = new Vector();
        selectedCell = new int[2];
        // Creates the four found-word vectors empty.
        initLists();
        levelWordList = new Vector();
        
        // Fills letters with "A" to "Z", so letter index i maps to letterChars[i].
        for (int i = 0; i < alphabetSize; i++)
        {
            letters.addElement(String.valueOf(letterChars[i]));
        }

        board = new int[rows][cols];
        random = new Random();

        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

        // Load sprite images
        try
        {
        	// Each sheet is cut into alphabetSize frames across one row, so the frame width is the
        	// image width divided by 26. For example, 1560 / 26 = 60.
        	tileSprite = new Sprite(ImageAssets.whiteAlphabetSprite, ImageAssets.whiteAlphabetSprite.getWidth() / alphabetSize, ImageAssets.whiteAlphabetSprite.getHeight());	
            selectedSprite = new Sprite(ImageAssets.alphabetSprite, ImageAssets.alphabetSprite.getWidth() / alphabetSize, ImageAssets.alphabetSprite.getHeight());

        }
        catch (Exception e)
        {
            // If loading fails the sprites stay null and only a log line is printed.
            System.out.println("Exceoption in loading sprite image in My Canvas");
        }
        
        // Spare width is split by the column count. A 360 pixel screen with 55 pixel cells gives
        // (360 - 330) / 6 = 5 pixels between cells.
        tileGap = (getWidth() - (cols * ImageAssets.cell.getWidth())) / cols;

		// Allows one shuffle that goes through the confirm dialog.
		freeShuffle = true;

    }
	
    /** Initialize word lists */
    public final void initLists()
    {
        // Replaces all four vectors with empty ones, so words recorded earlier are dropped from
        // this canvas.
        foundWords1 = new Vector();
        foundWords2 = new Vector();
        foundWords3 = new Vector();
        foundWords4 = new Vector();
    }

    /**
     * Rebuilds levelWordList from LevelLoader.levels by keeping the body of each entry whose title
     * is the current level number.
     */
    final void collectWords()
    {
        System.out.println("tmp Vector is :>>>>>>>>>");
        int i = 0;
        // Clears first so that words from a previous level do not remain in the list.
        levelWordList.removeAllElements();
        for (i = 0; i < LevelLoader.levels.size(); i++)
        {
            tmpEntry = (TextPair)LevelLoader.levels.elementAt(i);

            // A title that is not a decimal integer makes parseInt throw NumberFormatException,
            // which is not caught here.
            if (Integer.parseInt(tmpEntry.getTitle()) == LevelConfig.level)
            {
                levelWordList.addElement(tmpEntry.getBody());
                System.out.print(tmpEntry.getBody() + "\t");
            }
        }
         System.out.println();
    }

    /**
     * Starts a round for LevelConfig.level. It resets the clock, counters and flags, reconfigures
     * the level, refills the board, re-enables the countdown and empties the tray. It leaves the
     * score and levelWordList alone, and callers reset those when needed.
     */
    public final void startGame()
    {
        // 30 seconds, lowered by tick once every two timer calls.
        timeLeft = 30;

        System.out.println("$$$$$$$$$$$$GAME INITIALISTED$$$$$$$$$$$$$$$");
        inputLocked = false;
        tilesUsed = 0;
        wordTicks = 0;
        clearTicks = 0;

        // LevelConfig is reconfigured for the current level before the board is refilled and
        // before the tray reads letterCount again.
        LevelConfig.configureLevel();
        fillBoard();

        timerActive = true;
        wordMatched = false;
        wordDone = false;
        wordFound = false;
        needsRedraw = true;

        // foundList is sized to the found-word count when the round starts. drawFoundList fills
        // it from the same vector.
        if (LevelConfig.level == 1)
        {
            foundList = new String[foundWords1.size()];
        }
        else if (LevelConfig.level == 2)
        {
            foundList = new String[foundWords2.size()];
        }
        else if (LevelConfig.level == 3)
        {
            foundList = new String[foundWords3.size()];
        }
        else if (LevelConfig.level == 4)
        {
            foundList = new String[foundWords4.size()];
        }


        // Both tray vectors are emptied together so they stay parallel. A level outside 1 to 4
        // leaves foundList as it was.
        if (!pickedIndices.isEmpty())
        {
            pickedIndices.removeAllElements();
        }

        if (!pickedSprites.isEmpty())
        {
            pickedSprites.removeAllElements();
        }
    }

    /** Fill the board with random indices */
    private void fillBoard()
    {
        // Each cell gets an independent random letter, so letters can repeat and nothing here
        // ensures that a level word can be formed.
        for (int i = 0; i < rows; i++)
        {
            for (int j = 0; j < cols; j++)
            {
                board[i][j] = randomIndex(alphabetSize);
            }
        }

        System.out.println("--------Board Refreshed-------------");
    }

    /** Main painting method */
    protected final void paint(Graphics g)
    {
    	// The game UI is drawn only when the width is 360 or the height is 640. Any other size
    	// shows the portrait message instead. Ad bar bounds and bars are handled after either
    	// branch.
    	if ((getWidth() == 360) || (getHeight() == 640))
    	{
           	{
	            // While visible is false no screen is drawn. showNotify sets it and hideNotify
	            // clears it.
	            if (visible)
	            {
	                if (screen == stateGame)
	                {
                        // The button column sits at the right edge, with pause one score-board
                        // height down and shuffle one height lower. Each icon is centred in its
                        // template.
                        this.buttonX = getWidth() - ImageAssets.pauseShuffleTemplate.getWidth();
                        this.pauseY = ImageAssets.scoreTimeBoard.getHeight();
                        this.shuffleY = (this.pauseY + ImageAssets.scoreTimeBoard.getHeight());
                        this.pauseIconX = (this.buttonX + (ImageAssets.pauseShuffleTemplate.getWidth() / 2)) - (ImageAssets.pauseIcon.getWidth() / 2);
						this.pauseIconY = (this.pauseY + (ImageAssets.pauseShuffleTemplate.getHeight() / 2)) - (ImageAssets.pauseIcon.getHeight() / 2);
                        this.shuffleIconX = (this.buttonX + (ImageAssets.pauseShuffleTemplate.getWidth() / 2)) - (ImageAssets.shuffleIcon.getWidth() / 2);
                        this.shuffleIconY = (this.shuffleY + (ImageAssets.pauseShuffleTemplate.getHeight() / 2)) - (ImageAssets.shuffleIcon.getHeight() / 2);

                        // The background is drawn first so everything else lies on top of it.
                        g.drawImage(ImageAssets.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                         //time and score board
                        g.drawImage(ImageAssets.scoreTimeBoard , 0 , ImageAssets.scoreTimeBoard.getHeight() , 0);
                        g.drawImage(ImageAssets.scoreTimeBoard , 0 , 2*ImageAssets.scoreTimeBoard.getHeight() , 0);
                                                                               
                        // Pause hit test. A touch strictly inside the bounds sets pausePressed for
                        // pointerReleased and draws the selected images. A touch on the edge pixel
                        // misses.
                        if(this.touchX > this.buttonX && this.touchX < this.buttonX + ImageAssets.pauseShuffleTemplate.getWidth() && //pause
                           this.touchY > this.pauseY && this.touchY < this.pauseY + ImageAssets.pauseShuffleTemplate.getHeight())
						{
                            this.pausePressed = true;
                            System.out.println("paused is clilcked");
							g.drawImage(ImageAssets.pauseShuffleTemplateSelected, this.buttonX, this.pauseY, 0);
							g.drawImage(ImageAssets.pauseSelected, this.pauseIconX, this.pauseIconY, 0);
                        }
						else
						{
							g.drawImage(ImageAssets.pauseShuffleTemplate, this.buttonX, this.pauseY, 0);
							g.drawImage(ImageAssets.pauseIcon, this.pauseIconX, this.pauseIconY, 0);
						}
						
						// Shuffle hit test, built the same way against the lower button.
						if(this.touchX > this.buttonX && this.touchX < this.buttonX + ImageAssets.pauseShuffleTemplate.getWidth() &&//shuffle
                           this.touchY > this.shuffleY && this.touchY < this.shuffleY + ImageAssets.pauseShuffleTemplate.getHeight())
						{
                            System.out.println("suffle is clilcked");
                            this.shufflePressed = true;
							g.drawImage(ImageAssets.pauseShuffleTemplateSelected, this.buttonX, this.shuffleY, 0);
							g.drawImage(ImageAssets.shuffleSelected, this.shuffleIconX, this.shuffleIconY, 0);
						}
						else
						{
							g.drawImage(ImageAssets.pauseShuffleTemplate, this.buttonX, this.shuffleY, 0);
							g.drawImage(ImageAssets.shuffleIcon, this.shuffleIconX, this.shuffleIconY, 0);
						}	

						g.setFont(font);
                        g.setColor(255, 255, 255);
                        // Time and score are drawn in the left score boards at the same heights as
                        // the pause and shuffle buttons.
                        g.drawString(String.valueOf(this.timeLeft), ImageAssets.scoreTimeBoard.getWidth()/2 , this.pauseY + this.boardMargin - 2, 0);
                        g.drawString(String.valueOf(this.score), ImageAssets.scoreTimeBoard.getWidth()/2 , this.shuffleY + this.boardMargin - 2, 0);
	                    
	                    // The order matters. drawBoard sets the tile selection, drawTray computes
	                    // rowY and runs the word check, and drawHud uses rowY and advances the
	                    // match or duplicate sequence.
	                    drawBoard(g);
	                    drawTray(g);
	                    drawHud(g);
	                }
	                else if (screen == stateShuffle)
	                {
						drawShuffle(g);
	                }
	                else if (screen == stateMenu) //when menu pressed during game
	                {
	                    pauseMenu.paint(g);
	                }
                    else if (screen == stateConfirm)
	                {
	                     // drawShuffle draws this screen too, choosing its content image from
	                     // screen.
	                     drawShuffle(g);  //again for displaying yes no dialog
	                }
	                
	                else if (screen == stateList)
	                {
	                    System.out.println("Found list screen");
	                     g.drawImage(ImageAssets.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
						
	                    // The heading is centred horizontally and placed vertically from
	                    // pauseMenu.delay plus 20.
	                    g.drawImage(ImageAssets.animalFoundImage, (getWidth() / 2) - (ImageAssets.animalFoundImage.getWidth() / 2), (pauseMenu.delay / 2) - (ImageAssets.animalFoundImage.getHeight() / 2) + 20, 0);
						
	                    listScreen.paint(g);
	                }
	                else if (screen == stateGameOver)
	                {
	                    System.out.println("on game over screen");
	                    g.setColor(0x000000);
	                    g.setFont(font);

	                    this.gap = 40;

	                    // The title sits above the centre line. With a 640 pixel screen and a 100
	                    // pixel title, tmpLevel = 320 - 100 - 80 = 140.
	                    int tmpLevel = (screenHeight / 2) - ImageAssets.gameOverTitle.getHeight() - (2 * this.gap);

	                    this.scoreX = (screenWidth / 2) - font.stringWidth("Score - ") / 2;
	                    this.scoreY = tmpLevel + ImageAssets.gameOverTitle.getHeight() + (this.gap / 2);

	                    this.buttonLeft = getWidth() / 2 - ImageAssets.optionsTemplate.getWidth() / 2;
                        // Restart goes one template height plus two gaps below the score line, and
                        // main menu directly beneath it.
                        this.buttonTop1 = this.scoreY +ImageAssets.optionsTemplate.getHeight() + (2*this.gap); //for restart
                        this.buttonTop2 = this.buttonTop1 + ImageAssets.optionsTemplate.getHeight(); //for main menu

	                    this.restartIconX = (screenWidth / 2) - (ImageAssets.replayButton.getWidth() / 2);
                        this.restartIconY = (this.buttonTop1 + (ImageAssets.optionsTemplate.getHeight() / 2)) - (ImageAssets.replayButton.getHeight() / 2);

	                   	this.menuIconX = (screenWidth / 2) - (ImageAssets.mainMenuButton.getWidth() / 2);
                        this.menuIconY = (this.buttonTop2 + (ImageAssets.optionsTemplate.getHeight() / 2)) - (ImageAssets.mainMenuButton.getHeight() / 2);
		

                      
                        g.drawImage(ImageAssets.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

                        g.drawImage(ImageAssets.gameOverTitle, (screenWidth / 2) - (ImageAssets.gameOverTitle.getWidth() / 2), tmpLevel, 0);
						g.drawString(("Score :" + this.score), scoreX, scoreY, 0);
						
						// Restart and main menu react only when the game-over sound is not in the
						// STARTED state, so neither can be triggered while it plays.
						if(this.touchX > this.buttonLeft && this.touchX < this.buttonLeft + ImageAssets.optionsTemplate.getWidth() &&
                            this.touchY > this.buttonTop1 && this.touchY < this.buttonTop1 + ImageAssets.optionsTemplate.getHeight() && 
                            midlet.sounds.gameOverPlayer.getState() != Player.STARTED)
						{
                            this.restartPressed = true;
                            g.drawImage(ImageAssets.optionsTemplateSelected, this.buttonLeft, this.buttonTop1, 0);
                            g.drawImage(ImageAssets.replayButtonSelected, this.restartIconX, this.restartIconY, 0);

						}else
						{
                            g.drawImage(ImageAssets.optionsTemplate, this.buttonLeft, this.buttonTop1, 0);
                            g.drawImage(ImageAssets.replayButton, this.restartIconX, this.restartIconY, 0);		
						}
						
						if(this.touchX > this.buttonLeft && this.touchX < this.buttonLeft + ImageAssets.optionsTemplate.getWidth() &&
                            this.touchY > this.buttonTop2 && this.touchY < this.buttonTop2 + ImageAssets.optionsTemplate.getHeight()
                            && midlet.sounds.gameOverPlayer.getState() != Player.STARTED)
						{
                            this.menuPressed = true;
                            g.drawImage(ImageAssets.optionsTemplateSelected, this.buttonLeft, this.buttonTop2, 0);
                            g.drawImage(ImageAssets.mainMenuButtonSelected, this.menuIconX, this.menuIconY, 0);

						}else
						{
                            g.drawImage(ImageAssets.optionsTemplate, this.buttonLeft, this.buttonTop2, 0);
                            g.drawImage(ImageAssets.mainMenuButton, this.menuIconX, this.menuIconY, 0);
                		}
	                }
	                else if (screen == stateLevelClear)
	                {
                        System.out.println("-------------Level clr screen--------");
	                    g.setColor(0xffffff);
	                    g.setFont(font);

	                    this.gap = 40;

	                    // The level-clear image is placed so its bottom edge sits on the centre
	                    // line.
	                    int tmpLevel = (screenHeight / 2) - ImageAssets.levelClearTemplate.getHeight();
	                   
                        this.buttonLeft = getWidth() / 2 - ImageAssets.optionsTemplate.getWidth() / 2;
                        // The next-level button goes one button height and one gap below the
                        // image. Main menu follows after another button height plus one and a
                        // quarter gaps.
                        this.buttonTop1 = tmpLevel +  ImageAssets.levelClearTemplate.getHeight() +  ImageAssets.nextLevelButton.getHeight() + this.gap; //for next level
                        this.buttonTop2 = this.buttonTop1 + ImageAssets.nextLevelButton.getHeight() + this.gap + this.gap/4; //for main menu

	                    this.restartIconX = (screenWidth / 2) - (ImageAssets.nextLevelButton.getWidth() / 2);
                        this.restartIconY = (this.buttonTop1 + (ImageAssets.optionsTemplate.getHeight() / 2)) - (ImageAssets.nextLevelButton.getHeight() / 2);

	                    this.menuIconX = (screenWidth / 2) - (ImageAssets.mainMenuButton.getWidth() / 2);
                        this.menuIconY = (this.buttonTop2 + (ImageAssets.optionsTemplate.getHeight() / 2)) - (ImageAssets.mainMenuButton.getHeight() / 2);
						g.setColor(255, 255, 255);
                        g.drawImage(ImageAssets.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
						g.drawImage(ImageAssets.levelClearTemplate, (screenWidth / 2) - (ImageAssets.levelClearTemplate.getWidth() / 2), tmpLevel, 0);
						
						// Level 5 is reached only by clearing level 4. On it the next-level button
						// is neither drawn nor hit-tested, so only main menu responds.
						if(LevelConfig.level != 5)
						{
							if(this.touchX > this.buttonLeft && this.touchX < this.buttonLeft + ImageAssets.optionsTemplate.getWidth() &&
								this.touchY > this.buttonTop1 && this.touchY < this.buttonTop1 + ImageAssets.optionsTemplate.getHeight())
							{
								this.levelPressed = true;
								g.drawImage(ImageAssets.optionsTemplateSelected, this.buttonLeft, this.buttonTop1, 0);
								g.drawImage(ImageAssets.nextLevelButtonSelected, this.restartIconX, this.restartIconY, 0);

							}else
							{
								g.drawImage(ImageAssets.optionsTemplate, this.buttonLeft, this.buttonTop1, 0);
								g.drawImage(ImageAssets.nextLevelButton, this.restartIconX, this.restartIconY, 0);		
							}
						}
						
						
						if(this.touchX > this.buttonLeft && this.touchX < this.buttonLeft + ImageAssets.optionsTemplate.getWidth() &&
							this.touchY > this.buttonTop2 && this.touchY < this.buttonTop2 + ImageAssets.optionsTemplate.getHeight())
						{
							this.menuPressed = true;
							g.drawImage(ImageAssets.optionsTemplateSelected, this.buttonLeft, this.buttonTop2, 0);
							g.drawImage(ImageAssets.mainMenuButtonSelected, this.menuIconX, this.menuIconY, 0);

						}else
						{
							g.drawImage(ImageAssets.optionsTemplate, this.buttonLeft, this.buttonTop2, 0);
							g.drawImage(ImageAssets.mainMenuButton, this.menuIconX, this.menuIconY, 0);		
						}
						if (LevelConfig.level == 5)
						{
							// Stops the timer on each paint of the final level-clear screen, so no
							// further ticks arrive.
							stopTimer();
							System.out.println("----------STOP TIMER---------");
							System.out.println("Game Win in paint");
						}
	                }
            	}
            }
		}
    	else
    	{
    		// Only portrait layouts are supported
    		g.setColor(0);
    		g.fillRect(0, 0, getWidth(), getHeight());
    		g.setColor(255, 255, 255);
    		Font messageFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    		g.setFont(messageFont);
    		g.drawString("Landscape view ", getWidth() / 2 - messageFont.stringWidth("Landscape view ") / 2, getHeight() / 2 - 40, Graphics.TOP | Graphics.LEFT);
    		g.drawString(" is not supported.", getWidth() / 2 - messageFont.stringWidth(" is not supported.") / 2, getHeight() / 2 - 20, Graphics.TOP | Graphics.LEFT);
    		g.drawString("Please switch back", getWidth() / 2 - messageFont.stringWidth("Please switch back") / 2, getHeight() / 2 + 20, Graphics.TOP | Graphics.LEFT);
    		g.drawString("to Portrait view.", getWidth() / 2 - messageFont.stringWidth("to Portrait view.") / 2, getHeight() / 2 + 40, Graphics.TOP | Graphics.LEFT);
    	}
    	// barTop and barBottom are updated per screen only while ads are enabled. Otherwise the
    	// previous values are passed on below.
    	if(DeviceUtil.isAdEnabled())
    	{
	    	if(screen == stateGame)
			{
				barTop = 0;
				// On the play screen the bottom band lies 100 pixels below the screen.
				barBottom = screenHeight + 100;
			}
			else if(screen == stateShuffle || screen == stateConfirm)
			{
				barTop = screenHeight / 2 + 50;
				barBottom = screenHeight - 90;
			}
			else if(screen == stateMenu)
			{
				barTop = 125;
				barBottom = screenHeight - 80;
			}
			else if(screen == stateList)
			{
				barTop = 0;
				barBottom = screenHeight - 2;
			}
			else if (screen == stateGameOver)
			{
				barTop = screenHeight / 2 + 10;
				barBottom = screenHeight - 60;
			}
            else if (screen == stateLevelClear)
            {
                barTop = 0;
                barBottom = screenHeight - 2;
            }
    	}
    	
		// The bounds are passed on every paint. A bar reported taller than 40 is reset with a
		// height of 40 before drawing.
		DeviceUtil.setAdBounds(screenWidth, screenHeight, barTop, barBottom);
		if(DeviceUtil.getTopBarHeight() > 40)
		{
			DeviceUtil.resetTopBar(DeviceUtil.getTopBarDefault(), 40);
		}	
		if(DeviceUtil.getBottomBarHeight() > 40)
		{
			DeviceUtil.resetBottomBar(DeviceUtil.getBottomBarDefault(), 40);
		}	
		// The play screen draws only the top bar. Every other screen draws both bars.
		if(screen == stateGame)
    	{
	    	DeviceUtil.drawTopBar(g);
    	}
		else
		{
	    	DeviceUtil.drawTopBar(g);
	    	DeviceUtil.drawBottomBar(g);
		}	
	}
	
	
    /**
     * Draws the yes/no dialog for both stateShuffle and stateConfirm. The board image and button
     * row are shared, and only the centred content image differs. Touches inside the yes or no
     * button set leftPressed or rightPressed for pointerReleased.
     */
    private void drawShuffle(Graphics g)
    {
        System.out.println("---------SHUFFLE SCREEN---------");

        this.titleX = getWidth()/2 - ImageAssets.shortlistBoard.getWidth()/2;
        // The board is centred and then lifted by an eighth of the screen height.
        this.titleY = (getHeight()/2 - ImageAssets.shortlistBoard.getHeight()/2) - getHeight()/8;

        // The content image is centred on the board. Any other screen value keeps the previous
        // content position.
        if (this.screen == this.stateShuffle)
        {
            this.shuffleTitleX = this.titleX + ImageAssets.shortlistBoard.getWidth()/2 - ImageAssets.shuffleContent.getWidth()/2;
            this.shuffleTitleY = this.titleY + ImageAssets.shortlistBoard.getHeight()/2 - ImageAssets.shuffleContent.getHeight()/2;
        }
        else if (this.screen == this.stateConfirm)
        {
            this.shuffleTitleX = this.titleX + ImageAssets.shortlistBoard.getWidth()/2 - ImageAssets.playingWellImage.getWidth()/2;
            this.shuffleTitleY = this.titleY + ImageAssets.shortlistBoard.getHeight()/2 - ImageAssets.playingWellImage.getHeight()/2;
        }

        // The yes and no buttons are centred on the quarter and three-quarter lines of the width.
        this.leftButtonX = getWidth()/4 - ImageAssets.yesNoTemplate.getWidth()/2;
        this.rightButtonX = getWidth() - (getWidth()/4) - ImageAssets.yesNoTemplate.getWidth()/2;
        // With a 640 pixel screen and a 50 pixel template, the row top is 320 + 100 + 25 - 30 =
        // 415.
        this.buttonRowY = (getHeight()/2 + (2 * ImageAssets.yesNoTemplate.getHeight()) + ImageAssets.yesNoTemplate.getHeight() / 2) - 30;

        g.drawImage(ImageAssets.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

        g.drawImage(ImageAssets.shortlistBoard, this.titleX, this.titleY, 0);

        if (this.screen == this.stateShuffle)
        {
            g.drawImage(ImageAssets.shuffleContent, this.shuffleTitleX, this.shuffleTitleY, 0);
        }
        else if (this.screen == this.stateConfirm)
        {
            g.drawImage(ImageAssets.playingWellImage, this.shuffleTitleX, this.shuffleTitleY, 0);
        }
        
        if(this.touchX > this.leftButtonX && this.touchX < this.leftButtonX + ImageAssets.yesNoTemplate.getWidth() &&
                this.touchY > this.buttonRowY && this.touchY < this.buttonRowY + ImageAssets.yesNoTemplate.getHeight())
        {
            this.leftPressed = true;

            g.drawImage(ImageAssets.yesNoTemplateSelected, this.leftButtonX, this.buttonRowY, 0);

            g.drawImage(ImageAssets.yesButtonSelected,
                    this.leftButtonX + ImageAssets.yesNoTemplate.getWidth() / 2 - ImageAssets.yesButtonSelected.getWidth() / 2,
                    this.buttonRowY + ImageAssets.yesNoTemplate.getHeight() / 2 - ImageAssets.yesButtonSelected.getHeight() / 2, 0);
        }
        else
        {
            g.drawImage(ImageAssets.yesNoTemplate, this.leftButtonX, this.buttonRowY, 0);
            
            g.drawImage(ImageAssets.yesButton,
                this.leftButtonX + ImageAssets.yesNoTemplate.getWidth() / 2 - ImageAssets.yesButtonSelected.getWidth() / 2,
                this.buttonRowY + ImageAssets.yesNoTemplate.getHeight() / 2 - ImageAssets.yesButtonSelected.getHeight() / 2, 0);
        }

        if(this.touchX > this.rightButtonX && this.touchX < this.rightButtonX + ImageAssets.yesNoTemplate.getWidth() &&
                this.touchY > this.buttonRowY && this.touchY < this.buttonRowY + ImageAssets.yesNoTemplate.getHeight())
        {
            this.rightPressed = true;

            g.drawImage(ImageAssets.yesNoTemplateSelected, this.rightButtonX, this.buttonRowY, 0);

            g.drawImage(ImageAssets.noButtonSelected,
                this.rightButtonX + ImageAssets.yesNoTemplate.getWidth() / 2 - ImageAssets.noButtonSelected.getWidth() / 2,
                this.buttonRowY + ImageAssets.yesNoTemplate.getHeight() / 2 - ImageAssets.noButtonSelected.getHeight() / 2, 0);

        }
        else
        {
            g.drawImage(ImageAssets.yesNoTemplate, this.rightButtonX, this.buttonRowY, 0);

            g.drawImage(ImageAssets.noButton,
                this.rightButtonX + ImageAssets.yesNoTemplate.getWidth() / 2 - ImageAssets.noButton.getWidth() / 2,
                this.buttonRowY + ImageAssets.yesNoTemplate.getHeight() / 2 - ImageAssets.noButton.getHeight() / 2, 0);

        }
    }

    /** Draw grid board */
    private void drawBoard(Graphics g)
    {
        // The grid starts at the left edge, 1.5 cell heights above the centre line.
        this.tileX = 0;
        this.tileY = (screenHeight / 2) - ImageAssets.cell.getHeight() - ImageAssets.cell.getHeight()/2;

        for (int i = 0; i < rows; i++)
        {
            for (int j = 0; j < cols; j++)
            {
            	
            	g.drawImage(ImageAssets.cell , this.tileX , this.tileY ,0);
            	
                // A tile can be hit only while fewer than letterCount tiles are used, so a full
                // tray stops tile selection. On a hit the tile's letter and cell are kept for
                // pointerReleased and the highlighted sprite is drawn.
                if (tilesUsed < LevelConfig.letterCount && this.touchX > this.tileX && this.touchX < this.tileX + ImageAssets.cell.getWidth() &&
                    this.touchY > this.tileY && this.touchY < this.tileY + ImageAssets.cell.getHeight())
                {

                    this.selectedTile = board[i][j];

                    this.selectedCell[0] = i;
                    this.selectedCell[1] = j;
                    this.tilePressed = true;
                    selectedSprite.setFrame(board[i][j]);
                    // The sprite is centred in the cell as cell centre minus half the frame width.
                    // A cell at x 65 that is 55 wide, with a 40 pixel frame, gives 65 + 27 - 20 =
                    // 72.
                    selectedSprite.setRefPixelPosition((this.tileX + ImageAssets.cell.getWidth() / 2) - (ImageAssets.whiteAlphabetSprite.getWidth() / alphabetSize) / 2,
                    (this.tileY + ImageAssets.cell.getHeight() / 2) - (tileSprite.getHeight() / 2));
                    selectedSprite.paint(g);
                }
                else
                {
                    tileSprite.setFrame(board[i][j]);
                    tileSprite.setRefPixelPosition((this.tileX + ImageAssets.cell.getWidth() / 2) - (ImageAssets.whiteAlphabetSprite.getWidth() / alphabetSize) / 2,
                    (this.tileY + ImageAssets.cell.getHeight() / 2) - (tileSprite.getHeight() / 2));
                    tileSprite.paint(g);
                }
                
                // Columns step by the cell width plus tileGap, and rows step by the cell height
                // plus tileGap plus 10.
                this.tileX += ImageAssets.cell.getWidth() + tileGap; // step to the next cell
            } 
            this.tileX = 0;
            this.tileY += ImageAssets.cell.getHeight() + tileGap + 10; // the gap between the boxes in y direction
        }
    }

    /** Draw the selected tray */
    private void drawTray(Graphics g)
    {
        this.rowStart = 0;

        // The tray sits above the sound-off image and bottomMargin. With a 640 pixel screen, 60
        // pixel cells and a 50 pixel image, rowY = 640 - 60 - 50 - 20 = 510.
        this.rowY = getHeight() - ImageAssets.shortlistCell.getHeight() - ImageAssets.soundOffButton.getHeight() - bottomMargin;

        // Draws letterCount empty cells from x 0, however many letters are picked.
        for (int i = 0; i < LevelConfig.letterCount; i++)
        {
            if (ImageAssets.shortlistCell != null)
            {
                g.drawImage(ImageAssets.shortlistCell, i * ImageAssets.shortlistCell.getWidth(), rowY, 0);
            }
        }
                
            // A press anywhere on the tray maps to the cell under it and clears swapReady until
            // the drag test below.
            if ((this.touchX > 0 && this.touchX < LevelConfig.letterCount * ImageAssets.shortlistCell.getWidth() && this.touchY > rowY &&
            this.touchY < rowY + ImageAssets.shortlistCell.getHeight()))
            {
               this.hitIndex = this.touchX / ImageAssets.shortlistCell.getWidth();
            this.swapReady = false;
            }else
            {
                this.hitIndex = -1;
            }
            
            // The drag point maps to a second cell. swapReady needs both cells inside the tray.
            if (this.dragX > 0 && this.dragX < LevelConfig.letterCount * ImageAssets.shortlistCell.getWidth() &&
                this.dragY > rowY && this.dragY < rowY + ImageAssets.shortlistCell.getHeight())
            {
                this.hitIndex2 = this.dragX / ImageAssets.shortlistCell.getWidth();

                if (this.hitIndex < LevelConfig.letterCount && this.hitIndex >= 0 &&
                    this.hitIndex2 < LevelConfig.letterCount && this.hitIndex2 >= 0)
                {
                    this.swapReady = true;
                }

                // hitIndex2 is below letterCount whenever it was computed inside the tray bounds,
                // so this marks a release as a tray action.
                if (this.hitIndex2 < LevelConfig.letterCount)
                {
                    this.dragSelected = true;
                }
                else
                {
                    this.dragSelected = false;
                }

            }
            else
            {
                this.swapReady = false;
                this.hitIndex2 = -1;
            }
                        
            // Runs the word check once per full tray. It needs letterCount letters, no accepted
            // word pending, the needsRedraw gate open and no duplicate pending.
            if (pickedIndices.size() == LevelConfig.letterCount && !wordDone && needsRedraw && !wordFound)
            {
                needsRedraw = false;
                this.currentWord = "";
                System.out.println("-----------------WORD CHECKED-----------------/" + ++checkCount);

                for (int i = 0; i < pickedIndices.size(); i++)
                {
                    // Each tray entry is a letter index string. For example, "2", "0", "19" build
                    // "CAT".
                    this.currentWord = this.currentWord + letters.elementAt(Integer.parseInt(pickedIndices.elementAt(i).toString())).toString();
                }

                // The word is compared with the current level's found vector. An empty vector
                // leaves wordFound as it was, and startGame and the duplicate reset keep it false.
                if (LevelConfig.level == 1)
                {
                    for (int i = 0; i < this.foundWords1.size(); i++)
                    {
                        if (this.foundWords1.elementAt(i).equals(this.currentWord))
                        {
                           this.wordFound = true;
                           break;
                        }
                        else
                        {
                           this.wordFound = false;
                        }
                    }
                }
                else if (LevelConfig.level == 2)
                {
                    for (int i = 0; i < this.foundWords2.size(); i++)
                    {
                        if (this.foundWords2.elementAt(i).equals(this.currentWord))
                        {
                            this.wordFound = true;
                            break;
                        }
                        else
                        {
                            this.wordFound = false;
                        }
                    }
                }
                else if (LevelConfig.level == 3)
                {
                    for (int i = 0; i < this.foundWords3.size(); i++)
                    {
                        if(this.foundWords3.elementAt(i).equals(this.currentWord))
                        {
                           this.wordFound = true;
                           break;
                        }
                        else
                        {
                           this.wordFound = false;
                        }
                    }
                }
                else if (LevelConfig.level == 4)
                {
                    for (int i = 0; i < this.foundWords4.size(); i++)
                    {
                        if (this.foundWords4.elementAt(i).equals(this.currentWord))
                        {
                           this.wordFound = true;
                           break;
                        }
                        else
                        {
                           this.wordFound = false;
                        }
                    }
                }

                // A word not found before is looked up case-insensitively in levelWordList. A
                // match counts only while time remains, and then the countdown stops and drawHud
                // scores it. With no match the tray stays full until the player removes a letter.
                if (!this.wordFound)
                {
                    for (int i = 0; i < levelWordList.size(); i++)
                    {
                        if (this.currentWord.equalsIgnoreCase( this.levelWordList.elementAt(i).toString()))
                        {
                            if(this.timeLeft > 0)
                            {
                                midlet.sounds.play('C');
                                this.wordMatched = true;
                                this.wordDone = true;
                                timerActive = false;
                            }
                            break;
                        }
                        else
                        {
                           this.wordDone = false;
                           this.wordMatched = false;
                        }
                    }
                }
                else
                {
                    // A repeated word stops the countdown. drawHud clears the tray three paints
                    // later.
                    System.out.println("DUPLICATE STRING");
                    timerActive = false;					
                }

            }

            // Tray letters are drawn in order. While a full tray waits unresolved they use the
            // highlighted sheet, and otherwise the plain one.
            for (int i = 0; i < pickedIndices.size(); i++)
            {
                tileSprite.setFrame(Integer.parseInt(pickedIndices.elementAt(i).toString()));
                tileSprite.setRefPixelPosition((i * ImageAssets.shortlistCell.getWidth() + ImageAssets.shortlistCell.getWidth() / 2) - (ImageAssets.whiteAlphabetSprite.getWidth() / alphabetSize) / 2,
                rowY + ImageAssets.shortlistCell.getHeight()/2 - ImageAssets.alphabetSprite.getHeight()/2);

                selectedSprite.setFrame(Integer.parseInt(pickedSprites.elementAt(i).toString()));
                selectedSprite.setRefPixelPosition((i * ImageAssets.shortlistCell.getWidth() + ImageAssets.shortlistCell.getWidth() / 2) - (ImageAssets.whiteAlphabetSprite.getWidth() / alphabetSize) / 2,
                rowY + ImageAssets.shortlistCell.getHeight()/2 - ImageAssets.alphabetSprite.getHeight()/2);

                if(!wordDone && pickedIndices.size() == LevelConfig.letterCount)
                {
                    selectedSprite.paint(g);		
                }else
                {
                    tileSprite.paint(g);
                }
            }
    }

    /** Draw the bottom bar, word result feedback and the found word list */
    private void drawHud(Graphics g)
    {
        // The bottom bar sits on the screen's bottom edge, and its top is the baseline for the
        // found-word strip.
        this.trayX = boardMargin;
        this.trayY = getHeight() - ImageAssets.soundOffButton.getHeight();

        this.trayIconX = getWidth()/2-ImageAssets.soundButton.getWidth()/2;
        // The result icons sit at rowY, so this relies on drawTray having run earlier in the same
        // paint.
        this.trayIconY = (this.rowY) - 3;

        if (ImageAssets.soundOffButton != null)
        {
            g.drawImage(ImageAssets.soundOffButton, this.trayX, this.trayY, 0);
        }

        // Each paint while wordFound is set raises wordTicks and locks input. On the third paint
        // the repeat icon is shown, and the tray, tile count and flags are reset so the player can
        // try again with the same board and remaining time.
        if (ImageAssets.soundButton != null && wordFound)
        {
            this.wordTicks++;
            this.inputLocked = true;

            if (this.wordTicks == 3)
            {
                g.drawImage(ImageAssets.soundButton, this.trayIconX, this.trayIconY, 0);
                g.drawImage(ImageAssets.repeatIcon, getWidth()/2 - ImageAssets.repeatIcon.getWidth()/2, (this.rowY + ImageAssets.repeatIcon.getHeight()/2) - 3, 0);

                pickedIndices.removeAllElements();
                pickedSprites.removeAllElements();

                this.wordFound = false;
                timerActive = true;
                this.tilesUsed = 0;
                this.wordTicks = 0;
                this.inputLocked = false;
                this.needsRedraw = true;
               
                try
                {
                    System.gc();
                }
                catch (Exception e)
                {
                    System.out.println("EXCP IN RUNNING GARBAGE COLLECTOR");
                }

            }
        }

        // Match sequence. Input is locked from the first paint, the second paint adds scoreStep,
        // and the third records the word and starts a new round. startGame clears inputLocked
        // again.
        if (this.wordMatched)
        {
            this.clearTicks++;
            this.inputLocked = true;

            if (this.clearTicks == 2)
            {
                this.score += scoreStep;
            }
            else if (this.clearTicks == 3)
            {
                g.drawImage(ImageAssets.soundButton, this.trayIconX, this.trayIconY, 0);
                g.drawImage(ImageAssets.doneIcon, getWidth()/2 - ImageAssets.doneIcon.getWidth()/2, this.rowY + ImageAssets.doneIcon.getHeight()/2, 0);

                // Each level branch adds the word to its own vector, saves it and its count
                // through midlet.progress, and then tests the unlock and clear thresholds against
                // the new count.
                if(LevelConfig.level == 1)
                {
                    foundWords1.addElement(this.currentWord);

                    midlet.progress.saveFoundList1(this.currentWord);

                    // foundCount is this level's found-word total. Reaching unlockCount unlocks
                    // the next level. Reaching clearsRequired advances the level and shows the
                    // level-clear screen.
                    LevelConfig.foundCount = foundWords1.size();
                    midlet.progress.saveSubLevel1(foundWords1.size());
                    // One more sub-level than words found is opened. With 3 words found, 4 are
                    // open.
                    midlet.openSubLevels = foundWords1.size() + 1;

                    System.out.println("NO_OF_SUBLEVEL=" + LevelConfig.clearsRequired);

                    // The thresholds are tested for equality, so each one fires only at the moment
                    // the count reaches it.
                    if(LevelConfig.foundCount == LevelConfig.unlockCount)
                    {
                        midlet.mainMenu.level2Unlocked = true;

                        System.out.println("Next Level Unlock");
                    }
                    else if(LevelConfig.foundCount == LevelConfig.clearsRequired)
                    {
                        // Clearing a level raises LevelConfig.level before startGame below, so the
                        // new round is already set up for the next level when the level-clear
                        // screen appears.
                        if(LevelConfig.level > 0 && LevelConfig.level < 5)
                        {
                            System.out.println("Next Level Cleared" );
                            LevelConfig.level++;

                            screen = stateLevelClear;
                        }
                    }
                }
                else if(LevelConfig.level == 2)
                {
                    foundWords2.addElement(this.currentWord);
                    midlet.progress.saveFoundList2(this.currentWord);

                    LevelConfig.foundCount = (foundWords2.size());

                    midlet.progress.saveSubLevel2(foundWords2.size());
                    midlet.openSubLevels = foundWords2.size() + 1;

                    System.out.println("NO_OF_SUBLEVEL=" + LevelConfig.clearsRequired);

                    if(LevelConfig.foundCount == LevelConfig.unlockCount)
                    {
                        midlet.mainMenu.level3Unlocked = true;
                        System.out.println("Next Level Unlock");
                    }
                    else if(LevelConfig.foundCount == LevelConfig.clearsRequired)
                    {
                        if(LevelConfig.level > 0 && LevelConfig.level < 5)
                        {
                            System.out.println("Next Level Cleared" );
                            LevelConfig.level++;

                            screen = stateLevelClear;
                        }
                    }
                }
                else if(LevelConfig.level == 3)
                {
                    foundWords3.addElement(this.currentWord);
                    midlet.progress.saveFoundList3(this.currentWord);

                    LevelConfig.foundCount = foundWords3.size();
                    midlet.progress.saveSubLevel3(foundWords3.size());
                    midlet.openSubLevels = foundWords3.size() + 1;

                    System.out.println("NO_OF_SUBLEVEL="+ LevelConfig.clearsRequired);
                    if(LevelConfig.foundCount == LevelConfig.unlockCount)
                    {
                        midlet.mainMenu.level4Unlocked = true;
                        System.out.println("Next Level Unlock");
                    }
                    else if(LevelConfig.foundCount == LevelConfig.clearsRequired)
                    {
                        if(LevelConfig.level > 0 && LevelConfig.level < 5)
                        {
                            System.out.println("Next Level Cleared");

                            LevelConfig.level++;

                            screen = stateLevelClear;
                        }
                    }
                }
                else if(LevelConfig.level == 4)
                {
                    foundWords4.addElement(this.currentWord);
                    midlet.progress.saveFoundList4(this.currentWord);

                    LevelConfig.foundCount = foundWords4.size();
                    midlet.progress.saveSubLevel4(foundWords4.size());
                    midlet.openSubLevels = foundWords4.size() + 1;

                    System.out.println("NO_OF_SUBLEVEL=" + LevelConfig.clearsRequired);

                    // Level 4 has no next level to unlock. Clearing it moves the level to 5, which
                    // the level-clear screen treats as the end of the game.
                    if(LevelConfig.foundCount == LevelConfig.clearsRequired)
                    {
                        if(LevelConfig.level > 0 && LevelConfig.level < 5)
                        {
                             LevelConfig.level++;
                             System.out.println("Won the Game-------Game Over Screen");

                             screen = stateLevelClear;
                        }
                    }
                }

                // Vibrates for 500 ms on each accepted word when vibration is on in the menu
                // settings.
                if(MenuCanvas.vibrationEnabled)
                {
                    midlet.display.vibrate(500);	
                }

                // startGame refills the board, resets the time to 30 and re-sizes foundList for
                // the current level, which may just have advanced.
                startGame(); 

                try
                {
                    System.gc();
                    System.out.println("Garbage Collector Run");
                }
                catch (Exception e)
                {
                    System.out.println("Exception in garbage collector running");
                }
            }
        }

        g.setFont(font);
        g.setColor(0, 0, 0);

        // The found strip is drawn only once foundWords1 holds a word, whatever level is current.
        if (!foundWords1.isEmpty())
        {
            drawFoundList(g);
        }
    }

    /** Draw the words found so far, newest first, until the line is full */
    private void drawFoundList(Graphics g)
    {
        // Builds foundList from the current level's vector, then writes it along the bottom bar
        // starting just inside boardMargin.
        this.listX = boardMargin + 5;

        // The copy needs foundList to be at least as long as the vector. startGame re-sizes it
        // after every accepted word.
        if (LevelConfig.level == 1)
        {
            for(int i = 0; i < foundWords1.size(); i++)
            {
                foundList[i] = foundWords1.elementAt(i).toString();
            }
        }
        else if (LevelConfig.level == 2)
        {
            for(int i = 0; i < foundWords2.size(); i++)
            {
                foundList[i] = foundWords2.elementAt(i).toString();
            }
        }
        else if (LevelConfig.level == 3)
        {
            for(int i = 0; i < foundWords3.size(); i++)
            {
                foundList[i] = foundWords3.elementAt(i).toString();
            }
        }
        else if (LevelConfig.level == 4)
        {
            for(int i = 0; i < foundWords4.size(); i++)
            {
                foundList[i] = foundWords4.elementAt(i).toString();
            }
        }

        // Words are drawn newest first along the bottom line until the next one would pass the
        // right edge. foundList must be at least as long as the level's list.
        for(int i = foundList.length - 1; i >= 0 && listX < screenWidth - font.stringWidth(foundList[i]); i--)
        {
            // For the words CAT and DOG, "DOG | " is drawn at x 25 and "CAT | " right after it,
            // with each step adding the drawn width.
            g.drawString(foundList[i] + " | ", listX, trayY, 0);
            listX += font.stringWidth(foundList[i] + " | ");
        }
    }

    /** Random index generator */
    private int randomIndex(int max)
    {
        // nextInt returns 0 to max - 1, so with alphabetSize it gives a valid letter and frame
        // index.
        return random.nextInt(max);
    }

    /** Swap two elements in a Vector */
    private static void swapElements(Vector vector, int i, int j)
    {
        System.out.println("--------SWAP\t Opration on vector--IN SWAP FUNCTION------------");
        // Element i is held aside so both positions can be overwritten. Equal indices leave the
        // vector unchanged, and an out-of-range index throws, which the caller catches.
        Object obj = vector.elementAt(i);
        vector.setElementAt(vector.elementAt(j), i);
        vector.setElementAt(obj, j);
    }

    /** Pointer handling */
    protected final void pointerDragged(int x, int y)
    {
        // Ignored while inputLocked. On the play screen it only records the drag point, which
        // drawTray turns into hitIndex2 on the repaint.
        if(!inputLocked)
        {
            if(screen == stateGame)
            {
                this.dragX = x;
                this.dragY = y;
            }
            else if(screen == stateList)
            {
            	listScreen.pointerDragged(x, y);
            }
            repaint();
        }

    }

    /** Pointer handling */
	protected final void pointerPressed(int x, int y)
    {
        System.out.println("(" + x + "," + y + ")");

        // The press point is stored before the lock check so the ad bar click still works while a
        // word result is showing.
        this.pressX = x;
        this.pressY = y;
        
		if(DeviceUtil.isAdEnabled())
		{
			// The top band runs from barTop down through the bar height plus barMargin. The bottom
			// band rises from barBottom by the same amount. A press elsewhere clears both pressed
			// marks.
			if (x > 0 && x < getWidth() && y > barTop && y < (barTop + DeviceUtil.getTopBarHeight() + barMargin))
			{
                if (DeviceUtil.isAdEnabled())
                {
                    DeviceUtil.setTopPressed(true);	
                }
			}
			else if (x > 0 && x < getWidth() && y > (barBottom - DeviceUtil.getBottomBarHeight() - barMargin) && y < barBottom)// bottom
			{
				if(DeviceUtil.isAdEnabled())
				{
					DeviceUtil.setBottomPressed(true);	
				}
			}
			else
			{
				DeviceUtil.setTopPressed(false);
				DeviceUtil.setBottomPressed(false);
			}
		}
		// While a word result is showing, presses are not recorded, so tiles and buttons cannot be
		// hit.
		if(!inputLocked)
		{
			if(screen != this.stateGame)
			{
				if(screen == this.stateMenu)
				{
					pauseMenu.pointerPressed(x, y);
				}
				else if(screen == this.stateList)
				{
					listScreen.setPointer(x, y);
				}
				else if(screen == this.stateGameOver
                    || screen == stateLevelClear
                    || screen == this.stateConfirm
                    || screen == this.stateShuffle)
				{
					// On the dialog, game-over and level-clear screens the press only records the
					// point, and paint decides which button it falls in.
					this.touchX = x;
					this.touchY = y;
				}
			}
			else
			{
				this.touchX = x;
				this.touchY = y;
			}
			
			// The repaint runs the hit tests that set the pressed flags read by the next release.
			repaint();	
		}
	}
	

    /** Pointer handling */
    protected final void pointerReleased(int x, int y)
    {
        // The ad click is decided from the press point, not the release point, and both pressed
        // marks are cleared afterwards.
        if(DeviceUtil.isAdEnabled())
        {
            if (this.pressX > 0 && this.pressX < getWidth() && this.pressY > barTop &&
                this.pressY < (barTop + DeviceUtil.getTopBarHeight() + barMargin))
            {
                if(DeviceUtil.isAdEnabled())
                {
                    DeviceUtil.onTopClick();	
                }
                DeviceUtil.setTopPressed(false);
                DeviceUtil.setBottomPressed(false);
            }
            else if (this.pressX > 0 && this.pressX < getWidth() && this.pressY > (barBottom - DeviceUtil.getBottomBarHeight() - barMargin) && this.pressY < barBottom)// bottom
            {
                if(DeviceUtil.isAdEnabled())
                {
                    DeviceUtil.onBottomClick();	
                }
                DeviceUtil.setTopPressed(false);
                DeviceUtil.setBottomPressed(false);
            }
            else
            {
                DeviceUtil.setTopPressed(false);
                DeviceUtil.setBottomPressed(false);
            }
        }

        
        if(!inputLocked)
        {	
            if(screen == stateGame)
            {
                // Only one action is taken per release, in this order: pause, shuffle, tile, then
                // tray.
                if(this.pausePressed)
                {
                    midlet.sounds.play('T');
                    this.pausePressed = false;
                    screen = this.stateMenu;
                    stopTimer();
                }
                else if(this.shufflePressed)
                {
                    midlet.sounds.play('T');
                    this.shufflePressed = false;
                    // The first shuffle while freeShuffle is set opens the confirm dialog and
                    // pauses the timer.
                    if(freeShuffle){
                        freeShuffle = false;
                        screen = this.stateShuffle;
                        stopTimer();
                    }
                    else {
						// Later shuffles refill the board at once and take shuffleCost only if the
						// score covers it. With 3 points the refill costs nothing.
						fillBoard();
						if(score >= shuffleCost)
						{
							score -= shuffleCost;
						}
					}
                }
                else if(this.tilePressed)
                {
                   // A tile release replaces the used cell with a new random letter and adds the
                   // captured letter to the tray, as long as the tray has room.
                   this.tilePressed = false;

                   if (tilesUsed < LevelConfig.letterCount)
                   {
                      tilesUsed++;

                      board[this.selectedCell[0]][this.selectedCell[1]] = randomIndex(alphabetSize);
                      midlet.sounds.play('T'); 
                      
                   }

                   // selectedTile was read in paint before the cell was replaced, so the tray gets
                   // the old letter, not the new one.
                   if(pickedIndices.size() < LevelConfig.letterCount)
                   {
                       pickedIndices.addElement(String.valueOf(this.selectedTile));
                       pickedSprites.addElement(String.valueOf(this.selectedTile));
                   }
                }
                else if (this.dragSelected || this.hitIndex >= 0)
                {
                    // Tray release. It opens the word check again, then swaps the letters when a
                    // drag went from one picked letter to another, and otherwise removes the
                    // pressed letter.
                    this.dragSelected = false;
                    this.needsRedraw = true;

                    System.out.println("selected index 1 on shortlisted board is /" + this.hitIndex);
                    System.out.println("selected index 2  on shortlisted board is /" + this.hitIndex2);

                    // Both cells must be inside the picked letters. A drag onto an empty cell does
                    // not swap.
                    if (pickedIndices.size() > 0 && this.hitIndex < pickedIndices.size() && this.hitIndex2 < pickedIndices.size() && this.swapReady)
                    {
						
						System.out.println(">>seleectedd element sii is>>>/" + letterChars[Integer.parseInt(
                        pickedIndices.elementAt(this.hitIndex).toString())]);

                        System.out.println(">>replaced by sii is>>>/" + letterChars[Integer.parseInt(
                        pickedIndices.elementAt(this.hitIndex2).toString())]);
						
                        try
                        {	
                            // Both vectors are swapped at the same indices to keep them parallel.
                            swapElements(pickedIndices, this.hitIndex, this.hitIndex2);
                            swapElements(pickedSprites, this.hitIndex, this.hitIndex2);

                            try
                            {
                                System.gc();
                            }
                            catch (Exception e)
                            {
                                System.out.println("EXCP IN RUNNING GARBAGE COLLECTOR");
                            }

                        }
                        catch (Exception e)
                        {
                            System.out.println("------EXCEPTION IN SWAPPING -----------");
                        }

                    }
                    else if(!this.swapReady)
                    {
                        System.out.println("-----ELSE PART-------");

                        // A press on a tray cell with no drag onto the tray removes that letter
                        // and frees one tile. A press on an empty cell beyond the list throws, and
                        // the exception is caught and logged, and no tile is freed.
                        if (!pickedIndices.isEmpty() && pickedIndices.size() <= LevelConfig.letterCount && this.hitIndex2 < 0 && this.hitIndex >= 0 && this.hitIndex < LevelConfig.letterCount)// for shortlist removing letter
                        {
                            try
                            {
                                pickedIndices.removeElementAt(this.hitIndex);
                                pickedSprites.removeElementAt(this.hitIndex);
                                tilesUsed--;

                                System.out.println("--------Delete Opration on vector--------------");
                            }
                            catch (Exception e)
                            {
                                System.out.println("------EXCEPTION IN Removing element Pointer Pressed -----------");
                            }
                        }
                    }	
                }
            }
            else if(screen == stateMenu)
            {
                pauseMenu.pointerReleased(x, y);
            }
            else if(screen == stateList)
            {
                // Back from the found-word list returns to the pause menu.
                listScreen.resetPointer();
                if(listScreen.backPressed)
                {
                    listScreen.backPressed = false;
                    screen = stateMenu;
                }
            }
            else if(screen == stateGameOver)
            {
                // With ads enabled, restart goes through DeviceUtil.showExitDialog with the splash
                // listener. Otherwise the round restarts here.
                if(this.restartPressed)
                {
                    this.restartPressed = false;

                    if(DeviceUtil.isAdEnabled())
                    {
                        DeviceUtil.showExitDialog(this.splashListener);
                    }
                    else
                    {
                        resetGame();
                    }
                }
                else if(this.menuPressed)
                {
                    this.menuPressed = false;
                    // Main menu resets the menu to its main state and shows it. The found words
                    // stay in this canvas.
                    midlet.mainMenu.state = midlet.mainMenu.stateMain;
                    midlet.display.setCurrent(midlet.mainMenu);
                }
            }
            else if (screen == stateLevelClear)
            {
                if (this.levelPressed)
                {
                    this.levelPressed = false;

                    // Moving to the next level resets the score to zero. Then startGame
                    // reconfigures LevelConfig for the already-incremented level, and collectWords
                    // puts its word entries in levelWordList in place of the last level's.
                    score = 0;

                    startGame();
                    collectWords();

                    screen = stateGame;

                    try
                    {
                        System.gc();
                        System.out.println("Garbage Collector Run");
                    }
                    catch (Exception e)
                    {
                        System.out.println("Exception in garbage collector running");
                    }
                }
                else if (this.menuPressed)
                {
                    this.menuPressed = false;
                    midlet.mainMenu.state = midlet.mainMenu.stateMain;
                    midlet.display.setCurrent(midlet.mainMenu);

                    try
                    {
                        System.gc();
                        System.out.println("Garbage Collector Run");
                    }
                    catch (Exception e)
                    {
                        System.out.println("Exception in garbage collector running");
                    }
                }
            }
            else if(screen == stateConfirm)
            {
            	System.out.println("release goto menu");
                // On the confirm dialog, yes leaves to the main menu through showScreen and no
                // returns to the pause menu.
                if(this.leftPressed)
                {
                    this.leftPressed = false;
                    midlet.mainMenu.state = midlet.mainMenu.stateMain;
                    midlet.showScreen(midlet.mainMenu);
                }
                else if(this.rightPressed)
                {
                    this.rightPressed = false;

                    screen = stateMenu;
                }
            }
            else if(screen == stateShuffle)
            {
                // On the shuffle dialog, yes refills the board and charges shuffleCost when the
                // score covers it. Both answers restart the timer and return to play.
                if(this.leftPressed)
                {
                    this.leftPressed = false;

                    fillBoard();

                    if(score >= shuffleCost)
                    {
                        score -= shuffleCost;
                    }
                    startTimer();
                    screen = stateGame;
                }
                else if(this.rightPressed)
                {
                    this.rightPressed = false;

                    startTimer();
                    screen = stateGame;
                }
            }

            repaint();

            // Touch and drag points move off screen so the next paint highlights nothing and no
            // stale hit carries over.
            this.touchX = -100;
            this.touchY = -100;
            this.dragX = -100;
            this.dragY = -100;
        }
	}
    
    /**
     * Restarts the current level with zero score, a fresh board and a new clock. Found words and
     * levelWordList are kept.
     */
    final void resetGame()
    {
        score = 0;
        
        startGame();

        screen = stateGame;

        try
        {
            System.gc();
            System.out.println("Garbage Collector Run");
        }
        catch (Exception e)
        {
            System.out.println("Exception in garbage collector running");
        }	
    }

    

    /**
     * Marks the canvas visible and starts the tick timer. With ads enabled the main menu's timer
     * is started as well.
     */
    protected final void showNotify()
    {
    	GameCanvas.hidden = false;	
    	
    	if(DeviceUtil.isAdEnabled())
    	{
    		midlet.mainMenu.startTimer();
    	}
    	
        System.out.println("---show Notify get  called----Game Canvas---");
        visible = true;
        // startTimer does nothing when a timer already exists, so repeated shows do not stack
        // timers.
        startTimer();
        
    }

    /**
     * Hides the canvas, stops the tick timer and stops the game-over sound if it is playing. With
     * ads enabled and no ad showing, the main menu's timer is stopped too.
     */
    protected final void hideNotify()
    {
	    GameCanvas.hidden = true;
        
        if(DeviceUtil.isAdEnabled())
        {
            if(!DeviceUtil.isAdShowing())	
                midlet.mainMenu.stopTimer();
        }
        
        System.out.println("---Hide Notify get  called-----Game Canvas---");
        visible = false;

        // Leaving mid-round moves play to the pause menu, so coming back does not resume the
        // countdown directly. A game-over screen is kept as it is.
        if(screen != stateGameOver)
        {
            screen = stateMenu;
        }
        stopTimer();

        if(midlet.sounds.gameOverPlayer.getState() == Player.STARTED)
        {
            try
            {
                midlet.sounds.gameOverPlayer.stop();
                System.out.println("sound has been stopped in hide notify");
            }
            catch (Exception err)
            {
                System.out.println("Exception in stopping sound  in hide notify" + err);
            }
        }
    }

    /**
     * Only repaints. paint reads getWidth and getHeight afresh for the orientation test, while
     * screenWidth and screenHeight keep their constructor values.
     */
    protected final void sizeChanged(int w, int h)
    {
        System.out.println("sized changed called");
        repaint();
    }

    /** Timer tick */
    protected final void tick()
    {
        // Counting happens only on the play screen. Other screens are just repainted.
        if (screen == stateGame)
        {
            this.tickCounter++;

            // timeLeft falls only on even calls. At two calls a second that is once per second, so
            // 30 lasts about 60 calls.
            if(timerActive && (this.tickCounter % 2) == 0)
            {				
                // When timeLeft is already 0 on a counting call, the round ends with the game-over
                // sound, optional vibration and the game-over screen. An accepted word needs
                // timeLeft above 0.
                if(timeLeft > 0)
                {
				    this.timeLeft--;	
                }
                else
                {
                    try
                    {
                        System.gc();
                        System.out.println("Garbage Collector Run");
                    }
                    catch (Exception e)
                    {
                        System.out.println("Exception in garbage collector running");
                    }

                    System.out.println("Game Over");
                    midlet.sounds.play('G');

                    if(MenuCanvas.vibrationEnabled)
                    {
                        midlet.display.vibrate(500);
                    }

                    screen = stateGameOver;
                }
            }
        }
        
        // serviceRepaints waits for the queued paint to finish, so the paint-driven tray and HUD
        // steps advance in step with the timer.
        repaint();
        this.serviceRepaints();
    }

    /** Start repeating timer */
    public final void startTimer()
    {
        // Creates one Timer that runs GameTickTask at once and then every 500 ms. A call while a
        // timer exists does nothing.
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new GameTickTask(this), 0, 500);
        }
    }

    /** Stop timer */
    private void stopTimer()
    {
        if (timer != null)
        {
            // A cancelled Timer cannot schedule again, so the field is set to null to let
            // startTimer create a new one.
            timer.cancel();
            timer = null;
        }
    }

}
