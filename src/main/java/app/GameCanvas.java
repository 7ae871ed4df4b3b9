/*
 * Draws the main menu, the options list, the four-level picker and the sub-level grid on one
 * full-screen canvas, switching among them by the state field. Each paint hit-tests the last
 * pointer position against the rows and buttons it draws and records the index found.
 * pointerReleased then acts on that recorded index and moves the pointer to -100,-100. loadImages
 * must run before the first paint, which indexes optionImages and buttonImages. The grid state
 * hands drawing, presses, drags and releases to midlet.controller, and the Yes/No reset dialog
 * reports back through setResetPending.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.DeviceUtil;

/**
 * Full-screen canvas for the main menu, the options menu, the level picker and the sub-level grid;
 * the active one is chosen by comparing state with the state constants set in the constructor.
 */
public final class GameCanvas extends Canvas {

	/**
	 * Current screen, compared only against stateMain, stateLevels, stateGrid and stateOptions;
	 * any other value makes paint draw just the black fill and pointerReleased do nothing but
	 * repaint.
	 */
	public int state;
	private HelpCanvas helpScreen;
	StartMidlet midlet;
	private Font font;
	private Timer timer;
	/**
	 * Static, so one flag is shared by every instance; showNotify and hideNotify set it on touch
	 * UI and updateAds passes it to DeviceUtil.setAdsHidden.
	 */
	public static boolean hidden;
	/**
	 * The state constants are fixed in the constructor: main 0, levels 1, grid 2, options 4.
	 */
	int stateMain;

	/**
	 * True when the last levels-state paint found the pointer on the back button; pointerReleased
	 * clears it and returns to the main menu.
	 */
	private boolean cornerHover;

	/**
	 * Calls to updateAds counted since the ad flag was last pushed.
	 */
	private int tickCount = 0;

	/**
	 * Last pointer position, set by press, drag and release, and set to -100,-100 after a release
	 * so the next paint finds no hit.
	 */
	private int pointerX, pointerY;

	/**
	 * Set through setResetPending by the reset dialog; the next options-state paint shows a
	 * one-second success alert and clears it.
	 */
	private boolean resetPending;

	private int width, height;

	/**
	 * Options row under the pointer as found by the last paint, or -1; paint sets it back to -1
	 * before each hit-test.
	 */
	private int selectedOption = 0;
	/**
	 * Level row under the pointer from the last levels paint, 0 to 3, or -1.
	 */
	private int hoveredLevel;

	private int menuX, menuY;

	/**
	 * Pixels kept below the back button; it is also doubled into the exit button's offset below
	 * the top bar.
	 */
	private int bottomMargin;

	/**
	 * Top-left of the main-menu exit button, flush right and 2 * bottomMargin below the top bar.
	 */
	private int closeX, closeY;
	/**
	 * Top-left of the level row being drawn; paint advances it row by row.
	 */
	private int subMenuX, subMenuY;
	/**
	 * Top-left of the options row background being drawn; paint advances it by the row height plus
	 * 2 per row.
	 */
	private int optionX, optionY;

	/**
	 * Unlock flags for levels 2 to 4; level 1 is always selectable. The reset dialog sets all
	 * three back to false.
	 */
	boolean level2Unlocked;
	boolean level3Unlocked;
	boolean level4Unlocked;

	/**
	 * Options row images indexed by selectedOption, with the highlight images at the same index.
	 * Slots 0 and 1 are swapped between on and off images when sound or vibration is toggled.
	 */
	Image[] optionImages;
	Image[] optionHighlightImages;

	private Image[] buttonImages;
	private Image[] buttonHighlightImages;

	/**
	 * Top-left of each main-menu button, sized to buttonImages by loadImages.
	 */
	private int[] buttonX;
	private int[] buttonY;
	/**
	 * Main-menu button under the pointer from the last paint: buttonImages.length means the exit
	 * button, -1 means none.
	 */
	private int hoveredButton;

	private int levelCount;
	/**
	 * Index of the reset row; paint recomputes it as optionImages.length - 1, giving 6 with the
	 * extended menu and 5 without.
	 */
	private int resetOptionIndex;

	private int stateLevels;
	int stateOptions;

	/**
	 * Both flags are copied from DeviceUtil in loadImages and decide the array sizes and how
	 * pointerReleased maps indices to actions.
	 */
	private boolean hasExtraButtons;
	private boolean hasExtendedMenu;

	private int stateGrid;

	public GameCanvas(StartMidlet midlet) {

		setFullScreenMode(true);
		this.midlet = midlet;
		// Width and height are captured once here; paint also calls getWidth and getHeight
		// directly for some positions.
		width = getWidth();
		height = getHeight();
		stateMain = 0;
		stateLevels = 1;
		stateGrid = 2;
		stateOptions = 4;
		levelCount = 4;

		state = stateMain;
		// Bold small monospace font used by every menu paint.
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

		ImageAssets.soundOffButton.getWidth();
		ImageAssets.soundOffButton.getHeight();

		// One help screen is created here and reused by both help rows of the options menu.
		helpScreen = new HelpCanvas(this, midlet);

		// Only loadImages sets hasExtendedMenu, so at this point the else branch picks 5; paint
		// sets the value again from optionImages before reading it.
		if (hasExtendedMenu) {
			resetOptionIndex = 6;
		} else {
			resetOptionIndex = 5;
		}
		DeviceUtil.usesTouchUi();
		bottomMargin = 20;
	}

