package com.raldefen.ui2;

import android.content.Intent;
import android.provider.MediaStore;

import com.raldefen.util.DialogUtil;

/**
 * Source of the bank-card photo: the camera writes to photoUri (request 1, then cropped); the
 * album pick is cropped into photoUri (request 3).
 */
class PhotoPickCallback implements DialogUtil.ImageSourceListener {
    final MyTopUpReplaceBankCardOneActivity activity;

    PhotoPickCallback(MyTopUpReplaceBankCardOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChooseCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onChooseAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, 3);
    }
}
