/*
 * Turns a hardware KeyEvent into a character code for one modifier state at a time, using four
 * static tables that the static block fills once, when the class is initialised. Each getter looks
 * up the event's key code in one table and returns 0 when the key has no entry. The base, symbol
 * and upper-case getters first send events with scan code 86 to the -1 slot, while the AltGr
 * getter returns 0 for that key. Three getters always return 0, and every instance reads the same
 * shared tables and holds no state of its own.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps hardware key codes to characters for each modifier state, including
 * the extra key reported by scan code 86.
 */
public class BrazilianKeyMap implements KeyMapper {

    /**
     * Roles match PolishKeyMap: getShiftedChar reads symbolKeys and getAltBaseChar reads
     * shiftedKeys. Key -1 is an extra slot for the key with scan code 86. Android key codes are
     * never negative, so it cannot clash with a real key.
     */
    private static final Map<Integer, Integer> plainKeys;
    /**
     * Read only by getAltBaseChar. Next to plainKeys it differs only on letters, which become
     * upper case, and on SEMICOLON. So the 1 key still yields '1' through this table, and digit
     * symbols come only from symbolKeys.
     */
    private static final Map<Integer, Integer> shiftedKeys;

    /**
     * Read by getShiftedChar. It has no letters, no SEMICOLON, no SPACE and no key code 0 entry,
     * so those keys give 0 from getShiftedChar. An absent key and a stored 0 end the same way.
     */
    private static final Map<Integer, Integer> symbolKeys;
    /**
     * Read by getAltGrChar. Only the 14 key codes put in the static block have an AltGr character;
     * every other key code gives 0.
     */
    private static final Map<Integer, Integer> accentKeys;

    /**
     * Example: KEYCODE_2 is found in symbolKeys and gives '@'. KEYCODE_A has no entry there, so
     * the ternary falls through to 0.
     */
    @Override
    public int getShiftedChar(KeyEvent event) {

        // The key with scan code 86 is stored under -1
        if (event.getScanCode() == 86 && symbolKeys.get(-1) != null) {
            // The scan code is tested before the key code, so whatever key code the device reports
            // for this key is ignored. Only if the -1 slot were absent would the lookup fall
            // through to the key code below.
            return symbolKeys.get(-1);
        }

        // The null test guards the unboxing of the Integer that Map.get returns, which would throw
        // on null. The map is read twice: once to test and once to take the value.
        int shifted = symbolKeys.get(event.getKeyCode()) != null ? symbolKeys.get(event.getKeyCode()) : 0;
        return shifted;
    }

    /**
     * Example: KEYCODE_SEMICOLON gives 231, and an event with scan code 86 gives the -1 entry, 92,
     * whatever its key code.
     */
    @Override
    public int getBaseChar(KeyEvent event) {

        // The key with scan code 86 is stored under -1
        if (event.getScanCode() == 86 && plainKeys.get(-1) != null) {
            return plainKeys.get(-1);
        }

        // Key code 0 is stored with value 0, so it ends the same as an unmapped key.
        int base = plainKeys.get(event.getKeyCode()) != null ? plainKeys.get(event.getKeyCode()) : 0;
        return base;
    }

