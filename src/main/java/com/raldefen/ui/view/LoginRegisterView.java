/*
 * Prompt view with login and register buttons that start the login or register screen from the
 * hosting activity.
 */
package com.raldefen.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.IndexRegisterActivity;

/**
 * Lint's ViewConstructor check is suppressed because the only constructor takes an Activity rather
 * than the standard Context and AttributeSet forms, so this view is built in code.
 */
@SuppressLint("ViewConstructor")
public class LoginRegisterView extends RelativeLayout implements View.OnClickListener {

    /**
     * Screens are launched through this activity, so the intents need no new-task flag even though
     * they are built with the application context.
     */
    private Activity activity;

    public LoginRegisterView(Activity context) {
        super(context);
        activity=context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_login_register, this,true);
        ViewHolder viewHolder = new ViewHolder(view, this);

        // The ViewHolder was created with this view as its listener; onClick below handles these
        // two button ids.
        viewHolder.findClickable(R.id.btnLogin);
        viewHolder.findClickable(R.id.btnRegister);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnLogin:
                activity.startActivity(new Intent(MyApplication.getInstance(), IndexLoginActivity.class));
                break;
            case R.id.btnRegister:
                activity.startActivity(new Intent(MyApplication.getInstance(), IndexRegisterActivity.class));
                break;
        }
    }
}
