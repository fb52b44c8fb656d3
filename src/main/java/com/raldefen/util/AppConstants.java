package com.raldefen.util;

/**
 * Constants shared by screens.
 */
public class AppConstants {

    /** The share type of the find tab's share list. */
    public static final int LIST_DIALOG_TYPE = ShareHelper.SHARE_TYPE_ONE;
}
