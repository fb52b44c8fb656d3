/*
 * Callback that DismissablePopupWindow invokes at the start of dismiss(), before the window really
 * closes.
 */
package com.raldefen.view.popup;

public interface DismissListener {
	public void onDismiss();
}
