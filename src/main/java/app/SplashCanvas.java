package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Screen that the game-over replay hands to the ad layer. Once the ad layer shows it, the round
 * restarts and the game canvas comes back. Both run serialized after the pending events, so the
 * game canvas has had its hideNotify first, which would otherwise turn the new round into the
 * pause menu.
 */
public final class SplashCanvas extends Canvas implements Runnable {
  private GameCanvas2 game;

  public SplashCanvas(GameCanvas2 game) {
    this.game = game;
    setFullScreenMode(true);
  }

  protected final void paint(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, getWidth(), getHeight());
  }

  protected final void showNotify() {
    // Run through callSerially instead of here, so the reset and the switch back come after the
    // events already queued.
    game.midlet.display.callSerially(this);
  }

  public final void run() {
    // The round is reset before the game canvas becomes current again.
    game.resetGame();
    game.midlet.showScreen(game);
  }
}
