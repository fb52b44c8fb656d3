/*
 * Shows a full-width dialog pinned to the top-left of the screen whose whole content is one tip
 * image. Touching outside is disabled, so within this code a tap on the image is what closes it.
 * The constructor builds the view at once, and onCreate later sizes the window. On the tap it
 * updates the given scale view, posts a delayed message to the given handler and dismisses itself.
 */
package com.raldefen.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.raldefen.R;

/**
 * Description [调整关闭弹框]
 *
 */
public class NewHandDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private ImageView tipsView;
    private int imageResId;
    private RulesScaleView scaleView;
    private Handler handler;

    public NewHandDialog(Activity activity, RulesScaleView scaleView,
                         Handler handler, int imageResId) {
        super(activity, R.style.quick_option_dialog);
        this.activity = activity;
        this.scaleView = scaleView;
        this.handler = handler;
        this.imageResId = imageResId;
        // Fields are assigned first because initView reads imageResId when it sets the image.
        initView();
        this.setCanceledOnTouchOutside(false);
    }

    private void initView() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_invest_pay_new_hand, null);
        tipsView = (ImageView) view.findViewById(R.id.ivTips);
        tipsView.setOnClickListener(this);
        tipsView.setImageResource(imageResId);
        super.setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTips:// 知道了 确定按钮
                if (scaleView != null) {
                    scaleView.updateValue(true, 0);
                }
                if (handler != null) {
                    // Message 2 is sent 800 ms later, so the handler receives it after the dialog
                    // has already been dismissed below.
                    handler.sendEmptyMessageDelayed(2, 800);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth();
        getWindow().setAttributes(lp);
    }

}
