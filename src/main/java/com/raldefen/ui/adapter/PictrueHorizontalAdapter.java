/*
 * Shows pictures in a RecyclerView through MyRecyclerViewAdapter, loading each picture into its
 * row image from its full URL. A tap opens InvestProjectDetailsBorrowerInfoImagesActivity with the
 * tapped index and the whole list.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.raldefen.R;
import com.raldefen.bean.Picture;
import com.raldefen.ui2.InvestProjectDetailsBorrowerInfoImagesActivity;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.MyRecyclerViewHolder;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.List;

public class PictrueHorizontalAdapter extends MyRecyclerViewAdapter<Picture> {

    /**
     * Created once per adapter and shared by every bind.
     */
    private ImageDisplayer imageLoader = new ImageDisplayer(R.drawable.launch_icon,
            ImageScaleType.EXACTLY_STRETCHED, 10);


    public PictrueHorizontalAdapter(Context context, List<Picture> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void onItemClick(View view,Picture item, List<Picture> items, int position) {
        Intent intent = new Intent(context, InvestProjectDetailsBorrowerInfoImagesActivity.class);
        intent.putExtra("arg1", position);
        // The list is cast to Serializable. The List passed in must implement it, or the cast
        // throws ClassCastException.
        intent.putExtra("arg2", (Serializable) items);                                    
        context.startActivity(intent);
    }

    @Override
    public void onBindItem(MyRecyclerViewHolder holder, Picture item, List<Picture> items, int position) {
        ImageView imageImg = (ImageView) holder.findView(R.id.rcImgAvatar);
        // DeviceUtil.toFullUrl turns the stored image path into the URL that gets loaded.
        imageLoader.displayImage(DeviceUtil.toFullUrl(item.getImageUrl()), imageImg);
    }
}
