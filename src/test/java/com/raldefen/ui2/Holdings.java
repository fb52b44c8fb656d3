package com.raldefen.ui2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import com.raldefen.AppRunner;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.EBRechargeInfo;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.request.PaymentApi;
import com.raldefen.request.ProjectRequests;
import com.raldefen.request.UserApi;
import com.raldefen.view.MyPullToRefreshListView;


import java.util.HashMap;
import java.util.Map;

import server.Server;

/**
 * Test support for the "my account" jobs: a user who holds money and a W-plan, got the
 * way the app gets them (trade password, bank card, top-up through the SMS channel the stand-in
 * completes, then a W-plan bought through the app's request classes); and reading what the
 * screens show (list rows).
 */
final class Holdings {
    static final String PAY_PWD = "pay6789";

    private Holdings() { }

    /** The replies of requests sent from a test, by request code, caught on the main looper. */
    static final class Replies extends Handler {
        final Map<Integer, Message> got = new HashMap<>();

        Replies() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message m) {
            if (m.what != 102) {
                got.put(m.arg1, Message.obtain(m));
            }
        }

        /** The reply object of request code; fails on an error reply. */
        Object await(int code) {
            if (!AppRunner.idleUntil(() -> got.containsKey(code), 10)) {
                throw new AssertionError("no reply to request " + code);
            }
            Message m = got.get(code);
            if (m.what != code) {
                throw new AssertionError("request " + code + " failed: "
                        + (m.obj instanceof ResultErrorInfo ? ((ResultErrorInfo) m.obj).getErrorMsg() : m.obj));
            }
            return m.obj == null ? null : ((com.raldefen.bean.ResultInfo) m.obj).getResultObj();
        }
    }

    /**
     * A new user (signed up through the register screen) with a trade password, a bank card and
     * the balance topped up by amount through the SMS channel, its payment set paid. Returns the mobile number.
     */
    static String fundedUser(int amount) throws Exception {
        String mobile = AppRunner.signUp("abc12345");
        Replies r = new Replies();
        new UserApi(c -> { }, r).updatePayPwdNoNeed(1, PAY_PWD);
        r.await(1);
        BankCard card = new BankCard();
        card.setBankCardNo("6222020000" + mobile.substring(2));
        card.setIsValidCode(false);
        new PaymentApi(c -> { }, r).addBank(2, "", card);
        r.await(2);
        new PaymentApi(c -> { }, r).ebRecharge(3, "", String.valueOf(amount));
        r.await(3);
        EBRechargeInfo order = (EBRechargeInfo) ((com.raldefen.bean.ResultInfo) r.got.get(3).obj).getResultObj();
        Server.setPaid(true);
        try {
            new PaymentApi(c -> { }, r).confirmEBRecharge(4, -1, "", order.getOrderId(), AppRunner.server().smsCode(mobile));
            r.await(4);
        } finally {
            Server.setPaid(false);
        }
        return mobile;
    }

    /** Buys shares of the W-plan productId through the app's request class. */
    static void buyWePlan(String productId, int shares) {
        Replies r = new Replies();
        new ProjectRequests(c -> { }, r).submitWePlan(5, "", productId, PAY_PWD, shares, 1);
        r.await(5);
    }

    /** Buys shares of the loan project projectId through the app's request class. */
    static void buyProject(String projectId, int shares) {
        Replies r = new Replies();
        new ProjectRequests(c -> { }, r).submitTender(6, "", projectId, PAY_PWD, shares, "");
        r.await(6);
    }

    /** The fragment of type shown in the activity. */
    static <T> T fragment(android.support.v7.app.AppCompatActivity activity, Class<T> type) {
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rows a pull-to-refresh list holds once its first page has come. */
    static <T> boolean rows(MyPullToRefreshListView<T> list) {
        return list.getList() != null && !list.getList().isEmpty();
    }

    /** Clicks the data row index of a pull-to-refresh list (position 0 is the list's own header). */
    static void clickRow(MyPullToRefreshListView<?> list, int index) {
        ListView lv = list.getPullRefreshListView().getRefreshableView();
        list.onItemClick(lv, null, index + 1, 0);
    }
}
