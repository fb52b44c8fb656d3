/*
 * Shows a two-wheel picker of month counts near an anchor view. The constructor inflates the wheel
 * layout and binds both wheels to the month arrays with optional starting indexes. It also wires
 * change listeners that keep the right wheel at or after the left one and report each move to the
 * caller's WheelChangeListener as an array index. showAt() applies the base window settings,
 * widens the window to full width, picks an animation style and places the window at a vertical
 * offset taken from the screen height and the anchor parent's height.
 */
package com.raldefen.view.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.raldefen.R;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 投资期限选择滚轮
 */
public class DurationWheelPopup extends BasePopup implements View.OnClickListener {


    /**
     * Read at event time by the Duration change listeners; each receives an index into leftItems
     * or rightItems.
     */
    WheelChangeListener leftListener;
    WheelChangeListener rightListener;

    WheelView leftWheel;
    WheelView rightWheel;

    private final View rootView;

    private ViewGroup trackContainer;
    private ScrollView scroller;
    private final LayoutInflater inflater;

    private int leftInitial, rightInitial;

    private ArrayList<Object> items;
    private final Context context;


    private int animationMode;

    /**
     * Thirteen entries, indexes 0 to 12. The right array matches it, so equal indexes on both
     * wheels mean the same month count.
     */
    public static String[] leftItems = new String[]{"1个月", "2个月", "3个月", "4个月", "5个月", "6个月", "7个月", "8个月", "9个月", "10个月", "11个月", "12个月", "12个月以上"};

    public static String[] rightItems = new String[]{"1个月", "2个月", "3个月", "4个月", "5个月", "6个月", "7个月", "8个月", "9个月", "10个月", "11个月", "12个月", "12个月以上"};


    /**
     * Order matters: rootView is inflated and both listeners are stored before bindWheels looks
     * the wheels up inside rootView.
     */
    public DurationWheelPopup(View anchor, WheelChangeListener leftListener, WheelChangeListener rightListener, int leftInitial, int rightInitial) {
        super(anchor);
        this.leftInitial = leftInitial;
        this.rightInitial = rightInitial;
        this.items = new ArrayList<>();
        this.context = anchor.getContext();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (ViewGroup) inflater.inflate(R.layout.view_quick_wheel, null);
        this.leftListener = leftListener;
        this.rightListener = rightListener;
        bindWheels(rootView);
        setContentView(rootView);
        trackContainer = (ViewGroup) rootView.findViewById(R.id.tracks);

        scroller = (ScrollView) rootView.findViewById(R.id.scroller);
        // Mode 4 makes applyAnimation choose the reflect pair of styles.
        animationMode = 4;
    }


    /**
     * 设置动画，animationMode：1靠左，2靠右，3居中，4反射，5根据位置自动选择
     */
    private void applyAnimation(int screenWidth, int requestedX, boolean onTop) {

        // onTop picks the pop-up style, otherwise the pop-down one. In mode 5 a screen width of
        // 1080 gives quarters of 270, so a centre x of 200 picks left, 540 picks centre and 900
        // picks right, since it is at least 810. Any other mode leaves the style unchanged.
        switch (animationMode) {
            case 1:
                popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                break;
            case 4:
                popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
                break;

            case 2:
                popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                break;

            case 3:
                popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                break;

            case 5:
                if (requestedX <= screenWidth / 4) {
                    popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                } else if (requestedX > screenWidth / 4 && requestedX < 3 * (screenWidth / 4)) {
                    popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                } else {
                    popup.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                }

                break;
        }
    }

    /**
     * 绑定滚轮，绑定数据，以及设置监听
     *
     * @param anchor
     */
    private void bindWheels(View anchor) {

        // Both wheels are found in the view passed in, so this needs the inflated root.
        leftWheel = (WheelView) anchor.findViewById(R.id.wvQuickWheelLeft);
        rightWheel = (WheelView) anchor.findViewById(R.id.wvQuickWheelRight);

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(this.context, leftItems);
        ArrayWheelAdapter<String> rateAdpater = new ArrayWheelAdapter<>(this.context, rightItems);

        leftWheel.setViewAdapter(adapter);
        leftWheel.setDrawShadows(false);
        // Five rows are visible at once on each wheel.
        leftWheel.setVisibleItems(5);
        leftWheel.setWheelForeground(R.drawable.invest);

        rightWheel.setViewAdapter(rateAdpater);
        rightWheel.setDrawShadows(false);
        rightWheel.setVisibleItems(5);
        rightWheel.setWheelForeground(R.drawable.invest);

        // An initial index of -1 leaves the wheel at its default position.
        if (this.leftInitial != -1) {
            leftWheel.setCurrentItem(this.leftInitial);
        }

        if (this.rightInitial != -1) {
            rightWheel.setCurrentItem(this.rightInitial);
        }

        // The listeners are added after the initial indexes are set, so those setCurrentItem calls
        // cannot reach them.
        leftWheel.addChangingListener(new DurationLeftChangeListener(this));
        rightWheel.addChangingListener(new DurationRightChangeListener(this));

    }


    public void showAt() {

        // show() must run first; the full-width setting right after it overrides the wrap-content
        // width it set.
        show();
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int[] location = new int[2];

        anchor.getLocationOnScreen(location);

        // Screen rectangle of the anchor, built from its on-screen top-left corner plus its width
        // and height.
        Rect anchorRect = new Rect(location[0], location[1], location[0]
                + anchor.getWidth(), location[1]
                + anchor.getHeight());

        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rootView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int rootHeight = rootView.getMeasuredHeight();
        int rootWidth = rootView.getMeasuredWidth();

        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        View contentView = (View) anchor.getParent();

        // True when there is more room above the anchor than below. For example, top 1200 and
        // bottom 1300 on a 1920-pixel screen leave 620 below, so onTop is true. Only the animation
        // style depends on it.
        boolean onTop = (anchorRect.top > (screenHeight - anchorRect.bottom));

        contentView.getLocationOnScreen(location);

        // 25 dp converted to pixels is subtracted; for example, screen 1920, parent height 1500
        // and density 3 give 1920 - 1500 - 75 = 345.
        int yPos = screenHeight - contentView.getHeight() - (int) (25 * (this.context.getResources().getDisplayMetrics().density));

        applyAnimation(screenWidth, anchorRect.centerX(), onTop);

        // With x at 0 and a match-parent width, the window spans the screen; with no gravity, yPos
        // counts down from the top.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, yPos);
    }


    @Override
    public void onClick(View v) {

    }

}
