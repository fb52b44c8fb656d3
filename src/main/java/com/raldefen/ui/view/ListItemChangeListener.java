/*
 * Forwards each option change from a PushSettingItemView row to PushSettingListView.setList, which
 * writes it back into the list's records.
 */
package com.raldefen.ui.view;

import com.raldefen.bean.MySettingPushItemTypeInfor;

class ListItemChangeListener implements
        PushSettingItemView.ItemChangeListener {

    final PushSettingListView parent;

    ListItemChangeListener(PushSettingListView parent) {
        this.parent = parent;
    }

    @Override
    public void onItemChanged(MySettingPushItemTypeInfor infor) {
        parent.setList(infor);
    }

}
