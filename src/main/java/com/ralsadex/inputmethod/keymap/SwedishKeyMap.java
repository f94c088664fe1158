/*
 * Turns an Android KeyEvent into a character code for a layout with å, ö and ä keys, reading one
 * of four static tables. The tables are filled once at class load and shared by every instance.
 * Each lookup getter owns one table: if the event's scan code is 86 and the table has a -1 entry,
 * it returns that entry; otherwise it looks up the key code and returns 0 when there is no entry.
 * getAltGrChar, getLongPressChar and getAltChar return 0 for every event. The tables are written
 * only in the static initializers, so the getters need no call order.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps key codes to characters, with one map per modifier state.
 * The key with scan code 86 is stored under the key -1.
 */
public class SwedishKeyMap implements KeyMapper {
    /**
     * Characters for an unmodified press, read by getBaseChar and stored as int char values. It
     * includes 'å', 'ö' and 'ä' on the bracket, semicolon and apostrophe keys and '<' under -1.
     */
    private final static Map<Integer, Integer> baseMap;
    /**
     * Read by getAltBaseChar; letters, including 'Å', 'Ö' and 'Ä', are upper-case, and every other
     * key repeats its baseMap value.
     */
    private final static Map<Integer, Integer> upperMap;
    /**
     * Read by getShiftedChar; it has no letter, 'å', 'ö', 'ä' or space entries, so those keys
     * yield 0 when shifted.
     */
    private final static Map<Integer, Integer> symbolMap;
    /**
     * Read by getSecondaryChar; it is sparse, so unlisted keys such as KEYCODE_1 or KEYCODE_6
     * yield 0.
     */
    private final static Map<Integer, Integer> altMap;

