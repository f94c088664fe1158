/*
 * Maps an Android KeyEvent to a character code for a layout with 'ñ' on the semicolon key and 'ç'
 * on the backslash key, reading four static tables filled once at class load. getBaseChar,
 * getShiftedChar and getAltBaseChar test scan code 86 first and answer from their table's -1
 * entry; otherwise they look up the key code. A key code with no entry yields 0. The tables are
 * only read after loading, so all instances share them, and three methods return 0 whatever the
 * event.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The lookup rules of SlovenianKeyMap, where 0 means no character. getAltGrChar answers 0
 * for scan code 86, and altMap has no -1 entry.
 */
public class SpanishKeyMap implements KeyMapper {
    /**
     * Read by getBaseChar: lowercase letters, digits, punctuation, space, and '<' under -1.
     */
    private static final Map<Integer, Integer> plainMap = new LinkedHashMap<>();
    /**
     * Read by getAltBaseChar. It has the same keys as plainMap, with uppercase letters including
     * 'Ç' and 'Ñ'.
     */
    private static final Map<Integer, Integer> shiftMap = new LinkedHashMap<>();
    /**
     * Read by getShiftedChar. It covers the number row and punctuation only, 20 entries including
     * -1.
     */
    private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<>();
    /**
     * Read by getAltGrChar. It has 14 entries, and Q, W, E and C are the only letter keys among
     * them.
     */
    private static final Map<Integer, Integer> altMap = new LinkedHashMap<>();

