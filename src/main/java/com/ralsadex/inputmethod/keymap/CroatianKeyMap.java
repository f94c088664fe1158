/*
 * Turns an Android key event into a Unicode code point for a Croatian layout. It does this with
 * four static tables keyed by key code, filled once in the static block and shared by every
 * instance. Each getter first checks whether the event's scan code is 86 and, if so, reads the
 * table's -1 slot; otherwise it looks up getKeyCode(), and a key with no entry yields 0. The
 * method names do not match the table names: getBaseChar reads baseCodes, getAltBaseChar reads
 * shiftedCodes, getShiftedChar reads altCodes and getAltGrChar reads symbolCodes.
 * getSecondaryChar, getAltChar and getLongPressChar return 0 for every event.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 主键盘输入字符对应表
 *
 */
public class CroatianKeyMap implements KeyMapper {


    /**
     * Lower-case table read by getBaseChar. It is created at its declaration, so it already exists
     * when the static block runs. The other three are blank finals that the block must assign
     * exactly once, before their first put.
     */
    private static final Map<Integer, Integer> baseCodes = new LinkedHashMap<>();
    /**
     * Upper-case table read by getAltBaseChar. Digits, punctuation, grave, space and the -1 slot
     * repeat the baseCodes values, so only the letters and the š, đ, ž, č, ć keys differ from
     * baseCodes.
     */
    private static final Map<Integer, Integer> shiftedCodes;
    /**
     * Read by getShiftedChar. It holds the symbols over the number row and punctuation keys, plus
     * capital Š, Đ, Ž on the bracket keys. It has no letter keys, no space and no semicolon or
     * apostrophe, so getShiftedChar returns 0 for those.
     */
    private static final Map<Integer, Integer> altCodes;
    /**
     * Read by getAltGrChar. It has no -1 slot and no KEYCODE_SLASH or KEYCODE_A entry, so those
     * keys give 0.
     */
    private static final Map<Integer, Integer> symbolCodes;


