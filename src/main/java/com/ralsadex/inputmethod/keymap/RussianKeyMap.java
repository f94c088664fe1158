/*
 * Maps a key event's key code to a code point for a Russian layout using four static tables built
 * once at class load. getBaseChar reads lowerMap, getAltBaseChar reads upperMap with the capital
 * letters, getShiftedChar reads symbolMap for the shifted digit row and a few punctuation keys,
 * and getSecondaryChar reads bracketMap for ASCII square brackets. Each returns 0 when the key has
 * no entry, and getAltChar, getAltGrChar and getLongPressChar return 0 for every event.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only getKeyCode() is read; the event's scan code and meta state never change the result.
 */
public class RussianKeyMap implements KeyMapper {

    /**
     * Holds the same key set as upperMap, so a key found in one is found in the other.
     */
    private static final Map<Integer, Integer> lowerMap = new LinkedHashMap<Integer, Integer>();

    static {
        // Gives the same 0 a missing key would, so this entry changes no result.
        lowerMap.put(0, 0); // unknown

        // Digits, '-', '=', '\\', '.' and space hold the same values here and in upperMap; only
        // the Cyrillic letters change case.
        lowerMap.put(68, 1105); // 'ё'
        lowerMap.put(8, 49); // '1'
        lowerMap.put(9, 50); // '2'
        lowerMap.put(10, 51); // '3'
        lowerMap.put(11, 52); // '4'
        lowerMap.put(12, 53); // '5'
        lowerMap.put(13, 54); // '6'
        lowerMap.put(14, 55); // '7'
        lowerMap.put(15, 56); // '8'
        lowerMap.put(16, 57); // '9'
        lowerMap.put(7, 48); // '0'
        lowerMap.put(69, 45); // '-'
        lowerMap.put(70, 61); // '='
        lowerMap.put(45, 1081); // 'й'
        lowerMap.put(51, 1094); // 'ц'
        lowerMap.put(33, 1091); // 'у'
        lowerMap.put(46, 1082); // 'к'
        lowerMap.put(48, 1077); // 'е'
        lowerMap.put(53, 1085); // 'н'
        lowerMap.put(49, 1075); // 'г'
        lowerMap.put(37, 1096); // 'ш'
        lowerMap.put(43, 1097); // 'щ'
        lowerMap.put(44, 1079); // 'з'
        lowerMap.put(71, 1093); // 'х'
        lowerMap.put(72, 1098); // 'ъ'
        lowerMap.put(73, 92); // '\\'
        lowerMap.put(29, 1092); // 'ф'
        lowerMap.put(47, 1099); // 'ы'
        lowerMap.put(32, 1074); // 'в'
        lowerMap.put(34, 1072); // 'а'
        lowerMap.put(35, 1087); // 'п'
        lowerMap.put(36, 1088); // 'р'
        lowerMap.put(38, 1086); // 'о'
        lowerMap.put(39, 1083); // 'л'
        lowerMap.put(40, 1076); // 'д'
        lowerMap.put(74, 1078); // 'ж'
        lowerMap.put(75, 1101); // 'э'
        lowerMap.put(54, 1103); // 'я'
        lowerMap.put(52, 1095); // 'ч'
        lowerMap.put(31, 1089); // 'с'
        lowerMap.put(50, 1084); // 'м'
        lowerMap.put(30, 1080); // 'и'
        lowerMap.put(42, 1090); // 'т'
        lowerMap.put(41, 1100); // 'ь'
        lowerMap.put(55, 1073); // 'б'
        lowerMap.put(56, 1102); // 'ю'
        lowerMap.put(76, 46); // '.'
        lowerMap.put(62, 32); // ' '
    }

    private static final Map<Integer, Integer> upperMap = new LinkedHashMap<Integer, Integer>();

