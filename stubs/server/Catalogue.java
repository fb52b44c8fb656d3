/*
 * Part of the backend stand-in (see Server): catalogue and records. Sign-in, invitations,
 * activities, home page and news, projects, W-plans, transfers, the user's wealth, bills,
 * investments, calendar, treasure box, loans, borrow applications, installment loans and fast
 * loans. Records come from data.json.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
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
        String[] objects = {"home_getcachedata", "homeCache", "home_introduce", "introduce", "projects_creditparam", "creditParam",
                "projects_zhapplyprogram", "fastLoan"};
        for (int i = 0; i < objects.length; i += 2) {
            String k = objects[i + 1];
            s.pub(objects[i], r -> s.cat.getJSONObject(k));
        }
        String[] lists = {"activity_getonlineactivity", "activities", "user_getsharedsetting", "shares",
                "weplan_producttypelist", "planTypes", "projects_fqborganization", "fqbOrgs", "projects_zhloancity", "cities",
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

        // ---- sign-in ----
        s.on("user_issignedtoday", r -> obj("IsSignToDay", r.user.signedToday()));
        // Type (FindCheckActivity): 1 check in today; 2 make up yesterday with a make-up card and check in
        // today; 4 the same, paid from the balance; 3 check in tomorrow ahead with a sign card; 5 clear the
        // record and check in today
        s.on("User_Sign", r -> {
            User u = r.user;
            int type = r.integer("Type");
            if (type == 3) {
                if (!u.signedToday() || u.signedOn(date(1))) {
                    throw fail(0, u.signedToday() ? "明天已经签到过了" : "请先完成今天的签到");
                }
                useCard(u, 7, "签到卡不足");
                sign(s, u, date(1), 3, "签到卡签到");
            } else {
                if (u.signedToday()) {
                    throw fail(0, "今天已经签到过了");
                }
                if (type == 2 || type == 4) {
                    if (u.signedOn(date(-1))) {
                        throw fail(0, "昨天已签到，无需补签");
                    }
                    if (type == 2) {
                        useCard(u, 6, "补签卡不足");
                    } else {
                        if (u.money < MAKE_UP_PRICE) {
                            throw fail(22005, "账户余额不足，请先充值");
                        }
                        u.money = r2(u.money - MAKE_UP_PRICE);
                        u.bill(s, 4, "付费补签", -MAKE_UP_PRICE);
                    }
                    sign(s, u, date(-1), type, type == 2 ? "补签卡补签" : "付费补签");
                }
                if (type == 5) {
                    u.signs.clear();
                }
                sign(s, u, date(0), 1, "每日签到");
            }
            return obj("Result", "签到成功", "IsPrize", false, "PrizeType", 0, "PrizeName", "", "PrizeDesc", "",
                    "Total", String.valueOf(streak(u, u.signedOn(date(1)) ? date(1) : date(0))), "IsBirthday", false,
                    "MemberMaturtyDay", false, "LevelEndDate", "");
        });
        s.on("User_GetUserSignPrize", r -> {
            User u = r.user;
            String last = u.signedOn(date(1)) ? date(1) : u.signedToday() ? date(0) : date(-1);
            return obj("SignDays", String.valueOf(streak(u, last)), "IsSignToDay", u.signedToday(), "IsSignYesterDay", u.signedOn(date(-1)),
                    "IsSignTomorrow", u.signedOn(date(1)), "NextSignPrizeNum", cards(u, 7), "LastSignPrizeNum", cards(u, 6), "VipDays", "0",
                    "BeforeYesterDaySignDays", String.valueOf(streak(u, date(-2))), "Result", "", "MemberMaturtyDay", false,
                    "LevelEndDate", "");
        });
        s.on("User_getusersignlist", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : r.user.signs) {
                JSONObject o = new JSONObject(true);
                o.putAll(x);
                o.putAll(obj("Days", streak(r.user, x.getString("SignDate")), "Today", x.getString("SignDate").equals(date(0)) ? date(0) : "",
                        "Yesterday", x.getString("SignDate").equals(date(-1)) ? date(-1) : ""));
                l.add(o);
            }
            l.sort((a, b) -> b.getString("SignDate").compareTo(a.getString("SignDate")));
            JSONObject o = page(r, l);
            o.put("IsSignToDay", r.user.signedToday());
            return o;
        });

        // ---- invitations: the users who gave this user's mobile number as their referrer at sign-up ----
        s.on("activity_InvitationInfo", r -> {
            JSONObject o = s.cat.getJSONObject("invitation").clone();
            double commission = commission(s, r.user, ""), red = 0;
            // red packets (cash 1, investment 3) not yet used
            for (JSONObject p : r.user.prizes) {
                if (p.getIntValue("PrizeType") <= 3 && p.getIntValue("State") <= 2) {
                    red += p.getDoubleValue("PrizeValue");
                }
            }
            // the ranking among all users by commission, and the share of users it beats (none without commission)
            int above = 0, below = 0;
            for (User u : s.users.values()) {
                double c = commission(s, u, "");
                if (c > commission) {
                    above++;
                } else if (c < commission) {
                    below++;
                }
            }
            o.putAll(obj("InvitationCount", invitees(s, r.user).size(), "RedPacketsAmount", r2(red), "CommissionAmount", commission,
                    "PreviousCommission", commission(s, r.user, date(-1)), "CommissionRanking", commission > 0 ? above + 1 : 0,
                    "CommissionPercentages", String.valueOf(commission > 0 ? below * 100 / s.users.size() : 0)));
            return o;
        });
        s.on("user_invitation", r -> {
            List<JSONObject> l = new ArrayList<>();
            List<User> invited = invitees(s, r.user);
            for (User u : invited) {
                for (JSONObject i : u.invests) {
                    l.add(obj("Date", i.get("AddDate"), "Amount", r2(i.getDoubleValue("PurchaseAmount") * COMMISSION), "Name", u.nick));
                }
            }
            JSONObject o = page(r, l);
            // the stand-in gives no platform coins or VIP months for invitations
            o.putAll(obj("InvitedUsers", invited.size(), "CoinCount", 0, "VipMonths", 0));
            return o;
        });

        // ---- home ----
        // the home page reads only the news count of the statistics (IndexFragment)
        s.pub("Home_GetStatisticsData", r -> obj("NewsCount", s.list("news").size()));
        // the ten users who bid the most today so far (Type 2) or yesterday (Type 1)
        s.pub("Home_GetUserTenderRanking", r -> {
            String day = date(r.integer("Type") == 2 ? 0 : -1);
            List<JSONObject> l = new ArrayList<>();
            for (User u : s.users.values()) {
                double sum = 0;
                for (JSONObject i : u.invests) {
                    if (i.getString("AddDate").startsWith(day)) {
                        sum += i.getDoubleValue("PurchaseAmount");
                    }
                }
                if (sum > 0) {
                    // the stand-in runs no bidding-reward activity
                    l.add(obj("NickName", u.nick, "Amount", r2(sum), "Reward", "0.00"));
                }
            }
            l.sort((a, b) -> Double.compare(b.getDoubleValue("Amount"), a.getDoubleValue("Amount")));
            return page(r, l.subList(0, Math.min(10, l.size())));
        });
        s.pub("home_getprojectlist", r -> {
            JSONObject o = new JSONObject(true);
            o.putAll(featured(s, r.user));
            // the tiles above it: the safety page and the latest news
            JSONObject latest = null;
            for (JSONObject n : s.list("news")) {
                if (latest == null || n.getString("AddTime").compareTo(latest.getString("AddTime")) > 0) {
                    latest = n;
                }
            }
            o.putAll(obj("SatetyProtectUrl", s.base + "page/safety", "UpIconContent", latest == null ? "" : latest.get("Title"),
                    "UpIconLinkUrl", latest == null ? "" : s.base + "page/news/" + latest.getString("Id")));
            // 认购人数: the users who have invested in it
            String id = o.getString("Id");
            o.put("SubscribePerson", s.users.values().stream().filter(u -> u.invests.stream().anyMatch(i -> id.equals(i.getString("ProjectId")))).count());
            return o;
        });
        s.pub("activity_getcalcresultrecommend", r -> featured(s, r.user));
        s.pub("home_getnewhandlist", r -> {
            JSONObject o = s.cat.getJSONObject("newUserArea").clone();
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

        // ---- projects, W-plans, transfers ----
        s.pub("Projects_GetProjectList", r -> {
            List<JSONObject> l = new ArrayList<>();
            String types = r.str("ProjectTypeList");
            for (JSONObject p : s.list("projects")) {
                if ((types.isEmpty() || types.equals("0") || Arrays.asList(types.split(",")).contains(p.getString("TypeId")))
                        && band(r.str("DeadlineList"), months(p), 1, 3, 9)
                        && band(r.str("YearRateList"), p.getDoubleValue("YearRate"), 9, 11, 13)) {
                    l.add(p);
                }
            }
            // OrderByYearRate / OrderByDeadline (InvestOtherListFragment): 2 highest first, 1 lowest first, 0 as listed
            Comparator<JSONObject> rate = Comparator.comparingDouble(p -> p.getDoubleValue("YearRate"));
            Comparator<JSONObject> term = Comparator.comparingDouble(Catalogue::months);
            if (r.integer("OrderByYearRate") != 0) {
                l.sort(r.integer("OrderByYearRate") == 2 ? rate.reversed() : rate);
            } else if (r.integer("OrderByDeadline") != 0) {
                l.sort(r.integer("OrderByDeadline") == 2 ? term.reversed() : term);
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
                if (r.integer("ProductTypeId") == 0 || r.integer("ProductTypeId") == p.getIntValue("ProductTypeId")) {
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
            o.put("AccountAmount", r.user == null ? "0.00" : money(r.user.money));
            return o;
        });
        s.pub("Projects_GetDropDownProjectDetail", r -> {
            JSONObject p = product(s, r.str("ProjectId")), o = new JSONObject(true);
            JSONObject more = s.cat.getJSONObject("projectMore").getJSONObject(r.str("ProjectId"));
            if (more == null) {
                throw fail(0, "暂无项目详情");
            }
            o.putAll(more);
            o.put("Title", p.get("Title"));
            o.put("ProductName", p.get("Title"));
            o.put("Amount", p.get("TotalAmount"));
            o.put("LowerUnit", p.get("UnitAmount"));
            o.put("RepaymentTypeDesc", p.get("RepaymentTypeDesc"));
            return o;
        });
        s.pub("Projects_GetDropDownBorrowerDetail", r -> {
            JSONObject o = projectRecord(s, "borrowerDetail", r.str("ProjectId")).getJSONObject(r.str("ProjectId"));
            if (o == null) {
                throw fail(0, "暂无借款人信息");
            }
            return o;
        });
        // the lists kept per project in data.json; a project without one has an empty list
        String[] projectLists = {"Projects_GetProjectImage", "projectImages", "Projects_GetFQLBorrowerInfo", "fqlBorrowers",
                "Projects_GetRateContrastList", "rateContrast"};
        for (int i = 0; i < projectLists.length; i += 2) {
            String k = projectLists[i + 1];
            s.pub(projectLists[i], r -> {
                JSONArray a = projectRecord(s, k, r.str("ProjectId")).getJSONArray(r.str("ProjectId"));
                return page(r, a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class));
            });
        }
        s.pub("WePlan_GetPullDownDetail", r -> {
            JSONObject p = product(s, r.str("ProductId"));
            if (p.getIntValue("IsWePlan") != 1) {
                throw fail(0, "计划不存在");
            }
            List<JSONObject> joins = s.subs.getOrDefault(p.getString("Id"), new ArrayList<>());
            double joined = 0;
            for (JSONObject x : joins) {
                joined += x.getDoubleValue("Amount");
            }
            String term = p.getString("Deadline") + p.getString("DeadTypeDesc");
            JSONObject o = new JSONObject(true);
            o.putAll(s.cat.getJSONObject("weplanMore"));
            o.putAll(obj("ProductName", p.get("Title"), "PlanAmount", p.getString("TotalAmount"), "UnitAmount", p.getString("UnitAmount"),
                    "PlanDeadline", term, "InvestDeadline", p.getString("Deadline"), "LockDeadLine", LOCK_MONTHS + "个月",
                    "ExpectYearProfit", p.getString("YearRate") + "%", "InvestRange", p.getIntValue("UnitAmount") + "元起投",
                    "RepaymentType", p.get("RepaymentTypeDesc"), "ExitWeplan", p.get("RepaymentTypeDesc"), "StartDate", p.get("StartDate"),
                    "EndDate", p.get("EndDate"), "WePlanExplain", p.get("WePlanExplain"), "WePlanType", p.get("WePlanType"),
                    "IsWeFQB", p.get("IsWeFQB"), "JoinAmount", r2(joined), "JoinPersonTrip", joins.size()));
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

        // ---- wealth, bills, investments ----
        s.on("user_wealth", r -> Accounts.wealth(s, r.user));
        s.on("user_wealthother", r -> Accounts.wealth(s, r.user));
        s.on("bill_userbill", r -> Accounts.fund(s, r.user));
        s.on("bill_userbilllist", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : r.user.bills) {
                if (r.integer("Type") <= 0 || b.getIntValue("BillType") == r.integer("Type")) {
                    l.add(b);
                }
            }
            return page(r, l);
        });
        s.on("bill_userbilldetail", r -> {
            for (JSONObject b : r.user.bills) {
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
            for (JSONObject i : r.user.invests) {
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
                if (r.integer("InvestType") == 2 && !i.getBooleanValue("IsWePlanX") || r.integer("InvestType") == 1 && i.getBooleanValue("IsWePlanX")) {
                    continue;
                }
                if (r.integer("Status") == 1 && finished || r.integer("Status") == 2 && !finished) {
                    continue;
                }
                l.add(view(s, i));
            }
            JSONObject o = page(r, l);
            o.putAll(obj("AmountReceived", money(got), "TotalInvest", money(r.user.totalInvest), "OnCount", on, "FinishedCount", done,
                    "AmountCast", money(cast), "PrincipalInterest", money(due), "PrincipalReceive", money(cast), "InterestReceive", money(due - cast)));
            return o;
        });
        s.on("MyWealth_GetMyInvestDetail", r -> {
            JSONObject i = view(s, invest(r, r.str("SubScribeId"))), o = new JSONObject(true);
            o.putAll(i);
            o.putAll(obj("TenderDate", i.get("AddDate"), "TotalAmount", i.get("Amount"), "Interest", i.get("InterestAmount"),
                    "Status", i.getIntValue("Status"), "ProjectType", i.get("Type"), "Type", Integer.parseInt(i.getString("Type")),
                    "SubTypeId", String.valueOf(i.get("SubTypeId")), "InvestmentPeriod", i.get("Deadline"), "CurInterestRate", i.get("YearRate"),
                    "PayedAmount", "0.00", "UnPayAmount", i.get("Amount"), "ContactUrl", s.base + "page/contract", "List", plan(i)));
            return o;
        });
        Handler we = r -> {
            JSONObject i = view(s, invest(r, r.str("InvestId"))), o = new JSONObject(true);
            o.putAll(i);
            o.putAll(obj("ProductName", i.get("Title"), "ProductId", i.get("ProjectId"), "OrderDate", i.get("AddDate"),
                    "AmountInvestment", i.get("PurchaseAmount"), "Amount", i.get("PurchaseAmount"), "OrderAviAmount", 0,
                    "PrincipalInterest", i.getDoubleValue("PurchaseAmount") + i.getDoubleValue("InterestAmount"), "StatusId", i.get("WeStatus"),
                    "Type", Integer.parseInt(i.getString("Type")), "IsWeFQB", true, "ContactUrl", s.base + "page/contract",
                    "PayedAmount", "0.00", "UnPayAmount", i.get("Amount"), "IsCancel", i.getIntValue("FQBweStatus") == 4,
                    "IsWeFQBTransfer", transferable(i), "TransferDate", transferDate(i), "ExitLockMonth", LOCK_MONTHS + "个月",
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
        s.on("mywealth_getmyftbinvestlist", r -> page(r, Collections.singletonList(view(s, invest(r, r.str("InvestId"))))));
        s.on("MyWealth_GetPlanList", r -> {
            List<JSONObject> l = new ArrayList<>();
            // CurrentDate (yyyy-MM-dd) narrows the list to its month (Type 2) or its day (Type 3)
            String at = r.str("CurrentDate"), on = at.length() < 10 ? "" : r.integer("Type") == 3 ? at.substring(0, 10) : r.integer("Type") == 2 ? at.substring(0, 7) : "";
            // PlanType 1: what the user's investments bring back; 2: what the user's loans still owe
            if (r.integer("PlanType") != 2) {
                for (JSONObject i : r.user.invests) {
                    if (i.getIntValue("ProStatus") != 3) {
                        for (Object p : plan(i)) {
                            JSONObject b = (JSONObject) p;
                            if (!b.getString("ReturnTime").startsWith(on)) {
                                continue;
                            }
                            l.add(obj("ProjectId", i.get("ProjectId"), "Title", i.get("Title"), "Amount", b.get("Amount"), "Interest", b.get("Interest"),
                                    "ReturnTime", b.get("ReturnTime"), "Status", 0, "TypeId", i.get("TypeId"), "SubTypeId", i.get("SubTypeId"),
                                    "OverAmount", "0.00", "OverDueInterest", 0, "PenaltyAmount", 0));
                        }
                    }
                }
            }
            if (r.integer("PlanType") == 2) {
                for (JSONObject i : r.user.loans) {
                    for (Object p : i.getJSONArray("Plan")) {
                        JSONObject b = (JSONObject) p;
                        if (b.getIntValue("Status") != 0 || !b.getString("PreCycDate").startsWith(on)) {
                            continue;
                        }
                        l.add(obj("ProjectId", i.get("ProjectId"), "Title", i.get("Title"), "Amount", money(b.getDoubleValue("Amount")),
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
            for (JSONObject i : r.user.invests) {
                if (i.getIntValue("ProStatus") != 3) {
                    for (Object p : plan(i)) {
                        dealDay(days, ((JSONObject) p).getString("ReturnTime"), from, to, "IsCyc");
                    }
                }
            }
            for (JSONObject l : r.user.loans) {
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
            String day = r.str("Year") + "-" + String.format("%02d", r.integer("Month")) + (r.integer("Day") > 0 ? String.format("-%02d", r.integer("Day")) : "");
            List<JSONObject> in = new ArrayList<>(), out = new ArrayList<>();
            double p = 0, i2 = 0, up = 0, ui = 0;
            for (JSONObject i : r.user.invests) {
                if (i.getIntValue("ProStatus") != 3) {
                    for (Object o : plan(i)) {
                        JSONObject b = (JSONObject) o;
                        if (!b.getString("ReturnTime").startsWith(day)) {
                            continue;
                        }
                        double interest = b.getDoubleValue("Interest"), principal = b.getDoubleValue("Amount");
                        p += principal;
                        i2 += interest;
                        in.add(obj("ProjectId", i.get("ProjectId"), "ProjectTitle", i.get("Title"), "Title", i.get("Title"), "Principal", money(principal),
                                "Interest", money(interest), "Status", 0, "Periods", b.getIntValue("Periods"), "SubscribeId", i.get("Id"), "WeOrderId", i.get("Id"),
                                "TotalRefundMonths", b.getIntValue("TotalPeriods"), "RefundedMonths", 0, "Type", Integer.parseInt(i.getString("Type"))));
                    }
                }
            }
            for (JSONObject l : r.user.loans) {
                for (Object o : l.getJSONArray("Plan")) {
                    JSONObject b = (JSONObject) o;
                    if (b.getIntValue("Status") != 0 || !b.getString("PreCycDate").startsWith(day)) {
                        continue;
                    }
                    double interest = b.getDoubleValue("InterestAmount"), principal = b.getDoubleValue("Amount");
                    up += principal;
                    ui += interest;
                    out.add(obj("ProjectId", l.get("ProjectId"), "ProjectTitle", l.get("Title"), "Title", l.get("Title"), "Principal", money(principal),
                            "Interest", money(interest), "Status", 0, "Periods", out.size() + 1, "TotalRefundMonths", l.get("TotalRefundMonths"),
                            "RefundedMonths", l.get("RefundedMonths"), "Type", l.get("Type")));
                }
            }
            JSONObject o = page(r, r.integer("FinancialType") == 2 ? out : in);
            o.putAll(obj("BackTimeStamp", r.str("TimeStamp"), "AmountReceive", money(p + i2), "AmountUnPay", money(up + ui), "AviMoney", money(r.user.money),
                    "CountReceive", in.size(), "CountUnPay", out.size(), "PrincipalReceive", r2(p), "InterestReceive", r2(i2), "OverDueReceive", 0,
                    "PrincipalUnPay", r2(up), "InterestUnPay", r2(ui), "OverDueUnPay", 0, "ExplainDesc", ""));
            return o;
        });

        // ---- treasure box ----
        s.on("mywealth_GetTBXList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject p : r.user.prizes) {
                // TBXType 1 = unclaimed or usable (State 1, 2), 2 = used or expired (State 3 and up); 0 = all
                if ((r.integer("UserPrizeType") <= 0 || p.getIntValue("PrizeType") == r.integer("UserPrizeType")) && (r.integer("TBXType") <= 0 || (p.getIntValue("State") <= 2) == (r.integer("TBXType") == 1))) {
                    l.add(p);
                }
            }
            return page(r, l);
        });
        s.on("mywealth_getuserprize", r -> {
            for (JSONObject p : r.user.prizes) {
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
                        r.user.money = r2(r.user.money + p.getDoubleValue("PrizeValue"));
                        r.user.bill(s, 4, "领取红包", p.getDoubleValue("PrizeValue"));
                    }
                    return obj("IsSuccess", true, "Explain", "领取成功", "IsToInvest", p.getIntValue("PrizeType") == 3, "PrizeId", p.get("Id"), "ProductId", "");
                }
            }
            throw fail(0, "奖品不存在");
        });
        // the treasure box summary: per prize type the user holds unused (State 1, 2), the sum or count
        s.on("mywealth_gettbx", r -> {
            Map<Integer, JSONObject> by = new TreeMap<>();
            for (JSONObject p : r.user.prizes) {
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
            for (JSONObject p : r.user.prizes) {
                l.add(obj("PrizeDate", p.get("CreateDate"), "PrizeFrom", p.get("Source"), "PrizeName", p.get("PrizeName")));
            }
            return page(r, l);
        });
        s.on("mywealth_getaddress", r -> r.user.address.isEmpty() ? null : r.user.address);
        s.on("mywealth_getaddorder", r -> {
            r.user.address.putAll(obj("M_AddressId", "1", "M_FullName", r.str("UserName"), "M_Arddress", r.str("Arddress"),
                    "M_MobilePhone", r.str("TelNo"), "M_ProId", r.str("ProId"), "M_CityId", r.str("CityId"), "M_DisId", r.str("DisId")));
            for (JSONObject p : r.user.prizes) {
                if (p.getString("Id").equals(r.str("Id"))) {
                    p.putAll(obj("State", 2, "OrderDate", now(), "DeliverTo", "收货人：" + r.str("UserName") + "，电话：" + r.str("TelNo")
                            + "，地址：" + r.str("Arddress")));
                }
            }
            return null;
        });
        // the delivery steps of the gift the user ordered (PrizeId)
        s.on("mywealth_viewlogistics", r -> {
            for (JSONObject p : r.user.prizes) {
                if (p.getString("Id").equals(r.str("PrizeId"))) {
                    if (p.getString("OrderDate") == null) {
                        throw fail(0, "该奖品尚未下单");
                    }
                    return page(r, Collections.singletonList(obj("CreateDate", p.get("OrderDate"),
                            "Description", p.getString("PrizeName") + "订单已提交，等待发货。" + p.getString("DeliverTo"))));
                }
            }
            throw fail(0, "奖品不存在");
        });

        // ---- my loans ----
        s.on("mywealth_getmyloanlist", r -> {
            // StatusType 1: in progress (2 bidding, 3 repaying); 2: done (4 withdrawn, 5 paid off)
            List<JSONObject> l = new ArrayList<>();
            int overdue = 0;
            for (JSONObject x : r.user.loans) {
                boolean done = x.getIntValue("Status") >= 4;
                if (r.integer("StatusType") != 2 && !done || r.integer("StatusType") == 2 && done) {
                    l.add(loanView(x));
                }
                if (x.getBooleanValue("IsOverdue")) {
                    overdue++;
                }
            }
            JSONObject o = page(r, l);
            double principal = owed(r.user, true), all = owed(r.user, false);
            o.putAll(obj("PrincipalInterest", money(all), "RepayingBorrorw", principal, "DuePayOutInterest", r2(all - principal),
                    "OverDueRecordCount", overdue));
            return o;
        });
        s.on("mywealth_getoverduerecordlist", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : r.user.loans) {
                if (x.getBooleanValue("IsOverdue")) {
                    l.add(loanView(x));
                }
            }
            return page(r, l);
        });
        s.on("mywealth_getmyloandetail", r -> {
            JSONObject l = loan(r), o = loanView(l);
            o.putAll(page(r, l.getJSONArray("Plan").toJavaList(JSONObject.class)));
            return o;
        });
        s.on("mywealth_loancontractslist", r -> {
            JSONObject l = loan(r, r.str("Id"));
            return page(r, Collections.singletonList(obj("AddDate", l.get("AddDate"), "NickName", r.user.nick, "Amount", l.getString("Amount"),
                    "ContractUrl", s.base + "page/contract", "TenderMode", "1", "SubscribeId", l.get("ProjectId"))));
        });
        s.on("mywealth_prepaymentlist", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : r.user.loans) {
                if (x.getBooleanValue("IsPrepayment")) {
                    JSONObject o = loanView(x);
                    o.putAll(obj("AviMoney", money(r.user.money), "Deadline", String.valueOf(x.get("Deadline"))));
                    l.add(o);
                }
            }
            return page(r, l);
        });
        s.on("mywealth_getprepaymentactualamountandbalance", r -> obj("ActualAmount", rest(loan(r)), "Balance", r2(r.user.money)));
        s.on("mywealth_prepaymentsubmit", r -> {
            JSONObject l = loan(r);
            r.payPwd("PayPwd");
            double amt = rest(l);
            if (!l.getBooleanValue("IsPrepayment") || amt <= 0) {
                throw fail(0, "该借款不能提前还款");
            }
            if (amt > r.user.money + 0.001) {
                throw fail(22005, "账户余额不足，请先充值");
            }
            r.user.money = r2(r.user.money - amt);
            for (Object p : l.getJSONArray("Plan")) {
                ((JSONObject) p).put("Status", 1);
            }
            l.putAll(obj("Status", 5, "StatusDesc", "已还清", "IsPrepayment", false, "PrepaymentStatus", 1));
            r.user.bill(s, 4, "提前还款" + l.getString("Title"), -amt);
            return null;
        });
        s.on("mywealth_endissuing", r -> {
            JSONObject l = loan(r);
            r.payPwd("PayPwd");
            if (l.getIntValue("Status") != 2) {
                throw fail(0, "该借款不在招标中");
            }
            // the bid ends: the loan is never made, so it has no plan to repay
            l.putAll(obj("Status", 4, "StatusDesc", "已撤标", "Plan", new JSONArray()));
            return null;
        });
        s.on("projects_addmargin", r -> {
            JSONObject l = loan(r);
            r.payPwd("PayPwd");
            double amt = r.num("Amount");
            if (amt <= 0) {
                throw fail(0, "请输入追加金额");
            }
            if (amt > r.user.money + 0.001) {
                throw fail(22005, "账户余额不足，请先充值");
            }
            r.user.money = r2(r.user.money - amt);
            l.put("DepositAmount", r2(l.getDoubleValue("DepositAmount") + amt));
            l.put("TraderAmount", r2(l.getDoubleValue("TraderAmount") + amt));
            r.user.bill(s, 4, "追加保证金", -amt);
            return null;
        });
        s.on("mywealth_getgpaccount", r -> {
            boolean open = false;
            for (JSONObject l : r.user.loans) {
                open |= l.getIntValue("Type") == 17;
            }
            return obj("GPUserName", open ? "GP" + r.user.tel : "", "IsOpen", open);
        });
        Handler pwdOnly = r -> {
            loan(r);
            r.payPwd("PayPwd");
            return null;
        };
        s.on("mywealth_applystopscurity", pwdOnly);
        s.on("mywealth_transfertogpaccount", r -> {
            if (loan(r).getIntValue("Status") != 3) {
                throw fail(0, "该借款不在还款中，不能转账");
            }
            return pwdOnly.call(r);
        });

        // ---- borrow applications ----
        s.on("projects_getstockparameters", r -> {
            JSONObject o = s.cat.getJSONObject("stockParameters").clone();
            o.put("AviAmount", r2(r.user.money));
            return o;
        });
        s.on("user_fundinfo", r -> obj("AccountAmount", r2(r.user.money), "AviCreditGrantingAmount", 50000, "CreditGrantingAmount", 50000,
                "GmanagerRate", 0.3, "JmanagerRate", 0.3, "IsBindBankCard", !r.user.bankNo.isEmpty(), "IsCheckedPayPwd", r.user.payPwdOn,
                "IsCompletePersonalInfo", String.valueOf(!r.user.detail.isEmpty()), "IsExistEmergencyContact", r.user.detail.containsKey("ContactName"),
                "IsSendjzgqProject", true, "IsValidateIdentity", !r.user.idCard.isEmpty(), "RecoverBorrowOut", 0,
                "UserCreditAmount", 50000, "UserCreditUsableAmount", 50000));
        // ChargeManagerRate is the fee in yuan: the app shows it as 管理费 and adds it to the amount and interest
        s.pub("projects_getzcrate", r -> obj("ChargeManagerRate",
                money(r.num("Amount") * MANAGER_RATE / 100 * (r.integer("DeadType") == 2 ? r.num("Deadline") / 30 : r.num("Deadline"))),
                "AccruedInterest", money(r.num("Amount") * r.num("InterestRate") / 100 * r.num("Deadline") / (r.integer("DeadType") == 2 ? 365 : 12))));
        s.on("Projects_JZGQSendProject", r -> apply(s, r, r.str("Title"), r.num("Amount"), r.integer("Deadline"), r.integer("DeadType") == 2, r.num("InterestRate"), r.integer("ProjectType")));
        s.on("Projects_ApplyStock", r -> {
            // Amount is the deposit, the loan is deposit × Lever, DeadLine is in days. The first payment is what the apply
            // screen showed and checked against the balance: the deposit, the management fee, and the interest and the
            // service fee of at most 30 days, at the rate of the tier the loan falls in (IndexIWantBorrowAddStockTwoActivity).
            JSONObject p = s.cat.getJSONObject("stockParameters");
            double deposit = r.num("Amount"), funds = r2(deposit * r.num("Lever")), days = Math.min(r.integer("DeadLine"), 30);
            double tier = funds < p.getDoubleValue("Para1") ? p.getDoubleValue("Param1Value") : funds < p.getDoubleValue("Para2") ? p.getDoubleValue("Param2Value")
                    : funds <= p.getDoubleValue("Para3") ? p.getDoubleValue("Param3Value") : 0;
            double interest = r2(funds * r.num("InvestRate") / 100 * days / 360);
            double service = r2(days * tier * funds / 100);
            double first = r2(deposit + (funds + deposit) * p.getDoubleValue("ManagerRate") + interest + service);
            if (first > r.user.money + 0.001) {
                throw fail(22005, "账户余额不足，请先充值");
            }
            apply(s, r, "股票配资", funds, r.integer("DeadLine"), true, r.num("InvestRate"), 17);
            // the lines the detail and the 操盘信息 screen show, as the apply screen worked them out: the interest and the
            // service fee charged, the funds traded, the warning line and the close-out line
            r.user.loans.get(0).putAll(obj("TotalInterest", interest, "ServiceAmount", service,
                    "DepositAmount", deposit, "CapitalFunds", funds, "TraderAmount", r2(funds + deposit),
                    "EarlyWarnAmount", r2(funds + 0.5 * deposit), "EveningUpAmount", r2(funds + 0.3 * deposit)));
            r.user.money = r2(r.user.money - first);
            r.user.bill(s, 4, "股票配资首付款", -first);
            return null;
        });

        // ---- installment applications ----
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
            JSONObject product = null;
            for (Object o : org.getJSONArray("ProductList")) {
                if (((JSONObject) o).getString("Id").equals(r.str("ProductId"))) {
                    product = (JSONObject) o;
                }
            }
            if (product == null) {
                throw fail(0, "请选择分期产品");
            }
            r.user.apps.add(0, obj("ApplyId", id, "Kind", "fqb", "OrgId", r.str("OrgId"), "ProductId", r.str("ProductId"),
                    "ApplyName", org.getString("OrgName"), "OrganizationName", org.getString("OrgName"), "ProductName", product.getString("ProductName"),
                    "ApplyDate", now(), "ApplyStatus", 0, "ApplyStatusName", "待提交", "ApplyStatusDesc", "待提交", "OrgTypeId", 1,
                    "ProjectId", "", "PersonalInfoStatus", 0, "ContactInfoStauts", 0, "LicenseStatus", 0, "LoanInfoStatus", 0, "AuditFailureReasons", ""));
            return obj("ApplyId", id);
        });
        s.on("installmentreasure_getfqbauditrecord", r -> page(r, apps(r.user, "fqb")));
        s.on("projects_fqbsubmitInit", r -> app(r));
        s.on("projects_fqbloan", r -> {
            JSONObject o = s.cat.getJSONObject("fqbLoan").clone(), a = app(r);
            for (String k : new String[]{"Amount", "Deadline", "Price", "PaiedAmount", "RepaymentType"}) {
                if (a.containsKey(k)) {
                    o.put(k, a.getIntValue(k));
                }
            }
            return o;
        });
        s.on("projects_fqbsubmitloan", r -> {
            if (r.num("Amount") <= 0 || r.integer("Deadline") <= 0) {
                throw fail(0, "请填写借款信息");
            }
            JSONObject a = app(r);
            for (String k : new String[]{"Amount", "Deadline", "Price", "PaiedAmount", "RepaymentType"}) {
                a.put(k, r.integer(k));
            }
            a.put("LoanInfoStatus", 1);
            return null;
        });
        s.on("projects_getavimoneyandprepaidamount", r -> obj("AviMoney", money(r.user.money), "PrepaidAmount", money(app(r).getDoubleValue("PaiedAmount"))));
        s.on("projects_fqbsubmitapplyloan", r -> {
            JSONObject a = app(r);
            r.payPwd("PayPwd");
            if (a.getIntValue("ApplyStatus") != 0) {
                throw fail(0, "该申请已提交");
            }
            // the 预付金额 the pay popup showed is paid from the balance
            double paid = a.getDoubleValue("PaiedAmount");
            if (paid > r.user.money + 0.001) {
                throw fail(22005, "账户余额不足，请先充值");
            }
            r.user.money = r2(r.user.money - paid);
            r.user.bill(s, 4, "分期宝预付金额", -paid);
            a.putAll(obj("ApplyStatus", 1, "ApplyStatusName", "审核中", "ApplyStatusDesc", "审核中"));
            return null;
        });
        s.on("projects_delfqbdeleteapply", r -> {
            r.user.apps.remove(app(r));
            return null;
        });
        s.on("projects_newestloan", r -> {
            List<JSONObject> l = apps(r.user, "fqb");
            // Mark 2: the latest application is under review (the stand-in has no approved installment loans, Mark 1).
            return obj("ApplyId", l.isEmpty() ? "" : l.get(0).get("ApplyId"), "Mark", !l.isEmpty() && l.get(0).getIntValue("ApplyStatus") == 1 ? 2 : 0);
        });
        s.on("installmentreasure_uploadimg", r -> {
            String id = s.id();
            return obj("ImageId", id, "ImageUrl", s.img("up" + id), "ThumbnailUrl", s.img("up" + id));
        });
        s.on("installmentreasure_saveuploadImgs", r -> {
            app(r).putAll(obj("Images", r.data.get("list"), "LicenseStatus", 1));
            return null;
        });
        s.on("user_savefqbcontactinfo", r -> {
            app(r).putAll(obj("Contacts", r.data.get("list"), "ContactInfoStauts", 1));
            return null;
        });
        s.on("user_getfqbcontactinfo", r -> {
            Object c = app(r).get("Contacts");
            return c instanceof JSONArray ? page(r, ((JSONArray) c).toJavaList(JSONObject.class)) : page(r, s.list("fqbContacts"));
        });
        s.on("user_savefqbpersonalinfo", r -> {
            app(r).putAll(obj("Personal", r.data, "PersonalInfoStatus", 1));
            for (String k : new String[]{"Address", "EduClass", "SesameCredit", "SesameGrantStatus", "UserComRecStatus"}) {
                r.user.fqbPersonal.put(k, r.str(k));
            }
            return null;
        });
        s.on("user_verificationschoolname", r -> obj("Url", s.base + "page/chsi"));
        s.on("user_schoolrollauthenticate", r -> {
            JSONObject record = s.cat.getJSONObject("schools").getJSONObject(r.str("UserName"));
            if (record == null) {
                throw fail(0, "学信网账号不存在");
            }
            if (!record.getString("Password").equals(r.pw("Pwd"))) {
                throw fail(0, "学信网密码错误");
            }
            r.user.school = r.str("UserName");
            return school(s, r.user);
        });
        s.on("user_schoolrollinformation", r -> school(s, r.user));
        s.on("user_getfqbpersonalinfo", r -> {
            JSONObject o = school(s, r.user);
            o.putAll(r.user.fqbPersonal);
            return o;
        });

        // ---- fast loan ----
        s.pub("projects_zhapplyloansubmit", r -> {
            if (r.str("AppName").isEmpty() || !r.str("Phone").matches("1\\d{10}")) {
                throw fail(0, "请填写姓名和正确的手机号码");
            }
            s.checkCode(r.str("Phone"), r.user, r.str("Code"));
            if (r.user != null) {
                r.user.apps.add(0, obj("ApplyId", s.id(), "Kind", "zh", "AppTypeId", r.str("AppTypeId"), "AppName", r.str("AppName"),
                        "Phone", r.str("Phone"), "AreaCode", r.str("AreaCode"), "ApplyDate", now()));
            }
            return obj("Msg", "申请已提交，请等待客服联系");
        });
    }

    /**
     * The borrowing management fee (projects_getzcrate): percent of the amount a month, as user_fundinfo's
     * GmanagerRate / JmanagerRate; a term in days counts 30 to the month.
     */
    private static final double MANAGER_RATE = 0.3;

    /** The commission on what an invited user invests: 0.5% of the amount. */
    private static final double COMMISSION = 0.005;

    /** The users who gave the user's mobile number as their referrer. */
    private static List<User> invitees(Server s, User u) {
        List<User> l = new ArrayList<>();
        for (User x : s.users.values()) {
            if (!u.tel.isEmpty() && u.tel.equals(x.referrer)) {
                l.add(x);
            }
        }
        return l;
    }

    /** The user's commission on the investments of the users invited, made on the day ("yyyy-MM-dd"; "" = any day). */
    private static double commission(Server s, User u, String day) {
        double c = 0;
        for (User x : invitees(s, u)) {
            for (JSONObject i : x.invests) {
                if (i.getString("AddDate").startsWith(day)) {
                    c += i.getDoubleValue("PurchaseAmount") * COMMISSION;
                }
            }
        }
        return r2(c);
    }

    /** What a make-up check-in costs when no make-up card is left (FindCheckActivity's dialog). */
    private static final double MAKE_UP_PRICE = 0.5;

    /** Records a check-in for the day ("yyyy-MM-dd"). */
    private static void sign(Server s, User u, String day, int type, String description) {
        u.signs.add(obj("Id", s.id(), "SignDate", day, "AddDate", now(), "Type", type, "Description", description));
    }

    /** The number of days checked in one after another up to the day ("yyyy-MM-dd"); 0 if that day has none. */
    private static int streak(User u, String day) {
        int n = 0;
        LocalDate d = LocalDate.parse(day);
        while (u.signedOn(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** Uses up one unused sign card of the TypeId, or refuses with the message. */
    private static void useCard(User u, int typeId, String none) {
        for (JSONObject p : u.prizes) {
            if (p.getIntValue("PrizeType") == 7 && p.getIntValue("TypeId") == typeId && p.getIntValue("State") <= 2) {
                p.put("State", 3);
                return;
            }
        }
        throw fail(0, none);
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

    /** A record's term in months (a term in days counts 30 to the month). */
    static double months(JSONObject p) {
        return p.getIntValue("DeadType") == 2 ? p.getDoubleValue("Deadline") / 30 : p.getDoubleValue("Deadline");
    }

    /**
     * The project the home page and the calculators put forward: the first one still open to the
     * user, a newcomers' project only to a user (or visitor) who has not invested yet.
     */
    static JSONObject featured(Server s, User u) {
        boolean newcomer = u == null || u.invests.isEmpty();
        for (JSONObject p : s.list("projects")) {
            if (p.getIntValue("Status") == 2 && (newcomer || !p.getBooleanValue("NewHand"))) {
                return p;
            }
        }
        throw fail(0, "暂无可投项目");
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

    /** How long a W-plan holding is kept before it may be put up for transfer. */
    static final int LOCK_MONTHS = 3;

    /** The time a W-plan holding may be put up for transfer: LOCK_MONTHS after it was bought. */
    static String transferDate(JSONObject i) {
        return time(i.getString("AddDate")).plusMonths(LOCK_MONTHS).format(TIME);
    }

    static boolean transferable(JSONObject i) {
        return transferDate(i).compareTo(now()) <= 0;
    }

    /** The map by project id kept under key of data.json, once the project is known. */
    private static JSONObject projectRecord(Server s, String key, String id) {
        product(s, id);
        return s.cat.getJSONObject(key);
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
        for (JSONObject i : r.user.invests) {
            if (i.getString("Id").equals(id)) {
                return i;
            }
        }
        throw fail(0, "投资记录不存在");
    }

    /**
     * The repayment plan of an investment: monthly interest, the principal evenly over the periods for
     * RepaymentTypeId 1 (等额本息), else with the last one; Amount
     * is a period's principal and Interest its interest (the bill list shows Amount+Interest).
     */
    private static JSONArray plan(JSONObject i) {
        JSONArray a = new JSONArray();
        int n = i.getIntValue("DeadType") == 2 ? 1 : Math.max(1, i.getIntValue("Deadline"));
        double in = i.getDoubleValue("InterestAmount") / n;
        LocalDate from = time(i.getString("AddDate")).toLocalDate();
        for (int k = 1; k <= n; k++) {
            // calendar months from the day of the investment; a term in days returns once, at its end; the last
            // on the project's own end date when it has one (the date the pay screen shows)
            LocalDate back = i.getIntValue("DeadType") == 2 ? from.plusDays(i.getIntValue("Deadline")) : from.plusMonths(k);
            if (k == n && i.getString("ExpireDate") != null) {
                back = time(i.getString("ExpireDate")).toLocalDate();
            }
            double principal = i.getIntValue("RepaymentTypeId") == 1 ? i.getDoubleValue("PurchaseAmount") / n : k == n ? i.getDoubleValue("PurchaseAmount") : 0;
            a.add(obj("Periods", String.valueOf(k), "TotalPeriods", String.valueOf(n), "Amount", money(principal),
                    "Interest", money(in), "Commssion", "0.00", "OverAmount", "0.00", "OverDays", "0", "OverDueInterest", 0, "PenaltyAmount", 0,
                    "PublisherRedPacket", 0, "ReturnTime", back + " 00:00:00", "Status", "0"));
        }
        return a;
    }

    /**
     * An investment as the screens read it: its state (a loan's follows its project: 2 bidding, 3
     * repaying once full), the next and the last return (FirstDate, ExpireDate) and the periods of
     * its plan, none of which the stand-in has paid back yet.
     */
    static JSONObject view(Server s, JSONObject i) {
        JSONArray plan = plan(i);
        JSONObject o = new JSONObject(true);
        o.putAll(i);
        if (!i.getBooleanValue("IsWePlanX") && i.getIntValue("ProStatus") != 3) {
            o.put("Status", product(s, i.getString("ProjectId")).getIntValue("Status") == 3 ? "3" : "2");
        }
        o.putAll(obj("FirstDate", plan.getJSONObject(0).get("ReturnTime"), "ExpireDate", plan.getJSONObject(plan.size() - 1).get("ReturnTime"),
                "RefundedMonths", "0", "TotalRefundMonths", String.valueOf(plan.size())));
        return o;
    }

    private static JSONObject loan(Req r) {
        return loan(r, r.str("ProjectId"));
    }

    private static JSONObject loan(Req r, String id) {
        for (JSONObject l : r.user.loans) {
            if (l.getString("ProjectId").equals(id)) {
                return l;
            }
        }
        throw fail(0, "借款不存在");
    }

    /**
     * A loan as the screens read it, without its plan: what paying it off now costs (PrincipalAmount,
     * AlsoBePrincipalInterest: the unpaid periods), the periods paid and the next one due.
     */
    private static JSONObject loanView(JSONObject l) {
        JSONObject o = new JSONObject(true);
        o.putAll(l);
        o.remove("Plan");
        JSONArray plan = l.getJSONArray("Plan");
        int paid = 0;
        String next = "";
        for (int k = plan.size() - 1; k >= 0; k--) {
            if (plan.getJSONObject(k).getIntValue("Status") == 0) {
                next = plan.getJSONObject(k).getString("PreCycDate");
            } else {
                paid++;
            }
        }
        o.putAll(obj("PrincipalAmount", money(rest(l)), "AlsoBePrincipalInterest", money(rest(l)), "RefundedMonths", paid,
                "TotalRefundMonths", plan.size(), "NextCurrentDate", next));
        return o;
    }

    /** What the user's loans being repaid still owe: principal only, or principal and interest. */
    static double owed(User u, boolean principalOnly) {
        double d = 0;
        for (JSONObject l : u.loans) {
            if (l.getIntValue("Status") == 3) {
                for (Object p : l.getJSONArray("Plan")) {
                    JSONObject b = (JSONObject) p;
                    if (b.getIntValue("Status") == 0) {
                        d += b.getDoubleValue("Amount") + (principalOnly ? 0 : b.getDoubleValue("InterestAmount"));
                    }
                }
            }
        }
        return r2(d);
    }

    /** The earliest unpaid period of the user's loans being repaid, or null. */
    static JSONObject nextDue(User u) {
        JSONObject next = null;
        for (JSONObject l : u.loans) {
            if (l.getIntValue("Status") == 3) {
                for (Object p : l.getJSONArray("Plan")) {
                    JSONObject b = (JSONObject) p;
                    if (b.getIntValue("Status") == 0 && (next == null || b.getString("PreCycDate").compareTo(next.getString("PreCycDate")) < 0)) {
                        next = b;
                    }
                }
            }
        }
        return next;
    }

    /** Principal and interest still owed on a loan being repaid: the unpaid periods of its plan. */
    private static double rest(JSONObject l) {
        double d = 0;
        if (l.getIntValue("Status") != 3) {
            return d;
        }
        for (Object p : l.getJSONArray("Plan")) {
            if (((JSONObject) p).getIntValue("Status") == 0) {
                d += ((JSONObject) p).getDoubleValue("Amount") + ((JSONObject) p).getDoubleValue("InterestAmount");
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
            // calendar months; RepaymentType 2 (按月付息，到期还本) pays interest only until the principal with the last period
            double principal = r.integer("RepaymentType") != 2 ? r2(amt / months) : k == months ? amt : 0;
            plan.add(obj("PreCycDate", (days ? date(term) : LocalDate.now().plusMonths(k).toString()) + " 00:00:00", "Status", 0, "Amount", principal,
                    "InterestAmount", interest, "PenaltyAmount", 0, "OverDueInterest", 0, "OverdueDay", 0));
        }
        r.user.loans.add(0, obj("ProjectId", id, "Title", title.isEmpty() ? "借款" : title, "Amount", money(amt), "HaveBorrowedAmount", "0.00",
                "Progress", "0", "Status", 2, "StatusDesc", "招标中", "Type", type, "SubTypeId", 0, "CastedShares", 0, "TotalShares", (int) amt,
                "Deadline", term, "DeadType", days ? 2 : 1, "DeadTypeDesc", days ? "天" : "个月", "YearRate", String.valueOf(rate), "InterestRate", rate,
                "IsOverdue", false, "IsPrepayment", false, "AddDate", now(), "AuditDate", now(),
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
        for (JSONObject a : r.user.apps) {
            if (a.getString("ApplyId").equals(r.str("ApplyId"))) {
                return a;
            }
        }
        throw fail(0, "申请不存在");
    }

    /** The student-status record (data.json "schools") of the account the user verified; none before that. */
    private static JSONObject school(Server s, User u) {
        JSONObject record = s.cat.getJSONObject("schools").getJSONObject(u.school);
        JSONObject o = record == null ? new JSONObject(true) : record.clone();
        o.remove("Password");
        o.put("RealName", u.realName);
        o.put("IdentityCard", u.idCard);
        // Verification (FQBTypeChooseTwoStepActivity): true sends the student to the student-status check
        o.put("Verification", u.school.isEmpty());
        o.put("IsIdCardMatch", !u.school.isEmpty());
        return o;
    }
}
