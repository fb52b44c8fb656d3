/*
 * Holds an icon image link and an on/off flag.
 */
package com.raldefen.bean;

public class PullFlush {
   private String IconImageUrl;
   private boolean IsOpen;

    public String getIconImageUrl() {
        return IconImageUrl;
    }

    /**
     * Bean introspection reads this getter as the property open, but the setter as isOpen.
     */
    public boolean isOpen() {
        return IsOpen;
    }

    public void setIconImageUrl(String iconImageUrl) {
        IconImageUrl = iconImageUrl;
    }

    public void setIsOpen(boolean isOpen) {
        IsOpen = isOpen;
    }
}
