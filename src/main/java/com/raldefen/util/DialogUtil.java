/*
 * Builds every dialog in code. Most go through build, which stacks an optional title, message and
 * extra view above a row of equal-width buttons, with cancel on the left and ok on the right, and
 * shows the dialog at once. message is build with a single ok button whose label defaults to
 * "我知道了", and the many show* wrappers differ only in text or title. Share lists use a bottom
 * PopupWindow with a four-column grid, and the image picker uses a plain item dialog. Most entry
 * points are static; the last group goes through getInstance.
 */
package com.raldefen.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.BorrowerDetail;
import com.raldefen.bean.DrawCoupon;
import com.raldefen.bean.EnterpriseInfo;
import com.raldefen.bean.IndexImageNotice;
import com.raldefen.bean.OperationData;
import com.raldefen.bean.WeObjectInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.TransactionPasswordDialog;

import java.util.List;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * The app's dialogs: confirm (cancel + ok), message (one button), and the share, coupon, image
 * source, VIP and withdraw dialogs. Views are built in code; the buttons use this package's click
 * listeners, so "ok" calls ConfirmListener.onOk and "cancel" onCancel, each after closing the
 * dialog.
 */
public class DialogUtil {

    /** The customer service number the service dialogs dial. */
    public static final String SERVICE_PHONE = "4000000000";

    /** Answers of a confirm dialog. */
    public interface ConfirmListener {
        /**
         * Answers the ok slot of build, whatever its label says. showPasswordErrorDialog puts
         * "重新输入" there.
         */
        void onOk();

        /**
         * Answers the cancel slot. In showPasswordErrorDialog that slot is labeled "忘记密码".
         */
        void onCancel();
    }

    /** A row of the relationship list of the contact form. */
    public interface ContactSelectListener {
        void onContactSelected(int type, String description);
    }

    /** Where a picture comes from. */
    public interface ImageSourceListener {
        void onChooseCamera();

        void onChooseAlbum();
    }

    /** Binds and answers the rows of a list dialog. */
    public interface ItemSelectListener<T> {
        /**
         * Receives the whole list along with the tapped item and its index. showCouponDialog
         * passes its coupon list.
         */
        void onItemClick(View view, List<T> items, T item, int position);

        /**
         * Fills one row. showCouponDialog hands the same listener to DrawCouponAdapter, so one
         * object both binds the rows and answers taps.
         */
        void onItemBind(ViewHolder holder, T item, List<T> items, int position);
    }

    /** A password dialog's answer that also offers resetting the password. */
    public interface TextCallback extends TransactionPasswordDialog.PasswordConfirmListener {
        /**
         * Extends the password dialog's confirm listener, so one object answers both a password
         * entry and a reset.
         */
        void onReset();
    }

    /** The VIP purchase dialog: confirm, then the purchase with the auto-renew choice. */
    public interface VipPayListener {
        void onConfirm();

        /**
         * showVipPayDialog calls onConfirm first, then this with the checkbox state at the moment
         * of the tap.
         */
        void onSwitch(boolean isAutoRenew);
    }

    private static DialogUtil instance;

    /**
     * Created on first use; synchronized so that two threads cannot create two instances.
     */
    public static synchronized DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    // ====================================== building blocks ======================================

    private static TextView text(Activity activity, CharSequence text, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        // Padding is in pixels, not dp, so it looks smaller on dense screens.
        tv.setPadding(40, 20, 40, 20);
        return tv;
    }

    private static Button button(Activity activity, String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * A dialog with an optional title, a message, and cancel/ok buttons (an empty label leaves the
     * button out). Shown at once.
     */
    private static AlertDialog build(Activity activity, String title, CharSequence message, String ok, String cancel,
                                     ConfirmListener listener, int gravity, View extra) {
        // The dialog is created before its buttons, because each button's listener is built with
        // it.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // An empty or null title leaves the title view out; callers pass "" for an untitled
        // dialog. The message follows the same rule.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(activity, title, 18, Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = text(activity, message, 15, 0xff666666);
            messageView.setGravity(gravity);
            root.addView(messageView);
        }
        if (extra != null) {
            root.addView(extra);
        }
        LinearLayout buttons = new LinearLayout(activity);
        // Zero width with weight 1 makes the buttons share the row equally; a single button fills
        // it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Cancel is added first, so it sits to the left of ok, and an empty label leaves either
        // one out. With both empty, as in showTextToast, the row is empty.
        if (!TextUtils.isEmpty(cancel)) {
            buttons.addView(button(activity, cancel, new DialogCancelClickListener(dialog, listener)), lp);
        }
        if (!TextUtils.isEmpty(ok)) {
            buttons.addView(button(activity, ok, new DialogConfirmClickListener(dialog, listener)), lp);
        }
        root.addView(buttons);
        dialog.setView(root);
        // Already shown when returned, so callers use the result only to dismiss it or set
        // listeners.
        dialog.show();
        return dialog;
    }

