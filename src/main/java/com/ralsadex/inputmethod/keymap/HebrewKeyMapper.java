/*
 * Implements KeyMapper by looking up a KeyEvent's key code in one of four static tables and
 * returning an int character code, with 0 meaning no character. The method names do not match the
 * table names one to one: getBaseChar reads baseCodes, getShiftedChar reads symbolCodes,
 * getAltBaseChar reads shiftedCodes and getAltGrChar reads extraCodes. getAltChar,
 * getSecondaryChar and getLongPressChar always return 0. The tables are filled once when the class
 * loads and the methods only read them, so instances carry no state.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class HebrewKeyMapper implements KeyMapper {
    /**
     * Unshifted layer. Digits, minus, equals, backslash and space keep their own ASCII codes.
     * Letter keys other than Q and W, plus SEMICOLON, COMMA and PERIOD, map to codes between 1488
     * and 1514. Several punctuation keys are remapped: GRAVE gives ';', Q gives '/', W gives an
     * apostrophe, APOSTROPHE gives ',' and SLASH gives '.'. LEFT_BRACKET yields (int) ']' = 93 and
     * RIGHT_BRACKET yields (int) '[' = 91, the reverse of the order shiftedCodes uses for the same
     * two keys.
     */
    private static final Map<Integer, Integer> baseCodes = new LinkedHashMap<>();

    static {
        baseCodes.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        baseCodes.put(KeyEvent.KEYCODE_GRAVE, (int) ';');
        baseCodes.put(KeyEvent.KEYCODE_1, (int) '1');
        baseCodes.put(KeyEvent.KEYCODE_2, (int) '2');
        baseCodes.put(KeyEvent.KEYCODE_3, (int) '3');
        baseCodes.put(KeyEvent.KEYCODE_4, (int) '4');
        baseCodes.put(KeyEvent.KEYCODE_5, (int) '5');
        baseCodes.put(KeyEvent.KEYCODE_6, (int) '6');
        baseCodes.put(KeyEvent.KEYCODE_7, (int) '7');
        baseCodes.put(KeyEvent.KEYCODE_8, (int) '8');
        baseCodes.put(KeyEvent.KEYCODE_9, (int) '9');
        baseCodes.put(KeyEvent.KEYCODE_0, (int) '0');
        baseCodes.put(KeyEvent.KEYCODE_MINUS, (int) '-');
        baseCodes.put(KeyEvent.KEYCODE_EQUALS, (int) '=');
        baseCodes.put(KeyEvent.KEYCODE_Q, (int) '/');
        baseCodes.put(KeyEvent.KEYCODE_W, (int) '\'');
        baseCodes.put(KeyEvent.KEYCODE_E, 1511);
        baseCodes.put(KeyEvent.KEYCODE_R, 1512);
        baseCodes.put(KeyEvent.KEYCODE_T, 1488);
        baseCodes.put(KeyEvent.KEYCODE_Y, 1496);
        baseCodes.put(KeyEvent.KEYCODE_U, 1493);
        baseCodes.put(KeyEvent.KEYCODE_I, 1503);
        baseCodes.put(KeyEvent.KEYCODE_O, 1501);
        baseCodes.put(KeyEvent.KEYCODE_P, 1508);
        baseCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) ']');
        baseCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '[');
        baseCodes.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');
        baseCodes.put(KeyEvent.KEYCODE_A, 1513);
        baseCodes.put(KeyEvent.KEYCODE_S, 1491);
        baseCodes.put(KeyEvent.KEYCODE_D, 1490);
        baseCodes.put(KeyEvent.KEYCODE_F, 1499);
        baseCodes.put(KeyEvent.KEYCODE_G, 1506);
        baseCodes.put(KeyEvent.KEYCODE_H, 1497);
        baseCodes.put(KeyEvent.KEYCODE_J, 1495);
        baseCodes.put(KeyEvent.KEYCODE_K, 1500);
        baseCodes.put(KeyEvent.KEYCODE_L, 1498);
        baseCodes.put(KeyEvent.KEYCODE_SEMICOLON, 1507);
        baseCodes.put(KeyEvent.KEYCODE_APOSTROPHE, (int) ',');
        baseCodes.put(KeyEvent.KEYCODE_Z, 1494);
        baseCodes.put(KeyEvent.KEYCODE_X, 1505);
        baseCodes.put(KeyEvent.KEYCODE_C, 1489);
        baseCodes.put(KeyEvent.KEYCODE_V, 1492);
        baseCodes.put(KeyEvent.KEYCODE_B, 1504);
        baseCodes.put(KeyEvent.KEYCODE_N, 1502);
        baseCodes.put(KeyEvent.KEYCODE_M, 1510);
        baseCodes.put(KeyEvent.KEYCODE_COMMA, 1514);
        baseCodes.put(KeyEvent.KEYCODE_PERIOD, 1509);
        baseCodes.put(KeyEvent.KEYCODE_SLASH, (int) '.');
        baseCodes.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
    }

    /**
     * Read by getAltBaseChar, not by getShiftedChar. Letters give uppercase ASCII (KEYCODE_A gives
     * (int) 'A' = 65). Digits and punctuation give the plain unshifted ASCII character, with the
     * brackets in normal order. APOSTROPHE is the only entry above 127, at 8216.
     */
    private static final Map<Integer, Integer> shiftedCodes = new LinkedHashMap<>();

    static {
        shiftedCodes.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        shiftedCodes.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
        shiftedCodes.put(KeyEvent.KEYCODE_1, (int) '1');
        shiftedCodes.put(KeyEvent.KEYCODE_2, (int) '2');
        shiftedCodes.put(KeyEvent.KEYCODE_3, (int) '3');
        shiftedCodes.put(KeyEvent.KEYCODE_4, (int) '4');
        shiftedCodes.put(KeyEvent.KEYCODE_5, (int) '5');
        shiftedCodes.put(KeyEvent.KEYCODE_6, (int) '6');
        shiftedCodes.put(KeyEvent.KEYCODE_7, (int) '7');
        shiftedCodes.put(KeyEvent.KEYCODE_8, (int) '8');
        shiftedCodes.put(KeyEvent.KEYCODE_9, (int) '9');
        shiftedCodes.put(KeyEvent.KEYCODE_0, (int) '0');
        shiftedCodes.put(KeyEvent.KEYCODE_MINUS, (int) '-');
        shiftedCodes.put(KeyEvent.KEYCODE_EQUALS, (int) '=');
        shiftedCodes.put(KeyEvent.KEYCODE_Q, (int) 'Q');
        shiftedCodes.put(KeyEvent.KEYCODE_W, (int) 'W');
        shiftedCodes.put(KeyEvent.KEYCODE_E, (int) 'E');
        shiftedCodes.put(KeyEvent.KEYCODE_R, (int) 'R');
        shiftedCodes.put(KeyEvent.KEYCODE_T, (int) 'T');
        shiftedCodes.put(KeyEvent.KEYCODE_Y, (int) 'Y');
        shiftedCodes.put(KeyEvent.KEYCODE_U, (int) 'U');
        shiftedCodes.put(KeyEvent.KEYCODE_I, (int) 'I');
        shiftedCodes.put(KeyEvent.KEYCODE_O, (int) 'O');
        shiftedCodes.put(KeyEvent.KEYCODE_P, (int) 'P');
        shiftedCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '[');
        shiftedCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) ']');
        shiftedCodes.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');
        shiftedCodes.put(KeyEvent.KEYCODE_A, (int) 'A');
        shiftedCodes.put(KeyEvent.KEYCODE_S, (int) 'S');
        shiftedCodes.put(KeyEvent.KEYCODE_D, (int) 'D');
        shiftedCodes.put(KeyEvent.KEYCODE_F, (int) 'F');
        shiftedCodes.put(KeyEvent.KEYCODE_G, (int) 'G');
        shiftedCodes.put(KeyEvent.KEYCODE_H, (int) 'H');
        shiftedCodes.put(KeyEvent.KEYCODE_J, (int) 'J');
        shiftedCodes.put(KeyEvent.KEYCODE_K, (int) 'K');
        shiftedCodes.put(KeyEvent.KEYCODE_L, (int) 'L');
        shiftedCodes.put(KeyEvent.KEYCODE_SEMICOLON, (int) ';');
        shiftedCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 8216);
        shiftedCodes.put(KeyEvent.KEYCODE_Z, (int) 'Z');
        shiftedCodes.put(KeyEvent.KEYCODE_X, (int) 'X');
        shiftedCodes.put(KeyEvent.KEYCODE_C, (int) 'C');
        shiftedCodes.put(KeyEvent.KEYCODE_V, (int) 'V');
        shiftedCodes.put(KeyEvent.KEYCODE_B, (int) 'B');
        shiftedCodes.put(KeyEvent.KEYCODE_N, (int) 'N');
        shiftedCodes.put(KeyEvent.KEYCODE_M, (int) 'M');
        shiftedCodes.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        shiftedCodes.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        shiftedCodes.put(KeyEvent.KEYCODE_SLASH, (int) '/');
        shiftedCodes.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
    }

    /**
     * Read by getShiftedChar. Only the digit row and punctuation keys appear, holding symbols such
     * as '!' for 1 and '?' for SLASH. A shifted letter key or the space bar therefore returns 0
     * through getShiftedChar. APOSTROPHE holds 8220.
     */
    private static final Map<Integer, Integer> symbolCodes = new LinkedHashMap<>();

    static {
        symbolCodes.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        symbolCodes.put(KeyEvent.KEYCODE_GRAVE, (int) '~');
        symbolCodes.put(KeyEvent.KEYCODE_1, (int) '!');
        symbolCodes.put(KeyEvent.KEYCODE_2, (int) '@');
        symbolCodes.put(KeyEvent.KEYCODE_3, (int) '#');
        symbolCodes.put(KeyEvent.KEYCODE_4, (int) '$');
        symbolCodes.put(KeyEvent.KEYCODE_5, (int) '%');
        symbolCodes.put(KeyEvent.KEYCODE_6, (int) '^');
        symbolCodes.put(KeyEvent.KEYCODE_7, (int) '&');
        symbolCodes.put(KeyEvent.KEYCODE_8, (int) '*');
        symbolCodes.put(KeyEvent.KEYCODE_9, (int) '(');
        symbolCodes.put(KeyEvent.KEYCODE_0, (int) ')');
        symbolCodes.put(KeyEvent.KEYCODE_MINUS, (int) '_');
        symbolCodes.put(KeyEvent.KEYCODE_EQUALS, (int) '+');
        symbolCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '{');
        symbolCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '}');
        symbolCodes.put(KeyEvent.KEYCODE_BACKSLASH, (int) '|');
        symbolCodes.put(KeyEvent.KEYCODE_SEMICOLON, (int) ':');
        symbolCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 8220);
        symbolCodes.put(KeyEvent.KEYCODE_COMMA, (int) '<');
        symbolCodes.put(KeyEvent.KEYCODE_PERIOD, (int) '>');
        symbolCodes.put(KeyEvent.KEYCODE_SLASH, (int) '?');
    }

    /**
     * Read by getAltGrChar. Apart from the 0 entry for KEYCODE_UNKNOWN, only six keys carry a
     * value: 4, MINUS, E, U, H and J. Every other key returns 0.
     */
    private static final Map<Integer, Integer> extraCodes = new LinkedHashMap<>();

    static {
        extraCodes.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        extraCodes.put(KeyEvent.KEYCODE_4, 8362);
        extraCodes.put(KeyEvent.KEYCODE_MINUS, 1471);
        extraCodes.put(KeyEvent.KEYCODE_E, 8364);
        extraCodes.put(KeyEvent.KEYCODE_U, 1520);
        extraCodes.put(KeyEvent.KEYCODE_H, 1522);
        extraCodes.put(KeyEvent.KEYCODE_J, 1521);
    }

    /**
     * Calls get once to test for null and again for the value, so a missing key yields 0 instead
     * of a NullPointerException from unboxing. Example: KEYCODE_3 gives (int) '#' = 35, while
     * KEYCODE_Q gives 0.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        return symbolCodes.get(event.getKeyCode()) != null ? symbolCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * KEYCODE_T gives 1488 and KEYCODE_GRAVE gives (int) ';' = 59. The explicit KEYCODE_UNKNOWN
     * entry returns the same 0 as an unlisted key.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        return baseCodes.get(event.getKeyCode()) != null ? baseCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * KEYCODE_E gives 8364 from extraCodes, while KEYCODE_A has no entry and gives 0.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        return extraCodes.get(event.getKeyCode()) != null ? extraCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * Returns the shiftedCodes value: KEYCODE_Q gives (int) 'Q' = 81 here, while getBaseChar gives
     * (int) '/' = 47 for the same key.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        return shiftedCodes.get(event.getKeyCode()) != null ? shiftedCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * No table backs this layer, and the event is never read, so every call, even with a null
     * event, yields 0.
     */
    @Override
    public int getAltChar(KeyEvent event) {
        return 0;
    }

    /**
     * Constant 0 for every key, so callers reading this layer never receive a character from this
     * mapper.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        return 0;
    }

    /**
     * Also constant 0, so no key has a long-press character here.
     */
    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }
}
