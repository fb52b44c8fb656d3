/*
 * Lets the user enter a transaction password below a payment amount or a points figure. The
 * constructor inflates the layout and wires the clicks, then showAmount or showAmountWithType
 * clears the input, shows the dialog and brings up the keyboard. onClick handles close, the
 * visibility toggle, the forgotten-password screen and submit, which hands non-empty text to the
 * PasswordConfirmListener without closing the dialog.
 */
package com.raldefen.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.MySafeForgetTradeActivity;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;

public class TransactionPasswordDialog extends Dialog implements View.OnClickListener {

    /**
     * Used to check the finishing state before showing, to start the forgotten-password activity
     * and to load the font asset.
     */
    private Activity activity;

    private ViewHolder holder;
    private TextView amountView;
    private EditText passwordInput;
    private ImageView eyeView;
    /**
     * May be null; submit then does nothing beyond the empty-input check.
     */
    private PasswordConfirmListener listener;

    /**
     * Starts false, so the first toggle switches the input to visible text.
     */
    private boolean passwordVisible;

    public TransactionPasswordDialog(Activity context, PasswordConfirmListener listener) {
        super(context, R.style.quick_option_dialog);
        this.activity = context;
        this.listener = listener;
        initViews();
    }

    private void focusInput(EditText editText){
        editText.requestFocus();
        // Each call posts the task on the view. The keyboard request runs 250 ms after focus is
        // requested.
        editText.postDelayed(new ShowKeyboardTask(this, editText), 250);
    }

    /**
     * The holder is built with this dialog, and findClickable is used for the ids handled in
     * onClick; the eye icon also gets this listener directly.
     */
    private void initViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_invest_password, null);
        holder = new ViewHolder(view, this);
        holder.findClickable(R.id.iv_close);
        eyeView = (ImageView)holder.findClickable(R.id.iv_set_style);
        eyeView.setOnClickListener(this);
        holder.findClickable(R.id.tv_password_forget);
        holder.findClickable(R.id.btnSubmit);
        amountView = (TextView) holder.findView(R.id.tv_payment_amount);
        passwordInput = (EditText) holder.findView(R.id.edt_pd_input);

        super.setContentView(view);
    }

    /**
     * Each branch sets the flag, the icon and the input type together so the three stay in step.
     */
    private void togglePasswordVisibility(){
        if(passwordVisible){
            passwordVisible = false;
            eyeView.setImageResource(R.drawable.withdraw_transaction_password_hidden);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        else{
            passwordVisible = true;
            eyeView.setImageResource(R.drawable.withdraw_transaction_password_display);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // Changing the input type can reset the typeface, so the asset font is loaded and applied
        // again after every toggle.
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "fonts/tuandaipingfang.ttf");
        passwordInput.setTypeface(typeFace);

        // Puts the cursor after the last character; with 6 characters typed the selection becomes
        // 6, so further typing appends.
        Editable etable = passwordInput.getText();
        Selection.setSelection(etable, etable.length());
    }

    /**
     * Acts only while the input is masked, so repeated calls leave the text visible instead of
     * toggling it back.
     */
    public void showPassword(){
        if(!passwordVisible) {
            togglePasswordVisibility();
        }
    }

    /**
     * Returns without showing when there is no activity or it is finishing, so the dialog never
     * opens on a closing window. Otherwise the amount gets the ¥ prefix, old input is cleared, and
     * focus plus the keyboard request follow show().
     */
    public void showAmount(double amount) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        amountView.setText("¥ " + MoneyFormatter.format(amount));
        passwordInput.setText("");
        this.show();
        focusInput(passwordInput);
    }

    /**
     *
     * @param amount 金额
     * @param point 积分
     * @param codeType 显示类型：1=金额，2=积分
     */
    public void showAmountWithType(double amount, int point, int codeType) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        // codeType 1 shows money as showAmount does; 2 relabels tv_desc and shows the points
        // count; any other value leaves both text views as the previous call set them.
        if (codeType == 1) {
            amountView.setText("¥ " + MoneyFormatter.format(amount));
        } else if (codeType == 2) {
            holder.setText(R.id.tv_desc, "消费积分");
            amountView.setText(point + "积分");
        }
        passwordInput.setText("");
        this.show();
        focusInput(passwordInput);
    }

    /**
     * Clears the typed password without changing its visibility or whether the dialog is shown.
     */
    public void clearInput() {
        passwordInput.setText("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.iv_set_style:
                togglePasswordVisibility();
                break;

            case R.id.tv_password_forget:
                activity.startActivity(new Intent(MyApplication.getInstance(), MySafeForgetTradeActivity.class));
                break;

            // An empty field shows a prompt and never reaches the listener; neither path dismisses
            // the dialog, so the caller decides when to close it.
            case R.id.btnSubmit:
                if (passwordInput.getText().toString().length() == 0) {
                    MessageUtils.showSnackbar("请输入交易密码");
                } else {
                    if (listener != null) {
                        listener.onSubmit(passwordInput.getText().toString());
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Centers the window and sets its width to the display width in pixels, so the dialog
        // spans the whole screen width.
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //for getting screen width
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);
    }

    /**
     * Receives the typed password, which is never empty when the call comes from onClick.
     */
    public interface PasswordConfirmListener {
        void onSubmit(String password);
    }
}
