package com.raldefen.bean;

/**
 * One row of Projects_GetRateContrastList: a holding interval and its yearly rate.
 */
public class RateContrastList {
    private String Interval;
    private String YearRate;

    public String getInterval() {
        return Interval;
    }

    public void setInterval(String interval) {
        Interval = interval;
    }

    public String getYearRate() {
        return YearRate;
    }

    public void setYearRate(String yearRate) {
        YearRate = yearRate;
    }
}
