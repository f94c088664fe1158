/*
 * Translates an Android KeyEvent into a character value for a Turkish layout by looking it up in
 * one of four static tables, which are filled once in the static initializer. getBaseChar reads
 * baseMap, getAltBaseChar reads shiftMap, getShiftedChar reads altMap and getSecondaryChar reads
 * altShiftMap. getAltChar, getAltGrChar and getLongPressChar return 0 without reading a table.
 * Each table-backed method first checks for scan code 86, which is answered from the entry stored
 * under -1, and then falls back to the key code. No table has a KEYCODE_UNKNOWN entry, so that
 * key, like any other unlisted key, yields 0 from the miss fallback.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds no instance state; every instance reads the same static tables.
 */
public class TurkishKeyMap implements KeyMapper {
    /**
     * Letters sit under their key codes, but the value 105 is stored under KEYCODE_APOSTROPHE,
     * while KEYCODE_I gives 305. So a key code does not always return the character its name
     * suggests.
     */
    private final static Map<Integer, Integer> baseMap = new LinkedHashMap<>();
    /**
     * Read only by getAltBaseChar. The digit row repeats baseMap (KEYCODE_1 is 49 in both), and
     * KEYCODE_I gives 73.
     */
    private final static Map<Integer, Integer> shiftMap = new LinkedHashMap<>();
    /**
     * Read only by getShiftedChar. It has 16 entries and no letter keys, so every letter returns 0
     * through that method.
     */
    private final static Map<Integer, Integer> altMap = new LinkedHashMap<>();
    /**
     * Read only by getSecondaryChar. It has no KEYCODE_6 entry, so that key returns 0, and
     * KEYCODE_EQUALS and the -1 slot both hold 124.
     */
    private final static Map<Integer, Integer> altShiftMap = new LinkedHashMap<>();
    static {

        // Runs once at class initialisation, before any lookup; nothing afterwards changes the
        // tables. A repeated put for an existing key would overwrite the earlier value.
        baseMap.put(KeyEvent.KEYCODE_GRAVE, 34);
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
        baseMap.put(KeyEvent.KEYCODE_MINUS, 42);
        baseMap.put(KeyEvent.KEYCODE_EQUALS, 45);
        baseMap.put(KeyEvent.KEYCODE_Q, 113);
        baseMap.put(KeyEvent.KEYCODE_W, 119);
        baseMap.put(KeyEvent.KEYCODE_E, 101);
        baseMap.put(KeyEvent.KEYCODE_R, 114);
        baseMap.put(KeyEvent.KEYCODE_T, 116);
        baseMap.put(KeyEvent.KEYCODE_Y, 121);
        baseMap.put(KeyEvent.KEYCODE_U, 117);
        baseMap.put(KeyEvent.KEYCODE_I, 305);               // dotless i
        baseMap.put(KeyEvent.KEYCODE_O, 111);
        baseMap.put(KeyEvent.KEYCODE_P, 112);
        baseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 287);    // g with breve
        baseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 252);   // u with diaeresis
        baseMap.put(KeyEvent.KEYCODE_BACKSLASH, 44);
        baseMap.put(KeyEvent.KEYCODE_A, 97);
        baseMap.put(KeyEvent.KEYCODE_S, 115);
        baseMap.put(KeyEvent.KEYCODE_D, 100);
        baseMap.put(KeyEvent.KEYCODE_F, 102);
        baseMap.put(KeyEvent.KEYCODE_G, 103);
        baseMap.put(KeyEvent.KEYCODE_H, 104);
        baseMap.put(KeyEvent.KEYCODE_J, 106);
        baseMap.put(KeyEvent.KEYCODE_K, 107);
        baseMap.put(KeyEvent.KEYCODE_L, 108);
        baseMap.put(KeyEvent.KEYCODE_SEMICOLON, 351);       // s with cedilla
        baseMap.put(KeyEvent.KEYCODE_APOSTROPHE, 105);      // small i
        // -1 holds no KEYCODE_ constant used here; it is reached only through the scan-code-86
        // branch of the lookup methods.
        baseMap.put(-1, 60);
        baseMap.put(KeyEvent.KEYCODE_Z, 122);
        baseMap.put(KeyEvent.KEYCODE_X, 120);
        baseMap.put(KeyEvent.KEYCODE_C, 99);
        baseMap.put(KeyEvent.KEYCODE_V, 118);
        baseMap.put(KeyEvent.KEYCODE_B, 98);
        baseMap.put(KeyEvent.KEYCODE_N, 110);
        baseMap.put(KeyEvent.KEYCODE_M, 109);
        baseMap.put(KeyEvent.KEYCODE_COMMA, 246);           // o with diaeresis
        baseMap.put(KeyEvent.KEYCODE_PERIOD, 231);          // c with cedilla
        baseMap.put(KeyEvent.KEYCODE_SLASH, 46);
        baseMap.put(KeyEvent.KEYCODE_SPACE, 32);

        shiftMap.put(KeyEvent.KEYCODE_GRAVE, 34);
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
        shiftMap.put(KeyEvent.KEYCODE_MINUS, 42);
        shiftMap.put(KeyEvent.KEYCODE_EQUALS, 45);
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
        shiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 286);   // capital G with breve
        shiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 220);  // capital U with diaeresis
        shiftMap.put(KeyEvent.KEYCODE_BACKSLASH, 44);
        shiftMap.put(KeyEvent.KEYCODE_A, 65);
        shiftMap.put(KeyEvent.KEYCODE_S, 83);
        shiftMap.put(KeyEvent.KEYCODE_D, 68);
        shiftMap.put(KeyEvent.KEYCODE_F, 70);
        shiftMap.put(KeyEvent.KEYCODE_G, 71);
        shiftMap.put(KeyEvent.KEYCODE_H, 72);
        shiftMap.put(KeyEvent.KEYCODE_J, 74);
        shiftMap.put(KeyEvent.KEYCODE_K, 75);
        shiftMap.put(KeyEvent.KEYCODE_L, 76);
        shiftMap.put(KeyEvent.KEYCODE_SEMICOLON, 350);      // capital S with cedilla
        shiftMap.put(KeyEvent.KEYCODE_APOSTROPHE, 304);     // capital I with dot above
        shiftMap.put(-1, 60);
        shiftMap.put(KeyEvent.KEYCODE_Z, 90);
        shiftMap.put(KeyEvent.KEYCODE_X, 88);
        shiftMap.put(KeyEvent.KEYCODE_C, 67);
        shiftMap.put(KeyEvent.KEYCODE_V, 86);
        shiftMap.put(KeyEvent.KEYCODE_B, 66);
        shiftMap.put(KeyEvent.KEYCODE_N, 78);
        shiftMap.put(KeyEvent.KEYCODE_M, 77);
        shiftMap.put(KeyEvent.KEYCODE_COMMA, 214);          // capital O with diaeresis
        shiftMap.put(KeyEvent.KEYCODE_PERIOD, 199);         // capital C with cedilla
        shiftMap.put(KeyEvent.KEYCODE_SLASH, 46);
        shiftMap.put(KeyEvent.KEYCODE_SPACE, 32);

        // KEYCODE_GRAVE gives 233 here, whereas baseMap and shiftMap both give 34.
        altMap.put(KeyEvent.KEYCODE_GRAVE, 233);
        altMap.put(KeyEvent.KEYCODE_1, 33);
        altMap.put(KeyEvent.KEYCODE_2, 39);
        altMap.put(KeyEvent.KEYCODE_3, 94);
        altMap.put(KeyEvent.KEYCODE_4, 43);
        altMap.put(KeyEvent.KEYCODE_5, 37);
        altMap.put(KeyEvent.KEYCODE_6, 38);
        altMap.put(KeyEvent.KEYCODE_7, 47);
        altMap.put(KeyEvent.KEYCODE_8, 40);
        altMap.put(KeyEvent.KEYCODE_9, 41);
        altMap.put(KeyEvent.KEYCODE_0, 61);
        altMap.put(KeyEvent.KEYCODE_MINUS, 63);
        altMap.put(KeyEvent.KEYCODE_EQUALS, 95);
        altMap.put(KeyEvent.KEYCODE_BACKSLASH, 59);
        altMap.put(-1, 62);
        altMap.put(KeyEvent.KEYCODE_SLASH, 58);

        altShiftMap.put(KeyEvent.KEYCODE_GRAVE, 60);
        altShiftMap.put(KeyEvent.KEYCODE_1, 62);
        altShiftMap.put(KeyEvent.KEYCODE_2, 163);
        altShiftMap.put(KeyEvent.KEYCODE_3, 35);
        altShiftMap.put(KeyEvent.KEYCODE_4, 36);
        altShiftMap.put(KeyEvent.KEYCODE_5, 189);
        altShiftMap.put(KeyEvent.KEYCODE_7, 123);
        altShiftMap.put(KeyEvent.KEYCODE_8, 91);
        altShiftMap.put(KeyEvent.KEYCODE_9, 93);
        altShiftMap.put(KeyEvent.KEYCODE_0, 125);
        altShiftMap.put(KeyEvent.KEYCODE_MINUS, 92);
        altShiftMap.put(KeyEvent.KEYCODE_EQUALS, 124);
        altShiftMap.put(KeyEvent.KEYCODE_Q, 64);
        altShiftMap.put(KeyEvent.KEYCODE_E, 8364);
        altShiftMap.put(KeyEvent.KEYCODE_I, 105);
        altShiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 168);
        altShiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 126);
        altShiftMap.put(KeyEvent.KEYCODE_BACKSLASH, 96);
        altShiftMap.put(KeyEvent.KEYCODE_A, 230);
        altShiftMap.put(KeyEvent.KEYCODE_S, 223);
        altShiftMap.put(KeyEvent.KEYCODE_SEMICOLON, 180);
        altShiftMap.put(-1, 124);

    }

    /**
     * Scan code 86 is tested first so that key gets the -1 entry (60) whatever key code it
     * reports; the else changes nothing, since the first branch returns. KEYCODE_I gives 305, and
     * an unlisted key gives 0.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        // scan code 86 is the extra ISO key next to left shift; it is stored under key -1
        if (event.getScanCode() == 86 && baseMap.get(-1) != null) return baseMap.get(-1);
        else if (baseMap.get(event.getKeyCode()) != null) {
            // Second get after the null test; the null test must come first because unboxing a
            // missing Integer would throw NullPointerException.
            return baseMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads altShiftMap. Scan code 86 gives 124, KEYCODE_Q gives 64, and KEYCODE_6 gives 0 because
     * it has no entry.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        if (event.getScanCode() == 86 && altShiftMap.get(-1) != null) return altShiftMap.get(-1);
        else if (altShiftMap.get(event.getKeyCode()) != null) {
            return altShiftMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads altMap. Scan code 86 gives 62, KEYCODE_SLASH gives 58, and letter keys give 0.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        if (event.getScanCode() == 86 && altMap.get(-1) != null) return altMap.get(-1);
        else if (altMap.get(event.getKeyCode()) != null) {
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
     * Reads shiftMap. Scan code 86 gives 60, the same as getBaseChar, and KEYCODE_APOSTROPHE gives
     * 304.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        if (event.getScanCode() == 86 && shiftMap.get(-1) != null) return shiftMap.get(-1);
        else if (shiftMap.get(event.getKeyCode()) != null) {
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
