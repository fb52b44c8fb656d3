/*
 * Wraps a DismissablePopupWindow tied to an anchor view. The constructor builds the window, sends
 * outside touches to dismiss() and calls the init() hook. Subclasses supply content through
 * setContentView, then call show() to apply the shared window settings before they position and
 * display the window themselves. dismiss() is forwarded to the window.
 */
package com.raldefen.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

/**
 * 自定义弹出框
 */
public class BasePopup {

	protected final DismissablePopupWindow popup;
	protected final View anchor;
	protected final WindowManager windowManager;
	private View contentView;
	private Drawable background = null;

	/**
	 * init() runs at the end of this constructor, before any subclass constructor body, so an
	 * override still sees that subclass's own fields unassigned.
	 */
	public BasePopup(View action) {
		this.anchor = action;
		this.popup = new DismissablePopupWindow(action.getContext());
		popup.setTouchInterceptor(new OutsideTouchListener(this));
		windowManager = (WindowManager) action.getContext().getSystemService(Context.WINDOW_SERVICE);
		init();
	}

	protected void init() {

	}

	public void setContentView(View root) {
		this.contentView = root;
		popup.setContentView(root);
	}

	/**
	 * will be called just before the content view gets displayed
	 */
	protected void onPrepare() {

	}

	/**
	 * Throws IllegalStateException unless setContentView came first. It only configures the
	 * window, and callers must still display it; the wrap-content width and height set here may be
	 * replaced afterwards.
	 */
	protected void show() {
		if (this.contentView == null) {
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}
		onPrepare();

		// Without a background of its own, a new BitmapDrawable with alpha 0x80, 128 of 255, is
		// used.
		if (background == null) {
			final BitmapDrawable drawable = new BitmapDrawable();
			drawable.setAlpha(0x80);
			popup.setBackgroundDrawable(drawable);
		} else {
			popup.setBackgroundDrawable(background);
		}
		popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popup.setTouchable(true);
		popup.setFocusable(true);
		popup.update();
		popup.setContentView(contentView);
	}

	public void dismiss() {
		popup.dismiss();
	}
}
