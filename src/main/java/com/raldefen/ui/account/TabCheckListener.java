/*
 * Handles a tab change in the investment calendar. It records the tab in currentTab, marks the
 * owner's request as a TAB_CHANGE_REQUEST with no loading view and resubmits it to the requester.
 * It then shows the matching pager page and points the sliding panel at that page's list.
 * owner.request must already be set, and ids other than the two tabs are ignored.
 */
package com.raldefen.ui.account;

import com.raldefen.R;
import com.raldefen.bean.CalendarBRequestVO;
import com.raldefen.view.TabRadioGroup;

/**
 * 切换选项卡监听
 *
 */
class TabCheckListener implements TabRadioGroup.OnCheckedChangeListener {

    final InvestCalendarController owner;

    TabCheckListener(InvestCalendarController investCalendarController) {
        owner = investCalendarController;
    }

    @Override
    public void onCheckedChanged(TabRadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_payment:
                owner.currentTab = 1;
                owner.request.setBrequestType(CalendarBRequestVO.TAB_CHANGE_REQUEST);
                owner.request.setNeedLoading(false);
                owner.requester.addRequest(null, owner.request);
                owner.selectTab(0);
                if (owner.slidingPanel != null) {
                    owner.slidingPanel.setScrollableView(owner.paymentFragment.listView);
                }
                break;
            case R.id.rb_repayment:
                owner.currentTab = 2;
                owner.request.setBrequestType(CalendarBRequestVO.TAB_CHANGE_REQUEST);
                owner.request.setNeedLoading(false);
                owner.requester.addRequest(null, owner.request);
                owner.selectTab(1);
                if (owner.slidingPanel != null) {
                    owner.slidingPanel.setScrollableView(owner.repaymentFragment.listView);
                }
                break;
        }
    }
}
