/*
 * Plain stand-in for the outside ad and device helper library that the canvases call. It is not
 * that library: ads are on with nothing to show, so each ad screen shows the screen it is handed at
 * once; the bars are 0 px high and never drawn; the phone is a plain touch phone with no virtual
 * keypad. Leaving from the main menu shows an exit screen that ends the MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class DeviceUtil {
    private static MIDlet midlet;
    private static Displayable exitScreen;

    public DeviceUtil(MIDlet owner, Canvas mainCanvas) {
        midlet = owner;
        exitScreen = new Canvas() {
            protected void paint(Graphics g) {}

            protected void showNotify() {
                exitApp();
            }
        };
    }

    private static void show(Displayable screen) {
        Display.getDisplay(midlet).setCurrent(screen);
    }

    // ads: on, with nothing to show
    public static boolean isAdEnabled() { return true; }
    public static boolean hasStartupAd() { return true; }
    public static void showStartupAd(Displayable screen) { show(screen); }
    public static void showExitDialog(Displayable screen) { show(screen); }
    public static void navigateTo(Displayable screen) { show(screen); }
    public static void setPendingScreen(Displayable screen) { show(screen); }
    public static boolean adsVisible() { return false; }
    public static boolean isAdShowing() { return false; }
    public static int adInterval() { return 0; }
    public static void configureAds(int width, int height, int rows, int interval) {}
    public static void setScreenSize(int width, int height) {}
    public static void setAdsHidden(boolean hidden) {}
    public static void setAdBounds(int width, int height, int top, int bottom) {}

    // bars: 0 px, never drawn
    public static int topBarHeight() { return 0; }
    public static int bottomBarHeight() { return 0; }
    public static int topBarTarget() { return 0; }
    public static int bottomBarTarget() { return 0; }
    public static int getTopBarHeight() { return 0; }
    public static int getBottomBarHeight() { return 0; }
    public static int getTopBarDefault() { return 0; }
    public static int getBottomBarDefault() { return 0; }
    public static int getKeypadHeight() { return 0; }
    public static void setBarBounds(int width, int height, int top, int bottom) {}
    public static void animateTopBar(int target, int step) {}
    public static void animateBottomBar(int target, int step) {}
    public static void resetTopBar(int height, int max) {}
    public static void resetBottomBar(int height, int max) {}
    public static void drawBars(Graphics g) {}
    public static void drawOverlay(Graphics g) {}
    public static void drawTopBar(Graphics g) {}
    public static void drawBottomBar(Graphics g) {}
    public static void setLeftHeld(boolean held) {}
    public static void setRightHeld(boolean held) {}
    public static void setTopPressed(boolean pressed) {}
    public static void setBottomPressed(boolean pressed) {}
    public static void triggerTop() {}
    public static void triggerBottom() {}
    public static void onTopClick() {}
    public static void onBottomClick() {}
    public static void resetTouchMenu(Canvas canvas) {}

    // a plain touch phone: no touch UI layer, no virtual keypad
    public static boolean usesTouchUi() { return false; }
    public static boolean hasVirtualKeypad() { return false; }
    public static boolean hasExtraButtons() { return true; }
    public static boolean hasExtendedMenu() { return false; }
    public static void refreshKeypad() {}
    public static boolean moveFocusUp() { return false; }
    public static boolean moveFocusDown() { return false; }
    public static boolean isTopRowFocused() { return false; }
    public static boolean isBottomRowFocused() { return false; }
    public static void selectTopRow() {}
    public static void selectBottomRow() {}

    // leaving: no service behind settings or release
    public static Displayable getPreviousScreen() { return exitScreen; }
    public static void exitApp() { midlet.notifyDestroyed(); }
    public static void openSettings() {}
    public static void release() {}
}
