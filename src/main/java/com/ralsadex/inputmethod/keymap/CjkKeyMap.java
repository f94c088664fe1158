/*
 * Maps a key event's key code to a Unicode code point through three static tables filled once at
 * class load. getBaseChar reads lowerMap, getAltBaseChar reads upperMap and getShiftedChar reads
 * symbolMap; each returns 0 when the key has no entry. The other four lookups return 0 for every
 * event. Most letter keys give single CJK characters unshifted and Latin capitals shifted, and
 * some shifted punctuation becomes full-width or CJK marks.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps no instance state and reads only getKeyCode(), so scan code and meta state never change a
 * result.
 */
public class CjkKeyMap implements KeyMapper {
    private static final Map<Integer, Integer> lowerMap = new LinkedHashMap<>();

    static {
        // A key-0 entry returns the same 0 that a missing key returns, so it changes no result.
        lowerMap.put(0, 0); // unknown

        lowerMap.put(68, 96); // '`'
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

        lowerMap.put(45, 25163); // 手
        lowerMap.put(51, 30000); // 田
        lowerMap.put(33, 27700); // 水
        lowerMap.put(46, 21475); // 口
        lowerMap.put(48, 24319); // 廿
        lowerMap.put(53, 21340); // 卜
        lowerMap.put(49, 23665); // 山
        lowerMap.put(37, 25096); // 戈
        lowerMap.put(43, 20154); // 人
        lowerMap.put(44, 24515); // 心
        lowerMap.put(71, 91); // '['
        lowerMap.put(72, 93); // ']'
        lowerMap.put(73, 92); // '\\'

        lowerMap.put(29, 26085); // 日
        lowerMap.put(47, 23608); // 尸
        lowerMap.put(32, 26408); // 木
        lowerMap.put(34, 28779); // 火
        lowerMap.put(35, 22303); // 土
        lowerMap.put(36, 31481); // 竹
        lowerMap.put(38, 21313); // 十
        lowerMap.put(39, 22823); // 大
        lowerMap.put(40, 20013); // 中
        lowerMap.put(74, 59); // ';'
        lowerMap.put(75, 39); // '\''

        lowerMap.put(54, 90); // 'Z'
        lowerMap.put(52, 38627); // 難
        lowerMap.put(31, 37329); // 金
        lowerMap.put(50, 22899); // 女
        lowerMap.put(30, 26376); // 月
        lowerMap.put(42, 24339); // 弓
        lowerMap.put(41, 19968); // 一
        lowerMap.put(55, 44); // ','
        lowerMap.put(56, 46); // '.'
        lowerMap.put(76, 47); // '/'
        // Space is in this table, and so in upperMap, but not in symbolMap: key 62 gives 32 from
        // getBaseChar and 0 from getShiftedChar.
        lowerMap.put(62, 32); // ' '
    }

    private static final Map<Integer, Integer> upperMap = new LinkedHashMap<>();

    // Caps Lock leaves every key as it is unshifted, so upperMap repeats lowerMap.
    static {
        // Static initializers run in source order, so lowerMap is already complete when this copy
        // is taken; a later put into lowerMap would not show up here.
        upperMap.putAll(lowerMap);
    }

    private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<>();

    static {
        symbolMap.put(0, 0); // unknown

        // The shifted digit row follows the US symbols (9 -> 64 '@'), unlike RussianKeyMap,
        // where key 9 gives '"'.
        symbolMap.put(68, 126); // '~'
        symbolMap.put(8, 33); // '!'
        symbolMap.put(9, 64); // '@'
        symbolMap.put(10, 35); // '#'
        symbolMap.put(11, 36); // '$'
        symbolMap.put(12, 37); // '%'
        symbolMap.put(13,94); // '^'
        symbolMap.put(14, 38); // '&'
        symbolMap.put(15, 42); // '*'
        symbolMap.put(16, 40); // '('
        symbolMap.put(7, 41); // ')'
        symbolMap.put(69, 95); // '_'
        symbolMap.put(70, 43); // '+'
        symbolMap.put(45, 81); // 'Q'
        symbolMap.put(51,87); // 'W'
        symbolMap.put(33,69); // 'E'
        symbolMap.put(46, 82); // 'R'
        symbolMap.put(48, 84); // 'T'
        symbolMap.put(53, 89); // 'Y'
        symbolMap.put(49, 85); // 'U'
        symbolMap.put(37, 73); // 'I'
        symbolMap.put(43, 79); // 'O'
        symbolMap.put(44, 80); // 'P'
        symbolMap.put(71, 12302); // '『'
        symbolMap.put(72, 12303); // '』'
        symbolMap.put(73, 124); // '|'

        symbolMap.put(29, 65); // 'A'
        symbolMap.put(47, 83); // 'S'
        symbolMap.put(32, 68); // 'D'
        symbolMap.put(34, 70); // 'F'
        symbolMap.put(35, 71); // 'G'
        symbolMap.put(36, 72); // 'H'
        symbolMap.put(38, 74); // 'J'
        symbolMap.put(39, 75); // 'K'
        symbolMap.put(40, 76); // 'L'
        symbolMap.put(74, 65306); // '：'
        symbolMap.put(75, 65307); // '；'
        symbolMap.put(54, 90); // 'Z'
        symbolMap.put(52, 88); // 'X'
        symbolMap.put(31, 67); // 'C'
        symbolMap.put(50, 86); // 'V'
        symbolMap.put(30, 66); // 'B'
        symbolMap.put(42, 78); // 'N'
        symbolMap.put(41, 77); // 'M'

        // Shifted ',' '.' '/' keys give full-width or ideographic marks, e.g. key 55 gives 65292
        // here against 44 from lowerMap.
        symbolMap.put(55, 65292); // '，'
        symbolMap.put(56, 12290); // '。'
        symbolMap.put(76, 65311); // '？'
    }

    @Override
    public int getShiftedChar(KeyEvent ke) {
        // The map is read twice, once to test for null and once to unbox; the test matters because
        // unboxing a missing (null) Integer would throw NullPointerException, so unmapped keys
        // return 0 instead.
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
    public int getAltBaseChar(KeyEvent ke) {
        // Gives the same value as getBaseChar for every key, since upperMap holds exactly
        // lowerMap's entries.
        if (upperMap.get(ke.getKeyCode()) != null) {
            return upperMap.get(ke.getKeyCode());
        }
        return 0;
    }

    @Override
    public int getAltChar(KeyEvent ke) {
        // This and the three methods below ignore the event and return 0, the same value an
        // unmapped key gets from the table lookups.
        return 0;
    }

    @Override
    public int getSecondaryChar(KeyEvent ke) {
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
