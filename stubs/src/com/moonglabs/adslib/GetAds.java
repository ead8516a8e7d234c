/*
 * Stand-in for the ad service's SDK (src.com.moonglabs.adslib), which cannot be had here.
 * It asks no server: on a thread of its own it hands the observer a blank banner, as wide
 * as it was asked and 50 px high like the app's in-house banner, and a link on this machine.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAds {

    private final String appId;
    private final int width;
    private final AdsObserver observer;

    public GetAds(MIDlet midlet, String appId, int width, int height, AdsObserver observer, String appStore, String fullScreen) {
        this.appId = appId;
        this.width = width;
        this.observer = observer;
    }

    public void getAdsBannerInThread() {
        new Thread(new Runnable() {
            public void run() {
                Vector v = new Vector();
                v.addElement(Image.createImage(width, 50));
                v.addElement("http://localhost/ads/" + appId);
                observer.adsReceived(v);
            }
        }).start();
    }
}
