package Templet;

import java.util.TimerTask;

// cycles the dots of "Loading Data..." until the ad comes
public class WrapperAnimation extends TimerTask {

    WrapperAd wrapperAd;

    public WrapperAnimation(WrapperAd wrapperAd) {
        this.wrapperAd = wrapperAd;
    }

    public void run() {
        wrapperAd.count++;
        wrapperAd.repaint();
    }
}
