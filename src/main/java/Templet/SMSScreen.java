/*
 * Shows one stored message, `FullDetails.itemDetail[counter]`, wrapped into rows, with three image
 * buttons at the top left, ad strips sized from `GC.Inhouse` and a back image at the bottom right.
 * The owning `MenuCanvas GC` supplies the screen size, the ad geometry and the current-screen
 * field. `loadImages` must run before `draw` or a tap, because both read the scaled images. Keys
 * and taps both end in `keyPressed`; a tap first sets `selectedMenu` from its position and then
 * fires OK, so `HandelOKKey` is where every action runs. The static `counter` picks the message
 * and is shared by all instances.
 */
package Templet;

import CyveNor.EmailCanvas;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class SMSScreen {

    public MenuCanvas GC;
    int button_down;
    // MenuItem
    int MenuGapX = 10;
    /**
     * Scroll offset in pixels for messages too tall for the free area; `draw` raises it by 5 each
     * frame and resets it to a negative value to restart the scroll.
     */
    int ReduceHieghtBy;
    /**
     * Text handed to the email canvas when the email action runs.
     */
    static String SMSToBeShared;
    /**
     * Index into `FullDetails.itemDetail`; `HandelOKKey` keeps it in 0..29 by wrapping at both
     * ends.
     */
    static int counter = 0;
    String number;
    String message1;
    String phoneNumber;
    String message;
    String sms;
    String sms1;
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    int y;
    int global_y = 45;
    int i = 0;
    MIDlet midlet;
    /**
     * Number of image buttons; it also sizes both image arrays and makes `MaxMenuItem + 1` (4) the
     * index of the bottom ad strip.
     */
    int MaxMenuItem = 3;
    int StartPosXMenuItem = 0;
    int StartPosYMenuItem = 0;
    /**
     * Selection index: 0 is the top ad strip, 1..3 are the buttons left to right and 4 is the
     * bottom ad strip; it starts on the middle button.
     */
    int selectedMenu = 2;
    int screenH;
    int screenW;
    /**
     * Element 0 lets the top ad strip be selected, element 1 the bottom one;
     * `selectedMenuMinMaxValue` reads them.
     */
    boolean[] isAsdOn = {true, true};
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    Image[] MenuImage = new Image[MaxMenuItem];
    Image[] MenuImageSelected = new Image[MaxMenuItem];
    Image EmailMenuImage;
    Image EmailMenuImageSelected;
    private int Messagey;
    Font MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    String[][] MenuData = {{"Send by SMS", "Send by Email", "Back"}};
    public Image Back1;
    public Image Background;
    private int quotLasty;
    /**
     * Height of the scaled email menu image, held back from the text area in `draw`.
     */
    private int size;

    public SMSScreen(MenuCanvas Gc) {
        this.GC = Gc;
        this.screenW = GC.screenW;
        this.screenH = GC.screenH;
        selectedMenuMinMaxValue();
    }

    /**
     * Sets the wrap range for key navigation: both ads on gives 0..4, both off gives 1..3. It must
     * run again if `isAsdOn` changes.
     */
    void selectedMenuMinMaxValue() {
        if (isAsdOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAsdOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Scales each resource to a fraction of the screen; on a 240x320 screen each button becomes
     * 60x48 and the back image 50x24. An `IOException` stops loading at the failing resource, so
     * images after it stay unset.
     */
    void loadImages() {
        try {
            Background = EmailCanvas.scaleImage(Image.createImage("/res/background.png"), screenW, screenH);
            for (int i = 0; i < MaxMenuItem; i++) {
                System.out.println("Loading smsmsmsmss " + i);
                MenuImage[i] = EmailCanvas.scaleImage(Image.createImage("/res/sms/" + (i + 1) + ".png"), (int) (0.25
                        * screenW), (int) (0.15 * screenH));
                MenuImageSelected[i] = EmailCanvas.scaleImage(Image.createImage("/res/sms/" + (i + 1) + "s.png"), (int) (0.25 * screenW), (int) (0.15 * screenH));
            }
            Back1 = EmailCanvas.scaleImage(Image.createImage("/res/back.png"), (int) (screenW * 0.20833333333333337), (int) (screenH * 0.075));
            EmailMenuImage = EmailCanvas.scaleImage(Image.createImage("/res/menu/1.png"), (int) (0.6833333333333333 * screenW), (int) (0.125 * screenH));
            EmailMenuImageSelected = EmailCanvas.scaleImage(Image.createImage("/res/menu/1s.png"), (int) (0.6833333333333333 * screenW), (int) (0.125 * screenH));
            // Taken after scaling so `draw` reserves exactly the drawn height of the email image.
            size = EmailMenuImage.getHeight();
        } catch (IOException e) {
            System.out.println("LOAD EXCEPTION");
        }
    }

    /**
     * Wraps the current message to the screen width, then draws it either at rest or scrolling,
     * and draws the buttons, ad highlight and back image over it.
     */
    public void draw(Graphics g) {
        g.setFont(font);
        g.setColor(0, 0, 0);
        String[] Messagearray = getTextRows(FullDetails.itemDetail[counter], font, screenW);
        // Text starts 10 px below the lower edge of the top ad strip.
        Messagey = (GC.Inhouse.getHeight() - GC.AdsHeightDisplacement / 2) + 10;
        i = 0;
        // The free height is the screen minus two ad strips minus `size`; if all rows fit, they
        // are drawn once without clipping.
        if ((Messagearray.length * font.getHeight()) < (screenH - (2 * GC.Inhouse.getHeight()) - size)) {
            g.setFont(font);
            while (i < Messagearray.length) {
                g.drawString(Messagearray[i], 2, Messagey, 0);
                Messagey += font.getHeight();
                i++;
            }
        } else if ((Messagearray.length * font.getHeight()) > (screenH - (2 * GC.Inhouse.getHeight()) - size)) {
            // Text taller than the free area: scroll it upwards inside a clip
            Messagey = (GC.Inhouse.getHeight() / 2) + 10 - (ReduceHieghtBy);
            i = 0;
            // The clip keeps scrolling rows between the top strip and the reserved area at the
            // bottom.
            g.setClip(0, GC.Inhouse.getHeight() - GC.AdsHeightDisplacement, screenW, screenH - (2 * GC.Inhouse.getHeight()) - size);
            while (i < Messagearray.length) {
                g.drawString(Messagearray[i], 2, Messagey, 0);
                Messagey += font.getHeight();
                i++;
                System.out.println("Helllooo" + GC.Inhouse.getHeight());
            }

            // `Messagey` now holds the y just below the last row; while that is still below y=0,
            // the next frame starts 5 px higher.
            if (Messagey > 0) {
                ReduceHieghtBy += 5;
            }
            // Once the bottom has passed above the top strip, scrolling restarts from low on the
            // screen; with `screenH` 320 and a 50 px strip the offset becomes -213+50+5 = -158, so
            // the first row starts at 25+10+158 = 193.
            if (Messagey < GC.Inhouse.getHeight() - GC.AdsHeightDisplacement) {
                ReduceHieghtBy = -((2 * screenH) / 3) + GC.Inhouse.getHeight() + 5;
            }
        }
        // Restores the full clip so the buttons, ad line and back image are not cut off by the
        // text clip.
        g.setClip(0, 0, screenW, screenH);
        g.setFont(font);

        quotLasty = y;
        drawMenuItem(g);
        drawAdd(g);
        drawBack(g);

    }

    /**
     * Lays the buttons out left to right, each advancing by its width plus `MenuGapX`; with 60 px
     * images they sit at x = 0, 70 and 140. Button i is highlighted when `selectedMenu` equals
     * i+1.
     */
    private void drawMenuItem(Graphics g) {
        int menuXPosition = StartPosXMenuItem;
        for (int i = 0; i < MaxMenuItem; i++) {
            if (selectedMenu == i + 1) {
                g.drawImage(MenuImageSelected[i], menuXPosition, StartPosYMenuItem, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(MenuImage[i], menuXPosition, StartPosYMenuItem, Graphics.TOP | Graphics.LEFT);
            }
            menuXPosition += (MenuImage[i].getWidth() + MenuGapX);
        }
    }

    /**
     * Draws a 2 px yellow line on the inner edge of whichever ad strip is selected; any exception
     * is caught so drawing goes on.
     */
    private void drawAdd(Graphics g) {
        try {
            if (isAsdOn[0] && selectedMenu == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, GC.Inhouse.getHeight() - GC.AdsHeightDisplacement, screenW, 2);
            }
            if (isAsdOn[1] && selectedMenu == MaxMenuItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - GC.Inhouse.getHeight() - 2 + GC.AdsHeightDisplacement, screenW, 2);
            }
        } catch (Exception e) {
        }
    }

    void drawBack(Graphics g) {
        g.drawImage(Back1, screenW - Back1.getWidth(), screenH - Back1.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Routes a key code to its handler; codes not listed are ignored.
     */
    protected void keyPressed(int keyCode) {

        switch (keyCode) {
            case Constants.RIGHT_SOFT_KEY:
                HandleSoftRight();
                break;
            case Constants.LEFT_SOFT_KEY:
                HandleSoftLeft();
                break;
            case Constants.OK_KEY:
                HandelOKKey();
                break;
            case Constants.RIGHT_KEY:
                HandleRight();
                break;
            case Constants.LEFT_KEY:
                HandleLeft();
                break;
            case Constants.DOWN_KEY:
                HandleDown();
                break;
            case Constants.UP_KEY:
                HandleUp();
                break;
            default:
                break;
        }
    }

    /**
     * Up and Left move back and Down and Right move forward, each wrapping inside
     * `selectedMenuMinValue`..`selectedMenuMaxValue`; from 0 with both ads on, Up goes to 4.
     */
    private void HandleUp() {
        selectedMenu--;
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    private void HandleDown() {
        selectedMenu++;
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    private void HandleLeft() {
        selectedMenu--;
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    private void HandleRight() {
        selectedMenu++;
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    /**
     * Runs the action for `selectedMenu`. The checks use distinct values, so exactly one action or
     * none runs.
     */
    private void HandelOKKey() {
        if (selectedMenu == 0) {
            try {
                // Opens the top ad's URL through the platform; a failure is only printed.
                GC.AppMidlet.platformRequest(GC.addURL);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        }

        if (selectedMenu == MaxMenuItem + 1) {
            try {
                GC.AppMidlet.platformRequest(GC.addURL1);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        }

        // Builds an email canvas with the current message, a fixed subject and closing line, the
        // current screen and `GC` to return to, and the loaded images, then makes it the displayed
        // screen.
        if (selectedMenu == 2) {
            SMSToBeShared = FullDetails.itemDetail[counter];
            String Subject = "Shayari messages in Hindi Language";
            String MessageEndLine = "Enjoy life with joy";
            EmailCanvas emailCanvas = new EmailCanvas(ApplicationMidlet.midlet);
            emailCanvas.PassText(SMSToBeShared, MessageEndLine, Subject);
            emailCanvas.EmailInfo(GC.Currentscreen, GC, ApplicationMidlet.midlet);
            emailCanvas.PassImages(Background, EmailMenuImage, EmailMenuImageSelected);
            Display.getDisplay(ApplicationMidlet.midlet).setCurrent(emailCanvas);
        }

        // The first button steps to the previous message, wrapping from 0 to 29.
        if (selectedMenu == 1) {
            counter--;
            if (counter < 0) {
                counter = 29;
            }
            System.out.print("Counter :" + counter);
        }
        // The third button steps to the next message, wrapping from 29 to 0.
        if (selectedMenu == 3) {
            counter++;
            if (counter > 29) {
                counter = 0;
            }
            System.out.print("Counter :" + counter);
        }
    }

    private void HandleSoftLeft() {
    }

    /**
     * The right soft key hands control back to `GC.MLScreen`.
     */
    private void HandleSoftRight() {
        GC.Currentscreen = GC.MLScreen;
    }

    /**
     * Maps a tap to an action by testing regions in order: bottom ad strip, top ad strip, back
     * image, then the three buttons. The button bounds repeat `drawMenuItem`'s layout, and all
     * tests are strict, so a tap exactly on an edge matches nothing.
     */
    void calculateSelectionitem(int x, int y) {
        // The two alternatives together cover the bottom strip except the rectangle taken by
        // `MenuCanvas.back`, so a tap on the back image falls through to its own test.
        if (((x > 0 && x < screenW && y > (screenH - GC.Inhouse.getHeight() + GC.AdsHeightDisplacement)) && (y < (screenH - MenuCanvas.back.getHeight()))) || ((x > 0 && x < screenW - MenuCanvas.back.getWidth() && y > screenH - GC.Inhouse.getHeight() + GC.AdsHeightDisplacement) && (y < screenH))) {
            selectedMenu = MaxMenuItem + 1;
            keyPressed(Constants.OK_KEY);
        } else if (x > 0 && x < screenW && y > 0 && y < (GC.Inhouse.getHeight() - GC.AdsHeightDisplacement)) {
            selectedMenu = 0;
            keyPressed(Constants.OK_KEY);
        } else if (x > screenW - MenuCanvas.back.getWidth() && y > screenH - MenuCanvas.back.getHeight()) {
            GC.Currentscreen = GC.MLScreen;
        } else if (x > StartPosXMenuItem && x < (StartPosXMenuItem + MenuImage[0].getWidth()) && y > StartPosYMenuItem && y < (StartPosYMenuItem + MenuImage[0].getHeight())) {
            selectedMenu = 1;
            keyPressed(Constants.OK_KEY);
        } else if (x > (StartPosXMenuItem + MenuImage[0].getWidth() + MenuGapX) && x < (StartPosXMenuItem + MenuImage[0].getWidth() + MenuGapX + MenuImage[1].getWidth()) && y > StartPosYMenuItem && y < (StartPosYMenuItem + MenuImage[1].getHeight())) {
            selectedMenu = 2;
            keyPressed(Constants.OK_KEY);
        } else if (x > (StartPosXMenuItem + MenuImage[0].getWidth() + MenuImage[1].getWidth() + 2 * MenuGapX) && x < (StartPosXMenuItem + MenuImage[0].getWidth() + MenuImage[1].getWidth() + MenuImage[2].getWidth() + 2 * MenuGapX) && y > StartPosYMenuItem && y < (StartPosYMenuItem + MenuImage[2].getHeight())) {
            System.out.println("Selected Menu :" + selectedMenu);
            selectedMenu = 3;
            keyPressed(Constants.OK_KEY);
        }
    }

    /**
     * Taps act on press; release and drag do nothing.
     */
    protected void pointerPressed(int x, int y) {
        calculateSelectionitem(x, y);
    }

    protected void pointerReleased(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Greedy word wrap: splits on spaces, measures each word with `font` and closes the row when
     * the next word would exceed `width`. An empty row always takes the word, so an overlong word
     * gets a row of its own. With width 100, a 6 px space and 40 px words, "aa bb cc" gives 40,
     * then 86, then 132 > 100, so the rows are "aa bb" and "cc".
     */
    public static String[] getTextRows(String text, Font font, int width) {
        char spaceChar = ' ';
        String charAfterSpace = "";
        // A "!" right after a space forces a line break and is skipped.
        String lineBreakMarker = "!";
        // This Vector holds Strings, each String being one
        // row of text.
        Vector rowsVector = new Vector();

        // We use a StringBuffer to store the text of
        // each row that we form.
        StringBuffer currentRowText = new StringBuffer();

        int prevIndex = 0;
        // the index of the next space in the text.
        int currIndex = text.indexOf(spaceChar);
        // With no space, the whole text is a single word.
        if (currIndex == -1) {
            currIndex = text.length();
        }

        int rowWidth = 0;
        int tokenWidth = 0;
        int whitespaceWidth = font.stringWidth(" ");

        String currentToken = null;

        while (currIndex != -1) {
            // Get the next word and its pixel width.
            currentToken = text.substring(prevIndex, currIndex);
            // This runs only when at least four characters remain from `currIndex`; otherwise the
            // previous value stays.
            if (currIndex < text.length() - 3) {
                charAfterSpace = text.substring(currIndex + 1, currIndex + 2);
            }
            charAfterSpace.trim();
            tokenWidth = font.stringWidth(currentToken);

            // Increase the total width of the current row.
            rowWidth += tokenWidth;
            // The width of each row is also increased
            // by one space between each word.
            if (currentRowText.length() > 0) {
                rowWidth += whitespaceWidth;
            }

            // Does the word fit on the current row, or is a break forced?
            if (currentRowText.length() > 0 && rowWidth > width || lineBreakMarker.equalsIgnoreCase(charAfterSpace)) {
                // On a forced break the word ends the current row; on a width break it starts the
                // next row.
                if (lineBreakMarker.equalsIgnoreCase(charAfterSpace)) {
                    if (currentRowText.length() > 0) {
                        currentRowText.append(spaceChar);
                    }
                    currentRowText.append(currentToken);
                }
                // The row is finished, so we add it to rowsVector.
                rowsVector.addElement(currentRowText.toString());
                currentRowText.setLength(0);
                if (!lineBreakMarker.equalsIgnoreCase(charAfterSpace)) {
                    currentRowText.append(currentToken);
                }
                // The current row width is reset.
                rowWidth = tokenWidth;
            } // The word fit on the current row.
            else {
                // Add a space character if the current
                // row is not empty.
                if (currentRowText.length() > 0) {
                    currentRowText.append(spaceChar);
                }
                // Append the current word to this row.
                currentRowText.append(currentToken);
            }
            // Is this the last word?
            if (currIndex == text.length()) {
                // Finish the current row.
                break;
            }
            // After a forced break the next word begins past both the space and the "!".
            if (lineBreakMarker.equalsIgnoreCase(charAfterSpace)) {
                prevIndex = currIndex + 2;
            } else {
                prevIndex = currIndex + 1;
            }
            // Get the next delimiter position.
            currIndex = text.indexOf(spaceChar, prevIndex);
            // If there was no more space, take whats left.
            if (currIndex == -1) {
                currIndex = text.length();
            }

        }

        // Add any part of text left as the last row.
        if (currentRowText.length() > 0) {
            rowsVector.addElement(currentRowText.toString());
        }

        // Copies the rows into an array in order; empty text gives no rows.
        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);

        return rowsArray;
    }

}
