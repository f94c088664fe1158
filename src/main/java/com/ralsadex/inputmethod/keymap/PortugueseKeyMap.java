/*
 * Turns a hardware key event into a character code for each modifier state of a Portuguese layout,
 * with 0 meaning the state has no character. A static block fills three tables from parallel
 * strings indexed like KEYS, adds one entry under -1 for the key with scan code 86, and fills the
 * AltGr table by hand. Each getter tests the scan code before the key code, so that physical key
 * is answered from its -1 entry whatever key code it reports.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps hardware key codes to characters for the Portuguese (Portugal) layout, including the extra
 * key reported by scan code 86 (&lt; and &gt;). Built like BrazilianKeyMap: getBaseChar reads
 * plainKeys, getShiftedChar symbolKeys, getAltBaseChar (Caps Lock) shiftedKeys and getAltGrChar
 * accentKeys; 0 means no char.
 */
public class PortugueseKeyMap implements KeyMapper {

    /**
     * Every instance shares these maps. Only the static block writes them, and it runs after these
     * initializers because it comes later in the class.
     */
    private static final Map<Integer, Integer> plainKeys = new LinkedHashMap<Integer, Integer>();
    private static final Map<Integer, Integer> shiftedKeys = new LinkedHashMap<Integer, Integer>();
    private static final Map<Integer, Integer> symbolKeys = new LinkedHashMap<Integer, Integer>();
    private static final Map<Integer, Integer> accentKeys = new LinkedHashMap<Integer, Integer>();

    /**
     * The keys in hardware order, row by row; the strings below give one char per key.
     */
    private static final int[] KEYS = {
            KeyEvent.KEYCODE_GRAVE, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4,
            KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9,
            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_EQUALS,
            KeyEvent.KEYCODE_Q, KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_E, KeyEvent.KEYCODE_R, KeyEvent.KEYCODE_T,
            KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_U, KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_P,
            KeyEvent.KEYCODE_LEFT_BRACKET, KeyEvent.KEYCODE_RIGHT_BRACKET,
            KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_D, KeyEvent.KEYCODE_F, KeyEvent.KEYCODE_G,
            KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_J, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_L,
            KeyEvent.KEYCODE_SEMICOLON, KeyEvent.KEYCODE_APOSTROPHE, KeyEvent.KEYCODE_BACKSLASH,
            KeyEvent.KEYCODE_Z, KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_V, KeyEvent.KEYCODE_B,
            KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_M, KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_PERIOD,
            KeyEvent.KEYCODE_SLASH, KeyEvent.KEYCODE_SPACE};
    /**
     * PLAIN, SHIFT and CAPS must each hold exactly one char per KEYS entry, 48 in all. A shorter
     * string makes charAt throw during class initialization. Example: index 13 is KEYCODE_Q, which
     * gives 'q' plain, 'Q' shifted and 'Q' with Caps Lock.
     */
    private static final String PLAIN = "\\1234567890'\u00abqwertyuiop+\u00b4asdfghjkl\u00e7\u00ba~zxcvbnm,.- ";
    private static final String SHIFT = "|!\"#$%&/()=?\u00bbQWERTYUIOP*`ASDFGHJKL\u00c7\u00aa^ZXCVBNM;:_ ";
    private static final String CAPS = "\\1234567890'\u00abQWERTYUIOP+\u00b4ASDFGHJKL\u00c7\u00ba~ZXCVBNM,.- ";

    @Override
    public int getBaseChar(KeyEvent event) {
        // The key with scan code 86 is stored under -1
        if (event.getScanCode() == 86) {
            // No null check is needed here, because the static block always puts -1 into
            // plainKeys, symbolKeys and shiftedKeys.
            return plainKeys.get(-1);
        }
        // The null test turns an unmapped key code into 0 instead of failing when the null is
        // unboxed.
        return plainKeys.get(event.getKeyCode()) != null ? plainKeys.get(event.getKeyCode()) : 0;
    }

    @Override
    public int getShiftedChar(KeyEvent event) {
        if (event.getScanCode() == 86) {
            return symbolKeys.get(-1);
        }
        return symbolKeys.get(event.getKeyCode()) != null ? symbolKeys.get(event.getKeyCode()) : 0;
    }

    @Override
    public int getAltGrChar(KeyEvent event) {
        if (event.getScanCode() == 86) {
            // accentKeys has no -1 entry, so the extra key returns 0 under AltGr without any
            // lookup.
            return 0;
        }
        return accentKeys.get(event.getKeyCode()) != null ? accentKeys.get(event.getKeyCode()) : 0;
    }

    @Override
    public int getAltBaseChar(KeyEvent event) {
        if (event.getScanCode() == 86) {
            return shiftedKeys.get(-1);
        }
        return shiftedKeys.get(event.getKeyCode()) != null ? shiftedKeys.get(event.getKeyCode()) : 0;
    }

    /**
     * This mode and the two below it have no table and return 0 for every key.
     */
    @Override
    public int getAltChar(KeyEvent event) {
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

    static {
        // The same i indexes KEYS and all three strings, so a char's position in a string decides
        // which key it belongs to.
        for (int i = 0; i < KEYS.length; i++) {
            plainKeys.put(KEYS[i], (int) PLAIN.charAt(i));
            symbolKeys.put(KEYS[i], (int) SHIFT.charAt(i));
            shiftedKeys.put(KEYS[i], (int) CAPS.charAt(i));
        }
        // Android key codes are not negative, so -1 matches no key in KEYS. These entries are
        // added without replacing any key's value.
        plainKeys.put(-1, (int) '<');
        symbolKeys.put(-1, (int) '>');
        shiftedKeys.put(-1, (int) '<');

        // Only these nine key codes have AltGr characters; getAltGrChar returns 0 for all others.
        // For example, KEYCODE_2 gives '@' but KEYCODE_1 gives 0.
        accentKeys.put(KeyEvent.KEYCODE_2, (int) '@');
        accentKeys.put(KeyEvent.KEYCODE_3, (int) '\u00a3');
        accentKeys.put(KeyEvent.KEYCODE_4, (int) '\u00a7');
        accentKeys.put(KeyEvent.KEYCODE_7, (int) '{');
        accentKeys.put(KeyEvent.KEYCODE_8, (int) '[');
        accentKeys.put(KeyEvent.KEYCODE_9, (int) ']');
        accentKeys.put(KeyEvent.KEYCODE_0, (int) '}');
        accentKeys.put(KeyEvent.KEYCODE_E, (int) '\u20ac');
        accentKeys.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '\u00a8');
    }
}
