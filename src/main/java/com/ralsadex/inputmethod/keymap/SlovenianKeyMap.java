/*
 * Maps an Android KeyEvent to a character code for a layout with 'š', 'đ', 'ž', 'č' and 'ć' on the
 * bracket, backslash, semicolon and apostrophe keys, using four static tables filled once at class
 * load. getBaseChar, getShiftedChar and getAltBaseChar answer scan code 86 from the -1 entry of
 * plainMap, symbolMap and shiftMap, and otherwise look up the key code. getAltGrChar returns 0 for
 * scan code 86 without touching altMap. A key code absent from a table yields 0, and the three
 * remaining methods return 0 for every event.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * No table here has a KEYCODE_UNKNOWN entry, so such an event still yields 0 only through each
 * method's fallback. The class has no instance state, so every instance reads the same tables.
 */
public class SlovenianKeyMap implements KeyMapper {
    /**
     * Read by getBaseChar. It has 49 entries including -1.
     */
    private static final Map<Integer, Integer> plainMap = new LinkedHashMap<>();
    /**
     * Read by getAltBaseChar. It has the same 49 keys as plainMap.
     */
    private static final Map<Integer, Integer> shiftMap = new LinkedHashMap<>();
    /**
     * Read by getShiftedChar. It has only 17 entries: the number row, -1, comma, period and slash.
     */
    private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<>();
    /**
     * Read by getAltGrChar. It has 29 entries and no -1 key.
     */
    private static final Map<Integer, Integer> altMap = new LinkedHashMap<>();

