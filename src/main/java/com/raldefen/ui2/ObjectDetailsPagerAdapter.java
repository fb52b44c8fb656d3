package com.raldefen.ui2;

import android.view.View;
import android.view.ViewGroup;

import com.raldefen.view.verticalpager.PagerAdapter2;

class ObjectDetailsPagerAdapter extends PagerAdapter2 {
    final InvestObjectDetailsActivity activity;

    ObjectDetailsPagerAdapter(InvestObjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
        // For positions below getCount() the modulo changes nothing, for example 1 % 2 is 1. The
        // page view itself is returned as the key.
        paramViewGroup.addView((View) this.activity.pages.get(paramInt % this.activity.pages.size()));
        return this.activity.pages.get(paramInt);
    }

    @Override
    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
        paramViewGroup.removeView((View) this.activity.pages.get(paramInt % this.activity.pages.size()));
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return paramView == paramObject;
    }
}
