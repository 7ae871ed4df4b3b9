/*
 * Timer task that calls WelcomeCanvas.refresh on each run, repainting the splash canvas.
 */
package app;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
private WelcomeCanvas canvas;

public RefreshTask(WelcomeCanvas canvas) {
this.canvas = canvas;
}

public final void run() {
canvas.refresh();
}
}
