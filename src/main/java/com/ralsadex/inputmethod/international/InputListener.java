/*
 * Callback contract for key codes, repeat events and close requests.
 */
package com.ralsadex.inputmethod.international;

public interface InputListener {
    void onKey(int keyCode);
    void onRepeat();
    void onClose();
}
