/*
 * Draws a five-item pause menu over a background and turns pointer input into actions on the
 * owning GameCanvas2. paint both draws and hit-tests: it recomputes selectedIndex from the last
 * stored pointer position. pointerReleased acts on that index, so a release selects something only
 * if a paint has run since the pointer moved over an item. The sound and vibration items flip
 * shared static flags and swap the images shown here and in the main menu's option arrays, so both
 * screens show the same state.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas
{
    private int mScreenWidth, mScreenHeight, spacing;
    private int selectedIndex = 0;
    private GameCanvas2 game;
    /**
     * Static, so other code reads the current settings directly; true means the feature is on.
     */
    public static boolean musicEnabled = true;
    public static boolean vibrationEnabled = true;

    /**
     * Index i in both arrays is the same menu row: resume, sound, vibration, main menu and found
     * list. pointerReleased replaces slots 1 and 2 when a setting flips.
     */
    Image[] selectedImages;
    Image[] normalImages;
    private int itemX,itemY,boxX,boxY,pointerX,pointerY;

    int delay = 90;
    public MenuCanvas( GameCanvas2 game)
    {
        this.game = game;
        mScreenWidth = game.screenWidth;
        mScreenHeight = game.screenHeight;

        selectedImages =  new Image[5];
        normalImages =  new Image[5];
        selectedImages[0] = ImageAssets.resumeButtonSelected;          //0
        selectedImages[1] = ImageAssets.soundOffButtonSelected;        //1
        selectedImages[2] = ImageAssets.vibrationOffButtonSelected;   //2
        selectedImages[3] = ImageAssets.mainMenuButtonSelected;      //3
        selectedImages[4] = ImageAssets.foundAnimalsSelected;       //Found animals   --4
        normalImages[0] = ImageAssets.resumeButton;
        normalImages[1] = ImageAssets.soundOffButton;
        normalImages[2] = ImageAssets.vibrationOffButton;
        normalImages[3] = ImageAssets.mainMenuButton;
        normalImages[4] = ImageAssets.foundAnimals;
        ImageAssets.soundOffButton.getWidth();
        ImageAssets.soundOffButton.getHeight();
        // Music is switched on at every construction, which matches the sound-off images put in
        // slot 1 above. vibrationEnabled keeps whatever static value it already has.
        musicEnabled = true;
        spacing = 15;
    }





    public final void paint(Graphics g)
    {
        g.setColor(0x000000);
        g.fillRect(0, 0, mScreenWidth, mScreenHeight);

        // Reset before the hit test, so a pointer outside every box leaves no selection.
        selectedIndex = -1; // -1 : no item selected

        itemX = mScreenWidth / 2;
        itemY = mScreenHeight / 3 - spacing;
        boxX = (mScreenWidth / 2 - ImageAssets.optionsTemplate.getWidth() / 2);
        // Layout example: on a 320-pixel-high screen with spacing 15, itemY starts at 320 / 3 - 15
        // = 91. A 40-pixel-high template puts the first box at 91 - 10 = 81, and each later row
        // moves both values down by 45.
        boxY = itemY - ImageAssets.optionsTemplate.getHeight() / 4;

        //Background Image
        g.drawImage(ImageAssets.background, mScreenWidth / 2, mScreenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

        //Paused Text above Options
        g.drawImage(ImageAssets.pausedTitle,itemX - ImageAssets.pausedTitle.getWidth() / 2, itemY - ImageAssets.pausedTitle.getHeight() - 2 * spacing,Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < normalImages.length; i++)
        {
            itemX = mScreenWidth / 2 - normalImages[i].getWidth() / 2;

            g.drawImage(ImageAssets.optionsTemplate, boxX, boxY, 0);
            // The comparisons are strict, so a pointer exactly on a box edge selects nothing. Rows
            // cannot overlap because of the 5-pixel gap, so at most one row matches.
            if (pointerX > boxX && pointerX < boxX + ImageAssets.optionsTemplate.getWidth()
                    && pointerY > boxY && pointerY < boxY + ImageAssets.optionsTemplate.getHeight())
            {
                selectedIndex = i;
                g.drawImage(ImageAssets.optionsTemplateSelected, boxX, boxY, 0);
                g.drawImage(selectedImages[i], itemX, itemY, Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                g.drawImage(ImageAssets.optionsTemplate, boxX, boxY, 0);
                g.drawImage(normalImages[i], itemX, itemY, Graphics.TOP | Graphics.LEFT);

            }
            itemY += ImageAssets.optionsTemplate.getHeight()+5;
            boxY += ImageAssets.optionsTemplate.getHeight()+5;
        }
    }

    /**
     * Only records the position; the selection is worked out from it on the next paint.
     */
    protected final void pointerPressed(int pX, int pY)
    {
        pointerX = pX;
        pointerY = pY;
        System.out.println("Inside poimter oreeeHJ***************8" + this.selectedIndex);
    }

    protected final void pointerReleased(int pX, int pY)
    {
        pointerX = pX;
        pointerY = pY;
        System.out.println("inside pointer r");
        System.out.println("selected index is**************/" + selectedIndex);
        // selectedIndex comes from the most recent paint, not from the release coordinates just
        // stored.
        if (selectedIndex == 0)
        {
            game.startTimer();
            GameCanvas2.visible = true;
            game.screen = game.stateGame;
        }

        else if (selectedIndex == 1)
        {
            // The flag and the images run opposite: while music is on, slot 1 shows the sound-off
            // images, and turning music off swaps in the sound images. Slot 0 of the main menu's
            // two arrays is updated to the same images.
            if (!musicEnabled) {
                musicEnabled = true;
                System.out.println("inside the music oFFFFFFFFFFFF siede**************");
                selectedImages[1] = ImageAssets.soundOffButtonSelected;
                normalImages[1] = ImageAssets.soundOffButton;
                game.midlet.mainMenu.optionHighlightImages[0] = ImageAssets.soundOffButtonSelected;
                game.midlet.mainMenu.optionImages[0] = ImageAssets.soundOffButton;

            } else if (musicEnabled) {

                System.out.println("inside the music on siede**************");
                selectedImages[1] = ImageAssets.soundButtonSelected;
                normalImages[1] = ImageAssets.soundButton;
                game.midlet.mainMenu.optionHighlightImages[0] = ImageAssets.soundButtonSelected;
                game.midlet.mainMenu.optionImages[0] = ImageAssets.soundButton;
                musicEnabled = false;
            }

        }

        else if (selectedIndex == 2)
        {
            // Same toggle for vibrationEnabled, mirrored into slot 1 of the other canvas's option
            // arrays.
            if (!vibrationEnabled)
            {

                selectedImages[2] = ImageAssets.vibrationOffButtonSelected;
                normalImages[2] = ImageAssets.vibrationOffButton;
                game.midlet.mainMenu.optionHighlightImages[1] = ImageAssets.vibrationOffButtonSelected;
                game.midlet.mainMenu.optionImages[1] = ImageAssets.vibrationOffButton;
                vibrationEnabled = true;
            }
            else if (vibrationEnabled)
            {
                selectedImages[2] = ImageAssets.vibrationButtonSelected;
                normalImages[2] = ImageAssets.vibrationButton;
                game.midlet.mainMenu.optionHighlightImages[1] = ImageAssets.vibrationButtonSelected;
                game.midlet.mainMenu.optionImages[1] = ImageAssets.vibrationButton;
                vibrationEnabled = false;
            }

        }
        else if (selectedIndex == 3)
        {
            game.screen = game.stateConfirm;
        }
        else if (selectedIndex == 4)
        {
            System.out.println("Found Animal list displayed");
            // The list is refreshed only when something has been found, but the screen switches to
            // the list either way.
            if(GameCanvas2.foundList.length > 0)
                game.listScreen.list.refresh();
            game.screen = game.stateList;


        }

        // Moves the pointer left of and above every box (as long as boxX and boxY are
        // non-negative), so the next paint shows no selection.
        pointerX = -10;
        pointerY = -10;
    }
}
