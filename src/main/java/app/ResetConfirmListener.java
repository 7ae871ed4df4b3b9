/*
 * Handles the two commands of the reset warning alert built by GameCanvas.confirmReset, telling
 * them apart by reference against the Command objects it was given.
 */
package app;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ResetConfirmListener implements CommandListener {
	
	private final Command yesCommand;
	private final Command noCommand;
	private GameCanvas outer;
	
	ResetConfirmListener(GameCanvas outer, Command yes, Command no) {
		this.outer = outer;
		yesCommand = yes;
		this.noCommand = no;
	}
	
	/**
	 * Yes calls resetRms, initLists and restoreProgress, relocks levels 2 to 4 and sets
	 * resetPending; both choices put the main menu back in its main state and show it.
	 */
	public final void commandAction(Command c, Displayable s) {
		if (c == yesCommand) {
			outer.midlet.progress.resetRms();
			outer.midlet.game.freeShuffle = true;
			outer.midlet.game.initLists();
			outer.midlet.restoreProgress();
			outer.level2Unlocked = false;
			outer.level3Unlocked = false;
			outer.level4Unlocked = false;
			outer.midlet.mainMenu.state = outer.midlet.mainMenu.stateMain;
			outer.midlet.showScreen(outer.midlet.mainMenu);
			GameCanvas.setResetPending(outer, true);
		} else if (c == noCommand) {
			outer.midlet.mainMenu.state = outer.midlet.mainMenu.stateMain;
			outer.midlet.showScreen(outer.midlet.mainMenu);
			GameCanvas.setResetPending(outer, false);
		}
	}
}