    static {
        upperMap.put(0, 0); // unknown

        // Capitals sit 32 below their lowercase pairs, e.g. key 45 gives 1081 'й' in lowerMap and
        // 1049 'Й' here; key 68 differs, 1105 'ё' against 1025 'Ё', a gap of 80.
        upperMap.put(68, 1025); // 'Ё'
        upperMap.put(8, 49); // '1'
        upperMap.put(9, 50); // '2'
        upperMap.put(10, 51); // '3'
        upperMap.put(11, 52); // '4'
        upperMap.put(12, 53); // '5'
        upperMap.put(13, 54); // '6'
        upperMap.put(14, 55); // '7'
        upperMap.put(15, 56); // '8'
        upperMap.put(16, 57); // '9'
        upperMap.put(7, 48); // '0'
        upperMap.put(69, 45); // '-'
        upperMap.put(70, 61); // '='
        upperMap.put(45, 1049); // 'Й'
        upperMap.put(51, 1062); // 'Ц'
        upperMap.put(33, 1059); // 'У'
        upperMap.put(46, 1050); // 'К'
        upperMap.put(48, 1045); // 'Е'
        upperMap.put(53, 1053); // 'Н'
        upperMap.put(49, 1043); // 'Г'
        upperMap.put(37, 1064); // 'Ш'
        upperMap.put(43, 1065); // 'Щ'
        upperMap.put(44, 1047); // 'З'
        upperMap.put(71, 1061); // 'Х'
        upperMap.put(72, 1066); // 'Ъ'
        upperMap.put(73, 92); // '\\'
        upperMap.put(29, 1060); // 'Ф'
        upperMap.put(47, 1067); // 'Ы'
        upperMap.put(32, 1042); // 'В'
        upperMap.put(34, 1040); // 'А'
        upperMap.put(35, 1055); // 'П'
        upperMap.put(36, 1056); // 'Р'
        upperMap.put(38, 1054); // 'О'
        upperMap.put(39, 1051); // 'Л'
        upperMap.put(40, 1044); // 'Д'
        upperMap.put(74, 1046); // 'Ж'
        upperMap.put(75, 1069); // 'Э'
        upperMap.put(54, 1071); // 'Я'
        upperMap.put(52, 1063); // 'Ч'
        upperMap.put(31, 1057); // 'С'
        upperMap.put(50, 1052); // 'М'
        upperMap.put(30, 1048); // 'И'
        upperMap.put(42, 1058); // 'Т'
        upperMap.put(41, 1068); // 'Ь'
        upperMap.put(55, 1041); // 'Б'
        upperMap.put(56, 1070); // 'Ю'
        upperMap.put(76, 46); // '.'
        upperMap.put(62, 32); // ' '
    }

    /**
     * Covers only keys 8 to 16, 7, 69, 70, 73 and 76; letter keys and key 68 are absent, so
     * getShiftedChar returns 0 for them instead of falling back to upperMap.
     */
    private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<Integer, Integer>();

    static {
        symbolMap.put(8, 33); // '!'
        symbolMap.put(9, 34); // '"'
        symbolMap.put(10, 8470); // '№'
        symbolMap.put(11, 59); // ';'
        symbolMap.put(12, 37); // '%'
        symbolMap.put(13, 58); // ':'
        symbolMap.put(14, 63); // '?'
        symbolMap.put(15, 42); // '*'
        symbolMap.put(16, 40); // '('
        symbolMap.put(7, 41); // ')'
        symbolMap.put(69, 95); // '_'
        symbolMap.put(70, 43); // '+'
        // Key 73 gives '\\' unshifted and '/' shifted; key 76 gives '.' unshifted and ',' shifted.
        symbolMap.put(73, 47); // '/'
        symbolMap.put(76, 44); // ','
    }

    /**
     * Only keys 71 and 72 have entries, so getSecondaryChar returns 0 for every other key.
     */
    private static final Map<Integer, Integer> bracketMap = new LinkedHashMap<Integer, Integer>();
    static {
        bracketMap.put(71, 91); // '['
        bracketMap.put(72, 93); // ']'
    }

    @Override
    public int getShiftedChar(KeyEvent ke) {
        // The map is read twice, once to test for null and once to unbox; skipping the test would
        // unbox a null Integer for an unmapped key and throw NullPointerException.
        if (symbolMap.get(ke.getKeyCode()) != null) {
            return symbolMap.get(ke.getKeyCode());
        }
        return 0;
    }

    @Override
    public int getBaseChar(KeyEvent ke) {
        if (lowerMap.get(ke.getKeyCode()) != null) {
            return lowerMap.get(ke.getKeyCode());
        }
        return 0;
    }

    @Override
    public int getSecondaryChar(KeyEvent ke) {
        // Key 71 gives 91 '[' here while getBaseChar gives 1093 'х' for the same key.
        if (bracketMap.get(ke.getKeyCode()) != null) {
            return bracketMap.get(ke.getKeyCode());
        }
        return 0;
    }

    @Override
    public int getAltBaseChar(KeyEvent ke) {
        if (upperMap.get(ke.getKeyCode()) != null) {
            return upperMap.get(ke.getKeyCode());
        }
        return 0;
    }


    @Override
    public int getAltChar(KeyEvent ke) {
        // Returns 0 for every event, as do getAltGrChar and getLongPressChar below.
        return 0;
    }

    @Override
    public int getAltGrChar(KeyEvent ke) {
        return 0;
    }

    @Override
    public int getLongPressChar(KeyEvent ke) {
        return 0;
    }

}
