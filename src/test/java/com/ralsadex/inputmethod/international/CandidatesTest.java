/*
 * Checks candidates against the dictionary that installEngine provides. It types a prefix and
 * reads the candidate list through ImeHost. It moves focus into the candidate bar with the D-pad
 * or touch and commits from there. The private decodeInfo field is read by reflection to find
 * where each page ends. The Zhuyin tests follow the chain of commits: leftover input is decoded
 * again after each one, and next-word suggestions appear after a whole word.
 */
package com.ralsadex.inputmethod.international;

import android.os.SystemClock;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The composing word's candidates from the engine, shown and paged in the candidate bar,
 * chosen by D-pad or touch; leftover input and next-word candidates for Zhuyin.
 */
@RunWith(RobolectricTestRunner.class)
public class CandidatesTest {

    /**
     * installEngine must come before create so that the service finds the engine when it starts.
     * After typing "he" it is still composing, so the field shows "he" and candidates are listed.
     */
    private ImeHost typeHe() throws Exception {
        ImeHost host = new ImeHost().installEngine().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        host.tap("he");
        return host;
    }

    /**
     * Each entry is the index just past the last candidate of a page, so the first entry is also
     * the number of candidates on page one.
     */
    private static List<Integer> pageEnds(ImeHost host) {
        T_IME.DecodeInfo info = ReflectionHelpers.getField(host.ime, "decodeInfo");
        return info.pageEnds;
    }

    @Test
    public void dpadFocusesPagesAndCommitsACandidate() throws Exception {
        ImeHost host = typeHe();
        assertEquals("hello", host.candidates().get(0));
        assertEquals(11, host.candidates().size());
        // With 11 candidates, page one must end before the last of them, so at least two pages
        // exist.
        int firstPageEnd = pageEnds(host).get(0);
        assertTrue(firstPageEnd < 11);

        host.keyboard().setSoftKeySelected(0, 0);
        // Up from row 0 of the keyboard moves focus out of the keys and onto candidate 0 of the
        // bar.
        host.press(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(CandidateView.candFocused);
        assertEquals(0, host.candidateBar().getActiveCandidatePos());
        for (int i = 0; i < firstPageEnd; i++) {
            host.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        // Starting at 0, firstPageEnd Right presses land on the first candidate of page two. For
        // example, if page one ends at 6, six presses reach index 6. The second page's end is
        // recorded only once the bar reaches that page.
        assertEquals(firstPageEnd, host.candidateBar().getActiveCandidatePos());
        assertEquals(2, pageEnds(host).size());

        // Center commits the focused candidate in place of "he", and the candidate list is
        // cleared.
        host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(host.text(), host.text().startsWith("he") && host.text().length() > 2);
        assertTrue(host.candidates().isEmpty());
    }

    @Test
    public void aSwipeToTheLeftPagesForward() throws Exception {
        ImeHost host = typeHe();
        int firstPageEnd = pageEnds(host).get(0);
        long now = SystemClock.uptimeMillis();
        // The finger moves left from x 250 to 100 within 100 ms. That swipe turns the page without
        // committing, so focus lands on the first candidate of page two and the field keeps "he".
        host.candidateBar().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 10, 0));
        host.candidateBar().dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 200, 10, 0));
        host.candidateBar().dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_MOVE, 120, 10, 0));
        host.candidateBar().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 10, 0));
        host.idle();
        assertEquals(firstPageEnd, host.candidateBar().getActiveCandidatePos());
        assertEquals("he", host.text());

        // A drag back that pages, then a pause before the lift: the lift commits nothing.
        now = SystemClock.uptimeMillis();
        host.candidateBar().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        host.candidateBar().dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 150, 10, 0));
        host.candidateBar().dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_MOVE, 230, 10, 0));
        // The finger stays at x 230 for 820 ms before the lift. The drag back still returns to
        // page one, but the lift commits nothing.
        host.candidateBar().dispatchTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_MOVE, 230, 10, 0));
        host.candidateBar().dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 230, 10, 0));
        host.idle();
        assertEquals(0, host.candidateBar().getActiveCandidatePos());
        assertEquals("he", host.text());
    }

    @Test
    public void touchedCandidateIsCommittedAndLearned() throws Exception {
        ImeHost host = typeHe();
        // The third candidate for "he" is helmet. Touching it commits the word.
        host.touchCandidate(2);
        assertEquals("helmet", host.text());
        host.tap(' ');
        // No word's input begins with this input: it is its own candidate, and is learned too.
        host.tap("hellos");
        assertEquals(List.of("hellos"), host.candidates());
        host.touchCandidate(0);
        host.tap(' ');
        host.tap("he");
        // After one use, helmet now comes first for "he", ahead of hello, and the new word
        // "hellos" is offered as well.
        assertEquals("helmet", host.candidates().get(0));
        assertTrue(host.candidates().contains("hellos"));

        // The learned words outlive the service.
        ImeHost again = new ImeHost().installEngine().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        again.tap("he");
        assertTrue(again.candidates().contains("hellos"));
    }

    @Test
    public void leftoverInputThatTheEngineCannotDecodeEndsTheChain() throws Exception {
        ImeHost host = new ImeHost().installEngine().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        host.switchLanguage("Zhuyin");
        host.tap("ㄋㄧˇㄅ");
        assertEquals(List.of("你"), host.candidates());
        host.touchCandidate(0);
        // Committing 你 consumes only ㄋㄧˇ. The leftover ㄅ is decoded again, and the engine returns
        // it unchanged.
        assertEquals(List.of("ㄅ"), host.candidates());
        host.touchCandidate(0);
        // Committing a leftover that the engine cannot decode ends the chain, and nothing more is
        // offered.
        assertEquals("你ㄅ", host.text());
        assertTrue(host.candidates().isEmpty());
    }

    @Test
    public void zhuyinLeftoverInputAndNextWords() throws Exception {
        ImeHost host = new ImeHost().installEngine().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        host.switchLanguage("Zhuyin");
        host.tap("ㄋㄧˇㄏㄠˇ");
        assertEquals(List.of("你好", "你"), host.candidates());
        // 你 covers only the start: the rest of the input is decoded again.
        host.touchCandidate(1);
        // The leftover ㄏㄠˇ decodes to 好. Committing it gives 你好.
        assertEquals(List.of("好"), host.candidates());
        host.touchCandidate(0);
        assertEquals("你好", host.text());

        host.tap("ㄋㄧˇ");
        host.touchCandidate(0);
        // After 你, the words that begin with it give what may follow.
        assertEquals(List.of("好"), host.candidates());
    }
}
