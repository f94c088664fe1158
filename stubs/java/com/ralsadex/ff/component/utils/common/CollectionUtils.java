/*
 * Stand-in for the outside utility library's CollectionUtils, which no registry serves.
 */
package com.ralsadex.ff.component.utils.common;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
