/*
 * Converts key events to int character values through four static tables that are filled once at
 * class initialization and shared by all instances. getBaseChar, getAltBaseChar, getShiftedChar
 * and getAltGrChar each read one table. Before looking up the key code, each checks for scan code
 * 0x56 and returns the table's -1 entry when there is one. A key with no entry yields 0, and
 * getSecondaryChar, getAltChar and getLongPressChar return 0 for every event.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class ItalianKeyMap implements KeyMapper {

    /**
     * Read by getBaseChar; its -1 entry, 60, answers scan code 0x56 before any key-code lookup.
     */
    private static final Map<Integer, Integer> baseMap = new LinkedHashMap<>();

    /**
     * Read by getAltBaseChar. Outside the letter keys it repeats baseMap value for value, -1
     * included. The 26 letter keys each sit 32 below their baseMap value: KEYCODE_Q is 113 in
     * baseMap and 81 here.
     */
    private static final Map<Integer, Integer> shiftMap = new LinkedHashMap<>();

    /**
     * Read by getShiftedChar. It covers the number row and punctuation keys plus -1 (62), but has
     * no letter keys and no space, so those return 0.
     */
    private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<>();

    /**
     * Read by getAltGrChar. It has only six entries and no -1 entry, so an event with scan code
     * 0x56 is resolved by its key code like any other. KEYCODE_5 and KEYCODE_E both give 8364.
     */
    private static final Map<Integer, Integer> altMap = new LinkedHashMap<>();

    static {
        baseMap.put(KeyEvent.KEYCODE_GRAVE, 92);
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
        baseMap.put(KeyEvent.KEYCODE_MINUS, 39);
        baseMap.put(KeyEvent.KEYCODE_EQUALS, 236);
        baseMap.put(KeyEvent.KEYCODE_Q, 113);
        baseMap.put(KeyEvent.KEYCODE_W, 119);
        baseMap.put(KeyEvent.KEYCODE_E, 101);
        baseMap.put(KeyEvent.KEYCODE_R, 114);
        baseMap.put(KeyEvent.KEYCODE_T, 116);
        baseMap.put(KeyEvent.KEYCODE_Y, 121);
        baseMap.put(KeyEvent.KEYCODE_U, 117);
        baseMap.put(KeyEvent.KEYCODE_I, 105);
        baseMap.put(KeyEvent.KEYCODE_O, 111);
        baseMap.put(KeyEvent.KEYCODE_P, 112);
        baseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 232);
        baseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 43);
        baseMap.put(KeyEvent.KEYCODE_BACKSLASH, 249);
        baseMap.put(KeyEvent.KEYCODE_A, 97);
        baseMap.put(KeyEvent.KEYCODE_S, 115);
        baseMap.put(KeyEvent.KEYCODE_D, 100);
        baseMap.put(KeyEvent.KEYCODE_F, 102);
        baseMap.put(KeyEvent.KEYCODE_G, 103);
        baseMap.put(KeyEvent.KEYCODE_H, 104);
        baseMap.put(KeyEvent.KEYCODE_J, 106);
        baseMap.put(KeyEvent.KEYCODE_K, 107);
        baseMap.put(KeyEvent.KEYCODE_L, 108);
        baseMap.put(KeyEvent.KEYCODE_SEMICOLON, 242);
        baseMap.put(KeyEvent.KEYCODE_APOSTROPHE, 224);
        // -1 holds the character of the extra ISO key (scan code 86)
        baseMap.put(-1, 60);
        baseMap.put(KeyEvent.KEYCODE_Z, 122);
        baseMap.put(KeyEvent.KEYCODE_X, 120);
        baseMap.put(KeyEvent.KEYCODE_C, 99);
        baseMap.put(KeyEvent.KEYCODE_V, 118);
        baseMap.put(KeyEvent.KEYCODE_B, 98);
        baseMap.put(KeyEvent.KEYCODE_N, 110);
        baseMap.put(KeyEvent.KEYCODE_M, 109);
        baseMap.put(KeyEvent.KEYCODE_COMMA, 44);
        baseMap.put(KeyEvent.KEYCODE_PERIOD, 46);
        baseMap.put(KeyEvent.KEYCODE_SLASH, 45);
        baseMap.put(KeyEvent.KEYCODE_SPACE, 32);

        // Key 0 is KEYCODE_UNKNOWN; mapping it to 0 returns the same value an absent key would.
        shiftMap.put(0, 0);
        shiftMap.put(KeyEvent.KEYCODE_GRAVE, 92);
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
        shiftMap.put(KeyEvent.KEYCODE_MINUS, 39);
        shiftMap.put(KeyEvent.KEYCODE_EQUALS, 236);
        shiftMap.put(KeyEvent.KEYCODE_Q, 81);
        shiftMap.put(KeyEvent.KEYCODE_W, 87);
        shiftMap.put(KeyEvent.KEYCODE_E, 69);
        shiftMap.put(KeyEvent.KEYCODE_R, 82);
        shiftMap.put(KeyEvent.KEYCODE_T, 84);
        shiftMap.put(KeyEvent.KEYCODE_Y, 89);
        shiftMap.put(KeyEvent.KEYCODE_U, 85);
        shiftMap.put(KeyEvent.KEYCODE_I, 73);
        shiftMap.put(KeyEvent.KEYCODE_O, 79);
        shiftMap.put(KeyEvent.KEYCODE_P, 80);
        shiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 232);
        shiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 43);
        shiftMap.put(KeyEvent.KEYCODE_BACKSLASH, 249);
        shiftMap.put(KeyEvent.KEYCODE_A, 65);
        shiftMap.put(KeyEvent.KEYCODE_S, 83);
        shiftMap.put(KeyEvent.KEYCODE_D, 68);
        shiftMap.put(KeyEvent.KEYCODE_F, 70);
        shiftMap.put(KeyEvent.KEYCODE_G, 71);
        shiftMap.put(KeyEvent.KEYCODE_H, 72);
        shiftMap.put(KeyEvent.KEYCODE_J, 74);
        shiftMap.put(KeyEvent.KEYCODE_K, 75);
        shiftMap.put(KeyEvent.KEYCODE_L, 76);
        shiftMap.put(KeyEvent.KEYCODE_SEMICOLON, 242);
        shiftMap.put(KeyEvent.KEYCODE_APOSTROPHE, 224);
        shiftMap.put(-1, 60);
        shiftMap.put(KeyEvent.KEYCODE_Z, 90);
        shiftMap.put(KeyEvent.KEYCODE_X, 88);
        shiftMap.put(KeyEvent.KEYCODE_C, 67);
        shiftMap.put(KeyEvent.KEYCODE_V, 86);
        shiftMap.put(KeyEvent.KEYCODE_B, 66);
        shiftMap.put(KeyEvent.KEYCODE_N, 78);
        shiftMap.put(KeyEvent.KEYCODE_M, 77);
        shiftMap.put(KeyEvent.KEYCODE_COMMA, 44);
        shiftMap.put(KeyEvent.KEYCODE_PERIOD, 46);
        shiftMap.put(KeyEvent.KEYCODE_SLASH, 45);
        shiftMap.put(KeyEvent.KEYCODE_SPACE, 32);

        symbolMap.put(KeyEvent.KEYCODE_GRAVE, 124);
        symbolMap.put(KeyEvent.KEYCODE_1, 33);
        symbolMap.put(KeyEvent.KEYCODE_2, 34);
        symbolMap.put(KeyEvent.KEYCODE_3, 163);
        symbolMap.put(KeyEvent.KEYCODE_4, 36);
        symbolMap.put(KeyEvent.KEYCODE_5, 37);
        symbolMap.put(KeyEvent.KEYCODE_6, 38);
        symbolMap.put(KeyEvent.KEYCODE_7, 47);
        symbolMap.put(KeyEvent.KEYCODE_8, 40);
        symbolMap.put(KeyEvent.KEYCODE_9, 41);
        symbolMap.put(KeyEvent.KEYCODE_0, 61);
        symbolMap.put(KeyEvent.KEYCODE_MINUS, 63);
        symbolMap.put(KeyEvent.KEYCODE_EQUALS, 94);
        symbolMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 233);
        symbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 42);
        symbolMap.put(KeyEvent.KEYCODE_BACKSLASH, 167);
        symbolMap.put(KeyEvent.KEYCODE_SEMICOLON, 231);
        symbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, 176);
        symbolMap.put(-1, 62);
        symbolMap.put(KeyEvent.KEYCODE_COMMA, 59);
        symbolMap.put(KeyEvent.KEYCODE_PERIOD, 58);
        symbolMap.put(KeyEvent.KEYCODE_SLASH, 95);

        altMap.put(KeyEvent.KEYCODE_5, 8364);
        altMap.put(KeyEvent.KEYCODE_E, 8364);
        altMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 91);
        altMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 93);
        altMap.put(KeyEvent.KEYCODE_SEMICOLON, 64);
        altMap.put(KeyEvent.KEYCODE_APOSTROPHE, 35);
    }

    /**
     * Worked cases: scan code 0x56 returns 62 from the -1 entry, KEYCODE_1 returns 33, and
     * KEYCODE_A, absent from symbolMap, returns 0.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        // The scan-code test must precede the key-code lookup so that the -1 entry takes priority.
        // The null checks keep a missing entry from being unboxed into int, which would throw
        // NullPointerException.
        if (event.getScanCode() == 0x56 && symbolMap.get(-1) != null) {
            return symbolMap.get(-1);
        } else if (symbolMap.get(event.getKeyCode()) != null) {
            return symbolMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * Scan code 0x56 gives 60, KEYCODE_Q gives 113, KEYCODE_SPACE gives 32, and any key missing
     * from baseMap gives 0.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        if (event.getScanCode() == 0x56 && baseMap.get(-1) != null) {
            return baseMap.get(-1);
        } else if (baseMap.get(event.getKeyCode()) != null) {
            return baseMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 for every event.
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
     * Same lookup as getBaseChar but against shiftMap. Scan code 0x56 still gives 60, since both
     * tables store 60 under -1, while KEYCODE_Q gives 81 instead of 113.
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
     * altMap.get(-1) is null, so the first condition is false even for scan code 0x56, and the
     * key-code branch decides. KEYCODE_SEMICOLON gives 64, and KEYCODE_Q, which has no entry,
     * gives 0.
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
     * Returns 0 for every event.
     */
    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }
}
