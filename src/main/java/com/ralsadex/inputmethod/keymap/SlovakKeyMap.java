/*
 * Maps Android key codes to Unicode code points for a Slovak layout, using four static tables
 * filled once in the static block and shared by all instances. Letter keys keep their own letters
 * here, so Y gives 'y' and Z gives 'z', unlike the Czech and Croatian maps. Each getter checks the
 * scan code 86 slot before the key code, then falls back to 0 for a key with no entry.
 * getSecondaryChar, getAltChar and getLongPressChar ignore the event and return 0.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 键盘输入字符对应表
 */
public class SlovakKeyMap  implements KeyMapper{

    /**
     * Methods pair with tables differently from CroatianKeyMap. getBaseChar reads altCodes (lower
     * case), getAltBaseChar reads baseCodes (upper case), getShiftedChar reads shiftedCodes and
     * getAltGrChar reads symbolCodes. Key -1 is the entry for scan code 86, and every table here
     * has one. A key with no entry gives 0.
     */
    private static final Map<Integer, Integer> altCodes = new LinkedHashMap<>();
    /**
     * Only the Latin letters A–Z are capitalised. The number row and the ú, ä, ň, ô keys repeat
     * the lower-case values of altCodes, so getAltBaseChar on KEYCODE_2 gives 318, the same as
     * getBaseChar.
     */
    private static final Map<Integer, Integer> baseCodes;
    /**
     * Digits and punctuation, plus the -1 slot. There are no letter keys and no space, so
     * getShiftedChar returns 0 for those.
     */
    private static final Map<Integer, Integer> shiftedCodes;
    /**
     * AltGr layer. Its -1 and KEYCODE_Z entries repeat the '<' and '>' that it also gives on the
     * comma and period keys.
     */
    private static final Map<Integer, Integer> symbolCodes;

