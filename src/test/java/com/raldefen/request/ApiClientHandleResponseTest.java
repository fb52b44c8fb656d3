/*
 * Drives ApiClient.handleResponse directly with bodies shaped like the server's encrypted replies,
 * and checks which ResultCallback method it picks and what object it hands over. reply builds each
 * body from a random UUId and the key the native library derives from that UUId, encrypts the
 * inner JSON under that key, and gives the same key to handleResponse so it can decrypt. Recorder
 * keeps only the last call, so each reply gets a fresh one; result and error check the call's kind
 * before casting. The tests group the ReturnCode branches into success, maintenance and session,
 * and error cases.
 */
package com.raldefen.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raldefen.bean.PhoneReg;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.JNIUtil;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * ApiClient.handleResponse on each ReturnCode branch, fed an encrypted reply as the server sends
 * it ({"UUId", "A": 3DES(inner)}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientHandleResponseTest {

    /**
     * The bean class handleResponse is asked to parse Data into; where a test passes an empty name
     * instead, no result object is set.
     */
    private static final String PHONE_REG = PhoneReg.class.getName();

    /** What handleResponse handed on: which ResultCallback method, and its object. */
    static class Recorder implements ResultCallback {
        /**
         * Stays null if handleResponse calls no method at all, which errorCodes relies on for
         * ReturnCode 10000.
         */
        String kind;
        Object obj;

        private void on(String kind, Object obj) {
            this.kind = kind;
            this.obj = obj;
        }

        /**
         * Tag and type are dropped: only which method ran and with what object matter to these
         * tests.
         */
        public void sendNoDataResult(int tag) { on("noData", null); }
        public void sendErrorResult(int tag, ResultErrorInfo o) { on("error", o); }
        public void sendSuccessResult(int tag, ResultInfo o) { on("success", o); }
        public void sendResult(int tag, Object o, int type) { on("result", o); }
        public void sendStringResult(int tag, String o) { on("string", o); }
        public void sendTextResult(String o) { on("text", o); }
        public void sendFailureResult(int tag, ResultErrorInfo o) { on("failure", o); }
    }

    /**
     * resultMode, clazz and isList pass straight through; the tag 7 and the "0" argument are the
     * same for every case.
     */
    private static Recorder reply(String inner, int resultMode, String clazz, boolean isList) throws Exception {
        String uuid = UUID.randomUUID().toString();
        // The key must come from the same UUId placed in the body, just as the server's reply
        // pairs them.
        String key = JNIUtil.get3Deskey(null, uuid);
        String body = new JSONObject().put("UUId", uuid).put("A", CryptoUtil.encrypt(inner, key)).toString();
        Recorder r = new Recorder();
        // The Recorder is read as soon as this returns, so the tests rely on the callback running
        // before handleResponse returns.
        ApiClient.getInstance().handleResponse(body, 7, resultMode, r, clazz, "0", key, isList);
        return r;
    }

    private static ResultInfo result(Recorder r) {
        // Checking the kind first makes a wrong branch fail with its name rather than with a
        // ClassCastException.
        assertEquals("result", r.kind);
        return (ResultInfo) r.obj;
    }

    private static ResultErrorInfo error(Recorder r) {
        assertEquals("error", r.kind);
        return (ResultErrorInfo) r.obj;
    }

    @Test
    public void successParsesBeanListOrSummaryKeys() throws Exception {
        ResultInfo bean = result(reply("{\"ReturnCode\":1,\"Data\":{\"IsReg\":true}}", -1, PHONE_REG, false));
        assertEquals(1, bean.getReturnCode());
        assertTrue(((PhoneReg) bean.getResultObj()).isReg());

        // With isList true and Data an object, List becomes the beans and Total the count (5
        // although only 2 items came), and the string "12.5" becomes the double 12.5.
        ResultInfo page = result(reply("{\"ReturnCode\":1,\"Data\":{\"Total\":5,\"List\":[{\"IsReg\":true},{\"IsReg\":false}],"
                + "\"TotalRecharge\":\"12.5\"}}", -1, PHONE_REG, true));
        List<?> list = (List<?>) page.getResultObj();
        assertEquals(5, page.getTotalCount());
        assertEquals(2, list.size());
        assertEquals(false, ((PhoneReg) list.get(1)).isReg());
        assertEquals(12.5, page.getTotalRecharge(), 0);

        // A bare array as Data is also taken as the list; with no Total the count stays 0.
        ResultInfo bare = result(reply("{\"ReturnCode\":1,\"Data\":[{\"IsReg\":true}]}", -1, PHONE_REG, true));
        assertEquals(1, ((List<?>) bare.getResultObj()).size());
        assertEquals(0, bare.getTotalCount());

        // With an empty class name, summary keys in Data fill ResultInfo fields: the string "true"
        // reads as a boolean, and the absent Amount reads back as "0".
        ResultInfo keys = result(reply("{\"ReturnCode\":1,\"ReturnMessage\":\"ok\",\"Data\":{\"TargetUrl\":\"http://pay\","
                + "\"IsSignToDay\":\"true\",\"OnCount\":3}}", -1, "", false));
        assertEquals("http://pay", keys.getTargetUrl());
        assertTrue(keys.getIsSignToDay());
        assertEquals(3, keys.getOnCount());
        assertEquals("0", keys.getAmount());
        assertEquals("ok", keys.getReturnMessage());
        assertNull(keys.getResultObj());

        // Without Data, success still comes through, carrying the message and a null object.
        ResultInfo empty = result(reply("{\"ReturnCode\":1,\"ReturnMessage\":\"done\"}", -1, PHONE_REG, false));
        assertEquals("done", empty.getReturnMessage());
        assertNull(empty.getResultObj());
    }

    @Test
    public void maintenanceAndSessionCodes() throws Exception {
        // ReturnCode -999 goes to sendSuccessResult, not sendResult, carrying the StartTime and
        // EndTime window.
        Recorder down = reply("{\"ReturnCode\":-999,\"Data\":{\"StartTime\":\"22:00\",\"EndTime\":\"23:00\"}}", -1, "", false);
        assertEquals("success", down.kind);
        assertEquals("22:00", ((ResultInfo) down.obj).getStartTime());
        assertEquals("23:00", ((ResultInfo) down.obj).getEndTime());

        Recorder expired = reply("{\"ReturnCode\":4,\"ReturnMessage\":\"请重新登录\"}", -1, "", false);
        assertEquals("string", expired.kind);
        assertEquals("请重新登录", expired.obj);
        // Without a ReturnMessage, code 4 still calls sendStringResult, passing the fixed text
        // "系统错误".
        assertEquals("系统错误", reply("{\"ReturnCode\":4}", -1, "", false).obj);
    }

    @Test
    public void errorCodes() throws Exception {
        // Data's ErrorMsg is empty here, and the error's message comes out equal to ReturnMessage,
        // while Url is taken from Data.
        ResultErrorInfo captcha = error(reply("{\"ReturnCode\":25004,\"ReturnMessage\":\"验证码错误\","
                + "\"Data\":{\"ErrorCode\":25004,\"ErrorMsg\":\"\",\"Url\":\"http://captcha\"}}", 0, "", false));
        assertEquals(25004, captcha.getErrorCode());
        assertEquals("验证码错误", captcha.getErrorMsg());
        assertEquals("http://captcha", captcha.getUrl());
        // The same code with no Data and resultMode -1 still reaches sendErrorResult with the
        // code.
        assertEquals(25004, error(reply("{\"ReturnCode\":25004,\"ReturnMessage\":\"x\"}", -1, "", false)).getErrorCode());

        // ReturnCode 10000 reaches no callback, so kind stays null.
        assertNull(reply("{\"ReturnCode\":10000,\"ReturnMessage\":\"x\"}", -1, "", false).kind);

        // Under resultMode -1 an error's Data is not parsed, even though a class is given.
        ResultErrorInfo plain = error(reply("{\"ReturnCode\":12001,\"ReturnMessage\":\"交易密码错误\",\"Data\":{\"IsReg\":true}}", -1, PHONE_REG, false));
        assertEquals(12001, plain.getErrorCode());
        assertEquals("交易密码错误", plain.getErrorMsg());
        assertNull(plain.getResultObj());

        // Under resultMode -2 the error does carry Data, parsed into the bean.
        ResultErrorInfo withData = error(reply("{\"ReturnCode\":10001,\"ReturnMessage\":\"密码错误\",\"Data\":{\"IsReg\":true}}", -2, PHONE_REG, false));
        assertEquals(10001, withData.getErrorCode());
        assertEquals("密码错误", withData.getErrorMsg());
        assertTrue(((PhoneReg) withData.getResultObj()).isReg());

        // With -2 but no Data, the error is still sent, with a null object.
        ResultErrorInfo noData = error(reply("{\"ReturnCode\":10001}", -2, PHONE_REG, false));
        assertEquals(10001, noData.getErrorCode());
        assertNull(noData.getResultObj());

        // A reply without any ReturnCode is reported as an error with the message "数据异常：508".
        assertEquals("数据异常：508", error(reply("{\"ReturnMessage\":\"x\"}", -1, "", false)).getErrorMsg());
    }
}
