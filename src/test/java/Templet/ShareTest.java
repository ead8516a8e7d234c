package Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import CyveNor.EmailCanvas;

public class ShareTest {

    // what the share menu's Confirm prints, where the SMS centre delivers, once it holds what is awaited
    static String confirm(EmailCanvas share, Form form, final String awaited) throws Exception {
        // The SMS centre prints deliveries on stdout. Output is captured here and restored in
        // finally, even if the wait times out.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            // cmdOk is private, so Confirm is fired directly, not through a soft key.
            share.commandAction((Command) Phone.field(share, "cmdOk"), form);
            Phone.waitFor(new Phone.Check() {
                public boolean holds() {
                    // Sending may finish on another thread, so wait until the awaited text is
                    // printed.
                    return out.toString().contains(awaited);
                }
            });
        } finally {
            System.setOut(stdout);
        }
        return out.toString();
    }

    @Test
    public void sendBySmsAsksForANumberThenSendsTheMessageToIt() throws Exception {
        MenuCanvas menu = Phone.menu();
        menu.Currentscreen = menu.SMSScreen;
        SMSScreen.counter = 0;
        // a tap on the middle (send) button, just above the bottom ad
        menu.pointerPressed(menu.screenW / 2, menu.screenH - menu.Inhouse.getHeight() + menu.AdsHeightDisplacement - 10);
        EmailCanvas share = (EmailCanvas) Phone.shown(EmailCanvas.class);
        share.keyPresssedMenu(Constants.OK_KEY);
        Form form = (Form) Phone.shown(Form.class);
        assertEquals("SHARE VIA SMS", form.getTitle());
        TextField number = (TextField) form.get(0);
        String text = ((TextField) form.get(1)).getString();
        // The message is the first item's text followed by a fixed line.
        assertEquals(FullDetails.itemDetail[0] + " \nEnjoy life with joy", text);

        // With an empty field, confirm returns at once, and an alert shows in place of a sent SMS.
        assertFalse(confirm(share, form, "").contains("SMS to"));
        assertEquals("Please Enter a valid number", ((Alert) Phone.shown(Alert.class)).getString());

        // a number that the network refuses is told, not taken as sent
        number.setString("-5");
        // The SMS centre refuses "-5", as it is not digits.
        confirm(share, form, "BACK");
        Phone.waitFor(new Phone.Check() {
            public boolean holds() {
                return Phone.current() instanceof Alert && ((Alert) Phone.current()).getString().equals("The SMS could not be sent");
            }
        });

        number.setString("98765");
        confirm(share, form, "SMS to sms://98765: " + text);

        // up from "Send by SMS" wraps to "Back", which returns to the message view
        share.keyPresssedMenu(Constants.UP_KEY);
        share.keyPresssedMenu(Constants.OK_KEY);
        assertSame(menu, Phone.shown(MenuCanvas.class));
        assertEquals(menu.SMSScreen, menu.Currentscreen);

        // on a screen of another size, a tap above the items opens nothing, one low on Back goes back
        menu.pointerPressed(menu.screenW / 2, menu.screenH - menu.Inhouse.getHeight() + menu.AdsHeightDisplacement - 10);
        share = (EmailCanvas) Phone.shown(EmailCanvas.class);
        // Both methods are protected on Canvas, so they are called by reflection.
        Method sizeChanged = EmailCanvas.class.getDeclaredMethod("sizeChanged", int.class, int.class);
        Method tap = EmailCanvas.class.getDeclaredMethod("pointerPressed", int.class, int.class);
        sizeChanged.setAccessible(true);
        tap.setAccessible(true);
        // At 240x320 the middle is y 160. Ten px above one item height over it is clear of the
        // items, and 3 px short of one item height below it falls on Back.
        sizeChanged.invoke(share, 240, 320);
        int item = ((Image) Phone.field(share, "MenuImage1")).getHeight();
        tap.invoke(share, 120, 160 - item - 10);
        // form stays null, as that tap built no share form.
        assertNull(Phone.field(share, "form"));
        tap.invoke(share, 120, 160 + item - 3);
        assertSame(menu, Phone.shown(MenuCanvas.class));
    }
}
