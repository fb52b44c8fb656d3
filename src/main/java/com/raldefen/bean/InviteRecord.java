/*
 * Summarises a user's invitation history: platform coins earned, users invited, VIP months, a
 * total count and a page of RecordList entries.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

public class InviteRecord implements Serializable {
    /**
     * The fixed ID keeps serialized forms stable across compatible changes.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 获得平台币
     */
    private int CoinCount;

    /**
     * 邀请人数
     */
    private int InvitedUsers;

    /**
     * 记录列表
     */
    private List<RecordList> List;

    /**
     * 总数
     */
    private int Total;

    /**
     * 获得VIP月数
     */
    private int VipMonths;

    public int getCoinCount() {
        return CoinCount;
    }

    public int getInvitedUsers() {
        return InvitedUsers;
    }

    /**
     * The fully qualified java.util.List keeps the type visually distinct from the field also
     * named List. The method returns that field's reference, or null.
     */
    public java.util.List<RecordList> getList() {
        return List;
    }

    /**
     * Total is set on its own and is not computed from the list's size.
     */
    public int getTotal() {
        return Total;
    }

    public int getVipMonths() {
        return VipMonths;
    }

    public void setCoinCount(int CoinCount) {
        this.CoinCount = CoinCount;
    }

    public void setInvitedUsers(int InvitedUsers) {
        this.InvitedUsers = InvitedUsers;
    }

    public void setList(java.util.List<RecordList> List) {
        this.List = List;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public void setVipMonths(int VipMonths) {
        this.VipMonths = VipMonths;
    }
}
