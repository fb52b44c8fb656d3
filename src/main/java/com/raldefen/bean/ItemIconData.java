/*
 * Holds one icon entry for an investment listing: a cursor image URL, an image URL and an integer
 * sort order.
 */
package com.raldefen.bean;

/**
 * 投资散标对象Icon实体类
 */
public class ItemIconData {


    /**
     * 光标路径
     */
    private String CursorImageUrl;

    /**
     * 图片路径
     */
    private String imageUrl;

    /**
     * 排序
     */
    private int SortOrder;

    public String getCursorImageUrl() {
        return CursorImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * SortOrder defaults to 0, so entries never given an order sort as if they had position 0.
     */
    public int getSortOrder() {
        return SortOrder;
    }

    public void setCursorImageUrl(String CursorImageUrl) {
        this.CursorImageUrl = CursorImageUrl;
    }

    /**
     * The field imageUrl starts lower-case, unlike CursorImageUrl, but both accessors still form
     * properties starting lower-case.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSortOrder(int SortOrder) {
        this.SortOrder = SortOrder;
    }
}
