/*
 * Wraps the shared image loader singleton with one set of display options built at construction,
 * which every displayImage call on the instance reuses. The shorter constructors chain into the
 * three-argument one, defaulting to exact stretched scaling and no corner rounding.
 */
package com.raldefen.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageDisplayer
{
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;
    
    public ImageDisplayer(int defaultImageId)
    {
        this(defaultImageId, ImageScaleType.EXACTLY_STRETCHED);
    }
    
    public ImageDisplayer(int defaultImageId, ImageScaleType scaleType)
    {
        this(defaultImageId, scaleType, 0);
    }
    
    public ImageDisplayer(int defaultImageId, ImageScaleType scaleType, int cornerRadius)
    {
        // The default image shows while loading, for an empty URI and after a failure; RGB_565
        // uses two bytes per pixel and has no alpha.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showStubImage(defaultImageId)
                .showImageForEmptyUri(defaultImageId)
                .showImageOnFail(defaultImageId)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(scaleType)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true);
        
        // A radius of zero, which the shorter constructors pass, or a negative one keeps the
        // loader's default displayer.
        if (cornerRadius > 0)
            builder.displayer(new RoundedBitmapDisplayer(cornerRadius));
        
        displayOptions = builder.build();
    }
    
    public void displayImage(String url, ImageView imageView)
    {
        imageLoader.displayImage(url, imageView, displayOptions);
    }
}
