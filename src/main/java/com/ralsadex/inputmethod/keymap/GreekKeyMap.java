/*
 * Maps key events to code points. Most letter keys carry values written as hexadecimal literals,
 * while digits and most punctuation stay ASCII. getBaseChar reads lowerCaseMap, getAltBaseChar
 * reads upperCaseMap, getShiftedChar reads shiftSymbolMap and getAltGrChar reads altMap. Each
 * looks up the event's Android key code and returns 0 when the key has no entry. The three
 * remaining getters return 0 for every event. None of the tables lists KEYCODE_UNKNOWN, so such a
 * key reaches the 0 fallback.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * There is no scan-code handling here; every lookup uses only the key code, so any key reporting a
 * given key code types the same character.
 */
public class GreekKeyMap implements KeyMapper {

          /**
           * Letter keys other than Q map to hexadecimal literals. Q maps to ';', semicolon maps to
           * a hexadecimal literal, and apostrophe stays '\''. The number row, minus, equals,
           * brackets, backslash, comma, period, slash and space keep ASCII.
           */
          private static final Map<Integer, Integer> lowerCaseMap = new LinkedHashMap<>();

          static {
            lowerCaseMap.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
            lowerCaseMap.put(KeyEvent.KEYCODE_1, (int) '1');
            lowerCaseMap.put(KeyEvent.KEYCODE_2, (int) '2');
            lowerCaseMap.put(KeyEvent.KEYCODE_3, (int) '3');
            lowerCaseMap.put(KeyEvent.KEYCODE_4, (int) '4');
            lowerCaseMap.put(KeyEvent.KEYCODE_5, (int) '5');
            lowerCaseMap.put(KeyEvent.KEYCODE_6, (int) '6');
            lowerCaseMap.put(KeyEvent.KEYCODE_7, (int) '7');
            lowerCaseMap.put(KeyEvent.KEYCODE_8, (int) '8');
            lowerCaseMap.put(KeyEvent.KEYCODE_9, (int) '9');
            lowerCaseMap.put(KeyEvent.KEYCODE_0, (int) '0');
            lowerCaseMap.put(KeyEvent.KEYCODE_MINUS, (int) '-');
            lowerCaseMap.put(KeyEvent.KEYCODE_EQUALS, (int) '=');

            // Q gives ';' here and ':' in shiftSymbolMap, so this key carries a semicolon and
            // colon pair rather than a letter.
            lowerCaseMap.put(KeyEvent.KEYCODE_Q, (int) ';');
            // W holds 0x3c2 here and in upperCaseMap alike, so its value does not change between
            // the two tables.
            lowerCaseMap.put(KeyEvent.KEYCODE_W, 0x3c2);
            lowerCaseMap.put(KeyEvent.KEYCODE_E, 0x3b5);
            lowerCaseMap.put(KeyEvent.KEYCODE_R, 0x3c1);
            lowerCaseMap.put(KeyEvent.KEYCODE_T, 0x3c4);
            lowerCaseMap.put(KeyEvent.KEYCODE_Y, 0x3c5);
            lowerCaseMap.put(KeyEvent.KEYCODE_U, 0x3b8);
            lowerCaseMap.put(KeyEvent.KEYCODE_I, 0x3b9);
            lowerCaseMap.put(KeyEvent.KEYCODE_O, 0x3bf);
            lowerCaseMap.put(KeyEvent.KEYCODE_P, 0x3c0);
            lowerCaseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '[');
            lowerCaseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) ']');
            lowerCaseMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');

            // From A to L every value differs from its upperCaseMap counterpart.
            lowerCaseMap.put(KeyEvent.KEYCODE_A, 0x3b1); // 29
            lowerCaseMap.put(KeyEvent.KEYCODE_S, 0x3c3);
            lowerCaseMap.put(KeyEvent.KEYCODE_D, 0x3b4);
            lowerCaseMap.put(KeyEvent.KEYCODE_F, 0x3c6);
            lowerCaseMap.put(KeyEvent.KEYCODE_G, 0x3b3);
            lowerCaseMap.put(KeyEvent.KEYCODE_H, 0x3b7);
            lowerCaseMap.put(KeyEvent.KEYCODE_J, 0x3be);
            lowerCaseMap.put(KeyEvent.KEYCODE_K, 0x3ba);
            lowerCaseMap.put(KeyEvent.KEYCODE_L, 0x3bb);
            // Semicolon's value 0x384 is repeated unchanged in upperCaseMap.
            lowerCaseMap.put(KeyEvent.KEYCODE_SEMICOLON, 0x384);
            lowerCaseMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\'');

            // From Z to M every letter has a distinct value in upperCaseMap, while comma, period,
            // slash and space stay ASCII in both tables.
            lowerCaseMap.put(KeyEvent.KEYCODE_Z, 0x3b6);
            lowerCaseMap.put(KeyEvent.KEYCODE_X, 0x3c7);
            lowerCaseMap.put(KeyEvent.KEYCODE_C, 0x3c8);
            lowerCaseMap.put(KeyEvent.KEYCODE_V, 0x3c9);
            lowerCaseMap.put(KeyEvent.KEYCODE_B, 0x3b2);
            lowerCaseMap.put(KeyEvent.KEYCODE_N, 0x3bd);
            lowerCaseMap.put(KeyEvent.KEYCODE_M, 0x3bc);
            lowerCaseMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
            lowerCaseMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
            lowerCaseMap.put(KeyEvent.KEYCODE_SLASH, (int) '/');
            lowerCaseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
          }

          /**
           * Differs from lowerCaseMap only on letter keys other than Q and W. Digits and
           * punctuation repeat, so getAltBaseChar on the number row gives digits, not the shifted
           * symbols.
           */
          private static final Map<Integer, Integer> upperCaseMap = new LinkedHashMap<>();

          static {
            upperCaseMap.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
            upperCaseMap.put(KeyEvent.KEYCODE_1, (int) '1');
            upperCaseMap.put(KeyEvent.KEYCODE_2, (int) '2');
            upperCaseMap.put(KeyEvent.KEYCODE_3, (int) '3');
            upperCaseMap.put(KeyEvent.KEYCODE_4, (int) '4');
            upperCaseMap.put(KeyEvent.KEYCODE_5, (int) '5');
            upperCaseMap.put(KeyEvent.KEYCODE_6, (int) '6');
            upperCaseMap.put(KeyEvent.KEYCODE_7, (int) '7');
            upperCaseMap.put(KeyEvent.KEYCODE_8, (int) '8');
            upperCaseMap.put(KeyEvent.KEYCODE_9, (int) '9');
            upperCaseMap.put(KeyEvent.KEYCODE_0, (int) '0');
            upperCaseMap.put(KeyEvent.KEYCODE_MINUS, (int) '-');
            upperCaseMap.put(KeyEvent.KEYCODE_EQUALS, (int) '=');

            upperCaseMap.put(KeyEvent.KEYCODE_Q, (int) ';');
            upperCaseMap.put(KeyEvent.KEYCODE_W, 0x3c2);
            upperCaseMap.put(KeyEvent.KEYCODE_E, 0x395);
            upperCaseMap.put(KeyEvent.KEYCODE_R, 0x3a1);
            upperCaseMap.put(KeyEvent.KEYCODE_T, 0x3a4);
            upperCaseMap.put(KeyEvent.KEYCODE_Y, 0x3a5);
            upperCaseMap.put(KeyEvent.KEYCODE_U, 0x398);
            upperCaseMap.put(KeyEvent.KEYCODE_I, 0x399);
            upperCaseMap.put(KeyEvent.KEYCODE_O, 0x39f);
            upperCaseMap.put(KeyEvent.KEYCODE_P, 0x3a0);
            upperCaseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '[');
            upperCaseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) ']');
            upperCaseMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');

            upperCaseMap.put(KeyEvent.KEYCODE_A, 0x391); // 29
            upperCaseMap.put(KeyEvent.KEYCODE_S, 0x3a3);
            upperCaseMap.put(KeyEvent.KEYCODE_D, 0x394);
            upperCaseMap.put(KeyEvent.KEYCODE_F, 0x3a6);
            upperCaseMap.put(KeyEvent.KEYCODE_G, 0x393);
            upperCaseMap.put(KeyEvent.KEYCODE_H, 0x397);
            upperCaseMap.put(KeyEvent.KEYCODE_J, 0x39e);
            upperCaseMap.put(KeyEvent.KEYCODE_K, 0x39a);
            upperCaseMap.put(KeyEvent.KEYCODE_L, 0x39b);
            upperCaseMap.put(KeyEvent.KEYCODE_SEMICOLON, 0x384);
            upperCaseMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\'');

            upperCaseMap.put(KeyEvent.KEYCODE_Z, 0x396);
            upperCaseMap.put(KeyEvent.KEYCODE_X, 0x3a7);
            upperCaseMap.put(KeyEvent.KEYCODE_C, 0x3a8);
            upperCaseMap.put(KeyEvent.KEYCODE_V, 0x3a9);
            upperCaseMap.put(KeyEvent.KEYCODE_B, 0x392);
            upperCaseMap.put(KeyEvent.KEYCODE_N, 0x39d);
            upperCaseMap.put(KeyEvent.KEYCODE_M, 0x39c);
            upperCaseMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
            upperCaseMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
            upperCaseMap.put(KeyEvent.KEYCODE_SLASH, (int) '/');
            upperCaseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
          }

          /**
           * US-style symbols on the number row and punctuation keys. Among letter keys only Q and
           * W have entries, so shift on any other letter, or on space, returns 0 from
           * getShiftedChar.
           */
          private static final Map<Integer, Integer> shiftSymbolMap = new LinkedHashMap<>();

          static {
            shiftSymbolMap.put(KeyEvent.KEYCODE_GRAVE, (int) '~');
            shiftSymbolMap.put(KeyEvent.KEYCODE_1, (int) '!');
            shiftSymbolMap.put(KeyEvent.KEYCODE_2, (int) '@');
            shiftSymbolMap.put(KeyEvent.KEYCODE_3, (int) '#');
            shiftSymbolMap.put(KeyEvent.KEYCODE_4, (int) '$');
            shiftSymbolMap.put(KeyEvent.KEYCODE_5, (int) '%');
            shiftSymbolMap.put(KeyEvent.KEYCODE_6, (int) '^');
            shiftSymbolMap.put(KeyEvent.KEYCODE_7, (int) '&');
            shiftSymbolMap.put(KeyEvent.KEYCODE_8, (int) '*');
            shiftSymbolMap.put(KeyEvent.KEYCODE_9, (int) '(');
            shiftSymbolMap.put(KeyEvent.KEYCODE_0, (int) ')');
            shiftSymbolMap.put(KeyEvent.KEYCODE_MINUS, (int) '_');
            shiftSymbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '+');
            shiftSymbolMap.put(KeyEvent.KEYCODE_Q, (int) ':');
            shiftSymbolMap.put(KeyEvent.KEYCODE_W, 0x385);
            shiftSymbolMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '{');
            shiftSymbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '}');
            shiftSymbolMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '|');
            // Semicolon's shifted value, like W's, is a hexadecimal literal rather than an ASCII
            // character.
            shiftSymbolMap.put(KeyEvent.KEYCODE_SEMICOLON, 0xa8);
            shiftSymbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '"');
            shiftSymbolMap.put(KeyEvent.KEYCODE_COMMA, (int) '<');
            shiftSymbolMap.put(KeyEvent.KEYCODE_PERIOD, (int) '>');
            shiftSymbolMap.put(KeyEvent.KEYCODE_SLASH, (int) '?');
          }

          /**
           * AltGr table of 18 keys, every value a hexadecimal literal; keys not listed, such as
           * KEYCODE_A or KEYCODE_1, give 0.
           */
          private static final Map<Integer, Integer> altMap = new LinkedHashMap<Integer, Integer>();
          static {
            altMap.put(KeyEvent.KEYCODE_2, 0xB2);
            altMap.put(KeyEvent.KEYCODE_3, 0xB3);
            altMap.put(KeyEvent.KEYCODE_4, 0xA3);
            altMap.put(KeyEvent.KEYCODE_5, 0xA7);
            altMap.put(KeyEvent.KEYCODE_6, 0xB6);
            altMap.put(KeyEvent.KEYCODE_8, 0xA4);
            altMap.put(KeyEvent.KEYCODE_9, 0xA6);
            altMap.put(KeyEvent.KEYCODE_0, 0xB0);
            altMap.put(KeyEvent.KEYCODE_MINUS, 0xB1);
            altMap.put(KeyEvent.KEYCODE_EQUALS, 0xBD);
            altMap.put(KeyEvent.KEYCODE_E, 0x20ac);
            altMap.put(KeyEvent.KEYCODE_R, 0xAE);
            altMap.put(KeyEvent.KEYCODE_Y, 0xA5);
            altMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0xAB);
            altMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0xBB);
            altMap.put(KeyEvent.KEYCODE_BACKSLASH, 0xAC);
            // Semicolon holds 0x385 here, the same value W gives in shiftSymbolMap, so two key
            // combinations produce one code point.
            altMap.put(KeyEvent.KEYCODE_SEMICOLON, 0x385);
            altMap.put(KeyEvent.KEYCODE_C, 0xA9);
          }

          /**
           * The first get decides whether the key is present and the second unboxes it; the null
           * test avoids unboxing a missing Integer. Example: KEYCODE_1 gives '!' and KEYCODE_E
           * gives 0.
           */
          @Override
          public int getShiftedChar(KeyEvent event) {
            return shiftSymbolMap.get(event.getKeyCode()) != null ? shiftSymbolMap.get(event.getKeyCode()) : 0;
          }

          /**
           * Example: KEYCODE_A gives 0x3b1, KEYCODE_1 gives '1', and KEYCODE_ENTER, absent from
           * the table, gives 0.
           */
          @Override
          public int getBaseChar(KeyEvent event) {
            return lowerCaseMap.get(event.getKeyCode()) != null ? lowerCaseMap.get(event.getKeyCode()) : 0;
          }

          /**
           * Always 0; Alt adds no layer here.
           */
          @Override
          public int getAltChar(KeyEvent event) {
            return 0;
          }

          /**
           * Example: KEYCODE_C gives 0xA9 and KEYCODE_1 gives 0, since the digit 1 has no AltGr
           * entry.
           */
          @Override
          public int getAltGrChar(KeyEvent event) {
            return altMap.get(event.getKeyCode()) != null ? altMap.get(event.getKeyCode()) : 0;
          }

          /**
           * Example: KEYCODE_A gives 0x391, while KEYCODE_Q still gives ';' as in the lower-case
           * table.
           */
          @Override
          public int getAltBaseChar(KeyEvent event) {
            return upperCaseMap.get(event.getKeyCode()) != null ? upperCaseMap.get(event.getKeyCode()) : 0;
          }

          /**
           * Always 0; no secondary characters are defined.
           */
          @Override
          public int getSecondaryChar(KeyEvent event) {
            return 0;
          }

          /**
           * Always 0; no key has a long-press character.
           */
          @Override
          public int getLongPressChar(KeyEvent event) {
            return 0;
          }
        }
