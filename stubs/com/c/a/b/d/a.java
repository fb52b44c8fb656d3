// Stand-in for the WeChat open SDK's request base type (obfuscated name as the code names it).
package com.c.a.b.d;

public class a {
}
