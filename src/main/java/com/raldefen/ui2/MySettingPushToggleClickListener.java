/*
 * Flips the checkbox by hand when the row is clicked, then sends the new state to
 * updateChildSetting with the group and child indices. For example, an unchecked box becomes
 * checked and 1 is sent; a checked box sends 0.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.CheckBox;

class MySettingPushToggleClickListener implements View.OnClickListener
{
    MySettingPushToggleClickListener(MySettingPushNewActivity activity, CheckBox checkBox, int group, int child)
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
    public void onClick(View view) {
        checkBox.setChecked(!checkBox.isChecked());
        int checked = checkBox.isChecked() ? 1 : 0;
        activity.updateChildSetting(group, child, checked);
    }
}
