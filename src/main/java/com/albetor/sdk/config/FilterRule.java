/*
 * Holds include and exclude string lists plus a match mode, and checks whether together they form
 * a usable filter.
 */
package com.albetor.sdk.config;

import java.util.List;

public final class FilterRule {
    /**
     * 匹配方式
     */
    private static int MATCH_MODE_STRICT = 1;
    private static int DEFAULT_MATCH_MODE;

    public List<String> includeList;
    public List<String> excludeList;
    public int matchMode = 0;// 匹配方式

    /**
     * Passes only with matchMode 0 (DEFAULT_MATCH_MODE is never assigned, so it is 0) or 1, and a
     * non-empty exclude list; the include list may be empty.
     */
    public final boolean isUsable() {
        return includeList != null && excludeList != null && !excludeList.isEmpty()
                && (matchMode == DEFAULT_MATCH_MODE || matchMode == MATCH_MODE_STRICT);
    }
}
