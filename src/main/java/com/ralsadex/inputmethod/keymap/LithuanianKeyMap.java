/*
 * Turns an Android KeyEvent into an int by looking up its key code in one of four static tables,
 * one table per method: getBaseChar reads letterCodes, getAltBaseChar upperCodes, getShiftedChar
 * symbolCodes and getAltGrChar digitCodes. The tables are filled once in the static initializer
 * and are only read after that, so all instances share them. Each of those four methods returns 0
 * for scan code 86 and for any key code missing from its table. The other three methods always
 * return 0.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class LithuanianKeyMap implements KeyMapper {
    /**
     * The static block below calls put on this map before assigning the other three, so this
     * initializer has to run first, which Java ensures by running static initializers in source
     * order. Lookups go by key, so the order of the put calls does not change any result.
     */
    private static final Map<Integer, Integer> letterCodes = new LinkedHashMap<>();
    private static final Map<Integer, Integer> upperCodes;
    private static final Map<Integer, Integer> symbolCodes;
    private static final Map<Integer, Integer> digitCodes;

    static {
        // An entry that maps to 0 gives the same result as a key code that is not in the table.
        letterCodes.put(0, 0);
        letterCodes.put(68, 96);
        letterCodes.put(8, 261);
        letterCodes.put(9, 269);
        letterCodes.put(10, 281);
        letterCodes.put(11, 279);
        letterCodes.put(12, 303);
        letterCodes.put(13, 353);
        letterCodes.put(14, 371);
        letterCodes.put(15, 363);
        letterCodes.put(16, 57);
        letterCodes.put(7, 48);
        letterCodes.put(69, 45);
        letterCodes.put(70, 382);
        letterCodes.put(45, 113);
        letterCodes.put(51, 119);
        letterCodes.put(33, 101);
        letterCodes.put(46, 114);
        letterCodes.put(48, 116);
        letterCodes.put(53, 121);
        letterCodes.put(49, 117);
        letterCodes.put(37, 105);
        letterCodes.put(43, 111);
        letterCodes.put(44, 112);
        letterCodes.put(71, 91);
        letterCodes.put(72, 93);
        letterCodes.put(73, 92);
        letterCodes.put(29, 97);
        letterCodes.put(47, 115);
        letterCodes.put(32, 100);
        letterCodes.put(34, 102);
        letterCodes.put(35, 103);
        letterCodes.put(36, 104);
        letterCodes.put(38, 106);
        letterCodes.put(39, 107);
        letterCodes.put(40, 108);
        letterCodes.put(74, 59);
        letterCodes.put(75, 8216);
        letterCodes.put(54, 122);
        letterCodes.put(52, 120);
        letterCodes.put(31, 99);
        letterCodes.put(50, 118);
        letterCodes.put(30, 98);
        letterCodes.put(42, 110);
        letterCodes.put(41, 109);
        letterCodes.put(55, 44);
        letterCodes.put(56, 46);
        letterCodes.put(76, 47);
        letterCodes.put(62, 32);

        // Uses the same key codes as letterCodes, and many of them map to different values here:
        // key code 8 gives 261 from letterCodes but 260 from this table.
        upperCodes = new LinkedHashMap<>();
        upperCodes.put(0, 0);
        upperCodes.put(68, 96);
        upperCodes.put(8, 260);
        upperCodes.put(9, 268);
        upperCodes.put(10, 280);
        upperCodes.put(11, 278);
        upperCodes.put(12, 302);
        upperCodes.put(13, 352);
        upperCodes.put(14, 370);
        upperCodes.put(15, 362);
        upperCodes.put(16, 57);
        upperCodes.put(7, 48);
        upperCodes.put(69, 45);
        upperCodes.put(70, 381);
        upperCodes.put(45, 81);
        upperCodes.put(51, 87);
        upperCodes.put(33, 69);
        upperCodes.put(46, 82);
        upperCodes.put(48, 84);
        upperCodes.put(53, 89);
        upperCodes.put(49, 85);
        upperCodes.put(37, 73);
        upperCodes.put(43, 79);
        upperCodes.put(44, 80);
        upperCodes.put(71, 91);
        upperCodes.put(72, 93);
        upperCodes.put(73, 92);
        upperCodes.put(29, 65);
        upperCodes.put(47, 83);
        upperCodes.put(32, 68);
        upperCodes.put(34, 70);
        upperCodes.put(35, 71);
        upperCodes.put(36, 72);
        upperCodes.put(38, 74);
        upperCodes.put(39, 75);
        upperCodes.put(40, 76);
        upperCodes.put(74, 59);
        upperCodes.put(75, 8216);
        upperCodes.put(54, 90);
        upperCodes.put(52, 88);
        upperCodes.put(31, 67);
        upperCodes.put(50, 86);
        upperCodes.put(30, 66);
        upperCodes.put(42, 78);
        upperCodes.put(41, 77);
        upperCodes.put(55, 44);
        upperCodes.put(56, 46);
        upperCodes.put(76, 47);
        upperCodes.put(62, 32);

        // Has only twelve entries besides key code 0, so getShiftedChar returns 0 for every other
        // key code.
        symbolCodes = new LinkedHashMap<>();
        symbolCodes.put(0, 0);
        symbolCodes.put(68, 126);
        symbolCodes.put(16, 40);
        symbolCodes.put(7, 41);
        symbolCodes.put(69, 95);
        symbolCodes.put(71, 123);
        symbolCodes.put(72, 125);
        symbolCodes.put(73, 124);
        symbolCodes.put(74, 58);
        symbolCodes.put(75, 34);
        symbolCodes.put(55, 60);
        symbolCodes.put(56, 62);
        symbolCodes.put(76, 63);

        // Has no entry for key code 0. Key codes 8 to 15 map to 49 to 56 here, so key code 12
        // gives 53 from getAltGrChar but 303 from getBaseChar.
        digitCodes = new LinkedHashMap<>();
        digitCodes.put(8, 49);
        digitCodes.put(9, 50);
        digitCodes.put(10, 51);
        digitCodes.put(11, 52);
        digitCodes.put(12, 53);
        digitCodes.put(13, 54);
        digitCodes.put(14, 55);
        digitCodes.put(15, 56);
        digitCodes.put(16, 57);
        digitCodes.put(7, 48);
        digitCodes.put(70, 61);
        digitCodes.put(33, 8364);
    }

    @Override
    public int getShiftedChar(KeyEvent event) {
        // The scan code is checked before the key code, so an event with scan code 86 returns 0
        // whatever key code it reports.
        if (event.getScanCode() == 86) {
            return 0;
        }
        // The null check comes first because unboxing a missing entry into the int return would
        // throw NullPointerException. Key code 8 has no entry here, so the method falls through
        // and returns 0.
        if (symbolCodes.get(event.getKeyCode()) != null) {
            return symbolCodes.get(event.getKeyCode());
        }
        return 0;
    }

    @Override
    public int getBaseChar(KeyEvent event) {
        if (event.getScanCode() == 86) {
            return 0;
        }
        if (letterCodes.get(event.getKeyCode()) != null) {
            return letterCodes.get(event.getKeyCode());
        }
        return 0;
    }

    @Override
    public int getAltGrChar(KeyEvent event) {
        if (event.getScanCode() == 86) {
            return 0;
        }
        // Reads digitCodes, so key code 33 returns 8364 and key code 70 returns 61.
        if (digitCodes.get(event.getKeyCode()) != null) {
            return digitCodes.get(event.getKeyCode());
        }
        return 0;
    }

    @Override
    public int getAltBaseChar(KeyEvent event) {
        if (event.getScanCode() == 86) {
            return 0;
        }
        // Reads upperCodes, so key code 70 returns 381 here, where getBaseChar returns 382.
        if (upperCodes.get(event.getKeyCode()) != null) {
            return upperCodes.get(event.getKeyCode());
        }
        return 0;
    }

    @Override
    public int getAltChar(KeyEvent event) {
        // No table backs this method, so it returns 0 for every event, and the two methods below
        // do the same.
        return 0;
    }

    @Override
    public int getSecondaryChar(KeyEvent event) {
        return 0;
    }

    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }
}
