/*
 * Holds one progress entry: a description, a date string and a list of Picture objects.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

public class Progress implements Serializable {

    private String Desc;
    /**
     * The setter keeps the caller's list object and the getter returns that same object, so edits
     * through either reference are shared; the field is null until set.
     */
    private List<Picture> ListProgressImg;
    private String ProgressDate;

    public String getDesc() {
        return Desc;
    }

    public List<Picture> getListProgressImg() {
        return ListProgressImg;
    }

    public String getProgressDate() {
        return ProgressDate;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public void setListProgressImg(List<Picture> ListProgressImg) {
        this.ListProgressImg = ListProgressImg;
    }

    public void setProgressDate(String ProgressDate) {
        this.ProgressDate = ProgressDate;
    }

}
