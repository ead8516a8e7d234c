/*
 * Runs a full-screen menu canvas that paints a background, two ad banners and either a five-entry
 * menu or one of five sub-screens, and sends key and pointer events to whichever screen
 * Currentscreen names. The constructor requests ads on a background thread, builds the
 * sub-screens, loads scaled images, starts a repeating timer and fixes the selection range.
 * sizeChanged repeats the sizing when the display changes. selectedMenu is shared by painting,
 * keys and taps: 0 and MaxMenuItem + 1 are the top and bottom banners, and 1 to MaxMenuItem are
 * the menu entries. The ad callbacks fill in the banner images and URLs, with the in-house image
 * as the fallback.
 */
package Templet;

import CyveNor.EmailCanvas;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AdsObserver;
import src.com.moonglabs.adslib.GetAds;

public class MenuCanvas extends Canvas implements AdsObserver {

    /**
     * Screen ids compared against Currentscreen in paint and in every input handler, so each value
     * must stay distinct.
     */
    int MScreen = 1;// main screen
    int HScreen = 2;// Help Screen
    int AScreen = 3;// about Screen
    int DScreen = 4;// Disclamer Screen
    int MLScreen = 5;// Match list Screen
    int SMSScreen = 6;
    Timer AnimationTimer;
    int Currentscreen = MScreen;
    int screenH;
    int screenW;
    /**
     * Starting value only; LoadImage replaces it with the height of the scaled menu image.
     */
    int OneMenuHight = 30;
    int MenuGap = 0;
    int MaxMenuItem = 5;
    int StartPosXMenuItem;
    int StartPosYMenuItem;
    String addURL = "";
    String addURL1 = "";
    /**
     * Starts on entry 1 ("Start"); the up and down keys keep it between selectedMenuMinValue and
     * selectedMenuMaxValue.
     */
    int selectedMenu = 1;
    Image Inhouse;
    /**
     * Index 0 is the top banner and index 1 the bottom banner; they decide whether the up and down
     * keys can reach those slots.
     */
    boolean[] isAsdOn = {true, true};
    Vector v = null;
    Vector v1 = null;
    WrapperAd wrapperAd;
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    Image MenuImage;
    Image logo;
    public static Image back;
    Image MenuImageSelected;
    Image BackGround;
    Image addImg = null;
    Image addImg1 = null;
    ApplicationMidlet AppMidlet;
    /**
     * Pixels the banners are pushed off screen on short displays: it is subtracted from the top
     * banner's y and added to the bottom banner's y.
     */
    int AdsHeightDisplacement = 0;
    private GetAds getAds = null;
    private final HelpScreen HPage;
    private final Aboutscreen APage;
    private final DisclamerScreen DPage;
    private final SMSScreen SMSPage;
    private final MatchScreenList MSLPage;
    Font MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    /**
     * Row 0 is indexed by selectedMenu - 1 in drawMenuItem, so this order must match the branches
     * in HandelOKKey.
     */
    String[][] MenuData = {{"Start", "Disclaimer", "Help", "About", "Exit",},};

