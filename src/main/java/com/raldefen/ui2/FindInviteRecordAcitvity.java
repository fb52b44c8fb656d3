/*
 * Loads and shows the user's invitation record: the number of invited users, a coin count, VIP
 * months and a list of entries. onCreate binds the views and hides the standard title bar in
 * favour of the layout's own back icon. It then sends one request with id 142 and a loading
 * message, and onResult fills the views from the reply.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.request.UserApi;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.InviteRecord;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.adapter.RecordAdapter;

/**
 * 邀请记录
 *
 */
@Deprecated
public class FindInviteRecordAcitvity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView inviteAmountView;
    private TextView countView;
    private TextView vipView;
    private ListView recordListView;
    private UserApi requester;

    private void initViews() {
        backView = (ImageView) findViewById(R.id.ivLeft);
        inviteAmountView = (TextView) findViewById(R.id.tvInviteAmount);
        countView = (TextView) findViewById(R.id.tvCount);
        vipView = (TextView) findViewById(R.id.tvVip);
        recordListView = (ListView) findViewById(R.id.lvRecord);
        backView.setOnClickListener(this);
    }

    @Override
    protected void onRequestState(int reqid, int status) {

    }

    @Override
    protected void onResult(int reqid, int resultCode, ResultInfo obj) {

        // The request id is not checked here, so every result that arrives is cast to
        // InviteRecord.
        InviteRecord record = (InviteRecord) obj.getResultObj();

        if (record != null) {
            inviteAmountView.setText("已成功邀请" + record.getInvitedUsers() + "人");
            countView.setText(record.getCoinCount() + "个");
            vipView.setText(record.getVipMonths() + "月");

            // An adapter is set only for a non-empty list; an empty or missing list leaves the
            // list view without one.
            if (record.getList() != null && record.getList().size() > 0) {
                recordListView.setAdapter(new RecordAdapter(getApplicationContext(), record.getList()));
            }
        }
    }

    @Override
    protected void onError(int reqId, ResultErrorInfo error) {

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_invite_record);
        hideTitleBar();
        initViews();
        // Views are bound before the request is sent so that the reply has views to fill.
        requester = new UserApi(this, mainHandler);
        requester.getInvitations(142, "加载中……");
    }
}
