/*
 * Holds a statistics snapshot: lending totals, today's figures, user and project counts, an unread
 * news count, a date, a countdown value, and a list of per-day TodayReturn entries with a total.
 * Money and count figures are kept as text, NewsCount and Total as int, and DealDayStamp as long.
 * The accessors only store and return these values.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StatisticsData implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String Amount; // 出借总额
    private String TodayAmount; // 今日出借总额
    private String UserInterestAmount; // 用户赚取总额
    private String TodayReturnAmount; // 今日用户赚取总额
    /**
     * Kept as text like the amounts, and nothing here parses it, so a caller doing arithmetic has
     * to convert it first.
     */
    private String UserCount;
    private String TodayProjectCount;
    private int NewsCount;// 未读热点新闻
    private String Date;
    private long DealDayStamp;// 距离新手课程到期时间
    /**
     * The list is stored and handed out by reference, so changes a caller makes to the returned
     * list are seen by this object.
     */
    private ArrayList<TodayReturn> List;
    /**
     * Set separately from List; nothing here ties Total to the list's size.
     */
    private int Total;

    public String getAmount()
    {
        return Amount;
    }

    public String getDate()
    {
        return Date;
    }

    public long getDealDayStamp()
    {
        return DealDayStamp;
    }

    public ArrayList<TodayReturn> getList()
    {
        return List;
    }

    public int getNewsCount()
    {
        return NewsCount;
    }

    public String getTodayAmount()
    {
        return TodayAmount;
    }

    public String getTodayProjectCount()
    {
        return TodayProjectCount;
    }

    public String getTodayReturnAmount()
    {
        return TodayReturnAmount;
    }

    public int getTotal()
    {
        return Total;
    }

    public String getUserCount()
    {
        return UserCount;
    }

    public String getUserInterestAmount()
    {
        return UserInterestAmount;
    }

    public void setAmount(String amount)
    {
        Amount = amount;
    }

    public void setDate(String date)
    {
        Date = date;
    }

    public void setDealDayStamp(long dealDayStamp)
    {
        DealDayStamp = dealDayStamp;
    }

    public void setList(ArrayList<TodayReturn> list)
    {
        List = list;
    }

    public void setNewsCount(int newsCount)
    {
        NewsCount = newsCount;
    }

    public void setTodayAmount(String todayAmount)
    {
        TodayAmount = todayAmount;
    }

    public void setTodayProjectCount(String todayProjectCount)
    {
        TodayProjectCount = todayProjectCount;
    }

    public void setTodayReturnAmount(String todayReturnAmount)
    {
        TodayReturnAmount = todayReturnAmount;
    }

    public void setTotal(int total)
    {
        Total = total;
    }

    public void setUserCount(String userCount)
    {
        UserCount = userCount;
    }

    public void setUserInterestAmount(String userInterestAmount)
    {
        UserInterestAmount = userInterestAmount;
    }

}
