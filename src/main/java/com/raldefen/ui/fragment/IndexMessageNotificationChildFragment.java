/*
 * Shows one type of system message, taken from "arg1", in a list that loads further pages when
 * pulled up. Loading starts only through loadIfNeeded, which needs checkLogin to pass and runs at
 * most once per instance, since the loading flag is never reset; onResume, setUserVisibleHint and
 * the parent fragment all call it. Pages are fetched with UserApi using the tab's type, results
 * for ids 104 and 105 go back to the list, and for type 0 two stored timestamps decide which rows
 * get the new badge and are advanced when the top row is bound.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.SystemMsg;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.MySettingPushActivity;
import com.raldefen.ui2.MySystemMessDetailActivity;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.NoticeNavigator;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

@SuppressLint("NewApi")
public class IndexMessageNotificationChildFragment extends BaseFragment implements View.OnClickListener {
    private MyPullToRefreshListView<SystemMsg> listView;
    public int type;
    private UserApi requestHelper;
    /**
     * Read for type 0 only and compared with each message's parsed publish time; other types keep
     * 0 here, which keeps the badge check off.
     */
    private long oldTime;
    private long newTime;
    /**
     * Set by the first load and never cleared, so later loadIfNeeded calls do nothing; further
     * pages still come through the list itself.
     */
    private boolean loading = false;
    /**
     * True when the last hint was visible while the view was shown; onResume uses it.
     */
    private boolean visibleToUser2 = false;
    /**
     * Read from "arg2". The parent passes its own "arg2" to the type 0 child only; where it is 0,
     * onResume loads only after the page has been made visible.
     */
    private int initialPage = 0;
    private PageTips emptyTips;

    private void initListView(View view, LayoutInflater inflater) {
        ViewHolder viewHolder = new ViewHolder(view, null);
        listView = (MyPullToRefreshListView<SystemMsg>) viewHolder.findView(R.id.prlvListView);
        listView.setOnPullListActionListener(new SystemMsgListListener());
        listView.setDividerStyle(0, 0);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        View headView = inflater.inflate(R.layout.fragment_invest_we_detail_record_head, null);
        listView.addHeaderView(headView);
    }

    private void initEmptyTips() {
        View topView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_invest_set_auto_bid_btn, null);
        // This fragment is the click listener, so taps on laySetAutoBid land in onClick.
        ViewHolder viewHolder = new ViewHolder(topView, this);
        viewHolder.findClickable(R.id.laySetAutoBid);
        viewHolder.setText(R.id.tvBtn, "立即开启").setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Only type 0 gets the button and the two-line hint in its empty view; other types get a
        // blank empty view without the button.
        if (type == 0) {
            emptyTips = new PageTips("", "如需开启全部通知的功能，", "请前往个人中心的设置里进行操作！", R.drawable.my_calendar_norecord, 0, false, topView);
        } else {
            emptyTips = new PageTips("", "", "", R.drawable.my_calendar_norecord, 0, false);
        }
        listView.setEmptyTips(emptyTips);
    }

    public void loadIfNeeded() {
        if (NoticeNavigator.checkLogin(getActivity())) {
            if (!loading) {
                loading = true;
                listView.loadFirstPage();
            }
        }
    }

    @Override
    protected void onRequestState(int requestId, int resultCode) {
        switch (requestId) {
            case 104:
                listView.showLoading();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResult(int requestId, int resultCode, ResultInfo result) {
        switch (requestId) {
            case 104:
            case 105:
                listView.handleResultPage20(resultCode, result, R.layout.index_amouncement_list_item);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo errorInfo) {
        switch (requestId) {
            case 104:
                listView.showLoadFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.laySetAutoBid:
                // Without a stored user id the button opens the login screen, otherwise the push
                // settings screen.
                if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    startActivity(new Intent(getActivity(), IndexLoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), MySettingPushActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_system_msg_list, container, false);
        //得到界面传递得参数，得到选中得TAB
        type = getArguments().getInt("arg1");
        initialPage = getArguments().getInt("arg2");
        initListView(view, inflater);
        initEmptyTips();
        if (type == 0) {
            oldTime = PreferenceHelper.getInstance().getLong("notificationTimeOld");
            newTime = PreferenceHelper.getInstance().getLong("notificationTimeNew");
        }
        requestHelper = new UserApi(this, mainHandler);
        return listView;
    }
    private class SystemMsgListListener implements LotteryCallback<SystemMsg> {

        @Override
        public void onResult(int requestId, int pageIndex, int pageSize, String sortField) {
            // The tab's type is sent with every page request.
            requestHelper.getSystemMessages(pageIndex, sortField, pageSize, type);
        }

        @Override
        public void onItemSelected(int requestId, SystemMsg item, int position) {
            try {
                // Subtracts one for the header; tapping the header gives index -1, which the catch
                // below logs.
                SystemMsg obj = listView.getList().get(position - 1);
                if (obj != null) {
                    // The whole message object is put in the intent as "arg1" for the detail
                    // screen.
                    Intent intent = new Intent(MyApplication.getInstance(), MySystemMessDetailActivity.class);
                    intent.putExtra("arg1", obj);
                    startActivity(intent);
                    listView.getList().get(position - 1).setIsRead(true);
                    listView.notifyDataChanged();
                }
            } catch (Exception e) {
                Log.e("lendingapp",e.getMessage());
            }

        }

        @Override
        public void bindItem(int requestId, ViewHolder holder, SystemMsg item, List<SystemMsg> items, final int position) {
            if (item != null) {
                holder.setText(R.id.tvIndexAmouncementTitle, item.getTitle());
                holder.setText(R.id.tvIndexAmouncementDate, DateFormatUtils.convertDateFormat(item.getPubDate(), DateFormatUtils.dateTimePattern));
                // A value of 0 or less skips both the badge check and the stored mark below.
                long curr = DateFormatUtils.parseToSeconds(item.getPubDate());
                holder.setVisibility(R.id.imgIndexAmouncementNew, View.GONE);
                // Example: with an old mark of 1000 and a new mark of 1500, an unread message at
                // 1200 gets the badge, while a message at 900 or one already read does not.
                if (type == 0 && newTime > 0 && oldTime > 0 && (newTime - oldTime) >= 0) {
                    if (curr > 0) {
                        if (curr >= oldTime) {
                            if (item.getIsRead()) {
                                holder.setVisibility(R.id.imgIndexAmouncementNew, View.GONE);
                            } else {
                                holder.setVisibility(R.id.imgIndexAmouncementNew, View.VISIBLE);
                            }
                        }
                    }
                }
                // For type 0, binding the top row with a parsable date stores newTime as the old
                // mark, so on the next creation only later messages are badged.
                if (type == 0 && curr > 0) {
                    if (position == 0) {
                        PreferenceHelper.getInstance().putLong("notificationTimeOld", newTime);
                    }
                }
            }
        }

        @Override
        public void onComplete() {
        }
    }
    @Override
    public void onResume() {
        // Runs before super.onResume; a tab that was never made visible and was not opened on
        // loads nothing here.
        if (visibleToUser2 || initialPage > 0) {
            loadIfNeeded();
        }
        super.onResume();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false before the view is shown, so an early hint stores false and only a
        // later visible hint, onResume with a positive initialPage, or the parent can start the
        // load.
        visibleToUser2 = isVisibleToUser && isVisible();
        if (visibleToUser2) {
            loadIfNeeded();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
