/*
 * Turns numeric status and product-type codes into Chinese labels and, for TextViews, a left icon
 * and a text colour. getStatusText, getProductName and isSpecialProduct are switch lookups that
 * return "" or false for codes they don't list. The setInvestmentStatus overloads write drawable,
 * colour and text into the given view: the seven-argument form adds repayment counts, while the
 * longer forms check debt, config and hold states before the plain status. The eleven-argument
 * form delegates with the config flag off, and the getProductName overloads chain down to the
 * four-argument form with default flags.
 */
package com.raldefen.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.raldefen.R;

/**
 * 判断理财状态辅助类
 * 
 */
public class WealthStatusHelper
{
	private static WealthStatusHelper helper = null;

	/**
	 * The class holds no instance state, so any instance returned here behaves the same.
	 * getProductName is the only instance method that needs one.
	 */
	public static WealthStatusHelper getInstance()
	{
		if (helper == null)
		{
			return new WealthStatusHelper();
		}
		return helper;
	}

	/**
	 * 标的状态对应的名称
	 */
	public static String getStatusText(int status)
	{
		String Name = "";// 状态名字
		switch (status)
		{
		case 1:
			Name = "申购失败";
			break;
		case 2:
			Name = "投标中";
			break;
		case 3:
			Name = "还款中";
			break;
		case 4:
			Name = "流标";
			break;
		case 5:
			Name = "逾期";
			break;
		case 6:
			Name = "完成";
			break;
		case 7:
			Name = "下架";
			break;
		default:
			break;
		}
		return Name;
	}

	/**
	 * 设置投资状态显示
	 */
	public static void setInvestmentStatus(Context context, boolean isOverDue, int status, TextView mTvStatus, int back, int total, String out)
	{
		String Name = "";// 状态名字
		// These initial values are replaced on every path below, by either the overdue branch or a
		// switch case including the default.
		int Drawables = R.drawable.wealth_my_investment_overdue;// 状态图
		int colorId = R.color.red;// 颜色

		if (isOverDue)
		{// 逾期
			Drawables = R.drawable.wealth_my_investment_overdue;
			colorId = R.color.red;
			Name = "逾期中(" + back + "/" + total + ")";
		} else
		{
			switch (status)
			{
			case 3:// 还款中
				Drawables = R.drawable.wealth_my_investment_repayment;
				colorId = R.color.green_light;
				Name = "还款中(" + back + "/" + total + ")";
				break;
			case 4:// 已流标
				Drawables = R.drawable.wealth_my_investment_overdue;
				colorId = R.color.red;
				Name = "流标";
				break;
			case 2:// 募集
				Drawables = R.drawable.wealth_my_investment_get_on;
				colorId = R.color.yellow;
				Name = "借入中(" + out + "%)";
				break;
			case 6:// 已完成
			case 7:
				Drawables = R.drawable.wealth_my_investment_success;
				colorId = R.color.green_light;
				Name = "已完成(" + back + "/" + total + ")";
				break;
			default:
				Drawables = 0;
				colorId = R.color.text_input;
				break;
			}
		}
		Drawable drawable = null;
		// Drawables is 0 only in the default case. Passing a null drawable then clears any icon
		// left from an earlier binding of the same view.
		if (Drawables != 0)
		{
			drawable = context.getResources().getDrawable(Drawables);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 如果不调这一句，图片什么也不显示,

		}
		mTvStatus.setCompoundDrawables(drawable, null, null, null);// 只放左边
		mTvStatus.setTextColor(context.getResources().getColor(colorId));
		mTvStatus.setText(Name);
	}

	/**
	 * 设置理财状态显示
	 */
	public static void setInvestmentStatus(Context context, boolean isOverDue, int status, TextView mTvStatus, boolean isHold, int holdState, int relationProductType,
			boolean isDebtFlag, int debtState, String Progress, String Total)
	{
		// Runs the full overload with isConfigFlag false, so the config-state branch is never
		// reached from here.
		setInvestmentStatus(context, isOverDue, status, mTvStatus, isHold, holdState, relationProductType, isDebtFlag, debtState, Progress, Total, false, 0);
	}

