/*
 * Shows a month calendar of deal days with a linked week calendar, a month picker, a rolling title
 * and a sliding panel, and fetches calendar data for the month or day being viewed. Month changes
 * and date taps build CalendarBRequestVO objects and pass them to CalendarRequestManager. Results
 * come back through onResult under request code 186, where a response the manager accepts as
 * current is kept in monthModel and turned into day markers on both calendars. The shared date
 * range must be set before the views are configured. Panel sizes and the month picker are laid out
 * once, on first window focus.
 */
package com.raldefen.ui2;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.CalendarBRequestVO;
import com.raldefen.bean.MyFinancialListModel;
import com.raldefen.bean.MyFinancialMonthItemModel;
import com.raldefen.bean.MyFinancialMonthModel;
import com.raldefen.bean.PrepaymentEvent;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.CalendarRequestManager;
import com.raldefen.request.WealthRequests;
import com.raldefen.ui.account.InvestCalendarController;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.DialogUtil;
import com.raldefen.view.autorollview.AutoRollTextView;
import com.raldefen.view.calendarview.CustomMonthPickerView;
import com.raldefen.view.calendarview.SelectedDaysDecorator;
import com.raldefen.view.calendarview.WeekCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Screen showing deal days on a month calendar and a linked week calendar, with a sliding panel
 * underneath. The onMonthChanged and onDateSelected overrides further down are registered with
 * the month calendar in setupMonthCalendar.
 */
