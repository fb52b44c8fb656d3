/*
 * Sends one push setting's state to the activity after its checkbox is clicked. By then the
 * checkbox has toggled itself, so its current state is passed to updateChildSetting as 1 for
 * checked or 0 for unchecked, along with the group and child indices.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.CheckBox;

class MySettingPushCheckClickListener implements View.OnClickListener
{
    MySettingPushCheckClickListener(MySettingPushNewActivity activity, CheckBox checkBox, int group, int child)
    {
        this.activity = activity;
        this.checkBox = checkBox;
        this.group = group;
        this.child = child;
    }

    final MySettingPushNewActivity activity;
    final CheckBox checkBox;
    final int group;
    final int child;

    @Override
    public void onClick(View v)
    {
        int checked = checkBox.isChecked() ? 1 : 0;
        activity.updateChildSetting(group, child, checked);
    }
}
