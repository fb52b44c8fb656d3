/*
 * Binds delivery-detail entries into list rows drawn as a timeline. Each row shows a top and a
 * bottom connector line, except the first row's top and the last row's bottom. It also shows the
 * date and the HTML description, and makes any numbers found in the description tappable through
 * the owning details activity.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.DeliveryDetails;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;
import com.raldefen.util.PhoneValidator;

import java.util.List;

class DeliveryDetailsAdapter extends GenericHolderAdapter<DeliveryDetails> {
    /**
     * This reference gives bindItem access to accessHighlightKeywords on the owning activity.
     */
    final MyTreasureBoxDeliveryDetails details;

    DeliveryDetailsAdapter(MyTreasureBoxDeliveryDetails details,
                           Context context, List<DeliveryDetails> data,
                           int resource) {
        super(context, data, resource);
        this.details=details;
    }

    @Override
    protected void bindItem(ViewHolder holder, DeliveryDetails data,
                     List<DeliveryDetails> mData, final int position) {

        // Null entries leave the row as it is.
        if (data == null || !(data instanceof DeliveryDetails)) return;

        // Both lines are first reset to visible because rows can be reused. Without this, a reused
        // row that was once first or last would keep its hidden line. With three items, row 0
        // hides its top and row 2 hides its bottom; a single item hides both.
        holder.findView(R.id.viewLinetop).setVisibility(View.VISIBLE);
        holder.findView(R.id.viewLineend).setVisibility(View.VISIBLE);
        //去除首个条目的上线段
        if (position == 0)
            holder.findView(R.id.viewLinetop).setVisibility(View.INVISIBLE);
        //去除最后一个条目的下线段
        if (position == mData.size() - 1)
            holder.findView(R.id.viewLineend).setVisibility(View.INVISIBLE);

        holder.setText(R.id.tvCreateDate, data.getCreateDate());
        // The description is shown as parsed HTML, while the number search below runs on the raw
        // string.
        holder.setSpannedText(R.id.Description,
                Html.fromHtml(data.getDescription()));

        // Only when numbers are found does the view get link movement, so its spans answer taps.
        // The numbers are then handed to accessHighlightKeywords.
        List<String> phone = PhoneValidator.extractNumbers(data.getDescription(), 5);
        if (phone.size() > 0) {
            ((TextView) holder.findView(R.id.Description)).setMovementMethod(LinkMovementMethod.getInstance());
            MyTreasureBoxDeliveryDetails.accessHighlightKeywords(details, (TextView) holder.findView(R.id.Description), phone);
        }
    }
}
