/*
 * Translates an Android KeyEvent into a character value for a Thai layout by key-code lookup in
 * one of four static tables, which are built once in the static initializer. getBaseChar reads
 * baseMap, getAltBaseChar reads shiftMap, getShiftedChar reads altMap and getSecondaryChar reads
 * altShiftMap. getAltChar, getAltGrChar and getLongPressChar return 0 unconditionally. No method
 * inspects the scan code, so every physical key is identified solely by getKeyCode(). Any key code
 * missing from the chosen table gives 0.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds no instance state; all instances share the static tables and so return identical results.
 */
public class ThaiKeyMap implements KeyMapper {
    /**
     * Covers the letter, digit and punctuation keys plus KEYCODE_SPACE, which maps to 32.
     * KEYCODE_UNKNOWN maps to 0, which matches the miss fallback.
     */
    private final static Map<Integer, Integer> baseMap = new LinkedHashMap<>();
    /**
     * Read only by getAltBaseChar. Unlike altMap, it includes KEYCODE_SPACE.
     */
    private final static Map<Integer, Integer> shiftMap = new LinkedHashMap<>();
    /**
     * Holds the same key/value pairs in the same order as shiftMap but lacks KEYCODE_SPACE, so
     * getShiftedChar returns 0 for space where getAltBaseChar returns 32. Changing a value in one
     * of these two tables does not carry over to the other.
     */
    private final static Map<Integer, Integer> altMap = new LinkedHashMap<>();
    /**
     * Has only three entries and no KEYCODE_UNKNOWN, so getSecondaryChar returns 0 for every other
     * key. Its values repeat values found elsewhere: 37 and 43 match shiftMap's KEYCODE_GRAVE and
     * KEYCODE_1 entries, and 3665 matches shiftMap's KEYCODE_2 entry.
     */
    private final static Map<Integer, Integer> altShiftMap = new LinkedHashMap<>();
    static {
        // Runs once at class initialisation, before any lookup can run; no code afterwards adds,
        // removes or replaces entries. A repeated put for the same key would overwrite the earlier
        // value.
        baseMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        baseMap.put(KeyEvent.KEYCODE_GRAVE, 95);
        baseMap.put(KeyEvent.KEYCODE_1, 3653);
        baseMap.put(KeyEvent.KEYCODE_2, 47);
        baseMap.put(KeyEvent.KEYCODE_3, 45);
        baseMap.put(KeyEvent.KEYCODE_4, 3616);
        baseMap.put(KeyEvent.KEYCODE_5, 3606);
        baseMap.put(KeyEvent.KEYCODE_6, 3640);
        baseMap.put(KeyEvent.KEYCODE_7, 3638);
        baseMap.put(KeyEvent.KEYCODE_8, 3588);
        baseMap.put(KeyEvent.KEYCODE_9, 3605);
        baseMap.put(KeyEvent.KEYCODE_0, 3592);
        baseMap.put(KeyEvent.KEYCODE_MINUS, 3586);
        baseMap.put(KeyEvent.KEYCODE_EQUALS, 3594);
        baseMap.put(KeyEvent.KEYCODE_Q, 3654);
        baseMap.put(KeyEvent.KEYCODE_W, 3652);
        baseMap.put(KeyEvent.KEYCODE_E, 3635);
        baseMap.put(KeyEvent.KEYCODE_R, 3614);
        baseMap.put(KeyEvent.KEYCODE_T, 3632);
        baseMap.put(KeyEvent.KEYCODE_Y, 3633);
        baseMap.put(KeyEvent.KEYCODE_U, 3637);
        baseMap.put(KeyEvent.KEYCODE_I, 3619);
        baseMap.put(KeyEvent.KEYCODE_O, 3609);
        baseMap.put(KeyEvent.KEYCODE_P, 3618);
        baseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 3610);
        baseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 3621);  // THAI CHARACTER LO LING
        baseMap.put(KeyEvent.KEYCODE_BACKSLASH, 3587);
        baseMap.put(KeyEvent.KEYCODE_A, 3615);              // THAI CHARACTER FO FAN
        baseMap.put(KeyEvent.KEYCODE_S, 3627);
        baseMap.put(KeyEvent.KEYCODE_D, 3585);              // THAI CHARACTER KOKAI
        baseMap.put(KeyEvent.KEYCODE_F, 3604);
        baseMap.put(KeyEvent.KEYCODE_G, 3648);
        baseMap.put(KeyEvent.KEYCODE_H, 3657);
        baseMap.put(KeyEvent.KEYCODE_J, 3656);              // THAI CHARACTER MAI EK
        baseMap.put(KeyEvent.KEYCODE_K, 3634);
        baseMap.put(KeyEvent.KEYCODE_L, 3626);
        baseMap.put(KeyEvent.KEYCODE_SEMICOLON, 3623);
        baseMap.put(KeyEvent.KEYCODE_APOSTROPHE, 3591);
        baseMap.put(KeyEvent.KEYCODE_Z, 3612);
        baseMap.put(KeyEvent.KEYCODE_X, 3611);
        baseMap.put(KeyEvent.KEYCODE_C, 3649);
        baseMap.put(KeyEvent.KEYCODE_V, 3629);              // THAI CHARACTER O ANG
        baseMap.put(KeyEvent.KEYCODE_B, 3636);
        baseMap.put(KeyEvent.KEYCODE_N, 3639);
        baseMap.put(KeyEvent.KEYCODE_M, 3607);
        baseMap.put(KeyEvent.KEYCODE_COMMA, 3617);
        baseMap.put(KeyEvent.KEYCODE_PERIOD, 3651);
        baseMap.put(KeyEvent.KEYCODE_SLASH, 3613);
        baseMap.put(KeyEvent.KEYCODE_SPACE, 32);

        shiftMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        shiftMap.put(KeyEvent.KEYCODE_GRAVE, 37);
        shiftMap.put(KeyEvent.KEYCODE_1, 43);
        shiftMap.put(KeyEvent.KEYCODE_2, 3665);
        shiftMap.put(KeyEvent.KEYCODE_3, 3666);
        shiftMap.put(KeyEvent.KEYCODE_4, 3667);
        shiftMap.put(KeyEvent.KEYCODE_5, 3668);
        shiftMap.put(KeyEvent.KEYCODE_6, 3641);
        shiftMap.put(KeyEvent.KEYCODE_7, 3647);
        shiftMap.put(KeyEvent.KEYCODE_8, 3669);
        shiftMap.put(KeyEvent.KEYCODE_9, 3670);
        shiftMap.put(KeyEvent.KEYCODE_0, 3671);
        shiftMap.put(KeyEvent.KEYCODE_MINUS, 3672);
        shiftMap.put(KeyEvent.KEYCODE_EQUALS, 3673);
        shiftMap.put(KeyEvent.KEYCODE_Q, 3664);
        shiftMap.put(KeyEvent.KEYCODE_W, 34);
        shiftMap.put(KeyEvent.KEYCODE_E, 3598);
        shiftMap.put(KeyEvent.KEYCODE_R, 3601);
        shiftMap.put(KeyEvent.KEYCODE_T, 3608);
        shiftMap.put(KeyEvent.KEYCODE_Y, 3661);
        shiftMap.put(KeyEvent.KEYCODE_U, 3658);
        shiftMap.put(KeyEvent.KEYCODE_I, 3603);
        shiftMap.put(KeyEvent.KEYCODE_O, 3631);
        shiftMap.put(KeyEvent.KEYCODE_P, 3597);
        shiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 3600);
        shiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 44);
        shiftMap.put(KeyEvent.KEYCODE_BACKSLASH, 3589);
        shiftMap.put(KeyEvent.KEYCODE_A, 3620);
        shiftMap.put(KeyEvent.KEYCODE_S, 3590);
        shiftMap.put(KeyEvent.KEYCODE_D, 3599);
        shiftMap.put(KeyEvent.KEYCODE_F, 3650);
        shiftMap.put(KeyEvent.KEYCODE_G, 3596);
        shiftMap.put(KeyEvent.KEYCODE_H, 3655);
        shiftMap.put(KeyEvent.KEYCODE_J, 3659);
        shiftMap.put(KeyEvent.KEYCODE_K, 3625);
        shiftMap.put(KeyEvent.KEYCODE_L, 3624);
        shiftMap.put(KeyEvent.KEYCODE_SEMICOLON, 3595);
        shiftMap.put(KeyEvent.KEYCODE_APOSTROPHE, 46);
        shiftMap.put(KeyEvent.KEYCODE_Z, 40);
        shiftMap.put(KeyEvent.KEYCODE_X, 41);
        shiftMap.put(KeyEvent.KEYCODE_C, 3593);
        shiftMap.put(KeyEvent.KEYCODE_V, 3630);
        shiftMap.put(KeyEvent.KEYCODE_B, 3642);
        shiftMap.put(KeyEvent.KEYCODE_N, 3660);
        shiftMap.put(KeyEvent.KEYCODE_M, 63);
        shiftMap.put(KeyEvent.KEYCODE_COMMA, 3602);
        shiftMap.put(KeyEvent.KEYCODE_PERIOD, 3628);
        shiftMap.put(KeyEvent.KEYCODE_SLASH, 3622);
        shiftMap.put(KeyEvent.KEYCODE_SPACE, 32);

        // This block and the shiftMap block above must be edited as a pair if the shifted and alt
        // lookups are meant to stay identical for a key.
        altMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        altMap.put(KeyEvent.KEYCODE_GRAVE, 37);
        altMap.put(KeyEvent.KEYCODE_1, 43);
        altMap.put(KeyEvent.KEYCODE_2, 3665);
        altMap.put(KeyEvent.KEYCODE_3, 3666);
        altMap.put(KeyEvent.KEYCODE_4, 3667);
        altMap.put(KeyEvent.KEYCODE_5, 3668);
        altMap.put(KeyEvent.KEYCODE_6, 3641);
        altMap.put(KeyEvent.KEYCODE_7, 3647);
        altMap.put(KeyEvent.KEYCODE_8, 3669);
        altMap.put(KeyEvent.KEYCODE_9, 3670);
        altMap.put(KeyEvent.KEYCODE_0, 3671);
        altMap.put(KeyEvent.KEYCODE_MINUS, 3672);
        altMap.put(KeyEvent.KEYCODE_EQUALS, 3673);
        altMap.put(KeyEvent.KEYCODE_Q, 3664);
        altMap.put(KeyEvent.KEYCODE_W, 34);
        altMap.put(KeyEvent.KEYCODE_E, 3598);
        altMap.put(KeyEvent.KEYCODE_R, 3601);
        altMap.put(KeyEvent.KEYCODE_T, 3608);
        altMap.put(KeyEvent.KEYCODE_Y, 3661);
        altMap.put(KeyEvent.KEYCODE_U, 3658);
        altMap.put(KeyEvent.KEYCODE_I, 3603);
        altMap.put(KeyEvent.KEYCODE_O, 3631);
        altMap.put(KeyEvent.KEYCODE_P, 3597);
        altMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 3600);
        altMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 44);
        altMap.put(KeyEvent.KEYCODE_BACKSLASH, 3589);
        altMap.put(KeyEvent.KEYCODE_A, 3620);
        altMap.put(KeyEvent.KEYCODE_S, 3590);
        altMap.put(KeyEvent.KEYCODE_D, 3599);
        altMap.put(KeyEvent.KEYCODE_F, 3650);
        altMap.put(KeyEvent.KEYCODE_G, 3596);
        altMap.put(KeyEvent.KEYCODE_H, 3655);
        altMap.put(KeyEvent.KEYCODE_J, 3659);
        altMap.put(KeyEvent.KEYCODE_K, 3625);
        altMap.put(KeyEvent.KEYCODE_L, 3624);
        altMap.put(KeyEvent.KEYCODE_SEMICOLON, 3595);
        altMap.put(KeyEvent.KEYCODE_APOSTROPHE, 46);
        altMap.put(KeyEvent.KEYCODE_Z, 40);
        altMap.put(KeyEvent.KEYCODE_X, 41);
        altMap.put(KeyEvent.KEYCODE_C, 3593);
        altMap.put(KeyEvent.KEYCODE_V, 3630);
        altMap.put(KeyEvent.KEYCODE_B, 3642);
        altMap.put(KeyEvent.KEYCODE_N, 3660);
        altMap.put(KeyEvent.KEYCODE_M, 63);
        altMap.put(KeyEvent.KEYCODE_COMMA, 3602);
        altMap.put(KeyEvent.KEYCODE_PERIOD, 3628);
        altMap.put(KeyEvent.KEYCODE_SLASH, 3622);

        // Unlike the other three tables, this one has no KEYCODE_UNKNOWN entry; the lookup's 0
        // fallback gives the same result for that key.
        altShiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 37);
        altShiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 3665);
        altShiftMap.put(KeyEvent.KEYCODE_BACKSLASH, 43);
    }

    /**
     * Looks up the key code alone. KEYCODE_SPACE gives 32, KEYCODE_Q gives 3654, and a key with no
     * entry, such as KEYCODE_ENTER, gives 0.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        // The null test must precede the second get, because the returned Integer is auto-unboxed
        // and unboxing a missing entry would throw NullPointerException.
        if (baseMap.get(event.getKeyCode()) != null) {
            return baseMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads altShiftMap. KEYCODE_BACKSLASH gives 43, while KEYCODE_A, which has no entry, gives 0.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        if (altShiftMap.get(event.getKeyCode()) != null) {
            return altShiftMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads altMap. KEYCODE_Q gives 3664, the same as getAltBaseChar, but KEYCODE_SPACE gives 0
     * because altMap has no space entry.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        if (altMap.get(event.getKeyCode()) != null) {
            return altMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Always 0, whatever the event.
     */
    @Override
    public int getAltChar(KeyEvent event) {
        return 0;
    }

    /**
     * Always 0; no table backs this lookup.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        return 0;
    }

    /**
     * Reads shiftMap. KEYCODE_SPACE gives 32, and KEYCODE_M gives 63.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        if (shiftMap.get(event.getKeyCode()) != null) {
            return shiftMap.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Always 0; no long-press table exists in this class.
     */
    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }
}
