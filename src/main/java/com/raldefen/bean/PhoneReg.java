/*
 * Holds one boolean flag for JSON binding.
 */
package com.raldefen.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PhoneReg implements Serializable {

    /**
     * fastjson maps this field to the JSON key IsReg; if the key is absent, the flag stays false.
     */
    @JSONField (name = "IsReg")
    private boolean isReg;

    public boolean isReg() {
        return isReg;
    }

    public void setReg(boolean isReg) {
        this.isReg = isReg;
    }
}
