/*
 * Converts an Android KeyEvent into an int character value by reading one of four static lookup
 * tables, chosen by which KeyMapper method is called. The tables are filled once by the static
 * initializer and then only read through get, so every instance shares the same data. Each
 * table-backed method first tests for scan code 0x56 and returns its table's -1 entry if there is
 * one. Otherwise it looks up the event's key code and falls back to 0 when the key has no entry.
 * getSecondaryChar, getAltChar and getLongPressChar never read a table and return 0.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Uses the same table scheme and scan-code rule as ItalianKeyMap, but here altMap has a -1 entry,
 * so AltGr on the extra ISO key is answered from it.
 */
public class ExtendedLatinKeyMap implements KeyMapper {

    /**
     * Unmodified layer read by getBaseChar; besides the key-code entries it holds a -1 entry, so
     * the scan-code branch of getBaseChar always finds a value for the ISO key.
     */
    private static final Map<Integer, Integer> baseMap = new LinkedHashMap<>();

    /**
     * Read by getAltBaseChar, not by getShiftedChar. It covers the same keys as baseMap, -1
     * included. The grave key, number row, minus, apostrophe, comma, period and space hold the
     * same values in both tables. The letters, both brackets, backslash, equals, semicolon and
     * slash differ: for example KEYCODE_Q gives 362 here against 363 in baseMap.
     */
    private static final Map<Integer, Integer> shiftMap = new LinkedHashMap<>();

    /**
     * Read by getShiftedChar. It holds only KEYCODE_UNKNOWN, the grave key, the number row, minus,
     * apostrophe, comma and period, with no -1 entry. So letter keys, space and slash all return
     * 0. The ISO key is answered only by whatever its key code maps to, or 0.
     */
    private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<>();

    /**
     * Read by getAltGrChar. Its -1 entry makes scan code 0x56 return 92 whatever the key code is.
     * The other entries cover a scattered set of keys: KEYCODE_4 and KEYCODE_L both give 8364, and
     * KEYCODE_W gives 291, the same value baseMap stores under -1.
     */
    private static final Map<Integer, Integer> altMap = new LinkedHashMap<>();

