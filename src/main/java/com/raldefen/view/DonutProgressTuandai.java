/*
 * Draws one stroked arc whose sweep is progress / max of a full turn, starting at initialPosition,
 * plus an optional progress number centered in the view. The paint is built once in the
 * constructors from the field defaults. The arc bounds are built on the first draw with a positive
 * width. The number appears only after setTextPaint supplies a paint.
 */
package com.raldefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.raldefen.util.DeviceUtil;

/**
 * Circular progress arc with an optional centered number.
 */
public class DonutProgressTuandai extends View {

    /**
     * The size of the width line.
     */
    private int strokeWidth = DeviceUtil.dipToPx(3.0f);
    /**
     * Start angle in degrees as Canvas.drawArc takes it, 0 at three o'clock and growing clockwise;
     * 0 by default.
     */
    private int initialPosition;
    /**
     * The maximum progress value.
     */
    private int max = 100;
    private int color = Color.parseColor("#ffd641");
    private RectF arcRect;
    /**
     * 绘制数字的画笔
     */
    private Paint textPaint;
    private int progress;
    private Paint progressPaint;

    public DonutProgressTuandai(Context context) {
        super(context);
        initPaints();
    }

    public DonutProgressTuandai(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DonutProgressTuandai(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Initializes the paint fields.
     * 初始化画笔
     */
    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Gets the angle of the progress arc.
     *
     * @return the angle of the progress arc.
     */
    private float getProgressAngle() {
        // The float cast avoids integer division; example: progress 18 with max 72 gives 18 / 72 *
        // 360 = 90 degrees.
        return (getProgress() / (float) max) * 360f;
    }

    public int getInitial_position() {
        return initialPosition;
    }

    public void setInitial_position(int initial_position) {
        this.initialPosition = initial_position;
    }


    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Only progress triggers a redraw; setMax, setInitial_position and setmColor just store their
     * value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getmColor() {
        return color;
    }

    public void setmColor(int mColor) {
        this.color = mColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is inset by the full stroke width on each side, so the stroke, which straddles
        // the rect edge, stays inside the view; once built it is kept for later draws.
        if (arcRect == null && getWidth() > 0) {
            arcRect = new RectF();
            arcRect.set(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        }
        if (arcRect != null) {
            canvas.drawArc(arcRect, initialPosition, getProgressAngle(), false, progressPaint);
        }
        if (textPaint != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textHeight = fm.bottom - fm.top;
            // Example: height 100, fm.top -20, fm.bottom 5 gives textHeight 25 and textY 100 -
            // 37.5 - 5 = 57.5, so the glyph box spans 37.5 to 62.5, centered on 50.
            float textY = getHeight() - (getHeight() - textHeight) / 2 - fm.bottom;
            // x is the view center, so the number is centered only if the supplied paint uses
            // center alignment.
            canvas.drawText(progress + "", getWidth() / 2, textY, textPaint);
        }
    }

    public void setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
    }
}
