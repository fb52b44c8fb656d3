package com.raldefen.ui.account;

/**
 * 刷新操作
 * 
 */
public interface Refreshable {

	/**
	 * 显示加载
	 */
	void showLoading();

	/**
	 * 隐藏加载
	 */
	void hideLoading();
	
}
