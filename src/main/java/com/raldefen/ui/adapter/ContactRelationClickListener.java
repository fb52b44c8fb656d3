/*
 * Forwards a tap on a contact row's relationship label to the adapter's listener, passing the
 * tapped view and the position captured at bind time.
 */
package com.raldefen.ui.adapter;

import android.view.View;

class ContactRelationClickListener implements View.OnClickListener {

    final ContactInfoAdapter adapter;
    final int position;

    ContactRelationClickListener (ContactInfoAdapter paraAdapter, int paraPosition) {
        this.adapter = paraAdapter;
        this.position = paraPosition;
    }

    @Override
    public void onClick (View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onRelationClick(v, this.position);
        }
    }
}
