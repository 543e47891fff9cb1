/*
 * Treats a null list as empty, so callers need no separate null check.
 */
package com.solnevik.imageeditor.core.utils;

import java.util.List;

/**
 * 对list相关处理
 *
 */

public class ListUtil {

    public static boolean isEmpty(List list) {
        if (list == null) {
            return true;
        }
        return list.size() == 0;
    }
}
