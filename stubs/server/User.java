/*
 * Part of the backend stand-in (see Server): one user's record, kept in memory.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.*;

final class User {
    String id, tel, name, pwd, payPwd = "", realName = "", idCard = "", nick = "", head = "", email = "", lastCode;
    int failed, payFailed, prizeCount = 3;
    boolean payPwdOn = true, newBidPush = true, personalPush = true;
    /** The student-status (学信网) account the user verified ("" = none). */
    String school = "";
    /** The last day of the VIP membership bought ("yyyy-MM-dd"; "" = never a member). */
    String vipUntil = "";
    /** The mobile number of the user who invited this one, as given at sign-up ("" = none). */
    String referrer = "";
    String bankNo = "", bankName = "", bankType = "", bankProv = "", bankCity = "", openBank = "", bankMobile = "";
    int bankStatus;
    double money, frozen, totalInvest, recharge;
    final JSONObject detail = new JSONObject(true), push = new JSONObject(true), address = new JSONObject(true);
    /** What the installment applicant saved on the personal-information screen (address, education, credit). */
    final JSONObject fqbPersonal = new JSONObject(true);
    final List<JSONObject> bills = new ArrayList<>(), invests = new ArrayList<>(), topups = new ArrayList<>(),
            withdraws = new ArrayList<>(), signs = new ArrayList<>(), autobids = new ArrayList<>(), hqbRecs = new ArrayList<>(),
            apps = new ArrayList<>(), loans = new ArrayList<>(), prizes = new ArrayList<>(), logins = new ArrayList<>();
    final Set<String> read = new HashSet<>();

    boolean vip() {
        return !vipUntil.isEmpty() && vipUntil.compareTo(Server.date(0)) >= 0;
    }

    /** Whether a check-in is recorded for the day ("yyyy-MM-dd"). */
    boolean signedOn(String day) {
        for (JSONObject x : signs) {
            if (day.equals(x.getString("SignDate"))) {
                return true;
            }
        }
        return false;
    }

    boolean signedToday() {
        return signedOn(Server.date(0));
    }

    /**
     * Adds a fund-flow record (group 1 invest, 2 top-up, 3 withdraw, 4 other) in the given state
     * (top-up: 2 done; withdrawal: 0 in progress, 2 done) and returns it.
     */
    JSONObject bill(Server s, int group, String title, double amount, int status) {
        String id = s.id();
        String[] names = {"", "投资", "充值", "提现", "其他"};
        JSONObject b = Server.obj("FundDetailId", id, "Title", title, "Description", title, "Content", title,
                "Amount", Server.r2(amount), "AviMoney", Server.r2(money), "AddTime", Server.now(), "AddDate", Server.now(),
                "Time", Server.now(), "DetailGroup", group, "FunTypeGroup", group, "FunTypeGroupName", names[group],
                "Status", String.valueOf(status), "BillType", billType(group, title, amount));
        bills.add(0, b);
        return b;
    }

    /** A fund-flow record of a movement that is done. */
    JSONObject bill(Server s, int group, String title, double amount) {
        return bill(s, group, title, amount, 2);
    }

    /** The bill list's filter code (MyBillListActivity): 1 member, 2 top-up, 3 withdraw, 4 invest out, 5 invest back, 8 loan repaid. */
    private static int billType(int group, String title, double amount) {
        if (group != 4) {
            return group == 1 ? 4 : group;
        }
        return title.contains("VIP") ? 1 : title.contains("还款") ? 8 : amount > 0 && title.startsWith("退出") ? 5 : 0;
    }
}
