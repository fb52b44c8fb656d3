/*
 * Holds an image URL and a name as two mutable strings, with no checks on either.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class Picture implements Serializable {

    private String ImageUrl;
    private String Name;

    public Picture() {
    }

    /**
     * Leaves Name null until setName is called.
     */
    public Picture(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getName() {
        return Name;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

}
