/*
 * Turns a SoftKeyboard model into rows of SoftkeyButton views, then drives them from touch and
 * from directional key codes. Touch input goes through onTouchEvent to pressKeyAt on down,
 * handleTouchMove on move and handleTouchUp on release. Those methods move the model's selected
 * key, animate the button, position KeyBalloon popups over the key and send keys to the input
 * service. Directional navigation in moveSelection finds the target key by probing the model at
 * points above or below the current key, then hands off to selectKey. A KeyRepeater handler
 * resends a held repeatable key while mPressing stays true. setSoftKeyboard, setService, setPopups
 * and setGestureDetector must run before buildKeys or any touch arrives.
 */
package com.ralsadex.inputmethod.international;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;

import com.ralsadex.inputmethod.RootApp;
import com.ralsadex.inputmethod.language.LanguageSelectManager;
import com.ralsadex.inputmethod.util.Logger;

import java.util.List;

/**
 * A vertical stack of horizontal row layouts, one per non-null model row, that intercepts every
 * touch so the child buttons never handle it themselves.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class SkbLinearLayout extends LinearLayout {

    /**
     * Indexed by model row; a slot stays null where the model row is null, and each child's index
     * matches its key's index in that row.
     */
    LinearLayout[] keyRows;

    /**
     * Model that owns key geometry and the selected flag; the key views are rebuilt from it by
     * buildKeys.
     */
    private SoftKeyboard softKeyboard;

    /**
     * Key currently under the finger, set by pressKeyAt and read on release and by the repeater.
     */
    private SoftKey mSoftKeyDown;

    /**
     * Set once pressKeyAt has pressed a new key; dismissPopup does nothing unless it is set.
     */
    private boolean mKeyPressed = false;

    private KeyBalloon mPopup;

    private KeyBalloon mSubPopup;

    /**
     * Added to every popup position so popups are placed relative to the enclosing container
     * rather than this view.
     */
    private int[] mOffsetToSkbContainer = new int[2];

    /**
     * Shared buffer for both popup positions; it is overwritten before each showPopup call.
     */
    private int[] mTempPosition = new int[2];

    /**
     * Key coordinates exclude these paddings, so touch points are shifted by them before any hit
     * test.
     */
    private int mPaddingLeft = 0;
    private int mPaddingTop = 0;

    /**
     * Index last left in row 0, recorded when selection leaves or tries to leave the top row.
     */
    private int lineOneKeyIndex;
    /**
     * Position held before the latest selectKey, which moveSelection uses to go back to the key it
     * came from.
     */
    private int mPreviousKeyRow;
    private int mPreviousKeyIndex;
    private GestureDetector mGestureDetector;
    /**
     * Checked by handleTouchMove to choose how popups are cleared when the finger leaves a key.
     */
    private boolean mPendingPopupDismiss = false;
    private boolean mPopupMoveMode = false;
    private Environment mEnvironment;
    /**
     * Static, so the value is shared by every instance of this layout.
     */
    private static boolean candViewOnShow = false;
    /**
     * Static and shared across instances; moving up from the top row sets it false while the
     * candidate view is shown.
     */
    private static boolean skbViewFocusable = true;
    /**
     * Masked imeOptions value whose Enter icons were last loaded; starts at 0.
     */
    private int mLastOptionAction;
    private InputMethodService mInputMethodService;
    /**
     * Volatile because the repeater reads it on the handler thread; it is true between a touch
     * down and a release that no gesture consumed.
     */
    private volatile boolean mPressing = false;

    /**
     * Only grown by union here, so later redraws cover every key it has taken in since it was last
     * empty.
     */
    private Rect mInvalidateRect = new Rect();
    private KeyRepeater mRepeatHandler;
    /**
     * Marks that the gesture detector consumed an event of the current touch, so the release
     * neither sends a key nor runs handleTouchUp.
     */
    private volatile boolean mGestureFired = false;

    /**
     * Left padding scales with the screen width by the key ratio; top padding scales 15 pixels per
     * 1080 pixels of screen height, so a 720-pixel-high screen gives 15*720/1080 = 10.
     */
    public SkbLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mEnvironment = Environment.getInstance();
        mPaddingLeft = (int) (mEnvironment.getScreenWidth() * mEnvironment.getKeyRatio());
        mPaddingTop = 15 * mEnvironment.getScreenHeight() / 1080;

        skbViewFocusable = true;
        mRepeatHandler = new KeyRepeater();
    }

    /**
     * The row argument is ignored; only the index is stored.
     */
    public void setLineOneKeyIndex(int row, int index) {
        lineOneKeyIndex = index;
    }

    /**
     * Called with the pre-move selection so moveSelection can later return to it.
     */
    public void setPreviousKey(int row, int index) {
        mPreviousKeyRow = row;
        mPreviousKeyIndex = index;
    }

    /**
     * Moves the selection to (row, index): the current key is stored as previous, its button loses
     * the focus look through pressKey, the target button gets setFocus(false), and the model's
     * selectKey decides the result. Returns false with no keyboard or a row outside the model.
     */
    public boolean selectKey(int row, int index) {
        if (softKeyboard == null) {
            return false;
        }
        if (row < 0 || row > softKeyboard.getRowCount() - 1 || softKeyboard.getKeyRow(row) == null || softKeyboard.getKeyRow(row).keys == null || index < 0 || index > softKeyboard.getKeyRow(row).keys.size()) {
            return false;
        }
        int currentIndex = getIndexCurrentSelectedKey();
        int currentRow = getRowCurrentSelectedKey();

        // Must read the current position before the model selection changes, since both getters
        // scan for the selected key.
        setPreviousKey(currentRow, currentIndex);
        if (currentRow == 0) {
            setLineOneKeyIndex(currentRow, currentIndex);
        }

        pressKey(currentRow, currentIndex);
        SoftkeyButton tmpBtn = (SoftkeyButton) keyRows[row].getChildAt(index);
        if (tmpBtn != null) {
            tmpBtn.setFocus(false);
        }

        return softKeyboard.selectKey(row, index);
    }

    /**
     * Despite its name, only switches the button at (row, index) to its unfocused look; it sends
     * nothing and leaves the model selection as is.
     */
    public boolean pressKey(int row, int index) {
        if (softKeyboard == null) {
            return false;
        }
        if (row < 0 || row > softKeyboard.getRowCount() - 1 || softKeyboard.getKeyRow(row) == null || softKeyboard.getKeyRow(row).keys == null || index < 0 || index > softKeyboard.getKeyRow(row).keys.size()) {
            return false;
        }
        SoftkeyButton tmpBtn = (SoftkeyButton) keyRows[row].getChildAt(index);
        tmpBtn.setUnfocused();
        return true;
    }

    /**
     * Linear scan of every row for the first key flagged selected; null when there is no keyboard
     * or no key is selected.
     */
    public SoftKey getCurrentSelectKey() {
        if (softKeyboard == null) {
            return null;
        }

        int rowCount = softKeyboard.getRowCount();
        for (int row = 0; row < rowCount; row++) {
            SoftKeyboard.KeyRow keyRow = softKeyboard.getKeyRow(row);
            if (keyRow == null) {
                continue;
            }
            List<SoftKey> keyList = keyRow.keys;
            int kSize = keyList.size();
            for (int i = 0; i < kSize; i ++) {
                SoftKey key = keyList.get(i);
                if (key.isKeySelected()) {
                    return key;
                }
            }
        }

        return null;
    }

    /**
     * Finds the selected key and then scans again by identity for its index within its row, so
     * each call walks the keys up to twice; -1 when nothing is selected.
     */
    public int getIndexCurrentSelectedKey() {
        if (softKeyboard == null) {
            return -1;
        }

        SoftKey curKey = getCurrentSelectKey();
        if (curKey == null) {
            return -1;
        }

        int rowCount = softKeyboard.getRowCount();
        for (int row = 0; row < rowCount; row++) {
            SoftKeyboard.KeyRow keyRow = softKeyboard.getKeyRow(row);
            if (keyRow == null) {
                continue;
            }
            List<SoftKey> keyList = keyRow.keys;
            int kSize = keyList.size();
            for (int i = 0; i < kSize; i ++) {
                if (keyList.get(i) == curKey) {
                    return i;
                }
            }
        }

        return -1;
    }

    public int getLineOneKeyIndex() {
        return lineOneKeyIndex;
    }

    /**
     * Same double scan as getIndexCurrentSelectedKey but returns the row; -1 with a debug log when
     * there is no keyboard or selection.
     */
    public int getRowCurrentSelectedKey() {
        if (softKeyboard == null) {
            Logger.logDebug("SkbLinearLayout", "mSoftKeyboard == null");
            return -1;
        }

        SoftKey curKey = getCurrentSelectKey();
        if (curKey == null) {
            Logger.logDebug("SkbLinearLayout", "softKey == null");
            return -1;
        }

        int rowCount = softKeyboard.getRowCount();
        for (int row = 0; row < rowCount; row++) {
            SoftKeyboard.KeyRow keyRow = softKeyboard.getKeyRow(row);
            if (keyRow == null) {
                continue;
            }
            List<SoftKey> keyList = keyRow.keys;
            int kSize = keyList.size();
            for (int i = 0; i < kSize; i ++) {
                if (keyList.get(i) == curKey) {
                    return row;
                }
            }
        }

        return -1;
    }

    public int getRowNum() {
        return softKeyboard.getRowCount();
    }

    public int getSkbViewPaddingLeft() {
        return mPaddingLeft;
    }

    public int getSkbViewPaddingTop() {
        return mPaddingTop;
    }

    public boolean getSkbViewFocusable() {
        return skbViewFocusable;
    }

    public SoftKeyboard getSoftKeyboard() {
        return softKeyboard;
    }

    public int getPreviousKeyIndex() {
        return mPreviousKeyIndex;
    }

    public int getPreviousKeyRow() {
        return mPreviousKeyRow;
    }

    /**
     * Always returns true, so this view consumes the whole touch stream.
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        super.onTouchEvent(me);

        int touchX = (int) me.getX();
        int touchY = (int) me.getY();
        // Ignore moves of up to 6 pixels
        if (me.getAction() == MotionEvent.ACTION_MOVE && Math.abs(touchX - mLastTouchX) <= 6
                && Math.abs(touchY - mLastTouchY) <= 6) {
            return true;
        }

        // Only events that pass the jitter filter update the reference point, so slow drifts are
        // measured from the last accepted position.
        mLastTouchX = touchX;
        mLastTouchY = touchY;
        ((T_IME) mInputMethodService).hardKeyInput = false;

        // A gesture the detector recognises replaces the normal key handling for this event.
        if (mGestureDetector.onTouchEvent(me)) {
            dismissPopup(0);
            mGestureFired = true;
            return true;
        }

        switch (me.getAction()) {
        // A new touch clears any earlier popup, presses the key under the finger and resets the
        // gesture mark for this touch.
        case MotionEvent.ACTION_DOWN:
            dismissPopup(0);
            pressKeyAt(touchX, touchY, false);
            mPressing = true;
            mGestureFired = false;
            break;
        // Moves outside the view's bounds are dropped, so the last pressed key stays current until
        // the finger returns or lifts.
        case MotionEvent.ACTION_MOVE:
            if (touchX >= 0 && touchX < getWidth() && touchY >= 0 && touchY < getHeight()) {
                handleTouchMove(touchX, touchY);
            }
            break;
        // After a fired gesture only the popups are cleared; mPressing is not reset on that path.
        case MotionEvent.ACTION_UP:
            if (mGestureFired) {
                dismissPopup(0);
            } else {
                mPressing = false;
                handleTouchUp(touchX, touchY);
            }
            break;
        }
        return true;
    }

    public void setCandViewOnShow(boolean isOnShow) {
        SkbLinearLayout.candViewOnShow = isOnShow;
    }

    public void setGestureDetector(GestureDetector gd) {
        mGestureDetector = gd;
    }

    /**
     * Copies both values, so later changes to the caller's array have no effect here.
     */
    public void setOffsetToSkbContainer(int[] offset) {
        mOffsetToSkbContainer[0] = offset[0];
        mOffsetToSkbContainer[1] = offset[1];
    }

    public void setService(InputMethodService service) {
        mInputMethodService = service;
    }

    /**
     * Writes the static flag, so every instance sees the change; invalidate redraws this one.
     */
    public void setSkbViewFocusable(boolean focusable) {
        skbViewFocusable = focusable;
        invalidate();
    }

    /**
     * Drops the views and all references; a new keyboard, service, repeater and gesture detector
     * are needed before this view is used again.
     */
    public void release() {
        Logger.logInfo("SkbLinearLayout", "SkbLinearLayout release");
        removeAllViews();
        keyRows = null;
        softKeyboard = null;
        mSoftKeyDown = null;
        mPopup = null;
        mSubPopup = null;
        mRepeatHandler = null;
        mEnvironment = null;
        mInputMethodService = null;
        mGestureDetector = null;
        // Reset to 0 so the next buildKeys compares the current Enter action against 0.
        mLastOptionAction = 0;
    }

    /*
     * Moves the selection in the direction given by keyCode
     * (289 up, 290 down, 291 left, 292 right).
     */
    public void moveSelection(int keyCode) {

        // Each direction depends on a selected key; getLastKeyIndex also returns -1 when nothing
        // is selected.
        int currentIndex = getIndexCurrentSelectedKey();
        int currentRow = getRowCurrentSelectedKey();

        int currentRowKeyNum = getLastKeyIndex(currentRow);
        SoftKey curSoftKey = softKeyboard.getKey(currentRow, currentIndex);

        switch (keyCode) {
        // Moving up from the top row changes no selection: it records the position, removes the
        // focus look and, when the candidate view is shown, hands focus to it through
        // CandidateView.focusFromSkb.
        case 289:
            int upRow = findValidRow(currentRow - 1, false);
            if (currentRow <= 0) {
                setPreviousKey(currentRow, currentIndex);
                setLineOneKeyIndex(currentRow, currentIndex);
                pressKey(currentRow, currentIndex);
                if (candViewOnShow == true) {
                    skbViewFocusable = false;
                    CandidateView.focusFromSkb = true;
                } else {
                    skbViewFocusable = true;
                }
                break;
            }

            // Probes half a key height above the current key's top at its horizontal centre; a key
            // with top 100 and height 60 probes y = 70 in upRow.
            int upIndex = softKeyboard.getKeyIndexAt(curSoftKey.left + curSoftKey.getWidth() / 2, curSoftKey.top - curSoftKey.getHeight() / 2, upRow);
            // No key there: try the next valid row further up at the same point, and fall back to
            // that row's last key.
            if (upIndex < 0) {
                upRow--;
                upRow = findValidRow(upRow, false);
                upIndex = softKeyboard.getKeyIndexAt(curSoftKey.left + curSoftKey.getWidth() / 2, curSoftKey.top - curSoftKey.getHeight() / 2, upRow);
                if (upIndex < 0) {
                    upIndex = getLastKeyIndex(upRow);
                }
            }
            // When the current key spans several rows, going up into the row it was entered from
            // returns to the exact key used before, not the key found by the probe.
            if (upRow == mPreviousKeyRow && upIndex != mPreviousKeyIndex) {
                if (softKeyboard.spansRows(currentRow, currentIndex)) {
                    upIndex = mPreviousKeyIndex;
                }
            }
            selectKey(upRow, upIndex);
            break;
        case 290:
            // The bottom row has nowhere to go down, so the selection stays put.
            if (currentRow < softKeyboard.getRowCount() - 1 && curSoftKey != null) {
                int downRow = findValidRow(currentRow + 1, true);
                // Probes the middle of the row below: top + 3*height/2, so top 100 and height 60
                // gives y = 190.
                int downIndex = softKeyboard.getKeyIndexAt(curSoftKey.left + curSoftKey.getWidth() / 2, curSoftKey.top + 3 * curSoftKey.getHeight() / 2, downRow);
                if (downIndex < 0) {
                    downRow++;
                    downRow = findValidRow(downRow, true);
                    // The second probe uses top + 5*height/4, so top 100 and height 60 gives y =
                    // 175, and falls back to the last key of that row.
                    downIndex = softKeyboard.getKeyIndexAt(curSoftKey.left + curSoftKey.getWidth() / 2, curSoftKey.top + 5 * curSoftKey.getHeight() / 4, downRow);
                    if (downIndex < 0) {
                        downIndex = getLastKeyIndex(downRow);
                    }
                }
                selectKey(downRow, downIndex);
            }
            break;
        case 291:
            // Not at the row start: a key spanning into the next row, entered from that row, leads
            // back to that row's last key; otherwise the key to the left.
            if (currentIndex > 0) {
                if (softKeyboard.spansNextRow(currentRow, currentIndex) && (currentRow == mPreviousKeyRow - 1)) {
                    selectKey(mPreviousKeyRow, getLastKeyIndex(mPreviousKeyRow));
                } else {
                    selectKey(currentRow, currentIndex - 1);
                }
            } else {
                // At the row start, go to the previous row's last key if it spans into the next
                // row (never for row 0 as leftRow must be above 0); otherwise wrap to this row's
                // last key.
                int leftRow = currentRow - 1;
                if (leftRow > 0 && softKeyboard.spansNextRow(leftRow, getLastKeyIndex(leftRow))) {
                    selectKey(leftRow, getLastKeyIndex(leftRow));
                } else {
                    selectKey(currentRow, currentRowKeyNum);
                }
            }
            break;
        case 292:
            // Right moves one key unless on the last one; on the last key, with last index 9 and
            // current 9, currentRowKeyNum - currentIndex is 0, so it wraps to the first key of
            // this row or of the previous row.
            if (currentIndex < currentRowKeyNum) {
                selectKey(currentRow, currentIndex + 1);
            } else {
                int rightRow = currentRow - 1;
                if (rightRow > 0 && softKeyboard.spansNextRow(rightRow, getLastKeyIndex(rightRow))) {
                    selectKey(rightRow, getLastKeyIndex(rightRow));
                } else {
                    if (currentRow == mPreviousKeyRow - 1) {
                        selectKey(mPreviousKeyRow, currentRowKeyNum - currentIndex);
                    } else {
                        selectKey(currentRow, currentRowKeyNum - currentIndex);
                    }
                }
            }
            break;
        default:
            return;
        }
    }

    /**
     * A null keyboard is refused and the old one is kept; a new one starts with key (0, 0)
     * selected. buildKeys must follow to create the matching buttons.
     */
    public boolean setSoftKeyboard(SoftKeyboard softKeyboard) {
        if (softKeyboard == null) {
            return false;
        }
        this.softKeyboard = softKeyboard;
        this.softKeyboard.selectKey(0, 0);
        return true;
    }

    public void setPopups(KeyBalloon popup, KeyBalloon subPopup, boolean isPopupInMovemode) {
        mPopup = popup;
        mSubPopup = subPopup;
        mPopupMoveMode = isPopupInMovemode;
    }

    /**
     * A popup with a pending dismissal first gets dismissDelayed(0); it is then shown at the
     * position if hidden, or moved there at its current size if still showing.
     */
    private void showPopup(KeyBalloon container, int[] position, boolean fromMove) {
        if (container.isDismissPending()) {
            container.dismissDelayed(0);
        }

        if (!container.isShowing()) {
            container.showAt(0, position);
        } else {
            container.updateAt(0, position, container.getWidth(), container.getHeight());
        }
        System.currentTimeMillis();
    }

    /**
     * Stops the repeat, clears the pressed mark and starts popup removal, then sends a
     * non-repeatable key whether or not the finger ends inside it. The key is returned only for a
     * release inside it, null otherwise or when no key was down.
     */
    public SoftKey handleTouchUp(int x, int y) {
        mKeyPressed = false;
        if (mRepeatHandler != null) {
            mRepeatHandler.stopRepeat();
        }

        if (mSoftKeyDown == null) {
            return null;
        }

        // Without a main popup the pressed look is only redrawn, over the accumulated invalidate
        // rectangle.
        if (mPopup != null) {
            mPopup.dismissDelayed(1000L);
        } else {
            mInvalidateRect.union(mSoftKeyDown.left, mSoftKeyDown.top, mSoftKeyDown.right, mSoftKeyDown.bottom);
            this.invalidate(mInvalidateRect);
        }

        if (mSoftKeyDown.hasSubPopup()) {
            mSubPopup.dismissDelayed(1000L);
        }

        // A still-selected key keeps the focus look with a release animation; a key that lost
        // selection during the touch is drawn unfocused.
        if (mSoftKeyDown.isKeySelected()) {
            Logger.logDebug("SkbLinearLayout", "SkbLinmSoftKeyDown.isKeySelected()=" + mSoftKeyDown.isKeySelected() + ",mSoftKeyDown.getKeyLabel()=" + mSoftKeyDown.getKeyLabel());
            mSoftKeyDown.button.setFocus(true);
            mSoftKeyDown.button.startReleaseAnimation();
        } else {
            mSoftKeyDown.button.setUnfocused();
        }

        // Released inside the key: send it
        int px = mPaddingLeft;
        int py = mPaddingTop;
        // Key rectangles are in keyboard coordinates, so the paddings are subtracted from the view
        // coordinates first.
        if (mSoftKeyDown.contains(x - px, y - py)) {
            // Repeatable keys were already sent on press, so they are not sent twice.
            if (!mSoftKeyDown.isRepeatable()) {
                sendKey(mSoftKeyDown);
            }
            return mSoftKeyDown;
        }

        // Released outside: repeatable keys were already sent on press
        if (!mSoftKeyDown.isRepeatable()) {
            sendKey(mSoftKeyDown);
        }

        return null;
    }

    /**
     * Always stops the repeat first; the rest runs only while a press from pressKeyAt is active,
     * and the sub popup is dismissed in every such case.
     */
    public void dismissPopup(long animationDelay) {
        mRepeatHandler.stopRepeat();
        if (!mKeyPressed) {
            return;
        }

        mKeyPressed = false;
        if (mPopup != null) {
            mPopup.dismissDelayed(animationDelay);

        } else if (null != mSoftKeyDown) {
            // An empty rectangle falls back to the bounds of the key that was down, so the redraw
            // still covers it.
            if (mInvalidateRect.isEmpty()) {
                mInvalidateRect.set(mSoftKeyDown.left, mSoftKeyDown.top, mSoftKeyDown.right, mSoftKeyDown.bottom);
            }
            this.invalidate(mInvalidateRect);
        } else {
            this.invalidate();
        }
        mSubPopup.dismissDelayed(animationDelay);
    }

    /**
     * Presses the key at the given point and shows its popups.
     */
    public SoftKey pressKeyAt(int pointx, int pointy, boolean fromMove) {
        // Cleared up front so an early return leaves no press marked as active.
        mKeyPressed = false;
        Logger.logDebug("SkbLinearLayout", "onKeyPress movePress = " + fromMove);
        SoftKey oldKeyClick = getCurrentSelectKey();
        boolean isTheSame = false;
        if (fromMove) {
            // On a move, isTheSame records that the finger is still over the same key, which skips
            // resending, repeat changes and popup updates below.
            SoftKey key = softKeyboard.findKeyAt(pointx - mPaddingLeft, pointy - mPaddingTop);
            isTheSame = (key == mSoftKeyDown);
            mSoftKeyDown = key;
            if (mSoftKeyDown == null) {
                // Sliding off every key ends the repeat, as sliding onto another key does.
                mRepeatHandler.stopRepeat();
                return null;
            }
            // Moves the model selection and the focus look from the previously selected key to the
            // one under the finger.
            if (mSoftKeyDown != oldKeyClick) {
                oldKeyClick.button.setUnfocused();
                oldKeyClick.setKeySelected(false);
                mSoftKeyDown.setKeySelected(true);
            }
            mSoftKeyDown.button.startPressAnimation();
        } else {
            SoftKey key = softKeyboard.findKeyAt(pointx - mPaddingLeft, pointy - mPaddingTop);
            mSoftKeyDown = key;
            if (mSoftKeyDown == null) {
                return null;
            }
            if (mSoftKeyDown != oldKeyClick) {
                oldKeyClick.button.setUnfocused();
                oldKeyClick.setKeySelected(false);
                mSoftKeyDown.setKeySelected(true);
            }
            Logger.logDebug("SkbLinearLayout", "mSoftKeyDown.Buttonlayout.setPressing()");
            mSoftKeyDown.button.startPressAnimation();
            mSoftKeyDown.button.setFocus(true);
        }

        // The same key under a moving finger is returned without marking a new press.
        if (isTheSame) {
            return mSoftKeyDown;
        }
        mKeyPressed = true;


        // Repeatable keys are sent on press; handleTouchUp does not send them again, wherever the
        // finger is released, so they are not sent twice.
        if (mSoftKeyDown.isRepeatable()) {
            sendKey(mSoftKeyDown);
        }

        if (mRepeatHandler != null) {
            // Only the first press can start repeating, for a key with a repeat interval or a
            // repeatable flag; moving to another key stops any repeat.
            if (!fromMove) {
                if ((mSoftKeyDown.getRepeatInterval() > 0 || mSoftKeyDown.isRepeatable()) && !mRepeatHandler.isRepeating()) {
                    Logger.logDebug("SkbLinearLayout", "startTimer");
                    mRepeatHandler.startRepeat();
                }
            } else {
                mRepeatHandler.stopRepeat();
            }
        }

        Environment environment = Environment.getInstance();
        if (null != mPopup) {
            Drawable pressBg = mSoftKeyDown.getPopupBackground();
            mPopup.setBackground(pressBg);
            int skbContainerHeight = softKeyboard.getKeyRowGap();
            int keyWidth = mSoftKeyDown.getWidth();
            int keyHeight = mSoftKeyDown.getHeight();

            // The value from getGapHeight, chosen by whether attrs.type is nonzero, is passed to
            // setText along with the label.
            float keyHeightScale = environment.getGapHeight(mSoftKeyDown.attrs.type != 0);
            Drawable img = mSoftKeyDown.getKeyIcon();
            if (img != null) {
                mPopup.setDrawable(img, keyWidth, keyHeight);
            } else {
                mPopup.setText(mSoftKeyDown.getKeyLabel(), keyHeightScale, true, mSoftKeyDown.getPopupTextColor(), keyWidth, keyHeight);
            }
            // Center the popup horizontally over the key
            mTempPosition[0] = mPaddingLeft
                    + mSoftKeyDown.left
                    + (mSoftKeyDown.getWidth() - mPopup.getWidth()) / 2 ;
            // Example: padding 20, key left 100, key width 80 and popup width 120 give 20 + 100 +
            // (80 - 120)/2 = 100 before the container offset.
            mTempPosition[0] += mOffsetToSkbContainer[0];
            // Places the popup's bottom edge at the key bottom less the row gap; paddingTop 15,
            // bottom 200, gap 10 and popup height 150 give 15 + 190 - 150 = 55.
            mTempPosition[1] = mPaddingTop
                    + (mSoftKeyDown.bottom - skbContainerHeight)
                    - (mPopup.getHeight());
            mTempPosition[1] += mOffsetToSkbContainer[1];
            showPopup(mPopup, mTempPosition, fromMove);
        } else {
            mInvalidateRect.union(mSoftKeyDown.left, mSoftKeyDown.top, mSoftKeyDown.right, mSoftKeyDown.bottom);
            this.invalidate(mInvalidateRect);
        }

        // Keys without a sub popup get it dismissed immediately, so a sub popup from an earlier
        // key does not linger.
        if (mSoftKeyDown.hasSubPopup()) {
            Drawable pressBg = softKeyboard.getSubPopupBackground();
            mSubPopup.setBackground(pressBg);
            // The sub popup is larger than the key by the environment's space height in width and
            // its row height in height.
            int subKeyWidth = mSoftKeyDown.getWidth() + environment.getSpaceHeight();
            int subKeyHeight = mSoftKeyDown.getHeight() + environment.getRowHeight();

            // Label size for the sub popup is three quarters of the key height for this key type.
            float keyHeightScale = environment.getKeyHeight(mSoftKeyDown.attrs.type != 0) * 3 / 4;
            Drawable img = mSoftKeyDown.getSubPopupIcon();
            if (img != null) {
                mSubPopup.setDrawable(img, subKeyWidth, subKeyHeight);
            } else {
                mSubPopup.setText(mSoftKeyDown.getKeyLabel(), keyHeightScale, mSoftKeyDown.hasSubPopup(), mSoftKeyDown.getSubPopupTextColor(), subKeyWidth, subKeyHeight);
            }
            // Centres the sub popup over the key: a 140-wide sub popup over an 80-wide key at left
            // 100 with padding 20 starts at 20 + 100 - 30 = 90.
            mTempPosition[0] = mPaddingLeft + mSoftKeyDown.left + -(mSubPopup.getWidth() - mSoftKeyDown.getWidth()) / 2;
            mTempPosition[0] += mOffsetToSkbContainer[0];
            // The sub popup's bottom edge sits at the key's top, so it appears above the key.
            mTempPosition[1] = mPaddingTop + mSoftKeyDown.top
                    - (mSubPopup.getHeight());
            mTempPosition[1] += mOffsetToSkbContainer[1];
            // Key code -7 gets its sub popup configured but not shown.
            if(mSoftKeyDown.getKeyCode() != -7) {
                showPopup(mSubPopup, mTempPosition, fromMove);
            }
        } else {
            mSubPopup.dismissDelayed(0);
        }

        return mSoftKeyDown;
    }

    public String getRowDescription(int r) {
        return softKeyboard.getRowDescription(r);
    }

    /**
     * Null keys are ignored; any other key goes to the input service's handleVirtualKey.
     */
    private void sendKey(SoftKey softKeyDown) {
        if (softKeyDown == null) {
            return;
        }
        ((T_IME) mInputMethodService).handleVirtualKey(softKeyDown);
    }

    /**
     * moving over buttons, we need to update ui accordingly
     */
    public SoftKey handleTouchMove(int x, int y) {
        // Without a key from the last press there is nothing to track, and the move is ignored.
        if (mSoftKeyDown == null) {
            return null;
        }
        int px = mPaddingLeft;
        int py = mPaddingTop;
        // Staying inside the current key changes nothing and avoids repainting on every move.
        if (mSoftKeyDown.contains(x - px, y - py)) {
            return mSoftKeyDown;
        }
        // move away from the button
        mInvalidateRect.union(mSoftKeyDown.left, mSoftKeyDown.top, mSoftKeyDown.right, mSoftKeyDown.bottom);
        // Every path ends in pressKeyAt as a move; without move mode, the popups are dismissed at
        // once and the repeat stops before the new key is pressed.
        if (mPendingPopupDismiss) {
            if (mPopupMoveMode) {
                return pressKeyAt(x, y, true);
            } else {
                if (mPopup != null) {
                    mPopup.dismissDelayed(0);
                } else {
                    this.invalidate(mInvalidateRect);
                }

                if (mSoftKeyDown.hasSubPopup()) {
                    mSubPopup.dismissDelayed(0);
                }
                if (mRepeatHandler != null) {
                    mRepeatHandler.stopRepeat();
                }
                return pressKeyAt(x, y, true);
            }
        }
        return pressKeyAt(x, y, true);
    }

    /**
     * Returns the last valid index in the row, for example 9 for ten keys, or -1 with no keyboard,
     * no selected key or a null row.
     */
    public int getLastKeyIndex(int row) {
        if (softKeyboard == null) {
            return -1;
        }

        SoftKey curKey = getCurrentSelectKey();
        if (curKey == null) {
            return -1;
        }

        SoftKeyboard.KeyRow keyRow = softKeyboard.getKeyRow(row);
        if (keyRow == null) {
            Logger.logDebug("SkbLinearLayout", "~~~~~~~~~~keyRow size:" + softKeyboard.getRowCount());
            Logger.logDebug("SkbLinearLayout", "~~~~~~~~~~keyRow is null:" + row);
            return -1;
        }
        List<SoftKey> keyList = keyRow.keys;

        return keyList.size() - 1;
    }

    /**
     * Steps from row over null rows in the given direction; for example, with rows 2 and 3 null,
     * starting forward at 2 returns 4.
     */
    public int findValidRow(int row, boolean isForward) {

        // Rows outside 0..rowCount come back unchanged, so callers may get a negative or too large
        // row.
        if (row < 0 || row > softKeyboard.getRowCount()) {
            return row;
        }

        // Forward stepping stops once the row passes 6 and backward stepping at 0 or below, which
        // bounds the loop even when no non-null row exists.
        while (softKeyboard.getKeyRow(row) == null) {
            if (isForward) {
                row++;
                if (row > 6) {
                    break;
                }
            } else {
                row--;
                if (row <= 0) {
                    break;
                }
            }
        }
        return row;
    }

    /**
     * Creates a row layout and a button for every key of the soft keyboard.
     */
    public void buildKeys() {

        // Without a model there is nothing to build and the existing views are left in place.
        if (softKeyboard == null) {
            return;
        }

        removeAllViews();

        int rowCount = softKeyboard.getRowCount();
        // The array is recreated at the model's row count on every build; previousRow starts far
        // below 0 so no row matches previousRow + 1 until a row is pulled up.
        keyRows = new LinearLayout[rowCount];
        int previousRow = -100;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        InputMethodSubtype cur = LanguageSelectManager.getInstance().getCurrentSubtype();

        for (int row = 0; row < rowCount; row++) {
            SoftKeyboard.KeyRow keyRow = softKeyboard.getKeyRow(row);
            if (keyRow == null) {
                continue;
            }
            List<SoftKey> keyList = keyRow.keys;

            keyRows[row] = new LinearLayout(getContext());

            int sKeyHorizontalGap = softKeyboard.getKeyHorizontalGap();
            int sKeyRowGap = softKeyboard.getKeyRowGap();
            int keyRowsLength;

            LayoutParams linearLayoutParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            keyRows[row].setLayoutParams(linearLayoutParams);

            addView(keyRows[row]);
            // Pull this row up when the previous row's first key is shorter than its last key; no
            // previous row, or one without keys, pulls nothing up.
            SoftKeyboard.KeyRow previousKeyRow = softKeyboard.getKeyRow(row - 1);
            // The row's LayoutParams object is already attached, so changing its topMargin here
            // still takes effect at layout.
            if (previousKeyRow != null) {
                List<SoftKey> previousKeyList = previousKeyRow.keys;
                if (previousKeyList.size() <= 0) {
                    return;
                }
                SoftKey sKeyFirst = previousKeyList.get(0);
                SoftKey sKeyLast = previousKeyList.get(previousKeyList.size() - 1);

                // Example: a previous row whose first key is 60 high and last key 130 high gives
                // differ = -70, moving this row up by 70 pixels and recording the previous row.
                int differ = sKeyFirst.bottom - sKeyFirst.top - (sKeyLast.bottom - sKeyLast.top);
                if (differ < 0) {
                    previousRow = row - 1;
                    linearLayoutParams.topMargin += differ;
                }
            }

            int keyNum = keyList.size();

            for (int i = 0; i < keyNum; i++) {
                SoftKey sKey = keyList.get(i);

                keyRows[row].setOrientation(HORIZONTAL);
                SoftkeyButton softkeyButton = (SoftkeyButton) layoutInflater.inflate(R.layout.softkey_button, null);
                // Each button takes the key's exact width and height from the model rectangle,
                // with the row gap above and below and the horizontal gap on both sides.
                keyRowsLength = sKey.right - sKey.left;
                int height = sKey.bottom - sKey.top;
                LayoutParams softkeyButtonLayoutParams = new LayoutParams(keyRowsLength, height);
                softkeyButtonLayoutParams.setMargins(sKeyHorizontalGap, sKeyRowGap, sKeyHorizontalGap, sKeyRowGap);
                // The first key's left margin also carries the key's own left coordinate, so a row
                // whose first key starts at x = 30 with gap 4 begins 34 pixels in.
                if (i == 0) {
                    softkeyButtonLayoutParams.setMargins(sKey.left + sKeyHorizontalGap, sKeyRowGap, sKeyHorizontalGap, sKeyRowGap);
                }

                softkeyButton.setIndex(i);
                softkeyButton.setRow(row);

                // Key codes -2 and -8 take their labels from the current subtype's extra values
                // under "label" and "clear".
                if (sKey.getKeyCode() == -2 && cur != null) {
                    sKey.setKeyLabel(cur.getExtraValueOf("label"));
                }
                
                if (sKey.getKeyCode() == -8 && cur != null) {
                    sKey.setKeyLabel(cur.getExtraValueOf("clear"));
                }

                // The Enter key's icons follow the editor's action each time the keys are built.
                if (KeyEvent.KEYCODE_ENTER == sKey.getKeyCode()) {
                	updateOptionIcons(sKey);
                }
                softkeyButton.setLayoutParams(softkeyButtonLayoutParams);

                if (sKey.getKeyLabel() != null) {
                    softkeyButton.setLabel(sKey.getKeyLabel());
                    if ("一聲".equals(sKey.getKeyLabel())) {
                        int buttonPaddingBottom = (int) getResources().getDimension(R.dimen.yisheng_padding_bottom);
                        softkeyButton.setPadding(0, 0, 0, buttonPaddingBottom);
                    }

                    if (sKey.getKeyCode() == -2 || sKey.getKeyCode() == -8) {
                        double double_width = keyRowsLength;
                        // Keeps a text area of width / 1.2 centred with marquee scrolling; a
                        // 120-wide key gets (120 - 100)/2 + 0.5, cast to 10 pixels of padding per
                        // side.
                        int padding = (int)((double_width - double_width / 1.2) / 2 + 0.5);
                        softkeyButton.setPadding(padding, 0, padding, 0);
                        softkeyButton.setClipToPadding(false);
                        softkeyButton.setIsNeedMarquee(true);
                    }
                }

                // An icon replaces the label, so a key with both shows only the icon.
                if (sKey.getKeyIcon() != null) {
                    softkeyButton.setLabel("");
                    softkeyButton.setDrawables(sKey.getKeyIcon(), sKey.getKeyIconFocused(), keyRowsLength, height);
                }
                boolean needShrinkKeyText = false;

                // Key code 48 is excluded; otherwise every key in the last row, codes -1 and -6,
                // and the last key of any row except one just pulled up get the special background
                // and smaller text.
                if (sKey.getKeyCode() == 48) {
                } else if (row == rowCount - 1 
                        || ((i == keyNum - 1 ) && (row != previousRow + 1)) 
                        || (sKey.getKeyCode() == -1) 
                        || (sKey.getKeyCode() == -6)) {
                    softkeyButton.setUnfocusBg(R.drawable.special_key_normal_bg);
                    needShrinkKeyText = true;

                }

                if (needShrinkKeyText && sKey.getKeyLabel() != null) {
                    softkeyButton.shrinkText();
                }

                if (sKey.getKeyCode() == -7) {
                    softkeyButton.setShowPressingAnimation(false);
                }

                // Per-key background resources set on the model win over the backgrounds chosen
                // above.
                if (sKey.unfocusBgRes != 0) {
                    softkeyButton.setUnfocusBg(sKey.unfocusBgRes);
                }

                if (sKey.focusBgRes != 0) {
                    softkeyButton.setFocusBg(sKey.focusBgRes);
                }

                // The shift key's circle colour is fixed at build time from the keyboard's shifted
                // state, so a rebuild is needed to refresh it.
                if (sKey.getKeyCode() == -1) {
                    softkeyButton.setShiftCircleColor(softKeyboard.isShifted() ? R.color.shift_circle_on : R.color.shift_circle_off);
                }

                // Links the model key to its button; pressKeyAt, handleTouchUp and the repeater
                // reach the view only through this link.
                sKey.setButton(softkeyButton);
                keyRows[row].addView(softkeyButton);
            }
        }
    }
    
    /**
     * Loads Enter icons only when the masked action differs from the last one handled, so the key
     * keeps its existing icons when the value matches, including 0 on first use.
     */
    private void updateOptionIcons(SoftKey key) {
        int options = mInputMethodService.getCurrentInputEditorInfo().imeOptions;
        // Keeping IME_FLAG_NO_ENTER_ACTION in the mask means imeOptions of IME_ACTION_DONE with
        // that flag no longer equals IME_ACTION_DONE and gets the plain Enter icons.
        int idx = options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        Logger.logDebug("SkbLinearLayout", "updateSkbLayout mLastOptionAction: " + mLastOptionAction + " ,curOptionAction:" + idx);
        
        if (mLastOptionAction != idx) {
            Drawable iconPressed, iconRepeat, iconUnfocused;
            // The pressed and repeat icons use the same focused drawable in both branches.
            if (idx == EditorInfo.IME_ACTION_DONE) {
                iconUnfocused = ResourcesCompat.getDrawable(RootApp.getInstance().getResources(), R.drawable.enter_done, null);
                iconPressed = ResourcesCompat.getDrawable(RootApp.getInstance().getResources(), R.drawable.enter_done_focus, null);
                iconRepeat = ResourcesCompat.getDrawable(RootApp.getInstance().getResources(), R.drawable.enter_done_focus, null);
            } else {
                iconUnfocused = ResourcesCompat.getDrawable(RootApp.getInstance().getResources(), R.drawable.enter, null);
                iconPressed = ResourcesCompat.getDrawable(RootApp.getInstance().getResources(), R.drawable.enter_focus, null);
                iconRepeat = ResourcesCompat.getDrawable(RootApp.getInstance().getResources(), R.drawable.enter_focus, null);
            }
            key.unfocusedIcon = iconUnfocused;
            key.pressedIcon = iconPressed;
            key.repeatIcon = iconRepeat;
            mLastOptionAction = idx;
        }
    }

    /**
     * Reference point for the jitter filter in onTouchEvent; starts at (0, 0).
     */
    private int mLastTouchX, mLastTouchY;

    /**
     * Returning true routes every touch to this layout's onTouchEvent instead of the child
     * buttons.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Handler bound to the looper of the thread that built this layout; it posts itself to resend
     * the held key.
     */
    class KeyRepeater extends Handler implements Runnable {

        private int mRepeatCount = 0;
        public boolean mRepeating;

        public KeyRepeater() {}

        public boolean isRepeating() {
            return mRepeating;
        }

        public boolean stopRepeat() {
            removeCallbacks(this);
            mRepeating = false;
            return true;
        }

        /**
         * The first repeat fires 450 ms after the press, which has already sent the key once.
         */
        public void startRepeat() {
            long eventtime = SystemClock.uptimeMillis();
            postAtTime(this, eventtime + 450L);
            mRepeatCount = 0;
            mRepeating = true;
        }

        @Override
        public void run() {
            // A cleared mPressing ends the chain, since no further post is made.
            if (!mPressing) {
                return;
            }
            mRepeatCount++;
            // Only repeatable keys that are not long-press keys are resent and rescheduled; any
            // other key ends the chain here, including keys that started it only by a repeat
            // interval.
            if (mSoftKeyDown.isRepeatable()) {
                if (mSoftKeyDown.isLongPressKey()) {

                } else {
                    sendKey(mSoftKeyDown);
                    // mRepeatCount is at least 1 after the increment, so every later repeat is
                    // posted 120 ms after this one.
                    long nextStep = mRepeatCount < 1 ? 450L : 120L;
                    long eventtime = SystemClock.uptimeMillis();
                    postAtTime(this, eventtime + nextStep);
                }
            }
        }
    }
}
