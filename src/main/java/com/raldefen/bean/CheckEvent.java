/*
 * Carries one message, set only in the constructor and read through getMsg.
 */
package com.raldefen.bean;

public class CheckEvent {

    private String mMsg;

    public CheckEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }

}
