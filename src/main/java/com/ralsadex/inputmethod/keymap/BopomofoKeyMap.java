/*
 * Turns a hardware key press into the code point to type under a Bopomofo layout. Each getter
 * looks up the event's Android key code in one of three static tables, which are filled once when
 * the class loads and never written afterwards. getBaseChar and getAltBaseChar read two tables
 * whose entries are identical, so both give the same symbol for every key. getShiftedChar reads a
 * table of Latin capitals and ASCII, CJK or fullwidth punctuation. A key with no entry yields 0,
 * and the remaining four KeyMapper getters return 0 for every event.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Instances hold no fields of their own, so every instance gives identical answers, and a lookup
 * depends only on the event's key code, never on its scan code or meta state.
 */
public class BopomofoKeyMap implements KeyMapper {

  /**
   * Base table read by getBaseChar. The number row, letter keys and most punctuation keys give
   * Bopomofo symbols, tone marks, CJK corner brackets or the ideographic comma. Grave, equals,
   * backslash and space keep their ASCII character. Each value is a single char cast to int, so it
   * fits the int return unchanged.
   */
  private static final Map<Integer, Integer> bopomofoMap = new LinkedHashMap<>();

  static {
    // KEYCODE_UNKNOWN is 0, so this self-mapping returns the same 0 that the null fallback in the
    // getters would give; dropping the entry would change no result.
    bopomofoMap.put(KeyEvent.KEYCODE_UNKNOWN, KeyEvent.KEYCODE_UNKNOWN);
    // Insertion order only affects iteration of the LinkedHashMap, which this class never
    // performs, so rows can be reordered without changing any lookup.
    bopomofoMap.put(KeyEvent.KEYCODE_GRAVE, (int) '`');               // 68
    bopomofoMap.put(KeyEvent.KEYCODE_1, (int) 'ㄅ');                   // 8
    bopomofoMap.put(KeyEvent.KEYCODE_2, (int) 'ㄉ');                   // 9
    // Digits 3, 4, 6 and 7 carry tone marks rather than symbols, so the number row mixes the two
    // kinds of value.
    bopomofoMap.put(KeyEvent.KEYCODE_3, (int) 'ˇ');                   // 10
    bopomofoMap.put(KeyEvent.KEYCODE_4, (int) 'ˋ');                   // 11
    bopomofoMap.put(KeyEvent.KEYCODE_5, (int) 'ㄓ');                   // 12
    bopomofoMap.put(KeyEvent.KEYCODE_6, (int) 'ˊ');                   // 13
    bopomofoMap.put(KeyEvent.KEYCODE_7, (int) '˙');                   // 14
    bopomofoMap.put(KeyEvent.KEYCODE_8, (int) 'ㄚ');                  // 15
    bopomofoMap.put(KeyEvent.KEYCODE_9, (int) 'ㄞ');                  // 16
    bopomofoMap.put(KeyEvent.KEYCODE_0, (int) 'ㄢ');                  // 7
    bopomofoMap.put(KeyEvent.KEYCODE_MINUS, (int) 'ㄦ');              // 69
    bopomofoMap.put(KeyEvent.KEYCODE_EQUALS, (int) '=');              // 70

    // The Q row has no trailing notes on its first entries, but it follows the same pattern as the
    // rows around it: one Bopomofo symbol per letter key.
    bopomofoMap.put(KeyEvent.KEYCODE_Q, (int) 'ㄆ');
    bopomofoMap.put(KeyEvent.KEYCODE_W, (int) 'ㄊ');
    bopomofoMap.put(KeyEvent.KEYCODE_E, (int) 'ㄍ');            // 33
    bopomofoMap.put(KeyEvent.KEYCODE_R, (int) 'ㄐ');
    bopomofoMap.put(KeyEvent.KEYCODE_T, (int) 'ㄔ');
    bopomofoMap.put(KeyEvent.KEYCODE_Y, (int) 'ㄗ');
    bopomofoMap.put(KeyEvent.KEYCODE_U, (int) 'ㄧ');               // 49
    bopomofoMap.put(KeyEvent.KEYCODE_I, (int) 'ㄛ');               // 37
    bopomofoMap.put(KeyEvent.KEYCODE_O, (int) 'ㄟ');               // 43
    bopomofoMap.put(KeyEvent.KEYCODE_P, (int) 'ㄣ');               // 44
    // The bracket keys give single corner brackets here, and shiftSymbolMap gives the white corner
    // brackets for the same two keys.
    bopomofoMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '「');    // 71
    bopomofoMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '」');   // 72
    bopomofoMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');       // 73

    bopomofoMap.put(KeyEvent.KEYCODE_A, (int) 'ㄇ');         // 29
    bopomofoMap.put(KeyEvent.KEYCODE_S, (int) 'ㄋ');        // 47
    bopomofoMap.put(KeyEvent.KEYCODE_D, (int) 'ㄎ');         // 32
    bopomofoMap.put(KeyEvent.KEYCODE_F, (int) 'ㄑ');        // 34       
    bopomofoMap.put(KeyEvent.KEYCODE_G, (int) 'ㄕ');        // 35
    bopomofoMap.put(KeyEvent.KEYCODE_H, (int) 'ㄘ');        // 36
    bopomofoMap.put(KeyEvent.KEYCODE_J, (int) 'ㄨ');        // 38
    bopomofoMap.put(KeyEvent.KEYCODE_K, (int) 'ㄜ');        // 39
    bopomofoMap.put(KeyEvent.KEYCODE_L, (int) 'ㄠ');        // 40
    // Semicolon gives a Bopomofo symbol and apostrophe the ideographic comma; under shift these
    // keys give the fullwidth colon and semicolon instead.
    bopomofoMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'ㄤ');      // 74
    bopomofoMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '、');      // 75

    bopomofoMap.put(KeyEvent.KEYCODE_Z, (int) 'ㄈ');
    bopomofoMap.put(KeyEvent.KEYCODE_X, (int) 'ㄌ');		
    bopomofoMap.put(KeyEvent.KEYCODE_C, (int) 'ㄏ');		// 31
    bopomofoMap.put(KeyEvent.KEYCODE_V, (int) 'ㄒ');		// 50
    bopomofoMap.put(KeyEvent.KEYCODE_B, (int) 'ㄖ');		// 30
    bopomofoMap.put(KeyEvent.KEYCODE_N, (int) 'ㄙ');		// 42
    bopomofoMap.put(KeyEvent.KEYCODE_M, (int) 'ㄩ');		// 41
    // Comma, period and slash produce Bopomofo symbols rather than punctuation. The fullwidth
    // comma, full stop and question mark for these keys come only from shiftSymbolMap.
    bopomofoMap.put(KeyEvent.KEYCODE_COMMA, (int) 'ㄝ');		// 55
    bopomofoMap.put(KeyEvent.KEYCODE_PERIOD, (int) 'ㄡ');		// 56
    bopomofoMap.put(KeyEvent.KEYCODE_SLASH, (int) 'ㄥ');		// 76
    // Space is the only key in this table with no shiftSymbolMap entry, so a shifted space yields
    // 0 from getShiftedChar while this table yields ' '.
    bopomofoMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');		// 62
  }

  /**
   * Entry for entry the same as bopomofoMap, so getAltBaseChar and getBaseChar agree on every key
   * code. Editing one table without the other makes the two getters differ.
   */
  private static final Map<Integer, Integer> bopomofoAltMap = new LinkedHashMap<>();

  static {
    // Same self-mapping as in bopomofoMap: a key code of 0 gives 0 whether the entry exists or
    // not.
    bopomofoAltMap.put(KeyEvent.KEYCODE_UNKNOWN, KeyEvent.KEYCODE_UNKNOWN);
    bopomofoAltMap.put(KeyEvent.KEYCODE_GRAVE, (int) '`');
    bopomofoAltMap.put(KeyEvent.KEYCODE_1, (int) 'ㄅ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_2, (int) 'ㄉ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_3,  (int) 'ˇ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_4, (int) 'ˋ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_5, (int) 'ㄓ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_6, (int) 'ˊ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_7, (int) '˙');
    bopomofoAltMap.put(KeyEvent.KEYCODE_8, (int) 'ㄚ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_9, (int) 'ㄞ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_0, (int) 'ㄢ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_MINUS, (int) 'ㄦ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_EQUALS, (int) '=');

    bopomofoAltMap.put(KeyEvent.KEYCODE_Q, (int) 'ㄆ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_W, (int) 'ㄊ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_E, (int) 'ㄍ');            // 33
    bopomofoAltMap.put(KeyEvent.KEYCODE_R, (int) 'ㄐ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_T, (int) 'ㄔ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_Y, (int) 'ㄗ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_U, (int) 'ㄧ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_I, (int) 'ㄛ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_O, (int) 'ㄟ');             // 43
    bopomofoAltMap.put(KeyEvent.KEYCODE_P, (int) 'ㄣ');           // 44
    bopomofoAltMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '「');    // 71
    bopomofoAltMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '」');   // 72
    bopomofoAltMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '\\');       // 73

    bopomofoAltMap.put(KeyEvent.KEYCODE_A, (int) 'ㄇ');          // 29
    bopomofoAltMap.put(KeyEvent.KEYCODE_S, (int) 'ㄋ');          // 47
    bopomofoAltMap.put(KeyEvent.KEYCODE_D, (int) 'ㄎ');          // 32
    bopomofoAltMap.put(KeyEvent.KEYCODE_F, (int) 'ㄑ');          // 34
    bopomofoAltMap.put(KeyEvent.KEYCODE_G, (int) 'ㄕ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_H, (int) 'ㄘ');               // 36
    bopomofoAltMap.put(KeyEvent.KEYCODE_J, (int) 'ㄨ');               // 38
    bopomofoAltMap.put(KeyEvent.KEYCODE_K, (int) 'ㄜ');               // 39
    bopomofoAltMap.put(KeyEvent.KEYCODE_L, (int) 'ㄠ');               // 40
    bopomofoAltMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) 'ㄤ');       // 74
    bopomofoAltMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '、');      // 75

    bopomofoAltMap.put(KeyEvent.KEYCODE_Z, (int) 'ㄈ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_X, (int) 'ㄌ');
    bopomofoAltMap.put(KeyEvent.KEYCODE_C, (int) 'ㄏ');              // 31
    bopomofoAltMap.put(KeyEvent.KEYCODE_V, (int) 'ㄒ');              // 50
    bopomofoAltMap.put(KeyEvent.KEYCODE_B, (int) 'ㄖ');              // 30
    bopomofoAltMap.put(KeyEvent.KEYCODE_N, (int) 'ㄙ');              // 42
    bopomofoAltMap.put(KeyEvent.KEYCODE_M, (int) 'ㄩ');              // 41
    bopomofoAltMap.put(KeyEvent.KEYCODE_COMMA, (int) 'ㄝ');                 // 55
    bopomofoAltMap.put(KeyEvent.KEYCODE_PERIOD, (int) 'ㄡ');                // 56
    bopomofoAltMap.put(KeyEvent.KEYCODE_SLASH, (int) 'ㄥ');                 // 76
    bopomofoAltMap.put(KeyEvent.KEYCODE_SPACE, (int) ' ');          // 62
  }

  /**
   * Letter keys map to ASCII capitals, so shift on a letter leaves Bopomofo and types a Latin
   * capital. Digits, minus and equals give US-style ASCII symbols. Brackets, semicolon,
   * apostrophe, comma, period and slash give CJK or fullwidth punctuation.
   */
  private static final Map<Integer, Integer> shiftSymbolMap = new LinkedHashMap<>();

  static {
    shiftSymbolMap.put(KeyEvent.KEYCODE_UNKNOWN, KeyEvent.KEYCODE_UNKNOWN);
    shiftSymbolMap.put(KeyEvent.KEYCODE_GRAVE, (int) '~');
    shiftSymbolMap.put(KeyEvent.KEYCODE_1, (int) '!');
    shiftSymbolMap.put(KeyEvent.KEYCODE_2, (int) '@');
    shiftSymbolMap.put(KeyEvent.KEYCODE_3, (int) '#');
    shiftSymbolMap.put(KeyEvent.KEYCODE_4, (int) '$');
    shiftSymbolMap.put(KeyEvent.KEYCODE_5, (int) '%');
    shiftSymbolMap.put(KeyEvent.KEYCODE_6, (int) '^');
    shiftSymbolMap.put(KeyEvent.KEYCODE_7, (int) '&');
    shiftSymbolMap.put(KeyEvent.KEYCODE_8, (int) '*');                 // 15
    shiftSymbolMap.put(KeyEvent.KEYCODE_9, (int) '(');                 // 16
    shiftSymbolMap.put(KeyEvent.KEYCODE_0, (int) ')');                 // 7
    shiftSymbolMap.put(KeyEvent.KEYCODE_MINUS, (int) '_');              // 69
    shiftSymbolMap.put(KeyEvent.KEYCODE_EQUALS, (int) '+');              // 70

    shiftSymbolMap.put(KeyEvent.KEYCODE_Q, (int) 'Q');
    shiftSymbolMap.put(KeyEvent.KEYCODE_W, (int) 'W');
    shiftSymbolMap.put(KeyEvent.KEYCODE_E, (int) 'E');           // 33
    shiftSymbolMap.put(KeyEvent.KEYCODE_R, (int) 'R');             // 46
    shiftSymbolMap.put(KeyEvent.KEYCODE_T, (int) 'T');             // 48
    shiftSymbolMap.put(KeyEvent.KEYCODE_Y, (int) 'Y');              // 53
    shiftSymbolMap.put(KeyEvent.KEYCODE_U, (int) 'U');          // 49
    shiftSymbolMap.put(KeyEvent.KEYCODE_I, (int) 'I');         // 37
    shiftSymbolMap.put(KeyEvent.KEYCODE_O, (int) 'O');          // 43
    shiftSymbolMap.put(KeyEvent.KEYCODE_P, (int) 'P');              // 44
    shiftSymbolMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, (int) '『');   // 71
    shiftSymbolMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, (int) '』');  // 72
    shiftSymbolMap.put(KeyEvent.KEYCODE_BACKSLASH, (int) '|');      // 73

    shiftSymbolMap.put(KeyEvent.KEYCODE_A, (int) 'A');        // 29
    shiftSymbolMap.put(KeyEvent.KEYCODE_S, (int) 'S');        // 47
    shiftSymbolMap.put(KeyEvent.KEYCODE_D, (int) 'D');        // 32
    shiftSymbolMap.put(KeyEvent.KEYCODE_F, (int) 'F');       // 34
    shiftSymbolMap.put(KeyEvent.KEYCODE_G, (int) 'G');        // 35
    shiftSymbolMap.put(KeyEvent.KEYCODE_H, (int) 'H');        // 36
    shiftSymbolMap.put(KeyEvent.KEYCODE_J, (int) 'J');        // 38
    shiftSymbolMap.put(KeyEvent.KEYCODE_K, (int) 'K');        // 39
    shiftSymbolMap.put(KeyEvent.KEYCODE_L, (int) 'L');        // 40
    // Semicolon and apostrophe give the fullwidth colon and semicolon here, whereas unshifted they
    // give a Bopomofo symbol and the ideographic comma.
    shiftSymbolMap.put(KeyEvent.KEYCODE_SEMICOLON, (int) '：');  // 74
    shiftSymbolMap.put(KeyEvent.KEYCODE_APOSTROPHE, (int) '；');  // 75

    shiftSymbolMap.put(KeyEvent.KEYCODE_Z, (int) 'Z');
    shiftSymbolMap.put(KeyEvent.KEYCODE_X, (int) 'X');
    shiftSymbolMap.put(KeyEvent.KEYCODE_C, (int) 'C');                         // 31
    shiftSymbolMap.put(KeyEvent.KEYCODE_V, (int) 'V');                         // 50
    shiftSymbolMap.put(KeyEvent.KEYCODE_B, (int) 'B');                         // 30
    shiftSymbolMap.put(KeyEvent.KEYCODE_N, (int) 'N');                         // 42
    shiftSymbolMap.put(KeyEvent.KEYCODE_M, (int) 'M');                         // 41
    shiftSymbolMap.put(KeyEvent.KEYCODE_COMMA, (int) '，');                    // 55 fullwidth comma
    shiftSymbolMap.put(KeyEvent.KEYCODE_PERIOD, (int) '。');                   // 56 ideographic full stop
    shiftSymbolMap.put(KeyEvent.KEYCODE_SLASH, (int) '？');                    // 76 fullwidth question mark
  }

  /**
   * The first get tests for a missing key and the second unboxes the Integer. The null test is
   * needed because unboxing a null Integer throws NullPointerException. Example: KEYCODE_1 gives
   * '!' (33); KEYCODE_SPACE has no entry and gives 0.
   */
  @Override
  public int getShiftedChar(KeyEvent event) {
    return shiftSymbolMap.get(event.getKeyCode()) != null ? shiftSymbolMap.get(event.getKeyCode()) : 0;
  }

  /**
   * Example: KEYCODE_1 gives 'ㄅ' and KEYCODE_SPACE gives ' '; a key code absent from the table,
   * such as KEYCODE_ENTER, gives 0.
   */
  @Override
  public int getBaseChar(KeyEvent event) {
    return bopomofoMap.get(event.getKeyCode()) != null ? bopomofoMap.get(event.getKeyCode()) : 0;
  }

  /**
   * Returns 0 whatever the event, so this layout defines no Alt layer; the AltGr, secondary and
   * long-press getters below do the same.
   */
  @Override
  public int getAltChar(KeyEvent event) {
    return 0;
  }

  @Override
  public int getAltGrChar(KeyEvent event) {
    return 0;
  }

  /**
   * Because bopomofoAltMap equals bopomofoMap, this returns what getBaseChar returns for the same
   * event, for example 'ㄇ' for KEYCODE_A.
   */
  @Override
  public int getAltBaseChar(KeyEvent event) {
    return bopomofoAltMap.get(event.getKeyCode()) != null ? bopomofoAltMap.get(event.getKeyCode()) : 0;
  }

  /**
   * Always 0; the layout has no secondary characters.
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
