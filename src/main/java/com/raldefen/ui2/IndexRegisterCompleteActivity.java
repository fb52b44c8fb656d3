/*
 * Shows the registration-complete panel over a half-transparent background, with the stored user
 * name and two tappable layouts, each handled by its own listener object that is given this
 * activity.
 */
package com.raldefen.ui2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.util.PreferenceHelper;

/**
 * registration was completed activity
 */
public class IndexRegisterCompleteActivity extends Activity {
    private LinearLayout rootLayout;
    private LinearLayout recLayout;
    private LinearLayout noRecLayout;
    private TextView userNameView;

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.llyIndexRegister);
        // Alpha 128 out of 255 makes the root background about half transparent.
        rootLayout.getBackground().setAlpha(128);
        recLayout = (LinearLayout) findViewById(R.id.llyRegisterCompleteRec);
        noRecLayout = (LinearLayout) findViewById(R.id.llyRegisterCompleteNoRec);

        userNameView = (TextView) findViewById(R.id.tvRegisterCompleteUserName);
        userNameView.setText(PreferenceHelper.getInstance().getString("userName") + "");

        recLayout.setOnClickListener(new RegisterCompleteSafeClickListener(this));
        noRecLayout.setOnClickListener(new RegisterCompleteCloseClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_register_complete);
        // Must follow setContentView, because initViews looks up its views in that layout.
        initViews();
    }
}
