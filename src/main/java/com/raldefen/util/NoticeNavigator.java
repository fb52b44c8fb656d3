/*
 * Turns a server-supplied page notice into an in-app screen: the three public entry points all
 * funnel into handleNotice, which lower-cases and trims the notice's skip code and compares it
 * with a fixed list of codes. Most codes build an Intent for one activity, sometimes with extras
 * read from a JSON string passed as data; the main-tab codes instead start MainActivity at once
 * with a tab index. Codes for account pages first go through checkLogin, which opens the login
 * screen when no session exists. Whatever Intent was built is started at the end; an unknown code
 * starts nothing.
 */
package com.raldefen.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.PageNotice;
import com.raldefen.ui2.ADWebViewActivity;
import com.raldefen.ui2.InVestWeObjectDetailsActivity;
import com.raldefen.ui2.IndexAmouncementDetailsActivity;
import com.raldefen.ui2.IndexIWantBorrowActivity;
import com.raldefen.ui2.IndexIWantBorrowAddNetSharesAndWortTwoActivity;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.IndexMessageActivity;
import com.raldefen.ui2.IndexNewUserAreaActivity;
import com.raldefen.ui2.IndexRegisterActivity;
import com.raldefen.ui2.InvestCalendarActivity;
import com.raldefen.ui2.InvestObjectDetailsActivity;
import com.raldefen.ui2.MainActivity;
import com.raldefen.ui2.MyAutoBidList;
import com.raldefen.ui2.MyInvestListActivity;
import com.raldefen.ui2.MyLoanDetailAllActivity;
import com.raldefen.ui2.MyLoanListActivity;
import com.raldefen.ui2.MySafeCenterActivity;
import com.raldefen.ui2.MySafeIdentityActivity;
import com.raldefen.ui2.MySafeMobileActivity;
import com.raldefen.ui2.MySettingFeedbackActivity;
import com.raldefen.ui2.MySystemMessDetailActivity;
import com.raldefen.ui2.MyTopUpActivity;
import com.raldefen.ui2.MyTreasureBoxActivity;
import com.raldefen.ui2.MyTreasureBoxNoSortListActivity;
import com.raldefen.ui2.MyTreasureBoxSortListActivity;
import com.raldefen.ui2.MyWePlanXDetailActivity;
import com.raldefen.ui2.OldInvestProjectDetailsActivity;

import org.json.JSONObject;

public class NoticeNavigator
{
    
    /**
     * 打开首页四个主tag
     *
     * @param activity
     * @param type     0:首页;1:我要投资;2:发现;3:我
     */
    private static void openMainTab(Activity activity, int type)
    {
        // Starts the activity right away instead of returning an Intent, so the tab branches in
        // handleNotice leave their intent null and nothing is started a second time.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("enterType", type);
        activity.startActivity(intent);
    }
    
    /**
     * Counts the user as logged in only when cached user info exists and the token is non-empty;
     * otherwise it opens the login screen itself, with where_from set to "main", and returns false
     * so the caller builds no Intent.
     */
    public static boolean checkLogin(Activity activity)
    {
        if (MyApplication.getUserInfo() != null && !TextUtils.isEmpty(MyApplication.getToken()))
        {
            return true;
        }
        else
        {
            activity.startActivity(new Intent(activity, IndexLoginActivity.class).putExtra("where_from", "main"));
        }
        return false;
    }
    
    /**
     * Passes empty data, so detail codes that read JSON fall back to the notice's own skip page id
     * or, where the JSON fields are required, open nothing.
     */
    public static boolean navigate(Activity activity, PageNotice pageNotice)
    {
        return handleNotice(activity, pageNotice,"");
    }
    
    /**
     * Builds a PageNotice from the code string; data carries the JSON fields that the detail codes
     * read.
     */
    public static boolean navigateWithArgs(Activity activity, String pageNotice,String data)
    {
        return handleNotice(activity, new PageNotice(pageNotice),data);
    }
    
