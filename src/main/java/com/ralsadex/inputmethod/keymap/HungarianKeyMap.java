/*
 * Implements KeyMapper with four static tables keyed by Android key code, plus a special path for
 * the key whose scan code is 86. That key is stored under the map key -1, and getBaseChar,
 * getAltBaseChar and getAltGrChar test the scan code before the key code. getShiftedChar reads
 * symbolCodes but returns 0 outright for scan code 86, while getAltChar, getSecondaryChar and
 * getLongPressChar always return 0. Every result is an int character code with 0 meaning nothing
 * to type. The tables are filled when the class loads and are only read afterwards.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class HungarianKeyMap implements KeyMapper {

    /**
     * Unshifted layer with no KEYCODE_UNKNOWN entry; unlisted keys still give 0 through the null
     * checks in the getters. Y and Z are swapped, so KEYCODE_Y gives 'z' and KEYCODE_Z gives 'y'.
     * GRAVE gives (int) '0' = 48, while the 0 key gives 246, and SLASH gives '-'. The 0, MINUS,
     * EQUALS, both bracket, BACKSLASH, SEMICOLON and APOSTROPHE keys and the -1 entry hold codes
     * above 127.
     */
    private static final Map<Integer, Integer> baseCodes = new LinkedHashMap<>();

    static {
        baseCodes.put(KeyEvent.KEYCODE_GRAVE, (int) '0');
        baseCodes.put(KeyEvent.KEYCODE_1, (int) '1');
        baseCodes.put(KeyEvent.KEYCODE_2, (int) '2');
        baseCodes.put(KeyEvent.KEYCODE_3, (int) '3');
        baseCodes.put(KeyEvent.KEYCODE_4, (int) '4');
        baseCodes.put(KeyEvent.KEYCODE_5, (int) '5');
        baseCodes.put(KeyEvent.KEYCODE_6, (int) '6');
        baseCodes.put(KeyEvent.KEYCODE_7, (int) '7');
        baseCodes.put(KeyEvent.KEYCODE_8, (int) '8');
        baseCodes.put(KeyEvent.KEYCODE_9, (int) '9');
        baseCodes.put(KeyEvent.KEYCODE_0, 246);
        baseCodes.put(KeyEvent.KEYCODE_MINUS, 252);
        baseCodes.put(KeyEvent.KEYCODE_EQUALS, 243);
        baseCodes.put(KeyEvent.KEYCODE_Q, (int) 'q');
        baseCodes.put(KeyEvent.KEYCODE_W, (int) 'w');
        baseCodes.put(KeyEvent.KEYCODE_E, (int) 'e');
        baseCodes.put(KeyEvent.KEYCODE_R, (int) 'r');
        baseCodes.put(KeyEvent.KEYCODE_T, (int) 't');
        baseCodes.put(KeyEvent.KEYCODE_Y, (int) 'z');
        baseCodes.put(KeyEvent.KEYCODE_U, (int) 'u');
        baseCodes.put(KeyEvent.KEYCODE_I, (int) 'i');
        baseCodes.put(KeyEvent.KEYCODE_O, (int) 'o');
        baseCodes.put(KeyEvent.KEYCODE_P, (int) 'p');
        baseCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 337);
        baseCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 250);
        baseCodes.put(KeyEvent.KEYCODE_BACKSLASH, 369);
        baseCodes.put(KeyEvent.KEYCODE_A, (int) 'a');
        baseCodes.put(KeyEvent.KEYCODE_S, (int) 's');
        baseCodes.put(KeyEvent.KEYCODE_D, (int) 'd');
        baseCodes.put(KeyEvent.KEYCODE_F, (int) 'f');
        baseCodes.put(KeyEvent.KEYCODE_G, (int) 'g');
        baseCodes.put(KeyEvent.KEYCODE_H, (int) 'h');
        baseCodes.put(KeyEvent.KEYCODE_J, (int) 'j');
        baseCodes.put(KeyEvent.KEYCODE_K, (int) 'k');
        baseCodes.put(KeyEvent.KEYCODE_L, (int) 'l');
        baseCodes.put(KeyEvent.KEYCODE_SEMICOLON, 233);
        baseCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 225);
        // The extra key with scan code 86 has no key code of its own and is stored under -1
        baseCodes.put(-1, 237);
        baseCodes.put(KeyEvent.KEYCODE_Z, (int) 'y');
        baseCodes.put(KeyEvent.KEYCODE_X, (int) 'x');
        baseCodes.put(KeyEvent.KEYCODE_C, (int) 'c');
        baseCodes.put(KeyEvent.KEYCODE_V, (int) 'v');
        baseCodes.put(KeyEvent.KEYCODE_B, (int) 'b');
        baseCodes.put(KeyEvent.KEYCODE_N, (int) 'n');
        baseCodes.put(KeyEvent.KEYCODE_M, (int) 'm');
        baseCodes.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        baseCodes.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        baseCodes.put(KeyEvent.KEYCODE_SLASH, (int) '-');
        baseCodes.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
    }

    /**
     * Read by getAltBaseChar. It covers the same keys as baseCodes, giving uppercase letters with
     * the same Y/Z swap. Each base value above 127 has a counterpart 32 lower here, for example
     * 246 to 214 and 237 to 205 for the -1 entry. The exceptions are LEFT_BRACKET and BACKSLASH,
     * which are only one lower (337 to 336, 369 to 368). Digits and the remaining punctuation
     * repeat the base values.
     */
    private static final Map<Integer, Integer> shiftedCodes = new LinkedHashMap<>();

    static {
        shiftedCodes.put(KeyEvent.KEYCODE_GRAVE, (int) '0');
        shiftedCodes.put(KeyEvent.KEYCODE_1, (int) '1');
        shiftedCodes.put(KeyEvent.KEYCODE_2, (int) '2');
        shiftedCodes.put(KeyEvent.KEYCODE_3, (int) '3');
        shiftedCodes.put(KeyEvent.KEYCODE_4, (int) '4');
        shiftedCodes.put(KeyEvent.KEYCODE_5, (int) '5');
        shiftedCodes.put(KeyEvent.KEYCODE_6, (int) '6');
        shiftedCodes.put(KeyEvent.KEYCODE_7, (int) '7');
        shiftedCodes.put(KeyEvent.KEYCODE_8, (int) '8');
        shiftedCodes.put(KeyEvent.KEYCODE_9, (int) '9');
        shiftedCodes.put(KeyEvent.KEYCODE_0, 214);
        shiftedCodes.put(KeyEvent.KEYCODE_MINUS, 220);
        shiftedCodes.put(KeyEvent.KEYCODE_EQUALS, 211);
        shiftedCodes.put(KeyEvent.KEYCODE_Q, (int) 'Q');
        shiftedCodes.put(KeyEvent.KEYCODE_W, (int) 'W');
        shiftedCodes.put(KeyEvent.KEYCODE_E, (int) 'E');
        shiftedCodes.put(KeyEvent.KEYCODE_R, (int) 'R');
        shiftedCodes.put(KeyEvent.KEYCODE_T, (int) 'T');
        shiftedCodes.put(KeyEvent.KEYCODE_Y, (int) 'Z');
        shiftedCodes.put(KeyEvent.KEYCODE_U, (int) 'U');
        shiftedCodes.put(KeyEvent.KEYCODE_I, (int) 'I');
        shiftedCodes.put(KeyEvent.KEYCODE_O, (int) 'O');
        shiftedCodes.put(KeyEvent.KEYCODE_P, (int) 'P');
        shiftedCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 336);
        shiftedCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 218);
        shiftedCodes.put(KeyEvent.KEYCODE_BACKSLASH, 368);
        shiftedCodes.put(KeyEvent.KEYCODE_A, (int) 'A');
        shiftedCodes.put(KeyEvent.KEYCODE_S, (int) 'S');
        shiftedCodes.put(KeyEvent.KEYCODE_D, (int) 'D');
        shiftedCodes.put(KeyEvent.KEYCODE_F, (int) 'F');
        shiftedCodes.put(KeyEvent.KEYCODE_G, (int) 'G');
        shiftedCodes.put(KeyEvent.KEYCODE_H, (int) 'H');
        shiftedCodes.put(KeyEvent.KEYCODE_J, (int) 'J');
        shiftedCodes.put(KeyEvent.KEYCODE_K, (int) 'K');
        shiftedCodes.put(KeyEvent.KEYCODE_L, (int) 'L');
        shiftedCodes.put(KeyEvent.KEYCODE_SEMICOLON, 201);
        shiftedCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 193);
        shiftedCodes.put(-1, 205);
        shiftedCodes.put(KeyEvent.KEYCODE_Z, (int) 'Y');
        shiftedCodes.put(KeyEvent.KEYCODE_X, (int) 'X');
        shiftedCodes.put(KeyEvent.KEYCODE_C, (int) 'C');
        shiftedCodes.put(KeyEvent.KEYCODE_V, (int) 'V');
        shiftedCodes.put(KeyEvent.KEYCODE_B, (int) 'B');
        shiftedCodes.put(KeyEvent.KEYCODE_N, (int) 'N');
        shiftedCodes.put(KeyEvent.KEYCODE_M, (int) 'M');
        shiftedCodes.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        shiftedCodes.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        shiftedCodes.put(KeyEvent.KEYCODE_SLASH, (int) '-');
        shiftedCodes.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
    }

    /**
     * Read by getShiftedChar. It covers only GRAVE, digits 1 to 9, COMMA, PERIOD and SLASH, so the
     * 0 key, letters and the other punctuation give 0. GRAVE holds 167, the only value above 127,
     * and there is no -1 entry.
     */
    private static final Map<Integer, Integer> symbolCodes = new LinkedHashMap<>();

    static {
        symbolCodes.put(KeyEvent.KEYCODE_GRAVE, 167);
        symbolCodes.put(KeyEvent.KEYCODE_1, (int) '\'');
        symbolCodes.put(KeyEvent.KEYCODE_2, (int) '\"');
        symbolCodes.put(KeyEvent.KEYCODE_3, (int) '+');
        symbolCodes.put(KeyEvent.KEYCODE_4, (int) '!');
        symbolCodes.put(KeyEvent.KEYCODE_5, (int) '%');
        symbolCodes.put(KeyEvent.KEYCODE_6, (int) '/');
        symbolCodes.put(KeyEvent.KEYCODE_7, (int) '=');
        symbolCodes.put(KeyEvent.KEYCODE_8, (int) '(');
        symbolCodes.put(KeyEvent.KEYCODE_9, (int) ')');
        symbolCodes.put(KeyEvent.KEYCODE_COMMA, (int) '?');
        symbolCodes.put(KeyEvent.KEYCODE_PERIOD, (int) ':');
        symbolCodes.put(KeyEvent.KEYCODE_SLASH, (int) '_');
    }

    /**
     * AltGr layer read by getAltGrChar, including a -1 entry for the scan-code-86 key. Some values
     * repeat across keys: '<' is stored under both -1 and M, and '>' under both Z and PERIOD. Keys
     * without an entry, such as R, T, Y, O, P, H or the space bar, give 0.
     */
    private static final Map<Integer, Integer> extraCodes = new LinkedHashMap<>();

    static {
        extraCodes.put(KeyEvent.KEYCODE_1, (int) '~');
        extraCodes.put(KeyEvent.KEYCODE_2, 711);
        extraCodes.put(KeyEvent.KEYCODE_3, (int) '^');
        extraCodes.put(KeyEvent.KEYCODE_4, 728);
        extraCodes.put(KeyEvent.KEYCODE_5, 176);
        extraCodes.put(KeyEvent.KEYCODE_6, 731);
        extraCodes.put(KeyEvent.KEYCODE_7, (int) '`');
        extraCodes.put(KeyEvent.KEYCODE_8, 729);
        extraCodes.put(KeyEvent.KEYCODE_9, 180);
        extraCodes.put(KeyEvent.KEYCODE_0, 733);
        extraCodes.put(KeyEvent.KEYCODE_MINUS, 168);
        extraCodes.put(KeyEvent.KEYCODE_EQUALS, 184);
        extraCodes.put(KeyEvent.KEYCODE_Q, (int) '\\');
        extraCodes.put(KeyEvent.KEYCODE_W, (int) '|');
        extraCodes.put(KeyEvent.KEYCODE_E, 196);
        extraCodes.put(KeyEvent.KEYCODE_U, 8364);
        extraCodes.put(KeyEvent.KEYCODE_I, 205);
        extraCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 247);
        extraCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 215);
        extraCodes.put(KeyEvent.KEYCODE_BACKSLASH, 164);
        extraCodes.put(KeyEvent.KEYCODE_A, 228);
        extraCodes.put(KeyEvent.KEYCODE_S, 273);
        extraCodes.put(KeyEvent.KEYCODE_D, 272);
        extraCodes.put(KeyEvent.KEYCODE_F, (int) '[');
        extraCodes.put(KeyEvent.KEYCODE_G, (int) ']');
        extraCodes.put(KeyEvent.KEYCODE_J, 237);
        extraCodes.put(KeyEvent.KEYCODE_K, 322);
        extraCodes.put(KeyEvent.KEYCODE_L, 321);
        extraCodes.put(KeyEvent.KEYCODE_SEMICOLON, (int) '$');
        extraCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 223);
        extraCodes.put(-1, (int) '<');
        extraCodes.put(KeyEvent.KEYCODE_Z, (int) '>');
        extraCodes.put(KeyEvent.KEYCODE_X, (int) '#');
        extraCodes.put(KeyEvent.KEYCODE_C, (int) '&');
        extraCodes.put(KeyEvent.KEYCODE_V, (int) '@');
        extraCodes.put(KeyEvent.KEYCODE_B, (int) '{');
        extraCodes.put(KeyEvent.KEYCODE_N, (int) '}');
        extraCodes.put(KeyEvent.KEYCODE_M, (int) '<');
        extraCodes.put(KeyEvent.KEYCODE_COMMA, (int) ';');
        extraCodes.put(KeyEvent.KEYCODE_PERIOD, (int) '>');
        extraCodes.put(KeyEvent.KEYCODE_SLASH, (int) '*');
    }

    /**
     * Nothing to set up, since all lookups use the static tables.
     */
    public HungarianKeyMap() {
    }

    /**
     * Scan code 86 short-circuits to 0 before any lookup, so that key never has a shifted symbol,
     * whatever key code it reports. Other events use the null-checked double lookup: KEYCODE_4
     * gives (int) '!' = 33, while KEYCODE_0 gives 0.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        if (event.getScanCode() != 86) {
            return symbolCodes.get(event.getKeyCode()) != null ? symbolCodes.get(event.getKeyCode()) : 0;
        } else {
            return 0;
        }
    }

    /**
     * For scan code 86 the -1 entry takes priority over whatever key code the event carries,
     * giving 237. Because the code checks baseCodes.get(-1) for null, the event falls through to
     * the key-code lookup if that entry is removed. Other keys use the key code, so KEYCODE_Y
     * gives (int) 'z' = 122.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        int scanCode = event.getScanCode();
        if (scanCode == 86 && baseCodes.get(-1) != null) {
            return baseCodes.get(-1);
        }
        return baseCodes.get(event.getKeyCode()) != null ? baseCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * Checks the scan code first, in the same order as getBaseChar. Scan code 86 gives (int) '<' =
     * 60 from the -1 entry. Otherwise the key code is looked up, so KEYCODE_U gives 8364 and
     * KEYCODE_T gives 0.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        int scanCode = event.getScanCode();
        if (scanCode == 86 && extraCodes.get(-1) != null) {
            return extraCodes.get(-1);
        }
        return extraCodes.get(event.getKeyCode()) != null ? extraCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * Reads shiftedCodes, with the scan-code-86 override checked first. That key gives 205, and
     * KEYCODE_Z gives (int) 'Y' = 89.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        int scanCode = event.getScanCode();
        if (scanCode == 86 && shiftedCodes.get(-1) != null) {
            return shiftedCodes.get(-1);
        }
        return shiftedCodes.get(event.getKeyCode()) != null ? shiftedCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * Constant 0, since no table backs this layer.
     */
    @Override
    public int getAltChar(KeyEvent event) {
        return 0;
    }

    /**
     * Constant 0 for every key.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        return 0;
    }

    /**
     * Constant 0, so no key has a long-press character in this mapper.
     */
    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }
}
