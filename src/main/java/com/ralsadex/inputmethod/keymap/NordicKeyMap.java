/*
 * Turns an Android KeyEvent into an int from one of four static tables, one per method:
 * getBaseChar reads letterCodes, getAltBaseChar upperCodes, getShiftedChar symbolCodes and
 * getAltGrChar altSymbolCodes. Scan code 86 is checked before the key code: the base, upper and
 * shifted methods return their table's entry under key -1, while getAltGrChar returns 0. A key
 * code missing from the chosen table gives 0, and the other three methods always return 0. All
 * instances share the tables, which are filled once in the static initializer and only read after
 * that.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class NordicKeyMap implements KeyMapper {
    /**
     * Because Java runs static initializers in source order, this map is created before the static
     * block below starts calling put on it. The other three maps are assigned inside that block.
     */
    private static final Map<Integer, Integer> letterCodes = new LinkedHashMap<>();
    private static final Map<Integer, Integer> upperCodes;
    private static final Map<Integer, Integer> symbolCodes;
    private static final Map<Integer, Integer> altSymbolCodes;

    // Key -1 holds the character for the key with scan code 86.
    static {
        letterCodes.put(0, 0);
        letterCodes.put(68, 124);
        letterCodes.put(8, 49);
        letterCodes.put(9, 50);
        letterCodes.put(10, 51);
        letterCodes.put(11, 52);
        letterCodes.put(12, 53);
        letterCodes.put(13, 54);
        letterCodes.put(14, 55);
        letterCodes.put(15, 56);
        letterCodes.put(16, 57);
        letterCodes.put(7, 48);
        letterCodes.put(69, 43);
        letterCodes.put(70, 92);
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
        letterCodes.put(71, 229);
        letterCodes.put(72, 168);
        letterCodes.put(73, 39);
        letterCodes.put(29, 97);
        letterCodes.put(47, 115);
        letterCodes.put(32, 100);
        letterCodes.put(34, 102);
        letterCodes.put(35, 103);
        letterCodes.put(36, 104);
        letterCodes.put(38, 106);
        letterCodes.put(39, 107);
        letterCodes.put(40, 108);
        letterCodes.put(74, 248);
        letterCodes.put(75, 230);
        // getBaseChar reads this entry whenever the scan code is 86, before it looks at the key
        // code.
        letterCodes.put(-1, 60);
        letterCodes.put(54, 122);
        letterCodes.put(52, 120);
        letterCodes.put(31, 99);
        letterCodes.put(50, 118);
        letterCodes.put(30, 98);
        letterCodes.put(42, 110);
        letterCodes.put(41, 109);
        letterCodes.put(55, 44);
        letterCodes.put(56, 46);
        letterCodes.put(76, 45);
        letterCodes.put(62, 32);

        // The digit keys 8 to 16 and 7 have the same values as in letterCodes, and the letter keys
        // differ: key code 71 gives 229 from letterCodes and 197 here.
        upperCodes = new LinkedHashMap<>();
        upperCodes.put(0, 0);
        upperCodes.put(68, 124);
        upperCodes.put(8, 49);
        upperCodes.put(9, 50);
        upperCodes.put(10, 51);
        upperCodes.put(11, 52);
        upperCodes.put(12, 53);
        upperCodes.put(13, 54);
        upperCodes.put(14, 55);
        upperCodes.put(15, 56);
        upperCodes.put(16, 57);
        upperCodes.put(7, 48);
        upperCodes.put(69, 43);
        upperCodes.put(70, 92);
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
        upperCodes.put(71, 197);
        upperCodes.put(72, 168);
        upperCodes.put(73, 39);
        upperCodes.put(29, 65);
        upperCodes.put(47, 83);
        upperCodes.put(32, 68);
        upperCodes.put(34, 70);
        upperCodes.put(35, 71);
        upperCodes.put(36, 72);
        upperCodes.put(38, 74);
        upperCodes.put(39, 75);
        upperCodes.put(40, 76);
        upperCodes.put(74, 216);
        upperCodes.put(75, 198);
        upperCodes.put(-1, 60);
        upperCodes.put(54, 90);
        upperCodes.put(52, 88);
        upperCodes.put(31, 67);
        upperCodes.put(50, 86);
        upperCodes.put(30, 66);
        upperCodes.put(42, 78);
        upperCodes.put(41, 77);
        upperCodes.put(55, 44);
        upperCodes.put(56, 46);
        upperCodes.put(76, 45);
        upperCodes.put(62, 32);

        // Has the -1 entry but no entry for key code 0, so key code 0 returns 0 only by missing
        // the table. Scan code 86 returns 62 here, and key code 8 returns 33.
        symbolCodes = new LinkedHashMap<>();
        symbolCodes.put(-1, 62);
        symbolCodes.put(68, 167);
        symbolCodes.put(8, 33);
        symbolCodes.put(9, 34);
        symbolCodes.put(10, 35);
        symbolCodes.put(11, 164);
        symbolCodes.put(12, 37);
        symbolCodes.put(13, 38);
        symbolCodes.put(14, 47);
        symbolCodes.put(15, 40);
        symbolCodes.put(16, 41);
        symbolCodes.put(7, 61);
        symbolCodes.put(69, 63);
        symbolCodes.put(70, 96);
        symbolCodes.put(72, 94);
        symbolCodes.put(73, 42);
        symbolCodes.put(55, 59);
        symbolCodes.put(56, 58);
        symbolCodes.put(76, 95);

        // There is no -1 entry, because getAltGrChar never looks one up. Two key codes can share a
        // value: 12 and 33 both give 8364.
        altSymbolCodes = new LinkedHashMap<>();
        altSymbolCodes.put(9, 64);
        altSymbolCodes.put(10, 163);
        altSymbolCodes.put(11, 36);
        altSymbolCodes.put(12, 8364);
        altSymbolCodes.put(14, 123);
        altSymbolCodes.put(15, 91);
        altSymbolCodes.put(16, 93);
        altSymbolCodes.put(7, 125);
        altSymbolCodes.put(70, 180);
        altSymbolCodes.put(33, 8364);
        altSymbolCodes.put(41, 181);
        altSymbolCodes.put(72, 126);
    }

    @Override
    public int getShiftedChar(KeyEvent event) {
        // If the -1 entry were missing, get(-1) would be null and the event would go on to the
        // normal key code lookup below instead of returning here.
        if (event.getScanCode() == 86 && symbolCodes.get(-1) != null) {
            return symbolCodes.get(-1);
        }
        // The null check comes before unboxing so that a key code missing from the table gives 0
        // rather than a NullPointerException.
        if (symbolCodes.get(event.getKeyCode()) != null) {
            return symbolCodes.get(event.getKeyCode());
        }
        return 0;
    }

    @Override
    public int getBaseChar(KeyEvent event) {
        if (event.getScanCode() == 86 && letterCodes.get(-1) != null) {
            return letterCodes.get(-1);
        }
        if (letterCodes.get(event.getKeyCode()) != null) {
            return letterCodes.get(event.getKeyCode());
        }
        return 0;
    }

    @Override
    public int getAltGrChar(KeyEvent event) {
        // Unlike the other three lookups, this one returns 0 for scan code 86 and does not check
        // for a -1 entry.
        if (event.getScanCode() == 86) {
            return 0;
        }
        if (altSymbolCodes.get(event.getKeyCode()) != null) {
            return altSymbolCodes.get(event.getKeyCode());
        }
        return 0;
    }

    @Override
    public int getAltBaseChar(KeyEvent event) {
        // With scan code 86 this returns 60, the same as getBaseChar, while getShiftedChar returns
        // 62 for that key.
        if (event.getScanCode() == 86 && upperCodes.get(-1) != null) {
            return upperCodes.get(-1);
        }
        if (upperCodes.get(event.getKeyCode()) != null) {
            return upperCodes.get(event.getKeyCode());
        }
        return 0;
    }

    @Override
    public int getAltChar(KeyEvent event) {
        // This method has no table behind it, so it returns 0 for every event, and the two methods
        // below do the same.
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
