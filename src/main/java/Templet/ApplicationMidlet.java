/*
 * Shows a WrapperAd when the MIDlet starts; startMainApp later shows the MenuCanvas, and midpStop
 * ends the MIDlet.
 */
package Templet;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {

    /**
     * Public static reference to the running instance, assigned at the start of startApp.
     */
    public static ApplicationMidlet midlet;
    MenuCanvas menuCanvas;

    protected void startApp() {
        midlet = this;
        // the start ad comes first; its Skip (or a failed ad) calls startMainApp()
        WrapperAd wrapperAd = new WrapperAd();
        wrapperAd.AdsForm(this, true);
        Display.getDisplay(this).setCurrent(wrapperAd);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void startMainApp() {
        // The menu is created only on the first call, so later calls show the same MenuCanvas
        // again.
        if (menuCanvas == null) {
            menuCanvas = new MenuCanvas(this);
        }
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    public void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }
}
