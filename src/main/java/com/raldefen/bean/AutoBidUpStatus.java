/*
 * Carries two ints, an auto count and a rank id, the same pair that AutoBidData holds alongside
 * its rule list.
 */
package com.raldefen.bean;

/**
 * 自动投标 更新总条数和序号
 */
public class AutoBidUpStatus {

    private int AutoCount;
    private int RankId;

    public int getAutoCount() {
        return AutoCount;
    }

    public int getRankId() {
        return RankId;
    }

    public void setAutoCount(int autoCount) {
        AutoCount = autoCount;
    }

    public void setRankId(int rankId) {
        RankId = rankId;
    }

}
