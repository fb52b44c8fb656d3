/*
 * Shows a project's progress entries as a list. onCreate inflates the layout, reads a serialized
 * ProjectDetailMore from the "arg1" intent extra, sets the title, and then hands that object's
 * progress list to a ProgressAdapter bound to the list view.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.widget.ListView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ProjectDetailMore;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.adapter.ProgressAdapter;

public class InvestOtherDetailMoreProgressActivity extends BaseActivity {

    private ProjectDetailMore projectDetailMore;

    @Override
    public void refreshData() {
        // refreshData only records the page name, which here is the simple class name
        // "InvestOtherDetailMoreProgressActivity".
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onResult(int resultId, int subId, ResultInfo resultInfo) {

    }

    @Override
    protected void onError(int resultId, ResultErrorInfo errorInfo) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.invest_other_more_detail_progress_layout);
        // If no "arg1" extra was sent, this is null, and initListView leaves the list without an
        // adapter.
        projectDetailMore = (ProjectDetailMore) this.getIntent().getSerializableExtra("arg1");
        this.setTitleText("项目进展");
        // Must run after setContentView, because initListView looks up the list view in that layout.
        initListView();
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRequestState(int resultId, int state) {

    }

    @Override
    protected void onReloadData() {

    }

    private void initListView() {
        ListView listView_progress=(ListView)findViewById(R.id.listView_progress);
        // Without the extra, the list stays empty instead of throwing on getListProgress.
        if(projectDetailMore!=null){
            listView_progress.setAdapter(new ProgressAdapter(this, projectDetailMore.getListProgress(), R.layout.invest_other_more_detail_xmb_progress_item));
        }
    }
}
