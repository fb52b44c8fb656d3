package com.raldefen.view.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.raldefen.base.MyApplication;
import com.raldefen.util.GestureUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture lock: nine points in a 3 x 3 grid, numbered 0 to 8 row by row. The user links
 * points with one stroke; passing straight over a point adds it too. On release a pattern of at
 * least MIN_POINTS points goes to the listener as its digits in order ("0125" ...); a shorter one
 * flashes as an error and clears. While the current user's safe-centre setting hides the track
 * (GestureUtil.getTrackSetting), no line joins the points.
 */
public class LocusPassWordView extends View {

    public interface OnCompleteListener {
        void onComplete(String password);
    }

    static final int MIN_POINTS = 4;
    // How long a finished or wrong pattern stays on screen before it clears.
    static final long CLEAR_DELAY_MS = 500;

    private static final int COLOR_NORMAL = 0xffcccccc;
    private static final int COLOR_SELECTED = 0xff3d8ff5;
    private static final int COLOR_ERROR = 0xffff5a5a;

    private final List<Integer> selected = new ArrayList<Integer>();
    private final Handler handler = new Handler();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            selected.clear();
            error = false;
            waitingClear = false;
            invalidate();
        }
    };
    private OnCompleteListener onCompleteListener;
    private boolean error;
    private boolean drawing;
    private boolean waitingClear;
    private float fingerX, fingerY;

    public LocusPassWordView(Context context) {
        super(context);
        init();
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ringPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    /**
     * Shows the drawn points in the error colour.
     */
    public void markError() {
        error = true;
        invalidate();
    }

    /**
     * Back to the normal colour, keeping the drawn points.
     */
    public void resetState() {
        error = false;
        invalidate();
    }

    /**
     * Clears the drawn points after a short delay, so the user still sees the result; the view
     * takes no new stroke until then.
     */
    public void clearPassword() {
        waitingClear = true;
        handler.removeCallbacks(clearRunnable);
        handler.postDelayed(clearRunnable, CLEAR_DELAY_MS);
    }

    private float cellSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int point) {
        float side = cellSize() * 3;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        return left + cellSize() * (point % 3 + 0.5f);
    }

    private float centerY(int point) {
        float side = cellSize() * 3;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        return top + cellSize() * (point / 3 + 0.5f);
    }

    private float radius() {
        return cellSize() * 0.3f;
    }

    private int pointAt(float x, float y) {
        float r = radius();
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i), dy = y - centerY(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    private void addPoint(int point) {
        if (point < 0 || selected.contains(point)) {
            return;
        }
        if (!selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            // A point lying exactly between the last one and this one (same row, column or
            // diagonal, two steps apart) is passed over and joins first.
            if ((last / 3 + point / 3) % 2 == 0 && (last % 3 + point % 3) % 2 == 0) {
                int middle = (last / 3 + point / 3) / 2 * 3 + (last % 3 + point % 3) / 2;
                if (!selected.contains(middle)) {
                    selected.add(middle);
                }
            }
        }
        selected.add(point);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (waitingClear) {
            return true;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                error = false;
                drawing = true;
                addPoint(pointAt(fingerX, fingerY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addPoint(pointAt(fingerX, fingerY));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    finish();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                selected.clear();
                break;
        }
        invalidate();
        return true;
    }

    private void finish() {
        if (selected.isEmpty()) {
            return;
        }
        if (selected.size() < MIN_POINTS) {
            markError();
            clearPassword();
            return;
        }
        StringBuilder password = new StringBuilder();
        for (int point : selected) {
            password.append(point);
        }
        if (onCompleteListener != null) {
            onCompleteListener.onComplete(password.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        int active = error ? COLOR_ERROR : COLOR_SELECTED;
        linePaint.setColor(active);
        linePaint.setAlpha(160);
        linePaint.setStrokeWidth(r / 6);
        boolean hideTrack = GestureUtil.getTrackSetting(MyApplication.getCurrentUserId());
        for (int i = 1; i < selected.size() && !hideTrack; i++) {
            int a = selected.get(i - 1), b = selected.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), linePaint);
        }
        if (drawing && !selected.isEmpty() && !hideTrack) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
        }
        ringPaint.setStrokeWidth(r / 12);
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            ringPaint.setColor(on ? active : COLOR_NORMAL);
            canvas.drawCircle(centerX(i), centerY(i), r, ringPaint);
            if (on) {
                dotPaint.setColor(active);
                canvas.drawCircle(centerX(i), centerY(i), r / 3, dotPaint);
            }
        }
    }
}
