/*
 * Click handler for the phone-number dialog. The tapped row position indexes the number list
 * directly, the listener (if any) receives that number, and the dialog is dismissed either way.
 */
package com.raldefen.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class PhoneItemClickListener implements AdapterView.OnItemClickListener
{
    final ContactHelper.PhoneSelectListener listener;
    final ArrayList phoneNumbers;
    final AlertDialog dialog;

    PhoneItemClickListener(ContactHelper.PhoneSelectListener listener, ArrayList phoneNumbers, AlertDialog dialog)
    {
        this.listener = listener;
        this.phoneNumbers = phoneNumbers;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
    {
        if (listener != null)
        {
            listener.onPhoneSelected((String) phoneNumbers.get(position));
        }
        dialog.dismiss();
    }
}