    // Key -1 stands for the extra key reported with scan code 86.
    static {
        plainMap.put(KeyEvent.KEYCODE_GRAVE, (int) '¸');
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
        plainMap.put(KeyEvent.KEYCODE_EQUALS, (int) '+');
        plainMap.put(KeyEvent.KEYCODE_Q, (int) 'q');
        plainMap.put(KeyEvent.KEYCODE_W, (int) 'w');
        plainMap.put(KeyEvent.KEYCODE_E, (int) 'e');
        plainMap.put(KeyEvent.KEYCODE_R, (int) 'r');
        plainMap.put(KeyEvent.KEYCODE_T, (int) 't');
        // KEYCODE_Y gives 'z' and KEYCODE_Z gives 'y', so the letter in the key code name and the
        // returned letter differ for these two keys. shiftMap swaps 'Z' and 'Y' the same way.
        plainMap.put(KeyEvent.KEYCODE_Y, (int) 'z');
        plainMap.put(KeyEvent.KEYCODE_U, (int) 'u');
        plainMap.put(KeyEvent.KEYCODE_I, (int) 'i');
        plainMap.put(KeyEvent.KEYCODE_O, (int) 'o');
        plainMap.put(KeyEvent.KEYCODE_P, (int) 'p');
        plainMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) 'š');
        plainMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) 'đ');
        plainMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) 'ž');
        plainMap.put(KeyEvent.KEYCODE_A, (int) 'a');
        plainMap.put(KeyEvent.KEYCODE_S, (int) 's');
        plainMap.put(KeyEvent.KEYCODE_D, (int) 'd');
        plainMap.put(KeyEvent.KEYCODE_F, (int) 'f');
        plainMap.put(KeyEvent.KEYCODE_G, (int) 'g');
        plainMap.put(KeyEvent.KEYCODE_H, (int) 'h');
        plainMap.put(KeyEvent.KEYCODE_J, (int) 'j');
        plainMap.put(KeyEvent.KEYCODE_K, (int) 'k');
        plainMap.put(KeyEvent.KEYCODE_L, (int) 'l');
        plainMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'č');
        plainMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) 'ć');
        // getBaseChar returns this '<' for scan code 86 regardless of the key code.
        plainMap.put(-1, (int) '<');
        plainMap.put(KeyEvent.KEYCODE_Z, (int) 'y');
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
        // Non-letter entries repeat plainMap exactly; for example, KEYCODE_GRAVE and KEYCODE_MINUS
        // give the same characters in both. getAltBaseChar therefore differs from getBaseChar only
        // where the character is a letter, such as KEYCODE_A giving 'A' or KEYCODE_LEFT_BRACKET
        // giving 'Š'.
        shiftMap.put(KeyEvent.KEYCODE_GRAVE, (int) '¸');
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
        shiftMap.put(KeyEvent.KEYCODE_EQUALS, (int) '+');
        shiftMap.put(KeyEvent.KEYCODE_Q, (int) 'Q');
        shiftMap.put(KeyEvent.KEYCODE_W, (int) 'W');
        shiftMap.put(KeyEvent.KEYCODE_E, (int) 'E');
        shiftMap.put(KeyEvent.KEYCODE_R, (int) 'R');
        shiftMap.put(KeyEvent.KEYCODE_T, (int) 'T');
        shiftMap.put(KeyEvent.KEYCODE_Y, (int) 'Z');
        shiftMap.put(KeyEvent.KEYCODE_U, (int) 'U');
        shiftMap.put(KeyEvent.KEYCODE_I, (int) 'I');
        shiftMap.put(KeyEvent.KEYCODE_O, (int) 'O');
        shiftMap.put(KeyEvent.KEYCODE_P, (int) 'P');
        shiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) 'Š');
        shiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) 'Đ');
        shiftMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) 'Ž');
        shiftMap.put(KeyEvent.KEYCODE_A, (int) 'A');
        shiftMap.put(KeyEvent.KEYCODE_S, (int) 'S');
        shiftMap.put(KeyEvent.KEYCODE_D, (int) 'D');
        shiftMap.put(KeyEvent.KEYCODE_F, (int) 'F');
        shiftMap.put(KeyEvent.KEYCODE_G, (int) 'G');
        shiftMap.put(KeyEvent.KEYCODE_H, (int) 'H');
        shiftMap.put(KeyEvent.KEYCODE_J, (int) 'J');
        shiftMap.put(KeyEvent.KEYCODE_K, (int) 'K');
        shiftMap.put(KeyEvent.KEYCODE_L, (int) 'L');
        shiftMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'Č');
        shiftMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) 'Ć');
        shiftMap.put(-1, (int) '<');
        shiftMap.put(KeyEvent.KEYCODE_Z, (int) 'Y');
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
        // The -1 entry comes first here, but position is irrelevant because get looks up by key.
        // getShiftedChar returns this '>' for scan code 86.
        symbolMap.put(-1, (int) '>');
        // Besides -1, only the number row and the comma, period and slash keys are present.
        // Letters, brackets, backslash, semicolon, apostrophe and space all give 0 from
        // getShiftedChar.
        symbolMap.put(KeyEvent.KEYCODE_GRAVE, (int) '¨');
        symbolMap.put(KeyEvent.KEYCODE_1, (int) '!');
        symbolMap.put(KeyEvent.KEYCODE_2, (int) '"');
        symbolMap.put(KeyEvent.KEYCODE_3, (int) '#');
        symbolMap.put(KeyEvent.KEYCODE_4, (int) '$');
        symbolMap.put(KeyEvent.KEYCODE_5, (int) '%');
        symbolMap.put(KeyEvent.KEYCODE_6, (int) '&');
        symbolMap.put(KeyEvent.KEYCODE_7, (int) '/');
        symbolMap.put(KeyEvent.KEYCODE_8, (int) '(');
        symbolMap.put(KeyEvent.KEYCODE_9, (int) ')');
        symbolMap.put(KeyEvent.KEYCODE_0, (int) '=');
        symbolMap.put(KeyEvent.KEYCODE_MINUS, (int) '?');
        symbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '*');
        symbolMap.put(KeyEvent.KEYCODE_COMMA, (int) ';');
        symbolMap.put(KeyEvent.KEYCODE_PERIOD, (int) ':');
        symbolMap.put(KeyEvent.KEYCODE_SLASH, (int) '_');
        // getAltGrChar never reads this table for scan code 86, so adding a -1 key here would not
        // change its result.
        altMap.put(KeyEvent.KEYCODE_1, (int) '~');
        altMap.put(KeyEvent.KEYCODE_2, (int) 'ˇ');
        altMap.put(KeyEvent.KEYCODE_3, (int) '^');
        altMap.put(KeyEvent.KEYCODE_4, (int) '˘');
        altMap.put(KeyEvent.KEYCODE_5, (int) '°');
        altMap.put(KeyEvent.KEYCODE_6, (int) '˛');
        altMap.put(KeyEvent.KEYCODE_7, (int) '`');
        altMap.put(KeyEvent.KEYCODE_8, (int) '˙');
        altMap.put(KeyEvent.KEYCODE_9, (int) '´');
        altMap.put(KeyEvent.KEYCODE_0, (int) '˝');
        altMap.put(KeyEvent.KEYCODE_MINUS, (int) '¨');
        altMap.put(KeyEvent.KEYCODE_EQUALS, (int) '¸');
        altMap.put(KeyEvent.KEYCODE_Q, (int) '\\');
        altMap.put(KeyEvent.KEYCODE_W, (int) '|');
        altMap.put(KeyEvent.KEYCODE_E, (int) '€');
        altMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '÷');
        altMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '×');
        altMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '¤');
        altMap.put(KeyEvent.KEYCODE_F, (int) '[');
        altMap.put(KeyEvent.KEYCODE_G, (int) ']');
        // KEYCODE_K and KEYCODE_L give the lowercase and uppercase forms 'ł' and 'Ł'.
        altMap.put(KeyEvent.KEYCODE_K, (int) 'ł');
        altMap.put(KeyEvent.KEYCODE_L, (int) 'Ł');
        altMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) 'ß');
        altMap.put(KeyEvent.KEYCODE_V, (int) '@');
        altMap.put(KeyEvent.KEYCODE_B, (int) '{');
        altMap.put(KeyEvent.KEYCODE_N, (int) '}');
        altMap.put(KeyEvent.KEYCODE_M, (int) '§');
        // Comma and period give '<' and '>' here, the same characters that plainMap and symbolMap
        // hold under -1 for scan code 86.
        altMap.put(KeyEvent.KEYCODE_COMMA, (int) '<');
        altMap.put(KeyEvent.KEYCODE_PERIOD, (int) '>');
    }

    /**
     * Reads symbolMap: scan code 86 gives '>', KEYCODE_1 gives '!', and KEYCODE_A gives 0. The
     * scan code is tested before the key code, and a hit calls get twice, once for the null test
     * and once for the value.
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
     * Follows the same steps over plainMap: KEYCODE_Y gives 'z', scan code 86 gives '<', and an
     * unlisted code such as KEYCODE_TAB gives 0.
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
     * The scan code 86 test returns 0 outright instead of checking for a -1 entry, so that event's
     * key code is never looked up. Other events read altMap; for example, KEYCODE_E gives '€' and
     * KEYCODE_A gives 0.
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
     * Reads shiftMap: KEYCODE_Z gives 'Y', KEYCODE_1 gives '1', and scan code 86 gives '<'.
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
