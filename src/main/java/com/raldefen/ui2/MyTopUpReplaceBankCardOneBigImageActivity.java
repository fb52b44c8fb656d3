/*
 * Shows the photo whose Uri arrives in the "arg1" extra full screen, with no title bar. The
 * PhotoView's close-click listener is built around this activity. When the extra is missing, the
 * view stays empty.
 */
package com.raldefen.ui2;

import android.net.Uri;
import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.BitmapLoader;
import com.raldefen.view.touch.PhotoView;

@Deprecated
public class MyTopUpReplaceBankCardOneBigImageActivity extends BaseActivity {
    private void showPhoto() {
        // A null listener is passed, so this ViewHolder registers no clicks for this activity.
        final ViewHolder findNeed = new ViewHolder(
                findViewById(R.id.layRMain), null);
        final PhotoView photoView = (PhotoView) findNeed
                .findView(R.id.imgBigPhoto);
        // Closing on tap goes through this listener, which is built around this activity.
        photoView.setClickCloseListener(new BigImageCloseListener(this));
        final Uri photoUri = (Uri) getIntent()
                .getParcelableExtra("arg1");
        // Without an "arg1" Uri, no bitmap is loaded and the view stays blank.
        if (photoUri != null) {
            photoView.setImageBitmap(BitmapLoader.loadBitmap(photoUri));
        }
    }

    @Override
    protected void onRequestState(final int requestCode, final int state) {

    }

    @Override
    protected void onResult(final int requestCode, final int state,
                            final ResultInfo result) {

    }

    @Override
    protected void onError(final int requestCode,
                           final ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the layout is set on a screen whose title bar is
        // already hidden.
        hideTitleBar();
        setContentView(R.layout.my_top_up_replace_bank_card_one_big_image);
        showPhoto();
    }
}
