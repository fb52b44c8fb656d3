/*
 * Lists the supported banks, each constant pairing a display name, a code string, a numeric id and
 * two drawables, one for the selected state and one for the normal state. The static lookups scan
 * values() in declaration order and return the first match, so ids and names must stay unique for
 * lookups to be predictable.
 */
package com.raldefen.util;

import com.raldefen.R;

/**
 * 银行类型
 */
public enum BankType {

    /**
     * Ids run 1 through 17 in declaration order; lookups match the id field, not the ordinal, so
     * reordering constants does not change what an id resolves to.
     */
    ZHAOSHANG("招商银行", "CMB", 1, R.drawable.bank_01_sel, R.drawable.bank_01),
    CHINA("中国银行", "BOC_D", 2, R.drawable.bank_02_sel, R.drawable.bank_02),
    GONGSHAGN("中国工商银行", "ICBC", 3, R.drawable.bank_03_sel, R.drawable.bank_03),
    JIANSHE("中国建设银行", "CCB", 4, R.drawable.bank_04_sel, R.drawable.bank_04),
    NONGYE("中国农业银行", "ABC", 5, R.drawable.bank_05_sel, R.drawable.bank_05),
    JIAOTONG("交通银行", "COMM", 6, R.drawable.bank_06_sel, R.drawable.bank_06),
    PUFA("浦发银行", "SPDB", 7, R.drawable.bank_07_sel, R.drawable.bank_07),
    MINSHENG("民生银行", "CMBC", 8, R.drawable.bank_08_sel, R.drawable.bank_08),
    XINGYE("兴业银行", "CIB_D", 9, R.drawable.bank_09_sel, R.drawable.bank_09),
    GUANGDA("光大银行", "CEBB2B", 10, R.drawable.bank_10_sel, R.drawable.bank_10),
    SHENFA("深发展银行", "SDB", 11, R.drawable.bank_11_sel, R.drawable.bank_11),
    BEIJING("北京银行", "BOB", 12, R.drawable.bank_12_sel, R.drawable.bank_12),
    ZHONGXIN("中信银行", "CITIC", 13, R.drawable.bank_13_sel, R.drawable.bank_13),
    GUANGFA("广东发展银行", "GDB_C", 14, R.drawable.bank_14_sel, R.drawable.bank_14),
    PINGAN("平安银行", "PAB", 15, R.drawable.bank_15_sel, R.drawable.bank_15),
    YOUZHENG("邮储银行", "POSTGC", 16, R.drawable.bank_16_sel, R.drawable.bank_16),
    DONGYA("东亚银行", "BEA_D", 17, R.drawable.bank_17_sel, R.drawable.bank_17),

    /**
     * Catch-all entry: getIdByName falls back to its id 9999, and it uses the same drawable for
     * both states.
     */
    QITA("其他", "QITA", 9999, R.drawable.icon_bank, R.drawable.icon_bank);

    private String bankName;
    private String bankCode;
    private int id;
    private int selectedIcon;
    private int icon;

    BankType(String bankName, String bankCode, int id, int selectedIcon, int icon) {
        this.bankName = bankName;
        this.bankCode = bankCode;
        this.id = id;
        this.selectedIcon = selectedIcon;
        this.icon = icon;
    }

    public String getBankName() {
        return bankName;
    }

    public int getId() {
        return id;
    }

    /**
     * Exact, case-sensitive match on the display name; a null or unknown name matches nothing and
     * yields 9999, the id of QITA.
     */
    public static int getIdByName(String bankName) {
        for (BankType bankType : BankType.values()) {
            if (bankType.getBankName().equals(bankName)) {
                return bankType.id;
            }
        }
        return 9999;
    }

    /**
     * Returns null when no constant has the id, so callers must check before display.
     */
    public static String getNameById(int id) {
        for (BankType bankType : BankType.values()) {
            if (bankType.getId() == id) {
                return bankType.bankName;
            }
        }
        return null;
    }

    /**
     * An unknown id returns the plain number 9999, not the selected drawable of QITA; getIconById
     * does the same for the normal drawable.
     */
    public static int getSelectedIconById(int id) {
        for (BankType bankType : BankType.values()) {
            if (bankType.getId() == id) {
                return bankType.selectedIcon;
            }
        }
        return 9999;
    }

    public static int getIconById(int id) {
        for (BankType bankType : BankType.values()) {
            if (bankType.getId() == id) {
                return bankType.icon;
            }
        }
        return 9999;
    }
}
