/*
 * Builds log tags by putting a fixed library prefix before a name.
 */
package com.albetor.sdk.util;

/**
 * 日志标签
 */
public final class TagUtil {

    public static String makeTag(String name) {
        return "Albetor." + name;
    }
}
