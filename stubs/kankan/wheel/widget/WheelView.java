// Replaces android-wheel's WheelView: a vertical wheel that draws the adapter's items with the
// current one in the middle row, scrolls by dragging (snapping to a row when let go) or by
// setCurrentItem, and reports every change of the current index to its listeners.
package kankan.wheel.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    private boolean drawShadows = true;
    private Drawable foreground;
    private float offset;
    private float lastY;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * This takes only the array adapter, while the library's method takes any WheelViewAdapter,
     * whose items are views rather than drawn text.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        requestLayout();
        invalidate();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setWheelForeground(int resId) {
        foreground = getContext().getResources().getDrawable(resId);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        if (count() == 0) return;
        // An out-of-range index is clamped here to the first or last item, while the library's
        // non-cyclic wheel ignores such an index and leaves the current item unchanged.
        index = Math.max(0, Math.min(index, count() - 1));
        if (animator != null) animator.cancel();
        int old = currentItem;
        offset = animated ? offset + (old - index) * itemHeight() : 0;
        change(index);
        if (animated) settle();
        else invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return getHeight() > 0 ? (float) getHeight() / visibleItems : paint.getFontSpacing() * 1.6f;
    }

    private void change(int index) {
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(listeners)) l.onChanged(this, old, index);
        }
    }

    private void settle() {
        animator = ValueAnimator.ofFloat(offset, 0f).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator a) {
                offset = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = resolveSize((int) (paint.getFontSpacing() * 1.6f * visibleItems) + getPaddingTop() + getPaddingBottom(), heightSpec);
        int width = resolveSize((int) (paint.getTextSize() * 4) + getPaddingLeft() + getPaddingRight(), widthSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) animator.cancel();
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float h = itemHeight();
                offset -= event.getY() - lastY;
                lastY = event.getY();
                // offset > 0 means the wheel has moved towards later items.
                while (offset > h / 2 && currentItem < count() - 1) { offset -= h; change(currentItem + 1); }
                while (offset < -h / 2 && currentItem > 0) { offset += h; change(currentItem - 1); }
                offset = Math.max(-h / 2, Math.min(h / 2, offset));
                invalidate();
                return true;
            // On release the wheel only snaps back to the nearest row. The library's wheel also
            // flings on a fast swipe and tells scrolling listeners when scrolling starts and ends.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), hgt = getHeight();
        float h = itemHeight(), center = hgt / 2f;
        if (foreground != null) {
            foreground.setBounds(0, (int) (center - h / 2), w, (int) (center + h / 2));
            foreground.draw(canvas);
        }
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count()) continue;
            float y = center + (i - currentItem) * h - offset;
            float distance = Math.min(1f, Math.abs(y - center) / (h * (visibleItems / 2f + 0.5f)));
            paint.setColor(i == currentItem && Math.abs(y - center) < h / 2 ? Color.BLACK : Color.GRAY);
            paint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            canvas.drawText(adapter.getItemText(i).toString(), w / 2f, y + textOffset, paint);
        }
        if (drawShadows) {
            Paint shade = new Paint();
            shade.setShader(new LinearGradient(0, 0, 0, center, 0xDDFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, center - h / 2, shade);
            shade.setShader(new LinearGradient(0, hgt, 0, center, 0xDDFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, center + h / 2, w, hgt, shade);
        }
    }
}
