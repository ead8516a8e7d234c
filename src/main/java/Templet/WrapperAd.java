/*
 * Full-screen canvas that requests one banner ad and shows it either at launch or before exit,
 * cycling a loading message meanwhile. `AdsForm` must be called first: it records the midlet and
 * mode, starts the request with this canvas as observer and starts the timer. The result comes
 * back in `adsReceived` or `adsReceivedError`. With no image the midlet goes straight on to
 * `startMainApp` or `midpStop`; otherwise commands are added and `commandAction` decides.
 */
package Templet;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AdsObserver;
import src.com.moonglabs.adslib.GetAds;

public class WrapperAd extends Canvas implements AdsObserver, CommandListener {

    public static GetAds getAds;
    Image addImg = null;
    Command Click;
    Command exit;
    Command Skip;
    String addURL;
    String[] loadingdata = {"Loading Data.", "Loading Data..", "Loading Data..."};
    /**
     * True means shown at launch, so Skip continues to the app; false means shown at exit, so Exit
     * stops the midlet.
     */
    boolean isOnStart = true;
    ApplicationMidlet aMidlet;
    int ScreenW = this.getWidth();
    int ScreenH = this.getHeight();
    Timer Wrappertimer;
    Font WrapperFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public void sizeChanged(int w, int h) {
        ScreenH = h;
        ScreenW = w;
    }

    public void AdsForm(ApplicationMidlet app, boolean isOn) {
        // Restarts the loading text from its first frame.
        count = 0;
        aMidlet = app;
        ScreenW = this.getWidth();
        ScreenH = this.getHeight();
        isOnStart = isOn;
        getAds = new GetAds(aMidlet, "Apposaurus_HoliMessages_other", ScreenW, ScreenH, this, "other", "true");
        getAds.getAdsBannerInThread();
        startTimer();
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setFont(WrapperFont);
        g.setColor(255, 255, 255);
        if (addImg != null) {
            g.drawImage(addImg, (ScreenW / 2), (ScreenH / 2), Graphics.VCENTER | Graphics.HCENTER);
        } else {
            // `count % 3` cycles through the three loading strings.
            g.drawString(loadingdata[count % 3], (ScreenW / 2), (ScreenH / 2), Graphics.TOP | Graphics.HCENTER);
        }
    }

    int count = 0;

    /**
     * Creates at most one timer, first firing after 500 ms and then every 500 ms; `endTimer`
     * cancels it and clears the field so it can start again.
     */
    public void startTimer() {

        if (Wrappertimer == null) {
            Wrappertimer = new Timer();
            Wrappertimer.schedule(new WrapperAnimation(this), 500, 500);
        }
    }

    void endTimer() {
        if (Wrappertimer != null) {
            Wrappertimer.cancel();
            Wrappertimer = null;
        }
    }

    void ShowAd() {
        repaint();
        serviceRepaints();
        // `commandAction` compares commands by identity, so these fields must hold the exact
        // objects that are added.
        Click = new Command("Click", Command.OK, 1);
        Skip = new Command("Skip", Command.CANCEL, 2);
        exit = new Command("Exit", Command.EXIT, 3);
        try {
            removeCommand(Click);
            removeCommand(Skip);
            removeCommand(exit);
        } catch (Exception E) {
        }

        if (isOnStart) {
            addCommand(Click);
            addCommand(Skip);
        } else {
            addCommand(Click);
            addCommand(exit);
        }
        setCommandListener(this);
    }

    public void adsReceived(Vector v) {
        // Element 0 is the banner image and element 1 its URL.
        addImg = (Image) v.elementAt(0);
        addURL = (String) v.elementAt(1);
        if (addImg != null) {
            ShowAd();
            endTimer();
        } else {
            if (isOnStart) {
                aMidlet.startMainApp();
            } else {
                aMidlet.midpStop();
            }
            endTimer();
        }
    }

    public void adsReceivedError(int errorCause) {
        if (isOnStart) {
            aMidlet.startMainApp();
        } else {
            aMidlet.midpStop();
        }
        endTimer();
    }

    public void commandAction(Command c, Displayable d) {
        if (c == Click) {
            try {
                // A failed URL request is only printed and the ad stays on screen.
                aMidlet.platformRequest(addURL);
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        if (c == Skip) {
            aMidlet.startMainApp();
        }

        if (c == exit) {
            aMidlet.midpStop();
        }
    }
}