    /**
     * Unlike the other three table getters, the scan-code-86 key is not sent to a -1 slot, because
     * accentKeys has none. It returns 0 outright rather than looking up the event's key code.
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        if (event.getScanCode() == 86) {
            return 0;
        }

        // Example: KEYCODE_E and KEYCODE_SLASH both map to '°', so two keys give the same AltGr
        // result. KEYCODE_A has no entry and gives 0.
        int accent = accentKeys.get(event.getKeyCode()) != null ? accentKeys.get(event.getKeyCode()) : 0;
        return accent;
    }

    /**
     * Uses the same order as getShiftedChar: scan code 86 returns the -1 entry of shiftedKeys.
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        if (event.getScanCode() == 86 && shiftedKeys.get(-1) != null) {
            return shiftedKeys.get(-1);
        }

        // Example: KEYCODE_SEMICOLON gives 199 here but 231 from getBaseChar. KEYCODE_1 gives '1'
        // from both.
        int shifted = shiftedKeys.get(event.getKeyCode()) != null ? shiftedKeys.get(event.getKeyCode()) : 0;
        return shifted;
    }

    /**
     * This getter and the two below have no table in this layout. They always return 0, the same
     * value the table getters use for an unmapped key.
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

        // LinkedHashMap keeps insertion order, but every read is a single get by key, so the order
        // of the put calls changes no result. A key put twice would keep only its last value.
        plainKeys = new LinkedHashMap<Integer, Integer>();

        // Key code 0 maps to 0, the same result an absent key gives.
        plainKeys.put(0, 0);

        plainKeys.put(KeyEvent.KEYCODE_GRAVE, (int) '\'');
        plainKeys.put(KeyEvent.KEYCODE_1, (int) '1');
        plainKeys.put(KeyEvent.KEYCODE_2, (int) '2');
        plainKeys.put(KeyEvent.KEYCODE_3, (int) '3');
        plainKeys.put(KeyEvent.KEYCODE_4, (int) '4');
        plainKeys.put(KeyEvent.KEYCODE_5, (int) '5');
        plainKeys.put(KeyEvent.KEYCODE_6, (int) '6');
        plainKeys.put(KeyEvent.KEYCODE_7, (int) '7');
        plainKeys.put(KeyEvent.KEYCODE_8, (int) '8');
        plainKeys.put(KeyEvent.KEYCODE_9, (int) '9');
        plainKeys.put(KeyEvent.KEYCODE_0, (int) '0');
        plainKeys.put(KeyEvent.KEYCODE_MINUS, (int) '-');
        plainKeys.put(KeyEvent.KEYCODE_EQUALS, (int) '=');

        plainKeys.put(KeyEvent.KEYCODE_Q, (int) 'q');
        plainKeys.put(KeyEvent.KEYCODE_W, (int) 'w');
        plainKeys.put(KeyEvent.KEYCODE_E, (int) 'e');
        plainKeys.put(KeyEvent.KEYCODE_R, (int) 'r');
        plainKeys.put(KeyEvent.KEYCODE_T, (int) 't');
        plainKeys.put(KeyEvent.KEYCODE_Y, (int) 'y');
        plainKeys.put(KeyEvent.KEYCODE_U, (int) 'u');
        plainKeys.put(KeyEvent.KEYCODE_I, (int) 'i');
        plainKeys.put(KeyEvent.KEYCODE_O, (int) 'o');
        plainKeys.put(KeyEvent.KEYCODE_P, (int) 'p');
        // The bracket and backslash keys are shifted one place from PolishKeyMap. LEFT_BRACKET
        // has its own value, RIGHT_BRACKET gives '[' and BACKSLASH gives ']'.
        plainKeys.put(KeyEvent.KEYCODE_LEFT_BRACKET, 180);
        plainKeys.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '[');
        plainKeys.put(KeyEvent.KEYCODE_BACKSLASH, (int) ']');

        plainKeys.put(KeyEvent.KEYCODE_A, (int) 'a');
        plainKeys.put(KeyEvent.KEYCODE_S, (int) 's');
        plainKeys.put(KeyEvent.KEYCODE_D, (int) 'd');
        plainKeys.put(KeyEvent.KEYCODE_F, (int) 'f');
        plainKeys.put(KeyEvent.KEYCODE_G, (int) 'g');
        plainKeys.put(KeyEvent.KEYCODE_H, (int) 'h');
        plainKeys.put(KeyEvent.KEYCODE_J, (int) 'j');
        plainKeys.put(KeyEvent.KEYCODE_K, (int) 'k');
        plainKeys.put(KeyEvent.KEYCODE_L, (int) 'l');
        // These two rows hold numeric code points rather than char literals. shiftedKeys repeats
        // the APOSTROPHE value but gives SEMICOLON a different one.
        plainKeys.put(KeyEvent.KEYCODE_SEMICOLON, 231);
        plainKeys.put(KeyEvent.KEYCODE_APOSTROPHE, 126);
        // This entry is reached only through the scan code 86 test in getBaseChar, never by a key
        // code lookup.
        plainKeys.put(-1, 92);

        plainKeys.put(KeyEvent.KEYCODE_Z, (int) 'z');
        plainKeys.put(KeyEvent.KEYCODE_X, (int) 'x');
        plainKeys.put(KeyEvent.KEYCODE_C, (int) 'c');
        plainKeys.put(KeyEvent.KEYCODE_V, (int) 'v');
        plainKeys.put(KeyEvent.KEYCODE_B, (int) 'b');
        plainKeys.put(KeyEvent.KEYCODE_N, (int) 'n');
        plainKeys.put(KeyEvent.KEYCODE_M, (int) 'm');

        plainKeys.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        plainKeys.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        // SLASH gives ';' here and in shiftedKeys, and ':' from symbolKeys.
        plainKeys.put(KeyEvent.KEYCODE_SLASH, (int) ';');

        plainKeys.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // A copy of plainKeys with letters raised to upper case. Rows shared with plainKeys have
        // to be changed in both tables for getBaseChar and getAltBaseChar to keep agreeing.
        shiftedKeys = new LinkedHashMap<Integer, Integer>();

        shiftedKeys.put(0, 0);

        shiftedKeys.put(KeyEvent.KEYCODE_GRAVE, (int) '\'');
        shiftedKeys.put(KeyEvent.KEYCODE_1, (int) '1');
        shiftedKeys.put(KeyEvent.KEYCODE_2, (int) '2');
        shiftedKeys.put(KeyEvent.KEYCODE_3, (int) '3');
        shiftedKeys.put(KeyEvent.KEYCODE_4, (int) '4');
        shiftedKeys.put(KeyEvent.KEYCODE_5, (int) '5');
        shiftedKeys.put(KeyEvent.KEYCODE_6, (int) '6');
        shiftedKeys.put(KeyEvent.KEYCODE_7, (int) '7');
        shiftedKeys.put(KeyEvent.KEYCODE_8, (int) '8');
        shiftedKeys.put(KeyEvent.KEYCODE_9, (int) '9');
        shiftedKeys.put(KeyEvent.KEYCODE_0, (int) '0');
        shiftedKeys.put(KeyEvent.KEYCODE_MINUS, (int) '-');
        shiftedKeys.put(KeyEvent.KEYCODE_EQUALS, (int) '=');

        shiftedKeys.put(KeyEvent.KEYCODE_Q, (int) 'Q');
        shiftedKeys.put(KeyEvent.KEYCODE_W, (int) 'W');
        shiftedKeys.put(KeyEvent.KEYCODE_E, (int) 'E');
        shiftedKeys.put(KeyEvent.KEYCODE_R, (int) 'R');
        shiftedKeys.put(KeyEvent.KEYCODE_T, (int) 'T');
        shiftedKeys.put(KeyEvent.KEYCODE_Y, (int) 'Y');
        shiftedKeys.put(KeyEvent.KEYCODE_U, (int) 'U');
        shiftedKeys.put(KeyEvent.KEYCODE_I, (int) 'I');
        shiftedKeys.put(KeyEvent.KEYCODE_O, (int) 'O');
        shiftedKeys.put(KeyEvent.KEYCODE_P, (int) 'P');
        shiftedKeys.put(KeyEvent.KEYCODE_LEFT_BRACKET, 180);
        shiftedKeys.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '[');
        shiftedKeys.put(KeyEvent.KEYCODE_BACKSLASH, (int) ']');

        shiftedKeys.put(KeyEvent.KEYCODE_A, (int) 'A');
        shiftedKeys.put(KeyEvent.KEYCODE_S, (int) 'S');
        shiftedKeys.put(KeyEvent.KEYCODE_D, (int) 'D');
        shiftedKeys.put(KeyEvent.KEYCODE_F, (int) 'F');
        shiftedKeys.put(KeyEvent.KEYCODE_G, (int) 'G');
        shiftedKeys.put(KeyEvent.KEYCODE_H, (int) 'H');
        shiftedKeys.put(KeyEvent.KEYCODE_J, (int) 'J');
        shiftedKeys.put(KeyEvent.KEYCODE_K, (int) 'K');
        shiftedKeys.put(KeyEvent.KEYCODE_L, (int) 'L');
        // The only non-letter row whose value differs from plainKeys.
        shiftedKeys.put(KeyEvent.KEYCODE_SEMICOLON, 199);
        shiftedKeys.put(KeyEvent.KEYCODE_APOSTROPHE, 126);
        // Same -1 value as plainKeys, so the scan-code-86 key gives the same result from
        // getBaseChar and getAltBaseChar.
        shiftedKeys.put(-1, 92);

        shiftedKeys.put(KeyEvent.KEYCODE_Z, (int) 'Z');
        shiftedKeys.put(KeyEvent.KEYCODE_X, (int) 'X');
        shiftedKeys.put(KeyEvent.KEYCODE_C, (int) 'C');
        shiftedKeys.put(KeyEvent.KEYCODE_V, (int) 'V');
        shiftedKeys.put(KeyEvent.KEYCODE_B, (int) 'B');
        shiftedKeys.put(KeyEvent.KEYCODE_N, (int) 'N');
        shiftedKeys.put(KeyEvent.KEYCODE_M, (int) 'M');

        shiftedKeys.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        shiftedKeys.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        shiftedKeys.put(KeyEvent.KEYCODE_SLASH, (int) ';');

        shiftedKeys.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // There is no put(0, 0) here, unlike plainKeys and shiftedKeys. Key code 0 still returns 0
        // through the null test.
        symbolKeys = new LinkedHashMap<Integer, Integer>();

        symbolKeys.put(KeyEvent.KEYCODE_GRAVE, (int) '"');
        symbolKeys.put(KeyEvent.KEYCODE_1, (int) '!');
        symbolKeys.put(KeyEvent.KEYCODE_2, (int) '@');
        symbolKeys.put(KeyEvent.KEYCODE_3, (int) '#');
        symbolKeys.put(KeyEvent.KEYCODE_4, (int) '$');
        symbolKeys.put(KeyEvent.KEYCODE_5, (int) '%');
        symbolKeys.put(KeyEvent.KEYCODE_6, 168);
        symbolKeys.put(KeyEvent.KEYCODE_7, (int) '&');
        symbolKeys.put(KeyEvent.KEYCODE_8, (int) '*');
        symbolKeys.put(KeyEvent.KEYCODE_9, (int) '(');
        symbolKeys.put(KeyEvent.KEYCODE_0, (int) ')');
        symbolKeys.put(KeyEvent.KEYCODE_MINUS, (int) '_');
        symbolKeys.put(KeyEvent.KEYCODE_EQUALS, (int) '+');

        // LEFT_BRACKET holds a numeric code point, while RIGHT_BRACKET and BACKSLASH follow the
        // same one-place shift as plainKeys, giving '{' and '}'.
        symbolKeys.put(KeyEvent.KEYCODE_LEFT_BRACKET, 96);
        symbolKeys.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '{');
        symbolKeys.put(KeyEvent.KEYCODE_BACKSLASH, (int) '}');

        symbolKeys.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '^');
        // This slot is read first by getShiftedChar for any event with scan code 86.
        symbolKeys.put(-1, 124);

        symbolKeys.put(KeyEvent.KEYCODE_COMMA, (int) '<');
        symbolKeys.put(KeyEvent.KEYCODE_PERIOD, (int) '>');
        symbolKeys.put(KeyEvent.KEYCODE_SLASH, (int) ':');

        // There is no -1 slot; getAltGrChar returns 0 for scan code 86 before it reaches this
        // table.
        accentKeys = new LinkedHashMap<Integer, Integer>();

        accentKeys.put(KeyEvent.KEYCODE_1, (int) '¹');
        accentKeys.put(KeyEvent.KEYCODE_2, (int) '²');
        accentKeys.put(KeyEvent.KEYCODE_3, (int) '³');
        accentKeys.put(KeyEvent.KEYCODE_4, (int) '£');
        accentKeys.put(KeyEvent.KEYCODE_5, (int) '¢');
        accentKeys.put(KeyEvent.KEYCODE_6, (int) '¬');
        accentKeys.put(KeyEvent.KEYCODE_EQUALS, (int) '§');

        accentKeys.put(KeyEvent.KEYCODE_Q, (int) '/');
        accentKeys.put(KeyEvent.KEYCODE_W, (int) '?');
        accentKeys.put(KeyEvent.KEYCODE_E, (int) '°');
        accentKeys.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) 'ª');
        accentKeys.put(KeyEvent.KEYCODE_BACKSLASH, (int) 'º');

        // A Java char literal holds a single UTF-16 unit, so this character fits in one char and
        // the int cast keeps its full code point.
        accentKeys.put(KeyEvent.KEYCODE_C, (int) '₢');

        accentKeys.put(KeyEvent.KEYCODE_SLASH, (int) '°');

        // No alt graded space character. Hence no entry here.
    }
}
