/*
 * Maps key events to Unicode code points for a Cyrillic layout using three static key-code tables
 * built once at class load. getBaseChar reads the lowercase table, getAltBaseChar the uppercase
 * table and getShiftedChar a sparse symbol table; the alt, secondary, AltGr and long-press getters
 * always return 0. Only the event's key code is consulted, and 0 stands for a key with no
 * character on the requested layer.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class CyrillicKeyMap implements KeyMapper {

    /**
     * Lowercase layer: letter keys map into 0x0430 to 0x044F, number-row keys keep their ASCII
     * digits, and several punctuation keys carry other ASCII punctuation, e.g. KEYCODE_Q gives
     * 0x002C.
     */
    private static final Map<Integer, Integer> baseCyrillic;
    /**
     * Uppercase counterpart of baseCyrillic with identical non-letter entries; each letter value
     * is 0x20 below its lowercase value, e.g. KEYCODE_W is 0x0443 in baseCyrillic and 0x0423 here.
     */
    private static final Map<Integer, Integer> upperCyrillic;
    /**
     * Read by getShiftedChar; covers only the grave key, the number row, MINUS, EQUALS, Q,
     * RIGHT_BRACKET and BACKSLASH, so getShiftedChar returns 0 for any other key such as
     * KEYCODE_A.
     */
    private static final Map<Integer, Integer> symbolChars;

    static {
        // Each table is built in its own static block and none reads another, so the order in
        // which Java runs them has no effect on the contents.
        baseCyrillic = new LinkedHashMap<Integer, Integer>();

        /* BASE_CYRILLIC */

        baseCyrillic.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        // `
        baseCyrillic.put(KeyEvent.KEYCODE_GRAVE, 0x60);

        // 1
        baseCyrillic.put(KeyEvent.KEYCODE_1, 0x0031);
        // 2
        baseCyrillic.put(KeyEvent.KEYCODE_2, 0x0032);
        // 3
        baseCyrillic.put(KeyEvent.KEYCODE_3, 0x0033);
        // 4
        baseCyrillic.put(KeyEvent.KEYCODE_4, 0x0034);
        // 5
        baseCyrillic.put(KeyEvent.KEYCODE_5, 0x0035);
        // 6
        baseCyrillic.put(KeyEvent.KEYCODE_6, 0x0036);
        // 7
        baseCyrillic.put(KeyEvent.KEYCODE_7, 0x0037);
        // 8
        baseCyrillic.put(KeyEvent.KEYCODE_8, 0x0038);
        // 9
        baseCyrillic.put(KeyEvent.KEYCODE_9, 0x0039);
        // 0
        baseCyrillic.put(KeyEvent.KEYCODE_0, 0x0030);
        // -
        baseCyrillic.put(KeyEvent.KEYCODE_MINUS, 0x002D);
        // =
        baseCyrillic.put(KeyEvent.KEYCODE_EQUALS, 0x002E);

        // q
        baseCyrillic.put(KeyEvent.KEYCODE_Q, 0x002C);
        // w
        baseCyrillic.put(KeyEvent.KEYCODE_W, 0x0443);
        // e
        baseCyrillic.put(KeyEvent.KEYCODE_E, 0x0435);
        // r
        baseCyrillic.put(KeyEvent.KEYCODE_R, 0x0438);
        // t
        baseCyrillic.put(KeyEvent.KEYCODE_T, 0x0448);
        // y
        baseCyrillic.put(KeyEvent.KEYCODE_Y, 0x0449);
        // u
        baseCyrillic.put(KeyEvent.KEYCODE_U, 0x043A);
        // i
        baseCyrillic.put(KeyEvent.KEYCODE_I, 0x0441);
        // o
        baseCyrillic.put(KeyEvent.KEYCODE_O, 0x0434);
        // p
        baseCyrillic.put(KeyEvent.KEYCODE_P, 0x0437);
        // [
        baseCyrillic.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0x0446);
        // ]
        baseCyrillic.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0x003B);
        // \
        baseCyrillic.put(KeyEvent.KEYCODE_BACKSLASH, 0x0028);

        // a
        baseCyrillic.put(KeyEvent.KEYCODE_A, 0x044C);
        // s
        baseCyrillic.put(KeyEvent.KEYCODE_S, 0x044F);
        // d
        baseCyrillic.put(KeyEvent.KEYCODE_D, 0x0430);
        // f
        baseCyrillic.put(KeyEvent.KEYCODE_F, 0x043E);
        // g
        baseCyrillic.put(KeyEvent.KEYCODE_G, 0x0436);
        // h
        baseCyrillic.put(KeyEvent.KEYCODE_H, 0x0433);
        // j
        baseCyrillic.put(KeyEvent.KEYCODE_J, 0x0442);
        // k
        baseCyrillic.put(KeyEvent.KEYCODE_K, 0x043D);
        // l
        baseCyrillic.put(KeyEvent.KEYCODE_L, 0x0432);
        // ;
        baseCyrillic.put(KeyEvent.KEYCODE_SEMICOLON, 0x043C);
        // '
        baseCyrillic.put(KeyEvent.KEYCODE_APOSTROPHE, 0x0447);

        // z
        baseCyrillic.put(KeyEvent.KEYCODE_Z, 0x044E);
        // x
        baseCyrillic.put(KeyEvent.KEYCODE_X, 0x0439);
        // c
        baseCyrillic.put(KeyEvent.KEYCODE_C, 0x044A);
        // v
        baseCyrillic.put(KeyEvent.KEYCODE_V, 0x044D);
        // b
        baseCyrillic.put(KeyEvent.KEYCODE_B, 0x0444);
        // n
        baseCyrillic.put(KeyEvent.KEYCODE_N, 0x0445);
        // m
        baseCyrillic.put(KeyEvent.KEYCODE_M, 0x043F);
        // ,
        baseCyrillic.put(KeyEvent.KEYCODE_COMMA, 0x0440);
        // .
        baseCyrillic.put(KeyEvent.KEYCODE_PERIOD, 0x043B);
        // /
        baseCyrillic.put(KeyEvent.KEYCODE_SLASH, 0x0431);
        // SPACE
        baseCyrillic.put(KeyEvent.KEYCODE_SPACE, 0x0020);

    }

    static {

        // The digit and punctuation entries equal those in baseCyrillic, which makes
        // getAltBaseChar and getBaseChar agree on those keys; changing one table without the other
        // makes them diverge.
        upperCyrillic = new LinkedHashMap<Integer, Integer>();

/* upper_cyrillic */

        upperCyrillic.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        // `
        upperCyrillic.put(KeyEvent.KEYCODE_GRAVE, 0x60);

        // 1
        upperCyrillic.put(KeyEvent.KEYCODE_1, 0x0031);
        // 2
        upperCyrillic.put(KeyEvent.KEYCODE_2, 0x0032);
        // 3
        upperCyrillic.put(KeyEvent.KEYCODE_3, 0x0033);
        // 4
        upperCyrillic.put(KeyEvent.KEYCODE_4, 0x0034);
        // 5
        upperCyrillic.put(KeyEvent.KEYCODE_5, 0x0035);
        // 6
        upperCyrillic.put(KeyEvent.KEYCODE_6, 0x0036);
        // 7
        upperCyrillic.put(KeyEvent.KEYCODE_7, 0x0037);
        // 8
        upperCyrillic.put(KeyEvent.KEYCODE_8, 0x0038);
        // 9
        upperCyrillic.put(KeyEvent.KEYCODE_9, 0x0039);
        // 0
        upperCyrillic.put(KeyEvent.KEYCODE_0, 0x0030);
        // -
        upperCyrillic.put(KeyEvent.KEYCODE_MINUS, 0x002D);
        // =
        upperCyrillic.put(KeyEvent.KEYCODE_EQUALS, 0x002E);

        // q
        upperCyrillic.put(KeyEvent.KEYCODE_Q, 0x002C);
        // w
        upperCyrillic.put(KeyEvent.KEYCODE_W, 0x0423);
        // e
        upperCyrillic.put(KeyEvent.KEYCODE_E, 0x0415);
        // r
        upperCyrillic.put(KeyEvent.KEYCODE_R, 0x0418);
        // t
        upperCyrillic.put(KeyEvent.KEYCODE_T, 0x0428);
        // y
        upperCyrillic.put(KeyEvent.KEYCODE_Y, 0x0429);
        // u
        upperCyrillic.put(KeyEvent.KEYCODE_U, 0x041A);
        // i
        upperCyrillic.put(KeyEvent.KEYCODE_I, 0x0421);
        // o
        upperCyrillic.put(KeyEvent.KEYCODE_O, 0x0414);
        // p
        upperCyrillic.put(KeyEvent.KEYCODE_P, 0x0417);
        // [
        upperCyrillic.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0x0426);
        // ]
        upperCyrillic.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0x003B);
        // \
        upperCyrillic.put(KeyEvent.KEYCODE_BACKSLASH, 0x0028);

        // a
        upperCyrillic.put(KeyEvent.KEYCODE_A, 0x042C);
        // s
        upperCyrillic.put(KeyEvent.KEYCODE_S, 0x042F);
        // d
        upperCyrillic.put(KeyEvent.KEYCODE_D, 0x0410);
        // f
        upperCyrillic.put(KeyEvent.KEYCODE_F, 0x041E);
        // g
        upperCyrillic.put(KeyEvent.KEYCODE_G, 0x0416);
        // h
        upperCyrillic.put(KeyEvent.KEYCODE_H, 0x0413);
        // j
        upperCyrillic.put(KeyEvent.KEYCODE_J, 0x0422);
        // k
        upperCyrillic.put(KeyEvent.KEYCODE_K, 0x041D);
        // l
        upperCyrillic.put(KeyEvent.KEYCODE_L, 0x0412);
        // ;
        upperCyrillic.put(KeyEvent.KEYCODE_SEMICOLON, 0x041C);
        // '
        upperCyrillic.put(KeyEvent.KEYCODE_APOSTROPHE, 0x0427);

        // z
        upperCyrillic.put(KeyEvent.KEYCODE_Z, 0x042E);
        // x
        upperCyrillic.put(KeyEvent.KEYCODE_X, 0x0419);
        // c
        upperCyrillic.put(KeyEvent.KEYCODE_C, 0x042A);
        // v
        upperCyrillic.put(KeyEvent.KEYCODE_V, 0x042D);
        // b
        upperCyrillic.put(KeyEvent.KEYCODE_B, 0x0424);
        // n
        upperCyrillic.put(KeyEvent.KEYCODE_N, 0x0425);
        // m
        upperCyrillic.put(KeyEvent.KEYCODE_M, 0x041F);
        // ,
        upperCyrillic.put(KeyEvent.KEYCODE_COMMA, 0x0420);
        // .
        upperCyrillic.put(KeyEvent.KEYCODE_PERIOD, 0x041B);
        // /
        upperCyrillic.put(KeyEvent.KEYCODE_SLASH, 0x0411);
        // SPACE
        upperCyrillic.put(KeyEvent.KEYCODE_SPACE, 0x0020);

    }

    static {
        
        // Unlike the two letter tables this one is sparse; a key without an entry is not an error,
        // the getter just returns 0.
        symbolChars = new LinkedHashMap<Integer, Integer>();

        // The explicit 0 for KEYCODE_UNKNOWN gives the same result as leaving the key out.
        symbolChars.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        // `
        symbolChars.put(KeyEvent.KEYCODE_GRAVE, 0x007E);
        // 1
        symbolChars.put(KeyEvent.KEYCODE_1, 0x0021);
        // 2
        symbolChars.put(KeyEvent.KEYCODE_2, 0x003F);
        // 3
        symbolChars.put(KeyEvent.KEYCODE_3, 0x002B);
        // 4
        symbolChars.put(KeyEvent.KEYCODE_4, 0x0022);
        // 5
        symbolChars.put(KeyEvent.KEYCODE_5, 0x0025);
        // 6
        symbolChars.put(KeyEvent.KEYCODE_6, 0x003D);
        // 7
        symbolChars.put(KeyEvent.KEYCODE_7, 0x003A);
        // 8
        symbolChars.put(KeyEvent.KEYCODE_8, 0x002F);
        // 9
        symbolChars.put(KeyEvent.KEYCODE_9, 0x005F);
        // 0
        symbolChars.put(KeyEvent.KEYCODE_0, 0x2116);
        // -
        symbolChars.put(KeyEvent.KEYCODE_MINUS, 0x0406);
        // =
        symbolChars.put(KeyEvent.KEYCODE_EQUALS, 0x0056);

        // q
        symbolChars.put(KeyEvent.KEYCODE_Q, 0x044B);
        // ]
        symbolChars.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0x00A7);
        // \
        symbolChars.put(KeyEvent.KEYCODE_BACKSLASH, 0x0029);

        new LinkedHashMap<Integer, Integer>();
        
    }

    /**
     * Returns the uppercase code point from upperCyrillic: KEYCODE_SLASH gives 0x0411 where
     * getBaseChar gives 0x0431, and a key absent from the table such as KEYCODE_ENTER gives 0.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        // The null test guards the unboxing of the map's Integer, which would throw
        // NullPointerException for an absent key.
        if (upperCyrillic.get(event.getKeyCode()) != null) {
            return upperCyrillic.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * No alt table exists for this layout, so the result is 0 for every event.
     */
    @Override
    public int getAltChar(KeyEvent event) {
        return 0;
    }

    /**
     * Also fixed at 0; this layout defines no secondary characters.
     */
    @Override
    public int getSecondaryChar(KeyEvent event) {
        return 0;
    }

    /**
     * Fixed at 0; no AltGr layer is defined here.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        return 0;
    }

    /**
     * Looks the key code up in baseCyrillic: KEYCODE_D gives 0x0430 and KEYCODE_1 gives 0x0031.
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        if (baseCyrillic.get(event.getKeyCode()) != null) {
            return baseCyrillic.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Reads symbolChars rather than upperCyrillic: KEYCODE_1 gives 0x0021, KEYCODE_Q gives 0x044B,
     * and a letter key such as KEYCODE_A gives 0 because it has no entry.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        if (symbolChars.get(event.getKeyCode()) != null) {
            return symbolChars.get(event.getKeyCode());
        }
        return 0;
    }

    /**
     * Long press has no mapping in this layout; the result is always 0.
     */
    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }

}
