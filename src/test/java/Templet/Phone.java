/*
 * Boots the app once in MicroEmulator's headless mode and gives the tests ways to follow it. A
 * message listener queues every URL the MIDlet asks the device to open, and request reads them
 * first in, first out. The app works on its own threads, so each helper polls through waitFor
 * until the state it needs appears or 10 seconds pass. menu and screen let tests call MenuCanvas
 * directly, and field reads private members by reflection.
 */
package Templet;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

// MicroEmulator's Headless phone running the app, started once for all tests
final class Phone {

    /**
     * The listener strips this prefix from the emulator's message and keeps only the URL.
     */
    static final String REQUEST = "MIDlet requests that the device handle the following URL: ";
    /**
     * Vector's methods are synchronized. The emulator's thread adds to it while the test thread
     * removes from it.
     */
    static final Vector requests = new Vector();

    interface Check {
        boolean holds();
    }

    /**
     * Synchronized with a null check, so only the first caller starts the emulator; later calls
     * return the running midlet.
     */
    static synchronized ApplicationMidlet start() {
        if (ApplicationMidlet.midlet == null) {
            Message.addListener(new MessageListener() {
                public void showMessage(int level, String title, String text, Throwable t) {
                    if (text.startsWith(REQUEST)) {
                        requests.addElement(text.substring(REQUEST.length()));
                    }
                }
            });
            // The system class loader puts the app's classes in the test's loader, so statics such
            // as ApplicationMidlet.midlet are the ones the tests read. --impl registers
            // smscentre.SmsCentre.
            Headless.main(new String[] {"--usesystemclassloader", "--impl", "smscentre.SmsCentre", "Templet.ApplicationMidlet"});
            waitFor(new Check() {
                public boolean holds() {
                    return ApplicationMidlet.midlet != null && current() != null;
                }
            });
        }
        return ApplicationMidlet.midlet;
    }

    // the main menu, as the start ad's Skip opens it, with its banners in
    static MenuCanvas menu() {
        // It waits until the menu is on screen and the top banner has arrived, then resets the
        // screen and selection.
        start().startMainApp();
        final MenuCanvas menu = ApplicationMidlet.midlet.menuCanvas;
        waitFor(new Check() {
            public boolean holds() {
                return current() == menu && menu.addImg != null;
            }
        });
        menu.Currentscreen = menu.MScreen;
        menu.selectedMenu = 1;
        return menu;
    }

    static Displayable current() {
        return Display.getDisplay(ApplicationMidlet.midlet).getCurrent();
    }

    // the Displayable of that type, once the phone shows it
    static Displayable shown(final Class type) {
        waitFor(new Check() {
            public boolean holds() {
                return type.isInstance(current());
            }
        });
        return current();
    }

    /**
     * Checks every 20 ms. After 10 seconds it throws an AssertionError, so JUnit reports a failure
     * rather than hanging.
     */
    static void waitFor(Check check) {
        long end = System.currentTimeMillis() + 10000;
        while (!check.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // the next URL that the app asks the phone to open
    static String request() {
        waitFor(new Check() {
            public boolean holds() {
                return !requests.isEmpty();
            }
        });
        String url = (String) requests.firstElement();
        requests.removeElementAt(0);
        return url;
    }

    static Graphics screen() {
        // A 176×220 off-screen image's Graphics, so paint can run without touching the display.
        return Image.createImage(176, 220).getGraphics();
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not its superclasses.
        // setAccessible opens private fields.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
