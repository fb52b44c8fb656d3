package com.raldefen.ui2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raldefen.AppRunner;
import com.raldefen.base.MyApplication;
import com.raldefen.ui.account.UserSession;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.JNIUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Support for the borrowing and auto-bid job tests: a user set up as the safe-centre jobs would
 * leave them (real name, trade password), and calls to the stand-in.
 */
final class Borrower {
    static final String PAY_PWD = "pay12345";

    private Borrower() {
    }

    /**
     * A call to the stand-in as the logged-in user, in the app's encrypted envelope, for the steps
     * other jobs' screens do (verify identity, set the trade password, bind a card) and for reading
     * state.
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
        String uuid = UUID.randomUUID().toString();
        String key = JNIUtil.get3Deskey(null, uuid);
        JSONObject envelope = new JSONObject(true);
        envelope.put("Param", CryptoUtil.encrypt(in.toJSONString(), key));
        envelope.put("UUId", uuid);
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server().url()).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        try (OutputStream out = c.getOutputStream()) {
            out.write(envelope.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject outer = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject reply = JSON.parseObject(CryptoUtil.decrypt(key, outer.getString("A")));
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
