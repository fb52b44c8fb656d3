/*
 * Shows a centered, dimmed progress dialog in one of two layouts and keeps the most recently
 * created one in a static field. Callers go through showMessage or showWithTitle, which build,
 * configure and show the dialog at once. Calling dismiss on any of these dialogs also dismisses
 * that latest instance, and each window focus change loads and starts the spinner drawable.
 */
package com.raldefen.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.util.UiHelper;

/**
 * 加载动画Dialog
 */
public class ProgressDialog extends Dialog {
    /**
     * Overwritten by every create call, so it refers only to the dialog built last; earlier
     * dialogs stay reachable only through the references returned to callers.
     */
    private static ProgressDialog instance;

    /**
     * Kept for loading the spinner drawable in onWindowFocusChanged.
     */
    private Context context;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Uses the layout with both a title and a message; a null or empty title or message hides its
     * text view instead of leaving blank space. The new dialog replaces the static instance and is
     * shown before it is returned.
     */
    private static ProgressDialog createWithTitle(Context context, CharSequence title, CharSequence message,
                                                  boolean indeterminate, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        instance = new ProgressDialog(context, R.style.ProgressHUD);
        instance.setTitle("");
        View progressHUDHasTitle = LayoutInflater.from(context).inflate(R.layout.view_progress_hud_has_title, null);
        UiHelper.getInstance().setBackgroundAlpha(progressHUDHasTitle, 127);
        instance.setContentView(progressHUDHasTitle);

        if (title == null || title.length() == 0) {
            instance.findViewById(R.id.tvTitle).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) instance.findViewById(R.id.tvTitle);
            txt.setText(title);
        }

        if (message == null || message.length() == 0) {
            instance.findViewById(R.id.tvMessage).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) instance.findViewById(R.id.tvMessage);
            txt.setText(message);
        }

        instance.setOnCancelListener(cancelListener);
        // The setAttributes call below pushes both this gravity and the 0.2 dim amount to the
        // window.
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;

        WindowManager.LayoutParams lp = instance.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        instance.getWindow().setAttributes(lp);
        instance.setCancelable(cancelable);
        instance.show();
        return instance;
    }

    /**
     * Same steps as createWithTitle but with the single-message layout, whose message view is
     * hidden when the message is null or empty.
     */
    private static ProgressDialog createWithMessage(Context context, CharSequence message,
                                                    boolean indeterminate, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        instance = new ProgressDialog(context, R.style.ProgressHUD);
        instance.setTitle("");
        View progressHUD = LayoutInflater.from(context).inflate(R.layout.view_progress_hud, null);

        UiHelper.getInstance().setBackgroundAlpha(progressHUD, 127);
        instance.setContentView(progressHUD);

        if (message == null || message.length() == 0) {
            instance.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) instance.findViewById(R.id.message);
            txt.setText(message);
        }

        instance.setOnCancelListener(cancelListener);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;

        WindowManager.LayoutParams lp = instance.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        instance.getWindow().setAttributes(lp);
        instance.setCancelable(cancelable);
        instance.show();
        return instance;
    }

    /**
     * Both public entry points make the dialog cancelable with no cancel listener.
     */
    public static ProgressDialog showMessage(Context context, String msg) {
        return createWithMessage(context, msg, true, true, null);
    }

    public static ProgressDialog showWithTitle(Context context, String title, String msg) {
        return createWithTitle(context, title, msg, true, true, null);
    }

    /**
     * The isShowing check ends the repeat: when the instance's own dismiss calls back into this
     * method, it is no longer showing.
     */
    private void dismissInstance() {
        if (instance.isShowing()) {
            instance.dismiss();
        }
    }

    /**
     * Does nothing if the current content has no spinnerImageView; an AnimationDrawable is started
     * so that its frames play.
     */
    private void setSpinnerDrawable(Drawable drawable) {
        ImageView imageView = ((ImageView) findViewById(R.id.spinnerImageView));

        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable frameAnimation = (AnimationDrawable) drawable;
                frameAnimation.start();
            }
        }
    }

    @Override
    public void dismiss() {
        // Dismisses this dialog first, so when this is the latest instance the later check finds
        // it hidden; an older dialog also closes the latest one.
        super.dismiss();
        if (instance != null) {
            dismissInstance();
        }
    }

    /**
     * Runs on both gaining and losing focus and loads a new drawable each time, replacing the one
     * already in the spinner view.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.progress_loading_anim);
        setSpinnerDrawable(drawable);
    }

}
