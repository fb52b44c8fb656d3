/*
 * One participant entry in a plan's join list: join time, amount, a device source code and a
 * nickname, held in plain fields with unchecked getters and setters.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class WePlanJoinInfo implements Serializable {
    private String AddDate;
    private double Amount;
    /**
     * Kept as a bare int code; no mapping to device names exists here.
     */
    private int DeviceSource;
    private String NikeName;

    public String getAddDate() {
        return AddDate;
    }

    public double getAmount() {
        return Amount;
    }

    public int getDeviceSource() {
        return DeviceSource;
    }

    public String getNikeName() {
        return NikeName;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setDeviceSource(int deviceSource) {
        DeviceSource = deviceSource;
    }

    public void setNikeName(String nikeName) {
        NikeName = nikeName;
    }
}
