package com.raldefen.ui2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raldefen.AppRunner;
import com.raldefen.base.MyApplication;
import com.raldefen.ui.account.UserSession;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Support for the borrowing and auto-bid job tests: a user set up as the safe-centre jobs would
 * leave them (real name, trade password), and plain calls to the stand-in.
 */
final class Borrower {
    static final String PAY_PWD = "pay12345";

    private Borrower() {
    }

    /**
     * A plain (unencrypted) call to the stand-in as the logged-in user, for the steps other jobs'
     * screens do (verify identity, set the trade password, bind a card, top up) and for reading state.
     */
    static JSONObject call(String method, Object... kv) throws Exception {
        JSONObject data = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            data.put((String) kv[i], String.valueOf(kv[i + 1]));
        }
        JSONObject in = new JSONObject(true);
        in.put("MethodName", method);
        in.put("UserId", MyApplication.getCurrentUserId());
        in.put("Data", data);
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server().url()).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        try (OutputStream out = c.getOutputStream()) {
            out.write(in.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject reply = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        if (reply.getIntValue("ReturnCode") != 1) {
            throw new AssertionError(method + ": " + reply);
        }
        return reply;
    }

    /** A new user with verified identity, mobile and a trade password: UiUtil.validateUser passes. */
    static String ready() throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        AppRunner.forgetStarted();
        call("User_ValidateRealName", "Realname", "张三", "Idcard", "11010119900101123X");
        call("pwd_updatepaypwdnoneed", "PassWord", PAY_PWD);
        UserSession.getInstance().updateIdentity(1);
        UserSession.getInstance().updateMobileValidated(true);
        UserSession.getInstance().updatePayPwdFlag(true);
        return mobile;
    }
}
