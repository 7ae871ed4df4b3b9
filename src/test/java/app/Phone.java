package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs StartMidlet in MicroEmulator's headless mode, in this JVM, and plays it as a player would:
 * presses, drags, releases and keys go through the emulator's event queue, and a repaint is served
 * after each of them, since the canvases hit-test in paint.
 */
final class Phone {
  /**
   * The system class loader keeps the MIDlet's classes shared with the tests, which read its
   * static fields directly. The device is 360×640.
   */
  private static final String[] ARGS = {"--usesystemclassloader", "--resizableDevice", "360", "640", "app.StartMidlet"};
  static StartMidlet midlet;

  /** Starts the MIDlet on a new phone (new, empty record stores), and leaves the splash to its timer. */
  static StartMidlet launch() throws Exception {
    // Any earlier MIDlet is ended and the statics reset before the new start.
    stop();
    Headless.main(ARGS);
    midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
    return midlet;
  }

  /** Starts the MIDlet on a new phone, and steps the splash through to the main menu. */
  static StartMidlet start() throws Exception {
    launch();
    return started();
  }

  /** Ends the MIDlet as the phone does (destroyApp) and starts it again on the same record stores. */
  static StartMidlet restart() throws Exception {
    StartMidlet before = midlet;
    stop();
    ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
    // Getting the same instance back means no new MIDlet came up.
    if (started() == before) {
      throw new AssertionError("the MIDlet did not start again");
    }
    return midlet;
  }

  private static StartMidlet started() throws Exception {
    midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
    // Up to 200 rounds of 10 ms. refresh steps the splash by hand, so the tests need not wait on
    // its timer.
    for (int i = 0; i < 200 && current() != midlet.mainMenu; i++) {
      if (current() instanceof WelcomeCanvas) {
        ((WelcomeCanvas) current()).refresh();
      }
      sync();
      Thread.sleep(10);
    }
    return midlet;
  }

  /** Ends the running MIDlet, and sets the static state back to what a new start of the JVM has. */
  static void stop() throws Exception {
    if (midlet != null) {
      // The menu's timer is stopped first, so its task does not keep running into the next test.
      midlet.mainMenu.stopTimer();
      MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
      if (access != null && access.getDisplayAccess() != null) { // still running
        access.destroyApp(true);
      }
      midlet = null;
    }
    // Statics outlive the MIDlet in this JVM. Reset to their start values, so one test's progress
    // and settings don't carry into the next.
    RmsStore.sublevelClr_1 = 0;
    RmsStore.sublevelClr_2 = 0;
    RmsStore.sublevelClr_3 = 0;
    MenuCanvas.musicEnabled = true;
    MenuCanvas.vibrationEnabled = true;
  }

