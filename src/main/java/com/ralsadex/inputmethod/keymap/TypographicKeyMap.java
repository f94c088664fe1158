/*
 * Maps Android key events to character codes for a QWERTY layout, using three static tables filled
 * once when the class loads and only read afterwards. getBaseChar reads baseMap for the plain
 * character, and getAltBaseChar reads shiftMap for the variant with capital letters.
 * getShiftedChar reads symbolMap for the symbol on each key. Each of these returns 0 when the key
 * code has no entry; only the key code is consulted, never the scan code. The Alt, AltGr,
 * long-press and secondary lookups return 0 for every key.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * KeyMap for QWERTY keyboard with typographic quotes
 * 
 */
public class TypographicKeyMap implements KeyMapper {
    /**
     * Read by getAltBaseChar, not by getShiftedChar. Letters are upper case, but digits and
     * punctuation equal baseMap, so KEYCODE_1 gives '1' and KEYCODE_A gives 'A'.
     */
    private static final Map<Integer, Integer> shiftMap = new LinkedHashMap<Integer, Integer>(); // shifted
                                                                                                 // characters
    private static final Map<Integer, Integer> baseMap = new LinkedHashMap<Integer, Integer>();
    /**
     * Read by getShiftedChar. It has no letter keys and no SPACE, so those keys return 0 from that
     * method.
     */
    private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<Integer, Integer>(); // symbols

