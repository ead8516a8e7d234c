/*
 * Opens the main menu's item 5, waits until the WrapperAd is on screen with its exit command,
 * checks it is not in start mode, then fires exit. The test passes once the emulator's current
 * MIDlet is no longer the shared one.
 */
package Templet;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.MIDletBridge;

// ends the MIDlet, so it runs last
public class ExitTest {

    @Test
    public void exitShowsTheExitAdWhoseExitEndsTheMidlet() {
        MenuCanvas menu = Phone.menu();
        menu.selectedMenu = 5;
        menu.keyPressed(Constants.OK_KEY);
        final WrapperAd ad = menu.wrapperAd;
        Phone.waitFor(new Phone.Check() {
            public boolean holds() {
                return Phone.current() == ad && ad.exit != null;
            }
        });
        assertFalse(ad.isOnStart);
        ad.commandAction(ad.exit, ad);
        Phone.waitFor(new Phone.Check() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != ApplicationMidlet.midlet;
            }
        });
    }
}
