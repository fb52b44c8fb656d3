// Stand-in for the WeChat open SDK's response base type (obfuscated names as the code names
// them): field a is the error code (0 paid), method a() the response type (5 = pay).
package com.c.a.b.d;

public class b {
    public int a;
    private final int type;

    public b(int type, int errCode) {
        this.type = type;
        this.a = errCode;
    }

    public int a() {
        return type;
    }
}
