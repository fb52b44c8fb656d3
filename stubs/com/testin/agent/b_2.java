// Stand-in for the Testin crash-reporting agent's config and its builder (obfuscated names as
// the code names them): every setting is accepted and nothing is done with it.
package com.testin.agent;

import android.content.Context;

public class b_2 {
    public static class a {
        public a(Context context) {
        }

        public a a(String appKey) { return this; }
        public a b(String channel) { return this; }
        public a c(String userId) { return this; }
        public a a(boolean v) { return this; }
        public a b(boolean v) { return this; }
        public a c(boolean v) { return this; }
        public a d(boolean v) { return this; }
        public a e(boolean v) { return this; }
        public a f(boolean v) { return this; }
        public a g(boolean v) { return this; }
        public a h(boolean v) { return this; }
        public a i(boolean v) { return this; }
        public a j(boolean v) { return this; }

        public b_2 a() {
            return new b_2();
        }
    }
}