    // Key -1 stands for the extra key reported with scan code 86.
    static {
        // KEYCODE_UNKNOWN yields this 0, the same as the fallback. symbolMap and altMap lack this
        // entry and still answer 0 for it.
        plainMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        plainMap.put(KeyEvent.KEYCODE_GRAVE, (int) 'º');
        plainMap.put(KeyEvent.KEYCODE_1, (int) '1');
        plainMap.put(KeyEvent.KEYCODE_2, (int) '2');
        plainMap.put(KeyEvent.KEYCODE_3, (int) '3');
        plainMap.put(KeyEvent.KEYCODE_4, (int) '4');
        plainMap.put(KeyEvent.KEYCODE_5, (int) '5');
        plainMap.put(KeyEvent.KEYCODE_6, (int) '6');
        plainMap.put(KeyEvent.KEYCODE_7, (int) '7');
        plainMap.put(KeyEvent.KEYCODE_8, (int) '8');
        plainMap.put(KeyEvent.KEYCODE_9, (int) '9');
        plainMap.put(KeyEvent.KEYCODE_0, (int) '0');
        plainMap.put(KeyEvent.KEYCODE_MINUS, (int) '\'');
        // '¡' on KEYCODE_EQUALS appears in both plainMap and shiftMap, so getBaseChar and
        // getAltBaseChar agree on it.
        plainMap.put(KeyEvent.KEYCODE_EQUALS, (int) '¡');
        plainMap.put(KeyEvent.KEYCODE_Q, (int) 'q');
        plainMap.put(KeyEvent.KEYCODE_W, (int) 'w');
        plainMap.put(KeyEvent.KEYCODE_E, (int) 'e');
        plainMap.put(KeyEvent.KEYCODE_R, (int) 'r');
        plainMap.put(KeyEvent.KEYCODE_T, (int) 't');
        plainMap.put(KeyEvent.KEYCODE_Y, (int) 'y');
        plainMap.put(KeyEvent.KEYCODE_U, (int) 'u');
        plainMap.put(KeyEvent.KEYCODE_I, (int) 'i');
        plainMap.put(KeyEvent.KEYCODE_O, (int) 'o');
        plainMap.put(KeyEvent.KEYCODE_P, (int) 'p');
        plainMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '`');
        plainMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '+');
        plainMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) 'ç');
        plainMap.put(KeyEvent.KEYCODE_A, (int) 'a');
        plainMap.put(KeyEvent.KEYCODE_S, (int) 's');
        plainMap.put(KeyEvent.KEYCODE_D, (int) 'd');
        plainMap.put(KeyEvent.KEYCODE_F, (int) 'f');
        plainMap.put(KeyEvent.KEYCODE_G, (int) 'g');
        plainMap.put(KeyEvent.KEYCODE_H, (int) 'h');
        plainMap.put(KeyEvent.KEYCODE_J, (int) 'j');
        plainMap.put(KeyEvent.KEYCODE_K, (int) 'k');
        plainMap.put(KeyEvent.KEYCODE_L, (int) 'l');
        plainMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'ñ');
        plainMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '´');
        // getBaseChar returns this '<' for scan code 86, ahead of any key code lookup.
        plainMap.put(-1, (int) '<');
        plainMap.put(KeyEvent.KEYCODE_Z, (int) 'z');
        plainMap.put(KeyEvent.KEYCODE_X, (int) 'x');
        plainMap.put(KeyEvent.KEYCODE_C, (int) 'c');
        plainMap.put(KeyEvent.KEYCODE_V, (int) 'v');
        plainMap.put(KeyEvent.KEYCODE_B, (int) 'b');
        plainMap.put(KeyEvent.KEYCODE_N, (int) 'n');
        plainMap.put(KeyEvent.KEYCODE_M, (int) 'm');
        plainMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        plainMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        plainMap.put(KeyEvent.KEYCODE_SLASH, (int) '-');
        plainMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // Matches plainMap on every key whose character is not a letter. KEYCODE_APOSTROPHE gives
        // '´' in both, while KEYCODE_SEMICOLON goes from 'ñ' to 'Ñ'.
        shiftMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        shiftMap.put(KeyEvent.KEYCODE_GRAVE, (int) 'º');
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
        shiftMap.put(KeyEvent.KEYCODE_MINUS, (int) '\'');
        shiftMap.put(KeyEvent.KEYCODE_EQUALS, (int) '¡');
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
        shiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '`');
        shiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '+');
        shiftMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) 'Ç');
        shiftMap.put(KeyEvent.KEYCODE_A, (int) 'A');
        shiftMap.put(KeyEvent.KEYCODE_S, (int) 'S');
        shiftMap.put(KeyEvent.KEYCODE_D, (int) 'D');
        shiftMap.put(KeyEvent.KEYCODE_F, (int) 'F');
        shiftMap.put(KeyEvent.KEYCODE_G, (int) 'G');
        shiftMap.put(KeyEvent.KEYCODE_H, (int) 'H');
        shiftMap.put(KeyEvent.KEYCODE_J, (int) 'J');
        shiftMap.put(KeyEvent.KEYCODE_K, (int) 'K');
        shiftMap.put(KeyEvent.KEYCODE_L, (int) 'L');
        shiftMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'Ñ');
        shiftMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '´');
        shiftMap.put(-1, (int) '<');
        shiftMap.put(KeyEvent.KEYCODE_Z, (int) 'Z');
        shiftMap.put(KeyEvent.KEYCODE_X, (int) 'X');
        shiftMap.put(KeyEvent.KEYCODE_C, (int) 'C');
        shiftMap.put(KeyEvent.KEYCODE_V, (int) 'V');
        shiftMap.put(KeyEvent.KEYCODE_B, (int) 'B');
        shiftMap.put(KeyEvent.KEYCODE_N, (int) 'N');
        shiftMap.put(KeyEvent.KEYCODE_M, (int) 'M');
        shiftMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        shiftMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        shiftMap.put(KeyEvent.KEYCODE_SLASH, (int) '-');
        shiftMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // There is no KEYCODE_UNKNOWN entry and no letter key, so getShiftedChar returns 0 for
        // KEYCODE_A.
        symbolMap.put(KeyEvent.KEYCODE_GRAVE, (int) 'ª');
        symbolMap.put(KeyEvent.KEYCODE_1, (int) '!');
        symbolMap.put(KeyEvent.KEYCODE_2, (int) '"');
        symbolMap.put(KeyEvent.KEYCODE_3, (int) '·');
        symbolMap.put(KeyEvent.KEYCODE_4, (int) '$');
        symbolMap.put(KeyEvent.KEYCODE_5, (int) '%');
        symbolMap.put(KeyEvent.KEYCODE_6, (int) '&');
        symbolMap.put(KeyEvent.KEYCODE_7, (int) '/');
        symbolMap.put(KeyEvent.KEYCODE_8, (int) '(');
        symbolMap.put(KeyEvent.KEYCODE_9, (int) ')');
        symbolMap.put(KeyEvent.KEYCODE_0, (int) '=');
        symbolMap.put(KeyEvent.KEYCODE_MINUS, (int) '?');
        symbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '¿');
        symbolMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '\\');
        symbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '*');
        // KEYCODE_APOSTROPHE gives '^' here and '´' in plainMap.
        symbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '^');
        // getShiftedChar answers '>' for scan code 86.
        symbolMap.put(-1, (int) '>');
        symbolMap.put(KeyEvent.KEYCODE_COMMA, (int) ';');
        symbolMap.put(KeyEvent.KEYCODE_PERIOD, (int) ':');
        symbolMap.put(KeyEvent.KEYCODE_SLASH, (int) '_');

        // KEYCODE_1 through KEYCODE_6 carry extra symbols; the digits 7, 8, 9 and 0 have no entry
        // and return 0.
        altMap.put(KeyEvent.KEYCODE_1, (int) '¹');
        altMap.put(KeyEvent.KEYCODE_2, (int) '²');
        altMap.put(KeyEvent.KEYCODE_3, (int) '³');
        altMap.put(KeyEvent.KEYCODE_4, (int) '£');
        altMap.put(KeyEvent.KEYCODE_5, (int) '¢');
        altMap.put(KeyEvent.KEYCODE_6, (int) '¬');
        altMap.put(KeyEvent.KEYCODE_EQUALS, (int) '§');
        altMap.put(KeyEvent.KEYCODE_Q, (int) '/');
        altMap.put(KeyEvent.KEYCODE_W, (int) '?');
        // KEYCODE_E and KEYCODE_SLASH both give '°'. Keys are unique, but values may repeat.
        altMap.put(KeyEvent.KEYCODE_E, (int) '°');
        altMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) 'ª');
        altMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) 'º');
        altMap.put(KeyEvent.KEYCODE_C, (int) '₢');
        altMap.put(KeyEvent.KEYCODE_SLASH, (int) '°');
    }

    /**
     * Reads symbolMap: scan code 86 gives '>', KEYCODE_EQUALS gives '¿', and KEYCODE_A gives 0.
     * The scan code is checked first, and each hit performs two get calls before unboxing to int.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        if (event.getScanCode() == 86 && symbolMap.get(-1) != null) {
            return symbolMap.get(-1);
        } else if (symbolMap.get(event.getKeyCode()) != null) {
            return symbolMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Follows the same steps over plainMap: KEYCODE_SEMICOLON gives 'ñ', scan code 86 gives '<',
     * and an unlisted code such as KEYCODE_TAB gives 0.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        if (event.getScanCode() == 86 && plainMap.get(-1) != null) {
            return plainMap.get(-1);
        } else if (plainMap.get(event.getKeyCode()) != null) {
            return plainMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Skips altMap entirely for scan code 86. Other events are looked up by key code; for example,
     * KEYCODE_2 gives '²' and KEYCODE_A gives 0.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        if (event.getScanCode() == 86) {
            return 0;
        } else if (altMap.get(event.getKeyCode()) != null) {
            return altMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads shiftMap: KEYCODE_BACKSLASH gives 'Ç', KEYCODE_1 gives '1', and scan code 86 gives
     * '<'.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        if (event.getScanCode() == 86 && shiftMap.get(-1) != null) {
            return shiftMap.get(-1);
        } else if (shiftMap.get(event.getKeyCode()) != null) {
            return shiftMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Returns 0 for every event; no table backs this lookup.
     */
    @Override
    public int getAltChar(KeyEvent event) {
        return 0;
    }

    /**
     * Returns 0 for every event without reading it.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        return 0;
    }

    /**
     * Always returns 0, since the class holds no table for this lookup.
     */
    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }
}
