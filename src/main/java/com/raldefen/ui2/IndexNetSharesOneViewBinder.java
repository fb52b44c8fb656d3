/*
 * Binds the pay-password popup of the net-shares borrow screen. It fills the interest and
 * management fee from managerCost, then stores the popup's views in activity fields that the
 * loading and animation listeners read later. It also registers the borrow and clear views as
 * clickable, attaches the activity's text watcher and starts with the loading overlay hidden.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.InputPopupWindow;
import com.raldefen.view.LoadingImgTuandai;

@SuppressWarnings("deprecation")
class IndexNetSharesOneViewBinder implements InputPopupWindow.BindListener {
    /**
     * activity
     */
    final IndexIWantBorrowAddNetSharesAndWorthOneActivity activity;

    /**
     * 构造函数
     *
     * @param indexIWantBorrowAddNetSharesAndWorthOneActivity
     */
    IndexNetSharesOneViewBinder(IndexIWantBorrowAddNetSharesAndWorthOneActivity indexIWantBorrowAddNetSharesAndWorthOneActivity) {
        this.activity = indexIWantBorrowAddNetSharesAndWorthOneActivity;
    }

    @Override
    public void onBind(ViewHolder vHolder) {
        // managerCost must already be set when the popup binds; these two reads dereference it
        // directly.
        vHolder.setCharText(R.id.tvInterest, activity.managerCost.getAccruedInterest());
        vHolder.setCharText(R.id.tvManagementFee, activity.managerCost.getChargeManagerRate());
        activity.linearLayout3 = (LinearLayout) vHolder.findView(R.id.llPayAnimotion);
        activity.borrowButton = (Button) vHolder.findView(R.id.btnBorrowing);
        activity.textView = (TextView) vHolder.findView(R.id.tvPayPwdWrong);
        activity.payPwdInput = (EditText) vHolder.findView(R.id.edtPayPwd);
        activity.imageView = (ImageView) vHolder.findView(R.id.ivPublishZhichanSuc);
        activity.linearLayout2 = (LinearLayout) vHolder
                .findView(R.id.llPublishZhichanSuc);
        activity.linearLayout = (LinearLayout) vHolder
                .findView(R.id.llPublishZhichan);
        vHolder.findClickable(R.id.btnBorrowing);
        vHolder.findClickable(R.id.tvClrearPayPwd);

        activity.payPwdInput.addTextChangedListener(activity.textWatcher);

        // loadingView2 is assigned only here, and the other listeners check it for null to tell
        // whether this popup has been bound.
        activity.loadingView2 = (LoadingImgTuandai) vHolder
                .findView(R.id.loading_imageTuandai);
        // The overlay starts hidden. IndexNetSharesOneAnimationListener shows it when a request
        // goes out, and the loading listeners hide it again.
        activity.linearLayout3.setVisibility(View.GONE);
    }
}
