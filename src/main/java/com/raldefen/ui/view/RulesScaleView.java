/*
 * Draws a horizontal ruler that scrolls under a fixed center indicator to pick an amount. setup
 * must run first: it creates the Scroller, turns the min, max and initial values into tick indices
 * by integer division by valueUnit, and sizes the view. Before setup nothing is drawn and touches
 * get View's default handling. The scroll position decides which tick sits under the indicator.
 * Drags and flings move the Scroller and computeScroll applies its position. drawIndicator turns
 * that position into currentIndex, reports it through OnScrollListener while dragging, and snaps
 * onto the tick once scrolling settles. updateValue moves the ruler from code when no drag is in
 * progress.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.raldefen.util.DeviceUtil;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.UiUtil;

/**
 * 刻度尺的view，用于选择金额
 * Class:RulesScaleView
 */
public class RulesScaleView extends View {
	/**
	 * 总的宽度
	 */
	protected int totalLength;
	/**
	 * 最大值的索引，基于比例尺上的最大值
	 */
	protected int maxIndex;
	/**
	 * 最小值的索引，基于比例尺上的最小值
	 */
	protected int minIndex;
	/**
	 * 小的刻度线的高度，这个通过dp设置</br>
	 * 大的刻度线的高度，通过小的计算</br>
	 */
	protected int smallTickHeight = (int) UiUtil.dp2px(getResources(),6),largeTickHeight;
	/**
	 * 手指在屏幕上移动的时候，上次的位置
	 */
	protected int lastTouchX;


	/**
	 * 刻度之间的间隔，单位：px
	 */
	protected int stepPx = (int) UiUtil.dp2px(getResources(),5);
	/**
	 * 刻度的基线y坐标
	 */
	protected int baselineY;
	/**
	 * 屏幕的宽度
	 */
	protected int viewWidth;
	/**
	 * 一格刻度代表的实际数值，例如：一格刻度代表1元钱
	 */
	protected int valueUnit;


	/**
	 * Created in setup and null before it, which onTouchEvent, fling and computeScroll check.
	 */
	protected Scroller scroller;

	/**
	 * 惯性的速度变量
	 */
	protected int minFlingVelocity,maxFlingVelocity;
	/**
	 * 当前的index
	 */
	protected int currentIndex;
	/**
	 * 用于获取惯性滑动的速度阈值
	 */
	protected ViewConfiguration viewConfig;
	/**
	 * 默认的屏幕正中间的偏移量
	 */
	protected int centerOffset;

	/**
	 * Receives index × valueUnit whenever the tick under the indicator changes during a drag.
	 */
	protected OnScrollListener scrollListener;

	/**
	 * Obtained lazily on the first touch event and recycled on up or cancel.
	 */
	protected VelocityTracker velocityTracker;

	public RulesScaleView(Context context) {
		super(context);
	}

