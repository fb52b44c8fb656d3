/*
 * Carries one message string, set once at construction and never changed.
 */
package com.raldefen.bean;

public class PrepaymentEvent {
    private String mMsg;

    public PrepaymentEvent(String msg){
        mMsg = msg;
    }

    public String getMsg(){
        return mMsg;
    }
}
