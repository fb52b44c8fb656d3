/*
 * Gives a user who signed in through a third-party platform two paths: create an account directly
 * with otherLogin (request type 126), or open IndexThirdLoginBindActivity to link an existing one.
 * The platform identity arrives as five string extras, read in onCreate and passed on unchanged.
 * Both paths finish with result 1803: the create path in onResult, and the bind path in
 * onActivityResult once the bind screen reports 1805.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.UserInfo;
import com.raldefen.request.LoginRequests;
import com.raldefen.util.GestureUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PreferenceHelper;

/**
 * third party account no binding activity
 */
public class IndexThirdLoginActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Platform identity copied from the launch extras; all five stay null when the intent carries
     * no extras.
     */
    private String uname;
    private String uicon;
    private String ptype;
    private String pname;
    private String pid;

    private Button loginCreateButton;
    private Button loginBindButton;

    private LoginRequests loginRequester;

    @Override
    protected void onRequestState(int requestType, int state) {

    }

    /**
     * On a type-126 result, the returned user is saved both as userId in preferences and as the
     * app's current user. setUserInfo runs before the gesture check, which looks up
     * MyApplication.getCurrentUserId().
     */
    @Override
    protected void onResult(int requestType, int resultCode, ResultInfo info) {
        if (info != null) {
            switch (requestType) {
                case 126:
                    UserInfo userInfo = (UserInfo) info.getResultObj();
                    MessageUtils.showSnackbar("登录成功");
                    PreferenceHelper.getInstance().putString("userId", userInfo.getUserBaseInfo().getUserId());
                    MyApplication.setUserInfo(userInfo);
                    setResult(1803);
                    if (GestureUtil.shouldCreateGesture(MyApplication.getCurrentUserId())) {
                        startActivityForResult(new Intent(this, MyGestureCreateActivity.class).putExtra("where_from", "index"), 0);
                    }
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onError(int requestType, ResultErrorInfo info) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1805 is the success result of the bind screen. It and 1801 both close this screen with
        // 1803, so the caller receives a single success code.
        if (resultCode == 1801
                || resultCode == 1805) {
            setResult(1803);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnThirdLoginCreate:
                // Sends pid, ptype, uicon and uname; pname is used only when forwarding to the
                // bind screen.
                loginRequester.otherLogin(126, "加载中...", pid, ptype, uicon, uname);
                break;
            case R.id.btnThirdLoginBind:
                // Started for a result, so the bind screen's result code comes back to
                // onActivityResult.
                startActivityForResult(new Intent(IndexThirdLoginActivity.this,
                        IndexThirdLoginBindActivity.class).putExtra("pid", pid).putExtra("pname", pname)
                        .putExtra("ptype", ptype).putExtra("uicon", uicon)
                        .putExtra("uname", uname), 0);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_third_login);
        setTitleResId(R.string.title_login_third);
        initViews();

        if (getIntent().getExtras() != null) {
            pid = getIntent().getStringExtra("pid");
            pname = getIntent().getStringExtra("pname");
            ptype = getIntent().getStringExtra("ptype");
            uicon = getIntent().getStringExtra("uicon");
            uname = getIntent().getStringExtra("uname");
        }
        loginRequester = new LoginRequests(this, mainHandler);
    }

    private void initViews() {
        loginBindButton = (Button) findViewById(R.id.btnThirdLoginBind);
        loginCreateButton = (Button) findViewById(R.id.btnThirdLoginCreate);
        loginBindButton.setOnClickListener(this);
        loginCreateButton.setOnClickListener(this);
    }
}
