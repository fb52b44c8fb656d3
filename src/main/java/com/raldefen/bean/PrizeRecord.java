/*
 * Holds three strings, PrizeDate, PrizeFrom and PrizeName, which are set and read with no parsing
 * or checks; unset ones read as null.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class PrizeRecord implements Serializable {

    /**
     * PrizeDate stays text, so callers must parse it if they need to sort or compare by date.
     */
    private String PrizeDate;
    private String PrizeFrom;
    private String PrizeName;

    public void setPrizeDate(String PrizeDate) {
        this.PrizeDate = PrizeDate;
    }

    public void setPrizeFrom(String PrizeFrom) {
        this.PrizeFrom = PrizeFrom;
    }

    public void setPrizeName(String PrizeName) {
        this.PrizeName = PrizeName;
    }

    public String getPrizeDate() {
        return PrizeDate;
    }

    public String getPrizeFrom() {
        return PrizeFrom;
    }

    public String getPrizeName() {
        return PrizeName;
    }
}
