/*
 * Maps Android key events to character codes using three static tables filled once when the class
 * loads and only read afterwards; most letter keys map to plain numeric codes. getBaseChar reads
 * symbolMap, getAltBaseChar reads baseMap and getShiftedChar reads shiftMap, and each returns 0
 * when the key code has no entry. symbolMap and baseMap hold identical entries, so getBaseChar and
 * getAltBaseChar return the same value for every key. Only the key code is consulted, and the Alt,
 * AltGr, long-press and secondary lookups return 0 for every key.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * KeyMap for arabic keyboard
 * 
 */
public class UrduKeyMap implements KeyMapper {
    /**
     * Read by getShiftedChar. It has no entry for Z, X, V, M, SPACE or KEYCODE_UNKNOWN, so those
     * keys give 0 from that method.
     */
    private static final Map<Integer, Integer> shiftMap = new LinkedHashMap<Integer, Integer>(); // shifted
    // characters
    private static final Map<Integer, Integer> baseMap = new LinkedHashMap<Integer, Integer>();
    /**
     * Read by getBaseChar rather than baseMap. Its entries must stay equal to baseMap's, or
     * getBaseChar and getAltBaseChar will start to return different values.
     */
    private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<Integer, Integer>(); // unshifted
    // characters

    static {
        // Unshifted characters
        symbolMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        // Digits and the grave, minus and equals keys keep their own characters; the letter keys
        // map to plain numeric codes.
        symbolMap.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
        symbolMap.put(KeyEvent.KEYCODE_1, (int) '1');
        symbolMap.put(KeyEvent.KEYCODE_2, (int) '2');
        symbolMap.put(KeyEvent.KEYCODE_3, (int) '3');
        symbolMap.put(KeyEvent.KEYCODE_4, (int) '4');
        symbolMap.put(KeyEvent.KEYCODE_5, (int) '5');
        symbolMap.put(KeyEvent.KEYCODE_6, (int) '6');
        symbolMap.put(KeyEvent.KEYCODE_7, (int) '7');
        symbolMap.put(KeyEvent.KEYCODE_8, (int) '8');
        symbolMap.put(KeyEvent.KEYCODE_9, (int) '9');
        symbolMap.put(KeyEvent.KEYCODE_0, (int) '0');
        symbolMap.put(KeyEvent.KEYCODE_MINUS, (int) '-');
        symbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '=');
        symbolMap.put(KeyEvent.KEYCODE_Q, 1591);
        symbolMap.put(KeyEvent.KEYCODE_W, 1589);
        symbolMap.put(KeyEvent.KEYCODE_E, 1726);
        symbolMap.put(KeyEvent.KEYCODE_R, 1583);
        symbolMap.put(KeyEvent.KEYCODE_T, 1657);
        symbolMap.put(KeyEvent.KEYCODE_Y, 1662);
        symbolMap.put(KeyEvent.KEYCODE_U, 1578);
        symbolMap.put(KeyEvent.KEYCODE_I, 1576);
        symbolMap.put(KeyEvent.KEYCODE_O, 1580);
        symbolMap.put(KeyEvent.KEYCODE_P, 1581);
        // The bracket keys are stored crosswise: LEFT_BRACKET gives ']' and RIGHT_BRACKET gives
        // '['. shiftMap does the same with '}' and '{', and with '>' and '<' on COMMA and PERIOD.
        symbolMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) ']');
        symbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '[');
        symbolMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');
        symbolMap.put(KeyEvent.KEYCODE_A, 1605);
        symbolMap.put(KeyEvent.KEYCODE_S, 1608);
        symbolMap.put(KeyEvent.KEYCODE_D, 1585);
        symbolMap.put(KeyEvent.KEYCODE_F, 1606);
        symbolMap.put(KeyEvent.KEYCODE_G, 1604);
        symbolMap.put(KeyEvent.KEYCODE_H, 1729);
        symbolMap.put(KeyEvent.KEYCODE_J, 1575);
        symbolMap.put(KeyEvent.KEYCODE_K, 1705);
        symbolMap.put(KeyEvent.KEYCODE_L, 1740);
        symbolMap.put(KeyEvent.KEYCODE_SEMICOLON, 1563);
        symbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\'');
        symbolMap.put(KeyEvent.KEYCODE_Z, 1602);
        symbolMap.put(KeyEvent.KEYCODE_X, 1601);
        symbolMap.put(KeyEvent.KEYCODE_C, 1746);
        symbolMap.put(KeyEvent.KEYCODE_V, 1587);
        symbolMap.put(KeyEvent.KEYCODE_B, 1588);
        symbolMap.put(KeyEvent.KEYCODE_N, 1594);
        symbolMap.put(KeyEvent.KEYCODE_M, 1593);
        symbolMap.put(KeyEvent.KEYCODE_COMMA, 1548);
        symbolMap.put(KeyEvent.KEYCODE_PERIOD, 1748);
        symbolMap.put(KeyEvent.KEYCODE_SLASH, (int) '/');
        symbolMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // baseMap repeats symbolMap entry for entry; for example, KEYCODE_Q maps to 1591 in both.
        baseMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        baseMap.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
        baseMap.put(KeyEvent.KEYCODE_1, (int) '1');
        baseMap.put(KeyEvent.KEYCODE_2, (int) '2');
        baseMap.put(KeyEvent.KEYCODE_3, (int) '3');
        baseMap.put(KeyEvent.KEYCODE_4, (int) '4');
        baseMap.put(KeyEvent.KEYCODE_5, (int) '5');
        baseMap.put(KeyEvent.KEYCODE_6, (int) '6');
        baseMap.put(KeyEvent.KEYCODE_7, (int) '7');
        baseMap.put(KeyEvent.KEYCODE_8, (int) '8');
        baseMap.put(KeyEvent.KEYCODE_9, (int) '9');
        baseMap.put(KeyEvent.KEYCODE_0, (int) '0');
        baseMap.put(KeyEvent.KEYCODE_MINUS, (int) '-');
        baseMap.put(KeyEvent.KEYCODE_EQUALS, (int) '=');
        baseMap.put(KeyEvent.KEYCODE_Q, 1591);
        baseMap.put(KeyEvent.KEYCODE_W, 1589);
        baseMap.put(KeyEvent.KEYCODE_E, 1726);
        baseMap.put(KeyEvent.KEYCODE_R, 1583);
        baseMap.put(KeyEvent.KEYCODE_T, 1657);
        baseMap.put(KeyEvent.KEYCODE_Y, 1662);
        baseMap.put(KeyEvent.KEYCODE_U, 1578);
        baseMap.put(KeyEvent.KEYCODE_I, 1576);
        baseMap.put(KeyEvent.KEYCODE_O, 1580);
        baseMap.put(KeyEvent.KEYCODE_P, 1581);
        baseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) ']');
        baseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '[');
        baseMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');
        baseMap.put(KeyEvent.KEYCODE_A, 1605);
        baseMap.put(KeyEvent.KEYCODE_S, 1608);
        baseMap.put(KeyEvent.KEYCODE_D, 1585);
        baseMap.put(KeyEvent.KEYCODE_F, 1606);
        baseMap.put(KeyEvent.KEYCODE_G, 1604);
        baseMap.put(KeyEvent.KEYCODE_H, 1729);
        baseMap.put(KeyEvent.KEYCODE_J, 1575);
        baseMap.put(KeyEvent.KEYCODE_K, 1705);
        baseMap.put(KeyEvent.KEYCODE_L, 1740);
        baseMap.put(KeyEvent.KEYCODE_SEMICOLON, 1563);
        baseMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\'');
        baseMap.put(KeyEvent.KEYCODE_Z, 1602);
        baseMap.put(KeyEvent.KEYCODE_X, 1601);
        baseMap.put(KeyEvent.KEYCODE_C, 1746);
        baseMap.put(KeyEvent.KEYCODE_V, 1587);
        baseMap.put(KeyEvent.KEYCODE_B, 1588);
        baseMap.put(KeyEvent.KEYCODE_N, 1594);
        baseMap.put(KeyEvent.KEYCODE_M, 1593);
        baseMap.put(KeyEvent.KEYCODE_COMMA, 1548);
        baseMap.put(KeyEvent.KEYCODE_PERIOD, 1748);
        baseMap.put(KeyEvent.KEYCODE_SLASH, (int) '/');
        baseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // Shifted characters
        shiftMap.put(KeyEvent.KEYCODE_GRAVE, (int) '~');
        // The number row shifts to symbols, e.g. KEYCODE_1 to '!' and KEYCODE_0 to ')'.
        shiftMap.put(KeyEvent.KEYCODE_1, (int) '!');
        shiftMap.put(KeyEvent.KEYCODE_2, (int) '@');
        shiftMap.put(KeyEvent.KEYCODE_3, (int) '#');
        shiftMap.put(KeyEvent.KEYCODE_4, (int) '$');
        shiftMap.put(KeyEvent.KEYCODE_5, (int) '%');
        shiftMap.put(KeyEvent.KEYCODE_6, (int) '^');
        shiftMap.put(KeyEvent.KEYCODE_7, (int) '&');
        shiftMap.put(KeyEvent.KEYCODE_8, (int) '*');
        shiftMap.put(KeyEvent.KEYCODE_9, (int) '(');
        shiftMap.put(KeyEvent.KEYCODE_0, (int) ')');
        shiftMap.put(KeyEvent.KEYCODE_MINUS, (int) '_');
        shiftMap.put(KeyEvent.KEYCODE_EQUALS, (int) '+');
        // Shifted letter codes differ from the base codes: KEYCODE_Q gives 1592 here, against 1591
        // from getBaseChar.
        shiftMap.put(KeyEvent.KEYCODE_Q, 1592);
        shiftMap.put(KeyEvent.KEYCODE_W, 1590);
        shiftMap.put(KeyEvent.KEYCODE_E, 1584);
        shiftMap.put(KeyEvent.KEYCODE_R, 1672);
        shiftMap.put(KeyEvent.KEYCODE_T, 1579);
        shiftMap.put(KeyEvent.KEYCODE_Y, 1617);
        shiftMap.put(KeyEvent.KEYCODE_U, 1731);
        shiftMap.put(KeyEvent.KEYCODE_I, 1600);
        shiftMap.put(KeyEvent.KEYCODE_O, 1670);
        shiftMap.put(KeyEvent.KEYCODE_P, 1582);
        shiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '}');
        shiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '{');
        shiftMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '|');
        shiftMap.put(KeyEvent.KEYCODE_A, 1688);
        shiftMap.put(KeyEvent.KEYCODE_S, 1586);
        shiftMap.put(KeyEvent.KEYCODE_D, 1681);
        shiftMap.put(KeyEvent.KEYCODE_F, 1722);
        shiftMap.put(KeyEvent.KEYCODE_G, 1730);
        shiftMap.put(KeyEvent.KEYCODE_H, 1569);
        shiftMap.put(KeyEvent.KEYCODE_J, 1570);
        shiftMap.put(KeyEvent.KEYCODE_K, 1711);
        shiftMap.put(KeyEvent.KEYCODE_L, 1610);
        // SEMICOLON and APOSTROPHE shift to ':' and '"', while SLASH shifts to a numeric code.
        shiftMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) ':');
        shiftMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '"');
        // Of KEYCODE_Z through KEYCODE_M, only C, B and N have shifted entries.
        shiftMap.put(KeyEvent.KEYCODE_C, 1747);
        shiftMap.put(KeyEvent.KEYCODE_B, 1572);
        shiftMap.put(KeyEvent.KEYCODE_N, 1574);
        shiftMap.put(KeyEvent.KEYCODE_COMMA, (int) '>');
        shiftMap.put(KeyEvent.KEYCODE_PERIOD, (int) '<');
        shiftMap.put(KeyEvent.KEYCODE_SLASH, 1567);
    }

    /**
     * Reads symbolMap, not baseMap. getKeyCode and get each run twice, and the first get decides
     * whether the second can be unboxed.
     */
    @Override
    public int getBaseChar(KeyEvent key) {
        // KEYCODE_A yields 1605; KEYCODE_ENTER has no entry and yields 0.
        if (symbolMap.get(key.getKeyCode()) != null) {
            return symbolMap.get(key.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 for every key.
     */
    @Override
    public int getAltChar(KeyEvent key) {
        return 0;
    }

    /**
     * Same absence test and unboxing over shiftMap. KEYCODE_1 yields '!', while KEYCODE_Z and
     * KEYCODE_SPACE yield 0 because shiftMap lacks them.
     */
    @Override
    public int getShiftedChar(KeyEvent key) {
        if (shiftMap.get(key.getKeyCode()) != null) {
            return shiftMap.get(key.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 for every key.
     */
    @Override
    public int getLongPressChar(KeyEvent key) {
        return 0;
    }

    /**
     * Returns 0 for every key.
     */
    @Override
    public int getSecondaryChar(KeyEvent key) {
        return 0;
    }

    /**
     * Returns 0 for every key.
     */
    @Override
    public int getAltGrChar(KeyEvent key) {
        return 0;
    }

    /**
     * Reads baseMap, whose entries equal symbolMap's, so for KEYCODE_Q both this method and
     * getBaseChar return 1591.
     */
    @Override
    public int getAltBaseChar(KeyEvent key) {
        if (baseMap.get(key.getKeyCode()) != null) {
            return baseMap.get(key.getKeyCode());
        } else {
            return 0;
        }
    }
}
