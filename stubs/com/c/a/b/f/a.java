// Stand-in for the WeChat open SDK's pay request (obfuscated names as the code names them):
// c appId, d partnerId, e prepayId, f nonceStr, g timeStamp, h package, i sign, j extData.
package com.c.a.b.f;

public class a extends com.c.a.b.d.a {
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
}
