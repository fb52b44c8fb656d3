/*
 * Entry screen for borrowing, with buttons for an installment loan, a general loan application,
 * the application record and a fast-loan screen. Every button except fast loan needs a logged-in
 * user; without one, a confirm dialog offers to go to login. Both loan buttons also need
 * UiUtil.validateUser to pass. The installment button first asks for the user's newest loan under
 * request id 162, and handleLoanInfo uses its mark to decide whether to start a new application or
 * point to the existing one.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.FqbLonedInfo;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.FqbApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.UiUtil;

/**
 * @TODO: 首页-我要借款
 */
public class IndexIWantBorrowActivity extends BaseActivity implements
    View.OnClickListener {
  private FqbApi requester;

  private int pendingType = 0;

  /**
   * Set to this activity in onCreate and cleared in onDestroy.
   */
  private IndexIWantBorrowActivity activityRef;

  private void handleLoanInfo(ResultInfo result) {
    // Return code 1 means a usable answer, and the mark then decides what happens. Mark 0 opens
    // the installment type chooser. Mark 1 warns that an installment loan is still unpaid and
    // offers to show the loans. Mark 2 warns that an application is still under review and offers
    // to show it. Any other mark shows a data error.
    if (result != null && result.getReturnCode() == 1) {
      FqbLonedInfo info = (FqbLonedInfo) result.getResultObj();
      if (info.getMark() == 0) {
        Intent intent = new Intent(getApplication(), FQBTypeChooseActivity.class);
        intent.putExtra("type", "分期宝");
        startActivity(intent);
      } else if (info.getMark() == 1) {
        DialogUtil.showConfirmDialog(IndexIWantBorrowActivity.this, "暂不支持同时申请多笔借款", "尚有一笔分期宝借款未还清", "查看借款", "取消", new IndexMyLoanListRedirectListener(IndexIWantBorrowActivity.this));
      } else if (info.getMark() == 2) {
        DialogUtil.showConfirmDialog(IndexIWantBorrowActivity.this, "暂不支持同时申请多笔借款", "已有一笔分期宝借款在审核中", "查看申请", "取消", new IndexFqbApplyRecordRedirectListener(IndexIWantBorrowActivity.this));
      } else {
        MessageUtils.showSnackbar("数据异常");
      }
    } else if (result != null && !TextUtils.isEmpty(result.getReturnMessage())) {
      MessageUtils.showSnackbar(result.getReturnMessage());
    } else {
      MessageUtils.showSnackbar("系统异常");
    }
  }

  /**
   * @TODO:初始化控件
   */
  private void initViews() {
    // The click targets are looked up inside the layLMain layout.
    ViewHolder viewHolder = new ViewHolder(findViewById(R.id.layLMain), this);
    viewHolder.findClickable(R.id.llAskForZichan);// 借款
    viewHolder.findClickable(R.id.rlAppryRecode);// 申请记录
    viewHolder.findClickable(R.id.ivAppryRecodeLight);// 申请记录亮灯
    viewHolder.findClickable(R.id.tvFqbToAppry);// 借款
    viewHolder.findClickable(R.id.ll_fast_loan);
  }

  @Override
  protected void onRequestState(int what, int state) {
  }

  @Override
  protected void onResult(int what, int error, ResultInfo result) {
    switch (what) {
      case 162:
        handleLoanInfo(result);
        break;
    }
  }

  @Override
  protected void onError(int what, ResultErrorInfo errorInfo) {

  }

  @Override
  protected void onReloadData() {

  }

  @Override
  protected void onLeftClick() {

  }

  @Override
  public void refreshData() {
    pageName = getClass().getSimpleName();
    requestKey = "ToAppIWantBorrow";
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rlAppryRecode:// 申请记录
        // Each button's login dialog uses a different redirect listener class.
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
          DialogUtil.showConfirmDialog(this,
                                       "", "登录后才能查看申请记录", "马上登录", "取消", new IndexLoginRedirectListenerThree(this));
          return;
        }
        Intent intent = new Intent(getApplication(), FqbApplyRecordActivity.class);
        intent.putExtra("type", "分期宝");
        startActivity(intent);
        break;
      case R.id.llAskForZichan:// 借款
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
          DialogUtil.showConfirmDialog(this,
                                       "", "请登录后再申请借款", "马上登录", "取消", new IndexLoginRedirectListener(this));
          return;
        }
        if (UiUtil.validateUser(this)) {
          // The general loan screen is opened with type 6.
          Intent i = new Intent(getApplication(), IndexIWantBorrowAddNetSharesAndWortTwoActivity.class);
          i.putExtra("type", 6);
          startActivity(i);
        }
        break;
      case R.id.tvFqbToAppry:// 借款
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
          DialogUtil.showConfirmDialog(this,
                                       "", "请登录后再申请借款", "马上登录", "取消", new IndexLoginRedirectListenerTwo(this));
          return;
        }
        if (UiUtil.validateUser(this)) {
          // No screen opens here; the next step waits for the 162 result, which handleLoanInfo
          // handles.
          requester.getNewestLoan(162,
                                  "加载中...", MyApplication.getCurrentUserId());
        }
        break;
      // Fast loan opens without any login or user check.
      case R.id.ll_fast_loan:
        Intent it = new Intent(getApplication(), FastLoanActivity.class);
        startActivity(it);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.index_i_want_borrow);
    setTitleText("我要借款");
    activityRef = this;
    requester = new FqbApi(this, mainHandler);
    initViews();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    activityRef = null;
    System.gc();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