    static {
        // Grave gives ';' here and in baseCodes, and ° from shiftedCodes.
        altCodes.put(KeyEvent.KEYCODE_GRAVE, 59); // ;
        altCodes.put(KeyEvent.KEYCODE_1, 43); // +
        // The number row gives letters, for example KEYCODE_5 gives 357 ť. The digits come from
        // shiftedCodes.
        altCodes.put(KeyEvent.KEYCODE_2, 318); // ľ
        altCodes.put(KeyEvent.KEYCODE_3, 353); // š
        altCodes.put(KeyEvent.KEYCODE_4, 269); // č
        altCodes.put(KeyEvent.KEYCODE_5, 357); // ť
        altCodes.put(KeyEvent.KEYCODE_6, 382); // ž
        altCodes.put(KeyEvent.KEYCODE_7, 253); // ý
        altCodes.put(KeyEvent.KEYCODE_8, 225); // á
        altCodes.put(KeyEvent.KEYCODE_9, 237); // í
        altCodes.put(KeyEvent.KEYCODE_0, 233); // é
        altCodes.put(KeyEvent.KEYCODE_MINUS, 61); // =
        altCodes.put(KeyEvent.KEYCODE_EQUALS, 180); // ´
        altCodes.put(KeyEvent.KEYCODE_Q, 113); // q
        altCodes.put(KeyEvent.KEYCODE_W, 119); // w
        altCodes.put(KeyEvent.KEYCODE_E, 101); // e
        altCodes.put(KeyEvent.KEYCODE_R, 114); // r
        altCodes.put(KeyEvent.KEYCODE_T, 116); // t
        // No swap here: KEYCODE_Y gives 121 and KEYCODE_Z below gives 122.
        altCodes.put(KeyEvent.KEYCODE_Y, 121); // y
        altCodes.put(KeyEvent.KEYCODE_U, 117); // u
        altCodes.put(KeyEvent.KEYCODE_I, 105); // i
        altCodes.put(KeyEvent.KEYCODE_O, 111); // o
        altCodes.put(KeyEvent.KEYCODE_P, 112); // p
        altCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 250); // ú
        // Right bracket gives ä (228) and backslash gives ň (328), with the same values in
        // baseCodes.
        altCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 228); // ä
        altCodes.put(KeyEvent.KEYCODE_BACKSLASH, 328); // ň
        altCodes.put(KeyEvent.KEYCODE_A, 97); // a
        altCodes.put(KeyEvent.KEYCODE_S, 115); // s
        altCodes.put(KeyEvent.KEYCODE_D, 100); // d
        altCodes.put(KeyEvent.KEYCODE_F, 102); // f
        altCodes.put(KeyEvent.KEYCODE_G, 103); // g
        altCodes.put(KeyEvent.KEYCODE_H, 104); // h
        altCodes.put(KeyEvent.KEYCODE_J, 106); // j
        altCodes.put(KeyEvent.KEYCODE_K, 107); // k
        altCodes.put(KeyEvent.KEYCODE_L, 108); // l
        altCodes.put(KeyEvent.KEYCODE_SEMICOLON, 244); // ô
        altCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 167); // §
        // For scan code 86, the -1 slot gives '&' (38) from getBaseChar and getAltBaseChar, '*'
        // from getShiftedChar and '<' from getAltGrChar.
        altCodes.put(-1, 38); // &
        altCodes.put(KeyEvent.KEYCODE_Z, 122); // z
        altCodes.put(KeyEvent.KEYCODE_X, 120); // x
        altCodes.put(KeyEvent.KEYCODE_C, 99); // c
        altCodes.put(KeyEvent.KEYCODE_V, 118); // v
        altCodes.put(KeyEvent.KEYCODE_B, 98); // b
        altCodes.put(KeyEvent.KEYCODE_N, 110); // n
        altCodes.put(KeyEvent.KEYCODE_M, 109); // m
        altCodes.put(KeyEvent.KEYCODE_COMMA, 44); // ,
        altCodes.put(KeyEvent.KEYCODE_PERIOD, 46); // .
        altCodes.put(KeyEvent.KEYCODE_SLASH, 45); // -
        altCodes.put(KeyEvent.KEYCODE_SPACE, 32); // whitespace

        baseCodes = new LinkedHashMap<>();
        // Key 0 is KEYCODE_UNKNOWN. It maps to 0, the same result as a missing entry, and only
        // baseCodes has it.
        baseCodes.put(0, 0); // NULL
        baseCodes.put(KeyEvent.KEYCODE_GRAVE, 59); // ;
        baseCodes.put(KeyEvent.KEYCODE_1, 43); // +
        baseCodes.put(KeyEvent.KEYCODE_2, 318); // ľ
        baseCodes.put(KeyEvent.KEYCODE_3, 353); // š
        baseCodes.put(KeyEvent.KEYCODE_4, 269); // č
        baseCodes.put(KeyEvent.KEYCODE_5, 357); // ť
        baseCodes.put(KeyEvent.KEYCODE_6, 382); // ž
        baseCodes.put(KeyEvent.KEYCODE_7, 253); // ý
        baseCodes.put(KeyEvent.KEYCODE_8, 225); // á
        baseCodes.put(KeyEvent.KEYCODE_9, 237); // í
        baseCodes.put(KeyEvent.KEYCODE_0, 233); // é
        baseCodes.put(KeyEvent.KEYCODE_MINUS, 61); // =
        baseCodes.put(KeyEvent.KEYCODE_EQUALS, 180); // ´
        baseCodes.put(KeyEvent.KEYCODE_Q, 81); // Q
        baseCodes.put(KeyEvent.KEYCODE_W, 87); // W
        baseCodes.put(KeyEvent.KEYCODE_E, 69); // E
        baseCodes.put(KeyEvent.KEYCODE_R, 82); // R
        baseCodes.put(KeyEvent.KEYCODE_T, 84); // T
        // Capitals are 32 below the altCodes value, so 121 'y' becomes 89 'Y'.
        baseCodes.put(KeyEvent.KEYCODE_Y, 89); // Y
        baseCodes.put(KeyEvent.KEYCODE_U, 85); // U
        baseCodes.put(KeyEvent.KEYCODE_I, 73); // I
        baseCodes.put(KeyEvent.KEYCODE_O, 79); // O
        baseCodes.put(KeyEvent.KEYCODE_P, 80); // P
        // Not capitalised: LEFT_BRACKET gives 250 'ú' in both tables, whereas CzechKeyMap gives
        // 218 there.
        baseCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 250); // ú
        baseCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 228); // ä
        baseCodes.put(KeyEvent.KEYCODE_BACKSLASH, 328); // ň
        baseCodes.put(KeyEvent.KEYCODE_A, 65); // A
        baseCodes.put(KeyEvent.KEYCODE_S, 83); // S
        baseCodes.put(KeyEvent.KEYCODE_D, 68); // D
        baseCodes.put(KeyEvent.KEYCODE_F, 70); // F
        baseCodes.put(KeyEvent.KEYCODE_G, 71); // G
        baseCodes.put(KeyEvent.KEYCODE_H, 72); // H
        baseCodes.put(KeyEvent.KEYCODE_J, 74); // J
        baseCodes.put(KeyEvent.KEYCODE_K, 75); // K
        baseCodes.put(KeyEvent.KEYCODE_L, 76); // L
        baseCodes.put(KeyEvent.KEYCODE_SEMICOLON, 244); // ô
        baseCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 167); // §
        baseCodes.put(-1, 38); // &
        baseCodes.put(KeyEvent.KEYCODE_Z, 90); // Z
        baseCodes.put(KeyEvent.KEYCODE_X, 88); // X
        baseCodes.put(KeyEvent.KEYCODE_C, 67); // C
        // This 86 is the character 'V', not the scan code that the getters test.
        baseCodes.put(KeyEvent.KEYCODE_V, 86); // V
        baseCodes.put(KeyEvent.KEYCODE_B, 66); // B
        baseCodes.put(KeyEvent.KEYCODE_N, 78); // N
        baseCodes.put(KeyEvent.KEYCODE_M, 77); // M
        baseCodes.put(KeyEvent.KEYCODE_COMMA, 44); // ,
        baseCodes.put(KeyEvent.KEYCODE_PERIOD, 46); // .
        baseCodes.put(KeyEvent.KEYCODE_SLASH, 45); // -
        baseCodes.put(KeyEvent.KEYCODE_SPACE, 32); // whitespace

        shiftedCodes = new LinkedHashMap<>();
        shiftedCodes.put(KeyEvent.KEYCODE_GRAVE, 176); // °
        shiftedCodes.put(KeyEvent.KEYCODE_1, 49); // 1
        shiftedCodes.put(KeyEvent.KEYCODE_2, 50); // 2
        shiftedCodes.put(KeyEvent.KEYCODE_3, 51); // 3
        shiftedCodes.put(KeyEvent.KEYCODE_4, 52); // 4
        shiftedCodes.put(KeyEvent.KEYCODE_5, 53); // 5
        shiftedCodes.put(KeyEvent.KEYCODE_6, 54); // 6
        shiftedCodes.put(KeyEvent.KEYCODE_7, 55); // 7
        shiftedCodes.put(KeyEvent.KEYCODE_8, 56); // 8
        shiftedCodes.put(KeyEvent.KEYCODE_9, 57); // 9
        shiftedCodes.put(KeyEvent.KEYCODE_0, 48); // 0
        // Minus gives '%' and equals gives ˇ (711).
        shiftedCodes.put(KeyEvent.KEYCODE_MINUS, 37); // %
        shiftedCodes.put(KeyEvent.KEYCODE_EQUALS, 711); // ˇ
        shiftedCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 47); // /
        shiftedCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 40); // (
        // Backslash gives ')' and semicolon gives '"', where CzechKeyMap has typographic quotes.
        shiftedCodes.put(KeyEvent.KEYCODE_BACKSLASH, 41); // )
        shiftedCodes.put(KeyEvent.KEYCODE_SEMICOLON, 34); // "
        shiftedCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 33); // !

        // '*' (42) is what getShiftedChar returns for scan code 86.
        shiftedCodes.put(-1, 42); // *
        shiftedCodes.put(KeyEvent.KEYCODE_COMMA, 63); // ?
        shiftedCodes.put(KeyEvent.KEYCODE_PERIOD, 58); // :
        shiftedCodes.put(KeyEvent.KEYCODE_SLASH, 95); // _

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
        // P gives an apostrophe (39); neither of the other two maps has a P entry in its AltGr
        // table.
        symbolCodes.put(KeyEvent.KEYCODE_P, 39); // '
        symbolCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 247); // ÷
        symbolCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 215); // ×
        symbolCodes.put(KeyEvent.KEYCODE_BACKSLASH, 164); // ¤
        symbolCodes.put(KeyEvent.KEYCODE_S, 273); // đ
        symbolCodes.put(KeyEvent.KEYCODE_D, 272); // Đ
        symbolCodes.put(KeyEvent.KEYCODE_F, 91); // [
        symbolCodes.put(KeyEvent.KEYCODE_G, 93); // ]

        symbolCodes.put(KeyEvent.KEYCODE_K, 322); // ł
        symbolCodes.put(KeyEvent.KEYCODE_L, 321); // Ł
        symbolCodes.put(KeyEvent.KEYCODE_SEMICOLON, 36); // $
        symbolCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 223); // ß
        // The -1 slot and COMMA both give '<' (60), and Z and PERIOD both give '>' (62).
        symbolCodes.put(-1, 60); // <
        symbolCodes.put(KeyEvent.KEYCODE_Z, 62); // >
        symbolCodes.put(KeyEvent.KEYCODE_X, 35); // #
        symbolCodes.put(KeyEvent.KEYCODE_C, 38); // &
        symbolCodes.put(KeyEvent.KEYCODE_V, 64); // @
        symbolCodes.put(KeyEvent.KEYCODE_B, 123); // {
        symbolCodes.put(KeyEvent.KEYCODE_N, 125); // }
        symbolCodes.put(KeyEvent.KEYCODE_COMMA, 60); // <
        symbolCodes.put(KeyEvent.KEYCODE_PERIOD, 62); // >
        // Slash gives '*', the same value as the -1 slot in shiftedCodes.
        symbolCodes.put(KeyEvent.KEYCODE_SLASH, 42); // *
    }

    /**
     * Nothing to set up, because all the tables are static and already filled when the class
     * loads.
     */
    public SlovakKeyMap(){
    }


    /**
     * For example, scan code 86 gives 42, KEYCODE_1 gives 49 and KEYCODE_A gives 0.
     */
    @Override
    public int getShiftedChar(KeyEvent event){
        if ((event.getScanCode() == 86) && shiftedCodes.get(-1) != null)
            return shiftedCodes.get(-1);
        if (shiftedCodes.get(event.getKeyCode()) != null)
            return shiftedCodes.get(event.getKeyCode());
        return 0;
    }

    /**
     * Scan code 86 gives 38 '&' even if the event's key code has its own entry; KEYCODE_3 gives
     * 353.
     */
    @Override
    public int getBaseChar(KeyEvent event){
        if ((event.getScanCode() == 86) && altCodes.get(-1) != null)
            return altCodes.get(-1);
        if (altCodes.get(event.getKeyCode()) != null)
            return altCodes.get(event.getKeyCode());
        return 0;
    }

    /**
     * Unlike CroatianKeyMap, scan code 86 does produce a character here: '<' from the -1 entry.
     */
    @Override
    public int getAltGrChar(KeyEvent event){
        // The -1 value 60 equals the COMMA entry, so scan code 86 and KEYCODE_COMMA give the same
        // AltGr character.
        if ((event.getScanCode() == 86) && symbolCodes.get(-1) != null)
            return symbolCodes.get(-1);
        if (symbolCodes.get(event.getKeyCode()) != null)
            return symbolCodes.get(event.getKeyCode());
        return 0;
    }

    /**
     * Ignores the event and always returns 0.
     */
    @Override
    public int getSecondaryChar(KeyEvent event){
        return 0;
    }

    /**
     * For example, KEYCODE_A gives 65 'A', KEYCODE_2 gives 318 and scan code 86 gives 38.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        if ((event.getScanCode() == 86) && baseCodes.get(-1) != null)
            return baseCodes.get(-1);
        if (baseCodes.get(event.getKeyCode()) != null)
            return baseCodes.get(event.getKeyCode());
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
     * Ignores the event and always returns 0.
     */
    @Override
    public int getLongPressChar(KeyEvent keyEvent) {
        return 0;
    }
}
