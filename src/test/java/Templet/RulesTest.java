/*
 * Checks two pure helpers outside the UI flow. Both getTextRows implementations must fit each row
 * within the width, lose no words, and end a row at " ! ", dropping the mark.
 * EmailCanvas.scaleImage must return the requested size and leave a one-colour image unchanged.
 */
package Templet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import CyveNor.EmailCanvas;

public class RulesTest {

    @Test
    public void textRowsWrapWithinTheWidthAndAWordBeforeAnExclamationMarkEndsItsRow() {
        // The emulator is started so that Font and Image calls have an implementation behind them.
        Phone.start();
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        String text = "Wishing you and your family a very bright, colourful and joyful holi with love";
        String[][] wrapped = {DisclamerScreen.getTextRows(text, font, 100), SMSScreen.getTextRows(text, font, 100)};
        for (int i = 0; i < wrapped.length; i++) {
            StringBuffer joined = new StringBuffer();
            for (int r = 0; r < wrapped[i].length; r++) {
                assertTrue(wrapped[i][r], font.stringWidth(wrapped[i][r]) <= 100);
                // Rows joined with single spaces must give back the text, so breaks fall only at
                // spaces and nothing is dropped.
                joined.append(r == 0 ? "" : " ").append(wrapped[i][r]);
            }
            assertTrue(wrapped[i].length > 1);
            assertEquals(text, joined.toString());
        }
        String marked = "Happy Holi ! Enjoy every colour of Holi";
        String[] rows = {"Happy Holi", "Enjoy every colour of Holi"};
        // At width 1000 the whole text fits, so the only break comes from " ! ", which is removed.
        assertArrayEquals(rows, DisclamerScreen.getTextRows(marked, font, 1000));
        assertArrayEquals(rows, SMSScreen.getTextRows(marked, font, 1000));
    }

    @Test
    public void scaleImageGivesTheSizeAskedForAndKeepsAOneColourImageItsColour() {
        Phone.start();
        int[] pixels = new int[8 * 8];
        for (int i = 0; i < pixels.length; i++) {
            // Every source pixel is one opaque colour, so every scaled pixel must come out equal
            // to it.
            pixels[i] = 0xFF336699;
        }
        Image scaled = EmailCanvas.scaleImage(Image.createRGBImage(pixels, 8, 8, true), 30, 20);
        assertEquals(30, scaled.getWidth());
        assertEquals(20, scaled.getHeight());
        int[] out = new int[30 * 20];
        scaled.getRGB(out, 0, 30, 0, 0, 30, 20);
        for (int i = 0; i < out.length; i++) {
            assertEquals(0xFF336699, out[i]);
        }
    }
}
