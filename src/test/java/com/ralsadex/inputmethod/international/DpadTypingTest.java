/*
 * Checks typing with the D-pad. An arrow moves the selection between rows. typeKey types single
 * characters, and a held Center on the delete key repeats it.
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
 * The D-pad moves the selection across rows, Center types the selected key, and a held
 * Center repeats a repeatable key.
 */
@RunWith(RobolectricTestRunner.class)
public class DpadTypingTest {

    @Test
    public void arrowsAndCenterTypeAWord() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        host.press(KeyEvent.KEYCODE_DPAD_DOWN);
        // The keyboard opens with the selection on row 0, so one Down moves it to row 1.
        assertEquals(1, host.keyboard().getRowCurrentSelectedKey());
        host.typeKey('h');
        host.typeKey('i');
        host.typeKey(' ');
        assertEquals("hi ", host.text());
    }

    @Test
    public void heldCenterOnDeleteDeletesMoreThanOneChar() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "abcdefgh");
        // 67 is the delete key's code. Its position is looked up and selected before Center is
        // held.
        String[] pos = host.keyboard().getPosByKeyCode(67).split("\\|");
        host.keyboard().setSoftKeySelected(Integer.parseInt(pos[0]), Integer.parseInt(pos[1]));
        // The field starts with 8 characters. A length under 7 after a 400 ms hold means the key
        // repeated at least once after its first delete.
        host.hold(KeyEvent.KEYCODE_DPAD_CENTER, 400);
        assertTrue(host.text(), host.text().length() < 7);
    }
}