    private static AlertDialog message(Activity activity, String title, CharSequence message, String button,
                                       ConfirmListener listener) {
        // A null or empty label falls back to "我知道了", and the null cancel label leaves only the ok
        // button.
        return build(activity, title, message, TextUtils.isEmpty(button) ? "我知道了" : button, null, listener,
                Gravity.CENTER, null);
    }

    private static void dial(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    // ===================================== confirm dialogs =====================================

    public static AlertDialog showConfirmDialog(Activity activity, String title, CharSequence message, String ok,
                                                String cancel, ConfirmListener listener) {
        // The only confirm variant that returns its dialog. showChoiceDialog builds the same
        // dialog without returning it.
        return build(activity, title, message, ok, cancel, listener, Gravity.CENTER, null);
    }

    public static void showConfirmDialogWithGravity(Activity activity, String title, CharSequence message, String ok,
                                                    String cancel, ConfirmListener listener, int gravity) {
        build(activity, title, message, ok, cancel, listener, gravity, null);
    }

    public static void showChoiceDialog(Activity activity, String title, CharSequence message, String ok,
                                        String cancel, ConfirmListener listener) {
        build(activity, title, message, ok, cancel, listener, Gravity.CENTER, null);
    }

    /** A wrong trade password: try again, or (cancel) go to reset it. */
    public static void showPasswordErrorDialog(Activity activity, String message) {
        // ForgetTradePasswordCallback answers both slots: onOk for "重新输入" and onCancel for "忘记密码".
        build(activity, "", message, "重新输入", "忘记密码", new ForgetTradePasswordCallback(activity),
                Gravity.CENTER, null);
    }

    // ===================================== message dialogs =====================================

    public static void showSimpleDialog(Activity activity, CharSequence message, String button,
                                        ConfirmListener listener) {
        message(activity, "", message, button, listener);
    }

    public static void showAlert(Activity activity, CharSequence message, String button, ConfirmListener listener) {
        message(activity, "", message, button, listener);
    }

    public static void showOkDialog(Activity activity, String message, ConfirmListener listener) {
        message(activity, "", message, "确定", listener);
    }

    public static void showTipDialog(Activity activity, String message, String button, ConfirmListener listener) {
        message(activity, "", message, button, listener);
    }

    public static void showMessageDialog(Activity activity, String message, String button,
                                         ConfirmListener listener) {
        message(activity, "", message, button, listener);
    }

    public static void showTitledDialog(Activity activity, String title, CharSequence message, String button,
                                        ConfirmListener listener) {
        message(activity, title, message, button, listener);
    }

    public static void showFailureReasonDialog(Activity activity, String reasons, ConfirmListener listener,
                                               String title) {
        message(activity, title, reasons, "我知道了", listener);
    }

    /** A prize: its name, where it came from, and how to use it. */
    public static void showPrizeDialog(Activity activity, String name, String source, String description,
                                       ConfirmListener listener) {
        // For example, source "签到" gives the message "来源：签到" followed by a newline and the
        // description, under a title that is the prize name.
        message(activity, name, "来源：" + source + "\n" + description, "我知道了", listener);
    }

    public static void showTreasureBoxDialog(Activity activity, String name, String source, String description,
                                             ConfirmListener listener) {
        showPrizeDialog(activity, name, source, description, listener);
    }

    public static void showZqzrTipsDialog(Activity activity, String description) {
        message(activity, "债权单位金额", description, "我知道了", null);
    }

    public static void showHoldMoneyDialog(Activity activity, double amount) {
        // The amount goes through MoneyFormatter before the text is built.
        message(activity, "持有金额", "当前持有金额" + MoneyFormatter.format(amount) + "元，转出金额不能超过持有金额。",
                "我知道了", null);
    }

    public static void showCalendarNoticeDialog(Activity activity) {
        message(activity, "提示", "回款日历只显示已有的回款和还款记录。", "我知道了", null);
    }

    public static void showCommissionRulesDialog(Activity activity) {
        message(activity, "手续费规则", "提现手续费以提交提现时页面显示的金额为准，使用提现券可抵扣手续费。",
                "我知道了", null);
    }

    public static void showHowToVipDialog(Activity activity) {
        message(activity, "如何成为超级会员", "在“我的”页面进入会员中心，用账户余额或积分购买超级会员。",
                "我知道了", null);
    }

    /** The guarantees of a project, and its guarantor when there is one. */
    public static void showInsuranceDialog(Activity activity, List<WeObjectInfo.SecurityWayBean> ways,
                                           EnterpriseInfo enterprise) {
        // Each guarantee adds its title, its content and a blank line, and the guarantor line
        // comes last. trim() drops the trailing blank lines. With no ways and no guarantor name
        // the message is "", so build leaves the message view out.
        StringBuilder sb = new StringBuilder();
        if (ways != null) {
            for (WeObjectInfo.SecurityWayBean way : ways) {
                sb.append(way.getSecurityTitle()).append("\n").append(way.getSecurityContent()).append("\n\n");
            }
        }
        if (enterprise != null && !TextUtils.isEmpty(enterprise.getEnterpriseName())) {
            sb.append("担保机构：").append(enterprise.getEnterpriseName());
        }
        message(activity, "保障方式", sb.toString().trim(), "我知道了", null);
    }

    public static void showCreditReportDialog(Activity activity, List<BorrowerDetail.CreditReportNum> reports) {
        StringBuilder sb = new StringBuilder();
        if (reports != null) {
            // One "title：content" line per report; trim() removes the final newline.
            for (BorrowerDetail.CreditReportNum report : reports) {
                sb.append(report.getCreditTitle()).append("：").append(report.getCreditContent()).append("\n");
            }
        }
        message(activity, "信用报告", sb.toString().trim(), "我知道了", null);
    }

    // ====================================== other dialogs ======================================

    public static void showImageSourceDialog(Activity activity, final ImageSourceListener listener) {
        new AlertDialog.Builder(activity).setItems(new String[]{"拍照", "从相册选择"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item, "拍照", and any other index means the album.
                        if (which == 0) {
                            listener.onChooseCamera();
                        } else {
                            listener.onChooseAlbum();
                        }
                    }
                }).show();
    }