	/**
	 * 设置理财状态显示
	 */
	public static void setInvestmentStatus(Context context, boolean isOverDue, int status, TextView mTvStatus, boolean isHold, int holdState, int relationProductType,
			boolean isDebtFlag, int debtState, String Progress, String Total, boolean isConfigFlag, int configState)
	{
		// Checks run in priority order: in the hold path, the debt flag wins over the config flag,
		// which wins over holdState. Otherwise, overdue wins over status. Codes a switch doesn't
		// list leave no icon, an empty label and the text_input colour.
		String investmentStatusName = "";// 状态名字
		Drawable investmentStatusDrawables = null;// 状态图
		int colorId = R.color.text_input;// 颜色
		// The hold path never adds the overdue label or the progress suffix.
		if (isHold)
		{// 显示持有中 则不显示逾期 未满标 已流标 标签
			// debtState and configState use the same five-entry table. holdState, further down,
			// knows only codes 1 to 3.
			if (isDebtFlag)
			{
				switch (debtState)
				{
				case 1:// 投资中
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_my_investment_get_on);
					colorId = R.color.yellow_light;
					investmentStatusName = "投资中";
					break;
				case 2:// 持有中
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_investment_recover_hold);
					colorId = R.color.light_blue;
					investmentStatusName = "持有中";
					break;
				case 3:// 已完成
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_my_investment_success);
					colorId = R.color.green_light;
					investmentStatusName = "已完成";
					break;
				case 4:// 退出中
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_investment_recover_transfer);
					colorId = R.color.btn_orange_default;
					investmentStatusName = "退出中";
					break;
				case 5:// 提前退出
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.my_icon4);
					colorId = R.color.btn_orange_default;
					investmentStatusName = "提前退出";
					break;
				}
			} else if (isConfigFlag)
			{
				switch (configState)
				{
				case 1:// 投资中
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_my_investment_get_on);
					colorId = R.color.yellow_light;
					investmentStatusName = "投资中";
					break;
				case 2:// 持有中
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_investment_recover_hold);
					colorId = R.color.light_blue;
					investmentStatusName = "持有中";
					break;
				case 3:// 已完成
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_my_investment_success);
					colorId = R.color.green_light;
					investmentStatusName = "已完成";
					break;
				case 4:// 退出中
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_investment_recover_transfer);
					colorId = R.color.btn_orange_default;
					investmentStatusName = "退出中";
					break;
				case 5:// 提前退出
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.my_icon4);
					colorId = R.color.btn_orange_default;
					investmentStatusName = "提前退出";
					break;
				}
			} else
			{
				switch (holdState)
				{
				case 1:// 投资中
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_my_investment_get_on);
					colorId = R.color.yellow_light;
					investmentStatusName = "投资中";
					break;
				case 2:// 持有中
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_investment_recover_hold);
					colorId = R.color.light_blue;
					investmentStatusName = "持有中";
					break;
				case 3:// 已完成
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_my_investment_success);
					colorId = R.color.green_light;
					investmentStatusName = "已完成";
					break;
				}
			}
		} else
		{
			// Overdue shows "已逾期" whatever the status, but the suffix check below still uses
			// status. So overdue with status 2 gets no counts.
			if (isOverDue)
			{// 逾期
				investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_my_investment_overdue);
				colorId = R.color.red;
				investmentStatusName = "已逾期";
			} else
			{
				switch (status)
				{
				case 3:// 回款中
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_my_investment_repayment);
					colorId = R.color.green_light;
					investmentStatusName = "回款中";
					break;
				case 4:// 已流标
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_my_investment_bids);
					colorId = R.color.red;
					investmentStatusName = "已流标";
					break;
				case 2:// 未满标
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_my_investment_get_on);
					colorId = R.color.yellow;
					investmentStatusName = "未满标";
					break;
				case 6:
				case 7:
					investmentStatusDrawables = context.getResources().getDrawable(R.drawable.wealth_my_investment_success);
					colorId = R.color.green_light;
					investmentStatusName = "已完成";
					break;
				}
			}
			// Status 2 never gets a suffix. For any other status, Total and Progress must be
			// non-null here because equals is called on them.
			if (status == 2)
			{
				investmentStatusName += "";
			} else
			{
				// Both "0" means no counts. For example, status 3 with Progress "3" and Total "12"
				// gives "回款中(3/12)". An unlisted status still gains the suffix, as in "(1/6)".
				if (Total.equals("0") && Progress.equals("0"))
				{
					investmentStatusName += "";
				} else
				{
					investmentStatusName += "(" + Progress + "/" + Total + ")";
				}
			}
		}
		// Bounds are set only when a drawable was chosen; a null drawable is passed straight
		// through and clears the left icon.
		if (investmentStatusDrawables != null)
		{
			investmentStatusDrawables.setBounds(0, 0, investmentStatusDrawables.getMinimumWidth(), investmentStatusDrawables.getMinimumHeight());// 如果不调这一句，图片什么也不显示。
		}
		mTvStatus.setCompoundDrawables(investmentStatusDrawables, null, null, null);// 只放左边
		mTvStatus.setTextColor(context.getResources().getColor(colorId));
		mTvStatus.setText(investmentStatusName);
	}

	/**
	 * 不同类型的理财对应的名称
	 */
	public String getProductName(int type, int ProductId)
	{
		// Defaults Allname to true, so type 15 is named by ProductId.
		return getProductName(type, ProductId, true);
	}

	/**
	 * 不同类型的理财对应的名称
	 */
	public String getProductName(int type, int ProductId, boolean Allname)
	{
		// Defaults flag to false, so type 100 gives "We计划" unless the four-argument form is called
		// with true.
		return getProductName(type, ProductId, Allname, false);
	}

	/**
	 * 不同类型的理财对应的名称
	 */
	public String getProductName(int type, int ProductId, boolean Allname, boolean flag)
	{
		// Several codes share one label: 6 and 7, 19 and 20, and 27 and 28. For example,
		// getProductName(15, 3) gives "小树时代", getProductName(15, 3, false) gives "分期宝", and an
		// unlisted type gives "".
		String Name = "";// 类型名字
		switch (type)
		{// 名称
		case 17:
			Name = "股票配资";
			break;
		case 16:
			Name = "股票质押";
			break;
		case 10:
			Name = "消费贷";
			break;
		case 13:
			Name = "新手投资";
			break;
		case 1:
			Name = "小微企业";
			break;
		case 11:
			Name = "房贷";
			break;
		case 9:
			Name = "车贷";
			break;
		case 8:
			Name = "信用贷款";
			break;
		case 7:
			Name = "资产标";
			break;
		case 6:
			Name = "资产标";
			break;
		case 3:
			Name = "零售贷";
			break;
		case 23:
			Name = "项目宝A";
			break;
		case 22:
			Name = "项目宝B";
			break;
		case 5:
			Name = "示例宝";
			break;
		case 18:
			Name = "私募宝";
			break;
		case 15:
			if (Allname)
			{
				switch (ProductId)//1:分期宝 2:分期乐；3:小树时代；4:快来贷；5:你我金融
				{
				case 3:
					Name = "小树时代";
					break;
				case 1:
					Name = "分期宝";
					break;
				case 5:
					Name = "你我金融";
					break;
				case 2:
					Name = "分期乐";
					break;
				case 4:
					Name = "快来贷";
					break;
				// An unlisted ProductId under type 15 falls back to the same label as ProductId 1.
				default:
					Name = "分期宝";
					break;
				}
			} else
			{
				Name = "分期宝";
			}
			break;
		case 4:
			Name = "部分担保";
			break;
		case 2:
			Name = "商贸联保";
			break;
		case 20:// 供应链
		case 19:
			Name = "供应链";
			break;
		case 100:// We计划
			if (flag)
			{
				Name = "复投宝";
			} else
			{
				Name = "We计划";
			}
			break;
		case 99:
			Name = "债权转让";
			break;
		case 27:
		case 28:
			Name = "分期宝";
			break;
		case 24://普惠
			Name = "普惠快信";
            break;
		case 25://正合普惠
			Name = "正合普惠";
			break;
		default:
			Name = "";
			break;
		}
		return Name;
	}

    /**
     * 是否是特殊标种
     */
    public static boolean isSpecialProduct(int type) {
        // Returns true for the 13 listed codes only. For example, 28 is special but 27 is not,
        // even though getProductName gives both the same label.
        boolean flag = false;
        switch (type) {
            case 24://普惠
            case 25://正合普惠
            case 11://房贷
            case 9://车贷
            case 7:
            case 6:
            case 3:
            case 1:// 小微企业
            case 15:
            case 28:
            case 20:// 供应链
            case 19:// 供应链
            case 100:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }
}
