package com.ralsadex.inputmethod.international;

/** 
 * Keyboard slot. Contains an index and a {@link KeyboardLayout}.
 */
class KeyboardSlot {
    /**
     * Plain holder with no constructor. layout starts null and index 0.
     */
    int index;
    KeyboardLayout layout;
}
