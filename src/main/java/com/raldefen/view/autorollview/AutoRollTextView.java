/*
 * A text switcher whose children are RollTextView instances. setRollText writes the text into the
 * hidden child, then showNext swaps the children and plays a flip pair: the incoming child turns
 * from plus or minus 90 degrees to 0 and the outgoing one turns from 0 away. The roll direction
 * comes from styled attribute 1 of auto_roll_view or from setRollType, and defaults to Down.
 */
package com.raldefen.view.autorollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import com.raldefen.R;

public class AutoRollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	public static enum RollDirection {
		Up, Down;
	}

	/**
	 * Holds a RollDirection ordinal, so 0 means Up and 1 means Down, matching the cases in
	 * setAnimation.
	 */
	private int rollType = RollDirection.Down.ordinal();

	private FlipAnimation rollUpIn;

	private FlipAnimation rollUpOut;

	private FlipAnimation rollDownIn;

	private FlipAnimation rollDownOut;

	private RollTextView rollView;

	private Context context;

	private AttributeSet attrs;

	public AutoRollTextView(Context context) {
		this(context, null);
	}

	public AutoRollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.attrs = attrs;
		this.context = context;
		init();
	}

	private FlipAnimation createAnimation(float start, float end,
			boolean turnIn, boolean turnUp) {
		FlipAnimation rotation = new FlipAnimation(start, end, turnIn, turnUp);
		// Each flip lasts 100 milliseconds.
		rotation.setDuration(100);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	private void init() {
		// ViewSwitcher builds its two children through makeView here, so this call comes before
		// the attributes are read.
		setFactory(this);
		rollUpIn = createAnimation(-90, 0, true, true);
		rollUpOut = createAnimation(0, 90, false, true);
		rollDownIn = createAnimation(90, 0, true, false);
		rollDownOut = createAnimation(0, -90, false, false);
		if (this.attrs != null) {
			TypedArray ta = this.context.obtainStyledAttributes(this.attrs,
					R.styleable.auto_roll_view);// 获得AttributeSet
			rollType = ta.getInteger(1, RollDirection.Down.ordinal());
			ta.recycle();
		}
		setAnimation(rollType);
	}

	private void setAnimation(int direction) {
		// Any value other than 0 or 1 leaves the current animations as they are.
		switch (direction) {
		case 0:
			useUpAnimation();
			break;
		case 1:
			useDownAnimation();
		default:
			break;
		}

	}

	public void useDownAnimation() {
		if (getInAnimation() != rollDownIn)
			setInAnimation(rollDownIn);
		if (getOutAnimation() != rollDownOut)
			setOutAnimation(rollDownOut);
	}

	public void useUpAnimation() {
		if (getInAnimation() != rollUpIn)
			setInAnimation(rollUpIn);
		if (getOutAnimation() != rollUpOut)
			setOutAnimation(rollUpOut);
	}

	@Override
	public View makeView() {
		// Each child receives the switcher's own attrs, so it reads the same auto_roll_view
		// attributes.
		rollView = new RollTextView(this.context, attrs);
		rollView.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		rollView.setLayoutParams(params);
		return rollView;
	}

	/**
	 * The hidden child gets the text first, so the swap reveals the new text as it animates in.
	 */
	public void setRollText(CharSequence text) {
		((RollTextView) getNextView()).setRollText(text);
		showNext();
	}

	class FlipAnimation extends Animation {

		private final float fromDegrees;

		private final float toDegrees;

		private final boolean isIn;

		private final boolean isUp;

		private Camera camera;

		private float pivotY;

		private float pivotX;

		public FlipAnimation(float fromDegrees, float toDegrees, boolean turnIn,
				boolean turnUp) {
			this.fromDegrees = fromDegrees;
			this.toDegrees = toDegrees;
			this.isIn = turnIn;
			this.isUp = turnUp;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// Linear in the interpolated time, for example rollUpIn at 0.5 gives -90 + 90 * 0.5 =
			// -45 degrees.
			float degree = fromDegrees
					+ (toDegrees - fromDegrees) * interpolatedTime;
			float centerX = pivotX;
			float centerY = pivotY;
			Camera camera = this.camera;
			int direction = isUp ? 1 : -1;
			final Matrix matrix = t.getMatrix();
			camera.save();
			// With a height of 40, pivotY is 20. An incoming view starts offset by 20 * (0 - 1)
			// and settles at 0, while an outgoing one moves from 0 to 20, each signed by
			// direction.
			if (this.isIn)
				camera.translate(0, direction * pivotY * (interpolatedTime - 1),
						0);
			else
				camera.translate(0, direction * pivotY * (interpolatedTime), 0);
			camera.rotateX(degree);
			camera.getMatrix(matrix);
			camera.restore();
			// Moving the origin to the center and back makes the X rotation pivot on the middle of
			// the view, not its top edge.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			camera = new Camera();
			// The pivot uses the switcher's size, with integer division, so an odd height of 41
			// gives 20.
			this.pivotY = AutoRollTextView.this.getHeight() / 2;
			this.pivotX = AutoRollTextView.this.getWidth() / 2;
		}
	}

	public void setRollType(RollDirection direction) {
		setAnimation(direction.ordinal());
	}
}
