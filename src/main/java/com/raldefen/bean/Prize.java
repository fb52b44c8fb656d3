/*
 * Holds one prize record that is filled through setters and read through getters, and orders
 * prizes ascending by TypeId so a list of them can be sorted by type. The IsReceive and IsUsed
 * flags are stored as ints, not booleans, and no code here limits them to particular values. The
 * remaining values, including PrizeValue, are plain strings copied in and out unchanged.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class Prize implements Serializable,Comparable<Prize> {

    private String Description;
    private int IsReceive;
    private int IsUsed;
    /**
     * This field shares the class's name; Java allows this because fields and types live in
     * separate namespaces.
     */
    private String Prize;
    private String PrizeId;
    private String PrizeName;
    private String PrizeValue;
    private String Remark;
    private String Source;
    private int TypeId;
    private String TypeName;

    /**
     * Compares with < and == rather than subtraction, so extreme TypeIds cannot overflow; TypeId 2
     * against 7 gives -1, and 7 against 2 gives 1. Equal TypeIds give 0, and because
     * Collections.sort is stable, such prizes keep their input order.
     */
    @Override
    public int compareTo(Prize prize) {
        return getTypeId()<prize.getTypeId()?-1:(getTypeId()==prize.getTypeId()?0:1);
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setIsReceive(int IsReceive) {
        this.IsReceive = IsReceive;
    }

    public void setIsUsed(int IsUsed) {
        this.IsUsed = IsUsed;
    }

    public void setPrize(String Prize) {
        this.Prize = Prize;
    }

    public void setPrizeId(String PrizeId) {
        this.PrizeId = PrizeId;
    }

    public void setPrizeName(String PrizeName) {
        this.PrizeName = PrizeName;
    }

    public void setPrizeValue(String PrizeValue) {
        this.PrizeValue = PrizeValue;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getDescription() {
        return Description;
    }

    public int getIsReceive() {
        return IsReceive;
    }

    public int getIsUsed() {
        return IsUsed;
    }

    public String getPrize() {
        return Prize;
    }

    public String getPrizeId() {
        return PrizeId;
    }

    public String getPrizeName() {
        return PrizeName;
    }

    public String getPrizeValue() {
        return PrizeValue;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSource() {
        return Source;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getTypeName() {
        return TypeName;
    }
}
