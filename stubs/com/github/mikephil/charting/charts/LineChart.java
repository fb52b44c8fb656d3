// Replaces MPAndroidChart's LineChart: draws the lines of the data it is given (with fill,
// circles and values as each data set asks), the y-axis labels and grid, the x labels, the
// legend and the description; animateX reveals the lines from left to right. No touch use.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float dp;
    private LineData data;
    private String description = "";
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private float phaseX = 1f;
    private float left, top, right, bottom, yMin, yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /**
     * The drag, scale, touch and pinch-zoom setters do nothing here, because the chart takes no
     * touch input; the library uses these flags for panning and zooming gestures.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
        invalidate();
    }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public XAxis getXAxis() { return xAxis; }
    public Legend getLegend() { return legend; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(0, durationMillis));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator a) {
                phaseX = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (200 * dp), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSets() == null) return;
        paint.setTextSize(10 * dp);
        float textH = paint.getFontSpacing();
        left = getPaddingLeft() + 5 * dp;
        right = getWidth() - getPaddingRight() - 5 * dp;
        top = getPaddingTop() + 5 * dp;
        bottom = getHeight() - getPaddingBottom() - 5 * dp;
        if (legend.isEnabled() || description.length() > 0) bottom -= textH + 4 * dp;
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom -= textH + 4 * dp;
            else top += textH + 4 * dp;
        }
        if (axisLeft.isEnabled() || axisRight.isEnabled()) top += paint.getTextSize();
        computeRange();
        if (axisLeft.isEnabled() && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            left += widestLabel() + 4 * dp;
        if (axisRight.isEnabled() && axisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            right -= widestLabel() + 4 * dp;
        if (right <= left || bottom <= top) return;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(gridBackgroundColor);
        canvas.drawRect(left, top, right, bottom, paint);
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        for (LineDataSet set : data.getDataSets()) drawSet(canvas, set);
        drawLegendAndDescription(canvas);
    }

    private void computeRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (min > max) { min = 0; max = 1; }
        // The range covers every data set and follows only the left axis's min, max, start-at-zero
        // and space-top settings. In the library, each axis fits its own range to the sets that
        // depend on it.
        yMin = axisLeft.getAxisMin() != null ? axisLeft.getAxisMin() : (axisLeft.isStartAtZero() ? Math.min(0, min) : min);
        yMax = axisLeft.getAxisMax() != null ? axisLeft.getAxisMax() : max + (max - yMin) * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) yMax = yMin + 1;
    }

    private float widestLabel() {
        float w = 0;
        for (int i = 0; i < axisLeft.getLabelCount(); i++) w = Math.max(w, paint.measureText(axisLeft.getFormattedLabel(labelValue(i))));
        return w;
    }

    private float labelValue(int i) {
        return yMin + i * (yMax - yMin) / (axisLeft.getLabelCount() - 1);
    }

    private float yOf(float value) {
        return bottom - (value - yMin) / (yMax - yMin) * (bottom - top);
    }

    private float xOf(int index) {
        int count = data.getXVals() == null ? 0 : data.getXVals().size();
        return count > 1 ? left + index * (right - left) / (count - 1) : (left + right) / 2;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft) {
        if (!axis.isEnabled()) return;
        paint.setStrokeWidth(1);
        // Both axes use the left axis's label count and formatter, and only the left axis draws
        // grid lines; in the library, each axis uses its own count, formatter and grid setting.
        for (int i = 0; i < axisLeft.getLabelCount(); i++) {
            float value = labelValue(i), y = yOf(value);
            if (axis.isDrawGridLines() && isLeft) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.rgb(220, 220, 220));
                float[] dash = axis.getGridDash();
                paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
                path.reset();
                path.moveTo(left, y);
                path.lineTo(right, y);
                canvas.drawPath(path, paint);
                paint.setPathEffect(null);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
            paint.setTextAlign(isLeft == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = isLeft ? (inside ? left + 2 * dp : left - 2 * dp) : (inside ? right - 2 * dp : right + 2 * dp);
            canvas.drawText(axisLeft.getFormattedLabel(value), x, y + paint.getTextSize() / 2 + axis.getYOffset() * dp, paint);
        }
        if (axis.isDrawAxisLine()) {
            paint.setColor(Color.GRAY);
            float x = isLeft ? left : right;
            canvas.drawLine(x, top, x, bottom, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = atBottom ? bottom : top;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        if (xAxis.isDrawAxisLine()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, lineY, right, lineY, paint);
        }
        List<String> labels = data.getXVals();
        if (labels == null || labels.isEmpty()) return;
        int skip = xAxis.getLabelsToSkip();
        if (skip < 0) {
            float widest = 0;
            for (String s : labels) widest = Math.max(widest, paint.measureText(s));
            float space = widest + paint.measureText("m") * xAxis.getSpaceBetweenLabels();
            float step = labels.size() > 1 ? (right - left) / (labels.size() - 1) : right - left;
            skip = Math.max(0, (int) Math.ceil(space / step) - 1);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = atBottom ? bottom + 2 * dp + paint.getTextSize() : top - 4 * dp;
        for (int i = 0; i < labels.size(); i += skip + 1) {
            float x = xOf(i);
            if (xAxis.isDrawGridLines()) {
                paint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(x, top, x, bottom, paint);
            }
            String label = labels.get(i);
            if (xAxis.isAvoidFirstLastClipping()) {
                float half = paint.measureText(label) / 2;
                x = Math.max(left + half, Math.min(right - half, x));
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(label, x, baseline, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries == null || entries.isEmpty()) return;
        int last = (int) Math.ceil(phaseX * (entries.size() - 1));
        path.reset();
        for (int i = 0; i <= last; i++) {
            Entry e = entries.get(i);
            if (i == 0) path.moveTo(xOf(e.getXIndex()), yOf(e.getVal()));
            else path.lineTo(xOf(e.getXIndex()), yOf(e.getVal()));
        }
        if (set.isDrawFilled() && last > 0) {
            Path fill = new Path(path);
            fill.lineTo(xOf(entries.get(last).getXIndex()), bottom);
            fill.lineTo(xOf(entries.get(0).getXIndex()), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * dp);
        float[] dash = set.getDash();
        paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(set.getValueTextSize() * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= last; i++) {
            Entry e = entries.get(i);
            float x = xOf(e.getXIndex()), y = yOf(e.getVal()), r = set.getCircleSize() * dp;
            if (r > 0) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, r, paint);
                if (set.isDrawCircleHole()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, r / 2, paint);
                }
            }
            if (set.isDrawValues()) {
                paint.setColor(set.getColor());
                // Point values are formatted here with the left axis's formatter; the library
                // formats them with the data set's own value formatter.
                canvas.drawText(axisLeft.getFormattedLabel(e.getVal()), x, y - r - 3 * dp, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(10 * dp);
    }

    private void drawLegendAndDescription(Canvas canvas) {
        float baseline = getHeight() - getPaddingBottom() - 5 * dp - paint.descent();
        paint.setStyle(Paint.Style.FILL);
        if (legend.isEnabled()) {
            float x = left, box = paint.getTextSize();
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - box, x + box, baseline, paint);
                x += box + 4 * dp;
                String label = set.getLabel() == null ? "" : set.getLabel();
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label, x, baseline, paint);
                x += paint.measureText(label) + 8 * dp;
            }
        }
        if (description.length() > 0) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, baseline, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
