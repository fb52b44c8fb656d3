/*
 * Tracks a fragment's visibility for a VisibilityCallback and passes changes down to child
 * fragments that also implement VisibilityCallback. onShown and onHidden report a selection
 * change, but only while the fragment's user-visible hint is set. dispatchVisibility reports a
 * change to this fragment and updates the children's hints. notifyParentHidden corrects a child
 * that believes itself visible inside a hidden parent. The pending flag is only stored and read
 * back for the caller.
 */
package com.raldefen.ui.account;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * {@link android.support.v4.app.Fragment}可见性辅助类
 * 
 */
@SuppressLint("LongLogTag")
public class FragmentVisibilityHelper {

	private Fragment fragment;
	private String tag;
	private VisibilityCallback callback;

	private boolean pending;

	/**
	 * 使用辅助类
	 * 
	 * @param fragment
	 *            fragment
	 * @param callback
	 *            回调
	 */
	public FragmentVisibilityHelper(Fragment fragment, VisibilityCallback callback) {
		this.fragment = fragment;
		this.callback = callback;
		tag = null;
	}

	/**
	 * Fragment可见而父Fragment不可见时，通知回调
	 */
	public void notifyParentHidden() {
		if(fragment.getUserVisibleHint()) {
			Fragment parent = fragment.getParentFragment();
			if(parent != null) {
				if(!parent.getUserVisibleHint()) {
					callback.onChildVisibility(true);
					callback.onVisibleHint(false);
				}
			}
		}
	}

	/**
	 * 切换可见性，分发可见性
	 * 
	 * @param visible
	 *            可见性
	 */
	public void dispatchVisibility(boolean visible) {
		// Only a resumed fragment hears about the change, and selected is false here, unlike in
		// onShown and onHidden.
		if(fragment.isResumed()) {
			callback.onVisibilityUpdate(visible, false);
		}
		// getChildFragmentManager throws on a fragment that is not attached, hence the activity
		// check.
		if(fragment.getActivity() != null) {
			List<Fragment> list = fragment.getChildFragmentManager().getFragments();
			if(visible) {
				if(list != null && list.size() > 0) {
					for(Fragment child : list) {
						if(child instanceof VisibilityCallback) {
							VisibilityCallback visibilityCallback = (VisibilityCallback) child;
							// On show, only children whose content is visible get their hint back,
							// after being told onChildVisibility(false).
							if(visibilityCallback.isContentVisible()) {
								visibilityCallback.onChildVisibility(false);
								child.setUserVisibleHint(true);
							}
						}
					}
				}
			} else {
				if(list != null && list.size() > 0) {
					for(Fragment child : list) {
						if(child instanceof VisibilityCallback) {
							VisibilityCallback childViewCallback = (VisibilityCallback) child;
							// On hide, a child that was visible receives onChildVisibility(true)
							// before losing its hint.
							if(child.getUserVisibleHint()) {
								childViewCallback.onChildVisibility(true);
								child.setUserVisibleHint(false);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 回调时，Fragment显示
	 */
	public void onShown() {
		if(fragment.getUserVisibleHint()) {
			callback.onVisibilityUpdate(true, true);
		}
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	/**
	 * 回调时，Fragment隐藏
	 */
	public void onHidden() {
		if(fragment.getUserVisibleHint()) {
			callback.onVisibilityUpdate(false, true);
		}
	}

	public boolean isPending() {
		return pending;
	}

	/**
	 * 操作监听
	 * 
	 */
	public interface VisibilityCallback {

		/**
		 * 切换可见
		 * 
		 * @param visible
		 *            是否可见
		 * @param selected
		 *            于此fragment是否被选中有关
		 */
		void onVisibilityUpdate(boolean visible, boolean selected);

		/**
		 * 内容可见
		 * 
		 * @return 是否可见
		 */
		boolean isContentVisible();

		/**
		 * 子fragment可见
		 * 
		 * @param child
		 *            是否是child
		 */
		void onChildVisibility(boolean child);

		/**
		 * 设置标志
		 * 
		 * @param visibility
		 *            标志
		 */
		void onVisibleHint(boolean visibility);
	}

}
