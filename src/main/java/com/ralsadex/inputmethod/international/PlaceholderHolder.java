/*
 * Empty class with no fields or methods; ImeEngine keeps one instance in a field.
 */
package com.ralsadex.inputmethod.international;

public class PlaceholderHolder {
}
