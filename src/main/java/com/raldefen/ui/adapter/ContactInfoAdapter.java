/*
 * Binds contact entries to list rows, each showing an editable name and phone number, a
 * relationship label and a call icon. getView reuses a holder kept in the row's tag and fills the
 * fields, turning null values into empty text. It then attaches ContactCallClickListener and
 * ContactRelationClickListener, which call back through the package-visible listener field. The
 * relationship label is tappable, and shows an arrow drawable, only when the entry offers choices
 * beyond its current relationship.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.Fqb_Contactinfo;
import com.raldefen.bean.Fqb_ContactinfoType;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoAdapter extends BaseAdapter {

    private Context context;
    private List<Fqb_Contactinfo> contacts;

    public interface ContactActionListener {
        public void onCallClick (int paraSelectedPosition);

        public void onRelationClick (View paraView, int paraSelectedPosition);
    }

    /**
     * Package-visible because both click listener classes read it directly. When it is null, taps
     * are ignored.
     */
    ContactActionListener listener;

    public ContactInfoAdapter (Context paraActivity, List<Fqb_Contactinfo> paraContacts, ContactActionListener paraListener) {
        this.context = paraActivity;
        this.contacts = paraContacts;
        this.listener = paraListener;
    }

    @Override
    public int getCount () {
        return this.contacts.size();
    }

    @Override
    public Object getItem (int paraPosition) {
        // Returns the position, not the contact. Callers that need the entry must index the list
        // they passed in.
        return paraPosition;
    }

    @Override
    public long getItemId (int paraPosition) {
        return paraPosition;
    }

    @Override
    public View getView (int paraPosition, View paraConvertView, ViewGroup parent) {
        ContactViewHolder contact = null;
        if (paraConvertView == null) {
            contact = new ContactViewHolder();
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied. The list view supplies its own.
            paraConvertView = LayoutInflater.from(this.context).inflate(R.layout.fqb_contact_activity_adapter, null);

            contact.nameEdit = (EditText) paraConvertView.findViewById(R.id.etOtherName);
            contact.phoneEdit = (EditText) paraConvertView.findViewById(R.id.etOtherPhoneNum);
            contact.relationText = (TextView) paraConvertView.findViewById(R.id.tvOther);
            contact.callIcon = (ImageView) paraConvertView.findViewById(R.id.ivOtherPhoneNum);

            paraConvertView.setTag(contact);
        } else {
            contact = (ContactViewHolder) paraConvertView.getTag();
        }

        Fqb_Contactinfo relationItem = contacts.get(paraPosition);
        contact.nameEdit.setText(relationItem.getRealName() == null ? "" : relationItem.getRealName());
        contact.phoneEdit.setText(relationItem.getTelNo() == null ? "" : relationItem.getTelNo());
        contact.relationText.setText(relationItem.getRelationshipTypeDesc() == null ? "" : relationItem.getRelationshipTypeDesc());
        // A new listener is made on each bind, so a recycled row reports the position it shows
        // now.
        contact.callIcon.setOnClickListener(new ContactCallClickListener(this,paraPosition));

        List<Fqb_ContactinfoType> contactInitList = relationItem.getContactInitList();

        // A missing choice list is replaced with an empty one and stored back on the entry, so
        // later binds read the same list.
        if (contactInitList == null) {
            contactInitList = new ArrayList<Fqb_ContactinfoType>();
            relationItem.setContactInitList(contactInitList);
        }

        // The label is disabled when there are no choices, or when there is exactly one choice
        // whose description equals the current one. For example, a single choice "X" while the
        // label already reads "X" leaves nothing to pick. That single choice's description must be
        // non-null for the equals call.
        if (contactInitList.size() == 0 || (contactInitList.size() == 1 && contactInitList.get(0).getRelationshipTypeDesc().equals(relationItem.getRelationshipTypeDesc()))) {
            contact.relationText.setEnabled(false);
            contact.relationText.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.loan_staging_personal_contacts_arrow_income);
            // setCompoundDrawables draws nothing without bounds. Here the bounds are set to the
            // drawable's minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            contact.relationText.setCompoundDrawables(null, null, drawable, null);
            contact.relationText.setEnabled(true);
            contact.relationText.setOnClickListener(new ContactRelationClickListener(this,paraPosition));
        }

        return paraConvertView;
    }

    private class ContactViewHolder {
        EditText nameEdit;
        EditText phoneEdit;
        TextView relationText;
        ImageView callIcon;
    }
}
