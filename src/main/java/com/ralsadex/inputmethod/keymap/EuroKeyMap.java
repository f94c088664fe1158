/*
 * Turns Android key events into character codes using four static lookup tables that are filled
 * once when the class loads and only read afterwards, so every instance shares them and holds no
 * state of its own. Each lookup method reads one table: getBaseChar reads shiftMap, getAltBaseChar
 * reads baseMap, getShiftedChar reads symbolMap and getAltGrChar reads altGrMap. Each of these
 * returns 0 when its table has no entry for the key. The extra key that reports scan code 86 is
 * matched by its scan code before any key-code lookup.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * KeyMap for AZERTY keyboard
 * 
 */
public class EuroKeyMap implements KeyMapper {
    /**
     * Read by getBaseChar. It holds lowercase letters and the punctuation of the number row, so
     * KEYCODE_Q yields 'a' and KEYCODE_1 yields '&'.
     */
    private static final Map<Integer, Integer> shiftMap = new LinkedHashMap<Integer, Integer>(); // unshifted
                                                                                                // characters
    private static final Map<Integer, Integer> baseMap = new LinkedHashMap<Integer, Integer>();
    /**
     * Read by getShiftedChar. Only the keys put below have entries, so among the letters only
     * KEYCODE_M gives a character; KEYCODE_Q gives 0 while KEYCODE_1 gives '1'.
     */
    private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<Integer, Integer>(); // symbols
    /**
     * Read by getAltGrChar. Its KEYCODE_UNKNOWN entry maps to 0, the same value the method returns
     * for an absent key, so that entry changes no result.
     */
    private static final Map<Integer, Integer> altGrMap = new LinkedHashMap<Integer, Integer>(); // altGr
                                                                                                 // characters

