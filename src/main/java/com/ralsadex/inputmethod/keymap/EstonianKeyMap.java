/*
 * Translates an Android KeyEvent into a character value for an Estonian layout by looking it up in
 * one of four static tables, which are filled once in the static initializer. getBaseChar reads
 * baseMap, getAltBaseChar reads shiftMap, getShiftedChar reads altMap and getSecondaryChar reads
 * altShiftMap. getAltChar, getAltGrChar and getLongPressChar return 0 without reading any table.
 * Each table-backed method first checks for scan code 86 and answers from the entry stored under
 * -1, and only then looks up the key code. A key with no entry in the chosen table yields 0, so
 * callers always get a plain int and never null.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Has no instance state: every instance reads the same static tables, so all instances give
 * identical answers for the same event.
 */
public class EstonianKeyMap implements KeyMapper {
    /**
     * Lookups go by key, so the order of the puts does not change any result even though
     * LinkedHashMap keeps insertion order; a second put for a key already present would silently
     * replace the earlier value. KEYCODE_UNKNOWN maps to 0, the same value the miss fallback
     * returns.
     */
    private final static Map<Integer, Integer> baseMap = new LinkedHashMap<>();
    /**
     * Read only by getAltBaseChar. Letter keys hold their shifted values (KEYCODE_Q gives 81 here
     * against 113 in baseMap), while the digit row repeats baseMap exactly, e.g. KEYCODE_1 is 49
     * in both.
     */
    private final static Map<Integer, Integer> shiftMap = new LinkedHashMap<>();
    /**
     * Read only by getShiftedChar. It has no letter or space entries, so KEYCODE_Q or
     * KEYCODE_SPACE finds null here and the method returns 0.
     */
    private final static Map<Integer, Integer> altMap = new LinkedHashMap<>();
    /**
     * Read only by getSecondaryChar; sparse, with 16 entries. KEYCODE_5 and KEYCODE_E both map to
     * 8364, so two different keys give the same value.
     */
    private final static Map<Integer, Integer> altShiftMap = new LinkedHashMap<>();
    static {
        // The static block runs once when the class is initialised, before any lookup method can
        // run, so the tables are complete when first read; nothing after this block modifies them.
        baseMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        baseMap.put(KeyEvent.KEYCODE_GRAVE, 711);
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
        baseMap.put(KeyEvent.KEYCODE_MINUS, 43);
        baseMap.put(KeyEvent.KEYCODE_EQUALS, 180);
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
        baseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 252);
        baseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 245);
        baseMap.put(KeyEvent.KEYCODE_BACKSLASH, 8217);
        baseMap.put(KeyEvent.KEYCODE_A, 97);
        baseMap.put(KeyEvent.KEYCODE_S, 115);
        baseMap.put(KeyEvent.KEYCODE_D, 100);
        baseMap.put(KeyEvent.KEYCODE_F, 102);
        baseMap.put(KeyEvent.KEYCODE_G, 103);
        baseMap.put(KeyEvent.KEYCODE_H, 104);
        baseMap.put(KeyEvent.KEYCODE_J, 106);
        baseMap.put(KeyEvent.KEYCODE_K, 107);
        baseMap.put(KeyEvent.KEYCODE_L, 108);
        baseMap.put(KeyEvent.KEYCODE_SEMICOLON, 246);
        baseMap.put(KeyEvent.KEYCODE_APOSTROPHE, 228);
        // -1 is a slot that none of the KEYCODE_ constants used here occupies, so it cannot clash
        // with a real key entry; the lookup methods reach it only through their scan-code-86
        // branch.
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

        shiftMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        shiftMap.put(KeyEvent.KEYCODE_GRAVE, 711);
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
        shiftMap.put(KeyEvent.KEYCODE_MINUS, 43);
        shiftMap.put(KeyEvent.KEYCODE_EQUALS, 180);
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
        shiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 220);
        shiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 213);
        shiftMap.put(KeyEvent.KEYCODE_BACKSLASH, 8217);
        shiftMap.put(KeyEvent.KEYCODE_A, 65);
        shiftMap.put(KeyEvent.KEYCODE_S, 83);
        shiftMap.put(KeyEvent.KEYCODE_D, 68);
        shiftMap.put(KeyEvent.KEYCODE_F, 70);
        shiftMap.put(KeyEvent.KEYCODE_G, 71);
        shiftMap.put(KeyEvent.KEYCODE_H, 72);
        shiftMap.put(KeyEvent.KEYCODE_J, 74);
        shiftMap.put(KeyEvent.KEYCODE_K, 75);
        shiftMap.put(KeyEvent.KEYCODE_L, 76);
        shiftMap.put(KeyEvent.KEYCODE_SEMICOLON, 214);
        shiftMap.put(KeyEvent.KEYCODE_APOSTROPHE, 196);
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

        // Digit-row values differ from baseMap here: KEYCODE_1 gives 33 where baseMap gives 49.
        altMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        altMap.put(KeyEvent.KEYCODE_GRAVE, 126);
        altMap.put(KeyEvent.KEYCODE_1, 33);
        altMap.put(KeyEvent.KEYCODE_2, 34);
        altMap.put(KeyEvent.KEYCODE_3, 35);
        altMap.put(KeyEvent.KEYCODE_4, 164);
        altMap.put(KeyEvent.KEYCODE_5, 37);
        altMap.put(KeyEvent.KEYCODE_6, 38);
        altMap.put(KeyEvent.KEYCODE_7, 47);
        altMap.put(KeyEvent.KEYCODE_8, 40);
        altMap.put(KeyEvent.KEYCODE_9, 41);
        altMap.put(KeyEvent.KEYCODE_0, 61);
        altMap.put(KeyEvent.KEYCODE_MINUS, 63);
        altMap.put(KeyEvent.KEYCODE_EQUALS, 96);
        altMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 220);
        altMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 213);
        altMap.put(KeyEvent.KEYCODE_BACKSLASH, 42);
        altMap.put(KeyEvent.KEYCODE_SEMICOLON, 214);
        altMap.put(KeyEvent.KEYCODE_APOSTROPHE, 196);
        altMap.put(-1, 62);
        altMap.put(KeyEvent.KEYCODE_COMMA, 59);
        altMap.put(KeyEvent.KEYCODE_PERIOD, 58);
        altMap.put(KeyEvent.KEYCODE_SLASH, 95);

        // KEYCODE_1 and KEYCODE_6 have no entry here, so getSecondaryChar returns 0 for them.
        altShiftMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        altShiftMap.put(KeyEvent.KEYCODE_2, 64);
        altShiftMap.put(KeyEvent.KEYCODE_3, 163);
        altShiftMap.put(KeyEvent.KEYCODE_4, 36);
        altShiftMap.put(KeyEvent.KEYCODE_5, 8364);
        altShiftMap.put(KeyEvent.KEYCODE_7, 123);
        altShiftMap.put(KeyEvent.KEYCODE_8, 91);
        altShiftMap.put(KeyEvent.KEYCODE_9, 93);
        altShiftMap.put(KeyEvent.KEYCODE_0, 125);
        altShiftMap.put(KeyEvent.KEYCODE_MINUS, 92);
        altShiftMap.put(-1, 124);
        altShiftMap.put(KeyEvent.KEYCODE_E, 8364);
        altShiftMap.put(KeyEvent.KEYCODE_S, 353);
        altShiftMap.put(KeyEvent.KEYCODE_Z, 382);
        altShiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 167);
        altShiftMap.put(KeyEvent.KEYCODE_BACKSLASH, 189);

    }

    /**
     * The scan-code test comes first so that the key reporting scan code 86 gets the -1 entry
     * whatever key code it carries; only when that entry is null does control fall through to the
     * key-code lookup. With scan code 86 it returns 60, KEYCODE_A returns 97, and an unlisted key
     * code returns 0.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        // scan code 86 is the extra ISO key next to left shift; it is stored under key -1
        if (event.getScanCode() == 86 && baseMap.get(-1) != null) return baseMap.get(-1);        // LESS-THAN SIGN
        // get is called twice, once for the null test and once for the value. The Integer is
        // auto-unboxed on return, so the null test has to come first: unboxing a missing entry
        // would throw NullPointerException.
        if (baseMap.get(event.getKeyCode()) != null) {
            return baseMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads altShiftMap, not shiftMap. Scan code 86 gives 124, KEYCODE_2 gives 64, and KEYCODE_Q,
     * which is absent, gives 0.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        if (event.getScanCode() == 86 && altShiftMap.get(-1) != null) return altShiftMap.get(-1);         // PIPE
        if (altShiftMap.get(event.getKeyCode()) != null) {
            return altShiftMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads altMap. Scan code 86 gives 62, KEYCODE_1 gives 33, and every letter key gives 0
     * because altMap has none.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        if (event.getScanCode() == 86 && altMap.get(-1) != null) return altMap.get(-1);        // GREATER-THAN SIGN
        if (altMap.get(event.getKeyCode()) != null) {
            return altMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Always 0, whatever the event.
     */
    @Override
    public int getAltChar(KeyEvent event) {
        return 0;
    }

    /**
     * Always 0; no table backs this lookup.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        return 0;
    }

    /**
     * Reads shiftMap. KEYCODE_A gives 65. Scan code 86 gives 60, the same as getBaseChar, so that
     * key's value does not change between the two lookups.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        if (event.getScanCode() == 86 && shiftMap.get(-1) != null) return shiftMap.get(-1);             // LESS-THAN SIGN
        if (shiftMap.get(event.getKeyCode()) != null) {
            return shiftMap.get(event.getKeyCode());
        }
        return 0;
    }


    /**
     * Always 0; no long-press table exists in this class.
     */
    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }
}
