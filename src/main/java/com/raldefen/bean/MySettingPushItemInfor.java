/*
 * Holds one push-setting row: an int ChkName, a ChkInfo text, and five int slots Chk1 to Chk5,
 * each with its own get/set pair.
 */
package com.raldefen.bean;

import java.io.Serializable;

/**
 * 我的设置信息
 */
public class MySettingPushItemInfor implements Serializable {
    /**
     * ChkName is an int, not a String, so it reads 0 when never set, while ChkInfo holds the text.
     */
    private int ChkName;
    private String ChkInfo;
    /**
     * The five slots start at -1 instead of Java's default 0. A slot whose setter was never called
     * therefore reads -1 and can be told apart from one that was set to 0.
     */
    private int Chk1 =-1;
    private int Chk2 =-1;
    private int Chk3 =-1;
    private int Chk4 =-1;
    private int Chk5 =-1;

    public void MySettingPushItemInfor(int chkName, String chkInfo, int chk1, int chk2, int chk3, int chk4, int chk5) {
        ChkName = chkName;
        ChkInfo = chkInfo;
        Chk1 = chk1;
        Chk2 = chk2;
        Chk3 = chk3;
        Chk4 = chk4;
        Chk5 = chk5;
    }

    public int getChk1() {
        return Chk1;
    }

    public void setChk1(int chk1) {
        Chk1 = chk1;
    }

    public int getChk2() {
        return Chk2;
    }

    public void setChk2(int chk2) {
        Chk2 = chk2;
    }

    public int getChk3() {
        return Chk3;
    }

    public void setChk3(int chk3) {
        Chk3 = chk3;
    }

    public int getChk4() {
        return Chk4;
    }

    public void setChk4(int chk4) {
        Chk4 = chk4;
    }

    public int getChk5() {
        return Chk5;
    }

    public void setChk5(int chk5) {
        Chk5 = chk5;
    }

    public String getChkInfo() {
        return ChkInfo;
    }

    public void setChkInfo(String chkInfo) {
        ChkInfo = chkInfo;
    }

    public int getChkName() {
        return ChkName;
    }

    public void setChkName(int chkName) {
        ChkName = chkName;
    }


}