    static {
        // Key -1 stands for the extra key reported with scan code 86
        shiftMap.put(-1, (int) '<');
        // Values are character codes returned as int, so plain numbers and char literals cast to
        // int are stored side by side.
        shiftMap.put(KeyEvent.KEYCODE_GRAVE, 178);
        shiftMap.put(KeyEvent.KEYCODE_0, 224);
        shiftMap.put(KeyEvent.KEYCODE_1, (int) '&');
        shiftMap.put(KeyEvent.KEYCODE_2, 233);
        shiftMap.put(KeyEvent.KEYCODE_3, (int) '"');
        shiftMap.put(KeyEvent.KEYCODE_4, (int) '\'');
        shiftMap.put(KeyEvent.KEYCODE_5, (int) '(');
        shiftMap.put(KeyEvent.KEYCODE_6, (int) '-');
        shiftMap.put(KeyEvent.KEYCODE_7, 232);
        shiftMap.put(KeyEvent.KEYCODE_8, (int) '_');
        shiftMap.put(KeyEvent.KEYCODE_9, 231);
        shiftMap.put(KeyEvent.KEYCODE_MINUS, (int) ')');
        shiftMap.put(KeyEvent.KEYCODE_EQUALS, (int) '=');
        // Letter keys are remapped by position: KEYCODE_Q yields 'a', KEYCODE_W 'z', KEYCODE_A 'q'
        // and KEYCODE_Z 'w'. KEYCODE_SEMICOLON supplies 'm', while KEYCODE_M gives ','.
        shiftMap.put(KeyEvent.KEYCODE_Q, (int) 'a');
        shiftMap.put(KeyEvent.KEYCODE_W, (int) 'z');
        shiftMap.put(KeyEvent.KEYCODE_E, (int) 'e');
        shiftMap.put(KeyEvent.KEYCODE_R, (int) 'r');
        shiftMap.put(KeyEvent.KEYCODE_T, (int) 't');
        shiftMap.put(KeyEvent.KEYCODE_Y, (int) 'y');
        shiftMap.put(KeyEvent.KEYCODE_U, (int) 'u');
        shiftMap.put(KeyEvent.KEYCODE_I, (int) 'i');
        shiftMap.put(KeyEvent.KEYCODE_O, (int) 'o');
        shiftMap.put(KeyEvent.KEYCODE_P, (int) 'p');
        shiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '^');
        shiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '$');
        shiftMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '*');
        shiftMap.put(KeyEvent.KEYCODE_A, (int) 'q');
        shiftMap.put(KeyEvent.KEYCODE_S, (int) 's');
        shiftMap.put(KeyEvent.KEYCODE_D, (int) 'd');
        shiftMap.put(KeyEvent.KEYCODE_F, (int) 'f');
        shiftMap.put(KeyEvent.KEYCODE_G, (int) 'g');
        shiftMap.put(KeyEvent.KEYCODE_H, (int) 'h');
        shiftMap.put(KeyEvent.KEYCODE_J, (int) 'j');
        shiftMap.put(KeyEvent.KEYCODE_K, (int) 'k');
        shiftMap.put(KeyEvent.KEYCODE_L, (int) 'l');
        shiftMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'm');
        shiftMap.put(KeyEvent.KEYCODE_APOSTROPHE, 249);
        shiftMap.put(KeyEvent.KEYCODE_Z, (int) 'w');
        shiftMap.put(KeyEvent.KEYCODE_X, (int) 'x');
        shiftMap.put(KeyEvent.KEYCODE_C, (int) 'c');
        shiftMap.put(KeyEvent.KEYCODE_V, (int) 'v');
        shiftMap.put(KeyEvent.KEYCODE_B, (int) 'b');
        shiftMap.put(KeyEvent.KEYCODE_N, (int) 'n');
        shiftMap.put(KeyEvent.KEYCODE_M, (int) ',');
        shiftMap.put(KeyEvent.KEYCODE_COMMA, (int) ';');
        shiftMap.put(KeyEvent.KEYCODE_PERIOD, (int) ':');
        shiftMap.put(KeyEvent.KEYCODE_SLASH, (int) '!');
        shiftMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // baseMap has the same keys as shiftMap, with letters upper-cased. The numeric values on
        // KEYCODE_0, 2, 7, 9 and APOSTROPHE are each 32 below their shiftMap value, the same gap
        // as from 'a' to 'A': 224 here becomes 192.
        baseMap.put(-1, (int) '<');
        baseMap.put(KeyEvent.KEYCODE_GRAVE, 178);
        baseMap.put(KeyEvent.KEYCODE_0, 192);
        baseMap.put(KeyEvent.KEYCODE_1, (int) '&');
        baseMap.put(KeyEvent.KEYCODE_2, 201);
        baseMap.put(KeyEvent.KEYCODE_3, (int) '"');
        baseMap.put(KeyEvent.KEYCODE_4, (int) '\'');
        baseMap.put(KeyEvent.KEYCODE_5, (int) '(');
        baseMap.put(KeyEvent.KEYCODE_6, (int) '-');
        baseMap.put(KeyEvent.KEYCODE_7, 200);
        baseMap.put(KeyEvent.KEYCODE_8, (int) '_');
        baseMap.put(KeyEvent.KEYCODE_9, 199);
        baseMap.put(KeyEvent.KEYCODE_MINUS, (int) ')');
        baseMap.put(KeyEvent.KEYCODE_EQUALS, (int) '=');
        baseMap.put(KeyEvent.KEYCODE_Q, (int) 'A');
        baseMap.put(KeyEvent.KEYCODE_W, (int) 'Z');
        baseMap.put(KeyEvent.KEYCODE_E, (int) 'E');
        baseMap.put(KeyEvent.KEYCODE_R, (int) 'R');
        baseMap.put(KeyEvent.KEYCODE_T, (int) 'T');
        baseMap.put(KeyEvent.KEYCODE_Y, (int) 'Y');
        baseMap.put(KeyEvent.KEYCODE_U, (int) 'U');
        baseMap.put(KeyEvent.KEYCODE_I, (int) 'I');
        baseMap.put(KeyEvent.KEYCODE_O, (int) 'O');
        baseMap.put(KeyEvent.KEYCODE_P, (int) 'P');
        baseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '^');
        baseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '$');
        baseMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '*');
        baseMap.put(KeyEvent.KEYCODE_A, (int) 'Q');
        baseMap.put(KeyEvent.KEYCODE_S, (int) 'S');
        baseMap.put(KeyEvent.KEYCODE_D, (int) 'D');
        baseMap.put(KeyEvent.KEYCODE_F, (int) 'F');
        baseMap.put(KeyEvent.KEYCODE_G, (int) 'G');
        baseMap.put(KeyEvent.KEYCODE_H, (int) 'H');
        baseMap.put(KeyEvent.KEYCODE_J, (int) 'J');
        baseMap.put(KeyEvent.KEYCODE_K, (int) 'K');
        baseMap.put(KeyEvent.KEYCODE_L, (int) 'L');
        baseMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'M');
        baseMap.put(KeyEvent.KEYCODE_APOSTROPHE, 217);
        baseMap.put(KeyEvent.KEYCODE_Z, (int) 'W');
        baseMap.put(KeyEvent.KEYCODE_X, (int) 'X');
        baseMap.put(KeyEvent.KEYCODE_C, (int) 'C');
        baseMap.put(KeyEvent.KEYCODE_V, (int) 'V');
        baseMap.put(KeyEvent.KEYCODE_B, (int) 'B');
        baseMap.put(KeyEvent.KEYCODE_N, (int) 'N');
        baseMap.put(KeyEvent.KEYCODE_M, (int) ',');
        baseMap.put(KeyEvent.KEYCODE_COMMA, (int) ';');
        baseMap.put(KeyEvent.KEYCODE_PERIOD, (int) ':');
        baseMap.put(KeyEvent.KEYCODE_SLASH, (int) '!');
        baseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // The scan-code-86 key gives '>' here, where the other two tables give '<'. The number row
        // gives its digits. SPACE has no entry, so getShiftedChar returns 0 for it.
        symbolMap.put(-1, (int) '>');
        symbolMap.put(KeyEvent.KEYCODE_GRAVE, 178);
        symbolMap.put(KeyEvent.KEYCODE_0, (int) '0');
        symbolMap.put(KeyEvent.KEYCODE_1, (int) '1');
        symbolMap.put(KeyEvent.KEYCODE_2, (int) '2');
        symbolMap.put(KeyEvent.KEYCODE_3, (int) '3');
        symbolMap.put(KeyEvent.KEYCODE_4, (int) '4');
        symbolMap.put(KeyEvent.KEYCODE_5, (int) '5');
        symbolMap.put(KeyEvent.KEYCODE_6, (int) '6');
        symbolMap.put(KeyEvent.KEYCODE_7, (int) '7');
        symbolMap.put(KeyEvent.KEYCODE_8, (int) '8');
        symbolMap.put(KeyEvent.KEYCODE_9, (int) '9');
        symbolMap.put(KeyEvent.KEYCODE_MINUS, 176);
        symbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '+');
        symbolMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 168);
        symbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 163);
        symbolMap.put(KeyEvent.KEYCODE_BACKSLASH, 181);
        symbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '%');
        symbolMap.put(KeyEvent.KEYCODE_M, (int) '?');
        symbolMap.put(KeyEvent.KEYCODE_COMMA, (int) '.');
        symbolMap.put(KeyEvent.KEYCODE_PERIOD, (int) '/');
        symbolMap.put(KeyEvent.KEYCODE_SLASH, 167);

        // altGrMap has no -1 entry; getAltGrChar answers the scan-code-86 key with 0 before any
        // lookup.
        altGrMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        altGrMap.put(KeyEvent.KEYCODE_2, (int) '~');
        altGrMap.put(KeyEvent.KEYCODE_3, (int) '#');
        altGrMap.put(KeyEvent.KEYCODE_4, (int) '{');
        altGrMap.put(KeyEvent.KEYCODE_5, (int) '[');
        altGrMap.put(KeyEvent.KEYCODE_6, (int) '|');
        altGrMap.put(KeyEvent.KEYCODE_7, (int) '`');
        altGrMap.put(KeyEvent.KEYCODE_8, (int) '\\');
        altGrMap.put(KeyEvent.KEYCODE_9, (int) '^');
        altGrMap.put(KeyEvent.KEYCODE_0, (int) '@');
        altGrMap.put(KeyEvent.KEYCODE_MINUS, (int) ']');
        altGrMap.put(KeyEvent.KEYCODE_EQUALS, (int) '}');
        altGrMap.put(KeyEvent.KEYCODE_E, 8364);
        altGrMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 164);
    }

    /**
     * Plain-character lookup over shiftMap.
     */
    @Override
    public int getBaseChar(KeyEvent key) {
        // The scan code is tested first, so the extra key yields '<' whatever key code it reports.
        // The null test on -1 passes because the static block inserts that entry.
        int keyCode = key.getKeyCode();
        if (key.getScanCode() == 86 && (shiftMap.get(-1) != null)) {
            return shiftMap.get(-1);
        }
        // get runs twice: once to test for absence and once to unbox. The null test keeps an
        // absent key from unboxing null, so a key such as KEYCODE_ENTER falls through to 0.
        if (shiftMap.get(keyCode) != null) {
            return shiftMap.get(keyCode);
        }
        return 0;
    }

    /**
     * Ignores the event and returns 0 for every key.
     */
    @Override
    public int getAltChar(KeyEvent key) {
        return 0;
    }

    /**
     * Same two-step order as getBaseChar, but over symbolMap. Scan code 86 gives '>', KEYCODE_5
     * gives '5' and KEYCODE_Q gives 0 because Q has no entry.
     */
    @Override
    public int getShiftedChar(KeyEvent key) {
        int keyCode = key.getKeyCode();
        if (key.getScanCode() == 86 && symbolMap.get(-1) != null) {
            return symbolMap.get(-1);
        }
        if (symbolMap.get(keyCode) != null) {
            return symbolMap.get(keyCode);
        }
        return 0;
    }

    /**
     * Returns 0 for every key regardless of the event.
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
     * AltGr lookup over altGrMap.
     */
    @Override
    public int getAltGrChar(KeyEvent key) {
        int keyCode = key.getKeyCode();
        // The scan-code-86 key returns 0 here, so its key code never reaches altGrMap.
        if (key.getScanCode() == 86) {
            return 0;
        }
        // Only KEYCODE_2 through KEYCODE_9, KEYCODE_0, MINUS, EQUALS, E and RIGHT_BRACKET carry
        // characters. KEYCODE_2 yields '~' and KEYCODE_1 yields 0.
        if (altGrMap.get(keyCode) != null) {
            return altGrMap.get(keyCode);
        }
        return 0;
    }

    /**
     * Mirrors getBaseChar but over baseMap. The scan-code-86 key still gives '<', and KEYCODE_A
     * gives 'Q' where getBaseChar gives 'q'.
     */
    @Override
    public int getAltBaseChar(KeyEvent key) {
        int keyCode = key.getKeyCode();
        if (key.getScanCode() == 86 && (baseMap.get(-1) != null)) {
            return baseMap.get(-1);
        }
        if (baseMap.get(keyCode) != null) {
            return baseMap.get(keyCode);
        }
        return 0;
    }
}
