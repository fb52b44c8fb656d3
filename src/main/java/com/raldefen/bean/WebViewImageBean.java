/*
 * Describes one photo attachment: identifiers, name, content text, display order, remote URL, a
 * local path and an upload flag, each in a plain field with an unchecked getter and setter.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class WebViewImageBean implements Serializable {

    private String AttachID;
    /**
     * Unlike its neighbours this field starts lower-case, which is why setPath needs this. to
     * reach it past the parameter.
     */
    private String path;
    private String PhotoContent;
    private String PhotoID;
    private String PhotoName;
    /**
     * Defaults to 0 until set; sorting photos by it is left to callers.
     */
    private int PhotoOrder;
    private String PhotoUrl;
    /**
     * Reads false until setUpload is called.
     */
    private boolean Upload;


    public String getAttachID() {
        return AttachID;
    }

    public String getPath() {
        return path;
    }

    public String getPhotoContent() {
        return PhotoContent;
    }

    public String getPhotoID() {
        return PhotoID;
    }

    public String getPhotoName() {
        return PhotoName;
    }

    public int getPhotoOrder() {
        return PhotoOrder;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public boolean isUpload() {
        return Upload;
    }

    public void setAttachID(String attachID) {
        AttachID = attachID;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPhotoContent(String photoContent) {
        PhotoContent = photoContent;
    }

    public void setPhotoID(String photoID) {
        PhotoID = photoID;
    }

    public void setPhotoName(String photoName) {
        PhotoName = photoName;
    }

    public void setPhotoOrder(int photoOrder) {
        PhotoOrder = photoOrder;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public void setUpload(boolean upload) {
        Upload = upload;
    }
}
