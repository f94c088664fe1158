/*
 * Maps Android key codes to Unicode code points for a Czech layout, using four static tables
 * filled once in the static block and shared by all instances. getBaseChar gives lower-case
 * letters, with the number row producing accented letters such as ě and š. getAltBaseChar gives
 * their capitals, getShiftedChar gives digits and punctuation, and getAltGrChar gives extra
 * symbols. Each getter tests the scan code, then does a single key-code lookup; the tables are the
 * only state, and no call order is needed.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Methods pair with tables as in SlovakKeyMap: getBaseChar reads altCodes, getAltBaseChar reads
 * baseCodes, getShiftedChar reads shiftedCodes and getAltGrChar reads symbolCodes. No table has a
 * -1 entry, and every lookup returns 0 for scan code 86 before any table is read. Keys with no
 * entry also give 0.
 */
public class CzechKeyMap implements KeyMapper{

    /**
     * Lower-case layer. It is initialised at its declaration so the static block can fill it,
     * while the other three are blank finals assigned exactly once inside the block.
     */
    private static final Map<Integer, Integer> altCodes = new LinkedHashMap<>();
    /**
     * Holds exactly the same keys as altCodes. Letters and number-row accents are capitals, while
     * keys such as grave, 1, minus, equals, right bracket, backslash, apostrophe, comma, period,
     * slash and space keep the altCodes value.
     */
    private static final Map<Integer, Integer> baseCodes;
    /**
     * Digits and punctuation only, with no letter keys and no space. getShiftedChar on KEYCODE_A
     * or KEYCODE_SPACE therefore gives 0.
     */
    private static final Map<Integer, Integer> shiftedCodes;
    /**
     * AltGr layer. Its number row matches the AltGr number row in CroatianKeyMap and SlovakKeyMap.
     */
    private static final Map<Integer, Integer> symbolCodes;

