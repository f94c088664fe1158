package com.ralsadex.inputmethod.international;

import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the service starts, builds its input view and starts a field.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void textFieldShowsLettersWithTheCursorAtTheEnd() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "hello");
        assertTrue(host.ime.isInputViewShown());
        assertEquals('q', host.keyboard().getCurrentSelectedKey().getKeyCode());
        assertEquals(5, host.field.getSelectionStart());
        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        assertEquals("com.ralsadex.inputmethod.international.onstartinputview", sent.get(sent.size() - 1).getAction());
    }
}
