package com.raldefen.ui2;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.InputPopupWindow;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Title:输入支付密码和发送验证码
 */
public abstract class MyInputPayPwdAndSendCodeNewBaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This class always calls these with 173 (password only) or 174 (password and code), and
     * always with hasMobile -2.
     */
    protected abstract void onPayPwdSubmit(int requestId,int hasMobile,String payPwd);
    protected abstract void onPayPwdAndCodeSubmit(int requestId,int hasMobile,String payPwd,String smsCode);
    protected abstract void onPopupResult(int popupMode,ResultInfo info,InputPopupWindow popup);
    protected abstract void onPopupError(int popupMode,ResultErrorInfo error,InputPopupWindow popup);

    /**
     * Called with 114, the id that onResult and onError treat as the SMS send.
     */
    protected abstract void requestSmsCode(int requestId);

    public static int MODE_PASSWORD=0;
    public static int MODE_SMS_CODE=1;

    private int mode;
    private String tradeInfo;
    private UserApi requester;
    private InputPopupWindow payPopup;
    private int bizId;
    private boolean codeStage;
    private boolean passwordVisible;
    private String payPassword;
    private String smsCode;
    private String mobilePhone;
    SmsResendTimer smsResendTimer;


    private boolean canVoiceResend;
    VoiceResendTimer voiceResendTimer;
    private int voiceCountdown;

    /**
     * 重新发送验证码的计时器
     */
    class SmsResendTimer extends CountDownTimer {

        public SmsResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            try{
                if(tvResend != null){
                    tvResend.setTextColor(0xFFFF6D25);
                    tvResend.setText("重新发送");
                }
            }catch (Exception ex){}

        }

        @Override
        public void onTick(long millisUntilFinished) {
            try{
                if(tvResend != null){
                    tvResend.setTextColor(0xFF999999);
                    // Integer division truncates, so 179400 ms shows as 179.
                    tvResend.setText(String.valueOf(millisUntilFinished/1000) + "秒后重新发送");
                }
            }catch (Exception ex){}
        }
    }

    /**
     * 点击重试，发送语音验证码的计时器
     */
    class VoiceResendTimer extends CountDownTimer {

        public VoiceResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Voice resend becomes available again once the 180 s window is over.
            canVoiceResend = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try{
                voiceCountdown = (int)(millisUntilFinished / 1000);
            }catch (Exception ex){}
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requester = new UserApi(this, mainHandler);
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onLeftClick() {}
    @Override
    protected void onReloadData() {}

    @Override
    protected void onRequestState(int requestId,int stateCode) {
        // Any request state change makes the submit button clickable again, undoing the disable
        // done on code submission.
        if(btnSubmit != null){
            btnSubmit.setClickable(true);
        }
    }

    @Override
    protected void onResult(int requestId, int stateCode, ResultInfo info) {
        if(info != null){
            switch (requestId){
                case 114://发送短信验证码
                    tvTitle.setText("请输入验证码");
                    // mobilePhone needs at least 7 characters. An 11-digit 13812345678 is shown as
                    // 138****5678.
                    tvDesc.setText("本次交易需要验证码确认\n验证码已发送至 " + mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7));
                    tvSendTip.setVisibility(View.GONE);
                    MessageUtils.showSnackbar("验证码发送成功，请留意查收短信");
                    // Watches the SMS store so an arriving code is filled into etInput. The
                    // dismiss listener unregisters it.
                    if(smsObserver != null){
                        this.getContentResolver().unregisterContentObserver(smsObserver);
                    }
                    smsObserver = new SmsObserver(this, new Handler(), etInput);
                    this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
                    // 180000 ms with 1000 ms ticks, matching the "180秒后重新发送" text set in
                    // switchToCodeStage.
                    smsResendTimer = new SmsResendTimer(180*1000, 1000);
                    smsResendTimer.start();
                    break;
                case 140://发送语音验证码
                    tvTitle.setText("请输入验证码");
                    tvDesc.setText("本次交易需要验证码确认\n验证码已发送至 " + mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7));
                    tvSendTip.setVisibility(View.GONE);
                    MessageUtils.showSnackbar("验证码发送成功，请留意接听电话");
                    // Blocks further voice requests until VoiceResendTimer finishes 180 s later.
                    // Until then a tap only reports voiceCountdown.
                    canVoiceResend = false;
                    voiceResendTimer = new VoiceResendTimer(180*1000,1000);
                    voiceResendTimer.start();

                    break;
                case 173://支付密码
                    // A successful password check first goes to the subclass with the current
                    // mode. switchToCodeStage then switches the popup to the code stage and requests the
                    // SMS.
                    try{
                        onPopupResult(mode, info, payPopup);
                        switchToCodeStage();
                    }catch(Exception e){
                    }
                    break;
                case 174://支付密码和验证码
                    if(btnSubmit != null){
                        btnSubmit.setClickable(true);
                    }
                    onPopupResult(mode, info, payPopup);
                    break;
            }
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo errorInfo) {
        switch (requestId){
            case 114:
                // Restores "重新发送" so a failed send can be retried at once.
                tvDesc.setText("验证码发送失败!");
                tvResend.setTextColor(0xFFFF6D25);
                tvResend.setText("重新发送");
                tvSendTip.setVisibility(View.GONE);
                break;
            case 173:
            case 174:
                if(btnSubmit != null){
                    btnSubmit.setClickable(true);
                }
                try{
                    // Errors whose message contains "请求失败" are not passed to the subclass. A null
                    // errorInfo or message throws here and is swallowed, so nothing is forwarded
                    // then either.
                    if(!errorInfo.getErrorMsg().contains("请求失败")){
                        onPopupError(mode, errorInfo, payPopup);
                    }
                }catch (Exception ex){
                }
                break;
        }
    }

    /**
     * 显示输入支付密码和验证码的弹出窗体
     * @param bizId 业务ID[为-1时由子类请求验证码]
     * @param mobilePhone 手机号
     * @param popupMode 弹窗模式[支付密码|验证码][1为验证码]
     * @param tradeInfo 交易信息
     */
    protected void showSendCodePopup(int bizId,String mobilePhone,int popupMode,String tradeInfo){
        if(isFinishing()){
            return ;
        }
        try{
            this.bizId=bizId;
            this.mobilePhone=mobilePhone;
            mode=popupMode;
            this.tradeInfo = tradeInfo;
            codeStage=false;
            passwordVisible = false;
            // Reset on every show, so the first voice request in a new popup is not held back by
            // an earlier timer.
            canVoiceResend = true;//重发验证码立即可用
            payPopup = new InputPopupWindow(this, R.layout.view_myinput_paypwd_sendcode, this,new InputPopupWindow.OnPopupShowListener() {
                @Override
                public void onShow() {
                    if(TextUtils.isEmpty(tradeInfo)){
                        tvHint.setVisibility(View.GONE);
                    }else{
                        tvHint.setText(tradeInfo);
                        tvHint.setVisibility(View.VISIBLE);
                    }
                }
            });
            payPopup.setOnPopupDismissListener(new InputPopupWindow.OnPopupDismissListener() {
                @Override
                public void onDismiss() {
                    // Releases the SMS observer and both countdowns so none of them keeps running
                    // after the popup closes.
                    try{
                        if(smsObserver != null){
                            MyInputPayPwdAndSendCodeNewBaseActivity.this.getContentResolver().unregisterContentObserver(smsObserver);
                        }
                        if(smsResendTimer != null){
                            smsResendTimer.cancel();
                        }
                        if(voiceResendTimer != null){
                            voiceResendTimer.cancel();
                        }
                    }catch(Exception e){
                    }
                }
            });
            ViewHolder holder = new ViewHolder(payPopup.getContentView(), this);
            etInput = (EditText) holder.findView(R.id.et_pac_Input);
            tvHint = (TextView) holder.findView(R.id.tv_pac_Hint);
            tvTitle = (TextView) holder.findView(R.id.tv_pac_Title);
            tvDesc = (TextView) holder.findView(R.id.tv_pac_Desc);
            tvSendTip = (TextView) holder.findView(R.id.tv_pac_SendTip);
            tvResend = (TextView) holder.findClickable(R.id.tv_pac_RightTips);
            ivEye = (ImageView) holder.findClickable(R.id.iv_pac_Eye);
            layResend = (LinearLayout) holder.findView(R.id.lly_pac_Resend);
            btnSubmit = (Button) holder.findClickable(R.id.btn_pac_Submit);
            holder.findClickable(R.id.btnCancel);
            holder.findClickable(R.id.lly_pac_LeftTips);
            payPopup.setAnimationStyle(R.style.PopupAnimation);
            payPopup.showPopup(findViewById(R.id.layBaseView));
            // MODE_SMS_CODE skips the password stage and requests the code as soon as the popup is
            // shown.
            if(mode == MODE_SMS_CODE){
                switchToCodeStage();
            }
        }catch (Exception ex){
        }
    }

    EditText etInput;
    TextView tvHint;
    TextView tvTitle,tvDesc,tvSendTip,tvResend;
    ImageView ivEye;
    LinearLayout layResend;
    Button btnSubmit;

    /**
     * 切换到验证码输入阶段并发送验证码
     */
    private void switchToCodeStage(){
        try{
            // Only acts while the popup is showing.
            if(payPopup.isShowing()){
                codeStage=true;
                mode=MODE_SMS_CODE;
                //清空显示信息
                tvTitle.setCompoundDrawables(null,null,null,null);
                tvDesc.setText("本次交易需要验证码确认\n正在发送验证码至 " + mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7));
                tvSendTip.setVisibility(View.GONE);
                tvTitle.setText("请输入验证码");
                etInput.setText("");
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                etInput.setHint("请输入验证码");
                ivEye.setVisibility(View.GONE);
                layResend.setVisibility(View.VISIBLE);
                tvResend.setTextColor(0xFF999999);
                tvResend.setText("180秒后重新发送");
                // With bizId -1 the subclass sends the code itself through requestSmsCode, and the
                // resend row stays hidden.
                if(bizId == -1){
                    layResend.setVisibility(View.GONE);
                    requestSmsCode(114);
                }else{
                    requester.sendSmsCode(114, "正在发送验证码...", mobilePhone, bizId);
                }
            }
        }catch(Exception e){
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btnCancel:
                if(payPopup != null){
                    payPopup.dismiss();
                }
                break;
            case R.id.iv_pac_Eye:
                if(ivEye != null && etInput != null){
                    if(passwordVisible){
                        passwordVisible = false;
                        ivEye.setImageResource(R.drawable.withdraw_transaction_password_hidden);
                        etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }else{
                        passwordVisible = true;
                        ivEye.setImageResource(R.drawable.withdraw_transaction_password_display);
                        etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                    // setInputType can replace the typeface, so the custom font is applied again
                    // and the cursor moved back to the end of the text.
                    Typeface typeface = Typeface.createFromAsset(this.getAssets(),"fonts/tuandaipingfang.ttf");
                    etInput.setTypeface(typeface);
                    Editable etext = etInput.getText();
                    Selection.setSelection(etext, etext.length());
                }
                break;
            case R.id.tv_pac_RightTips:
                // The resend label also picks the action. Only its exact text "忘记密码" or "重新发送"
                // does anything, so taps during the "N秒后重新发送" countdown are ignored.
                if("忘记密码".equals(tvResend.getText().toString())){
                    startActivity(new Intent(this,MySafeForgetTradeActivity.class));
                }else if("重新发送".equals(tvResend.getText().toString())){
                    if(bizId == -1){
                        requestSmsCode(114);
                    }else{
                        requester.sendSmsCode(114, "正在发送验证码...", mobilePhone, bizId);
                    }
                    tvDesc.setText("本次交易需要验证码确认\n正在发送验证码至 " + mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7));
                    tvSendTip.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_pac_Submit:
                // While codeStage is false, etInput holds the password. It is kept in payPassword
                // and sent again with the code in request 174.
                if(!codeStage){
                    if(TextUtils.isEmpty(etInput.getText().toString())){
                        MessageUtils.showSnackbar("请输入交易密码!");
                        return ;
                    }
                    payPassword = etInput.getText().toString();
                    onPayPwdSubmit(173, -2, payPassword);
                }else{
                    if(TextUtils.isEmpty(etInput.getText().toString())){
                        MessageUtils.showSnackbar("请输入验证码!");
                        return ;
                    }
                    // Stays disabled until request 174 answers. onRequestState, onResult or
                    // onError make it clickable again.
                    if(btnSubmit != null){
                        btnSubmit.setClickable(false);
                    }
                    smsCode = etInput.getText().toString();
                    onPayPwdAndCodeSubmit(174, -2, payPassword,smsCode);
                }
                break;
            case R.id.lly_pac_LeftTips:
                if(codeStage){
                    if(canVoiceResend){
                        requester.sendVoiceCode(140, "正在发送验证码...", mobilePhone, bizId);
                        tvDesc.setText("本次交易需要验证码确认\n正在发送验证码至 " + mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7));
                        tvSendTip.setVisibility(View.GONE);
                    }else{
                        MessageUtils.showSnackbar("请稍后，等待" + voiceCountdown + "秒后，方能重新发送语音验证码。");
                    }
                }
                break;
        }
    }

    SmsObserver smsObserver;
    /**
     * 短信监听，自动填入收到的验证码
     */
    class SmsObserver extends ContentObserver {
        private Activity activity = null;
        private String lastCode = "";
        private EditText codeInput = null;

        public SmsObserver(Activity context, Handler handler, EditText codeEditText) {
            super(handler);
            activity = context;
            codeInput = codeEditText;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            Cursor cursor = null;

            try {
                // Only the newest unread inbox message is examined.
                cursor = activity.managedQuery(Uri.parse("content://sms/inbox"), new String[] { "_id", "address", "body", "read" }, "read=0", null, "date desc");
                if (cursor != null) {
                    // 如果短信为未读模式
                    if (cursor.moveToFirst()) {
                        String smsBody = cursor.getString(cursor.getColumnIndex("body"));
                        // The body must contain one of the expected sender names and "验证码" before
                        // anything is extracted.
                        if((smsBody.contains("示例网")||smsBody.contains("易宝支付"))&&smsBody.contains("验证码")) {
                            // 解析短信体（验证码）
                            Pattern pattern = Pattern.compile("\\d{6}");

                            Matcher matcher = pattern.matcher(smsBody.toString());

                            if (matcher.find()) {
                                lastCode = matcher.group();
                            }
                            try {
                                if(codeInput!=null){
                                    codeInput.setText(("")); // 清空栏位
                                    codeInput.setText(lastCode); // 將發送來的驗證碼顯示至輸入欄位中
                                }
                            }catch (Exception e){}
                        }
                    }
                }
                // 高版本由 managedQuery 管理游标，不手动关闭
                if (Build.VERSION.SDK_INT < 14 && cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT < 14 && cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
