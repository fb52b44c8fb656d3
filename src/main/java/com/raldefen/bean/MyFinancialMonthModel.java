/*
 * Pairs a BackTimeStamp text with the list of MyFinancialMonthItemModel day entries; only
 * backTimeStamp names its JSON key explicitly.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 回款日历月份列表
 */
public class MyFinancialMonthModel implements Serializable {

    @JSONField(name = "BackTimeStamp")
    private String backTimeStamp;

    /**
     * With no annotation, this field's JSON key comes from fastjson's default naming of the
     * getList/setList pair.
     */
    private List<MyFinancialMonthItemModel> List;

    public String getBackTimeStamp() {
        return backTimeStamp;
    }

    public List<MyFinancialMonthItemModel> getList() {
        return List;
    }

    public void setBackTimeStamp(String backTimeStamp) {
        this.backTimeStamp = backTimeStamp;
    }

    public void setList(List<MyFinancialMonthItemModel> list) {
        List = list;
    }
}
