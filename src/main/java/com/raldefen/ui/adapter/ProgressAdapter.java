/*
 * Draws a vertical project progress timeline. Each Progress row shows its date and description, an
 * optional horizontal strip of pictures, and connector lines above and below a status icon. Every
 * bind first resets the lines and icon to the gray, processing state, then changes them by
 * position, because rows are recycled between positions.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldefen.R;
import com.raldefen.bean.Progress;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.ImageDisplayer;

import java.util.List;

public class ProgressAdapter extends GenericHolderAdapter<Progress> {

	public ProgressAdapter(Context context, List<Progress> items, int layoutRes) {
		super(context, items, layoutRes);
	}

	@Override
	protected void bindItem(ViewHolder holder, Progress item, List<Progress> items, int position) {
		if(item != null) {
			holder.setText(R.id.tv_time, item.getProgressDate());
			holder.setText(R.id.tv_content, item.getDesc());
			// A non-empty image list gets a new horizontal LinearLayoutManager and
			// PictrueHorizontalAdapter each time the row is bound; a null or empty list hides the
			// strip.
			if (item.getListProgressImg() != null && item.getListProgressImg().size() > 0) {
				holder.setVisibility(R.id.mRecyclerView, View.VISIBLE);
				ImageDisplayer displayer = new ImageDisplayer(R.drawable.launch_icon);
				RecyclerView mRecyclerView = (RecyclerView) holder.findView(R.id.mRecyclerView);
				LinearLayoutManager layoutManager = new LinearLayoutManager(context);
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				mRecyclerView.setLayoutManager(layoutManager);
				PictrueHorizontalAdapter horiAdapter = new PictrueHorizontalAdapter(context, item.getListProgressImg(), R.layout.invest_project_details_child_borrower_related_info_pic_item);
				mRecyclerView.setAdapter(horiAdapter);
			} else {
				holder.setVisibility(R.id.mRecyclerView, View.GONE);
			}
			holder.setVisibility(R.id.view_line_top, View.VISIBLE);
			holder.setVisibility(R.id.view_line_bottom, View.VISIBLE);
			holder.setVisibility(R.id.view_line, View.VISIBLE);
            holder.findView(R.id.view_line_top).setBackgroundColor(context.getResources().getColor(R.color.gray_ab));
			holder.findView(R.id.view_line_bottom).setBackgroundColor(context.getResources().getColor(R.color.gray_ab));
			holder.setImageResource(R.id.image_line, R.drawable.investment_project_project_detail_project_progress_processing);
			// The first entry has no line above, a yellow line below and the complete icon; the
			// second gets a yellow line above, so the yellow segment joins entries 0 and 1.
			if (position == 0) {
				holder.setVisibility(R.id.view_line_top, View.INVISIBLE);
                holder.findView(R.id.view_line_bottom).setBackgroundColor(context.getResources().getColor(R.color.tuandai_yellow));
				holder.setImageResource(R.id.image_line, R.drawable.investment_project_project_detail_project_progress_complete);
			}
			if (position == 1) {
                holder.findView(R.id.view_line_top).setBackgroundColor(context.getResources().getColor(R.color.tuandai_yellow));
			}
			// The last entry hides its lower line and view_line. With a single item, position 0 is
			// also the last, so both connector lines end up hidden.
			if (position == items.size() - 1) {
				holder.setVisibility(R.id.view_line_bottom, View.INVISIBLE);
				holder.setVisibility(R.id.view_line, View.GONE);
			}
		}
	}

}
