/*
 * Hosts six message tabs in a ViewPager, each an IndexMessageNotificationChildFragment for one
 * message type, with six check boxes acting as tab buttons. A box click checks that box, unchecks
 * the other five and moves the pager to that box's page. Only the type 0 child is kept in a field,
 * so refreshChild can start its load when this page becomes visible through setUserVisibleHint, or
 * resumes after having been made visible. This page's own "arg2" is passed to that child while the
 * pages are built.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.FragmentPagerBaseAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class IndexMessageNotificationFragment extends BaseFragment implements View.OnClickListener {
    private ViewPager pager;
    /**
     * Each box maps to one page: All 0, System 1, Active 2, Prize 3, Invest 4, Loan 5.
     */
    CheckBox allBox, systemBox, investBox, loanBox, prizeBox, activeBox;
    private IndexMessageNotificationChildFragment childFragment;
	
	 /**
	  * Built when the fragment is constructed and given this fragment.
	  */
	 ViewPager.OnPageChangeListener pageChangeListener = new IndexPageChangeListener(
		this);

    /**
     * Only "arg1" (the message type) is set here. initViews passes this page's "arg2" on to the
     * type 0 child.
     */
    private IndexMessageNotificationChildFragment createChildFragment(int i) {
        IndexMessageNotificationChildFragment notificationFragment = new IndexMessageNotificationChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg1", i);
        notificationFragment.setArguments(bundle);
        return notificationFragment;
    }

    private void initViews(View view) {
        ViewHolder vh = new ViewHolder(view, this);
        allBox = (CheckBox) vh.findClickable(R.id.ckAll);
        systemBox = (CheckBox) vh.findClickable(R.id.ckSystem);
        investBox = (CheckBox) vh.findClickable(R.id.ckInvest);
        loanBox = (CheckBox) vh.findClickable(R.id.ckloan);
        prizeBox = (CheckBox) vh.findClickable(R.id.ckPrize);
        activeBox = (CheckBox) vh.findClickable(R.id.ckActive);

        List<Fragment> viewPagerList = new ArrayList<>();
        // Pages 0 to 5 carry types 0, 1, 5, 4, 2 and 3, so the System box shows type 1 and the
        // Active box, on page 2, shows type 5.
        childFragment = createChildFragment(0);
        // A positive "arg2" (the screen opened on this tab) makes the type 0 child load on resume.
        childFragment.getArguments().putInt("arg2", getArguments().getInt("arg2"));
        viewPagerList.add(childFragment);
        viewPagerList.add(createChildFragment(1));
        viewPagerList.add(createChildFragment(5));
        viewPagerList.add(createChildFragment(4));
        viewPagerList.add(createChildFragment(2));
        viewPagerList.add(createChildFragment(3));
        pager = (ViewPager) vh.findView(R.id.vpPagerChild);
        // The adapter gets the children in page order, which must match the box-to-page numbers in
        // onClick.
        FragmentPagerBaseAdapter adapter = new FragmentPagerBaseAdapter( getFragmentManager(),viewPagerList, R.array.ranking);

        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(0);
        // A limit of 5 on each side keeps all six children alive at once, so switching tabs never
        // destroys one and its loaded list stays in place.
        pager.setOffscreenPageLimit(5);
    }

    public void refreshChild() {
        // Null until initViews has run.
        if (childFragment != null) {
            // Only the type 0 child is refreshed here; the other tabs start loading from their own
            // visible hints or resume.
            childFragment.loadIfNeeded();
        }
    }

    @Override
    protected void onRequestState(int requestId, int resultCode) {

    }

    @Override
    protected void onResult(int requestId, int resultCode, ResultInfo result) {
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo errorInfo) {
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        // Every case ends with exactly one box checked and the pager on that box's page; the Prize
        // case unchecks activeBox before checking prizeBox but reaches the same state.
        switch (v.getId()) {
            case R.id.ckAll:
                allBox.setChecked(true);
                systemBox.setChecked(false);
                investBox.setChecked(false);
                loanBox.setChecked(false);
                prizeBox.setChecked(false);
                activeBox.setChecked(false);
                pager.setCurrentItem(0);
                break;
            case R.id.ckSystem:
                allBox.setChecked(false);
                systemBox.setChecked(true);
                investBox.setChecked(false);
                loanBox.setChecked(false);
                prizeBox.setChecked(false);
                activeBox.setChecked(false);
                pager.setCurrentItem(1);
                break;
            case R.id.ckActive:
                allBox.setChecked(false);
                systemBox.setChecked(false);
                investBox.setChecked(false);
                loanBox.setChecked(false);
                prizeBox.setChecked(false);
                activeBox.setChecked(true);
                pager.setCurrentItem(2);
                break;
            case R.id.ckPrize:
                allBox.setChecked(false);
                systemBox.setChecked(false);
                investBox.setChecked(false);
                loanBox.setChecked(false);
                activeBox.setChecked(false);
                prizeBox.setChecked(true);
                pager.setCurrentItem(3);
                break;
            case R.id.ckInvest:
                allBox.setChecked(false);
                systemBox.setChecked(false);
                investBox.setChecked(true);
                loanBox.setChecked(false);
                prizeBox.setChecked(false);
                activeBox.setChecked(false);
                pager.setCurrentItem(4);
                break;
            case R.id.ckloan:
                allBox.setChecked(false);
                systemBox.setChecked(false);
                investBox.setChecked(false);
                loanBox.setChecked(true);
                prizeBox.setChecked(false);
                activeBox.setChecked(false);
                pager.setCurrentItem(5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_message_notification, container, false);
        initViews(view);
        return view;
    }
    @Override
    public void onResume() {

        // Set only by setUserVisibleHint below, so a resume loads the child only after this page
        // was last reported visible.
        if (visibleToUser3) {
            refreshChild();
        }
        super.onResume();
    }

    private boolean visibleToUser3 = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false before the view is shown, so a hint that arrives earlier stores
        // false and loads nothing.
        visibleToUser3 = isVisibleToUser && isVisible();
        if (visibleToUser3) {
            refreshChild();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
