/*
 * Checks that hardware key events become the right characters for each language. typed builds a
 * fresh host, switches language, sends a single ACTION_DOWN event and returns the field text. Most
 * expected values come from calling the same key map class, so these tests check that events reach
 * the right method in each state. Literal values pin particular keys.
 */
package com.ralsadex.inputmethod.international;

import android.text.InputType;
import android.view.KeyEvent;

import com.ralsadex.inputmethod.keymap.BrazilianKeyMap;
import com.ralsadex.inputmethod.keymap.RussianKeyMap;
import com.ralsadex.inputmethod.keymap.DevanagariKeyMapper;
import com.ralsadex.inputmethod.keymap.KeyMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Hardware keys through each language's KeyMapper, Hindi through DevanagariKeyMapper,
 * digits as typed.
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareKeysTest {

    /**
     * The event has zero times and repeat count. Only the key code and the meta state vary.
     */
    private static KeyEvent key(int keyCode, int metaState) {
        return new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, metaState);
    }

    /**
     * Each call uses a new host and an empty field, so no earlier key or language carries over.
     */
    private static String typed(String language, KeyEvent event) throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        host.switchLanguage(language);
        host.press(event);
        return host.text();
    }

    private static String ch(int c) {
        return String.valueOf((char) c);
    }

    @Test
    public void eachStateOfTheKeyMapper() throws Exception {
        KeyMapper russian = new RussianKeyMap();
        KeyEvent plain = key(KeyEvent.KEYCODE_F, 0);
        // Without modifiers the character comes from getBaseChar. With Caps Lock it comes from
        // getAltBaseChar.
        assertEquals(ch(russian.getBaseChar(plain)), typed("Russian", plain));
        KeyEvent caps = key(KeyEvent.KEYCODE_F, KeyEvent.META_CAPS_LOCK_ON);
        assertEquals(ch(russian.getAltBaseChar(caps)), typed("Russian", caps));
        // Portuguese outside Brazil: the Portuguese (Portugal) layout.
        assertEquals("€", typed("Portuguese", key(KeyEvent.KEYCODE_E, KeyEvent.META_ALT_ON | KeyEvent.META_ALT_LEFT_ON)));
        assertEquals("ç", typed("Portuguese", key(KeyEvent.KEYCODE_SEMICOLON, 0)));
        assertEquals("Ç", typed("Portuguese", key(KeyEvent.KEYCODE_SEMICOLON, KeyEvent.META_SHIFT_ON)));
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void portugueseInBrazilUsesTheBrazilianKeyMap() throws Exception {
        KeyEvent grave = key(KeyEvent.KEYCODE_GRAVE, 0);
        // Under the pt-BR locale, Portuguese keys go through BrazilianKeyMap instead.
        assertEquals(ch(new BrazilianKeyMap().getBaseChar(grave)), typed("Portuguese", grave));
        // The extra key beside left Shift (scan code 86) gives its own character with Caps Lock.
        assertEquals("\\", typed("Portuguese", new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_BACKSLASH, 0, KeyEvent.META_CAPS_LOCK_ON, 0, 86)));
    }

    @Test
    public void eachLayoutGivesItsOwnCharacters() throws Exception {
        // Caps Lock keeps the letter of the Arabic J key and the radical of the Changjie Q key.
        assertEquals("\u062A", typed("Arabic", key(KeyEvent.KEYCODE_J, KeyEvent.META_CAPS_LOCK_ON)));
        assertEquals("\u624B", typed("Changjie", key(KeyEvent.KEYCODE_Q, KeyEvent.META_CAPS_LOCK_ON)));
        // Hebrew backslash gives a backslash, Danish minus gives +, and Polish apostrophe gives a
        // right single quote.
        assertEquals("\\", typed("Hebrew", key(KeyEvent.KEYCODE_BACKSLASH, 0)));
        assertEquals("+", typed("Danish", key(KeyEvent.KEYCODE_MINUS, 0)));
        assertEquals("\u2019", typed("Polish", key(KeyEvent.KEYCODE_APOSTROPHE, 0)));
    }

    @Test
    public void farsiShiftLTypesTheRialWord() throws Exception {
        assertEquals("\u0631\u064a\u0627\u0644", typed("Farsi", key(KeyEvent.KEYCODE_L, KeyEvent.META_SHIFT_ON)));
    }

    @Test
    public void hindiKeysGoThroughTheDevanagariMapper() throws Exception {
        DevanagariKeyMapper hindi = new DevanagariKeyMapper();
        KeyEvent plain = key(KeyEvent.KEYCODE_H, 0);
        // Hindi uses getBaseCode and getShiftCode, not the KeyMapper methods.
        assertEquals(ch(hindi.getBaseCode(plain)), typed("Hindi", plain));
        KeyEvent shifted = key(KeyEvent.KEYCODE_H, KeyEvent.META_SHIFT_ON);
        assertEquals(ch(hindi.getShiftCode(shifted)), typed("Hindi", shifted));
    }

    @Test
    public void digitsAreTypedAsThemselves() throws Exception {
        assertEquals("7", typed("Russian", key(KeyEvent.KEYCODE_7, 0)));
        // Typing a digit this way must leave the static directKeyInput flag false.
        assertEquals(false, T_IME.directKeyInput);
    }
}
