package com.raldefen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.raldefen.R;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.UiUtil;

/**
 * Ring progress view: a finished arc painted with a vertical gradient, an unfinished arc over the
 * rest of the circle, an optional filled inner circle, and centre text that is either customText
 * or prefix + percentage + suffix.
 */
public class DonutProgress extends View {
    private final int defaultFinishedColor = Color.rgb(66, 145, 241);
    private final int defaultInnerBottomTextColor = Color.rgb(66, 145, 241);
    private final float defaultInnerBottomTextSize;
    private final int defaultMax = 100;
    /**
     * Field initializers run after the View constructor, so getResources() is already usable here.
     * measureSize falls back to this whenever the spec is not EXACTLY.
     */
    private final int defaultSize = (int) UiUtil.dp2px(getResources(), 100.0f);
    private final float defaultStrokeWidth = UiUtil.dp2px(getResources(), 10.0f);
    private final int defaultTextColor = Color.rgb(66, 145, 241);
    private final float defaultTextSize = UiUtil.sp2px(getResources(), 18.0f);

    private final int defaultUnfinishedColor = Color.rgb(204, 204, 204);
    private final int minProgress = 0;
    protected Paint innerBottomTextPaint;
    protected Paint textPaint;
    /**
     * "Instance state" field for the size of the text at the bottom of the view.
     */
    private float innerBottomTextSize;
    /**
     * Bounds the finished and unfinished arcs are drawn within.
     */
    private RectF progressRect = new RectF();
    private RectF unfinishedRect = new RectF();
    /**
     * "Instance state" field for the size of the center text.
     */
    private float textSize;
    /**
     * A quarter of the view's height, computed in onMeasure.
     */
    private float offset;
    private Paint unfinishedStrokePaint, finishedStrokePaint, innerBackgroundPaint;
    private int progress = 0;
    /**
     * "Instance state" field for the width of the unfinished indicator.
     */
    private float unfinishedStrokeWidth;
    /**
     * "Instance state" field for the width of the finished indicator.
     */
    private float finishedStrokeWidth;
    /**
     * "Instance state" field for the color of the text.
     */
    private int textColor;
    /**
     * "Instance state" field for the maximum value.
     */
    private int max;
    /**
     * "Instance state" field for the color of the finished indicator.
     */
    private int finishedStartStrokeColor;
    private int finishedEndStrokeColor;
    /**
     * "Instance state" field for the color of the unfinished indicator.
     */
    private int unfinishedStrokeColor;
    /**
     * "Instance state" field for the background color of the circle.
     */
    private int innerBackgroundColor;
    /**
     * Text shown in the center instead of the formatted progress.
     */
    private String customText = "";
    private String prefixText = "";
    /**
     * "Instance state" field for the suffixed text after the formatted text.
     */
    private String suffixText = "%";
    /**
     * "Instance state" field for the text at the bottom of the view.
     */
    private String innerBottomText;
    /**
     * "Instance state" field for the color of the text at the bottom of the view.
     */
    private int innerBottomTextColor;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Final and assigned here because readAttributes below uses it as the fallback size.
        defaultInnerBottomTextSize = UiUtil.sp2px(getResources(), 18.0f);

        // The TypedArray must be recycled once read, which the next two steps do in that order.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DonutProgress, defStyle, 0);

        readAttributes(attributes);

        attributes.recycle();

