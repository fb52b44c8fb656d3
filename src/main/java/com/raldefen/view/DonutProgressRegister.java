package com.raldefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.raldefen.R;
import com.raldefen.util.UiUtil;
import com.raldefen.util.DeviceUtil;

/**
 * Circular progress ring with a background arc and an optional centered number.
 */
public class DonutProgressRegister extends View {

    /**
     * The size of the width line.
     */
    private int strokeWidth = DeviceUtil.dipToPx(2.0f);
    /**
     * -90 is the top of the circle in Canvas angles, which run clockwise from the right.
     */
    private int initialPosition = -90;
    /**
     * The maximum progress value.
     */
    private int max = 100;
    private int finishedColor = Color.parseColor("#ffd641");
    private RectF arcRect;
    /**
     * 绘制数字的画笔
     */
    private Paint textPaint;
    private int progress;
    private int unfinishedColor = Color.parseColor("#d1d1d1");
    private Paint progressPaint;
    /**
     * Paint for the unfinished (background) arc.
     */
    private Paint backgroundPaint;

    public DonutProgressRegister(Context context) {
        super(context);
        initPaints();
    }

    public DonutProgressRegister(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DonutProgressRegister(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Initializes the paint fields.
     * 初始化画笔
     */
    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setColor(finishedColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);

        //背景色
        backgroundPaint = new Paint();
        backgroundPaint.setColor(unfinishedColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Gets the angle of the unfinished part of the circle.
     *
     * @return the angle of the unfinished part of the circle.
     */
    private float getProgressAngle() {
        // Returns the unfinished sweep: progress 30 of max 100 gives 360 - 108 = 252 degrees.
        return 360 - ((float) getProgress() / (float) max) * 360f;
    }

    /**
     * Until this or setTextPaint is called, textPaint stays null and onDraw draws no number.
     */
    public void init() {
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.remark_tips));
        textPaint.setTextSize(UiUtil.dp2px(getResources(), 10.0f));
        textPaint.setTextAlign(Paint.Align.CENTER);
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

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Returns the current color of the finished stroke.
     *
     * @return The current color of the finished stroke.
     */
    public int getmColor() {
        return finishedColor;
    }

    /**
     * progressPaint copies finishedColor only in initPaints, which runs from the constructors, and
     * no redraw is requested here.
     */
    public void setmColor(int mColor) {
        this.finishedColor = mColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is built once, on the first draw with a non-zero width, and is kept for later
        // sizes.
        if (arcRect == null && getWidth() > 0) {
            arcRect = new RectF();
            arcRect.set(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        }
        if (arcRect != null) {
            // The grey arc runs from initialPosition over the unfinished sweep, and the finished
            // arc takes the rest of the full turn. Example with -90 and 30%: grey runs from -90 to 162,
            // and the finished arc starts at 162 and sweeps 108.
            canvas.drawArc(arcRect, initialPosition, getProgressAngle(), false, backgroundPaint);
            canvas.drawArc(arcRect, (initialPosition + getProgressAngle()), 360 - getProgressAngle(), false, progressPaint);
        }
        if (textPaint != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textHeight = fm.bottom - fm.top;
            // Puts the middle of the font's top-to-bottom box at the vertical middle of the view.
            // Align.CENTER centres the number horizontally.
            float textY = getHeight() - (getHeight() - textHeight) / 2 - fm.bottom;
            canvas.drawText(progress + "", getWidth() / 2, textY, textPaint);
        }
    }

    public void setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
    }
}
