/*
 * Maps key events to code points for a layout that keeps Latin letters and ASCII punctuation but
 * puts non-ASCII values on the number row, the equals key and both bracket keys. getBaseChar reads
 * a lower-case table and getAltBaseChar an upper-case one. getShiftedChar reads a small table of
 * ASCII symbols. Every lookup is by the event's Android key code, with 0 for a missing key.
 * getAltGrChar, getAltChar, getSecondaryChar and getLongPressChar return 0 for every event.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Instances hold no fields, so all instances answer identically and a result depends only on the
 * key code.
 */
public class VietnameseKeyMap implements KeyMapper {

          /**
           * Table for getBaseChar. Letters are lower case and most punctuation is ASCII, while the
           * number row, equals and brackets hold values written partly in decimal and partly in
           * hexadecimal.
           */
          private static final Map<Integer, Integer> lowerCaseMap = new LinkedHashMap<>();

          static {
            // KEYCODE_UNKNOWN is 0, so this entry returns the same 0 as the fallback.
            lowerCaseMap.put(KeyEvent.KEYCODE_UNKNOWN, KeyEvent.KEYCODE_UNKNOWN);

            lowerCaseMap.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
            // The number row is listed from 0 upwards; insertion order plays no part in lookups.
            lowerCaseMap.put(KeyEvent.KEYCODE_0, 259);
            lowerCaseMap.put(KeyEvent.KEYCODE_1, 226);
            lowerCaseMap.put(KeyEvent.KEYCODE_2, 234);
            lowerCaseMap.put(KeyEvent.KEYCODE_3, 244);
            // Keys 4 to 8 carry the same five values here and in upperCaseMap, so the choice of
            // table does not change them, while keys 0 to 3 and 9 differ between the two tables.
            lowerCaseMap.put(KeyEvent.KEYCODE_4, 0x0300);
            lowerCaseMap.put(KeyEvent.KEYCODE_5, 0x0309);
            lowerCaseMap.put(KeyEvent.KEYCODE_6, 0x0303);
            lowerCaseMap.put(KeyEvent.KEYCODE_7, 0x0301);
            lowerCaseMap.put(KeyEvent.KEYCODE_8, 0x0323);
            lowerCaseMap.put(KeyEvent.KEYCODE_9, 0x0111);
            lowerCaseMap.put(KeyEvent.KEYCODE_MINUS, (int) '-');
            // Equals holds 0x20ab in both case tables; minus stays '-' in both.
            lowerCaseMap.put(KeyEvent.KEYCODE_EQUALS, 0x20ab);

            lowerCaseMap.put(KeyEvent.KEYCODE_Q, (int) 'q');
            lowerCaseMap.put(KeyEvent.KEYCODE_W, (int) 'w');
            lowerCaseMap.put(KeyEvent.KEYCODE_E, (int) 'e');
            lowerCaseMap.put(KeyEvent.KEYCODE_R, (int) 'r');
            lowerCaseMap.put(KeyEvent.KEYCODE_T, (int) 't');
            lowerCaseMap.put(KeyEvent.KEYCODE_Y, (int) 'y');
            lowerCaseMap.put(KeyEvent.KEYCODE_U, (int) 'u');
            lowerCaseMap.put(KeyEvent.KEYCODE_I, (int) 'i');
            lowerCaseMap.put(KeyEvent.KEYCODE_O, (int) 'o');
            lowerCaseMap.put(KeyEvent.KEYCODE_P, (int) 'p');
            // Both bracket keys give non-ASCII values, and upperCaseMap gives each a different
            // value; backslash stays '\\'.
            lowerCaseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0x01b0);
            lowerCaseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0x01a1);
            lowerCaseMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');

            lowerCaseMap.put(KeyEvent.KEYCODE_A, (int) 'a');
            lowerCaseMap.put(KeyEvent.KEYCODE_S, (int) 's');
            lowerCaseMap.put(KeyEvent.KEYCODE_D, (int) 'd');
            lowerCaseMap.put(KeyEvent.KEYCODE_F, (int) 'f');
            lowerCaseMap.put(KeyEvent.KEYCODE_G, (int) 'g');
            lowerCaseMap.put(KeyEvent.KEYCODE_H, (int) 'h');
            lowerCaseMap.put(KeyEvent.KEYCODE_J, (int) 'j');
            lowerCaseMap.put(KeyEvent.KEYCODE_K, (int) 'k');
            lowerCaseMap.put(KeyEvent.KEYCODE_L, (int) 'l');
            lowerCaseMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) ';');
            lowerCaseMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\'');

            lowerCaseMap.put(KeyEvent.KEYCODE_Z, (int) 'z');
            lowerCaseMap.put(KeyEvent.KEYCODE_X, (int) 'x');
            lowerCaseMap.put(KeyEvent.KEYCODE_C, (int) 'c');
            lowerCaseMap.put(KeyEvent.KEYCODE_V, (int) 'v');
            lowerCaseMap.put(KeyEvent.KEYCODE_B, (int) 'b');
            lowerCaseMap.put(KeyEvent.KEYCODE_N, (int) 'n');
            lowerCaseMap.put(KeyEvent.KEYCODE_M, (int) 'm');
            lowerCaseMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
            lowerCaseMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
            lowerCaseMap.put(KeyEvent.KEYCODE_SLASH, (int) '/');
            lowerCaseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
          }

          /**
           * Table for getAltBaseChar. Letters are upper case, and keys 0 to 3, 9 and the two
           * brackets take values paired with the lower-case table. Minus, equals, keys 4 to 8 and
           * the punctuation repeat unchanged.
           */
          private static final Map<Integer, Integer> upperCaseMap = new LinkedHashMap<>();

          static {
            upperCaseMap.put(KeyEvent.KEYCODE_UNKNOWN, KeyEvent.KEYCODE_UNKNOWN);

            upperCaseMap.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
            upperCaseMap.put(KeyEvent.KEYCODE_0, 258);
            upperCaseMap.put(KeyEvent.KEYCODE_1, 194);
            upperCaseMap.put(KeyEvent.KEYCODE_2, 202);
            upperCaseMap.put(KeyEvent.KEYCODE_3, 212);
            upperCaseMap.put(KeyEvent.KEYCODE_4, 0x0300);
            upperCaseMap.put(KeyEvent.KEYCODE_5, 0x0309);
            upperCaseMap.put(KeyEvent.KEYCODE_6, 0x0303);
            upperCaseMap.put(KeyEvent.KEYCODE_7, 0x0301);
            upperCaseMap.put(KeyEvent.KEYCODE_8, 0x0323);
            upperCaseMap.put(KeyEvent.KEYCODE_9, 0x0110);
            upperCaseMap.put(KeyEvent.KEYCODE_MINUS, (int) '-');
            upperCaseMap.put(KeyEvent.KEYCODE_EQUALS, 0x20ab);

            upperCaseMap.put(KeyEvent.KEYCODE_Q, (int) 'Q');
            upperCaseMap.put(KeyEvent.KEYCODE_W, (int) 'W');
            upperCaseMap.put(KeyEvent.KEYCODE_E, (int) 'E');
            upperCaseMap.put(KeyEvent.KEYCODE_R, (int) 'R');
            upperCaseMap.put(KeyEvent.KEYCODE_T, (int) 'T');
            upperCaseMap.put(KeyEvent.KEYCODE_Y, (int) 'Y');
            upperCaseMap.put(KeyEvent.KEYCODE_U, (int) 'U');
            upperCaseMap.put(KeyEvent.KEYCODE_I, (int) 'I');
            upperCaseMap.put(KeyEvent.KEYCODE_O, (int) 'O');
            upperCaseMap.put(KeyEvent.KEYCODE_P, (int) 'P');
            upperCaseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0x01af);
            upperCaseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0x01a0);
            upperCaseMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');

            upperCaseMap.put(KeyEvent.KEYCODE_A, (int) 'A');
            upperCaseMap.put(KeyEvent.KEYCODE_S, (int) 'S');
            upperCaseMap.put(KeyEvent.KEYCODE_D, (int) 'D');
            upperCaseMap.put(KeyEvent.KEYCODE_F, (int) 'F');
            upperCaseMap.put(KeyEvent.KEYCODE_G, (int) 'G');
            upperCaseMap.put(KeyEvent.KEYCODE_H, (int) 'H');
            upperCaseMap.put(KeyEvent.KEYCODE_J, (int) 'J');
            upperCaseMap.put(KeyEvent.KEYCODE_K, (int) 'K');
            upperCaseMap.put(KeyEvent.KEYCODE_L, (int) 'L');
            upperCaseMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) ';');
            upperCaseMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '\'');

            upperCaseMap.put(KeyEvent.KEYCODE_Z, (int) 'Z');
            upperCaseMap.put(KeyEvent.KEYCODE_X, (int) 'X');
            upperCaseMap.put(KeyEvent.KEYCODE_C, (int) 'C');
            upperCaseMap.put(KeyEvent.KEYCODE_V, (int) 'V');
            upperCaseMap.put(KeyEvent.KEYCODE_B, (int) 'B');
            upperCaseMap.put(KeyEvent.KEYCODE_N, (int) 'N');
            upperCaseMap.put(KeyEvent.KEYCODE_M, (int) 'M');
            upperCaseMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
            upperCaseMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
            upperCaseMap.put(KeyEvent.KEYCODE_SLASH, (int) '/');
            upperCaseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
          }

          /**
           * Only nine punctuation keys have entries. Digits, brackets, letters and space are
           * absent, so getShiftedChar gives 0 for them; capitals come only from getAltBaseChar.
           */
          private static final Map<Integer, Integer> shiftSymbolMap = new LinkedHashMap<>();

          static {
            shiftSymbolMap.put(KeyEvent.KEYCODE_GRAVE, (int) '~');
            shiftSymbolMap.put(KeyEvent.KEYCODE_MINUS, (int) '_');
            shiftSymbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '+');
            shiftSymbolMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '|');
            shiftSymbolMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) ':');
            shiftSymbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '"');
            shiftSymbolMap.put(KeyEvent.KEYCODE_COMMA, (int) '<');
            shiftSymbolMap.put(KeyEvent.KEYCODE_PERIOD, (int) '>');
            shiftSymbolMap.put(KeyEvent.KEYCODE_SLASH, (int) '?');
          }

          /**
           * The first get checks presence and the second unboxes. Example: KEYCODE_SEMICOLON gives
           * ':' and KEYCODE_1 gives 0.
           */
          @Override
          public int getShiftedChar(KeyEvent event) {
            return shiftSymbolMap.get(event.getKeyCode()) != null ? shiftSymbolMap.get(event.getKeyCode()) : 0;
          }

          /**
           * Example: KEYCODE_0 gives 259, KEYCODE_A gives 'a', and KEYCODE_4 gives 0x0300.
           */
          @Override
          public int getBaseChar(KeyEvent event) {
            return lowerCaseMap.get(event.getKeyCode()) != null ? lowerCaseMap.get(event.getKeyCode()) : 0;
          }

          /**
           * Always 0; this layout has no AltGr layer.
           */
          @Override
          public int getAltGrChar(KeyEvent event) {
            return 0;

          }

          /**
           * Example: KEYCODE_0 gives 258, KEYCODE_A gives 'A', and KEYCODE_4 gives 0x0300 just as
           * getBaseChar does.
           */
          @Override
          public int getAltBaseChar(KeyEvent event) {
            return upperCaseMap.get(event.getKeyCode()) != null ? upperCaseMap.get(event.getKeyCode()) : 0;
          }

          /**
           * Always 0; Alt adds no layer here.
           */
          @Override
          public int getAltChar(KeyEvent event) {
            return 0;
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
