/*
 * Loads every image of the game from the /images folder into static fields, which the canvases
 * then read directly; constructing ImageAssets is what fills them, and each later construction
 * loads them all again. Each single image comes from the PNG named after its field, and four
 * arrays hold numbered series. All loads run inside one try block in the order listed, so the
 * first resource that fails stops the loading there: the exception is printed, and that field and
 * every later one keep their old value, null on a first load.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Every image of the game, loaded once by StartMidlet before any screen is built; the screens read
 * the static fields. Each image is the PNG resource /images/<field name>.png; the arrays hold one
 * image per level (level picker) or per sub-level tile (sub-level grid), numbered from 1.
 */
public final class ImageAssets {
  /**
   * Most buttons come in pairs: the plain image and its Selected image, which a screen draws
   * instead while the pointer is on that button, as HelpCanvas does with backButton.
   */
  public static Image aboutButton, aboutButtonSelected, alphabetSprite, animalFoundImage;
  public static Image backButton, backButtonSelected, background, cell;
  public static Image doneIcon, exitButton, exitButtonSelected, foundAnimals;
  public static Image foundAnimalsSelected, freeAppsButton, freeAppsButtonSelected, gameOverTitle;
  public static Image helpButton, helpButtonSelected, levelClearTemplate, lockIcon;
  public static Image mainMenuButton, mainMenuButtonSelected, nextLevelButton, nextLevelButtonSelected;
  public static Image noButton, noButtonSelected, optionButton, optionButtonSelected;
  public static Image optionsSelected, optionsT, optionsTemplate, optionsTemplateSelected;
  public static Image pauseIcon, pauseSelected, pauseShuffleTemplate, pauseShuffleTemplateSelected;
  public static Image pausedTitle, playButton, playButtonSelected, playingWellImage;
  public static Image removeAppsButton, removeAppsButtonSelected, repeatIcon, replayButton;
  public static Image replayButtonSelected, resetButton, resetButtonSelected, resumeButton;
  public static Image resumeButtonSelected, scoreTimeBoard, shortlistBoard, shortlistCell;
  public static Image shuffleContent, shuffleIcon, shuffleSelected, soundButton;
  public static Image soundButtonSelected, soundOffButton, soundOffButtonSelected, subLevelBackground;
  public static Image subLevelLock, uiSheet, vibrationButton, vibrationButtonSelected;
  public static Image vibrationOffButton, vibrationOffButtonSelected, whiteAlphabetSprite, yesButton;
  public static Image yesButtonSelected, yesNoTemplate, yesNoTemplateSelected;

  /**
   * Four images each, one per level: index 0 holds the image of level 1, so level n is at index n
   * - 1.
   */
  public static Image[] letterLevelImages, selletterLevelImages;
  /**
   * Ten images each; index k holds the file numbered k + 1, so sublevelBlack1.png is at index 0
   * and sublevelBlack10.png at index 9.
   */
  public static Image[] sublevelBlackImages, sublevelWhiteImages;

