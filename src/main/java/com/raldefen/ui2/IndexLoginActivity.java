/*
 * Login screen that checks the typed account and password, encrypts the password and sends it
 * through LoginRequests, and also starts third-party login through ShareSDK with
 * LoginPlatformAuthListener. Replies come into onResult and onError keyed by a method code: 111
 * for the password login and 125 for the third-party result. On success it stores the user,
 * records the name in a comma-joined history held by UserNameHistory, posts a sign-in event,
 * registers the push id in the background and may open gesture setup before finishing. The history
 * loaded in onCreate fills userNameHistory, the same list object the dropdown popup's adapter
 * shows. On destroy, whereFrom decides which screen opens next.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.CheckEvent;
import com.raldefen.bean.FirstOtherLogin;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.UserInfo;
import com.raldefen.config.ApiConfig;
import com.raldefen.request.ApiClient;
import com.raldefen.request.LoginRequests;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.JNIUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.UserNameHistory;
import com.loopj.android.http.ConnectionManager;
import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.ApacheHttpClientInstrumentation;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class IndexLoginActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Read from the ProjectId extra in onCreate and only forwarded when whereFrom is hqb_detail at
     * destroy.
     */
    private String projectId;
    /**
     * Caller tag from the where_from extra; it starts as the empty string, so the equals calls in
     * onResult and onDestroy get a non-null value even when the intent has no extras.
     */
    private String whereFrom = "";

    private Button loginButton;

    private Button registerButton;

    private EditText passwordEdit;

    EditText userNameEdit;

    private TextView registerText;

    private TextView forgetText;

    private ImageView pwdVisibleButton;

    private ImageView backButton;

    /**
     * Created in onCreate with the inherited mainHandler; the code 111 passed to login is the same
     * code that onResult and onError switch on.
     */
    LoginRequests loginService;

    /**
     * True while the password is shown as plain text; toggled by the eye icon and forced to true
     * after a wrong-password error.
     */
    private boolean pwdVisible;

    private UserNameAdapter userNameAdapter;

    /**
     * Stores the history as one comma-joined string; loadUserNameHistory reads it and
     * saveUserNameHistory rewrites it.
     */
    private UserNameHistory loginCache;

    private LinearLayout userNameLayout;

    /**
     * Built lazily on the first dropdown tap that finds history; by then userNameLayout has been
     * laid out, so getWidth gives the popup a real width rather than 0.
     */
    PopupWindow userNamePopup;

    /**
     * Most recent name first; UserNameAdapter holds this same list object, so the popup reads its
     * current contents.
     */
    List<String> userNameHistory = new ArrayList<>();

    /**
     * Made visible by loadUserNameHistory only when at least one saved name exists.
     */
    ImageView dropDownButton;

    private ImageView userNameDropDownButton;

    private ImageView weixinButton;

    private ImageView weiboButton;

    private ImageView qqButton;

    /**
     * 第三方登录
     */
    /**
     * 第三方用户名
     */
    String thirdPartyName;
    /**
     * 第三方用户名Id
     */
    String thirdPartyId;
    /**
     * 第三方用户昵称
     */
    String thirdPartyNickname;
    /**
     * 第三方用户头像地址
     */
    String thirdPartyIcon;
    /**
     * 第三方用户登录类型
     */
    String thirdPartyType;




    // The platform name and "_" start the third-party id, so ids of different platforms never meet.
    static String getThirdPartyPrefix(String platformName) {
        return platformName + "_";
    }

    /**
     * 通过第三方登录
     *
     * @param platformName
     */
    private void shareLogin(Context context, String platformName, String type) {
        // Without a network connection it only shows a snackbar and returns, so the SDK is not
        // initialised for this tap.
        if (!DeviceUtil.isNetworkConnected()) {
            MessageUtils.showSnackbar("网络不给力，请检查网络");
            return;
        }
        //初始化第三方登录的接口
        ShareSDK.initSDK(context);

        //使用指定的第三方登录平台
        Platform platform = ShareSDK.getPlatform(context, platformName);
        // SSO（单点登录）设置
        platform.SSOSetting(false);
        //获取用户资料
        platform.showUser(null);
        //获取用户资料结果的监听
        platform.setPlatformActionListener(new LoginPlatformAuthListener(this,context,platformName,type));
    }

    /**
     * Takes the window token from getCurrentFocus, so some view in this activity must have focus
     * when it is called.
     */
    public void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Adapter for the history popup; each row shows one name and gives its text and delete icon
     * listeners that carry this adapter and the row position.
     */
    class UserNameAdapter extends BaseAdapter {
        final IndexLoginActivity activity = IndexLoginActivity.this;

        private Context context;

        List<String> userNames;

        public UserNameAdapter(Context context, List<String> userNames) {
            this.context = context;
            this.userNames = userNames;

        }

        @Override
        public int getCount() {

            // Counts the shared list as it is now, so names added to or removed from
            // userNameHistory change the row count.
            return userNames.size();
        }

        @Override
        public Object getItem(int position) {

            return userNames.get(position);
        }

        @Override
        public long getItemId(int position) {

            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserItemHolder holder;
            // A row is inflated only when no recycled view is offered; a recycled row reuses the
            // holder stored in its tag instead of repeating findViewById.
            if (convertView == null) {
                holder = new UserItemHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.dropdown_item, null);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.ivDelete);
                holder.userText = (TextView) convertView.findViewById(R.id.tvUser);
                convertView.setTag(holder);
            } else {
                holder = (UserItemHolder) convertView.getTag();
            }

            holder.userText.setText(userNames.get(position));
            // Both listeners are replaced on every bind, because a recycled row may now stand for
            // a different position.
            holder.userText.setOnClickListener(new LoginHistoryItemClickListener(this, position));
            holder.deleteIcon.setOnClickListener(new LoginHistoryDeleteClickListener(this, position));

            return convertView;

        }
    }

    /**
     * Caches a row's two child views and is stored in the row's tag.
     */
    class UserItemHolder {

        private ImageView deleteIcon;


        private TextView userText;
    }

    /**
     * Ignores path and returns the empty string.
     */
    public static String emptyString(String path) {

        return "";
    }

    /**
     * Moves userName to the front of the list, dropping its earlier copy, then writes the whole
     * list back as one string with a comma after every name; an empty userName only rewrites the
     * list as it is. Example: [a, b, c] with b becomes [b, a, c] and is saved as b,a,c, with a
     * trailing comma.
     */
    void saveUserNameHistory(List<String> userNameHistory,
                                     String userName) {
        if (!TextUtils.isEmpty(userName)) {
            // Removing inside the loop shifts later items down, so the loop stops right after the
            // first match.
            for (int i = 0; i < userNameHistory.size(); i++) {
                if (userNameHistory.get(i).equals(userName)) {
                    userNameHistory.remove(i);
                    break;
                }
            }
            // Index 0 is always the most recent login, and loadUserNameHistory relies on that.
            userNameHistory.add(0, userName);
        }

        // The trailing comma does no harm on reload, because String.split drops trailing empty
        // strings.
        String value = "";
        for (int i = 0; i < userNameHistory.size(); i++) {
            value += userNameHistory.get(i) + ",";
        }
        loginCache.saveUserNames(value);
    }

    /**
     * Rebuilds userNameHistory from the stored string and puts the most recent name into the user
     * name field with the cursor at its end.
     */
    private void loadUserNameHistory() {
        // Cleared first so a repeated load does not append to the list the adapter shares.
        userNameHistory.clear();
        String userNameHistoryPre = loginCache.getUserNames();
        if (!TextUtils.isEmpty(userNameHistoryPre)
                && userNameHistoryPre.length() > 0) {
            // Example: the stored string b,a, splits into [b, a], so b is put into the field.
            String[] userNames = userNameHistoryPre.split(",");
            if (userNames.length > 0) {
                for (int i = 0; i < userNames.length; i++) {
                    userNameHistory.add(userNames[i]);
                }

            }

        }
        if (userNameHistory.size() > 0) {
            userNameEdit.setText(userNameHistory.get(0));
            // Places the cursor after the last character of the restored name.
            userNameEdit.setSelection(userNameEdit.getText().toString().length());
            dropDownButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the dropdown popup as wide as userNameLayout, with its list backed by userNameAdapter
     * over the shared history; it is focusable and closes on outside touch, and shows a
     * translucent background with the UsersPopAnimation style.
     */
    private void initUserNamePopup() {
        userNameAdapter = new UserNameAdapter(this, userNameHistory);
        View contentView = LayoutInflater.from(this).inflate(R.layout.user_list, null);
        // The width is read from userNameLayout at this moment; a view reports 0 until it has been
        // measured.
        userNamePopup = new PopupWindow(contentView, userNameLayout
                .getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        ((ListView) contentView.findViewById(R.id.lvUsers)).setAdapter(userNameAdapter);
        userNamePopup.setOutsideTouchable(true);
        userNamePopup.setFocusable(true);
        userNamePopup.setAnimationStyle(R.style.UsersPopAnimation);
        ColorDrawable colorDrawable = new ColorDrawable(
                getResources().getColor(R.color.translucent));
        userNamePopup.setBackgroundDrawable(colorDrawable);
    }

    Handler handler = new LoginAuthHandler(this);

    /**
     * Looks up every control and sends taps on ten of them to onClick; userNameDropDownButton and
     * userNameLayout get no listener here.
     */
    private void initViews() {
        loginButton = (Button) findViewById(R.id.btnLogin);
        qqButton = (ImageView) findViewById(R.id.btnLoginQQ);
        weiboButton = (ImageView) findViewById(R.id.btnLoginWeibo);
        weixinButton = (ImageView) findViewById(R.id.btnLoginWeixin);
        registerButton = (Button) findViewById(R.id.btnRegister);
        passwordEdit = (EditText) findViewById(R.id.edtLoginPassword);
        userNameEdit = (EditText) findViewById(R.id.edtLoginUserName);
        registerText = (TextView) findViewById(R.id.tvnRegister);
        forgetText = (TextView) findViewById(R.id.tvLoginForget);
        pwdVisibleButton = (ImageView) findViewById(R.id.ivLoginPwdVisible);
        backButton = (ImageView) findViewById(R.id.ivLoginBack);
        dropDownButton = (ImageView) findViewById(R.id.ivUserDropDown);
        userNameDropDownButton = (ImageView) findViewById(R.id.ivUserNameAndDropDwon);
        userNameLayout = (LinearLayout) findViewById(R.id.llUserNameAndDropDwon);


        loginButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetText.setOnClickListener(this);
        pwdVisibleButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        dropDownButton.setOnClickListener(this);
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    protected void onRequestState(int method, int state) {
    }

    /**
     * Background task that reports this device's push registration id to the API; execute takes
     * the id as its one argument, and both callers run it only when a current user id is set.
     */
    @Instrumented
    class PushRegistrationTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... regId) {
            return registerPush(regId);
        }

        /**
         * Builds one encrypted JSON call and returns the response body re-serialised from JSON, or
         * null on a non-200 status or on any exception; the client's connection manager is shut
         * down in finally whatever the outcome.
         */
        protected String registerPush(String... regId) {

            String result = null;
            HttpClient httpClient = null;
            try {
                httpClient = ConnectionManager.getNewHttpClient();
                HttpPost post = new HttpPost(ApiConfig.getApiUrl());
                post.addHeader("Content-Type", "application/json");
                List<NameValuePair> postParameters = new ArrayList<>();
                // regId[0] must be present; an empty argument list throws here and ends in the
                // catch, returning null.
                postParameters.add(new BasicNameValuePair("RegistrationId", regId[0]));
                postParameters.add(new BasicNameValuePair("DeviceType", "Android"));
                postParameters.add(new BasicNameValuePair("IsOnline", String.valueOf(true)));

                SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                // The outer object carries app version, system name, ip, the stored token, the
                // current user id and the method name, with the registration fields nested as JSON
                // under Data.
                JSONObject object = new JSONObject();
                object.put("Version", String.valueOf(ApiConfig.getAppVersion()));
                object.put("SystemName", String.valueOf("Android"));
                object.put("Ip", String.valueOf(ApiConfig.ip));
                object.put("Token", PreferenceHelper.getInstance().getString("token"));
                object.put("UserId", MyApplication.getCurrentUserId());
                object.put("MethodName", "userlogreg_jupush");
                object.put("Data", ApiClient.toJson(postParameters));

                // A fresh UUID per request is turned into the encryption key by JNIUtil, and the
                // same UUID is sent in clear as UUId beside the encrypted Param.
                String uuid = UUID.randomUUID().toString();
                String uuKey = JNIUtil.get3Deskey(IndexLoginActivity.this, uuid);
                String param = CryptoUtil.encrypt(object.toString(), uuKey);
                String postData = "{\"Param\":\"" + param + "\",\"UUId\":\"" + uuid + "\"}";

                StringEntity params = new StringEntity(postData, HTTP.UTF_8);
                post.setEntity(params);

                HttpResponse httpResponse = ApacheHttpClientInstrumentation.execute(httpClient, post);
                StatusLine status = httpResponse.getStatusLine();
                // Only a 200 reply is read; any other status consumes the entity so its content is
                // drained, and result stays null.
                if (status.getStatusCode() == HttpStatus.SC_OK) {
                    HttpEntity entity = httpResponse.getEntity();
                    String data = EntityUtils.toString(entity, HTTP.UTF_8);
                    JSONObject jsonObject = new JSONObject(data);
                    // Parsing and re-serialising means a body that is not a JSON object throws and
                    // the method returns null.
                    result = jsonObject.toString();
                } else if (httpResponse.getEntity() != null) {
                    httpResponse.getEntity().consumeContent();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
            return result;
        }


    }

    /**
     * Only codes 111 and 125 are acted on; any other method code does nothing.
     */
    @Override
    protected void onResult(int method, int state, ResultInfo ri) {
        switch (method) {
            case 111://登录成功
                // For code 111 the result object is cast to UserInfo.
                UserInfo info = (UserInfo) ri.getResultObj();
                MessageUtils.showSnackbar("登录成功");
                MyApplication.setUserInfo(info);
                // The trimmed text of the field, read again now, is what gets recorded in the
                // history.
                String userName = userNameEdit.getText().toString().trim();
                saveUserNameHistory(userNameHistory, userName);

                // Subscribers on the default EventBus get a CheckEvent telling whether the user
                // has signed in today.
                if (info.isIsSignToDay()) {
                    EventBus.getDefault().post(new CheckEvent("已签到"));
                } else
                    EventBus.getDefault().post(new CheckEvent("未签到"));

                if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    PushRegistrationTask task = new PushRegistrationTask();
                    task.execute(JPushInterface.getRegistrationID(IndexLoginActivity.this));
                }

                // With a gesture lock enabled for this user, gesture setup opens; whereFrom
                // becomes index unless the caller asked for a gesture reset, which is kept and
                // passed on.
                if (GestureUtil.isGestureEnabled(MyApplication.getCurrentUserId())) {
                    if (!whereFrom.equals("gesture_recognition_reset")) {
                        whereFrom = "index";
                    }
                    startActivityForResult(new Intent(this, MyGestureCreateActivity.class).putExtra("where_from", whereFrom), 0);
                }
                // A new LoginRefreshHandler receives an empty message half a second later, after
                // this activity has already been asked to finish.
                new LoginRefreshHandler(this).sendEmptyMessageDelayed(0, 500);
                // RESULT_OK is set before finish so the calling screen receives it.
                setResult(RESULT_OK);
                this.finish();
                break;
            case 125://第一次登录第三方登录
                FirstOtherLogin firstLoginInfo = (FirstOtherLogin) ri.getResultObj();
                // A first-time third-party account goes to IndexThirdLoginActivity with the
                // platform id, nickname, type, icon and name; otherwise the returned user is
                // stored, the result is set to 1810, gesture setup may open as in code 111, and
                // the screen finishes.
                if (firstLoginInfo.getIsFistLog()) {
                    startActivityForResult(new Intent(this, IndexThirdLoginActivity.class).putExtra("pid", thirdPartyId).
                            putExtra("pname", thirdPartyNickname).putExtra("ptype", thirdPartyType).putExtra("uicon", thirdPartyIcon)
                            .putExtra("uname", thirdPartyName), 0);
                } else {
                    UserInfo info2 = firstLoginInfo.getUserBaseInfoData();
                    MessageUtils.showSnackbar("登录成功");
                    MyApplication.setUserInfo(info2);
                    setResult(1810);
                    if (GestureUtil.isGestureEnabled(MyApplication.getCurrentUserId())) {
                        if (!whereFrom.equals("gesture_recognition_reset")) {
                            whereFrom = "index";
                        }
                        startActivityForResult(new Intent(this, MyGestureCreateActivity.class).putExtra("where_from", whereFrom), 0);
                    }
                    finish();
                }
                break;
        }
    }

    /**
     * Only method code 111 is handled; error code 10001 shows the password dialogs and any other
     * error shows the server message.
     */
    @Override
    protected void onError(int method, ResultErrorInfo ei) {
        switch (method) {

            case 111://登录失败
                // The error object carries a UserInfo whose failed-password count chooses the
                // dialog.
                UserInfo info = (UserInfo) ei.getResultObj();
                switch (ei.getErrorCode()) {
                    case 10001:

                        // Switches the field to visible text the same way the eye icon does, but
                        // only when it is currently hidden.
                        if (pwdVisible == false) {
                            pwdVisible = true;
                            pwdVisibleButton
                                    .setImageResource(R.drawable.sign_in_password_display);
                            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                    | InputType.TYPE_CLASS_TEXT);
                            Typeface faceTuandai = Typeface.createFromAsset(
                                    getAssets(), "fonts/tuandaipingfang.ttf");
                            passwordEdit.setTypeface(faceTuandai);
                            Editable etext = passwordEdit.getText();
                            Selection.setSelection(etext, etext.length());
                        }

                        // Example: a count of 3 shows 5 - 3 = 2 chances left; a count of 0, or 5
                        // and above, shows the frozen-account dialog instead.
                        if (info.getPwdFailedCount() < 5 && info.getPwdFailedCount() > 0) {
                            DialogUtil.showConfirmDialog(
                                    this,
                                    "密码错误",
                                    "您还剩下" + (5 - info.getPwdFailedCount())
                                            + "次机会，密码错误次数超过5次，账户会被冻结", "确定", "取消",
                                    null);
                        } else {
                            DialogUtil.showConfirmDialog(this, "账户冻结", "密码错误次数超过5次，账户已经被冻结，请联系客服",
                                    "确定", "取消", null);
                        }
                        break;
                    default:
                        // Prefixing the empty string shows the text null, rather than throwing,
                        // when the message is null.
                        MessageUtils.showSnackbar("" + ei.getErrorMsg());

                        break;
                }
        }
    }

    /**
     * Only sets the inherited pageName and requestKey; nothing is reloaded here.
     */
    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
        requestKey = "ToAppLogin";

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen returning 1803 makes this screen finish with 1810, the same code a
        // returning third-party login sets.
        if (resultCode == 1803) {
            setResult(1810);
            finish();
        }
    }

    /**
     * Dispatches taps by view id; the login, register, back, eye, forget and three platform
     * buttons each take their own branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivUserDropDown:
                hideKeyboard();
                // The popup is created on the first tap only when history exists; with no history
                // nothing shows and the popup stays null, so a later tap checks again.
                if (userNamePopup == null) {
                    if (userNameHistory.size() > 0) {
                        initUserNamePopup();
                        if (!userNamePopup.isShowing()) {
                            userNamePopup.showAsDropDown(userNameLayout);
                        }

                    }
                } else {
                    if (!userNamePopup.isShowing()) {
                        userNamePopup.showAsDropDown(userNameLayout);
                    }
                }
                break;
            case R.id.btnLogin:// 登录
                String userName = userNameEdit.getText().toString();
                String pw = passwordEdit.getText().toString();

                // Checks run in order: empty name, name with a space, empty password, password
                // with a space, password format; the first failure shows its message and no
                // request is sent.
                if (TextUtils.isEmpty(userName)) {
                    MessageUtils.showSnackbar("请输入用户名/手机号/邮箱");
                } else {
                    if (userName.contains(" ")) {
                        MessageUtils.showSnackbar("账户不允许包含空格");
                    } else {

                        if (TextUtils.isEmpty(pw)) {
                            MessageUtils.showSnackbar("请输入密码");
                        } else {
                            if (pw.contains(" ")) {
                                MessageUtils.showSnackbar("密码不允许包含空格");
                            } else {

                                if (PhoneValidator.isValidPasswordFormat(pw)) {
                                    try {
                                        // The password is encrypted before login is called; an
                                        // exception from either call is only printed, with no
                                        // message to the user.
                                        pw = CryptoUtil.encrypt(pw);
                                        loginService.login(111,
                                                "登录中...", userName, pw, "");
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }
                                } else {
                                    MessageUtils.showSnackbar("密码格式必须为6-16个字符+数字");
                                }
                            }
                        }

                    }
                }
                // The Login analytics event is counted for every tap, even when validation fails.
                MobclickAgent.onEvent(IndexLoginActivity.this, "Login");
                break;
            case R.id.btnRegister:
            case R.id.tvnRegister:
                // Registration opens with the caller's whereFrom and the isoutLogin flag set to
                // true.
                startActivityForResult(
                        new Intent(this, IndexRegisterActivity.class)
                                .putExtra("where_from", whereFrom)
                                .putExtra("isoutLogin", true), 0);

                break;
            case R.id.ivLoginBack:
                this.finish();
                break;
            case R.id.ivLoginPwdVisible:
                // Flips the flag; the icon and input type follow it, then the font is reapplied
                // and the cursor moved to the end of the text.
                pwdVisible = pwdVisible ? false : true;
                if (pwdVisible) {
                    pwdVisibleButton
                            .setImageResource(R.drawable.sign_in_password_display);
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);

                } else {
                    pwdVisibleButton
                            .setImageResource(R.drawable.sign_in_password_hide);
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                }
                Typeface faceTuandai = Typeface.createFromAsset(getAssets(),
                        "fonts/tuandaipingfang.ttf");
                passwordEdit.setTypeface(faceTuandai);
                Editable etext = passwordEdit.getText();
                Selection.setSelection(etext, etext.length());
                break;
            case R.id.tvLoginForget:
                startActivityForResult(new Intent(this,
                        IndexForgetPwdActivity.class), 0);

                break;
            /**
             * 第三方登录
             */
            case R.id.btnLoginWeibo:
                // Each platform passes its own type string to shareLogin and records the same
                // Login event as the password button.
                shareLogin(IndexLoginActivity.this, SinaWeibo.NAME, "2");
                MobclickAgent.onEvent(IndexLoginActivity.this, "Login");
                break;
            case R.id.btnLoginWeixin:
                shareLogin(IndexLoginActivity.this, Wechat.NAME, "3");
                MobclickAgent.onEvent(IndexLoginActivity.this, "Login");
                break;
            case R.id.btnLoginQQ:
                shareLogin(IndexLoginActivity.this, QQ.NAME, "1");
                MobclickAgent.onEvent(IndexLoginActivity.this, "Login");
                break;
        }
    }

    /**
     * Reads where_from and ProjectId only when the intent has extras; otherwise whereFrom stays
     * empty and projectId null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_login);
        hideTitleBar();
        if (getIntent().getExtras() != null) {
            whereFrom = getIntent().getExtras().getString("where_from", "");
            projectId = getIntent().getStringExtra("ProjectId");
        }
        // initViews and loginCache must both exist before loadUserNameHistory, which writes into userNameEdit
        // and dropDownButton.
        initViews();
        loginService = new LoginRequests(this, mainHandler);
        loginCache = new UserNameHistory(this);
        loadUserNameHistory();
    }

    /**
     * Sends push registration again if a user id is present, then whereFrom picks the next screen:
     * gesture_recognition opens MainActivity, hqb opens HqbActivity, hqb_detail opens
     * HqbTurnToActivity with projectId, and other values open nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            PushRegistrationTask task = new PushRegistrationTask();
            task.execute(JPushInterface.getRegistrationID(IndexLoginActivity.this));
        }
        // Since the next screen starts from onDestroy, it opens however this screen is closed,
        // including by the back icon.
        if (whereFrom.equals("gesture_recognition")) {
            startActivity(new Intent(this, MainActivity.class));
        }
        if (whereFrom.equals("hqb")) {
            startActivity(new Intent(this, HqbActivity.class));
        }
        if (whereFrom.equals("hqb_detail")) {
            startActivity(new Intent(this, HqbTurnToActivity.class).putExtra("ProjectId", projectId));
        }
    }
}
