package com.ralsadex.inputmethod.international;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A soft keyboard: rows of SoftKey keys in keyboard pixels, loaded by ResourceManager.
 */
public class SoftKeyboard {

    public static class KeyRow {
        public List<SoftKey> keys = new ArrayList<>();
    }

    private final List<KeyRow> rows = new ArrayList<>();
    private int keyHorizontalGap;
    private int keyRowGap;
    private boolean shifted;
    /**
     * A sticky keyboard stays after a key press; any other returns to the previous mode.
     */
    private boolean sticky = true;
    private Drawable subPopupBackground;
    /**
     * The screen width the keys were sized for.
     */
    int screenWidth;

    SoftKeyboard(int keyHorizontalGap, int keyRowGap, boolean shifted, boolean sticky, Drawable subPopupBackground) {
        this.keyHorizontalGap = keyHorizontalGap;
        this.keyRowGap = keyRowGap;
        this.shifted = shifted;
        this.sticky = sticky;
        this.subPopupBackground = subPopupBackground;
    }

    void addRow(KeyRow row) {
        rows.add(row);
    }

    public int getRowCount() {
        return rows.size();
    }

    /**
     * Null for a row out of range or with no keys.
     */
    public KeyRow getKeyRow(int row) {
        if (row < 0 || row >= rows.size() || rows.get(row).keys.isEmpty()) {
            return null;
        }
        return rows.get(row);
    }

    public SoftKey getKey(int row, int index) {
        KeyRow keyRow = getKeyRow(row);
        if (keyRow == null || index < 0 || index >= keyRow.keys.size()) {
            return null;
        }
        return keyRow.keys.get(index);
    }

    /**
     * The labels of the row's keys, or null for a row with no keys.
     */
    public String getRowDescription(int row) {
        KeyRow keyRow = getKeyRow(row);
        if (keyRow == null) {
            return null;
        }
        StringBuilder description = new StringBuilder();
        for (SoftKey key : keyRow.keys) {
            if (key.getKeyLabel() != null) {
                description.append(key.getKeyLabel()).append(' ');
            }
        }
        return description.toString().trim();
    }

    /**
     * Selects the key and unselects every other; a key out of range leaves the selection as it is.
     */
    public boolean selectKey(int row, int index) {
        SoftKey target = getKey(row, index);
        if (target == null) {
            return false;
        }
        for (KeyRow keyRow : rows) {
            for (SoftKey key : keyRow.keys) {
                key.setKeySelected(key == target);
            }
        }
        return true;
    }

    public SoftKey findKeyAt(int x, int y) {
        for (int row = 0; row < rows.size(); row++) {
            int index = getKeyIndexAt(x, y, row);
            if (index >= 0) {
                return rows.get(row).keys.get(index);
            }
        }
        return null;
    }

    /**
     * The index of the key of that row at the point, -1 when no key is there.
     */
    public int getKeyIndexAt(int x, int y, int row) {
        KeyRow keyRow = getKeyRow(row);
        if (keyRow == null) {
            return -1;
        }
        for (int i = 0; i < keyRow.keys.size(); i++) {
            if (keyRow.keys.get(i).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Whether the key is taller than its row, so that it reaches into the next row.
     */
    public boolean spansRows(int row, int index) {
        SoftKey key = getKey(row, index);
        SoftKey first = getKey(row, 0);
        return key != null && key.bottom > first.bottom;
    }

    public boolean spansNextRow(int row, int index) {
        return spansRows(row, index) && getKeyRow(row + 1) != null;
    }

    public int getKeyHorizontalGap() {
        return keyHorizontalGap;
    }

    public int getKeyRowGap() {
        return keyRowGap;
    }

    public boolean isShifted() {
        return shifted;
    }

    public boolean isSticky() {
        return sticky;
    }

    public Drawable getSubPopupBackground() {
        return subPopupBackground;
    }
}
