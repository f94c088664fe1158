package com.ralsadex.inputmethod.international;

/** 
 * Keyboard slot. Contains an index and a {@link SoftKey}.
 */
class KeyboardSlot {
    /**
     * Plain holder with no constructor. key starts null and index 0.
     */
    int index;
    SoftKey key;
}
