/*
 * Lays out a prize popup with a prize image, description and usage texts, and close and share
 * buttons whose click listeners get this view. showPrize fills the texts, choosing a birthday
 * background and splitting the usage text when isBirth is set. It then initialises ShareSDK with
 * the host activity and picks an image by prize id.
 */
package com.raldefen.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.raldefen.R;

public class PrizeView
		extends RelativeLayout {

	private View rootView;

	private ImageView prizeImage, bgImage;

	private TextView descText, useText, birthText;

	Activity activity;

	String defaultText = "";

	ShareListener shareListener;

	public interface ShareListener {
		public void onShare(String text);
	}

	public void setmPVShare(
			ShareListener shareListener) {
		this.shareListener = shareListener;
	}

	public PrizeView(
			Context context) {
		super(context);
		// The context must be an Activity; any other context makes this cast throw
		// ClassCastException.
		activity = (Activity) context;
		initViews(context);
	}

	public PrizeView(
			Context context,
			AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
		initViews(context);
	}

	private void initViews(
			Context context) {
		LayoutInflater inflater = LayoutInflater
				.from(context);
		rootView = inflater.inflate(
				R.layout.view_prize,
				this,
				true);

		prizeImage = (ImageView) rootView.findViewById(R.id.ivPrize);
		descText = (TextView) rootView.findViewById(R.id.tvPrizeDesc);
		useText = (TextView) rootView.findViewById(R.id.tvPrizeUse);
		bgImage = (ImageView) rootView.findViewById(R.id.ivBg);
		birthText = (TextView) rootView.findViewById(R.id.tvPrizeBirth);
		final TextView shareText = (TextView) rootView.findViewById(R.id.tvShare);

		TextView hideText = (TextView) rootView.findViewById(R.id.tvClose);
		hideText.setOnClickListener(new PrizeHideListener(this));
		shareText.setOnClickListener(new PrizeConfirmListener(this));

	}

	public void showPrize(
			int prizeId,
			String prizeDesc,
			String prizeUse,
			boolean isBirth) {

		// The birthday path ignores prizeDesc, and an empty prizeUse leaves both texts as earlier
		// calls set them. The non-birthday path does not reset the background or hide birthText.
		if (isBirth) {
			bgImage
					.setImageResource(R.drawable.popup_bg_birthday);
			birthText.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(prizeUse)) {
				// prizeUse is split at the first "@": "a@b" gives "a" and "b". Without "@",
				// the whole text is the description and the use text is empty.
				int sepIndex = prizeUse.indexOf("@");
				String desc = sepIndex < 0 ? prizeUse : prizeUse
						.substring(
								0,
								sepIndex);
				String use = sepIndex < 0 ? "" : prizeUse
						.substring(
								sepIndex + 1,
								prizeUse.length());
				descText.setText(desc);
				useText.setText(use);
			}
		} else {
			descText.setText(prizeDesc);
			useText.setText(prizeUse);
		}

		// Runs on every call, using the Activity cast in the constructor.
		ShareSDK.initSDK(activity);

		// Ids 3 and 4 share one image. Ids outside 3 to 10 leave the image from the previous call
		// or from the layout.
		switch (prizeId) {

			case 3:
			case 4:
				prizeImage.setImageResource(R.drawable.popup_prize_3);
				break;

			case 5:
				prizeImage.setImageResource(R.drawable.popup_prize_2);
				break;

			case 6:
				prizeImage.setImageResource(R.drawable.popup_prize_5);
				break;

			case 7:
				prizeImage.setImageResource(R.drawable.popup_prize_4);
				break;

			case 8:
				prizeImage.setImageResource(R.drawable.popup_prize_6);
				break;

			case 9:
				prizeImage.setImageResource(R.drawable.popup_prize_1);
				break;
			case 10:
				prizeImage.setImageResource(R.drawable.popup_prize_7);
				break;
		}

	}

}