    /**
     * Same as navigateWithArgs with empty data.
     */
    public static boolean navigateFromString(Activity activity, String pageNotice)
    {
        return handleNotice(activity, new PageNotice(pageNotice),"");
    }
    
    private static boolean handleNotice(Activity activity, PageNotice pageNotice,String data)
    {
        // A null notice or an empty skip code returns before any Intent is built or login prompt
        // is shown.
        if (null == pageNotice || TextUtils.isEmpty(pageNotice.getSkipUrl()))
        {
        
            return false;
        }
        // Lower-casing and trimming here, plus lower-casing each constant below, make matching
        // ignore case and surrounding spaces: " ToAppLogin " and "toapplogin" both reach the login
        // branch.
        String strskip = pageNotice.getSkipUrl().toLowerCase().trim();
        // Stays null for tab codes, failed login checks, unreadable data and unknown codes; only a
        // non-null value is started at the end.
        Intent intent = null;
        if (strskip.equals("ToAppLogin".toLowerCase()))
        {
            intent = new Intent(activity, IndexLoginActivity.class);
        }
        else if (strskip.equals("ToAppRegister".toLowerCase()))
        {
            intent = new Intent(activity, IndexRegisterActivity.class);
        }
        else if (strskip.equals("ToAppHomePage".toLowerCase()) || strskip.equals("ColseWeb".toLowerCase()))
        {
            openMainTab(activity, 0);
        }
        else if (strskip.equals("ToAppWePlanList".toLowerCase()))
        {
            // Stores a flag and a list index, 0 here and 1 in the next branch, in preferences
            // before switching to tab 1, so both values are written before the tab activity
            // starts.
            PreferenceUtil.putBoolean("AS_AD_InvestList", true);
            PreferenceUtil.putInt("InvestList", 0);
            openMainTab(activity, 1);
        }
        else if (strskip.equals("ToAppScatteredList".toLowerCase()))
        {
            PreferenceUtil.putBoolean("AS_AD_InvestList", true);
            PreferenceUtil.putInt("InvestList", 1);
            openMainTab(activity, 1);
        }
        else if (strskip.equals("ToAppFind".toLowerCase()))
        {
            openMainTab(activity, 2);
        }
        else if (strskip.equals("ToAppMy".toLowerCase()))
        {
            openMainTab(activity, 3);
        }
        else if (strskip.equals("ToAppBeginnersArea".toLowerCase()))
        {
            intent = new Intent(activity, IndexNewUserAreaActivity.class);
        }
        else if (strskip.equals("ToAppPublicNoticeList".toLowerCase()))
        {
            intent = new Intent(activity, IndexMessageActivity.class);
        }
        else if (strskip.equals("ToAppSystemMessagesList".toLowerCase()))
        {
            // When this fails, checkLogin has already opened the login screen and intent stays
            // null; the same holds for every branch guarded by checkLogin below.
            if (checkLogin(activity))
            {
                intent = new Intent(activity, IndexMessageActivity.class);
                intent.putExtra("arg1", 1);
                intent.putExtra("arg2", 2);
            }
        }
        else if (strskip.equals("ToAppIWantBorrow".toLowerCase()))
        {
            intent = new Intent(activity, IndexIWantBorrowActivity.class);
        }
        else if (strskip.equals("ToAppFeedBack".toLowerCase()))
        {
            intent = new Intent(activity, MySettingFeedbackActivity.class);
        }
        else if (strskip.equals("ToAppTuandaiBBS".toLowerCase()))
        {
            // Opens a fixed community page in the web view activity, passing an AppImageModel with
            // a set title and link plus enterType 2; the H5 branch below does the same with the
            // notice's subject and activity URL and no enterType.
            intent = new Intent(activity, ADWebViewActivity.class);
            AppImageModel model = new AppImageModel();
            model.setTitle("示例社区");
            model.setLink("https://bbs.lending.example/mobile/index.html");
            intent.putExtra("arg1", model);
            intent.putExtra("enterType", 2);
        }
        else if (strskip.equals("ToAppMyInvestment".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MyInvestListActivity.class);
            }
            
        }
        else if (strskip.equals("ToAppMyBorrowing".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MyLoanListActivity.class);
            }
        }
        else if (strskip.equals("ToAppTreasureChest".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MyTreasureBoxActivity.class);
                
            }
        }
        else if (strskip.equals("ToAppTopUp".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MyTopUpActivity.class);
            }
        }
        else if (strskip.equals("ToAppSecurityCenter".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MySafeCenterActivity.class);
            }
        }
        else if (strskip.equals("ToAppDebtCollectionCalendar".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, InvestCalendarActivity.class);
            }
        }
        else if (strskip.equals("ToAppAutoBid".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MyAutoBidList.class);
            }
        }
        else if (strskip.equals("ToAppH5".toLowerCase()))
        {
            AppImageModel model = new AppImageModel();
            model.setTitle(pageNotice.getNoticesSubject());
            model.setLink(pageNotice.getActivityUrl());
            intent = new Intent(activity, ADWebViewActivity.class);
            intent.putExtra("arg1", model);
        }
        else if (strskip.equals("ToAppPublicNoticeDetails".toLowerCase()))
        {
            // Data is optional here: if it is not JSON or has no non-empty id, the caught
            // exception or the check keeps the notice's existing skip page id, and the details
            // screen still opens with that id.
            try
            {
                JSONObject obj = new JSONObject(data);
                if (obj != null)
                {
                    if (obj.has("id") && !TextUtils.isEmpty(obj.getString("id")))
                    {
                        pageNotice.setSkipPageId(obj.getString("id"));
                    }
                    
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            intent = new Intent(activity, IndexAmouncementDetailsActivity.class);
            intent.putExtra("id", pageNotice.getSkipPageId());
        }
        else if (strskip.equals("ToAppSystemMessagesDetails".toLowerCase()))
        {
            try
            {
                JSONObject obj = new JSONObject(data);
                if (obj != null)
                {
                    if (obj.has("id") && !TextUtils.isEmpty(obj.getString("id")))
                    {
                        pageNotice.setSkipPageId(obj.getString("id"));
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            intent = new Intent(activity, MySystemMessDetailActivity.class);
            // Same id resolution as the notice details branch, but the id goes into the arg2 extra
            // rather than id.
            intent.putExtra("arg2", pageNotice.getSkipPageId());
            
        }
        else if (strskip.equals("ToAppApplyForAssets".toLowerCase()))
        {
            // Needs both a session and a true result from UiUtil.validateUser; the type extra is
            // fixed at 6 for this entry.
            if (checkLogin(activity))
            {
                if (UiUtil.validateUser(activity))
                {
                    intent = new Intent(activity, IndexIWantBorrowAddNetSharesAndWortTwoActivity.class);
                    intent.putExtra("type", 6);
                }
                
            }
        }
        else if (strskip.equals("ToAppCashBonus".toLowerCase()))
        {
            // This and the five branches after it share one pattern: after a login check they open
            // MyTreasureBoxSortListActivity with arg1 1 or 3, or MyTreasureBoxNoSortListActivity
            // with arg1 5, 6, 7 or 8, depending on the code.
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MyTreasureBoxSortListActivity.class);
                intent.putExtra("arg1", 1);
            }
        }
        else if (strskip.equals("ToAppInvestBonus".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MyTreasureBoxSortListActivity.class);
                intent.putExtra("arg1", 3);
            }
        }
        else if (strskip.equals("ToAppRateIncreaseBonus".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MyTreasureBoxNoSortListActivity.class);
                intent.putExtra("arg1", 5);
            }
        }
        else if (strskip.equals("ToAppReflectBonus".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MyTreasureBoxNoSortListActivity.class);
                intent.putExtra("arg1", 6);
            }
        }
        else if (strskip.equals("ToAppSignInCard".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MyTreasureBoxNoSortListActivity.class);
                intent.putExtra("arg1", 7);
            }
            
        }
        else if (strskip.equals("ToAppExquisiteGift".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MyTreasureBoxNoSortListActivity.class);
                intent.putExtra("arg1", 8);
            }
        }
        else if (strskip.equals("ToAppPhoneVerification".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MySafeMobileActivity.class);
            }
        }
        else if (strskip.equals("ToAppIDVerification".toLowerCase()))
        {
            if (checkLogin(activity))
            {
                intent = new Intent(activity, MySafeIdentityActivity.class);
            }
        }
        else if (strskip.equals("ToAppScatteredDetails".toLowerCase()))
        {
            // Requires JSON data with an Id key and an integer TypeId, which is read before any
            // Intent is built; TypeId 18 opens OldInvestProjectDetailsActivity and any other value
            // InvestObjectDetailsActivity, so
            // {"Id":"a","TypeId":18,"SubTypeId":0,"ProfitTypeId":0} opens the first.
            try
            {
                JSONObject obj = new JSONObject(data);
                if (obj != null && obj.has("Id"))
                {
                    if (obj.getInt("TypeId") == 18)
                    {
                        intent = new Intent(activity, OldInvestProjectDetailsActivity.class);
                    }
                    else
                    {
                        intent = new Intent(activity, InvestObjectDetailsActivity.class);
                    }
                    intent.putExtra("id", obj.getString("Id"));
                    intent.putExtra("type", obj.getInt("TypeId"));
                    intent.putExtra("subType", obj.getInt("SubTypeId"));
                    intent.putExtra("ProfitTypeId", obj.getInt("ProfitTypeId"));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (strskip.equals("ToAppWePlanDetails".toLowerCase()))
        {
            try
            {
                // Without a ProductId key, or without valid JSON, intent stays null and nothing
                // opens.
                JSONObject obj = new JSONObject(data);
                if (obj != null && obj.has("ProductId"))
                {
                    intent = new Intent(MyApplication.getInstance(), InVestWeObjectDetailsActivity.class);
                    intent.putExtra("id", obj.getString("ProductId"));
                    intent.putExtra("type", obj.getInt("TypeId"));
                    intent.putExtra("subType", obj.getInt("SubTypeId"));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (strskip.equals("ToAppMyInvestmentDetails".toLowerCase()))
        {
            // After the login check, the JSON must supply InvestId, Type and ProfitTypeId; Type is
            // passed on as the projectType string and ProfitTypeId as the floatId int.
            if (checkLogin(activity))
            {
                try
                {
                    JSONObject obj = new JSONObject(data);
                    if (obj != null)
                    {
                        intent = new Intent(activity, MyWePlanXDetailActivity.class);
                        intent.putExtra("InvestId", obj.getString("InvestId"));
                        intent.putExtra("projectType", obj.getString("Type"));
                        intent.putExtra("floatId", obj.getInt("ProfitTypeId"));
                        
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else if (strskip.equals("ToAppMyBorrowingDetails".toLowerCase()))
        {
            // Same pattern as the investment details branch, with ProjectId and Type read from the
            // JSON.
            if (checkLogin(activity))
            {
                try
                {
                    JSONObject obj = new JSONObject(data);
                    if (obj != null)
                    {
                        intent = new Intent(activity, MyLoanDetailAllActivity.class);
                        intent.putExtra("ProjectId", obj.getString("ProjectId"));
                        intent.putExtra("projectType", obj.getString("Type"));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // The one launch point for every branch that built an Intent; tab codes and login
        // redirects have already started their own activity above.
        if (null != intent)
        {
            activity.startActivity(intent);
            
        }
        return false;
    }
}