    static {
        // KEYCODE_UNKNOWN maps to 0, the same value a missing key returns, so an unknown key code
        // gives 0 either way. baseCodes and shiftedCodes carry the same entry.
        altCodes.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        altCodes.put(KeyEvent.KEYCODE_GRAVE, 59); // ;
        // The number row gives letters, not digits: KEYCODE_2 gives 283 ě and KEYCODE_3 gives 353
        // š. The digits come from shiftedCodes.
        altCodes.put(KeyEvent.KEYCODE_1, 43); // +
        altCodes.put(KeyEvent.KEYCODE_2, 283); // ě
        altCodes.put(KeyEvent.KEYCODE_3, 353); // š
        altCodes.put(KeyEvent.KEYCODE_4, 269); // č
        altCodes.put(KeyEvent.KEYCODE_5, 345); // ř
        altCodes.put(KeyEvent.KEYCODE_6, 382); // ž
        altCodes.put(KeyEvent.KEYCODE_7, 253); // ý
        altCodes.put(KeyEvent.KEYCODE_8, 225); // á
        altCodes.put(KeyEvent.KEYCODE_9, 237); // í
        altCodes.put(KeyEvent.KEYCODE_0, 233); // é

        altCodes.put(KeyEvent.KEYCODE_MINUS, 61); // =
        // EQUALS gives 180 in both altCodes and baseCodes, and 711 from shiftedCodes.
        altCodes.put(KeyEvent.KEYCODE_EQUALS, 180); // ´
        altCodes.put(KeyEvent.KEYCODE_Q, 113); // q
        altCodes.put(KeyEvent.KEYCODE_W, 119); // w
        altCodes.put(KeyEvent.KEYCODE_E, 101); // e
        altCodes.put(KeyEvent.KEYCODE_R, 114); // r
        altCodes.put(KeyEvent.KEYCODE_T, 116); // t
        // Y and Z are swapped, as in CroatianKeyMap. baseCodes repeats the swap in capitals, so the
        // two tables must change together.
        altCodes.put(KeyEvent.KEYCODE_Y, 122); // z
        altCodes.put(KeyEvent.KEYCODE_U, 117); // u
        altCodes.put(KeyEvent.KEYCODE_I, 105); // i
        altCodes.put(KeyEvent.KEYCODE_O, 111); // o
        altCodes.put(KeyEvent.KEYCODE_P, 112); // p
        // ú is 250 and its capital in baseCodes is 218, 32 less. Letters above 255 such as š and Š
        // (353 and 352) differ by 1.
        altCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 250); // ú
        // Right bracket gives ')' in both letter tables, and '(' from shiftedCodes.
        altCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 41); // )
        altCodes.put(KeyEvent.KEYCODE_BACKSLASH, 168); // ¨

        altCodes.put(KeyEvent.KEYCODE_A, 97); // a
        altCodes.put(KeyEvent.KEYCODE_S, 115); // s
        altCodes.put(KeyEvent.KEYCODE_D, 100); // d
        altCodes.put(KeyEvent.KEYCODE_F, 102); // f
        altCodes.put(KeyEvent.KEYCODE_G, 103); // g
        altCodes.put(KeyEvent.KEYCODE_H, 104); // h
        altCodes.put(KeyEvent.KEYCODE_J, 106); // j
        altCodes.put(KeyEvent.KEYCODE_K, 107); // k
        altCodes.put(KeyEvent.KEYCODE_L, 108); // l
        // ů and Ů on the semicolon key are 367 and 366.
        altCodes.put(KeyEvent.KEYCODE_SEMICOLON, 367); // ů
        // The apostrophe key gives § (167) in both altCodes and baseCodes, and '!' from
        // shiftedCodes.
        altCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 167); // §

        altCodes.put(KeyEvent.KEYCODE_Z, 121); // y
        altCodes.put(KeyEvent.KEYCODE_X, 120); // x
        altCodes.put(KeyEvent.KEYCODE_C, 99); // c
        altCodes.put(KeyEvent.KEYCODE_V, 118); // v
        altCodes.put(KeyEvent.KEYCODE_B, 98); // b
        altCodes.put(KeyEvent.KEYCODE_N, 110); // n
        altCodes.put(KeyEvent.KEYCODE_M, 109); // m
        altCodes.put(KeyEvent.KEYCODE_COMMA, 44); // ,
        altCodes.put(KeyEvent.KEYCODE_PERIOD, 46); // .
        // The slash key gives '-' here and in baseCodes, '_' from shiftedCodes and '*' from
        // symbolCodes.
        altCodes.put(KeyEvent.KEYCODE_SLASH, 45); // -
        altCodes.put(KeyEvent.KEYCODE_SPACE, 32); // whitespace

        baseCodes = new LinkedHashMap<>();
        baseCodes.put(KeyEvent.KEYCODE_UNKNOWN, 0); // NULL
        baseCodes.put(KeyEvent.KEYCODE_GRAVE, 59); // ;
        baseCodes.put(KeyEvent.KEYCODE_1, 43); // +
        baseCodes.put(KeyEvent.KEYCODE_2, 282); // Ě
        baseCodes.put(KeyEvent.KEYCODE_3, 352); // Š
        baseCodes.put(KeyEvent.KEYCODE_4, 268); // Č
        baseCodes.put(KeyEvent.KEYCODE_5, 344); // Ř
        baseCodes.put(KeyEvent.KEYCODE_6, 381); // Ž
        baseCodes.put(KeyEvent.KEYCODE_7, 221); // Ý
        baseCodes.put(KeyEvent.KEYCODE_8, 193); // Á
        baseCodes.put(KeyEvent.KEYCODE_9, 205); // Í
        baseCodes.put(KeyEvent.KEYCODE_0, 201); // É
        baseCodes.put(KeyEvent.KEYCODE_MINUS, 61); // =
        baseCodes.put(KeyEvent.KEYCODE_EQUALS, 180); // ´
        baseCodes.put(KeyEvent.KEYCODE_Q, 81); // Q
        baseCodes.put(KeyEvent.KEYCODE_W, 87); // W
        baseCodes.put(KeyEvent.KEYCODE_E, 69); // E
        baseCodes.put(KeyEvent.KEYCODE_R, 82); // R
        baseCodes.put(KeyEvent.KEYCODE_T, 84); // T
        baseCodes.put(KeyEvent.KEYCODE_Y, 90); // Z
        baseCodes.put(KeyEvent.KEYCODE_U, 85); // U
        baseCodes.put(KeyEvent.KEYCODE_I, 73); // I
        baseCodes.put(KeyEvent.KEYCODE_O, 79); // O
        baseCodes.put(KeyEvent.KEYCODE_P, 80); // P
        baseCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 218); // Ú
        baseCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 41); // )
        baseCodes.put(KeyEvent.KEYCODE_BACKSLASH, 168); // ¨

        baseCodes.put(KeyEvent.KEYCODE_A, 65); // A
        baseCodes.put(KeyEvent.KEYCODE_S, 83); // S
        baseCodes.put(KeyEvent.KEYCODE_D, 68); // D
        baseCodes.put(KeyEvent.KEYCODE_F, 70); // F
        baseCodes.put(KeyEvent.KEYCODE_G, 71); // G
        baseCodes.put(KeyEvent.KEYCODE_H, 72); // H
        baseCodes.put(KeyEvent.KEYCODE_J, 74); // J
        baseCodes.put(KeyEvent.KEYCODE_K, 75); // K
        baseCodes.put(KeyEvent.KEYCODE_L, 76); // L
        baseCodes.put(KeyEvent.KEYCODE_SEMICOLON, 366); // Ů
        baseCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 167); // §


        baseCodes.put(KeyEvent.KEYCODE_Z, 89); // Y
        baseCodes.put(KeyEvent.KEYCODE_X, 88); // X
        baseCodes.put(KeyEvent.KEYCODE_C, 67); // C
        baseCodes.put(KeyEvent.KEYCODE_V, 86); // V
        baseCodes.put(KeyEvent.KEYCODE_B, 66); // B
        baseCodes.put(KeyEvent.KEYCODE_N, 78); // N
        baseCodes.put(KeyEvent.KEYCODE_M, 77); // M
        baseCodes.put(KeyEvent.KEYCODE_COMMA, 44); // ,
        baseCodes.put(KeyEvent.KEYCODE_PERIOD, 46); // .
        baseCodes.put(KeyEvent.KEYCODE_SLASH, 45); // -
        baseCodes.put(KeyEvent.KEYCODE_SPACE, 32); // whitespace



        // Read by getShiftedChar. Like the two letter tables, it maps KEYCODE_UNKNOWN to 0.
        shiftedCodes = new LinkedHashMap<>();
        shiftedCodes.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        // Grave gives ° (176) here but ';' (59) in both letter tables.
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
        shiftedCodes.put(KeyEvent.KEYCODE_MINUS, 37); // %
        // EQUALS gives ˇ (711), the same code that getAltGrChar returns for KEYCODE_2.
        shiftedCodes.put(KeyEvent.KEYCODE_EQUALS, 711); // ˇ
        shiftedCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 47); // /
        shiftedCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 40); // (
        // Backslash and semicolon give the typographic quotes 8216 and 8221 rather than ASCII
        // quote characters.
        shiftedCodes.put(KeyEvent.KEYCODE_BACKSLASH, 8216); // ‘
        shiftedCodes.put(KeyEvent.KEYCODE_SEMICOLON, 8221); // ”
        shiftedCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 33); // !
        shiftedCodes.put(KeyEvent.KEYCODE_COMMA, 63); // ?
        shiftedCodes.put(KeyEvent.KEYCODE_PERIOD, 58); // :
        shiftedCodes.put(KeyEvent.KEYCODE_SLASH, 95); // _

        // There is no entry for KEYCODE_Z or -1, so AltGr gives 0 for those keys. SlovakKeyMap
        // maps them to '>' and '<'.
        symbolCodes = new LinkedHashMap<>();
        // Scan code 86 never reaches this table, because getAltGrChar returns 0 for it first.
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
        // S and D give đ and Đ (273, 272); CroatianKeyMap puts đ on the right bracket key instead.
        symbolCodes.put(KeyEvent.KEYCODE_S, 273); // đ
        symbolCodes.put(KeyEvent.KEYCODE_D, 272); // Đ
        symbolCodes.put(KeyEvent.KEYCODE_F, 91); // [
        symbolCodes.put(KeyEvent.KEYCODE_G, 93); // ]
        symbolCodes.put(KeyEvent.KEYCODE_K, 322); // ł
        symbolCodes.put(KeyEvent.KEYCODE_L, 321); // Ł
        // Semicolon gives '$'; X and C below give '#' and '&'.
        symbolCodes.put(KeyEvent.KEYCODE_SEMICOLON, 36); // $
        symbolCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 223); // ß
        symbolCodes.put(KeyEvent.KEYCODE_X, 35); // #
        symbolCodes.put(KeyEvent.KEYCODE_C, 38); // &
        symbolCodes.put(KeyEvent.KEYCODE_V, 64); // @
        symbolCodes.put(KeyEvent.KEYCODE_B, 123); // {
        symbolCodes.put(KeyEvent.KEYCODE_N, 125); // }
        symbolCodes.put(KeyEvent.KEYCODE_COMMA, 60); // <
        symbolCodes.put(KeyEvent.KEYCODE_PERIOD, 62); // >
        // Slash gives '*'. This table has no KEYCODE_M entry, so AltGr on M gives 0.
        symbolCodes.put(KeyEvent.KEYCODE_SLASH, 42); // *
    }

    /**
     * For example, KEYCODE_1 gives 49 '1', while KEYCODE_Q has no entry and gives 0.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        if ((event.getScanCode() == 86))
            return 0;
        // The second get unboxes the Integer; it runs only after the first read found a non-null
        // value.
        if (shiftedCodes.get(event.getKeyCode()) != null)
            return shiftedCodes.get(event.getKeyCode());
        return 0;
    }

    /**
     * For example, KEYCODE_Y gives 122 'z' and KEYCODE_8 gives 225 'á'.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        if ((event.getScanCode() == 86))
            return 0;
        if (altCodes.get(event.getKeyCode()) != null)
            return altCodes.get(event.getKeyCode());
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
     * For example, KEYCODE_E gives 8364 '€' and KEYCODE_A gives 0.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        if ((event.getScanCode() == 86))
            return 0;
        if (symbolCodes.get(event.getKeyCode()) != null)
            return symbolCodes.get(event.getKeyCode());
        return 0;
    }

    /**
     * For example, KEYCODE_8 gives 193 'Á', while KEYCODE_COMMA gives 44, the same as getBaseChar.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        if ((event.getScanCode() == 86))
            return 0;
        if (baseCodes.get(event.getKeyCode()) != null)
            return baseCodes.get(event.getKeyCode());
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
