/*
 * Shows one system message and marks it as read. The message comes either as a SystemMsg extra
 * "arg1", which is shown at once, or as an id string extra "arg2", which is fetched with request
 * 107 and shown when a successful reply carries an object. In both cases messageId is then passed
 * to the mark-read request 137. onResult also handles request 113: on success it shows a message
 * and finishes with RESULT_OK, which the list screen waits for before it refreshes.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.R;
import com.raldefen.request.UserApi;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.SystemMsg;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MessageUtils;

import java.io.Serializable;

/**
 * MySystemMessDetailActivity
 * ------------------------------------------
 */
public class MySystemMessDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private MySystemMessDetailActivity instance;
    private UserApi requester;// 请求数据类
    private ViewHolder viewFinder;// 视图查找类
    /**
     * Taken from whichever extra was supplied. It stays null or empty when neither extra gives
     * one, and is passed to the mark-read request in that case too.
     */
    private String messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_system_msg_detail);
        this.instance = this;
        this.setTitleText("通知详情");

        // Created before loadMessage, which may use it to fetch the message when only an id was
        // passed.
        this.requester = new UserApi(this, mainHandler);

        this.loadMessage();

        // Runs after loadMessage, so messageId is already set from whichever extra was supplied. Its
        // response is not handled in onResult.
        this.requester.markSystemMessageRead(137, "", messageId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.instance = null;
        System.gc();
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
    }

    /********************************* 事件列表 ************************************/
    /**
     * 初始化控件
     */
    private void loadMessage() {
        this.viewFinder = new ViewHolder(this.findViewById(R.id.layLMain),
                this);

        // The object extra takes priority, and the id extra is read only when it is absent.
        Serializable obj = getIntent().getSerializableExtra("arg1");
        if (obj != null) {
            SystemMsg result = (SystemMsg) obj;
            messageId = result.getMessageId();
            this.showMessage(result);
        } else {
            messageId = getIntent().getStringExtra("arg2");
            // With an empty id nothing is fetched, and the screen keeps its layout's initial text.
            if (!TextUtils.isEmpty(messageId)) {
                this.requester.getSystemMessageInfo(107,
                        this.getString(R.string.tips_load_data), messageId);
            }
        }
    }

    /**
     * 数据获取后展现
     *
     * @param result
     */
    private void showMessage(SystemMsg result) {
        viewFinder.setText(R.id.tvTitle, result.getTitle());
        // The publication date is reformatted with the shared date-time pattern.
        viewFinder.setText(R.id.tvTime, DateFormatUtils.convertDateFormat(
                result.getPubDate(), DateFormatUtils.dateTimePattern));
        // The content is parsed as HTML, so tags in the message are shown as formatting.
        viewFinder.setSpannedText(R.id.tvContent,
                Html.fromHtml(result.getContent()));
    }

    /********************************* 事件响应 ************************************/
    public void onClick(View v) {
    }

    /********************************* 响应请求 ************************************/

    protected void onRequestState(int requestId, int state) {
    }

    protected void onResult(int requestId, int state, ResultInfo result) {
        switch (requestId) {
            case 107:
                // The message is shown only for return code 1 with a result object present. Any
                // other reply leaves the screen unchanged.
                if (result != null && result.getReturnCode() == 1
                        && result.getResultObj() != null) {
                    this.showMessage((SystemMsg) result.getResultObj());
                }
                break;
            case 113:
                if (result != null && result.getReturnCode() == 1) {
                    MessageUtils.showSnackbar("删除成功！");
                    // RESULT_OK tells the caller to reload. MySystemMessListActivity refreshes its
                    // list when request code 112 returns this result.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Any reply for 113 other than return code 1, including a null one, shows this
                    // error text.
                    MessageUtils.showSnackbar("系统错误");
                }
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }
}
