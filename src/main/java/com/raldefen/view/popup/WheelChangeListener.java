/*
 * Callback for a wheel move, receiving the wheel and its new index into that wheel's item array.
 */
package com.raldefen.view.popup;

import android.view.View;

public interface WheelChangeListener {

	public void onItemSelected(View parent, int position);

}
