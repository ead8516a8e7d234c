/*
 * Shared static values: the default canvas size, key codes, UI labels, URLs and identifiers, plus
 * a text-width helper. Screens read them directly, for example in key switch statements and as the
 * privacy link target.
 */
package Templet;

import javax.microedition.lcdui.Font;

public class Constants {
    //This constants are use for SCREEN WIDTH and SCREEN HEIGHT
    public static int CANVAS_WIDTH = 240;
    /**
     * Not final, so both values can be reassigned at run time.
     */
    public static int CANVAS_HEIGHT = 400;

    //Key Codes
    public static final int UP_KEY = -1;
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY = -5;
    public static final int RIGHT_SOFT_KEY = -7;
    public static final int LEFT_SOFT_KEY = -6;
    /**
     * The digit, star and hash codes equal the character codes of '0' to '9', '*' and '#'.
     */
    public static final int ZERO_KEY = 48;
    public static final int ONE_KEY = 49;
    public static final int TWO_KEY = 50;
    public static final int THREE_KEY = 51;
    public static final int FOUR_KEY = 52;
    public static final int FIVE_KEY = 53;
    public static final int SIX_KEY = 54;
    public static final int SEVEN_KEY = 55;
    public static final int EIGHT_KEY = 56;
    public static final int NINE_KEY = 57;
    public static final int ASTERIC_KEY = 42;
    public static final int HASH_KEY = 35;
    public static final int CLEAR_KEY = -8;

    // final string
    public static final String MENU = "MENU";
    public static final String PROFILE = "PROFILE";
    public static final String PROFILE_NAME = "Name";
    public static final String CONFERENCE_NUMBER = "Number";
    public static final String CONFERENCE_CODE = "Code";
    public static final String LEADER_PIN = "Pin";
    public static final String NOTES = "Notes";
    public static final String QuizQuesNo = "Ques no: ";
    public static final String CompanyURL = "www.sample-studio.example";
    public static final int[] CHARACTER_POSITION_ARRAY = {0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};
    public static final String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
    /**
     * Opened by the about screen when OK is pressed on item 1.
     */
    public static final String HyperLink = "http://www.sample-studio.example/privacy-policy.html";
    public static final String AppStore = "other";
    public static final String MLID = "YOUR_APP_ID";

    /**
     * Width of the string in the default font
     */
    public static int getStringWidth(String str) {
        // Returns pixels measured in the platform default font, not in any screen's own font.
        return Font.getDefaultFont().stringWidth(str);
    }
}
