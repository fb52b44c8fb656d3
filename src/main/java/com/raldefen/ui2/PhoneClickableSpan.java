/*
 * A clickable span over a number in a delivery description. Tapping it asks the details activity
 * to show its copy dialog for that text.
 */
package com.raldefen.ui2;

import android.text.style.ClickableSpan;
import android.view.View;

class PhoneClickableSpan extends ClickableSpan {
    final String content;
    final MyTreasureBoxDeliveryDetails details;

    PhoneClickableSpan(MyTreasureBoxDeliveryDetails details, String content) {
        super();
        this.details = details;
        this.content = content;
    }

    @Override
    public void onClick(View widget) {
        // No dialog is opened once the activity is finishing.
        if (!details.isFinishing())
            MyTreasureBoxDeliveryDetails.accessShowCopyDialog(details, content);
    }
}