	/**
	 * Builds the options and main-menu image arrays from the device capabilities and lays out the
	 * main-menu buttons. The first two option slots follow the current music and vibration flags.
	 * The extended menu inserts the remove-apps row at index 3, shifting help, main menu and reset
	 * down by one.
	 */
	public final void loadImages() {

		if (DeviceUtil.hasExtendedMenu()) {
			// Full menu with all the button images
			hasExtendedMenu = true;

			optionImages = new Image[7];

			if (!MenuCanvas.musicEnabled) {
				optionImages[0] = ImageAssets.soundButton;
			} else {
				optionImages[0] = ImageAssets.soundOffButton;	
			}

			if (!MenuCanvas.vibrationEnabled) {
				optionImages[1] = ImageAssets.vibrationButton;
			} else {
				optionImages[1] = ImageAssets.vibrationOffButton;	
			}
			
			optionImages[2] = ImageAssets.aboutButton;
			optionImages[3] = ImageAssets.removeAppsButton;
			optionImages[4] = ImageAssets.helpButton;
			optionImages[5] = ImageAssets.mainMenuButton;
			optionImages[6] = ImageAssets.resetButton;

			optionHighlightImages = new Image[7];

			
			if (!MenuCanvas.musicEnabled) {
				optionHighlightImages[0] = ImageAssets.soundButtonSelected;
			} else {
				optionHighlightImages[0] = ImageAssets.soundOffButtonSelected;	
			}

			if (!MenuCanvas.vibrationEnabled) {
				optionHighlightImages[1] = ImageAssets.vibrationButtonSelected;
			} else {
				optionHighlightImages[1] = ImageAssets.vibrationOffButtonSelected;	
			}
			
			optionHighlightImages[2] = ImageAssets.aboutButtonSelected;
			optionHighlightImages[3] = ImageAssets.removeAppsButtonSelected;
			optionHighlightImages[4] = ImageAssets.helpButtonSelected;
			optionHighlightImages[5] = ImageAssets.mainMenuButtonSelected;
			optionHighlightImages[6] = ImageAssets.resetButtonSelected;

		} else {
			// Light version without some images
			hasExtendedMenu = false;

			optionImages = new Image[6];

			if (!MenuCanvas.musicEnabled) {
				optionImages[0] = ImageAssets.soundButton;
			} else {
				optionImages[0] = ImageAssets.soundOffButton;	
			}

			if (!MenuCanvas.vibrationEnabled) {
				optionImages[1] = ImageAssets.vibrationButton;
			} else {
				optionImages[1] = ImageAssets.vibrationOffButton;	
			}
			
			optionImages[2] = ImageAssets.aboutButton;
			optionImages[3] = ImageAssets.helpButton;
			optionImages[4] = ImageAssets.mainMenuButton;
			optionImages[5] = ImageAssets.resetButton;

			optionHighlightImages = new Image[6];

			if (!MenuCanvas.musicEnabled) {
				optionHighlightImages[0] = ImageAssets.soundButtonSelected;
			} else {
				optionHighlightImages[0] = ImageAssets.soundOffButtonSelected;	
			}

			if (!MenuCanvas.vibrationEnabled) {
				optionHighlightImages[1] = ImageAssets.vibrationButtonSelected;
			} else {
				optionHighlightImages[1] = ImageAssets.vibrationOffButtonSelected;	
			}
			
			optionHighlightImages[2] = ImageAssets.aboutButtonSelected;
			optionHighlightImages[3] = ImageAssets.helpButtonSelected;
			optionHighlightImages[4] = ImageAssets.mainMenuButtonSelected;
			optionHighlightImages[5] = ImageAssets.resetButtonSelected;
		}

		if (DeviceUtil.hasExtraButtons()) {
			// Full menu with all the button images
			hasExtraButtons = true;

			buttonImages = new Image[3];
			buttonImages[0] = ImageAssets.playButton;
			buttonImages[1] = ImageAssets.optionButton;
			buttonImages[2] = ImageAssets.freeAppsButton;

			buttonHighlightImages = new Image[3];
			buttonHighlightImages[0] = ImageAssets.playButtonSelected;
			buttonHighlightImages[1] = ImageAssets.optionButtonSelected;
			buttonHighlightImages[2] = ImageAssets.freeAppsButtonSelected;
		} else {
			// Light version without some images
			hasExtraButtons = false;

			buttonImages = new Image[2];
			buttonImages[0] = ImageAssets.playButton;
			buttonImages[1] = ImageAssets.optionButton;

			buttonHighlightImages = new Image[2];
			buttonHighlightImages[0] = ImageAssets.playButtonSelected;
			buttonHighlightImages[1] = ImageAssets.optionButtonSelected;
		}
		// For example, on 360x640 with a 100x60 play button, play sits at (130, 260) so its bottom
		// edge lies on the middle line, options at (0, 320) on the left edge, and the extra button
		// flush right at y 320.
		buttonX = new int[buttonImages.length];
		buttonY = new int[buttonImages.length];
		buttonX[0] = getWidth() / 2 - ImageAssets.playButton.getWidth() / 2;
		buttonY[0] = getHeight() / 2 - ImageAssets.playButton.getHeight();
		buttonX[1] = 0;
		buttonY[1] = getHeight() / 2;
		if (hasExtraButtons) {
			buttonX[2] = getWidth() - buttonImages[2].getWidth();
			buttonY[2] = getHeight() / 2;
		}

	}

