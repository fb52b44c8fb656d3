/*
 * A RecyclerView of month titles that repeats without end. PersonAgeAdapter reports
 * Integer.MAX_VALUE items and labels index i with firstMonth + i % monthCycle, so each run of
 * monthCycle items forms one cycle. The selection is stored as an absolute adapter index but
 * compared by its place within a cycle, so the same month is marked in every cycle. setPosition
 * selects and scrolls from code; a tap goes through AgeItemClickListener, which reports the index
 * within the cycle to onSelectedListener.
 */
package com.raldefen.view.calendarview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;

public class MonthCalendarView extends RecyclerView {
    private PersonAgeAdapter adapter;
    /**
     * Decides which way setPosition next moves its scroll target. It starts false, so the first
     * call moves one cycle back.
     */
    private boolean scrollForward;
    /**
     * Package-private so that AgeItemClickListener can report taps; it may be null.
     */
    OnPositionSelectedListener onSelectedListener;
    private int lastPosition;
    private int pendingPosition;
    private int currentPosition;

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setOnSelectedListener(OnPositionSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * position is 1-based within the cycle. With selectedPosition 25 and monthCycle 12, pos is 1,
     * so currentPosition = 25 + 3 - 1 - 1 = 26, the third month of the same cycle.
     */
    public void setPosition(int position) {
        adapter = getAdapter() instanceof PersonAgeAdapter ? (PersonAgeAdapter) getAdapter() : null;
        if (adapter != null) {
            currentPosition = adapter.getSelectedPosition();

            int pos = currentPosition % adapter.getMonthCycle();

            currentPosition = (currentPosition + position) - pos - 1;

            adapter.setSelectedPosition(currentPosition);

            // The scroll target moves one whole cycle away from the selected index, which shows
            // the same month. Within three cycles of either end of the int range, it reverses
            // direction and jumps three cycles inward.
            if (scrollForward) {
                currentPosition += adapter.getMonthCycle();

                if (currentPosition >= Integer.MAX_VALUE - adapter.getMonthCycle() * 3) {
                    scrollForward = false;
                    currentPosition -= adapter.getMonthCycle() * 3;
                }
            } else {
                currentPosition -= adapter.getMonthCycle();

                if (currentPosition <= adapter.getMonthCycle() * 3) {
                    scrollForward = true;
                    currentPosition += adapter.getMonthCycle() * 3;
                }
            }

            scrollToPosition(currentPosition);
        }
    }

    public interface OnPositionSelectedListener {
        void onPositionSelected(int sequence);
    }

    protected MonthCalendarView() {
        super(null);
    }

    /**
     * 日历分类视图适配器，加载显示分类的条目
     */
    public class PersonAgeAdapter extends Adapter<PersonAgeAdapter.AgeItemViewHolder> {

        MonthCalendarView calendarView;
        private int firstMonth;
        private int selectedPosition;
        private int monthCycle;
        private int viewWidth;

        /**
         * Fits five items across; a viewWidth of 1080 gives 216 px per item.
         */
        public int getItemWidth() {
            return viewWidth / 5;
        }

        @Override
        public AgeItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.calendar_moth_titl_item, viewGroup, false);
            // The width is forced on the layout params so each item takes a fifth of the view,
            // whatever the layout file says.
            view.getLayoutParams().width = getItemWidth();
            return new AgeItemViewHolder(view);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            // Rebinds every visible item so the indicator moves to the new month.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(AgeItemViewHolder viewHolder, int i) {
            // % binds tighter than +: with firstMonth 1, monthCycle 12 and i 26, the label is 3
            // followed by the month character. monthCycle must be non-zero, because every modulo
            // here divides by it.
            viewHolder.getTitleView().setText(String.valueOf(firstMonth + i % monthCycle) + "月");
            viewHolder.getTitleView().setTag(i);

            if (isSelectedMonth(i % monthCycle)) {
                // Binding a matching item overwrites selectedPosition with that item's index.
                // After a rebind it therefore holds the last bound copy of the month.
                this.selectedPosition = i;
                viewHolder.getIndicatorView().setVisibility(VISIBLE);
                viewHolder.getTitleView().setTextColor(calendarView.lastPosition);
            } else {
                viewHolder.getIndicatorView().setVisibility(GONE);
                viewHolder.getTitleView().setTextColor(calendarView.pendingPosition);
            }
        }

        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }

        public class AgeItemViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private ImageView indicatorView;


            public AgeItemViewHolder(View v) {
                super(v);
                titleView = (TextView) v.findViewById(R.id.tv_moth_title);
                indicatorView = (ImageView) v.findViewById(R.id.iv_moth_title);
                // Each holder has one listener that reads the index from the tag at click time, so
                // recycled holders report their current item.
                titleView.setOnClickListener(new AgeItemClickListener(this, PersonAgeAdapter.this));
            }

            public TextView getTitleView() {
                return titleView;
            }

            public ImageView getIndicatorView() {
                return indicatorView;
            }
        }

        public int getMonthCycle() {
            return monthCycle;
        }

        /**
         * sequence is an index within the cycle, for example selectedPosition 26 with monthCycle
         * 12 matches sequence 2.
         */
        public boolean isSelectedMonth(int sequence) {
            return selectedPosition % monthCycle == sequence;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }
}