    static {
        baseMap = new LinkedHashMap<Integer, Integer>();
        // KEYCODE_UNKNOWN maps to 0, which is also what a missing key returns; each of the four
        // tables starts with this entry.
        baseMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        baseMap.put(KeyEvent.KEYCODE_GRAVE, (int) '§');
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
        // Values follow the printed layout, not the key code names: KEYCODE_MINUS gives '+',
        // KEYCODE_EQUALS gives '´' and KEYCODE_SLASH gives '-'.
        baseMap.put(KeyEvent.KEYCODE_MINUS, (int) '+');
        baseMap.put(KeyEvent.KEYCODE_EQUALS, (int) '´');

        baseMap.put(KeyEvent.KEYCODE_Q, (int) 'q');
        baseMap.put(KeyEvent.KEYCODE_W, (int) 'w');
        baseMap.put(KeyEvent.KEYCODE_E, (int) 'e');
        baseMap.put(KeyEvent.KEYCODE_R, (int) 'r');
        baseMap.put(KeyEvent.KEYCODE_T, (int) 't');
        baseMap.put(KeyEvent.KEYCODE_Y, (int) 'y');
        baseMap.put(KeyEvent.KEYCODE_U, (int) 'u');
        baseMap.put(KeyEvent.KEYCODE_I, (int) 'i');
        baseMap.put(KeyEvent.KEYCODE_O, (int) 'o');
        baseMap.put(KeyEvent.KEYCODE_P, (int) 'p');
        baseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) 'å');

        baseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '¨');
        baseMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\'');


        baseMap.put(KeyEvent.KEYCODE_A, (int) 'a');
        baseMap.put(KeyEvent.KEYCODE_S, (int) 's');
        baseMap.put(KeyEvent.KEYCODE_D, (int) 'd');
        baseMap.put(KeyEvent.KEYCODE_F, (int) 'f');
        baseMap.put(KeyEvent.KEYCODE_G, (int) 'g');
        baseMap.put(KeyEvent.KEYCODE_H, (int) 'h');
        baseMap.put(KeyEvent.KEYCODE_J, (int) 'j');
        baseMap.put(KeyEvent.KEYCODE_K, (int) 'k');
        baseMap.put(KeyEvent.KEYCODE_L, (int) 'l');
        baseMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'ö');
        baseMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) 'ä');

        // The -1 entry sits among the bottom row only by insertion order; LinkedHashMap keeps that
        // order, but the getters look up by key, so placement has no effect.
        baseMap.put(-1, (int) '<');
        baseMap.put(KeyEvent.KEYCODE_Z, (int) 'z');

        baseMap.put(KeyEvent.KEYCODE_X, (int) 'x');
        baseMap.put(KeyEvent.KEYCODE_C, (int) 'c');
        baseMap.put(KeyEvent.KEYCODE_V, (int) 'v');
        baseMap.put(KeyEvent.KEYCODE_B, (int) 'b');
        baseMap.put(KeyEvent.KEYCODE_N, (int) 'n');
        baseMap.put(KeyEvent.KEYCODE_M, (int) 'm');

        baseMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        baseMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        baseMap.put(KeyEvent.KEYCODE_SLASH, (int) '-');

        baseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
    }

    static {
        upperMap = new LinkedHashMap<Integer, Integer>();
        upperMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        upperMap.put(KeyEvent.KEYCODE_GRAVE, (int) '§');
        upperMap.put(KeyEvent.KEYCODE_1, (int) '1');
        upperMap.put(KeyEvent.KEYCODE_2, (int) '2');
        upperMap.put(KeyEvent.KEYCODE_3, (int) '3');
        upperMap.put(KeyEvent.KEYCODE_4, (int) '4');
        upperMap.put(KeyEvent.KEYCODE_5, (int) '5');
        upperMap.put(KeyEvent.KEYCODE_6, (int) '6');
        upperMap.put(KeyEvent.KEYCODE_7, (int) '7');
        upperMap.put(KeyEvent.KEYCODE_8, (int) '8');
        upperMap.put(KeyEvent.KEYCODE_9, (int) '9');
        upperMap.put(KeyEvent.KEYCODE_0, (int) '0');
        upperMap.put(KeyEvent.KEYCODE_MINUS, (int) '+');
        upperMap.put(KeyEvent.KEYCODE_EQUALS, (int) '´');

        upperMap.put(KeyEvent.KEYCODE_Q, (int) 'Q');
        upperMap.put(KeyEvent.KEYCODE_W, (int) 'W');
        upperMap.put(KeyEvent.KEYCODE_E, (int) 'E');
        upperMap.put(KeyEvent.KEYCODE_R, (int) 'R');
        upperMap.put(KeyEvent.KEYCODE_T, (int) 'T');
        upperMap.put(KeyEvent.KEYCODE_Y, (int) 'Y');
        upperMap.put(KeyEvent.KEYCODE_U, (int) 'U');
        upperMap.put(KeyEvent.KEYCODE_I, (int) 'I');
        upperMap.put(KeyEvent.KEYCODE_O, (int) 'O');
        upperMap.put(KeyEvent.KEYCODE_P, (int) 'P');
        upperMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) 'Å');

        upperMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '¨');
        upperMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\'');

        upperMap.put(KeyEvent.KEYCODE_A, (int) 'A');
        upperMap.put(KeyEvent.KEYCODE_S, (int) 'S');
        upperMap.put(KeyEvent.KEYCODE_D, (int) 'D');
        upperMap.put(KeyEvent.KEYCODE_F, (int) 'F');
        upperMap.put(KeyEvent.KEYCODE_G, (int) 'G');
        upperMap.put(KeyEvent.KEYCODE_H, (int) 'H');
        upperMap.put(KeyEvent.KEYCODE_J, (int) 'J');
        upperMap.put(KeyEvent.KEYCODE_K, (int) 'K');
        upperMap.put(KeyEvent.KEYCODE_L, (int) 'L');
        upperMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'Ö');
        upperMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) 'Ä');

        // Upper-case mode keeps '<' for the scan code 86 key; its shifted '>' lives in symbolMap.
        upperMap.put(-1, (int) '<');
        upperMap.put(KeyEvent.KEYCODE_Z, (int) 'Z');

        upperMap.put(KeyEvent.KEYCODE_X, (int) 'X');
        upperMap.put(KeyEvent.KEYCODE_C, (int) 'C');
        upperMap.put(KeyEvent.KEYCODE_V, (int) 'V');
        upperMap.put(KeyEvent.KEYCODE_B, (int) 'B');
        upperMap.put(KeyEvent.KEYCODE_N, (int) 'N');
        upperMap.put(KeyEvent.KEYCODE_M, (int) 'M');

        upperMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        upperMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        upperMap.put(KeyEvent.KEYCODE_SLASH, (int) '-');

        upperMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
    }

    static {
        symbolMap = new LinkedHashMap<Integer, Integer>();
        symbolMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        // Shift on the KEYCODE_GRAVE key gives '½', and KEYCODE_4 gives '¤' rather than '$', which
        // is in altMap.
        symbolMap.put(KeyEvent.KEYCODE_GRAVE, (int) '½');
        symbolMap.put(KeyEvent.KEYCODE_1, (int) '!');
        symbolMap.put(KeyEvent.KEYCODE_2, (int) '"');
        symbolMap.put(KeyEvent.KEYCODE_3, (int) '#');
        symbolMap.put(KeyEvent.KEYCODE_4, (int) '¤');
        symbolMap.put(KeyEvent.KEYCODE_5, (int) '%');
        symbolMap.put(KeyEvent.KEYCODE_6, (int) '&');
        symbolMap.put(KeyEvent.KEYCODE_7, (int) '/');
        symbolMap.put(KeyEvent.KEYCODE_8, (int) '(');
        symbolMap.put(KeyEvent.KEYCODE_9, (int) ')');
        symbolMap.put(KeyEvent.KEYCODE_0, (int) '=');
        symbolMap.put(KeyEvent.KEYCODE_MINUS, (int) '?');
        symbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '`');

        symbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '^');
        symbolMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '*');

        symbolMap.put(KeyEvent.KEYCODE_COMMA, (int) ';');
        symbolMap.put(KeyEvent.KEYCODE_PERIOD, (int) ':');
        symbolMap.put(KeyEvent.KEYCODE_SLASH, (int) '_');

        symbolMap.put(-1, (int) '>');
    }

    static {
        altMap = new LinkedHashMap<Integer, Integer>();
        altMap.put(KeyEvent.KEYCODE_UNKNOWN, 0);

        altMap.put(KeyEvent.KEYCODE_2, (int) '@');
        altMap.put(KeyEvent.KEYCODE_3, (int) '£');
        altMap.put(KeyEvent.KEYCODE_4, (int) '$');
        altMap.put(KeyEvent.KEYCODE_5, (int) '€');

        altMap.put(KeyEvent.KEYCODE_7, (int) '{');
        altMap.put(KeyEvent.KEYCODE_8, (int) '[');
        altMap.put(KeyEvent.KEYCODE_9, (int) ']');
        altMap.put(KeyEvent.KEYCODE_0, (int) '}');

        altMap.put(KeyEvent.KEYCODE_MINUS, (int) '\\');
        // KEYCODE_E and KEYCODE_5 both give '€', so the same character is reachable from two keys.
        altMap.put(KeyEvent.KEYCODE_E, (int) '€');
        altMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '~');
        altMap.put(KeyEvent.KEYCODE_M, (int) 'µ');

        // The scan code 86 key gives '|' as its secondary character, checked before any key code
        // lookup.
        altMap.put(-1, (int) '|');
    }


    /**
     * Returns 0 for every event, the same value the table getters give for an unmapped key.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        return 0;
    }

    /**
     * Returns 0 for every event; no long-press table exists in this class.
     */
    @Override

    public int getLongPressChar(KeyEvent event) {
        return 0;
    }

    @Override

    public int getShiftedChar(KeyEvent event) {
        // The scan code test runs first, so the scan code 86 key gets symbolMap's '>' whatever key
        // code it reports; the null check lets it fall back to the key code if -1 were absent.
        if (event.getScanCode() == 86 && symbolMap.get(-1) != null) {
            return symbolMap.get(-1);
        }
        // Testing for null before the second get keeps unboxing from throwing NullPointerException
        // on an unmapped key. Example: KEYCODE_7 returns '/' (47), and KEYCODE_A returns 0.
        if (symbolMap.get(event.getKeyCode()) != null) {
            return symbolMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    @Override
    public int getBaseChar(KeyEvent event) {
        // Example: scan code 86 returns '<' (60) from -1; any other key falls through, so
        // KEYCODE_SEMICOLON returns 'ö'.
        if (event.getScanCode() == 86 && baseMap.get(-1) != null) {
            return baseMap.get(-1);
        }
        if (baseMap.get(event.getKeyCode()) != null) {
            return baseMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    @Override
    public int getSecondaryChar(KeyEvent event) {
        // the scan code 86 key gives its secondary character from the -1 entry
        if (event.getScanCode() == 86 && altMap.get(-1) != null) {
            return altMap.get(-1);
        }

        // Example: KEYCODE_2 returns '@' (64) and KEYCODE_M returns 'µ', while KEYCODE_Q has no
        // entry and returns 0.
        if (altMap.get(event.getKeyCode()) != null) {
            return altMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * Reads upperMap: KEYCODE_APOSTROPHE returns 'Ä', and the scan code 86 key still returns '<'.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        if (event.getScanCode() == 86 && upperMap.get(-1) != null) {
            return upperMap.get(-1);
        }
        if (upperMap.get(event.getKeyCode()) != null) {
            return upperMap.get(event.getKeyCode());
        } else {
            return 0;
        }
    }

    /**
     * Returns 0 for every event; altMap is read by getSecondaryChar, not here.
     */
    @Override
    public int getAltChar(KeyEvent event) {
        return 0;
    }
}
