/*
 * Drives a whole service through ImeHost. Each test installs the engine's library and the stub
 * word list, creates T_IME, and focuses a text field. It then switches language, taps soft keys
 * and checks the field's text or the candidate list. The checks cover dead marks composing with
 * the letter after them, letters reachable by D-pad, Zhuyin tone input, separators and digits
 * ending a composing word, and password fields.
 */
package com.ralsadex.inputmethod.international;

import android.text.InputType;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The language rules of T_IME.handleCharacter, typed on each language's soft keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageRulesTest {

    /**
     * Checks only the end of the field's text, so several languages can be typed one after another
     * into the same field without clearing it.
     */
    private static void assertComposes(ImeHost host, String language, String keys, String expected) {
        host.switchLanguage(language);
        host.tap(keys);
        assertTrue(language + ": " + host.text(), host.text().endsWith(expected));
    }

    @Test
    public void marksComposeWithTheLetterThatFollows() throws Exception {
        ImeHost host = new ImeHost().installEngine().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        assertComposes(host, "French", "^e", "ê");
        assertComposes(host, "Svenska", "¨a", "ä");
        // Spanish types the dead marks as plain chars: they compose as dead keys.
        assertComposes(host, "Spanish", "´a", "á");
        assertComposes(host, "Norwegian", "¨a", "ä");
        // The mark and the letter are tapped with the -1 key around each of them, and they must
        // still compose into â.
        host.tap(-1);
        host.tap('^');
        host.tap(-1);
        host.tap('a');
        assertTrue(host.text(), host.text().endsWith("â"));
        assertComposes(host, "Portuguese", "~a", "ã");
        // Vietnamese takes the combining acute U+0301 after the letter, not before it.
        assertComposes(host, "Vietnamese", "a\u0301", "á");
        assertComposes(host, "Deutsh", "^a", "â");
        // Where the engine has no support, the DiacriticComposer joins the mark already in the
        // field with the letter.
        assertComposes(host, "Danish", "¨a", "ä");
    }

    @Test
    public void lettersThatTheRulesNeedAreOnTheSoftKeyboards() throws Exception {
        ImeHost host = new ImeHost().installEngine().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        // Korean's Shift keyboard holds the double consonants.
        host.switchLanguage("Korean");
        // typeKey walks the D-pad selection row by row and then key by key, so each char here must
        // be reachable from the current selection within 40 moves per direction.
        host.typeKey(-1);
        host.typeKey('ㅆ');
        assertTrue(host.text(), host.text().endsWith("ㅆ"));
        host.switchLanguage("Greek");
        host.typeKey('\u0384');
        host.typeKey('α');
        assertTrue(host.text(), host.text().endsWith("ά"));
        host.switchLanguage("Farsi");
        // No rule joins these two Farsi letters, so both must appear in the order typed.
        host.typeKey('ژ');
        host.typeKey('آ');
        assertTrue(host.text(), host.text().endsWith("ژآ"));
    }

    @Test
    public void zhuyinToneCollectsTheCandidateOfTheWholeInput() throws Exception {
        ImeHost host = new ImeHost().installEngine().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        host.switchLanguage("Zhuyin");
        // Each syllable ends with a tone mark, and the space commits the candidate for the whole
        // input so far. The field must then hold exactly the two characters.
        host.tap("ㄋㄧˇㄏㄠˇ ");
        assertEquals("你好", host.text());
        host.tap("ㄇㄚˇ ㄇㄚˊ ");
        assertEquals("你好馬麻", host.text());
    }

    @Test
    public void aMarkBeforeANonLetterStays() throws Exception {
        ImeHost host = new ImeHost().installEngine().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        // z is not a letter that the mark can join, so both chars stay as typed.
        assertComposes(host, "French", "^z", "^z");
    }

    @Test
    public void separatorCommitsTheComposingWordThenItself() throws Exception {
        // The field starts with "y" and the cursor is moved before it, so everything typed must
        // land ahead of the y.
        ImeHost host = new ImeHost().installEngine().create().focusField(InputType.TYPE_CLASS_TEXT, "y");
        // Typed before the y: the words and what ends them stay before it.
        host.field.setSelection(0);
        host.tap("hi");
        // The stub word list gives three candidates for "hi".
        assertEquals(3, host.candidates().size());
        host.tap(",");
        assertEquals("hi,y", host.text());
        assertTrue(host.candidates().isEmpty());
        // A digit, no separator, ends the word as well.
        host.tap("ok");
        // press sends a hardware key event rather than a soft-key tap. The 1 still commits "ok"
        // before the digit.
        host.press(KeyEvent.KEYCODE_1);
        assertEquals("hi,ok1y", host.text());
    }

    @Test
    public void passwordFieldCommitsEachCharAsTyped() throws Exception {
        ImeHost host = new ImeHost().installEngine().create()
                .focusField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "");
        // Each char is committed as it is typed, so no candidates are left afterwards.
        host.tap("he");
        assertEquals("he", host.text());
        assertTrue(host.candidates().isEmpty());
    }
}
