/*
 * Shows a drawable through a matrix built from three parts: baseMatrix fits the picture to the
 * view, zoomMatrix holds the user's zoom and pan in view coordinates, and drawMatrix is their
 * product plus an edge correction, set as the image matrix by apply. A new drawable or a new size
 * refits and drops the zoom. Touches go to a pinch detector and a tap/drag detector; each updates
 * zoomMatrix and then calls apply.
 */
package com.raldefen.view.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for looking at one picture: it fits the picture to the view, zooms with a pinch
 * (1x to 4x) or a double tap (2.5x and back), pans a zoomed picture with a drag, and a single tap
 * tells the close listener. At 1x, drags are left to the parent (e.g. a pager).
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * A single tap calls its onDismiss when one is set.
     */
    private SwipeLayout.SwipeListener clickCloseListener;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Matrix scale type makes the view draw with the matrix from setImageMatrix instead of its
        // own scaling.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps the step so the zoom stays within 1x..4x: at 3x a pinch step of 1.5 is
                // cut to 4/3, ending at exactly 4x; at 1x any step below 1 becomes 1.
                factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickCloseListener != null) {
                    clickCloseListener.onDismiss();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 threshold treats values just above 1 from float rounding as unzoomed. A
                // zoomed picture returns to the fit; an unzoomed one goes to 2.5x around the
                // tapped point.
                if (getScale() > 1.01f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1.01f) {
                    // The detector gives the distance scrolled since the previous event (old minus
                    // new position), so it is negated to move the picture with the finger. At 1x
                    // nothing moves.
                    zoomMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
    }

    public void setClickCloseListener(SwipeLayout.SwipeListener listener) {
        clickCloseListener = listener;
    }

    /**
     * Reads the x scale of zoomMatrix alone, so 1 means the fitted size whatever the base scale
     * is.
     */
    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new drawable is refitted and loses any zoom.
        fit();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        int oldWidth = getWidth();
        int oldHeight = getHeight();
        boolean changed = super.setFrame(l, t, r, b);
        // Refits only when width or height really changed, not on every layout pass.
        if (getWidth() != oldWidth || getHeight() != oldHeight) {
            fit();
        }
        return changed;
    }

    /**
     * Centres the picture at the largest size that fits, and forgets any zoom.
     */
    private void fit() {
        Drawable d = getDrawable();
        // With no drawable or no size yet, as during construction, nothing is computed; setFrame
        // refits once a size arrives.
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER keeps the aspect ratio: a 1000x500 picture in a 500x800 view is scaled by 0.5 to
        // 500x250 and moved down 275 px.
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        apply();
    }

    /**
     * Keeps a zoomed picture covering the view where it can, and centred where it is smaller.
     */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        // Per axis, a picture no wider than the view is centred, and a wider one is pulled back
        // when it leaves a gap: view 500, picture 1000 wide with its left edge at 50 gets dx -50.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // The correction goes into zoomMatrix too, so the next gesture starts from the corrected
        // position rather than the raw one.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Decided again on every event, so a second finger arriving mid-gesture blocks the parent
        // from that point on.
        boolean zoomed = getScale() > 1.01f || event.getPointerCount() > 1;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(zoomed);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the whole gesture coming to this view, which both detectors need.
        return true;
    }
}