	public RulesScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RulesScaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * VelocityTracker的快速获取，创建
	 */
	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(event);
	}

	/**
	 * 销毁VelocityTracker对象
	 */
	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * 初始化所需要的属性：滚动器、速度阈值、刻度范围和初始值
	 */
	public void setup(Context ctx, int minValue, int maxValue
			, int valueUnit, int initialValue) {
		// 创建滚动器
		scroller = new Scroller(getContext());
		// 根据ViewConfigration对象来检测速度等属性
		viewConfig = ViewConfiguration.get(ctx);
		minFlingVelocity = viewConfig.getScaledMinimumFlingVelocity();

		maxFlingVelocity = viewConfig.getScaledMaximumFlingVelocity();
		// Integer division: minValue 0, maxValue 100000 and valueUnit 1000 give indices 0 to 100.
		// A valueUnit of 0 throws ArithmeticException.
		this.minIndex = minValue / valueUnit;
		this.maxIndex = maxValue / valueUnit;
		this.initialIndex = initialValue / valueUnit;
		this.valueUnit = valueUnit;



		// init reads the indices, so it must run after they are set.
		init(ctx);
	}

	/**
	 * Tick of the initial value given to setup; drawRemainderMarker marks it.
	 */
	private int initialIndex;
	/**
	 * 属性的初始化
	 * 1.单位stepPx，刻度之间的间隔，一屏宽度为60格
	 * 2.刻度的总长度
	 * 3.基线Y坐标,大刻度线的高度
	 * 4.中心的偏移量，一屏刻度数的一半+最小值
	 * @param context
	 */
	protected void init(Context context)
	{
		viewWidth = DeviceUtil.getScreenWidth(context);

		// Replaces the 5 dp default so one screen width holds 60 steps; 1080 px gives 18 px per
		// step and, with indices 0 to 100, a total length of 1800.
		stepPx = viewWidth/60;

		//默认刻度的总量
		totalLength = (maxIndex-minIndex) * stepPx;
		//刻度的基线y坐标
		baselineY = smallTickHeight * 6;
		// With small ticks of 6 dp the baseline sits 36 dp down and large ticks are 12 dp tall.
		largeTickHeight = smallTickHeight *2;

		//设置布局参数
		setLayoutParams(new LinearLayout.LayoutParams(totalLength,(int)(baselineY + UiUtil.dp2px(getResources(), 15))));

		//设置默认的中心偏移量
		centerOffset = viewWidth/stepPx/2 +minIndex;
	}

	/**
	 * 绘制刻度的基线，两端各延伸一个视图宽度
	 * @param canvas
	 */

	protected void drawBaseline(Canvas canvas,Paint paint)
	{
		// The line runs one view width past both ends, so it stays unbroken when the ruler is
		// scrolled past its first or last tick.
		canvas.drawLine(-viewWidth, baselineY, totalLength + viewWidth, baselineY, paint);
	}


	protected void drawTicks(Canvas canvas,Paint paint)
	{
		paint.setTextSize(UiUtil.sp2px(getResources(), 11.6F));
		// Label counter: it starts at minIndex and rises by 10 per labeled tick, so the label at
		// position i shows valueUnit × (minIndex + i).
		int scale = this.minIndex; // 最小刻度
		for(int i=0; i <= maxIndex - this.minIndex; i++)
		{
			if(i%10 == 0)
			{
				//每10个刻度绘制大线条,数字刻度
				canvas.drawLine(stepPx*i, baselineY, stepPx*i, baselineY-largeTickHeight, paint);
				// The text is centered on the tick (onDraw sets CENTER alignment) and placed 20 px
				// above the top of the large tick.
				canvas.drawText(String.valueOf(MoneyFormatter.toTenThousands(valueUnit*scale)), stepPx*i,
						(baselineY - largeTickHeight)-20, paint);

				scale+=10;
			}
			else
			{
				//绘制小一点的格，起的辅助作用
				canvas.drawLine(stepPx*i, baselineY, stepPx*i, baselineY-smallTickHeight, paint);
			}
		}
	}

	/**
	 *  剩余金额指示，到这个位置表示已经全部分配完毕
	 * @param canvas
	 * @param paint
	 */
	private void drawRemainderMarker(Canvas canvas,Paint paint){
		// 剩余金额指示，到这个位置表示已经全部分配完毕
		if(initialIndex >= minIndex && initialIndex <= maxIndex){
			//绘制大一点的格子
			canvas.drawLine((initialIndex - minIndex) * stepPx, baselineY, (initialIndex - minIndex) * stepPx, baselineY - largeTickHeight, paint);
			// The label goes under the baseline in smaller text. Its colour is the one
			// drawIndicator left on the shared paint, since onDraw calls this helper last.
			paint.setTextSize(UiUtil.sp2px(getResources(), 10));
			// 绘制文字
			canvas.drawText("剩余金额", (initialIndex - minIndex) * stepPx, baselineY + UiUtil.sp2px(getResources(), 12), paint);
		}
	}

	/**
	 * 绘制中间的指示器
	 * @param canvas
	 * @param paint
	 */
    protected void drawIndicator(Canvas canvas, Paint paint) {
            // Changes the shared paint, so drawRemainderMarker, drawn after this, inherits the
            // colour.
            paint.setColor(Color.parseColor("#fa7d00"));

            // Number of steps from the left edge to the screen center; with 60 steps per width
            // this is 30.
            int ticks = (viewWidth / stepPx) / 2;  //左边存在刻度的数量


            int xScroll = getScrollX();
            //拖动时根据滚动位置计算当前刻度并通知监听器
            if (dragging) {
                    // Scroll to index: rint rounds to the nearest tick. With stepPx 18, ticks 30
                    // and minIndex 0, an xScroll of −170 gives −9.44 → −9 → index 21, which is
                    // reported as 21 × valueUnit.
                    int newIndex = (int) Math.rint((double) xScroll / stepPx) + ticks + minIndex;
                    if (newIndex != currentIndex) {
                            currentIndex = newIndex;
                            if (scrollListener != null) {
                                    // Clamping into minIndex..maxIndex happens here, inside the
                                    // listener check, just before reporting.
                                    if (currentIndex < minIndex) {
                                            currentIndex = minIndex;
                                    }
                                    if (currentIndex > maxIndex) {
                                            currentIndex = maxIndex;
                                    }
                                    scrollListener.onValueChanged(currentIndex * valueUnit);
                            }
                    }
            }
            // 滚动停止时，将终点对齐到当前刻度
            int finalX = scroller.getFinalX();
            // When the scroll has reached the scroller's end point, the drag counts as over. The
            // end point is then moved to the x that centers currentIndex, the inverse of the
            // mapping above, e.g. (21 − 30) × 18 = −162, and the next computeScroll animates
            // there.
            if (xScroll == finalX) {
                    dragging = false;
                    finalX = (currentIndex - centerOffset) * stepPx;
                    scroller.setFinalX(finalX);
                    postInvalidate();
            }
            // Vertical line at the screen center in content coordinates, running from the baseline
            // up to the top.
            canvas.drawLine(stepPx * ticks + xScroll, baselineY, ticks * stepPx
                            + xScroll, 0, paint);
    }

	// 判断正在移动
    private boolean dragging;

	/**
	 * Scrolls the ruler to curValue from code. It is ignored while dragging, the index is clamped
	 * to the range, and it is skipped when the tick is unchanged unless isMemo forces it. Example:
	 * 20000 with unit 1000 and centerOffset 30 gives index 20 and target x (20 − 30) × 18 = −180.
	 */
	public void updateValue(boolean isMemo,int curValue)
	{
		//正在拖动时不执行任何操作
		if(!dragging)
		{
			//当前选择的刻度
			int newIndex = curValue/valueUnit;
			if(newIndex > maxIndex )
				newIndex = maxIndex ;
			if(newIndex < minIndex)
				newIndex = minIndex;
			//强制更新，或者当前的值和上次的刻度产生了差值
			if(isMemo || newIndex != currentIndex)
			{
				//实际的当前刻度索引
				currentIndex = newIndex;
				//计算滚动尺上的x坐标
				newIndex = (newIndex - centerOffset ) * stepPx;

				// Going through the scroller means the settle check in drawIndicator later aligns
				// to this same tick.
				smoothScrollTo(newIndex, 0);
				postInvalidate();
			}
		}
	}

	public void startScrollBy(int x, int y)
	{
		// Starts from the previous end point rather than the current scroll, so consecutive deltas
		// add up and a running animation is replaced.
		scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), x, y);

	}
	public void fling(int velocity)
	{
		// Does nothing until setup has created the scroller.
		if(scroller != null)
		{
			// Bounds of −viewWidth/2 and totalLength − viewWidth/2 put the indicator over the
			// first and last tick; with 1080 px and 100 steps of 18 px they are −540 and 1260.
			scroller.fling(getScrollX(), getScrollY(), velocity,0

					, -viewWidth/2 , totalLength - viewWidth/2 , 0, 0);
			awakenScrollBars(scroller.getDuration());
			invalidate();
		}
	}
	/**
	 * 刻度尺的平滑滚动
	 * @param x
	 * @param y
	 */
	public void smoothScrollTo(int x, int y)
	{
		// Turns an absolute target into a delta from the scroller's end point.
		startScrollBy(x - scroller.getFinalX(), y - scroller.getFinalY());
	}
	/**
	 * 刻度尺主要的是由 1.点击,2.滑动 ，两种方式可以动态的改变刻度中的指示器当前对应的刻度值
	 * 3.通过输入框输入一个值也可以决定指示器的位置。
	 * @param canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		//最大的刻度数目为0 , 可以理解为刻度的长度
		if (maxIndex == 0) {
			// maxIndex stays 0 until setup, so only the default drawing happens before it.
			super.onDraw(canvas);
			return;
		}

			// One paint is shared by all the helpers, so a setting one helper changes carries into
			// the next.
			Paint paint = new Paint();
			paint.setColor(Color.parseColor("#d1d1d1"));
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setTextAlign(Paint.Align.CENTER);

			//绘制刻度的基线
			drawBaseline(canvas,paint);
			//绘制刻度,主要是两种刻度的绘制，一种是数字的刻度，另一种是为辅助的短的刻度
			drawTicks(canvas,paint);
			//绘制当前的刻度指示
			drawIndicator(canvas,paint);

			//绘制剩余金额
			drawRemainderMarker(canvas,paint);

			super.onDraw(canvas);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// computeScrollOffset returns false once the animation ends, which stops this invalidate
		// loop.
		if( scroller!=null&& scroller.computeScrollOffset())
		{
			scrollTo( scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
	}

	/**
	 * 重写onTouchEvent事件,采用手势控制,disable Tap事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean handled = true;

		if(scroller == null){
			//当scroller为空的时候就不用管了
			handled = super.onTouchEvent(event);
		}else{
			int x = (int)event.getX();
			trackVelocity(event);
			switch(event.getAction()){
				//手指按下
				case MotionEvent.ACTION_DOWN:
					// A press stops any running animation and flings at zero velocity from the
					// current scroll, which makes the scroller's end point the current position
					// before the drag.
					dragging = true;
					if(scroller!=null && !scroller.isFinished()){
						//中断滚筒的动画
						scroller.abortAnimation();
					}
					fling(0);
					lastTouchX = x;
					break;
				//手指离开
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					//速度跟踪器，默认速度为1000毫秒
					velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
					int vX = (int)velocityTracker.getXVelocity();
					//每个设备都有一个最小速度，手指离开的时候，产生的速度要大于默认的最小速度就动画，否则不动画
					if(Math.abs(vX) > minFlingVelocity){
						// Negated because a rightward finger fling (positive velocity) must lower
						// scrollX. dragging stays true; drawIndicator clears it once the fling has
						// ended.
						fling(-vX);
					}
					releaseVelocityTracker();
					break;
				//手指移动
				case MotionEvent.ACTION_MOVE:
					dragging = true;
					//手指的原来位置减去现在位置产生的差值
					int deltaX = lastTouchX - x;
					// deltaX is positive when the finger moves left, which scrolls toward higher
					// values. A move toward lower values at minIndex, or toward higher values at
					// maxIndex, goes to View's handler instead of scrolling, and lastTouchX stays
					// unchanged.
					if(deltaX < 0){

						if(currentIndex <= minIndex && deltaX <= 0) {
							handled = super.onTouchEvent(event);
							break;
						}
					}else if(deltaX > 0){
						//当当前的值大于等于最大值时，交给父类处理，不再滚动
						if(currentIndex >= maxIndex && deltaX >= 0){
							handled = super.onTouchEvent(event);
							break;
						}
					}

					// Drags also go through the scroller, so its end point always tracks the
					// finger.
					startScrollBy(deltaX, 0);
					lastTouchX = x;

					postInvalidate();
					break;
				default:
					handled = super.onTouchEvent(event);
					break;
			}
		}
		return handled;
	}

	
	public void setOnScrollListener(OnScrollListener scrollListener)
	{
		this.scrollListener = scrollListener;
	}

	/**
	 * Callback for the amount under the indicator, in the same units as the values given to setup.
	 */
	public static interface OnScrollListener
	{
		public void onValueChanged(int value);
	}
}
