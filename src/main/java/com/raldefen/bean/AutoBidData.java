/*
 * Wraps a list of AutoBid rules together with three ints: a total, an auto count and a rank id.
 */
package com.raldefen.bean;

import java.util.List;

/**
 * 自动投标设置列表
 */
public class AutoBidData {

    private int AutoCount;
    /**
     * This field is named List, like the java.util.List type. getList hands back this reference
     * directly, not a copy.
     */
    private List<AutoBid> List;// 自动投标实体集合
    private int RankId;
    private int Total;

    public int getAutoCount() {
        return AutoCount;
    }

    public List<AutoBid> getList() {
        return List;
    }

    public int getRankId() {
        return RankId;
    }

    public int getTotal() {
        return Total;
    }

    public void setAutoCount(int autoCount) {
        AutoCount = autoCount;
    }

    public void setList(List<AutoBid> list) {
        this.List = list;
    }

    public void setRankId(int rankId) {
        RankId = rankId;
    }

    public void setTotal(int total) {
        Total = total;
    }

}
