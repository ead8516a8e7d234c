/*
 * Builds an about page: four centred text rows, a blue privacy-policy link, a 2-pixel bar that
 * marks the selected item, and a back image in the bottom-right corner. Keys and taps move a
 * selection among three items: the top ad (0), the link (1) and the bottom ad (MaxItem + 1). OK
 * opens the matching URL through GC.AppMidlet.platformRequest. Every vertical position is derived
 * from the height of GC.addImg and from GC.AdsHeightDisplacement, so drawing and hit-testing use
 * the same bands.
 */
package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Aboutscreen {

    /**
     * Owning canvas; it supplies the screen size, ad images, URLs, the midlet and the
     * current-screen switch.
     */
    public MenuCanvas GC;

    /**
     * Copied once in the constructor, so later changes to GC.screenH or GC.screenW are not seen
     * here.
     */
    int screenH;
    int screenW;
    /**
     * Also sets the link's hit band, which is one row of font height + 5 tall.
     */
    Font Aboutfont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    // 0 = top ad, 1 = privacy policy link, MaxItem + 1 = bottom ad
    int SelectedItem = 1;
    /**
     * With MaxItem = 1 the bottom ad index is 2.
     */
    int MaxItem = 1;
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    /**
     * Flags for whether the top and bottom ads can be selected; they feed the wrap bounds.
     */
    boolean[] isAsdOn = {true, true};

    public Aboutscreen(MenuCanvas GC) {
        this.GC = GC;
        screenW = GC.screenW;
        screenH = GC.screenH;
        // The wrap bounds are computed only here, so a later change to isAsdOn needs another call.
        selectedMenuMinMaxValue();
    }

    /**
     * With both ads on the range is 0..2; with the top ad off it is 1..2; with the bottom ad off
     * it is 0..1.
     */
    void selectedMenuMinMaxValue() {
        if (isAsdOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAsdOn[1]) {
            selectedMenuMaxValue = MaxItem + 1;
        } else {
            selectedMenuMaxValue = MaxItem;
        }
    }

    void draw(Graphics g) {
        g.setColor(0, 0, 0);
        g.setFont(Aboutfont);
        // The first row starts 5 px below the top ad, raised by the displacement; each later row
        // adds font height + 5.
        g.drawString("Holi Messages", screenW / 2, GC.addImg.getHeight() + 5 - GC.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Version: 1.0.0", screenW / 2, GC.addImg.getHeight() + 5 + 1 * (Aboutfont.getHeight() + 5) - GC.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Developed By:", screenW / 2, GC.addImg.getHeight() + 5 + 2 * (Aboutfont.getHeight() + 5) - GC.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Sample Studio", screenW / 2, GC.addImg.getHeight() + 5 + 3 * (Aboutfont.getHeight() + 5) - GC.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
        drawHyperLink(g);
        drawAdd(g);
        drawBack(g);
    }

    private void drawHyperLink(Graphics g) {
        g.setColor(0, 0, 255);
        // Placed one row (font height + 5) above the bottom ad band; the pointer handlers test the
        // same band.
        g.drawString("Read Privacy policy", screenW / 2, screenH - GC.addImg.getHeight() - (Aboutfont.getHeight() + 5) + GC.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
    }

    private void drawAdd(Graphics g) {
        // An exception skips the bar, but draw still goes on to drawBack.
        try {
            if (GC.addImg != null && SelectedItem == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, GC.addImg.getHeight() - GC.AdsHeightDisplacement, screenW, 2);
            } else if (GC.addImg1 != null && SelectedItem == MaxItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - GC.addImg.getHeight() - 2 + GC.AdsHeightDisplacement, screenW, 2);
            } else {
                // underline the privacy policy link
                g.fillRect(screenW / 2 - (Aboutfont.stringWidth("Read Privacy policy") / 2), screenH - GC.addImg.getHeight() - 5 + GC.AdsHeightDisplacement, Aboutfont.stringWidth("Read Privacy policy"), 2);
            }
        } catch (Exception e) {
        }
    }

    void drawBack(Graphics g) {
        // Anchored so the image's bottom-right touches the screen corner; the pointer handlers
        // test the same corner rectangle.
        g.drawImage(MenuCanvas.back, screenW - MenuCanvas.back.getWidth(), screenH - MenuCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    void loadImage() {
    }

    /**
     * Keys other than these five are ignored.
     */
    protected void keyPressed(int keyCode) {
        switch (keyCode) {

            case Constants.DOWN_KEY:
                HandleDown();
                break;
            case Constants.UP_KEY:
                HandleUp();
                break;
            case Constants.RIGHT_SOFT_KEY:
                HandleRight();
                break;
            case Constants.LEFT_SOFT_KEY:
                HandleLeft();
                break;
            case Constants.OK_KEY:
                HandelOKKey();
                break;
        }
    }

    /**
     * Wraps to the top of the range: with bounds 0..2, Up from 0 gives -1, which becomes 2.
     */
    private void HandleUp() {
        SelectedItem--;
        if (SelectedItem < selectedMenuMinValue) {
            SelectedItem = selectedMenuMaxValue;
        }
    }

    /**
     * Wraps to the bottom of the range: Down from 2 gives 3, which becomes the minimum.
     */
    private void HandleDown() {
        SelectedItem++;
        if (SelectedItem > selectedMenuMaxValue) {
            SelectedItem = selectedMenuMinValue;
        }
    }

    /**
     * Index 0 opens addURL, index 1 opens the privacy link, and index MaxItem + 1 opens addURL1; a
     * failed request only prints.
     */
    private void HandelOKKey() {
        if (SelectedItem == 0) {
            try {
                GC.AppMidlet.platformRequest(GC.addURL);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        } else if (SelectedItem == 1) {
            try {
                GC.AppMidlet.platformRequest(Constants.HyperLink);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        } else if (SelectedItem == MaxItem + 1) {
            try {
                GC.AppMidlet.platformRequest(GC.addURL1);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        }
    }

    private void HandleLeft() {
    }

    private void HandleRight() {
        GC.Currentscreen = GC.MScreen;
    }

    /**
     * Only y is tested. For example, with screenH 400, ad height 50, displacement 0 and font
     * height 12: top ad y < 50, bottom ad y >= 350, link 333..349; other taps keep the selection.
     */
    void calculateSelectionitem(int x, int y) {
        if (y < GC.addImg.getHeight() - GC.AdsHeightDisplacement) {
            System.out.println("Top ADS");
            SelectedItem = 0;
        } else if (y >= screenH - GC.addImg.getHeight() + GC.AdsHeightDisplacement) {
            System.out.println("Bottum ADS");
            SelectedItem = MaxItem + 1;
        } else if (y >= screenH - GC.addImg.getHeight() - (Aboutfont.getHeight() + 5) + GC.AdsHeightDisplacement && y < screenH - GC.addImg.getHeight() + GC.AdsHeightDisplacement) {
            System.out.println("HyperLink");
            SelectedItem = 1;
        }
    }

    protected void pointerPressed(int x, int y) {
        calculateSelectionitem(x, y);
    }

    protected void pointerReleased(int x, int y) {
        // A tap in the bottom band, outside the back-image corner, fires OK on the selection that
        // pointerPressed just set.
        if ((x > 0 && x < screenW && y > screenH - GC.addImg.getHeight() + GC.AdsHeightDisplacement && y < screenH - MenuCanvas.back.getHeight()) || (x > 0 && x < screenW - MenuCanvas.back.getWidth() && y > screenH - GC.addImg.getHeight() + GC.AdsHeightDisplacement && y < screenH)) {
            keyPressed(Constants.OK_KEY);
        } else if (y >= screenH - GC.addImg.getHeight() - (Aboutfont.getHeight() + 5) + GC.AdsHeightDisplacement && y < screenH - GC.addImg.getHeight() + GC.AdsHeightDisplacement) {
            keyPressed(Constants.OK_KEY);
        } else if (x > 0 && x < screenW && y > 0 && y < GC.addImg.getHeight() - GC.AdsHeightDisplacement) {
            keyPressed(Constants.OK_KEY);
        } else if (x > screenW - MenuCanvas.back.getWidth() && y > screenH - MenuCanvas.back.getHeight()) {
            GC.Currentscreen = GC.MScreen;
        }
    }

    protected void pointerDragged(int x, int y) {
    }
}
