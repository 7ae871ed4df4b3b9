package app;

/**
 * Static settings of the level being played: the tray's letter count (the length of every word
 * of the level), the sub-levels that clear it and the found words that unlock the next level.
 */
public final class LevelConfig {
  public static int level;
  public static int letterCount;
  public static int clearsRequired;
  public static int unlockCount;
  /** Found words of the level, set by GameCanvas2 after each word. */
  public static int foundCount;

  /**
   * Levels 1 to 4 take words of 4 to 7 letters; level 2 opens after one word of level 1, levels 3
   * and 4 after five words of the level before. Level 4 has no level after it.
   */
  public static void configureLevel() {
    // A level outside 1 to 4 leaves letterCount and unlockCount as the last level set them.
    switch (level) {
    case 1:
      letterCount = 4;
      unlockCount = 1;
      break;
    case 2:
      letterCount = 5;
      unlockCount = 5;
      break;
    case 3:
      letterCount = 6;
      unlockCount = 5;
      break;
    case 4:
      letterCount = 7;
      // 0 because level 4 opens no further level.
      unlockCount = 0;
      break;
    }
    // Ten sub-levels clear a level, the same for every level.
    clearsRequired = 10;
  }
}