        // Needed even though setMax and setProgress already rebuilt the paints through
        // invalidate(). Those calls run before the stroke widths and bottom-text fields are read.
        initPaints();
    }

    /**
     * Resolves the size (in pixels) for the given measure spec, falling back to the default size.
     *
     * @param measureSpec The measure spec for this dimension
     * @return Size (in pixels) to be used by the specified dimension
     */
    private int measureSize(int measureSpec) {
        // Example with the 100dp default: AT_MOST 80dp gives 80dp, AT_MOST 200dp gives 100dp,
        // UNSPECIFIED gives 100dp, and EXACTLY 300dp gives 300dp.
        int result;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int size = defaultSize;

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // The child can be as large as it wants up to the specified size.
            size = Math.min(size, specSize);
            result = size;
        } else {
            // The space is undefined.
            result = size;
        }

        return result;
    }

    /**
     * Gets the angle of the progress arc.
     *
     * @return the angle of the progress arc.
     */
    private float getProgressAngle() {
        // Example: progress 25 of max 100 gives 90 degrees. setMax only ever stores positive
        // values.
        return getProgress() / (float) max * 360f;
    }

    /**
     * Rebuilds every paint from the current fields. invalidate() calls this, so setters only need
     * to store a field. The finished paint gets no colour here because onDraw gives it a gradient
     * shader.
     */
    protected void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        innerBottomTextPaint = new TextPaint();
        innerBottomTextPaint.setColor(innerBottomTextColor);
        innerBottomTextPaint.setTextSize(innerBottomTextSize);
        innerBottomTextPaint.setAntiAlias(true);

        finishedStrokePaint = new Paint();
        finishedStrokePaint.setStyle(Paint.Style.STROKE);
        finishedStrokePaint.setAntiAlias(true);
        finishedStrokePaint.setStrokeWidth(finishedStrokeWidth);

        unfinishedStrokePaint = new Paint();
        unfinishedStrokePaint.setColor(unfinishedStrokeColor);
        unfinishedStrokePaint.setStyle(Paint.Style.STROKE);
        unfinishedStrokePaint.setAntiAlias(true);
        unfinishedStrokePaint.setStrokeWidth(unfinishedStrokeWidth);

        innerBackgroundPaint = new Paint();
        innerBackgroundPaint.setColor(innerBackgroundColor);
        innerBackgroundPaint.setAntiAlias(true);
    }

    public void updateTextSize(int unit, float size) {
        // Takes effect because invalidate() rebuilds textPaint from textSize.
        textSize = size;
        invalidate();
    }

    protected void readAttributes(TypedArray attributes) {
        // Both gradient ends fall back to the same colour, so the finished arc is solid unless an
        // end colour is set.
        finishedStartStrokeColor = attributes.getColor(R.styleable.DonutProgress_donut_finished_stroke_start_color, defaultFinishedColor);
        finishedEndStrokeColor = attributes.getColor(R.styleable.DonutProgress_donut_finished_stroke_end_color, defaultFinishedColor);
        unfinishedStrokeColor = attributes.getColor(R.styleable.DonutProgress_donut_unfinished_stroke_color, defaultUnfinishedColor);
        textColor = attributes.getColor(R.styleable.DonutProgress_donut_text_color, defaultTextColor);
        textSize = attributes.getDimension(R.styleable.DonutProgress_donut_text_size, defaultTextSize);

        // Max must be read before progress, since setProgress wraps the value with getMax(). In
        // the other order it would wrap against the previous max.
        setMax(attributes.getInt(R.styleable.DonutProgress_donut_max, defaultMax));
        setProgress(attributes.getInt(R.styleable.DonutProgress_donut_progress, 0));

        finishedStrokeWidth = attributes.getDimension(R.styleable.DonutProgress_donut_finished_stroke_width, defaultStrokeWidth);
        unfinishedStrokeWidth = attributes.getDimension(R.styleable.DonutProgress_donut_unfinished_stroke_width, defaultStrokeWidth);

        // custom center text attribute
        if (attributes.getString(13) != null) {
            customText = attributes.getString(13);
        }

        // The null checks keep the field defaults, an empty prefix and a "%" suffix, when the
        // attribute is absent.
        if (attributes.getString(R.styleable.DonutProgress_donut_prefix_text) != null) {
            prefixText = attributes.getString(R.styleable.DonutProgress_donut_prefix_text);
        }

        if (attributes.getString(R.styleable.DonutProgress_donut_suffix_text) != null) {
            suffixText = attributes.getString(R.styleable.DonutProgress_donut_suffix_text);
        }

        // 0 is Color.TRANSPARENT, so the inner circle is invisible unless a colour is given.
        innerBackgroundColor = attributes.getColor(R.styleable.DonutProgress_donut_background_color, 0);

        innerBottomTextSize = attributes.getDimension(R.styleable.DonutProgress_donut_inner_bottom_text_size, defaultInnerBottomTextSize);
        innerBottomTextColor = attributes.getColor(R.styleable.DonutProgress_donut_inner_bottom_text_color, defaultInnerBottomTextColor);
        // May be null. onDraw checks it with TextUtils.isEmpty, which accepts null.
        innerBottomText = attributes.getString(R.styleable.DonutProgress_donut_inner_bottom_text);
    }

    public String getCustomText() {
        return customText;
    }

    /**
     * Returns the end color of the finished stroke gradient.
     *
     * @return The end color of the finished stroke gradient.
     */
    public int getFinishedEndStrokeColor() {
        return finishedEndStrokeColor;
    }

    public int getFinishedStartStrokeColor() {
        return finishedStartStrokeColor;
    }

    /**
     * Returns the current stroke width of the bar that represents finished progress.
     *
     * @return The current stroke width of the bar that represents finished progress.
     */
    public float getFinishedStrokeWidth() {
        return finishedStrokeWidth;
    }

    /**
     * Returns the current background color of the circle.
     *
     * @return The current background color of the circle.
     */
    public int getInnerBackgroundColor() {
        return innerBackgroundColor;
    }

    /**
     * Returns the current text in the bottom of the doughnut view.
     *
     * @return Current text in bottom of the doughnut view.
     */
    public String getInnerBottomText() {
        return innerBottomText;
    }

    /**
     * Returns the current color of the bottom text.
     *
     * @return The current color of the bottom text.
     */
    public int getInnerBottomTextColor() {
        return innerBottomTextColor;
    }

    /**
     * Returns the currently set size of the bottom text.
     *
     * @return The currently set size of the bottom text.
     */
    public float getInnerBottomTextSize() {
        return innerBottomTextSize;
    }

    /**
     * Returns the upper bound of the progress.
     *
     * @return The upper bound of the progress.
     */
    public int getMax() {
        return max;
    }

    /**
     * Returns the current prefix for the value in the middle of the doughnut view.
     *
     * @return Current prefix.
     */
    public String getPrefixText() {
        return prefixText;
    }

    /**
     * Returns the current progress.
     *
     * @return The current progress.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Returns the current suffix for the value in the middle of the doughnut view.
     *
     * @return Current suffix.
     */
    public String getSuffixText() {
        return suffixText;
    }

    /**
     * Returns the current color of the center text.
     *
     * @return The current color of the center text.
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * Returns the current size of the center text.
     *
     * @return The current size of the center text.
     */
    public float getTextSize() {
        return textSize;
    }

    /**
     * Returns the current color of the unfinished stroke.
     *
     * @return The current color of the unfinished stroke.
     */
    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    /**
     * Returns the current stroke width of the bar that represents unfinished progress.
     *
     * @return The current stroke width of the bar that represents unfinished progress.
     */
    public float getUnfinishedStrokeWidth() {
        return unfinishedStrokeWidth;
    }

    /**
     * Every redraw request rebuilds all paints, so a changed field shows on the next frame.
     * Setters that skip this call still show their value once something else redraws.
     */
    @Override
    public void invalidate() {
        initPaints();
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Strokes are centred on the arc path, so both rects are inset by the wider stroke to keep
        // it inside the view. Widths 10 and 6 give an inset of 10 on every side.
        float delta = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        // Rebuilt on each draw, so new start and end colours apply without rebuilding the paints.
        // The start colour sits at the top edge and the end colour at the bottom.
        LinearGradient gradient = new LinearGradient(canvas.getWidth() / 2, 0, canvas.getWidth() / 2, canvas.getHeight(),
                finishedStartStrokeColor, finishedEndStrokeColor, Shader.TileMode.MIRROR);
        finishedStrokePaint.setShader(gradient);

        progressRect.set(delta, delta, getWidth() - delta, getHeight() - delta);
        unfinishedRect.set(delta, delta, getWidth() - delta, getHeight() - delta);
        // Example: width 200 with strokes 10 and 10 gives (200 - 10 + 0) / 2 = 95. Strokes 10 and
        // 6 give (200 - 6 + 4) / 2 = 99.
        float innerCircleRadius = (getWidth() - Math.min(finishedStrokeWidth, unfinishedStrokeWidth)
                + Math.abs(finishedStrokeWidth - unfinishedStrokeWidth)) / 2f;
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, innerCircleRadius, innerBackgroundPaint);

        // The finished arc starts at (360 - a) / 2 and sweeps a, so its middle always sits at 180
        // degrees, the left side in Canvas angles. Progress 25 of 100 covers 135 to 225 degrees,
        // and the unfinished arc starts at 225 and sweeps the remaining 270.
        canvas.drawArc(progressRect, (360 - getProgressAngle()) / 2, getProgressAngle(), false, finishedStrokePaint);
        canvas.drawArc(unfinishedRect, (360 - getProgressAngle()) / 2 + getProgressAngle(), 360 - getProgressAngle(), false,
                unfinishedStrokePaint);

        // A non-empty customText replaces both the percentage and the bottom text.
        if (!TextUtils.isEmpty(customText)) {
            // ascent is negative, so this sum is minus the glyph span. Subtracting it puts the
            // baseline half that span below the middle, which centres the text. The width is used
            // for both axes.
            float textHeight = textPaint.descent() + textPaint.ascent();
            float textBaseline = (getWidth() - textHeight) / 2.0f;
            float textOffset = (getWidth() - textPaint.measureText(customText)) / 2.0f;
            canvas.drawText(customText, textOffset, textBaseline, textPaint);
        } else {
            // Example: progress 37 of max 72 gives 37 / 72 * 1000 / 10 = 51.39 before formatting,
            // framed by the prefix and suffix.
            String text = prefixText + MoneyFormatter.formatNumber(((float) this.progress / (float) this.max) * 1000 / 10) + suffixText;
            if (!TextUtils.isEmpty(text)) {
                float textHeight = textPaint.descent() + textPaint.ascent();
                float textBaseline = (getWidth() - textHeight) / 2.0f;
                float textOffset = (getWidth() - textPaint.measureText(text)) / 2.0f;
                canvas.drawText(text, textOffset, textBaseline, textPaint);
            }

            if (!TextUtils.isEmpty(getInnerBottomText())) {
                innerBottomTextPaint.setTextSize(innerBottomTextSize);
                float textHeight = textPaint.descent() + textPaint.ascent();
                // Example: width 200 and a text sum of -20 put the baseline at 220 / 3.3 = 66.7.
                float textBaseline = (getWidth() - textHeight) / 3.3f;
                float textOffset = (getWidth() - innerBottomTextPaint.measureText(getInnerBottomText())) / 2.0f;
                canvas.drawText(getInnerBottomText(), textOffset, textBaseline, innerBottomTextPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Integer arithmetic: a height of 200 gives 200 - 150 = 50. getHeight() here is the
        // laid-out height, which is still 0 during the first measure.
        offset = getHeight() - getHeight() * 3 / 4;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle built by onSaveInstanceState is unpacked here, and the keys must match the
        // ones written there.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;

            textColor = bundle.getInt("text_color");
            textSize = bundle.getFloat("text_size");

            innerBottomTextSize = bundle.getFloat("inner_bottom_text_size");
            innerBottomText = bundle.getString("inner_bottom_text");
            innerBottomTextColor = bundle.getInt("inner_bottom_text_color");

            finishedStartStrokeColor = bundle.getInt("finished_stroke_start_color");
            finishedEndStrokeColor = bundle.getInt("finished_stroke_end_color");
            unfinishedStrokeColor = bundle.getInt("unfinished_stroke_color");

            finishedStrokeWidth = bundle.getFloat("finished_stroke_width");
            unfinishedStrokeWidth = bundle.getFloat("unfinished_stroke_width");

            innerBackgroundColor = bundle.getInt("inner_background_color");

            // Rebuilds the paints with the restored fields. setMax then runs before setProgress so
            // the progress wraps against the restored max.
            initPaints();

            setMax(bundle.getInt("max"));
            setProgress(bundle.getInt("progress"));
            // Prefix and suffix are set after the last invalidate() and appear on the next draw.
            // customText is not saved, so it keeps its current value.
            prefixText = bundle.getString("prefix");
            suffixText = bundle.getString("suffix");
            // The View's own state, nested under "saved_instance" by onSaveInstanceState.
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));

        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        // The superclass state is nested so that onRestoreInstanceState can hand it back.
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());

        bundle.putInt("text_color", getTextColor());
        bundle.putFloat("text_size", getTextSize());

        bundle.putFloat("inner_bottom_text_size", getInnerBottomTextSize());
        bundle.putFloat("inner_bottom_text_color", getInnerBottomTextColor());
        bundle.putString("inner_bottom_text", getInnerBottomText());
        bundle.putInt("inner_bottom_text_color", getInnerBottomTextColor());

        bundle.putInt("finished_stroke_start_color", getFinishedStartStrokeColor());
        bundle.putInt("finished_stroke_end_color", getFinishedEndStrokeColor());
        bundle.putInt("unfinished_stroke_color", getUnfinishedStrokeColor());
        bundle.putInt("max", getMax());
        bundle.putInt("progress", getProgress());
        bundle.putString("suffix", getSuffixText());
        bundle.putString("prefix", getPrefixText());
        bundle.putFloat("finished_stroke_width", getFinishedStrokeWidth());
        bundle.putFloat("unfinished_stroke_width", getUnfinishedStrokeWidth());
        bundle.putInt("inner_background_color", getInnerBackgroundColor());

        return bundle;
    }

    /**
     * Does not call invalidate(). Null or "" falls back to the percentage text at the next draw.
     */
    public void setCustomText(String customText) {
        this.customText = customText;
    }

    /**
     * Sets the color of the end of the finished stroke.
     *
     * @param finishedStrokeColor The end color of the finished stroke.
     */
    public void setFinishedEndStrokeColor(int finishedStrokeColor) {
        // The gradient colours are read in onDraw, so no paint rebuild is needed. They show at the
        // next redraw.
        this.finishedEndStrokeColor = finishedStrokeColor;
    }

    /**
     * Sets the color of the start of the finished stroke.
     *
     * @param finishedStrokeColor The start color of the finished stroke.
     */
    public void setFinishedStartStrokeColor(int finishedStrokeColor) {
        this.finishedStartStrokeColor = finishedStrokeColor;
    }

    /**
     * Sets the stroke width of the bar that represents finished progress.
     *
     * @param finishedStrokeWidth The stroke width.
     */
    public void setFinishedStrokeWidth(float finishedStrokeWidth) {
        this.finishedStrokeWidth = finishedStrokeWidth;
        this.invalidate();
    }

    /**
     * The background color of the circle.
     *
     * @param innerBackgroundColor The color of the background.
     */
    public void setInnerBackgroundColor(int innerBackgroundColor) {
        this.innerBackgroundColor = innerBackgroundColor;
        this.invalidate();
    }

    /**
     * Set the text to display at the bottom of the doughnut view.
     *
     * @param innerBottomText The text to display.
     */
    public void setInnerBottomText(String innerBottomText) {
        this.innerBottomText = innerBottomText;
        this.invalidate();
    }

    /**
     * Set the color of the text on the bottom of the doughnut view.
     *
     * @param innerBottomTextColor color of the text.
     */
    public void setInnerBottomTextColor(int innerBottomTextColor) {
        this.innerBottomTextColor = innerBottomTextColor;
        this.invalidate();
    }

    /**
     * Set the size of the text on the bottom.
     *
     * @param innerBottomTextSize Size to set.
     */
    public void setInnerBottomTextSize(float innerBottomTextSize) {
        this.innerBottomTextSize = innerBottomTextSize;
        this.invalidate();
    }

    /**
     * Sets the upper bound of the progress. Values that are not positive are ignored.
     *
     * @param max The new upper bound of the progress bar.
     */
    public void setMax(int max) {
        // Zero and negative values are ignored, which keeps the divisor in getProgressAngle and
        // the percentage positive once a value has been set.
        if (max > 0) {
            this.max = max;
            this.invalidate();
        }
    }

    /**
     * Sets the prefix for the value in the middle of the doughnut view.
     *
     * @param prefixText Text, that should come before the value.
     */
    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
        this.invalidate();
    }

    /**
     * Sets the progress of the circle.
     *
     * @param progress The new progress. Values above {@code getMax()} wrap around.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // Example with max 100: 250 becomes 50, while 100 stays 100 and draws a full ring. Values
        // at or below max, including negative ones, are kept as given.
        if (this.progress > getMax()) {
            this.progress %= getMax();
        }
        this.invalidate();
    }

    /**
     * Sets the suffix for the value in the middle of the doughnut view.
     *
     * @param suffixText Text, that should go after the value.
     */
    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        this.invalidate();
    }

    /**
     * Set the text color.
     *
     * @param textColor The new color of the text in the center of the circle.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.invalidate();
    }

    /**
     * Set the size of the text in the center of the circle
     *
     * @param textSize The size of the new text in the center of the circle.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        this.invalidate();
    }

    /**
     * Sets the color of the unfinished stroke.
     *
     * @param unfinishedStrokeColor color of the stroke.
     */
    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        this.invalidate();
    }

    /**
     * Sets the stroke width of the bar that represents unfinished progress.
     *
     * @param unfinishedStrokeWidth The stroke width.
     */
    public void setUnfinishedStrokeWidth(float unfinishedStrokeWidth) {
        this.unfinishedStrokeWidth = unfinishedStrokeWidth;
        this.invalidate();
    }
}
