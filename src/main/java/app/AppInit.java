package app;

/**
 * First work of the MIDlet, before any screen: loads the word list into LevelLoader.levels.
 */
final class AppInit {

  public AppInit() {
    // Only the constructor's work is wanted; the new object is dropped at once.
    new LevelLoader();
  }
}
