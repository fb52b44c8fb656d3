/*
 * Runs a three-step phone sign-in screen: the user enters a phone number, the app checks whether
 * it is registered, and then shows either a password login panel or an SMS-code registration
 * panel. The static currentState (0, 1, 2) and currentPhone hold the flow state, and only one of
 * the three layouts is visible at a time. Requests go out through LoginRequests and UserApi with
 * numeric request codes, and their replies come back through onResult and onError. A successful
 * login or registration stores the user, updates the comma-separated phone history and closes the
 * screen. onDestroy then reports the push registration ID and opens a follow-up screen chosen by
 * the where_from extra.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.CheckEvent;
import com.raldefen.bean.PhoneReg;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.UserInfo;
import com.raldefen.config.ApiConfig;
import com.raldefen.request.ApiClient;
import com.raldefen.request.LoginRequests;
import com.raldefen.request.UserApi;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.JNIUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.UiUtil;
import com.raldefen.util.UserNameHistory;
import com.loopj.android.http.ConnectionManager;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.ApacheHttpClientInstrumentation;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Login and registration share one screen. Verification-code state (bizType, telNo, codeEdit,
 * getCodeButton, countdownTip) and mainHandler come from MySendValidateCodeBaseActivity and are
 * only set or read here.
 */
public class IndexLoginRegisterActivity extends MySendValidateCodeBaseActivity implements View.OnClickListener {
    // 0: 输入手机号, 1: 登录, 2: 注册
    private static int currentState = 0;
    /**
     * Used as the request code for both gesture-creation launches. The forgot-password screen is
     * also started with the literal 0.
     */
    private final static int RESET_GESTURE_REQUEST_CODE = 0;
    /**
     * The number from the phone field with its spaces removed, set when Next is tapped. It is
     * static, like currentState, so it outlives this instance. Login, registration, both code
     * requests and the history update all read it.
     */
    static String currentPhone;
    String simpleName = IndexLoginRegisterActivity.class.getSimpleName();

    private LinearLayout phoneInputLayout, phoneDropLayout, loginLayout, registerLayout;
    private TextView phoneInputText, phoneErrorTip, loginPhoneText, registerPwdErrorTip, loginPwdErrorTip, codeErrorTip, forgetPwdText, codeTipText,
            titleText, agreementText, voiceCodeText, telText;
    private Button nextButton, loginButton, registerButton;
    private ImageView backButton, closeButton, loginPwdVisible, registerPwdVisible, agreeCheck;
    ImageView userDropDown;
    EditText phoneEdit;
    private EditText loginPassword, registerPassword;
    private boolean passwordVisible;
    private boolean registerPasswordVisible;
    private UserAdapter userAdapter;
    PopupWindow userPopup;
    /**
     * inputPhone is the phone text exactly as typed, kept for display. password first holds the
     * plain text and is then overwritten with CryptoUtil's encoded value before a request.
     * formattedPhone is rewritten by PhoneTextWatcher on every edit.
     */
    String inputPhone, password, formattedPhone;
    List<String> phoneHistory = new ArrayList<String>();
    /**
     * Starts checked. Registration is refused while this is false.
     */
    private boolean agreed = true;
    /**
     * Set from the where_from extra in onCreate. onDestroy compares it to exact strings, so a
     * successful login that rewrites it also changes where the app goes next.
     */
    private String fromWhere = "";
    private String registerCode;
    private LoginRequests requestHelper2;
    private UserApi codeRequest;
    private UserNameHistory historyStore;
    /**
     * Runs on the main looper. It receives 101 or 102 after the registration check, and 103 after
     * a 300 ms delay when back is tapped.
     */
    Handler handler = new RegisterMessageHandler(this, Looper.getMainLooper());

    /**
     * Holds the two child views of a dropdown row so a recycled row skips findViewById.
     */
    class ViewHolder {
        private TextView phoneText;
        private ImageView deleteIcon;
    }

    /**
     * Lists saved phone numbers in the dropdown popup. phones is the same list object passed in
     * (the activity's phoneHistory), not a copy.
     */
    class UserAdapter extends BaseAdapter {
        final IndexLoginRegisterActivity activity = IndexLoginRegisterActivity.this;
        List<String> phones;
        private Context context;

        public UserAdapter(Context context, List<String> data) {
            this.context = context;
            this.phones = data;
        }

        @Override
        public int getCount() {
            return phones.size();
        }