  public ImageAssets() {
    try {
      // The order of these calls matters only when a load fails, since it decides which fields
      // were already set when the loading stopped.
      aboutButton = load("aboutButton");
      aboutButtonSelected = load("aboutButtonSelected");
      alphabetSprite = load("alphabetSprite");
      animalFoundImage = load("animalFoundImage");
      backButton = load("backButton");
      backButtonSelected = load("backButtonSelected");
      background = load("background");
      cell = load("cell");
      doneIcon = load("doneIcon");
      exitButton = load("exitButton");
      exitButtonSelected = load("exitButtonSelected");
      foundAnimals = load("foundAnimals");
      foundAnimalsSelected = load("foundAnimalsSelected");
      freeAppsButton = load("freeAppsButton");
      freeAppsButtonSelected = load("freeAppsButtonSelected");
      gameOverTitle = load("gameOverTitle");
      helpButton = load("helpButton");
      helpButtonSelected = load("helpButtonSelected");
      levelClearTemplate = load("levelClearTemplate");
      lockIcon = load("lockIcon");
      mainMenuButton = load("mainMenuButton");
      mainMenuButtonSelected = load("mainMenuButtonSelected");
      nextLevelButton = load("nextLevelButton");
      nextLevelButtonSelected = load("nextLevelButtonSelected");
      noButton = load("noButton");
      noButtonSelected = load("noButtonSelected");
      optionButton = load("optionButton");
      optionButtonSelected = load("optionButtonSelected");
      optionsSelected = load("optionsSelected");
      optionsT = load("optionsT");
      optionsTemplate = load("optionsTemplate");
      optionsTemplateSelected = load("optionsTemplateSelected");
      pauseIcon = load("pauseIcon");
      pauseSelected = load("pauseSelected");
      pauseShuffleTemplate = load("pauseShuffleTemplate");
      pauseShuffleTemplateSelected = load("pauseShuffleTemplateSelected");
      pausedTitle = load("pausedTitle");
      playButton = load("playButton");
      playButtonSelected = load("playButtonSelected");
      playingWellImage = load("playingWellImage");
      removeAppsButton = load("removeAppsButton");
      removeAppsButtonSelected = load("removeAppsButtonSelected");
      repeatIcon = load("repeatIcon");
      replayButton = load("replayButton");
      replayButtonSelected = load("replayButtonSelected");
      resetButton = load("resetButton");
      resetButtonSelected = load("resetButtonSelected");
      resumeButton = load("resumeButton");
      resumeButtonSelected = load("resumeButtonSelected");
      scoreTimeBoard = load("scoreTimeBoard");
      shortlistBoard = load("shortlistBoard");
      shortlistCell = load("shortlistCell");
      shuffleContent = load("shuffleContent");
      shuffleIcon = load("shuffleIcon");
      shuffleSelected = load("shuffleSelected");
      soundButton = load("soundButton");
      soundButtonSelected = load("soundButtonSelected");
      soundOffButton = load("soundOffButton");
      soundOffButtonSelected = load("soundOffButtonSelected");
      subLevelBackground = load("subLevelBackground");
      subLevelLock = load("subLevelLock");
      uiSheet = load("uiSheet");
      vibrationButton = load("vibrationButton");
      vibrationButtonSelected = load("vibrationButtonSelected");
      vibrationOffButton = load("vibrationOffButton");
      vibrationOffButtonSelected = load("vibrationOffButtonSelected");
      whiteAlphabetSprite = load("whiteAlphabetSprite");
      yesButton = load("yesButton");
      yesButtonSelected = load("yesButtonSelected");
      yesNoTemplate = load("yesNoTemplate");
      yesNoTemplateSelected = load("yesNoTemplateSelected");

      // load("letterLevel", 4) reads /images/letterLevel1.png to /images/letterLevel4.png; the
      // series load after every single image, so any failed single image leaves all four arrays
      // unloaded.
      letterLevelImages = load("letterLevel", 4);
      selletterLevelImages = load("selletterLevel", 4);
      sublevelBlackImages = load("sublevelBlack", 10);
      sublevelWhiteImages = load("sublevelWhite", 10);
    } catch (Exception e) {
      System.out.println("Exception in loading images=" + e);
    }
  }

  /**
   * Builds the resource path from the name, so "cell" becomes /images/cell.png; Image.createImage
   * throws IOException when that resource cannot be read.
   */
  private static Image load(String name) throws IOException {
    return Image.createImage("/images/" + name + ".png");
  }

  /**
   * Loads count images named prefix1 up to prefix plus count into a new array of that length, the
   * file number running one ahead of the index; a count of 0 gives an empty array, and a failure
   * throws before the return, so the caller's field is not assigned.
   */
  private static Image[] load(String prefix, int count) throws IOException {
    Image[] images = new Image[count];
    for (int i = 0; i < count; i++) {
      images[i] = load(prefix + (i + 1));
    }
    return images;
  }
}
