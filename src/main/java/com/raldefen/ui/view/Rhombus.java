/*
 * Draws a five-axis radar chart of credit-report scores: an outline pentagon with spokes, a filled
 * pentagon through the five scores, and a dot on each score. setData stores the list and requests
 * a redraw. onDraw draws only when the list holds exactly five entries, and each time it
 * recomputes every point from the current size and from each entry's id and percentage. The
 * creditPoint fields carry the results from computePoints to the three draw helpers. The fill is
 * painted before the outline and dots so they stay visible on top of it.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.raldefen.bean.BorrowerDetail;
import com.raldefen.util.UiUtil;

import java.util.List;

public class Rhombus extends View {
    /**
     * Used only to turn dp sizes into pixels with the view's resources.
     */
    private Context context;

    /**
     * 画布中心点
     */
    private Point center;

    /**
     * 最外层五边形的五个顶点
     */
    private Point vertex36;
    private Point vertex108;
    private Point vertex180;
    private Point vertex252;
    private Point vertex324;

    /**
     * 五个规格的信用报告的点
     */
    private Point creditPoint1;
    /**
     * Point k belongs to the entry with id k and lies along that entry's axis at its percentage;
     * an id missing from a later list leaves its point unchanged.
     */
    private Point creditPoint2;
    private Point creditPoint3;
    private Point creditPoint4;
    private Point creditPoint5;

    /**
     * 征信信息
     */
    private List<BorrowerDetail.CreditReportNum> mInfos;


    public Rhombus(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public Rhombus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public Rhombus(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 将极坐标转换成直角坐标系点的位置
     */
    private Point polarPoint(Point center, int angle, int radius) {
        // Angle 0 points straight down (+y on screen), 90 right, 180 up and 270 left, so growing
        // angles turn counterclockwise on screen. Example: center (100,100), radius 96, angle 180
        // gives (100,4).
        double rad = angle * (Math.PI / 180);
        // The int cast truncates toward zero, so points can be off by less than a pixel.
        int x = (int) (center.getX() + (Math.sin(rad)) * radius);
        int y = (int) (center.getY() + (Math.cos(rad) * radius));
        return new Point(x, y);
    }

    /**
     * 返回从center到target比率为rate处的点
     */
    private Point interpolate(Point center, Point target, int rate) {
        // rate is a percentage: 0 gives the center, 100 the target, and values above 100 land
        // outside the outline. In integer arithmetic, center (100,100) toward (100,4) at rate 50
        // gives (100,52).
        int x = (center.getX() + ((target.getX() - center.getX()) * rate / 100));
        int y = (center.getY() + ((target.getY() - center.getY()) * rate / 100));
        return new Point(x, y);
    }

    private void computePoints() {
        // Recomputed on every draw from the current size, so the chart follows layout changes.
        // Example: a 200×300 px view gives min 100, and if 2 dp is 4 px the outer radius is 96.
        int min = Math.min(getWidth() / 2, getHeight() / 2);
        //最外层的半径
        int outerRadius = (int) (min - UiUtil.dp2px(context.getResources(), 2));
        //确定5个顶点和中心点
        this.center = new Point(getWidth() / 2, getHeight() / 2);
        // By polarPoint's convention, vertex180 is the top, 108 the upper right, 36 the lower
        // right, 324 the lower left and 252 the upper left.
        vertex36 = polarPoint(center, 36, outerRadius);
        vertex108 = polarPoint(center, 108, outerRadius);
        vertex180 = polarPoint(center, 180, outerRadius);
        vertex252 = polarPoint(center, 252, outerRadius);
        vertex324 = polarPoint(center, 324, outerRadius);
        //设置5个点
        for (BorrowerDetail.CreditReportNum num : mInfos) {
            int id = num.getId();
            switch (id) {
                case 1:
                    creditPoint1 = interpolate(center, vertex180, num.getCreditInterest());
                    break;
                case 2:
                    creditPoint2 = interpolate(center, vertex108, num.getCreditInterest());
                    break;
                case 3:
                    creditPoint3 = interpolate(center, vertex36, num.getCreditInterest());
                    break;
                case 4:
                    creditPoint4 = interpolate(center, vertex324, num.getCreditInterest());
                    break;
                case 5:
                    creditPoint5 = interpolate(center, vertex252, num.getCreditInterest());
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 画出外面的轮廓
     */
    private void drawOutline(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#ffd33d"));
        paint.setStyle(Paint.Style.STROKE);
        float strokeWidth = UiUtil.dp2px(context.getResources(), 1);
        paint.setStrokeWidth(strokeWidth);
        //path
        Path path = new Path();
        path.moveTo(vertex36.getX(), vertex36.getY());
        path.lineTo(vertex108.getX(), vertex108.getY());
        path.lineTo(vertex180.getX(), vertex180.getY());
        path.lineTo(vertex252.getX(), vertex252.getY());
        path.lineTo(vertex324.getX(), vertex324.getY());
        // Joins lower right, upper right, top, upper left and lower left, then closes back to the
        // start.
        path.close();
        canvas.drawPath(path, paint);

        // Spokes from the center to each vertex use the same paint at half the outline width.
        float inner_strokeWidth = UiUtil.dp2px(context.getResources(), 0.5F);
        paint.setStrokeWidth(inner_strokeWidth);
        canvas.drawLine(center.getX(), center.getY(), vertex36.getX(), vertex36.getY(), paint);
        canvas.drawLine(center.getX(), center.getY(), vertex108.getX(), vertex108.getY(), paint);
        canvas.drawLine(center.getX(), center.getY(), vertex180.getX(), vertex180.getY(), paint);
        canvas.drawLine(center.getX(), center.getY(), vertex252.getX(), vertex252.getY(), paint);
        canvas.drawLine(center.getX(), center.getY(), vertex324.getX(), vertex324.getY(), paint);
    }

    /**
     * 画出五个点
     */
    private void drawPoints(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#ffd33d"));
        paint.setStyle(Paint.Style.FILL);
        float radius = UiUtil.dp2px(context.getResources(), 2);
        //five point
        canvas.drawCircle(creditPoint1.getX(), creditPoint1.getY(), radius, paint);
        canvas.drawCircle(creditPoint2.getX(), creditPoint2.getY(), radius, paint);
        canvas.drawCircle(creditPoint3.getX(), creditPoint3.getY(), radius, paint);
        canvas.drawCircle(creditPoint4.getX(), creditPoint4.getY(), radius, paint);
        canvas.drawCircle(creditPoint5.getX(), creditPoint5.getY(), radius, paint);
    }

    /**
     * 画出填充的五边形
     */
    private void drawFill(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#ffec94"));
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        // The fill follows ids 1 to 5 in order, which walks the axes clockwise, so the polygon
        // does not cross itself.
        path.moveTo(creditPoint1.getX(), creditPoint1.getY());
        path.lineTo(creditPoint2.getX(), creditPoint2.getY());
        path.lineTo(creditPoint3.getX(), creditPoint3.getY());
        path.lineTo(creditPoint4.getX(), creditPoint4.getY());
        path.lineTo(creditPoint5.getX(), creditPoint5.getY());
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no list, or a size other than five, only the default View drawing happens.
        if (mInfos != null && mInfos.size() == 5) {
            //clean
            canvas.drawColor(Color.WHITE);
            computePoints();
            drawFill(canvas);
            drawOutline(canvas);
            drawPoints(canvas);
        }
    }

    public void setData(List<BorrowerDetail.CreditReportNum> infos) {
        this.mInfos = infos;
        // postInvalidate rather than invalidate, so setData may be called from a thread other than
        // the UI thread.
        postInvalidate();
    }

    /**
     * 坐标点
     */
    class Point {
        /**
         * Integer pixel coordinate, set only in the constructor.
         */
        private int x;
        private int y;

        Point(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
