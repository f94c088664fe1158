/*
 * Translates a hardware key event into a Unicode code point for an Arabic layout by looking up the
 * event's key code in one of six static tables, each filled once in a static initializer when the
 * class loads. Each KeyMapper getter reads its own table: base, shifted, alt-base, the one-entry
 * alt and long-press tables, and the three-entry secondary table, while AltGr has no table and
 * yields 0. No getter reads modifier state, so the caller chooses which getter fits the current
 * shift, alt or long-press condition. A return of 0 means the key has no character in that table.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class ArabicKeyMap implements KeyMapper {

	/**
	 * Unshifted layer: digits, minus, equals, backslash and space keep their ASCII code points,
	 * while letter, bracket and remaining punctuation keys map to values in the 0x06xx range.
	 */
	private static final Map<Integer, Integer> baseChars;
	/**
	 * Read by getAltChar; holds only KEYCODE_B, so every other key gives 0 on that layer.
	 */
	private static final Map<Integer, Integer> alefChars;
	/**
	 * Read by getLongPressChar; like alefChars it holds only KEYCODE_B, with the same value
	 * 0x0627.
	 */
	private static final Map<Integer, Integer> alefShiftChars;
	/**
	 * Shift layer: the number row gives ASCII punctuation, and letter keys give a mix of 0x06xx,
	 * ASCII, Latin-1 and 0x20xx values.
	 */
	private static final Map<Integer, Integer> shiftedChars;
	/**
	 * Read by getSecondaryChar; only T, G and B have entries, so KEYCODE_T yields 0x0625 here
	 * while its base value is 0x0641.
	 */
	private static final Map<Integer, Integer> partialChars;
	/**
	 * Read by getAltBaseChar; filled with the same key-to-value pairs as baseChars, so both
	 * getters currently return the same result for every key.
	 */
	private static final Map<Integer, Integer> altBaseChars;

	static {
		// A second put for the same key code would replace the earlier value, so each key code
		// holds exactly one character per table.
		baseChars = new LinkedHashMap<Integer, Integer>();

		// KEYCODE_UNKNOWN maps explicitly to 0, which getBaseChar returns exactly as it would for
		// an absent key.
		baseChars.put(KeyEvent.KEYCODE_UNKNOWN, 0);
		// `
		baseChars.put(KeyEvent.KEYCODE_GRAVE, 0x0630);

		// 1
		baseChars.put(KeyEvent.KEYCODE_1, 0x0031);
		// 2
		baseChars.put(KeyEvent.KEYCODE_2, 0x0032);
		// 3
		baseChars.put(KeyEvent.KEYCODE_3, 0x0033);
		// 4
		baseChars.put(KeyEvent.KEYCODE_4, 0x0034);
		// 5
		baseChars.put(KeyEvent.KEYCODE_5, 0x0035);
		// 6
		baseChars.put(KeyEvent.KEYCODE_6, 0x0036);
		// 7
		baseChars.put(KeyEvent.KEYCODE_7, 0x0037);
		// 8
		baseChars.put(KeyEvent.KEYCODE_8, 0x0038);
		// 9
		baseChars.put(KeyEvent.KEYCODE_9, 0x0039);
		// 0
		baseChars.put(KeyEvent.KEYCODE_0, 0x0030);
		// -
		baseChars.put(KeyEvent.KEYCODE_MINUS, 0x002D);
		// =
		baseChars.put(KeyEvent.KEYCODE_EQUALS, 0x003D);

		// q
		baseChars.put(KeyEvent.KEYCODE_Q, 0x0636);
		// w
		baseChars.put(KeyEvent.KEYCODE_W, 0x0635);
		// e
		baseChars.put(KeyEvent.KEYCODE_E, 0x062B);
		// r
		baseChars.put(KeyEvent.KEYCODE_R, 0x0642);
		// t
		baseChars.put(KeyEvent.KEYCODE_T, 0x0641);
		// y
		baseChars.put(KeyEvent.KEYCODE_Y, 0x063A);
		// u
		baseChars.put(KeyEvent.KEYCODE_U, 0x0639);
		// i
		baseChars.put(KeyEvent.KEYCODE_I, 0x0647);
		// o
		baseChars.put(KeyEvent.KEYCODE_O, 0x062E);
		// p
		baseChars.put(KeyEvent.KEYCODE_P, 0x062D);
		// [
		baseChars.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0x062C);
		// ]
		baseChars.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0x062F);
		// \
		baseChars.put(KeyEvent.KEYCODE_BACKSLASH, 0x005C);

		// a
		baseChars.put(KeyEvent.KEYCODE_A, 0x0634);
		// s
		baseChars.put(KeyEvent.KEYCODE_S, 0x0633);
		// d
		baseChars.put(KeyEvent.KEYCODE_D, 0x064A);
		// f
		baseChars.put(KeyEvent.KEYCODE_F, 0x0628);
		// g
		baseChars.put(KeyEvent.KEYCODE_G, 0x0644);
		// h
		baseChars.put(KeyEvent.KEYCODE_H, 0x0627);
		// j
		baseChars.put(KeyEvent.KEYCODE_J, 0x062A);
		// k
		baseChars.put(KeyEvent.KEYCODE_K, 0x0646);
		// l
		baseChars.put(KeyEvent.KEYCODE_L, 0x0645);
		// ;
		baseChars.put(KeyEvent.KEYCODE_SEMICOLON, 0x0643);
		// '
		baseChars.put(KeyEvent.KEYCODE_APOSTROPHE, 0x0637);

		// z
		baseChars.put(KeyEvent.KEYCODE_Z, 0x0626);
		// x
		baseChars.put(KeyEvent.KEYCODE_X, 0x0621);
		// c
		baseChars.put(KeyEvent.KEYCODE_C, 0x0624);
		// v
		baseChars.put(KeyEvent.KEYCODE_V, 0x0631);
		// b
		baseChars.put(KeyEvent.KEYCODE_B, 0x0644);
		// n
		baseChars.put(KeyEvent.KEYCODE_N, 0x0649);
		// m
		baseChars.put(KeyEvent.KEYCODE_M, 0x0629);
		// ,
		baseChars.put(KeyEvent.KEYCODE_COMMA, 0x0648);
		// .
		baseChars.put(KeyEvent.KEYCODE_PERIOD, 0x0632);
		// /
		baseChars.put(KeyEvent.KEYCODE_SLASH, 0x0638);
		// SPACE
		baseChars.put(KeyEvent.KEYCODE_SPACE, 0x0020);

	}
	
	static {
		// Each table has its own static block and none reads another, so the order in which Java
		// runs the blocks does not affect the contents.
		alefChars = new LinkedHashMap<Integer, Integer>();
		
		// b
		alefChars.put(KeyEvent.KEYCODE_B, 0x0627);
	}
	
	static {
		// Kept separate from alefChars even though both hold one identical entry, so either layer
		// can change without touching the other.
		alefShiftChars = new LinkedHashMap<Integer, Integer>();
		// b
		alefShiftChars.put(KeyEvent.KEYCODE_B, 0x0627);
	}
	
	static {
		/* shift_chars */
		shiftedChars = new LinkedHashMap<Integer, Integer>();

		// Same key set as baseChars; on the number row, for example, KEYCODE_1 gives 0x0021 and
		// KEYCODE_2 gives 0x0040.
		shiftedChars.put(KeyEvent.KEYCODE_UNKNOWN, 0);
		// `
		shiftedChars.put(KeyEvent.KEYCODE_GRAVE, 0x0651);

		// 1
		shiftedChars.put(KeyEvent.KEYCODE_1, 0x0021);
		// 2
		shiftedChars.put(KeyEvent.KEYCODE_2, 0x0040);
		// 3
		shiftedChars.put(KeyEvent.KEYCODE_3, 0x0023);
		// 4
		shiftedChars.put(KeyEvent.KEYCODE_4, 0x0024);
		// 5
		shiftedChars.put(KeyEvent.KEYCODE_5, 0x0025);
		// 6
		shiftedChars.put(KeyEvent.KEYCODE_6, 0x005E);
		// 7
		shiftedChars.put(KeyEvent.KEYCODE_7, 0x0026);
		// 8
		shiftedChars.put(KeyEvent.KEYCODE_8, 0x002A);
		// 9
		shiftedChars.put(KeyEvent.KEYCODE_9, 0x0028);
		// 0
		shiftedChars.put(KeyEvent.KEYCODE_0, 0x0029);
		// -
		shiftedChars.put(KeyEvent.KEYCODE_MINUS, 0x005F);
		// =
		shiftedChars.put(KeyEvent.KEYCODE_EQUALS, 0x002B);

		// q
		shiftedChars.put(KeyEvent.KEYCODE_Q, 0x064E);
		// w
		shiftedChars.put(KeyEvent.KEYCODE_W, 0x064B);
		// e
		shiftedChars.put(KeyEvent.KEYCODE_E, 0x064F);
		// r
		shiftedChars.put(KeyEvent.KEYCODE_R, 0x064C);
		// t
		shiftedChars.put(KeyEvent.KEYCODE_T, 0x0644);
		// y
		shiftedChars.put(KeyEvent.KEYCODE_Y, 0x0625);
		// u
		shiftedChars.put(KeyEvent.KEYCODE_U, 0x2018);
		// i
		shiftedChars.put(KeyEvent.KEYCODE_I, 0x00F7);
		// o
		shiftedChars.put(KeyEvent.KEYCODE_O, 0x00D7);
		// p
		shiftedChars.put(KeyEvent.KEYCODE_P, 0x061B);
		// [
		shiftedChars.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0x003E);
		// ]
		shiftedChars.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0x003C);
		// \
		shiftedChars.put(KeyEvent.KEYCODE_BACKSLASH, 0x007C);

		// a
		shiftedChars.put(KeyEvent.KEYCODE_A, 0x0650);
		// s
		shiftedChars.put(KeyEvent.KEYCODE_S, 0x064D);
		// d
		shiftedChars.put(KeyEvent.KEYCODE_D, 0x005B);
		// f
		shiftedChars.put(KeyEvent.KEYCODE_F, 0x005D);
		// g
		shiftedChars.put(KeyEvent.KEYCODE_G, 0x0644);
		// h
		shiftedChars.put(KeyEvent.KEYCODE_H, 0x0623);
		// j
		shiftedChars.put(KeyEvent.KEYCODE_J, 0x0640);
		// k
		shiftedChars.put(KeyEvent.KEYCODE_K, 0x060C);
		// l
		shiftedChars.put(KeyEvent.KEYCODE_L, 0x002F);
		// ;
		shiftedChars.put(KeyEvent.KEYCODE_SEMICOLON, 0x003A);
		// '
		shiftedChars.put(KeyEvent.KEYCODE_APOSTROPHE, 0x0022);

		// z
		shiftedChars.put(KeyEvent.KEYCODE_Z, 0x007E);
		// x
		shiftedChars.put(KeyEvent.KEYCODE_X, 0x0652);
		// c
		shiftedChars.put(KeyEvent.KEYCODE_C, 0x007B);
		// v
		shiftedChars.put(KeyEvent.KEYCODE_V, 0x007D);
		// b
		shiftedChars.put(KeyEvent.KEYCODE_B, 0x0644);
		// n
		shiftedChars.put(KeyEvent.KEYCODE_N, 0x0622);
		// m
		shiftedChars.put(KeyEvent.KEYCODE_M, 0x2019);
		// ,
		shiftedChars.put(KeyEvent.KEYCODE_COMMA, 0x002C);
		// .
		shiftedChars.put(KeyEvent.KEYCODE_PERIOD, 0x002E);
		// /
		shiftedChars.put(KeyEvent.KEYCODE_SLASH, 0x061F);
		// SPACE
		shiftedChars.put(KeyEvent.KEYCODE_SPACE, 0x0020);

	}

	static {
		/* partial_chars */
		partialChars = new LinkedHashMap<Integer, Integer>();

		// t
		partialChars.put(KeyEvent.KEYCODE_T, 0x0625);
		// g
		partialChars.put(KeyEvent.KEYCODE_G, 0x0623);
		// b
		partialChars.put(KeyEvent.KEYCODE_B, 0x0622);

	}

	static {
		/* alt_base_chars */
		altBaseChars = new LinkedHashMap<Integer, Integer>();

		// Mirrors baseChars. When a key changes in one table, check the other.
		altBaseChars.put(KeyEvent.KEYCODE_UNKNOWN, 0);
		// `
		altBaseChars.put(KeyEvent.KEYCODE_GRAVE, 0x0630);

		// 1
		altBaseChars.put(KeyEvent.KEYCODE_1, 0x0031);
		// 2
		altBaseChars.put(KeyEvent.KEYCODE_2, 0x0032);
		// 3
		altBaseChars.put(KeyEvent.KEYCODE_3, 0x0033);
		// 4
		altBaseChars.put(KeyEvent.KEYCODE_4, 0x0034);
		// 5
		altBaseChars.put(KeyEvent.KEYCODE_5, 0x0035);
		// 6
		altBaseChars.put(KeyEvent.KEYCODE_6, 0x0036);
		// 7
		altBaseChars.put(KeyEvent.KEYCODE_7, 0x0037);
		// 8
		altBaseChars.put(KeyEvent.KEYCODE_8, 0x0038);
		// 9
		altBaseChars.put(KeyEvent.KEYCODE_9, 0x0039);
		// 0
		altBaseChars.put(KeyEvent.KEYCODE_0, 0x0030);
		// -
		altBaseChars.put(KeyEvent.KEYCODE_MINUS, 0x002D);
		// =
		altBaseChars.put(KeyEvent.KEYCODE_EQUALS, 0x003D);

		// q
		altBaseChars.put(KeyEvent.KEYCODE_Q, 0x0636);
		// w
		altBaseChars.put(KeyEvent.KEYCODE_W, 0x0635);
		// e
		altBaseChars.put(KeyEvent.KEYCODE_E, 0x062B);
		// r
		altBaseChars.put(KeyEvent.KEYCODE_R, 0x0642);
		// t
		altBaseChars.put(KeyEvent.KEYCODE_T, 0x0641);
		// y
		altBaseChars.put(KeyEvent.KEYCODE_Y, 0x063A);
		// u
		altBaseChars.put(KeyEvent.KEYCODE_U, 0x0639);
		// i
		altBaseChars.put(KeyEvent.KEYCODE_I, 0x0647);
		// o
		altBaseChars.put(KeyEvent.KEYCODE_O, 0x062E);
		// p
		altBaseChars.put(KeyEvent.KEYCODE_P, 0x062D);
		// [
		altBaseChars.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0x062C);
		// ]
		altBaseChars.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0x062F);
		// \
		altBaseChars.put(KeyEvent.KEYCODE_BACKSLASH, 0x005C);

		// a
		altBaseChars.put(KeyEvent.KEYCODE_A, 0x0634);
		// s
		altBaseChars.put(KeyEvent.KEYCODE_S, 0x0633);
		// d
		altBaseChars.put(KeyEvent.KEYCODE_D, 0x064A);
		// f
		altBaseChars.put(KeyEvent.KEYCODE_F, 0x0628);
		// g
		altBaseChars.put(KeyEvent.KEYCODE_G, 0x0644);
		// h
		altBaseChars.put(KeyEvent.KEYCODE_H, 0x0627);
		// j
		altBaseChars.put(KeyEvent.KEYCODE_J, 0x062A);
		// k
		altBaseChars.put(KeyEvent.KEYCODE_K, 0x0646);
		// l
		altBaseChars.put(KeyEvent.KEYCODE_L, 0x0645);
		// ;
		altBaseChars.put(KeyEvent.KEYCODE_SEMICOLON, 0x0643);
		// '
		altBaseChars.put(KeyEvent.KEYCODE_APOSTROPHE, 0x0637);

		// z
		altBaseChars.put(KeyEvent.KEYCODE_Z, 0x0626);
		// x
		altBaseChars.put(KeyEvent.KEYCODE_X, 0x0621);
		// c
		altBaseChars.put(KeyEvent.KEYCODE_C, 0x0624);
		// v
		altBaseChars.put(KeyEvent.KEYCODE_V, 0x0631);
		// b
		altBaseChars.put(KeyEvent.KEYCODE_B, 0x0644);
		// n
		altBaseChars.put(KeyEvent.KEYCODE_N, 0x0649);
		// m
		altBaseChars.put(KeyEvent.KEYCODE_M, 0x0629);
		// ,
		altBaseChars.put(KeyEvent.KEYCODE_COMMA, 0x0648);
		// .
		altBaseChars.put(KeyEvent.KEYCODE_PERIOD, 0x0632);
		// /
		altBaseChars.put(KeyEvent.KEYCODE_SLASH, 0x0638);
		// SPACE
		altBaseChars.put(KeyEvent.KEYCODE_SPACE, 0x0020);

	}

	/**
	 * Looks the key code up in partialChars: KEYCODE_B gives 0x0622, while KEYCODE_Q, having no
	 * entry, gives 0.
	 */
	@Override
	public int getSecondaryChar(KeyEvent event) {
		// The null test matters because returning a null Integer as int would unbox it and throw
		// NullPointerException; both lookups see the same value since the tables are only written
		// during class loading.
		if (partialChars.get(event.getKeyCode()) != null) {
			return partialChars.get(event.getKeyCode());
		}
		return 0;
	}

	/**
	 * Returns the unshifted code point from baseChars, e.g. KEYCODE_H gives 0x0627; keys outside
	 * the table such as KEYCODE_ENTER give 0.
	 */
	@Override
	public int getBaseChar(KeyEvent event) {
		if (baseChars.get(event.getKeyCode()) != null) {
			return baseChars.get(event.getKeyCode());
		}
		return 0;
	}

	/**
	 * Uses alefChars, so only KEYCODE_B yields a value (0x0627); every other key returns 0, even
	 * one that baseChars maps.
	 */
	@Override
	public int getAltChar(KeyEvent event) {
		if (alefChars.get(event.getKeyCode()) != null) {
			return alefChars.get(event.getKeyCode());
		}
		return 0;
	}

	/**
	 * No AltGr table exists for this layout; the result is 0 for every event.
	 */
	@Override
	public int getAltGrChar(KeyEvent event) {
		return 0;
	}

	/**
	 * Same lookup pattern against altBaseChars; because that table matches baseChars, KEYCODE_H
	 * gives 0x0627 here just as in getBaseChar.
	 */
	@Override
	public int getAltBaseChar(KeyEvent event) {
		if (altBaseChars.get(event.getKeyCode()) != null) {
			return altBaseChars.get(event.getKeyCode());
		}
		return 0;
	}

	/**
	 * Reads shiftedChars without checking whether Shift is held: KEYCODE_SLASH gives 0x061F and
	 * KEYCODE_SPACE still gives 0x0020.
	 */
	@Override
	public int getShiftedChar(KeyEvent event) {
		if (shiftedChars.get(event.getKeyCode()) != null) {
			return shiftedChars.get(event.getKeyCode());
		}
		return 0;
	}

	/**
	 * Reads alefShiftChars: KEYCODE_B gives 0x0627 and any other key gives 0.
	 */
	@Override
	public int getLongPressChar(KeyEvent event) {
		if (alefShiftChars.get(event.getKeyCode()) != null) {
			return alefShiftChars.get(event.getKeyCode());
		}
		return 0;
	}
}
