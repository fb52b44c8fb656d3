/*
 * Wraps a list of BootImage entries together with their total count.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class BootImageList implements Serializable {

    /**
     * fastjson reads and writes these two fields under the keys Total and List rather than under
     * their Java names.
     */
    @JSONField(name = "Total")
    private int total;
    @JSONField(name = "List")
    private List<BootImage> list;

    public List<BootImage> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<BootImage> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
