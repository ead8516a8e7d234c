/*
 * Displays a scrollable list of MaxListItem entries from FullDetails.itemDetail between a top and
 * a bottom ad, with a highlight that keys, taps and drags move. selectedMenu is the shared
 * position: 0 is the top ad, 1 to MaxListItem are items, and MaxListItem+1 is the bottom ad.
 * selectedMenuOnScreen is the highlighted row, and setfirstiTemListToDraw derives the first
 * visible item from the two. OK on an item opens GC.SMSScreen at that item, and OK on an ad opens
 * its URL; loadImage must run before draw.
 */
package Templet;

import CyveNor.EmailCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MatchScreenList {

    public  MenuCanvas GC;
    int adsHight=40;
    int screenH;    
    int screenW;
    int listItemHight=40;// will change according to image.
    int StartListY=adsHight;
    int TopBottomGap=5;
    int ListX ;
    static String SelectedList0="";
    int ListiconX=5;
    int ListiiconYdifFromStart=5;
    public static int MaxListItem=30;
    int MaxListItemonScreen=(screenH-(adsHight*2))/listItemHight;
    Image list;
    Image listSelection;
    int selectedMenu=1;
    int selectedMenuOnScreen=0;
    boolean isAsdOn[]={true,true};
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    int selectedonScreenMinValue=1;
    int selectedonScreenMaxValue=MaxListItemonScreen;
    private int firstiTemListToDraw;
    Font font=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
   public static int Numberofitem=0;
   
    public MatchScreenList(MenuCanvas GC){
        this.GC=GC;
        screenW=GC.screenW;
        screenH=GC.screenH;     
        ListX = screenW/2;
        selectedMenuMinMaxValue();
        setfirstiTemListToDraw() ;
    }
    
    /**
     * First visible item = selectedMenu - selectedMenuOnScreen - 1, clamped to 0..MaxListItem -
     * MaxListItemonScreen. Example: selectedMenu 12 on row 3 gives 8, so row 3 shows
     * itemDetail[11], the zero-based index of item 12.
     */
    void setfirstiTemListToDraw() {
        if(selectedMenu>=selectedMenuOnScreen)
            firstiTemListToDraw=selectedMenu-selectedMenuOnScreen-1;
        else
            firstiTemListToDraw=0;   

        if(firstiTemListToDraw<0)
            firstiTemListToDraw=0;
        if(firstiTemListToDraw>MaxListItem-MaxListItemonScreen)
            firstiTemListToDraw=MaxListItem-MaxListItemonScreen;
        System.out.println("selectedMenu = "+selectedMenu);
        System.out.println("selectedMenuOnScreen = "+selectedMenuOnScreen);
        System.out.println("firstiTemListToDraw = "+firstiTemListToDraw);
    }

    void loadImage() {
        try {
            // Row images are scaled to screen width and 7.5% of screen height, e.g. 24 pixels on a
            // 320-pixel screen; draw takes the row height from them.
            list = EmailCanvas.scaleImage(Image.createImage("/res/list/1.png"), GC.screenW, (int)(0.075*GC.screenH));            
            listSelection = EmailCanvas.scaleImage(Image.createImage("/res/list/1s.png"),GC.screenW, (int)(0.075*GC.screenH));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    private int privY;
    void draw(Graphics g){
        g.setFont(font);
        ListX = screenW/2;
        listItemHight=list.getHeight();
        int TStartListY=GC.addImg.getHeight()+TopBottomGap-GC.AdsHeightDisplacement;
        if(MaxListItemonScreen>MaxListItem)
            MaxListItemonScreen=MaxListItem;
        selectedMenuMinMaxValue();
        setfirstiTemListToDraw();
        for(int i=0;i<MaxListItemonScreen;i++){
            if(i==selectedMenuOnScreen)
                g.drawImage(listSelection, ListX,TStartListY, Graphics.TOP | Graphics.HCENTER);
            else
                g.drawImage(list, ListX,TStartListY, Graphics.TOP | Graphics.HCENTER);
            g.setColor( 00, 00, 00 );
            // The clip starts half a row height from the left and is one row height narrower than
            // the screen, so long text stops before the row edge.
            g.setClip(listItemHight/2, 0, screenW-(2*listItemHight)/2, screenH);
            // Centres the text vertically: row top plus half the row height minus half the font
            // height.
            g.drawString(FullDetails.itemDetail[firstiTemListToDraw+i], listItemHight/2, TStartListY+(listItemHight/2)-font.getHeight()/2, 0);
            g.setClip(0, 0, screenW, screenH);
            TStartListY=TStartListY+listItemHight;
        }
        drawAd(g);
        drawBack(g);
   }

    private void drawAd(Graphics g){
        try {
        // The yellow fills are drawn before the ad images, so only a 2-pixel margin shows around
        // the selected ad. Exceptions are swallowed.
        if(selectedMenu==0 ){
        g.setColor(246,234,46);
        g.fillRect(0, -GC.AdsHeightDisplacement,GC.addImg.getWidth() ,GC.addImg.getHeight()+2);  
        }
        if(selectedMenu==MaxListItem+1){
        g.setColor(246,234,46);
        g.fillRect(0, screenH-GC.addImg1.getHeight()-2+GC.AdsHeightDisplacement,GC.addImg1.getWidth() ,GC.addImg1.getHeight());
        }
        g.drawImage(GC.addImg,0,-GC.AdsHeightDisplacement,0);
        g.drawImage(GC.addImg1,0,screenH-GC.addImg1.getHeight()+GC.AdsHeightDisplacement,0);        
        } catch (Exception e) {}
    }
       
    void drawBack(Graphics g){
   g.drawImage(GC.back, screenW-GC.back.getWidth(), screenH-GC.back.getHeight(), Graphics.TOP | Graphics.LEFT);
   }
    
    /**
     * Selection wraps within this range, and each ad slot is included only when its flag in
     * isAsdOn is set.
     */
    void selectedMenuMinMaxValue() {
        if(isAsdOn[0])
            selectedMenuMinValue=0;
        else
            selectedMenuMinValue=1;
         if(isAsdOn[1])
            selectedMenuMaxValue=MaxListItem+1;
         else
            selectedMenuMaxValue=MaxListItem;
        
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
        setfirstiTemListToDraw();
    }
    
        /**
         * The row moves up only from above row 0. With the bottom ad on, stepping from the ad onto
         * item MaxListItem keeps the row. Below the minimum it wraps to the maximum on the last
         * row, e.g. 0 becomes 31 when MaxListItem is 30.
         */
        private void HandleUp() {
        selectedMenu--;
        if(selectedMenuOnScreen>0)
            if(isAsdOn[1])
                if(selectedMenu<(MaxListItem))
                    selectedMenuOnScreen--;
                else {}
            else
                selectedMenuOnScreen--;
        if(selectedMenu<selectedMenuMinValue){
            selectedMenu=selectedMenuMaxValue;
            selectedMenuOnScreen=MaxListItemonScreen-1;        
        }        
    }

    /**
     * Mirrors HandleUp: with the top ad on, stepping from 0 onto item 1 keeps row 0, and going
     * past the maximum wraps to the minimum on row 0.
     */
    private void HandleDown() {
        selectedMenu++;
        if(selectedMenuOnScreen<MaxListItemonScreen-1)
            if(isAsdOn[0])
                if(selectedMenu>1)
                    selectedMenuOnScreen++;
                else {}
            else
                selectedMenuOnScreen++;
         if(selectedMenu>selectedMenuMaxValue){
            selectedMenu=selectedMenuMinValue;
            selectedMenuOnScreen=0;   
            }        
    }

    private void HandelOKKey() {
          if(selectedMenu>MaxListItem){
             try {
                 GC.AppMidlet.platformRequest(GC.addURL1);
             } catch (Exception ee) {
                 System.out.println("Add");
             }
         }
         else if(selectedMenu==0){
             try {
                 GC.AppMidlet.platformRequest(GC.addURL);
             } catch (Exception ee) {
                 System.out.println("Add");
             }
         }
         else {
             System.out.println(selectedMenu);
             OpenGroup();
         }
    }
    private void OpenGroup() {
        isDragOn=true;
        // counter is zero-based, so item 1 maps to 0.
        SMSScreen.counter=selectedMenu-1;
        GC.Currentscreen=GC.SMSScreen;
    }

    private void HandleLeft() {

    }

    private void HandleRight() {
       isDragOn=true;
        GC.Currentscreen=GC.MScreen;
    }
    
    /**
     * Called on press, not on release: it only moves the selection onto the tapped ad slot,
     * without acting on it.
     */
    void HandlePointerReleased(int x,int y){
        if((x>0 && x<screenW && y>screenH-GC.addImg.getHeight()+GC.AdsHeightDisplacement && y<screenH-GC.back.getHeight())||(x>0 && x<screenW-GC.back.getWidth() && y>screenH-GC.addImg.getHeight()+GC.AdsHeightDisplacement && y<screenH))
          selectedMenu=MaxListItem+1;
        else if(x>0 && x<screenW && y>0 && y<GC.addImg.getHeight()-GC.AdsHeightDisplacement)
            selectedMenu=0;
    }
    
    protected void pointerPressed(int x, int y) {
       System.out.println("list X = "+x+" y = "+y);
        HandlePointerReleased(x,y);
        isDragOn=false;
        // Ad taps fire OK at once, so the slot just set opens its URL; the back corner acts as the
        // right soft key. Any other press stores y as the drag origin.
        if((x>0 && x<screenW && y>screenH-GC.addImg.getHeight()+GC.AdsHeightDisplacement && y<screenH-GC.back.getHeight())||(x>0 && x<screenW-GC.back.getWidth() && y>screenH-GC.addImg.getHeight()+GC.AdsHeightDisplacement && y<screenH))
           keyPressed(Constants.OK_KEY);
        else if(x>0 && x<screenW && y>0 && y<GC.addImg.getHeight()-GC.AdsHeightDisplacement)
            keyPressed(Constants.OK_KEY);
        else if(x>screenW-GC.back.getWidth() && y>screenH-GC.back.getHeight())
            keyPressed(Constants.RIGHT_SOFT_KEY);
        else{
            privY=y;           
        }
    }

    protected void pointerReleased(int x, int y) {
        if( !((x>0 && x<screenW && y>screenH-GC.addImg.getHeight()+GC.AdsHeightDisplacement && y<screenH-GC.back.getHeight())||(x>0 && x<screenW-GC.back.getWidth() && y>screenH-GC.addImg.getHeight()+GC.AdsHeightDisplacement && y<screenH)) &&
                !(x>0 && x<screenW && y>0 && y<GC.addImg.getHeight()-GC.AdsHeightDisplacement) &&
                !(x>screenW-GC.back.getWidth() && y>screenH-GC.back.getHeight()) && !isDragOn ){              
            // Row index = (y - ad height - gap + displacement) / row height, plus the first
            // visible item, plus one for the 1-based selectedMenu. Example: ad 40, gap 5,
            // displacement 0, row 24, first 8 and y 100 give 2, so selectedMenu 11.
            selectedMenu=firstiTemListToDraw+(y-GC.addImg.getHeight()-TopBottomGap+GC.AdsHeightDisplacement)/listItemHight;
            selectedMenu++;
            keyPressed(Constants.OK_KEY);
        }
    }
    
    /**
     * This flag is cleared only in pointerPressed, so a release selects a row only when it follows
     * a press with no drag or screen switch in between.
     */
    private  boolean isDragOn=true;
    protected void pointerDragged(int x, int y) {
           System.out.println("X :"+x+"Y :"+y);
           isDragOn=true;
           // Each move of more than half a row from privY steps the selection once in the drag's
           // direction and resets privY, so a long drag steps repeatedly.
           if(y<privY-list.getHeight()/2){
               System.out.println("UP");
               keyPressed(Constants.UP_KEY);
               privY=y;

           }
           else if(y>privY+list.getHeight()/2){
               System.out.println("DOWN");
               keyPressed(Constants.DOWN_KEY);
               privY=y;
         }

    }
}
