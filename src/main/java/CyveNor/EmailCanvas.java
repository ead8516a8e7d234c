/*
 * Shows a full-screen, two-row menu that lets the user share a prepared text by SMS or return to
 * the screen they came from. Callers supply the text through PassText, the three images through
 * PassImages, and the return canvas and MIDlet through EmailInfo; the MIDlet is used for every
 * display switch. Key presses and taps move selectedMenu and redraw. The OK action either opens a
 * Form with a number field and the prefilled message, or restores the saved canvas. The Form's
 * Confirm command sends the text through the Wireless Messaging API on a separate thread.
 */
package CyveNor;

import java.util.Timer;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class EmailCanvas extends Canvas implements CommandListener {

    /**
     * Paint and key or pointer input act on the menu only while Currentscreen equals this value,
     * which is its starting value.
     */
    int EmailMenuScreen = 1;
    Timer AnimationTimer;
    int Currentscreen = EmailMenuScreen;
    int screenH;
    int screenW;
    /**
     * OneMenuHight starts at 30 but is replaced by the scaled menu image's height once loadImage
     * runs.
     */
    int OneMenuHight = 30, MenuGap = 0;
    /**
     * drawMenuItem reads MenuData[0][i] for i below this count, so it must not exceed the two
     * labels in MenuData.
     */
    public static int MaxMenuItem = 2;
    /**
     * These initializers run while screenW and screenH are still 0, so StartPosYMenuItem starts at
     * 0 - 60/2 = -30. The constructor recomputes both values from the real size.
     */
    int StartPosXMenuItem = screenW / 2, StartPosYMenuItem = (screenH / 2) - ((OneMenuHight * MaxMenuItem) + (MenuGap * (MaxMenuItem - 1))) / 2;
    int selectedMenu = 1;
    int selectedMenuMinValue, selectedMenuMaxValue;
    Image MenuImage, logo, MenuImage1;
    static Image back;
    Image MenuImageSelected, MenuImageSelected1, BackGround, Background1;
    MIDlet AppMidlet;
    MIDlet SavedMiDlet;
    boolean screen_size;
    String TextMsg = "";
    String TextSub = "";
    int SavedCurrentScreen;
    Canvas SavedCanvas;
    Form form;
    Form form1;
    Font MenuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    String[][] MenuData = {
        {"Send by SMS", "Back"}};
    TextField textField1;
    TextField textField2;
    TextField textField3;
    Command cmdOk;
    Command cmdBack;
    Command cmdEmailOk;

    /**
     * Recomputes the centred layout and rescales the images for the new size. Like loadImage, it
     * needs all three source images to be set.
     */
    protected void sizeChanged(int w, int h) {
        screenH = h;
        screenW = w;
        StartPosXMenuItem = screenW / 2;
        StartPosYMenuItem = (screenH / 2) - ((OneMenuHight * MaxMenuItem) + (MenuGap * (MaxMenuItem - 1))) / 2;
        loadImage();
    }

    /**
     * Switches to full-screen mode before reading the size, so the layout is based on the whole
     * display. PassImages must run before the first paint, because only loadImage creates the
     * scaled images that paint draws.
     */
    public EmailCanvas(MIDlet appMidlet) {
        setFullScreenMode(true);
        screenH = getHeight();
        screenW = getWidth();
        StartPosXMenuItem = screenW / 2;
        StartPosYMenuItem = (screenH / 2) - ((OneMenuHight * MaxMenuItem) + (MenuGap * (MaxMenuItem - 1))) / 2;
        AppMidlet = appMidlet;

        startTimer();
        selectedMenuMinMaxValue();
    }

    public void ChangeLibraryInfo() {
    }

    public void PassText(String Message, String MessageSign, String subject) {
        TextSub = subject;
        // The combined message and signature prefill the SMS text field and the email body.
        TextMsg = Message + " \n" + MessageSign;
    }

    /**
     * Stores the canvas and MIDlet to return to. SavedMiDlet is needed by every Display lookup in
     * this class, so EmailInfo must be called before any form is shown or any command is handled.
     */
    public void EmailInfo(int PassedCurrentScreen, Canvas PassedCanvas, MIDlet PassedMiDlet) {
        SavedCurrentScreen = PassedCurrentScreen;
        SavedCanvas = PassedCanvas;
        SavedMiDlet = PassedMiDlet;

        System.out.println("screen Width: " + screenW);
        System.out.println("screen Height: " + screenH);
        repaint();
    }

    public void PassImages(Image Paasedbackground,
            Image PassedMenuItems, Image PassedSelectedMenuItems) {
        try {
            System.out.println("Loading ");
            MenuImage = PassedMenuItems;
            MenuImageSelected = PassedSelectedMenuItems;
            BackGround = Paasedbackground;
            loadImage();
        } catch (Exception e) {
            System.out.println("IMAGE ERROR");
        }
    }

    /**
     * Scales the menu images to about 0.68 of the screen width and one eighth of its height, about
     * 40 px on a 320-px-high screen, and the background to the full screen. It then centres the
     * menu block vertically: with a height of 320, two rows of 40 and no gap, the block starts at
     * 160 - 80/2 = 120.
     */
    void loadImage() {
        MenuImage1 = scaleImage(MenuImage, (int) (0.6833333333333333 * screenW), (int) ((2.1 / 16.8) * screenH));
        MenuImageSelected1 = scaleImage(MenuImageSelected, (int) (0.6833333333333333 * screenW), (int) ((2.1 / 16.8) * screenH));
        Background1 = scaleImage(BackGround, screenW, screenH);
        OneMenuHight = MenuImage1.getHeight();

        StartPosXMenuItem = screenW / 2;
        StartPosYMenuItem = (screenH / 2) - ((OneMenuHight * MaxMenuItem) + (MenuGap * (MaxMenuItem - 1))) / 2;
    }

    // Bilinear resample using 4-bit fixed-point source coordinates; colours are weighted by alpha.
    public static Image scaleImage(Image original, int newWidth, int newHeight) {
        int[] rawInput = new int[original.getHeight() * original.getWidth()];
        original.getRGB(rawInput, 0, original.getWidth(), 0, 0, original.getWidth(),
                original.getHeight());
        int[] rawOutput = new int[newWidth * newHeight];
        int oWidth = original.getWidth();
        int[] oX16 = new int[newWidth];
        // Clamping to (width - 1) in sixteenths ensures that a non-zero fraction always has a
        // right neighbour inside the row.
        int max = (oWidth - 1) << 4;
        for (int newX = 0; newX < newWidth; newX++) {
            // Maps the centre of each target pixel to source space in sixteenths, (newX + 0.5) *
            // oWidth / newWidth - 0.5. When 4 px shrink to 2, newX 0 gives 32/2 - 8 = 8 (0.5 px)
            // and newX 1 gives 48 - 8 = 40 (2.5 px).
            oX16[newX] = ((((newX << 1) + 1) * oWidth) << 3) / newWidth - 8;
            if (oX16[newX] < 0) {
                oX16[newX] = 0;
            } else if (oX16[newX] > max) {
                oX16[newX] = max;
            }
        }
        int oHeight = original.getHeight();
        int[] oY16 = new int[newHeight];
        max = (oHeight - 1) << 4;
        for (int newY = 0; newY < newHeight; newY++) {
            oY16[newY] = ((((newY << 1) + 1) * oHeight) << 3) / newHeight - 8;
            if (oY16[newY] < 0) {
                oY16[newY] = 0;
            } else if (oY16[newY] > max) {
                oY16[newY] = max;
            }
        }
        int[] oX = new int[2];
        int[] oY = new int[2];
        int[] wX = new int[2];
        int[] wY = new int[2];
        for (int newY = 0; newY < newHeight; newY++) {
            oY[0] = oY16[newY] >>> 4;
            wY[1] = oY16[newY] & 0xf;
            wY[0] = 16 - wY[1];
            // The second sample row is used only when there is a fractional part, so the last row
            // is never read past.
            oY[1] = wY[1] == 0 ? oY[0] : oY[0] + 1;
            for (int newX = 0; newX < newWidth; newX++) {
                // Continuing the example, 40 splits into pixel 2 and fraction 8. Pixels 2 and 3
                // each get weight 8, giving an even blend.
                oX[0] = oX16[newX] >>> 4;
                wX[1] = oX16[newX] & 0xf;
                wX[0] = 16 - wX[1];
                oX[1] = wX[1] == 0 ? oX[0] : oX[0] + 1;
                int outWeight = 0;
                int outColorWeight = 0;
                int outAlpha = 0;
                int outRed = 0;
                int outGreen = 0;
                int outBlue = 0;
                for (int j = 0; j < 2; j++) {
                    for (int i = 0; i < 2; i++) {
                        if (wY[j] != 0 && wX[i] != 0) {
                            int w = wX[i] * wY[j];
                            outWeight += w;
                            // Each weight is wX * wY, and the four weights together sum to 256.
                            int argb = rawInput[oX[i] + oY[j] * original.getWidth()];
                            int a = argb >>> 24;
                            // Fully transparent samples still count toward outWeight, which lowers
                            // the alpha, but they add nothing to the colour. This keeps their
                            // colour from bleeding into the edges.
                            if (a != 0) {
                                w = a * w;
                                outColorWeight += w;
                                int r = (argb & 0xff0000) >>> 16;
                                int g = (argb & 0xff00) >>> 8;
                                int b = argb & 0xff;
                                outRed += w * r;
                                outGreen += w * g;
                                outBlue += w * b;
                            }
                        }
                    }
                }
                // Alpha is the alpha-weighted share of the total weight. Each channel is averaged
                // over outColorWeight. If all contributing samples are transparent, the pixel
                // stays 0.
                if (outColorWeight > 0) {
                    outAlpha = outColorWeight / outWeight;
                    outRed /= outColorWeight;
                    outGreen /= outColorWeight;
                    outBlue /= outColorWeight;
                }
                rawOutput[newX + newY * newWidth] = (outAlpha << 24) | (outRed << 16) | (outGreen << 8) | outBlue;
            }
        }
        return Image.createRGBImage(rawOutput, newWidth, newHeight, true);
    }

    void selectedMenuMinMaxValue() {
        selectedMenuMinValue = 1;
        selectedMenuMaxValue = MaxMenuItem;
    }

    void startTimer() {
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            // Schedules an Animation task 10 ms from now and then every 500 ms. The null check
            // means only one timer is ever created.
            AnimationTimer.schedule(new Animation(this), 10L, 500L);
        }
    }

    void endTimer() {
    }

    public void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenW, screenH);
        drawBackground(g);
        if (Currentscreen == EmailMenuScreen) {
            drawMenuItem(g);
        }
    }

    private void drawBackground(Graphics g) {
        g.drawImage(Background1, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    private void drawMenuItem(Graphics g) {
        int menuYPosition = StartPosYMenuItem;
        for (int i = 0; i < MaxMenuItem; i++) {
            // Rows are numbered from 1. The selected row uses the highlighted image and white
            // text, and the others use the plain image and black text.
            if (selectedMenu == i + 1) {
                g.drawImage(MenuImageSelected1, StartPosXMenuItem, menuYPosition, Graphics.HCENTER | Graphics.TOP);
                g.setFont(MenuFont);
                g.setColor(0xFFFFFF);
                // Centres the label vertically in the row: row top + image height / 2 - font
                // height / 2.
                g.drawString(MenuData[0][i], screenW / 2, menuYPosition
                        + ((MenuImage1.getHeight() / 2) - MenuFont.getHeight() / 2), Graphics.HCENTER | Graphics.TOP);
            } else {
                g.drawImage(MenuImage1, StartPosXMenuItem, menuYPosition, Graphics.HCENTER | Graphics.TOP);
                g.setFont(MenuFont);
                g.setColor(0x000000);
                g.drawString(MenuData[0][i], screenW / 2, menuYPosition
                        + ((MenuImage1.getHeight() / 2) - MenuFont.getHeight() / 2), Graphics.HCENTER | Graphics.TOP);
            }
            // Steps to the next row. This must match the row height used by
            // calculateSelectionitem.
            menuYPosition = menuYPosition + MenuGap + OneMenuHight;
        }
    }

    /**
     * serviceRepaints blocks until the queued paint has finished, so the screen is updated before
     * the caller continues.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * -5 runs the OK action, -2 and -1 move the selection down and up, and -6 and -7 go to the
     * left and right handlers.
     */
    public void keyPresssedMenu(int keyCode) {
        switch (keyCode) {
            case -5:
                HandelOKKey();
                break;
            case -2:
                System.out.println("selectedMenu =" + selectedMenu);
                HandleDown();
                break;
            case -1:
                System.out.println("selectedMenu =" + selectedMenu);
                HandleUp();
                break;
            case -6:
                HandleLeft();
                break;
            case -7:
                HandleRight();
                break;
        }
    }

    protected void keyPressed(int keyCode) {
        if (Currentscreen == EmailMenuScreen) {
            keyPresssedMenu(keyCode);
        }
        mypaint();
    }

    private void HandleUp() {
        // Moving up from row 1 gives 0, which wraps to the last row. HandleDown likewise wraps
        // from the last row back to 1.
        selectedMenu--;
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    private void HandleDown() {
        selectedMenu++;
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    private void HandleLeft() {
    }

    private void HandleRight() {
    }

    void ShowSMSScreen() {
        System.out.println("1");

        form = new Form("SHARE VIA SMS");
        System.out.println("2");
        // The number field takes up to 20 characters in numeric mode. The message field is
        // prefilled with TextMsg.
        textField1 = new TextField("Number:", "", 20, TextField.NUMERIC);
        System.out.println("3");
        form.append(textField1);
        System.out.println("4");
        textField2 = new TextField("Message Text:", TextMsg, 99999, TextField.ANY);
        System.out.println("5");
        form.append(textField2);

        System.out.println("6");
        cmdOk = new Command("Confirm", Command.OK, 1);
        System.out.println("7");
        form.addCommand(cmdOk);
        System.out.println("8");
        cmdBack = new Command("BACK", Command.CANCEL, 1);
        System.out.println("9");
        form.addCommand(cmdBack);
        System.out.println("10");
        // Routes Confirm and BACK on this form to this canvas's commandAction.
        form.setCommandListener(this);
        System.out.println("11");
        Display.getDisplay(SavedMiDlet).setCurrent(form);
        System.out.println("12");
    }

    public void sendit(String message, String phoneNumber) {
        String str = "sms://" + phoneNumber;
        MessageConnection conn = null;

        try {
            // Open the message connection.
            conn = (MessageConnection) Connector.open(str);
            // Create a text message using the destination address.
            TextMessage txtMsg = (TextMessage) conn.newMessage(
                    MessageConnection.TEXT_MESSAGE);
            // Set the destination address for the text message.
            txtMsg.setAddress(str);
            // Set the text of the message.
            txtMsg.setPayloadText(message);
            // Send the message.
            conn.send(txtMsg);
        } catch (Exception e) {
            // On any failure, a two-second error alert is shown through the saved MIDlet's
            // display.
            Alert alert = new Alert("Warning", "The SMS could not be sent", null, AlertType.ERROR);
            alert.setTimeout(2000);
            Display.getDisplay(SavedMiDlet).setCurrent(alert);
        } finally {
            // The connection is closed whether or not the send succeeded, and any error from close
            // is ignored.
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception e) {
                }
            }
        }
    }

    void ShowEmailScreen() {
        form1 = new Form("SHARE VIA EMAIL");
        // The To field accepts up to 99 characters in email-address mode. The subject and body are
        // shown as read-only StringItems, each preceded by a separate label item.
        textField3 = new TextField("To", "", 99, TextField.EMAILADDR);
        form1.append(textField3);
        StringItem item = new StringItem("Subject:", "");
        StringItem item1 = new StringItem("", TextSub);
        StringItem item3 = new StringItem("Message Body", "");
        StringItem item4 = new StringItem("", TextMsg);
        form1.append(item);
        form1.append(item1);
        form1.append(item3);
        form1.append(item4);
        cmdEmailOk = new Command("Send", Command.OK, 1);
        form1.addCommand(cmdEmailOk);
        cmdBack = new Command("BACK", Command.CANCEL, 1);
        form1.addCommand(cmdBack);
        form1.setCommandListener(this);
        Display.getDisplay(SavedMiDlet).setCurrent(form1);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == cmdOk) {
            // An empty number shows a two-second alert and then returns to this canvas. A
            // non-empty number returns to the canvas at once and sends from a new thread.
            if (!(textField1.getString().equals(""))) {
                try {
                    Display.getDisplay(SavedMiDlet).setCurrent(this);
                    System.out.println("BACK");
                    // sent on its own thread, not on the one that handles the phone's events
                    new Thread() {
                        public void run() {
                            // The thread reads both fields when it runs, not when the command
                            // fires.
                            sendit(textField2.getString(), textField1.getString());
                        }
                    }.start();
                } catch (Exception ex) {
                }
            } else {
                Alert alert = new Alert("Warning", "Please Enter a valid number", null, AlertType.INFO);
                alert.setTimeout(2000);
                Display.getDisplay(SavedMiDlet).setCurrent(alert, this);
            }
        }
        // cmdBack holds the Command of whichever form was built last, and it is matched by
        // reference.
        if (c == cmdBack) {
            Display.getDisplay(SavedMiDlet).setCurrent(this);
            System.out.println("BACK");
        }
    }

    private String getURL(String emailID, String body, String subject) {
        // Builds three &-joined parameters. The messagejson value is a JSON object whose
        // MessageText field holds a second JSON object as a string, so its quotes are escaped
        // twice in the source and appear as \" in the output. The subject, body and emailID are
        // inserted as they are, and emailID goes into Target.
        String URL = "authTokenSecret=2&messagejson=" + "{"
                + "\"MessageId\":111,"
                + "\"MessageText\":" + "\"{"
                + "\\\"from\\\":\\\"no-reply@mailer.example\\\","
                + "\\\"password\\\":\\\"\\\","
                + "\\\"subject\\\":\\\"" + subject + "\\\","
                + "\\\"body\\\":\\\"" + body + "\\\","
                + "\\\"smtpserver\\\":\\\"smtp.mailer.example\\\","
                + "\\\"smtpport\\\":\\\"25\\\""
                + "}\","
                + "\"DeviceAuthToken\":\"\","
                + "\"CurrentMessageStatus\":0,"
                + "\"Target\":" + "\"" + emailID + "\","
                + "\"MessageEncoding\":0,"
                + "\"LastUpdateDateTime\":\"\","
                + "\"PushServer\":5"
                + "}&channelauthtoken=0";

        return URL;
    }

    void GoBack() {
        Display.getDisplay(SavedMiDlet).setCurrent(SavedCanvas);
    }

    private void HandelOKKey() {
        // Row 1 opens the SMS form and row 2 returns to the saved canvas.
        if (selectedMenu == 1) {
            ShowSMSScreen();
        } else if (selectedMenu == 2) {
            GoBack();
        }
    }

    boolean calculateSelectionitem(int x, int y) {
        // Accepts only taps inside the menu block and ignores x. With a start of 120 and a row
        // height of 40, the block covers y values 120 to 199.
        if (y < StartPosYMenuItem || y >= StartPosYMenuItem + MaxMenuItem * (OneMenuHight + MenuGap)) {
            return false;
        }
        // For example, y = 170 gives (50 / 40) + 1 = 2, the second row.
        selectedMenu = ((y - StartPosYMenuItem) / (OneMenuHight + MenuGap)) + 1;
        System.out.println("selectedMenu = " + selectedMenu);
        return true;
    }

    protected void pointerPressed(int x, int y) {
        System.out.println("menu X = " + x + " y = " + y);
        if (Currentscreen == EmailMenuScreen && calculateSelectionitem(x, y)) {
            // A tap on a row selects it and then runs the same path as the OK key, including its
            // repaint.
            keyPressed(-5);
        }
        mypaint();
    }

    protected void pointerReleased(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }
}
