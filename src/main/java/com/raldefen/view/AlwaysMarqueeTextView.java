/*
 * A TextView that always reports itself as focused, so marquee scrolling set on it keeps running
 * even when another view holds focus.
 */
package com.raldefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终保持跑马灯效果的TextView
 *
 */
public class AlwaysMarqueeTextView extends TextView
{
	public AlwaysMarqueeTextView(Context context)
	{
		super(context);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Always returning true makes the view count as focused.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