    static {
        // -1 is not an Android key code; it is the slot read when the scan code is 86, so this '<'
        // wins over whatever key code that event carries.
        baseCodes.put(-1, 60); // <
        // The grave key gives 184 in both baseCodes and shiftedCodes, so getBaseChar and
        // getAltBaseChar agree on it.
        baseCodes.put(KeyEvent.KEYCODE_GRAVE, 184); // ¸
        // Digits keep their plain values here and in shiftedCodes, and their symbols live in
        // altCodes. For example, KEYCODE_1 gives 49 from getBaseChar and getAltBaseChar, 33 '!'
        // from getShiftedChar and 126 '~' from getAltGrChar.
        baseCodes.put(KeyEvent.KEYCODE_1, 49);
        baseCodes.put(KeyEvent.KEYCODE_2, 50);
        baseCodes.put(KeyEvent.KEYCODE_3, 51);
        baseCodes.put(KeyEvent.KEYCODE_4, 52);
        baseCodes.put(KeyEvent.KEYCODE_5, 53);
        baseCodes.put(KeyEvent.KEYCODE_6, 54);
        baseCodes.put(KeyEvent.KEYCODE_7, 55);
        baseCodes.put(KeyEvent.KEYCODE_8, 56);
        baseCodes.put(KeyEvent.KEYCODE_9, 57);
        baseCodes.put(KeyEvent.KEYCODE_0, 48);
        baseCodes.put(KeyEvent.KEYCODE_MINUS, 39); // '
        baseCodes.put(KeyEvent.KEYCODE_EQUALS, 43); // +
        baseCodes.put(KeyEvent.KEYCODE_Q, 113); // q
        baseCodes.put(KeyEvent.KEYCODE_W, 119); // w
        baseCodes.put(KeyEvent.KEYCODE_E, 101); // e
        baseCodes.put(KeyEvent.KEYCODE_R, 114); // r
        baseCodes.put(KeyEvent.KEYCODE_T, 116); // t
        // KEYCODE_Y yields 122 and KEYCODE_Z further down yields 121. The capitals in shiftedCodes
        // follow the same pairing, so moving either letter means editing both tables.
        baseCodes.put(KeyEvent.KEYCODE_Y, 122); // z
        baseCodes.put(KeyEvent.KEYCODE_U, 117); // u
        baseCodes.put(KeyEvent.KEYCODE_I, 105); // i
        baseCodes.put(KeyEvent.KEYCODE_O, 111); // o
        baseCodes.put(KeyEvent.KEYCODE_P, 112); // p
        // Lower and upper case pairs above 255 differ by 1, so š is 353 here and Š is 352 in
        // shiftedCodes. ASCII letters differ by 32 instead, for example q 113 and Q 81.
        baseCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 353); // š
        baseCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 273); // đ
        baseCodes.put(KeyEvent.KEYCODE_BACKSLASH, 382); // ž
        baseCodes.put(KeyEvent.KEYCODE_A, 97); // a
        baseCodes.put(KeyEvent.KEYCODE_S, 115); // s
        baseCodes.put(KeyEvent.KEYCODE_D, 100); // d
        baseCodes.put(KeyEvent.KEYCODE_F, 102); // f
        baseCodes.put(KeyEvent.KEYCODE_G, 103); // g
        baseCodes.put(KeyEvent.KEYCODE_H, 104); // h
        baseCodes.put(KeyEvent.KEYCODE_J, 106); // j
        baseCodes.put(KeyEvent.KEYCODE_K, 107); // k
        baseCodes.put(KeyEvent.KEYCODE_L, 108); // l
        // č and ć sit on the semicolon and apostrophe keys. Their capitals in shiftedCodes are 268
        // and 262, one less each.
        baseCodes.put(KeyEvent.KEYCODE_SEMICOLON, 269); // č
        baseCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 263); // ć
        baseCodes.put(KeyEvent.KEYCODE_Z, 121); // y
        baseCodes.put(KeyEvent.KEYCODE_X, 120); // x
        baseCodes.put(KeyEvent.KEYCODE_C, 99); // c
        baseCodes.put(KeyEvent.KEYCODE_V, 118); // v
        baseCodes.put(KeyEvent.KEYCODE_B, 98); // b
        baseCodes.put(KeyEvent.KEYCODE_N, 110); // n
        baseCodes.put(KeyEvent.KEYCODE_M, 109); // m
        baseCodes.put(KeyEvent.KEYCODE_COMMA, 44); // ,
        baseCodes.put(KeyEvent.KEYCODE_PERIOD, 46); // .
        // The slash key yields '-' (45) here and in shiftedCodes, while getShiftedChar gives '_'
        // on the same key from altCodes.
        baseCodes.put(KeyEvent.KEYCODE_SLASH, 45); // -
        // Space appears only in baseCodes and shiftedCodes, so getShiftedChar and getAltGrChar
        // return 0 for it.
        baseCodes.put(KeyEvent.KEYCODE_SPACE, 32); // whitespace

        shiftedCodes = new LinkedHashMap<>();
        shiftedCodes.put(-1, 60); // <
        shiftedCodes.put(KeyEvent.KEYCODE_GRAVE, 184); // ¸
        shiftedCodes.put(KeyEvent.KEYCODE_1, 49);
        shiftedCodes.put(KeyEvent.KEYCODE_2, 50);
        shiftedCodes.put(KeyEvent.KEYCODE_3, 51);
        shiftedCodes.put(KeyEvent.KEYCODE_4, 52);
        shiftedCodes.put(KeyEvent.KEYCODE_5, 53);
        shiftedCodes.put(KeyEvent.KEYCODE_6, 54);
        shiftedCodes.put(KeyEvent.KEYCODE_7, 55);
        shiftedCodes.put(KeyEvent.KEYCODE_8, 56);
        shiftedCodes.put(KeyEvent.KEYCODE_9, 57);
        shiftedCodes.put(KeyEvent.KEYCODE_0, 48);
        shiftedCodes.put(KeyEvent.KEYCODE_MINUS, 39); // '
        shiftedCodes.put(KeyEvent.KEYCODE_EQUALS, 43); // +
        shiftedCodes.put(KeyEvent.KEYCODE_Q, 81); // Q
        shiftedCodes.put(KeyEvent.KEYCODE_W, 87); // W
        shiftedCodes.put(KeyEvent.KEYCODE_E, 69); // E
        shiftedCodes.put(KeyEvent.KEYCODE_R, 82); // R
        shiftedCodes.put(KeyEvent.KEYCODE_T, 84); // T
        shiftedCodes.put(KeyEvent.KEYCODE_Y, 90); // Z
        shiftedCodes.put(KeyEvent.KEYCODE_U, 85); // U
        shiftedCodes.put(KeyEvent.KEYCODE_I, 73); // I
        shiftedCodes.put(KeyEvent.KEYCODE_O, 79); // O
        shiftedCodes.put(KeyEvent.KEYCODE_P, 80); // P
        shiftedCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 352); // Š
        shiftedCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 272); // Đ
        shiftedCodes.put(KeyEvent.KEYCODE_BACKSLASH, 381); // Ž
        shiftedCodes.put(KeyEvent.KEYCODE_A, 65); // A
        shiftedCodes.put(KeyEvent.KEYCODE_S, 83); // S
        shiftedCodes.put(KeyEvent.KEYCODE_D, 68); // D
        shiftedCodes.put(KeyEvent.KEYCODE_F, 70); // F
        shiftedCodes.put(KeyEvent.KEYCODE_G, 71); // G
        shiftedCodes.put(KeyEvent.KEYCODE_H, 72); // H
        shiftedCodes.put(KeyEvent.KEYCODE_J, 74); // J
        shiftedCodes.put(KeyEvent.KEYCODE_K, 75); // K
        shiftedCodes.put(KeyEvent.KEYCODE_L, 76); // L
        shiftedCodes.put(KeyEvent.KEYCODE_SEMICOLON, 268); // Č
        shiftedCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 262); // Ć
        shiftedCodes.put(KeyEvent.KEYCODE_Z, 89); // Y
        shiftedCodes.put(KeyEvent.KEYCODE_X, 88); // X
        shiftedCodes.put(KeyEvent.KEYCODE_C, 67); // C
        shiftedCodes.put(KeyEvent.KEYCODE_V, 86); // V
        shiftedCodes.put(KeyEvent.KEYCODE_B, 66); // B
        shiftedCodes.put(KeyEvent.KEYCODE_N, 78); // N
        shiftedCodes.put(KeyEvent.KEYCODE_M, 77); // M
        shiftedCodes.put(KeyEvent.KEYCODE_COMMA, 44); // ,
        shiftedCodes.put(KeyEvent.KEYCODE_PERIOD, 46); // .
        shiftedCodes.put(KeyEvent.KEYCODE_SLASH, 45); // -
        shiftedCodes.put(KeyEvent.KEYCODE_SPACE, 32); // whitespace

        // For scan code 86, getShiftedChar returns this '>' (62), while getBaseChar and
        // getAltBaseChar return '<' (60).
        altCodes = new LinkedHashMap<>();
        altCodes.put(-1, 62); // >
        // 168 is the same code as the ¨ entry on KEYCODE_MINUS in symbolCodes.
        altCodes.put(KeyEvent.KEYCODE_GRAVE, 168);
        altCodes.put(KeyEvent.KEYCODE_1, 33); // !
        altCodes.put(KeyEvent.KEYCODE_2, 34); // "
        altCodes.put(KeyEvent.KEYCODE_3, 35); // #
        altCodes.put(KeyEvent.KEYCODE_4, 36); // $
        altCodes.put(KeyEvent.KEYCODE_5, 37); // %
        altCodes.put(KeyEvent.KEYCODE_6, 38); // &
        altCodes.put(KeyEvent.KEYCODE_7, 47); // /
        altCodes.put(KeyEvent.KEYCODE_8, 40); // (
        altCodes.put(KeyEvent.KEYCODE_9, 41); // )
        altCodes.put(KeyEvent.KEYCODE_0, 61); // =
        altCodes.put(KeyEvent.KEYCODE_MINUS, 63); // ?
        altCodes.put(KeyEvent.KEYCODE_EQUALS, 42); // *
        // These match the shiftedCodes capitals, so getShiftedChar and getAltBaseChar give the
        // same character on the bracket and backslash keys.
        altCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 352); // Š
        altCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 272); // Đ
        altCodes.put(KeyEvent.KEYCODE_BACKSLASH, 381); // Ž
        altCodes.put(KeyEvent.KEYCODE_COMMA, 59 ); // ;
        altCodes.put(KeyEvent.KEYCODE_PERIOD, 58); // :
        altCodes.put(KeyEvent.KEYCODE_SLASH, 95); // _

        symbolCodes = new LinkedHashMap<>();
        symbolCodes.put(KeyEvent.KEYCODE_1, 126); // ~
        symbolCodes.put(KeyEvent.KEYCODE_2, 711); // ˇ
        symbolCodes.put(KeyEvent.KEYCODE_3, 94); // ^
        symbolCodes.put(KeyEvent.KEYCODE_4, 728); // ˘
        symbolCodes.put(KeyEvent.KEYCODE_5, 176); // °
        symbolCodes.put(KeyEvent.KEYCODE_6, 731); // ˛
        symbolCodes.put(KeyEvent.KEYCODE_7, 96); // `
        symbolCodes.put(KeyEvent.KEYCODE_8, 729); // ˙
        symbolCodes.put(KeyEvent.KEYCODE_9, 180); // ´
        symbolCodes.put(KeyEvent.KEYCODE_0, 733); // ˝
        symbolCodes.put(KeyEvent.KEYCODE_MINUS, 168); // ¨
        symbolCodes.put(KeyEvent.KEYCODE_EQUALS, 184); // ¸
        symbolCodes.put(KeyEvent.KEYCODE_Q, 92); // \
        symbolCodes.put(KeyEvent.KEYCODE_W, 124); // |
        symbolCodes.put(KeyEvent.KEYCODE_E, 8364); // €
        symbolCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 247); // ÷
        symbolCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 215); // ×
        symbolCodes.put(KeyEvent.KEYCODE_BACKSLASH, 164); // ¤
        symbolCodes.put(KeyEvent.KEYCODE_F, 91); // [
        symbolCodes.put(KeyEvent.KEYCODE_G, 93); // ]
        // ł and Ł are 322 and 321, following the one-apart pattern of the other pairs above 255.
        symbolCodes.put(KeyEvent.KEYCODE_K, 322); // ł
        symbolCodes.put(KeyEvent.KEYCODE_L, 321); // Ł
        symbolCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 223); // ß
        symbolCodes.put(KeyEvent.KEYCODE_V, 64); // @
        symbolCodes.put(KeyEvent.KEYCODE_B, 123); // {
        symbolCodes.put(KeyEvent.KEYCODE_N, 125); // }
        symbolCodes.put(KeyEvent.KEYCODE_M, 167); // §
        symbolCodes.put(KeyEvent.KEYCODE_COMMA, 60); // <
        symbolCodes.put(KeyEvent.KEYCODE_PERIOD, 62); // >


    }




    /**
     * The scan-code test comes first, so scan code 86 returns the -1 value 62 even if that event's
     * key code has its own entry. The null test on -1 lets the call fall through to the key-code
     * lookup only if the slot is missing.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        if ((event.getScanCode() == 86) && altCodes.get(-1) != null) {
            return altCodes.get(-1);
        }
        // The map is read twice: once to test for null and once to return. The Integer is unboxed
        // to int only after the first read found a value.
        if (altCodes.get(event.getKeyCode()) != null) {
            return altCodes.get(event.getKeyCode());
        }
        // Reached for keys absent from altCodes, for example KEYCODE_A or KEYCODE_SPACE.
        return 0;
    }

    /**
     * Works like getShiftedChar but over baseCodes. Scan code 86 gives 60, KEYCODE_Y gives 122 and
     * KEYCODE_SLASH gives 45.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        if ((event.getScanCode() == 86) && baseCodes.get(-1) != null) {
            return baseCodes.get(-1);
        }
        if (baseCodes.get(event.getKeyCode()) != null) {
            return baseCodes.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Ignores the event and always returns 0.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        return 0;
    }

    /**
     * Ignores the event and always returns 0.
     */
    @Override
    public int getAltChar(KeyEvent event) {
        return 0;
    }

    /**
     * Has no -1 slot to read: scan code 86 returns 0 at once, so the '<' that getBaseChar gives
     * for that key has no AltGr counterpart here. For example, KEYCODE_E gives 8364 and KEYCODE_A
     * gives 0.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        if (event.getScanCode() == 86) return 0;
        if (symbolCodes.get(event.getKeyCode()) != null) {
            return symbolCodes.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads the upper-case table. KEYCODE_A gives 65 and KEYCODE_Z gives 89, while scan code 86
     * gives 60, the same value as getBaseChar.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        if ((event.getScanCode() == 86) && shiftedCodes.get(-1) != null) {
            return shiftedCodes.get(-1);
        }
        if (shiftedCodes.get(event.getKeyCode()) != null) {
            return shiftedCodes.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Ignores the event and always returns 0.
     */
    @Override
    public int getLongPressChar(KeyEvent keyEvent) {
        return 0;
    }
}
