/*
 * Drives whole rounds on the game canvas through taps, drags and timer ticks, then checks what
 * they leave behind: the picked-letter tray, the score, the time left, the found-word lists, the
 * screen shown and the round timer. Each test starts the MIDlet through Phone, opens a round at a
 * level, acts on it, and reads private fields by name through Phone.field. Some tests seed
 * found-word vectors before a round, so that one more spelled word crosses an unlock or clear
 * threshold.
 */
package app;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;

/**
 * The jobs of a round on the game canvas: spelling, the tray, shuffle, time out, the pause menu,
 * unlocking and clearing levels, and leaving the canvas.
 */
public class PlayJobsTest {
  /**
   * These are values of game.screen that the tests compare against. The game's own stateGame,
   * stateList and stateConfirm are read from the object instead of being copied here.
   */
  private static final int MENU = 2, GAME_OVER = 3, LEVEL_CLEAR = 4, SHUFFLE = 7;

  /**
   * JUnit runs After methods even when a test throws, so each test ends with Phone.stop however it
   * finishes.
   */
  @After
  public void stop() throws Exception {
    Phone.stop();
  }

  /**
   * The tray keeps each picked letter as the string of its alphabet index, so 'L' is stored as
   * "11" ('L' - 'A').
   */
  private static Vector tray(GameCanvas2 game) throws Exception {
    return (Vector) Phone.field(game, "pickedIndices");
  }

  private static int timeLeft(GameCanvas2 game) throws Exception {
    return ((Integer) Phone.field(game, "timeLeft")).intValue();
  }

  @Test
  public void aSpelledWordScoresOnceAndStartsAFreshRound() throws Exception {
    StartMidlet midlet = Phone.start();
    GameCanvas2 game = Phone.startRound(1);
    int[] cell = Phone.cellOf('L');
    Phone.tap(cell);
    assertEquals(1, tray(game).size());
    assertEquals(String.valueOf('L' - 'A'), tray(game).elementAt(0));
    // Four ticks must lower timeLeft below its starting 30, so that the later check that it is 30
    // again proves a fresh round began.
    for (int i = 0; i < 4; i++) {
      game.tick();
    }
    assertTrue(timeLeft(game) < 30);

    Phone.tap(Phone.cellOf('E'));
    Phone.tap(Phone.cellOf('E'));
    int[] last = Phone.cellOf('K');
    // The score is read just before the last tap because the word is scored on that tap; LEEK then
    // adds 10.
    int score = game.score;
    Phone.tap(last);
    Phone.paints(3);
    assertEquals(score + 10, game.score);
    assertTrue(game.foundWords1.contains("LEEK"));
    // Reloading the saved list makes the assertion read the stored record rather than the
    // in-memory vector.
    midlet.progress.loadFoundList1();
    assertEquals("LEEK", RmsStore.foundLIst_1[0]);
    assertEquals(0, tray(game).size());
    assertEquals(30, timeLeft(game));

    // Spelling LEEK a second time still empties the tray, but it adds no score and no second
    // entry, so a found word counts once.
    Phone.tap(Phone.cellOf('L'));
    Phone.tap(Phone.cellOf('E'));
    Phone.tap(Phone.cellOf('E'));
    last = Phone.cellOf('K');
    score = game.score;
    Phone.tap(last);
    Phone.paints(3);
    assertEquals(score, game.score);
    assertEquals(0, tray(game).size());
    assertEquals(1, game.foundWords1.size());
  }

  @Test
  public void trayLettersSwapByDragAndGoByTap() throws Exception {
    Phone.start();
    GameCanvas2 game = Phone.startRound(1);
    Phone.tap(Phone.cellOf('O'));
    Phone.tap(Phone.cellOf('K'));
    // Dragging from tray slot 0 to slot 1 swaps the letters, so O ("14") and K ("10") change
    // places.
    int[] from = Phone.trayCell(0), to = Phone.trayCell(1);
    Phone.press(from[0], from[1]);
    Phone.drag(to[0], to[1]);
    Phone.release(to[0], to[1]);
    assertEquals(String.valueOf('K' - 'A'), tray(game).elementAt(0));
    assertEquals(String.valueOf('O' - 'A'), tray(game).elementAt(1));

    // A tap on a tray slot removes that letter; after K goes, only O remains.
    Phone.tap(Phone.trayCell(0));
    assertEquals(1, tray(game).size());
    assertEquals(String.valueOf('O' - 'A'), tray(game).elementAt(0));
  }

