/*
 * Lists identification categories, each row showing a title, an HTML-formatted description and a
 * grid of image thumbnails. Every bind builds a new inner IdentificationImageAdapter for the row's
 * grid. That adapter shares the outer context, type and listener. The grid may end with an add
 * tile. Each tile tap goes through IdentificationImageClickListener, which calls onAddImageClick
 * for the add tile, or onImageClick with the tapped image and its index.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.FqbIdentificationBean;
import com.raldefen.bean.FqbIdentificationImageUrl;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.view.ScrollViewGridView;

import java.util.ArrayList;
import java.util.List;

public class IdentificationAdapter extends BaseAdapter {

    private List<FqbIdentificationBean> beans;
    private Context context;
    /**
     * Mode value. When it is 1 or 3, no grid shows an add tile. Any other value shows the add tile
     * while a grid holds fewer than 10 images.
     */
    private int type;

    public interface IdentificationListener {
        void onAddImageClick (FqbIdentificationBean paraBean);
        void onImageClick (FqbIdentificationBean paraBean, FqbIdentificationImageUrl imageUrl, int paraImagePosition);
    }

    /**
     * Package-visible; the image click listener reaches it through the grid adapter's owner field.
     * When it is null, both callbacks are skipped.
     */
    IdentificationListener listener;

    public IdentificationAdapter (Context paraContext, List<FqbIdentificationBean> paraBeans, IdentificationListener paraListener, int paraType) {
        this.beans = paraBeans;
        this.context = paraContext;
        this.listener = paraListener;
        this.type = paraType;
    }

    @Override
    public int getCount () {
        return this.beans.size();
    }

    @Override
    public Object getItem (int paraPosition) {
        return paraPosition;
    }

    @Override
    public long getItemId (int paraPosition) {
        return paraPosition;
    }

    @Override
    public View getView (int paraPosition, View paraConvertView, ViewGroup parent) {
        IdentificationViewHolder identificationViewHolder = null;
        if (paraConvertView == null) {
            identificationViewHolder = new IdentificationViewHolder();
            paraConvertView = LayoutInflater.from(this.context).inflate(R.layout.index_i_want_borrow_identification_listitem, null);
            identificationViewHolder.titleView = (TextView) paraConvertView.findViewById(R.id.tvIcation);
            identificationViewHolder.descView = (TextView) paraConvertView.findViewById(R.id.tvIcationInfo);
            identificationViewHolder.gridView = (ScrollViewGridView) paraConvertView.findViewById(R.id.gridview);

            paraConvertView.setTag(identificationViewHolder);
        } else {
            identificationViewHolder = (IdentificationViewHolder) paraConvertView.getTag();
        }

        FqbIdentificationBean bean = beans.get(paraPosition);
        identificationViewHolder.titleView.setText(bean.getImageDes() == null ? "" : bean.getImageDes());
        // Html.fromHtml renders markup in the description; null becomes empty text.
        identificationViewHolder.descView.setText(Html.fromHtml(bean.getAuthDes() == null ? "" : bean.getAuthDes()));

        List<FqbIdentificationImageUrl> imageList = bean.getImageList();

        // A missing image list is replaced with an empty one and stored on the bean, so the bean
        // and the grid adapter share the same list object.
        if (imageList == null) {
            imageList = new ArrayList<FqbIdentificationImageUrl>();
            bean.setImageList(imageList);
        }

        // A new grid adapter is made on every bind, because a recycled row may now show a
        // different bean.
        IdentificationImageAdapter imageAdapter = new IdentificationImageAdapter(bean,imageList);
        identificationViewHolder.gridView.setAdapter(imageAdapter);

        return paraConvertView;
    }

    private class IdentificationViewHolder {
        TextView titleView;
        TextView descView;
        ScrollViewGridView gridView;
    }

    class IdentificationImageAdapter extends BaseAdapter {

        /** Enclosing adapter, used by the click listener to reach the callback. */
        final IdentificationAdapter owner = IdentificationAdapter.this;

        FqbIdentificationBean bean;
        List<FqbIdentificationImageUrl> imageUrls;

        private  IdentificationImageAdapter (FqbIdentificationBean paraBean,List<FqbIdentificationImageUrl> paraImageUrls) {
            this.bean = paraBean;
            this.imageUrls = paraImageUrls;
        }

        @Override
        public int getCount () {

            // Adds one trailing add tile when there are fewer than 10 images and type is neither 1
            // nor 3. For example, 4 images with type 0 give 5 tiles, 10 images give 10 tiles, and
            // 4 images with type 1 give 4 tiles.
            if (imageUrls.size() < 10 && type != 1  && type != 3) {
                return imageUrls.size() + 1;
            }
            return imageUrls.size();
        }

        @Override
        public Object getItem (int paraPosition) {
            return paraPosition;
        }

        @Override
        public long getItemId (int paraPosition) {
            return paraPosition;
        }

        @Override
        public View getView (int paraPosition, View paraConvertView, ViewGroup parent) {

            ImageViewHolder imageViewHolder = null;
            if (paraConvertView == null) {
                imageViewHolder = new ImageViewHolder();
                paraConvertView = LayoutInflater.from(context).inflate(R.layout.fqb_idcation_item, null);
                imageViewHolder.imageView = (ImageView) paraConvertView.findViewById(R.id.ivImage);

                paraConvertView.setTag(imageViewHolder);
            } else {
                imageViewHolder = (ImageViewHolder) paraConvertView.getTag();
            }

            // Only the extra tile at index imageUrls.size() falls past the last image, and it
            // shows the add icon.
            if (paraPosition > imageUrls.size() - 1) {
                imageViewHolder.imageView.setImageResource(R.drawable.ic_recharge_replace_add);
            } else {
                // A displayer is created for each bind and loads the image's thumbnail URL into
                // the tile.
                ImageDisplayer imageDisplayer = new ImageDisplayer(R.drawable.big_image);
                imageDisplayer.displayImage(imageUrls.get(paraPosition).getThumbnailUrl(), imageViewHolder.imageView);
            }
            // The listener is reset on every bind, so a recycled tile always reports its current
            // position.
            imageViewHolder.imageView.setOnClickListener(new IdentificationImageClickListener(this, paraPosition));

            return paraConvertView;
        }

        private class ImageViewHolder {
            ImageView imageView;
        }
    }
}
