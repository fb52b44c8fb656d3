/*
 * Copies a grid checkbox toggle into the MySettingPushItemTypeInfor stored in the checkbox's tag,
 * then notifies the parent row's change listener.
 */
package com.raldefen.ui.view;

import android.widget.CompoundButton;

import com.raldefen.bean.MySettingPushItemTypeInfor;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PushSettingItemView parent;

    ItemCheckListener(PushSettingItemView parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        MySettingPushItemTypeInfor infor = (MySettingPushItemTypeInfor) button
                .getTag();
        // An untagged checkbox is ignored; the listener is read when the event fires and may be
        // null if bind received none.
        if (infor != null) {
            infor.setIsChick(checked);
            if (parent.listener != null)
                parent.listener.onItemChanged(infor);
        }
    }

}
