package com.ralsadex.inputmethod.international;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.ralsadex.inputmethod.util.Logger;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The soft keyboard view of T_IME: holds the SkbLinearLayout, its key balloon and sub-popup, and
 * the accent window, and joins them to the service.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class SkbContainer extends FrameLayout {
    private static final String TAG = "SkbContainer";
    /**
     * AccentMapper's tables in the order in which the accent window lists their values.
     */
    private static final List<Map<Character, Character>> ACCENT_TABLES = List.of(AccentMapper.umlauts,
            AccentMapper.umlautsWithY, AccentMapper.umlautsPartial, AccentMapper.circumflexes,
            AccentMapper.circumflexesNoU, AccentMapper.circumflexesSubset, AccentMapper.tildes, AccentMapper.graves,
            AccentMapper.acutes, AccentMapper.acutesExtended, AccentMapper.ringsAbove, AccentMapper.ringU,
            AccentMapper.ringsAU, AccentMapper.cedillas, AccentMapper.cedillasExtended, AccentMapper.carons,
            AccentMapper.breves, AccentMapper.brevesA, AccentMapper.ogoneks, AccentMapper.cedillasAll,
            AccentMapper.dotsAbove, AccentMapper.dotsAboveZ, AccentMapper.doubleAcutes, AccentMapper.ogoneksVowels,
            AccentMapper.cyrillicAccents, AccentMapper.greekTonos, AccentMapper.greekDialytikas,
            AccentMapper.greekDialytikaTonos);

    private T_IME service;
    private InputModeSwitcher inputModeSwitcher;
    private SkbLinearLayout skbLayout;
    private KeyBalloon keyPopup;
    private KeyBalloon subPopup;
    private AccentPopup accentPopup;
    /**
     * Set when a held Center opened the accent window: the rest of that press must not pick an
     * accent.
     */
    private boolean accentHoldPending;

    public SkbContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        skbLayout = (SkbLinearLayout) getChildAt(0);
        keyPopup = new KeyBalloon(getContext(), this, MeasureSpec.EXACTLY);
        subPopup = new KeyBalloon(getContext(), this, MeasureSpec.EXACTLY);
    }

    public void setService(T_IME service) {
        this.service = service;
        skbLayout.setService(service);
    }

    public void setInputModeSwitcher(InputModeSwitcher inputModeSwitcher) {
        this.inputModeSwitcher = inputModeSwitcher;
    }

    public void setGestureDetector(GestureDetector detector) {
        skbLayout.setGestureDetector(detector);
    }

    /**
     * Loads the keyboard of the current mode, builds its keys and tells the engine the mode's
     * language code.
     */
    public void updateSkbLayout() {
        SoftKeyboard keyboard = ResourceManager.getInstance().getSoftKeyboard(getContext(),
                inputModeSwitcher.getNameResId());
        skbLayout.setSoftKeyboard(keyboard);
        skbLayout.setPadding(skbLayout.getSkbViewPaddingLeft(), skbLayout.getSkbViewPaddingTop(),
                skbLayout.getSkbViewPaddingLeft(), 0);
        skbLayout.buildKeys();
        skbLayout.setPopups(keyPopup, subPopup, false);
        skbLayout.selectKey(0, 0);
        int modeType = inputModeSwitcher.getModeType();
        service.setImeCode(modeType);
        Logger.logDebug(TAG, "updateSkbLayout mode type " + modeType);
    }

    /**
     * Closes the popups and the accent window and puts the selection back on the first key.
     */
    public void reset() {
        dismissPopups();
        skbLayout.selectKey(0, 0);
    }

    public void release() {
        dismissPopups();
        skbLayout.release();
    }

    private void dismissPopups() {
        keyPopup.dismissDelayed(0);
        subPopup.dismissDelayed(0);
        if (isAccentSelectWindowShown()) {
            accentPopup.dismiss();
        }
    }

    /**
     * 289 to 292 move the selection up, down, left and right.
     */
    public void actionForKeyEvent(int action) {
        skbLayout.moveSelection(action);
    }

    public SoftKey getCurrentSelectedKey() {
        return skbLayout.getCurrentSelectKey();
    }

    public int getIndexCurrentSelectedKey() {
        return skbLayout.getIndexCurrentSelectedKey();
    }

    public int getRowCurrentSelectedKey() {
        return skbLayout.getRowCurrentSelectedKey();
    }

    public int getRowNum() {
        return skbLayout.getRowNum();
    }

    /**
     * The selected key's index when it is in that row, else 0.
     */
    public int getSelectedIndexInRow(int row) {
        return getRowCurrentSelectedKey() == row ? getIndexCurrentSelectedKey() : 0;
    }

    public int getLineOneKeyIndex() {
        return skbLayout.getLineOneKeyIndex();
    }

    public void setSoftKeySelected(int row, int index) {
        skbLayout.selectKey(row, index);
    }

    public void moveFocusTo(int row, int index) {
        skbLayout.selectKey(row, index);
    }

    /**
     * "row|index" of the first key with that code, "" when there is none.
     */
    public String getPosByKeyCode(int keyCode) {
        SoftKeyboard keyboard = skbLayout.getSoftKeyboard();
        for (int row = 0; keyboard != null && row < keyboard.getRowCount(); row++) {
            SoftKeyboard.KeyRow keyRow = keyboard.getKeyRow(row);
            for (int i = 0; keyRow != null && i < keyRow.keys.size(); i++) {
                if (keyRow.keys.get(i).getKeyCode() == keyCode) {
                    return row + "|" + i;
                }
            }
        }
        return "";
    }

    public void setInputViewFocusable(boolean focusable) {
        skbLayout.setSkbViewFocusable(focusable);
    }

    public boolean getInputViewFocusable() {
        return skbLayout.getSkbViewFocusable();
    }

    public void setCandViewOnShow(boolean onShow) {
        skbLayout.setCandViewOnShow(onShow);
    }

    /**
     * While the candidate bar has focus the keyboard shows no focused key.
     */
    public void toggleCandidateMode(boolean candidateMode) {
        SoftKey key = getCurrentSelectedKey();
        if (candidateMode && key != null && key.button != null) {
            key.button.setUnfocused();
        }
    }

    public boolean isKeyboardSticky() {
        SoftKeyboard keyboard = skbLayout.getSoftKeyboard();
        return keyboard == null || keyboard.isSticky();
    }

    /**
     * Center pressed on the remote: the selected key shows pressed. While Center is held, a
     * repeatable key is sent again and a letter with accents opens the accent window.
     */
    public void onEnterKeyDown(boolean repeat) {
        SoftKey key = getCurrentSelectedKey();
        if (key == null) {
            return;
        }
        key.button.startPressAnimation();
        if (!repeat) {
            return;
        }
        if (key.isRepeatable()) {
            service.handleVirtualKey(key);
        } else if (key.attrs.type == SoftKey.TYPE_CHAR && Character.isLetter(key.getKeyCode())) {
            String[] accents = getAccents((char) key.getKeyCode());
            if (accents.length > 0) {
                showAccentWindow(accents);
            }
        }
    }

    /**
     * Center released: the selected key is typed.
     */
    public void onEnterKeyUp() {
        SoftKey key = getCurrentSelectedKey();
        if (key == null) {
            return;
        }
        key.button.startReleaseAnimation();
        service.handleVirtualKey(key);
    }

    /**
     * The letter's accented forms from AccentMapper's tables, in table order, without repeats.
     */
    static String[] getAccents(char letter) {
        Set<String> accents = new LinkedHashSet<>();
        for (Map<Character, Character> table : ACCENT_TABLES) {
            Character accent = table.get(letter);
            if (accent != null && accent != 0) {
                accents.add(String.valueOf(accent));
            }
        }
        return accents.toArray(new String[0]);
    }

    private void showAccentWindow(String[] accents) {
        if (accentPopup == null) {
            accentPopup = new AccentPopup(getContext());
            accentPopup.setOnAccentSelectListener(new AccentPopup.OnAccentSelectListener() {
                @Override
                public void onAccentSelected(String accent, int position) {
                    // Typed as a char that has no key; the window then closes.
                    service.handleHardKeyDown(accent.charAt(0), 0, 0);
                    accentPopup.dismiss();
                }

                @Override
                public void onDismiss() {
                    accentHoldPending = false;
                }
            });
        }
        if (!accentPopup.isShowing()) {
            accentPopup.setAccents(accents);
            accentPopup.show();
            accentHoldPending = true;
        }
    }

    public boolean isAccentSelectWindowShown() {
        return accentPopup != null && accentPopup.isShowing();
    }

    /**
     * Hands a key to the accent window. The Center press that opened the window is used up here,
     * so that its release does not pick an accent.
     */
    public boolean transferKeyForAccentSelectWindow(int keyCode, KeyEvent event) {
        boolean enter = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        if (enter && accentHoldPending) {
            accentHoldPending = event.getAction() != KeyEvent.ACTION_UP;
            return true;
        }
        return accentPopup.dispatchKey(keyCode, event);
    }
}
