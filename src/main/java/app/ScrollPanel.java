package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Found-words list of GameCanvas2's list screen: the words of GameCanvas2.foundList one to a row
 * below the title, scrolled by dragging, and the back button at the bottom right. As on the other
 * screens, the back button is hit-tested in paint, which sets backPressed for the release.
 */
public final class ScrollPanel {
  boolean backPressed;
  final WordList list = new WordList();

  private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
  /**
   * Four pixels of gap between rows.
   */
  private int rowHeight = font.getHeight() + 4;
  // The rows start below the title image that GameCanvas2 draws above the list.
  private int top = 100;
  private int bottomMargin = 20;
  private int scrollY = 0;
  private int pointerX = -100;
  private int pointerY = -100;
  private int lastY;

  public final void paint(Graphics g) {
    int width = GameCanvas2.screenWidth;
    int backY = backTop();

    g.setFont(font);
    g.setColor(0xffffff);
    // Clipped to the band between the title and the back button, so scrolled rows never draw over
    // either.
    g.setClip(0, top, width, backY - top);
    for (int i = 0; i < list.words.size(); i++) {
      // scrollY is never above 0, so row i sits at or above top + i * rowHeight.
      g.drawString(list.words.elementAt(i).toString(), width / 2, top + scrollY + i * rowHeight, Graphics.TOP | Graphics.HCENTER);
    }
    // The full-screen clip is restored before the back button is drawn.
    g.setClip(0, 0, width, GameCanvas2.screenHeight);

    int backX = width - ImageAssets.backButton.getWidth();
    if (pointerX > backX && pointerX < width && pointerY > backY && pointerY < backY + ImageAssets.backButton.getHeight()) {
      backPressed = true;
      g.drawImage(ImageAssets.backButtonSelected, backX, backY, 0);
    } else {
      g.drawImage(ImageAssets.backButton, backX, backY, 0);
    }
  }

  public final void setPointer(int x, int y) {
    pointerX = x;
    pointerY = y;
    // lastY anchors the next drag. Without it, the first drag would jump by the distance from an
    // earlier pointer position.
    lastY = y;
  }

  /**
   * Moves the rows with the pointer, from the first row at the top down to the last row at the
   * bottom of the list area.
   */
  public final void pointerDragged(int x, int y) {
    scrollY += y - lastY;
    lastY = y;
    // With 12 rows of 20 px and a 200 px band, hidden is 40, so scrollY stays in -40..0. A short
    // list gives a negative hidden, and the upper check, run second, keeps it at 0.
    int hidden = list.words.size() * rowHeight - (backTop() - top);
    if (scrollY < -hidden) {
      scrollY = -hidden;
    }
    if (scrollY > 0) {
      scrollY = 0;
    }
  }

  /**
   * Moves the pointer off-screen after a release, so the next paint finds no button under it.
   */
  public final void resetPointer() {
    pointerX = -100;
    pointerY = -100;
  }

  private int backTop() {
    return GameCanvas2.screenHeight - ImageAssets.backButton.getHeight() - bottomMargin;
  }

  /**
   * The rows of the list, reloaded from the level's found words.
   */
  static final class WordList {
    final Vector words = new Vector();

    final void refresh() {
      words.removeAllElements();
      // Rows follow foundList's order. The list is rebuilt from scratch, so a row can never appear
      // twice.
      for (int i = 0; i < GameCanvas2.foundList.length; i++) {
        words.addElement(GameCanvas2.foundList[i]);
      }
    }
  }
}
