/*
 * Maps a KeyEvent to a code point for each input layer by looking its key code up in one of six
 * static integer tables, with 0 when the table has no entry. Each getter reads exactly one table,
 * except getAltGrChar, which reads none. All tables are filled once by the static initializer when
 * the class loads and are shared by every instance. Nothing in the class changes them afterward,
 * so lookups need no call order and keep no per-event state.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * No method in this class checks the scan code. Every result depends only on getKeyCode(), with 0
 * for a key that has no entry.
 */
public class MacedonianKeyMap implements KeyMapper {
    private static final Map<Integer, Integer> letterCodes = new LinkedHashMap<>();
    /**
     * These five fields are blank finals, so the static block below must assign each of them
     * exactly once, or compilation fails.
     */
    private static final Map<Integer, Integer> altLetterCodes;
    private static final Map<Integer, Integer> altShiftCodes;
    private static final Map<Integer, Integer> symbolCodes;
    private static final Map<Integer, Integer> altNumberCodes;
    private static final Map<Integer, Integer> upperCodes;

    static {
        // Key code 0 mapped to 0 gives the same result as a miss. This entry, and the matching
        // ones in symbolCodes and upperCodes, changes no lookup.
        letterCodes.put(0, 0);
        letterCodes.put(68, 1584);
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
        letterCodes.put(69, 45);
        letterCodes.put(70, 61);
        // In several rows of this table, such as 45 and 51, the value is not a plain ASCII letter.
        // getBaseChar returns whatever code point is stored here, unchanged.
        letterCodes.put(45, 1113);
        letterCodes.put(51, 1114);
        letterCodes.put(33, 101);
        letterCodes.put(46, 112);
        letterCodes.put(48, 116);
        letterCodes.put(53, 115);
        letterCodes.put(49, 121);
        letterCodes.put(37, 1080);
        letterCodes.put(43, 111);
        letterCodes.put(44, 1087);
        letterCodes.put(71, 1096);
        letterCodes.put(72, 1107);
        letterCodes.put(73, 1078);
        letterCodes.put(29, 97);
        letterCodes.put(47, 99);
        letterCodes.put(32, 1076);
        letterCodes.put(34, 1092);
        letterCodes.put(35, 1075);
        letterCodes.put(36, 120);
        letterCodes.put(38, 106);
        letterCodes.put(39, 107);
        letterCodes.put(40, 1083);
        letterCodes.put(74, 1095);
        letterCodes.put(75, 1116);
        letterCodes.put(54, 1079);
        letterCodes.put(52, 1119);
        letterCodes.put(31, 1094);
        letterCodes.put(50, 1074);
        letterCodes.put(30, 1073);
        letterCodes.put(42, 1085);
        letterCodes.put(41, 1084);
        letterCodes.put(55, 44);
        letterCodes.put(56, 46);
        letterCodes.put(76, 47);
        // Key codes 62, 55 and 56 have the same value here, in symbolCodes and in upperCodes, so
        // those keys give the same result from getBaseChar, getShiftedChar and getAltBaseChar.
        letterCodes.put(62, 32);

        // altLetterCodes and altShiftCodes hold the same single entry. So getAltChar and
        // getLongPressChar agree for key code 30 and return 0 for every other key.
        altLetterCodes = new LinkedHashMap<>();
        altLetterCodes.put(30, 1575);

        altShiftCodes = new LinkedHashMap<>();
        altShiftCodes.put(30, 1575);

        // Several keys share a value here: key codes 48, 35 and 30 all give 1604. A character
        // therefore cannot be traced back to a single key.
        symbolCodes = new LinkedHashMap<>();
        symbolCodes.put(0, 0);
        symbolCodes.put(68, 1617);
        symbolCodes.put(8, 33);
        symbolCodes.put(9, 64);
        symbolCodes.put(10, 35);
        symbolCodes.put(11, 36);
        symbolCodes.put(12, 37);
        symbolCodes.put(13, 94);
        symbolCodes.put(14, 38);
        symbolCodes.put(15, 42);
        symbolCodes.put(16, 40);
        symbolCodes.put(7, 41);
        symbolCodes.put(69, 95);
        symbolCodes.put(70, 43);
        symbolCodes.put(45, 1614);
        symbolCodes.put(51, 1611);
        symbolCodes.put(33, 1615);
        symbolCodes.put(46, 1612);
        symbolCodes.put(48, 1604);
        symbolCodes.put(53, 1573);
        symbolCodes.put(49, 8216);
        symbolCodes.put(37, 247);
        symbolCodes.put(43, 215);
        symbolCodes.put(44, 1563);
        symbolCodes.put(71, 62);
        symbolCodes.put(72, 60);
        symbolCodes.put(73, 124);
        symbolCodes.put(29, 1616);
        symbolCodes.put(47, 1613);
        symbolCodes.put(32, 91);
        symbolCodes.put(34, 93);
        symbolCodes.put(35, 1604);
        symbolCodes.put(36, 1571);
        symbolCodes.put(38, 1600);
        symbolCodes.put(39, 1548);
        symbolCodes.put(40, 47);
        symbolCodes.put(74, 58);
        symbolCodes.put(75, 34);
        symbolCodes.put(54, 126);
        symbolCodes.put(52, 1618);
        symbolCodes.put(31, 123);
        symbolCodes.put(50, 125);
        symbolCodes.put(30, 1604);
        symbolCodes.put(42, 1570);
        symbolCodes.put(41, 8217);
        symbolCodes.put(55, 44);
        symbolCodes.put(56, 46);
        // Key code 76 gives 1567 on this layer, while letterCodes and upperCodes both give 47.
        symbolCodes.put(76, 1567);
        symbolCodes.put(62, 32);

        // Key code 30 gives 1570 here, 1604 from symbolCodes and 1575 from the alt tables. Each
        // mode reads only its own table.
        altNumberCodes = new LinkedHashMap<>();
        // The three keys here are the ones that share 1604 in symbolCodes. Their values 1573, 1571
        // and 1570 also appear in symbolCodes under key codes 53, 36 and 42. So getSecondaryChar
        // on key 48 yields what getShiftedChar gives for key 53.
        altNumberCodes.put(48, 1573);
        altNumberCodes.put(35, 1571);
        altNumberCodes.put(30, 1570);

        // The digit row and punctuation match letterCodes, but the letter keys have their own
        // values. For example, key code 33 gives 69 here and 101 from letterCodes.
        upperCodes = new LinkedHashMap<>();
        upperCodes.put(0, 0);
        upperCodes.put(68, 1584);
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
        upperCodes.put(69, 45);
        upperCodes.put(70, 61);
        // Key code 45 gives 1033 here and 1113 from letterCodes. Key 50 gives 66 here and 1074
        // from letterCodes. Each row has its own value, so editing one table never changes the
        // other.
        upperCodes.put(45, 1033);
        upperCodes.put(51, 1034);
        upperCodes.put(33, 69);
        upperCodes.put(46, 80);
        upperCodes.put(48, 84);
        upperCodes.put(53, 83);
        upperCodes.put(49, 89);
        upperCodes.put(37, 1048);
        upperCodes.put(43, 79);
        upperCodes.put(44, 1055);
        upperCodes.put(71, 1064);
        upperCodes.put(72, 1027);
        upperCodes.put(73, 1046);
        upperCodes.put(29, 1040);
        upperCodes.put(47, 1057);
        upperCodes.put(32, 1044);
        upperCodes.put(34, 1060);
        upperCodes.put(35, 1043);
        upperCodes.put(36, 1061);
        upperCodes.put(38, 1032);
        upperCodes.put(39, 1050);
        upperCodes.put(40, 1051);
        upperCodes.put(74, 1063);
        upperCodes.put(75, 1036);
        upperCodes.put(54, 1047);
        upperCodes.put(52, 1039);
        upperCodes.put(31, 1062);
        upperCodes.put(50, 66);
        upperCodes.put(30, 1041);
        upperCodes.put(42, 1053);
        upperCodes.put(41, 77);
        upperCodes.put(55, 44);
        upperCodes.put(56, 46);
        upperCodes.put(76, 47);
        upperCodes.put(62, 32);
    }

