package com.raldefen.ui.account;

/**
 * 刷新操作
 * 
 */
public interface Refreshable {

	/**
	 * 刷新
	 */
	void onRefresh();

	/**
	 * 重加载
	 */
	void onReload();
	
}