  static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
  }

  static Displayable current() {
    return display().getCurrent();
  }

  /**
   * Waits until the event queue has handled all that was sent before it, then once more for the
   * repaint that those events queued.
   */
  static void sync() throws InterruptedException {
    for (int round = 0; round < 2; round++) {
      MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
      if (access == null || access.getDisplayAccess() == null) {
        return; // the MIDlet has ended
      }
      final CountDownLatch done = new CountDownLatch(1);
      // callSerially runs only after the events and repaints already queued, so the latch marks
      // that point.
      access.getDisplayAccess().getDisplay().callSerially(new Runnable() {
        public void run() {
          done.countDown();
        }
      });
      // Bounded to 2 s, so a stuck queue shows up as a failed assert and not a hung test.
      done.await(2, TimeUnit.SECONDS);
    }
  }

  /** Waits up to 10 s for the screen to become current. */
  static void waitFor(Displayable screen) throws InterruptedException {
    // 200 × 50 ms is the 10 s limit.
    for (int i = 0; i < 200 && current() != screen; i++) {
      Thread.sleep(50);
    }
    sync();
  }

  static void press(int x, int y) throws InterruptedException {
    display().pointerPressed(x, y);
    sync();
  }

  static void drag(int x, int y) throws InterruptedException {
    display().pointerDragged(x, y);
    sync();
  }

  static void release(int x, int y) throws InterruptedException {
    display().pointerReleased(x, y);
    sync();
  }

  static void tap(int x, int y) throws InterruptedException {
    // No drag between press and release, so the pointer never leaves the point.
    press(x, y);
    release(x, y);
  }

  static void key(int keyCode) throws InterruptedException {
    display().keyPressed(keyCode);
    sync();
    display().keyReleased(keyCode);
    sync();
  }

  /** Answers the current screen's command of that label (the Yes or No of an alert). */
  static void answer(String label) throws Exception {
    Displayable screen = current();
    // getCommands is not public on Displayable, so it is reached by reflection.
    Method commands = Displayable.class.getDeclaredMethod("getCommands");
    commands.setAccessible(true);
    Vector list = (Vector) commands.invoke(screen);
    for (int i = 0; i < list.size(); i++) {
      Command command = (Command) list.elementAt(i);
      // Every command with that label is fired, not only the first.
      if (command.getLabel().equals(label)) {
        display().commandAction(command, screen);
      }
    }
    sync();
  }

  /** Reads a private field of one of the game's objects. */
  static Object field(Object owner, String name) throws Exception {
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  // Where the screens draw their buttons on the 360x640 screen.
  static final int[] PLAY = {180, 290}, OPTIONS = {80, 350}, EXIT = {330, 70}, BACK = {320, 595};

  /** Centre of the level picker's row of the level (1 to 4). */
  static int[] levelRow(int level) {
    // Rows are 62 px apart from y = 290: level 3 gives (180, 414).
    return new int[] {180, 290 + 62 * (level - 1)};
  }

  /** Centre of the options menu's row: 0 music, 1 vibration, 2 about, 3 help, 4 main menu, 5 reset. */
  static int[] optionRow(int row) {
    // Rows are 62 px apart from y = 121: row 5, reset, gives (180, 431).
    return new int[] {180, 121 + 62 * row};
  }

  /** Centre of the sub-level grid's tile (0 to 9), five to a row. */
  static int[] tile(int index) {
    // Tile 7 is in column 2 of row 1, so it gives (180, 160).
    return new int[] {60 + 60 * (index % 5), 100 + 60 * (index / 5)};
  }

  static void tap(int[] point) throws InterruptedException {
    tap(point[0], point[1]);
  }

  // Where the game canvas draws its buttons, board and tray.
  static final int[] PAUSE = {330, 90}, SHUFFLE = {330, 150}, YES = {90, 470}, NO = {270, 470};
  /**
   * NEXT_LEVEL and REPLAY share a point, since they appear on different screens.
   */
  static final int[] REPLAY = {180, 430}, GAME_OVER_MENU = {180, 490}, NEXT_LEVEL = {180, 430}, CLEAR_MENU = {180, 520};

  /** Centre of the pause menu's row: 0 resume, 1 music, 2 vibration, 3 main menu, 4 found words. */
  static int[] pauseRow(int row) {
    // Rows are 65 px apart from y = 213: row 3, main menu, gives (180, 408).
    return new int[] {180, 213 + 65 * row};
  }

  /** Centre of the tray's cell (0 to 6). */
  static int[] trayCell(int index) {
    // Cells are 40 px wide: cell 6 gives (260, 555).
    return new int[] {40 * index + 20, 555};
  }

  /** Opens the level from the main menu and starts a round on its first tile. */
  static GameCanvas2 startRound(int level) throws Exception {
    tap(PLAY);
    tap(levelRow(level));
    tap(tile(0));
    waitFor(midlet.game);
    return midlet.game;
  }

  /** Centre of a board cell that shows the letter, shuffling the board until one does. */
  static int[] cellOf(char letter) throws Exception {
    GameCanvas2 game = midlet.game;
    // There is no give-up: the loop ends only when a shuffle deals the letter.
    while (true) {
      int[][] board = (int[][]) field(game, "board");
      for (int row = 0; row < board.length; row++) {
        for (int col = 0; col < board[row].length; col++) {
          // board holds letter indices, with 'A' as 0.
          if (board[row][col] == letter - 'A') {
            // Board cells are 60 px wide and 70 px tall, starting at y = 270: column 2 of row 1
            // gives (145, 340).
            return new int[] {60 * col + 25, 270 + 70 * row};
          }
        }
      }
      tap(SHUFFLE);
      if (game.screen == 7) { // the first shuffle asks
        tap(YES);
      }
    }
  }

  /** Taps the word's letters on the board into the tray, then serves the paints that check it. */
  static void spell(String word) throws Exception {
    for (int i = 0; i < word.length(); i++) {
      tap(cellOf(word.charAt(i)));
    }
    // A full tray is checked, scored and kept over three paints, so fewer would leave the word
    // unscored.
    paints(3);
  }

  /** Serves repaints of the game canvas: a matched word is scored and kept over three paints. */
  static void paints(int count) throws InterruptedException {
    for (int i = 0; i < count; i++) {
      midlet.game.repaint();
      sync();
    }
  }

  /** Leaves the round for the main menu: the pause menu's main-menu row, answered Yes. */
  static void quitRound() throws Exception {
    tap(PAUSE);
    tap(pauseRow(3));
    tap(YES);
    assertMainMenu();
  }

  /** Waits for the main menu, and checks that it is current and in its main state. */
  static void assertMainMenu() throws InterruptedException {
    waitFor(midlet.mainMenu);
    assertSame(midlet.mainMenu, current());
    assertEquals(midlet.mainMenu.stateMain, midlet.mainMenu.state);
  }
}
