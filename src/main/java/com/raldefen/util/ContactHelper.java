/*
 * Reads a contact's name and all of its phone numbers from the system contacts provider, and shows
 * a dialog that lets the user pick one of those numbers. readContact turns the current row of a
 * Contacts cursor into a Contact by running a second query on the phone table for that contact's
 * id. showPhoneSelectDialog builds one list row per number, in list order, and gives the same list
 * to PhoneItemClickListener, which maps the tapped position back to a number.
 */
package com.raldefen.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用来获取本地联系人姓名和手机号
 */
public class ContactHelper
{

    /**
     * The cursor must already sit on a row with has_phone_number and _ID columns. Returns null
     * when the contact has no phone number or the phone query finds no rows. Otherwise the Contact
     * holds every number in query order, and the name is taken from the last row read.
     */
    public static Contact readContact(Context context, Cursor cursor)
    {
        Contact contact = null;
        String contactNumber = "";
        if (cursor.getInt(cursor.getColumnIndex("has_phone_number")) > 0)
        {
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Filters the phone table by the contact's id, so a contact with three numbers yields
            // three rows here.
            Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null,
                    null);
            if (phones.moveToFirst())
            {
                String name = "";
                ArrayList<String> phoneNums = new ArrayList<>();
                while (!phones.isAfterLast())
                {
                    int phoneNumberIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    contactNumber = phones.getString(phoneNumberIndex);
                    phoneNums.add(contactNumber);
                    phones.moveToNext();
                }
                if (!phones.isClosed())
                {
                    phones.close();
                }
                contact = new Contact();
                contact.setName(name);
                contact.setPhoneNums(phoneNums);
            }
        }
        return contact;
    }

    private static boolean isDialogShowing = false;

    public static void showPhoneSelectDialog(Activity activity, Context context, final ArrayList<String> phoneNums,
                                             final PhoneSelectListener listener)
    {
        // Nothing is shown for an activity that is already finishing, because its window can no
        // longer host a dialog.
        if (!activity.isFinishing())
        {
            View view = LayoutInflater.from(context).inflate(R.layout.view_custom_spinner, null);
            TextView titleTxt = (TextView) view.findViewById(R.id.label);
            titleTxt.setText("请选择号码");
            List<Map<String, String>> data = new ArrayList<>();
            Map<String, String> map;
            // Each number becomes one map keyed by item_text, which the adapter binds to itemText.
            // Row order equals list order, and the click listener relies on that.
            for (String phoneNum : phoneNums)
            {
                map = new HashMap<>();
                map.put("item_text", phoneNum);
                data.add(map);
            }
            final SimpleAdapter messageTypeAdapter = new SimpleAdapter(context, data,
                    R.layout.view_custom_spinner_item,
                    new String[]{"item_text"}, new int[]{R.id.itemText});
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The custom view is set after show() so that it replaces the layout the AlertDialog
            // installs when it is shown.
            dialog.setContentView(view);
            ListView mListView = (ListView) view.findViewById(R.id.custom_spinner_list);
            mListView.setDivider(new ColorDrawable(view.getContext().getResources().getColor(R.color.dividing_line_light)));
            mListView.setDividerHeight((int) UiUtil.dp2px(context.getResources(), 0.5f));
            mListView.setAdapter(messageTypeAdapter);
            mListView.setOnItemClickListener(new PhoneItemClickListener(listener, phoneNums, dialog));
        }
    }

    public interface PhoneSelectListener
    {
        void onPhoneSelected(String phoneNum);
    }
}
