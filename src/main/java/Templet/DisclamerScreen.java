package Templet;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Disclaimer screen. It word-wraps a fixed text below the top ad, and on canvases under 240 px
 * high it scrolls the text upward inside the band between the ads.
 */
public class DisclamerScreen {

    public MenuCanvas GC;

    int screenH;
    int screenW;
    int Disclaimerj;
    int Disclaimery;
    /**
     * Scroll offset in pixels for small screens. It starts at 0, so the first frame shows the text
     * from its top.
     */
    int ReduceHieghtBy;
    String DisclaimerText = "The greetings and messages shown here are for fun and entertainment keeping in mind the spirit of the app theme. Forwarding the message as sms using the Send feature will incur standard sms charges as applicable with your network provider.";
    String[] Disclaimerarray;
    Font DisclaimerFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public DisclamerScreen(MenuCanvas GC) {
        this.GC = GC;
        screenW = GC.screenW;
        screenH = GC.screenH;
    }

    /**
     * The rows are rewrapped on every call. The back image is drawn first, so text drawn later
     * lies on top of it.
     */
    void draw(Graphics g) {
        drawBack(g);
        // Tests the canvas's current height, not the cached screenH.
        if (GC.getHeight() >= 240) {
            Disclaimerarray = getTextRows(DisclaimerText, DisclaimerFont, screenW);
            Disclaimery = GC.addImg.getHeight() + 5;
            Disclaimerj = 0;
            g.setFont(DisclaimerFont);
            g.setColor(0, 0, 0);
            while (Disclaimerj < Disclaimerarray.length) {
                g.drawString(Disclaimerarray[Disclaimerj], 2, Disclaimery, 0);
                Disclaimery = Disclaimery + DisclaimerFont.getHeight();
                Disclaimerj++;
            }
        } else {
            Disclaimerarray = getTextRows(DisclaimerText, DisclaimerFont, screenW);
            // The start y falls by ReduceHieghtBy, which grows 5 px per frame, so the text scrolls
            // up.
            Disclaimery = GC.addImg.getHeight() + 5 - ReduceHieghtBy;
            Disclaimerj = 0;
            g.setFont(DisclaimerFont);
            g.setColor(0, 0, 0);
            // small screens: scroll the text inside the area between the ads
            g.setClip(0, GC.addImg.getHeight() + 5, screenW, screenH - 2 * GC.addImg.getHeight() - 10);
            // The clip runs from adH + 5 down to 5 px above the bottom ad, for example 45..175
            // with screenH 220 and 40 px ads. It remains set on g after draw returns.
            while (Disclaimerj < Disclaimerarray.length) {
                g.drawString(Disclaimerarray[Disclaimerj], 2, Disclaimery, 0);
                Disclaimery = Disclaimery + DisclaimerFont.getHeight();
                Disclaimerj++;
            }
            // While the last row still ends below the top of the bottom ad, scroll 5 px further on
            // the next frame.
            if (Disclaimery > screenH - GC.addImg.getHeight()) {
                ReduceHieghtBy += 5;
            }
            // Once the end has passed above the bottom ad, restart with the first row just above
            // it. Offset -screenH + 2 * (adH + 5) gives a start y of screenH - adH - 5. For
            // screenH 220 and 40 px ads, that is an offset of -130 and a start of 175.
            if (Disclaimery < screenH - GC.addImg.getHeight()) {
                ReduceHieghtBy = -screenH + 2 * (5 + GC.addImg.getHeight());
            }
        }
    }

