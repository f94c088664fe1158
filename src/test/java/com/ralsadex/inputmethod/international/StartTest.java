/*
 * Tests how the service starts and how it manages its views, all through ImeHost. A focused text
 * field shows the input view with q selected, the cursor at the end and a start broadcast. The
 * keyboard follows the field's input class. A landscape configuration recomputes Environment's
 * sizes and the candidate bar's height. After hideSoftInput the views are released between 2.9 s
 * and 3.1 s, and the next focus rebuilds them.
 */
package com.ralsadex.inputmethod.international;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service starts a field, follows a configuration change, and releases its
 * views 3 s after the input view closes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * An empty position string means the current keyboard has no key with that code.
     */
    private static boolean has(ImeHost host, int code) {
        return !host.keyboard().getPosByKeyCode(code).isEmpty();
    }

    @Test
    public void textFieldShowsLettersWithTheCursorAtTheEnd() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "hello");
        assertTrue(host.ime.isInputViewShown());
        assertEquals('q', host.keyboard().getCurrentSelectedKey().getKeyCode());
        assertEquals(5, host.field.getSelectionStart());
        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        // Only the most recent broadcast is checked. It must be the start-input-view action.
        assertEquals("com.ralsadex.inputmethod.international.onstartinputview", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void theKeyboardFollowsTheFieldType() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        host.switchLanguage("Russian");
        // Russian is chosen first, so the q checks below show that email and password fields move
        // off the Cyrillic letters, and the last plain text field brings й back.
        host.focusField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, "");
        assertTrue(has(host, 'q'));
        host.focusField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, "");
        assertTrue(has(host, 'q'));
        assertTrue(((InputModeSwitcher) ReflectionHelpers.getField(host.ime, "inputModeSwitcher")).passwordMode);
        host.focusField(InputType.TYPE_CLASS_NUMBER, "");
        // A number field has digits and no letters. A phone field has '*' and a date-time field
        // has '@'.
        assertTrue(has(host, '1') && !has(host, 'q'));
        host.focusField(InputType.TYPE_CLASS_PHONE, "");
        assertTrue(has(host, '*'));
        host.focusField(InputType.TYPE_CLASS_DATETIME, "");
        assertTrue(has(host, '@'));
        host.focusField(InputType.TYPE_CLASS_TEXT, "");
        assertTrue(has(host, 'й'));
    }

    @Test
    public void aConfigurationChangeRecomputesTheSizes() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        // "+land" adds the landscape qualifier to the running configuration, which is then read
        // back and handed to the service.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = host.app.getResources().getConfiguration();
        host.ime.onConfigurationChanged(landscape);
        host.idle();
        Environment env = Environment.getInstance();
        assertTrue(env.getScreenWidth() > env.getScreenHeight());
        // The candidate height is 7.68% of the screen height, truncated to an int. For a height of
        // 480, 480 × 0.0768 = 36.864 gives 36.
        assertEquals((int) (env.getScreenHeight() * 0.0768f), env.getCandidateHeight());
        assertEquals(env.getCandidateHeight(), host.candidateBar().getLayoutParams().height);
    }

    @Test
    public void viewsAreReleasedThreeSecondsAfterTheInputViewClosesAndRebuilt() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        host.hide();
        // At 2900 ms after the hide the keyboard still exists. The next 200 ms pass the 3 s mark,
        // and both views are gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNotNull(host.keyboard());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(host.keyboard());
        assertNull(host.candidateBar());

        // Focusing again must rebuild the views, and a tap on the new keyboard must type.
        host.focusField(InputType.TYPE_CLASS_TEXT, "");
        assertTrue(host.keyboard().isShown());
        host.tap('a');
        assertEquals("a", host.text());
    }
}
