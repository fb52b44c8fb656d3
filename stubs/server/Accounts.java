/*
 * Part of the backend stand-in (see Server): session, registration, passwords, SMS codes,
 * profile, settings, messages, VIP, feedback and the push registration calls.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.*;

import static server.Server.*;

final class Accounts {
    private Accounts() { }

    static void install(Server s) {
        Map<String, String> third = new HashMap<>();
        Handler ok = r -> null;
        s.pub("home_jupush", ok);
        s.pub("userlogreg_jupush", ok);

        // ---- session and passwords ----
        s.pub("userlogreg_isreg", r -> obj("IsReg", s.byTel(r.str("TelNo")) != null));
        s.pub("sms_send", r -> sms(s, r));
        s.pub("sms_sendvoicecode", r -> sms(s, r));
        s.pub("UserLogReg_Reg", r -> {
            String tel = r.str("TelNo");
            if (!tel.matches("1\\d{10}")) {
                throw fail(0, "请输入正确的手机号码");
            }
            if (s.byTel(tel) != null) {
                throw fail(14001, "该手机号码已注册");
            }
            s.checkCode(tel, null, r.str("ValidateCode"));
            String pw = r.pw("Password");
            if (pw.length() < 6) {
                throw fail(0, "密码长度不能少于6位");
            }
            User u = s.newUser(tel, tel, pw);
            u.referrer = r.str("ExtensionTelNo");
            s.codes.remove(tel);
            return login(s, u, r);
        });
        s.pub("UserLogReg_Login", r -> {
            User u = s.byTel(r.str("UserName"));
            if (u == null) {
                throw new Fail(10002, "用户名或密码错误", new JSONObject());
            }
            if (u.failed >= 5) {
                throw new Fail(10001, "账户已冻结", obj("PwdFailedCount", u.failed));
            }
            if (!u.pwd.equals(r.pw("Pwd"))) {
                u.failed++;
                throw new Fail(10001, "密码错误", obj("PwdFailedCount", u.failed));
            }
            return login(s, u, r);
        });
        s.pub("UserLogReg_CheckFindPwdCode", r -> {
            User u = s.byTel(r.str("TelNo"));
            if (u == null) {
                throw fail(0, "该账号未注册");
            }
            s.checkCode(u.tel, null, r.str("Code"));
            return null;
        });
        s.pub("Pwd_UpdateFindPwd", r -> {
            User u = s.byTel(r.str("TelNo"));
            if (u == null) {
                throw fail(0, "该账号未注册");
            }
            s.checkCode(u.tel, null, r.str("ValidateCode"));
            u.pwd = r.pw("PassWord");
            u.failed = 0;
            s.codes.remove(u.tel);
            return login(s, u, r);
        });
        s.pub("UserLogReg_IsFistOtherLogin", r -> {
            User u = s.users.get(third.get(r.str("ThirdPartyId")));
            return obj("IsFistLog", u == null, "UserId", u == null ? "" : u.id, "UserBaseInfoData", u == null ? null : userInfo(s, u));
        });
        s.pub("UserLogReg_OtherLog", r -> {
            User u = s.users.get(third.get(r.str("ThirdPartyId")));
            if (u == null) {
                u = s.newUser("", "third" + s.seq, "");
                u.nick = r.str("NickName");
                u.head = r.str("HeadImage");
                third.put(r.str("ThirdPartyId"), u.id);
            }
            return login(s, u, r);
        });
        s.pub("UserLogReg_OtherBindLogin", r -> {
            User u = s.byTel(r.str("UserName"));
            if (u == null || !u.pwd.equals(r.pw("Pwd"))) {
                throw fail(10001, "用户名或密码错误");
            }
            third.put(r.str("ThirdPartyId"), u.id);
            return login(s, u, r);
        });
        s.on("UserLogReg_LoginLog", r -> page(r, r.user.logins));
        s.on("pwd_verifypwd", r -> {
            if (!r.user.pwd.equals(r.pw("PassWord"))) {
                throw fail(0, "登录密码错误");
            }
            return null;
        });
        s.on("Pwd_UpdatePwd", r -> {
            if (!r.user.pwd.equals(r.pw("OldPwd"))) {
                throw fail(0, "原登录密码错误");
            }
            if (r.pw("PassWord").length() < 6) {
                throw fail(0, "密码长度不能少于6位");
            }
            r.user.pwd = r.pw("PassWord");
            return null;
        });
        s.on("mywealth_CheckPayPwd", r -> {
            r.payPwd("PayPwd");
            return null;
        });
        s.on("pwd_updatepaypwdnoneed", r -> setPayPwd(r, r.pw("PassWord")));
        s.on("Pwd_UpdatePayPwd", r -> {
            if (!r.user.payPwd.equals(r.pw("OldPwd"))) {
                throw fail(12001, "原交易密码错误");
            }
            return setPayPwd(r, r.pw("PassWord"));
        });
        s.on("Pwd_UpdateFindPayPwd", r -> {
            s.checkCode(r.user.tel, r.user, r.str("ValidateCode"));
            return setPayPwd(r, r.pw("PassWord"));
        });
        s.on("Pwd_UpdatePayPwdStatus", r -> {
            r.payPwd("PassWord");
            r.user.payPwdOn = Boolean.parseBoolean(r.str("Status"));
            return null;
        });
        s.on("User_BindMobile", r -> {
            String tel = r.str("Mobile");
            s.checkCode(tel, null, r.str("ValidateCode"));
            User o = s.byTel(tel);
            if (o != null && o != r.user) {
                throw fail(14005, "该手机号码已被使用");
            }
            r.user.tel = tel;
            return null;
        });
        s.on("User_ValidateRealName", r -> {
            if (r.str("Realname").isEmpty() || !idCard(r.str("Idcard"))) {
                throw fail(0, "姓名或身份证号码有误");
            }
            r.user.realName = r.str("Realname");
            r.user.idCard = r.str("Idcard");
            return null;
        });

        // ---- profile, settings, messages, VIP, feedback ----
        s.on("user_userbaseinfo", r -> userInfo(s, r.user));
        s.on("user_userdetailinfo", r -> baseInfo(s, r.user));
        s.on("user_updateuserdetail", r -> {
            for (String k : r.data.keySet()) {
                if (!k.equals("NickName")) {
                    r.user.detail.put(k, r.str(k));
                }
            }
            if (!r.str("NickName").isEmpty()) {
                r.user.nick = r.str("NickName");
            }
            return userInfo(s, r.user);
        });
        s.on("user_headimage", r -> {
            if (r.str("HeadImage").isEmpty()) {
                throw fail(0, "请选择头像图片");
            }
            // HeadImage: the picture in Base64 (with line breaks); ExtensionName: its type, as ".jpg"
            String name = "head" + r.user.id + r.str("ExtensionName");
            s.images.put(name, Base64.getMimeDecoder().decode(r.str("HeadImage")));
            r.user.head = s.base + "img/" + name;
            return obj("HeadImage", r.user.head);
        });
        s.on("user_getsysmessage", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : s.list("messages")) {
                if (r.str("NoticeType").isEmpty() || r.str("NoticeType").equals("0") || r.str("NoticeType").equals(m.getString("NoticeType"))) {
                    l.add(msg(r.user, m));
                }
            }
            return page(r, l);
        });
        s.on("user_getsysmessageinfo", r -> msg(r.user, s.find("messages", "MessageId", r.str("SysMessageId"))));
        s.on("user_readsysmessage", r -> {
            r.user.read.add(r.str("SysMessageId"));
            return null;
        });
        s.on("user_getuserpushsetting", r -> {
            JSONArray rows = new JSONArray();
            String[] names = {"投资", "借款", "奖品", "其他"};
            for (int i = 2; i <= 5; i++) {
                JSONObject row = obj("ChkName", i, "ChkInfo", names[i - 2]);
                for (int c = 1; c <= 5; c++) {
                    row.put("Chk" + c, r.user.push.getIntValue("Chk" + i + "_" + c));
                }
                rows.add(row);
            }
            return obj("FollowUrl", s.base + "page/follow", "FollowContent", "关注我们", "List", rows,
                    "NewProjectSetMk", r.user.newBidPush ? 1 : 0, "PersonalSetMk", r.user.personalPush ? 1 : 0);
        });
        s.on("user_saveuserpushsetting", r -> {
            for (String k : r.data.keySet()) {
                if (k.startsWith("Chk")) {
                    r.user.push.put(k, r.integer(k));
                }
            }
            if (r.data.containsKey("NewProjectSetMk")) {
                r.user.newBidPush = r.integer("NewProjectSetMk") == 1;
            }
            return null;
        });
        s.on("user_setnewbidpush", r -> {
            if (r.integer("SettingType") == 1) {
                r.user.newBidPush = r.integer("IsEnable") == 1;
            } else {
                r.user.personalPush = r.integer("IsEnable") == 1;
            }
            return null;
        });
        s.on("user_seedfeedbackinfo", r -> {
            if (r.str("Content").isEmpty()) {
                throw fail(0, "请输入反馈内容");
            }
            return null;
        });
        s.on("user_buyvip", r -> {
            r.payPwd("PayPwd");
            // the prices MyBeMemberActivity shows; Type 2 pays in points, of which users here have none
            int months = r.integer("Month") >= 12 ? 12 : r.integer("Month") >= 6 ? 6 : 1;
            double price = months == 12 ? 288 : months == 6 ? 150 : 30;
            if (r.integer("Type") == 2) {
                throw fail(0, "积分不足");
            }
            if (r.user.money < price) {
                throw fail(22005, "账户余额不足，请先充值");
            }
            r.user.money = r2(r.user.money - price);
            addVip(r.user, months);
            r.user.bill(s, 4, "购买VIP", -price);
            return null;
        });
        s.on("user_exchangevip", r -> {
            for (JSONObject card : s.list("vipCards")) {
                if (card.getString("Code").equals(r.pw("CardPwd"))) {
                    if (card.containsKey("UsedBy")) {
                        throw fail(0, "兑换码已使用");
                    }
                    card.put("UsedBy", r.user.id);
                    addVip(r.user, card.getIntValue("Month"));
                    return null;
                }
            }
            throw fail(0, "兑换码无效");
        });
    }

    /** Extends the membership by the months bought, from its end if it is still running, else from today. */
    private static void addVip(User u, int months) {
        LocalDate from = u.vip() ? LocalDate.parse(u.vipUntil) : LocalDate.now();
        u.vipUntil = from.plusMonths(months).toString();
    }

    /** An ID card number the app accepts: 18 digits (the last may be X) or the old 15-digit form. */
    static boolean idCard(String no) {
        return no.matches("\\d{17}[\\dXx]|\\d{15}");
    }

    private static Object sms(Server s, Req r) {
        String tel = r.str("TelNo");
        int type = r.integer("Type");
        if (type == 1 && s.byTel(tel) != null) {
            throw fail(14001, "该手机号码已注册");
        }
        if (type == 2 && s.byTel(tel) == null) {
            throw fail(14002, "该手机号码未注册");
        }
        if (type == 2) {
            tel = s.byTel(tel).tel;
        }
        s.sendCode(tel, r.user);
        return null;
    }

    private static Object setPayPwd(Req r, String pw) {
        if (pw.length() < 6) {
            throw fail(0, "交易密码长度不能少于6位");
        }
        if (pw.equals(r.user.pwd)) {
            throw fail(0, "交易密码不能与登录密码相同");
        }
        r.user.payPwd = pw;
        r.user.payFailed = 0;
        return null;
    }

    private static JSONObject login(Server s, User u, Req r) {
        u.failed = 0;
        u.logins.add(0, obj("LoginDate", now(), "DeviceName", r.str("DeviceName"), "DeviceType", "Android", "IP", r.ip));
        return userInfo(s, u);
    }

    private static JSONObject msg(User u, JSONObject m) {
        JSONObject o = new JSONObject(true);
        o.putAll(m);
        o.put("IsRead", u.read.contains(m.getString("MessageId")));
        return o;
    }

    /** UserInfo: UserBaseInfo + FundAccountInfo + flags. */
    static JSONObject userInfo(Server s, User u) {
        return obj("UserBaseInfo", baseInfo(s, u), "FundAccountInfo", fund(s, u), "IsSignToDay", u.signedToday(), "LoginToken", "",
                "PwdFailedCount", u.failed, "CouponList", new JSONArray(), "BankCodeState", u.bankNo.isEmpty() ? 0 : 1, "ExtendKey", "");
    }

    static JSONObject baseInfo(Server s, User u) {
        int unread = 0;
        for (JSONObject m : s.list("messages")) {
            if (!u.read.contains(m.getString("MessageId"))) {
                unread++;
            }
        }
        JSONObject o = obj("UserId", u.id, "UserName", u.name, "NickName", u.nick, "RealName", u.realName, "TelNO", u.tel,
                "IDCar", u.idCard, "Sex", "", "HeadImage", u.head.isEmpty() ? s.img("head") : u.head, "Email", u.email,
                "Level", u.vip() ? 2 : 1, "LevelDesc", u.vip() ? "VIP会员" : "普通会员", "MemberStatus", u.vip() ? "1" : "0",
                "MemberLevel", u.vip() ? 1 : 0, "MemberExpirod", u.vipUntil, "LoginDate", now(), "PrizeCount", String.valueOf(u.prizeCount),
                "SystemMSGCount", String.valueOf(unread), "Integral", 0,
                "IsValidateIdentity", !u.idCard.isEmpty(), "IsValidateMobile", !u.tel.isEmpty(), "IsValidateEmail", "false",
                "IsUpdatePayPwd", !u.payPwd.isEmpty(), "IsCheckedPayPwd", u.payPwdOn, "IsAutoTender", String.valueOf(!u.autobids.isEmpty()),
                "IsCompletePersonalInfo", !u.detail.isEmpty(), "IsSafeQuestion", "false",
                "BankNO", u.bankNo, "BankName", u.bankName, "BankProvince", u.bankProv, "BankCity", u.bankCity,
                "OpenBankName", u.openBank, "IsBindBankAccountNo", String.valueOf(!u.bankNo.isEmpty()),
                "AviCreditGrantingAmount", "50000.00", "CreditGrantingAmount", "50000.00", "CreditGrantingStatus", "1");
        o.putAll(u.detail);
        return o;
    }

    static JSONObject fund(Server s, User u) {
        return obj("AviMoney", money(u.money), "FreezeAcount", money(u.frozen), "TotalInvest", money(u.totalInvest),
                "DueInPAndI", money(dueIn(u)), "DueOutPAndI", money(Catalogue.owed(u, false)), "BonusMoney", "0.00", "RewardMoney", "0.00",
                "DueConfirmRecharge", "0.00", "NetEarningsInterest", money(Money.hqb(s, u).getDoubleValue("EarnedInterest")), "RepayedBorrow", "0.00",
                "RepayingBorrorw", money(Catalogue.owed(u, true)), "TotalBorrow", "0.00", "TotalInterestCost", "0.00", "IncomeBorrow", "0.00",
                "CompetitiveTenderBorrow", "0.00", "RecoverBorrowOut", "0.00", "WithdrawDepositProgress", "0.00",
                "Integral", 0, "CouponList", new JSONArray(), "Result", "1");
    }

    /** Principal + interest still to come from the user's investments. */
    static double dueIn(User u) {
        double d = 0;
        for (JSONObject i : u.invests) {
            if (i.getIntValue("ProStatus") != 3) {
                d += i.getDoubleValue("PurchaseAmount") + i.getDoubleValue("InterestAmount");
            }
        }
        return r2(d);
    }

    /**
     * UserWealth for the "My" tab: the next loan payment due (PreCycDate, PreCycAmount) and
     * yesterday's HQB earnings come from the user's loans and HQB holding.
     */
    static JSONObject wealth(Server s, User u) {
        JSONObject b = baseInfo(s, u);
        JSONObject hqb = Money.hqb(s, u);
        JSONObject next = Catalogue.nextDue(u);
        return obj("HeadImage", b.get("HeadImage"), "NickName", u.nick, "RealName", u.realName, "TelNO", u.tel, "IDCar", u.idCard,
                "LevelDesc", b.get("LevelDesc"), "MemberStatus", b.get("MemberStatus"), "MemberLevel", b.get("MemberLevel"), "Level", b.get("Level"),
                "IsValidateIdentity", b.get("IsValidateIdentity"), "IsUpdatePayPwd", b.get("IsUpdatePayPwd"),
                "IsValidateMobile", b.get("IsValidateMobile"), "IsCheckedPayPwd", u.payPwdOn, "IsBindBankCard", !u.bankNo.isEmpty(),
                "IsSetPwd", !u.pwd.isEmpty(), "IsAutoTender", !u.autobids.isEmpty(), "BonusMoney", 0, "RewardMoney", 0,
                "AviMoney", r2(u.money), "SumMoney", r2(u.money + u.frozen + hqb.getDoubleValue("Amount") + dueIn(u)), "DueInPAndI", dueIn(u),
                "DueOutPAndI", Catalogue.owed(u, false), "YestodayInterest", hqb.getDoubleValue("YestodayInterest"), "PrizeCount", u.prizeCount,
                "PreCycDate", next == null ? "" : next.getString("PreCycDate").substring(0, 10),
                "PreCycAmount", next == null ? 0 : r2(next.getDoubleValue("Amount") + next.getDoubleValue("InterestAmount")));
    }
}