    static {
        // Runs once at class initialization and fills all four shared maps before any instance
        // method can read them; nothing shown modifies them afterwards.
        baseMap.put(KeyEvent.KEYCODE_GRAVE, 173);
        baseMap.put(KeyEvent.KEYCODE_1, 49);
        baseMap.put(KeyEvent.KEYCODE_2, 50);
        baseMap.put(KeyEvent.KEYCODE_3, 51);
        baseMap.put(KeyEvent.KEYCODE_4, 52);
        baseMap.put(KeyEvent.KEYCODE_5, 53);
        baseMap.put(KeyEvent.KEYCODE_6, 54);
        baseMap.put(KeyEvent.KEYCODE_7, 55);
        baseMap.put(KeyEvent.KEYCODE_8, 56);
        baseMap.put(KeyEvent.KEYCODE_9, 57);
        baseMap.put(KeyEvent.KEYCODE_0, 48);
        baseMap.put(KeyEvent.KEYCODE_MINUS, 45);
        baseMap.put(KeyEvent.KEYCODE_EQUALS, 102);
        baseMap.put(KeyEvent.KEYCODE_Q, 363);
        baseMap.put(KeyEvent.KEYCODE_W, 103);
        baseMap.put(KeyEvent.KEYCODE_E, 106);
        baseMap.put(KeyEvent.KEYCODE_R, 114);
        baseMap.put(KeyEvent.KEYCODE_T, 109);
        baseMap.put(KeyEvent.KEYCODE_Y, 118);
        baseMap.put(KeyEvent.KEYCODE_U, 110);
        baseMap.put(KeyEvent.KEYCODE_I, 122);
        baseMap.put(KeyEvent.KEYCODE_O, 275);
        baseMap.put(KeyEvent.KEYCODE_P, 269);
        baseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 382);
        baseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 104);
        baseMap.put(KeyEvent.KEYCODE_BACKSLASH, 311);
        baseMap.put(KeyEvent.KEYCODE_A, 353);
        baseMap.put(KeyEvent.KEYCODE_S, 117);
        baseMap.put(KeyEvent.KEYCODE_D, 115);
        baseMap.put(KeyEvent.KEYCODE_F, 105);
        baseMap.put(KeyEvent.KEYCODE_G, 108);
        baseMap.put(KeyEvent.KEYCODE_H, 100);
        baseMap.put(KeyEvent.KEYCODE_J, 97);
        baseMap.put(KeyEvent.KEYCODE_K, 116);
        baseMap.put(KeyEvent.KEYCODE_L, 101);
        baseMap.put(KeyEvent.KEYCODE_SEMICOLON, 99);
        baseMap.put(KeyEvent.KEYCODE_APOSTROPHE, 180);
        // -1 holds the character of the extra ISO key (scan code 86)
        baseMap.put(-1, 291);
        baseMap.put(KeyEvent.KEYCODE_Z, 326);
        baseMap.put(KeyEvent.KEYCODE_X, 98);
        baseMap.put(KeyEvent.KEYCODE_C, 299);
        baseMap.put(KeyEvent.KEYCODE_V, 107);
        baseMap.put(KeyEvent.KEYCODE_B, 112);
        baseMap.put(KeyEvent.KEYCODE_N, 111);
        baseMap.put(KeyEvent.KEYCODE_M, 257);
        baseMap.put(KeyEvent.KEYCODE_COMMA, 44);
        baseMap.put(KeyEvent.KEYCODE_PERIOD, 46);
        baseMap.put(KeyEvent.KEYCODE_SLASH, 316);
        baseMap.put(KeyEvent.KEYCODE_SPACE, 32);

        shiftMap.put(KeyEvent.KEYCODE_GRAVE, 173);
        shiftMap.put(KeyEvent.KEYCODE_1, 49);
        shiftMap.put(KeyEvent.KEYCODE_2, 50);
        shiftMap.put(KeyEvent.KEYCODE_3, 51);
        shiftMap.put(KeyEvent.KEYCODE_4, 52);
        shiftMap.put(KeyEvent.KEYCODE_5, 53);
        shiftMap.put(KeyEvent.KEYCODE_6, 54);
        shiftMap.put(KeyEvent.KEYCODE_7, 55);
        shiftMap.put(KeyEvent.KEYCODE_8, 56);
        shiftMap.put(KeyEvent.KEYCODE_9, 57);
        shiftMap.put(KeyEvent.KEYCODE_0, 48);
        shiftMap.put(KeyEvent.KEYCODE_MINUS, 45);
        shiftMap.put(KeyEvent.KEYCODE_EQUALS, 70);
        shiftMap.put(KeyEvent.KEYCODE_Q, 362);
        shiftMap.put(KeyEvent.KEYCODE_W, 71);
        shiftMap.put(KeyEvent.KEYCODE_E, 74);
        shiftMap.put(KeyEvent.KEYCODE_R, 82);
        shiftMap.put(KeyEvent.KEYCODE_T, 77);
        shiftMap.put(KeyEvent.KEYCODE_Y, 86);
        shiftMap.put(KeyEvent.KEYCODE_U, 78);
        shiftMap.put(KeyEvent.KEYCODE_I, 90);
        shiftMap.put(KeyEvent.KEYCODE_O, 274);
        shiftMap.put(KeyEvent.KEYCODE_P, 268);
        shiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 381);
        shiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 72);
        shiftMap.put(KeyEvent.KEYCODE_BACKSLASH, 310);
        shiftMap.put(KeyEvent.KEYCODE_A, 352);
        shiftMap.put(KeyEvent.KEYCODE_S, 85);
        shiftMap.put(KeyEvent.KEYCODE_D, 83);
        shiftMap.put(KeyEvent.KEYCODE_F, 73);
        shiftMap.put(KeyEvent.KEYCODE_G, 76);
        shiftMap.put(KeyEvent.KEYCODE_H, 68);
        shiftMap.put(KeyEvent.KEYCODE_J, 65);
        shiftMap.put(KeyEvent.KEYCODE_K, 84);
        shiftMap.put(KeyEvent.KEYCODE_L, 69);
        shiftMap.put(KeyEvent.KEYCODE_SEMICOLON, 67);
        shiftMap.put(KeyEvent.KEYCODE_APOSTROPHE, 180);
        // This is what getAltBaseChar returns for scan code 0x56: 290, one below the 291 that
        // baseMap stores under -1.
        shiftMap.put(-1, 290);
        shiftMap.put(KeyEvent.KEYCODE_Z, 325);
        shiftMap.put(KeyEvent.KEYCODE_X, 66);
        shiftMap.put(KeyEvent.KEYCODE_C, 298);
        shiftMap.put(KeyEvent.KEYCODE_V, 75);
        shiftMap.put(KeyEvent.KEYCODE_B, 80);
        shiftMap.put(KeyEvent.KEYCODE_N, 79);
        shiftMap.put(KeyEvent.KEYCODE_M, 256);
        shiftMap.put(KeyEvent.KEYCODE_COMMA, 44);
        shiftMap.put(KeyEvent.KEYCODE_PERIOD, 46);
        shiftMap.put(KeyEvent.KEYCODE_SLASH, 315);
        shiftMap.put(KeyEvent.KEYCODE_SPACE, 32);

        // Mapping KEYCODE_UNKNOWN to 0 makes an unknown key return 0 through the found branch, the
        // same value an absent key gets from the fallback.
        symbolMap.put(KeyEvent.KEYCODE_UNKNOWN,0);
        symbolMap.put(KeyEvent.KEYCODE_GRAVE, 63);
        symbolMap.put(KeyEvent.KEYCODE_1, 33);
        symbolMap.put(KeyEvent.KEYCODE_2, 171);
        symbolMap.put(KeyEvent.KEYCODE_3, 187);
        symbolMap.put(KeyEvent.KEYCODE_4, 36);
        symbolMap.put(KeyEvent.KEYCODE_5, 37);
        symbolMap.put(KeyEvent.KEYCODE_6, 47);
        symbolMap.put(KeyEvent.KEYCODE_7, 38);
        symbolMap.put(KeyEvent.KEYCODE_8, 215);
        symbolMap.put(KeyEvent.KEYCODE_9, 40);
        symbolMap.put(KeyEvent.KEYCODE_0, 41);
        symbolMap.put(KeyEvent.KEYCODE_MINUS, 95);
        symbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, 176);
        symbolMap.put(KeyEvent.KEYCODE_COMMA, 59);
        symbolMap.put(KeyEvent.KEYCODE_PERIOD, 58);

        altMap.put(-1, 92);
        altMap.put(KeyEvent.KEYCODE_1, 171);
        altMap.put(KeyEvent.KEYCODE_4, 8364);
        altMap.put(KeyEvent.KEYCODE_5, 34);
        altMap.put(KeyEvent.KEYCODE_6, 8217);
        altMap.put(KeyEvent.KEYCODE_8, 58);
        altMap.put(KeyEvent.KEYCODE_MINUS, 8211);
        altMap.put(KeyEvent.KEYCODE_EQUALS, 61);
        altMap.put(KeyEvent.KEYCODE_Q, 113);
        altMap.put(KeyEvent.KEYCODE_W, 291);
        altMap.put(KeyEvent.KEYCODE_R, 343);
        altMap.put(KeyEvent.KEYCODE_T, 119);
        altMap.put(KeyEvent.KEYCODE_Y, 121);
        altMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 91);
        altMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 93);
        altMap.put(KeyEvent.KEYCODE_L, 8364);
        altMap.put(KeyEvent.KEYCODE_APOSTROPHE, 180);
        altMap.put(KeyEvent.KEYCODE_X, 120);
        altMap.put(KeyEvent.KEYCODE_V, 311);
        altMap.put(KeyEvent.KEYCODE_N, 245);
        altMap.put(KeyEvent.KEYCODE_COMMA, 60);
        altMap.put(KeyEvent.KEYCODE_PERIOD, 62);
    }

    /**
     * Returns the symbol-layer character from symbolMap. For example, KEYCODE_1 gives 33,
     * KEYCODE_A has no entry and gives 0, and KEYCODE_UNKNOWN gives its stored 0.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        // symbolMap has no -1 key, so this condition is false even for scan code 0x56, and the
        // key-code lookup below decides the result.
        if (event.getScanCode() == 0x56 && symbolMap.get(-1) != null) {
            return symbolMap.get(-1);
        } else if (symbolMap.get(event.getKeyCode()) != null) {
            return symbolMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * Worked cases: scan code 0x56 returns 291 from the -1 entry, KEYCODE_SPACE returns 32, and a
     * key missing from baseMap, such as KEYCODE_TAB, returns 0.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        // The scan-code test comes before the key-code test, so for scan code 0x56 the -1 entry
        // wins even if the event's key code also has its own entry in baseMap.
        if (event.getScanCode() == 0x56 && baseMap.get(-1) != null) {
            return baseMap.get(-1);
        } else if (baseMap.get(event.getKeyCode()) != null) {
            return baseMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 for every event; no table backs this layer.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        return 0;
    }

    /**
     * Returns 0 for every event.
     */
    @Override
    public int getAltChar(KeyEvent event) {
        return 0;
    }

    /**
     * Same scan-code-first lookup as getBaseChar but against shiftMap. Scan code 0x56 gives 290,
     * KEYCODE_Q gives 362, and keys absent from shiftMap give 0.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        if (event.getScanCode() == 0x56 && shiftMap.get(-1) != null) {
            return shiftMap.get(-1);
        }else if (shiftMap.get(event.getKeyCode()) != null) {
            return shiftMap.get(event.getKeyCode());
        }else {
            return 0;
        }
    }

    /**
     * Worked cases: scan code 0x56 returns 92, KEYCODE_Q returns 113, and KEYCODE_A has no altMap
     * entry and returns 0.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        if (event.getScanCode() == 0x56 && altMap.get(-1) != null) {
            return altMap.get(-1);
        }else if (altMap.get(event.getKeyCode()) != null) {
            return altMap.get(event.getKeyCode());
        }else {
            return 0;
        }
    }

    /**
     * Returns 0 for every event, so long presses yield no character from this class.
     */
    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }
}
