/*
 * Turns an Android KeyEvent into a character code by looking up its key code in one of three
 * static tables, which are filled once at class load and shared by all instances. getBaseChar
 * reads baseMap, getAltBaseChar reads upperMap and getShiftedChar reads symbolMap, and each
 * returns 0 when the key code has no entry. No scan code is checked here: every event is looked up
 * by key code alone. getAltChar, getSecondaryChar, getAltGrChar and getLongPressChar return 0 for
 * every event. The tables are written only in the static initializers, so calls need no order.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps key codes to characters, with one map per modifier state.
 */
public class EnglishKeyMap implements KeyMapper {
    /**
     * Characters for an unmodified press, read by getBaseChar: lower-case letters, digits,
     * punctuation and space, stored as int char values.
     */
    private final static Map<Integer, Integer> baseMap;
    /**
     * Read by getAltBaseChar; same as baseMap except that letters are upper-case, so KEYCODE_Q
     * gives 'Q' but KEYCODE_SEMICOLON still gives ';'.
     */
    private final static Map<Integer, Integer> upperMap;
    /**
     * Read by getShiftedChar; holds the number row and punctuation keys only, so letter and space
     * keys yield 0.
     */
    private final static Map<Integer, Integer> symbolMap;

    static {
        baseMap = new LinkedHashMap<Integer, Integer>();
        // KEYCODE_UNKNOWN maps to 0, the same value a missing entry produces, so the getter
        // returns 0 for it either way; the entry only makes get return non-null.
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
        baseMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\'');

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

        // Space is in baseMap and upperMap only; getShiftedChar returns 0 for it.
        baseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
    }

    static {
        upperMap = new LinkedHashMap<Integer, Integer>();
        // Each of the three tables repeats the KEYCODE_UNKNOWN entry, so all three getters treat
        // that code alike.
        upperMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        upperMap.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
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
        upperMap.put(KeyEvent.KEYCODE_MINUS, (int) '-');
        upperMap.put(KeyEvent.KEYCODE_EQUALS, (int) '=');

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

        upperMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '[');
        upperMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) ']');
        upperMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');

        upperMap.put(KeyEvent.KEYCODE_A, (int) 'A');
        upperMap.put(KeyEvent.KEYCODE_S, (int) 'S');
        upperMap.put(KeyEvent.KEYCODE_D, (int) 'D');
        upperMap.put(KeyEvent.KEYCODE_F, (int) 'F');
        upperMap.put(KeyEvent.KEYCODE_G, (int) 'G');
        upperMap.put(KeyEvent.KEYCODE_H, (int) 'H');
        upperMap.put(KeyEvent.KEYCODE_J, (int) 'J');
        upperMap.put(KeyEvent.KEYCODE_K, (int) 'K');
        upperMap.put(KeyEvent.KEYCODE_L, (int) 'L');
        upperMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) ';');
        upperMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\'');

        upperMap.put(KeyEvent.KEYCODE_Z, (int) 'Z');
        upperMap.put(KeyEvent.KEYCODE_X, (int) 'X');

        upperMap.put(KeyEvent.KEYCODE_C, (int) 'C');
        upperMap.put(KeyEvent.KEYCODE_V, (int) 'V');
        upperMap.put(KeyEvent.KEYCODE_B, (int) 'B');
        upperMap.put(KeyEvent.KEYCODE_N, (int) 'N');
        upperMap.put(KeyEvent.KEYCODE_M, (int) 'M');

        upperMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        upperMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        upperMap.put(KeyEvent.KEYCODE_SLASH, (int) '/');

        upperMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
    }

    static {
        symbolMap = new LinkedHashMap<Integer, Integer>();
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

        // Bracket, backslash, semicolon and apostrophe keys give their shifted partners; no letter
        // appears in this table.
        symbolMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '{');
        symbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '}');
        symbolMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '|');
        symbolMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) ':');
        symbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '"');

        symbolMap.put(KeyEvent.KEYCODE_COMMA, (int) '<');
        symbolMap.put(KeyEvent.KEYCODE_PERIOD, (int) '>');
        symbolMap.put(KeyEvent.KEYCODE_SLASH, (int) '?');
    }

    /**
     * Looks up by key code only, so the scan code is ignored. get runs twice, and the null test
     * first keeps unboxing from throwing on a missing key. Example: KEYCODE_A returns 'a' (97),
     * and KEYCODE_TAB returns 0.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        if (baseMap.get(event.getKeyCode()) != null) {
            return baseMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * Reads upperMap: KEYCODE_A returns 'A' (65), and KEYCODE_1 returns '1' (49).
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        if (upperMap.get(event.getKeyCode()) != null) {
            return upperMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * Reads symbolMap: KEYCODE_2 returns '@' (64), while KEYCODE_A has no entry and returns 0.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        if (symbolMap.get(event.getKeyCode()) != null) {
            return symbolMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 for every event; the class has no table for this state.
     */
    @Override
    public int getAltChar(KeyEvent event) {
        return 0;
    }

    /**
     * Returns 0 for every event, since the class keeps no secondary table.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        return 0;
    }

    /**
     * Returns 0 for every event, the same value the table getters give for an unmapped key.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        return 0;
    }

    /**
     * Returns 0 for every event; long presses produce no character here.
     */
    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }
}
