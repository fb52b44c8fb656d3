/*
 * A dialog callback for the project details page that closes the activity on cancel and ignores
 * confirm.
 */
package com.raldefen.ui2;

import com.raldefen.util.DialogUtil;

/**
 * 对话框回调，取消时关闭页面
 */
class ProjectDetailsFinishListener implements DialogUtil.ConfirmListener {
    //关联的Activity
    final InvestProjectDetailsActivity activity;

    ProjectDetailsFinishListener(InvestProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
