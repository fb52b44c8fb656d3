/*
 * Simulates investment returns: the user enters a principal and an annual rate, picks a term on a
 * seek bar and a repayment method in a grid, and one calc method fills a shared list of per-period
 * principal and interest rows plus the total income and total repayment fields. Each calc method
 * starts with readInputs, which clears the list and resets the result views, and refreshResult
 * then formats the totals, titles the detail list and shows or hides it. Rate edits are debounced
 * through scheduleRefresh on the main handler. On each resume a recommended product is requested;
 * its reply arrives in onResult, and tapping the recommendation row opens a detail screen for it.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvestFilter;
import com.raldefen.bean.InvestItem;
import com.raldefen.bean.PricipalInterestVO;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ActivityApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;
import com.raldefen.ui.adapter.SimulateInvestAdapter;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.ScrollViewGridView;
import com.raldefen.view.ScrollViewInnerListView;

import java.util.ArrayList;
import java.util.List;

public class SimulateInvestActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Wraps the root layout; used to look up child views and to set texts by id.
	 */
	private ViewHolder viewFinder;
	private ActivityApi mActivityApi;

	SimulateInvestAdapter simulateInvestAdapter;
	
	TextView tvTotalAmount; //总额
	TextView tvIncome;      //收益
	TextView tvEachMonthTitle; //模拟投资结果本金利息明细标题
	TextView tvSimulateTitleMonth;
	
	/**
	 * Row list shared by the calc methods, refreshResult and the detail adapter; it is created
	 * once in onCreate and afterwards only cleared and refilled, so the adapter keeps the same
	 * instance.
	 */
	ArrayList<PricipalInterestVO> pricipalInterestList;
	RelativeLayout rlySimulateInvest;
	LinearLayout llyContent;
	RelativeLayout rlyResultDetail;
	EditText edtInvestAmount;
	EditText edtRate;
	
	/**
	 * Term unit modes; in day mode initDeadlineOptions puts 15 to 29 days ahead of the month
	 * options.
	 */
	static final int TYPE_DAY = 1;
	static final int TYPE_MONTH = 2;
	SeekBar sbDeadLine;
	TextView tvDeadline;
	TextView tvDeadlineUnit;
	int deadlineType = TYPE_MONTH;//默认期限类型是月
	/**
	 * One label per seek bar position, index 0 at the left end; rebuilt by initDeadlineOptions.
	 */
	List<String> deadLineList = new ArrayList<String>();

	private ScrollView mScrollView;
	private ScrollViewGridView gvReturnMoneyMethod;
	GenericHolderAdapter<InvestFilter> returnMoneyMethodAdapter;
	List<InvestFilter> returnMoneyMethods;

	private ScrollViewInnerListView lvEachMonthDetail;	 //投资明细列表
	private LinearLayout viewRecommend;
	//推荐item           5%   ,  期限60天 >
	private TextView tvRowRate;              
	private TextView tvRecomDeadline;
	
	private InvestItem investItem;
	private RelativeLayout rlyRecommend;
	/**
	 * Request code passed to getCalcResultRecommend and matched in onResult to recognise the
	 * recommendation reply.
	 */
	private static final int HandlerLyt_Action_CalcResultRecommend = 187;
	
	@Override
	protected void onRequestState(int requestCode, int checkedId)
	{
	}

	/**
	 * Marks only the filter at index checkedId as selected and clears the rest, then redraws; a
	 * checkedId outside 0..size-1 leaves nothing selected.
	 */
	void updateFilterSelection(List<InvestFilter> filters, int checkedId,
			GenericHolderAdapter<InvestFilter> adapter)
	{
		for (int i=0; i<filters.size(); i++)
		{
			if (i == checkedId)
			{
				filters.get(i).setIsSelect(true);
			}
			else
			{
				filters.get(i).setIsSelect(false);
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onResult(int requestCode, int resultCode,
			ResultInfo data)
	{
		switch (requestCode)
		{
		case HandlerLyt_Action_CalcResultRecommend:
			// A non-null result is kept for openRecommend and shown, e.g. yearRate 5, deadline 60
			// and a type description of 天 give "5%" and " ,  期限60天 >"; a null result leaves the
			// previous item and texts in place.
			if (data.getResultObj() != null)
			{
				investItem = (InvestItem)data.getResultObj();
            	tvRowRate.setText(investItem.getYearRate()+"%");
                tvRecomDeadline.setText(" ,  期限"+investItem.getDeadline()+investItem.getDeadTypeDesc()+" >");
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onError(int requestCode,
            ResultErrorInfo error)
	{

	}
	
	@Override
    protected void onLeftClick() {
    }

    /**
     * The reply comes back through onResult under HandlerLyt_Action_CalcResultRecommend.
     */
    private void loadRecommend() {
    	//获取组合推荐
        mActivityApi.getCalcResultRecommend(HandlerLyt_Action_CalcResultRecommend, "");
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();//页面名称
    }
    
    /**
     * Does nothing until a recommendation has loaded. Type id 100 opens
     * InVestWeObjectDetailsActivity without ProfitTypeId; any other id opens
     * InvestObjectDetailsActivity, or OldInvestProjectDetailsActivity for id 18, and also passes
     * ProfitTypeId.
     */
    public void openRecommend() {
    	if(investItem != null) 
    	{
    		if(investItem.getTypeId() == 100){
                Intent actionIntent = new Intent(MyApplication.getInstance(), InVestWeObjectDetailsActivity.class);
                actionIntent.putExtra("id", investItem.getId());
                actionIntent.putExtra("type", investItem.getTypeId());
                actionIntent.putExtra("subType", investItem.getSubTypeId());
                startActivity(actionIntent);
            }else{
                Class<?> classC = InvestObjectDetailsActivity.class;
                if(investItem.getTypeId() == 18){
                    classC = OldInvestProjectDetailsActivity.class;
                }
                Intent actionIntent = new Intent(MyApplication.getInstance(), classC);
                actionIntent.putExtra("id", investItem.getId());
                actionIntent.putExtra("type", investItem.getTypeId());
                actionIntent.putExtra("subType", investItem.getSubTypeId());
                actionIntent.putExtra("ProfitTypeId", investItem.getProfitTypeId());
                startActivity(actionIntent);
            }
    	}
    }
	
	@Override
	public void onClick(View view)
    {
        switch (view.getId())
        { 
        case R.id.rly_calcresult_recommend:
            openRecommend();
            break;
        default:
        	
            break;
        }
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulate_invest);
        // The API object must exist before onResume calls loadRecommend, and its replies are
        // delivered through mainHandler.
        mActivityApi = new ActivityApi(this, mainHandler);
        // 本金还款中的每月等额本息, 等额本金与到期一次性还款 每个月本金还款列表
        pricipalInterestList = new ArrayList<PricipalInterestVO>();
        setTitleText("模拟投资");
        // initViews hands pricipalInterestList to the detail adapter, so the list has to be
        // created before this call.
        initViews();
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Requested on every resume, so the recommendation is refreshed each time the screen
		// returns to the front.
		loadRecommend();
	}

	@Override
	protected void onDestroy() {
		// Drops a pending delayed recalculation so it cannot run after the activity is destroyed.
		if(calcRateRunnable!=null){
		    mainHandler.removeCallbacks(calcRateRunnable);
		}
		super.onDestroy();
	}

	private void initViews() {

        viewFinder = new ViewHolder(this.findViewById(R.id.rly_simulate_invest), this);
		
		//父布局
		rlySimulateInvest = (RelativeLayout) findViewById(R.id.rly_simulate_invest);
		//内容布局
		llyContent = (LinearLayout) viewFinder.findView(R.id.lly_content);
		//期限seekBar
		sbDeadLine =(SeekBar)viewFinder.findView(R.id.sbDeadLine);
		//默认期限
		tvDeadline=(TextView)viewFinder.findView(R.id.tvlDeadline);
		//默认期限单位
		tvDeadlineUnit=(TextView)viewFinder.findView(R.id.tvDeadlineUnit);
		//收益  ： 
		tvIncome = (TextView) viewFinder.findView(R.id.tvIncomMenoy);
		//总额显示 
		tvTotalAmount = (TextView) viewFinder.findView(R.id.tv_total_amount);
		//模拟投资结果本金利息明细标题 
		tvEachMonthTitle = (TextView) viewFinder.findView(R.id.tv_eachmonth_detail);
		tvSimulateTitleMonth = (TextView) viewFinder.findView(R.id.tv_simulate_title_month);
		rlyResultDetail = (RelativeLayout)viewFinder.findView(R.id.rly_result_detail);
		mScrollView = (ScrollView) viewFinder.findView(R.id.slv_simulate_invest);
		//每月明细对应listView
		lvEachMonthDetail = (ScrollViewInnerListView) viewFinder.findView(R.id.lv_eachmonth_detail);
		lvEachMonthDetail.setParentScrollView(mScrollView);
		//推荐 
		rlyRecommend = (RelativeLayout) viewFinder.findView(R.id.rly_calcresult_recommend);
		viewRecommend = (LinearLayout) viewFinder.findView(R.id.view_tuandai_recommend);
		tvRowRate = (TextView) viewRecommend.findViewById(R.id.tv_recom_rate);
		tvRecomDeadline = (TextView) viewRecommend.findViewById(R.id.tv_recom_deadline);
		
		//投资金额
		edtInvestAmount = (EditText) viewFinder.findView(R.id.edtInvestAmount);
		//利率
		edtRate = (EditText) viewFinder.findView(R.id.edtRate);
		//利率监听器 
		edtRate.addTextChangedListener(rateWatcher);
		
		//设置焦点监听
		edtInvestAmount.setOnFocusChangeListener(focusListener);
		edtRate.setOnFocusChangeListener(focusListener);
		rlyRecommend.setOnClickListener(this);
		llyContent.setOnTouchListener(new SimulateInvestTouchListener(this));
		rlySimulateInvest.getViewTreeObserver().addOnGlobalLayoutListener(new SimulateInvestLayoutListener(this));
		 
		//拖动事件监听
        sbDeadLine.setOnSeekBarChangeListener(new SimulateInvestSeekListener(this));
        //得到期限选项
        initDeadlineOptions();
        
        
        // Repayment methods in grid order; each label carries a code string as its first argument,
        // and index 0 starts selected.
        returnMoneyMethods = new ArrayList<InvestFilter>();
        returnMoneyMethods.add(new InvestFilter(String.valueOf(2), "每月付息"));
        returnMoneyMethods.add(new InvestFilter(String.valueOf(1), "一次性本息"));
        returnMoneyMethods.add(new InvestFilter(String.valueOf(5), "等额本息"));
        returnMoneyMethods.add(new InvestFilter(String.valueOf(3), "等本等息"));
        returnMoneyMethods.add(new InvestFilter(String.valueOf(7), "等额本金"));
        returnMoneyMethods.add(new InvestFilter(String.valueOf(6), "满标付息"));
        returnMoneyMethods.get(0).setIsSelect(true);
        
        gvReturnMoneyMethod = (ScrollViewGridView) viewFinder.findView(R.id.gv_return_money_method);
		returnMoneyMethodAdapter = createFilterAdapter(gvReturnMoneyMethod, returnMoneyMethods);
		 
		//本息明细adapter
		simulateInvestAdapter =  new SimulateInvestAdapter(this, pricipalInterestList);
		lvEachMonthDetail.setAdapter(simulateInvestAdapter);
	}
	
	
	/**
	 * 初始化定投期限
	 */
	final void initDeadlineOptions()
	{
		deadLineList.clear();
		// In day mode the list holds 15 to 29 days followed by 1 to 18 months, 33 entries;
		// otherwise only the 18 month entries.
		if(TYPE_DAY==deadlineType)
		{
			//15天~29天
			for(int i=15;i<30;i++)
			{
				deadLineList.add(i + "天");
			}
		}
		
		//1月至18月
		for(int i= 1;i<19;i++)
		{ 
			deadLineList.add(i + "个月");
		}
		 
		if(deadLineList.size()>0)
		{
			// Seek bar progress is used as a list index, so max is size-1: 17 in month mode, 32 in
			// day mode.
			sbDeadLine.setMax(deadLineList.size() - 1);
			sbDeadLine.setProgress(0);
			// Only a day label is split here, e.g. "15天" gives value "15" and unit "天"; with a
			// month label first, the value and unit views keep their current text.
			if(deadLineList.get(0).contains("天"))//默认按天
			{
				tvDeadline.setText(deadLineList.get(0).substring(0,deadLineList.get(0).indexOf("天")));
				tvDeadlineUnit.setText(deadLineList.get(0).substring(deadLineList.get(0).indexOf("天"),deadLineList.get(0).length()));
			}
			
			viewFinder.setText(R.id.tvMinDeadLine, deadLineList.get(0));
			viewFinder.setText(R.id.tvMaxDeadLine, deadLineList.get(deadLineList.size() - 1));
		}
	}
	
	/**
	 * Created as a field initializer, before onCreate, so it already exists when initViews
	 * attaches it to both input boxes.
	 */
	View.OnFocusChangeListener focusListener = new SimulateInvestFocusListener(this);

	/**
	 * 收起键盘函数
	 */
    final void hideKeyboard()
    {
    	try
    	{
			// Uses the amount box's window token; any Throwable is caught, so a failure only
			// prints a stack trace.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edtInvestAmount.getWindowToken(), 0);
    	}catch (Throwable ex) {ex.printStackTrace();}
    }
    
	
	/**
	 * 监听器 监听利率框的输入改变
	 */
	TextWatcher rateWatcher = new SimulateInvestRateWatcher(this);
	
	/**
	 * Latest posted recalculation, kept so scheduleRefresh and onDestroy can cancel it.
	 */
	private Runnable calcRateRunnable;
	/**
	 * 延迟150毫秒后重新计算
	 */
	final void scheduleRefresh()
	{
	    // Cancels the previously posted runnable first, so a burst of edits leads to a single
	    // recalculation 150 ms after the last one.
	    if(calcRateRunnable!=null)
        {
            mainHandler.removeCallbacks(calcRateRunnable);
        }
	    calcRateRunnable = new SimulateInvestRunnable(this);
	    mainHandler.postDelayed(calcRateRunnable, 150);
	}
	
	/**
	 * 刷新计算结果的显示
	 */
	final void refreshResult()
	{
		// Shows the totals left by the last calc method, so it belongs after one has run;
		// readInputs alone writes 0.00 directly.
		tvIncome.setText(MoneyFormatter.formatMoney(totalIncome));//收益显示
		tvTotalAmount.setText(MoneyFormatter.formatMoney(totalRepayment)); // 总额显示
		
		// The title counts periods from the last row's date, e.g. rows dated 1 to 6 give "(共6月)";
		// the day wording needs both day mode and a 天 unit.
		if(deadlineType == TYPE_DAY && tvDeadlineUnit.getText().toString().contains("天")) //天数
		{
			if (pricipalInterestList.size()>0)
			{
				tvEachMonthTitle.setText("每月本息明细  (共" + pricipalInterestList.get(pricipalInterestList.size() - 1).getDate() + "天)");
			} else
			{
				tvEachMonthTitle.setText("每月本息明细  (共0天)");
			}
		}else{
			if (pricipalInterestList.size()>0)
			{
				tvEachMonthTitle.setText("每月本息明细  (共" + pricipalInterestList.get(pricipalInterestList.size() - 1).getDate() + "月)");
			} else
			{
				tvEachMonthTitle.setText("每月本息明细  (共0月)");
			}
		}
		 
		// ---------更新本息明细表部分---------

		simulateInvestAdapter.setPlans(pricipalInterestList);
		
		// Hides the detail block when the calculation produced no rows.
		if(pricipalInterestList.size()==0)
		{
			rlyResultDetail.setVisibility(View.GONE);
		}else
		{
			rlyResultDetail.setVisibility(View.VISIBLE);
		}
		
	}
	
	
	String strAmount;
	String strRateAmount;
	
	/**
	 * An empty box becomes "0", so a missing amount or rate gives zero results; text such as "."
	 * still reaches the callers' Float.parseFloat and throws NumberFormatException. Each of the
	 * six calc methods calls this first, so every calculation starts from an empty row list and
	 * zeroed result views.
	 */
	final void readInputs()
	{
		strAmount= edtInvestAmount.getText().toString().trim();
		strRateAmount = edtRate.getText().toString().trim();
	
		if(strAmount==null||("").equals(strAmount))
		{
			strAmount = "0";
		}
		
		if(strRateAmount==null||("").equals(strRateAmount))
		{
			strRateAmount = "0";
		}
		 
		// 清空本金利息list
		pricipalInterestList.clear();
		
		// ---------清空无用信息---------
		tvIncome.setText("0.00");

		tvTotalAmount.setText("0.00");

		// The list was just cleared, so this title always reads (共0月).
		tvEachMonthTitle.setText("每月本息明细  (共" + pricipalInterestList.size() + "月)");

		simulateInvestAdapter.setPlans(pricipalInterestList);
		// ---------清空无用信息---------
	}
	
	
	// 每月还款金额 = 本金 + 利息
	private float everyMonthRepayment;
	// 总收益
	private float totalIncome;
	// 总计还款金额 本金 + 利息
	private float totalRepayment;
	// 每期利息的递减额
	private float interestStep;
	
	// 期末一次性还款 ---------------------------------------------------------
	
	/**
	 * 期末一次性还款 
	 */
	final void calcBulletRepayment()
	{
		// Interest accrues at a twelfth of the annual rate per period and is paid in every row,
		// with all principal in the last row. E.g. 12000 at 12% for 6 months gives income 720, 120
		// interest per row, 12000 principal in row 6 and a total of 12720.
		readInputs();
		float principal=Float.parseFloat(strAmount);
		float interestAmount=Float.parseFloat(strRateAmount)/100;
		
		// The number part of the selected term, used as the count of periods.
		float monthNum=Float.parseFloat(tvDeadline.getText().toString());
		//因为传进来的是年化利率，所以需要除去12,总收益 = 本金 * 年利率 / 12 * 期数
		totalIncome = ((interestAmount*principal*monthNum)/12);
		//每月利息 = 总收益 / 期数
		everyMonthRepayment = totalIncome/monthNum;
		//总计还款额 = 本金+总收益
		totalRepayment=principal+totalIncome;
		for(int i=0;i<monthNum;i++){
			PricipalInterestVO pricipalInterest = new PricipalInterestVO();
			pricipalInterest.setDate(i+1);
			pricipalInterest.setInterest(everyMonthRepayment);
			if(i==monthNum-1){
				pricipalInterest.setPricipal(principal);
			}else{
				pricipalInterest.setPricipal(0);
			}
			//添加 本金利息list
			pricipalInterestList.add(pricipalInterest);
		}
	}
	
	
	// 一次性期末付息 ---------------------------------------------------------
	
	/**
	 * 一次性期末付息 
	 */
	final void calcFirstMonthInterest()
	{
		// Totals match calcBulletRepayment, but the whole interest goes into row 1 and the
		// principal into the last row; e.g. 12000 at 12% for 6 months puts 720 interest in row 1
		// and 12000 in row 6, total 12720.
		readInputs();
		float principal=Float.parseFloat(strAmount);//本金
		float interestAmount=Float.parseFloat(strRateAmount)/100;//年利率
		
		float monthNum=Float.parseFloat(tvDeadline.getText().toString());//月期
		//总利息 = 本金*年利率*月期/12;
		totalIncome = ((interestAmount*principal*monthNum)/12);
		//每月偿还额=总利息/期数
		everyMonthRepayment = totalIncome/monthNum;;
		//总额=总收益+本金
		totalRepayment=principal+totalIncome;
		for(int i=0;i<monthNum;i++){
			PricipalInterestVO pricipalInterest = new PricipalInterestVO();
			pricipalInterest.setDate(i+1);
			if(i==0){
				pricipalInterest.setInterest(totalIncome);//如果是第一期
			}else{
				pricipalInterest.setInterest(0);//如果不是第一期
			}
			if(i==monthNum-1){
				pricipalInterest.setPricipal(principal);//如果是最后一期
			}else{
				pricipalInterest.setPricipal(0);
			}
			//添加 本金利息list
			pricipalInterestList.add(pricipalInterest);
		}
	}
	
	
	// 等额本息 --------------------------------------------------------------------
	
	/**
	 * 等额本息
	 */
	final void calcEqualInstallment()
	{
		readInputs();
		float amount=Float.parseFloat(strAmount);
		float rate = Float.parseFloat(strRateAmount)/100;
		float deadLine=Float.parseFloat(tvDeadline.getText().toString());
		//月利率=年利率/12
		float monthRate_conut=rate/12;
		//每月还款金额=[本金×月利率×(1+月利率)^还款月数]÷[(1+月利率)^还款月数-1] i为每月利率
		double every_conut = monthRate_conut == 0 ? (double) amount/deadLine
				: (amount*monthRate_conut*Math.pow(1+monthRate_conut, deadLine))/(Math.pow(1+monthRate_conut, deadLine)-1);
		everyMonthRepayment= (float)every_conut;
		totalRepayment=everyMonthRepayment*deadLine;
		//总利息=还款月数×每月还款金额-本金
		totalIncome=totalRepayment-amount;
		
		for(int i=0;i<deadLine;i++){
			PricipalInterestVO pricipalInterest = new PricipalInterestVO();
			pricipalInterest.setDate(i+1);
			// Interest of period k=i+1 is M-(M-A*r)*(1+r)^(k-1), written here as
			// (A*r-M)*(1+r)^i+M; the principal part is M minus that. In the example row 1 has 120
			// interest and 946.19 principal, and the interest shrinks each row.
			double monthRate_all =(amount*monthRate_conut- every_conut)*Math.pow(1+monthRate_conut, i+1-1)+every_conut;
			pricipalInterest.setInterest((float) monthRate_all);
			pricipalInterest.setPricipal(everyMonthRepayment-(float) monthRate_all);
			//添加 本金利息list
			pricipalInterestList.add(pricipalInterest);
			
		}
		
	}
	
	
	// 等额本金 --------------------------------------------------------------------
	
	final void calcEqualPrincipal()
	{
		readInputs();
		float loanAmount=Float.parseFloat(strAmount);
		float yearRate = Float.parseFloat(strRateAmount)/100;
		float month=Float.parseFloat(tvDeadline.getText().toString());
		// Principal is split evenly over the term and the total simple interest A*rate*n/12 is
		// spread evenly as well, so every row is identical. E.g. 12000 at 12% for 12 months gives
		// 1000 principal and 120 interest per row, income 1440, total 13440.
		totalIncome = yearRate*loanAmount*month/12;
		totalRepayment=loanAmount+totalIncome;
		// 每月应还本金
		float monthPrincipal=loanAmount/month;
		// 每月应还利息
		float monthInterest = totalIncome/month;
		everyMonthRepayment=monthPrincipal+monthInterest;
		for(int i=0;i<month;i++){
			PricipalInterestVO pricipalInterest = new PricipalInterestVO();
			pricipalInterest.setDate(i+1);
			pricipalInterest.setInterest(monthInterest);
			pricipalInterest.setPricipal(monthPrincipal);
			//添加 本金利息list
			pricipalInterestList.add(pricipalInterest);
		}
	}
	
	// 等本等息 --------------------------------------------------------------------
	
	final void calcDecreasingInterest()
	{
		readInputs();
		float investAmount=Float.parseFloat(strAmount);
		float investRate = Float.parseFloat(strRateAmount)/100;
		float investMonth=Float.parseFloat(tvDeadline.getText().toString());
		// 第一期利息 = 本金 * 年利率 / 12
		float monthlyInterest = (1 - 0/investMonth)*investAmount*investRate/12;
		// 每月应还本金
		float monthPrincipal = investAmount/investMonth;
		everyMonthRepayment=monthPrincipal+monthlyInterest;
		// 每期利息递减额 = 第一期利息 - 第二期利息
		interestStep=monthlyInterest-investRate*((1 - 1/investMonth)*investAmount)/12;
		totalIncome = 0;
		for(int i=0;i<investMonth;i++){
			PricipalInterestVO pricipalInterest = new PricipalInterestVO();
			pricipalInterest.setDate(i+1);
			pricipalInterest.setPricipal(monthPrincipal);
			pricipalInterest.setInterest(monthlyInterest);
			//添加 本金利息list
			pricipalInterestList.add(pricipalInterest);
			// Income adds the interest actually placed in this row before it is lowered for the
			// next one.
			totalIncome = totalIncome + monthlyInterest;
			monthlyInterest=monthlyInterest-interestStep;
		}
		totalRepayment=totalIncome+investAmount;
		
	}
	
	
	// 到期还本付息 --------------------------------------------------------------------
	
	/**
	 * 到期一次性还本付息，支持按天计息
	 */
	final void calcEqualLoan(){
		readInputs();
		float investEqual=Float.parseFloat(strAmount);
		float equalRate = Float.parseFloat(strRateAmount)/100;
		float investMonthEqual=Float.parseFloat(tvDeadline.getText().toString());
		// 按天时利率 = 年利率 / 365，按月时利率 = 年利率 / 12
		totalIncome = (tvDeadlineUnit.getText().toString().contains("天") ? equalRate/365 : equalRate/12)*(investEqual*investMonthEqual);
		totalRepayment = everyMonthRepayment = totalIncome+investEqual;
		// Only the final iteration adds a row, so the list holds a single row dated with the term,
		// which refreshResult then uses as the period count.
		for(int i=0;i<investMonthEqual;i++){
			PricipalInterestVO pricipalInterest = new PricipalInterestVO();
			if(i==investMonthEqual-1){
				pricipalInterest.setDate(i+1);
				pricipalInterest.setPricipal(investEqual);
				pricipalInterest.setInterest(totalIncome);
				//添加 本金利息list
				pricipalInterestList.add(pricipalInterest);
			}
		}
	}
	
	/**
	 * Attaches a new adapter and a click listener, both over the same filters list, to the grid;
	 * the adapter is returned so the caller keeps a reference for redraws such as the one in
	 * updateFilterSelection.
	 */
	public GenericHolderAdapter<InvestFilter> createFilterAdapter(
			ScrollViewGridView filterView, List<InvestFilter> filters)
	{
		GenericHolderAdapter<InvestFilter> adapter = new SimulateInvestFilterAdapter(this, this,
				filters,
				R.layout.view_invest_filter_item);
		filterView.setAdapter(adapter);
		filterView.setOnItemClickListener(new SimulateInvestFilterClickListener(this, filters));
		return adapter;
	}
}
