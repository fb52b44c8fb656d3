/*
 * Shows the user's fund account summary as an expandable list with three groups. onCreate builds
 * the UserApi requester, finds the views and calls loadData. loadData sends request 107 and fills
 * groupList and childList with placeholder entries: one child for groups 0 and 1, and two for
 * group 2. When onResult gets the reply for 107, it stores the GetFundAccountInfo, shows net
 * earnings in the header and attaches a new FundAccountAdapter. That adapter draws every title and
 * figure from the stored object. The two lists only set how many groups and children there are, so
 * the adapter is attached only after fundAccountInfo has been set.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.GetFundAccountInfo;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.MagicTextView;

import java.util.ArrayList;
import java.util.List;

public class MyFundAccountActivity extends BaseActivity implements View.OnClickListener {
    private UserApi dataRequester;

    private ExpandableListView expandableListView;
    private MagicTextView netEarningsText;
    /**
     * Values equal their positions and are never shown; only the size, three, matters.
     */
    private List<Integer> groupList = new ArrayList<Integer>();
    /**
     * One inner list per group; each inner list's size is that group's child count.
     */
    private List<List<Integer>> childList = new ArrayList<List<Integer>>();
    private FundAccountAdapter adapter = null;
    /**
     * Null until request 107 returns; every group and child view reads its figures from here.
     */
    private GetFundAccountInfo fundAccountInfo = null;

    @Override
    protected void onRequestState(int requestcode, int requestState) {

    }

    @Override
    protected void onResult(int requestCode, int requestState, ResultInfo resultDate) {

        // A null result leaves the list without an adapter.
        if (resultDate == null) {
            return;
        }
        switch (requestCode) {
            case 107:
                fundAccountInfo = (GetFundAccountInfo) resultDate.getResultObj();
                // A new adapter is built each time a 107 result arrives, reading the newly stored
                // fundAccountInfo.
                adapter = new MyFundAccountActivity.FundAccountAdapter(this);

                // Each setValue call in this file is followed by onScrollChanged with the same
                // fixed arguments.
                netEarningsText.setValue(Float.valueOf(fundAccountInfo.getNetEarningsInterest()));
                netEarningsText.onScrollChanged(10001, 0);

                expandableListView.setAdapter(adapter);

                break;
            default:
                break;
        }

    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo errorInfo) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
        requestKey = "ToAppFundInfo";
    }

    public void findViews() {
        expandableListView = (ExpandableListView) findViewById(R.id.fundaccount_explist);
        netEarningsText = (MagicTextView) findViewById(R.id.netearningsinterest_txt);
    }

    public void loadData() {

        // The reply is handled in onResult under the same code, 107.
        dataRequester.getFundAccountInfo(107, "加载中");

        groupList.add(0);
        groupList.add(1);
        groupList.add(2);

        // Trace: i=0 gives [0], i=1 gives [1], i=2 gives [2, 2], so getChildrenCount returns 1, 1
        // and 2.
        for (int i = 0; i < 3; i++) {
            List<Integer> list = new ArrayList<Integer>();
            list.add(i);
            if (i == 2) {
                list.add(i);
            }
            childList.add(list);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_fund_account);
        setTitleText("资金统计");

        // dataRequester must exist before loadData sends the request. findViews must find the
        // views before any result can reach onResult.
        dataRequester = new UserApi(this, mainHandler);
        findViews();
        loadData();
    }

    class FundAccountAdapter extends BaseExpandableListAdapter {
        private Context context;
        private LayoutInflater inflater;

        public FundAccountAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns a placeholder integer; getChildView does not read it.
            return childList.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            // Only newly inflated rows look up their views; recycled rows reuse the holder stored
            // in the tag.
            if (convertView == null) {
                childViewHolder = new ChildViewHolder();
                convertView = inflater.inflate(R.layout.row_fundaccount_explist_child, null);
                childViewHolder.titleLeftText = (TextView) convertView.findViewById(R.id.titleleft_txt);
                childViewHolder.titleRightText = (TextView) convertView.findViewById(R.id.titleright_txt);
                childViewHolder.numberLeftText = (MagicTextView) convertView.findViewById(R.id.numberleft_txt);
                childViewHolder.numberRightText = (MagicTextView) convertView.findViewById(R.id.numberright_txt);
                childViewHolder.childLayout = (LinearLayout) convertView.findViewById(R.id.child_layout);

                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }

            // The group position picks which pair of figures to show; the child position matters
            // only in group 2.
            switch (groupPosition) {
                case 0:
                    childViewHolder.titleLeftText.setText("可用现金(元)");
                    childViewHolder.numberLeftText.setText(MoneyFormatter.format(fundAccountInfo.getAviMoney()));
                    childViewHolder.titleRightText.setText("现金红包(元)");
                    childViewHolder.numberRightText.setText(MoneyFormatter.format(fundAccountInfo.getRewardMoney()));
                    childViewHolder.childLayout.setBackgroundResource(R.drawable.moneylist_arrow);
                    break;
                case 1:
                    childViewHolder.titleLeftText.setText("待回收投资(元)");
                    childViewHolder.numberLeftText.setText(MoneyFormatter.format(fundAccountInfo.getRecoverBorrowOut()));
                    childViewHolder.titleRightText.setText("已回收投资(元)");
                    childViewHolder.numberRightText.setText(MoneyFormatter.format(fundAccountInfo.getIncomeBorrow()));
                    childViewHolder.childLayout.setBackgroundResource(R.drawable.moneylist_arrow);
                    break;
                case 2:
                    // Every branch sets the row background, so a recycled row never keeps the
                    // arrow drawable or the grey colour from its previous use.
                    if (childPosition == 0) {
                        childViewHolder.titleLeftText.setText("申请借款总额(元)");
                        childViewHolder.numberLeftText.setText(MoneyFormatter.format(fundAccountInfo.getCompetitiveTenderBorrow()));
                        childViewHolder.titleRightText.setText("偿还中借款(元)");
                        // Unlike the other child figures, this one is set through setValue instead
                        // of formatted text.
                        childViewHolder.numberRightText.setValue(Float.valueOf(fundAccountInfo.getRepayingBorrorw()));
                        childViewHolder.numberRightText.onScrollChanged(10001, 0);
                        childViewHolder.childLayout.setBackgroundResource(R.drawable.moneylist_arrow);
                    } else if (childPosition == 1) {
                        childViewHolder.childLayout.setBackgroundColor(Color.rgb(237, 237, 237));
                        childViewHolder.titleLeftText.setText("还清的借款(元)");
                        childViewHolder.numberLeftText.setValue(Float.valueOf(fundAccountInfo.getRepayedBorrow()));
                        childViewHolder.numberLeftText.onScrollChanged(10001, 0);
                        childViewHolder.titleRightText.setText("累计利息成本(元)");
                        childViewHolder.numberRightText.setText(MoneyFormatter.format(fundAccountInfo.getTotalInterestCost()));
                    }
                    break;
            }

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childList.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            // True only when this call inflates the row, so the setValue path runs once for each
            // new row and recycled rows get formatted text instead.
            boolean isFirstTime = false;
            if (convertView == null) {
                isFirstTime = true;
                groupViewHolder = new GroupViewHolder();
                convertView = inflater.inflate(R.layout.row_fundaccount_explist_group, null);
                groupViewHolder.titleText = (TextView) convertView.findViewById(R.id.title_txt);
                groupViewHolder.numberText = (MagicTextView) convertView.findViewById(R.id.number_txt);
                groupViewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.fundaccount_group_right_img);
                groupViewHolder.lineImage = (ImageView) convertView.findViewById(R.id.fundaccount_group_line);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }

            // The arrow and the divider line follow the expanded state on every bind, because rows
            // are reused across groups.
            if (isExpanded) {
                groupViewHolder.arrowImage.setImageResource(R.drawable.verify2_arrow_up);
                groupViewHolder.lineImage.setVisibility(View.GONE);
            } else {
                groupViewHolder.arrowImage.setImageResource(R.drawable.verify2_arrow_down);
                groupViewHolder.lineImage.setVisibility(View.VISIBLE);
            }

            switch (groupPosition) {
                case 0:
                    groupViewHolder.titleText.setText("可用资金总额(元)");
                    if (isFirstTime) {
                        // Sums the two parsed strings. For example, aviMoney "100.50" and
                        // rewardMoney "20" give 120.5.
                        groupViewHolder.numberText.setValue(Double.parseDouble(fundAccountInfo.getAviMoney()) + Double.parseDouble(fundAccountInfo.getRewardMoney()));
                        groupViewHolder.numberText.onScrollChanged(10001, 0);
                    } else {
                        // Same sum as above, turned back into a string ("120.5" in that example)
                        // and passed to MoneyFormatter.
                        groupViewHolder.numberText.setText(MoneyFormatter.format(String.valueOf(Double.valueOf(fundAccountInfo.getAviMoney()) + Double.valueOf(fundAccountInfo.getRewardMoney()))));
                    }
                    break;
                case 1:
                    groupViewHolder.titleText.setText("累计投资(元)");
                    if (isFirstTime) {
                        groupViewHolder.numberText.setValue(Float.valueOf(fundAccountInfo.getTotalInvest()));
                        groupViewHolder.numberText.onScrollChanged(10001, 0);
                    } else {
                        groupViewHolder.numberText.setText(MoneyFormatter.format(String.valueOf(fundAccountInfo.getTotalInvest())));
                    }
                    break;
                case 2:
                    groupViewHolder.titleText.setText("累计借入(元)");
                    if (isFirstTime) {
                        groupViewHolder.numberText.setValue(Float.valueOf(fundAccountInfo.getTotalBorrow()));
                        groupViewHolder.numberText.onScrollChanged(10001, 0);
                    } else {
                        groupViewHolder.numberText.setText(MoneyFormatter.format(String.valueOf(fundAccountInfo.getTotalBorrow())));
                    }
                    break;
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, so they are not stable across data changes.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows only display figures and cannot be selected.
            return false;
        }

        class ChildViewHolder {
            TextView titleLeftText;
            TextView titleRightText;
            MagicTextView numberLeftText;
            MagicTextView numberRightText;
            LinearLayout childLayout;
        }

        class GroupViewHolder {
            TextView titleText;
            MagicTextView numberText;
            ImageView arrowImage;
            ImageView lineImage;
        }
    }

}
