/*
 * A lazily created singleton that wraps small UI chores: dp conversion, color lookup, clipboard
 * copy with a snackbar notice, opening the ad web page, and null-tolerant setters for view alpha,
 * size, background, visibility, focus and compound drawables. Its only state is the cached screen
 * size, which getScreenSizeArray fills on its first call and returns on every later call.
 */
package com.raldefen.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.bean.AppImageModel;
import com.raldefen.ui2.ADWebViewActivity;
import com.raldefen.view.lockpattern.StringUtils;

/**
 * 页面元素封装
 */
public class UiHelper
{
    private static UiHelper sInstance;

    /**
     * The instance is created on first use and reused afterwards.
     */
    public static UiHelper getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new UiHelper();
        }
        return sInstance;
    }

    /**
     * Width at index 0 and height at index 1. It stays null until getScreenSizeArray first runs.
     */
    private int[] screenSize;

    /**
     * -1 stands for no drawable and yields null. setCompoundDrawables draws with each drawable's
     * own bounds, so the bounds are set here to the drawable's minimum size.
     */
    private Drawable loadDrawableWithBounds(final Context context, int resDrawable)
    {
        Drawable drawable = null;
        if (resDrawable != -1)
        {
            drawable = ContextCompat.getDrawable(context, resDrawable);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }

    /**
     * dp单位转换
     */
    public int dpToPx(Context context, float dp)
    {
        // The float result is truncated rather than rounded. For example, 0.5dp at density 3.0
        // gives 1.5, which becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context
                .getResources().getDisplayMetrics());
    }

    /**
     * 获取资源颜色
     */
    public int getColorCompat(final Context context, int colorRes)
    {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * 复制到剪切板
     */
    public void copyToClipboard(Context context, String text)
    {
        if (!StringUtils.isEmpty(text))
        {
            ClipboardManager cm = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // Creates a new text clip to put on the clipboard
            ClipData clip = ClipData.newPlainText(null, text);
            // Set the clipboard's primary clip.
            cm.setPrimaryClip(clip);
            MessageUtils.showSnackbar("成功复制");
        }
        else
        {
            MessageUtils.showSnackbar("没有要复制的内容");
        }
    }


    /**
     * 打开网页
     */
    public void openAdWebView(Context context, String title, String url)
    {
        AppImageModel app = new AppImageModel();
        app.setLink(url);
        app.setTitle(title);
        Intent intent = new Intent(context, ADWebViewActivity.class);
        intent.putExtra("arg1", app);
        context.startActivity(intent);
    }


    /**
     * 背景透明度设置
     */
    public void setBackgroundAlpha(View view, int value)
    {
        // Alpha runs from 0 (transparent) to 255 (opaque). Views without a background are skipped.
        if (view != null&&view.getBackground()!=null)
        {
            view.getBackground().setAlpha(value);
        }
    }

    /**
     * 设置view大小
     */
    public void setViewSize(View view, int width, int height)
    {
        if (view != null)
        {
            // Reuses the view's existing layout params. Width and height are in pixels or are the
            // MATCH_PARENT/WRAP_CONTENT constants.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    /**
     * 设置view背景
     */
    @SuppressLint("NewApi")
    public void setViewBackground(View view, Drawable drawable)
    {
        if (view != null)
        {
            // setBackground exists only from API 16 on, so older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                view.setBackground(drawable);
            }
            else
            {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * 设置view显示状态
     */
    public void setViewVisible(View view, boolean visible)
    {
        if (view != null)
        {
            // Hidden views use GONE, so they also give up their space in the layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 控制输入框是否可以输入
     */
    public void setEditTextFocusable(EditText editText, boolean focusable)
    {
        if (editText != null)
        {
            // Both flags are set so touch focus follows keyboard focus. requestFocus runs even
            // when focus is being turned off.
            editText.setFocusable(focusable);
            editText.setFocusableInTouchMode(focusable);
            editText.requestFocus();
        }
    }

    /**
     * 设置文字控件的上下左右图
     */
    public void setCompoundDrawables(TextView textView, Context context, int left, int top, int right, int bottom)
    {
        if (textView != null)
        {
            textView.setCompoundDrawables(loadDrawableWithBounds(context, left),
                    loadDrawableWithBounds(context, top),
                    loadDrawableWithBounds(context, right),
                    loadDrawableWithBounds(context, bottom));
        }
    }

    /**
     * 获取屏幕分辨率
     * <p/>
     * int[0]：width
     * int[1]：height
     */
    public int[] getScreenSizeArray(Context context)
    {
        // Computed only once. A null context on that first call caches {0, 0}, which later calls
        // then return whatever context they pass.
        if (screenSize == null || screenSize.length == 0)
        {
            if (context != null)
            {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                screenSize = new int[]{windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight()};
            }
            else
            {
                screenSize = new int[]{0, 0};
            }
        }
        return screenSize;
    }
}
