/*
 * Part of the backend stand-in (see Server): investment actions, auto-bid rules, bank cards,
 * top-up and withdrawal, the current-deposit product "hqb" and W-plan transfer and exit. The
 * SMS-code card top-up (AllowType 4 and 5) stands in for a payment service: it keeps the order
 * and checks the code, but credits money only when a test has set Server.setPaid(true); so do
 * the WeChat and LianLian orders, which their pay stand-ins pay by the same switch. The bank-page
 * channel answers an order and never credits money.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.*;

import static server.Server.*;

final class Money {
    private Money() { }

    static void install(Server s) {
        Map<String, JSONObject> orders = new HashMap<>();

        // ---- investing ----
        s.on("projects_gettenderdata", r -> {
            JSONObject p = Catalogue.product(s, r.str("ProjectId"));
            JSONObject o = new JSONObject(true);
            o.putAll(p);
            o.put("AviMoney", r2(r.user.money));
            o.put("NewHand", false);
            return o;
        });
        s.on("Projects_GetFundAndRedPacketList", r -> {
            JSONObject p = Catalogue.product(s, r.str("ProjectId"));
            JSONArray red = new JSONArray();
            for (JSONObject x : r.user.prizes) {
                if (x.getIntValue("PrizeType") == 3 && x.getIntValue("State") == 2) {
                    red.add(obj("CouponId", x.get("Id"), "Amount", x.getString("PrizeValue"), "AutoSelect", false));
                }
            }
            return obj("AccountAmount", money(r.user.money), "ExpectedBuyShares", (int) Math.round(p.getDoubleValue("RemainAmount") / p.getDoubleValue("UnitAmount")), "IsNewUser", r.user.invests.isEmpty(), "List", red,
                    "ListQueueParamRequest", new JSONArray(), "ProductId", p.get("Id"), "UnitAmount", p.get("UnitAmount"));
        });
        s.on("projects_gettenderresult", r -> obj("NoticeList", s.cat.getJSONArray("tenderNotices")));
        s.on("projects_obtaintenderresult", r -> obj("SubscribeId", r.str("SubscribeId")));
        s.on("Projects_Tender", r -> invest(s, r, Catalogue.product(s, r.str("ProjectId")), r.integer("Number")));
        s.on("WePlan_Submit", r -> invest(s, r, Catalogue.product(s, r.str("ProductId")), r.integer("JoinCopies")));

        // ---- auto-bid rules ----
        Handler save = r -> {
            if (r.num("StartRate") > r.num("EndRate") || r.integer("StartDeadLine") > r.integer("EndDeadLine")) {
                throw fail(0, "起始值不能大于结束值");
            }
            if (r.num("ReservedAmout") < 0) {
                throw fail(0, "保留金额有误");
            }
            JSONObject b = null;
            if (r.integer("AddOrUpdate") == 1) {
                for (JSONObject x : r.user.autobids) {
                    if (x.getString("Id").equals(r.str("Id"))) {
                        b = x;
                    }
                }
            }
            if (b == null) {
                b = obj("Id", s.id());
                r.user.autobids.add(b);
            }
            b.put("InvestType", r.data.containsKey("RepaymentType") ? 1 : 2);
            for (String k : r.data.keySet()) {
                if (!k.equals("Id") && !k.equals("AddOrUpdate")) {
                    b.put(k, r.str(k));
                }
            }
            for (String k : new String[]{"Status", "StartDeadLine", "EndDeadLine", "StartDeadType", "EndDeadType"}) {
                b.put(k, r.integer(k));
            }
            b.put("StartRate", r.num("StartRate"));
            b.put("EndRate", r.num("EndRate"));
            return null;
        };
        s.on("projects_autotenderaddorupdate", save);
        s.on("projects_autoweplanaddorupdate", save);
        s.on("projects_autotenderdel", r -> {
            r.user.autobids.removeIf(x -> x.getString("Id").equals(r.str("Id")));
            return null;
        });
        s.on("projects_autotenderlist", r -> {
            for (JSONObject x : r.user.autobids) {
                x.put("IsOverdue", overdue(x));
            }
            return obj("Total", r.user.autobids.size(), "AutoCount", active(r.user), "RankId", active(r.user) > 0 ? 1 : 0,
                    "List", new JSONArray(new ArrayList<>(r.user.autobids)));
        });
        s.on("projects_autotenderstatus", r -> {
            for (JSONObject x : r.user.autobids) {
                if (x.getString("Id").equals(r.str("Id"))) {
                    x.put("Status", r.integer("Status"));
                }
            }
            return obj("AutoCount", active(r.user), "RankId", active(r.user) > 0 ? 1 : 0);
        });
        s.on("projects_getautoprojecttype", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : s.list("autoProjectTypes")) {
                if (r.str("InvestType").equals(x.getString("InvestType"))) {
                    l.add(x);
                }
            }
            return page(r, l.isEmpty() ? s.list("autoProjectTypes") : l);
        });
        s.pub("projects_getrepaymenttype", r -> page(r, s.list("repaymentTypes")));

        // ---- bank card ----
        s.pub("Payment_GetBankInfo", r -> bank(s, r.str("BankAccountNo")));
        s.pub("payment_getsupportbankinfo", r -> bank(s, r.str("BankAccountNo")));
        s.on("Payment_SetUserInfo", r -> {
            User u = r.user;
            if (!r.str("RealName").isEmpty() || !r.str("IdentityNo").isEmpty()) {
                if (!Accounts.idCard(r.str("IdentityNo"))) {
                    throw fail(0, "身份证号码有误");
                }
                u.realName = r.str("RealName");
                u.idCard = r.str("IdentityNo");
            }
            switch (r.integer("SetType")) {
                case 1:
                    if (r.pw("PayPwd").length() < 6) {
                        throw fail(0, "交易密码长度不能少于6位");
                    }
                    u.payPwd = r.pw("PayPwd");
                    u.payFailed = 0;
                    break;
                case 3:
                    card(s, u, r.str("BankAccountNo"), null);
                    break;
                case 4:
                    s.checkCode(r.str("MobileNo"), u, r.str("ValidateCode"));
                    u.tel = r.str("MobileNo");
                    break;
                default:
                    break;
            }
            return null;
        });
        s.on("Payment_AddBank", r -> {
            if (r.str("IsValidCode").equals("true") || !r.str("ValidCode").isEmpty()) {
                s.checkCode(r.user.tel, r.user, r.str("ValidCode"));
            }
            card(s, r.user, r.str("BankAccountNo"), r);
            return null;
        });
        s.on("Payment_UpdateBank", r -> {
            if (!r.str("ValidCode").isEmpty()) {
                s.checkCode(r.user.tel, r.user, r.str("ValidCode"));
            }
            if (!r.user.bankNo.equals(r.str("OldBankAccountNo")) && !r.str("OldBankAccountNo").isEmpty()) {
                throw fail(0, "原银行卡号有误");
            }
            card(s, r.user, r.str("BankAccountNo"), r);
            return null;
        });
        s.on("payment_cancleupdatebank", r -> null);
        s.on("payment_verifyimgurl", r -> obj("BankImageUrl", s.img("card" + r.user.id)));
        s.on("Payment_OpenBank", r -> {
            if (r.user.bankNo.isEmpty()) {
                throw fail(0, "请先绑定银行卡");
            }
            r.user.bankProv = r.str("BankProvice");
            r.user.bankCity = r.str("BankCity");
            r.user.openBank = r.str("OpenBankName");
            return null;
        });
        s.on("Payment_GetBankAuditStatus", r -> cardInfo(s, r.user));
        s.on("Payment_GetWDBasicInfo", r -> cardInfo(s, r.user));

        // ---- top-up ----
        s.on("Payment_IsAllowRecharge", r -> {
            JSONObject o = cardInfo(s, r.user);
            o.putAll(obj("AllowType", s.cat.getString("topUpAllowType"), "RouteId", "1", "BankMobileNo", r.user.tel, "LimitAmount", "1",
                    "DefaultMaxAmount", 50000, "BankNotice", "", "AppId", "", "AppSecret", "", "OpenId", "", "BankListUrl", s.base + "page/banks"));
            return o;
        });
        Handler order = r -> {
            double amt = r.num("MoneyOrder");
            if (amt < 1) {
                throw fail(0, "充值金额不能小于1元");
            }
            if (r.user.bankNo.isEmpty()) {
                throw fail(0, "请先绑定银行卡");
            }
            double limit = bank(s, r.user.bankNo).getDoubleValue("SingleAmt") * 10000;
            if (amt > limit) {
                throw fail(0, "充值金额不能多于" + money(limit) + "元");
            }
            String id = s.id();
            orders.put(id, obj("User", r.user.id, "Amount", amt));
            s.sendCode(r.user.tel, r.user);
            return obj("OrderId", id, "RequestId", id, "IsBindCard", true, "MchntorderId", id, "SignPay", "stand-in");
        };
        Handler confirm = r -> {
            JSONObject o = orders.get(r.str("OrderId"));
            if (o == null || !r.user.id.equals(o.getString("User"))) {
                throw fail(0, "订单不存在");
            }
            s.checkCode(r.user.tel, r.user, r.str(r.data.containsKey("Vercd") ? "Vercd" : "Validatecode"));
            orders.remove(r.str("OrderId"));
            double amt = o.getDoubleValue("Amount");
            if (!Server.paid()) {
                r.user.topups.add(0, obj("Amount", money(amt), "RechargeTime", now(), "State", 1));
                throw fail(0, "银行卡扣款未成功，本次充值未到账");
            }
            r.user.money = r2(r.user.money + amt);
            r.user.recharge = r2(r.user.recharge + amt);
            r.user.topups.add(0, obj("Amount", money(amt), "RechargeTime", now(), "State", 2));
            r.user.bill(s, 2, "充值", amt);
            return null;
        };
        s.on("Payment_EBRecharge", order);
        s.on("payment_fuiouorderaction", order);
        s.on("Payment_EBRechargeConfirm", confirm);
        s.on("Payment_EBindcardConfirm", confirm);
        s.on("payment_fuioupayaction", confirm);
        s.on("payment_fuiouverifyphoneno", r -> {
            r.user.bankMobile = r.str("MobileNo");
            return null;
        });
        // the LianLian and WeChat orders: their pay stand-ins pay them by the same switch (Server.setPaid), so a paid order
        // is credited at once
        s.on("Payment_Recharge", r -> {
            sdkOrder(s, r);
            return obj("NoOrder", s.id(), "MoneyOrder", r.str("MoneyOrder"), "UserId", r.user.id,
                    "BankAccountNo", r.user.bankNo, "AcctName", r.user.realName, "IdNo", r.user.idCard, "NotifyUrl", s.base + "page/notify",
                    "OrderDate", now(), "NameGoods", "充值", "List", new JSONArray());
        });
        s.on("payment_wxrecharge", r -> {
            sdkOrder(s, r);
            // Every field of this WeChat order except PrepayId comes back empty, and sdkOrder has
            // already credited or refused the top-up by the paid switch alone. WeChat Pay's own
            // app payment needs the app id, partner id, prepay id, nonce, time stamp, package and
            // signature all filled in before its SDK will start a payment.
            return obj("AppId", "", "PartnerId", "", "PrepayId", s.id(), "NonceStr", "", "TimeStamp", "",
                    "PackageValue", "", "Sign", "");
        });
        s.on("payment_onlinerecharge", r -> obj("TargetUrl", s.base + "page/recharge"));
        s.on("Payment_GetRechargeRecord", r -> {
            JSONObject o = page(r, r.user.topups);
            o.put("TotalRecharge", r.user.recharge);
            return o;
        });

        // ---- withdrawal ----
        s.on("payment_drawmoneytitle", r -> {
            checkDraw(r);
            double amt = r.num("Amount"), fee = drawFee(r.user, amt);
            return obj("ApplyId", s.id(), "Amount", money(amt - fee), "AmountFee", fee, "AmountFeeSource", 0);
        });
        s.on("payment_drawverificationpaypwd", r -> {
            r.payPwd("PayPwd");
            return new JSONObject();
        });
        s.on("Payment_Drawmoney", r -> {
            checkDraw(r);
            r.payPwd("PayPwd");
            s.checkCode(r.user.tel, r.user, r.str("MSCode"));
            double amt = r.num("Amount"), fee = drawFee(r.user, amt);
            r.user.money = r2(r.user.money - amt);
            r.user.withdraws.add(0, obj("Amount", money(amt), "Fee", money(fee), "AddDate", now(), "State", 0));
            // the fee comes out of what is paid to the card; the withdrawal is in progress (Status 0)
            JSONObject bill = r.user.bill(s, 3, "提现", -amt, 0);
            bill.put("Description", "提现" + money(amt) + "元，手续费" + money(fee) + "元，实际到账" + money(amt - fee) + "元");
            return obj("DisplayMessage", "提现申请已提交，预计1-2个工作日到账");
        });
        s.on("Payment_GetWithdrawRecord", r -> page(r, r.user.withdraws));

        // ---- hqb ----
        s.pub("hqb_projectDetail", r -> {
            JSONObject o = new JSONObject(true);
            o.putAll(s.cat.getJSONObject("hqb"));
            JSONObject held = r.user == null ? obj("Amount", 0, "EarnedInterest", 0, "YestodayInterest", 0) : hqb(s, r.user);
            o.putAll(obj("Amount", held.get("Amount"), "EarnedInterest", held.get("EarnedInterest"), "YestodayInterest", held.get("YestodayInterest")));
            return o;
        });
        s.on("hqb_rollout", r -> obj("AvailAmount", r2(r.user.money), "CoinsAmount", hqb(s, r.user).get("Amount"), "BankAccount", r.user.bankNo,
                "BankAccountName", r.user.bankName, "ExpectDate", date(1)));
        s.on("hqb_Transferred", r -> obj("Amount", hqb(s, r.user).get("Amount"), "AviMoney", r2(r.user.money), "ExpectedReturnTime", date(2)));
        s.on("hqb_shifttosubmit", r -> {
            double amt = r.num("Amount");
            if (amt < s.cat.getJSONObject("hqb").getDoubleValue("OpenAmount")) {
                throw fail(0, "转入金额不能小于起投金额");
            }
            r.payPwd("PayPwd");
            if (amt > r.user.money) {
                throw fail(22005, "账户余额不足，请先充值");
            }
            r.user.money = r2(r.user.money - amt);
            return obj("FundDetailId", hqbRec(s, r.user, 1, 0, "转入", amt));
        });
        s.on("hqb_rolloutsubmit", r -> {
            double amt = r.num("Amount");
            if (amt <= 0) {
                throw fail(0, "请输入转出金额");
            }
            r.payPwd("PayPwd");
            if (amt > hqb(s, r.user).getDoubleValue("Amount") + 0.001) {
                throw fail(0, "转出金额不能大于可转出金额");
            }
            // AppType (HqbScheduleActivity): 1 to the balance, at once; 2 to the bank card, as a withdrawal in progress
            int to = r.integer("Type") == 2 ? 2 : 1;
            // the fee HqbRollOutActivity shows, a withdrawal's less the coupon's deduction, comes out of what arrives
            double fee = Math.max(0, r2(drawFee(r.user, amt) - r.num("CouponAmount")));
            if (to == 2) {
                r.user.withdraws.add(0, obj("Amount", money(amt), "Fee", money(fee), "AddDate", now(), "State", 0));
            } else {
                r.user.money = r2(r.user.money + amt);
            }
            String id = hqbRec(s, r.user, 2, to, to == 2 ? "转出至银行卡" : "转出至余额", amt);
            if (to == 1 && fee > 0) {
                r.user.money = r2(r.user.money - fee);
                r.user.bill(s, 4, "活期宝转出手续费", -fee);
            }
            return obj("FundDetailId", id);
        });
        s.on("hqb_TransactionRecording", r -> page(r, r.user.hqbRecs));
        s.on("hqb_transactionrecordingdetail", r -> {
            for (JSONObject x : r.user.hqbRecs) {
                if (x.getString("ID").equals(r.str("FundDetailId"))) {
                    // a turn-in earns from the next day on, and the earnings arrive the day after
                    LocalDate day = time(x.getString("AddDate")).toLocalDate(), today = LocalDate.now();
                    boolean toCard = x.getIntValue("AppType") == 2;
                    return obj("AddDate", x.get("AddDate"), "Amount", x.get("Amount"), "FundType", x.get("FundType"),
                            "mTransferredEntity", obj("StatusId", 1, "CalculateEarningsTime", day.plusDays(1).toString(),
                                    "IsCalculateEarnings", !today.isBefore(day.plusDays(1)), "ReturnEarningsTime", day.plusDays(2).toString(),
                                    "IsReturnEarnings", !today.isBefore(day.plusDays(2))),
                            "mTurnOutEntity", obj("StatusId", toCard ? 0 : 1, "AppType", x.getIntValue("AppType"), "IsReturnTime", !toCard,
                                    "ReturnTime", toCard ? day.plusDays(1).toString() : x.getString("AddDate")));
                }
            }
            throw fail(0, "记录不存在");
        });
        s.on("hqb_gainrecording", r -> {
            JSONObject held = hqb(s, r.user);
            JSONObject o = page(r, held.getJSONArray("Days").toJavaList(JSONObject.class));
            o.put("EarnedInterest", held.get("EarnedInterest"));
            return o;
        });

        // ---- W-plan transfer and exit ----
        s.on("mywealth_wefqbtransferfee", r -> {
            JSONObject i = order(r);
            double a = i.getDoubleValue("PurchaseAmount");
            return obj("ProfitAmount", "0.00", "ExitAmount", money(a - fee(a)), "ManageFee", money(fee(a)), "ManageFeeInfo", "管理费为本金的0.5%",
                    "ExitRule", "转让成功后资金回到账户余额", "ExitRuleURL", s.base + "page/exitrule", "ManagementFeeRate", "0.5%");
        });
        s.on("mywealth_mywefqbparmsinit", r -> {
            JSONObject i = order(r);
            double a = i.getDoubleValue("PurchaseAmount");
            return obj("Amount", a, "HoldTimeDay", 0, "HoldTimeMonth", 0, "ManagementFee", fee(a), "ManagementFeeRate", 0.005);
        });
        // a holding may be put up for transfer after LOCK_MONTHS (Catalogue.transferable); while it waits
        // for a buyer its FQBweStatus is 4 (exiting) with ExitProgress 0, and only then can it be cancelled
        s.on("mywealth_applywefqbtransfer", r -> {
            JSONObject i = order(r);
            r.payPwd("PayPwd");
            if (!Catalogue.transferable(i)) {
                throw fail(0, "持有未满" + Catalogue.LOCK_MONTHS + "个月，暂不能转让");
            }
            if (i.getIntValue("FQBweStatus") == 4) {
                throw fail(0, "该订单已在转让中");
            }
            i.put("FQBweStatus", 4);
            i.put("ExitProgress", "0");
            return null;
        });
        s.on("mywealth_cancelwefqbtransfer", r -> {
            JSONObject i = order(r);
            if (i.getIntValue("FQBweStatus") != 4 || i.getDoubleValue("ExitProgress") > 0) {
                throw fail(0, "该订单不在转让中");
            }
            i.put("FQBweStatus", 1);
            return null;
        });
        s.on("mywealth_mywefqbdropoutapply", r -> {
            JSONObject i = order(r);
            r.payPwd("PayPw");
            if (i.getIntValue("ProStatus") == 3) {
                throw fail(0, "该订单已退出");
            }
            double a = i.getDoubleValue("PurchaseAmount");
            r.user.money = r2(r.user.money + a - fee(a));
            i.put("ProStatus", 3);
            i.put("WeStatus", 3);
            i.put("Status", "3");
            r.user.bill(s, 4, "退出" + i.getString("Title"), a - fee(a));
            return null;
        });
        s.on("mywealth_getmywefqbinrecord", r -> page(r, records(Catalogue.invest(r, r.str("InvestId")))));
    }

    /** The trade records of a W-plan holding: its joining. */
    static List<JSONObject> records(JSONObject i) {
        return Collections.singletonList(obj("AddDate", i.get("AddDate"), "Describe", "加入" + i.getString("Title"),
                "FundType", 1, "FundTypeDesc", "加入", "InAmount", 0, "OutAmount", i.get("PurchaseAmount"),
                "BalancePayments", -i.getDoubleValue("PurchaseAmount"), "ProjectId", i.get("ProjectId"), "TypeId", i.get("TypeId")));
    }

    /** The one investment path of Projects_Tender and WePlan_Submit. */
    private static JSONObject invest(Server s, Req r, JSONObject p, int shares) {
        if (p.getIntValue("Status") != 2) {
            throw fail(0, "该项目当前不可投资");
        }
        if (shares <= 0) {
            throw fail(0, "请输入投资金额");
        }
        double amt = r2(shares * p.getDoubleValue("UnitAmount"));
        if (amt > p.getDoubleValue("RemainAmount") + 0.001) {
            throw fail(0, "投资金额超过项目剩余可投金额");
        }
        r.payPwd("PayPwd");
        if (amt > r.user.money + 0.001) {
            throw fail(22005, "账户余额不足，请先充值");
        }
        r.user.money = r2(r.user.money - amt);
        r.user.totalInvest = r2(r.user.totalInvest + amt);
        p.put("RemainAmount", r2(p.getDoubleValue("RemainAmount") - amt));
        if (p.getDoubleValue("RemainAmount") < 0.001) {
            p.put("Status", 3);
        }
        Catalogue.live(p);
        for (JSONObject x : r.user.prizes) {
            if (x.getString("Id").equals(r.str("RedpacketId")) && x.getIntValue("State") == 2) {
                x.put("State", 3);
            }
        }
        boolean we = p.getBooleanValue("IsWePlan");
        double months = p.getIntValue("DeadType") == 2 ? p.getIntValue("Deadline") / 30.0 : p.getIntValue("Deadline");
        double interest = r2(amt * p.getDoubleValue("YearRate") / 100 * months / 12);
        String id = s.id();
        // Status of a W-plan holding: 1 held, 3 exited (a loan investment's follows its project, Catalogue.view)
        JSONObject record = obj("Id", id, "InvestId", id, "WeInvestId", id, "ProjectId", p.get("Id"), "Title", p.get("Title"),
                "WeTitle", we ? p.get("Title") : "", "Amount", money(amt), "PurchaseAmount", amt, "InterestAmount", money(interest),
                "YearRate", p.get("YearRate"), "InterestRate", p.getString("YearRate"), "Deadline", p.get("Deadline"),
                "DeadType", p.get("DeadType"), "DeadTypeDesc", p.get("DeadTypeDesc"), "RepaymentTypeDesc", p.get("RepaymentTypeDesc"), "RepaymentTypeId", p.get("RepaymentTypeId"), "ExpireDate", p.get("ExpireDate"), "AddDate", now(),
                "Status", we ? "1" : p.getIntValue("Status") == 3 ? "3" : "2", "ProStatus", 1, "WeStatus", 1, "FQBweStatus", 1, "TypeId", p.get("TypeId"), "SubTypeId", p.get("SubTypeId"),
                "IsWePlanX", we, "WePlanType", p.get("WePlanType"), "CastedShares", shares, "TotalShares", shares, "PaymentNumber", shares,
                "RepeatInvestType", r.integer("RepeatInvestType"), "Progress", p.get("Progress"), "ProgressPercent", p.get("Progress"),
                "IsAuto", false, "UserName", r.user.nick, "Type", we ? "2" : "1");
        r.user.invests.add(0, record);
        s.subs.computeIfAbsent(p.getString("Id"), k -> new ArrayList<>()).add(0, obj("AddDate", now(), "Amount", money(amt),
                "InterestAmount", money(interest), "IsAuto", false, "NickName", r.user.nick, "TenderMode", 1));
        r.user.bill(s, 1, "投资" + p.getString("Title"), -amt);
        return obj("Amount", amt, "Characteristic", p.get("Features"), "ExpireDate", Catalogue.view(s, record).getString("ExpireDate").substring(0, 10),
                "IsTransfer", false, "NoticeList", s.cat.getJSONArray("tenderNotices"), "OnLineDate", now(), "PrizeMoney", 0);
    }

    /** Keeps a pay SDK's top-up order (MoneyOrder yuan) and credits it when the payment switch says paid. */
    private static void sdkOrder(Server s, Req r) {
        double amt = r.num("MoneyOrder");
        r.user.topups.add(0, obj("Amount", money(amt), "RechargeTime", now(), "State", Server.paid() ? 2 : 1));
        if (Server.paid()) {
            r.user.money = r2(r.user.money + amt);
            r.user.recharge = r2(r.user.recharge + amt);
            r.user.bill(s, 2, "充值", amt);
        }
    }

    /** An auto-bid rule is overdue from the day after its EndDate ("yyyy-MM-dd"); without one it never ends. */
    private static boolean overdue(JSONObject x) {
        String end = x.getString("EndDate") == null ? "" : x.getString("EndDate");
        return !end.isEmpty() && end.compareTo(date(0)) < 0;
    }

    /** The rules switched on and not overdue. */
    private static int active(User u) {
        int n = 0;
        for (JSONObject x : u.autobids) {
            if (x.getIntValue("Status") == 1 && !overdue(x)) {
                n++;
            }
        }
        return n;
    }

    /** The bank of a card number by its leading digits (data.json "banks", limits in 万元); an unknown bank is refused. */
    private static JSONObject bank(Server s, String no) {
        if (!no.matches("\\d{16,19}")) {
            throw fail(0, "银行卡号有误");
        }
        for (JSONObject b : s.list("banks")) {
            if (no.startsWith(b.getString("Bin"))) {
                JSONObject o = new JSONObject(true);
                o.putAll(b);
                o.put("BankAccountNo", no);
                o.put("BankCardNo", no);
                return o;
            }
        }
        throw fail(0, "银行卡号有误，暂不支持该银行");
    }

    private static void card(Server s, User u, String no, Req r) {
        JSONObject b = bank(s, no);
        u.bankNo = no;
        u.bankName = b.getString("BankName");
        u.bankType = b.getString("BankType");
        u.bankStatus = 1;
        if (r != null) {
            u.bankProv = r.str("BankProvice");
            u.bankCity = r.str("BankCity");
            u.openBank = r.str("OpenBankName");
        }
    }

    /** The BankCard record of the user's card, balance and withdrawal rules. */
    private static JSONObject cardInfo(Server s, User u) {
        JSONObject bank = u.bankNo.isEmpty() ? new JSONObject() : bank(s, u.bankNo);
        return obj("BankStatus", u.bankStatus, "BankAccountNo", u.bankNo, "BankCardNo", u.bankNo, "BankName", u.bankName,
                "BankType", u.bankType.isEmpty() ? 0 : Integer.parseInt(u.bankType), "BankProvice", u.bankProv, "BankCity", u.bankCity,
                "OpenBankName", u.openBank, "IsOpenBankName", !u.openBank.isEmpty(), "BankMobile", u.tel, "BankImageUrl", s.img("bank"),
                "AviMoney", r2(u.money), "WxAviMoney", r2(u.money), "BankAviMoney", r2(u.money), "MinWithdrawals", 1,
                "MemberPrompt", 50000, "SuperPrompt", 200000,
                "IsBankMaintain", false, "SingleAmt", bank.getString("SingleAmt"), "DayAmt", bank.getString("DayAmt"), "PromptText", "", "AccountDateText", "预计1-2个工作日到账",
                "WithdrawTicketList", new JSONArray(), "List", new JSONArray(), "IsValidCode", true, "ChangeCardLink", s.base + "page/changecard");
    }

    private static void checkDraw(Req r) {
        if (r.user.bankNo.isEmpty()) {
            throw fail(0, "请先绑定银行卡");
        }
        double amt = r.num("Amount");
        if (amt < 1) {
            throw fail(0, "提现金额不能小于1元");
        }
        if (amt > r.user.money + 0.001) {
            throw fail(0, "提现金额不能大于可用余额");
        }
    }

    private static String hqbRec(Server s, User u, int type, int appType, String title, double amt) {
        String id = s.id();
        u.hqbRecs.add(0, obj("ID", id, "FundType", type, "AppType", appType, "Amount", amt, "AddDate", now(), "StatusId", 1,
                "StrStatus", "成功", "Title", title));
        // a move to the bank card leaves as a withdrawal and the balance stays, so it books no balance bill
        if (appType != 2) {
            u.bill(s, 4, "活期宝" + title, type == 1 ? -amt : amt);
        }
        return id;
    }

    /**
     * The user's HQB holding, worked out from its transfers day by day: each whole day the amount
     * held at the end of the day before earns the yearly rate / 365, added to the holding. Amount,
     * EarnedInterest, YestodayInterest and Days (the earnings, latest first) as HqbInfo and
     * EarningsRecord read them.
     */
    static JSONObject hqb(Server s, User u) {
        List<JSONObject> flows = new ArrayList<>(u.hqbRecs);
        flows.sort(Comparator.comparing(x -> x.getString("AddDate")));
        double rate = s.cat.getJSONObject("hqb").getDoubleValue("Interest") / 100 / 365;
        LocalDate today = LocalDate.now();
        double held = 0, earned = 0, yesterday = 0;
        JSONArray days = new JSONArray();
        int next = 0;
        LocalDate day = flows.isEmpty() ? today : time(flows.get(0).getString("AddDate")).toLocalDate();
        while (true) {
            while (next < flows.size() && !time(flows.get(next).getString("AddDate")).toLocalDate().isAfter(day)) {
                JSONObject x = flows.get(next++);
                held += x.getIntValue("FundType") == 1 ? x.getDoubleValue("Amount") : -x.getDoubleValue("Amount");
            }
            day = day.plusDays(1);
            if (!day.isBefore(today)) {
                break;
            }
            double interest = r2(held * rate);
            if (interest > 0) {
                held += interest;
                earned = r2(earned + interest);
                days.add(0, obj("AddDate", day.toString(), "InterestAmount", interest, "EarnedInterest", earned));
            }
            if (day.equals(today.minusDays(1))) {
                yesterday = interest;
            }
        }
        while (next < flows.size()) {
            JSONObject x = flows.get(next++);
            held += x.getIntValue("FundType") == 1 ? x.getDoubleValue("Amount") : -x.getDoubleValue("Amount");
        }
        return obj("Amount", r2(held), "EarnedInterest", earned, "YestodayInterest", yesterday, "Days", days);
    }

    /** The withdrawal fee MyWithDrawNewActivity shows: 0.3% of the amount, for a VIP 0.1% and at most 200. */
    static double drawFee(User u, double amount) {
        return r2(u.vip() ? Math.min(amount * 0.001, 200) : amount * 0.003);
    }

    private static JSONObject order(Req r) {
        return Catalogue.invest(r, r.str("WeOrderId"));
    }

    private static double fee(double a) {
        return r2(a * 0.005);
    }
}
