/*
 * Timer task whose every run calls mypaint on the EmailCanvas given at construction.
 */
package CyveNor;

import java.util.TimerTask;

// repaints the share menu
public class Animation extends TimerTask {

    EmailCanvas canvas;

    public Animation(EmailCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.mypaint();
    }
}
