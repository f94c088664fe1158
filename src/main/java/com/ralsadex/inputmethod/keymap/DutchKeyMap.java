/*
 * Turns an Android KeyEvent into a character code for a Dutch layout by reading one of four static
 * tables. The static initializers fill these tables once, when the class is loaded, and every
 * instance shares them. Each lookup getter owns one table: if the event's scan code is 86 and the
 * table has a -1 entry, it returns that entry; otherwise it looks up the event's key code and
 * returns 0 when the table has no entry. getAltGrChar, getLongPressChar and getAltChar return 0
 * for every event. Nothing here writes to the tables after initialization, so the getters can be
 * called in any order.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps key codes to characters, with one map per modifier state.
 * The key with scan code 86 is stored under the key -1.
 */
public class DutchKeyMap implements KeyMapper {

    /**
     * Characters for an unmodified press, read by getBaseChar: lower-case letters, digits,
     * punctuation and space, each stored as the int value of a char, with the scan code 86 key
     * under -1.
     */
    private final static Map<Integer, Integer> baseMap;
    /**
     * Table read by getAltBaseChar; it matches baseMap except that letters are upper-case, so
     * KEYCODE_Q gives 'Q' while KEYCODE_1 still gives '1'.
     */
    private final static Map<Integer, Integer> upperMap;
    /**
     * Table read by getShiftedChar; it holds only the number row, the punctuation keys and -1, so
     * a letter or space key finds no entry and yields 0.
     */
    private final static Map<Integer, Integer> symbolMap;
    /**
     * Table read by getSecondaryChar; it is sparse, and any key not listed, such as KEYCODE_0 or
     * KEYCODE_Q, yields 0.
     */
    private final static Map<Integer, Integer> altMap;

    static {
        // The -1 key can't clash with a real entry because KeyEvent key codes are non-negative;
        // the getters reach it only through the scan code test.
        baseMap = new LinkedHashMap<Integer, Integer>();
        baseMap.put(-1, (int) ']');
        baseMap.put(KeyEvent.KEYCODE_GRAVE, (int) '@');
        baseMap.put(KeyEvent.KEYCODE_1, (int) '1');
        baseMap.put(KeyEvent.KEYCODE_2, (int) '2');
        baseMap.put(KeyEvent.KEYCODE_3, (int) '3');
        baseMap.put(KeyEvent.KEYCODE_4, (int) '4');
        baseMap.put(KeyEvent.KEYCODE_5, (int) '5');
        baseMap.put(KeyEvent.KEYCODE_6, (int) '6');
        baseMap.put(KeyEvent.KEYCODE_7, (int) '7');
        baseMap.put(KeyEvent.KEYCODE_8, (int) '8');
        baseMap.put(KeyEvent.KEYCODE_9, (int) '9');
        baseMap.put(KeyEvent.KEYCODE_0, (int) '0');
        // Values follow the printed layout, not the key code names: KEYCODE_MINUS yields '/' and,
        // further down, KEYCODE_SLASH yields '-'.
        baseMap.put(KeyEvent.KEYCODE_MINUS, (int) '/');
        baseMap.put(KeyEvent.KEYCODE_EQUALS, (int) '°');

        baseMap.put(KeyEvent.KEYCODE_Q, (int) 'q');
        baseMap.put(KeyEvent.KEYCODE_W, (int) 'w');
        baseMap.put(KeyEvent.KEYCODE_E, (int) 'e');
        baseMap.put(KeyEvent.KEYCODE_R, (int) 'r');
        baseMap.put(KeyEvent.KEYCODE_T, (int) 't');
        baseMap.put(KeyEvent.KEYCODE_Y, (int) 'y');
        baseMap.put(KeyEvent.KEYCODE_U, (int) 'u');
        baseMap.put(KeyEvent.KEYCODE_I, (int) 'i');
        baseMap.put(KeyEvent.KEYCODE_O, (int) 'o');
        baseMap.put(KeyEvent.KEYCODE_P, (int) 'p');
        // Casting a char to int stores its UTF-16 value, so characters such as '¨', '°' and '´'
        // give values above 127.
        baseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '¨');

        baseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '*');
        baseMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '<');

        baseMap.put(KeyEvent.KEYCODE_A, (int) 'a');
        baseMap.put(KeyEvent.KEYCODE_S, (int) 's');
        baseMap.put(KeyEvent.KEYCODE_D, (int) 'd');
        baseMap.put(KeyEvent.KEYCODE_F, (int) 'f');
        baseMap.put(KeyEvent.KEYCODE_G, (int) 'g');
        baseMap.put(KeyEvent.KEYCODE_H, (int) 'h');
        baseMap.put(KeyEvent.KEYCODE_J, (int) 'j');
        baseMap.put(KeyEvent.KEYCODE_K, (int) 'k');
        baseMap.put(KeyEvent.KEYCODE_L, (int) 'l');
        baseMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) '+');
        baseMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '´');

        baseMap.put(KeyEvent.KEYCODE_Z, (int) 'z');

        baseMap.put(KeyEvent.KEYCODE_X, (int) 'x');
        baseMap.put(KeyEvent.KEYCODE_C, (int) 'c');
        baseMap.put(KeyEvent.KEYCODE_V, (int) 'v');
        baseMap.put(KeyEvent.KEYCODE_B, (int) 'b');
        baseMap.put(KeyEvent.KEYCODE_N, (int) 'n');
        baseMap.put(KeyEvent.KEYCODE_M, (int) 'm');

        baseMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        baseMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        baseMap.put(KeyEvent.KEYCODE_SLASH, (int) '-');

        // Space appears only in baseMap and upperMap, so getShiftedChar and getSecondaryChar
        // return 0 for it.
        baseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
    }

    static {
        upperMap = new LinkedHashMap<Integer, Integer>();
        // Only the letter rows differ from baseMap; the -1 entry, digits and punctuation repeat
        // the base values.
        upperMap.put(-1, (int) ']');
        upperMap.put(KeyEvent.KEYCODE_GRAVE, (int) '@');
        upperMap.put(KeyEvent.KEYCODE_1, (int) '1');
        upperMap.put(KeyEvent.KEYCODE_2, (int) '2');
        upperMap.put(KeyEvent.KEYCODE_3, (int) '3');
        upperMap.put(KeyEvent.KEYCODE_4, (int) '4');
        upperMap.put(KeyEvent.KEYCODE_5, (int) '5');
        upperMap.put(KeyEvent.KEYCODE_6, (int) '6');
        upperMap.put(KeyEvent.KEYCODE_7, (int) '7');
        upperMap.put(KeyEvent.KEYCODE_8, (int) '8');
        upperMap.put(KeyEvent.KEYCODE_9, (int) '9');
        upperMap.put(KeyEvent.KEYCODE_0, (int) '0');
        upperMap.put(KeyEvent.KEYCODE_MINUS, (int) '/');
        upperMap.put(KeyEvent.KEYCODE_EQUALS, (int) '°');

        upperMap.put(KeyEvent.KEYCODE_Q, (int) 'Q');
        upperMap.put(KeyEvent.KEYCODE_W, (int) 'W');
        upperMap.put(KeyEvent.KEYCODE_E, (int) 'E');
        upperMap.put(KeyEvent.KEYCODE_R, (int) 'R');
        upperMap.put(KeyEvent.KEYCODE_T, (int) 'T');
        upperMap.put(KeyEvent.KEYCODE_Y, (int) 'Y');
        upperMap.put(KeyEvent.KEYCODE_U, (int) 'U');
        upperMap.put(KeyEvent.KEYCODE_I, (int) 'I');
        upperMap.put(KeyEvent.KEYCODE_O, (int) 'O');
        upperMap.put(KeyEvent.KEYCODE_P, (int) 'P');
        upperMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '¨');

        upperMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '*');
        upperMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '<');

        upperMap.put(KeyEvent.KEYCODE_A, (int) 'A');
        upperMap.put(KeyEvent.KEYCODE_S, (int) 'S');
        upperMap.put(KeyEvent.KEYCODE_D, (int) 'D');
        upperMap.put(KeyEvent.KEYCODE_F, (int) 'F');
        upperMap.put(KeyEvent.KEYCODE_G, (int) 'G');
        upperMap.put(KeyEvent.KEYCODE_H, (int) 'H');
        upperMap.put(KeyEvent.KEYCODE_J, (int) 'J');
        upperMap.put(KeyEvent.KEYCODE_K, (int) 'K');
        upperMap.put(KeyEvent.KEYCODE_L, (int) 'L');
        upperMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) '+');
        upperMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '´');

        upperMap.put(KeyEvent.KEYCODE_Z, (int) 'Z');

        upperMap.put(KeyEvent.KEYCODE_X, (int) 'X');
        upperMap.put(KeyEvent.KEYCODE_C, (int) 'C');
        upperMap.put(KeyEvent.KEYCODE_V, (int) 'V');
        upperMap.put(KeyEvent.KEYCODE_B, (int) 'B');
        upperMap.put(KeyEvent.KEYCODE_N, (int) 'N');
        upperMap.put(KeyEvent.KEYCODE_M, (int) 'M');

        upperMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        upperMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        upperMap.put(KeyEvent.KEYCODE_SLASH, (int) '-');

        upperMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
    }

    static {
        symbolMap = new LinkedHashMap<Integer, Integer>();
        // Here the scan code 86 key gives '[' instead of the ']' it gives in baseMap and upperMap.
        symbolMap.put(-1, (int) '[');
        symbolMap.put(KeyEvent.KEYCODE_GRAVE, (int) '§');
        symbolMap.put(KeyEvent.KEYCODE_1, (int) '!');
        symbolMap.put(KeyEvent.KEYCODE_2, (int) '"');
        symbolMap.put(KeyEvent.KEYCODE_3, (int) '#');
        symbolMap.put(KeyEvent.KEYCODE_4, (int) '$');
        symbolMap.put(KeyEvent.KEYCODE_5, (int) '%');
        symbolMap.put(KeyEvent.KEYCODE_6, (int) '&');
        symbolMap.put(KeyEvent.KEYCODE_7, (int) '_');
        symbolMap.put(KeyEvent.KEYCODE_8, (int) '(');
        symbolMap.put(KeyEvent.KEYCODE_9, (int) ')');
        symbolMap.put(KeyEvent.KEYCODE_0, (int) '\'');
        symbolMap.put(KeyEvent.KEYCODE_MINUS, (int) '?');
        symbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '~');

        symbolMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '^');
        symbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '|');
        symbolMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '>');
        symbolMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) '±');
        symbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '`');

        symbolMap.put(KeyEvent.KEYCODE_COMMA, (int) ';');
        symbolMap.put(KeyEvent.KEYCODE_PERIOD, (int) ':');
        symbolMap.put(KeyEvent.KEYCODE_SLASH, (int) '=');
    }

    static {
        altMap = new LinkedHashMap<Integer, Integer>();
        altMap.put(-1, (int) '¦');

        // The number row is listed except KEYCODE_0, so getSecondaryChar returns 0 for that key.
        altMap.put(KeyEvent.KEYCODE_GRAVE, (int) '¬');
        altMap.put(KeyEvent.KEYCODE_1, (int) '¹');
        altMap.put(KeyEvent.KEYCODE_2, (int) '²');
        altMap.put(KeyEvent.KEYCODE_3, (int) '³');
        altMap.put(KeyEvent.KEYCODE_4, (int) '¼');
        altMap.put(KeyEvent.KEYCODE_5, (int) '½');
        altMap.put(KeyEvent.KEYCODE_6, (int) '¾');
        altMap.put(KeyEvent.KEYCODE_7, (int) '£');
        altMap.put(KeyEvent.KEYCODE_8, (int) '{');
        altMap.put(KeyEvent.KEYCODE_9, (int) '}');
        altMap.put(KeyEvent.KEYCODE_MINUS, (int) '\\');
        altMap.put(KeyEvent.KEYCODE_EQUALS, (int) '¸');

        // Only seven letter keys (E, R, S, Z, X, C, M) carry a secondary character;
        // getSecondaryChar returns 0 for the other letters.
        altMap.put(KeyEvent.KEYCODE_E, (int) '€');
        altMap.put(KeyEvent.KEYCODE_R, (int) '¶');
        altMap.put(KeyEvent.KEYCODE_S, (int) 'ß');
        altMap.put(KeyEvent.KEYCODE_Z, (int) '«');
        altMap.put(KeyEvent.KEYCODE_X, (int) '»');
        altMap.put(KeyEvent.KEYCODE_C, (int) '¢');
        altMap.put(KeyEvent.KEYCODE_M, (int) 'µ');

        altMap.put(KeyEvent.KEYCODE_PERIOD, (int) '·');
    }


    /**
     * Returns 0 for every event, the same value the table getters return for a key they don't map.
     */
    @Override
    public int getAltGrChar(KeyEvent keyEvent) {
        return 0;
    }

    /**
     * Returns 0 for every event; no long-press table exists in this class.
     */
    @Override
    public int getLongPressChar(KeyEvent keyEvent) {
        return 0;
    }

    @Override
    public int getShiftedChar(KeyEvent keyEvent) {
        // The scan code test comes before the key code lookup, so the scan code 86 key gets the -1
        // entry whatever key code it reports; every table in this class holds -1, so the fallback
        // to the key code runs only if that entry is removed.
        if (keyEvent.getScanCode() == 86 && symbolMap.get(-1) != null) {
            return symbolMap.get(-1);
        }
        // get is called twice; testing for null first keeps the auto-unboxing to int from throwing
        // NullPointerException when the key code has no entry. For example, KEYCODE_1 gives '!'
        // (33) and KEYCODE_A gives 0.
        if (symbolMap.get(keyEvent.getKeyCode()) != null) {
            return symbolMap.get(keyEvent.getKeyCode());
        } else {
            return 0;
        }
    }

    @Override
    public int getBaseChar(KeyEvent keyEvent) {
        // Example: KEYCODE_A with any scan code other than 86 skips this branch and returns 'a'
        // (97) from baseMap.
        if (keyEvent.getScanCode() == 86 && baseMap.get(-1) != null) {
            return baseMap.get(-1);
        }
        if (baseMap.get(keyEvent.getKeyCode()) != null) {
            return baseMap.get(keyEvent.getKeyCode());
        } else {
            return 0;
        }
    }

    @Override
    public int getSecondaryChar(KeyEvent keyEvent) {
        // Example: KEYCODE_E returns '€' from altMap, while KEYCODE_W has no entry and returns 0.
        if (keyEvent.getScanCode() == 86 && altMap.get(-1) != null) {
            return altMap.get(-1);
        }
        if (altMap.get(keyEvent.getKeyCode()) != null) {
            return altMap.get(keyEvent.getKeyCode());
        } else {
            return 0;
        }
    }

    @Override
    public int getAltBaseChar(KeyEvent keyEvent) {
        // Reads upperMap, not a separate alt table: KEYCODE_A returns 'A' (65) and the scan code
        // 86 key returns ']'.
        if (keyEvent.getScanCode() == 86 && upperMap.get(-1) != null) {
            return upperMap.get(-1);
        }
        if (upperMap.get(keyEvent.getKeyCode()) != null) {
            return upperMap.get(keyEvent.getKeyCode());
        } else {
            return 0;
        }
    }

    @Override
    public int getAltChar(KeyEvent keyEvent) {
        // Returns 0 for every event; altMap is read by getSecondaryChar, not here.
        return 0;
    }
}
