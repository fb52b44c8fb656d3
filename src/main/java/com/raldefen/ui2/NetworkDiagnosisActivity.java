/*
 * Network diagnosis screen. It binds its text views, splits an optional "error" extra into a code
 * and a description, shows a progress dialog and starts Proxy.diagnose. When diagnosis completes,
 * the listener places the result path in a Message's data bundle under "path" and sends it to
 * NetworkDiagnosisHandler, so that handler, not the listener, does any further work.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.albetor.sdk.proxy.Proxy;
import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.view.ProgressDialog;

import java.io.FileInputStream;

public class NetworkDiagnosisActivity extends BaseActivity {

    TextView resultText;
    TextView appVersionText;
    TextView systemVersionText;
    TextView phoneModelText;
    TextView imeiText;
    TextView errorCodeText;
    TextView errorInfoText;
    TextView typeText;

    private String errorMessage = "";
    /**
     * errorInfo and errorCode stay empty unless the error message contains the full-width colon
     * separator.
     */
    String errorInfo = "";
    String errorCode = "";

    /**
     * Created when the activity is constructed, so it already exists when the diagnosis callback
     * fires.
     */
    Handler handler = new NetworkDiagnosisHandler(this);

    @Override
    protected void onRequestState(int requestCode, int resultCode) {
    }

    @Override
    protected void onResult(int requestCode, int resultCode,
                            ResultInfo resultInfo) {
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo resultErrorInfo) {

    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    private TextView accText;

    private void findViews() {
        resultText = (TextView) findViewById(R.id.tvNetResult);
        appVersionText = (TextView) findViewById(R.id.tvNetAppVersion);
        systemVersionText = (TextView) findViewById(R.id.tvNetSystemVersion);
        phoneModelText = (TextView) findViewById(R.id.tvNetTelModel);
        imeiText = (TextView) findViewById(R.id.tvNetImei);
        accText = (TextView) findViewById(R.id.tvNetAcc);
        errorCodeText = (TextView) findViewById(R.id.tvNetErrorCode);
        errorInfoText = (TextView) findViewById(R.id.tvNetErrorInfo);
        typeText = (TextView) findViewById(R.id.tvNetType);
    }

    /**
     * Reads the file in a single read into a buffer sized by available() and decodes it as GB2312.
     * On any exception the stack trace is printed and the empty string is returned, and the stream
     * is closed whenever it was opened.
     */
    public String readFileGb2312(Context cx, String fileName) {
        String res = "";
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(fileName);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = new String(buffer, "GB2312");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_networkdiagnosis);
        setTitleText("网络诊断");
        findViews();
        if (getIntent().getExtras() != null) {
            // getStringExtra returns null when the extras exist without "error"; the
            // TextUtils.isEmpty check below covers that case.
            errorMessage = getIntent().getStringExtra("error");
        }
        // 错误信息格式为 "错误码：错误描述"
        if (!TextUtils.isEmpty(errorMessage)
                && errorMessage.split("：").length > 1) {

            // E.g. "1001：超时" gives the code "1001" and the info "超时"; any text after a second
            // colon is dropped.
            errorCode = errorMessage.split("：")[0];
            errorInfo = errorMessage.split("：")[1];
        }
        // Kept in a field rather than a local, so it stays reachable after onCreate returns.
        loadingDialog = ProgressDialog.showMessage(this, "诊断中...");
        Proxy.diagnose(this, new Proxy.NetDiagnosisListener() {
            @Override
            public void onCompleted(String path) {
                // obtainMessage ties the message to this handler, so sendMessage delivers it to
                // NetworkDiagnosisHandler.
                Message msg = handler.obtainMessage();
                msg.getData().putString("path", path);
                handler.sendMessage(msg);
            }
        });
    }

}
