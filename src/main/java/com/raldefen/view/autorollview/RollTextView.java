package com.raldefen.view.autorollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raldefen.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A TextView that paints its own rollText one character at a time. Characters at specialPositions
 * are drawn with their own size and color.
 */
public class RollTextView extends TextView {

	private Paint paint;
	private Context context;
	/**
	 * -1 marks a value as unset. Without attributes, readAttributes sets both colors to the current
	 * text color; any size left at -1 becomes the text size.
	 */
	private int specialColor = -1;
	private int textColor = -1;
	/**
	 * 跑马灯文字大小
	 */
	private float rollTextSize = -1;

	private float specialTextSize = -1;
	private int rollType = 2;

	private List<Integer> specialPositions;
	private CharSequence rollText;

	protected float startX = 0;

	private String specialSymbol ="/";

	protected float baseline = 0;

	public RollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readAttributes(attrs);
	}

	private void drawRollText(Canvas canvas) {
		// A new Paint is built on every draw. getTextWidth reads this Paint, so it must exist
		// before that call.
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textColor);
		paint.setTextSize(this.rollTextSize);
		paint.setStyle(Paint.Style.FILL);
		baseline = getBaseline();
		float textWidth = this.getTextWidth();
		if (!TextUtils.isEmpty(rollText)) {
			float curPosition = -1;
			for (int i = 0; i < rollText.length(); i++) {
				paint.setTextSize(this.rollTextSize);
				paint.setColor(textColor);
				if (isSpecialIndex(i)) {
					paint.setTextSize(specialTextSize);
					paint.setColor(specialColor);
				}
				float spLength = paint.measureText("" + rollText.charAt(i)); // 每个字符所占宽度
				paint.setTextAlign(Paint.Align.CENTER);
				// 文字居中
				startX = (this.getMeasuredWidth() - getCompoundPaddingLeft() - getPaddingLeft() - textWidth) / 2;
				// startX is recomputed for every character, but only the first value is used.
				// After that, curPosition advances by each character's width.
				if (curPosition == -1) {
					curPosition = startX;
				}
				// With CENTER alignment, x is the middle of the glyph. Widths of 10 then 20,
				// starting at 5, draw at 10 and 25.
				canvas.drawText("" + rollText.charAt(i), 0, 1, curPosition + spLength / 2, baseline, paint);
				curPosition += spLength;
			}
		}
	}

	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = this.context.obtainStyledAttributes(attrs, R.styleable.auto_roll_view);// 获得AttributeSet
			this.specialColor = ta.getColor(2, this.getCurrentTextColor());
			this.rollType = ta.getInt(0, 2);
			this.specialSymbol = ta.getString(3);
			this.rollTextSize = ta.getDimension(4, getTextSize());// 默认 系统字体大小
			this.textColor = ta.getColor(6,this.getCurrentTextColor()); //默认当前字体颜色
			this.specialTextSize= ta.getDimension(5, getTextSize());// 默认 系统字体大小
			ta.recycle();// 注意回收
		}
		if (attrs == null) {
			this.specialColor = this.getCurrentTextColor(); //默认当前字体颜色
		}
		// getString returns null when the attribute is absent. Null or empty falls back to "/".
		if (TextUtils.isEmpty(this.specialSymbol)) {
			this.specialSymbol ="/";
		}
		if (attrs == null) {
			this.textColor = this.getCurrentTextColor();
		}
		if (this.rollTextSize== -1) {
			this.rollTextSize = getTextSize();
		}
		if (this.specialTextSize== -1) {
			this.specialTextSize = getTextSize();
		}
		// Special positions are computed from the text present at inflation. setRollText
		// recomputes them. The text moves into rollText, so that only the rolled text is drawn.
		this.rollText = this.getText();
		setText("");
		this.computeSpecialPositions(rollText.toString());
	}

	private float getTextWidth() {
		float length = 0;
		if (!TextUtils.isEmpty(rollText)) {
			for (int i = 0; i < rollText.length(); i++) {
				paint.setTextSize(this.rollTextSize);
				paint.setColor(textColor);
				if (isSpecialIndex(i)) {
					paint.setTextSize(this.specialTextSize);
					paint.setColor(specialColor);
				}
				float[] width = new float[1];
				paint.getTextWidths("" + rollText.charAt(i), width);
				// Each width is rounded up, so 10.2 + 10.2 counts as 22, not 20.4.
				length += (int) Math.ceil(width[0]);
			}
		}
		return length;
	}

	/**
	 * This returns its input unchanged. Because it is public and can be overridden, a subclass can
	 * remap each special index.
	 */
	public int mapIndex(int source) {
		return source;
	}

	/**
	 * Type 2 marks nothing. Type 1 marks the last segment, counting back from the end: "12/345"
	 * gives 5, 4, 3. Any other type marks the first segment from 0: "12/345" gives 0, 1.
	 */
	public void computeSpecialPositions(String txt) {
		specialPositions = new ArrayList<Integer>();
		if (this.rollType != 2) {
			// The symbol is quoted, so "." or "|" is matched as itself, and empty segments are
			// kept, so text made only of the symbol still gives a first and a last segment.
			String[] ss = txt.toString().split(Pattern.quote(specialSymbol), -1);
			int index = 0;
			int startIndex = 0;
			// 类型 1 取最后一段，从文本末尾倒数
			if (this.rollType == 1) {
				index = ss.length - 1;
				startIndex = txt.length() - 1;
			}
			for (int i = 0; i < ss[index].length(); i++) {
				int endIndex = Math.abs(startIndex - i); // abs()取绝对值
				specialPositions.add(mapIndex(endIndex));
			}
		}
	}

	public boolean isSpecialIndex(int index) {
		if (specialPositions != null) {
			for (Integer i : specialPositions) {
				// The Integer is unboxed here, so values are compared, not references.
				if (i == index) {
					return true;
				}
			}
		}
		return false;
	}
	public float getRollTextSize(){
		return this.rollTextSize;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// The custom text is painted first. super.onDraw then draws the TextView's own parts,
		// whose text is empty.
		drawRollText(canvas);
		super.onDraw(canvas);
	}

	public void setRollText(CharSequence text) {
		this.rollText = text;
		this.computeSpecialPositions(text.toString());
		// postInvalidate may be called from off the UI thread.
		postInvalidate();
	}

	public void setSpecialColor(int color) {
		this.specialColor = color;
	}

	/**
	 * A new symbol takes effect only at the next setRollText, which recomputes the positions.
	 * setTextType behaves the same way.
	 */
	public void setSpecialSymbol(String symbol) {
		this.specialSymbol = symbol;
	}

	public void setTextType(int type) {
		this.rollType = type;
	}
}
