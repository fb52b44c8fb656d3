/*
 * Shows the result screen for a student status certification that did not pass, picking one of two
 * layouts from the SchoolInfo in the "arg1" extra. When the ID card matches and errorNo is zero or
 * less, the graduation layout explains the rejection by graduation status. Otherwise the failure
 * layout shows the name and ID card, and offers a retry button while fewer than three attempts
 * have failed. Done returns RESULT_FIRST_USER to the caller, and retry opens a confirm dialog
 * whose answer goes to dialogListener.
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
import com.raldefen.util.DialogUtil;

import java.io.Serializable;

/**
 * 学籍认证失败
 */
public class FqbStudentStatusCertificationFailureActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Number of failed attempts, copied from schoolInfo in fillFailureLayout; the retry dialog reports 3
     * minus this value as the attempts left.
     */
    private int errorNo;
    /**
     * Set only in onCreate from the "arg1" extra. When the extra is absent it stays null and no
     * layout is set at all.
     */
    private SchoolInfo schoolInfo;
    /**
     * Receives the retry dialog's buttons. It is built when the field is initialised, with this
     * activity as its argument.
     */
    DialogUtil.ConfirmListener dialogListener = new FqbStudentCertFailureCallback(this);

    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onResult(final int requestCode, final int state, final ResultInfo resultInfo) {


    }

    @Override
    protected void onError(final int requestCode, final ResultErrorInfo error) {


    }

    /**
     * Must run after setContentView with the failure layout, since it looks up layLMain. The retry
     * button is shown only when errorNo is below 3: errorNo 2 shows it, while errorNo 3 leaves it
     * at the layout's own visibility.
     */
    private void fillFailureLayout() {
        ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), this);
        if (this.schoolInfo != null) {
            holder.setText(R.id.tvName, this.schoolInfo.getRealName());
            holder.setText(R.id.tvIdCard, this.schoolInfo.getIdentityCard());
            errorNo = this.schoolInfo.getErrorNo();
            if (errorNo < 3) {
                holder.setVisibility(R.id.btnRecertification, View.VISIBLE).setOnClickListener(this);
            }
        }
        holder.findClickable(R.id.btnDone);

    }

    /**
     * Adds the school and the graduate date to the shared fields. The tip text is chosen by
     * isGraduation: graduated students get one message, and all others get the message for
     * students about to graduate.
     */
    private void fillGraduationLayout() {
        ViewHolder holder = new ViewHolder(findViewById(R.id.layLMain), this);
        if (this.schoolInfo != null) {
            holder.setText(R.id.tvName, this.schoolInfo.getRealName());
            holder.setText(R.id.tvIdCard, this.schoolInfo.getIdentityCard());
            holder.setText(R.id.tvSchool, this.schoolInfo.getSchool());
            holder.setText(R.id.tvTime, this.schoolInfo.getGraduateDate());
            if (schoolInfo.isGraduation()) {
                holder.setText(R.id.tvErrorTips, "抱歉，该产品只支持在读大学生进行借款");
            } else {
                holder.setText(R.id.tvErrorTips, "抱歉，该产品不支持即将毕业的大学生进行借款");
            }
        }
        holder.findClickable(R.id.btnDone);

    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("学籍认证");
        hideLeftImage();
        Serializable object = getIntent().getSerializableExtra("arg1");
        if (object != null) {
            schoolInfo = (SchoolInfo) object;
            // An ID card match with errorNo of zero or less selects the graduation layout. A
            // mismatch, or any positive errorNo, selects the failure layout.
            if(schoolInfo.isIdCardMatch() && (schoolInfo.getErrorNo() <= 0)){
                setContentView(R.layout.fqb_student_status_certification_failure_graduation_layout);
                fillGraduationLayout();
            }else{
                setContentView(R.layout.fqb_student_status_certification_failure_layout);
                fillFailureLayout();
            }
        }
    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                // The second step turns any code other than RESULT_OK into RESULT_FIRST_USER for
                // the first step, which then closes as well.
                setResult(RESULT_FIRST_USER);
                finish();
                break;
            case R.id.btnRecertification:
                // With errorNo 1, the dialog reports 2 attempts left.
                DialogUtil.showConfirmDialog(FqbStudentStatusCertificationFailureActivity.this, "", "你还有" + (3 - errorNo) + "次认证机会，请等待15分钟后重新认证。",
                        "确定", "取消", dialogListener);
                break;
        }
    }

}
