package com.raldefen.ui.account;

/**
 * 回调
 * 
 */
public class CalendarCallbacks {

	/**
	 * 页面更新
	 */
	public static interface PageStateListener {

		/**
		 * 页面为空
		 * 
		 * @param empty
		 *            是否为空
		 */
		void onEmptyStateChanged(boolean empty);

		/**
		 * 停止读取
		 */
		void onLoadingStopped();

		/**
		 * 选项卡更新
		 * 
		 * @param payment
		 *            付款选项卡文字
		 * @param repayment
		 *            还款选项卡文字
		 * @param enable
		 *            选项卡是否可见
		 */
		void onTabsUpdated(String payment, String repayment, boolean enable);

		/**
		 * 高度锁定修改
		 * 
		 * @param locked
		 *            是否想要应用高度
		 */
		void onHeightLockChanged(boolean locked);

		/**
		 * Fits the page to its content again (the calendar panel moved or the list changed).
		 */
		void refresh();

		/**
		 * The page shows its error view instead of the content.
		 */
		void setErrorVisible(boolean visible);
	}

	/**
	 * 设置多个单个的副标题
	 */
	public static interface TextListener {

		/**
		 * The controller passes both strings to the repayment fragment's summary.
		 */
		void onTextsChanged(String count, String text);
	}

	/**
	 * 设置单独的的副标题
	 */
	public static interface SingleTextListener {

		/**
		 * The controller shows this text on the payment fragment.
		 */
		void onTextChanged(String text);
	}

}
