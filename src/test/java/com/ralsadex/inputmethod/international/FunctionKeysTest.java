/*
 * Checks the soft keyboard's function keys by key code. The codes tested are -1, -3, -5 and -6 for
 * layout changes, -7 for settings, -8, -9 and -10 for editing and cursor moves, and 66 and 67 for
 * Enter and delete. Keys are located with getPosByKeyCode, the Enter icon is read from the key's
 * drawable, and the field text or the keys the editor received are compared. Private state (the
 * input-mode switcher) is set by reflection to reach a keyboard that is not sticky.
 */
package com.ralsadex.inputmethod.international;

import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The function keys of the soft keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionKeysTest {

    /**
     * An empty position string means no key on the current keyboard has that code.
     */
    private static boolean has(ImeHost host, int code) {
        return !host.keyboard().getPosByKeyCode(code).isEmpty();
    }

    /**
     * The icon of the Enter key (code 66 without a label; 'B' has code 66 too).
     */
    private static int enterIcon(ImeHost host) {
        // This walks every key in every row. The first key with code 66 and no label is taken as
        // Enter.
        SoftKeyboard keyboard = ((SkbLinearLayout) host.keyboard().getChildAt(0)).getSoftKeyboard();
        for (int row = 0; row < keyboard.getRowCount(); row++) {
            for (SoftKey key : keyboard.getKeyRow(row).keys) {
                if (key.getKeyCode() == 66 && key.getKeyLabel() == null) {
                    // The Robolectric shadow gives the resource id that the icon's drawable was
                    // created from.
                    return shadowOf(key.button.icon.getDrawable()).getCreatedFromResId();
                }
            }
        }
        throw new AssertionError("no Enter key");
    }

    @Test
    public void enterShowsTheFieldsActionOnEveryKeyboard() throws Exception {
        // A single-line field's action is Done.
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        assertEquals(R.drawable.enter_done, enterIcon(host));
        // The Enter icon must stay the same after -1 and -3 change the layout.
        host.tap(-1);
        assertEquals(R.drawable.enter_done, enterIcon(host));
        host.tap(-3);
        assertEquals(R.drawable.enter_done, enterIcon(host));
        host.focusField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, "");
        // A multi-line field has no Done action, so Enter shows its plain icon.
        assertEquals(R.drawable.enter, enterIcon(host));
        host.tap(-1);
        assertEquals(R.drawable.enter, enterIcon(host));
    }

    @Test
    public void shiftAndSymbolKeysChangeTheKeyboard() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        // -1 switches to uppercase letters, and a second -1 switches back. The selection stays on
        // the -1 key.
        host.tap(-1);
        assertTrue(has(host, 'Q'));
        assertEquals(-1, host.selectedKey().getKeyCode());
        host.tap(-1);
        assertTrue(has(host, 'q'));
        // -3 opens the symbols keyboard, -6 opens a second symbols keyboard (which has €), and -5
        // returns to lowercase letters.
        host.tap(-3);
        assertTrue(has(host, '@'));
        host.tap(-6);
        assertTrue(has(host, '€'));
        host.tap(-5);
        assertTrue(has(host, 'q'));
    }

    @Test
    public void editingKeys() throws Exception {
        ImeHost host = new ImeHost().create()
                .focusField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, "abc");
        // The cursor keys are sent to the editor as the arrow keys.
        host.tap(-9);
        host.tap(-10);
        assertEquals(List.of(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT), host.sentKeys);
        // The cursor goes to the end first, so Enter appends a newline after "abc".
        host.field.setSelection(3);
        host.tap(66);
        assertEquals("abc\n", host.text());
        // 67 deletes the one character before the cursor, which is the newline just added.
        host.tap(67);
        assertEquals("abc", host.text());
        // -8 clears the rest of the field.
        host.tap(-8);
        assertEquals("", host.text());
    }

    @Test
    public void aKeyboardThatIsNotStickyReturnsAfterOneKey() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        InputModeSwitcher config = ReflectionHelpers.getField(host.ime, "inputModeSwitcher");
        // Mode 2 is set directly and updateSkbLayout rebuilds the keys. The result is a keyboard
        // that is not sticky; after one key ('+') it returns to the lowercase letters.
        ReflectionHelpers.callInstanceMethod(config, "setMode", ClassParameter.from(int.class, 2));
        host.keyboard().updateSkbLayout();
        assertFalse(host.keyboard().isKeyboardSticky());
        host.tap('+');
        assertEquals("+", host.text());
        assertTrue(has(host, 'q'));
    }

    @Test
    public void settingsKeyOpensTheSettingsScreen() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        host.tap(-7);
        // -7 starts an activity in the app. The test then brings that activity up to check the
        // languages it lists.
        Intent started = shadowOf(host.app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        String languages = ((TextView) screen.findViewById(R.id.languages)).getText().toString();
        assertTrue(languages, languages.startsWith("English,ไทย,Français"));
    }
}
