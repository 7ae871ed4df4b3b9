/*
 * Checks the pieces that rounds rest on: the level word list, line wrapping in ScrollText, the
 * scrolling tile grid, and the record stores behind RmsStore and RecordStorage. Each test builds
 * the piece directly, drives it, and reads private fields by name through Phone.field or counts
 * records by store name.
 */
package app;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

/**
 * The rules that the jobs rest on: the word list, the text box, the tile grid and the stores.
 */
public class RulesTest {

  @After
  public void stop() throws Exception {
    Phone.stop();
  }

  @Test
  public void wordListPairsEachWordWithItsLevelAndSubLevel() throws Exception {
    new LevelLoader();
    // The list holds 40 pairs, ten per level, in order: entry i has level i / 10 + 1 and sub-level
    // i % 10 + 1, so entry 23 is level 3, sub-level 4.
    assertEquals(40, LevelLoader.levels.size());
    for (int i = 0; i < 40; i++) {
      TextPair pair = (TextPair) LevelLoader.levels.elementAt(i);
      LevelConfig.level = Integer.parseInt(pair.getTitle());
      // configureLevel sets letterCount for the parsed level, and each word's length must match
      // it.
      LevelConfig.configureLevel();
      assertEquals(i / 10 + 1, LevelConfig.level);
      assertEquals(String.valueOf(i % 10 + 1), Phone.field(pair, "number"));
      assertEquals(pair.getBody(), LevelConfig.letterCount, pair.getBody().length());
    }
  }

  @Test
  public void textBoxWrapsAtItsWidthAndKeepsEveryWord() throws Exception {
    Phone.start();
    // The words grow longer, and the last one is too long for any line. The width check therefore
    // allows an over-wide line only when it holds no space.
    String text = "a bb ccc dddd eeeee ffffff ggggggg hhhhhhhh iiiiiiiii jjjjjjjjjj kkkkkkkkkkkkkkkkkkkkkkkk";
    ScrollText box = new ScrollText(text, 120, 640);
    int innerWidth = ((Integer) Phone.field(box, "innerWidth")).intValue();
    String[] lines = (String[]) Phone.field(box, "lines");
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    StringBuffer joined = new StringBuffer();
    for (int i = 0; i < lines.length; i++) {
      assertTrue(lines[i], font.stringWidth(lines[i]) <= innerWidth || lines[i].indexOf(' ') < 0);
      joined.append(i == 0 ? "" : " ").append(lines[i]);
    }
    assertTrue(lines.length > 2);
    // Joining the lines with single spaces must rebuild the text exactly, so wrapping neither
    // drops a word nor adds a space.
    assertEquals(text, joined.toString());

    // Here the trailing " #" does not appear in the lines: "The end #" yields the single line "The
    // end".
    lines = (String[]) Phone.field(new ScrollText("The end #", 360, 640), "lines");
    assertEquals(1, lines.length);
    assertEquals("The end", lines[0]);
  }

  @Test
  public void gridTellsATapFromADragAndClampsItsScroll() throws Exception {
    StartMidlet midlet = Phone.start();
    midlet.openSubLevels = 11;
    ImageGrid grid = new ImageGrid(null, midlet);
    // 3 tiles a row, 4 rows, one row in view: the grid scrolls
    grid.setup(ImageAssets.subLevelBackground, ImageAssets.subLevelLock, 260, 640, 70, 130, 10);
    Image screen = Image.createImage(360, 640);
    // A press followed by a 10 px by 5 px move still counts as a tap, and the next paint selects
    // tile 1.
    grid.onPress(125, 100);
    grid.onDrag(135, 105);
    grid.paint(screen.getGraphics());
    assertEquals(1, grid.selectedIndex);

    // Dragging up 45 px in 5 px steps turns the press into a scroll, so no tile is selected.
    grid.onPress(125, 125);
    for (int y = 120; y > 75; y -= 5) {
      grid.onDrag(125, y);
    }
    grid.paint(screen.getGraphics());
    assertEquals(-1, grid.selectedIndex);
    // After more drags, gridTop rests at its lowest value, 130 + 70 − (70 + 4 × 60) = −110.
    for (int i = 0; i < 20; i++) {
      grid.onDrag(125, 75);
    }
    assertEquals(130 + 70 - (70 + 4 * 60), ((Integer) Phone.field(grid, "gridTop")).intValue());

    // Dragging back down brings gridTop up to 70 and no further.
    grid.onPress(125, 75);
    for (int i = 0; i < 20; i++) {
      grid.onDrag(125, 125);
    }
    assertEquals(70, ((Integer) Phone.field(grid, "gridTop")).intValue());
  }

  private static int records(String store) throws Exception {
    // The store is opened with create set to true, so a store that was never written counts 0
    // records instead of failing to open.
    RecordStore records = RecordStore.openRecordStore(store, true);
    int count = records.getNumRecords();
    records.closeRecordStore();
    return count;
  }

  @Test
  public void progressStoresKeepOneCountAndOneRecordPerWordUntilReset() throws Exception {
    RmsStore progress = Phone.start().progress;
    // Saving a sub-level twice keeps a single record, whose value is the last one saved, 4.
    progress.saveSubLevel1(3);
    progress.saveSubLevel1(4);
    assertEquals(1, records("subLevel_1"));
    progress.loadSubLevel1();
    assertEquals(4, RmsStore.sublevelClr_1);
    // Each found word becomes its own record, so two different words load back as two different
    // entries.
    progress.saveFoundList2("CHARD");
    progress.saveFoundList2("CRESS");
    progress.loadFoundList2();
    assertEquals(2, RmsStore.foundLIst_2.length);
    assertFalse(RmsStore.foundLIst_2[0].equals(RmsStore.foundLIst_2[1]));

    progress.saveSubLevel2(1);
    progress.saveSubLevel3(1);
    progress.saveSubLevel4(1);
    progress.saveFoundList1("LEEK");
    progress.saveFoundList3("CARROT");
    progress.saveFoundList4("PARSNIP");
    // resetRms empties all eight stores and zeroes the loaded level-1 count.
    progress.resetRms();
    String[] stores = {"subLevel_1", "subLevel_2", "subLevel_3", "subLevel_4", "foundList_1", "foundList_2", "foundList_3", "foundList_4"};
    for (int i = 0; i < stores.length; i++) {
      assertEquals(stores[i], 0, records(stores[i]));
    }
    assertEquals(0, RmsStore.sublevelClr_1);
  }

  @Test
  public void settingsRecordIsReadBackInOrderAndDeletedById() throws Exception {
    Phone.start();
    RecordStorage settings = new RecordStorage();
    // Writes two records straight into the settings store, each a music flag followed by a
    // vibration flag: the first is (true, false) and the second is (false, true).
    RecordStore store = RecordStore.openRecordStore("Find the Name", true);
    for (int i = 0; i < 2; i++) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream data = new DataOutputStream(bytes);
      data.writeBoolean(i == 0);
      data.writeBoolean(i != 0);
      store.addRecord(bytes.toByteArray(), 0, bytes.size());
    }
    settings.loadRecords();
    assertEquals(2, RecordStorage.recordIds.length);
    // The load order is not assumed: the index whose music flag is true marks the first record,
    // and deleting it must leave only (false, true).
    int first = settings.musicFlags[0] ? 0 : 1;
    settings.deleteRecord(RecordStorage.recordIds[first]);
    settings.loadRecords();
    assertEquals(1, RecordStorage.recordIds.length);
    assertFalse(settings.musicFlags[0]);
    assertTrue(settings.vibrationFlags[0]);
  }
}
