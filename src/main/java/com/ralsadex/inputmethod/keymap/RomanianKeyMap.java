/*
 * Maps key events to Unicode code points for a Romanian layout using four static tables keyed by
 * Android key code: lowercase, uppercase, shifted symbols and AltGr. getBaseChar, getAltBaseChar,
 * getShiftedChar and getAltGrChar each read one table, but first return 0 when the event's
 * hardware scan code is 86, whatever the key code. getAltChar, getSecondaryChar and
 * getLongPressChar always return 0. A result of 0 means no character for that key on that layer.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class RomanianKeyMap implements KeyMapper {

	/**
	 * Lowercase layer: Latin letters use their ASCII code points, while the bracket, backslash,
	 * semicolon and apostrophe keys carry non-ASCII code points, e.g. KEYCODE_SEMICOLON gives
	 * 0x0219.
	 */
	private static final Map<Integer, Integer> lowerChars;
	/**
	 * Uppercase layer read by getAltBaseChar; ASCII letters, RIGHT_BRACKET and BACKSLASH sit 0x20
	 * below lowerChars (KEYCODE_Q: 0x0071 to 0x0051), but LEFT_BRACKET, SEMICOLON and APOSTROPHE
	 * differ by 1 (0x0219 to 0x0218).
	 */
	private static final Map<Integer, Integer> upperChars;
	/**
	 * Read by getShiftedChar; holds only the grave key, the number row, MINUS, EQUALS, COMMA,
	 * PERIOD and SLASH, so every letter key gives 0 from getShiftedChar.
	 */
	private static final Map<Integer, Integer> shiftSymbols;
	/**
	 * Read by getAltGrChar; it has no KEYCODE_UNKNOWN entry, which changes nothing because an
	 * absent key already yields 0.
	 */
	private static final Map<Integer, Integer> altGrChars;

	static {
		
		// Each table is built in its own static block and none reads another, so the order in
		// which Java runs them does not affect the contents.
		lowerChars = new LinkedHashMap<Integer, Integer>();
		
		lowerChars.put(KeyEvent.KEYCODE_UNKNOWN, 0);
		// `
		lowerChars.put(KeyEvent.KEYCODE_GRAVE, 0x201E);

		// 1
		lowerChars.put(KeyEvent.KEYCODE_1, 0x0031);
		// 2
		lowerChars.put(KeyEvent.KEYCODE_2, 0x0032);
		// 3
		lowerChars.put(KeyEvent.KEYCODE_3, 0x0033);
		// 4
		lowerChars.put(KeyEvent.KEYCODE_4, 0x0034);
		// 5
		lowerChars.put(KeyEvent.KEYCODE_5, 0x0035);
		// 6
		lowerChars.put(KeyEvent.KEYCODE_6, 0x0036);
		// 7
		lowerChars.put(KeyEvent.KEYCODE_7, 0x0037);
		// 8
		lowerChars.put(KeyEvent.KEYCODE_8, 0x0038);
		// 9
		lowerChars.put(KeyEvent.KEYCODE_9, 0x0039);
		// 0
		lowerChars.put(KeyEvent.KEYCODE_0, 0x0030);
		// -
		lowerChars.put(KeyEvent.KEYCODE_MINUS, 0x002D);
		// =
		lowerChars.put(KeyEvent.KEYCODE_EQUALS, 0x003D);

		// q
		lowerChars.put(KeyEvent.KEYCODE_Q, 0x0071);
		// w
		lowerChars.put(KeyEvent.KEYCODE_W, 0x0077);
		// e
		lowerChars.put(KeyEvent.KEYCODE_E, 0x0065);
		// r
		lowerChars.put(KeyEvent.KEYCODE_R, 0x0072);
		// t
		lowerChars.put(KeyEvent.KEYCODE_T, 0x0074);
		// y
		lowerChars.put(KeyEvent.KEYCODE_Y, 0x0079);
		// u
		lowerChars.put(KeyEvent.KEYCODE_U, 0x0075);
		// i
		lowerChars.put(KeyEvent.KEYCODE_I, 0x0069);
		// o
		lowerChars.put(KeyEvent.KEYCODE_O, 0x006F);
		// p
		lowerChars.put(KeyEvent.KEYCODE_P, 0x0070);
		// [
		lowerChars.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0x0103);
		// ]
		lowerChars.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0x00EE);
		// \
		lowerChars.put(KeyEvent.KEYCODE_BACKSLASH, 0x00E2);

		// a
		lowerChars.put(KeyEvent.KEYCODE_A, 0x0061);
		// s
		lowerChars.put(KeyEvent.KEYCODE_S, 0x0073);
		// d
		lowerChars.put(KeyEvent.KEYCODE_D, 0x0064);
		// f
		lowerChars.put(KeyEvent.KEYCODE_F, 0x0066);
		// g
		lowerChars.put(KeyEvent.KEYCODE_G, 0x0067);
		// h
		lowerChars.put(KeyEvent.KEYCODE_H, 0x0068);
		// j
		lowerChars.put(KeyEvent.KEYCODE_J, 0x006A);
		// k
		lowerChars.put(KeyEvent.KEYCODE_K, 0x006B);
		// l
		lowerChars.put(KeyEvent.KEYCODE_L, 0x006C);
		// ;
		lowerChars.put(KeyEvent.KEYCODE_SEMICOLON, 0x0219);
		// '
		lowerChars.put(KeyEvent.KEYCODE_APOSTROPHE, 0x021B);

		// z
		lowerChars.put(KeyEvent.KEYCODE_Z, 0x007A);
		// x
		lowerChars.put(KeyEvent.KEYCODE_X, 0x0078);
		// c
		lowerChars.put(KeyEvent.KEYCODE_C, 0x0063);
		// v
		lowerChars.put(KeyEvent.KEYCODE_V, 0x0076);
		// b
		lowerChars.put(KeyEvent.KEYCODE_B, 0x0062);
		// n
		lowerChars.put(KeyEvent.KEYCODE_N, 0x006E);
		// m
		lowerChars.put(KeyEvent.KEYCODE_M, 0x006D);
		// ,
		lowerChars.put(KeyEvent.KEYCODE_COMMA, 0x002C);
		// .
		lowerChars.put(KeyEvent.KEYCODE_PERIOD, 0x002E);
		// /
		lowerChars.put(KeyEvent.KEYCODE_SLASH, 0x002F);
		// SPACE
		lowerChars.put(KeyEvent.KEYCODE_SPACE, 0x0020);
		
	}

	static {

		// The grave, digit, minus, equals, comma, period, slash and space entries equal those in
		// lowerChars, so getAltBaseChar and getBaseChar agree on those keys.
		upperChars = new LinkedHashMap<Integer, Integer>();
		/* upper */

		upperChars.put(KeyEvent.KEYCODE_UNKNOWN, 0);
		// `
		upperChars.put(KeyEvent.KEYCODE_GRAVE, 0x201E);

		// 1
		upperChars.put(KeyEvent.KEYCODE_1, 0x0031);
		// 2
		upperChars.put(KeyEvent.KEYCODE_2, 0x0032);
		// 3
		upperChars.put(KeyEvent.KEYCODE_3, 0x0033);
		// 4
		upperChars.put(KeyEvent.KEYCODE_4, 0x0034);
		// 5
		upperChars.put(KeyEvent.KEYCODE_5, 0x0035);
		// 6
		upperChars.put(KeyEvent.KEYCODE_6, 0x0036);
		// 7
		upperChars.put(KeyEvent.KEYCODE_7, 0x0037);
		// 8
		upperChars.put(KeyEvent.KEYCODE_8, 0x0038);
		// 9
		upperChars.put(KeyEvent.KEYCODE_9, 0x0039);
		// 0
		upperChars.put(KeyEvent.KEYCODE_0, 0x0030);
		// -
		upperChars.put(KeyEvent.KEYCODE_MINUS, 0x002D);
		// =
		upperChars.put(KeyEvent.KEYCODE_EQUALS, 0x003D);

		// q
		upperChars.put(KeyEvent.KEYCODE_Q, 0x0051);
		// w
		upperChars.put(KeyEvent.KEYCODE_W, 0x0057);
		// e
		upperChars.put(KeyEvent.KEYCODE_E, 0x0045);
		// r
		upperChars.put(KeyEvent.KEYCODE_R, 0x0052);
		// t
		upperChars.put(KeyEvent.KEYCODE_T, 0x0054);
		// y
		upperChars.put(KeyEvent.KEYCODE_Y, 0x0059);
		// u
		upperChars.put(KeyEvent.KEYCODE_U, 0x0055);
		// i
		upperChars.put(KeyEvent.KEYCODE_I, 0x0049);
		// o
		upperChars.put(KeyEvent.KEYCODE_O, 0x004F);
		// p
		upperChars.put(KeyEvent.KEYCODE_P, 0x0050);
		// [
		upperChars.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0x0102);
		// ]
		upperChars.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0x00CE);
		// \
		upperChars.put(KeyEvent.KEYCODE_BACKSLASH, 0x00C2);

		// a
		upperChars.put(KeyEvent.KEYCODE_A, 0x0041);
		// s
		upperChars.put(KeyEvent.KEYCODE_S, 0x0053);
		// d
		upperChars.put(KeyEvent.KEYCODE_D, 0x0044);
		// f
		upperChars.put(KeyEvent.KEYCODE_F, 0x0046);
		// g
		upperChars.put(KeyEvent.KEYCODE_G, 0x0047);
		// h
		upperChars.put(KeyEvent.KEYCODE_H, 0x0048);
		// j
		upperChars.put(KeyEvent.KEYCODE_J, 0x004A);
		// k
		upperChars.put(KeyEvent.KEYCODE_K, 0x004B);
		// l
		upperChars.put(KeyEvent.KEYCODE_L, 0x004C);
		// ;
		upperChars.put(KeyEvent.KEYCODE_SEMICOLON, 0x0218);
		// '
		upperChars.put(KeyEvent.KEYCODE_APOSTROPHE, 0x021A);

		// z
		upperChars.put(KeyEvent.KEYCODE_Z, 0x005A);
		// x
		upperChars.put(KeyEvent.KEYCODE_X, 0x0058);
		// c
		upperChars.put(KeyEvent.KEYCODE_C, 0x0043);
		// v
		upperChars.put(KeyEvent.KEYCODE_V, 0x0056);
		// b
		upperChars.put(KeyEvent.KEYCODE_B, 0x0042);
		// n
		upperChars.put(KeyEvent.KEYCODE_N, 0x004E);
		// m
		upperChars.put(KeyEvent.KEYCODE_M, 0x004D);
		// ,
		upperChars.put(KeyEvent.KEYCODE_COMMA, 0x002C);
		// .
		upperChars.put(KeyEvent.KEYCODE_PERIOD, 0x002E);
		// /
		upperChars.put(KeyEvent.KEYCODE_SLASH, 0x002F);
		// SPACE
		upperChars.put(KeyEvent.KEYCODE_SPACE, 0x0020);
		
	}

	static {
		// Sparse table; keys left out are not errors, the getter turns them into 0.
		shiftSymbols = new LinkedHashMap<Integer, Integer>();
		shiftSymbols.put(KeyEvent.KEYCODE_UNKNOWN, 0);
		// `
		shiftSymbols.put(KeyEvent.KEYCODE_GRAVE, 0x201D);
		// 1
		shiftSymbols.put(KeyEvent.KEYCODE_1, 0x0021);
		// 2
		shiftSymbols.put(KeyEvent.KEYCODE_2, 0x0040);
		// 3
		shiftSymbols.put(KeyEvent.KEYCODE_3, 0x0023);
		// 4
		shiftSymbols.put(KeyEvent.KEYCODE_4, 0x0024);
		// 5
		shiftSymbols.put(KeyEvent.KEYCODE_5, 0x0025);
		// 6
		shiftSymbols.put(KeyEvent.KEYCODE_6, 0x005E);
		// 7
		shiftSymbols.put(KeyEvent.KEYCODE_7, 0x0026);
		// 8
		shiftSymbols.put(KeyEvent.KEYCODE_8, 0x002A);
		// 9
		shiftSymbols.put(KeyEvent.KEYCODE_9, 0x0028);
		// 0
		shiftSymbols.put(KeyEvent.KEYCODE_0, 0x0029);
		// -
		shiftSymbols.put(KeyEvent.KEYCODE_MINUS, 0x005F);
		// =
		shiftSymbols.put(KeyEvent.KEYCODE_EQUALS, 0x002B);

		// ,
		shiftSymbols.put(KeyEvent.KEYCODE_COMMA, 0x003B);
		// .
		shiftSymbols.put(KeyEvent.KEYCODE_PERIOD, 0x003A);
		// /
		shiftSymbols.put(KeyEvent.KEYCODE_SLASH, 0x003F);

	}

	static {
		// Values are written without leading zeros but are code points like those in the other
		// tables, e.g. KEYCODE_E gives 0x20AC and KEYCODE_S gives 0xDF.
		altGrChars = new LinkedHashMap<Integer, Integer>();
		altGrChars.put(KeyEvent.KEYCODE_GRAVE, 0x60);
		altGrChars.put(KeyEvent.KEYCODE_1, 0x7E);
		altGrChars.put(KeyEvent.KEYCODE_2, 0x2C7);
		altGrChars.put(KeyEvent.KEYCODE_3, 0x5E);
		altGrChars.put(KeyEvent.KEYCODE_4, 0x2D8);
		altGrChars.put(KeyEvent.KEYCODE_5, 0xB0);
		altGrChars.put(KeyEvent.KEYCODE_6, 0x2DB);
		altGrChars.put(KeyEvent.KEYCODE_7, 0x60);
		altGrChars.put(KeyEvent.KEYCODE_8, 0x2D9);
		altGrChars.put(KeyEvent.KEYCODE_9, 0xB4);
		altGrChars.put(KeyEvent.KEYCODE_0, 0x2DD);
		altGrChars.put(KeyEvent.KEYCODE_MINUS, 0xA8);
		altGrChars.put(KeyEvent.KEYCODE_EQUALS, 0xB8);
		altGrChars.put(KeyEvent.KEYCODE_E, 0x20AC);
		altGrChars.put(KeyEvent.KEYCODE_P, 0xA7);
		altGrChars.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0x5B);
		altGrChars.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0x5D);
		altGrChars.put(KeyEvent.KEYCODE_BACKSLASH, 0x5C);
		altGrChars.put(KeyEvent.KEYCODE_S, 0xDF);
		altGrChars.put(KeyEvent.KEYCODE_D, 0x0111);
		altGrChars.put(KeyEvent.KEYCODE_L, 0x0142);
		altGrChars.put(KeyEvent.KEYCODE_SEMICOLON, 0x3B);
		altGrChars.put(KeyEvent.KEYCODE_APOSTROPHE, 0x27);
		altGrChars.put(KeyEvent.KEYCODE_C, 0xA9);
		altGrChars.put(KeyEvent.KEYCODE_COMMA, 0x3C);
		altGrChars.put(KeyEvent.KEYCODE_PERIOD, 0x3E);
	}

	/**
	 * Checks the scan code before the key code, so that key gives 0 even when its key code is
	 * present in upperChars; otherwise KEYCODE_LEFT_BRACKET gives 0x0102.
	 */
	@Override
	public int getAltBaseChar(KeyEvent event) {
		// scan code 86 is the extra key of ISO keyboards
		if (event.getScanCode() == 86){
			return 0;
		}
		// The null test keeps an absent key from unboxing a null Integer, which would throw
		// NullPointerException.
		if (upperChars.get(event.getKeyCode()) != null) {
			return upperChars.get(event.getKeyCode());
		}
		return 0;
	}

	/**
	 * No alt layer is defined for this layout; always 0, with no scan code check needed.
	 */
	@Override
	public int getAltChar(KeyEvent event) {
		return 0;
	}

	/**
	 * Always 0; this layout defines no secondary characters.
	 */
	@Override
	public int getSecondaryChar(KeyEvent event) {
		return 0;
	}

	/**
	 * After the scan code check, reads altGrChars: KEYCODE_S gives 0xDF, and KEYCODE_Q gives 0
	 * because it has no entry.
	 */
	@Override
	public int getAltGrChar(KeyEvent event) {
		// scan code 86 is the extra key of ISO keyboards
		if (event.getScanCode() == 86){
			return 0;
		}
		if (altGrChars.get(event.getKeyCode()) != null) {
			return altGrChars.get(event.getKeyCode());
		}
		return 0;
	}

	/**
	 * Scan code 86 gives 0 first; otherwise lowerChars decides, e.g. KEYCODE_APOSTROPHE gives
	 * 0x021B and KEYCODE_ENTER gives 0.
	 */
	@Override
	public int getBaseChar(KeyEvent event) {
		// scan code 86 is the extra key of ISO keyboards
		if (event.getScanCode() == 86){
			return 0;
		}
		if (lowerChars.get(event.getKeyCode()) != null) {
			return lowerChars.get(event.getKeyCode());
		}
		return 0;
	}

	/**
	 * Reads shiftSymbols, not upperChars, so KEYCODE_COMMA gives 0x003B while KEYCODE_A gives 0;
	 * uppercase letters come only from getAltBaseChar.
	 */
	@Override
	public int getShiftedChar(KeyEvent event) {
		// scan code 86 is the extra key of ISO keyboards
		if (event.getScanCode() == 86){
			return 0;
		}
		if (shiftSymbols.get(event.getKeyCode()) != null) {
			return shiftSymbols.get(event.getKeyCode());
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