	/**
	 * Redraws the active screen and, in the same pass, records which item lies under pointerX and
	 * pointerY for pointerReleased. On touch UI the bars and overlay are drawn last, over every
	 * state.
	 */
	protected final void paint(Graphics g) {
		// only the 360x640 portrait layout is drawn
		if (getWidth() != 360 && getHeight() != 640) {

			// The notice is drawn only when the width is not 360 and the height is not 640 as
			// well; a screen matching either one takes the menu branch.
			g.setColor(0x000000);
			g.fillRect(0, 0, getWidth(), getHeight());

			g.setColor(0xffffff);

			Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g.setFont(font);
			// Each line is centred by subtracting half its stringWidth from the middle, and the
			// four lines sit 40 and 20 pixels above and below the vertical centre.
			g.drawString("Landscape view ", getWidth() / 2 - font.stringWidth("Landscape view ") / 2, getHeight() / 2 - 40, Graphics.TOP | Graphics.LEFT);
			g.drawString(" is not supported.", getWidth() / 2 - font.stringWidth(" is not supported.") / 2, getHeight() / 2 - 20, Graphics.TOP | Graphics.LEFT);
			g.drawString("Please switch back", getWidth() / 2 - font.stringWidth("Please switch back") / 2, getHeight() / 2 + 20, Graphics.TOP | Graphics.LEFT);
			g.drawString("to Portrait view.", getWidth() / 2 - font.stringWidth("to Portrait view.") / 2, getHeight() / 2 + 40, Graphics.TOP | Graphics.LEFT);
		} else {
			g.setColor(0x000000);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setFont(font);
			// Hover indices are cleared on each menu paint, so only a hit found in this pass
			// reaches the next release.
			selectedOption = -1;
			hoveredButton = -1;
			cornerHover = false;

			hoveredLevel = -1;

			// menuY starts at one sixth of the height, e.g. 106 on a 640-high screen, and optionY
			// a quarter row above it, so each label starts a quarter row below its background's
			// top.
			menuX = width / 2 - optionImages[0].getWidth() / 2;
			menuY = height / 6;

			optionX = width / 2 - ImageAssets.optionsT.getWidth() / 2;
			optionY = menuY - ImageAssets.optionsT.getHeight() / 4;

			closeX = getWidth() - ImageAssets.exitButton.getWidth();
			closeY = DeviceUtil.topBarHeight() + 2 * bottomMargin;

			if (state == stateMain) {

				g.drawImage(ImageAssets.uiSheet, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);

				for (int i = 0; i < buttonImages.length; i++) {

					// Strict inequalities, so a pointer exactly on a button edge counts as a miss.
					if (pointerX > buttonX[i] && pointerX < buttonX[i] + buttonImages[i].getWidth() && pointerY > buttonY[i] && pointerY < buttonY[i] + buttonImages[i].getHeight()) {
						hoveredButton = i;
						g.drawImage(buttonHighlightImages[i], buttonX[i], buttonY[i], Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(buttonImages[i], buttonX[i], buttonY[i], Graphics.TOP | Graphics.LEFT);
					}
				}
				if (pointerX > closeX && pointerX < closeX + ImageAssets.exitButton.getWidth() && pointerY > closeY && pointerY < closeY + ImageAssets.exitButton.getHeight()) {

					// The exit button takes the index just past the image buttons: 3 with the
					// extra button, 2 without, matching the last branch in pointerReleased.
					hoveredButton = buttonImages.length;
					g.drawImage(ImageAssets.exitButtonSelected, closeX, closeY, 0);
				} else {

					g.drawImage(ImageAssets.exitButton, closeX, closeY, 0);
				}

			} else if (state == stateOptions) {

				// Progress is loaded before RmsStore.sublevelClr_1 is read below.
				midlet.progress.loadSubLevel1();

				resetOptionIndex = optionImages.length - 1;

				g.drawImage(ImageAssets.background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);

				for (int i = 0; i < optionImages.length; i++) {

					// Each label is centred on its own image width.
					menuX = width / 2 - optionImages[i].getWidth() / 2;
					// The rectangle tested moves down with optionY, so selectedOption ends as the
					// one row under the pointer.
					if (pointerX > optionX && pointerX < optionX + ImageAssets.optionsT.getWidth() && pointerY > optionY && pointerY < optionY + ImageAssets.optionsT.getHeight()) {

						// selectedOption is recorded even for an unhighlighted reset row;
						// pointerReleased checks sublevelClr_1 again before asking to reset.
						selectedOption = i;

						midlet.progress.loadSubLevel1();
						System.out.println("selected  index is************/" + selectedOption + "\tresetOptionIndex" + resetOptionIndex);

						// the reset option stays unhighlighted while nothing is cleared
						if (RmsStore.sublevelClr_1 <= 0 && selectedOption == resetOptionIndex) {

							g.drawImage(ImageAssets.optionsT, optionX, optionY, 0);
							g.drawImage(optionImages[i], menuX, menuY, Graphics.TOP | Graphics.LEFT);

						} else {
							System.out.println("insublevelClr_1>>>>>>111111 ");
							g.drawImage(ImageAssets.optionsSelected, optionX, optionY, 0);
							g.drawImage(optionHighlightImages[i], menuX, menuY, Graphics.TOP | Graphics.LEFT);
						}

					} else {
						System.out.println();
						g.drawImage(ImageAssets.optionsT, optionX, optionY, 0);
						g.drawImage(optionImages[i], menuX, menuY, Graphics.TOP | Graphics.LEFT);
					}
					menuY += ImageAssets.optionsT.getHeight() + 2;
					optionY += ImageAssets.optionsT.getHeight() + 2;
				}

				/* code for displaying reset Alert successfully reset on reset */
				System.out.println("sublevelClr_1==/" + RmsStore.sublevelClr_1);

				// The flag is cleared before the alert is shown, so the alert appears once per
				// reset.
				if (resetPending) {

					resetPending = false;
					Alert successAlert = new Alert("INFORMATION", "Game reset successfully!", null, AlertType.INFO);
					// setTimeout takes milliseconds, so the alert stays up for one second.
					successAlert.setTimeout(1000);
					midlet.showScreen(successAlert);
				}

			} else if (state == stateLevels) {

				// The first row starts one row height above the vertical centre, and each label is
				// centred inside its row both ways.
				subMenuX = getWidth() / 2 - ImageAssets.optionsT.getWidth() / 2;
				subMenuY = getHeight() / 2 - ImageAssets.optionsT.getHeight();

				int subMenuHeight = ImageAssets.optionsT.getHeight();

				menuY = subMenuY + subMenuHeight / 2 - ImageAssets.letterLevelImages[0].getHeight() / 2;

				g.drawImage(ImageAssets.uiSheet, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);

				// draw sub-menu
				for (int i = 0; i < levelCount; i++) {

					menuX = subMenuX + ImageAssets.optionsT.getWidth() / 2 - ImageAssets.letterLevelImages[i].getWidth() / 2;

					// Each row is tested against its own rectangle, so hoveredLevel ends as the
					// single row under the pointer, or stays -1.
					if (pointerX > subMenuX && pointerX < subMenuX + ImageAssets.optionsT.getWidth() && pointerY > subMenuY && pointerY < subMenuY + ImageAssets.optionsT.getHeight()) {

						hoveredLevel = i;

						// Level 1 always highlights and later rows only when unlocked, so a locked
						// row under the pointer still looks idle even though hoveredLevel is set.
						if (i == 0) {
							g.drawImage(ImageAssets.optionsSelected, subMenuX, subMenuY, 0);
							g.drawImage(ImageAssets.selletterLevelImages[i], menuX, menuY, Graphics.TOP | Graphics.LEFT);
						} else if (i == 1 && level2Unlocked) {
							g.drawImage(ImageAssets.optionsSelected, subMenuX, subMenuY, 0);
							g.drawImage(ImageAssets.selletterLevelImages[i], menuX, menuY, Graphics.TOP | Graphics.LEFT);
						} else if (i == 2 && level3Unlocked) {
							g.drawImage(ImageAssets.optionsSelected, subMenuX, subMenuY, 0);
							g.drawImage(ImageAssets.selletterLevelImages[i], menuX, menuY, Graphics.TOP | Graphics.LEFT);
						} else if (i == 3 && level4Unlocked) {
							g.drawImage(ImageAssets.optionsSelected, subMenuX, subMenuY, 0);
							g.drawImage(ImageAssets.selletterLevelImages[i], menuX, menuY, Graphics.TOP | Graphics.LEFT);
						} else {
							g.drawImage(ImageAssets.optionsT, subMenuX, subMenuY, 0);
							g.drawImage(ImageAssets.letterLevelImages[i], menuX, menuY, Graphics.TOP | Graphics.LEFT);
						}

					} else {

						g.drawImage(ImageAssets.optionsT, subMenuX, subMenuY, 0);
						g.drawImage(ImageAssets.letterLevelImages[i], menuX, menuY, Graphics.TOP | Graphics.LEFT);
					}

					// lock icon beside levels that are still locked
					if (i != 0) {
						if (level2Unlocked == false && i == 1) {
							// The lock sits 20 pixels right of the highlighted label's width and
							// 10 pixels above the label.
							g.drawImage(ImageAssets.lockIcon, menuX + 20 + ImageAssets.selletterLevelImages[i].getWidth(), menuY - 10, 0);
						} else if (level3Unlocked == false && i == 2) {
							g.drawImage(ImageAssets.lockIcon, menuX + 20 + ImageAssets.selletterLevelImages[i].getWidth(), menuY - 10, 0);
						} else if (level4Unlocked == false && i == 3) {
							g.drawImage(ImageAssets.lockIcon, menuX + 20 + ImageAssets.selletterLevelImages[i].getWidth(), menuY - 10, 0);
						}
					}

					subMenuY += ImageAssets.optionsT.getHeight() + 2;
					menuY += ImageAssets.optionsT.getHeight() + 2;

				}

				// Without the touch UI the back button sits bottomMargin above the bottom edge;
				// with it, also above the bottom bar. E.g. a 50-pixel button on a 640-high screen
				// spans y 570 to 620.
				if (DeviceUtil.usesTouchUi() == false) {
					if (pointerX > width - ImageAssets.backButton.getWidth() && pointerX < width && pointerY > height - ImageAssets.backButton.getHeight() - bottomMargin && pointerY < (height - bottomMargin)) {
						g.drawImage(ImageAssets.backButtonSelected, width - ImageAssets.backButtonSelected.getWidth(), height - ImageAssets.backButtonSelected.getHeight() - bottomMargin, 0);
						// Set only here, when the back button is under the pointer;
						// pointerReleased reads it after the level switch.
						cornerHover = true;
					} else {
						g.drawImage(ImageAssets.backButton, width - ImageAssets.backButton.getWidth(), height - ImageAssets.backButton.getHeight() - bottomMargin, 0);
					}
				} else {
					if (pointerX > width - ImageAssets.backButton.getWidth() && pointerX < width && pointerY > height - ImageAssets.backButton.getHeight() - DeviceUtil.bottomBarHeight() - bottomMargin
							&& pointerY < (height - DeviceUtil.bottomBarHeight() - bottomMargin)) {
						g.drawImage(ImageAssets.backButtonSelected, width - ImageAssets.backButtonSelected.getWidth(), height - ImageAssets.backButtonSelected.getHeight() - DeviceUtil.bottomBarHeight() - bottomMargin,
								0);
						cornerHover = true;
					} else {
						g.drawImage(ImageAssets.backButton, width - ImageAssets.backButton.getWidth(), height - ImageAssets.backButton.getHeight() - DeviceUtil.bottomBarHeight() - bottomMargin, 0);
					}

				}

			} else if (state == stateGrid) {

				g.drawImage(ImageAssets.background, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
				// Grid drawing is left entirely to midlet.controller.
				midlet.controller.paint(g);
			}
		}

		// Runs after every branch, the landscape notice included.
		if (DeviceUtil.usesTouchUi()) {

			DeviceUtil.setBarBounds(width, height, 0, height - 2);

			// Each bar is passed to its animate call only while it is taller than 40 pixels.
			if (DeviceUtil.topBarHeight() > 40) {
				DeviceUtil.animateTopBar(DeviceUtil.topBarTarget(), 40);
			}

			if (DeviceUtil.bottomBarHeight() > 40) {
				DeviceUtil.animateBottomBar(DeviceUtil.bottomBarTarget(), 40);
			}
			
			// The clip is reset to the whole canvas so the bars are not cut by any clip left by
			// the drawing above.
			g.setClip(0, 0, width, height);

			DeviceUtil.drawBars(g);
			DeviceUtil.drawOverlay(g);
		}
	}

	/**
	 * Stores the press position for the next paint's hit-test. On touch UI a press in the top bar
	 * holds left, a press in the bottom bar or the 20 pixels above it holds right, and any other
	 * press clears both.
	 */
	protected final void pointerPressed(int x, int y) {

		pointerX = x;
		pointerY = y;

		if (DeviceUtil.usesTouchUi()) {
			if (pointerX > 0 && pointerX < getWidth() && pointerY > 0 && pointerY < DeviceUtil.topBarHeight()) {
				if (DeviceUtil.usesTouchUi()) {
					DeviceUtil.setLeftHeld(true);
				}
			} else if (pointerX > 0 && pointerX < getWidth() && pointerY > (getHeight() - DeviceUtil.bottomBarHeight() - 20) && pointerY < getHeight()) {
				if (DeviceUtil.usesTouchUi()) {
					DeviceUtil.setRightHeld(true);
				}
			} else {
				DeviceUtil.setLeftHeld(false);
				DeviceUtil.setRightHeld(false);
			}
		}

		// Only the sub-level grid forwards presses and drags to the controller; the menus react on
		// release.
		if (state == stateGrid) {
			midlet.controller.onPress(pointerX, pointerY);
		}

		// The repaint lets paint find and highlight the item under the finger before the release
		// acts on it.
		repaint();
	}

	/**
	 * On touch UI a non-null screen goes to DeviceUtil.setPendingScreen instead of the display,
	 * and null brings this canvas back; otherwise scr goes straight to display.setCurrent.
	 */
	public final void showScreen(Displayable scr) {
		if (DeviceUtil.usesTouchUi()) {
			if (scr != null) {
				DeviceUtil.setPendingScreen(scr);
			} else {
				midlet.display.setCurrent(this);
			}
		} else {
			midlet.display.setCurrent(scr);
		}
	}

	/**
	 * Only the grid state gets the drag coordinates; in the menus the move just changes which item
	 * the next paint highlights.
	 */
	protected final void pointerDragged(int x, int y) {
		pointerX = x;
		pointerY = y;
		if (state == stateGrid) {
			midlet.controller.onDrag(pointerX, pointerY);
		}
		repaint();
	}

	/**
	 * Acts on the item recorded by the last paint, not on a fresh hit-test of x and y, then
	 * repaints and moves the pointer to -100,-100. On touch UI a release in the top or bottom bar
	 * first fires that bar's action, and all three branches clear both held flags.
	 */
	protected final void pointerReleased(int x, int y) {

		pointerX = x;
		pointerY = y;

		if (DeviceUtil.usesTouchUi()) {
			// The bottom band includes 20 pixels above the bar, e.g. y 581 to 639 with a 40-pixel
			// bar on a 640-high screen.
			if (x > 0 && x < getWidth() && y > 0 && y < DeviceUtil.topBarHeight()) {
				if (DeviceUtil.usesTouchUi()) {
					DeviceUtil.triggerTop();
				}

				DeviceUtil.setLeftHeld(false);
				DeviceUtil.setRightHeld(false);
			} else if (x > 0 && x < getWidth() && y > (getHeight() - DeviceUtil.bottomBarHeight() - 20) && y < getHeight()) {
				if (DeviceUtil.usesTouchUi()) {
					DeviceUtil.triggerBottom();
				}
				DeviceUtil.setLeftHeld(false);
				DeviceUtil.setRightHeld(false);
			} else {
				DeviceUtil.setLeftHeld(false);
				DeviceUtil.setRightHeld(false);
			}
		}

		if (state == stateMain) {

				// With the extra button, index 2 opens settings and 3 is exit; without it, 2 is
				// exit.
				if (hasExtraButtons) {
					if (hoveredButton == 0) {
						state = stateLevels;
						if (DeviceUtil.usesTouchUi()) {
							DeviceUtil.resetTouchMenu(this);
						}
					} else if (hoveredButton == 1) {
						state = stateOptions;
					} else if (hoveredButton == 2) {
						DeviceUtil.openSettings();
					} else if (hoveredButton == 3) {
						if (DeviceUtil.usesTouchUi()) {
							DeviceUtil.navigateTo(DeviceUtil.getPreviousScreen());
						} else {
							midlet.display.setCurrent(DeviceUtil.getPreviousScreen());
						}
					}
				} else {
					if (hoveredButton == 0) {
						state = stateLevels;
						if (DeviceUtil.usesTouchUi()) {
							DeviceUtil.resetTouchMenu(this);
						}
					} else if (hoveredButton == 1) {
						state = stateOptions;
					} else if (hoveredButton == 2) {
						if (DeviceUtil.usesTouchUi()) {
							DeviceUtil.navigateTo(DeviceUtil.getPreviousScreen());
						} else {
							midlet.display.setCurrent(DeviceUtil.getPreviousScreen());
						}
					}
				}
			

		} else if (state == stateOptions) {


				// Indices follow the image arrays built in loadImages, so from index 3 on the
				// meaning depends on hasExtendedMenu.
				if (selectedOption == 0) {

					// The images show the opposite of the flag: when music is enabled the "off"
					// image is shown. The matching entries in pauseMenu (index 1 for music, 2 for
					// vibration) are kept the same so both menus agree.
					if (!MenuCanvas.musicEnabled) {
						optionHighlightImages[0] = ImageAssets.soundOffButtonSelected;
						optionImages[0] = ImageAssets.soundOffButton;
						
						midlet.game.pauseMenu.selectedImages[1] = ImageAssets.soundOffButtonSelected;
						midlet.game.pauseMenu.normalImages[1] = ImageAssets.soundOffButton;

						MenuCanvas.musicEnabled = true;
					} else if (MenuCanvas.musicEnabled) {

						midlet.game.pauseMenu.selectedImages[1] = ImageAssets.soundButtonSelected;
						midlet.game.pauseMenu.normalImages[1] = ImageAssets.soundButton;
						
						optionHighlightImages[0] = ImageAssets.soundButtonSelected;
						optionImages[0] = ImageAssets.soundButton;

						MenuCanvas.musicEnabled = false;
					}

				} else if (selectedOption == 1) {

					if (!MenuCanvas.vibrationEnabled) {
						optionHighlightImages[1] = ImageAssets.vibrationOffButtonSelected;
						optionImages[1] = ImageAssets.vibrationOffButton;
						
						midlet.game.pauseMenu.selectedImages[2] = ImageAssets.vibrationOffButtonSelected;
						midlet.game.pauseMenu.normalImages[2] = ImageAssets.vibrationOffButton;

						MenuCanvas.vibrationEnabled = true;
					} else if (MenuCanvas.vibrationEnabled) {

						optionHighlightImages[1] = ImageAssets.vibrationButtonSelected;
						optionImages[1] = ImageAssets.vibrationButton;
						
						midlet.game.pauseMenu.selectedImages[2] = ImageAssets.vibrationButtonSelected;
						midlet.game.pauseMenu.normalImages[2] = ImageAssets.vibrationButton;

						MenuCanvas.vibrationEnabled = false;
					}

				} else if (selectedOption == 2) {

					midlet.releaseAds();

				} else if (selectedOption == 3) {

					// In the light menu 3 is help; in the extended menu 3 is the remove-apps row,
					// which calls DeviceUtil.exitApp.
					if (!hasExtendedMenu) {

						// The help text's scroll position and thumb are zeroed before the help
						// screen is shown.
						ScrollText.scrollPos = 0;
						ScrollText.thumbY = 0;
						showScreen(helpScreen);

					} else {
						DeviceUtil.exitApp();
					}

				} else if (selectedOption == 4) {

					if (!hasExtendedMenu) {
						state = stateMain;
						midlet.display.setCurrent(this);
					} else {
						ScrollText.scrollPos = 0;
						ScrollText.thumbY = 0;
						showScreen(helpScreen);
					}

				} else if (selectedOption == 5) {
					if (!hasExtendedMenu) {
						// Reset is offered only when the stored clear count is non-zero; otherwise
						// the tap does nothing.
						midlet.progress.loadSubLevel1();
						if (RmsStore.sublevelClr_1 != 0) {
							confirmReset();
						}
					} else {
						state = stateMain;
						midlet.display.setCurrent(this);
					}
				} else if (selectedOption == 6) {

					midlet.progress.loadSubLevel1();
					if (RmsStore.sublevelClr_1 != 0) {
						confirmReset();
					}
				}

		} else if (state == stateLevels) {

			// hoveredLevel comes from the last levels paint; -1 matches no case, and a locked
			// level leaves the state unchanged.
			switch (hoveredLevel) {

			case 0:
				if (DeviceUtil.usesTouchUi()) {
					DeviceUtil.resetTouchMenu(this);
				}
				LevelConfig.level = 1;
				// The selectable sub-level range runs up to the number of stored words plus one.
				// For example, 3 stored words give openSubLevels 4, so sub-levels 0 to 3 can start.
				midlet.openSubLevels = midlet.game.foundWords1.size() + 1;
				LevelConfig.configureLevel();
				midlet.game.collectWords();

				// The grid spans from midlet.gridTop down to the screen height less
				// gridBottomMargin, and clearsRequired is read after configureLevel has run.
				midlet.controller.setup(ImageAssets.subLevelBackground, ImageAssets.subLevelLock, GameCanvas2.screenWidth, GameCanvas2.screenHeight, midlet.gridTop, GameCanvas2.screenHeight
						- midlet.gridBottomMargin, LevelConfig.clearsRequired);

				state = stateGrid;
				break;

			case 1:
				if (level2Unlocked) {
					if (DeviceUtil.usesTouchUi()) {
						DeviceUtil.resetTouchMenu(this);
					}
					LevelConfig.level = 2;
					midlet.openSubLevels = midlet.game.foundWords2.size() + 1;
					LevelConfig.configureLevel();
					midlet.game.collectWords();

					midlet.controller.setup(ImageAssets.subLevelBackground, ImageAssets.subLevelLock, GameCanvas2.screenWidth, GameCanvas2.screenHeight, midlet.gridTop, GameCanvas2.screenHeight
							- midlet.gridBottomMargin, LevelConfig.clearsRequired);

					state = stateGrid;
				} else {
					System.out.println("Level is locked till now play to unlock");
				}
				break;

			case 2:
				if (level3Unlocked) {
					if (DeviceUtil.usesTouchUi()) {
						DeviceUtil.resetTouchMenu(this);
					}
					LevelConfig.level = 3;
					midlet.openSubLevels = midlet.game.foundWords3.size() + 1;
					LevelConfig.configureLevel();
					midlet.game.collectWords();

					midlet.controller.setup(ImageAssets.subLevelBackground, ImageAssets.subLevelLock, GameCanvas2.screenWidth, GameCanvas2.screenHeight, midlet.gridTop, GameCanvas2.screenHeight
							- midlet.gridBottomMargin, LevelConfig.clearsRequired);

					state = stateGrid;
				}
				break;

			case 3:
				if (level4Unlocked) {
					if (DeviceUtil.usesTouchUi()) {
						DeviceUtil.resetTouchMenu(this);
					}
					state = stateGrid;
					LevelConfig.level = 4;
					midlet.openSubLevels = midlet.game.foundWords4.size() + 1;
					LevelConfig.configureLevel();
					midlet.game.collectWords();

					System.out.println("LevelManager.NO_OF_SUBLEVEL " + LevelConfig.clearsRequired);

					midlet.controller.setup(ImageAssets.subLevelBackground, ImageAssets.subLevelLock, GameCanvas2.screenWidth, GameCanvas2.screenHeight, midlet.gridTop, GameCanvas2.screenHeight
							- midlet.gridBottomMargin, LevelConfig.clearsRequired);
				}
				break;

			}

			// A collection is requested after each release in the level picker; any exception is
			// only logged.
			try {
				System.gc();
				System.out.println("Garbage Collector Run");
			} catch (Exception e) {
				System.out.println("Exception in garbage collector running");
			}
			// Checked after the switch, so a back-button hit returns to the main menu.
			if (cornerHover) {
				cornerHover = false;
				state = stateMain;
			}

		} else if (state == stateGrid) {

			// The controller is reset before backHit and selectedIndex are read on every release
			// in the grid.
			midlet.controller.reset();

			// backHit is cleared here so the next release does not go back again.
			if (midlet.controller.backHit) {
				midlet.controller.backHit = false;
				state = stateLevels;
			} else {

				// -1 means no tile was hit; only indices below openSubLevels start a game.
				if (midlet.controller.selectedIndex < midlet.openSubLevels && midlet.controller.selectedIndex != -1) {

					// The game screen state is set and the score zeroed before startGame, then the
					// game canvas is shown through showScreen.
					midlet.game.screen = midlet.game.stateGame;
					midlet.game.score = 0;
					midlet.game.startGame();
					showScreen(midlet.game);
				}
			}
		}
		repaint();

		pointerX = -100;
		pointerY = -100;


	}

	/**
	 * Shows a Yes/No warning alert through the midlet; ResetConfirmListener performs the reset on
	 * Yes and returns to the main menu on either choice.
	 */
	private void confirmReset() {

		Command cmdYes = new Command("Yes", Command.OK, 1);
		Command cmdNo = new Command("No", Command.EXIT, 2);

		Alert prom;

		prom = new Alert("WARNING", "Do you want to reset game ?", null, AlertType.WARNING);
		prom.addCommand(cmdYes);
		prom.addCommand(cmdNo);

		prom.setCommandListener(new ResetConfirmListener(this, cmdYes, cmdNo));
		midlet.showScreen(prom);

	}

	/**
	 * Counts one tick per call and, once the count reaches DeviceUtil.adInterval(), pushes the
	 * hidden flag and starts again from zero; e.g. an interval of 30 pushes on every 30th call.
	 * Each call also repaints and waits for the paint through serviceRepaints.
	 */
	public final void updateAds() {

		tickCount++;
		if (tickCount >= DeviceUtil.adInterval()) {
			DeviceUtil.setAdsHidden(hidden);
			tickCount = 0;
			System.out.println("ADDS UPDATED ###################################");

		}

		repaint();
		serviceRepaints();
	}

	/**
	 * Only one timer exists at a time; its task first runs after 1 ms and then every 1000 ms.
	 */
	public final void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new AdTickTask(this), 1L, 1000L);
		}
	}

	/**
	 * The timer is dropped after cancel because a cancelled java.util.Timer cannot schedule again;
	 * startTimer then creates a fresh one.
	 */
	public final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * On touch UI the ad flag is cleared and the timer started. The options hover is reset and all
	 * four levels' progress is reloaded each time the canvas appears.
	 */
	protected final void showNotify() {

		if (DeviceUtil.usesTouchUi()) {
			hidden = false;
			startTimer();
		}
		selectedOption = -1;

		midlet.progress.loadSubLevel1();
		midlet.progress.loadSubLevel2();
		midlet.progress.loadSubLevel3();
		midlet.progress.loadSubLevel4();

	}

	/**
	 * On touch UI the timer keeps running while ads are visible and stops only when they are not.
	 */
	protected final void hideNotify() {

		if (DeviceUtil.usesTouchUi()) {
			hidden = true;
			if (!DeviceUtil.adsVisible()) {
				stopTimer();

			}
		}

		System.out.println("HIDE NOTIFY CALLED =======Draw Menu===========");
	}

	/**
	 * Lets ResetConfirmListener set the private resetPending flag from outside the class.
	 */
	static void setResetPending(GameCanvas canvas, boolean pending) {
		canvas.resetPending = pending;
	}
}
