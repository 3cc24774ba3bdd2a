/*
 * Keeps collection emptiness checks in one place by forwarding to ListUtils, so both classes
 * always give the same answer.
 */
package com.mimedex.hxxt.util;

import java.util.Collection;

/**
 * Collection checks; the behaviour lives in {@link ListUtils}.
 */
public class CollectionUtils {

    public static boolean isNotEmpty(Collection<?> collection) {
        return ListUtils.isNotEmpty(collection);
    }
}
