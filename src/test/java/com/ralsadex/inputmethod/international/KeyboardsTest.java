/*
 * Checks the soft keyboards that ResourceManager builds for each input mode: every mode from 0 to
 * 170 gives a usable keyboard, hit-testing on the English keyboard finds a key from its centre,
 * and the letter keys carry the chars that each language's key map produces. Each test first
 * passes the app's configuration to Environment and only then loads keyboards. The host here only
 * resets static state and supplies the application. No service is created.
 */
package com.ralsadex.inputmethod.international;

import android.view.KeyEvent;

import com.ralsadex.inputmethod.keymap.BopomofoKeyMap;
import com.ralsadex.inputmethod.keymap.RussianKeyMap;
import com.ralsadex.inputmethod.keymap.DevanagariKeyMapper;
import com.ralsadex.inputmethod.keymap.ArabicKeyMap;
import com.ralsadex.inputmethod.keymap.EuroKeyMap;
import com.ralsadex.inputmethod.keymap.KeyMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The soft keyboards: each mode's keyboard loads, and the letter keys are the chars of the
 * language's key map.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardsTest {
    /**
     * JUnit makes a new instance for each test, so this constructor resets the app's static
     * singletons before every test.
     */
    private final ImeHost host = new ImeHost();

    /**
     * Turns a bare mode number into a keyboard. The mode is written by reflection into a fresh
     * switcher's private field, so no field type or language picks it. The switcher's layout
     * resource id is then given to ResourceManager.
     */
    private SoftKeyboard load(int mode) {
        InputModeSwitcher switcher = new InputModeSwitcher();
        ReflectionHelpers.setField(switcher, "currentMode", mode);
        return ResourceManager.getInstance().getSoftKeyboard(host.app, switcher.getNameResId());
    }

    @Test
    public void everyModeLoadsItsKeyboard() throws Exception {
        Environment.getInstance().onConfigChanged(host.app.getResources().getConfiguration(), host.app);
        // Modes 0 through 170 inclusive, 171 in all. Each must give at least three rows and a key
        // at row 0, index 0.
        for (int mode = 0; mode <= 170; mode++) {
            SoftKeyboard keyboard = load(mode);
            assertTrue("mode " + mode, keyboard.getRowCount() >= 3);
            assertNotNull("mode " + mode, keyboard.getKey(0, 0));
        }
    }

    @Test
    public void englishKeyAtItsCentreIsFound() throws Exception {
        Environment.getInstance().onConfigChanged(host.app.getResources().getConfiguration(), host.app);
        // Mode 5 gives the English layout here: five rows, with 'g' as the fifth key (index 4) of
        // the second row.
        SoftKeyboard english = load(5);
        assertEquals(5, english.getRowCount());
        SoftKey g = english.getKey(1, 4);
        assertEquals('g', g.getKeyCode());
        // The centre of g, its left plus half its width and its top plus half its height, must map
        // back to that same key object.
        assertSame(g, english.findKeyAt(g.left + g.getWidth() / 2, g.top + g.getHeight() / 2));
        // One pixel above g's top edge lies outside row 1, so the lookup scoped to that row gives
        // -1.
        assertEquals(-1, english.getKeyIndexAt(g.left, g.top - 1, 1));
    }

    /**
     * A row is read from index 0 until getKey returns null, so each row ends at its first missing
     * index.
     */
    private static Set<Integer> codes(SoftKeyboard keyboard) {
        Set<Integer> codes = new HashSet<>();
        for (int row = 0; row < keyboard.getRowCount(); row++) {
            for (int i = 0; keyboard.getKey(row, i) != null; i++) {
                codes.add(keyboard.getKey(row, i).getKeyCode());
            }
        }
        return codes;
    }

    private static void assertLetters(SoftKeyboard keyboard, KeyMapper mapper, boolean shifted, int... keyCodes) {
        for (int keyCode : keyCodes) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            // With Shift, as T_IME.mapKeyEvent types it: the shifted char, else the AltBase char.
            int c = !shifted ? mapper.getBaseChar(event)
                    : mapper.getShiftedChar(event) != 0 ? mapper.getShiftedChar(event) : mapper.getAltBaseChar(event);
            // The code set is rebuilt for every key code checked. The message names the char that
            // was not found.
            assertTrue(Character.toString(c), codes(keyboard).contains(c));
        }
    }

    @Test
    public void letterKeysAreTheKeyMapsChars() throws Exception {
        Environment.getInstance().onConfigChanged(host.app.getResources().getConfiguration(), host.app);
        // Each mode number is paired with its key map: 13 with Euro, 37 and 38 with Russian
        // unshifted and shifted, 17 with Arabic, 149 with Bopomofo.
        assertLetters(load(13), new EuroKeyMap(), false, KeyEvent.KEYCODE_Q, KeyEvent.KEYCODE_SEMICOLON,
                KeyEvent.KEYCODE_2);
        assertLetters(load(37), new RussianKeyMap(), false, KeyEvent.KEYCODE_Q, KeyEvent.KEYCODE_M);
        assertLetters(load(38), new RussianKeyMap(), true, KeyEvent.KEYCODE_Q, KeyEvent.KEYCODE_M);
        assertLetters(load(17), new ArabicKeyMap(), false, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_Z);
        assertLetters(load(149), new BopomofoKeyMap(), false, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_3,
                KeyEvent.KEYCODE_SLASH);
        // Hindi: a conjunct key carries its extra chars as the key's primary and secondary codes.
        DevanagariKeyMapper hindi = new DevanagariKeyMapper();
        KeyEvent kssa = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_8);
        SoftKeyboard upper = load(22);
        // The Hindi key must match both its code (the shifted code of the 8 key) and its primary
        // code (the dead-key code). Its secondary code must then be the dead-shift code.
        String[] pos = keyPos(upper, hindi.getShiftCode(kssa), hindi.getDeadKeyCode(kssa));
        SoftKey key = upper.getKey(Integer.parseInt(pos[0]), Integer.parseInt(pos[1]));
        assertEquals(hindi.getDeadShiftCode(kssa), key.getSecondaryCode());
    }

    /**
     * Returns the row and index as strings, in the same form as the parts of getPosByKeyCode. If
     * no key matches both codes, it throws an AssertionError that shows the code as a char.
     */
    private static String[] keyPos(SoftKeyboard keyboard, int code, int primary) {
        for (int row = 0; row < keyboard.getRowCount(); row++) {
            for (int i = 0; keyboard.getKey(row, i) != null; i++) {
                SoftKey key = keyboard.getKey(row, i);
                if (key.getKeyCode() == code && key.getPrimaryCode() == primary) {
                    return new String[]{"" + row, "" + i};
                }
            }
        }
        throw new AssertionError("no key " + (char) code);
    }
}
