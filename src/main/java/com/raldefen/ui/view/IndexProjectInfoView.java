/*
 * Shows one featured investment project on the index screen: title, tags, rate, term, remaining
 * amount, minimum unit, subscriber count and safety text, with loading and no-network states.
 * setData hides the loading image, shows the info block and fills every field from an InvestItem,
 * while showNoNet hides that block and shows the no-network image. A tap on the pay entry opens
 * login when no user id is set and the pay screen otherwise. A tap on the view with id
 * index_Project_Info opens a details screen chosen by the item's type id, but only while the info
 * block is visible.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvestItem;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.InVestWeObjectDetailsActivity;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.InvestObjectDetailsActivity;
import com.raldefen.ui2.InvestPayActivity;
import com.raldefen.ui2.OldInvestProjectDetailsActivity;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.ImageDisplayer;

public class IndexProjectInfoView extends FrameLayout implements View.OnClickListener {

    private Context context;

    private ViewHolder infoHolder;

    private ImageView loadingView;
    private ImageView noNetView;
    private AnimationDrawable loadingAnimation;

    private InvestItem item;

    public IndexProjectInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public IndexProjectInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public IndexProjectInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.index_fragment_project_info_view_layout, this, true);
        infoHolder = new ViewHolder(view, this);

        infoHolder.findClickable(R.id.llt_Pay);
        noNetView = (ImageView) infoHolder.findView(R.id.iv_not_net);

        // The inflated root gets this as its click listener too, and onClick acts on it only if
        // its id is index_Project_Info.
        view.setOnClickListener(this);

        loadingView = (ImageView) view.findViewById(R.id.mBannerLoading);
        // Unlike the term view, the animation does not start here. showLoading starts it.
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        loadingAnimation.start();
    }

    public void hideLoading() {
        loadingAnimation.stop();
        loadingView.setVisibility(GONE);
    }

    /**
     * Uses INVISIBLE rather than GONE for the info block, which keeps its space in the layout. It
     * also blocks openProjectDetail, which checks for VISIBLE.
     */
    public void showNoNet() {
        infoHolder.setVisibility(R.id.llt_Project_info, INVISIBLE);
        infoHolder.setVisibility(R.id.iv_icon_hike, GONE);
        infoHolder.setVisibility(R.id.iv_isNewHand, GONE);

        infoHolder.setVisibility(R.id.iv_not_net, VISIBLE);
    }

    public void openProjectDetail() {
        // Requires data and a visible info block, so taps in the no-network state or before
        // setData do nothing.
        if (infoHolder.findView(R.id.llt_Project_info).getVisibility() == VISIBLE && item != null) {
            // Type 100 opens the WeObject details screen and also passes the title. Type 18 opens
            // the old details screen. Any other type opens the standard details screen, which also
            // gets the profit type.
            if (item.getTypeId() == 100) {
                Intent intent = new Intent(MyApplication.getInstance(), InVestWeObjectDetailsActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("type", item.getTypeId());
                intent.putExtra("subType", item.getSubTypeId());
                intent.putExtra("ProductReferredName", item.getTitle());

                context.startActivity(intent);
            } else {
                Intent intent;

                if (item.getTypeId() == 18) {
                    intent = new Intent(MyApplication.getInstance(), OldInvestProjectDetailsActivity.class);
                } else {
                    intent = new Intent(MyApplication.getInstance(), InvestObjectDetailsActivity.class);
                }

                intent.putExtra("id", item.getId());
                intent.putExtra("type", item.getTypeId());
                intent.putExtra("subType", item.getSubTypeId());
                intent.putExtra("ProfitTypeId", item.getProfitTypeId());

                context.startActivity(intent);
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llt_Pay:
                // An empty or missing current user id sends the user to login first. Otherwise the
                // pay screen opens with the project's id, type and subtype.
                if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    context.startActivity(new Intent(MyApplication.getInstance(), IndexLoginActivity.class));
                } else if (item != null) {
                    Intent intent = new Intent(MyApplication.getInstance(), InvestPayActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", item.getTypeId());
                    intent.putExtra("subType", item.getSubTypeId());

                    context.startActivity(intent);
                }
                break;

            case R.id.index_Project_Info:

                openProjectDetail();

                break;
        }
    }

    public void setData(InvestItem item) {
        // Data arriving ends both the loading and no-network states, so the info block is made
        // visible again here.
        hideLoading();

        this.item = item;

        infoHolder.setVisibility(R.id.llt_Project_info, VISIBLE);
        infoHolder.setVisibility(R.id.iv_not_net, GONE);

        // The tag image is always shown: the new-user tag for new-hand projects and the hot tag
        // for the rest.
        if (item.isNewHand()) {
            infoHolder.setImageResource(R.id.iv_isNewHand, R.drawable.index_project_tag_new).setVisibility(VISIBLE);
        } else {
            infoHolder.setImageResource(R.id.iv_isNewHand, R.drawable.index_project_tag_hot).setVisibility(VISIBLE);
        }

        infoHolder.setText(R.id.tv_project_info_title, item.getTitle());

        // The repayment type is considered only for projects that are not new-hand. For new-hand
        // projects it is left as it was.
        if (item.isNewHand()) {
            infoHolder.setText(R.id.tv_project_info_NewHand, "").setVisibility(VISIBLE);
        } else {
            infoHolder.setText(R.id.tv_project_info_NewHand, "").setVisibility(GONE);

            if (!TextUtils.isEmpty(item.getRepaymentType())) {
                infoHolder.setText(R.id.tv_project_info_RepaymentType, item.getRepaymentType()).setVisibility(VISIBLE);
            } else {
                infoHolder.setText(R.id.tv_project_info_RepaymentType, "").setVisibility(GONE);
            }
        }

        if (!TextUtils.isEmpty(item.getFeatures())) {
            infoHolder.setText(R.id.tv_project_info_Features, item.getFeatures()).setVisibility(VISIBLE);
        } else {
            infoHolder.setText(R.id.tv_project_info_Features, "").setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(item.getProjectFeatures())) {
            infoHolder.setText(R.id.tv_project_info_ProjectFeatures, item.getProjectFeatures()).setVisibility(VISIBLE);
        } else {
            infoHolder.setText(R.id.tv_project_info_ProjectFeatures, "").setVisibility(GONE);
        }

        if (item.isNewHand()) {
            // For new-hand projects the shown rate is the base yearly rate, parsed from its string
            // form so it must be numeric, plus the reward rate. For example, "8.0" plus 2.0 is
            // formatted from 10.0.
            infoHolder.setText(R.id.tv_project_info_YearRate, MoneyFormatter.formatMoney(Double.parseDouble(item.getYearRate()) + item.getRewardRate()));
        } else {
            infoHolder.setText(R.id.tv_project_info_YearRate, MoneyFormatter.formatMoney(item.getYearRate()));
        }

        infoHolder.setText(R.id.tv_project_info_Deadline, String.valueOf(item.getDeadline()) + item.getDeadTypeDesc());

        // Amounts of 10000 or more use the ten-thousand formatter. For example, 25000 goes through
        // formatTenThousand while 9999 goes through formatMoney.
        if (item.getChargeBalance() >= 10000) {
            infoHolder.setText(R.id.tv_project_info_ChargeBalance, "" + MoneyFormatter.formatTenThousand(item.getChargeBalance()) + "");
        } else {
            infoHolder.setText(R.id.tv_project_info_ChargeBalance, "" + MoneyFormatter.formatMoney(item.getChargeBalance()) + "");
        }

        infoHolder.setText(R.id.tv_project_info_LowerUnit, MoneyFormatter.formatMoney(item.getLowerUnit()) + "");
        infoHolder.setText(R.id.tv_SubscribePerson, "" + item.getSubscribePerson() + "");
        infoHolder.setText(R.id.tv_SafetyFeatures, item.getSafetyFeatures());

        // The promotional icon shows only when a 3x picture URL is present, and is hidden
        // otherwise so a view left over from earlier data does not stay on screen.
        if (!TextUtils.isEmpty(item.getInfoPictureUrl3x())) {
            infoHolder.setVisibility(R.id.iv_icon_hike, VISIBLE);

            ImageDisplayer imageDisplayer = new ImageDisplayer(0);

            imageDisplayer.displayImage(item.getInfoPictureUrl3x(), (ImageView) infoHolder.findView(R.id.iv_icon_hike));
        } else {
            infoHolder.setVisibility(R.id.iv_icon_hike, GONE);
        }
    }
}
