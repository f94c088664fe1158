package com.ralsadex.inputmethod.international;

import android.graphics.drawable.Drawable;

/**
 * A set of key icons.
 */
class KeyIconSet {
    /**
     * Drawables start null and index starts 0 until they are assigned.
     */
    int index;
    Drawable normalIcon;
    Drawable pressedIcon;
    Drawable disabledIcon;
}
