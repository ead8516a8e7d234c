/*
 * Drives the one shared MenuCanvas with key and pointer events and checks where each event lands:
 * Currentscreen, selectedMenu, SMSScreen.counter, and the URLs the app asks the phone to open,
 * read in order through Phone.request. Several tests put Currentscreen or changed fields back at
 * their end, so later tests start from the main menu and the original values.
 */
package Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JobsTest {

    /**
     * JUnit 4 builds a new instance for each test method, so each test starts from Phone.menu's
     * reset: main screen, item 1 selected.
     */
    final MenuCanvas menu = Phone.menu();

    @Test
    public void mainMenuWrapsThroughBothAdSlotsAndOpensEachItem() {
        menu.paint(Phone.screen());
        // From item 1, the first UP reaches 0, the top ad slot. The second UP wraps to 6, the
        // bottom ad slot, and DOWN from 6 wraps back to 0.
        menu.keyPressed(Constants.UP_KEY);
        assertEquals(0, menu.selectedMenu);
        menu.keyPressed(Constants.UP_KEY);
        assertEquals(6, menu.selectedMenu);
        menu.keyPressed(Constants.DOWN_KEY);
        assertEquals(0, menu.selectedMenu);
        // Items 1 to 4 map in order to these screens. Currentscreen is set back to MScreen each
        // round because OK leaves the main menu.
        int[] screens = {menu.MLScreen, menu.DScreen, menu.HScreen, menu.AScreen};
        for (int i = 0; i < screens.length; i++) {
            menu.Currentscreen = menu.MScreen;
            menu.selectedMenu = i + 1;
            menu.keyPressed(Constants.OK_KEY);
            assertEquals(screens[i], menu.Currentscreen);
        }
        // a tap on the third item opens Help
        menu.Currentscreen = menu.MScreen;
        // The y value is StartPosYMenuItem plus 2.5 rows, the middle of the item at index 2. For
        // example, with the start at 60 and rows 30 high, y = 135.
        menu.pointerPressed(menu.screenW / 2, menu.StartPosYMenuItem + 2 * menu.OneMenuHight + menu.OneMenuHight / 2);
        assertEquals(menu.HScreen, menu.Currentscreen);
        // a tap between the top banner and Start opens nothing
        menu.Currentscreen = menu.MScreen;
        // The queue is cleared so that the isEmpty check sees only what this tap asks for.
        Phone.requests.removeAllElements();
        // Two pixels above the first item.
        menu.pointerPressed(menu.screenW / 2, menu.StartPosYMenuItem - 2);
        assertEquals(menu.MScreen, menu.Currentscreen);
        assertTrue(Phone.requests.isEmpty());
    }

    @Test
    public void messageListMovesTapsDragsAndOpensTheSelectedMessage() {
        // Item 1, which Phone.menu leaves selected, opens the message list.
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(menu.MLScreen, menu.Currentscreen);
        menu.paint(Phone.screen());
        // The list opens on message 0. DOWN, DOWN, UP goes 0→1→2→1, so OK opens message 1.
        menu.keyPressed(Constants.DOWN_KEY);
        menu.keyPressed(Constants.DOWN_KEY);
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(menu.SMSScreen, menu.Currentscreen);
        assertEquals(1, SMSScreen.counter);
        // RIGHT_SOFT_KEY goes back one level, from the message view to the list.
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(menu.MLScreen, menu.Currentscreen);

        // a tap on the first row opens the first message, on the fifth row the fifth
        int row = (int) (0.075 * menu.screenH);
        // Rows start below the top banner and are 7.5% of the screen high. For example, with
        // screenH 220 a row is 16; with a 50-pixel banner and no displacement, top is 55, the
        // first tap lands at 63 and the fifth at 55 + 64 + 8 = 127.
        int top = menu.addImg.getHeight() + 5 - menu.AdsHeightDisplacement;
        // A press and release at the same point opens that row.
        menu.pointerPressed(10, top + row / 2);
        menu.pointerReleased(10, top + row / 2);
        assertEquals(0, SMSScreen.counter);
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        int y = top + 4 * row + row / 2;
        menu.pointerPressed(10, y);
        menu.pointerReleased(10, y);
        assertEquals(4, SMSScreen.counter);
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);

        // a drag by one row moves the selection on without opening it
        menu.pointerPressed(10, y);
        // A drag of one row moves the selection from 4 to 5 and the release does not open it, so
        // OK afterwards opens 5.
        menu.pointerDragged(10, y + row);
        menu.pointerReleased(10, y + row);
        assertEquals(menu.MLScreen, menu.Currentscreen);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(5, SMSScreen.counter);
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);

        // up past the top ad wraps to the bottom ad, down from it to the top ad and the first message
        for (int i = 0; i < 6; i++) {
            // From message 5, six UPs step 4, 3, 2, 1, 0 and then onto the top ad, so OK requests
            // addURL.
            menu.keyPressed(Constants.UP_KEY);
        }
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(menu.addURL, Phone.request());
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.DOWN_KEY);
        menu.keyPressed(Constants.DOWN_KEY);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(0, SMSScreen.counter);
        // Two backs: message view to list, then list to main menu.
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(menu.MScreen, menu.Currentscreen);
    }

    @Test
    public void messageViewStepsWrappingBetweenTheFirstAndTheThirtieth() {
        // The message view is entered directly with counter 0 and painted before keys are sent.
        menu.Currentscreen = menu.SMSScreen;
        SMSScreen.counter = 0;
        menu.paint(Phone.screen());
        // From 0, LEFT then OK steps back and wraps to 29. Two RIGHTs then OK wrap forward to 0,
        // and a second OK with the same selection goes on to 1.
        menu.keyPressed(Constants.LEFT_KEY);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(29, SMSScreen.counter);
        menu.paint(Phone.screen());
        menu.keyPressed(Constants.RIGHT_KEY);
        menu.keyPressed(Constants.RIGHT_KEY);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(0, SMSScreen.counter);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(1, SMSScreen.counter);
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(menu.MLScreen, menu.Currentscreen);
    }

    @Test
    public void disclaimerHelpAndAboutAreDrawnAndLeftWithTheRightSoftKey() throws Exception {
        int[] screens = {menu.DScreen, menu.HScreen, menu.AScreen};
        for (int i = 0; i < screens.length; i++) {
            menu.Currentscreen = screens[i];
            menu.paint(Phone.screen());
            menu.keyPressed(Constants.RIGHT_SOFT_KEY);
            assertEquals(menu.MScreen, menu.Currentscreen);
        }
        // OK right after entering About asks the phone to open Constants.HyperLink.
        menu.Currentscreen = menu.AScreen;
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(Constants.HyperLink, Phone.request());
        // up from the link reaches the top ad, then wraps to the bottom ad
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(menu.addURL1, Phone.request());
        // a tap on the privacy link opens it
        int link = menu.screenH - menu.addImg.getHeight() + menu.AdsHeightDisplacement - 5;
        // Five pixels above the bottom banner area, where the privacy link is tapped.
        menu.pointerPressed(menu.screenW / 2, link);
        menu.pointerReleased(menu.screenW / 2, link);
        assertEquals(Constants.HyperLink, Phone.request());

        // a tap on the top banner opens its own link, a tap just under it nothing
        String url = menu.addURL;
        // The top link is made distinct so the request proves it came from the top banner. It is
        // restored afterwards for later tests.
        menu.addURL = url + "?top";
        int[] withBanners = {menu.DScreen, menu.HScreen, menu.AScreen, menu.SMSScreen};
        // Two pixels below the top banner, a point that must request nothing.
        int under = menu.addImg.getHeight() - menu.AdsHeightDisplacement + 2;
        for (int i = 0; i < withBanners.length; i++) {
            menu.Currentscreen = withBanners[i];
            menu.pointerPressed(10, 5);
            menu.pointerReleased(10, 5);
            assertEquals(menu.addURL, Phone.request());
            menu.pointerPressed(10, under);
            menu.pointerReleased(10, under);
            assertTrue(Phone.requests.isEmpty());
        }
        menu.addURL = url;
        ((SMSScreen) Phone.field(menu, "SMSPage")).selectedMenu = 2;

        // help taller than the screen scrolls up and starts over once it has gone
        HelpScreen help = (HelpScreen) Phone.field(menu, "HPage");
        String text = help.HelpText;
        // Three copies of the help text, joined by " ! ", make it taller than the screen.
        help.HelpText = text + " ! " + text + " ! " + text;
        menu.Currentscreen = menu.HScreen;
        boolean startedOver = false;
        // Each paint scrolls the text. The loop stops when ReduceHieghtBy is back at 0, with up to
        // 200 paints.
        for (int i = 0; i < 200 && !startedOver; i++) {
            menu.paint(Phone.screen());
            startedOver = help.ReduceHieghtBy == 0;
        }
        // The text is restored before the assertion, so a failure still leaves the original help
        // text for other tests.
        help.HelpText = text;
        assertTrue(startedOver);
        menu.Currentscreen = menu.MScreen;
    }

    @Test
    public void adSlotsOpenTheirLinksAndTheInHouseBannerStandsInWhenTheAdServiceFails() {
        // Slot 0 is the top ad. OK requests its link, which the ad service delivered under
        // localhost.
        menu.selectedMenu = 0;
        menu.keyPressed(Constants.OK_KEY);
        assertTrue(menu.addURL.startsWith("http://localhost/"));
        assertEquals(menu.addURL, Phone.request());
        // After an ad error, the bottom slot shows the Inhouse image. A tap at the bottom-left
        // pixel then requests the in-house banner's fixed link.
        menu.adsReceivedError(0);
        assertSame(menu.Inhouse, menu.addImg1);
        menu.pointerPressed(1, menu.screenH - 1);
        assertEquals("http://www.vendor.example/", Phone.request());
    }
}
