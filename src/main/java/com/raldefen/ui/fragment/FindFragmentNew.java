/*
 * Builds the find tab. It shows a banner carousel taken from the home cache, a sign-in icon that
 * shows whether the current user has signed in today, and invitation and red-packet tiles filled
 * from a FindInvitationInfo. Server replies reach onResult by request code: 113 for the sign state
 * and 191 for invitation info. The banner and the pull-to-refresh header read MyApplication's home
 * cache instead. Invitation info is shared with MyApplication and time-stamped in
 * PreferenceHelper, so it is reused for up to ten minutes before a new request. initViews must run
 * before anything that uses findViewHelper, bannerView or pullRefreshScrollView.
 */
package com.raldefen.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldefen.R;
import com.raldefen.network.HomeCacheTask;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.CheckEvent;
import com.raldefen.bean.FindInvitationInfo;
import com.raldefen.bean.OperationData;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ActivityApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.FindCheckActivity;
import com.raldefen.ui2.FindHelpCenterActivity;
import com.raldefen.ui2.FindMoreExcitingActivity;
import com.raldefen.ui2.IndexIWantBorrowActivity;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.MainActivity;
import com.raldefen.ui.adapter.IndexBannerAdapter;
import com.raldefen.ui.view.BannerView;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.ShareHelper;
import com.raldefen.util.UiHelper;
import com.raldefen.view.lockpattern.StringUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FindFragmentNew extends BaseFragment implements View.OnClickListener {

    /**
     * Sends the requests whose replies come back through onResult. It is built in onCreate with
     * this fragment and its mainHandler.
     */
    private ActivityApi requestHelper;
    /**
     * Set when the instance is built. handleVisibility checks it before doing anything.
     */
    private String simpleName = getClass().getSimpleName();
    private BannerView bannerView;
    private IndexBannerAdapter bannerAdapter;
    private PullToRefreshScrollView pullRefreshScrollView;
    private RelativeLayout bannerNoNetLayout;
    private AlertDialog dialog;
    /**
     * Filled by measureScreen. Index 0 sets the height of the no-network banner placeholder.
     */
    private int[] screenSize;
    private String inviteText = "点击邀请好友赚佣金";
    private String redPacketText = "立即投资 获得红包";
    private String noCommissionText = "暂无佣金";
    private String noRankingText = "暂无排名";
    private String yesterdayCommissionText = "昨日佣金";
    private ViewHolder findViewHelper;
    private int pageNumber = 1;
    /**
     * The latest invitation data. Null means nothing has loaded or the data was cleared: the tiles
     * then show placeholders and tile clicks ask for a pull-to-refresh.
     */
    private FindInvitationInfo invitationInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onResume calls requestSignState, since every request goes through it.
        requestHelper = new ActivityApi(this, mainHandler);
        // The host activity is registered here, not this fragment. onDestroy unregisters the same
        // object.
        EventBus.getDefault().register(hostActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_find_layout_new, null);
        initViews(view);
        // Runs after initViews, so bannerView and bannerNoNetLayout are already set and any cached
        // banners show at once.
        refreshBannerIfReady();
        return view;
    }


    @Override
    protected void onRequestState(int requestCode, int Status) {
    }

    @Override
    protected void onResult(int code, int requestCode, ResultInfo info) {
        // A null reply is dropped, whatever the request code.
        if (info == null) {
            return;
        }
        switch (code) {
            // 是否签到
            case 113:
                // A logged-out user always sees the unsigned icon. A logged-in user sees the
                // signed icon only when the reply says they signed today.
                if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    if (info.getIsSignToDay()) {
                        setSignState(false, R.drawable.sign);
                    } else {
                        setSignState(true, R.drawable.not_sign);
                    }
                } else {
                    setSignState(false, R.drawable.not_sign);
                }

                break;
            case 191:
                // Keeps the reply here and in MyApplication and stamps the time.
                // loadInvitationData then sends no new request for the next ten minutes.
                invitationInfo = (FindInvitationInfo) info.getResultObj();
                MyApplication.setInvitationInfo(invitationInfo);
                PreferenceHelper.getInstance().putLong("FindInvitationInfo", System.currentTimeMillis());
                showInvitationData();
                break;
            case 169:
                // Any failure in the cast or in showing the dialog is caught, and nothing is
                // shown.
                try {
                    List contentModels = (List) info.getResultObj();
                    DialogUtil.showInviteDialog(getActivity(), contentModels, ShareHelper.SHARE_TYPE_TWO, null, pageName);
                } catch (Exception ex) {
                }
                break;
        }
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo e) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(hostActivity);
    }

    @Override
    public void onPause() {
        // Auto-scroll stops while paused and restarts in onResume.
        bannerView.stopAutoScroll();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sign state is requested again on every resume, so the icon follows sign-ins made on
        // other screens.
        requestSignState();
        bannerView.resumeAutoScroll();
    }


    /**
     * Maps an event message to the sign icon. The log-out message and any unknown message give the
     * unsigned icon; only the signed message gives the signed one. getMsg must not return null,
     * since equals is called on it.
     */
    public void onCheckEvent(final CheckEvent event) {
        if (event.getMsg().equals("退出登录")) {
            setSignState(false, R.drawable.not_sign);
        } else if (event.getMsg().equals("已签到")) {
            setSignState(false, R.drawable.sign);
        } else {
            setSignState(true, R.drawable.not_sign);
        }
    }

    /**
     * Only the drawable is applied. Before initViews has created the view holder, the call does
     * nothing.
     */
    private void setSignState(boolean state, final int drawableId) {
        if (findViewHelper != null) {
            findViewHelper.setImageResource(R.id.iv_ffln_signin, drawableId);
        }
    }

    private void requestSignState() {
        // No request is sent for a logged-out user, so the icon keeps its last image.
        if (!StringUtils.isEmpty(MyApplication.getCurrentUserId())) {
            requestHelper.isSignedToday(113, "");
        }
    }

    private void initViews(final View view) {
        findViewHelper = new ViewHolder(view, this);
        // 获取下拉刷新控件
        pullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.ptrsv_find);
        // 初始化控件
        bannerView = (BannerView) view.findViewById(R.id.mBannerView);
        bannerNoNetLayout = (RelativeLayout) view.findViewById(R.id.rl_find_banner_nonet);
        measureScreen(getActivity());
        ViewGroup.LayoutParams params = bannerNoNetLayout.getLayoutParams();
        params.width = bannerNoNetLayout.getLayoutParams().width;
        // The height is 31% of screenSize[0], truncated to an int. For 1080 this gives 334 (1080 ×
        // 0.31 = 334.8).
        params.height = (int) (screenSize[0] * 0.31);
        bannerNoNetLayout.setLayoutParams(params);

        // 获取Home页面频道信息
        OperationData operationData;
        // The home cache may not exist yet. In that case the default refresh header is kept.
        if (MyApplication.getHomeCache() == null) {
            operationData = null;
        } else {
            operationData = MyApplication.getHomeCache().getHomeIconData();
        }
        // 动态配置下拉刷新头部布局
        if (operationData != null && operationData.getPull() != null && operationData.getPull().isOpen()) {
            ImageView ivFindPullRefreshIcon = pullRefreshScrollView.getHeaderLayout().getLoadingImage();
            ivFindPullRefreshIcon.setVisibility(View.VISIBLE);
            ImageDisplayer displayer = new ImageDisplayer(0, ImageScaleType.NONE);
            displayer.displayImage(operationData.getPull().getIconImageUrl(), ivFindPullRefreshIcon);
        }
        // 设置下拉刷新模式：在顶部以拉出更多
        pullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshScrollView.setOnRefreshListener(new FindNewRefreshListener(this));

        // These five views have their own cases in onClick.
        findViewHelper.findClickable(R.id.rl_find_indexiwant_borrow);
        findViewHelper.findClickable(R.id.rl_find_more_exciting);
        findViewHelper.findClickable(R.id.ll_find_help_center);
        findViewHelper.findClickable(R.id.iv_ffln_prompt_explanation);
        findViewHelper.findClickable(R.id.iv_ffln_signin);

        // These four tiles have no case in onClick, so their clicks reach handleItemClick through
        // the default branch.
        findViewHelper.findClickable(R.id.rl_find_nvite_friends_commission);
        findViewHelper.findClickable(R.id.rl_find_nvite_friends_ranking);
        findViewHelper.findClickable(R.id.rl_find_nvite_friends);
        findViewHelper.findClickable(R.id.rl_find_red_packet);

    }

    /**
     * At most one tip dialog exists at a time. It is cleared both by the timed handler below and
     * by the dialog's own dismiss listener.
     */
    AlertDialog tipDialog = null;

    /**
     * Any message closes the current tip dialog. showTipDialog posts one 1500 ms after showing it,
     * so each tip closes by itself.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (tipDialog != null) {
                tipDialog.dismiss();
                tipDialog = null;
            }
        }
    };

    /**
     * Does nothing while a tip is already showing, so repeated calls within the 1.5 s window never
     * stack dialogs.
     */
    public void showTipDialog(String title, String content, String stitle) {
        if (tipDialog == null) {
            tipDialog = DialogUtil.getInstance().showTextToast(getActivity(), title, content, stitle,
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            tipDialog = null;
                        }
                    });
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    private void showNewInviteToast(String title, String content, int invitationCount) {
        // The last seen invitation count is kept per user, under the user id followed by
        // "FindInvitationCount". A missing value reads as 0.
        int currentCount = PreferenceHelper.getInstance().getIntOrZero(MyApplication.getCurrentUserId() + "FindInvitationCount");
        int inter = invitationCount - currentCount;
        // A stored count of 0 shows no tip, so the first load only records the count. Example:
        // stored 3 and new 5 give inter 2 and the tip "+2 …".
        if (currentCount > 0 && inter > 0) {
            showTipDialog(title, content, "+" + inter + " 您又成功邀请了好友");
        }
        // The new count is saved even when it went down, and the next comparison starts from it.
        PreferenceHelper.getInstance().putInt(MyApplication.getCurrentUserId() + "FindInvitationCount", invitationCount);
    }


    /**
     * 刷新banner广告
     */
    private void updateBanner(List<AppImageModel> banners) {
        // A null or empty list hides the carousel and shows the no-network placeholder.
        if (banners == null || banners.size() <= 0) {
            bannerView.setVisibility(View.GONE);
            bannerNoNetLayout.setVisibility(View.VISIBLE);
        } else {
            // The adapter is created and bound only once. Later calls only swap its list and
            // notify, and do not change view visibility.
            if (bannerAdapter == null) {
                // 设置轮播图数据
                bannerAdapter = new IndexBannerAdapter(banners, hostActivity);
                bannerView.bindAdapter(bannerAdapter, banners.size(), 0, 3);
                bannerView.setVisibility(View.VISIBLE);
                bannerNoNetLayout.setVisibility(View.GONE);
            } else {
                bannerAdapter.setBanners(banners);
                bannerAdapter.notifyDataSetChanged();
            }
        }
    }

    final void reloadPage() {
        // 请求是否已经签到
        requestSignState();
        new HomeCacheTask(getActivity(), new FindFragmentCallback(FindFragmentNew.this)).execute();
        requestInvitationInfo();
        // The refresh header closes as soon as the requests have started, not when their replies
        // arrive.
        pullRefreshScrollView.onRefreshComplete();
    }

    /**
     * Returns true when there is no stamp (0 or less) or when the stamp is at least ten whole
     * minutes old. Integer division means 9 min 59 s counts as 9 and is still fresh, while 10 min
     * is expired. A stamp in the future also counts as fresh.
     */
    private boolean isTimeExpired(long timestamp) {
        if (timestamp > 0) {
            long interval = (System.currentTimeMillis() - timestamp) / (1000 * 60);
            //满10分钟重新加载
            if(interval<10){
                return false;
            }
        }
        return true;
    }

    /**
     * 签到
     */
    private void goSignIn() {
        // A logged-out user goes to the login screen instead of the sign-in screen.
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            startActivity(new Intent(getActivity(), IndexLoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), FindCheckActivity.class));
        }
    }

    /**
     * 想要的借款
     */
    private void goIWantBorrow() {
        startActivity(new Intent(getActivity(), IndexIWantBorrowActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ffln_prompt_explanation:
                DialogUtil.getInstance().showFindPromptDialog(getActivity());
                break;
            case R.id.iv_ffln_signin:
                goSignIn();
                break;
            case R.id.rl_find_indexiwant_borrow:
                goIWantBorrow();
                break;
            case R.id.rl_find_more_exciting:
                startActivity(new Intent(getActivity(), FindMoreExcitingActivity.class));
                break;
            case R.id.ll_find_help_center:
                startActivity(new Intent(getActivity(), FindHelpCenterActivity.class));
                break;
            default:
                // Any id without its own case is passed to handleItemClick, which decides by the
                // invitation data.
                handleItemClick(v.getId());
                break;
        }
    }

    private void requestInvitationInfo() {
        // The reply comes back to onResult as code 191. Nothing is sent while logged out.
        if (!StringUtils.isEmpty(MyApplication.getCurrentUserId())) {
            requestHelper.getInvitationInfo(191, "");
        }
    }

    /**
     * 初始化帮助成功邀请、红包开放、全国排名、打败数用户
     */
    private void loadInvitationData() {
        // When logged in, the current data is shown at once. A request is sent only if the stamp
        // is ten minutes old or no data is held, and its reply redraws the tiles through onResult.
        if (!StringUtils.isEmpty(MyApplication.getCurrentUserId())) {
            if (isTimeExpired(PreferenceHelper.getInstance().getLong("FindInvitationInfo")) || invitationInfo == null) {
                requestInvitationInfo();
            }
            showInvitationData();
        } else {
            // When logged out, the time is stamped and the tiles reset. The stamp does not block a
            // later request, because clearing also sets invitationInfo to null.
            PreferenceHelper.getInstance().putLong("FindInvitationInfo", System.currentTimeMillis());
            clearInvitationData();
        }
    }

    private void showInvitationData() {
        // Null data resets every tile to its placeholder.
        if (invitationInfo != null) {
            // When there is at least one invite, the highlighted count and yesterday's commission
            // are shown, and a new-invite tip may appear.
            if (invitationInfo.getInvitationCount() > 0) {
                findViewHelper.setSpannedText(R.id.tv_find_nvite_friends_number
                        , Html.fromHtml("成功邀请<font color=\"#EB6A4C\">" + invitationInfo.getInvitationCount() + "</font>人"));
                findViewHelper.setVisibility(R.id.tv_find_nvite_friends_commission, View.VISIBLE);
                findViewHelper.setText(R.id.tv_find_nvite_friends_time, yesterdayCommissionText);
                findViewHelper.setText(R.id.tv_find_nvite_friends_commission, "¥ " + MoneyFormatter.format(invitationInfo.getPreviousCommission()));
                // The tip's title and body come from the invest-list text and URL fields.
                showNewInviteToast(invitationInfo.getInvestListText(), invitationInfo.getInvestListUrl(), invitationInfo.getInvitationCount());
            } else {
                findViewHelper.setText(R.id.tv_find_nvite_friends_number, inviteText);
                // With no invites, yesterday's commission is shown only if it is positive.
                // Otherwise the amount is hidden and the no-commission text is shown.
                if (invitationInfo.getPreviousCommission() > 0) {
                    findViewHelper.setText(R.id.tv_find_nvite_friends_time, yesterdayCommissionText);
                    findViewHelper.setVisibility(R.id.tv_find_nvite_friends_commission, View.VISIBLE);
                    findViewHelper.setText(R.id.tv_find_nvite_friends_commission, "¥ " + MoneyFormatter.format(invitationInfo.getPreviousCommission()));
                } else {
                    findViewHelper.setVisibility(R.id.tv_find_nvite_friends_commission, View.GONE);
                    findViewHelper.setText(R.id.tv_find_nvite_friends_time, noCommissionText);
                }
            }
            ImageDisplayer displayer = new ImageDisplayer(R.drawable.icon_find_nvite_friends, ImageScaleType.NONE);
            displayer.displayImage(invitationInfo.getIconInvitationUrl()
                    , (ImageView) findViewHelper.findView(R.id.iv_find_nvite_friends_icon));

            // A positive red-packet amount is shown highlighted. Otherwise the tile shows the
            // invest-now prompt.
            if (invitationInfo.getRedPacketsAmount() > 0) {
                findViewHelper.setSpannedText(R.id.tv_find_red_packet_number
                        , Html.fromHtml("现金红包<font color=\"#EB6A4C\">" + invitationInfo.getRedPacketsAmount() + "</font>元"));
            } else {
                findViewHelper.setText(R.id.tv_find_red_packet_number, redPacketText);
            }

            // The national ranking and beaten-percent text appear only when the commission amount
            // is positive. Otherwise the ranking is hidden and the no-ranking text is shown.
            if (invitationInfo.getCommissionAmount() > 0) {
                findViewHelper.setVisibility(R.id.tv_find_nvite_friends_ranking, View.VISIBLE);
                findViewHelper.setSpannedText(R.id.tv_find_nvite_friends_ranking, Html.fromHtml("全国排名<font color=\"#EB6A4C\">"
                        + invitationInfo.getCommissionRanking() + "</font>"));
                findViewHelper.setText(R.id.tv_find_nvite_friends_ranking_percent, "击败了" + invitationInfo.getCommissionPercentages() + "%用户");
            } else {
                findViewHelper.setVisibility(R.id.tv_find_nvite_friends_ranking, View.GONE);
                findViewHelper.setText(R.id.tv_find_nvite_friends_ranking_percent, noRankingText);
            }
            displayer = new ImageDisplayer(R.drawable.icon_find_red_packet, ImageScaleType.NONE);
            displayer.displayImage(invitationInfo.getIconRedPacketsUrl()
                    , (ImageView) findViewHelper.findView(R.id.iv_find_red_packet_icon));

            // Tile titles from the server replace the current ones only when they are non-empty.
            // Otherwise the existing text stays.
            if (!StringUtils.isEmpty(invitationInfo.getInvitationText())) {
                findViewHelper.setText(R.id.tv_find_nvite_friends_name, invitationInfo.getInvitationText());
            }
            if (!StringUtils.isEmpty(invitationInfo.getRedPacketsText())) {
                findViewHelper.setText(R.id.tv_find_red_packet_name, invitationInfo.getRedPacketsText());
            }

        } else {
            clearInvitationData();
        }
    }

    /**
     * Resets every tile to its default text, "--" values and bundled icons. It then drops the data
     * both here and in MyApplication, so the next load requests it again.
     */
    private void clearInvitationData() {
        findViewHelper.setText(R.id.tv_find_nvite_friends_number, inviteText);
        findViewHelper.setText(R.id.tv_find_red_packet_number, redPacketText);

        findViewHelper.setText(R.id.tv_find_nvite_friends_time, yesterdayCommissionText);
        findViewHelper.setVisibility(R.id.tv_find_nvite_friends_commission, View.VISIBLE);
        findViewHelper.setText(R.id.tv_find_nvite_friends_commission, "--");

        findViewHelper.setVisibility(R.id.tv_find_nvite_friends_ranking, View.VISIBLE);

        findViewHelper.setText(R.id.tv_find_nvite_friends_name,"邀请好友");
        findViewHelper.setText(R.id.tv_find_red_packet_name,"现金红包");

        findViewHelper.setImageResource(R.id.iv_find_red_packet_icon, R.drawable.icon_find_red_packet);
        findViewHelper.setImageResource(R.id.iv_find_nvite_friends_icon, R.drawable.icon_find_nvite_friends);

        findViewHelper.setSpannedText(R.id.tv_find_nvite_friends_ranking, Html.fromHtml("全国排名<font color=\"#EB6A4C\">--</font>"));
        findViewHelper.setText(R.id.tv_find_nvite_friends_ranking_percent, "击败了--%用户");

        invitationInfo = null;
        MyApplication.setInvitationInfo((FindInvitationInfo) null);
    }

    /**
     * Opens the web page that matches the clicked tile. A logged-out user goes to login instead;
     * with no data held, a snackbar asks for a pull-to-refresh.
     */
    private void handleItemClick(int id) {
        if (!StringUtils.isEmpty(MyApplication.getCurrentUserId())) {
            if (invitationInfo != null) {
                String text = "", url = "";

                if (id == R.id.rl_find_nvite_friends_commission) {
                    // The commission tile opens the invite page only when there are no invites and
                    // no yesterday's commission, which is when the tile shows the invite prompt.
                    // Otherwise it opens the daily commission page.
                    if (invitationInfo.getInvitationCount() <= 0 && !(invitationInfo.getPreviousCommission() > 0)) {
                        text = invitationInfo.getInvitationText();
                        url = invitationInfo.getInvitationUrl();
                    } else {
                        text = invitationInfo.getDayCommissionText();
                        url = invitationInfo.getDayCommissionUrl();
                    }

                } else if (id == R.id.rl_find_nvite_friends_ranking) {
                    // The ranking tile opens the commission page when the commission amount is
                    // positive. Otherwise it opens the invite page.
                    if (invitationInfo.getCommissionAmount() > 0) {
                        text = invitationInfo.getCommissionText();
                        url = invitationInfo.getCommissionUrl();
                    } else {
                        text = invitationInfo.getInvitationText();
                        url = invitationInfo.getInvitationUrl();
                    }

                } else if (id == R.id.rl_find_nvite_friends) {
                    text = invitationInfo.getInvitationText();
                    url = invitationInfo.getInvitationUrl();
                } else if (id == R.id.rl_find_red_packet) {
                    // If red packets are open and the amount is positive, the red-packet page
                    // opens. If they are open with a zero amount, the main screen switches to tab
                    // 1 and the method returns. If they are not open, a "not open yet" tip shows
                    // and text stays empty, so no page opens.
                    if (invitationInfo.isRedPackets()) {
                        if (invitationInfo.getRedPacketsAmount() > 0) {
                            text = invitationInfo.getRedPacketsText();
                            url = invitationInfo.getRedPacketsUrl();
                        } else {
                            MainActivity.selectTab(1);
                            return;
                        }
                    } else {
                        showTipDialog("", "", "尚未开放，敬请期待");
                    }
                }
                // A page opens only when both text and URL are non-empty. Ids that match no branch
                // open nothing.
                if (!StringUtils.isEmpty(text) && !StringUtils.isEmpty(url)) {
                    UiHelper.getInstance().openAdWebView(getActivity(), text, url);
                }
            } else {
                MessageUtils.showSnackbar("下拉刷新更新数据");
            }

        } else {
            startActivity(new Intent(getActivity(), IndexLoginActivity.class));
        }
    }

    public int[] measureScreen(Context cx) {
        // Keeps the result in screenSize for initViews and returns the same array.
        screenSize = UiHelper.getInstance().getScreenSizeArray(cx);
        return screenSize;
    }

    @Override
    public void refreshData() {
        // pageName is later passed to the invite dialog in onResult.
        pageName = this.getClass().getSimpleName();
    }

    public void refreshBannerIfReady() {
        // Does nothing until initViews has found both banner views, so it can be called before the
        // view exists.
        if (bannerView != null && bannerNoNetLayout != null) {
            updateBannerFromCache();
        }
    }

    public void updateBannerFromCache() {
        List<AppImageModel> banners = null;
        // A missing cache or missing find-banner data sends null to updateBanner, which then shows
        // the placeholder.
        if (MyApplication.getHomeCache() != null && MyApplication.getHomeCache().getFindBannerData() != null) {
            banners = MyApplication.getHomeCache().getFindBannerData().getList();
        }
        updateBanner(banners);
    }

    @Override
    public void onVisibilityUpdate(boolean isReady, boolean menuVisible) {
        super.onVisibilityUpdate(isReady, menuVisible);
        handleVisibility(isReady, menuVisible);
    }

    public void handleVisibility(boolean isReady, boolean menuVisible) {
        if (simpleName != null) {
            // When ready, takes the invitation data held in MyApplication, and loadInvitationData
            // then decides whether to request fresh data. When not ready, dismisses dialog if it
            // is showing.
            if (isReady) {
                invitationInfo = MyApplication.getInvitationInfo();
                loadInvitationData();
            } else {
                if (dialog != null
                        && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