        @Override
        public Object getItem(int position) {
            return phones.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when there is no view to reuse, otherwise it reads the holder back
         * from the tag. Text and both listeners are set again on every bind because a reused row
         * can now stand for a different position. Entries that fail formatPhone's check show as
         * empty text.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.dropdown_item, null);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.ivDelete);
                holder.phoneText = (TextView) convertView.findViewById(R.id.tvUser);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.phoneText.setText(formatPhone(phones.get(position)));
            // New listener objects carry the current position, so a tap acts on the entry now
            // shown rather than the one the row was first built for.
            holder.phoneText.setOnClickListener(new RegisterHistoryItemClickListener(this, position));
            holder.deleteIcon.setOnClickListener(new RegisterHistoryDeleteClickListener(this, position));
            return convertView;
        }
    }

    /**
     * Focus is requested at once, while ShowKeyboardTask is posted to the view's queue with a 250
     * ms delay.
     */
    private void showKeyboard(EditText editText) {
        editText.requestFocus();
        editText.postDelayed(new ShowKeyboardTask(this, editText), 250);
    }

    /**
     * Moves phone to the front of the list, removing its earlier copy first so it appears once.
     * Numbers that are not 11 characters or fail isMobileNumber are not added, but the list is
     * still written back. Example: list [A, B] and phone B gives B is removed from index 1, then
     * inserted at 0, and "B,A," is stored.
     */
    void saveHistoryPhone(List<String> phoneHistory, String phone) {

        if (!TextUtils.isEmpty(phone) && phone.length() == 11 && PhoneValidator.isMobileNumber(phone)) {
            for (int i = 0; i < phoneHistory.size(); i++) {
                if (phoneHistory.get(i).equals(phone)) {
                    phoneHistory.remove(i);
                    break;
                }
            }
            phoneHistory.add(0, phone);
        }

        // Every entry is followed by a comma, leaving a trailing comma. String.split drops the
        // trailing empty piece when the string is read back.
        String saveUserNames = "";
        for (int i = 0; i < phoneHistory.size(); i++) {
            saveUserNames += phoneHistory.get(i) + ",";
        }
        historyStore.saveUserNames(saveUserNames);
    }

    /**
     * Wraps text in an HTML font tag with a fixed color and a space on each side, for use with
     * Html.fromHtml.
     */
    private static String wrapRedText(String text) {
        return " <font color='#fd6040'>" + text + "</font> ";
    }

    /**
     * Groups a valid 11-character number as 3-4-4. For example, abcdefghijk becomes "abc defg
     * hijk". Empty, wrong-length or invalid input returns an empty string rather than the original
     * text.
     */
    private String formatPhone(String phone) {
        String formattedPhone = "";
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11 && PhoneValidator.isMobileNumber(phone)) {
                formattedPhone = new StringBuilder().append(phone.substring(0, 3)).append(" ")
                        .append(phone.substring(3, 7)).append(" ").append(phone.substring(7, 11)).toString();
            }
        }
        return formattedPhone;
    }

    /**
     * Binds every view and click listener. It must run before loadPhoneHistory, which writes to
     * phoneEdit and userDropDown.
     */
    private void initViews() {
        hideTitleBar();
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        phoneInputLayout = (LinearLayout) findViewById(R.id.ll_phone_input);
        phoneDropLayout = (LinearLayout) findViewById(R.id.ll_phone_input_drop);
        phoneInputText = (TextView) findViewById(R.id.tv_input_phone_num);
        phoneErrorTip = (TextView) findViewById(R.id.tv_phone_error_tip);
        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher());
        userDropDown = (ImageView) findViewById(R.id.ivUserDropDown);
        userDropDown.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        loginLayout = (LinearLayout) findViewById(R.id.ll_phone_login);
        loginPassword = (EditText) findViewById(R.id.edt_login_password);
        loginPhoneText = (TextView) findViewById(R.id.tv_phone_num);
        loginPwdErrorTip = (TextView) findViewById(R.id.tv_login_pwd_error_tip);
        loginPwdVisible = (ImageView) findViewById(R.id.iv_login_password_visible);
        loginPwdVisible.setOnClickListener(this);
        forgetPwdText = (TextView) findViewById(R.id.tv_password_forget);
        forgetPwdText.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        registerLayout = (LinearLayout) findViewById(R.id.ll_phone_register);
        codeTipText = (TextView) findViewById(R.id.tv_phone_code_tip);
        codeEdit = (EditText) findViewById(R.id.edt_register_code);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        getCodeButton.setOnClickListener(this);
        codeErrorTip = (TextView) findViewById(R.id.tv_code_error_tip);
        registerPwdErrorTip = (TextView) findViewById(R.id.tv_register_pwd_error_tip);
        registerPassword = (EditText) findViewById(R.id.edt_register_password);
        registerPwdVisible = (ImageView) findViewById(R.id.iv_register_pwd_visible);
        registerPwdVisible.setOnClickListener(this);
        agreeCheck = (ImageView) findViewById(R.id.iv_register_agree);
        agreeCheck.setOnClickListener(this);
        agreementText = (TextView) findViewById(R.id.tv_register_agreement);
        agreementText.setOnClickListener(this);
        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        voiceCodeText = (TextView) findViewById(R.id.tv_get_voice_code);
        voiceCodeText.setOnClickListener(this);
        telText = (TextView) findViewById(R.id.tvTel);
        telText.setOnClickListener(this);

    }

    /**
     * Rebuilds the in-memory phoneHistory from storage, keeping only 11-character entries that
     * pass isMobileNumber. The first entry, the most recent because saveHistoryPhone inserts at
     * index 0, is prefilled with the cursor at the end.
     */
    private void loadPhoneHistory() {

        phoneHistory.clear();
        String phoneString = historyStore.getUserNames();
        if (!TextUtils.isEmpty(phoneString) && phoneString.length() > 0) {
            String[] phones = phoneString.split(",");
            if (phones.length > 0) {
                for (int i = 0; i < phones.length; i++) {
                    if (phones[i].length() == 11 && PhoneValidator.isMobileNumber(phones[i])) {
                        phoneHistory.add(phones[i]);
                    }
                }
            }
        }

        // The dropdown icon is only shown when at least one valid number survived the filter.
        // Otherwise it keeps its layout default.
        if (phoneHistory.size() > 0) {
            phoneEdit.setText(phoneHistory.get(0));
            phoneEdit.setSelection(phoneEdit.getText().toString().length());
            userDropDown.setVisibility(View.VISIBLE);
        }

        showKeyboard(phoneEdit);

    }

    /**
     * Enters state 1. The phone panel slides out left while the login panel slides in from the
     * right, and the keyboard is requested for the password field.
     */
    final void switchToLogin() {
        titleText.setText(getString(R.string.title_login));
        currentState = 1;
        backButton.setVisibility(View.VISIBLE);
        registerLayout.setVisibility(View.GONE);
        // Uses inputPhone, the raw field text, so formatPhone returns an empty string if that text
        // is not exactly 11 valid characters.
        loginPhoneText.setText(formatPhone(inputPhone));
        phoneInputLayout.setVisibility(View.GONE);
        phoneInputLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
        loginLayout.setVisibility(View.VISIBLE);
        loginLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
        showKeyboard(loginPassword);
    }

    /**
     * Enters state 2 and sends an SMS code request immediately, before the panel transition, so
     * the user gets a code without tapping the button. Earlier error and tip lines are hidden so a
     * new attempt starts clean.
     */
    final void switchToRegister() {
        titleText.setText(getString(R.string.title_register));
        currentState = 2;
        getCodeButton.setEnabled(true);
        // Goes out with request code 171, which onResult answers by showing the code tip with the
        // number.
        sendRegisterCode();
        backButton.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
        codeErrorTip.setVisibility(View.GONE);
        registerPwdErrorTip.setVisibility(View.GONE);
        codeTipText.setVisibility(View.GONE);
        phoneInputLayout.setVisibility(View.GONE);
        phoneInputLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
        registerLayout.setVisibility(View.VISIBLE);
        registerLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    }

    /**
     * Steps back from login or registration to phone entry, playing the reverse slide animations.
     * From state 0 it finishes the activity. The keyboard is requested for phoneEdit first in
     * every case.
     */
    final void goBack() {

        showKeyboard(phoneEdit);
        titleText.setText(getString(R.string.str_login_register));
        if (currentState == 1) {
            backButton.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            loginLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
            phoneInputLayout.setVisibility(View.VISIBLE);
            phoneInputLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
            currentState = 0;
        } else if (currentState == 2) {
            backButton.setVisibility(View.GONE);
            registerLayout.setVisibility(View.GONE);
            registerLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
            phoneInputLayout.setVisibility(View.VISIBLE);
            phoneInputLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
            currentState = 0;
        } else if (currentState == 0) {
            finish();
        }
    }

    /**
     * 发送获取短信验证码请求
     */
    private void sendRegisterCode() {
        // Sets the inherited bizType and telNo before the call so the base class sees which number
        // and business type the code was sent for. The code field is cleared so a stale code is
        // not submitted with the new one.
        bizType = 1;
        telNo = currentPhone;
        codeEdit.setText("");
        codeRequest.sendSmsCode(171, getString(R.string.str_sending), telNo, bizType);
    }

    //获取用户历史输入的手机号码列表
    private List<String> readPhoneHistory() {
        // Builds a fresh list from storage, keeping entries by length only and not calling
        // isMobileNumber. onResult uses it instead of the in-memory phoneHistory, so the saved
        // order starts from what is stored.
        List<String> phoneHistory = new ArrayList<String>();
        String phoneString = historyStore.getUserNames();
        if (!TextUtils.isEmpty(phoneString) && phoneString.length() > 0) {
            String[] phones = phoneString.split(",");
            if (phones.length > 0) {
                for (int i = 0; i < phones.length; i++) {
                    // Entries of any other length, including empty pieces, are skipped.
                    if (phones[i].length() == 11) {
                        phoneHistory.add(phones[i]);
                    }
                }
            }
        }
        return phoneHistory;
    }

    //初始化用户列表弹窗
    private void initUserPopup() {

        // Created lazily on the first dropdown tap that has history. The adapter shares
        // phoneHistory, so the popup shows that same list.
        userAdapter = new UserAdapter(this, phoneHistory);
        View inflate = LayoutInflater.from(this).inflate(R.layout.user_list, null);
        // The width is read when this runs, on a click after layout, so the popup matches the
        // measured width of the phone row.
        userPopup = new PopupWindow(inflate, phoneDropLayout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, false);
        ListView lv = (ListView) inflate.findViewById(R.id.lvUsers);
        lv.setAdapter(userAdapter);
        userPopup.setOutsideTouchable(true);
        userPopup.setFocusable(true);
        userPopup.setAnimationStyle(R.style.UsersPopAnimation);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.translucent));
        userPopup.setBackgroundDrawable(dw);
    }

    /**
     * 请求成功返回结果
     */
    @Override
    protected void onResult(int requestCode, int errorCode, ResultInfo result) {

        // A null result is ignored entirely, including the shared send-code handling at the end.
        if (result != null) {
            switch (requestCode) {
                // Reply to the login request sent by the login button.
                case 111:
                    UserInfo loginResultInfo = (UserInfo) result.getResultObj();
                    MessageUtils.showSnackbar(getString(R.string.str_login_success_tip));

                    MyApplication.setUserInfo(loginResultInfo);

                    // Reads the stored history again rather than using phoneHistory, then puts
                    // currentPhone at the front and writes it back.
                    List<String> list = readPhoneHistory();

                    saveHistoryPhone(list, currentPhone);

                    // Result code 1810 tells the caller the user logged in. Registration uses 1803
                    // instead.
                    setResult(1810);

                    // Posts one of two CheckEvent messages on EventBus, chosen by isIsSignToDay on
                    // the returned user.
                    if (loginResultInfo.isIsSignToDay()) {
                        EventBus.getDefault().post(new CheckEvent(getString(R.string.str_checked)));
                    } else {
                        EventBus.getDefault().post(new CheckEvent(getString(R.string.str_no_check)));
                    }


                    // When a gesture is still needed, fromWhere is rewritten to "index" unless it
                    // was "gesture_recognition_reset". Example: opened with "main", it becomes
                    // "index", so onDestroy skips its "main" branch.
                    if (GestureUtil.shouldCreateGesture(MyApplication.getCurrentUserId())) {
                        if (!fromWhere.equals("gesture_recognition_reset")) {
                            fromWhere = "index";
                        }
                        startActivityForResult(new Intent(this, MyGestureCreateActivity.class).putExtra("where_from", fromWhere), RESET_GESTURE_REQUEST_CODE);
                    }

                    MainActivity.selectTab(3);

                    // A 500 ms delayed message to RegisterBroadcastHandler is queued before
                    // finish, so it is handled after this screen starts closing.
                    new RegisterBroadcastHandler(this).sendEmptyMessageDelayed(0, 500);


                    finish();
                    break;
                // Reply to the register request. The new user ID is also stored in preferences
                // under "userId" before the user is set on MyApplication.
                case 118:
                    UserInfo registerResultInfo = (UserInfo) result.getResultObj();
                    MessageUtils.showSnackbar(getString(R.string.str_reg_success_tip));
                    PreferenceHelper.getInstance().putString("userId", registerResultInfo.getUserBaseInfo().getUserId());

                    MyApplication.setUserInfo(registerResultInfo);
                    if (GestureUtil.shouldCreateGesture(MyApplication.getCurrentUserId())) {
                        startActivityForResult(new Intent(this, MyGestureCreateActivity.class).putExtra("where_from", "register"), RESET_GESTURE_REQUEST_CODE);
                    }
                    List<String> list2 = readPhoneHistory();
                    saveHistoryPhone(list2, currentPhone);
                    // 1803 is also the result code that onActivityResult treats as a reason to
                    // finish.
                    setResult(1803);
                    finish();

                    MainActivity.selectTab(3);

                    break;
                // Reply to the registration check from the Next button. The handler receives 101
                // when the number is registered and 102 when it is not.
                case 170:
                    PhoneReg registerInfo = (PhoneReg) result.getResultObj();
                    if (registerInfo.isReg()) {
                        handler.sendEmptyMessage(101);
                    } else {
                        handler.sendEmptyMessage(102);
                    }
                    break;
                // Cases 171 and 172 show the SMS or voice tip. The template is filled with
                // inputPhone in the colored wrapper, and newlines become <br /> so Html.fromHtml
                // keeps the line breaks.
                case 171:
                    codeTipText.setVisibility(View.VISIBLE);
                    codeTipText.setText(Html.fromHtml(String.format(getString(R.string.str_phone_msg_identifying_code_tip), wrapRedText(inputPhone)).replace("\n", "<br />")));
                    break;
                case 172:
                    codeTipText.setVisibility(View.VISIBLE);
                    codeTipText.setText(Html.fromHtml(String.format(getString(R.string.str_phone_voice_identifying_code_tip), wrapRedText(inputPhone)).replace("\n", "<br />")));

                    break;
                default:
                    break;
            }
            // Runs for every non-null result, whatever the request code, so the base class can
            // process code-send replies after the cases above.
            handleSendCodeResult(requestCode, errorCode, result);
        }
    }

    /**
     * 请求出错后
     */
    @Override
    protected void onError(int code, ResultErrorInfo result) {

        // Only login (111) and register (118) failures get inline messages here. Other request
        // codes are ignored.
        switch (code) {
            case 111:
                UserInfo user = (UserInfo) result.getResultObj();
                // For error code 10001 the tip depends on the failed-attempt count. For counts 1
                // to 4 it shows the attempts left as 5 minus the count, so a count of 3 shows 2.
                // Counts of 0, or 5 and above, show the freeze message instead.
                if (result.getErrorCode() == 10001) {
                    if ((user.getPwdFailedCount() < 5) && (user.getPwdFailedCount() > 0)) {
                        loginPwdErrorTip.setVisibility(View.VISIBLE);
                        loginPwdErrorTip.setText(Html.fromHtml(wrapRedText(getString(R.string.str_pwd_error)) + String.format(getString(R.string.str_pwd_error_count_tip), (5 - user.getPwdFailedCount()))));
                    } else {
                        loginPwdErrorTip.setVisibility(View.VISIBLE);
                        loginPwdErrorTip.setText(Html.fromHtml(wrapRedText(getString(R.string.str_pwd_error)) + getString(R.string.str_account_freeze_tip)));
                    }
                } else {
                    // Any other login error shows the server's message after the colored prefix.
                    loginPwdErrorTip.setVisibility(View.VISIBLE);
                    loginPwdErrorTip.setText(Html.fromHtml(wrapRedText(getString(R.string.str_pwd_error)) + result.getErrorMsg()));
                }

                break;
            // Registration errors are shown under the code field, using the server's message text.
            case 118:
                codeErrorTip.setVisibility(View.VISIBLE);
                codeErrorTip.setText(result.getErrorMsg());
                break;
            default:
                break;
        }

    }

    @Override
    public void refreshData() {
        // The parent's refresh runs first, then pageName is set to this class's simple name.
        super.refreshData();
        pageName = this.getClass().getSimpleName();
    }

    // 隐藏软键盘
    public void hideKeyboard() {
        // Hides the keyboard for whichever view has focus. With nothing focused it does nothing.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any launched screen returning 1803 closes this one too, whatever its request code.
        if (resultCode == 1803) {
            finish();
        }
    }

    @Override
    protected void onClickView(View view) {

        switch (view.getId()) {
            // The popup is built on the first tap only if there is history. Later taps reuse it
            // and only show it when it is not already open.
            case R.id.ivUserDropDown:
                hideKeyboard();
                if (userPopup != null) {
                    if (!userPopup.isShowing()) {
                        userPopup.showAsDropDown(phoneDropLayout);
                    }
                } else {
                    if (phoneHistory.size() > 0) {
                        initUserPopup();
                        if (!userPopup.isShowing()) {
                            userPopup.showAsDropDown(phoneDropLayout);
                        }
                    }
                }
                break;
            case R.id.iv_back:
                hideKeyboard();
                // The keyboard is hidden first, and message 103 is delayed 300 ms before the
                // handler receives it.
                handler.sendEmptyMessageDelayed(103, 300);
                break;
            case R.id.tv_password_forget:
                startActivityForResult(new Intent(this, IndexForgetPwdActivity.class), 0);
                break;
            // The static state is reset here because it would otherwise carry over to the next
            // time this screen opens.
            case R.id.iv_close:
                currentState = 0;
                finish();
                break;
            // Validates in order: not empty, then isMobileNumber on the digits with spaces
            // removed. A passing number clears the error tip and asks the server whether it is
            // registered (170).
            case R.id.btn_next:
                inputPhone = phoneEdit.getText().toString();
                currentPhone = inputPhone.replace(" ", "").trim();
                if (TextUtils.isEmpty(currentPhone)) {
                    phoneErrorTip.setVisibility(View.VISIBLE);
                    phoneErrorTip.setText(getString(R.string.forget_phone_email_hint));
                    return;
                }
                if (!PhoneValidator.isMobileNumber(currentPhone)) {
                    phoneErrorTip.setVisibility(View.VISIBLE);
                    phoneErrorTip.setText(getString(R.string.str_phone_format_error));
                    return;
                } else {
                    phoneErrorTip.setVisibility(View.GONE);
                }

                requestHelper2.checkPhoneRegistered(170, getString(R.string.tips_load_data), currentPhone);
                break;
            // Switches the login password field between visible and hidden input types and swaps
            // the eye icon.
            case R.id.iv_login_password_visible:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    loginPwdVisible.setImageResource(R.drawable.eye2);
                    loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    loginPwdVisible.setImageResource(R.drawable.eye);
                    loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor at the end of the text after the input type changes.
                Editable loginPwdText = loginPassword.getText();
                Selection.setSelection(loginPwdText, loginPwdText.length());
                break;
            // Checks in order: not empty, no spaces, then isValidPassword. Each failure shows its
            // own tip and stops. The password is then encoded and sent with the digits-only phone.
            // If encoding throws, a generic error snackbar is shown and no request is sent.
            case R.id.btn_login:
                password = loginPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    loginPwdErrorTip.setVisibility(View.VISIBLE);
                    loginPwdErrorTip.setText(getString(R.string.str_pwd_input_tip));
                    return;
                } else {
                    if (password.contains(" ")) {
                        loginPwdErrorTip.setVisibility(View.VISIBLE);
                        loginPwdErrorTip.setText(Html.fromHtml(wrapRedText(getString(R.string.str_pwd_error)) + getString(R.string.str_pwd_no_space_tip)));
                        return;
                    }

                    if (!PhoneValidator.isValidPassword(password)) {
                        loginPwdErrorTip.setVisibility(View.VISIBLE);
                        loginPwdErrorTip.setText(Html.fromHtml(wrapRedText(getString(R.string.str_pwd_error)) + getString(R.string.str_pwd_format_error)));
                        return;
                    } else {
                        loginPwdErrorTip.setVisibility(View.GONE);
                    }
                }
                try {
                    // The encoded value replaces the plain text in the password field of the
                    // activity, not in the input box.
                    password = CryptoUtil.encodePassword(password);
                    requestHelper2.login(111, getString(R.string.str_logining), currentPhone, password, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageUtils.showSnackbar("系统异常");
                }

                break;
            case R.id.btn_get_code:
                sendRegisterCode();
                break;
            // A non-empty inherited countdownTip blocks the voice request and is shown instead.
            // Otherwise the voice code is requested under code 172 with the same bizType and
            // number as the SMS path.
            case R.id.tv_get_voice_code:

                if (!TextUtils.isEmpty(countdownTip)) {
                    MessageUtils.showSnackbar(countdownTip);
                } else {
                    bizType = 1;
                    telNo = currentPhone;
                    codeRequest.sendVoiceCode(172, getString(R.string.str_sending), telNo, bizType);
                }
                break;
            case R.id.iv_register_pwd_visible:
                registerPasswordVisible = !registerPasswordVisible;
                if (registerPasswordVisible) {
                    registerPwdVisible.setImageResource(R.drawable.eye2);
                    registerPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    registerPwdVisible.setImageResource(R.drawable.eye);
                    registerPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                Editable registerPwdText = registerPassword.getText();
                Selection.setSelection(registerPwdText, registerPwdText.length());
                break;
            // Toggles agreement and swaps the checkbox image. The flag is only read when Register
            // is tapped.
            case R.id.iv_register_agree:
                agreed = !agreed;
                if (agreed) {
                    agreeCheck.setImageResource(R.drawable.check);
                } else {
                    agreeCheck.setImageResource(R.drawable.marquee);
                }
                break;
            case R.id.tv_register_agreement:
                startActivity(new Intent(this, IndexClauseActivity.class));
                break;
            // Checks the code, then password emptiness, spaces and format, then agreement,
            // stopping at the first failure. The password is encoded and trimmed before the
            // request goes out under code 118.
            case R.id.btn_register:
                registerCode = codeEdit.getText().toString().trim();
                password = registerPassword.getText().toString();
                if (TextUtils.isEmpty(registerCode)) {
                    MessageUtils.showSnackbar(getString(R.string.str_phone_code_tip));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    MessageUtils.showSnackbar(getString(R.string.str_pwd_input_tip));
                    registerPwdErrorTip.setVisibility(View.VISIBLE);
                    registerPwdErrorTip.setText(getString(R.string.str_pwd_input_tip));
                    return;
                } else {
                    if (password.contains(" ")) {
                        registerPwdErrorTip.setVisibility(View.VISIBLE);
                        registerPwdErrorTip.setText(Html.fromHtml(wrapRedText(getString(R.string.str_pwd_error)) + getString(R.string.str_pwd_no_space_tip)));
                        return;
                    }

                    if (!PhoneValidator.isValidPassword(password)) {
                        registerPwdErrorTip.setVisibility(View.VISIBLE);
                        registerPwdErrorTip.setText(Html.fromHtml(wrapRedText(getString(R.string.str_pwd_error)) + getString(R.string.str_pwd_format_error)));
                        return;
                    }
                }

                if (!agreed) {
                    MessageUtils.showSnackbar(getString(R.string.str_no_agree_agreement));
                    return;
                }
                registerPwdErrorTip.setVisibility(View.GONE);
                try {
                    password = CryptoUtil.encodePassword(password).trim();
                } catch (Exception e) {
                    e.printStackTrace();
                    MessageUtils.showSnackbar("系统异常");
                    return;
                }

                requestHelper2.register(118, getString(R.string.tips_load_data), currentPhone, password, registerCode, "");

                // Logs the Umeng event right after the request is sent, not when registration
                // succeeds.
                MobclickAgent.onEvent(this, "Register");
                break;
            case R.id.tvTel:
                UiUtil.callPhone(this);
                break;
            default:
                break;
        }

    }

    /**
     * The request helpers reply through the inherited mainHandler, which routes replies to
     * onResult and onError. Extras are read before initViews and loadPhoneHistory set up the
     * screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        requestHelper2 = new LoginRequests(this, mainHandler);
        codeRequest = new UserApi(this, mainHandler);
        historyStore = new UserNameHistory(this);
        // where_from defaults to an empty string when missing, so the later equals checks never
        // see null. ProjectId is only passed on for "hqb_detail".
        if (getIntent().getExtras() != null) {
            fromWhere = getIntent().getExtras().getString("where_from", "");
            projectId = getIntent().getStringExtra("ProjectId");
        }
        initViews();
        loadPhoneHistory();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Only when a user is logged in, the push registration ID is uploaded in the background. A
        // caller marked "main" also gets tab 3 selected and a delayed refresh message.
        if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            new PushRegisterTask().execute(new String[]{JPushInterface.getRegistrationID(this)});
            if (fromWhere.equals("main")) {
                MainActivity.selectTab(3);
                new RegisterRefreshHandler(this).sendEmptyMessageDelayed(0, 500);
            }

        }
        // These launches depend only on fromWhere and run on every close, whether or not the user
        // logged in.
        if (fromWhere.equals("gesture_recognition")) {
            startActivity(new Intent(this, MainActivity.class));
        }

        if (fromWhere.equals("hqb")) {
            startActivity(new Intent(this, HqbActivity.class));
        }

        if (fromWhere.equals("hqb_detail")) {
            startActivity(new Intent(this, HqbTurnToActivity.class).putExtra("ProjectId", projectId));
        }
    }

    /**
     * Set only from the ProjectId extra and forwarded to HqbTurnToActivity.
     */
    private String projectId;


    // 上报极光推送注册 ID
    @Instrumented
    class PushRegisterTask extends AsyncTask<String, Integer, String> {

        /**
         * Posts the push registration ID to the API server. It builds a JSON request with device
         * and user fields, encrypts it with a 3DES key derived from a fresh UUID, and sends the
         * UUID alongside the ciphertext. It returns the reply JSON as a string on HTTP 200, or
         * null for any other status or any exception.
         */
        protected String uploadRegistrationId(String... registrationId) {
            String jsonResult = null;
            HttpClient httpClient = null;
            try {
                HttpPost httpPost;
                try {
                    // If creating the client or request fails, the task returns null before
                    // anything is sent.
                    httpClient = ConnectionManager.getNewHttpClient();
                    httpPost = new HttpPost(ApiConfig.getServerUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                httpPost.addHeader("Content-Type", "application/json");
                HttpResponse result;
                // The three name-value pairs become the Data field, converted to JSON by
                // ApiClient.toJson.
                List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("RegistrationId", registrationId[0]));
                nameValuePairs.add(new BasicNameValuePair("DeviceType", "Android"));
                nameValuePairs.add(new BasicNameValuePair("IsOnline", String.valueOf(true)));
                SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
                sf.setHostnameVerifier(new BrowserCompatHostnameVerifier());

                JSONObject data = new JSONObject();
                data.put("Version", String.valueOf(ApiConfig.getVersion()));
                data.put("SystemName", String.valueOf("Android"));
                data.put("Ip", String.valueOf(ApiConfig.ip));
                data.put("Token", PreferenceHelper.getInstance().getString("token"));
                data.put("UserId", MyApplication.getCurrentUserId());
                data.put("MethodName", "userlogreg_jupush");
                data.put("Data", ApiClient.toJson(nameValuePairs));
                // 请求体用按 UUID 生成的 3DES 密钥加密
                String uuid = UUID.randomUUID().toString();
                // A new UUID per call gives a per-request key from JNIUtil. Param holds the
                // ciphertext and UUId carries the plain UUID in the same body.
                String worldKey = JNIUtil.get3Deskey(IndexLoginRegisterActivity.this, uuid);
                String params = "{\"Param\":\"" + CryptoUtil.encryptWith3Des(data.toString(), worldKey)
                        + "\",\"UUId\":\"" + uuid + "\"}";

                httpPost.setEntity(new StringEntity(params, "UTF-8"));
                if (!(httpClient instanceof HttpClient)) {
                    result = httpClient.execute(httpPost);
                } else {
                    result = ApacheHttpClientInstrumentation.execute(httpClient, httpPost);
                }
                // Any status other than 200 returns null without reading the body.
                if (result.getStatusLine().getStatusCode() == 200) {
                    JSONObject jsonObj = new JSONObject(EntityUtils.toString(
                            result.getEntity(), "UTF-8"));
                    jsonResult = jsonObj.toString();
                } else {
                    jsonResult = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // The connection manager is shut down on every path once a client exists,
                // including early returns and exceptions.
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
            return jsonResult;
        }

        /**
         * Runs on a background thread. The first string argument is the registration ID.
         */
        @Override
        protected String doInBackground(String... params) {
            return uploadRegistrationId(params);
        }
    }

    /**
     * Mirrors the phone field into phoneInputText with 3-4-4 spacing. It writes to a different
     * view, so the edit does not trigger itself.
     */
    public class PhoneTextWatcher implements TextWatcher {
        /**
         * Lengths are recorded before and after each change but not read elsewhere in this class.
         */
        private int beforeLength, afterLength;

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                formattedPhone = s.toString();
                // From 4 to 6 characters one space goes after the third character, so "12345"
                // shows as "123 45". From 7 on a second space goes after the seventh, so "1234567"
                // shows as "123 4567 " with a trailing space. Shorter input is copied unchanged.
                if (formattedPhone.length() >= 4 && formattedPhone.length() < 7) {
                    formattedPhone = formattedPhone.substring(0, 3) + " "
                            + formattedPhone.substring(3, formattedPhone.length());
                } else if (formattedPhone.length() >= 7) {
                    formattedPhone = formattedPhone.substring(0, 3) + " "
                            + formattedPhone.substring(3, 7) + " "
                            + formattedPhone.substring(7, formattedPhone.length());
                }

                phoneInputText.setText(formattedPhone.toString());
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            afterLength = s.length();
        }
    }

}
