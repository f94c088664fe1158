/*
 * Maps key events to code points for a German layout. Letters, umlauts, ß and the acute accent are
 * found by Android key code, with the Y and Z key codes swapped. The extra ISO key beside left
 * shift is recognised by its scan code instead. Four static tables back four getters: lower case
 * for getBaseChar, upper case for getAltBaseChar, shifted symbols for getShiftedChar and AltGr
 * symbols for getAltGrChar. Each of these getters first tests for scan code 86 and, on a match,
 * returns the table's entry stored under the pseudo key code -1. Missing entries yield 0, and
 * getAltChar, getSecondaryChar and getLongPressChar always return 0.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class GermanKeyMap implements KeyMapper {
  // Extra ISO key between left shift and Z: recognised by its scan code, stored under a pseudo key code
  private static final int ISO_KEY_SCAN_CODE = 86;
  /**
   * All four tables store the ISO key's character under this value, and the getters reach it
   * through the scan-code test. It only has to differ from every key code in the tables; if it
   * equalled one, the later put would overwrite that key's entry.
   */
  private static final int ISO_KEY_CODE = -1;

  /**
   * Unshifted characters. The number row gives ASCII digits, with ß on minus and the acute accent
   * on equals. The left bracket, semicolon and apostrophe keys give ü, ö and ä, and right bracket,
   * backslash and slash give '+', '#' and '-'.
   */
  private static final Map<Integer, Integer> lowerCaseMap = new LinkedHashMap<>();

  static {
    // KEYCODE_UNKNOWN is 0, so this entry returns the same 0 as the fallback.
    lowerCaseMap.put(KeyEvent.KEYCODE_UNKNOWN, KeyEvent.KEYCODE_UNKNOWN);
    lowerCaseMap.put(KeyEvent.KEYCODE_GRAVE, (int) '^');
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
    lowerCaseMap.put(KeyEvent.KEYCODE_MINUS, (int) 'ß');
    lowerCaseMap.put(KeyEvent.KEYCODE_EQUALS, (int) '´');

    lowerCaseMap.put(KeyEvent.KEYCODE_Q, (int) 'q'); // 45
    lowerCaseMap.put(KeyEvent.KEYCODE_W, (int) 'w'); // 51
    lowerCaseMap.put(KeyEvent.KEYCODE_E, (int) 'e'); // 33
    lowerCaseMap.put(KeyEvent.KEYCODE_R, (int) 'r'); // 46
    lowerCaseMap.put(KeyEvent.KEYCODE_T, (int) 't'); // 48
    // The key reporting KEYCODE_Y types 'z' and the one reporting KEYCODE_Z types 'y'.
    // upperCaseMap keeps the same swap with capitals.
    lowerCaseMap.put(KeyEvent.KEYCODE_Y, (int) 'z');
    lowerCaseMap.put(KeyEvent.KEYCODE_U, (int) 'u'); // 49
    lowerCaseMap.put(KeyEvent.KEYCODE_I, (int) 'i'); // 37
    lowerCaseMap.put(KeyEvent.KEYCODE_O, (int) 'o'); // 43
    lowerCaseMap.put(KeyEvent.KEYCODE_P, (int) 'p'); // 44

    // ü sits where the left bracket key code lands; the right bracket key gives '+' and backslash
    // gives '#'.
    lowerCaseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) 'ü'); // 71
    lowerCaseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '+');
    lowerCaseMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '#');

    lowerCaseMap.put(KeyEvent.KEYCODE_A, (int) 'a');
    lowerCaseMap.put(KeyEvent.KEYCODE_S, (int) 's');
    lowerCaseMap.put(KeyEvent.KEYCODE_D, (int) 'd');
    lowerCaseMap.put(KeyEvent.KEYCODE_F, (int) 'f');
    lowerCaseMap.put(KeyEvent.KEYCODE_G, (int) 'g');
    lowerCaseMap.put(KeyEvent.KEYCODE_H, (int) 'h');
    lowerCaseMap.put(KeyEvent.KEYCODE_J, (int) 'j');
    lowerCaseMap.put(KeyEvent.KEYCODE_K, (int) 'k');
    lowerCaseMap.put(KeyEvent.KEYCODE_L, (int) 'l');

    lowerCaseMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'ö'); // 74
    lowerCaseMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) 'ä'); // 75

    // getBaseChar returns this entry when the scan code is 86, so the ISO key types '<' unshifted.
    lowerCaseMap.put(ISO_KEY_CODE, (int) '<');
    lowerCaseMap.put(KeyEvent.KEYCODE_Z, (int) 'y');
    lowerCaseMap.put(KeyEvent.KEYCODE_X, (int) 'x');
    lowerCaseMap.put(KeyEvent.KEYCODE_C, (int) 'c');
    lowerCaseMap.put(KeyEvent.KEYCODE_V, (int) 'v');
    lowerCaseMap.put(KeyEvent.KEYCODE_B, (int) 'b');
    lowerCaseMap.put(KeyEvent.KEYCODE_N, (int) 'n');
    lowerCaseMap.put(KeyEvent.KEYCODE_M, (int) 'm');
    lowerCaseMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
    lowerCaseMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
    lowerCaseMap.put(KeyEvent.KEYCODE_SLASH, (int) '-'); // 76
    lowerCaseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
  }

  /**
   * Differs from lowerCaseMap only on letters and umlauts. Digits, ß, the accent, punctuation and
   * the ISO key keep their unshifted characters, so this table never supplies shifted symbols;
   * those come from shiftSymbolMap.
   */
  private static final Map<Integer, Integer> upperCaseMap = new LinkedHashMap<>();

  static {
    upperCaseMap.put(KeyEvent.KEYCODE_UNKNOWN, KeyEvent.KEYCODE_UNKNOWN);
    upperCaseMap.put(KeyEvent.KEYCODE_GRAVE, (int) '^');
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
    upperCaseMap.put(KeyEvent.KEYCODE_MINUS, (int) 'ß');
    upperCaseMap.put(KeyEvent.KEYCODE_EQUALS, (int) '´');

    upperCaseMap.put(KeyEvent.KEYCODE_Q, (int) 'Q'); // 45
    upperCaseMap.put(KeyEvent.KEYCODE_W, (int) 'W'); // 51
    upperCaseMap.put(KeyEvent.KEYCODE_E, (int) 'E'); // 33
    upperCaseMap.put(KeyEvent.KEYCODE_R, (int) 'R'); // 46
    upperCaseMap.put(KeyEvent.KEYCODE_T, (int) 'T'); // 48
    upperCaseMap.put(KeyEvent.KEYCODE_Y, (int) 'Z');
    upperCaseMap.put(KeyEvent.KEYCODE_U, (int) 'U'); // 49
    upperCaseMap.put(KeyEvent.KEYCODE_I, (int) 'I'); // 37
    upperCaseMap.put(KeyEvent.KEYCODE_O, (int) 'O'); // 43
    upperCaseMap.put(KeyEvent.KEYCODE_P, (int) 'P'); // 44

    upperCaseMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) 'Ü');
    upperCaseMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '+');
    upperCaseMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '#');

    upperCaseMap.put(KeyEvent.KEYCODE_A, (int) 'A');
    upperCaseMap.put(KeyEvent.KEYCODE_S, (int) 'S');
    upperCaseMap.put(KeyEvent.KEYCODE_D, (int) 'D');
    upperCaseMap.put(KeyEvent.KEYCODE_F, (int) 'F');
    upperCaseMap.put(KeyEvent.KEYCODE_G, (int) 'G');
    upperCaseMap.put(KeyEvent.KEYCODE_H, (int) 'H');
    upperCaseMap.put(KeyEvent.KEYCODE_J, (int) 'J');
    upperCaseMap.put(KeyEvent.KEYCODE_K, (int) 'K');
    upperCaseMap.put(KeyEvent.KEYCODE_L, (int) 'L');

    upperCaseMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'Ö'); // 74
    upperCaseMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) 'Ä'); // 75

    upperCaseMap.put(ISO_KEY_CODE, (int) '<');
    upperCaseMap.put(KeyEvent.KEYCODE_Z, (int) 'Y');
    upperCaseMap.put(KeyEvent.KEYCODE_X, (int) 'X');
    upperCaseMap.put(KeyEvent.KEYCODE_C, (int) 'C');
    upperCaseMap.put(KeyEvent.KEYCODE_V, (int) 'V');
    upperCaseMap.put(KeyEvent.KEYCODE_B, (int) 'B');
    upperCaseMap.put(KeyEvent.KEYCODE_N, (int) 'N');
    upperCaseMap.put(KeyEvent.KEYCODE_M, (int) 'M');
    upperCaseMap.put(KeyEvent.KEYCODE_COMMA, (int) ',');
    upperCaseMap.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
    upperCaseMap.put(KeyEvent.KEYCODE_SLASH, (int) '-');
    upperCaseMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
  }

  /**
   * Holds only the number row, grave, minus, equals, right bracket, backslash, the ISO key, comma,
   * period and slash. No letter, umlaut or space key has an entry here, so getShiftedChar returns
   * 0 for all of those.
   */
  private static final Map<Integer, Integer> shiftSymbolMap = new LinkedHashMap<>();

  static {
    shiftSymbolMap.put(KeyEvent.KEYCODE_UNKNOWN, KeyEvent.KEYCODE_UNKNOWN);
    shiftSymbolMap.put(KeyEvent.KEYCODE_GRAVE, (int) '°');
    shiftSymbolMap.put(KeyEvent.KEYCODE_1, (int) '!');
    shiftSymbolMap.put(KeyEvent.KEYCODE_2, (int) '"');
    // Shift 3 gives the section sign, and shift 2 gives the ASCII double quote.
    shiftSymbolMap.put(KeyEvent.KEYCODE_3, (int) '§'); // Paragraph
    shiftSymbolMap.put(KeyEvent.KEYCODE_4, (int) '$');
    shiftSymbolMap.put(KeyEvent.KEYCODE_5, (int) '%');
    shiftSymbolMap.put(KeyEvent.KEYCODE_6, (int) '&');
    shiftSymbolMap.put(KeyEvent.KEYCODE_7, (int) '/');
    shiftSymbolMap.put(KeyEvent.KEYCODE_8, (int) '(');
    shiftSymbolMap.put(KeyEvent.KEYCODE_9, (int) ')');
    shiftSymbolMap.put(KeyEvent.KEYCODE_0, (int) '=');
    shiftSymbolMap.put(KeyEvent.KEYCODE_MINUS, (int) '?');
    shiftSymbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '`');

    // Left bracket, semicolon and apostrophe are absent, so shift on the ü, ö and ä keys yields 0
    // from this table.
    shiftSymbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '*');
    shiftSymbolMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\'');

    // Shift on the ISO key gives '>' through the scan-code branch of getShiftedChar.
    shiftSymbolMap.put(ISO_KEY_CODE, (int) '>');
    shiftSymbolMap.put(KeyEvent.KEYCODE_COMMA, (int) ';');
    shiftSymbolMap.put(KeyEvent.KEYCODE_PERIOD, (int) ':');
    shiftSymbolMap.put(KeyEvent.KEYCODE_SLASH, (int) '_');
  }

  /**
   * AltGr table read by getAltGrChar. It covers some digits, minus, equals, Q, E, right bracket, M
   * and the ISO key; any other key, for example KEYCODE_A, gives 0.
   */
  private static final Map<Integer, Integer> altMap = new LinkedHashMap<Integer, Integer>();

  static {
    altMap.put(KeyEvent.KEYCODE_UNKNOWN, KeyEvent.KEYCODE_UNKNOWN); // UNKNOWN
    altMap.put(KeyEvent.KEYCODE_2, (int) '²');
    altMap.put(KeyEvent.KEYCODE_3, (int) '³');
    // Digits 7 to 0 give the braces and square brackets under AltGr.
    altMap.put(KeyEvent.KEYCODE_7, (int) '{');
    altMap.put(KeyEvent.KEYCODE_8, (int) '[');
    altMap.put(KeyEvent.KEYCODE_9, (int) ']');
    altMap.put(KeyEvent.KEYCODE_0, (int) '}');
    altMap.put(KeyEvent.KEYCODE_MINUS, (int) '\\');
    altMap.put(KeyEvent.KEYCODE_EQUALS, (int) '}');

    altMap.put(KeyEvent.KEYCODE_Q, (int) '@'); // 45
    altMap.put(KeyEvent.KEYCODE_E, (int) '€');
    altMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '~');

    altMap.put(KeyEvent.KEYCODE_M, (int) 'µ');

    // AltGr on the ISO key gives '|'.
    altMap.put(ISO_KEY_CODE, (int) '|');
  }
  /**
   * The scan-code test runs before the key-code lookup, so an event with scan code 86 yields '>'
   * whatever key code it reports. The second clause only matters if the -1 entry is missing; the
   * key code is then looked up instead. Example: KEYCODE_1 with another scan code gives '!', and
   * KEYCODE_Q gives 0.
   */
  @Override
  public int getShiftedChar(KeyEvent event) {
    if (event.getScanCode() == ISO_KEY_SCAN_CODE && shiftSymbolMap.get(ISO_KEY_CODE) != null) {
      return shiftSymbolMap.get(ISO_KEY_CODE);
    }
    return shiftSymbolMap.get(event.getKeyCode()) != null ? shiftSymbolMap.get(event.getKeyCode()) : 0;
  }

  /**
   * Example: KEYCODE_Y gives 'z', KEYCODE_MINUS gives 'ß', and any event with scan code 86 gives
   * '<'.
   */
  @Override
  public int getBaseChar(KeyEvent event) {
    if (event.getScanCode() == ISO_KEY_SCAN_CODE && lowerCaseMap.get(ISO_KEY_CODE) != null) {
      return lowerCaseMap.get(ISO_KEY_CODE);
    }
    return lowerCaseMap.get(event.getKeyCode()) != null ? lowerCaseMap.get(event.getKeyCode()) : 0;
  }

  /**
   * Always 0; this layout puts its extra characters on AltGr, not Alt.
   */
  @Override
  public int getAltChar(KeyEvent event) {
    return 0;
  }


  /**
   * Example: KEYCODE_E gives '€', KEYCODE_Q gives '@', scan code 86 gives '|', and KEYCODE_A gives
   * 0.
   */
  @Override
  public int getAltGrChar(KeyEvent event) {
    if (event.getScanCode() == ISO_KEY_SCAN_CODE && altMap.get(ISO_KEY_CODE) != null) {
      return altMap.get(ISO_KEY_CODE);
    }
    return altMap.get(event.getKeyCode()) != null ? altMap.get(event.getKeyCode()) : 0;
  }


  /**
   * Example: KEYCODE_SEMICOLON gives 'Ö'; KEYCODE_1 gives '1', because the upper-case table keeps
   * the digits.
   */
  @Override
  public int getAltBaseChar(KeyEvent event) {
    if (event.getScanCode() == ISO_KEY_SCAN_CODE && upperCaseMap.get(ISO_KEY_CODE) != null) {
      return upperCaseMap.get(ISO_KEY_CODE);
    }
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
