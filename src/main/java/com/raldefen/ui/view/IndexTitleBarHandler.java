/*
 * Drives the title bar's notice icon through IndexTitleBarView's fields. Message 0 starts the
 * animation if shouldRefresh is set. Message 1 stops a running animation, shows the still icon and
 * resets remainingLoops to 3. Message 2 shows the still icon and restarts the animation if
 * shouldRefresh is set.
 */
package com.raldefen.ui.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.raldefen.R;

class IndexTitleBarHandler extends Handler {
	final IndexTitleBarView owner;

	IndexTitleBarHandler(IndexTitleBarView view) {
		owner = view;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			if (owner.shouldRefresh) {
				owner.startNoticeAnim();
			}
			break;
		case 1:
			if (owner.noticeImage != null && owner.isNoticeAnimated) {
				// The cast relies on the animated drawable being in place, which isNoticeAnimated
				// marks.
				AnimationDrawable drawable = (AnimationDrawable) owner.noticeImage
						.getDrawable();
				drawable.stop();
			}
			owner.setIndexNoticeDrawable(ContextCompat.getDrawable(
					owner.context, R.drawable.icon_message_17));
			owner.remainingLoops = 3;
			break;
		case 2:
			owner.setIndexNoticeDrawable(ContextCompat.getDrawable(
					owner.context, R.drawable.icon_message_17));
			if (owner.shouldRefresh) {
				owner.startNoticeAnim();
			}
			break;
		}
	}
}
