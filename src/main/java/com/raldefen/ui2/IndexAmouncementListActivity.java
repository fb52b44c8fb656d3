/*
 * Lists platform announcements in a pull-to-refresh list, 20 per page. The list calls
 * PullListListener for each page, which sends request 104 with the page index. Results for 104 and
 * 105 go back to the list, which binds each row through bindItem. Tapping a row opens the
 * announcement details screen with its id. Leaving through back or the left title button saves the
 * announcement count the caller passed in to preferences.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.Amouncements;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HomeRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * @TODO: 平台公告
 */
@Deprecated
public class IndexAmouncementListActivity extends BaseActivity {
  private HomeRequests requester;//消息请求类

  /**
   * Count taken from the "AmouncementCount" extra, or -1 when the extra is absent.
   */
  private int amouncementCount;//得到消息数量

  private MyPullToRefreshListView<Amouncements> listView;

  private void initViews() {
  }

  /**
   * @TODO: 保存公告数量
   */
  private void saveAmouncementCount() {
    // Only positive counts are stored, so a missing extra (-1) or a count of zero leaves the saved
    // value unchanged.
    if (amouncementCount > 0) {
      PreferenceHelper.getInstance().putInt("AmouncementCount", amouncementCount);
    }
  }

  @Override
  protected void onRequestState(int what, int state) {
    // The loading and failed states are shown only for request 104, the page request sent by the
    // listener.
    if (what == 104) {
      listView.showLoading();
    }
  }

  @Override
  protected void onResult(int what, int error, ResultInfo result) {
    switch (what) {
      case 104:
      case 105:
        // Both ids go through the list's page-of-20 handler, which uses this item layout for each
        // row.
        listView.handleResultPage20(error, result, R.layout.index_amouncement_list_item);
        break;
    }
  }

  @Override
  protected void onError(int what, ResultErrorInfo errorInfo) {
    if (what == 104) {
      listView.showLoadFailed();
    }
  }

  @Override
  protected void onReloadData() {
  }

  @Override
  protected void onLeftClick() {
    saveAmouncementCount();
  }

  @Override
  public void refreshData() {
    pageName = getClass().getSimpleName();
  }

  @Override
  public void onBackPressed() {
    saveAmouncementCount();
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.index_amouncement_list);
    setTitleText("平台公告");
    initViews();
    amouncementCount = getIntent().getIntExtra("AmouncementCount", -1);
    requester = new HomeRequests(this, mainHandler);

    listView = (MyPullToRefreshListView<Amouncements>) findViewById(R.id.prlvListView);
    listView.setOnPullListActionListener(new PullListListener());

    listView.setBackgroundColor(getResources().getColor(R.color.app_background));
    listView.setDividerStyle(0, 0);
    listView.loadFirstPage();
  }

  private class PullListListener implements LotteryCallback {
    @Override
    public void onResult(int what, int error, int pageIndex, String message) {
      // Requests page pageIndex with 20 items under id 104, showing the given message while it
      // loads.
      requester.getNewsList(104, message, pageIndex, 20);
    }

    @Override
    public void bindItem(int position, ViewHolder helper, Object item, List result, int flag) {
      // Items that are null or not Amouncements are skipped, which leaves the row unbound.
      if (item == null || !(item instanceof Amouncements)) {
        return;
      }
      Amouncements amouncement = (Amouncements) item;
      // Appending "" turns the title and the add time into strings.
      helper.setText(R.id.tvIndexAmouncementTitle, amouncement.getTitle() + "");
      helper.setText(R.id.tvIndexAmouncementDate, amouncement.getAddTime() + "");
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onItemSelected(int index, Object item, int flag) {
      if (item == null || !(item instanceof Amouncements)) {
        return;
      }
      Amouncements amouncement = (Amouncements) item;
      Intent intent = new Intent(IndexAmouncementListActivity.this, IndexAmouncementDetailsActivity.class);
      // The "id" extra is what the details screen reads to load the announcement.
      intent.putExtra("id", amouncement.getId());
      startActivity(intent);
    }
  }
}
