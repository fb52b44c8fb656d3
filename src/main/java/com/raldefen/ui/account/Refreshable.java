package com.raldefen.ui.account;

/**
 * 刷新操作
 * 
 */
public interface Refreshable {

	/**
	 * 刷新
	 */
	void showLoading();

	/**
	 * 重加载
	 */
	void hideLoading();
	
}
