/*
 * Bundles an image notice, a page notice, a PullFlush value, an int ShowListType and two
 * TabIconData values named Top and Bottom, each kept and returned as given.
 */
package com.raldefen.bean;

public class OperationData {
    public IndexImageNotice getActivityNotice() {
        return ActivityNotice;
    }

    public void setActivityNotice(IndexImageNotice activityNotice) {
        ActivityNotice = activityNotice;
    }

    public TabIconData getBottom() {
        return Bottom;
    }

    public void setBottom(TabIconData bottom) {
        Bottom = bottom;
    }

    public IndexNotice getAppPageNotice() {
        return AppPageNotice;
    }

    public void setAppPageNotice(IndexNotice appPageNotice) {
        AppPageNotice = appPageNotice;
    }

    private IndexImageNotice ActivityNotice;
    private TabIconData Bottom;
    private IndexNotice AppPageNotice;
    private PullFlush Pull;
    /**
     * Defaults to 0 when never set, so 0 is both the unset value and a possible real choice.
     */
    private int ShowListType;
    public PullFlush getPull() {
        return Pull;
    }

    public void setPull(PullFlush pull) {
        Pull = pull;
    }

    public int getShowListType() {
        return ShowListType;
    }

    public void setShowListType(int showListType) {
        ShowListType = showListType;
    }

    public TabIconData getTop() {
        return Top;
    }

    public void setTop(TabIconData top) {
        Top = top;
    }

    /**
     * Top shares its type with Bottom, but the two are separate references, and either may be null
     * independently.
     */
    private TabIconData Top;




}