    private void drawAdd(Graphics g) {
        try {
            if (GC.addImg != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, GC.addImg.getHeight() - GC.AdsHeightDisplacement, screenW - 10, 2);
            }
            if (GC.addImg1 != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - GC.addImg1.getHeight() - 2 + GC.AdsHeightDisplacement, screenW, 2);
            }
        } catch (Exception e) {
        }
    }

    void drawBack(Graphics g) {
        g.drawImage(MenuCanvas.back, screenW - MenuCanvas.back.getWidth(), screenH - MenuCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    void loadImage() {
    }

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

    private void HandleUp() {
    }

    private void HandleDown() {
    }

    /**
     * Always opens the bottom ad's URL. This screen has no selection, and Up and Down do nothing.
     */
    private void HandelOKKey() {
        try {
            GC.AppMidlet.platformRequest(GC.addURL1);
        } catch (Exception ee) {
            System.out.println("Add");
        }
    }

    private void HandleLeft() {
    }

    private void HandleRight() {
        GC.Currentscreen = GC.MScreen;
    }

    /**
     * Only logs which band was pressed and sets no state. Unlike pointerReleased, it ignores
     * AdsHeightDisplacement.
     */
    void calculateSelectionitem(int x, int y) {
        if (y < GC.addImg.getHeight()) {
            System.out.println("Top ADS");
        } else if (y >= screenH - GC.addImg.getHeight()) {
            System.out.println("Bottum ADS");
        }
    }

    protected void pointerPressed(int x, int y) {
        calculateSelectionitem(x, y);
    }

    /**
     * The bottom band without the back corner goes through OK to the bottom ad. The top band opens
     * the top ad directly, and the back corner returns to the main screen.
     */
    protected void pointerReleased(int x, int y) {
        if ((x > 0 && x < screenW && y > screenH - GC.addImg.getHeight() + GC.AdsHeightDisplacement && y < screenH - MenuCanvas.back.getHeight()) || (x > 0 && x < screenW - MenuCanvas.back.getWidth() && y > screenH - GC.addImg.getHeight() + GC.AdsHeightDisplacement && y < screenH)) {
            keyPressed(Constants.OK_KEY);
        } else if (x > 0 && x < screenW && y > 0 && y < GC.addImg.getHeight() - GC.AdsHeightDisplacement) {
            try {
                GC.AppMidlet.platformRequest(GC.addURL);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        } else if (x > screenW - MenuCanvas.back.getWidth() && y > screenH - MenuCanvas.back.getHeight()) {
            GC.Currentscreen = GC.MScreen;
        }
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Function to split a given text to fit within a given window size. This
     * function takes a text and returns the array of string which can be drawn
     * on the window line by line to fit within the window. A word followed by
     * a space and "!" ends its line; the "!" itself is skipped.
     *
     * @param text
     * @param font
     * @param width
     * @return Word wrapping string array
     */
    public static String[] getTextRows(String text, // INPUT: The string
            // to be split
            Font font, // INPUT: The font that
            // the string is drawn
            // in
            int width) // INPUT: The width
    // of the drawing
    // window
    {
        // text must not be null. Empty text yields zero rows. A word wider than width still gets a
        // row of its own, because an overflow only splits a row that already holds text.
        char spaceChar = ' ';
        String charAfterSpace = "";
        String lineBreakMarker = "!";
        Vector rowsVector = new Vector();
        StringBuffer currentRowText = new StringBuffer();

        int prevIndex = 0, // initialize previous index to keep track of the
                // index of the terminating space in the input string
        currIndex = text.indexOf(spaceChar); // initialize the current index
        // to the first index of the
        // space character in the
        // string

        if (currIndex == -1) // means there is only one word in the input
        // string
        {
            currIndex = text.length(); // set it to the length of the string
        } // if a space character is found

        int rowWidth = 0, // initialize the width of the row to 0
                tokenWidth = 0, // width of a word

        whitespaceWidth = font.stringWidth(" "); // the width of a space

        String currentToken = null; // the substring in between two space
        // characters

        while (currIndex != -1) {
            currentToken = text.substring(prevIndex, currIndex); // reads the
            // word from the text

            // character following the space, checked for the "!" line break marker
            if (currIndex < text.length() - 3) {
                charAfterSpace = text.substring(currIndex + 1, currIndex + 2);
            }
            charAfterSpace.trim();

            tokenWidth = font.stringWidth(currentToken); // find the width of
            // the
            // word/token
            rowWidth += tokenWidth; // increment the width of the
            // row by the token width

            if (currentRowText.length() > 0) {
                rowWidth += whitespaceWidth; // add a whitespace as in the
                // last test the row width was >0
            }

            // For example, with width 100, a 5 px space and a row "one two" of 60 px, a 45 px
            // token gives 60 + 45 + 5 = 110. That is over 100, so the row is emitted and the token
            // starts a new row with rowWidth 45.
            if (currentRowText.length() > 0 && rowWidth > width
                    || lineBreakMarker.equalsIgnoreCase(charAfterSpace)) // means rowWidth is
            // greater than the
            // required width or
            // a line break marker
            // follows the token
            {
                // With a marker, the token closes the current row and the next row starts empty.
                if (lineBreakMarker.equalsIgnoreCase(charAfterSpace)) // line break marker:
                // the token ends
                // the current row
                {
                    if (currentRowText.length() > 0) {
                        currentRowText.append(spaceChar);
                    }
                    currentRowText.append(currentToken); // append the currentToken
                    // to the currentRowText.

                }
                rowsVector.addElement(currentRowText.toString()); // add the string
                // to the vector
                // of strings

                currentRowText.setLength(0); // clear it for the next row

                if (!lineBreakMarker.equalsIgnoreCase(charAfterSpace)) // append the
                // currentToken that
                // caused the current
                // string to overflow
                // to the new row
                {

                    currentRowText.append(currentToken);
                }

                rowWidth = tokenWidth; // reset the rowWidth to the new lines
                // lenght.
            } else {
                if (currentRowText.length() > 0) // if non zero width append
                // space
                {

                    currentRowText.append(spaceChar);
                }

                currentRowText.append(currentToken); // append the currentToken to
                // the currentRowText
            }

            // currIndex reaches text.length() only for the last word, since a -1 from indexOf is
            // replaced below. The while condition therefore never ends the loop itself.
            if (currIndex == text.length()) // time to terminate the loop
            {
                break;
            }

            if (lineBreakMarker.equalsIgnoreCase(charAfterSpace)) {
                // Skips both the space and the "!" marker.
                prevIndex = currIndex + 2;
            } else {
                prevIndex = currIndex + 1; // increment the index value to read
            }
            // the next word in the next iteration
            currIndex = text.indexOf(spaceChar, prevIndex); // keep index of the next space
            // character

            if (currIndex == -1) {
                currIndex = text.length();
            } // keep index of the next space character
        } // continue till END OF STRING

        // Adds the last partial row. An empty row is never added, which is why empty text returns
        // an empty array.
        if (currentRowText.length() > 0) // add the currentRowText as the last
        // line
        {
            rowsVector.addElement(currentRowText.toString());
        }

        String[] rowsArray = new String[rowsVector.size()]; // create a String
        // Array of size of
        // the vector

        rowsVector.copyInto(rowsArray); // copy all the elements of the vector to
        // the
        // array

        return rowsArray; // return array of words within the given width
    }

}
