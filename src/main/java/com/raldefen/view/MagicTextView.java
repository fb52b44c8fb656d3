/*
 * Displays a money-formatted number that is set up for a stepped change driven by scrolling.
 * setValue fixes the target and a step. MagicScrollView scroll reports are passed on to
 * MagicTextHandler after 50 ms. onScrollPosition compares a scroll offset with locHeight and the
 * measured height to pick a direction, then posts to the same handler.
 */
package com.raldefen.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.MagicScrollView;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.MoneyFormatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MagicTextView
		extends TextView
		implements
			MagicScrollView.ScrollListener {
	boolean started;
	double step, offset, current;
	private double value;
	private double rawValue;
	int direction = 1;
	DecimalFormat format = new DecimalFormat("0");
	private boolean richText = false;
	private int scrollMode = 0;// 10001、20001 为两种滚动模式
	Handler handler = new MagicTextHandler(this);
	private int locHeight;
	private int viewHeight;

	public MagicTextView(Context context) {
		super(context);
	}

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MagicTextView(
			Context context,
			AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 刷新
	 */
	final void refreshText() {
		// With richText on, digits before the dot keep the full size and digits after it get half;
		// the dot itself has no span. For example, "12.50" at 40 px gives "12" at 40 px and "50"
		// at 20 px.
		String strMoney = MoneyFormatter
				.formatMoney(String.valueOf(value));

		if (!richText) {
			this.setText(strMoney);
		}else {
			if (strMoney.contains(".")) {// 半角"."
				SpannableString ss = new SpannableString(strMoney);
				int bigTextSize = (int) this.getTextSize();
				int smallTextSize = (int) this.getTextSize() / 2;
				int dotIndex = strMoney.indexOf(".");
				ss.setSpan(new AbsoluteSizeSpan(bigTextSize),
						0,
						dotIndex,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 大号
				ss.setSpan(new AbsoluteSizeSpan(smallTextSize),
						dotIndex + 1,
						strMoney.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 小号
				this.setText(ss);
			} else {
				this.setText(strMoney);
			}
		}

	}

	/**
	 * 滚动后数字平滑变化
	 * 
	 * @param scrollMode
	 * @param y
	 */
	final void onScrollPosition(
			int scrollMode,
			int y) {
		// Acts only on a mode change or while started is false. The mode is stored first because
		// both tests below read it. If neither test passes, direction and current stay as they
		// were, but the message is still sent.
		if (this.scrollMode != scrollMode
				|| !started) {
			this.scrollMode = scrollMode;
			if (canScrollBackward(y)) {
				direction = -1;
				current = 0;
			} else if (canScrollForward(y)) {
				direction = 1;
				current = rawValue;
			}
			handler
					.sendEmptyMessage(9001);
		}
	}

	/**
	 * 是否需要向前滚动
	 * 
	 * @param y
	 */
	private boolean canScrollForward(
			int y) {
		// Mode 10001 is true when screen height plus offset passes locHeight by more than 20 px,
		// e.g. 1920 + 0 > 1800 + 20. Mode 20001 is true while the offset is still below locHeight.
		boolean a1 = isShown()
				&& scrollMode == 10001
				&& DeviceUtil
						.getScreenHeight(getContext()) + y > (locHeight + 20);
		boolean a4 = isShown()
				&& scrollMode == 20001 && y < locHeight;

		return a1 || a4;
	}

	/**
	 * 是否需要反向滚动
	 * 
	 * @param y
	 */
	private boolean canScrollBackward(
			int y) {
		// Mode 10001 is true once the offset passes locHeight. Mode 20001 subtracts the measured
		// height, e.g. 1920 + 0 - 100 = 1820 < 1980 - 20.
		boolean b1 = isShown()
				&& scrollMode == 10001 && y > locHeight;
		boolean b4 = isShown()
				&& scrollMode == 20001
				&& DeviceUtil
						.getScreenHeight(getContext()) + y - viewHeight < (locHeight - 20);
		return b1 || b4;
	}

	@Override
	protected void onMeasure(
			int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = getMeasuredHeight();// 获取高
	}

	/**
	 * 滑动监听
	 */
	@Override
	public void onScrollChanged(
			int nScrollIndex,
			int y) {
		Message msg = handler.obtainMessage();// 更高效
		msg.what = 9002;
		msg.arg1 = nScrollIndex;
		msg.arg2 = y;
		handler.sendMessageDelayed(msg, 50);/* 这里为延时50ms,可修改 */
	}

	public void setLocHeight(
			int locHeight) {
		this.locHeight = locHeight;
	}

	public void setShowRichText(
			boolean richText) {
		this.richText = richText;
	}

	/**
	 * 数字设值
	 * 
	 * @param value
	 */
	public void setValue(
			double value) {
		offset = 0;
		current = isShown() ? value : 0;
		this.value = value;
		this.rawValue = value;
		// Values below 0.1, zero and negatives included, step by 1. Other values step by a tenth
		// rounded half up to two places, e.g. 1234.56 gives 123.456, stored as 123.46.
		if (value < 0.1) {
			step = 1;
		} else {
			step = rawValue / 10;
			BigDecimal b = new BigDecimal(
					step);
			step = b
					.setScale(2, java.math.BigDecimal.ROUND_HALF_UP)
					.doubleValue(); // 保留2位小数
		}
	}

}
