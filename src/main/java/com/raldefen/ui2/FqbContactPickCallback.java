/*
 * Handles a phone number picked for a contact. It formats the number and writes it into the phone
 * field of the currently selected row in the contact list. It fills that row's name from the
 * contact only when the name field is empty and the contact has a name.
 */
package com.raldefen.ui2;

import android.text.TextUtils;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.bean.Contact;
import com.raldefen.util.ContactHelper;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

class FqbContactPickCallback implements ContactHelper.PhoneSelectListener {
    final FqbContactActivity activity;
    final Contact contact;

    FqbContactPickCallback(FqbContactActivity activity, Contact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onPhoneSelected(String phone) {
        String phoneNum = PhoneValidator.formatPhone(phone);
        // A null result from formatPhone shows the invalid-format snackbar and leaves both fields
        // unchanged.
        if (phoneNum != null) {
            ((EditText) activity.contactListView.getChildAt(activity.selectedIndex).findViewById(R.id.etOtherPhoneNum)).setText(phoneNum);
            // getChildAt treats selectedIndex as a position among the list's currently attached
            // child views, which is the same row written just above.
            EditText otherName = (EditText) activity.contactListView.getChildAt(activity.selectedIndex).findViewById(R.id.etOtherName);
            if (TextUtils.isEmpty(otherName.getText().toString()) && contact.getName() != null) {
                otherName.setText(contact.getName());
            }
        } else {
            MessageUtils.showSnackbar("手机号码格式不正确!");
        }
    }
}
