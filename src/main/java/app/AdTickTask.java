package app;

import java.util.TimerTask;

/**
 * Timer callback that runs the main canvas's once-a-second ad update and repaint.
 */
final class AdTickTask extends TimerTask {
/**
 * Set once here; run calls updateAds on this canvas on every tick.
 */
private GameCanvas canvas;

public AdTickTask(GameCanvas canvas) {
this.canvas = canvas;
}

/**
 * Called on the Timer's own thread, not on the display's event thread.
 */
public final void run() {
canvas.updateAds();
}
}
