/*
 * Confirm-dialog listener that, after a failed certification, sends the user back to the first
 * step of student status certification.
 */
package com.raldefen.ui2;

import android.content.Intent;

import com.raldefen.base.ActivityStack;
import com.raldefen.util.DialogUtil;

class FqbStudentCertFailureCallback implements DialogUtil.ConfirmListener {
    final FqbStudentStatusCertificationFailureActivity activity;

    FqbStudentCertFailureCallback(FqbStudentStatusCertificationFailureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        // Both certification step screens are closed by class name through ActivityStack before
        // step one is started again.
        ActivityStack.finishActivity(FqbStudentStatusCertificationOneActivity.class.getName());
        ActivityStack.finishActivity(FqbStudentStatusCertificationTwoActivity.class.getName());
        Intent intent = new Intent(activity.getApplicationContext(), FqbStudentStatusCertificationOneActivity.class);
        // productId, OrgTypeId (0 when absent) and orgId are copied from the failure screen's
        // intent, so the new step keeps the same product and organisation.
        intent.putExtra("productId", activity.getIntent().getStringExtra("productId"));
        intent.putExtra("OrgTypeId", activity.getIntent().getIntExtra("OrgTypeId", 0));
        intent.putExtra("orgId", activity.getIntent().getStringExtra("orgId"));
        activity.startActivity(intent);
        // The failure screen closes itself last, after the new step has been started.
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
