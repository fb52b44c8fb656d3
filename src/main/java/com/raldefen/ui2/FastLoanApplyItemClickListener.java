/*
 * Runs a two-step province-then-city pick on one shared list, with the activity's loadingFlag
 * marking the step: false means the tapped row is a province, true means a city. The first tap
 * fills the adapter with that province's cities. The second tap writes "province city" into the
 * city field and closes the dialog. The cancel, confirm and dismiss listeners reset the flag so
 * the pick restarts at provinces.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.raldefen.R;

class FastLoanApplyItemClickListener implements AdapterView.OnItemClickListener {

    final FastLoanApplyActivity activity;

    FastLoanApplyItemClickListener(FastLoanApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 选择省份
        if (!activity.loadingFlag) {
            // 表示当前已选择省份
            activity.loadingFlag = true;
            // The row is read before setCities replaces the adapter's items, because i indexes the
            // list currently shown.
            activity.selectedProvince = activity.cityAdapter.getItems().get(i);
            activity.cityAdapter.setSelectedProvince(activity.selectedProvince);
            activity.cityAdapter.setCities(activity.findCitiesOf(activity.selectedProvince));
            activity.provinceItems = activity.cityAdapter.getItems();
            // 设置标题以及省份名称
            activity.provinceTextView.setVisibility(View.VISIBLE);
            activity.provinceTextView.setText(activity.selectedProvince.getName());
        } else {// 选择市
            // 表示当前已选择城市
            activity.loadingFlag = false;
            // 获得当前选中的城市
            activity.cityAdapter.setSelectedCity(activity.selectedCity);
            activity.selectedCity = activity.cityAdapter.getItems().get(i);
            // 只有当市的父编码和省的编码相同，才赋值
            if (activity.selectedCity.getParent().equals(activity.selectedProvince.getCode())) {
                // 编辑框中显示 省市
                activity.cityNameView.setText(activity.selectedProvince.getName() + " " + activity.selectedCity.getName());
            } else {
                activity.cityNameView.setText(activity.getString(R.string.str_select_tip));
            }
            activity.cityDialog.dismiss();
        }
    }
}
