// Stand-in for the WeChat open SDK's API factory (obfuscated names as the code names them).
// Billing stand-in: no WeChat client pays. A pay request is answered at once by starting the
// app's wxapi.WXPayEntryActivity with a pay result that is unpaid (error code -1); only a
// test's own server.Server.setPaid(true), the server stand-in's payment switch, makes the answer
// paid (error code 0).
package com.c.a.b.g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class c {
    static final String EXTRA_TYPE = "standin_wx_type";
    static final String EXTRA_CODE = "standin_wx_errcode";

    public static a a(Context context, String appId) {
        return a(context, appId, false);
    }

    public static a a(final Context context, String appId, boolean check) {
        return new a() {
            public boolean a(com.c.a.b.d.a req) {
                if (!(req instanceof com.c.a.b.f.a)) return false;
                Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_TYPE, 5).putExtra(EXTRA_CODE, server.Server.paid() ? 0 : -1);
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            public boolean a() {
                return true;
            }

            public boolean b() {
                return true;
            }

            public boolean a(Intent intent, b handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) return false;
                handler.a(new com.c.a.b.d.b(intent.getIntExtra(EXTRA_TYPE, 0), intent.getIntExtra(EXTRA_CODE, -1)));
                return true;
            }
        };
    }
}
