/*
 * Checks the first screen: the app opens on a WrapperAd, and once its Skip command exists, firing
 * it shows the MenuCanvas on its main screen with five entries in MenuData[0].
 */
package Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void startAdThenSkipShowsTheMainMenu() {
        Phone.start();
        assertTrue(Phone.current() instanceof WrapperAd);
        final WrapperAd ad = (WrapperAd) Phone.current();
        // Skip is created later, so the test waits for it before firing it.
        Phone.waitFor(new Phone.Check() {
            public boolean holds() {
                return ad.Skip != null;
            }
        });
        ad.commandAction(ad.Skip, ad);
        MenuCanvas menu = (MenuCanvas) Phone.shown(MenuCanvas.class);
        assertEquals(menu.MScreen, menu.Currentscreen);
        assertEquals(5, menu.MenuData[0].length);
    }
}
