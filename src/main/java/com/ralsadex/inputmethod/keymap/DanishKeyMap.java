/*
 * Maps an Android KeyEvent to a character code, with 0 for no character, by reading one of four
 * static tables that the static block fills once when the class loads. Each of the four
 * table-backed methods first tests whether the event's scan code is 86 and, if its table holds a
 * -1 entry, returns that entry; otherwise it looks up the event's key code. The tables are private
 * and are only read after loading, so every instance shares the same data and needs no setup call.
 * getAltChar, getSecondaryChar and getLongPressChar ignore the event and return 0.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The lookup rules of SlovenianKeyMap, where 0 means no character. Every table here, altMap
 * included, has a -1 entry, so all four lookups resolve scan code 86 from their table.
 */
public class DanishKeyMap implements KeyMapper {
    /**
     * Read by getBaseChar: digits, lowercase letters, punctuation and space, with 'å', 'æ' and 'ø'
     * on the left bracket, semicolon and apostrophe key codes.
     */
    private static final Map<Integer, Integer> plainMap = new LinkedHashMap<>();
    /**
     * Read by getAltBaseChar, not by getShiftedChar. Letters are uppercase and digits match
     * plainMap, but some symbol keys differ: KEYCODE_GRAVE gives '`' here and '½' in plainMap.
     */
    private static final Map<Integer, Integer> shiftMap = new LinkedHashMap<>();
    /**
     * Read by getShiftedChar. It holds no letter key codes and no space, so lookups for those keys
     * fall through to 0.
     */
    private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<>();
    /**
     * Read by getAltGrChar. It has 14 entries, counting KEYCODE_UNKNOWN and -1, so most key codes
     * yield 0.
     */
    private static final Map<Integer, Integer> altMap = new LinkedHashMap<>();

    // Key -1 stands for the extra key reported with scan code 86.
    static {
        // A KEYCODE_UNKNOWN event gets this 0, which is the same value a missing entry produces
        // through each method's fallback.
        plainMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        plainMap.put(KeyEvent.KEYCODE_GRAVE, (int) '½');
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
        plainMap.put(KeyEvent.KEYCODE_MINUS, (int) '+');
        plainMap.put(KeyEvent.KEYCODE_EQUALS, (int) '´');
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
        plainMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) 'å');
        plainMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '¨');
        plainMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\'');
        plainMap.put(KeyEvent.KEYCODE_A, (int) 'a');
        plainMap.put(KeyEvent.KEYCODE_S, (int) 's');
        plainMap.put(KeyEvent.KEYCODE_D, (int) 'd');
        plainMap.put(KeyEvent.KEYCODE_F, (int) 'f');
        plainMap.put(KeyEvent.KEYCODE_G, (int) 'g');
        plainMap.put(KeyEvent.KEYCODE_H, (int) 'h');
        plainMap.put(KeyEvent.KEYCODE_J, (int) 'j');
        plainMap.put(KeyEvent.KEYCODE_K, (int) 'k');
        plainMap.put(KeyEvent.KEYCODE_L, (int) 'l');
        plainMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'æ');
        plainMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) 'ø');
        // getBaseChar returns this '<' for any event whose scan code is 86, before it consults the
        // key code. LinkedHashMap insertion order plays no part in get.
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

        // put replaces any earlier value for the same key, so a key listed twice would keep only
        // its last character. Each key occurs once in this table.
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
        shiftMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '‘');
        // This is the same '<' as in plainMap, so getAltBaseChar and getBaseChar agree for scan
        // code 86.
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
        shiftMap.put(KeyEvent.KEYCODE_SLASH, (int) '/');
        shiftMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // Only the number row and punctuation keys are listed. A letter such as KEYCODE_Q has no
        // entry, so getShiftedChar returns 0 for it.
        symbolMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        symbolMap.put(KeyEvent.KEYCODE_GRAVE, (int) '§');
        symbolMap.put(KeyEvent.KEYCODE_1, (int) '!');
        symbolMap.put(KeyEvent.KEYCODE_2, (int) '"');
        symbolMap.put(KeyEvent.KEYCODE_3, (int) '#');
        symbolMap.put(KeyEvent.KEYCODE_4, (int) '¤');
        symbolMap.put(KeyEvent.KEYCODE_5, (int) '%');
        symbolMap.put(KeyEvent.KEYCODE_6, (int) '&');
        symbolMap.put(KeyEvent.KEYCODE_7, (int) '/');
        symbolMap.put(KeyEvent.KEYCODE_8, (int) '(');
        symbolMap.put(KeyEvent.KEYCODE_9, (int) ')');
        symbolMap.put(KeyEvent.KEYCODE_0, (int) '=');
        symbolMap.put(KeyEvent.KEYCODE_MINUS, (int) '?');
        symbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '`');
        // Uppercase 'Å', 'Æ' and 'Ø' are in this table, on the same key codes that give the
        // lowercase forms in plainMap.
        symbolMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) 'Å');
        symbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '^');
        symbolMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '*');
        symbolMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'Æ');
        symbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) 'Ø');
        // getShiftedChar answers '>' for scan code 86, whereas plainMap and shiftMap give '<'.
        symbolMap.put(-1, (int) '>');
        symbolMap.put(KeyEvent.KEYCODE_COMMA, (int) ';');
        symbolMap.put(KeyEvent.KEYCODE_PERIOD, (int) ':');
        symbolMap.put(KeyEvent.KEYCODE_SLASH, (int) '_');

        altMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        altMap.put(KeyEvent.KEYCODE_2, (int) '@');
        altMap.put(KeyEvent.KEYCODE_3, (int) '£');
        altMap.put(KeyEvent.KEYCODE_4, (int) '$');
        // KEYCODE_5 and KEYCODE_E both map to '€'. Values may repeat; only the keys are unique.
        altMap.put(KeyEvent.KEYCODE_5, (int) '€');
        altMap.put(KeyEvent.KEYCODE_7, (int) '{');
        altMap.put(KeyEvent.KEYCODE_8, (int) '[');
        altMap.put(KeyEvent.KEYCODE_9, (int) ']');
        altMap.put(KeyEvent.KEYCODE_0, (int) '}');
        altMap.put(KeyEvent.KEYCODE_MINUS, (int) '|');
        altMap.put(KeyEvent.KEYCODE_E, (int) '€');
        altMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '~');
        altMap.put(KeyEvent.KEYCODE_M, (int) 'µ');
        altMap.put(-1, (int) '\\');
    }

    /**
     * Reads symbolMap. The scan code test runs first, so scan code 86 yields '>' whatever the key
     * code. Otherwise KEYCODE_1 yields '!', and an unlisted code such as KEYCODE_A yields 0. A hit
     * costs two get calls, one for the null test and one for the value, which is unboxed to int.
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
     * Follows the same steps over plainMap: KEYCODE_A gives 'a', scan code 86 gives '<', and
     * KEYCODE_ENTER, which has no entry, gives 0.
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
     * Follows the same steps over altMap: KEYCODE_2 gives '@' and scan code 86 gives a backslash.
     * KEYCODE_A gives 0 because E and M are the only letter keys with an entry.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        if (event.getScanCode() == 86 && altMap.get(-1) != null) {
            return altMap.get(-1);
        } else if (altMap.get(event.getKeyCode()) != null) {
            return altMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads shiftMap: KEYCODE_A gives 'A', KEYCODE_1 gives '1' as in plainMap, and scan code 86
     * gives '<'.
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
     * Like getAltChar, this always returns 0 without inspecting the event.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        return 0;
    }

    /**
     * Always returns 0, so callers receive no character from this method for any key.
     */
    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }
}
