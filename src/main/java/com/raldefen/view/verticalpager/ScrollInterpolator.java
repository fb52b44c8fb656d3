/*
 * Quintic ease-out curve: maps t to (t-1)^5 + 1, so 0 gives 0, 0.5 gives 0.96875 and 1 gives 1.
 */
package com.raldefen.view.verticalpager;

import android.view.animation.Interpolator;

final class ScrollInterpolator implements Interpolator
{

	@Override
	public float getInterpolation(float t)
	{
		t -= 1;
		return t * t * t * t * t + 1;
	}

}
