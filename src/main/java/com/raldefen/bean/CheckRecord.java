/*
 * Holds one check-in record: dates as strings, and a type code and a day count as ints, with
 * accessors and no logic.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class CheckRecord implements Serializable {

    private String AddDate;
    private String Description;
    private String Id;
    private String SignDate;
    /**
     * Today and Yesterday are independent strings; nothing here derives one from the other or from
     * SignDate.
     */
    private String Today;
    /**
     * Type is 0 until setType runs; the class attaches no meaning to its values.
     */
    private int Type;
    private String Yesterday;
    /**
     * Days defaults to 0 and is stored as given, with no link to the date strings.
     */
    private int Days;

    public String getAddDate() {
        return AddDate;
    }

    public int getDays() {
        return Days;
    }

    public String getDescription() {
        return Description;
    }

    public String getId() {
        return Id;
    }

    public String getSignDate() {
        return SignDate;
    }

    public String getToday() {
        return Today;
    }

    public int getType() {
        return Type;
    }

    public String getYesterday() {
        return Yesterday;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public void setDays(int days) {
        Days = days;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setSignDate(String signDate) {
        SignDate = signDate;
    }

    public void setToday(String today) {
        Today = today;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setYesterday(String yesterday) {
        Yesterday = yesterday;
    }
}