  @Test
  public void shuffleAsksFirstThenRefillsForFivePoints() throws Exception {
    Phone.start();
    GameCanvas2 game = Phone.startRound(1);
    // The board is held by reference, so these same arrays show a shuffle. Each row is cloned
    // because a clone of the outer int[][] alone would share the rows.
    int[][] board = (int[][]) Phone.field(game, "board");
    int[][] before = new int[4][];
    for (int i = 0; i < 4; i++) {
      before[i] = (int[]) board[i].clone();
    }
    // With a score of 12, one paid shuffle leaves 7 and the next leaves 2.
    game.score = 12;
    Phone.tap(Phone.SHUFFLE);
    assertEquals(SHUFFLE, game.screen);
    Phone.tap(Phone.NO);
    assertEquals(game.stateGame, game.screen);
    assertEquals(12, game.score);
    assertTrue(java.util.Arrays.deepEquals(before, board));

    // After the first question is answered, a shuffle tap shuffles at once and costs 5 points.
    Phone.tap(Phone.SHUFFLE);
    assertEquals(game.stateGame, game.screen);
    assertEquals(7, game.score);
    assertFalse(java.util.Arrays.deepEquals(before, board));
    // Across these two taps only 5 points come off in all, leaving 2.
    Phone.tap(Phone.SHUFFLE);
    Phone.tap(Phone.SHUFFLE);
    assertEquals(2, game.score);

    // With freeShuffle set, confirming with YES shuffles at no cost, and the round timer is still
    // present afterwards.
    game.freeShuffle = true;
    Phone.tap(Phone.SHUFFLE);
    Phone.tap(Phone.YES);
    assertEquals(game.stateGame, game.screen);
    assertEquals(2, game.score);
    assertNotNull(Phone.field(game, "timer"));
  }

  private static void runOutOfTime(GameCanvas2 game) throws Exception {
    // Ticks at most 70 times until the game-over screen shows, then waits at most 40 × 50 ms = 2 s
    // while the game-over sound is still playing.
    for (int i = 0; i < 70 && game.screen != GAME_OVER; i++) {
      game.tick();
    }
    assertEquals(GAME_OVER, game.screen);
    for (int i = 0; i < 40 && Phone.midlet.sounds.gameOverPlayer.getState() == Player.STARTED; i++) {
      Thread.sleep(50);
    }
  }

  @Test
  public void timeOutShowsGameOverWithReplayAndMainMenu() throws Exception {
    Phone.start();
    GameCanvas2 game = Phone.startRound(1);
    runOutOfTime(game);
    Phone.tap(Phone.REPLAY);
    // Replay may switch screens later, so this polls up to 100 × 50 ms = 5 s for the game screen
    // before waiting for the canvas to be current.
    for (int i = 0; i < 100 && game.screen != game.stateGame; i++) {
      Thread.sleep(50);
    }
    Phone.waitFor(game);
    assertSame(game, Phone.current());
    assertEquals(game.stateGame, game.screen);
    assertEquals(30, timeLeft(game));

    runOutOfTime(game);
    Phone.tap(Phone.GAME_OVER_MENU);
    Phone.assertMainMenu();
  }

  @Test
  public void pauseMenuResumesAndTogglesSoundsLikeTheOptionsMenu() throws Exception {
    StartMidlet midlet = Phone.start();
    GameCanvas2 game = Phone.startRound(1);
    // Pausing shows MENU and clears the timer field; pause row 0 resumes the round with a new
    // timer.
    Phone.tap(Phone.PAUSE);
    assertEquals(MENU, game.screen);
    assertNull(Phone.field(game, "timer"));
    Phone.tap(Phone.pauseRow(0));
    assertEquals(game.stateGame, game.screen);
    assertNotNull(Phone.field(game, "timer"));

    Phone.tap(Phone.PAUSE);
    // Pause row 1 toggles music. The main menu's first option image follows it: soundButton when
    // music is off, soundOffButton when it is on.
    Phone.tap(Phone.pauseRow(1));
    assertFalse(MenuCanvas.musicEnabled);
    assertSame(ImageAssets.soundButton, midlet.mainMenu.optionImages[0]);
    Phone.tap(Phone.pauseRow(1));
    assertTrue(MenuCanvas.musicEnabled);
    assertSame(ImageAssets.soundOffButton, midlet.mainMenu.optionImages[0]);
    // Pause row 2 toggles vibration, and the main menu's second option image changes with it.
    Phone.tap(Phone.pauseRow(2));
    assertFalse(MenuCanvas.vibrationEnabled);
    assertSame(ImageAssets.vibrationButton, midlet.mainMenu.optionImages[1]);
  }

  @Test
  public void pauseMenuListsFoundWordsAndAsksBeforeTheMainMenu() throws Exception {
    Phone.start();
    GameCanvas2 game = Phone.startRound(1);
    Phone.spell("KALE");
    Phone.tap(Phone.PAUSE);
    // Pause row 4 lists the words found so far, here just KALE; BACK returns to the pause menu.
    Phone.tap(Phone.pauseRow(4));
    assertEquals(game.stateList, game.screen);
    assertEquals(1, game.listScreen.list.words.size());
    assertEquals("KALE", game.listScreen.list.words.elementAt(0));
    Phone.tap(Phone.BACK);
    assertEquals(MENU, game.screen);

    // Pause row 3 reaches the main menu only after YES on the confirm screen; NO returns to the
    // pause menu.
    Phone.tap(Phone.pauseRow(3));
    assertEquals(game.stateConfirm, game.screen);
    Phone.tap(Phone.NO);
    assertEquals(MENU, game.screen);
    Phone.tap(Phone.pauseRow(3));
    Phone.tap(Phone.YES);
    Phone.assertMainMenu();
  }

