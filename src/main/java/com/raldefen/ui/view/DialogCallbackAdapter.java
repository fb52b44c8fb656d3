/*
 * Handles the low-balance prompt: OK opens the top-up screen and then closes the prompt, while
 * cancel does nothing.
 */
package com.raldefen.ui.view;

import com.raldefen.util.DialogUtil;

class DialogCallbackAdapter implements DialogUtil.ConfirmListener {
	final InvestProjectDetailsView outer;

	DialogCallbackAdapter(InvestProjectDetailsView outer) {
		this.outer = outer;
	}

	// 跳到充值页面
	@Override
	public void onOk() {
		outer.goTopUp();

		outer.hintDialog.dismiss();
	}

	@Override
	public void onCancel() {
	}
}
