/*
 * Displays a help page for a MenuCanvas. The fixed HelpText is split into rows and drawn below the
 * top ad strip, and it scrolls upward 5 pixels per draw call when it is taller than that area,
 * then jumps back to the top. Screen size, ad images, the back image, the ad URLs and the
 * current-screen switch all come from the shared MenuCanvas. Keys and taps open one of the two ad
 * URLs through the MIDlet's platformRequest, or return to GC.MScreen.
 */
package Templet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen {

    public  MenuCanvas GC;
    int screenH;
    int screenW;

    public HelpScreen(MenuCanvas GC){
        this.GC=GC;
        screenW=GC.screenW;
        screenH=GC.screenH;
    }

    /**
     * Scroll offset in pixels, subtracted from each row's y; it persists between draw calls, so
     * each repaint advances the scroll.
     */
    int ReduceHieghtBy=0;
    String HelpText="1. Select Start to begin . ! 2. Select from the list to view the full SMS . ! 3. Press Left/Right to toggle or Press Send to send via SMS .";
    String []Helparray;
    Font HelpFont=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    int Helpy,Helpj;

    void draw(Graphics g){
        Helparray=DisclamerScreen.getTextRows(HelpText, HelpFont, screenW);
        Helpy=GC.addImg.getHeight()+5;
        Helpj=0;
        g.setFont(HelpFont);
        g.setColor( 00, 00, 00 );        
        // Clip to the area below the top ad so rows scrolled upward are hidden rather than drawn
        // over the ad.
        g.setClip(00, GC.addImg.getHeight()+5, screenW, screenH-GC.addImg.getHeight());
         while(Helpj<Helparray.length){
             g.drawString(Helparray[Helpj], 2, Helpy-ReduceHieghtBy, 0);
             Helpy=Helpy+HelpFont.getHeight();
             Helpj++;
         }
         // Helpy now lies just past the last row. Example: with a 40-pixel ad, screenH 320 and
         // text ending at 300, 300 > 280, so the offset grows by 5 per frame until 300 - offset
         // drops below 45 at offset 260, then resets to 0.
         if(Helpy>screenH-GC.addImg.getHeight()){
             ReduceHieghtBy=ReduceHieghtBy+5;
            if(Helpy-ReduceHieghtBy<GC.addImg.getHeight()+5)
                ReduceHieghtBy=0;
         }
        // Restore the full clip so the ad lines and back button drawn next are not cut off.
        g.setClip(0, 0, screenW, screenH);

        drawAdd(g);
        drawBack(g);
    }

    /**
     * Draws 2-pixel yellow lines at the lower edge of the top ad and just above the bottom ad,
     * both shifted by AdsHeightDisplacement; any exception is swallowed.
     */
    private void drawAdd(Graphics g) {
        try {
            if(GC.addImg!=null){
                g.setColor(246,234,46);
                g.fillRect(0, GC.addImg.getHeight()-GC.AdsHeightDisplacement,screenW , 2);
            }
            if(GC.addImg1!=null) {      
                g.setColor(246,234,46);
                g.fillRect(0, screenH-GC.addImg1.getHeight()-2+GC.AdsHeightDisplacement,screenW , 2);
            }
        } catch (Exception e) {}
    }

    void drawBack(Graphics g){
   g.drawImage(GC.back, screenW-GC.back.getWidth(), screenH-GC.back.getHeight(), Graphics.TOP | Graphics.LEFT);
   }
 
    
    
    void loadImage() {  
        
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case Constants.DOWN_KEY:
                HandleDown();
                break;
            case Constants.LEFT_SOFT_KEY:
                HandleLeft();
                break;
            case Constants.OK_KEY:
                HandelOKKey();
                break;
            case Constants.RIGHT_SOFT_KEY:
                HandleRight();
                break;
            case Constants.UP_KEY:
                HandleUp();
                break;
        }

    }
    
        private void HandleUp() {
  
    }

    private void HandleDown() {

    }

    private void HandelOKKey() {   
         try {
             GC.AppMidlet.platformRequest(GC.addURL1);
         } catch (Exception ee) {
             System.out.println("Add");
         }
    }

    private void HandleLeft() {
        
    }

    private void HandleRight() {
        GC.Currentscreen=GC.MScreen;
    }
    
    void calculateSelectionitem(int x, int y) {

        if (y < GC.addImg.getHeight()) 
            System.out.println("Top ADS");
        else if (y >= screenH-GC.addImg.getHeight()) 
            System.out.println("Bottum ADS");
    }

    protected void pointerPressed(int x, int y) {

        calculateSelectionitem(x, y);
    }

   protected void pointerDragged(int x, int y) {

    }

    protected void pointerReleased(int x, int y) {

        // The first test is the bottom band minus the back-button corner: full width above the
        // button, or left of it down to the screen bottom. Taps there open addURL1 through the OK
        // key, taps in the top ad band open addURL, and taps on the back button return to
        // GC.MScreen.
        if((x>0 && x<screenW && y>screenH-GC.addImg.getHeight()+GC.AdsHeightDisplacement && y<screenH-GC.back.getHeight())||(x>0 && x<screenW-GC.back.getWidth() && y>screenH-GC.addImg.getHeight()+GC.AdsHeightDisplacement && y<screenH))
           keyPressed(Constants.OK_KEY);
        else if(x>0 && x<screenW && y>0 && y<GC.addImg.getHeight()-GC.AdsHeightDisplacement)
            try {
                GC.AppMidlet.platformRequest(GC.addURL);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        else if(x>screenW-GC.back.getWidth() && y>screenH-GC.back.getHeight())
            GC.Currentscreen=GC.MScreen;
    }
    
}
