package com.raldefen.ui2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.Contact;
import com.raldefen.bean.Fqb_Contactinfo;
import com.raldefen.bean.Fqb_ContactinfoType;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.FqbApi;
import com.raldefen.ui.adapter.ContactInfoAdapter;
import com.raldefen.util.ContactHelper;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;
import com.raldefen.view.ScrollViewListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期宝-联系人信息：每行一位联系人（姓名、手机号、关系），手机号可从通讯录选取。
 * Extras "ApplyId" and "status" (1 or 3: read only). Requests: 156 load, 157 save.
 */
public class FqbContactActivity extends BaseActivity implements View.OnClickListener,
        ContactInfoAdapter.ContactActionListener {

    private String applyId;
    private int status;
    private FqbApi presenter;
    private List<Fqb_Contactinfo> contacts = new ArrayList<Fqb_Contactinfo>();
    private ContactInfoAdapter contactAdapter;
    ScrollViewListView contactListView;
    /**
     * The row whose phone icon was tapped; the picked contact goes into this row.
     */
    int selectedIndex;

    @Override
    protected void onRequestState(int requestId, int state) {
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo result) {
        switch (requestId) {
            case 156:
                if (result != null && result.getResultObj() instanceof List) {
                    contacts.clear();
                    contacts.addAll((List<Fqb_Contactinfo>) result.getResultObj());
                    contactAdapter.notifyDataSetChanged();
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
        presenter.getFqbContactInfo(156, "加载中...", applyId);
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    /**
     * Copies what was typed in each row back into its contact, before the rows are rebound or
     * sent.
     */
    private void readRows() {
        for (int i = 0; i < contacts.size() && i < contactListView.getChildCount(); i++) {
            View row = contactListView.getChildAt(i);
            contacts.get(i).setRealName(((EditText) row.findViewById(R.id.etOtherName)).getText().toString().trim());
            contacts.get(i).setTelNo(((EditText) row.findViewById(R.id.etOtherPhoneNum)).getText().toString().trim());
        }
    }

    @Override
    public void onCallClick(int position) {
        selectedIndex = position;
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
    }

    @Override
    public void onRelationClick(View view, final int position) {
        final List<Fqb_ContactinfoType> types = contacts.get(position).getContactInitList();
        String[] names = new String[types.size()];
        for (int i = 0; i < types.size(); i++) {
            names[i] = types.get(i).getRelationshipTypeDesc();
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                readRows();
                contacts.get(position).setRelationshipType(types.get(which).getRelationshipType());
                contacts.get(position).setRelationshipTypeDesc(types.get(which).getRelationshipTypeDesc());
                contactAdapter.notifyDataSetChanged();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || data == null || data.getData() == null) {
            return;
        }
        Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
        Contact contact = null;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                contact = ContactHelper.readContact(this, cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (contact == null || contact.getPhoneNums() == null || contact.getPhoneNums().size() <= 0) {
            return;
        }
        // With more than one number the user picks one first.
        if (contact.getPhoneNums().size() == 1) {
            new FqbContactPickCallback(this, contact).onPhoneSelected(contact.getPhoneNums().get(0));
        } else {
            ContactHelper.showPhoneSelectDialog(this, this, contact.getPhoneNums(),
                    new FqbContactPickCallback(this, contact));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btnFqbContactSave) {
            return;
        }
        readRows();
        for (Fqb_Contactinfo contact : contacts) {
            if (TextUtils.isEmpty(contact.getRealName())) {
                MessageUtils.showSnackbar("请输入联系人姓名");
                return;
            }
            if (!PhoneValidator.isMobileNumber(contact.getTelNo())) {
                MessageUtils.showSnackbar("手机号码格式不正确!");
                return;
            }
            if (TextUtils.isEmpty(contact.getRelationshipTypeDesc())) {
                MessageUtils.showSnackbar("请选择与联系人的关系");
                return;
            }
        }
        presenter.saveFqbContactInfo(157, "提交中...", applyId, contacts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fqb_contact);
        setTitleText("联系人信息");
        applyId = getIntent().getStringExtra("ApplyId");
        status = getIntent().getIntExtra("status", 0);

        contactListView = (ScrollViewListView) findViewById(R.id.lvFqbContacts);
        contactAdapter = new ContactInfoAdapter(this, contacts, this);
        contactListView.setAdapter(contactAdapter);
        Button saveButton = (Button) findViewById(R.id.btnFqbContactSave);
        // Status 1 (checking) or 3 keeps the form read only.
        if (status == 1 || status == 3) {
            saveButton.setBackgroundColor(0xffcccccc);
        } else {
            saveButton.setOnClickListener(this);
        }

        presenter = new FqbApi(this, mainHandler);
        setRequestId(156);
        presenter.getFqbContactInfo(156, "加载中...", applyId);
    }
}
