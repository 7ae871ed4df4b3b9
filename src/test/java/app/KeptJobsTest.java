/*
 * Checks that progress and settings survive a restart on the same record stores, and that the
 * options menu's reset asks first, keeps everything on No, and on Yes clears the found words and
 * locks the levels again.
 */
package app;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;

import org.junit.After;
import org.junit.Test;

/**
 * What the record stores keep: progress and settings across starts, and the options menu's reset.
 */
public class KeptJobsTest {

  /**
   * Phone.stop ends the MIDlet and puts the static fields back, so one test's state does not reach
   * the next.
   */
  @After
  public void stop() throws Exception {
    Phone.stop();
  }

  @Test
  public void foundWordsAndOpenLevelsComeBackAtTheNextStart() throws Exception {
    Phone.start();
    Phone.startRound(1);
    Phone.spell("BEET");
    // One word of level 1 opens level 2, but level 3 needs five words of level 2, so after the
    // restart only level 2 is open.
    StartMidlet midlet = Phone.restart();
    assertEquals(1, midlet.game.foundWords1.size());
    assertEquals("BEET", midlet.game.foundWords1.elementAt(0));
    assertTrue(midlet.mainMenu.level2Unlocked);
    assertFalse(midlet.mainMenu.level3Unlocked);
  }

  @Test
  public void musicAndVibrationChoicesComeBackAtTheNextStart() throws Exception {
    Phone.start();
    Phone.tap(Phone.OPTIONS);
    Phone.tap(Phone.optionRow(0));
    assertFalse(MenuCanvas.musicEnabled);
    Phone.restart();
    assertFalse(MenuCanvas.musicEnabled);
    assertTrue(MenuCanvas.vibrationEnabled);
  }

  @Test
  public void resetNoKeepsProgressAndYesClearsItAndLocksTheLevels() throws Exception {
    StartMidlet midlet = Phone.start();
    GameCanvas menu = midlet.mainMenu;
    Phone.startRound(1);
    Phone.spell("CORN");
    Phone.quitRound();

    Phone.tap(Phone.OPTIONS);
    // Row 5 of the options menu is reset, which asks with an Alert before it clears anything.
    Phone.tap(Phone.optionRow(5));
    assertTrue(Phone.current() instanceof Alert);
    Phone.answer("No");
    Phone.waitFor(menu);
    assertEquals(1, midlet.game.foundWords1.size());
    assertTrue(menu.level2Unlocked);

    Phone.tap(Phone.OPTIONS);
    Phone.tap(Phone.optionRow(5));
    Phone.answer("Yes");
    Phone.waitFor(menu);
    assertEquals(menu.stateMain, menu.state);
    assertEquals(0, midlet.game.foundWords1.size());
    assertFalse(menu.level2Unlocked);
    midlet.progress.loadFoundList1();
    assertEquals(0, RmsStore.foundLIst_1.length);
    assertEquals(0, RmsStore.sublevelClr_1);

    Phone.tap(Phone.OPTIONS);
    // Polls up to 100 times 50 ms, about five seconds, for the alert to appear.
    for (int i = 0; i < 100 && !(Phone.current() instanceof Alert); i++) {
      Thread.sleep(50);
    }
    assertEquals("Game reset successfully!", ((Alert) Phone.current()).getString());
  }
}
