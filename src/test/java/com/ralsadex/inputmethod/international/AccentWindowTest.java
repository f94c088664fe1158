/*
 * Checks the accent window through ImeHost. holdCenterOnE selects the 'e' key and holds Center for
 * 700 ms, and requires that the window is open and the field still empty. Each test starts from
 * that state. One test moves right and presses Center, which commits an accented letter and closes
 * the window. The other presses Back, which closes the window and types nothing.
 */
package com.ralsadex.inputmethod.international;

import android.text.InputType;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A long Center press on a letter opens the accent window, the D-pad picks, Back closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AccentWindowTest {

    private ImeHost holdCenterOnE() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        // The position comes back as two numbers joined by '|', and setSoftKeySelected takes them
        // in the same order.
        String[] pos = host.keyboard().getPosByKeyCode('e').split("\\|");
        host.keyboard().setSoftKeySelected(Integer.parseInt(pos[0]), Integer.parseInt(pos[1]));
        host.hold(KeyEvent.KEYCODE_DPAD_CENTER, 700);
        assertTrue(host.keyboard().isAccentSelectWindowShown());
        assertEquals("", host.text());
        return host;
    }

    @Test
    public void dpadPicksAnAccent() throws Exception {
        ImeHost host = holdCenterOnE();
        host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // One Right step and then Center commit ê.
        assertEquals("ê", host.text());
        assertFalse(host.keyboard().isAccentSelectWindowShown());
    }

    @Test
    public void backCloses() throws Exception {
        ImeHost host = holdCenterOnE();
        host.press(KeyEvent.KEYCODE_BACK);
        assertFalse(host.keyboard().isAccentSelectWindowShown());
        assertEquals("", host.text());
    }
}
