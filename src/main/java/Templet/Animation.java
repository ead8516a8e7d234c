package Templet;

import java.util.TimerTask;

// repaints the menu canvas; each paint moves the scrolling texts on
public class Animation extends TimerTask {

    MenuCanvas canvas;

    public Animation(MenuCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.mypaint();
    }
}
