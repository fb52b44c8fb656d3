// Stand-in for the WeChat open SDK's API interface (obfuscated names as the code names them):
// a(req) sends a request, a() client installed, b() pay supported, a(intent, handler) reads a
// result the client sent back.
package com.c.a.b.g;

import android.content.Intent;

public interface a {
    boolean a(com.c.a.b.d.a req);

    boolean a();

    boolean b();

    boolean a(Intent intent, b handler);
}
