package app;

import java.util.TimerTask;

/**
 * Timer callback that advances the game canvas by one 500 ms tick.
 */
final class GameTickTask extends TimerTask {
/**
 * Set once here; run calls tick on this canvas on every tick.
 */
private GameCanvas2 game;

public GameTickTask(GameCanvas2 game) {
this.game = game;
}

/**
 * Called on the Timer's own thread, so tick runs outside the display's event thread.
 */
public final void run() {
game.tick();
}
}
