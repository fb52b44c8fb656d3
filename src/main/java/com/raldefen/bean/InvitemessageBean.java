/*
 * Describes one share target: title, tool type and name, enabled flag, content, icon path and URL,
 * share URL and platform. It is not Serializable, unlike the other beans in this package.
 */
package com.raldefen.bean;

public class InvitemessageBean {

    private String Title;

    private int ShareToolType;

    private boolean IsEnabled;

    private String ShareToolName;

    private String ShareContent;

    private String IconPath;

    private String IconUrl;

    private String ShareUrl;

    public String getIconPath() {
        return IconPath;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * This field is declared between the getters and, unlike the others, starts with a lower-case
     * letter; it is null until setPlatform is called.
     */
    private String platform;

    public String getShareContent() {
        return ShareContent;
    }

    public String getShareToolName() {
        return ShareToolName;
    }

    public int getShareToolType() {
        return ShareToolType;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * Introspection reads this getter as property enabled, while setIsEnabled forms a separate
     * property isEnabled. A bean-based tool therefore sees enabled as read-only and cannot set it
     * through that property.
     */
    public boolean isEnabled() {
        return IsEnabled;
    }

    public void setIconPath(String IconPath) {
        this.IconPath = IconPath;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public void setIsEnabled(boolean IsEnabled) {
        this.IsEnabled = IsEnabled;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareContent(String ShareContent) {
        this.ShareContent = ShareContent;
    }

    public void setShareToolName(String ShareToolName) {
        this.ShareToolName = ShareToolName;
    }

    public void setShareToolType(int ShareToolType) {
        this.ShareToolType = ShareToolType;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
