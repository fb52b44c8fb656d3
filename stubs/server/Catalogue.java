/*
 * Part of the backend stand-in (see Server): catalogue and records. Sign-in, invitations,
 * activities (server.md 2.C), home page and news (2.D), projects, W-plans, transfers (2.E), the
 * user's wealth, bills, investments, calendar, treasure box (2.I), loans (2.J), borrow
 * applications (2.M), installment loans (2.N) and fast loans (2.O). Records come from data.json.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;

import static server.Server.*;

final class Catalogue {
    private Catalogue() { }

    static void install(Server s) {
        for (String k : new String[]{"projects", "weplans", "transfers"}) for (JSONObject p : s.list(k)) live(p);

        // ---- plain records of data.json: method -> key ----
        String[] objects = {"activity_InvitationInfo", "invitation", "user_invitation", "inviteRecord", "home_getcachedata", "homeCache",
                "Home_GetStatisticsData", "statistics", "home_introduce", "introduce", "Projects_GetDropDownBorrowerDetail", "borrowerDetail",
                "WePlan_GetPullDownDetail", "weplanMore", "projects_creditparam", "creditParam", "projects_zhapplyprogram", "fastLoan",
                "mywealth_getgpaccount", "gpAccount"};
        for (int i = 0; i < objects.length; i += 2) { String k = objects[i + 1]; s.pub(objects[i], r -> s.cat.getJSONObject(k)); }
        String[] lists = {"activity_getonlineactivity", "activities", "user_getsharedsetting", "shares", "Home_GetUserTenderRanking", "ranking",
                "Projects_GetFQLBorrowerInfo", "fqlBorrowers", "Projects_GetProjectImage", "projectImages", "Projects_GetRateContrastList",
                "rateContrast", "weplan_producttypelist", "planTypes", "projects_fqborganization", "fqbOrgs", "projects_zhloancity", "cities",
                "installmentreasure_getuploadimg", "fqbUploadItems", "home_GetNewsList", "news"};
        for (int i = 0; i < lists.length; i += 2) { String k = lists[i + 1]; s.pub(lists[i], r -> page(r, s.list(k))); }
        s.pub("projects_sensitivewordlist", r -> s.cat.getJSONArray("sensitiveWords"));
        s.pub("activity_getpagenoticelist", r -> {
            for (JSONObject n : s.list("pageNotices")) if (n.getString("PageCode").equals(r.str("PageCode"))) return n;
            return null;
        });
        s.pub("activity_getvisittoken", r -> obj("Token", s.id()));

        // ---- 2.C sign-in ----
        s.on("user_issignedtoday", r -> obj("IsSignToDay", r.u.signedToday()));
        s.on("User_Sign", r -> {
            if (r.u.signedToday()) throw fail(0, "今天已经签到过了");
            r.u.signDate = date(0);
            r.u.signs.add(0, obj("Id", s.id(), "SignDate", date(0), "AddDate", now(), "Days", r.u.signs.size() + 1,
                    "Type", r.i("Type"), "Description", "每日签到", "Today", date(0), "Yesterday", date(-1)));
            return obj("Result", "签到成功", "IsPrize", false, "PrizeType", 0, "PrizeName", "", "PrizeDesc", "",
                    "Total", String.valueOf(r.u.signs.size()), "IsBirthday", false, "MemberMaturtyDay", false, "LevelEndDate", "");
        });
        s.on("User_GetUserSignPrize", r -> obj("SignDays", String.valueOf(r.u.signs.size()), "IsSignToDay", r.u.signedToday(),
                "IsSignYesterDay", false, "IsSignTomorrow", false, "NextSignPrizeNum", 7 - r.u.signs.size() % 7, "LastSignPrizeNum", 0,
                "VipDays", "0", "BeforeYesterDaySignDays", "0", "Result", "", "MemberMaturtyDay", false, "LevelEndDate", ""));
        s.on("User_getusersignlist", r -> {
            JSONObject o = page(r, r.u.signs);
            o.put("IsSignToDay", r.u.signedToday());
            return o;
        });

        // ---- 2.D home ----
        s.pub("home_getprojectlist", r -> s.list("projects").get(0));
        s.pub("activity_getcalcresultrecommend", r -> s.list("projects").get(0));
        s.pub("home_getnewhandlist", r -> {
            JSONObject o = (JSONObject) s.cat.getJSONObject("newUserArea").clone();
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : s.list("projects")) if (p.getBooleanValue("NewHand")) l.add(p);
            o.putAll(page(r, l));
            o.put("WealTotal", o.getJSONArray("WealList").size());
            return o;
        });
        s.pub("home_getnewsinfo", r -> s.find("news", "Id", r.str("Id")));

        // ---- 2.E projects, W-plans, transfers ----
        s.pub("Projects_GetProjectList", r -> {
            List<JSONObject> l = new ArrayList<>();
            String types = r.str("ProjectTypeList");
            for (JSONObject p : s.list("projects"))
                if (types.isEmpty() || types.equals("0") || Arrays.asList(types.split(",")).contains(p.getString("TypeId"))) l.add(p);
            return page(r, l);
        });
        s.pub("Projects_GetWeAndProjectList", r -> {
            List<JSONObject> l = new ArrayList<>(s.list("weplans"));
            l.addAll(s.list("projects"));
            return page(r, l);
        });
        s.pub("projects_gettransferlist", r -> page(r, s.list("transfers")));
        s.pub("weplan_productlist", r -> page(r, s.list("weplans")));
        s.pub("weplan_historyproductlist", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : s.list("weplans"))
                if (r.i("ProductTypeId") == 0 || r.i("ProductTypeId") == p.getIntValue("ProductTypeId")) l.add(p);
            return page(r, l);
        });
        s.pub("projects_getprojectdetail", r -> product(s, r.str("ProjectId")));
        s.pub("weplan_productdetail", r -> product(s, r.str("ProductId")));
        s.pub("Projects_GetSMBProjectDetail", r -> {
            JSONObject o = new JSONObject(true);
            o.putAll(product(s, r.str("ProjectId")));
            o.put("AccountAmount", r.u == null ? "0.00" : money(r.u.money));
            return o;
        });
        s.pub("Projects_GetDropDownProjectDetail", r -> {
            JSONObject p = product(s, r.str("ProjectId")), o = new JSONObject(true);
            o.putAll(s.cat.getJSONObject("projectMore"));
            o.put("Title", p.get("Title")); o.put("ProductName", p.get("Title")); o.put("Amount", p.get("TotalAmount"));
            o.put("LowerUnit", p.get("UnitAmount")); o.put("RepaymentTypeDesc", p.get("RepaymentTypeDesc"));
            return o;
        });
        s.pub("Projects_GetSubscribeInfo", r -> page(r, s.subs.getOrDefault(r.str("ProjectId"), new ArrayList<>())));
        s.pub("WePlan_JoinInfo", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : s.subs.getOrDefault(r.str("ProductId"), new ArrayList<>()))
                l.add(obj("AddDate", x.get("AddDate"), "Amount", x.get("Amount"), "DeviceSource", 2, "NikeName", x.get("NickName")));
            return page(r, l);
        });

        // ---- 2.I wealth, bills, investments ----
        s.on("user_wealth", r -> Accounts.wealth(s, r.u));
        s.on("user_wealthother", r -> Accounts.wealth(s, r.u));
        s.on("bill_userbill", r -> Accounts.fund(r.u));
        s.on("bill_userbilllist", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : r.u.bills) if (r.i("Type") <= 0 || b.getIntValue("FunTypeGroup") == r.i("Type")) l.add(b);
            return page(r, l);
        });
        s.on("bill_userbilldetail", r -> {
            for (JSONObject b : r.u.bills) if (b.getString("FundDetailId").equals(r.str("FundDetailId"))) return b;
            throw fail(0, "记录不存在");
        });
        s.on("MyWealth_GetMyInvestList", r -> {
            List<JSONObject> l = new ArrayList<>();
            double cast = 0, due = 0, got = 0;
            int on = 0, done = 0;
            for (JSONObject i : r.u.invests) {
                boolean finished = i.getIntValue("ProStatus") == 3;
                if (finished) done++; else { on++; due += i.getDoubleValue("PurchaseAmount") + i.getDoubleValue("InterestAmount"); cast += i.getDoubleValue("PurchaseAmount"); }
                if (finished) got += i.getDoubleValue("PurchaseAmount");
                if (r.i("InvestType") == 2 && !i.getBooleanValue("IsWePlanX") || r.i("InvestType") == 1 && i.getBooleanValue("IsWePlanX")) continue;
                if (r.i("Status") == 1 && finished || r.i("Status") == 2 && !finished) continue;
                l.add(i);
            }
            JSONObject o = page(r, l);
            o.putAll(obj("AmountReceived", money(got), "TotalInvest", money(r.u.totalInvest), "OnCount", on, "FinishedCount", done,
                    "AmountCast", money(cast), "PrincipalInterest", money(due), "PrincipalReceive", money(cast), "InterestReceive", money(due - cast)));
            return o;
        });
        s.on("MyWealth_GetMyInvestDetail", r -> {
            JSONObject i = invest(r, r.str("SubScribeId")), o = new JSONObject(true);
            o.putAll(i);
            o.putAll(obj("TenderDate", i.get("AddDate"), "TotalAmount", i.get("Amount"), "Interest", i.get("InterestAmount"),
                    "Status", i.get("ProStatus"), "ProjectType", i.get("Type"), "Type", Integer.parseInt(i.getString("Type")),
                    "SubTypeId", String.valueOf(i.get("SubTypeId")), "InvestmentPeriod", i.get("Deadline"), "CurInterestRate", i.get("YearRate"),
                    "PayedAmount", "0.00", "UnPayAmount", i.get("Amount"), "ContactUrl", s.base + "page/contract", "List", plan(i)));
            return o;
        });
        H we = r -> {
            JSONObject i = invest(r, r.str("InvestId")), o = new JSONObject(true);
            o.putAll(i);
            o.putAll(obj("ProductName", i.get("Title"), "ProductId", i.get("ProjectId"), "OrderDate", i.get("AddDate"),
                    "AmountInvestment", i.get("PurchaseAmount"), "Amount", i.get("PurchaseAmount"), "OrderAviAmount", 0,
                    "PrincipalInterest", i.getDoubleValue("PurchaseAmount") + i.getDoubleValue("InterestAmount"), "StatusId", i.get("WeStatus"),
                    "Type", Integer.parseInt(i.getString("Type")), "IsWeFQB", true, "ContactUrl", s.base + "page/contract",
                    "PayedAmount", "0.00", "UnPayAmount", i.get("Amount"), "ExpireDate", i.get("FirstDate"), "IsCancel", i.getIntValue("FQBweStatus") == 2,
                    "Total", 1, "List", Collections.singletonList(i)));
            return o;
        };
        s.on("MyWealth_GetMyWeDetail", we);
        s.on("mywealth_getmyftbwedetail", we);
        s.on("mywealth_getmyftbinvestlist", r -> page(r, Collections.singletonList(invest(r, r.str("InvestId")))));
        s.on("MyWealth_GetPlanList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject i : r.u.invests) if (i.getIntValue("ProStatus") != 3) for (Object p : plan(i)) {
                JSONObject b = (JSONObject) p;
                l.add(obj("ProjectId", i.get("ProjectId"), "Title", i.get("Title"), "Amount", b.get("Amount"), "Interest", b.get("Interest"),
                        "ReturnTime", b.get("ReturnTime"), "Status", 0, "TypeId", i.get("TypeId"), "SubTypeId", i.get("SubTypeId"),
                        "OverAmount", "0.00", "OverDueInterest", 0, "PenaltyAmount", 0));
            }
            return page(r, l);
        });
        s.on("mywealth_financialmonth", r -> {
            JSONArray days = new JSONArray();
            for (JSONObject i : r.u.invests) if (i.getIntValue("ProStatus") != 3)
                days.add(obj("DealDay", i.getString("FirstDate").replace('-', '/'), "DealDayStamp", i.getString("FirstDate"), "IsCyc", true, "IsPay", false));
            return obj("BackTimeStamp", r.str("TimeStamp"), "List", days);
        });
        s.on("mywealth_getmyfinancialList", r -> {
            List<JSONObject> l = new ArrayList<>();
            double p = 0, in = 0;
            for (JSONObject i : r.u.invests) if (i.getIntValue("ProStatus") != 3) {
                p += i.getDoubleValue("PurchaseAmount"); in += i.getDoubleValue("InterestAmount");
                l.add(obj("ProjectId", i.get("ProjectId"), "ProjectTitle", i.get("Title"), "Title", i.get("Title"), "Principal", i.get("Amount"),
                        "Interest", i.get("InterestAmount"), "Status", 0, "Periods", 1, "SubscribeId", i.get("Id"), "WeOrderId", i.get("Id"),
                        "TotalRefundMonths", i.getIntValue("Deadline"), "RefundedMonths", 0, "Type", Integer.parseInt(i.getString("Type"))));
            }
            JSONObject o = page(r, l);
            o.putAll(obj("BackTimeStamp", r.str("TimeStamp"), "AmountReceive", money(p + in), "AmountUnPay", "0.00", "AviMoney", money(r.u.money),
                    "CountReceive", l.size(), "CountUnPay", 0, "PrincipalReceive", r2(p), "InterestReceive", r2(in), "OverDueReceive", 0,
                    "PrincipalUnPay", 0, "InterestUnPay", 0, "OverDueUnPay", 0, "ExplainDesc", ""));
            return o;
        });

        // ---- 2.I treasure box ----
        s.on("mywealth_GetTBXList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : r.u.prizes)
                if ((r.i("UserPrizeType") <= 0 || p.getIntValue("PrizeType") == r.i("UserPrizeType")) && (r.i("TBXType") <= 0 || p.getIntValue("State") == r.i("TBXType"))) l.add(p);
            return page(r, l);
        });
        s.on("mywealth_getuserprize", r -> {
            for (JSONObject p : r.u.prizes) if (p.getString("Id").equals(r.str("PrizeId"))) {
                if (p.getIntValue("State") != 1) throw fail(21008, p.getString("Description"));
                p.put("State", p.getIntValue("PrizeType") == 1 ? 3 : 2);
                if (p.getIntValue("PrizeType") == 1) { r.u.money = r2(r.u.money + p.getDoubleValue("PrizeValue")); r.u.bill(s, 4, "领取红包", p.getDoubleValue("PrizeValue")); }
                return obj("IsSuccess", true, "Explain", "领取成功", "IsToInvest", p.getIntValue("PrizeType") == 2, "PrizeId", p.get("Id"), "ProductId", "");
            }
            throw fail(0, "奖品不存在");
        });
        s.on("mywealth_gettbx", r -> {
            int n = Math.max(1, r.i("Number"));
            if (n > r.u.prizeCount) throw fail(0, "宝箱数量不足");
            r.u.prizeCount -= n;
            JSONArray got = new JSONArray();
            List<JSONObject> pool = s.list("boxPrizes");
            for (int k = 0; k < n; k++) {
                JSONObject p = (JSONObject) pool.get((r.u.orders.size() + k) % pool.size()).clone();
                String id = s.id();
                p.put("PrizeId", id);
                got.add(p);
                r.u.prizes.add(0, obj("Id", id, "PrizeName", p.get("PrizeName"), "PrizeValue", p.get("PrizeValue"), "PrizeType", p.get("TypeId"),
                        "TypeId", p.get("TypeId"), "State", 1, "Description", p.get("Description"), "Source", "宝箱", "CreateDate", now(),
                        "ExpireDate", date(30), "PCount", 1));
            }
            for (Object p : got) r.u.orders.add(obj("PrizeDate", now(), "PrizeFrom", "宝箱", "PrizeName", ((JSONObject) p).get("PrizeName")));
            return got;
        });
        s.on("mywealth_gettbxalllist", r -> page(r, r.u.orders));
        s.on("mywealth_getaddress", r -> r.u.address.isEmpty() ? null : r.u.address);
        s.on("mywealth_getaddorder", r -> {
            r.u.address.putAll(obj("M_AddressId", "1", "M_FullName", r.str("UserName"), "M_Arddress", r.str("Arddress"),
                    "M_MobilePhone", r.str("TelNo"), "M_ProId", r.str("ProId"), "M_CityId", r.str("CityId"), "M_DisId", r.str("DisId")));
            for (JSONObject p : r.u.prizes) if (p.getString("Id").equals(r.str("Id"))) p.put("State", 3);
            return null;
        });
        s.on("mywealth_viewlogistics", r -> page(r, Collections.singletonList(obj("CreateDate", now(), "Description", "订单已提交，等待发货"))));

        // ---- 2.J my loans ----
        s.on("mywealth_getmyloanlist", r -> page(r, r.u.loans));
        s.on("mywealth_getoverduerecordlist", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : r.u.loans) if (x.getBooleanValue("IsOverdue")) l.add(x);
            return page(r, l);
        });
        s.on("mywealth_getmyloandetail", r -> {
            JSONObject l = loan(r), o = new JSONObject(true);
            o.putAll(l);
            o.putAll(page(r, l.getJSONArray("Plan").toJavaList(JSONObject.class)));
            o.remove("Plan");
            return o;
        });
        s.on("mywealth_loancontractslist", r -> {
            JSONObject l = loan(r, r.str("Id"));
            return page(r, Collections.singletonList(obj("AddDate", l.get("AddDate"), "NickName", r.u.nick, "Amount", l.getString("Amount"),
                    "ContractUrl", s.base + "page/contract", "TenderMode", "1", "SubscribeId", l.get("ProjectId"))));
        });
        s.on("mywealth_prepaymentlist", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : r.u.loans) if (x.getBooleanValue("IsPrepayment")) {
                JSONObject o = (JSONObject) x.clone();
                o.putAll(obj("PrincipalAmount", money(rest(x)), "AviMoney", money(r.u.money), "Deadline", String.valueOf(x.get("Deadline"))));
                o.remove("Plan");
                l.add(o);
            }
            return page(r, l);
        });
        s.on("mywealth_getprepaymentactualamountandbalance", r -> obj("ActualAmount", rest(loan(r)), "Balance", r2(r.u.money)));
        s.on("mywealth_prepaymentsubmit", r -> {
            JSONObject l = loan(r);
            r.payPwd("PayPwd");
            double amt = rest(l);
            if (!l.getBooleanValue("IsPrepayment") || amt <= 0) throw fail(0, "该借款不能提前还款");
            if (amt > r.u.money + 0.001) throw fail(22005, "账户余额不足，请先充值");
            r.u.money = r2(r.u.money - amt);
            for (Object p : l.getJSONArray("Plan")) ((JSONObject) p).put("Status", 1);
            l.putAll(obj("Status", 5, "StatusDesc", "已还清", "RefundedMonths", l.get("TotalRefundMonths"), "IsPrepayment", false,
                    "PrepaymentStatus", 1, "AlsoBePrincipalInterest", "0.00", "PrincipalAmount", "0.00"));
            r.u.bill(s, 4, "提前还款" + l.getString("Title"), -amt);
            return null;
        });
        s.on("mywealth_endissuing", r -> {
            JSONObject l = loan(r);
            r.payPwd("PayPwd");
            if (l.getIntValue("Status") != 2) throw fail(0, "该借款不在招标中");
            l.putAll(obj("Status", 4, "StatusDesc", "已撤标"));
            return null;
        });
        s.on("projects_addmargin", r -> {
            JSONObject l = loan(r);
            r.payPwd("PayPwd");
            double amt = r.num("Amount");
            if (amt <= 0) throw fail(0, "请输入追加金额");
            if (amt > r.u.money + 0.001) throw fail(22005, "账户余额不足，请先充值");
            r.u.money = r2(r.u.money - amt);
            l.put("DepositAmount", r2(l.getDoubleValue("DepositAmount") + amt));
            r.u.bill(s, 4, "追加保证金", -amt);
            return null;
        });
        H pwdOnly = r -> { loan(r); r.payPwd("PayPwd"); return null; };
        s.on("mywealth_applystopscurity", pwdOnly);
        s.on("mywealth_transfertogpaccount", pwdOnly);

        // ---- 2.M borrow applications ----
        s.on("projects_getstockparameters", r -> {
            JSONObject o = (JSONObject) s.cat.getJSONObject("stockParameters").clone();
            o.put("AviAmount", r2(r.u.money));
            return o;
        });
        s.on("user_fundinfo", r -> obj("AccountAmount", r2(r.u.money), "AviCreditGrantingAmount", 50000, "CreditGrantingAmount", 50000,
                "GmanagerRate", 0.3, "JmanagerRate", 0.3, "IsBindBankCard", !r.u.bankNo.isEmpty(), "IsCheckedPayPwd", r.u.payPwdOn,
                "IsCompletePersonalInfo", String.valueOf(!r.u.detail.isEmpty()), "IsExistEmergencyContact", r.u.detail.containsKey("ContactName"),
                "IsSendjzgqProject", true, "IsValidateIdentity", !r.u.idCard.isEmpty(), "RecoverBorrowOut", 0,
                "UserCreditAmount", 50000, "UserCreditUsableAmount", 50000));
        s.pub("projects_getzcrate", r -> obj("ChargeManagerRate", "0.3", "AccruedInterest",
                money(r.num("Amount") * r.num("InterestRate") / 100 * r.num("Deadline") / (r.i("DeadType") == 2 ? 365 : 12))));
        s.on("Projects_JZGQSendProject", r -> apply(s, r, r.str("Title"), r.num("Amount"), r.i("Deadline"), r.i("DeadType") == 2, r.num("InterestRate"), 1));
        s.on("Projects_ApplyStock", r -> apply(s, r, "股票配资", r.num("Amount"), r.i("DeadLine"), false, r.num("InvestRate"), 3));

        // ---- 2.N installment applications ----
        s.on("projects_fqbsubmitproduct", r -> {
            String id = s.id();
            JSONObject org = null;
            for (Object t : s.cat.getJSONArray("fqbOrgs")) for (Object o : ((JSONObject) t).getJSONArray("OrgList"))
                if (((JSONObject) o).getString("Id").equals(r.str("OrgId"))) org = (JSONObject) o;
            if (org == null) throw fail(0, "请选择分期机构");
            r.u.apps.add(0, obj("ApplyId", id, "Kind", "fqb", "OrgId", r.str("OrgId"), "ProductId", r.str("ProductId"),
                    "ApplyName", org.getString("OrgName"), "OrganizationName", org.getString("OrgName"), "ProductName", r.str("ProductId"),
                    "ApplyDate", now(), "ApplyStatus", 0, "ApplyStatusName", "待提交", "ApplyStatusDesc", "待提交", "OrgTypeId", 1,
                    "ProjectId", "", "PersonalInfoStatus", 0, "ContactInfoStauts", 0, "LicenseStatus", 0, "LoanInfoStatus", 0, "AuditFailureReasons", ""));
            return obj("ApplyId", id);
        });
        s.on("installmentreasure_getfqbauditrecord", r -> page(r, apps(r.u, "fqb")));
        s.on("projects_fqbsubmitInit", r -> app(r));
        s.on("projects_fqbloan", r -> {
            JSONObject o = (JSONObject) s.cat.getJSONObject("fqbLoan").clone(), a = app(r);
            for (String k : new String[]{"Amount", "Deadline", "Price", "PaiedAmount", "RepaymentType"}) if (a.containsKey(k)) o.put(k, a.getIntValue(k));
            return o;
        });
        s.on("projects_fqbsubmitloan", r -> {
            if (r.num("Amount") <= 0 || r.i("Deadline") <= 0) throw fail(0, "请填写借款信息");
            JSONObject a = app(r);
            for (String k : new String[]{"Amount", "Deadline", "Price", "PaiedAmount", "RepaymentType"}) a.put(k, r.i(k));
            a.put("LoanInfoStatus", 1);
            return null;
        });
        s.on("projects_getavimoneyandprepaidamount", r -> obj("AviMoney", money(r.u.money), "PrepaidAmount", money(app(r).getDoubleValue("PaiedAmount"))));
        s.on("projects_fqbsubmitapplyloan", r -> {
            JSONObject a = app(r);
            r.payPwd("PayPwd");
            if (a.getIntValue("ApplyStatus") != 0) throw fail(0, "该申请已提交");
            a.putAll(obj("ApplyStatus", 1, "ApplyStatusName", "审核中", "ApplyStatusDesc", "审核中"));
            return null;
        });
        s.on("projects_delfqbdeleteapply", r -> { r.u.apps.remove(app(r)); return null; });
        s.on("projects_newestloan", r -> {
            List<JSONObject> l = apps(r.u, "fqb");
            return obj("ApplyId", l.isEmpty() ? "" : l.get(0).get("ApplyId"), "Mark", l.isEmpty() ? 0 : 1);
        });
        s.on("installmentreasure_uploadimg", r -> { String id = s.id(); return obj("ImageId", id, "ImageUrl", s.img("up" + id), "ThumbnailUrl", s.img("up" + id)); });
        s.on("installmentreasure_saveuploadImgs", r -> { app(r).putAll(obj("Images", r.d.get("list"), "LicenseStatus", 1)); return null; });
        s.on("user_savefqbcontactinfo", r -> { app(r).putAll(obj("Contacts", r.d.get("list"), "ContactInfoStauts", 1)); return null; });
        s.on("user_getfqbcontactinfo", r -> {
            Object c = app(r).get("Contacts");
            return c instanceof JSONArray ? page(r, ((JSONArray) c).toJavaList(JSONObject.class)) : page(r, s.list("fqbContacts"));
        });
        s.on("user_savefqbpersonalinfo", r -> { app(r).putAll(obj("Personal", r.d, "PersonalInfoStatus", 1)); return null; });
        s.on("user_verificationschoolname", r -> obj("Url", s.base + "page/chsi"));
        s.on("user_schoolrollauthenticate", r -> {
            if (r.str("UserName").isEmpty() || r.pw("Pwd").isEmpty()) throw fail(0, "请输入学信网账号和密码");
            r.u.school = true;
            return school(s, r.u);
        });
        s.on("user_schoolrollinformation", r -> school(s, r.u));
        s.on("user_getfqbpersonalinfo", r -> school(s, r.u));

        // ---- 2.O fast loan ----
        s.pub("projects_zhapplyloansubmit", r -> {
            if (r.str("AppName").isEmpty() || !r.str("Phone").matches("1\\d{10}")) throw fail(0, "请填写姓名和正确的手机号码");
            s.checkCode(r.str("Phone"), r.u, r.str("Code"));
            if (r.u != null) r.u.apps.add(0, obj("ApplyId", s.id(), "Kind", "zh", "AppTypeId", r.str("AppTypeId"), "AppName", r.str("AppName"),
                    "Phone", r.str("Phone"), "AreaCode", r.str("AreaCode"), "ApplyDate", now()));
            return obj("Msg", "申请已提交，请等待客服联系");
        });
    }

    /** Sets the amounts, shares and progress a record derives from TotalAmount, RemainAmount and UnitAmount. */
    static void live(JSONObject p) {
        double total = p.getDoubleValue("TotalAmount"), rest = p.getDoubleValue("RemainAmount"), unit = p.getDoubleValue("UnitAmount");
        int shares = (int) Math.round(total / unit), left = (int) Math.round(rest / unit);
        String progress = String.valueOf((int) Math.floor((total - rest) * 100 / total));
        p.putAll(obj("TotalShares", shares, "CastedShares", shares - left, "SurplusQty", left, "RemainShares", left, "AviShare", left,
                "ComplateShares", shares - left, "TotalQty", shares, "OrderQty", shares - left, "Progress", progress, "ChargeBalance", rest,
                "SurplusMoney", rest, "PlanAmount", total, "TotalTransferMoney", total, "IsFull", rest < 0.001, "IsFullScale", rest < 0.001,
                "ProductId", p.get("Id"), "ProductName", p.get("Title"), "ProjectName", p.get("Title"), "ProjectTitle", p.get("Title"),
                "StatusId", p.get("Status"), "RemainAmount", r2(rest), "LowerUnit", unit));
    }

    /** An investable record (project, W-plan or transfer) by id. */
    static JSONObject product(Server s, String id) {
        for (String k : new String[]{"projects", "weplans", "transfers"}) for (JSONObject p : s.list(k)) if (p.getString("Id").equals(id)) return p;
        throw fail(0, "项目不存在");
    }

    /** One of the user's investments by id. */
    static JSONObject invest(Req r, String id) {
        for (JSONObject i : r.u.invests) if (i.getString("Id").equals(id)) return i;
        throw fail(0, "投资记录不存在");
    }

    /** The repayment plan of an investment: monthly interest, principal with the last one. */
    private static JSONArray plan(JSONObject i) {
        JSONArray a = new JSONArray();
        int n = i.getIntValue("DeadType") == 2 ? 1 : Math.max(1, i.getIntValue("Deadline"));
        double in = i.getDoubleValue("InterestAmount") / n;
        for (int k = 1; k <= n; k++)
            a.add(obj("Periods", String.valueOf(k), "TotalPeriods", String.valueOf(n), "Amount", money(k == n ? i.getDoubleValue("PurchaseAmount") + in : in),
                    "Interest", money(in), "Commssion", "0.00", "OverAmount", "0.00", "OverDays", "0", "OverDueInterest", 0, "PenaltyAmount", 0,
                    "PublisherRedPacket", 0, "ReturnTime", date(30 * k), "Status", "0"));
        return a;
    }

    private static JSONObject loan(Req r) { return loan(r, r.str("ProjectId")); }

    private static JSONObject loan(Req r, String id) {
        for (JSONObject l : r.u.loans) if (l.getString("ProjectId").equals(id)) return l;
        throw fail(0, "借款不存在");
    }

    /** Principal still owed on a loan: the unpaid periods of its plan. */
    private static double rest(JSONObject l) {
        double d = 0;
        for (Object p : l.getJSONArray("Plan")) if (((JSONObject) p).getIntValue("Status") == 0) d += ((JSONObject) p).getDoubleValue("Amount");
        return r2(d);
    }

    /** A borrow application: a new loan in the bidding state (Status 2) in the user's loan list. */
    private static Object apply(Server s, Req r, String title, double amt, int term, boolean days, double rate, int type) {
        if (amt <= 0 || term <= 0 || rate <= 0) throw fail(0, "请填写完整的借款信息");
        r.payPwd("PayPwd");
        String id = s.id();
        int months = days ? 1 : term;
        double interest = r2(amt * rate / 100 * (days ? term / 365.0 : term / 12.0) / months);
        JSONArray plan = new JSONArray();
        for (int k = 1; k <= months; k++)
            plan.add(obj("PreCycDate", date(days ? term : 30 * k), "Status", 0, "Amount", r2(amt / months + interest), "InterestAmount", interest,
                    "PenaltyAmount", 0, "OverDueInterest", 0, "OverdueDay", 0));
        r.u.loans.add(0, obj("ProjectId", id, "Title", title.isEmpty() ? "借款" : title, "Amount", money(amt), "HaveBorrowedAmount", "0.00",
                "Progress", "0", "Status", 2, "StatusDesc", "招标中", "Type", type, "SubTypeId", 0, "CastedShares", 0, "TotalShares", (int) amt,
                "Deadline", term, "DeadType", days ? 2 : 1, "DeadTypeDesc", days ? "天" : "个月", "YearRate", String.valueOf(rate), "InterestRate", rate,
                "RefundedMonths", 0, "TotalRefundMonths", months, "IsOverdue", false, "IsPrepayment", false, "AddDate", now(), "AuditDate", now(),
                "TenderDate", now(), "Plan", plan));
        return null;
    }

    private static List<JSONObject> apps(User u, String kind) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : u.apps) if (kind.equals(a.getString("Kind"))) l.add(a);
        return l;
    }

    private static JSONObject app(Req r) {
        for (JSONObject a : r.u.apps) if (a.getString("ApplyId").equals(r.str("ApplyId"))) return a;
        throw fail(0, "申请不存在");
    }

    private static JSONObject school(Server s, User u) {
        JSONObject o = (JSONObject) s.cat.getJSONObject("school").clone();
        o.put("RealName", u.realName);
        o.put("IdentityCard", u.idCard);
        o.put("Verification", u.school);
        o.put("IdCardMatch", u.school);
        return o;
    }
}
