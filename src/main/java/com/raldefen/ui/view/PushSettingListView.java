/*
 * Vertical container that creates one PushSettingItemView per settings record and keeps the record
 * list. Checkbox toggles in any row come back through ListItemChangeListener into setList, which
 * writes 1 or 0 into the matching chk field, so getList returns the edited state.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.raldefen.bean.MySettingPushItemInfor;
import com.raldefen.bean.MySettingPushItemTypeInfor;

import java.util.ArrayList;
import java.util.List;

public class PushSettingListView extends LinearLayout implements
        View.OnClickListener {
    private List<MySettingPushItemInfor> items = new ArrayList<MySettingPushItemInfor>();
    private Context context;

    public PushSettingListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Row index and slot come from the values set in setItems and buildTypes; a checked slot 3 in
     * row 2 sets items.get(2).chk3 to 1. Slots outside 1–5 are ignored.
     */
    final void setList(MySettingPushItemTypeInfor infor) {
        switch (infor.getChkPostion()) {
            case 1:
                items.get(infor.getPostion()).setChk1(infor.isChick() ? 1 : 0);
                break;
            case 2:
                items.get(infor.getPostion()).setChk2(infor.isChick() ? 1 : 0);
                break;
            case 3:
                items.get(infor.getPostion()).setChk3(infor.isChick() ? 1 : 0);
                break;
            case 4:
                items.get(infor.getPostion()).setChk4(infor.isChick() ? 1 : 0);
                break;
            case 5:
                items.get(infor.getPostion()).setChk5(infor.isChick() ? 1 : 0);
                break;
        }
    }

    /**
     * A null or empty list leaves the current list and rows untouched. Otherwise the given list
     * itself is kept, so edits appear in the caller's list. Rows are appended without removing
     * existing children, so repeated calls add more rows.
     */
    public void setItems(List<MySettingPushItemInfor> items) {
        if (items != null && items.size() > 0) {
            this.items = items;
            for (int i = 0; i < this.items.size(); i++) {
                PushSettingItemView pushSettingItemView = new PushSettingItemView(
                        context);
                // The loop index becomes the row position that setList later uses to find this
                // record.
                pushSettingItemView.bind(items.get(i), i,
                        new ListItemChangeListener(this));
                addView(pushSettingItemView);
            }
        }
    }

    public List<MySettingPushItemInfor> getList() {
        return items;
    }

    @Override
    public void onClick(View v) {

    }
}
