/*
 * Describes one calendar data request: the date, page index, request kind and display flags. The
 * defaults make a fresh object a normal first-page request with loading shown. The three static
 * codes name the request kinds stored in brequestType. The class only holds values and checks none
 * of them.
 */
package com.raldefen.bean;

public class CalendarBRequestVO {
    /**
     * 正常请求
     */
    public static int NORMAL_REQUEST = 0;
    /**
     * 加载更多请求
     */
    public static int PULL_MORE_REQUEST = 1;
    /**
     * tab 切换请求
     */
    public static int TAB_CHANGE_REQUEST = 2;
    /**
     * 默认为当月（0）或者当日（1）的数据
     */
    private int dayType;
    /**
     * 是否是日请求还是月请求
     */
    private int isMonthOrDay;
    private int year;
    private int month;
    private int day;
    /**
     * Pages start at 1, so a fresh request asks for the first page.
     */
    private int pageIdx = 1;
    private String tips = "";
    /**
     * Null until setTimeStamp runs, unlike tips, which starts as an empty string.
     */
    private String timeStamp;//上个请求的时间戳
    /**
     * Defaults to 104 unless setTaskId overrides it.
     */
    private int taskId = 104;
    /**
     * 是否需要loading
     */
    private boolean needLoading = true;
    /**
     * Copies NORMAL_REQUEST (0) when the object is built. Since the static codes are not final, a
     * later change to them does not alter requests already created.
     */
    private int brequestType = CalendarBRequestVO.NORMAL_REQUEST;

    public int getBrequestType() {
        return brequestType;
    }

    public int getDay() {
        return day;
    }

    public int getDayType() {
        return dayType;
    }

    public int getIsMonthOrDay() {
        return isMonthOrDay;
    }

    public int getMonth() {
        return month;
    }

    public int getPageIdx() {
        return pageIdx;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTips() {
        return tips;
    }

    public int getYear() {
        return year;
    }

    public boolean isNeedLoading() {
        return needLoading;
    }

    public void setBrequestType(int brequestType) {
        this.brequestType = brequestType;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public void setIsMonthOrDay(int isMonthOrDay) {
        this.isMonthOrDay = isMonthOrDay;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setNeedLoading(boolean needLoading) {
        this.needLoading = needLoading;
    }

    public void setPageIdx(int pageIdx) {
        this.pageIdx = pageIdx;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
