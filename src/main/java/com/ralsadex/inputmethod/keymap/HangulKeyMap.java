/*
 * Maps Android key codes to int character values for a two-set Hangul layout, giving one
 * compatibility jamo per letter key. Three static tables, filled once at class initialization and
 * shared by all instances, back getBaseChar, getAltBaseChar and getShiftedChar. Each of these does
 * a single key-code lookup, with no scan-code check, and returns 0 when the key is missing. The
 * other KeyMapper methods, getAltGrChar included, return 0 for every event, so this layout
 * supplies no AltGr, secondary or long-press characters.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class HangulKeyMap implements KeyMapper {

    /**
     * Unmodified layer read by getBaseChar. Letter keys give jamo code points between 0x3131 and
     * 0x3163. Digits, brackets, backslash, punctuation and space keep their ASCII characters
     * through (int) casts.
     */
    private static final Map<Integer, Integer> baseMap = new LinkedHashMap<>();

    /**
     * Read by getAltBaseChar. It is identical to baseMap except for seven keys. Q, W, E, R and T
     * give the ssang- consonant one code point above their base value (0x3142 becomes 0x3143). O
     * and P move two above (0x3150 to 0x3152, 0x3154 to 0x3156).
     */
    private static final Map<Integer, Integer> shiftMap = new LinkedHashMap<>();
    /**
     * Read by getShiftedChar, and the only table that yields Latin letters: each letter key gives
     * its uppercase letter. The number row, equals, minus, grave and backslash give ASCII symbols
     * such as '!' for KEYCODE_1. Both brackets, semicolon, apostrophe, comma, period and slash
     * give code points outside ASCII. Space has no entry.
     */
    private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<>();

    static {
        //Hangul Base Key Map (two-set layout, compatibility jamo)
        baseMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        // The KEYCODE_UNKNOWN entry stored just above is 0, so an unrecognized key returns 0
        // through the found branch, the same as a key with no entry.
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
        // Letter keys yield a lone jamo code point. Nothing in this class combines jamo into
        // syllables, so each press gives exactly one jamo.
        baseMap.put(KeyEvent.KEYCODE_Q, 0x3142);//bieup
        baseMap.put(KeyEvent.KEYCODE_W, 0x3148);//jieut
        baseMap.put(KeyEvent.KEYCODE_E, 0x3137);//digeut
        baseMap.put(KeyEvent.KEYCODE_R, 0x3131);//giyeok
        baseMap.put(KeyEvent.KEYCODE_T, 0x3145);//siot
        baseMap.put(KeyEvent.KEYCODE_Y, 0x315b);//yo
        baseMap.put(KeyEvent.KEYCODE_U, 0x3155);//yeo
        baseMap.put(KeyEvent.KEYCODE_I, 0x3151);//ya
        baseMap.put(KeyEvent.KEYCODE_O, 0x3150);//ae
        baseMap.put(KeyEvent.KEYCODE_P, 0x3154);//e
        baseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '[');
        baseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) ']');
        baseMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');
        baseMap.put(KeyEvent.KEYCODE_A, 0x3141);//mieum
        baseMap.put(KeyEvent.KEYCODE_S, 0x3134);//nieun
        baseMap.put(KeyEvent.KEYCODE_D, 0x3147);//ieung
        baseMap.put(KeyEvent.KEYCODE_F, 0x3139);//rieul
        baseMap.put(KeyEvent.KEYCODE_G, 0x314e);//hieut
        baseMap.put(KeyEvent.KEYCODE_H, 0x3157);//o
        baseMap.put(KeyEvent.KEYCODE_J, 0x3153);//eo
        baseMap.put(KeyEvent.KEYCODE_K, 0x314f);//a
        baseMap.put(KeyEvent.KEYCODE_L, 0x3163);//i
        baseMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) ';');
        baseMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\'');
        baseMap.put(KeyEvent.KEYCODE_Z, 0x314b);//kieuk
        baseMap.put(KeyEvent.KEYCODE_X, 0x314c);//tieut
        baseMap.put(KeyEvent.KEYCODE_C, 0x314a);//chieut
        baseMap.put(KeyEvent.KEYCODE_V, 0x314d);//pieup
        baseMap.put(KeyEvent.KEYCODE_B, 0x3160);//yu
        baseMap.put(KeyEvent.KEYCODE_N, 0x315c);//u
        baseMap.put(KeyEvent.KEYCODE_M, 0x3161);//eu
        baseMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        baseMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        baseMap.put(KeyEvent.KEYCODE_SLASH, (int) '/');
        // Space exists in baseMap and shiftMap but not in symbolMap, so getShiftedChar returns 0
        // for it.
        baseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        //Hangul Shift Key Map
        shiftMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        shiftMap.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
        shiftMap.put(KeyEvent.KEYCODE_1, (int) '1');
        shiftMap.put(KeyEvent.KEYCODE_2, (int) '2');
        shiftMap.put(KeyEvent.KEYCODE_3, (int) '3');
        shiftMap.put(KeyEvent.KEYCODE_4, (int) '4');
        shiftMap.put(KeyEvent.KEYCODE_5, (int) '5');
        shiftMap.put(KeyEvent.KEYCODE_6, (int) '6');
        shiftMap.put(KeyEvent.KEYCODE_7, (int) '7');
        shiftMap.put(KeyEvent.KEYCODE_8, (int) '8');
        shiftMap.put(KeyEvent.KEYCODE_9, (int) '9');
        shiftMap.put(KeyEvent.KEYCODE_0, (int) '0');
        shiftMap.put(KeyEvent.KEYCODE_MINUS, (int) '-');
        shiftMap.put(KeyEvent.KEYCODE_EQUALS, (int) '=');
        // The shift layer starts to diverge here; the rows below must stay equal to baseMap
        // wherever the two layers are meant to agree, since getAltBaseChar has no fallback to
        // baseMap.
        shiftMap.put(KeyEvent.KEYCODE_Q, 0x3143);//ssang-bieup
        shiftMap.put(KeyEvent.KEYCODE_W, 0x3149);//ssang-jieut
        shiftMap.put(KeyEvent.KEYCODE_E, 0x3138);//ssang-digeut
        shiftMap.put(KeyEvent.KEYCODE_R, 0x3132);//ssang-giyeok
        shiftMap.put(KeyEvent.KEYCODE_T, 0x3146);//ssang-siot
        shiftMap.put(KeyEvent.KEYCODE_Y, 0x315b);//yo
        shiftMap.put(KeyEvent.KEYCODE_U, 0x3155);//yeo
        shiftMap.put(KeyEvent.KEYCODE_I, 0x3151);//ya
        shiftMap.put(KeyEvent.KEYCODE_O, 0x3152);//yae
        shiftMap.put(KeyEvent.KEYCODE_P, 0x3156);//ye
        shiftMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '[');
        shiftMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) ']');
        shiftMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');
        shiftMap.put(KeyEvent.KEYCODE_A, 0x3141);//mieum
        shiftMap.put(KeyEvent.KEYCODE_S, 0x3134);//nieun
        shiftMap.put(KeyEvent.KEYCODE_D, 0x3147);//ieung
        shiftMap.put(KeyEvent.KEYCODE_F, 0x3139);//rieul
        shiftMap.put(KeyEvent.KEYCODE_G, 0x314e);//hieut
        shiftMap.put(KeyEvent.KEYCODE_H, 0x3157);//o
        shiftMap.put(KeyEvent.KEYCODE_J, 0x3153);//eo
        shiftMap.put(KeyEvent.KEYCODE_K, 0x314f);//a
        shiftMap.put(KeyEvent.KEYCODE_L, 0x3163);//i
        shiftMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) ';');
        shiftMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\'');
        shiftMap.put(KeyEvent.KEYCODE_Z, 0x314b);//kieuk
        shiftMap.put(KeyEvent.KEYCODE_X, 0x314c);//tieut
        shiftMap.put(KeyEvent.KEYCODE_C, 0x314a);//chieut
        shiftMap.put(KeyEvent.KEYCODE_V, 0x314d);//pieup
        shiftMap.put(KeyEvent.KEYCODE_B, 0x3160);//yu
        shiftMap.put(KeyEvent.KEYCODE_N, 0x315c);//u
        shiftMap.put(KeyEvent.KEYCODE_M, 0x3161);//eu
        shiftMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        shiftMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        shiftMap.put(KeyEvent.KEYCODE_SLASH, (int) '/');
        shiftMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');


        //Hangul Symbol Map
        symbolMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        symbolMap.put(KeyEvent.KEYCODE_GRAVE, (int) '~');
        symbolMap.put(KeyEvent.KEYCODE_1, (int) '!');
        symbolMap.put(KeyEvent.KEYCODE_2, (int) '@');
        symbolMap.put(KeyEvent.KEYCODE_3, (int) '#');
        symbolMap.put(KeyEvent.KEYCODE_4, (int) '$');
        symbolMap.put(KeyEvent.KEYCODE_5, (int) '%');
        symbolMap.put(KeyEvent.KEYCODE_6, (int) '^');
        symbolMap.put(KeyEvent.KEYCODE_7, (int) '&');
        symbolMap.put(KeyEvent.KEYCODE_8, (int) '*');
        symbolMap.put(KeyEvent.KEYCODE_9, (int) '(');
        symbolMap.put(KeyEvent.KEYCODE_0, (int) ')');
        symbolMap.put(KeyEvent.KEYCODE_MINUS, (int) '_');
        symbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '+');
        // From here on, letter keys give uppercase Latin letters, so this layer reaches Latin
        // capitals while the other two tables hold jamo.
        symbolMap.put(KeyEvent.KEYCODE_Q, (int) 'Q');
        symbolMap.put(KeyEvent.KEYCODE_W, (int) 'W');
        symbolMap.put(KeyEvent.KEYCODE_E, (int) 'E');
        symbolMap.put(KeyEvent.KEYCODE_R, (int) 'R');
        symbolMap.put(KeyEvent.KEYCODE_T, (int) 'T');
        symbolMap.put(KeyEvent.KEYCODE_Y, (int) 'Y');
        symbolMap.put(KeyEvent.KEYCODE_U, (int) 'U');
        symbolMap.put(KeyEvent.KEYCODE_I, (int) 'I');
        symbolMap.put(KeyEvent.KEYCODE_O, (int) 'O');
        symbolMap.put(KeyEvent.KEYCODE_P, (int) 'P');
        symbolMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0x300e);
        symbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0x300f);
        symbolMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '|');
        symbolMap.put(KeyEvent.KEYCODE_A, (int) 'A');
        symbolMap.put(KeyEvent.KEYCODE_S, (int) 'S');
        symbolMap.put(KeyEvent.KEYCODE_D, (int) 'D');
        symbolMap.put(KeyEvent.KEYCODE_F, (int) 'F');
        symbolMap.put(KeyEvent.KEYCODE_G, (int) 'G');
        symbolMap.put(KeyEvent.KEYCODE_H, (int) 'H');
        symbolMap.put(KeyEvent.KEYCODE_J, (int) 'J');
        symbolMap.put(KeyEvent.KEYCODE_K, (int) 'K');
        symbolMap.put(KeyEvent.KEYCODE_L, (int) 'L');
        symbolMap.put(KeyEvent.KEYCODE_SEMICOLON, 0xff1a);
        symbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, 0xff1b);
        symbolMap.put(KeyEvent.KEYCODE_Z, (int) 'Z');
        symbolMap.put(KeyEvent.KEYCODE_X, (int) 'X');
        symbolMap.put(KeyEvent.KEYCODE_C, (int) 'C');
        symbolMap.put(KeyEvent.KEYCODE_V, (int) 'V');
        symbolMap.put(KeyEvent.KEYCODE_B, (int) 'B');
        symbolMap.put(KeyEvent.KEYCODE_N, (int) 'N');
        symbolMap.put(KeyEvent.KEYCODE_M, (int) 'M');
        symbolMap.put(KeyEvent.KEYCODE_COMMA, 0xff0c);
        symbolMap.put(KeyEvent.KEYCODE_PERIOD, 0x3002);
        symbolMap.put(KeyEvent.KEYCODE_SLASH, 0xff1f);
    }

    /**
     * Single lookup in symbolMap with no scan-code test, unlike ItalianKeyMap, so the ISO key gets
     * no special case. KEYCODE_1 gives '!', KEYCODE_Q gives 'Q', and KEYCODE_SPACE, which has no
     * entry, gives 0.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        // Tests for null before the second get, because unboxing a missing Integer into the int
        // return would throw NullPointerException.
        if (symbolMap.get(event.getKeyCode()) != null) {
            return symbolMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * KEYCODE_Q gives 0x3142, KEYCODE_1 gives '1', and any key outside baseMap gives 0.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        if (baseMap.get(event.getKeyCode()) != null) {
            return baseMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 for every event.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        return 0;
    }

    /**
     * Returns 0 for every event.
     */
    @Override
    public int getAltChar(KeyEvent event) {
        return 0;
    }

    /**
     * Reads shiftMap, so this is where the ssang- consonants come from. KEYCODE_R gives 0x3132
     * here against 0x3131 from getBaseChar, while KEYCODE_A gives 0x3141 from both.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        if (shiftMap.get(event.getKeyCode()) != null) {
            return shiftMap.get(event.getKeyCode());
        }else {
            return 0;
        }
    }

    /**
     * No table backs AltGr for this layout; every event returns 0.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        return 0;
    }

    /**
     * Returns 0 for every event.
     */
    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }
}
