/*
 * Shows the details of a passed student status certification from the SchoolInfo in the "arg1"
 * extra: name, ID card, school, entrance date, specialty and education. Done returns RESULT_OK,
 * which the second step passes up to the first so the flow can go on to applying.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.SchoolInfo;
import com.raldefen.ui.ViewHolder;

import java.io.Serializable;

/**
 * 学籍认证成功
 */
public class FqbStudentStatusCertificationSuccessActivity extends BaseActivity  implements View.OnClickListener {


    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onResult(final int requestCode, final int state, final ResultInfo result) {

    }

    @Override
    protected void onError(final int requestCode, final ResultErrorInfo error) {


    }

    /**
     * Must run after setContentView, since it looks up layLMain. Done is wired before the extra is
     * read, so the screen can still be left when the extra is missing and the fields keep their
     * layout text.
     */
    private void showSchoolInfo() {
        ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), this);
        holder.findClickable(R.id.btnDone);
        Serializable object = getIntent().getSerializableExtra("arg1");
        if (object != null) {
            SchoolInfo schoolInfo = (SchoolInfo) object;
            holder.setText(R.id.tvName, schoolInfo.getRealName());
            holder.setText(R.id.tvIdCard, schoolInfo.getIdentityCard());
            holder.setText(R.id.tvSchool, schoolInfo.getSchool());
            holder.setText(R.id.tvTime, schoolInfo.getEntranceDate());
            holder.setText(R.id.tvProfessional, schoolInfo.getSpecialty());
            holder.setText(R.id.tvType, schoolInfo.getEducation());
        }
    }


    /**
     * Does nothing, and onCreate also calls hideLeftImage.
     */
    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fqb_student_status_certification_success_layout);
        setTitleText("学籍认证");
        hideLeftImage();
        showSchoolInfo();
    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                // RESULT_OK is the only code the second step passes on as success to the first
                // step.
                setResult(RESULT_OK);
                finish();
                break;

        }
    }
}