  @Test
  public void levelOneOpensLevelTwoAndItsTenthWordClearsIt() throws Exception {
    StartMidlet midlet = Phone.start();
    GameCanvas2 game = Phone.startRound(1);
    // A single found level-1 word is enough to unlock level 2.
    Phone.spell("LEEK");
    assertTrue(midlet.mainMenu.level2Unlocked);

    Phone.quitRound();
    // These eight words plus LEEK make nine, so PEAS is the tenth level-1 word and clears the
    // level.
    String[] words = {"KALE", "BEET", "CORN", "TARO", "OKRA", "BEAN", "GOBO", "NEEP"};
    for (int i = 0; i < words.length; i++) {
      game.foundWords1.addElement(words[i]);
    }
    Phone.startRound(1);
    Phone.spell("PEAS");
    assertEquals(LEVEL_CLEAR, game.screen);
    // NEXT_LEVEL starts level 2 with five-letter words, and its word list no longer holds PEAS.
    Phone.tap(Phone.NEXT_LEVEL);
    assertEquals(game.stateGame, game.screen);
    assertEquals(2, LevelConfig.level);
    assertEquals(5, LevelConfig.letterCount);
    assertFalse(((Vector) Phone.field(game, "levelWordList")).contains("PEAS"));
    Phone.spell("ONION");
    assertTrue(game.foundWords2.contains("ONION"));
  }

  @Test
  public void fiveWordsOfLevelsTwoAndThreeOpenTheNextLevel() throws Exception {
    StartMidlet midlet = Phone.start();
    GameCanvas menu = midlet.mainMenu;
    GameCanvas2 game = midlet.game;
    // Four seeded level-2 words plus CHIVE make five, which opens level 3 but not level 4; later,
    // four level-3 words plus CELERY open level 4.
    menu.level2Unlocked = true;
    game.foundWords2.addElement("CHARD");
    game.foundWords2.addElement("CRESS");
    game.foundWords2.addElement("SWEDE");
    game.foundWords2.addElement("GOURD");
    Phone.startRound(2);
    Phone.spell("CHIVE");
    assertTrue(menu.level3Unlocked);
    assertFalse(menu.level4Unlocked);

    Phone.quitRound();
    game.foundWords3.addElement("CARROT");
    game.foundWords3.addElement("POTATO");
    game.foundWords3.addElement("TOMATO");
    game.foundWords3.addElement("RADISH");
    Phone.startRound(3);
    Phone.spell("CELERY");
    assertTrue(menu.level4Unlocked);
  }

  @Test
  public void clearingLevelFourEndsTheGameWithNoNextLevel() throws Exception {
    StartMidlet midlet = Phone.start();
    GameCanvas2 game = midlet.game;
    midlet.mainMenu.level4Unlocked = true;
    // Nine seeded words make CASSAVA the tenth, which clears level 4. NEXT_LEVEL then leaves the
    // clear screen up with no timer, and the menu button leads to the main menu.
    String[] words = {"PARSNIP", "SHALLOT", "SPINACH", "CABBAGE", "LETTUCE", "PUMPKIN", "GHERKIN", "CHICORY", "ARUGULA"};
    for (int i = 0; i < words.length; i++) {
      game.foundWords4.addElement(words[i]);
    }
    Phone.startRound(4);
    Phone.spell("CASSAVA");
    assertEquals(LEVEL_CLEAR, game.screen);
    Phone.tap(Phone.NEXT_LEVEL);
    assertEquals(LEVEL_CLEAR, game.screen);
    assertNull(Phone.field(game, "timer"));
    Phone.tap(Phone.CLEAR_MENU);
    Phone.assertMainMenu();
  }

  @Test
  public void leavingTheCanvasInARoundPausesIt() throws Exception {
    StartMidlet midlet = Phone.start();
    GameCanvas2 game = Phone.startRound(1);
    // An empty canvas is shown over the round. When the game canvas is hidden, it pauses to MENU
    // and drops its timer, and it is still paused when shown again.
    Canvas call = new Canvas() {
      protected void paint(Graphics g) {}
    };
    midlet.showScreen(call);
    Phone.waitFor(call);
    assertEquals(MENU, game.screen);
    assertNull(Phone.field(game, "timer"));
    midlet.showScreen(game);
    Phone.waitFor(game);
    assertSame(game, Phone.current());
    assertEquals(MENU, game.screen);
  }
}
