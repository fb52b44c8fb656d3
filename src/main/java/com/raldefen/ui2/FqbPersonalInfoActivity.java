package com.raldefen.ui2;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.Contacts;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.SchoolInfo;
import com.raldefen.request.FqbApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期宝-个人信息：学籍信息（只读）与住址、班级、芝麻信用分；保存时经用户同意一并上传通讯录。
 * Extras "ApplyId" and "status" (1 or 3: read only). Requests: 156 load, 157 save.
 */
public class FqbPersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    private String applyId;
    private int status;
    private FqbApi presenter;
    private ViewHolder viewHelper;
    private SchoolInfo schoolInfo;
    private EditText addressEdit, eduClassEdit, sesameCreditEdit;

    /**
     * Reads the phone's address book off the main thread, then saves the form with it.
     */
    class SubmitTask extends AsyncTask<Void, Void, List<Contacts>> {
        @Override
        protected List<Contacts> doInBackground(Void... params) {
            List<Contacts> list = new ArrayList<Contacts>();
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    list.add(new Contacts(cursor.getString(0), cursor.getString(1)));
                }
            } catch (Exception e) {
                // Without the contacts permission the form is saved without the address book.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<Contacts> list) {
            if (!isFinishing()) {
                presenter.saveFqbPersonalInfo(157, "提交中...", applyId, schoolInfo, list);
            }
        }
    }

    @Override
    protected void onRequestState(int requestId, int state) {
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo result) {
        switch (requestId) {
            case 156:
                if (result != null && result.getResultObj() != null) {
                    schoolInfo = (SchoolInfo) result.getResultObj();
                    viewHelper.setText(R.id.tvFqbRealName, schoolInfo.getRealName());
                    viewHelper.setText(R.id.tvFqbIdentityCard, schoolInfo.getIdentityCard());
                    viewHelper.setText(R.id.tvFqbSchool, schoolInfo.getSchool());
                    viewHelper.setText(R.id.tvFqbSpecialty, schoolInfo.getSpecialty());
                    viewHelper.setText(R.id.tvFqbEducation, schoolInfo.getEducation());
                    viewHelper.setText(R.id.tvFqbEntranceDate, schoolInfo.getEntranceDate());
                    viewHelper.setText(R.id.tvFqbGraduateDate, schoolInfo.getGraduateDate());
                    addressEdit.setText(schoolInfo.getAddress());
                    eduClassEdit.setText(schoolInfo.getEduClass());
                    if (schoolInfo.getSesameCredit() > 0) {
                        sesameCreditEdit.setText(String.valueOf(schoolInfo.getSesameCredit()));
                    }
                }
                break;
            case 157:
                if (result != null && result.getReturnCode() == 1) {
                    MessageUtils.showSnackbar("保存成功");
                    finish();
                } else if (result != null && !TextUtils.isEmpty(result.getReturnMessage())) {
                    MessageUtils.showSnackbar(result.getReturnMessage());
                }
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
        presenter.getFqbPersonalInfo(156, "加载中...");
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btnFqbPersonalSave || schoolInfo == null) {
            return;
        }
        String address = addressEdit.getText().toString().trim();
        String credit = sesameCreditEdit.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            MessageUtils.showSnackbar("请输入现居住地址");
            return;
        }
        if (TextUtils.isEmpty(credit)) {
            MessageUtils.showSnackbar("请输入芝麻信用分");
            return;
        }
        schoolInfo.setAddress(address);
        schoolInfo.setEduClass(eduClassEdit.getText().toString().trim());
        schoolInfo.setSesameCredit(Integer.parseInt(credit));
        // The address book goes with the form only once the user agreed; cancel saves nothing.
        DialogUtil.showConfirmDialog(this, "", "提交个人信息需要读取您的通讯录，是否同意？", "同意", "取消",
                new FqbPersonalInfoCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fqb_personal_info);
        setTitleText("个人信息");
        applyId = getIntent().getStringExtra("ApplyId");
        status = getIntent().getIntExtra("status", 0);

        viewHelper = new ViewHolder(findViewById(R.id.layFqbPersonal), this);
        addressEdit = (EditText) findViewById(R.id.etFqbAddress);
        eduClassEdit = (EditText) findViewById(R.id.etFqbEduClass);
        sesameCreditEdit = (EditText) findViewById(R.id.etFqbSesameCredit);
        Button saveButton = (Button) findViewById(R.id.btnFqbPersonalSave);
        // Status 1 (checking) or 3 keeps the form read only.
        if (status == 1 || status == 3) {
            saveButton.setBackgroundColor(0xffcccccc);
        } else {
            saveButton.setOnClickListener(this);
        }

        presenter = new FqbApi(this, mainHandler);
        setRequestId(156);
        presenter.getFqbPersonalInfo(156, "加载中...");
    }
}
