/*
 * Turns a hardware KeyEvent into a character code for one modifier state by a single key-code
 * lookup in one of four static tables. plainKeys serves getBaseChar, shiftedKeys serves
 * getAltBaseChar, symbolKeys serves getShiftedChar and accentKeys serves getAltGrChar. The static
 * block fills all four once, when the class is initialised, and every instance reads the same
 * tables. A key code with no entry, or with a 0 entry, yields 0, which is also what the three
 * remaining getters always return. No scan code is consulted, so results depend only on the key
 * code.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps hardware key codes to characters for each modifier state.
 */
public class PolishKeyMap implements KeyMapper {

    /**
     * The unshifted layer. Its non-letter rows are copied unchanged into shiftedKeys.
     */
    private static final Map<Integer, Integer> plainKeys;
    /**
     * Differs from plainKeys only on the letter rows, so digits and punctuation keep their plain
     * values under getAltBaseChar.
     */
    private static final Map<Integer, Integer> shiftedKeys;

    /**
     * The shifted-punctuation layer. Letters and SPACE have no entry here and give 0 from
     * getShiftedChar.
     */
    private static final Map<Integer, Integer> symbolKeys;
    /**
     * The AltGr layer. Keys absent here, such as F, G, H, J, K, X, V, B, GRAVE, PERIOD and SPACE,
     * give 0 from getAltGrChar.
     */
    private static final Map<Integer, Integer> accentKeys;

    /**
     * Returns the "symbol" equivalent of the physical key, or 0
     */
    @Override
    public int getShiftedChar(KeyEvent event) {
        // Example: KEYCODE_6 gives '^', while KEYCODE_Q has no symbol entry and gives 0. The null
        // test is needed because unboxing a null Integer from Map.get would throw.
        int shifted = symbolKeys.get(event.getKeyCode()) != null ? symbolKeys.get(event.getKeyCode()) : 0;
        return shifted;
    }

    /**
     * Returns the base/non-pressed equivalent of the physical key, or 0
     */
    @Override
    public int getBaseChar(KeyEvent event) {
        // Example: KEYCODE_LEFT_BRACKET gives '['. Key code 0 and any unlisted key, such as
        // KEYCODE_TAB, give 0.
        int base = plainKeys.get(event.getKeyCode()) != null ? plainKeys.get(event.getKeyCode()) : 0;
        return base;
    }

    /**
     * Returns the AltGr equivalent of the physical key, or 0
     */
    @Override
    public int getAltGrChar(KeyEvent event) {
        int accent = accentKeys.get(event.getKeyCode()) != null ? accentKeys.get(event.getKeyCode()) : 0;
        return accent;
    }

    /**
     * Returns the upper-case equivalent of the physical key, or 0
     */
    @Override
    public int getAltBaseChar(KeyEvent event) {
        // Example: KEYCODE_Q gives 'Q', but KEYCODE_1 gives '1', because the shifted digit symbols
        // live in symbolKeys and come from getShiftedChar.
        int shifted = shiftedKeys.get(event.getKeyCode()) != null ? shiftedKeys.get(event.getKeyCode()) : 0;
        return shifted;
    }