public class InvestCalendarActivity extends BaseActivity implements View.OnClickListener,
		CustomMonthPickerView.OnMonthPickerListener, com.prolificinteractive.materialcalendarview.OnMonthChangedListener,
		com.prolificinteractive.materialcalendarview.OnDateSelectedListener {

	private ImageView leftButton;
	private AutoRollTextView rollTextView;
	private WealthRequests dataManager;
	private CalendarRequestManager requestManager;
	MaterialCalendarView monthCalendar;
	WeekCalendarView weekCalendar;
	private CustomMonthPickerView monthPicker;
	private LinearLayout calendarContainer;
	private RelativeLayout titleLayout2;
	private TextView paymentPlanView;
	private SlidingUpPanelLayout slidingLayout;
	/**
	 * Pixel heights converted from dp in onCreate; they are applied once in onWindowFocusChanged.
	 */
	private int expandedPanelHeight;
	private int collapsedPanelHeight;
	/**
	 * Stays true until the one-time layout in onWindowFocusChanged has run; createHeaderView sets
	 * it back to true.
	 */
	private boolean firstFocus = true;
	/**
	 * Zero-based month of the last accepted month result, or -1 before any; onDateSelected
	 * compares a tapped date with it to know whether monthModel already covers that month.
	 */
	private int lastPickedMonth = -1;
	/**
	 * Day of month of the current selection, or -1 when none; tapping the same day twice clears
	 * it.
	 */
	private int selectedDay = -1;
	private Runnable hideRunnable;
	/**
	 * Pending delayed task for the latest date tap, kept so a newer tap or onDestroy can remove
	 * it.
	 */
	private Runnable selectRunnable;
	/**
	 * Public and static, so any code that reads the range sees the values set by the last
	 * onCreate.
	 */
	public static Calendar startCalendar = Calendar.getInstance();
	public static Calendar endCalendar = Calendar.getInstance();
	/**
	 * Last month result accepted in onResult; getDayType reads it, and it stays null until the
	 * first result arrives.
	 */
	private MyFinancialMonthModel monthModel;

	InvestCalendarController headerController;

	/**
	 * Registered in createHeaderView for the "InvestCalendarRefresh" action and unregistered in
	 * onDestroy.
	 */
	BroadcastReceiver refreshReceiver = new InvestCalendarReceiver(this);

	/**
	 * Only the two click targets are looked up in the inflated header; the calendar, picker and
	 * title views are found in the activity's content, so this must run after setContentView. The
	 * week calendar is linked to the month calendar before setupMonthCalendar configures it.
	 */
	private View createHeaderView(View container) {
		View view = LayoutInflater.from(getApplication()).inflate(
				R.layout.invest_calendar_header, null);
		paymentPlanView = (TextView) view.findViewById(R.id.tvPaymentPlan);
		paymentPlanView.setOnClickListener(this);
		leftButton = (ImageView) view.findViewById(R.id.ivLeft);
		leftButton.setOnClickListener(this);
		firstFocus = true;
		rollTextView = (AutoRollTextView) findViewById(R.id.artv_my_financial_time);
		monthPicker = (CustomMonthPickerView) findViewById(R.id.custom_month_picker);
		monthPicker.setOnMonthPickerListener(this);
		monthPicker.setMHandler(mainHandler);
		monthCalendar = (MaterialCalendarView) findViewById(R.id.month_calendar_view);
		monthCalendar.setOnClickListener(this);
		weekCalendar = (WeekCalendarView) findViewById(R.id.week_calendar_view);
		weekCalendar.setMonthCalendar(monthCalendar);
		setupMonthCalendar();
		IntentFilter filter = new IntentFilter();
		filter.addAction("InvestCalendarRefresh");
		registerReceiver(refreshReceiver, filter);
		return view;
	}

	/**
	 * Builds a month-level request with isMonthOrDay 0, day 0 and a one-based month, so a Calendar
	 * in March (MONTH 2) asks for month 3; the request key comes from buildWeekParams for the same
	 * date.
	 */
	private void requestMonthData(Calendar mCalendar) {
		CalendarBRequestVO vo = new CalendarBRequestVO();
		vo.setIsMonthOrDay(0);
		vo.setYear(mCalendar.get(Calendar.YEAR));
		vo.setMonth(mCalendar.get(Calendar.MONTH) + 1);
		vo.setDay(0);
		requestManager.addRequest(requestManager.buildWeekParams(mCalendar), vo);
	}

	private void showMonthTitle(Calendar mCalendar) {
		int month = mCalendar.get(Calendar.MONTH) + 1;
		// The dialog appears only for July 2012, the month that startCalendar is set to in
		// onCreate.
		if (month == 7 && mCalendar.get(Calendar.YEAR) == 2012) {
			DialogUtil.showCalendarNoticeDialog(this);
		}
		// March 2015 gives the text "2015 /3".
		String pickText = mCalendar.get(Calendar.YEAR) + " /"
				+ (mCalendar.get(Calendar.MONTH) + 1);
		rollTextView.setRollText(pickText);
	}

	private void showDayTitle(Calendar mCalendar) {
		// 10 March 2015 gives the text "2015/3 /10".
		String pickText = mCalendar.get(Calendar.YEAR) + "/"
				+ (mCalendar.get(Calendar.MONTH) + 1) + " /"
				+ mCalendar.get(Calendar.DAY_OF_MONTH);
		rollTextView.setRollText(pickText);
	}

	/**
	 * Returns the marker type of one date from monthModel: 4 for a cyclic day with payment, 1 for
	 * cyclic without, 2 for a non-cyclic payment day, and 0 otherwise or when no month data is
	 * loaded. Only the first item that falls on the same year, month and day counts.
	 */
	private int getDayType(Calendar calendar) {
		int type = 0;
		if (monthModel == null || monthModel.getList() == null
				|| monthModel.getList().size() == 0) {
			return type;
		}
		List<MyFinancialMonthItemModel> items = monthModel.getList();
		for (int i = 0; i < items.size(); i++) {
			MyFinancialMonthItemModel item = items.get(i);
			Calendar itemTime = Calendar.getInstance();
			// Deal day stamps are parsed as seconds and scaled to milliseconds; a non-numeric
			// stamp throws NumberFormatException.
			itemTime.setTimeInMillis(Long.parseLong(item.getDealDayStamp()) * 1000);
			if (itemTime.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
					&& itemTime.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
					&& itemTime.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
				if (item.isCyc()) {
					type = item.isPay() ? 4 : 1;
				} else {
					type = item.isPay() ? 2 : type;
				}
				break;
			}
		}

		return type;
	}

	private void requestCurrentMonthData() {
		requestMonthData(Calendar.getInstance());
	}

	private void setupMonthCalendar() {
		monthCalendar.setOnDateChangedListener(this);
		monthCalendar.setOnMonthChangedListener(this);
		monthCalendar.setShowOtherDates(7);
		Calendar currentCalendar = Calendar.getInstance();
		monthCalendar.setSelectedDate(currentCalendar.getTime());
		monthCalendar.state().edit().setMinimumDate(startCalendar.getTime())
				.setMaximumDate(endCalendar.getTime()).setFirstDayOfWeek(2).commit();
		monthCalendar.setTileSizeDp(-1);
		monthCalendar.setTileWidth(DeviceUtil.dipToPx(51.0F));
		monthCalendar.setTileHeight(DeviceUtil.dipToPx(34.0F));
		monthCalendar.setTopbarVisible(false);
		monthCalendar.setSelectionColor(Color.WHITE);
		monthCalendar.setWeekDayTextAppearance(R.style.calendar_day_textAppearance);
		monthCalendar.setDateTextAppearance(R.style.calendar_day_textAppearance);
		monthCalendar.setWeekDayFormatter(new com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter(getResources()
				.getTextArray(R.array.invest_calendar_week)));
	}

	@Override
	protected void onRequestState(int requestCode, int requestState) {
		// The header's loading display ends on every request state change, whatever the request
		// code.
		if (headerController != null) {
			headerController.onLoadingStopped();
		}
	}

	@Override
	protected void onResult(int requestCode, int requestState,
                            ResultInfo resultInfo) {
		// A null result is ignored for every request code.
		if (resultInfo == null) {
			return;
		}
		switch (requestCode) {
		case 104:
			MyFinancialListModel result = (MyFinancialListModel) resultInfo
					.getResultObj();
			// Code 104 carries a month summary, which goes straight to the header controller.
			headerController.bindMonthSummary(result);
			break;
		case 186: {
			MyFinancialMonthModel model = (MyFinancialMonthModel) resultInfo.getResultObj();
			// A reply the manager does not accept as current changes neither monthModel nor the
			// markers.
			if (requestManager.isCurrentTimeStamp(model.getBackTimeStamp())) {
				monthModel = model;
				CalendarBRequestVO vo = requestManager
						.getRequestVo(monthModel.getBackTimeStamp());
				List<MyFinancialMonthItemModel> items = monthModel
						.getList();
				ArrayList<CalendarDay> calendarDays = new ArrayList<CalendarDay>();
				// Sums up the requested month: 1 if it has only cyclic unpaid days, 2 if only
				// non-cyclic payment days, 4 once both kinds appear or any cyclic day with
				// payment. Example: a cyclic unpaid day followed by a non-cyclic payment day moves
				// it from 0 to 1 to 4, and once 4 it stays 4.
				int monthType = 0;
				for (int k = 0; k < items.size(); k++) {
					MyFinancialMonthItemModel item = items
							.get(k);
					Calendar currentCalendar = Calendar
							.getInstance();
					currentCalendar
							.setTimeInMillis(Long.parseLong(item
									.getDealDayStamp()) * 1000);
					// Only items whose month field equals the requested month change monthType;
					// items in other months are still marked.
					boolean sameMonth = currentCalendar.get(Calendar.MONTH) == vo.getMonth() - 1;
					CalendarDay calendarDay = CalendarDay
							.from(currentCalendar);
					if (item.isCyc()) {
						if (item.isPay()) {
							calendarDay.setDayType(4);
							if (sameMonth) {
								monthType = 4;
							}
						} else {
							calendarDay.setDayType(1);
							if (sameMonth) {
								if (monthType == 0) {
									monthType = 1;
								} else if (monthType == 2) {
									monthType = 4;
								}
							}
						}
					} else {
						if (item.isPay()) {
							calendarDay.setDayType(2);
							if (sameMonth) {
								if (monthType == 0) {
									monthType = 2;
								} else if (monthType == 1) {
									monthType = 4;
								}
							}
						} else {
							calendarDay
									.setDayType(0);
						}
					}
					calendarDays.add(calendarDay);
				}
				// Stored zero-based so onDateSelected can compare it with Calendar.MONTH directly.
				lastPickedMonth = vo.getMonth() - 1;
				// A month request reports the summed monthType; a day request looks up the
				// requested day in the data just stored.
				if (vo.getIsMonthOrDay() == 0) {
					vo.setDayType(monthType);
					requestManager.notifyResultWithDayType(monthModel
							.getBackTimeStamp(), monthType);
				} else {
					// calendar.set changes only the date fields; the time of day left over does
					// not matter because getDayType compares year, month and day.
					Calendar calendar = Calendar.getInstance();
					calendar.set(vo.getYear(), vo.getMonth() - 1,
							vo.getDay());
					vo.setDayType(getDayType(calendar));
					requestManager.notifyResultWithDayType(monthModel
							.getBackTimeStamp(), getDayType(calendar));
				}
				// Both calendars get the same day list, so the week and month views mark the same
				// days.
				monthCalendar.addDecorator(new SelectedDaysDecorator(
						-557056,
						calendarDays, -8608256));
				weekCalendar.addDecorator(new SelectedDaysDecorator(
						-557056,
						calendarDays, -8608256));
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onError(int requestCode, ResultErrorInfo errorInfo) {
		// Errors end the header's loading display just as request state changes do.
		if (headerController != null) {
			headerController.onLoadingStopped();
		}
	}

	/**
	 * Handles a month change. It reloads data and syncs the picker, the title and the week
	 * calendar. When the change came from the week calendar (dateChanged), the date is not
	 * pushed back to it, and the flag is reset every time.
	 */
	@Override
	public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
		requestMonthData(date.getCalendar());
		monthPicker.animateToMonth(date.getCalendar());
		showMonthTitle(date.getCalendar());
		monthCalendar.invalidateDecorators();
		if (weekCalendar != null) {
			weekCalendar.onMonthChanged();
			if (!weekCalendar.dateChanged)
				weekCalendar.moveWidget2Date(date.getCalendar());
			weekCalendar.dateChanged = false;
		}
	}

	/**
	 * Three cases are judged against lastPickedMonth and selectedDay. Tapping the selected day
	 * again in the loaded month clears the selection and falls back to a month request. Another
	 * day in the loaded month sends a day request whose type comes from monthModel, with no week
	 * params. A day in another month sends a day request with week params. Example: with March
	 * loaded (lastPickedMonth 2), tapping 10 March uses the local type, and tapping it again
	 * returns to the month view.
	 */
	@Override
	public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
		Calendar calendar = date.getCalendar();
		showDayTitle(calendar);
		CalendarBRequestVO vo = new CalendarBRequestVO();
		vo.setIsMonthOrDay(1);
		vo.setYear(calendar.get(Calendar.YEAR));
		vo.setMonth(calendar.get(Calendar.MONTH) + 1);
		vo.setDay(calendar.get(Calendar.DAY_OF_MONTH));
		if (lastPickedMonth == calendar.get(Calendar.MONTH)) {
			if (selectedDay == calendar.get(Calendar.DAY_OF_MONTH)) {
				selectedDay = -1;
				showMonthTitle(calendar);
				monthCalendar.invalidateDecorators();
				if (weekCalendar != null) {
					weekCalendar.invalidateDecorators();
				}
				// The same vo is turned back into a month request; the early return also skips the
				// delayed selection task.
				vo.setIsMonthOrDay(0);
				vo.setDay(0);
				requestManager.addRequest(
						requestManager.buildWeekParams(calendar), vo);
				return;
			} else {
				vo.setDayType(getDayType(calendar));
				requestManager.addRequest(null, vo);
			}
		} else {
			requestManager.addRequest(
					requestManager.buildWeekParams(calendar), vo);
		}
		selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
		// Only the latest tap's task stays pending; an earlier one still waiting within its 200 ms
		// is removed first.
		if (selectRunnable != null) {
			mainHandler.removeCallbacks(selectRunnable);
		}
		selectRunnable = new InvestCalendarDateTask(this, calendar);
		mainHandler.postDelayed(selectRunnable, 200);
	}

	@Override
	public void onMonthPicked(final Calendar currentCalendar) {
		monthCalendar.setCurrentDate(currentCalendar);
	}

	@Override
	protected void onLeftClick() {
	}

	@Override
	protected void onReloadData() {
		// Reload repeats whatever request the manager sent last.
		if (requestManager != null) {
			requestManager.resendLastRequest();
		}
	}

	@Override
	public void refreshData() {
		pageName = getClass().getSimpleName();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivLeft:
			finish();
			break;
		case R.id.tvPaymentPlan:
			startActivity(new Intent(this, MyPaymentNRepaymentPlanActivity.class));
			break;

		default:
			break;
		}
	}

	/**
	 * The range is fixed before the views are built because setupMonthCalendar and
	 * onWindowFocusChanged read it. Example: on 10 March 2015 it runs from 15 July 2012 to 31 March
	 * 2018, since end is the last day of the current month plus 3 years.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Month 6 is July, because Calendar months count from 0.
		startCalendar.set(2012, 6, 15);
		endCalendar = Calendar.getInstance();
		endCalendar.set(endCalendar.get(Calendar.YEAR),
				endCalendar.get(Calendar.MONTH),
				endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		endCalendar.add(Calendar.YEAR, 3);
		super.onCreate(savedInstanceState);
		View container = LayoutInflater.from(this).inflate(
				R.layout.activity_invest_calendar, null);
		setContentView(container);
		dataManager = new WealthRequests(this, mainHandler);
		requestManager = new CalendarRequestManager(dataManager);
		// Request id 186 matches the month data case handled in onResult.
		setRequestId(186);
		// Lets onEvent receive PrepaymentEvent; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		titleLayout2 = (RelativeLayout) findViewById(R.id.layRTitle);
		calendarContainer = (LinearLayout) findViewById(R.id.lly_calendar_test);
		headerController = new InvestCalendarController(this,
				container, calendarContainer, titleLayout2, requestManager,
				dataManager);
		// createHeaderView needs the content view set above, and it configures the calendar with
		// the range computed at the start of onCreate.
		View titleView = createHeaderView(container);
		setCustomTitle(titleView);
		collapsedPanelHeight = DeviceUtil.dipToPx(138.0F);
		expandedPanelHeight = DeviceUtil.dipToPx(308.0F);
		slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
		slidingLayout.setClickEnabled(false);
		slidingLayout.addPanelSlideListener(new InvestCalendarPanelListener(this));
		headerController.setSlidingPanel(slidingLayout);
		// Runs last so requestManager exists when the current month's data is requested.
		requestCurrentMonthData();
	}

	@Override
	protected void onDestroy() {
		if (requestManager != null) {
			// Stops the manager's timer and removes pending handler tasks so none of them runs
			// after the activity is gone.
			requestManager.cancelTimer();
		}
		if (hideRunnable != null) {
			mainHandler.removeCallbacks(hideRunnable);
		}
		if (selectRunnable != null) {
			mainHandler.removeCallbacks(selectRunnable);
		}
		monthPicker.cancelScroll();
		EventBus.getDefault().unregister(this);
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	public void onEvent(PrepaymentEvent event) {
		// Only a message equal to "true" triggers a reload; a null event is ignored.
		if (event != null && event.getMsg().equals("true")) {
			onReloadData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs only on the first focus, because the content area and calendar width are known only
		// after layout.
		if (firstFocus) {
			firstFocus = false;
			slidingLayout
					.setScrollableView(headerController.paymentFragment.listView);
			Rect rect = new Rect();
			Window win = getWindow(); // Get the Window
			win.findViewById(Window.ID_ANDROID_CONTENT).getDrawingRect(rect);
			// Example: a 1000 px content area with a collapsed height of 276 px gives the calendar
			// container 724 px.
			SlidingUpPanelLayout.LayoutParams paramsb = new SlidingUpPanelLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, rect.height()
							- collapsedPanelHeight);
			calendarContainer.setLayoutParams(paramsb);
			// With an expanded height of 616 px in a 1000 px area, the panel's collapsed height is
			// 384 px.
			slidingLayout.setPanelHeight(rect.height() - expandedPanelHeight);
			// Seven 51 dp tiles are centred in the calendar width and the line sits five tile
			// widths from the first. With a width of 720 px and 102 px tiles, (720 - 714) / 2 = 3,
			// plus 510, gives x = 513.
			findViewById(R.id.iv_splitline).setX(
					((monthCalendar.getWidth() - DeviceUtil.dipToPx(51.0F) * 7) >> 1)
							+ DeviceUtil.dipToPx(51.0F) * 5);
			findViewById(R.id.iv_splitline).setY(DeviceUtil.dipToPx(30.0F));
			findViewById(R.id.iv_splitline).setScaleY(1.2f);
			// The picker needs its range before buildMonthViews. The picked month falls back to
			// the range start when today is earlier than it.
			monthPicker.setStartDate(startCalendar);
			monthPicker.setEndDate(endCalendar);
			monthPicker.buildMonthViews();
			if (Calendar.getInstance().getTimeInMillis() < startCalendar
					.getTimeInMillis()) {
				monthPicker.setPickedMonth(startCalendar);
			} else {
				monthPicker.setPickedMonth(Calendar.getInstance());
			}
		}
	}

}
