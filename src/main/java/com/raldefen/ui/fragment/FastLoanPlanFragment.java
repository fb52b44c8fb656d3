/*
 * Shows one fast-loan plan and opens the application screen for it. The plan travels as a
 * Serializable argument: newInstance stores it, onCreate reads it back under the same key, and
 * initViews, run from onCreateView, copies its fields into the layout's text views. Clicking the
 * apply button starts FastLoanApplyActivity with the plan's program name. With no plan, the views
 * stay as inflated and the click does nothing. The request callbacks inherited from BaseFragment
 * are left empty.
 */
package com.raldefen.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.FastLoanPlan;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui2.FastLoanApplyActivity;

public class FastLoanPlanFragment extends BaseFragment implements View.OnClickListener {

    private Button applyButton;
    /**
     * Cleared in onDetach; nothing in this class assigns it.
     */
    private PlanCallback callback;
    private FastLoanPlan plan;

    public FastLoanPlanFragment() {

    }

    /**
     * Building through this factory puts the plan in the arguments bundle, so it survives
     * re-creation of the fragment; the key here must match the one read in onCreate.
     */
    public static FastLoanPlanFragment newInstance(FastLoanPlan plan) {
        FastLoanPlanFragment fragment = new FastLoanPlanFragment();
        Bundle args = new Bundle();
        args.putSerializable("fastLoanPlan", plan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getSerializable returns null when the key is absent, which leaves plan null so
            // initViews and onClick skip their plan-specific work.
            plan = (FastLoanPlan) getArguments().getSerializable("fastLoanPlan");
        }
    }

    @Override
    protected void onRequestState(int request, int state) {

    }

    @Override
    protected void onResult(int request, int state, ResultInfo info) {

    }

    @Override
    protected void onError(int requst, ResultErrorInfo info) {

    }

    @Override
    public void refreshData() {
        // Assigns the simple class name, here "FastLoanPlanFragment", to pageName.
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_fast_loan_plan, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        TextView tvPlanTitle = (TextView) view.findViewById(R.id.tv_plan_title);
        TextView tvPlanDesc = (TextView) view.findViewById(R.id.tv_plan_desc);
        TextView tvPlanApplyRequire = (TextView) view.findViewById(R.id.tv_plan_apply_require);
        TextView tvPlanCreditLimit = (TextView) view.findViewById(R.id.tv_plan_credit_limit);
        TextView tvPlanCreditPeriod = (TextView) view.findViewById(R.id.tv_plan_credit_period);
        applyButton = (Button) view.findViewById(R.id.btn_apply_plan);
        // The listener is set even without a plan; onClick checks plan before acting.
        applyButton.setOnClickListener(this);
        if (plan != null) {
            // The str_apply_plan resource is used as a format string with the program name as its
            // one argument.
            tvPlanTitle.setText(String.format(getString(R.string.str_apply_plan), plan.getProgramName()));
            tvPlanDesc.setText(plan.getProgramDesc());
            StringBuilder sb = new StringBuilder();
            // Conditions are separated by the full-width "；". For example, "A；B；C" becomes
            // "A；\r\nB；\r\nC", one condition per line, each keeping its separator except the last.
            // A string with no separator gives one part, which is shown as it is.
            String[] strArr = plan.getProgramcondition().split("；");
            if (strArr != null && strArr.length > 0) {
                for (int i = 0; i < strArr.length - 1; i++) {
                    sb.append(strArr[i]).append("；").append("\r\n");
                }
                sb.append(strArr[strArr.length - 1]);
            }
            tvPlanApplyRequire.setText(sb.toString());
            tvPlanCreditLimit.setText(plan.getMaxAmount());
            tvPlanCreditPeriod.setText(plan.getOptionDeadline());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply_plan:
                if (plan != null) {
                    Intent intent = new Intent(getActivity(), FastLoanApplyActivity.class);
                    // Only the program name is passed, under the extra key FastLoanPlanName, not
                    // the whole plan object.
                    intent.putExtra("FastLoanPlanName", plan.getProgramName());
                    startActivity(intent);
                }
                break;
        }
    }

    public interface PlanCallback {
    }
}