    /**
     * This getter and the two below have no table. They always return 0, the same code the lookups
     * use for an unmapped key.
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
        // Every read is a single get, so the insertion order kept by LinkedHashMap affects no
        // result. A key put twice keeps only its last value.
        plainKeys = new LinkedHashMap<Integer, Integer>();

        // Key code 0 maps to 0, which matches what an absent key returns.
        plainKeys.put(0, 0);

        plainKeys.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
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
        // The bracket and backslash keys give their own characters here; BrazilianKeyMap shifts
        // this row by one place.
        plainKeys.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '[');
        plainKeys.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) ']');
        plainKeys.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');

        plainKeys.put(KeyEvent.KEYCODE_A, (int) 'a');
        plainKeys.put(KeyEvent.KEYCODE_S, (int) 's');
        plainKeys.put(KeyEvent.KEYCODE_D, (int) 'd');
        plainKeys.put(KeyEvent.KEYCODE_F, (int) 'f');
        plainKeys.put(KeyEvent.KEYCODE_G, (int) 'g');
        plainKeys.put(KeyEvent.KEYCODE_H, (int) 'h');
        plainKeys.put(KeyEvent.KEYCODE_J, (int) 'j');
        plainKeys.put(KeyEvent.KEYCODE_K, (int) 'k');
        plainKeys.put(KeyEvent.KEYCODE_L, (int) 'l');
        plainKeys.put(KeyEvent.KEYCODE_SEMICOLON, (int) ';');
        plainKeys.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\u2019');// Keycode' figure of 9 like symbol

        plainKeys.put(KeyEvent.KEYCODE_Z, (int) 'z');
        plainKeys.put(KeyEvent.KEYCODE_X, (int) 'x');
        plainKeys.put(KeyEvent.KEYCODE_C, (int) 'c');
        plainKeys.put(KeyEvent.KEYCODE_V, (int) 'v');
        plainKeys.put(KeyEvent.KEYCODE_B, (int) 'b');
        plainKeys.put(KeyEvent.KEYCODE_N, (int) 'n');
        plainKeys.put(KeyEvent.KEYCODE_M, (int) 'm');

        plainKeys.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        plainKeys.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        // SLASH gives '/' here and in shiftedKeys, and '?' from symbolKeys.
        plainKeys.put(KeyEvent.KEYCODE_SLASH, (int) '/');

        plainKeys.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // A copy of plainKeys with upper-case letters. A non-letter row changed in one table has
        // to change in the other for getBaseChar and getAltBaseChar to agree.
        shiftedKeys = new LinkedHashMap<Integer, Integer>();

        shiftedKeys.put(0, 0);

        shiftedKeys.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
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
        shiftedKeys.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '[');
        shiftedKeys.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) ']');
        shiftedKeys.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');

        shiftedKeys.put(KeyEvent.KEYCODE_A, (int) 'A');
        shiftedKeys.put(KeyEvent.KEYCODE_S, (int) 'S');
        shiftedKeys.put(KeyEvent.KEYCODE_D, (int) 'D');
        shiftedKeys.put(KeyEvent.KEYCODE_F, (int) 'F');
        shiftedKeys.put(KeyEvent.KEYCODE_G, (int) 'G');
        shiftedKeys.put(KeyEvent.KEYCODE_H, (int) 'H');
        shiftedKeys.put(KeyEvent.KEYCODE_J, (int) 'J');
        shiftedKeys.put(KeyEvent.KEYCODE_K, (int) 'K');
        shiftedKeys.put(KeyEvent.KEYCODE_L, (int) 'L');
        shiftedKeys.put(KeyEvent.KEYCODE_SEMICOLON, (int) ';');
        shiftedKeys.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\u2019');

        shiftedKeys.put(KeyEvent.KEYCODE_Z, (int) 'Z');
        shiftedKeys.put(KeyEvent.KEYCODE_X, (int) 'X');
        shiftedKeys.put(KeyEvent.KEYCODE_C, (int) 'C');
        shiftedKeys.put(KeyEvent.KEYCODE_V, (int) 'V');
        shiftedKeys.put(KeyEvent.KEYCODE_B, (int) 'B');
        shiftedKeys.put(KeyEvent.KEYCODE_N, (int) 'N');
        shiftedKeys.put(KeyEvent.KEYCODE_M, (int) 'M');

        shiftedKeys.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        shiftedKeys.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        shiftedKeys.put(KeyEvent.KEYCODE_SLASH, (int) '/');

        shiftedKeys.put(KeyEvent.KEYCODE_SPACE, (int) ' ');

        // This table does have a 0 entry, unlike BrazilianKeyMap's symbol table, though either way
        // key code 0 gives 0.
        symbolKeys = new LinkedHashMap<Integer, Integer>();

        symbolKeys.put(0, 0);

        symbolKeys.put(KeyEvent.KEYCODE_GRAVE, (int) '~');
        symbolKeys.put(KeyEvent.KEYCODE_1, (int) '!');
        symbolKeys.put(KeyEvent.KEYCODE_2, (int) '@');
        symbolKeys.put(KeyEvent.KEYCODE_3, (int) '#');
        symbolKeys.put(KeyEvent.KEYCODE_4, (int) '$');
        symbolKeys.put(KeyEvent.KEYCODE_5, (int) '%');
        symbolKeys.put(KeyEvent.KEYCODE_6, (int) '^');
        symbolKeys.put(KeyEvent.KEYCODE_7, (int) '&');
        symbolKeys.put(KeyEvent.KEYCODE_8, (int) '*');
        symbolKeys.put(KeyEvent.KEYCODE_9, (int) '(');
        symbolKeys.put(KeyEvent.KEYCODE_0, (int) ')');
        symbolKeys.put(KeyEvent.KEYCODE_MINUS, (int) '_');
        symbolKeys.put(KeyEvent.KEYCODE_EQUALS, (int) '+');

        // Brackets become braces here, BACKSLASH becomes '|' and SEMICOLON becomes ':'. Letters
        // stay unmapped.
        symbolKeys.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '{');
        symbolKeys.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '}');

        symbolKeys.put(KeyEvent.KEYCODE_SEMICOLON, (int) ':');
        symbolKeys.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\u201C');// Keycode'figure of 66 like symbol
        symbolKeys.put(KeyEvent.KEYCODE_BACKSLASH, (int) '|');

        symbolKeys.put(KeyEvent.KEYCODE_COMMA, (int) '<');
        symbolKeys.put(KeyEvent.KEYCODE_PERIOD, (int) '>');
        symbolKeys.put(KeyEvent.KEYCODE_SLASH, (int) '?');

        accentKeys = new LinkedHashMap<Integer, Integer>();

        // when altgr is hit or altgr -- aka right alt
        accentKeys.put(0, 0);
        accentKeys.put(KeyEvent.KEYCODE_1, (int) '\u00A1');
        accentKeys.put(KeyEvent.KEYCODE_2, (int) '\u00B2');
        accentKeys.put(KeyEvent.KEYCODE_3, (int) '\u00B3');
        accentKeys.put(KeyEvent.KEYCODE_4, (int) '\u00A4');
        accentKeys.put(KeyEvent.KEYCODE_5, (int) '\u20AC');
        accentKeys.put(KeyEvent.KEYCODE_6, (int) '\u00BC');
        accentKeys.put(KeyEvent.KEYCODE_7, (int) '\u00BD');
        accentKeys.put(KeyEvent.KEYCODE_8, (int) '\u00BE');
        accentKeys.put(KeyEvent.KEYCODE_9, (int) '\u2018');
        accentKeys.put(KeyEvent.KEYCODE_0, (int) '\u2019');
        accentKeys.put(KeyEvent.KEYCODE_MINUS, (int) '\u00A5');
        accentKeys.put(KeyEvent.KEYCODE_EQUALS, (int) '\u00D7');

        accentKeys.put(KeyEvent.KEYCODE_Q, (int) '\u00E4');
        accentKeys.put(KeyEvent.KEYCODE_W, (int) '\u00E5');
        accentKeys.put(KeyEvent.KEYCODE_E, (int) '\u00E9');
        accentKeys.put(KeyEvent.KEYCODE_R, (int) '\u00AE');
        accentKeys.put(KeyEvent.KEYCODE_T, (int) '\u00FE');
        accentKeys.put(KeyEvent.KEYCODE_Y, (int) '\u00FC');
        accentKeys.put(KeyEvent.KEYCODE_U, (int) '\u00FA');
        accentKeys.put(KeyEvent.KEYCODE_I, (int) '\u00ED');
        accentKeys.put(KeyEvent.KEYCODE_O, (int) '\u00F3');
        accentKeys.put(KeyEvent.KEYCODE_P, (int) '\u00F6');
        accentKeys.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '\u00AB');
        accentKeys.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '\u00BB');
        accentKeys.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\u00AC');

        // Letter coverage is partial: only A, S, D and L from this row have AltGr entries.
        accentKeys.put(KeyEvent.KEYCODE_A, (int) '\u00E1');
        accentKeys.put(KeyEvent.KEYCODE_S, (int) '\u00DF');
        accentKeys.put(KeyEvent.KEYCODE_D, (int) '\u00F0');
        accentKeys.put(KeyEvent.KEYCODE_L, (int) '\u00F8');
        accentKeys.put(KeyEvent.KEYCODE_SEMICOLON, (int) '\u00B6');
        accentKeys.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\u00B4');

        // From this row only Z, C, N and M are mapped, plus COMMA and SLASH below; X, V, B and
        // PERIOD give 0.
        accentKeys.put(KeyEvent.KEYCODE_Z, (int) '\u00E6');
        accentKeys.put(KeyEvent.KEYCODE_C, (int) '\u00A9');
        accentKeys.put(KeyEvent.KEYCODE_N, (int) '\u00F1');
        accentKeys.put(KeyEvent.KEYCODE_M, (int) '\u00B5');
        accentKeys.put(KeyEvent.KEYCODE_COMMA, (int) '\u00E7');
        accentKeys.put(KeyEvent.KEYCODE_SLASH, (int) '\u00BF');

        // No alt graded space character. Hence no entry here.
    }
}
