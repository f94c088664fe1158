package com.ralsadex.inputmethod.international;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

/**
 * One key of a soft keyboard: its rectangle in keyboard pixels, its code and label, its icons and
 * the SoftkeyButton that shows it.
 * <p>
 * A character key's code is its char, so upper-case 'B' is 66 like Enter and 'C' is 67 like
 * Delete; T_IME tells them apart by the label. 66 Enter, 23 Center and 67 Delete are Android key
 * codes, function keys are negative, and a key with code 0 and a label commits its label.
 */
public class SoftKey {
    /**
     * Key types: a character key, or a function key (Shift, Delete, Enter, ...).
     */
    public static final int TYPE_CHAR = 0;
    public static final int TYPE_FUNCTION = 1;

    public static class KeyAttrs {
        public int type;
    }

    public int left;
    public int top;
    public int right;
    public int bottom;
    public KeyAttrs attrs = new KeyAttrs();
    /**
     * The key's own backgrounds; 0 when it has none.
     */
    public int unfocusBgRes;
    public int focusBgRes;
    /**
     * Set for Enter by SkbLinearLayout.updateOptionIcons; they replace the template's icons on
     * the Enter key of every keyboard, so they are shared by all of them.
     */
    public static Drawable unfocusedIcon;
    public static Drawable pressedIcon;
    public static Drawable repeatIcon;
    public SoftkeyButton button;

    int keyCode;
    int primaryCode;
    int secondaryCode;
    String label;
    Drawable icon;
    Drawable iconFocused;
    boolean repeatable;
    int repeatInterval;
    boolean longPressKey;
    Drawable popupBackground;
    int popupTextColor;
    Drawable subPopupIcon;
    int subPopupTextColor;
    private boolean selected;

    /**
     * A copy of this key with the same code, label, icons and size, unselected and with no
     * button; keyboards copy the template's predefined keys this way.
     */
    SoftKey copy() {
        SoftKey key = new SoftKey();
        key.right = right;
        key.bottom = bottom;
        key.attrs.type = attrs.type;
        key.unfocusBgRes = unfocusBgRes;
        key.focusBgRes = focusBgRes;
        key.keyCode = keyCode;
        key.primaryCode = primaryCode;
        key.secondaryCode = secondaryCode;
        key.label = label;
        key.icon = icon;
        key.iconFocused = iconFocused;
        key.repeatable = repeatable;
        key.repeatInterval = repeatInterval;
        key.longPressKey = longPressKey;
        key.popupBackground = popupBackground;
        key.popupTextColor = popupTextColor;
        key.subPopupIcon = subPopupIcon;
        key.subPopupTextColor = subPopupTextColor;
        return key;
    }

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    public boolean contains(int x, int y) {
        return x >= left && x < right && y >= top && y < bottom;
    }

    public int getKeyCode() {
        return keyCode;
    }

    /**
     * Extra chars the key adds after its code, 0 when none (the Hindi conjunct keys use them).
     */
    public int getPrimaryCode() {
        return primaryCode;
    }

    public int getSecondaryCode() {
        return secondaryCode;
    }

    /**
     * Character keys and the Android key codes (Enter, Center, Delete).
     */
    public boolean isKeyCodeKey() {
        return keyCode > 0;
    }

    public boolean isFunctionKey() {
        return keyCode < 0;
    }

    public boolean isLabelKey() {
        return keyCode == 0 && label != null;
    }

    public String getKeyLabel() {
        return label;
    }

    public void setKeyLabel(String label) {
        this.label = label;
    }

    /**
     * A key with a label shows its label, so it has no icon.
     */
    public Drawable getKeyIcon() {
        if (label != null) {
            return null;
        }
        return keyCode == KeyEvent.KEYCODE_ENTER && unfocusedIcon != null ? unfocusedIcon : icon;
    }

    public Drawable getKeyIconFocused() {
        if (label != null) {
            return null;
        }
        return keyCode == KeyEvent.KEYCODE_ENTER && pressedIcon != null ? pressedIcon : iconFocused;
    }

    public boolean isKeySelected() {
        return selected;
    }

    public void setKeySelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public int getRepeatInterval() {
        return repeatInterval;
    }

    public boolean isLongPressKey() {
        return longPressKey;
    }

    public Drawable getPopupBackground() {
        return popupBackground;
    }

    public int getPopupTextColor() {
        return popupTextColor;
    }

    public boolean hasSubPopup() {
        return subPopupIcon != null;
    }

    public Drawable getSubPopupIcon() {
        return subPopupIcon;
    }

    public int getSubPopupTextColor() {
        return subPopupTextColor;
    }

    public void setButton(SoftkeyButton button) {
        this.button = button;
    }
}
