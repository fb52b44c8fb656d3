package com.raldefen.ui2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldefen.AppRunner;
import com.raldefen.bean.EBRechargeInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.PaymentApi;
import com.raldefen.request.UserApi;
import com.raldefen.util.CryptoUtil;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.function.Predicate;

/** Test support for the home, list, detail and investing jobs. */
final class InvestScreens {
    private InvestScreens() { }

    /**
     * Starts a screen while the stand-in holds its replies back (its request handling takes the
     * server's lock), so the screen is laid out before its first reply comes, as over a real network:
     * an in-process reply can otherwise come between onCreate and the first layout.
     */
    static <T extends Activity> T startBeforeReplies(Class<T> type, android.content.Intent intent) throws Exception {
        synchronized (AppRunner.server()) {
            return AppRunner.start(type, intent);
        }
    }

    /** The plain ListView inside a pull-to-refresh list. */
    static ListView rows(MyPullToRefreshListView<?> list) {
        return list.getPullRefreshListView().getRefreshableView();
    }

    /** Taps the first row whose item matches, as a finger on the list would (header rows count). */
    static void tapRow(ListView lv, Predicate<Object> match) {
        ListAdapter a = lv.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item != null && match.test(item)) {
                lv.performItemClick(a.getView(i, null, lv), i, a.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no such row");
    }

    /** A row of the list, bound, as the adapter draws it. */
    static View rowView(ListView lv, Predicate<Object> match) {
        ListAdapter a = lv.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item != null && match.test(item)) return a.getView(i, null, lv);
        }
        throw new AssertionError("no such row");
    }

    /** All texts under the view, shown or scrolled away, one a line (gone views left out). */
    static String allTexts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() == View.GONE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), sb);
        }
    }

    /**
     * Gives the logged-in user a trade password, a verified ID and money, through the app's own
     * request classes: trade password and ID (Payment_SetUserInfo), a bank card (Payment_AddBank), a
     * top-up on the SMS-confirmed bank channel (Payment_EBRecharge, then Payment_EBRechargeConfirm
     * with the code the stand-in "sent"), then the user info reloaded as the main screen does. The
     * screens of these steps are tested by their own jobs.
     */
    static void fund(String mobile, String tradePassword, String amount) throws Exception {
        Object[] last = new Object[1];
        String[] error = new String[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 7) last[0] = msg.obj == null ? "" : msg.obj;
                if (msg.what == 100) error[0] = ((com.raldefen.bean.ResultErrorInfo) msg.obj).getErrorMsg();
                if (msg.what == 97 || msg.what == 103) error[0] = String.valueOf(msg.obj);
            }
        };
        UserApi user = new UserApi(call -> { }, handler);
        PaymentApi pay = new PaymentApi(call -> { }, handler);
        user.setPaymentInfo(7, 7, "", 1, "", "", CryptoUtil.encrypt(tradePassword), "张三", "11010519491231002X", "");
        await(last, error);
        com.raldefen.bean.BankCard card = new com.raldefen.bean.BankCard();
        card.setBankCardNo("6222020000000000001");
        card.setIsValidCode(false);
        pay.addBank(7, "", card);
        await(last, error);
        pay.ebRecharge(7, "", amount);
        EBRechargeInfo order = (EBRechargeInfo) ((ResultInfo) await(last, error)).getResultObj();
        server.Server.setPaid(true);
        try {
            pay.confirmEBRecharge(7, 7, "", order.getOrderId(), AppRunner.server().smsCode(mobile));
            await(last, error);
        } finally {
            server.Server.setPaid(false);
        }
        user.getUserInfo(7, "");
        com.raldefen.base.MyApplication.setUserInfo((com.raldefen.bean.UserInfo) ((ResultInfo) await(last, error)).getResultObj());
    }

    private static Object await(Object[] last, String[] error) {
        last[0] = null;
        error[0] = null;
        if (!AppRunner.idleUntil(() -> last[0] != null || error[0] != null, 10) || error[0] != null) {
            throw new AssertionError("setup request failed: " + error[0]);
        }
        return last[0];
    }
}