    /**
     * Looks the key code up in symbolCodes. For example, key code 9 gives 64, and a key code with
     * no row gives 0.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        // The null check keeps a missing entry from being unboxed into a NullPointerException.
        if (symbolCodes.get(event.getKeyCode()) != null) {
            return symbolCodes.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads letterCodes. Key code 33 gives 101, and key code 68 gives 1584.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        if (letterCodes.get(event.getKeyCode()) != null) {
            return letterCodes.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Always 0, because this layout defines no AltGr table.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        return 0;
    }

    @Override
    public int getAltBaseChar(KeyEvent event) {
        // Both this check and the return below look the key up again. Because the tables never
        // change after loading, the two lookups agree.
        if (upperCodes.get(event.getKeyCode()) != null) {
            return upperCodes.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Backed by the one-entry altLetterCodes table. Key code 30 gives 1575, and any other key,
     * such as 29, gives 0.
     */
    @Override
    public int getAltChar(KeyEvent event) {
        if (altLetterCodes.get(event.getKeyCode()) != null) {
            return altLetterCodes.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads altNumberCodes, so only key codes 48, 35 and 30 give a nonzero result: 1573, 1571 and
     * 1570.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        if (altNumberCodes.get(event.getKeyCode()) != null) {
            return altNumberCodes.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads altShiftCodes, which holds the same single entry as altLetterCodes, so this returns
     * what getAltChar returns for every key.
     */
    @Override
    public int getLongPressChar(KeyEvent event) {
        if (altShiftCodes.get(event.getKeyCode()) != null) {
            return altShiftCodes.get(event.getKeyCode());
        }
        return 0;
    }
}
