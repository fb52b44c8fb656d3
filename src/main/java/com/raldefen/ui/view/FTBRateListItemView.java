/*
 * Draws one bar of a rate chart: a month label at the bottom, a baseline, a bar whose height
 * depends on the item's yearly rate between minRate and maxRate, and a formatted rate above the
 * bar. setRateData stores the bean and bounds and asks for a redraw. onDraw then computes the bar
 * edges into shared fields before calling the three draw helpers with one Paint. Nothing is drawn
 * until a bean has been set.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.raldefen.bean.WeObjectProduct;
import com.raldefen.util.UiUtil;
import com.raldefen.util.MoneyFormatter;

public class FTBRateListItemView extends View {
    private WeObjectProduct.FTBRateBean rateBean;
    private double maxRate;
    private double minRate;

    public FTBRateListItemView(Context context) {
        super(context);
    }

    public FTBRateListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTBRateListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bar edges in pixels. They are written at the start of each onDraw and read by drawBar and
     * drawRateLabel, so those helpers are only valid inside onDraw.
     */
    float left;
    float top;
    float right;
    float bottom;

    /**
     * Runs first, while the paint still has its default fill style and no dash effect. The text is
     * centred horizontally and sits 4 dp above the bottom edge.
     */
    private void drawMonthLabel(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor(""));
        canvas.drawText(rateBean.getMonthType(), getWidth() / 2, getHeight() - UiUtil.dp2px(getResources(), 4), paint);
    }

    private void drawBar(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor(""));
        // The baseline spans the width, but is 1 dp shorter for the item whose rate equals
        // maxRate.
        canvas.drawLine(0, bottom, getWidth() - (rateBean.getYearRate() == maxRate ? UiUtil.dp2px(getResources(), 1) : 0), bottom, paint);
        // A positive rate gives a filled bar. A zero or negative rate gives a dashed outline of 2
        // dp dashes and gaps.
        if (rateBean.getYearRate() > 0) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(new DashPathEffect(new float[]{UiUtil.dp2px(getResources(), 2), UiUtil.dp2px(getResources(), 2)}, 1));
        }
        Path path = new Path();
        path.moveTo(left, bottom);
        path.lineTo(left, top);
        path.lineTo(right, top);
        path.lineTo(right, bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Draws only for positive rates, when drawBar has left the paint in fill style with no dash
     * effect. The label sits 14 dp above the bar top.
     */
    private void drawRateLabel(Canvas canvas, Paint paint) {
        if (rateBean.getYearRate() > 0) {
            paint.setColor(Color.parseColor(""));
            canvas.drawText(MoneyFormatter.formatRate(rateBean.getYearRate()), getWidth() / 2, top - UiUtil.dp2px(getResources(), 14), paint);
        }
    }

    public void setRateData(WeObjectProduct.FTBRateBean rateBean, double maxRate, double minRate) {
        this.rateBean = rateBean;
        this.maxRate = maxRate;
        this.minRate = minRate;
        // postInvalidate lets the data be set from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (rateBean != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(UiUtil.dp2px(getResources(), 10));
            paint.setStrokeWidth(UiUtil.dp2px(getResources(), 0.7f));


            left = 0;
            right = getWidth() - UiUtil.dp2px(getResources(), 1);
            // bottom leaves 20 dp for the month label. minTop makes even the lowest bar 14 dp
            // tall.
            bottom = getHeight() - UiUtil.dp2px(getResources(), 20);
            double minTop = bottom - UiUtil.dp2px(getResources(), 14);
            double maxBottom = getHeight() - UiUtil.dp2px(getResources(), 59);

            // bar height scales with the rate's position between minRate and maxRate
            double rateRate = rateBean.getYearRate() - minRate <= 0 ? 0 : ((rateBean.getYearRate() - minRate) / (maxRate - minRate));
            // maxBottom serves as the extra height available above minTop. For example, at density
            // 1 with a height of 200 px: bottom is 180, minTop is 166 and maxBottom is 141. Then
            // minRate 4, maxRate 8 and a rate of 6 give a ratio of 0.5 and a top of 95.5. A rate
            // of 8 gives a top of 25, and any rate of 4 or less gives a top of 166.
            top = (float) (minTop - rateRate * (maxBottom));

            drawMonthLabel(canvas, paint);
            drawBar(canvas, paint);
            drawRateLabel(canvas, paint);
        }
        super.onDraw(canvas);
    }
}
