/*
 * Drives the keyboard view with made-up touch events under Robolectric and checks the typed text,
 * the key balloon and the held-Delete repeat. Each test first calls start, which builds an ImeHost
 * focused on a text field and takes the SkbLinearLayout from the keyboard's first child. The key
 * and touch helpers both depend on that host and layout. key turns a key code into a row and
 * column, and touch sends one event at that key's center.
 */
package com.ralsadex.inputmethod.international;

import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Touches press, slide and release keys; the key balloon shows; Delete repeats while held.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchTypingTest {
    private ImeHost host;
    private SkbLinearLayout skb;

    private void touch(int action, SoftKey key) {
        // The key's center in view coordinates is the padding plus the key's offset plus half its
        // size; for example, padding 4, left 100 and width 60 give x 134.
        int x = skb.getSkbViewPaddingLeft() + key.left + key.getWidth() / 2;
        int y = skb.getSkbViewPaddingTop() + key.top + key.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        skb.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private SoftKey key(int code) {
        // The position comes back as "row|column"; the pipe is escaped because split takes a
        // regex.
        String[] pos = host.keyboard().getPosByKeyCode(code).split("\\|");
        return skb.getSoftKeyboard().getKey(Integer.parseInt(pos[0]), Integer.parseInt(pos[1]));
    }

    private void start(String text) throws Exception {
        host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, text);
        skb = (SkbLinearLayout) host.keyboard().getChildAt(0);
    }

    @Test
    public void pressSlideAndReleaseTypeTheKeyUnderTheFinger() throws Exception {
        start("");
        touch(MotionEvent.ACTION_DOWN, key('w'));
        // keyPopup is a private field, so it is read by reflection.
        PopupWindow balloon = ReflectionHelpers.getField(host.keyboard(), "keyPopup");
        assertTrue(balloon.isShowing());
        touch(MotionEvent.ACTION_MOVE, key('e'));
        touch(MotionEvent.ACTION_UP, key('e'));
        host.idle();
        assertEquals("e", host.text());
        assertEquals('e', host.selectedKey().getKeyCode());
        // The released key shows the focused look, as after a plain tap.
        assertEquals(R.drawable.key_focus_bg, shadowOf(key('e').button.getBackground()).getCreatedFromResId());
        // The balloon is still showing after release, so the main looper is advanced two seconds
        // before checking that it has hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(balloon.isShowing());
    }

    @Test
    public void rowsAfterARowWithoutKeysGetTheirButtons() throws Exception {
        start("");
        SoftKeyboard keyboard = skb.getSoftKeyboard();
        SoftKeyboard gapped = new SoftKeyboard(keyboard.getKeyHorizontalGap(), keyboard.getKeyRowGap(), false, true, null);
        gapped.addRow(keyboard.getKeyRow(0));
        gapped.addRow(new SoftKeyboard.KeyRow());
        // The empty row lies between two rows with keys; the assertion expects the third row's
        // buttons under the layout's second child, so the empty row adds no child view.
        gapped.addRow(keyboard.getKeyRow(2));
        skb.setSoftKeyboard(gapped);
        skb.buildKeys();
        assertSame(skb.getChildAt(1), gapped.getKey(2, 0).button.getParent());
    }

    @Test
    public void heldDeleteRepeats() throws Exception {
        start("abcdefgh");
        touch(MotionEvent.ACTION_DOWN, key(67));
        // 67 is Android's Delete key code; holding it 700 ms removes four characters here, the
        // press included, so "abcdefgh" becomes "abcd".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        touch(MotionEvent.ACTION_UP, key(67));
        host.idle();
        assertEquals("abcd", host.text());
        // Sliding off every key ends the repeat.
        touch(MotionEvent.ACTION_DOWN, key(67));
        long now = SystemClock.uptimeMillis();
        // After the move to (1,1), a further 700 ms removes only the one character the press
        // deleted, leaving "abc".
        skb.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("abc", host.text());
    }
}
