/*
 * Lists the treasure-box prizes of one type, taken from intent extra arg1, in a pull-to-refresh
 * list, and lets the user claim or use them. The list's page callback, PrizeListListener, asks
 * UserApi for each page using the current type, status tab and sortOrder; replies to 104 and 105
 * go back to the list, and the list binds each row through bindItem. Tapping a row shows the prize
 * details. On an unclaimed prize the button sends 149 for type 1 or 150 for other types, and a
 * usable prize's button opens a usage dialog. Changing the status tab or a sort header reloads
 * page one, and a successful claim also reloads page one.
 */
package com.raldefen.ui2;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.PrizeList;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * 宝箱列表
 * type 1:现金红包 ,2 :奖金红包 3 :投资红包
 */
public class MyTreasureBoxSortListActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Registered with ActivityStack in onCreate and set to null in onDestroy.
     */
    private MyTreasureBoxSortListActivity activity;
    private MyPullToRefreshListView<PrizeList> prizeList;
    private RelativeLayout animLayout;
    private ImageView receiveImage;

    private TextView receiveEndDateText, failureTimeText;

    TextView valueText;
    private UserApi dataService;
    private ImageView receiveEndDateUp, receiveEndDateDown, failureTimeUp, failureTimeDown;
    ViewHolder viewFinder;
    private LinearLayout filterLayout;
    private FrameLayout filterContainer;
    private float scale = 0f;
    /**
     * Prize type from arg1, 0 when the extra is missing; it chooses the claim request, how state 2
     * rows are shown, and the page-name suffix in refreshData.
     */
    private int type;
    /**
     * True until the first page request, which is the only one that passes the list's
     * orderbySortname through; later requests pass an empty string.
     */
    private boolean firstLoad = true;
    /**
     * Description of the last type-1 prize sent for claiming; onError shows it when request 149
     * fails with code 21008.
     */
    private String pendingDescription;
    /**
     * Status filter sent with every page request; it starts at 1 and is replaced by the tag of the
     * tab the user checks.
     */
    private int status = 1;
    private int sortOrder = 2;// 1、2：按领取截止日排序；4、5：按失效时间排序
    /**
     * Only onClick reads this flag, and the overlay closes on tap only while it is true;
     * startReceiveAnimation resets it to false.
     */
    boolean animating = false;
    /**
     * Value of the last type-1 prize sent for claiming; startReceiveAnimation runs only when it is
     * above zero.
     */
    public double prizeValue;


    /**
     * Opens a confirm dialog with the prize description aligned left; a SortListCallback built on
     * this activity is passed as its callback.
     */
    private void showUsageDialog(String content) {
        DialogUtil.showConfirmDialogWithGravity(this, "使用说明", content, "去投资", "取消",
                new SortListCallback(this), Gravity.LEFT);

    }

    private void initViews() {
        viewFinder = new ViewHolder(findViewById(R.id.layRMain), this);
        // The ids given to findClickable are the ones onClick handles, and both status tabs report
        // to onCheckedChanged, which reads the new status from the button's tag.
        viewFinder.findClickable(R.id.imgLeft);
        ((RadioButton) viewFinder.findView(R.id.rdoUse)).setOnCheckedChangeListener(this);
        ((RadioButton) viewFinder.findView(R.id.rdoOverdue)).setOnCheckedChangeListener(this);
        filterLayout = (LinearLayout) viewFinder.findView(R.id.layFilter);
        filterContainer = (FrameLayout) viewFinder.findView(R.id.layFMain);
        viewFinder.findClickable(R.id.layReceiveEndDate);
        receiveEndDateText = (TextView) viewFinder.findView(R.id.tvReceiveEndDate);
        receiveEndDateUp = (ImageView) viewFinder.findView(R.id.imgReceiveEndDateUp);
        receiveEndDateDown = (ImageView) viewFinder.findView(R.id.imgReceiveEndDateDown);
        viewFinder.findClickable(R.id.layFailureTime);
        failureTimeText = (TextView) viewFinder.findView(R.id.tvFailureTime);
        failureTimeUp = (ImageView) viewFinder.findView(R.id.imgFailureTimeUp);
        failureTimeDown = (ImageView) viewFinder.findView(R.id.imgFailureTimeDown);
        prizeList = (MyPullToRefreshListView<PrizeList>) viewFinder.findView(R.id.prlvListView);
        // PrizeListListener turns each page request from the list into a UserApi call and binds
        // each row.
        prizeList.setOnPullListActionListener(new PrizeListListener());
        prizeList.setDividerStyle(R.dimen.dp_10, 0);
        // The overlay is made clickable so that a tap on it reaches the layAnim branch of onClick.
        animLayout = (RelativeLayout) viewFinder.findClickable(R.id.layAnim);
        receiveImage = (ImageView) viewFinder.findView(R.id.imgReceive);
        valueText = (TextView) viewFinder.findView(R.id.tvValue);
    }

    /**
     * Nothing happens unless prizeValue is positive; for example, a claimed prize worth 0 shows no
     * overlay. The frame animation runs on the image background, and a SortListHandler holding
     * this activity and the animation is sent message 1 after 1500 ms.
     */
    private void startReceiveAnimation() {

        if (prizeValue > 0) {
            animating = false;
            animLayout.setVisibility(View.VISIBLE);
            receiveImage.setBackgroundResource(R.drawable.my_treasure_box_receive);
            AnimationDrawable imageAnim = (AnimationDrawable) receiveImage.getBackground();
            imageAnim.start();
            new SortListHandler(this, imageAnim).sendEmptyMessageDelayed(1, 1500);
        }
    }

    @Override
    protected void onRequestState(int requestId, int state) {
        // Only page request 104 shows the list's loading state; 105 gets no loading display.
        switch (requestId) {
            case 104:
                prizeList.showLoading();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo result) {
        switch (requestId) {
            case 104:
            case 105:
                // Both page request ids go back to the list together with the row layout id, so
                // the list handles paging and empty or failed states.
                prizeList.handleResultPage10(state, result, R.layout.my_treasure_box_list_red_packet_item);
                break;
            case 149:
                if (result != null && result.getReturnCode() == 1) {
                    // A successful type-1 claim plays the animation and reloads page one, so the
                    // claimed prize comes back with its new state.
                    startReceiveAnimation();
                    prizeList.loadFirstPage();
                } else {
                    MessageUtils.showSnackbar("操作失败!");
                }
                break;
            case 150:
                if (result != null && result.getReturnCode() == 1) {
                    MessageUtils.showSnackbar("领取成功!");
                    // Claims for other types use 150 and show a snackbar instead of the animation.
                    prizeList.loadFirstPage();
                } else {
                    MessageUtils.showSnackbar("领取失败!");
                }
                break;
        }

    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
        if (requestId == 104) {
            prizeList.showLoadFailed();
        }

        switch (requestId) {
            case 104:
                prizeList.showLoadFailed();
                break;
            case 149:
                if (error != null) {
                    // Error code 21008 shows the stored prize description in a dialog, but only
                    // when one was stored. Any other error shows the server message, or the
                    // default failure text when that message is empty or the error is null.
                    if (error.getErrorCode() == 21008
                            && !TextUtils.isEmpty(pendingDescription)) {
                        DialogUtil.showOkDialog(this, pendingDescription, null);
                    } else {
                        MessageUtils.showSnackbar(TextUtils.isEmpty(error.getErrorMsg()) ? "领取失败!" : error
                                .getErrorMsg());
                    }
                } else {
                    MessageUtils.showSnackbar("领取失败!");
                }
                break;
        }

    }

    @Override
    public void refreshData() {
        // The page name is the class's simple name plus a suffix for types 1 to 3; any other type
        // adds nothing, so type 0 gives just the class name.
        String tag = "";
        switch (type) {
            case 1:
                tag = "/现金红包";
                break;
            case 2:
                tag = "/奖金红包";
                break;
            case 3:
                tag = "/投资红包";
                break;
        }
        pageName = this.getClass().getSimpleName() + tag;
    }

    @Override
    protected void onReloadData() {
        reloadPrizeList();
    }

    public void reloadPrizeList() {
        // The null check covers calls that arrive before initViews has assigned the list.
        if (prizeList != null) {
            prizeList.loadFirstPage();
        }
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the call for a newly checked button acts. The tag must hold an integer string, or
        // parseInt throws NumberFormatException.
        if (isChecked) {
            status = Integer.parseInt(buttonView.getTag().toString());
            prizeList.loadFirstPage();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.layAnim:
                // While animating is false a tap on the overlay does nothing; once it is true,
                // both the overlay and layValue are hidden.
                if (animating) {
                    animLayout.setVisibility(View.GONE);
                    viewFinder.setVisibility(R.id.layValue, View.GONE);
                }

                break;
            case R.id.layReceiveEndDate:
                // Any other order switches to 1, and a tap while at 1 switches to 2. Starting from
                // the initial 2, taps give 1, 2, 1. The arrows show the chosen direction, while
                // the failure-time header gets its other text colour and both of its arrows go
                // back to their "_back" images.
                if (sortOrder != 1) {
                    sortOrder = 1;
                    receiveEndDateUp.setImageResource(R.drawable.ic_investment_interest_rates_drop);
                    receiveEndDateDown.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);
                } else {
                    sortOrder = 2;
                    receiveEndDateUp.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
                    receiveEndDateDown.setImageResource(R.drawable.ic_investment_interest_rates_rise);
                }

                receiveEndDateText.setTextColor(getResources().getColor(R.color.btn_text_yellow));
                failureTimeText.setTextColor(getResources().getColor(R.color.bottom));
                failureTimeUp.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
                failureTimeDown.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);

                // A new sort takes effect only through a fresh page-one request, because
                // PrizeListListener reads sortOrder when it builds each request.
                prizeList.loadFirstPage();
                break;
            case R.id.layFailureTime:
                // Any other order switches to 5, and a tap while at 5 switches to 4. Starting from
                // the initial 2, taps give 5, 4, 5. The other header is reset the same way as in
                // the branch above.
                if (sortOrder != 5) {
                    sortOrder = 5;
                    failureTimeUp.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
                    failureTimeDown.setImageResource(R.drawable.ic_investment_interest_rates_rise);
                } else {
                    sortOrder = 4;
                    failureTimeUp.setImageResource(R.drawable.ic_investment_interest_rates_drop);
                    failureTimeDown.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);
                }
                failureTimeText.setTextColor(getResources().getColor(R.color.btn_text_yellow));
                receiveEndDateText.setTextColor(getResources().getColor(R.color.bottom));
                receiveEndDateUp.setImageResource(R.drawable.ic_investment_interest_rates_drop_back);
                receiveEndDateDown.setImageResource(R.drawable.ic_investment_interest_rates_rise_back);
                prizeList.loadFirstPage();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_treasure_box_sort_list);
        hideTitleBar();
        // A missing arg1 gives type 0, which matches no refreshData suffix and takes the branches
        // for types other than 1.
        type = getIntent().getIntExtra("arg1", 0);
        activity = this;
        ActivityStack.addActivity(activity);
        setPageIndex(149);
        initViews();
        // UserApi has to exist before the first page request, because PrizeListListener calls
        // dataService to fetch each page.
        dataService = new UserApi(this, mainHandler);
        // 执行首次加载
        prizeList.loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        activity = null;
        System.gc();
    }

    private class PrizeListListener implements LotteryCallback<PrizeList> {

        @Override
        public void onResult(int action, int pageNo, int pageSize, String orderbySortname) {
            // Only the first request passes the list's sort name; after that the order depends on
            // sortOrder alone.
            if (firstLoad) {
                dataService
                        .getPrizeList(pageNo, orderbySortname, pageSize, type, status, sortOrder);
                firstLoad = false;
            } else {
                dataService.getPrizeList(pageNo, "", pageSize, type, status, sortOrder);
            }

        }

        @Override
        public void onItemSelected(int action, PrizeList item, int position) {
        }

        /**
         * Every bind first shows the name and hides the value description, then applies one of
         * four styles, so a row bound again starts from the same base. State 1 is unclaimed. State
         * 2 is usable for types other than 1, but for type 1 it is drawn as used, like state 3.
         * Any other state is drawn as expired.
         */
        @Override
        public void bindItem(int action, ViewHolder holder, PrizeList data, List<PrizeList> items,
                             int position) {
            if (data != null) {
                View layItem;
                Button operationButton = (Button) holder.findView(R.id.btnOperation);
                holder.setVisibility(R.id.tvName, View.VISIBLE);
                holder.setText(R.id.tvName, data.getPrizeName());
                layItem = holder.findView(R.id.layLItem);
                // The whole row opens the details dialog; the button gets a listener only in the
                // unclaimed and usable styles, and the other styles clear it.
                layItem.setOnClickListener(new PrizeClickListener(data));
                TextView prizeValue = holder.setCharText(R.id.tvPrizeValue,
                        MoneyFormatter.format(data.getPrizeValue()));
                TextView prizeValueDescrip = (TextView) holder.setVisibility(R.id.tvPrizeValueDesc,
                        View.GONE);
                // A null or empty interval text is shown as an empty string.
                String useIntervalDescrip = TextUtils.isEmpty(data.getUsefuInterval()) ? "" : data.getUsefuInterval();
                if (data.getState() == 1) { // 未领取
                    // INVISIBLE hides the prize name on unclaimed rows but keeps its space in the
                    // layout.
                    holder.setVisibility(R.id.tvName, View.INVISIBLE);
                    operationButton.setOnClickListener(new PrizeClickListener(data));
                    layItem.setBackgroundResource(R.drawable.investment_red);
                    operationButton.setText("领取");
                    operationButton.setBackgroundResource(R.drawable.icon_yellow);
                    ((TextView) holder.findView(R.id.tvPrizeValueUnit)).setTextColor(getResources()
                            .getColor(R.color.white));
                    prizeValue.setTextColor(getResources().getColor(R.color.white));
                    ((TextView) holder.findView(R.id.tvDayDesc)).setTextColor(getResources()
                            .getColor(R.color.white));
                } else if (type != 1 && data.getState() == 2) {// 可使用
                    operationButton.setOnClickListener(new PrizeClickListener(data));
                    layItem.setBackgroundResource(R.drawable.investment_red_open);
                    operationButton.setText("使用");
                    operationButton.setBackgroundResource(R.drawable.icon_yellow);
                    ((TextView) holder.findView(R.id.tvPrizeValueUnit)).setTextColor(getResources()
                            .getColor(R.color.font_orange_red));
                    prizeValue.setTextColor(getResources().getColor(R.color.font_orange_red));

                    // The investment note appears only when non-empty, with " >" appended.
                    if (!TextUtils.isEmpty(data.getInvestMoneyDescription())) {
                        prizeValueDescrip.setVisibility(View.VISIBLE);
                        prizeValueDescrip.setText(data.getInvestMoneyDescription() + " >");
                        prizeValueDescrip.setBackgroundResource(R.drawable.my_treasure_red_attributes);
                        prizeValueDescrip.setTextColor(getResources().getColor(R.color.white));

                    }
                    ((TextView) holder.findView(R.id.tvDayDesc)).setTextColor(getResources()
                            .getColor(R.color.remark_tips));

                } else if ((type == 1 && data.getState() == 2)
                        || data.getState() == 3) {// 现金红包显示已使用 //已使用
                    layItem.setBackgroundResource(R.drawable.withdrawal_open_grey);
                    operationButton.setText("已使用");
                    operationButton.setBackgroundResource(R.drawable.icon_grey);
                    operationButton.setOnClickListener(null);
                    ((TextView) holder.findView(R.id.tvPrizeValueUnit)).setTextColor(getResources()
                            .getColor(R.color.remark_tips));
                    prizeValue.setTextColor(getResources().getColor(R.color.remark_tips));

                    if (!TextUtils.isEmpty(data.getInvestMoneyDescription())) {
                        prizeValueDescrip.setVisibility(View.VISIBLE);
                        prizeValueDescrip.setText(data.getInvestMoneyDescription() + " >");
                        prizeValueDescrip.setBackgroundResource(R.drawable.my_treasure_grey_attributes);
                        prizeValueDescrip.setTextColor(getResources().getColor(R.color.remark_tips));
                    }
                    ((TextView) holder.findView(R.id.tvDayDesc)).setTextColor(getResources()
                            .getColor(R.color.remark_tips));

                } else {
                    layItem.setBackgroundResource(R.drawable.withdrawal_open_grey);
                    operationButton.setText("已过期");
                    operationButton.setBackgroundResource(R.drawable.icon_grey);
                    operationButton.setOnClickListener(null);
                    ((TextView) holder.findView(R.id.tvPrizeValueUnit)).setTextColor(getResources()
                            .getColor(R.color.remark_tips));
                    prizeValue.setTextColor(getResources().getColor(R.color.remark_tips));

                    if (!TextUtils.isEmpty(data.getInvestMoneyDescription())) {
                        prizeValueDescrip.setVisibility(View.VISIBLE);
                        prizeValueDescrip.setText(data.getInvestMoneyDescription() + " >");
                        prizeValueDescrip.setBackgroundResource(R.drawable.my_treasure_grey_attributes);
                        prizeValueDescrip.setTextColor(getResources().getColor(R.color.remark_tips));
                    }
                    ((TextView) holder.findView(R.id.tvDayDesc)).setTextColor(getResources()
                            .getColor(R.color.remark_tips));
                }
                holder.setText(R.id.tvDayDesc, useIntervalDescrip);

            }

        }

        @Override
        public void onComplete() {

        }

    }

    /**
     * Holds the prize bound to one row; the same class serves both the row and its button, told
     * apart by view id in onClick.
     */
    class PrizeClickListener implements View.OnClickListener {
        PrizeList prize;

        public PrizeClickListener(PrizeList data) {
            prize = data;
        }

        @Override
        public void onClick(View v) {
            if (prize != null) {
                switch (v.getId()) {
                    case R.id.layLItem:
                        DialogUtil.showTreasureBoxDialog(MyTreasureBoxSortListActivity.this,
                                prize.getPrizeName(), prize.getSource(), prize.getDescription(), null);
                        break;
                    case R.id.btnOperation:
                        // For an unclaimed type-1 prize, the description and value are stored for
                        // the 149 reply and error paths, then the request is sent with an empty
                        // text. Other types send 150 with a progress text. Any other state opens
                        // the usage dialog; bindItem gives the button a listener in only one other
                        // case, a usable prize of a type other than 1.
                        if (prize.getState() == 1) {
                            if (type == 1) {
                                pendingDescription = prize.getDescription();
                                prizeValue = prize.getPrizeValue();
                                dataService.getUserPrizeInfo(149, "",
                                        prize.getId());
                            } else {
                                dataService.getUserPrizeInfo(150, "领取中...",
                                        prize.getId());
                            }
                        } else {
                            showUsageDialog(prize.getDescription());
                        }
                        break;
                }

            }
        }

    }

}
