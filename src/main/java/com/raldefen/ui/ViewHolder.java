/*
 * Wraps a layout's root view and caches child views by id in a SparseArray, so each findViewById
 * runs once per id. All the typed setters go through findView and return the view they touched.
 * obtain supports adapter row reuse by storing the holder as the inflated root's tag and reading
 * it back from a recycled convertView. A click listener given to the constructor is attached only
 * to views passed through bindClick, findClickable or the setters whose names end in AndBindClick.
 */
package com.raldefen.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.util.ImageDisplayer;

/**
 * ViewHolder是一个View的Holder模板<br>
 * 通过util方法obtain获取ViewHolder实例<br>
 * 该实例的getRootView方法可获取全局rootView，用于初始化控件。<br>
 * 该实例的findView方法可获取特定控件,若该控件已经被获取过，则直接返回已有控件实例，否则findViewById。<br>
 */
public class ViewHolder {

	private final SparseArray<View> views;// 用于存放View
	private View rootView;// 根视图
	private int position;// 位置
	private ImageDisplayer imageLoader;
	private View.OnClickListener clickListener;
	private View sourceView;

	/**
	 * 构造函数，对layoutId对应的view进行inflate操作，并setTag操作
	 */
	private ViewHolder(Context context, View view, ViewGroup parent, int layoutId,
			int position) {
		this.position = position;
		this.views = new SparseArray<View>();
		sourceView = view;
		// Inflated with attachToRoot false, so the row is not added to parent here. The tag lets
		// obtain recover this holder later.
		rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		rootView.setTag(this);
	}

	public ViewHolder(View rootView) {
		this.rootView = rootView;
		this.views = new SparseArray<View>();
	}

	public ViewHolder(View rootView, View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		this.rootView = rootView;
		this.views = new SparseArray<View>();
	}

	/**
	 * Tries to reuse a {@link ViewHolder} implementation for the current View.
	 */
	public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layout,
			int position) {
		// A recycled convertView must have come from this method, because only the private
		// constructor sets the tag. The position argument is ignored on reuse.
		return (convertView == null) ? (new ViewHolder(context, convertView, parent, layout,
				position)) : ((ViewHolder) convertView.getTag());
	}

	/**
	 * Retrieve the top-level rootView from this holder.
	 * 
	 * @return The Android rootView.
	 */
	public View getRootView() {
		return rootView;
	}

	/**
	 * Look for a child view with the given id.
	 * 
	 * @param id
	 *            The view's id
	 * @param <T>
	 *            This {@link View} implementation type.
	 * @return The view associated with the given id.
	 */
	public <T extends View> T findView(int id) {
		// A lookup that found nothing is stored as null, which views.get cannot tell apart from a
		// miss, so absent ids are searched again on every call.
		View componentView = views.get(id);
		if(componentView == null) {
			componentView = rootView.findViewById(id);
			views.put(id, componentView);
		}
		// This is an unchecked cast: asking for the wrong subtype fails with ClassCastException at
		// the caller's assignment.
		return (T) componentView;
	}

	public ImageView loadImage(int placeHolder, int id, String url) {
		ImageView imageView = ((ImageView) findView(id));
		// The displayer is created with the first placeHolder and reused afterwards, so a
		// different placeHolder passed on a later call has no effect.
		if(imageLoader == null)
			imageLoader = new ImageDisplayer(placeHolder);
		imageLoader.displayImage(url, imageView);
		return imageView;
	}

	public ImageView setImageBitmap(int id, Bitmap bitmap) {
		ImageView imageView = findView(id);
		if(imageView != null) {
			imageView.setImageBitmap(bitmap);
		}
		return imageView;
	}

	public TextView setTextColor(int id, int color) {
		TextView textView = findView(id);
		if(textView != null) {
			textView.setTextColor(color);
		}
		return textView;

	}

	public TextView setSpannedText(int id, Spanned text) {
		TextView textView = findView(id);
		if(textView != null) {
			textView.setText(text);
		}
		return textView;

	}

	public TextView setCharText(int id, CharSequence text) {
		TextView textView = findView(id);
		if(textView != null) {
			textView.setText(text);
		}
		return textView;

	}

	public TextView setText(int id, String text) {
		TextView textView = findView(id);
		// The id must exist in the layout, because this setter, like setVisibility, does not check
		// for null.
		textView.setText(text);
		return textView;
	}

	public void bindClick(View view) {
		// Does nothing for holders built without a listener.
		if(clickListener != null && view != null) {
			view.setOnClickListener(clickListener);
		}
	}

	public View findClickable(int id) {
		View view = findView(id);
		bindClick(view);
		return view;
	}

	public TextView setTextAndBindClick(int id, String text) {
		TextView textView = setText(id, text);
		bindClick(textView);
		return textView;
	}

	public ImageView setImageResource(int id, int resId) {
		ImageView imageView = findView(id);
		if(imageView != null) {
			imageView.setImageResource(resId);
		}
		return imageView;
	}

	public View setBackgroundRes(int id, int resId) {
		View view = findView(id);
		if(view != null) {
			view.setBackgroundResource(resId);
		}
		return view;
	}

	public Button setButtonText(int id, String text) {
		Button button = findView(id);
		if(button != null) {
			button.setText(text);
		}
		return button;
	}

	public View setVisibility(int id, int visible) {
		View view = findView(id);
		view.setVisibility(visible);
		return view;
	}

	public Button setButtonTextAndBindClick(int id, String text) {
		Button button = setButtonText(id, text);
		bindClick(button);
		return button;
	}

}
