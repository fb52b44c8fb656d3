/*
 * Shows the user's auto-bid settings with their queue rank and count, and loads the lookup lists
 * that the auto-bid screens read. onCreate resets the three static lists and issues four requests.
 * onResult fills the statics from responses 188 to 190, and for response 130 it rebuilds one
 * inflated row per setting through showRankAndBids. Each row gets a switch listener and an edit
 * listener. A 131 response flips currentBid and redraws switcherImage, so both must be set before
 * that response arrives. The static show* helpers read the static lists, so those lists must be
 * loaded before the helpers run.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AutoBid;
import com.raldefen.bean.AutoBidData;
import com.raldefen.bean.AutoBidProjectType;
import com.raldefen.bean.AutoBidRepaymentType;
import com.raldefen.bean.AutoBidUpStatus;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.AutoBidRequest;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class MyAutoBidList extends BaseActivity implements View.OnClickListener {
	private TextView rankText;
	private TextView rankNoteText;
	private TextView rankNoteText2;
	private TextView autoCountText;
	private TextView autoCountNoteText;
	private Button addButton;
	private LinearLayout listLayout;
	private TextView certText;
	
	// Switch icon of the row whose status request is pending; onResult case 131 redraws it, so it
	// has to belong to currentBid.
	ImageView switcherImage;
	AutoBidRequest requester;
	// Holds the latest list from response 130 and is null until that response arrives; onClick
	// reads its size to cap new settings at 3.
	private List<AutoBid> bidList;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");	
	// Setting whose on/off status case 131 flips; it must be assigned before a 131 response is
	// handled.
	AutoBid currentBid;

	// These lists are read by the static show* helpers, and repaymentTypes is also read by
	// MyAutoBidPaymentNewActivity. onCreate replaces all three with empty lists, so the helpers
	// find no names until responses 188 to 190 arrive.
	public static List<AutoBidProjectType> projectTypes;// 自动投标标的类型
	public static List<AutoBidProjectType> secondaryProjectTypes;// 自动投标标的类型
	public static List<AutoBidRepaymentType> repaymentTypes;

	Handler handler = new AutoBidListHandler(this);
	
	// Called only after onResult has found the list non-empty and cleared listLayout, because rows
	// are appended here. Rank and count are shown only when rankId is positive.
	private void showRankAndBids(AutoBidData data) {
		if (data.getRankId() > 0) {
			rankNoteText.setText("排名：");
			rankNoteText2.setVisibility(View.VISIBLE);
			rankText.setVisibility(View.VISIBLE);
			rankText.setText(String.valueOf(data.getRankId()));
			autoCountNoteText.setVisibility(View.VISIBLE);
			autoCountText.setVisibility(View.VISIBLE);
			autoCountText.setText(String.valueOf(data.getAutoCount()));
		} else {
			rankNoteText.setText("用户当前没有启用自动投标设置");
			rankNoteText2.setVisibility(View.GONE);
			rankText.setVisibility(View.GONE);
			autoCountNoteText.setVisibility(View.GONE);
			autoCountText.setVisibility(View.GONE);
		}
		for (int i = 0; i < bidList.size(); i++) {
			View layout = LayoutInflater.from(this).inflate(
					R.layout.my_autobid_list_item, null);
			
			TextView titleText = (TextView)layout.findViewById(R.id.tvMyAutobidTitle);
			ImageView switcher = (ImageView)layout.findViewById(R.id.ivMyAutobidSwitcher);
			TextView rateText = (TextView)layout.findViewById(R.id.tvMyAutobidRate);
			TextView deadlineText = (TextView)layout.findViewById(R.id.tvMyAutobidDeadline);
			TextView paywayText = (TextView)layout.findViewById(R.id.tvMyAutobidPayway);
			
			AutoBid item = bidList.get(i);
			// investType 1 picks one title and every other value picks the other; formatIndex(i +
			// 1) gives a one-based number.
			if (item.getInvestType() == 1) {
				titleText.setText(MoneyFormatter.formatIndex(i + 1) + ": 投资优质项目");
			} else {
				titleText.setText(MoneyFormatter.formatIndex(i + 1) + ": 投资理财计划");
			}
			if (item.isOverdue()) {
				paywayText.setText("已过期");
			} else {
				showDateRange(item.getStartDate(), item.getEndDate(),
						paywayText);
			}
			// Both bounds zero means no rate limit; otherwise only the lower rate is shown.
			if (item.getStartRate() == 0 && item.getEndRate() == 0) {
				rateText.setText("不限");
			} else {
				rateText.setText(MoneyFormatter.formatDecimal(item.getStartRate()) + "%");
			}
			if (item.getStartDeadLine() == 0 && item.getEndDeadLine() == 0) {
				deadlineText.setText("不限");
			} else {
				// Example: start 3 with type 1 and end 12 with type 1 give 3个月-12个月.
				deadlineText
						.setText(item.getStartDeadLine()
								+ formatDeadlineUnit(item.getStartDeadType())
								+ "-"
								+ item.getEndDeadLine()
								+ formatDeadlineUnit(item.getEndDeadType()));
				// For investType 2, a range whose two ends are equal collapses to one value, e.g.
				// 6 with type 0 on both ends gives 6天.
				if (item.getInvestType() == 2
						&& item.getStartDeadType() == item.getEndDeadType()
						&& item.getStartDeadLine() == item.getEndDeadLine()) {
					deadlineText
							.setText(item.getStartDeadLine()
									+ formatDeadlineUnit(item
											.getStartDeadType()));
				}
			}
			// The switch shows on only for status 1 on a setting that is not overdue, so an
			// overdue active setting still shows off.
			switcher
					.setImageResource((item.getStatus() == 1 && !item
							.isOverdue()) ? R.drawable.ic_investment_detail_open
							: R.drawable.ic_investment_detail_close);
			switcher.setOnClickListener(new AutoBidSwitchClickListener(this,
					item, switcher));
			layout.setOnClickListener(new EditAutoBidClickListener(this, item));
			listLayout.addView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	// Names follow the order of repaymentTypes, and the trailing slash is cut. Example: ids "1,12"
	// match type 1 because ",1,12," contains ",1,", but they do not match type 2. If nothing
	// matches, the TextView keeps its old text; only a null or empty id string clears it.
	public static void showRepaymentTypes(String repaymentTypesIds,
			TextView tv) {
		if (!TextUtils.isEmpty(repaymentTypesIds)) {
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < repaymentTypes.size(); i++) {
				// An id is matched only as a whole comma-separated entry of the raw string.
				if (("," + repaymentTypesIds + ",").contains(
						"," + String.valueOf(repaymentTypes.get(i).getRepaymentType()) + ",")) {
					names.append(repaymentTypes.get(i).getRepaymentTypeName()
							+ "/");
				}
			}
			if (names.length() > 0) {
				tv.setText(names.toString().subSequence(0, names.length() - 1));
			}
		} else {
			tv.setText("");
		}
	}
	
	// Turns a yyyy-MM-dd date into yy.MM.dd by keeping characters 2 to 9 and swapping dashes for
	// dots, so each date string needs at least ten characters. A null or blank end date shows
	// 长期有效, and a blank start date gives a leading 0.
	private void showDateRange(String from, String to, TextView textView) {
		if (to == null || TextUtils.isEmpty(to.trim())) {
			textView.setText("长期有效");
		} else {
			StringBuilder dateStr = new StringBuilder();
			if (!TextUtils.isEmpty(from.trim())) {
				dateStr.append(from.substring(2, 10).replaceAll("-", ".")
						+ " -");
			} else {
				dateStr.append("0 - ");
			}
			if (to == null || TextUtils.isEmpty(to.trim())) {
				dateStr.append("0");
			} else {
				dateStr.append(to.substring(2, 10).replaceAll("-", "."));
			}
			textView.setText(dateStr.toString());
		}
	}

	// 判断当前自投是否过期，如果过期则弹出提示框
	boolean confirmRenewIfOverdue(AutoBid item) {
		boolean overdue = item.isOverdue();
		if (overdue) {
			DialogUtil.showConfirmDialog(this, "", "该自动投标已过期，是否重新修改有效期限？",
					"是", "否", new EditAutoBidListener(this, item));
		}
		return overdue;
	}

	// Ids are split on commas and compared as exact strings, so spaces around an id prevent a
	// match. Each known type is added at most once and in list order, whatever the order or
	// repeats in the ids. The trailing slash is cut, and when nothing matches the old text stays.
	public static void showSecondaryProjectTypes(String types, TextView tv) {
		if (!TextUtils.isEmpty(types)) {
			StringBuilder names = new StringBuilder();
			String[] typeIds = types.split(",");
			for (int j = 0; j < secondaryProjectTypes.size(); j++) {
				String id = String.valueOf(secondaryProjectTypes.get(j)
						.getProjectType());
				for (int i = 0; i < typeIds.length; i++) {
					if (id.equals(typeIds[i])) {
						names.append(secondaryProjectTypes.get(j)
								.getProjectTypeName() + "/");
						break;
					}
				}
			}
			if (names.toString().length() > 0) {
				tv.setText(names.toString().subSequence(0, names.length() - 1));
			}
		} else {
			tv.setText("");
		}
	}

	// Works like showSecondaryProjectTypes but looks names up in projectTypes, which response 188
	// fills.
	public static void showProjectTypes(String types, TextView tv) {
		if (!TextUtils.isEmpty(types)) {
			StringBuilder names = new StringBuilder();
			String[] typeIds = types.split(",");
			for (int j = 0; j < projectTypes.size(); j++) {
				String id = String.valueOf(projectTypes.get(j)
						.getProjectType());
				for (int i = 0; i < typeIds.length; i++) {
					if (id.equals(typeIds[i])) {
						names
								.append(projectTypes.get(j).getProjectTypeName()
										+ "/");
						break;
					}
				}
			}
			if (names.toString().length() > 0) {
				tv.setText(names.toString().subSequence(0, names.length() - 1));
			}
		} else {
			tv.setText("");
		}
	}

	// Deadline type 1 means months; every other value means days.
	private String formatDeadlineUnit(int type) {
		return type == 1 ? "个月" : "天";
	}

	@Override
	protected void onRequestState(int requestId, int state) {
	}

	@Override
	protected void onResult(int requestId, int responseCode, ResultInfo result) {
		// A null result is ignored and the screen stays as it was.
		if (result != null) {
			switch (requestId) {
			case 130:
				AutoBidData autoBidResult = (AutoBidData) result
						.getResultObj();
				bidList = autoBidResult.getList();
				// Old rows are removed before the empty check, so an empty response leaves no
				// stale rows.
				listLayout.removeAllViews();
				if (bidList == null || bidList.size() <= 0) {
					rankText.setVisibility(View.GONE);
					rankNoteText.setText("用户当前没有启用自动投标设置");
					rankNoteText2.setVisibility(View.GONE);
					autoCountNoteText.setVisibility(View.GONE);
					autoCountText.setVisibility(View.GONE);
					return;
				}
				showRankAndBids(autoBidResult);
				break;
			case 131:
				AutoBidUpStatus autoBid = (AutoBidUpStatus)result.getResultObj();
				if (autoBid.getRankId() > 0) {
					rankNoteText.setText("排名：");
					rankNoteText2.setVisibility(View.VISIBLE);
					rankText.setVisibility(View.VISIBLE);
					rankText.setText(String.valueOf(autoBid.getRankId()));
					autoCountNoteText.setVisibility(View.VISIBLE);
					autoCountText.setVisibility(View.VISIBLE);
					autoCountText.setText(String.valueOf(autoBid.getAutoCount()));
				} else {
					rankNoteText.setText("用户当前没有启用自动投标设置");
					rankNoteText2.setVisibility(View.GONE);
					rankText.setVisibility(View.GONE);
					autoCountNoteText.setVisibility(View.GONE);
					autoCountText.setVisibility(View.GONE);
				}
				// The local status is flipped rather than read from the response. The switch then
				// shows on for status 1 whether or not the setting is overdue, unlike rows drawn
				// by showRankAndBids.
				if (currentBid.getStatus() == 0) {
					currentBid.setStatus(1);
				} else {
					currentBid.setStatus(0);
				}
				
				switcherImage
						.setImageResource(currentBid.getStatus() == 1 ? R.drawable.ic_investment_detail_open
								: R.drawable.ic_investment_detail_close);
				break;
			case 188:
				// Cases 188 to 190 replace the shared static lookups with the response lists.
				projectTypes = (List<AutoBidProjectType>) result.getResultObj();
				break;
			case 189:
				secondaryProjectTypes = (List<AutoBidProjectType>) result.getResultObj();
				break;
			case 190:
				repaymentTypes = (List<AutoBidRepaymentType>)result.getResultObj();
				break;
			}
		}
	}

	@Override
	protected void onError(int requestId, ResultErrorInfo error) {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	protected void onLeftClick() {

	}

	@Override
	public void refreshData() {
		pageName = this.getClass().getSimpleName();
		requestKey = "ToAppAutoBid";
	}

	// 刷新自动投标列表
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1806 from a child screen triggers a full reload of the list through request
		// 130.
		if (resultCode == 1806) {
			requester.getAutoBidList(130, "加载中");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMyAutobidAdd:
			// Caps settings at 3; with a null list, before the first response, the add screen
			// opens anyway.
			if (bidList != null && bidList.size() >= 3) {
				MessageUtils.showSnackbar("最多可设置3条自动投标");
			} else {
				// Started for a result so that onActivityResult can reload the list; the extra
				// passed is where_from=autobid_add.
				startActivityForResult(new Intent(this,
						MyAutoBidAddORUpdateActivity.class).putExtra(
						"where_from", "autobid_add"), 0);
			}
			break;
		case R.id.tvAutobidCert: {
			Intent intent = new Intent(getApplicationContext(),
					PublicWebViewActivity.class);
			intent.putExtra("title", "自动投标授权书");
			intent.putExtra("url",
					"https://m.lending.example/Member/setAuto/setAutoAccredit.aspx?type=mobileapp");
			startActivity(intent);
			}
			break;
		case R.id.btnRight:
			Intent intent = new Intent(getApplicationContext(),
					PublicWebViewActivity.class);
			intent.putExtra("title", "自动投标规则");
			intent.putExtra("url",
					"https://m.lending.example/Member/setAuto/auto_rule.aspx?type=mobileapp");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private void initViews() {
		Button rightBtn = getRightButton();
		rightBtn.setText("规则");
		rightBtn.setOnClickListener(this);
		rightBtn.setVisibility(View.VISIBLE);
		rankText = (TextView) findViewById(R.id.tvMyAutobidRanking);
		addButton = (Button) findViewById(R.id.btnMyAutobidAdd);
		autoCountText = (TextView) findViewById(R.id.tvMyAutobidNum);
		autoCountNoteText = (TextView) findViewById(R.id.tvMyAutobidNumNote);
		listLayout = (LinearLayout) findViewById(R.id.llyMyAutobid);
		rankNoteText = (TextView) findViewById(R.id.tvMyAutobidRankingNote);
		rankNoteText2 = (TextView) findViewById(R.id.tvMyAutobidRankingNote2);
		addButton.setOnClickListener(this);

		certText = (TextView) this.findViewById(R.id.tvAutobidCert);
		certText.setOnClickListener(this);
		// Html.fromHtml renders the font tag, so the agreement title shows in orange; tapping
		// certText opens that agreement in a web page.
		certText.setText(Html.fromHtml("启动自动投标即表示您同意"
				+ "<font color='#fa7d00'> 《自动投标授权书》 </font>"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_autobid_list);
		setTitleText("自动投标");
		initViews();
		// The statics are reset before any request so that lists from an earlier instance are not
		// reused; the 188 to 190 responses refill them.
		projectTypes = new ArrayList<AutoBidProjectType>();
		secondaryProjectTypes = new ArrayList<AutoBidProjectType>();
		repaymentTypes = new ArrayList<AutoBidRepaymentType>();
		
		// All four requests go out at once, and their responses reach onResult in no enforced
		// order, so the list can be drawn before the lookups arrive.
		requester = new AutoBidRequest(this, mainHandler);
		requester.getAutoBidProjectTypes(188, "", 2);
		requester.getAutoBidProjectTypes(189, "", 1);
		requester.getRepaymentTypes(190, "");
		requester.getAutoBidList(130, "加载中");
	}
}
