package com.raldefen.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.raldefen.ui.ViewHolder;

/**
 * A full-width popup (password, code or amount input) inflated from a layout. Clicks of the views
 * the binder marks clickable go to the given click listener; the binder (or initializer) fills the
 * views when the popup is built and again on prepare(). It takes the keyboard focus and closes on
 * a tap outside; on closing the close, dismiss and input listeners are told.
 */
public class InputPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    /** Fills the popup's views; called when the popup is built and on prepare(). */
    public interface BindListener {
        void onBind(ViewHolder holder);
    }

    /** Told when the popup closes. */
    public interface CloseListener {
        void onClose();
    }

    /** Told when the popup closes. */
    public interface OnPopupDismissListener {
        void onDismiss();
    }

    /** Told each time the popup is shown. */
    public interface OnPopupShowListener {
        void onShow();
    }

    /** Told each time the popup has been shown, once it is on screen. */
    public interface AnimationCallback {
        void handleAnimationEnd();
    }

    /** initView runs once with the popup's view, initStatus each time it is shown. */
    public static abstract class Initializer {
        protected abstract void initView(View container);

        protected abstract void initStatus();
    }

    private final ViewHolder holder;
    private BindListener bindListener;
    private OnPopupShowListener showListener;
    private Initializer initializer;
    private CloseListener closeListener;
    private OnPopupDismissListener popupDismissListener;
    private PopupWindow.OnDismissListener inputListener;
    private AnimationCallback animationCallback;

    private InputPopupWindow(Activity activity, int layoutId, View.OnClickListener clickListener) {
        super(LayoutInflater.from(activity).inflate(layoutId, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        holder = new ViewHolder(getContentView(), clickListener);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(this);
    }

    public InputPopupWindow(Activity activity, int layoutId, View.OnClickListener clickListener,
                            BindListener bindListener) {
        this(activity, layoutId, clickListener);
        this.bindListener = bindListener;
        prepare();
    }

    public InputPopupWindow(Activity activity, int layoutId, View.OnClickListener clickListener,
                            OnPopupShowListener showListener) {
        this(activity, layoutId, clickListener);
        this.showListener = showListener;
    }

    public InputPopupWindow(Activity activity, int layoutId, View.OnClickListener clickListener,
                            Initializer initializer) {
        this(activity, layoutId, clickListener);
        this.initializer = initializer;
        initializer.initView(getContentView());
    }

    /** Binds the views again, e.g. before the popup is shown once more. */
    public void prepare() {
        if (bindListener != null) {
            bindListener.onBind(holder);
        }
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setOnDismiss(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setOnPopupDismissListener(OnPopupDismissListener listener) {
        this.popupDismissListener = listener;
    }

    public void setOnInputListener(PopupWindow.OnDismissListener listener) {
        this.inputListener = listener;
    }

    public void setAnimationCallback(AnimationCallback callback) {
        this.animationCallback = callback;
    }

    /** Shows the popup over the whole window of the given view. */
    public void show(View parent) {
        if (initializer != null) {
            initializer.initStatus();
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        if (showListener != null) {
            showListener.onShow();
        }
        if (animationCallback != null) {
            animationCallback.handleAnimationEnd();
        }
    }

    public void showAt(View parent) {
        show(parent);
    }

    public void showAtView(View parent) {
        show(parent);
    }

    public void showPopup(View parent) {
        show(parent);
    }

    @Override
    public void onDismiss() {
        if (closeListener != null) {
            closeListener.onClose();
        }
        if (popupDismissListener != null) {
            popupDismissListener.onDismiss();
        }
        if (inputListener != null) {
            inputListener.onDismiss();
        }
    }
}
