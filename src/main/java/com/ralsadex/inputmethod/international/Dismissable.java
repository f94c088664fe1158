/*
 * Declares a single dismiss operation for package-internal closable components.
 */
package com.ralsadex.inputmethod.international;

interface Dismissable {
    void dismiss();
}