    /** The withdraw coupons to choose from; a tap reports the coupon and closes the list. */
    public static Dialog showCouponDialog(Activity activity, List<DrawCoupon> coupons, ItemSelectListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        ListView listView = new ListView(activity);
        // The adapter and the click listener share the listener and the coupon list. The click
        // listener also gets the dialog, so it can close it.
        listView.setAdapter(new DrawCouponAdapter(activity, coupons, R.layout.dialog_draw_coupon_item, listener));
        listView.setOnItemClickListener(new ItemClickListener(listener, coupons, dialog));
        dialog.setView(listView);
        dialog.show();
        return dialog;
    }

    /**
     * The summary before a withdrawal: amount, coupon, fee, amount received and the card. Ok goes
     * on with the withdrawal.
     */
    public static void showWithdrawDialog(Activity activity, String withdrawAmount, String couponAmount,
                                          double amount, double fee, int feeSource, ConfirmListener listener,
                                          String bankName, String cardNo, double availableMoney, boolean isVip) {
        StringBuilder sb = new StringBuilder();
        sb.append("提现金额：").append(MoneyFormatter.format(withdrawAmount)).append("元\n");
        // The coupon line is left out when the coupon amount formats to "0.00".
        if (!"0.00".equals(MoneyFormatter.format(couponAmount))) {
            sb.append("提现券：").append(MoneyFormatter.format(couponAmount)).append("元\n");
        }
        sb.append("手续费：").append(MoneyFormatter.format(fee)).append("元\n");
        sb.append("实际到账：").append(MoneyFormatter.format(amount)).append("元\n");
        // The card number goes through IdCardFormatter.formatPhone.
        sb.append("到账银行卡：").append(bankName).append(" ").append(IdCardFormatter.formatPhone(cardNo));
        // Gravity.START keeps the summary lines aligned on the left instead of centered.
        build(activity, "提现确认", sb.toString(), "确认提现", "取消", listener, Gravity.START, null);
    }

    /** Price, points and the term; ok reports the auto-renew choice. */
    public static void showVipPayDialog(Activity activity, String price, String points, String description,
                                        boolean autoRenew, String ok, String cancel, final VipPayListener listener) {
        // Passed to build as the extra view, so it sits between the message and the buttons. It is
        // final so onOk can read its state when tapped.
        final CheckBox renewBox = new CheckBox(activity);
        renewBox.setText("到期自动续费");
        renewBox.setChecked(autoRenew);
        // The description is the title and the message is price + " 或 " + points; the cancel
        // answer does nothing.
        build(activity, description, price + " 或 " + points, ok, cancel, new ConfirmListener() {
            @Override
            public void onOk() {
                listener.onConfirm();
                listener.onSwitch(renewBox.isChecked());
            }

            @Override
            public void onCancel() {
            }
        }, Gravity.CENTER, renewBox);
    }

