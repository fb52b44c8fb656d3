/*
 * Shows the user's treasure box of prizes as a pull-to-refresh page, with three inflated
 * red-envelope rows and three fixed layout rows that start with zero placeholders. onCreate sets
 * up the views and rows, then asks UserApi for prizes under REQUEST_ID. Each result, from the
 * first load, a reload or a pull-down, returns through onResult to handleResult. handleResult
 * sorts the prizes and writes each one into the row for its type. Tapping a fixed row opens a list
 * page, and its "arg1" extra carries that row's type id.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.Prize;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;

import java.util.Collections;
import java.util.List;

public class MyTreasureBoxActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ScrollView> {
    /**
     * Used both as the request id for getPrize and as the only id onResult routes to handleResult.
     */
    private static final int REQUEST_ID = 107;
    /** 数据加载器 */
    private UserApi dataLoader;
    /**
     * 页面布局帮助器
     */
    private ViewHolder viewHelper;
    private MyTreasureBoxActivity instance;
    /**
     * 下来刷新控件
     */
    private PullToRefreshScrollView refreshLayout;
    /**
     * 当前奖品
     */
    private Prize currentPrize;
    /**
     * Order matters: the first three ids become inflated rows in this order, which fixes the child
     * indices that showPrize depends on; the last three fill fixed rows.
     */
    private int[] typeIds = {1, 3, 5, 6, 7, 8};
    /**
     * Read from the "arg1" extra with a default of 0 and passed unchanged to every getPrize call.
     */
    private int argType;

    @Override
    protected void onLeftClick() {
    }

    /**
     * 功能描述：显示奖品信息
     */
    private void showPrize(Prize prize, int prizeId) {
        // Rows are laid out by initPrizeItems as item 1, splitter, item 3, splitter, item 5, so types 1,
        // 3 and 5 sit at child indices 0, 2 and 4. Any other id leaves view null and nothing is
        // changed.
        LinearLayout layPrize = (LinearLayout) this.viewHelper.findView(R.id.layRedEnvelopesGiftedContent);
        View view = null;
        if (prizeId == 1) {
            view = layPrize.getChildAt(0);
        } else if (prizeId == 3) {
            view = layPrize.getChildAt(2);
        } else if (prizeId == 5) {
            view = layPrize.getChildAt(4);
        }
        if (view != null) {
            ViewHolder vh = new ViewHolder(view);
            vh.setText(R.id.tvPrize, prize.getPrize());
            vh.setText(R.id.tvDesc, prize.getDescription());
            vh.setVisibility(R.id.tvDesc, View.VISIBLE);
        }
    }

    /**
     * 功能描述：奖品查询
     *
     * @param response
     */
    @SuppressWarnings("unchecked")
    private void handleResult(ResultInfo response) {
        // Stops the pull-to-refresh indicator first, so it ends whatever the result is.
        this.refreshLayout.onRefreshComplete();
        // Null and empty results both reach the same updateLoadState call and leave the rows
        // showing the placeholders from initPrizeItems.
        if (response == null || response.getResultObj() == null) {
            updateLoadState(0, 107, 101);
            return;
        }
        List<Prize> prizeList = (List<Prize>) response.getResultObj();
        if (prizeList == null || prizeList.size() <= 0) {
            updateLoadState(0, 107, 101);
            return;
        }
        // 排序
        Collections.sort(prizeList);

        for (int i = 0; i < prizeList.size(); i++) {
            currentPrize = prizeList.get(i);
            switch (currentPrize.getTypeId()) {
                case 1:
                // Type 2 also goes to showPrize, but showPrize has no row for it, so nothing
                // changes; types outside these cases are skipped.
                case 2:
                case 3:
                case 5:
                    showPrize(prizeList.get(i), currentPrize.getTypeId());
                    break;
                case 6:
                    // Types 6 to 8 replace the placeholder label and value that initPrizeItems put
                    // in the fixed rows.
                    this.viewHelper.setText(R.id.txtCarryCash, currentPrize.getTypeName());
                    this.viewHelper.setText(R.id.txtCarryCashPrize, currentPrize.getPrize());
                    break;
                case 7:
                    this.viewHelper.setText(R.id.txtADCard, currentPrize.getTypeName());
                    this.viewHelper.setText(R.id.txtADCardPrize, currentPrize.getPrize());
                    break;
                case 8:
                    this.viewHelper.setText(R.id.txtGift, currentPrize.getTypeName());
                    this.viewHelper.setText(R.id.txtGiftPrize, currentPrize.getPrize());
                    break;
            }
        }
    }

    private void addEnvelopeItem(int type) {
        // The envelope section is made visible even when the type matches no branch below.
        this.viewHelper.setVisibility(R.id.layRedEnvelopesGifted, View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        //加载列表布局
        View layout = inflater.inflate(R.layout.my_treasure_box_item, null);
        // Each row gets full width and a fixed height taken from the dp_65 dimension.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.dp_65));
        layout.setLayoutParams(lp);
        layout.setOnClickListener(new TreasureBoxClickListener(this, type));

        // 子项之间的分隔线
        View splitter = LayoutInflater.from(this).inflate(R.layout.my_treasure_box_line, null);
        LinearLayout layPrize = (LinearLayout) this.viewHelper.findView(R.id.layRedEnvelopesGiftedContent);
        ViewHolder loader = new ViewHolder(layout);
        if (type == 1) {
            // Type 1 sets no tvPrize placeholder, unlike types 3 and 5.
            loader.setImageResource(R.id.imgIcon, R.drawable.ic_envelope);
            loader.setText(R.id.tvName, "现金红包");
            layPrize.addView(layout);
        } else if (type == 3) {
            loader.setImageResource(R.id.imgIcon, R.drawable.ic_envelope);
            loader.setText(R.id.tvName, "投资红包");
            loader.setText(R.id.tvPrize, "0.00元");
            layPrize.addView(splitter);
            layPrize.addView(layout);
        } else if (type == 5) {
            loader.setImageResource(R.id.imgIcon, R.drawable.ic_wealth_database_hike);
            loader.setText(R.id.tvName, "加息券");
            loader.setText(R.id.tvPrize, "0张");
            layPrize.addView(splitter);
            layPrize.addView(layout);
        }
    }

    /**
     * Binds viewHelper and refreshLayout. It must run after setContentView and before initPrizeItems or
     * any result callback, because both use these fields.
     */
    private View initViews() {
        // The header is inflated on its own and returned so that onCreate can pass it to
        // setCustomTitle; the ids given to findClickable are ones onClick handles.
        final View view = LayoutInflater.from(this).inflate(R.layout.my_treasure_box_head, null);
        ViewHolder vh = new ViewHolder(view, this);
        vh.findClickable(R.id.imgBack);
        vh.findClickable(R.id.tvRecord);
        viewHelper = new ViewHolder(findViewById(R.id.layLMain), this);
        refreshLayout = (PullToRefreshScrollView) viewHelper.findView(R.id.ptrScrollView);
        refreshLayout.setOnRefreshListener(this);
        // Only pulling from the top is enabled, so onPullUpToRefresh is not reached.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        PageTips tips = new PageTips(
                "宝箱暂时没有记录",
                "手机签到或参与示例平台官方活动",
                "即有机会获得丰富奖励",
                R.drawable.empty_investment_norecord,
                0,
                false);
        setPageTips(tips);
        return view;
    }

    /**
     * 功能描述：重载实现
     */
    private void initPrizeItems() {
        LinearLayout layPrize = (LinearLayout) this.viewHelper.findView(R.id.layRedEnvelopesGiftedContent);
        // Clearing first means that another call rebuilds the rows instead of adding duplicates
        // after them.
        layPrize.removeAllViews();
        int index = 0;
        while (index < typeIds.length) {
            // Indices 0 to 2 of typeIds hold 1, 3 and 5, so they become inflated envelope rows.
            if (index < 3) {
                addEnvelopeItem(typeIds[index]);
            } else {
                this.viewHelper.findClickable(R.id.layCarryCash);
                this.viewHelper.findClickable(R.id.layADCard);
                this.viewHelper.findClickable(R.id.layGift);
                // Each fixed row gets a label and a zero count ("0张" or "0份") until handleResult
                // fills in a real value.
                if (typeIds[index] == 6) {
                    this.viewHelper.setText(R.id.txtCarryCash, "提现券");
                    this.viewHelper.setText(R.id.txtCarryCashPrize, "0张");
                } else if (typeIds[index] == 7) {
                    this.viewHelper.setText(R.id.txtADCard, "签到卡");
                    this.viewHelper.setText(R.id.txtADCardPrize, "0张");
                } else if (typeIds[index] == 8) {
                    this.viewHelper.setText(R.id.txtGift, "精美礼品");
                    this.viewHelper.setText(R.id.txtGiftPrize, "0份");
                }
            }
            index++;
        }
    }

    @Override
    public void onRequestState(int requestId, int state) {
        // Ends the refresh animation on every state change; the data itself is handled only in
        // onResult.
        this.refreshLayout.onRefreshComplete();
    }

    @Override
    public void onResult(int requestId, int tag, ResultInfo response) {
        switch (requestId) {
            case REQUEST_ID:
                handleResult(response);
                break;
        }
    }

    @Override
    public void onError(int requestId, ResultErrorInfo error) {
        this.refreshLayout.onRefreshComplete();
    }

    /**
     * 功能描述：获取数据
     */
    @Override
    protected void onReloadData() {
        // 查询宝箱
        dataLoader.getPrize(REQUEST_ID, "", argType);
    }

    @Override
    public void refreshData() {
        // requestKey is set together with pageName each time refreshData runs.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppTreasureChest";
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layCarryCash:
                intent = new Intent(getApplicationContext(), MyTreasureBoxNoSortListActivity.class);
                // The extra is the same type id (6, 7 or 8) that handleResult writes into this
                // row.
                intent.putExtra("arg1", 6);
                startActivity(intent);
                break;
            case R.id.layADCard:
                intent = new Intent(getApplicationContext(), MyTreasureBoxNoSortListActivity.class);
                intent.putExtra("arg1", 7);
                startActivity(intent);
                break;
            case R.id.layGift:
                intent = new Intent(getApplicationContext(), MyTreasureBoxNoSortListActivity.class);
                intent.putExtra("arg1", 8);
                startActivity(intent);
                break;
            case R.id.tvRecord:
                intent = new Intent(getApplicationContext(), MyTreasureBoxRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_treasure_box);
        // setContentView must come first, since initViews looks up views in that layout.
        setCustomTitle(initViews());// 初始化
        initPrizeItems();// 初始加载
        instance = this;
        ActivityStack.addActivity(this);
        setRequestId(REQUEST_ID);
        // argType has to be read before the first getPrize call below, which sends it.
        argType = getIntent().getIntExtra("arg1", 0);
        // The loader posts results through mainHandler, and they come back to this activity's
        // onResult and onError.
        dataLoader = new UserApi(this, mainHandler);
        dataLoader.getPrize(REQUEST_ID, getString(R.string.tips_load_data), argType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        System.gc();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // 下拉刷新
        dataLoader.getPrize(REQUEST_ID, "", argType);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // 暂不实现

    }
}
