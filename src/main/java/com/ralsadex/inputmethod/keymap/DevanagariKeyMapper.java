/*
 * Translates an Android KeyEvent into an int character code by looking up its key code in one of
 * seven static tables, one per layer: plain, a second plain layer, shift, two dead-key layers,
 * AltGr, and AltGr with shift. Each public getter reads exactly one table and returns 0 when the
 * key has no entry, so 0 is the shared "nothing to type" result on every layer. The tables are
 * private, filled once by static initializers when the class loads, and only read afterwards. The
 * class has no instance fields, so which getter matches the current modifier state is up to the
 * caller.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class DevanagariKeyMapper {
    /**
     * Unshifted layer. Digits, minus, comma, period and space map to their own ASCII codes
     * (KEYCODE_1 gives (int) '1' = 49). Every letter key and the other punctuation keys map to
     * codes above 127. The KEYCODE_UNKNOWN entry stores 0, the same value a missing key yields, so
     * callers cannot tell the two cases apart.
     */
    private static final Map<Integer, Integer> baseCodes = new LinkedHashMap<>();

    static {
        baseCodes.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        baseCodes.put(KeyEvent.KEYCODE_GRAVE, 2378);
        baseCodes.put(KeyEvent.KEYCODE_1, (int) '1');
        baseCodes.put(KeyEvent.KEYCODE_2, (int) '2');
        baseCodes.put(KeyEvent.KEYCODE_3, (int) '3');
        baseCodes.put(KeyEvent.KEYCODE_4, (int) '4');
        baseCodes.put(KeyEvent.KEYCODE_5, (int) '5');
        baseCodes.put(KeyEvent.KEYCODE_6, (int) '6');
        baseCodes.put(KeyEvent.KEYCODE_7, (int) '7');
        baseCodes.put(KeyEvent.KEYCODE_8, (int) '8');
        baseCodes.put(KeyEvent.KEYCODE_9, (int) '9');
        baseCodes.put(KeyEvent.KEYCODE_0, (int) '0');
        baseCodes.put(KeyEvent.KEYCODE_MINUS, (int) '-');
        baseCodes.put(KeyEvent.KEYCODE_EQUALS, 2371);
        baseCodes.put(KeyEvent.KEYCODE_Q, 2380);
        baseCodes.put(KeyEvent.KEYCODE_W, 2376);
        baseCodes.put(KeyEvent.KEYCODE_E, 2366);
        baseCodes.put(KeyEvent.KEYCODE_R, 2368);
        baseCodes.put(KeyEvent.KEYCODE_T, 2370);
        baseCodes.put(KeyEvent.KEYCODE_Y, 2348);
        baseCodes.put(KeyEvent.KEYCODE_U, 2361);
        baseCodes.put(KeyEvent.KEYCODE_I, 2327);
        baseCodes.put(KeyEvent.KEYCODE_O, 2342);
        baseCodes.put(KeyEvent.KEYCODE_P, 2332);
        baseCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 2337);
        baseCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 2364);
        baseCodes.put(KeyEvent.KEYCODE_BACKSLASH, 2377);
        baseCodes.put(KeyEvent.KEYCODE_A, 2379);
        baseCodes.put(KeyEvent.KEYCODE_S, 2375);
        baseCodes.put(KeyEvent.KEYCODE_D, 2381);
        baseCodes.put(KeyEvent.KEYCODE_F, 2367);
        baseCodes.put(KeyEvent.KEYCODE_G, 2369);
        baseCodes.put(KeyEvent.KEYCODE_H, 2346);
        baseCodes.put(KeyEvent.KEYCODE_J, 2352);
        baseCodes.put(KeyEvent.KEYCODE_K, 2325);
        baseCodes.put(KeyEvent.KEYCODE_L, 2340);
        baseCodes.put(KeyEvent.KEYCODE_SEMICOLON, 2330);
        baseCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 2335);
        baseCodes.put(KeyEvent.KEYCODE_Z, 2374);
        baseCodes.put(KeyEvent.KEYCODE_X, 2306);
        baseCodes.put(KeyEvent.KEYCODE_C, 2350);
        baseCodes.put(KeyEvent.KEYCODE_V, 2344);
        baseCodes.put(KeyEvent.KEYCODE_B, 2357);
        baseCodes.put(KeyEvent.KEYCODE_N, 2354);
        baseCodes.put(KeyEvent.KEYCODE_M, 2360);
        baseCodes.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        baseCodes.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        baseCodes.put(KeyEvent.KEYCODE_SLASH, 2351);
        baseCodes.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
    }

    /**
     * Second unshifted layer, read by getSecondaryCode. It lists the same 49 keys with the same
     * values as baseCodes, so both getters agree for every key. Editing one table does not change
     * the other.
     */
    private static final Map<Integer, Integer> altBaseCodes = new LinkedHashMap<>();

    static {
        altBaseCodes.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        altBaseCodes.put(KeyEvent.KEYCODE_GRAVE, 2378);
        altBaseCodes.put(KeyEvent.KEYCODE_1, (int) '1');
        altBaseCodes.put(KeyEvent.KEYCODE_2, (int) '2');
        altBaseCodes.put(KeyEvent.KEYCODE_3, (int) '3');
        altBaseCodes.put(KeyEvent.KEYCODE_4, (int) '4');
        altBaseCodes.put(KeyEvent.KEYCODE_5, (int) '5');
        altBaseCodes.put(KeyEvent.KEYCODE_6, (int) '6');
        altBaseCodes.put(KeyEvent.KEYCODE_7, (int) '7');
        altBaseCodes.put(KeyEvent.KEYCODE_8, (int) '8');
        altBaseCodes.put(KeyEvent.KEYCODE_9, (int) '9');
        altBaseCodes.put(KeyEvent.KEYCODE_0, (int) '0');
        altBaseCodes.put(KeyEvent.KEYCODE_MINUS, (int) '-');
        altBaseCodes.put(KeyEvent.KEYCODE_EQUALS, 2371);
        altBaseCodes.put(KeyEvent.KEYCODE_Q, 2380);
        altBaseCodes.put(KeyEvent.KEYCODE_W, 2376);
        altBaseCodes.put(KeyEvent.KEYCODE_E, 2366);
        altBaseCodes.put(KeyEvent.KEYCODE_R, 2368);
        altBaseCodes.put(KeyEvent.KEYCODE_T, 2370);
        altBaseCodes.put(KeyEvent.KEYCODE_Y, 2348);
        altBaseCodes.put(KeyEvent.KEYCODE_U, 2361);
        altBaseCodes.put(KeyEvent.KEYCODE_I, 2327);
        altBaseCodes.put(KeyEvent.KEYCODE_O, 2342);
        altBaseCodes.put(KeyEvent.KEYCODE_P, 2332);
        altBaseCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 2337);
        altBaseCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 2364);
        altBaseCodes.put(KeyEvent.KEYCODE_BACKSLASH, 2377);
        altBaseCodes.put(KeyEvent.KEYCODE_A, 2379);
        altBaseCodes.put(KeyEvent.KEYCODE_S, 2375);
        altBaseCodes.put(KeyEvent.KEYCODE_D, 2381);
        altBaseCodes.put(KeyEvent.KEYCODE_F, 2367);
        altBaseCodes.put(KeyEvent.KEYCODE_G, 2369);
        altBaseCodes.put(KeyEvent.KEYCODE_H, 2346);
        altBaseCodes.put(KeyEvent.KEYCODE_J, 2352);
        altBaseCodes.put(KeyEvent.KEYCODE_K, 2325);
        altBaseCodes.put(KeyEvent.KEYCODE_L, 2340);
        altBaseCodes.put(KeyEvent.KEYCODE_SEMICOLON, 2330);
        altBaseCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 2335);
        altBaseCodes.put(KeyEvent.KEYCODE_Z, 2374);
        altBaseCodes.put(KeyEvent.KEYCODE_X, 2306);
        altBaseCodes.put(KeyEvent.KEYCODE_C, 2350);
        altBaseCodes.put(KeyEvent.KEYCODE_V, 2344);
        altBaseCodes.put(KeyEvent.KEYCODE_B, 2357);
        altBaseCodes.put(KeyEvent.KEYCODE_N, 2354);
        altBaseCodes.put(KeyEvent.KEYCODE_M, 2360);
        altBaseCodes.put(KeyEvent.KEYCODE_COMMA, (int) ',');
        altBaseCodes.put(KeyEvent.KEYCODE_PERIOD, (int) '.');
        altBaseCodes.put(KeyEvent.KEYCODE_SLASH, 2351);
        altBaseCodes.put(KeyEvent.KEYCODE_SPACE, (int) ' ');
    }

    /**
     * Shift layer. Unlike the two base tables it has no KEYCODE_SPACE entry, so a shifted space
     * returns 0 from getShiftCode rather than a space. KEYCODE_8 and KEYCODE_M share the value
     * 2358. The 9 and 0 entries are written as raw ints below 128 instead of char casts.
     */
    private static final Map<Integer, Integer> shiftedCodes = new LinkedHashMap<>();

    static {
        shiftedCodes.put(KeyEvent.KEYCODE_UNKNOWN, 0);
        shiftedCodes.put(KeyEvent.KEYCODE_GRAVE, 2322);
        shiftedCodes.put(KeyEvent.KEYCODE_1, 2317);
        shiftedCodes.put(KeyEvent.KEYCODE_2, 2373);
        shiftedCodes.put(KeyEvent.KEYCODE_3, 2381);
        shiftedCodes.put(KeyEvent.KEYCODE_4, 2352);
        shiftedCodes.put(KeyEvent.KEYCODE_5, 2332);
        shiftedCodes.put(KeyEvent.KEYCODE_6, 2340);
        shiftedCodes.put(KeyEvent.KEYCODE_7, 2325);
        shiftedCodes.put(KeyEvent.KEYCODE_8, 2358);
        shiftedCodes.put(KeyEvent.KEYCODE_9, 40);
        shiftedCodes.put(KeyEvent.KEYCODE_0, 41);
        shiftedCodes.put(KeyEvent.KEYCODE_MINUS, 2307);
        shiftedCodes.put(KeyEvent.KEYCODE_EQUALS, 2315);
        shiftedCodes.put(KeyEvent.KEYCODE_Q, 2324);
        shiftedCodes.put(KeyEvent.KEYCODE_W, 2320);
        shiftedCodes.put(KeyEvent.KEYCODE_E, 2310);
        shiftedCodes.put(KeyEvent.KEYCODE_R, 2312);
        shiftedCodes.put(KeyEvent.KEYCODE_T, 2314);
        shiftedCodes.put(KeyEvent.KEYCODE_Y, 2349);
        shiftedCodes.put(KeyEvent.KEYCODE_U, 2329);
        shiftedCodes.put(KeyEvent.KEYCODE_I, 2328);
        shiftedCodes.put(KeyEvent.KEYCODE_O, 2343);
        shiftedCodes.put(KeyEvent.KEYCODE_P, 2333);
        shiftedCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 2338);
        shiftedCodes.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 2334);
        shiftedCodes.put(KeyEvent.KEYCODE_BACKSLASH, 2321);
        shiftedCodes.put(KeyEvent.KEYCODE_A, 2323);
        shiftedCodes.put(KeyEvent.KEYCODE_S, 2319);
        shiftedCodes.put(KeyEvent.KEYCODE_D, 2309);
        shiftedCodes.put(KeyEvent.KEYCODE_F, 2311);
        shiftedCodes.put(KeyEvent.KEYCODE_G, 2313);
        shiftedCodes.put(KeyEvent.KEYCODE_H, 2347);
        shiftedCodes.put(KeyEvent.KEYCODE_J, 2353);
        shiftedCodes.put(KeyEvent.KEYCODE_K, 2326);
        shiftedCodes.put(KeyEvent.KEYCODE_L, 2341);
        shiftedCodes.put(KeyEvent.KEYCODE_SEMICOLON, 2331);
        shiftedCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 2336);
        shiftedCodes.put(KeyEvent.KEYCODE_Z, 2318);
        shiftedCodes.put(KeyEvent.KEYCODE_X, 2305);
        shiftedCodes.put(KeyEvent.KEYCODE_C, 2339);
        shiftedCodes.put(KeyEvent.KEYCODE_V, 2345);
        shiftedCodes.put(KeyEvent.KEYCODE_B, 2356);
        shiftedCodes.put(KeyEvent.KEYCODE_N, 2355);
        shiftedCodes.put(KeyEvent.KEYCODE_M, 2358);
        shiftedCodes.put(KeyEvent.KEYCODE_COMMA, 2359);
        shiftedCodes.put(KeyEvent.KEYCODE_PERIOD, 2404);
        shiftedCodes.put(KeyEvent.KEYCODE_SLASH, 2399);
    }

    /**
     * Only digit keys 3 to 8 appear here, so any other key, letters included, returns 0 from
     * getDeadKeyCode. Keys 4 through 8 all give 2381, which is also the base value of D and the
     * shifted value of 3. Key 3 gives 2352, the base value of J.
     */
    private static final Map<Integer, Integer> deadKeyCodes = new LinkedHashMap<>();

    static {
        deadKeyCodes.put(KeyEvent.KEYCODE_3, 2352);
        deadKeyCodes.put(KeyEvent.KEYCODE_4, 2381);
        deadKeyCodes.put(KeyEvent.KEYCODE_5, 2381);
        deadKeyCodes.put(KeyEvent.KEYCODE_6, 2381);
        deadKeyCodes.put(KeyEvent.KEYCODE_7, 2381);
        deadKeyCodes.put(KeyEvent.KEYCODE_8, 2381);
    }

    /**
     * Only keys 5 to 8 have entries, so shifted dead-key lookups for 3 and 4 return 0 even though
     * deadKeyCodes covers those keys. Keys 6 and 8 both yield 2352.
     */
    private static final Map<Integer, Integer> deadShiftCodes = new LinkedHashMap<>();

    static {
        deadShiftCodes.put(KeyEvent.KEYCODE_5, 2334);
        deadShiftCodes.put(KeyEvent.KEYCODE_6, 2352);
        deadShiftCodes.put(KeyEvent.KEYCODE_7, 2359);
        deadShiftCodes.put(KeyEvent.KEYCODE_8, 2352);
    }

    /**
     * AltGr layer with 23 keys. The digit row follows a fixed pattern: 1 through 9 map to the
     * consecutive codes 2407 to 2415, and 0 maps to 2406, so digit key n gives 2406 + n for n in
     * 0..9. LEFT_BRACKET and SEMICOLON both give 2396.
     */
    private static final Map<Integer, Integer> altGrCodes = new LinkedHashMap<>();

    static {
        altGrCodes.put(KeyEvent.KEYCODE_GRAVE, 96);
        altGrCodes.put(KeyEvent.KEYCODE_1, 2407);
        altGrCodes.put(KeyEvent.KEYCODE_2, 2408);
        altGrCodes.put(KeyEvent.KEYCODE_3, 2409);
        altGrCodes.put(KeyEvent.KEYCODE_4, 2410);
        altGrCodes.put(KeyEvent.KEYCODE_5, 2411);
        altGrCodes.put(KeyEvent.KEYCODE_6, 2412);
        altGrCodes.put(KeyEvent.KEYCODE_7, 2413);
        altGrCodes.put(KeyEvent.KEYCODE_8, 2414);
        altGrCodes.put(KeyEvent.KEYCODE_9, 2415);
        altGrCodes.put(KeyEvent.KEYCODE_0, 2406);
        altGrCodes.put(KeyEvent.KEYCODE_EQUALS, 2372);
        altGrCodes.put(KeyEvent.KEYCODE_R, 2403);
        altGrCodes.put(KeyEvent.KEYCODE_I, 2394);
        altGrCodes.put(KeyEvent.KEYCODE_P, 2395);
        altGrCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 2396);
        altGrCodes.put(KeyEvent.KEYCODE_F, 2402);
        altGrCodes.put(KeyEvent.KEYCODE_K, 2392);
        altGrCodes.put(KeyEvent.KEYCODE_SEMICOLON, 2396);
        altGrCodes.put(KeyEvent.KEYCODE_Z, 2387);
        altGrCodes.put(KeyEvent.KEYCODE_C, 2388);
        altGrCodes.put(KeyEvent.KEYCODE_COMMA, 2416);
        altGrCodes.put(KeyEvent.KEYCODE_PERIOD, 2405);
    }


    /**
     * AltGr-plus-shift layer. Only nine keys have entries and none of them is a digit, so every
     * other key falls through to 0.
     */
    private static final Map<Integer, Integer> altGrShiftCodes = new LinkedHashMap<>();

    static {
        altGrShiftCodes.put(KeyEvent.KEYCODE_EQUALS, 2400);
        altGrShiftCodes.put(KeyEvent.KEYCODE_R, 2401);
        altGrShiftCodes.put(KeyEvent.KEYCODE_LEFT_BRACKET, 2397);
        altGrShiftCodes.put(KeyEvent.KEYCODE_F, 2316);
        altGrShiftCodes.put(KeyEvent.KEYCODE_H, 2398);
        altGrShiftCodes.put(KeyEvent.KEYCODE_K, 2393);
        altGrShiftCodes.put(KeyEvent.KEYCODE_APOSTROPHE, 2385);
        altGrShiftCodes.put(KeyEvent.KEYCODE_X, 2384);
        altGrShiftCodes.put(KeyEvent.KEYCODE_PERIOD, 2365);
    }

    /**
     * Calls get twice, once to test for null and once for the value, and returns 0 when the key is
     * absent. The null test matters because unboxing a null Integer into the int return would
     * throw NullPointerException. Example: KEYCODE_5 gives 2411, while KEYCODE_Q has no entry and
     * gives 0. A null event throws at getKeyCode().
     */
    public int getAltGrCode(KeyEvent event) {
        return altGrCodes.get(event.getKeyCode()) != null ? altGrCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * Same lookup pattern against altGrShiftCodes: KEYCODE_R gives 2401 and KEYCODE_1 gives 0.
     */
    public int getAltGrShiftCode(KeyEvent event) {
        return altGrShiftCodes.get(event.getKeyCode()) != null ? altGrShiftCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * KEYCODE_SPACE gives (int) ' ' = 32. A key outside the table, such as KEYCODE_ENTER, gives 0,
     * and so does KEYCODE_UNKNOWN through its explicit 0 entry.
     */
    public int getBaseCode(KeyEvent event) {
        return baseCodes.get(event.getKeyCode()) != null ? baseCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * KEYCODE_9 gives 40 here, while getBaseCode gives (int) '9' = 57 for the same key.
     * KEYCODE_SPACE gives 0 because shiftedCodes has no space entry.
     */
    public int getShiftCode(KeyEvent event) {
        return shiftedCodes.get(event.getKeyCode()) != null ? shiftedCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * Reads altBaseCodes, so for every key it returns what getBaseCode returns as long as the two
     * tables stay identical.
     */
    public int getSecondaryCode(KeyEvent event) {
        return altBaseCodes.get(event.getKeyCode()) != null ? altBaseCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * Returns a non-zero value only for digit keys 3 to 8: KEYCODE_3 gives 2352 and KEYCODE_9
     * gives 0.
     */
    public int getDeadKeyCode(KeyEvent event) {
        return deadKeyCodes.get(event.getKeyCode()) != null ? deadKeyCodes.get(event.getKeyCode()) : 0;
    }

    /**
     * KEYCODE_7 gives 2359, while KEYCODE_3 gives 0 because deadShiftCodes starts at key 5.
     */
    public int getDeadShiftCode(KeyEvent event) {
        return deadShiftCodes.get(event.getKeyCode()) != null ? deadShiftCodes.get(event.getKeyCode()) : 0;
    }
}
