/*
 * Holds one prize entry as a mutable bean of identifiers, descriptive text, date-like strings,
 * counts, codes and a numeric value. Each field is set and read through a same-named setter and
 * getter with no validation, conversion or derived value. Each read therefore returns exactly the
 * last value written, or the default (null, 0 or 0.0) if nothing was written. Nothing here orders
 * or compares entries.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class PrizeList implements Serializable {

    /**
     * This date-like value, like ExpireDate, ReceiveEndDay, RemainingDay and UseDate, stays a
     * string; any parsing or comparison falls to callers.
     */
    private String CreateDate;
    private String Description;
    private String ExpireDate;
    private String Id;
    private String InvestMoneyDescription;
    /**
     * Kept as an int; nothing here keeps it non-negative.
     */
    private int PCount;
    private String PrizeName;
    /**
     * PrizeType, State and TypeId are bare int codes; no values are defined or checked here, and
     * an unset one reads as 0.
     */
    private int PrizeType;
    /**
     * Stored as a double, unlike the String PrizeValue in Prize, so a value from one cannot be
     * copied into the other without conversion.
     */
    private double PrizeValue;
    private String ProductId;
    private String ReceiveEndDay;
    private String RemainingDay;
    private String Source;
    private int State;
    private int TypeId;
    private String UseDate;
    /**
     * The name is kept as spelled, and the getter and setter use the same spelling, so bean
     * property tools see it as usefuInterval.
     */
    private String UsefuInterval;

    public String getCreateDate() {
        return CreateDate;
    }

    public String getDescription() {
        return Description;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public String getId() {
        return Id;
    }

    public String getInvestMoneyDescription() {
        return InvestMoneyDescription;
    }

    public int getPCount() {
        return PCount;
    }

    public String getPrizeName() {
        return PrizeName;
    }

    public int getPrizeType() {
        return PrizeType;
    }

    public double getPrizeValue() {
        return PrizeValue;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getReceiveEndDay() {
        return ReceiveEndDay;
    }

    public String getRemainingDay() {
        return RemainingDay;
    }

    public String getSource() {
        return Source;
    }

    public int getState() {
        return State;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getUseDate() {
        return UseDate;
    }

    public String getUsefuInterval() {
        return UsefuInterval;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setExpireDate(String ExpireDate) {
        this.ExpireDate = ExpireDate;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setInvestMoneyDescription(String InvestMoneyDescription) {
        this.InvestMoneyDescription = InvestMoneyDescription;
    }

    public void setPCount(int PCount) {
        this.PCount = PCount;
    }

    public void setPrizeName(String PrizeName) {
        this.PrizeName = PrizeName;
    }

    public void setPrizeType(int PrizeType) {
        this.PrizeType = PrizeType;
    }

    public void setPrizeValue(double PrizeValue) {
        this.PrizeValue = PrizeValue;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public void setReceiveEndDay(String ReceiveEndDay) {
        this.ReceiveEndDay = ReceiveEndDay;
    }

    public void setRemainingDay(String RemainingDay) {
        this.RemainingDay = RemainingDay;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public void setState(int State) {
        this.State = State;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public void setUseDate(String UseDate) {
        this.UseDate = UseDate;
    }

    public void setUsefuInterval(String UsefuInterval) {
        this.UsefuInterval = UsefuInterval;
    }
}