    /**
     * Stores the new size, rescales every image through LoadImage, then copies the size into each
     * sub-screen.
     */
    protected void sizeChanged(int w, int h) {
        this.screenH = h;
        this.screenW = w;
        // Set before LoadImage, which reads TopBottomGap when it sizes the match list.
        MSLPage.TopBottomGap = 5;
        LoadImage();
        if (screenH <= 240) {
            AdsHeightDisplacement = 20;
            MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            AdsHeightDisplacement = 0;
           MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        SMSPage.screenH = h;
        SMSPage.screenW = w;
        MSLPage.screenH = h;
        MSLPage.screenW = w;
        DPage.screenW = w;
        APage.screenW = w;
        HPage.screenW = w;
        DPage.screenH = h;
        APage.screenH = h;
        HPage.screenH = h;
    }

    public MenuCanvas(ApplicationMidlet appMidlet) {
        // Switched to full screen before the size is read, so getHeight and getWidth report the
        // whole display.
        this.setFullScreenMode(true);
        AppMidlet = appMidlet;
        screenH = this.getHeight();
        screenW = this.getWidth();

        wrapperAd = new WrapperAd();
        // Passes this canvas as the observer, so the result comes back through adsReceived or
        // adsReceivedError.
        getAds = new GetAds(AppMidlet, "YOUR_ADS_APP_ID", this.getWidth(), this.getHeight(), this, "other", "false");
        // Until a callback arrives, addImg and addImg1 stay null, so banner drawing in drawAdd
        // throws and the exception is caught there.
        getAdd();
        if (screenH <= 240) {
            AdsHeightDisplacement = 20;
            MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            AdsHeightDisplacement = 0;
            MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        // The sub-screens are built before LoadImage, which calls their image loaders and reads
        // their fields.
        HPage = new HelpScreen(this);
        APage = new Aboutscreen(this);
        DPage = new DisclamerScreen(this);
        MSLPage = new MatchScreenList(this);
        SMSPage = new SMSScreen(this);
        LoadImage();


        startTimer();
        // With MaxMenuItem 5 and both banner flags on, the selection range becomes 0 to 6.
        selectedMenuMinMaxValue();
    }

    // ads banners take the extra selection slots 0 and MaxMenuItem + 1
    void selectedMenuMinMaxValue(){
        // With both flags off the range is 1 to 5, so the keys can never select a banner.
        if(isAsdOn[0]==true){
            selectedMenuMinValue = 0;
        }else{
            selectedMenuMinValue = 1;
        }

        if(isAsdOn[1]==true){
            selectedMenuMaxValue = MaxMenuItem+1;
        }else{
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    public void getAdd() {
        getAds.getAdsBannerInThread();
    }

    void LoadImage() {

        // Any exception, such as a missing resource, skips every later layout step, and the
        // earlier values stay in place.
        try {
            // The in-house banner spans the full width and is 50 pixels tall; its height is also
            // used as the banner height for hit-testing and list sizing.
            Inhouse = EmailCanvas.scaleImage(Image.createImage("/res/add.png"), screenW, 50);
            // On a 240x320 screen the menu images come out at about 140 by 40 pixels.
            MenuImage = EmailCanvas.scaleImage(Image.createImage("/res/menu/1.png"), (int) (screenW * 0.5833333333333334), (int) (screenH * 0.125));
            MenuImageSelected = EmailCanvas.scaleImage(Image.createImage("/res/menu/1s.png"), (int) (screenW * 0.5833333333333334), (int) (screenH * 0.125));
            BackGround = EmailCanvas.scaleImage(Image.createImage("/res/background.png"), screenW, screenH);
            back = EmailCanvas.scaleImage(Image.createImage("/res/back.png"), (int) (screenW * 0.20833333333333337), (int) (screenH * 0.075));
            HPage.loadImage();
            APage.loadImage();

            DPage.loadImage();
            MSLPage.loadImage();
            SMSPage.loadImages();

            System.out.println("CANVAS HEIGHTHHHHHHHHHHHHHH" + screenH + "CNAVAS_WIDTHHHHHHHH" + screenW);
            // The horizontal centre, because the menu images are drawn with an HCENTER anchor.
            StartPosXMenuItem = (screenW / 2);
            MSLPage.listItemHight = MSLPage.list.getHeight();
            // Places the start of the SMS row so that MenuImage[0], MenuGapX and half of
            // MenuImage[1] lie left of the centre line.
            SMSPage.StartPosXMenuItem = (screenW / 2) - SMSPage.MenuImage[0].getWidth() - (SMSPage.MenuImage[1].getWidth() / 2) - SMSPage.MenuGapX;
            // Puts the SMS row just above the bottom banner, shifted down by the displacement,
            // with a 5-pixel margin.
            SMSPage.StartPosYMenuItem = (screenH - Inhouse.getHeight() - SMSPage.MenuImage[1].getHeight()) + (AdsHeightDisplacement) - 5;
            MSLPage.MaxListItemonScreen = (screenH - Inhouse.getHeight() * 2 + (AdsHeightDisplacement * 2) - (2 * MSLPage.TopBottomGap)) / MSLPage.list.getHeight();
            OneMenuHight = MenuImage.getHeight();
            // The visible banner height: 50 - 20 = 30 on screens 240 or shorter.
            MSLPage.adsHight = Inhouse.getHeight() - AdsHeightDisplacement;
            // For example, a 320-pixel screen with 50-pixel banners and 30-pixel rows fits (320 -
            // 100) / 30 = 7 rows.
            MSLPage.MaxListItemonScreen = (screenH - (MSLPage.adsHight * 2)) / MSLPage.listItemHight;
            // Centres the menu block vertically: five 40-pixel items with no gap make a 200-pixel
            // block, so on a 320-pixel screen it starts at y 60.
            StartPosYMenuItem = (screenH / 2) - (((OneMenuHight * MaxMenuItem) + (MenuGap * (MaxMenuItem - 1))) / 2);
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
    }

    void startTimer() {
        // The null check stops a second timer from being scheduled; the first tick comes after 5
        // seconds, then one every 500 ms.
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            AnimationTimer.schedule(new Animation(this), 5000, 500);
        }
    }

    void endTimer() {
    }

    public void paint(Graphics g) {
        // clear the backgound
        g.setColor(255, 255, 255);
        // Painting order matters: fill, background, banners, then the active screen on top.
        g.fillRect(0, 0, screenW, screenH);
        drawBackground(g);
        drawAdd(g);

        if (Currentscreen == MScreen) {
            drawMenuItem(g);
        } else if (Currentscreen == HScreen) {
            HPage.draw(g);
        } else if (Currentscreen == MLScreen) {
            MSLPage.draw(g);
        } else if (Currentscreen == AScreen) {
            APage.draw(g);
        } else if (Currentscreen == DScreen) {
            DPage.draw(g);
        } else if (Currentscreen == SMSScreen) {
            SMSPage.draw(g);
        }

    }

    private void drawBackground(Graphics g) {
        g.drawImage(BackGround, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    private void drawAdd(Graphics g) {
        try {

            // Each highlight is drawn before its banner, so the yellow shows only as a 2-pixel
            // strip around the banner image.
            if (selectedMenu == 0) {
                g.setColor(0xF6EA2E);
                g.fillRect(0, -AdsHeightDisplacement, Inhouse.getWidth(), Inhouse.getHeight() + 2);
            }
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(0xF6EA2E);
                g.fillRect(0, screenH - addImg1.getHeight() - 2 + AdsHeightDisplacement, addImg1.getWidth(), addImg1.getHeight());
            }

            // Anchor 0 counts as TOP|LEFT. With a displacement of 20, the bottom 20 pixels of the
            // banner fall below the screen.
            g.drawImage(addImg1, 0, screenH - addImg1.getHeight() + AdsHeightDisplacement, 0);
            g.drawImage(addImg, 0, -AdsHeightDisplacement, 0);
        } catch (Exception ex) {
        }
    }

    private void drawMenuItem(Graphics g) {
        int menuYPosition = StartPosYMenuItem;
        for (int i = 0; i < MaxMenuItem; i++) {
            // Entry i is selected when selectedMenu is i + 1; the text is centred vertically on
            // the item image by subtracting half the font height from half the image height.
            if (selectedMenu == i + 1) {
                g.drawImage(MenuImageSelected, StartPosXMenuItem, menuYPosition, Graphics.TOP | Graphics.HCENTER);
                g.setFont(MenuFont);
                g.setColor(255, 255, 255);
                g.drawString(MenuData[0][i], screenW / 2, (menuYPosition + ((MenuImage.getHeight() / 2) - (MenuFont.getHeight() / 2))), Graphics.TOP | Graphics.HCENTER);

            } else {
                g.drawImage(MenuImage, StartPosXMenuItem, menuYPosition, Graphics.TOP | Graphics.HCENTER);
                g.setFont(MenuFont);
                g.setColor(255, 255, 255);
                g.drawString(MenuData[0][i], screenW / 2, (menuYPosition + ((MenuImage.getHeight() / 2) - (MenuFont.getHeight() / 2))), Graphics.TOP | Graphics.HCENTER);
            }
            // Items are stacked at a fixed pitch, which calculateSelectionitem reverses to map a
            // tap to an entry.
            menuYPosition += MenuGap + OneMenuHight;
        }
    }

    public void mypaint() {
        // serviceRepaints blocks until paint has run, so the new state is on screen before the
        // caller continues.
        this.repaint();
        this.serviceRepaints();
    }

    //************************************************************
    // * Keys Perss event
    //**************************************************************
    public void keyPresssedMenu(int keyCode) {
        switch (keyCode) {
            case Constants.RIGHT_SOFT_KEY:

                HandleRight();
                break;
            case Constants.LEFT_SOFT_KEY:

                HandleLeft();
                break;
            case Constants.OK_KEY:
                HandelOKKey();
                break;
            case Constants.DOWN_KEY:
                System.out.println("selectedMenu =" + selectedMenu);
                HandleDown();
                break;
            case Constants.UP_KEY:
                System.out.println("selectedMenu =" + selectedMenu);
                HandleUp();
                break;
            default:
        }
    }

    //************************************************************
    // * Keys Perss event
    //**************************************************************
    protected void keyPressed(int keyCode) {
        if (Currentscreen == MScreen) {
            keyPresssedMenu(keyCode);
        } else if (Currentscreen == HScreen) {
            HPage.keyPressed(keyCode);
        } else if (Currentscreen == AScreen) {
            APage.keyPressed(keyCode);
        } else if (Currentscreen == SMSScreen) {
            SMSPage.keyPressed(keyCode);
        } else if (Currentscreen == DScreen) {
            DPage.keyPressed(keyCode);
        } else if (Currentscreen == MLScreen) {
            // Only the match-list screen is repainted straight after a key press in this dispatch.
            MSLPage.keyPressed(keyCode);
            mypaint();
        }
    }

    private void HandleUp() {
        // Wraps from the lowest slot to the highest: with a range of 0 to 6, pressing up from 0
        // gives -1, then 6.
        selectedMenu--;
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    private void HandleDown() {
        // Wraps from the highest slot to the lowest: 6 becomes 7, then 0.
        selectedMenu++;
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    private void HandleLeft() {
    }

    private void HandleRight() {
    }

    void ShowHelp() {
        Currentscreen = HScreen;
    }

    void ShowAbout() {
        Currentscreen = AScreen;
    }

    void ShowDisclamer() {
        Currentscreen = DScreen;
    }

    void ShowList() {
        Currentscreen = MLScreen;
    }

    void ExitApp() {
        // Rather than ending the app here, switches the display to wrapperAd after calling AdsForm
        // on it.
        wrapperAd.AdsForm(AppMidlet, false);
        Display.getDisplay(AppMidlet).setCurrent(wrapperAd);
    }

    private void HandelOKKey() {
        // Slots 0 and 6 open the banner URLs through platformRequest; a failure is only logged.
        if (selectedMenu == 0) {
            try {
                AppMidlet.platformRequest(addURL);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        } else if (selectedMenu == 1) {
            ShowList();
        } else if (selectedMenu == 2) {
            ShowDisclamer();
        } else if (selectedMenu == 3) {
            ShowHelp();
        } else if (selectedMenu == 4) {
            ShowAbout();
        } else if (selectedMenu == 5) {
            ExitApp();
        } else if (selectedMenu == 6) {
            try {
                AppMidlet.platformRequest(addURL1);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        }
    }

    //************************************************************
    // * Pointer Pressed
    //**************************************************************
    boolean calculateSelectionitem(int x, int y) {
        // Hit-tests only by y, and x is ignored. The top banner zone is the visible part of the
        // banner, for example 50 - 20 = 30 pixels on a short screen.
        if (y < Inhouse.getHeight() - AdsHeightDisplacement) {
            System.out.println("Top ADS");
            selectedMenu = 0;
        } else if (y >= screenH - Inhouse.getHeight() + AdsHeightDisplacement) {
            System.out.println("Bottum ADS");
            selectedMenu = MaxMenuItem + 1;
        } else if (y < StartPosYMenuItem || y >= StartPosYMenuItem + MaxMenuItem * (OneMenuHight + MenuGap)) {
            return false;
        } else {
            // With StartPosYMenuItem 60 and a 40-pixel pitch, y 150 gives 90 / 40 + 1 = 3, which
            // is Help.
            selectedMenu = ((y - StartPosYMenuItem) / (OneMenuHight + MenuGap)) + 1;
            System.out.println("selectedMenu = " + selectedMenu);
        }
        return true;
    }

    protected void pointerPressed(int x, int y) {
        System.out.println("menu X = " + x + " y = " + y);
        if (Currentscreen == MScreen) {
            if (calculateSelectionitem(x, y)) {
                // A tap reuses the OK-key path, so selecting and activating happen in a single
                // press.
                keyPressed(Constants.OK_KEY);
            }
        } else if (Currentscreen == HScreen) {
            HPage.pointerPressed(x, y);
        } else if (Currentscreen == AScreen) {
            APage.pointerPressed(x, y);
        } else if (Currentscreen == DScreen) {
            DPage.pointerPressed(x, y);
        } else if (Currentscreen == SMSScreen) {
            SMSPage.pointerPressed(x, y);
        } else if (Currentscreen == MLScreen) {
            MSLPage.pointerPressed(x, y);
        }

        mypaint();
    }

    protected void pointerReleased(int x, int y) {
        if (Currentscreen == MScreen) {
            // the main menu acts on pointer press only
        } else if (Currentscreen == HScreen) {
            HPage.pointerReleased(x, y);
        } else if (Currentscreen == AScreen) {
            APage.pointerReleased(x, y);
        } else if (Currentscreen == DScreen) {
            DPage.pointerReleased(x, y);
        } else if (Currentscreen == SMSScreen) {
            SMSPage.pointerReleased(x, y);
        } else if (Currentscreen == MLScreen) {
            MSLPage.pointerReleased(x, y);
        }
        mypaint();
    }

    protected void pointerDragged(int x, int y) {
        // Only the match list responds to dragging; every other screen just repaints.
        if (Currentscreen == MLScreen) {
            MSLPage.pointerDragged(x, y);
        }
        mypaint();
    }

    public void adsReceived(Vector vector) {
        // Element 0 is the banner image and element 1 its URL; the same ad fills both the top and
        // bottom slots.
        addImg = (Image) vector.elementAt(0);
        addURL = (String) vector.elementAt(1);
        addImg1 = (Image) vector.elementAt(0);
        addURL1 = (String) vector.elementAt(1);
        // A null image falls back to the in-house banner along with a fixed default URL.
        if (addImg == null) {
            addImg = Inhouse;
            addURL = "http://www.vendor.example/";
        }
        if (addImg1 == null) {
            addImg1 = Inhouse;
            addURL1 = "http://www.vendor.example/";
        }
        mypaint();
    }

    public void adsReceivedError(int errorCode) {
        // No repaint is requested here, so the fallback banners appear on the next paint.
        addImg = Inhouse;
        addURL = "http://www.vendor.example/";
        addImg1 = Inhouse;
        addURL1 = "http://www.vendor.example/";
    }
}
