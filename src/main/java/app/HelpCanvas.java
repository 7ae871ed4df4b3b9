/*
 * Shows the game's rules as scrolling text over the background, with a back button in the bottom
 * right corner that returns to the main canvas's options menu. Keys go straight to the ScrollText.
 * A pointer press only records its point and repaints; paint then tests that point against the
 * back button and sets backPressed, and the release acts on that flag, so the press has to be
 * painted before its release for the button to work.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Help screen opened from the options menu: the rules in a ScrollText, scrolled with the up and
 * down keys, and a back button at the bottom right that returns to the options menu.
 */
public final class HelpCanvas extends Canvas {
  /**
   * The whole text is handed to ScrollText, which lays it out for the screen; editing it changes
   * only what the help says, not any rule the game applies.
   */
  private static final String RULES = "How to play: spell the words of a level with the letters on the board. "
      + "Play on the main menu opens the level picker. Level 1 is always open; a level with a lock is still shut. "
      + "A level opens a grid of ten tiles: the first tile, and one more for every word found in the level, start a round. "
      + "In a round the time is at the top left and the score below it; pause and shuffle are at the top right. "
      + "Tap a letter on the board to put it in the tray below the board; the tile you tapped gets a new letter. "
      + "Every word of a level has as many letters as the tray has cells: 4 in level 1, 5 in level 2, 6 in level 3 and 7 in level 4. "
      + "Drag a letter of the tray onto another one to swap the two. Tap a letter of the tray to take it out again. "
      + "When the tray is full and spells a word of the level that you have not found yet, you score 10 points, the word is kept and a new round starts with a new board. "
      + "A word that you have already found is cleared from the tray and scores nothing. "
      + "The words found in the level are listed along the bottom of the screen. "
      + "A round lasts 30 seconds, and every word you find starts the clock again at 30. "
      + "When the time runs out the game is over: play again, or go back to the main menu. "
      + "Shuffle fills the board with new letters. The first time, you are asked first; each shuffle costs 5 points when your score covers them. "
      + "Pause stops the clock. From the pause menu you can resume, turn the music and the vibration on or off, go back to the main menu, or see the words found in the level. "
      + "The first word of level 1 opens level 2, and five words of level 2 or 3 open the next level. "
      + "Each level has ten words: find them all to clear it, and go on to the next level. Clear level 4 to win the game. "
      + "Your found words and open levels are kept for the next game. "
      + "Reset in the options menu forgets all found words and locks levels 2 to 4 again.";

  private GameCanvas canvas;
  private StartMidlet midlet;
  private ScrollText rules;
  /**
   * -100 puts the point left of and above the screen, so no paint finds it on the back button
   * until a press moves it there.
   */
  private int pointerX = -100;
  private int pointerY = -100;
  /**
   * Set by paint when the recorded point lies on the back button; it is read and cleared only by
   * pointerReleased.
   */
  private boolean backPressed;
  private int bottomMargin = 20;

  public HelpCanvas(GameCanvas canvas, StartMidlet midlet) {
    this.canvas = canvas;
    this.midlet = midlet;
    // Full screen mode is set before the ScrollText is built, so getWidth and getHeight give it
    // the whole screen rather than the area left beside a title or commands.
    setFullScreenMode(true);
    rules = new ScrollText(RULES, getWidth(), getHeight());
  }

  protected final void paint(Graphics g) {
    g.drawImage(ImageAssets.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    rules.paint(g);

    int backX = getWidth() - ImageAssets.backButton.getWidth();
    // On a 360x640 screen with a button of height h, the button's top is 640 - h - 20, leaving 20
    // pixels below it.
    int backY = getHeight() - ImageAssets.backButton.getHeight() - bottomMargin;
    // The bounds are strict, so a press on the button's first column or top row misses it.
    if (pointerX > backX && pointerX < getWidth() && pointerY > backY && pointerY < backY + ImageAssets.backButton.getHeight()) {
      backPressed = true;
      g.drawImage(ImageAssets.backButtonSelected, backX, backY, 0);
    } else {
      g.drawImage(ImageAssets.backButton, backX, backY, 0);
    }
  }

  protected final void keyPressed(int keyCode) {
    rules.onKeyAction(keyCode);
    repaint();
  }

  protected final void pointerPressed(int x, int y) {
    pointerX = x;
    pointerY = y;
    repaint();
  }

  /**
   * Acts on the back button found by the last paint, then moves the pointer off-screen.
   */
  protected final void pointerReleased(int x, int y) {
    if (backPressed) {
      backPressed = false;
      // The options state is set before showScreen, so the main canvas comes back showing the
      // options menu that the help was opened from.
      canvas.state = canvas.stateOptions;
      midlet.showScreen(canvas);
    }
    pointerX = -100;
    pointerY = -100;
    repaint();
  }
}
