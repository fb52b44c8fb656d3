// Stand-in for the WeChat open SDK's event handler interface (obfuscated names as the code
// names them): a(req) for requests, a(resp) for results.
package com.c.a.b.g;

public interface b {
    void a(com.c.a.b.d.a req);

    void a(com.c.a.b.d.b resp);
}
