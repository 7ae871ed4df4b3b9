/*
 * Drives the menus through Phone taps on a 360x640 headless phone and checks where each tap leads:
 * splash to main menu, main menu to level picker, options and exit, the level picker's locks, the
 * sub-level grid's open tile, the options toggles and help screen, and that reset offers nothing
 * before any word is found. Each test starts a new phone with empty record stores, and stop tears
 * it down again afterwards.
 */
package app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Test;

/**
 * The jobs of the menus: start, main menu, level picker, sub-level grid and options menu.
 */
public class MenuJobsTest {
  /**
   * GameCanvas state values for the level picker and the sub-level grid, as these tests compare
   * them with menu.state.
   */
  private static final int LEVELS = 1;
  private static final int GRID = 2;

  @After
  public void stop() throws Exception {
    Phone.stop();
  }

  @Test
  public void splashGivesWayToTheMainMenuWithTheWordListLoaded() throws Exception {
    StartMidlet midlet = Phone.launch();
    WelcomeCanvas splash = (WelcomeCanvas) Phone.field(midlet, "welcomeScreen");
    Phone.waitFor(splash);
    assertSame(splash, Phone.current());
    Phone.waitFor(midlet.mainMenu);
    assertSame(midlet.mainMenu, Phone.current());
    assertTrue(((Integer) Phone.field(splash, "frameCount")).intValue() > 5);
    assertEquals(midlet.mainMenu.stateMain, midlet.mainMenu.state);
    // Forty entries: ten words for each of the four levels.
    assertEquals(40, LevelLoader.levels.size());
  }

  @Test
  public void mainMenuOpensTheLevelPickerAndTheOptionsAndExits() throws Exception {
    StartMidlet midlet = Phone.start();
    GameCanvas menu = midlet.mainMenu;
    Phone.tap(Phone.PLAY);
    assertEquals(LEVELS, menu.state);
    Phone.tap(Phone.BACK);
    assertEquals(menu.stateMain, menu.state);
    Phone.tap(Phone.OPTIONS);
    assertEquals(menu.stateOptions, menu.state);
    Phone.tap(Phone.optionRow(4));
    assertEquals(menu.stateMain, menu.state);

    Phone.tap(Phone.EXIT);
    // destroyed is a private field of the MIDlet class, read by reflection and polled for up to
    // about five seconds.
    Field destroyed = MIDlet.class.getDeclaredField("destroyed");
    destroyed.setAccessible(true);
    for (int i = 0; i < 100 && !destroyed.getBoolean(midlet); i++) {
      Thread.sleep(50);
    }
    assertTrue(destroyed.getBoolean(midlet));
  }

  @Test
  public void levelPickerOpensLevelOneAndALockedLevelOnlyOnceUnlocked() throws Exception {
    GameCanvas menu = Phone.start().mainMenu;
    Phone.tap(Phone.PLAY);
    Phone.tap(Phone.levelRow(2));
    assertEquals(LEVELS, menu.state);

    // Sets the unlock flag directly instead of finding a word, so only the picker's lock check is
    // under test.
    menu.level2Unlocked = true;
    Phone.tap(Phone.levelRow(2));
    assertEquals(GRID, menu.state);
    assertEquals(2, LevelConfig.level);
    Phone.tap(Phone.BACK);
    assertEquals(LEVELS, menu.state);

    Phone.tap(Phone.levelRow(1));
    assertEquals(GRID, menu.state);
    assertEquals(1, LevelConfig.level);

    // a press on back that moves off it and ends on a level row opens that level
    Phone.tap(Phone.BACK);
    // What counts is where the pointer is at release, not at press: a press on back dragged onto
    // level 1's row and released there opens level 1.
    int[] row = Phone.levelRow(1);
    Phone.press(Phone.BACK[0], Phone.BACK[1]);
    Phone.drag(row[0], row[1]);
    Phone.release(row[0], row[1]);
    assertEquals(GRID, menu.state);
  }

  @Test
  public void gridStartsARoundOnAnOpenTileOnly() throws Exception {
    StartMidlet midlet = Phone.start();
    Phone.tap(Phone.PLAY);
    Phone.tap(Phone.levelRow(1));
    // On a new phone no word has been found, so only tile 0 is open and tapping tile 1 leaves the
    // grid showing.
    Phone.tap(Phone.tile(1));
    assertSame(midlet.mainMenu, Phone.current());
    assertEquals(GRID, midlet.mainMenu.state);

    Phone.tap(Phone.tile(0));
    Phone.waitFor(midlet.game);
    assertSame(midlet.game, Phone.current());
    assertEquals(midlet.game.stateGame, midlet.game.screen);
    // timeLeft is private and read through Phone.field; a new round starts with 30 seconds.
    assertEquals(Integer.valueOf(30), Phone.field(midlet.game, "timeLeft"));
  }

  @Test
  public void gridBackReturnsToTheLevelPicker() throws Exception {
    GameCanvas menu = Phone.start().mainMenu;
    Phone.tap(Phone.PLAY);
    Phone.tap(Phone.levelRow(1));
    Phone.tap(Phone.BACK);
    assertEquals(LEVELS, menu.state);
  }

  @Test
  public void optionsToggleMusicAndVibrationAndShowScrollingHelp() throws Exception {
    GameCanvas menu = Phone.start().mainMenu;
    Phone.tap(Phone.OPTIONS);
    Phone.tap(Phone.optionRow(0));
    assertFalse(MenuCanvas.musicEnabled);
    // With music off, option row 0 shows the soundButton image; likewise row 1 shows
    // vibrationButton once vibration is off.
    assertSame(ImageAssets.soundButton, menu.optionImages[0]);
    Phone.tap(Phone.optionRow(0));
    assertTrue(MenuCanvas.musicEnabled);
    Phone.tap(Phone.optionRow(1));
    assertFalse(MenuCanvas.vibrationEnabled);
    assertSame(ImageAssets.vibrationButton, menu.optionImages[1]);

    Phone.tap(Phone.optionRow(3));
    for (int i = 0; i < 100 && !(Phone.current() instanceof HelpCanvas); i++) {
      Thread.sleep(50);
    }
    assertTrue(Phone.current() instanceof HelpCanvas);
    // Key code -2 scrolls the help text down, and -1 then scrolls it back to the top.
    Phone.key(-2);
    assertTrue(ScrollText.scrollPos > 0);
    Phone.key(-1);
    assertEquals(0, ScrollText.scrollPos);
    Phone.tap(Phone.BACK);
    Phone.waitFor(menu);
    assertSame(menu, Phone.current());
    assertEquals(menu.stateOptions, menu.state);
  }

  @Test
  public void resetIsOfferedOnlyOnceAWordIsFound() throws Exception {
    GameCanvas menu = Phone.start().mainMenu;
    Phone.tap(Phone.OPTIONS);
    Phone.tap(Phone.optionRow(5));
    // Reset with nothing to clear shows no alert, so after 300 ms the main menu is still current.
    Thread.sleep(300);
    assertSame(menu, Phone.current());
  }
}