    static {
        // The KEYCODE_UNKNOWN entries in all three tables map to 0, the same as the fallback for
        // an absent key, so they change no result.
        baseMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        baseMap.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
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
        baseMap.put(KeyEvent.KEYCODE_MINUS, (int) '-');
        baseMap.put(KeyEvent.KEYCODE_EQUALS, (int) '=');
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
        baseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '[');
        baseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) ']');
        baseMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');
        baseMap.put(KeyEvent.KEYCODE_A, (int) 'a');
        baseMap.put(KeyEvent.KEYCODE_S, (int) 's');
        baseMap.put(KeyEvent.KEYCODE_D, (int) 'd');
        baseMap.put(KeyEvent.KEYCODE_F, (int) 'f');
        baseMap.put(KeyEvent.KEYCODE_G, (int) 'g');
        baseMap.put(KeyEvent.KEYCODE_H, (int) 'h');
        baseMap.put(KeyEvent.KEYCODE_J, (int) 'j');
        baseMap.put(KeyEvent.KEYCODE_K, (int) 'k');
        baseMap.put(KeyEvent.KEYCODE_L, (int) 'l');
        baseMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) ';');
        // The apostrophe key stores a numeric code instead of '\''. shiftMap stores the same code,
        // so getBaseChar and getAltBaseChar agree on this key, while symbolMap stores a different
        // one.
        baseMap.put(KeyEvent.KEYCODE_APOSTROPHE, 8216);
        baseMap.put(KeyEvent.KEYCODE_Z, (int) 'z');
        baseMap.put(KeyEvent.KEYCODE_X, (int) 'x');
        baseMap.put(KeyEvent.KEYCODE_C, (int) 'c');
        baseMap.put(KeyEvent.KEYCODE_V, (int) 'v');
        baseMap.put(KeyEvent.KEYCODE_B, (int) 'b');
        baseMap.put(KeyEvent.KEYCODE_N, (int) 'n');
        baseMap.put(KeyEvent.KEYCODE_M, (int) 'm');
        baseMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        baseMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        baseMap.put(KeyEvent.KEYCODE_SLASH, (int) '/');
        baseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // shiftMap has the same keys as baseMap. Only the 26 letter entries differ, each
        // upper-cased, so editing a punctuation key usually means editing both tables.
        shiftMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        shiftMap.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
        shiftMap.put(KeyEvent.KEYCODE_1, (int) '1');
        shiftMap.put(KeyEvent.KEYCODE_2, (int) '2');
        shiftMap.put(KeyEvent.KEYCODE_3, (int) '3');
        shiftMap.put(KeyEvent.KEYCODE_4, (int) '4');
        shiftMap.put(KeyEvent.KEYCODE_5, (int) '5');
        shiftMap.put(KeyEvent.KEYCODE_6, (int) '6');
        shiftMap.put(KeyEvent.KEYCODE_7, (int) '7');
        shiftMap.put(KeyEvent.KEYCODE_8, (int) '8');
        shiftMap.put(KeyEvent.KEYCODE_9, (int) '9');
        shiftMap.put(KeyEvent.KEYCODE_0, (int) '0');
        shiftMap.put(KeyEvent.KEYCODE_MINUS, (int) '-');
        shiftMap.put(KeyEvent.KEYCODE_EQUALS, (int) '=');
        shiftMap.put(KeyEvent.KEYCODE_Q, (int) 'Q');
        shiftMap.put(KeyEvent.KEYCODE_W, (int) 'W');
        shiftMap.put(KeyEvent.KEYCODE_E, (int) 'E');
        shiftMap.put(KeyEvent.KEYCODE_R, (int) 'R');
        shiftMap.put(KeyEvent.KEYCODE_T, (int) 'T');
        shiftMap.put(KeyEvent.KEYCODE_Y, (int) 'Y');
        shiftMap.put(KeyEvent.KEYCODE_U, (int) 'U');
        shiftMap.put(KeyEvent.KEYCODE_I, (int) 'I');
        shiftMap.put(KeyEvent.KEYCODE_O, (int) 'O');
        shiftMap.put(KeyEvent.KEYCODE_P, (int) 'P');
        shiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '[');
        shiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) ']');
        shiftMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');
        shiftMap.put(KeyEvent.KEYCODE_A, (int) 'A');
        shiftMap.put(KeyEvent.KEYCODE_S, (int) 'S');
        shiftMap.put(KeyEvent.KEYCODE_D, (int) 'D');
        shiftMap.put(KeyEvent.KEYCODE_F, (int) 'F');
        shiftMap.put(KeyEvent.KEYCODE_G, (int) 'G');
        shiftMap.put(KeyEvent.KEYCODE_H, (int) 'H');
        shiftMap.put(KeyEvent.KEYCODE_J, (int) 'J');
        shiftMap.put(KeyEvent.KEYCODE_K, (int) 'K');
        shiftMap.put(KeyEvent.KEYCODE_L, (int) 'L');
        shiftMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) ';');
        shiftMap.put(KeyEvent.KEYCODE_APOSTROPHE, 8216);
        shiftMap.put(KeyEvent.KEYCODE_Z, (int) 'Z');
        shiftMap.put(KeyEvent.KEYCODE_X, (int) 'X');
        shiftMap.put(KeyEvent.KEYCODE_C, (int) 'C');
        shiftMap.put(KeyEvent.KEYCODE_V, (int) 'V');
        shiftMap.put(KeyEvent.KEYCODE_B, (int) 'B');
        shiftMap.put(KeyEvent.KEYCODE_N, (int) 'N');
        shiftMap.put(KeyEvent.KEYCODE_M, (int) 'M');
        shiftMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        shiftMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        shiftMap.put(KeyEvent.KEYCODE_SLASH, (int) '/');
        shiftMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // One symbol per non-letter key: KEYCODE_2 gives '@', KEYCODE_MINUS '_' and KEYCODE_COMMA
        // '<'.
        symbolMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        symbolMap.put(KeyEvent.KEYCODE_GRAVE, (int) '~');
        symbolMap.put(KeyEvent.KEYCODE_1, (int) '!');
        symbolMap.put(KeyEvent.KEYCODE_2, (int) '@');
        symbolMap.put(KeyEvent.KEYCODE_3, (int) '#');
        symbolMap.put(KeyEvent.KEYCODE_4, (int) '$');
        symbolMap.put(KeyEvent.KEYCODE_5, (int) '%');
        symbolMap.put(KeyEvent.KEYCODE_6, (int) '^');
        symbolMap.put(KeyEvent.KEYCODE_7, (int) '&');
        symbolMap.put(KeyEvent.KEYCODE_8, (int) '*');
        symbolMap.put(KeyEvent.KEYCODE_9, (int) '(');
        symbolMap.put(KeyEvent.KEYCODE_0, (int) ')');
        symbolMap.put(KeyEvent.KEYCODE_MINUS, (int) '_');
        symbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '+');
        symbolMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '{');
        symbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '}');
        symbolMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '|');
        symbolMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) ':');
        symbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, 8220);
        symbolMap.put(KeyEvent.KEYCODE_COMMA, (int) '<');
        symbolMap.put(KeyEvent.KEYCODE_PERIOD, (int) '>');
        symbolMap.put(KeyEvent.KEYCODE_SLASH, (int) '?');
    }

    /**
     * Reads symbolMap twice, once to test for absence and once to unbox the Integer. KEYCODE_9
     * yields '(' and KEYCODE_Q yields 0.
     */
    @Override
    public int getShiftedChar(KeyEvent key) {
        int keyCode = key.getKeyCode();
        if (symbolMap.get(keyCode) != null) {
            return symbolMap.get(keyCode);
        }
        return 0;
    }

    /**
     * Returns 0 for every key.
     */
    @Override
    public int getAltChar(KeyEvent key) {
        return 0;
    }

    /**
     * Looks up the key code in baseMap, with 0 as fallback. The null test guards the unboxing,
     * which would throw a NullPointerException for a missing key.
     */
    @Override
    public int getBaseChar(KeyEvent key) {
        // KEYCODE_Q yields 'q'; a key outside the table, such as KEYCODE_ENTER, yields 0.
        int keyCode = key.getKeyCode();
        if (baseMap.get(keyCode) != null) {
            return baseMap.get(keyCode);
        }
        return 0;
    }

    /**
     * Reads shiftMap, so KEYCODE_M gives 'M' and KEYCODE_SLASH still gives '/'.
     */
    @Override
    public int getAltBaseChar(KeyEvent key) {
        int keyCode = key.getKeyCode();
        if (shiftMap.get(keyCode) != null) {
            return shiftMap.get(keyCode);
        }
        return 0;
    }

    /**
     * Returns 0 for every key.
     */
    @Override
    public int getLongPressChar(KeyEvent key) {
        return 0;
    }

    /**
     * Returns 0 for every key.
     */
    @Override
    public int getSecondaryChar(KeyEvent key) {
        return 0;
    }

    /**
     * Returns 0 for every key; no AltGr table exists in this class.
     */
    @Override
    public int getAltGrChar(KeyEvent key) {
        return 0;
    }
}
