/*
 * Carries one boot image entry as five fields with accessors, plus a toString that prints every
 * field. It is Serializable without a declared serialVersionUID, so Java computes one from the
 * class shape and any field change alters it.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class BootImage implements Serializable {

    private String ImageUrl;
    private String ImgType;
    private String Link;
    private String Title;
    /**
     * A boxed Boolean, so it is null until set, and unboxing getIsEnable() into a boolean in that
     * state throws NullPointerException.
     */
    private Boolean IsEnable;

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getImgType() {
        return ImgType;
    }

    public Boolean getIsEnable() {
        return IsEnable;
    }

    public String getLink() {
        return Link;
    }

    public String getTitle() {
        return Title;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setImgType(String imgType) {
        ImgType = imgType;
    }

    public void setIsEnable(Boolean isEnable) {
        IsEnable = isEnable;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public String toString() {
        return "BootImage{" +
                "ImageUrl='" + ImageUrl + '\'' +
                ", ImgType='" + ImgType + '\'' +
                ", Link='" + Link + '\'' +
                ", Title='" + Title + '\'' +
                ", IsEnable=" + IsEnable +
                '}';
    }
}
