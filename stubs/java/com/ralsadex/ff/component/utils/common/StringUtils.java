/*
 * Stand-in for the outside utility library's StringUtils, which no registry serves.
 */
package com.ralsadex.ff.component.utils.common;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
