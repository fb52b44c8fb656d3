/*
 * A span that draws one dot, or two dots side by side, below a day's text, and tints the shared
 * Paint only while drawing.
 */
package com.raldefen.view.calendarview;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.raldefen.util.DeviceUtil;

public class CircleSpan extends com.prolificinteractive.materialcalendarview.spans.DotSpan {
    private final float radius;
    private final int primaryColor;
    public final int secondaryColor;


    /**
     * Both colours are 0 here, so the dot is drawn in whatever colour the paint already has.
     */
    public CircleSpan() {
        this.radius = 3;
        this.primaryColor = 0;
        this.secondaryColor = 0;
    }

    public CircleSpan(float radius, int color) {
        super(radius, color);
        this.radius = radius;
        this.primaryColor = color;
        this.secondaryColor = 0;
    }

    public CircleSpan(float radius, int color, int secondColor) {
        super(radius, color);
        this.radius = radius;
        this.primaryColor = color;
        this.secondaryColor = secondColor;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineNum) {
        final int previousColor = paint.getColor();

        // A colour of 0 counts as unset and leaves the paint's current colour in place.
        if (primaryColor != 0) {
            paint.setColor(primaryColor);
        }
        // Each centre sits radius + 1dp from the middle, at bottom + radius so it falls below the
        // text. With radius 6 px and 1dp = 3 px, the centres are at mid-9 and mid+9, which leaves
        // a 6 px gap between the dots.
        if (secondaryColor != 0) {
            // 两种颜色时左右各画一个圆点
            canvas.drawCircle((left + right) / 2 - radius - DeviceUtil.dipToPx(1), bottom + radius, radius, paint);
            paint.setColor(secondaryColor);
            canvas.drawCircle((left + right) / 2 + radius + DeviceUtil.dipToPx(1), bottom + radius, radius, paint);
        } else {
            canvas.drawCircle((left + right) / 2, bottom + radius, radius, paint);
        }

        // The Paint is shared with the text drawing, so its original colour must be restored.
        paint.setColor(previousColor);
    }
}