    /** The home screen's activity notice: its picture opens the linked page. */
    public static void showOperationNotice(Activity activity, OperationData data) {
        // Returns without a dialog when there is no notice, no image URL, or the screen is
        // finishing.
        if (data == null || data.getActivityNotice() == null
                || TextUtils.isEmpty(data.getActivityNotice().getImageUrl()) || activity.isFinishing()) {
            return;
        }
        IndexImageNotice notice = data.getActivityNotice();
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        // The image loads asynchronously with the app's display options, so the dialog may appear
        // before the picture does.
        ImageLoader.getInstance().displayImage(notice.getImageUrl(), image, MyApplication.imageOptions);
        image.setOnClickListener(new IndexImageClickListener(notice, activity, dialog));
        TextView close = text(activity, "关闭", 15, Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new DismissClickListener(dialog));
        root.addView(image);
        root.addView(close);
        dialog.setView(root);
        dialog.show();
    }

    /** A short notice with an icon over the screen; the caller closes it. Null when the screen is gone. */
    public static PopupWindow showIconToast(Activity activity, String message, int iconResId) {
        // Returns null instead of showing on a missing or closing screen, so callers must check
        // the result before dismissing it.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xcc000000);
        root.setPadding(40, 30, 40, 30);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconResId);
        root.addView(icon);
        root.addView(text(activity, message, 15, Color.WHITE));
        PopupWindow popup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centered over the decor view; nothing here closes it.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popup;
    }

    // ======================================== sharing ========================================

    /** The share targets of the list, in a bottom popup. */
    public static void showShareDialog(Activity activity, List list, int type, PlatformActionListener listener,
                                       String title) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The popup is focusable. The transparent background drawable lets a tap outside or the
        // back key close it.
        PopupWindow popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        RecyclerView recyclerView = new RecyclerView(activity);
        // Four targets per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setAdapter(new ShareToolAdapter(activity, list, type, title, listener, popup));
        TextView cancel = text(activity, "取消", 16, Color.BLACK);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(new ClosePopupClickListener(popup));
        root.addView(recyclerView);
        root.addView(cancel);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static void showInviteDialog(Activity activity, List list, int type, PlatformActionListener listener,
                                        String title) {
        showShareDialog(activity, list, type, listener, title);
    }

    public static void showListDialog(Activity activity, List list, int type, PlatformActionListener listener,
                                      String title) {
        showShareDialog(activity, list, type, listener, title);
    }

    /** Logs which share target of which share type was tapped on which page. */
    public static void dispatchByType(int type, String title, String targetName) {
        // Type 1 with target "Sms" logs the event "Share1_Sms" under the given title.
        TrackingLogger.logTypedEvent(title, "Share" + type + "_" + targetName);
    }

    // =================================== singleton dialogs ===================================

    public void showPaymentTagDialog(Activity activity, String description) {
        message(activity, "说明", description, "我知道了", null);
    }

    public void showServiceDialog(Activity activity, String pageName) {
        showCustomerServiceDialog(activity, pageName);
    }

    public void showCustomerServiceDialog(Activity activity, String pageName) {
        // PhoneCallClickListener answers ok and cancel.
        build(activity, "是否要打电话给客服？", "(服务时间 9:00-22:00；周末 9:00-18:00)", "确认", "取消",
                new PhoneCallClickListener(activity), Gravity.CENTER, null);
    }

    /** The bank's service line; ok dials it. */
    public void showBankHintDialog(final Activity activity, String title, final String phone) {
        build(activity, title, phone, "拨打", "取消", new ConfirmListener() {
            @Override
            public void onOk() {
                // ACTION_DIAL opens the dialer with the number filled in; the user still starts
                // the call.
                dial(activity, phone);
            }

            @Override
            public void onCancel() {
            }
        }, Gravity.CENTER, null);
    }

    public void showFindPromptDialog(Activity activity) {
        message(activity, "说明", "签到、邀请好友等活动的奖励会发放到“我的”页面的宝箱中。", "我知道了", null);
    }

    /** A title, text and a footnote without buttons; it closes when tapped outside or by the caller. */
    public AlertDialog showTextToast(Activity activity, String title, String content, String footnote,
                                     DialogInterface.OnDismissListener listener) {
        // Null ok and cancel labels give a dialog without buttons. The footnote is added on its
        // own line only when it is not empty: content "A" with footnote "B" gives "A\nB". The
        // dismiss listener is set after build has already shown the dialog.
        AlertDialog dialog = build(activity, title, content + (TextUtils.isEmpty(footnote) ? "" : "\n" + footnote),
                null, null, null, Gravity.CENTER, null);
        dialog.setOnDismissListener(listener);
        return dialog;
    }
}
