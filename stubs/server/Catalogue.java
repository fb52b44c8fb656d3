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
        for (String k : new String[]{"projects", "weplans", "transfers"}) {
            for (JSONObject p : s.list(k)) {
                live(p);
            }
        }

        // ---- plain records of data.json: method -> key ----
        String[] objects = {"activity_InvitationInfo", "invitation", "user_invitation", "inviteRecord", "home_getcachedata", "homeCache",
                "Home_GetStatisticsData", "statistics", "home_introduce", "introduce", "Projects_GetDropDownBorrowerDetail", "borrowerDetail",
                "WePlan_GetPullDownDetail", "weplanMore", "projects_creditparam", "creditParam", "projects_zhapplyprogram", "fastLoan"};
        for (int i = 0; i < objects.length; i += 2) {
            String k = objects[i + 1];
            s.pub(objects[i], r -> s.cat.getJSONObject(k));
        }
        String[] lists = {"activity_getonlineactivity", "activities", "user_getsharedsetting", "shares", "Home_GetUserTenderRanking", "ranking",
                "Projects_GetFQLBorrowerInfo", "fqlBorrowers", "Projects_GetProjectImage", "projectImages", "Projects_GetRateContrastList",
                "rateContrast", "weplan_producttypelist", "planTypes", "projects_fqborganization", "fqbOrgs", "projects_zhloancity", "cities",
                "installmentreasure_getuploadimg", "fqbUploadItems", "home_GetNewsList", "news"};
        for (int i = 0; i < lists.length; i += 2) {
            String k = lists[i + 1];
            s.pub(lists[i], r -> page(r, s.list(k)));
        }
        s.pub("projects_sensitivewordlist", r -> s.cat.getJSONArray("sensitiveWords"));
        s.pub("activity_getpagenoticelist", r -> {
            for (JSONObject n : s.list("pageNotices")) {
                if (n.getString("PageCode").equals(r.str("PageCode"))) {
                    return n;
                }
            }
            return null;
        });
        s.pub("activity_getvisittoken", r -> obj("Token", s.id()));

        // ---- 2.C sign-in ----
        s.on("user_issignedtoday", r -> obj("IsSignToDay", r.u.signedToday()));
        s.on("User_Sign", r -> {
            if (r.u.signedToday()) {
                throw fail(0, "今天已经签到过了");
            }
            r.u.signDate = date(0);
            r.u.signs.add(0, obj("Id", s.id(), "SignDate", date(0), "AddDate", now(), "Days", r.u.signs.size() + 1,
                    "Type", r.i("Type"), "Description", "每日签到", "Today", date(0), "Yesterday", date(-1)));
            return obj("Result", "签到成功", "IsPrize", false, "PrizeType", 0, "PrizeName", "", "PrizeDesc", "",
                    "Total", String.valueOf(r.u.signs.size()), "IsBirthday", false, "MemberMaturtyDay", false, "LevelEndDate", "");
        });
        s.on("User_GetUserSignPrize", r -> obj("SignDays", String.valueOf(r.u.signs.size()), "IsSignToDay", r.u.signedToday(),
                "IsSignYesterDay", false, "IsSignTomorrow", false, "NextSignPrizeNum", cards(r.u, 7), "LastSignPrizeNum", cards(r.u, 6),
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
            for (JSONObject p : s.list("projects")) {
                if (p.getBooleanValue("NewHand")) {
                    l.add(p);
                }
            }
            o.putAll(page(r, l));
            o.put("WealTotal", o.getJSONArray("WealList").size());
            return o;
        });
        s.pub("home_getnewsinfo", r -> s.find("news", "Id", r.str("Id")));

        // ---- 2.E projects, W-plans, transfers ----
        s.pub("Projects_GetProjectList", r -> {
            List<JSONObject> l = new ArrayList<>();
            String types = r.str("ProjectTypeList");
            for (JSONObject p : s.list("projects")) {
                if ((types.isEmpty() || types.equals("0") || Arrays.asList(types.split(",")).contains(p.getString("TypeId")))
                        && band(r.str("DeadlineList"), p.getIntValue("DeadType") == 2 ? p.getDoubleValue("Deadline") / 30 : p.getDoubleValue("Deadline"), 1, 3, 9)
                        && band(r.str("YearRateList"), p.getDoubleValue("YearRate"), 9, 11, 13)) {
                    l.add(p);
                }
            }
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
            for (JSONObject p : s.list("weplans")) {
                if (r.i("ProductTypeId") == 0 || r.i("ProductTypeId") == p.getIntValue("ProductTypeId")) {
                    l.add(p);
                }
            }
            return page(r, l);
        });
        s.pub("projects_getprojectdetail", r -> product(s, r.str("ProjectId")));
        s.pub("weplan_productdetail", r -> {
            JSONObject o = new JSONObject(true);
            o.putAll(product(s, r.str("ProductId")));
            o.put("StatusId", o.getIntValue("Status") == 2 ? 1 : o.getIntValue("Status") == 0 ? 0 : 2); // W-plan detail: 0 presale, 1 open, 2 done
            return o;
        });
        s.pub("Projects_GetSMBProjectDetail", r -> {
            JSONObject o = new JSONObject(true);
            o.putAll(product(s, r.str("ProjectId")));
            o.put("AccountAmount", r.u == null ? "0.00" : money(r.u.money));
            return o;
        });
        s.pub("Projects_GetDropDownProjectDetail", r -> {
            JSONObject p = product(s, r.str("ProjectId")), o = new JSONObject(true);
            o.putAll(s.cat.getJSONObject("projectMore"));
            o.put("Title", p.get("Title"));
            o.put("ProductName", p.get("Title"));
            o.put("Amount", p.get("TotalAmount"));
            o.put("LowerUnit", p.get("UnitAmount"));
            o.put("RepaymentTypeDesc", p.get("RepaymentTypeDesc"));
            return o;
        });
        s.pub("Projects_GetSubscribeInfo", r -> page(r, s.subs.getOrDefault(r.str("ProjectId"), new ArrayList<>())));
        s.pub("WePlan_JoinInfo", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : s.subs.getOrDefault(r.str("ProductId"), new ArrayList<>())) {
                l.add(obj("AddDate", x.get("AddDate"), "Amount", x.get("Amount"), "DeviceSource", 2, "NikeName", x.get("NickName")));
            }
            return page(r, l);
        });

        // ---- 2.I wealth, bills, investments ----
        s.on("user_wealth", r -> Accounts.wealth(s, r.u));
        s.on("user_wealthother", r -> Accounts.wealth(s, r.u));
        s.on("bill_userbill", r -> Accounts.fund(r.u));
        s.on("bill_userbilllist", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : r.u.bills) {
                if (r.i("Type") <= 0 || b.getIntValue("BillType") == r.i("Type")) {
                    l.add(b);
                }
            }
            return page(r, l);
        });
        s.on("bill_userbilldetail", r -> {
            for (JSONObject b : r.u.bills) {
                if (b.getString("FundDetailId").equals(r.str("FundDetailId"))) {
                    return b;
                }
            }
            throw fail(0, "记录不存在");
        });
        s.on("MyWealth_GetMyInvestList", r -> {
            List<JSONObject> l = new ArrayList<>();
            double cast = 0, due = 0, got = 0;
            int on = 0, done = 0;
            for (JSONObject i : r.u.invests) {
                boolean finished = i.getIntValue("ProStatus") == 3;
                if (finished) {
                    done++;
                } else {
                    on++;
                    due += i.getDoubleValue("PurchaseAmount") + i.getDoubleValue("InterestAmount");
                    cast += i.getDoubleValue("PurchaseAmount");
                }
                if (finished) {
                    got += i.getDoubleValue("PurchaseAmount");
                }
                if (r.i("InvestType") == 2 && !i.getBooleanValue("IsWePlanX") || r.i("InvestType") == 1 && i.getBooleanValue("IsWePlanX")) {
                    continue;
                }
                if (r.i("Status") == 1 && finished || r.i("Status") == 2 && !finished) {
                    continue;
                }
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
                    "Status", i.getIntValue("Status"), "ProjectType", i.get("Type"), "Type", Integer.parseInt(i.getString("Type")),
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
                    "PayedAmount", "0.00", "UnPayAmount", i.get("Amount"), "ExpireDate", i.get("FirstDate"), "IsCancel", i.getIntValue("FQBweStatus") == 4,
                    "IsWeFQBTransfer", transferable(i), "TransferDate", transferDate(i),
                    "ExitProgress", i.getString("ExitProgress") == null ? "0" : i.getString("ExitProgress"),
                    "Total", 1, "List", Collections.singletonList(i)));
            return o;
        };
        s.on("MyWealth_GetMyWeDetail", we);
        s.on("mywealth_getmyftbwedetail", r -> {
            // the FTB detail (WePlanFTBDetail) lists the holding's trade records
            JSONObject o = (JSONObject) we.call(r), i = invest(r, r.str("InvestId"));
            o.putAll(obj("InvestedAmount", i.get("PurchaseAmount"), "ExpectProfit", i.getDoubleValue("InterestAmount"), "FTBStatus", i.get("FQBweStatus"),
                    "IsFTBTransfer", transferable(i), "List", Money.records(i)));
            return o;
        });
        s.on("mywealth_getmyftbinvestlist", r -> page(r, Collections.singletonList(invest(r, r.str("InvestId")))));
        s.on("MyWealth_GetPlanList", r -> {
            List<JSONObject> l = new ArrayList<>();
            // CurrentDate (yyyy-MM-dd) narrows the list to its month (Type 2) or its day (Type 3)
            String at = r.str("CurrentDate"), on = at.length() < 10 ? "" : r.i("Type") == 3 ? at.substring(0, 10) : r.i("Type") == 2 ? at.substring(0, 7) : "";
            // PlanType 1: what the user's investments bring back; 2: what the user's loans still owe
            if (r.i("PlanType") != 2) {
                for (JSONObject i : r.u.invests) {
                    if (i.getIntValue("ProStatus") != 3) {
                        for (Object p : plan(i)) {
                            JSONObject b = (JSONObject) p;
                            if (!b.getString("ReturnTime").startsWith(on)) {
                                continue;
                            }
                            l.add(obj("ProjectId", i.get("ProjectId"), "Title", i.get("Title"), "Amount", money(b.getDoubleValue("Amount") - b.getDoubleValue("Interest")), "Interest", b.get("Interest"),
                                    "ReturnTime", b.get("ReturnTime") + " 00:00:00", "Status", 0, "TypeId", i.get("TypeId"), "SubTypeId", i.get("SubTypeId"),
                                    "OverAmount", "0.00", "OverDueInterest", 0, "PenaltyAmount", 0));
                        }
                    }
                }
            }
            if (r.i("PlanType") == 2) {
                for (JSONObject i : r.u.loans) {
                    for (Object p : i.getJSONArray("Plan")) {
                        JSONObject b = (JSONObject) p;
                        if (b.getIntValue("Status") != 0 || !b.getString("PreCycDate").startsWith(on)) {
                            continue;
                        }
                        l.add(obj("ProjectId", i.get("ProjectId"), "Title", i.get("Title"), "Amount", money(b.getDoubleValue("Amount") - b.getDoubleValue("InterestAmount")),
                                "Interest", money(b.getDoubleValue("InterestAmount")), "ReturnTime", b.getString("PreCycDate").substring(0, 10) + " 00:00:00", "Status", 0,
                                "TypeId", i.get("Type"), "SubTypeId", i.get("SubTypeId"), "OverAmount", "0.00", "OverDueInterest", 0, "PenaltyAmount", 0));
                    }
                }
            }
            return page(r, l);
        });
        s.on("mywealth_financialmonth", r -> {
            // the days between BeginDate and EndDate (yyyy/MM/dd) on which money comes back (IsCyc) or a loan is due
            // (IsPay); DealDayStamp in epoch seconds
            Map<String, JSONObject> days = new TreeMap<>();
            String from = r.str("BeginDate").replace('/', '-'), to = r.str("EndDate").replace('/', '-');
            for (JSONObject i : r.u.invests) {
                if (i.getIntValue("ProStatus") != 3) {
                    for (Object p : plan(i)) {
                        dealDay(days, ((JSONObject) p).getString("ReturnTime"), from, to, "IsCyc");
                    }
                }
            }
            for (JSONObject l : r.u.loans) {
                for (Object p : l.getJSONArray("Plan")) {
                    if (((JSONObject) p).getIntValue("Status") == 0) {
                        dealDay(days, ((JSONObject) p).getString("PreCycDate"), from, to, "IsPay");
                    }
                }
            }
            return obj("BackTimeStamp", r.str("TimeStamp"), "List", new JSONArray(new ArrayList<>(days.values())));
        });
        s.on("mywealth_getmyfinancialList", r -> {
            // the plan periods due in Year-Month (and Day, when not 0): money coming back from investments
            // (FinancialType 1) or loan repayments (2), with both totals
            String day = r.str("Year") + "-" + String.format("%02d", r.i("Month")) + (r.i("Day") > 0 ? String.format("-%02d", r.i("Day")) : "");
            List<JSONObject> in = new ArrayList<>(), out = new ArrayList<>();
            double p = 0, i2 = 0, up = 0, ui = 0;
            for (JSONObject i : r.u.invests) {
                if (i.getIntValue("ProStatus") != 3) {
                    for (Object o : plan(i)) {
                        JSONObject b = (JSONObject) o;
                        if (!b.getString("ReturnTime").startsWith(day)) {
                            continue;
                        }
                        double interest = b.getDoubleValue("Interest"), principal = r2(b.getDoubleValue("Amount") - interest);
                        p += principal;
                        i2 += interest;
                        in.add(obj("ProjectId", i.get("ProjectId"), "ProjectTitle", i.get("Title"), "Title", i.get("Title"), "Principal", money(principal),
                                "Interest", money(interest), "Status", 0, "Periods", b.getIntValue("Periods"), "SubscribeId", i.get("Id"), "WeOrderId", i.get("Id"),
                                "TotalRefundMonths", b.getIntValue("TotalPeriods"), "RefundedMonths", 0, "Type", Integer.parseInt(i.getString("Type"))));
                    }
                }
            }
            for (JSONObject l : r.u.loans) {
                for (Object o : l.getJSONArray("Plan")) {
                    JSONObject b = (JSONObject) o;
                    if (b.getIntValue("Status") != 0 || !b.getString("PreCycDate").startsWith(day)) {
                        continue;
                    }
                    double interest = b.getDoubleValue("InterestAmount"), principal = r2(b.getDoubleValue("Amount") - interest);
                    up += principal;
                    ui += interest;
                    out.add(obj("ProjectId", l.get("ProjectId"), "ProjectTitle", l.get("Title"), "Title", l.get("Title"), "Principal", money(principal),
                            "Interest", money(interest), "Status", 0, "Periods", out.size() + 1, "TotalRefundMonths", l.get("TotalRefundMonths"),
                            "RefundedMonths", l.get("RefundedMonths"), "Type", l.get("Type")));
                }
            }
            JSONObject o = page(r, r.i("FinancialType") == 2 ? out : in);
            o.putAll(obj("BackTimeStamp", r.str("TimeStamp"), "AmountReceive", money(p + i2), "AmountUnPay", money(up + ui), "AviMoney", money(r.u.money),
                    "CountReceive", in.size(), "CountUnPay", out.size(), "PrincipalReceive", r2(p), "InterestReceive", r2(i2), "OverDueReceive", 0,
                    "PrincipalUnPay", r2(up), "InterestUnPay", r2(ui), "OverDueUnPay", 0, "ExplainDesc", ""));
            return o;
        });

        // ---- 2.I treasure box ----
        s.on("mywealth_GetTBXList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : r.u.prizes) {
                // TBXType 1 = unclaimed or usable (State 1, 2), 2 = used or expired (State 3 and up); 0 = all
                if ((r.i("UserPrizeType") <= 0 || p.getIntValue("PrizeType") == r.i("UserPrizeType")) && (r.i("TBXType") <= 0 || (p.getIntValue("State") <= 2) == (r.i("TBXType") == 1))) {
                    l.add(p);
                }
            }
            return page(r, l);
        });
        s.on("mywealth_getuserprize", r -> {
            for (JSONObject p : r.u.prizes) {
                if (p.getString("Id").equals(r.str("PrizeId"))) {
                    if (p.getIntValue("State") != 1) {
                        throw fail(21008, p.getString("Description"));
                    }
                    // a gift (8) is claimed by the address order (mywealth_getaddorder), which sets its State
                    if (p.getIntValue("PrizeType") == 8) {
                        return obj("IsSuccess", true, "Explain", "", "IsToInvest", false, "PrizeId", p.get("Id"), "ProductId", p.getString("ProductId"));
                    }
                    p.put("State", p.getIntValue("PrizeType") == 1 ? 3 : 2);
                    if (p.getIntValue("PrizeType") == 1) {
                        r.u.money = r2(r.u.money + p.getDoubleValue("PrizeValue"));
                        r.u.bill(s, 4, "领取红包", p.getDoubleValue("PrizeValue"));
                    }
                    return obj("IsSuccess", true, "Explain", "领取成功", "IsToInvest", p.getIntValue("PrizeType") == 3, "PrizeId", p.get("Id"), "ProductId", "");
                }
            }
            throw fail(0, "奖品不存在");
        });
        // the treasure box summary: per prize type the user holds unused (State 1, 2), the sum or count
        s.on("mywealth_gettbx", r -> {
            Map<Integer, JSONObject> by = new TreeMap<>();
            for (JSONObject p : r.u.prizes) {
                if (p.getIntValue("State") <= 2) {
                    int t = p.getIntValue("PrizeType");
                    JSONObject o = by.computeIfAbsent(t, k -> obj("TypeId", k, "TypeName", p.get("PrizeName"), "Description", p.get("Description"), "N", 0, "V", 0.0));
                    o.put("N", o.getIntValue("N") + 1);
                    o.put("V", o.getDoubleValue("V") + p.getDoubleValue("PrizeValue"));
                }
            }
            JSONArray a = new JSONArray();
            for (JSONObject o : by.values()) {
                int t = o.getIntValue("TypeId");
                o.put("Prize", t <= 3 ? money(o.getDoubleValue("V")) + "元" : o.getIntValue("N") + (t == 8 ? "份" : "张"));
                o.remove("N");
                o.remove("V");
                a.add(o);
            }
            return a;
        });
        s.on("mywealth_gettbxalllist", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : r.u.prizes) {
                l.add(obj("PrizeDate", p.get("CreateDate"), "PrizeFrom", p.get("Source"), "PrizeName", p.get("PrizeName")));
            }
            return page(r, l);
        });
        s.on("mywealth_getaddress", r -> r.u.address.isEmpty() ? null : r.u.address);
        s.on("mywealth_getaddorder", r -> {
            r.u.address.putAll(obj("M_AddressId", "1", "M_FullName", r.str("UserName"), "M_Arddress", r.str("Arddress"),
                    "M_MobilePhone", r.str("TelNo"), "M_ProId", r.str("ProId"), "M_CityId", r.str("CityId"), "M_DisId", r.str("DisId")));
            for (JSONObject p : r.u.prizes) {
                if (p.getString("Id").equals(r.str("Id"))) {
                    p.put("State", 2);
                }
            }
            return null;
        });
        s.on("mywealth_viewlogistics", r -> page(r, Collections.singletonList(obj("CreateDate", now(), "Description", "订单已提交，等待发货"))));

        // ---- 2.J my loans ----
        s.on("mywealth_getmyloanlist", r -> page(r, r.u.loans));
        s.on("mywealth_getoverduerecordlist", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : r.u.loans) {
                if (x.getBooleanValue("IsOverdue")) {
                    l.add(x);
                }
            }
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
            for (JSONObject x : r.u.loans) {
                if (x.getBooleanValue("IsPrepayment")) {
                    JSONObject o = (JSONObject) x.clone();
                    o.putAll(obj("PrincipalAmount", money(rest(x)), "AviMoney", money(r.u.money), "Deadline", String.valueOf(x.get("Deadline"))));
                    o.remove("Plan");
                    l.add(o);
                }
            }
            return page(r, l);
        });
        s.on("mywealth_getprepaymentactualamountandbalance", r -> obj("ActualAmount", rest(loan(r)), "Balance", r2(r.u.money)));
        s.on("mywealth_prepaymentsubmit", r -> {
            JSONObject l = loan(r);
            r.payPwd("PayPwd");
            double amt = rest(l);
            if (!l.getBooleanValue("IsPrepayment") || amt <= 0) {
                throw fail(0, "该借款不能提前还款");
            }
            if (amt > r.u.money + 0.001) {
                throw fail(22005, "账户余额不足，请先充值");
            }
            r.u.money = r2(r.u.money - amt);
            for (Object p : l.getJSONArray("Plan")) {
                ((JSONObject) p).put("Status", 1);
            }
            l.putAll(obj("Status", 5, "StatusDesc", "已还清", "RefundedMonths", l.get("TotalRefundMonths"), "IsPrepayment", false,
                    "PrepaymentStatus", 1, "AlsoBePrincipalInterest", "0.00", "PrincipalAmount", "0.00"));
            r.u.bill(s, 4, "提前还款" + l.getString("Title"), -amt);
            return null;
        });
        s.on("mywealth_endissuing", r -> {
            JSONObject l = loan(r);
            r.payPwd("PayPwd");
            if (l.getIntValue("Status") != 2) {
                throw fail(0, "该借款不在招标中");
            }
            l.putAll(obj("Status", 4, "StatusDesc", "已撤标"));
            return null;
        });
        s.on("projects_addmargin", r -> {
            JSONObject l = loan(r);
            r.payPwd("PayPwd");
            double amt = r.num("Amount");
            if (amt <= 0) {
                throw fail(0, "请输入追加金额");
            }
            if (amt > r.u.money + 0.001) {
                throw fail(22005, "账户余额不足，请先充值");
            }
            r.u.money = r2(r.u.money - amt);
            l.put("DepositAmount", r2(l.getDoubleValue("DepositAmount") + amt));
            r.u.bill(s, 4, "追加保证金", -amt);
            return null;
        });
        s.on("mywealth_getgpaccount", r -> {
            boolean open = false;
            for (JSONObject l : r.u.loans) {
                open |= l.getIntValue("Type") == 17;
            }
            return obj("GPUserName", open ? "GP" + r.u.tel : "", "IsOpen", open);
        });
        H pwdOnly = r -> {
            loan(r);
            r.payPwd("PayPwd");
            return null;
        };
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
        s.on("Projects_JZGQSendProject", r -> apply(s, r, r.str("Title"), r.num("Amount"), r.i("Deadline"), r.i("DeadType") == 2, r.num("InterestRate"), r.i("ProjectType")));
        s.on("Projects_ApplyStock", r -> apply(s, r, "股票配资", r.num("Amount"), r.i("DeadLine"), false, r.num("InvestRate"), 17));

        // ---- 2.N installment applications ----
        s.on("projects_fqbsubmitproduct", r -> {
            String id = s.id();
            JSONObject org = null;
            for (Object t : s.cat.getJSONArray("fqbOrgs")) {
                for (Object o : ((JSONObject) t).getJSONArray("OrgList")) {
                    if (((JSONObject) o).getString("Id").equals(r.str("OrgId"))) {
                        org = (JSONObject) o;
                    }
                }
            }
            if (org == null) {
                throw fail(0, "请选择分期机构");
            }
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
            for (String k : new String[]{"Amount", "Deadline", "Price", "PaiedAmount", "RepaymentType"}) {
                if (a.containsKey(k)) {
                    o.put(k, a.getIntValue(k));
                }
            }
            return o;
        });
        s.on("projects_fqbsubmitloan", r -> {
            if (r.num("Amount") <= 0 || r.i("Deadline") <= 0) {
                throw fail(0, "请填写借款信息");
            }
            JSONObject a = app(r);
            for (String k : new String[]{"Amount", "Deadline", "Price", "PaiedAmount", "RepaymentType"}) {
                a.put(k, r.i(k));
            }
            a.put("LoanInfoStatus", 1);
            return null;
        });
        s.on("projects_getavimoneyandprepaidamount", r -> obj("AviMoney", money(r.u.money), "PrepaidAmount", money(app(r).getDoubleValue("PaiedAmount"))));
        s.on("projects_fqbsubmitapplyloan", r -> {
            JSONObject a = app(r);
            r.payPwd("PayPwd");
            if (a.getIntValue("ApplyStatus") != 0) {
                throw fail(0, "该申请已提交");
            }
            a.putAll(obj("ApplyStatus", 1, "ApplyStatusName", "审核中", "ApplyStatusDesc", "审核中"));
            return null;
        });
        s.on("projects_delfqbdeleteapply", r -> {
            r.u.apps.remove(app(r));
            return null;
        });
        s.on("projects_newestloan", r -> {
            List<JSONObject> l = apps(r.u, "fqb");
            // Mark 2: the latest application is under review (the stand-in has no approved installment loans, Mark 1).
            return obj("ApplyId", l.isEmpty() ? "" : l.get(0).get("ApplyId"), "Mark", !l.isEmpty() && l.get(0).getIntValue("ApplyStatus") == 1 ? 2 : 0);
        });
        s.on("installmentreasure_uploadimg", r -> {
            String id = s.id();
            return obj("ImageId", id, "ImageUrl", s.img("up" + id), "ThumbnailUrl", s.img("up" + id));
        });
        s.on("installmentreasure_saveuploadImgs", r -> {
            app(r).putAll(obj("Images", r.d.get("list"), "LicenseStatus", 1));
            return null;
        });
        s.on("user_savefqbcontactinfo", r -> {
            app(r).putAll(obj("Contacts", r.d.get("list"), "ContactInfoStauts", 1));
            return null;
        });
        s.on("user_getfqbcontactinfo", r -> {
            Object c = app(r).get("Contacts");
            return c instanceof JSONArray ? page(r, ((JSONArray) c).toJavaList(JSONObject.class)) : page(r, s.list("fqbContacts"));
        });
        s.on("user_savefqbpersonalinfo", r -> {
            app(r).putAll(obj("Personal", r.d, "PersonalInfoStatus", 1));
            return null;
        });
        s.on("user_verificationschoolname", r -> obj("Url", s.base + "page/chsi"));
        s.on("user_schoolrollauthenticate", r -> {
            if (r.str("UserName").isEmpty() || r.pw("Pwd").isEmpty()) {
                throw fail(0, "请输入学信网账号和密码");
            }
            r.u.school = true;
            return school(s, r.u);
        });
        s.on("user_schoolrollinformation", r -> school(s, r.u));
        s.on("user_getfqbpersonalinfo", r -> school(s, r.u));

        // ---- 2.O fast loan ----
        s.pub("projects_zhapplyloansubmit", r -> {
            if (r.str("AppName").isEmpty() || !r.str("Phone").matches("1\\d{10}")) {
                throw fail(0, "请填写姓名和正确的手机号码");
            }
            s.checkCode(r.str("Phone"), r.u, r.str("Code"));
            if (r.u != null) {
                r.u.apps.add(0, obj("ApplyId", s.id(), "Kind", "zh", "AppTypeId", r.str("AppTypeId"), "AppName", r.str("AppName"),
                        "Phone", r.str("Phone"), "AreaCode", r.str("AreaCode"), "ApplyDate", now()));
            }
            return obj("Msg", "申请已提交，请等待客服联系");
        });
    }

    /** Sign cards the user holds unused: TypeId 7 adds a day (NextSignPrizeNum), 6 makes up a missed one (LastSignPrizeNum). */
    private static int cards(User u, int typeId) {
        int n = 0;
        for (JSONObject p : u.prizes) {
            if (p.getIntValue("PrizeType") == 7 && p.getIntValue("TypeId") == typeId && p.getIntValue("State") <= 2) {
                n++;
            }
        }
        return n;
    }

    /** Whether x falls in one of the filter bands picked ("1".."4": up to a, a..b, b..c, above c; none picked = all). */
    private static boolean band(String picked, double x, double a, double b, double c) {
        if (picked.isEmpty()) {
            return true;
        }
        for (String k : picked.split(",")) {
            if (k.equals("1") && x <= a || k.equals("2") && x > a && x <= b || k.equals("3") && x > b && x <= c || k.equals("4") && x > c) {
                return true;
            }
        }
        return false;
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

    private static void dealDay(Map<String, JSONObject> days, String day, String from, String to, String kind) {
        day = day.substring(0, 10);
        if (day.compareTo(from) < 0 || day.compareTo(to) > 0) {
            return;
        }
        long stamp;
        try {
            stamp = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(day).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        days.computeIfAbsent(day, k -> obj("DealDay", k.replace('-', '/'), "DealDayStamp", String.valueOf(stamp), "IsCyc", false, "IsPay", false)).put(kind, true);
    }

    /** The time a W-plan holding may be put up for transfer: 3 months after it was bought. */
    static String transferDate(JSONObject i) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(f.parse(i.getString("AddDate")));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        c.add(Calendar.MONTH, 3);
        return f.format(c.getTime());
    }

    static boolean transferable(JSONObject i) {
        return transferDate(i).compareTo(now()) <= 0;
    }

    /** An investable record (project, W-plan or transfer) by id. */
    static JSONObject product(Server s, String id) {
        for (String k : new String[]{"projects", "weplans", "transfers"}) {
            for (JSONObject p : s.list(k)) {
                if (p.getString("Id").equals(id)) {
                    return p;
                }
            }
        }
        throw fail(0, "项目不存在");
    }

    /** One of the user's investments by id. */
    static JSONObject invest(Req r, String id) {
        for (JSONObject i : r.u.invests) {
            if (i.getString("Id").equals(id)) {
                return i;
            }
        }
        throw fail(0, "投资记录不存在");
    }

    /** The repayment plan of an investment: monthly interest, principal with the last one. */
    private static JSONArray plan(JSONObject i) {
        JSONArray a = new JSONArray();
        int n = i.getIntValue("DeadType") == 2 ? 1 : Math.max(1, i.getIntValue("Deadline"));
        double in = i.getDoubleValue("InterestAmount") / n;
        for (int k = 1; k <= n; k++) {
            a.add(obj("Periods", String.valueOf(k), "TotalPeriods", String.valueOf(n), "Amount", money(k == n ? i.getDoubleValue("PurchaseAmount") + in : in),
                    "Interest", money(in), "Commssion", "0.00", "OverAmount", "0.00", "OverDays", "0", "OverDueInterest", 0, "PenaltyAmount", 0,
                    "PublisherRedPacket", 0, "ReturnTime", date(30 * k), "Status", "0"));
        }
        return a;
    }

    private static JSONObject loan(Req r) {
        return loan(r, r.str("ProjectId"));
    }

    private static JSONObject loan(Req r, String id) {
        for (JSONObject l : r.u.loans) {
            if (l.getString("ProjectId").equals(id)) {
                return l;
            }
        }
        throw fail(0, "借款不存在");
    }

    /** Principal still owed on a loan: the unpaid periods of its plan. */
    private static double rest(JSONObject l) {
        double d = 0;
        for (Object p : l.getJSONArray("Plan")) {
            if (((JSONObject) p).getIntValue("Status") == 0) {
                d += ((JSONObject) p).getDoubleValue("Amount");
            }
        }
        return r2(d);
    }

    /** A borrow application: a new loan in the bidding state (Status 2) in the user's loan list. */
    private static Object apply(Server s, Req r, String title, double amt, int term, boolean days, double rate, int type) {
        if (amt <= 0 || term <= 0 || rate <= 0) {
            throw fail(0, "请填写完整的借款信息");
        }
        r.payPwd("PayPwd");
        String id = s.id();
        int months = days ? 1 : term;
        double interest = r2(amt * rate / 100 * (days ? term / 365.0 : term / 12.0) / months);
        JSONArray plan = new JSONArray();
        for (int k = 1; k <= months; k++) {
            plan.add(obj("PreCycDate", date(days ? term : 30 * k), "Status", 0, "Amount", r2(amt / months + interest), "InterestAmount", interest,
                    "PenaltyAmount", 0, "OverDueInterest", 0, "OverdueDay", 0));
        }
        r.u.loans.add(0, obj("ProjectId", id, "Title", title.isEmpty() ? "借款" : title, "Amount", money(amt), "HaveBorrowedAmount", "0.00",
                "Progress", "0", "Status", 2, "StatusDesc", "招标中", "Type", type, "SubTypeId", 0, "CastedShares", 0, "TotalShares", (int) amt,
                "Deadline", term, "DeadType", days ? 2 : 1, "DeadTypeDesc", days ? "天" : "个月", "YearRate", String.valueOf(rate), "InterestRate", rate,
                "RefundedMonths", 0, "TotalRefundMonths", months, "IsOverdue", false, "IsPrepayment", false, "AddDate", now(), "AuditDate", now(),
                "TenderDate", now(), "Plan", plan));
        return null;
    }

    private static List<JSONObject> apps(User u, String kind) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : u.apps) {
            if (kind.equals(a.getString("Kind"))) {
                l.add(a);
            }
        }
        return l;
    }

    private static JSONObject app(Req r) {
        for (JSONObject a : r.u.apps) {
            if (a.getString("ApplyId").equals(r.str("ApplyId"))) {
                return a;
            }
        }
        throw fail(0, "申请不存在");
    }

    private static JSONObject school(Server s, User u) {
        JSONObject o = (JSONObject) s.cat.getJSONObject("school").clone();
        o.put("RealName", u.realName);
        o.put("IdentityCard", u.idCard);
        o.put("Verification", u.school);
        o.put("IsIdCardMatch", u.school);
        return o;
    }
}
