/*
 * Handles a tap on a payment-result notice. It copies the tapped notice's navigation fields into a
 * fresh PageNotice and hands it to the shared navigator. It then closes the result activity.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.raldefen.bean.InvestPayResultBean;
import com.raldefen.bean.PageNotice;
import com.raldefen.util.NoticeNavigator;

/**
 * 点击Item执行的动作
 */
class InvestPayNoticeClickListener implements AdapterView.OnItemClickListener {

    //关联的Activity
    final InvestPayResultActivity activity;

    InvestPayNoticeClickListener(InvestPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PageNotice notice = new PageNotice();

        // The row position is used directly as an index into the result bean's notice list, so
        // that list must be in the same order as the rows the adapter shows.
        InvestPayResultBean.Notices n= activity.resultBean.getNoticeList().get(position);
        notice.setSkipUrl(n.getSkipUrl());
        notice.setActivityUrl(n.getActivityUrl());
        notice.setNoticesSubject(n.getNoticesSubject());
        notice.setSkipPageId(n.getSkipPageId());


        //页面跳转
        NoticeNavigator.navigate(activity, notice);
        // The activity is finished after the navigation call, so the result page is not left
        // behind the new screen.
        activity.finish();
    }

}
