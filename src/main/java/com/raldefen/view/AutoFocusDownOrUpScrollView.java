/*
 * A ScrollView that passes each size change on to an optional listener, giving the new height and
 * the old height. The caller registers the listener through setmSUpListener; until then, size
 * changes only affect the scroll view itself.
 */
package com.raldefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能够通知自身高度变化的ScrollView
 *
 */
public class AutoFocusDownOrUpScrollView extends ScrollView
{

	/**
	 * Stays null until set; only one listener is kept, and a later call replaces the earlier one.
	 */
	private SizeChangedListener listener;

	public AutoFocusDownOrUpScrollView(Context context)
	{
		super(context);
	}

	public AutoFocusDownOrUpScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public AutoFocusDownOrUpScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Any exception thrown by the listener is swallowed, so it does not escape the layout
		// pass.
		try
		{
			if (listener != null)
			{
				listener.onScrollSizeChanged(h, oldh);
			}
		}
		catch (Exception e)
		{
			// do nothing
		}
	}

	/**
	 * 设置监听
	 * 
	 * @param listener
	 */
	public void setmSUpListener(SizeChangedListener listener)
	{
		this.listener = listener;
	}

	/**
	 * 高度变化监听
	 */
	public interface SizeChangedListener
	{
		public void onScrollSizeChanged(int h, int oldh);
	}
}
