/*
 * Parceling callbacks that rebuild the pager's saved state from a parcel with the supplied class
 * loader, and allocate correctly typed arrays of that state when the framework asks for them.
 */
package com.raldefen.view.verticalpager;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState>
{
    @Override
    public VerticalViewPager.SavedState createFromParcel(Parcel source, ClassLoader loader)
    {
        return new VerticalViewPager.SavedState(source, loader);
    }

    @Override
    public VerticalViewPager.SavedState[] newArray(int size)
    {
        return new VerticalViewPager.SavedState[size];
    }

}
