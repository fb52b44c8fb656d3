/*
 * Advances a BannerView's pager one page for each message whose what is 1, or resyncs its page
 * counter instead.
 */
package com.raldefen.ui.view;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler{
	final BannerView banner;

	BannerHandler(BannerView bannerView){
		this.banner = bannerView;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// This matches only if nothing moved the pager since the last tick; for example,
			// pageCount 3 and currentPage 4 expect item 1.
			if(banner.currentPage % banner.pageCount == banner.viewPager.getCurrentItem()){
				banner.currentPage ++;
				banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1);
			}
			else{
				banner.currentPage = banner.viewPager.getCurrentItem();
			}
			break;
		}
	}
}
