/*
 * Pass-through screen that copies the "id" string and the "type" and "subType" ints (0 when
 * absent) from its own intent into one for InvestObjectDetailsActivity. It starts that screen and
 * finishes immediately, so it does not stay on the back stack.
 */
package com.raldefen.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.raldefen.base.MyApplication;

/**
 * 转到投资标详情页
 */
public class InvestZQZRActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent openFriends = new Intent(MyApplication.getInstance(), InvestObjectDetailsActivity.class);
        openFriends.putExtra("id", getIntent().getStringExtra("id"));
        openFriends.putExtra("type", getIntent().getIntExtra("type", 0));
        openFriends.putExtra("subType", getIntent().getIntExtra("subType", 0));
        startActivity(openFriends);
        finish();
    }
}
