/*
 * Item click listener for a list shown in a popup: the clicked entry's relationship type and
 * description go to the ContactSelectListener, if set, and the popup is dismissed afterwards in
 * every case.
 */
package com.raldefen.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.raldefen.bean.Fqb_ContactinfoType;

import java.util.List;

final class RelationshipItemClickListener implements AdapterView.OnItemClickListener {

    final DialogUtil.ContactSelectListener callback;

    final List list;

    final PopupWindow popupWindow;

    RelationshipItemClickListener(DialogUtil.ContactSelectListener callback, List list, PopupWindow popupWindow) {

        this.callback = callback;

        this.list = list;

        this.popupWindow = popupWindow;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (callback != null) {

            // The position must index the same list the adapter shows, and every entry is cast to
            // Fqb_ContactinfoType, so an entry of another type would throw here.
            callback.onContactSelected(((Fqb_ContactinfoType) list.get(position)).getRelationshipType(),
                    ((Fqb_ContactinfoType) list.get(position)).getRelationshipTypeDesc());

        }

        popupWindow.dismiss();
    }
}
