/*
 * A circular progress view that draws a background bitmap, then, on a canvas that is not hardware
 * accelerated, a progress bitmap clipped to a circle and shifted vertically by the progress. It
 * also draws optional text. The constructor reads circle dimensions from resources, and
 * loadAttributes reads the styled attributes. Every setter stores its value and calls the
 * overridden invalidate, which rebuilds the text paint before redrawing. All settings are written
 * to a Bundle and read back from it, so they survive recreation.
 */
package com.raldefen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.raldefen.R;
import com.raldefen.util.UiUtil;

/**
 * 圆形进度条
 *
 */
public class CircleProgress extends View {
	private float progress = 0;

    private int max;

    private String drawText;

    private Paint textPaint;

    private int textColor;

    private float textSize;

    private int bgDrawable;

    private int progressDrawable;

    private final int defaultBgDrawable = R.drawable.bg_orange_progress;

    private final int defaultProgressDrawable = R.drawable.ic_orange_progress;

    private final int defaultTextColor = Color.WHITE;

    private final int defaultMax = 100;

    private final float defaultProgress = 0;
    
    private final float defaultTextSize;

    private final int minSize;

    private RectF rect = new RectF();

    public int getBgDrawable() {
        return bgDrawable;
    }

    public String getDrawText() {
        return drawText;
    }

    public int getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    public int getProgressDrawable() {
        return progressDrawable;
    }

    /**
     * Returns a fraction of max; for example, progress 25 with max 100 gives 0.25.
     */
    public float getProgressPercentage() {
        return getProgress() / (float) getMax();
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return minSize;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return minSize;
    }

    public int getTextColor() {
        return textColor;
    }

	public float getTextSize() {
        return textSize;
    }
   
	/**
	 * 重写invalidate()方法
	 */
    @Override
    public void invalidate() {
        initPaints();
        super.invalidate();
    }

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        left = (int) context.getResources().getDimension(R.dimen.circle_progress_left);
        center = (int) context.getResources().getDimension(R.dimen.circle_progress_coordinates);
        radius = (int) context.getResources().getDimension(R.dimen.circle_progress_radius);
        maxDimen = (int) context.getResources().getDimension(R.dimen.circle_progress_max);
        defaultTextSize = UiUtil.sp2px(getResources(), 18.0F);
        minSize = (int) UiUtil.dp2px(getResources(), 100.0F);
        // Pixels of vertical shift per progress unit over a fixed 0..100 range; for example,
        // maxDimen 200 gives 2.0.
        progressScale = (maxDimen - MIN_PROGRESS) / 100;
        // The array must be recycled after reading, which happens right after loadAttributes.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CircleProgress, defStyle, 0);
        this.loadAttributes(attributes);
        attributes.recycle();
        initPaints();
    }
    /**
     * 初始化Paint
     */
    protected void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        paint.setAntiAlias(true);
    }
    /**
     * 解析XML属性
     * @param attributes
     */
    protected void loadAttributes(TypedArray attributes) {
        // Attributes are read by their position in the CircleProgress styleable array: 0 progress,
        // 1 max, 2 background, 3 progress drawable, 4 text size, 5 text color, 6 text.
        bgDrawable = attributes.getResourceId(2, defaultBgDrawable);
        progressDrawable = attributes.getResourceId(3,
                defaultProgressDrawable);
        textColor = attributes.getColor(5, defaultTextColor);
        textSize = attributes.getDimension(4, defaultTextSize);
        // Max is set before progress because setProgress wraps the value against getMax.
        setMax(attributes.getInt(1, defaultMax));
        setProgress(attributes.getInt(0, (int) defaultProgress));
        if (attributes.getString(6) != null) {
            setDrawText(attributes.getString(6));
        }
    }
    /**
     * 测量控件大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        rect.set(0, 0, MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        // getDefaultSize falls back to minSize, 100dp, when the parent leaves the size
        // unspecified.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
    private int left;
    private int center;
    private int radius;
    private float maxDimen;
    private float progressScale;
    private final float MIN_PROGRESS = 0;
    private Paint paint = new Paint();
    private Path circlePath = new Path();
    /**
     * 绘制控件内容
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try{
            // With progressScale 2, progress 30 gives top = 70 * 2 = 140, and progress 100 gives
            // 0, which raises the progress bitmap fully into the circle.
            float top = (100 - getProgress()) * progressScale + MIN_PROGRESS;
            // Both bitmaps are decoded from resources on every draw; the background is drawn 2px
            // above the top edge.
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),getBgDrawable()), 0, -2, paint);
            canvas.save();
            // On a hardware-accelerated canvas the clip and progress bitmap are skipped, so only
            // the background and the text appear.
            if(!canvas.isHardwareAccelerated()){
            	circlePath.addCircle(center, center, radius, Path.Direction.CCW);
                canvas.clipPath(circlePath);
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), getProgressDrawable()), left, top, paint);
                canvas.save();
            }
            String text = getDrawText();
            if (!TextUtils.isEmpty(text))
			{
				// Ascent is negative, so this sum is usually negative; for example, descent 5 and
				// ascent -20 give -15.
				float textHeight = textPaint.descent() + textPaint.ascent();
				// Both coordinates derive from the width; for example, width 300 and text width 60
				// give x = 240 / 2.4 = 100, left of the centred 120.
				canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2.4f, (getWidth() - textHeight) / 2.3f, textPaint);			
			}

        }catch (Exception e){
            // A failure is only printed, and any drawing after the failing step is skipped for
            // this frame.
            e.printStackTrace();
        }
    }

    /**
     * 恢复控件状态
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle built by onSaveInstanceState is unpacked, so these keys must match the
        // ones written there.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            textColor = bundle.getInt("text_color");
            textSize = bundle.getFloat("text_size");
            bgDrawable = bundle.getInt("finished_bg_drawable");
            progressDrawable = bundle.getInt("progress_drawable");
            initPaints();
            // Max is restored before progress so the wrap in setProgress uses the saved max.
            setMax(bundle.getInt("max"));
            setProgress(bundle.getFloat("progress"));
            drawText=bundle.getString("drawText");
            // The superclass state was stored under saved_instance and is handed back unwrapped.
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
    /**
     * 保存控件状态
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());
        bundle.putInt("text_color", getTextColor());
        bundle.putFloat("text_size", getTextSize());
        bundle.putInt("finished_bg_drawable", getBgDrawable());
        bundle.putInt("progress_drawable", getProgressDrawable());
        bundle.putInt("max", getMax());
        bundle.putFloat("progress", getProgress());
        bundle.putString("drawText", getDrawText());
        return bundle;
    }

    public void setBgDrawable(int finishedBgDrawable) {
        this.bgDrawable = finishedBgDrawable;
        this.invalidate();
    }

    public void setDrawText(String drawText) {
        this.drawText = drawText;
        this.invalidate();
    }

    /**
     * Zero or negative values are ignored, and the previous max is kept.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            this.invalidate();
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // A value above max wraps by modulo; for example, 130 with max 100 becomes 30. Exactly 100
        // stays 100, and negative values are kept unchanged.
        if (this.progress > getMax()) {
            this.progress %= getMax();
        }
        this.invalidate();
    }

    /**
     * Stores a drawable resource id that onDraw decodes into the clipped progress bitmap.
     */
    public void setProgressDrawable(int progressColor) {
    	this.progressDrawable = progressColor;
        this.invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.invalidate();
    }

}
