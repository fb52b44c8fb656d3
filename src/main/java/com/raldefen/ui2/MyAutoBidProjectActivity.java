/*
 * Lets the user pick which of six project types auto-bidding covers, and returns the choice as a
 * comma-separated code string. onCreate reads the AutoBid passed under "autobid", wires the
 * checkboxes, then ticks them from its project type. Each change to a single type box is mirrored
 * into the projects array through onCheckedChanged. The confirm button reads that array, not the
 * views, and joins the codes of the ticked types.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AutoBid;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

public class MyAutoBidProjectActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private CheckBox cbWei;
    private CheckBox cbProject;
    private CheckBox cbJinggu;
    private Button btnProjectAll;
    private CheckBox cbStock;// 股票配资标
    private CheckBox cbConsume;// 消费金融标
    private CheckBox cbSupplyChain;
    private CheckBox cbProjectAll;
    /**
     * Checked state of the six types, by index: 0 cbProject, 1 cbJinggu, 2 cbWei, 3 cbStock, 4
     * cbConsume, 5 cbSupplyChain. It starts all false and only onCheckedChanged writes it, which
     * CompoundButton calls only when a box actually changes state.
     */
    private boolean[] projects = new boolean[]{false, false, false, false, false,
            false};
    /**
     * Code for each projects index, with a trailing comma so codes can be appended back to back;
     * index 3 is "18," and index 4 is "15,", following the order of projects.
     */
    private String[] projectStr = new String[]{"1,", "6,", "9,", "18,", "15,", "20,"};
    /**
     * The caller must supply it under "autobid"; checkProjectTypes dereferences it directly.
     */
    private AutoBid autoBid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_autobid_project);
        setTitleText("投标类型");
        autoBid = (AutoBid) getIntent().getSerializableExtra("autobid");
        // initViews must run first: checkProjectTypes uses the checkbox fields, and the listeners must
        // already be set so its setChecked calls also fill projects.
        initViews();
        checkProjectTypes();
    }

    protected void onLeftClick() {
    }

    protected void onReloadData() {
    }

    protected void onRequestState(int what, int result) {

    }

    protected void onResult(int what, int action, ResultInfo resultInfo) {

    }

    protected void onError(int what, ResultErrorInfo error) {
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    /**
     * Only the six type boxes get the checked-change listener; cbProjectAll and the confirm button
     * use click listeners, so setChecked on cbProjectAll never reaches onCheckedChanged.
     */
    private void initViews() {
        btnProjectAll = (Button) findViewById(R.id.btnProjectAll);
        cbProjectAll = (CheckBox) findViewById(R.id.cbProjectAll);
        cbProject = (CheckBox) findViewById(R.id.cbProject);
        cbWei = (CheckBox) findViewById(R.id.cbWei);
        cbJinggu = (CheckBox) findViewById(R.id.cbJinggu);
        cbStock = (CheckBox) findViewById(R.id.cbStock);
        cbConsume = (CheckBox) findViewById(R.id.cbConsume);
        cbSupplyChain = (CheckBox) findViewById(R.id.cbSupplyChain);
        cbProject.setOnCheckedChangeListener(this);
        cbWei.setOnCheckedChangeListener(this);
        cbJinggu.setOnCheckedChangeListener(this);
        cbStock.setOnCheckedChangeListener(this);
        cbConsume.setOnCheckedChangeListener(this);
        cbSupplyChain.setOnCheckedChangeListener(this);
        btnProjectAll.setOnClickListener(this);
        cbProjectAll.setOnClickListener(this);
    }

    /**
     * Copies the new state into the matching projects slot. Unticking any single type also unticks
     * cbProjectAll; ticking one does not re-tick it here.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbProject:
                projects[0] = isChecked;
                if (!isChecked)
                    cbProjectAll.setChecked(false);
                break;
            case R.id.cbJinggu:
                projects[1] = isChecked;
                if (!isChecked)
                    cbProjectAll.setChecked(false);
                break;
            case R.id.cbWei:
                projects[2] = isChecked;
                if (!isChecked)
                    cbProjectAll.setChecked(false);
                break;
            case R.id.cbStock:
                projects[3] = isChecked;
                if (!isChecked)
                    cbProjectAll.setChecked(false);
                break;
            case R.id.cbConsume:
                projects[4] = isChecked;
                if (!isChecked)
                    cbProjectAll.setChecked(false);
                break;
            case R.id.cbSupplyChain:
                projects[5] = isChecked;
                if (!isChecked)
                    cbProjectAll.setChecked(false);
                break;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // A CheckBox has already toggled when its click arrives, so isChecked is the new state
            // and is copied to all six boxes, whose listeners then update projects.
            case R.id.cbProjectAll:
                if (cbProjectAll.isChecked()) {
                    cbProject.setChecked(true);
                    cbJinggu.setChecked(true);
                    cbWei.setChecked(true);
                    cbConsume.setChecked(true);
                    cbStock.setChecked(true);
                    cbSupplyChain.setChecked(true);
                    cbProjectAll.setChecked(true);
                } else {
                    cbProject.setChecked(false);
                    cbJinggu.setChecked(false);
                    cbWei.setChecked(false);
                    cbConsume.setChecked(false);
                    cbStock.setChecked(false);
                    cbSupplyChain.setChecked(false);
                    cbProjectAll.setChecked(false);
                }
                break;
            case R.id.btnProjectAll:
                // Example: with only cbProject and cbWei ticked, projects is
                // {true,false,true,false,false,false}, the loop builds "1,9," and the trailing
                // comma is cut to give "1,9".
                StringBuffer str = new StringBuffer();
                for (int i = 0; i < projects.length; i++) {
                    if (projects[i])
                        str.append(projectStr[i]);
                }
                String result = str.toString();
                // An empty selection is not refused: it becomes a fixed list of all codes, which
                // has no trailing comma, so the trim below leaves it unchanged.
                if (TextUtils.isEmpty(result)) {
                    result = "1,6,9,15,18,20";
                }
                if (result.substring(result.length() - 1, result.length())
                        .equals(",")) {
                    result = (String) result.subSequence(0, result.length() - 1);
                }
                setResult(1808, new Intent().putExtra("project", result));
                finish();
                break;

        }
    }

    /**
     * Ticks the boxes from the saved project type string. An empty string means all types, so
     * every box and the all box are ticked. Otherwise each box is set by whether its code appears
     * as a substring. cbProject's one-character code "1" is ticked only when the string ends in
     * "1" or contains "1,". Example: "6,9" ticks cbJinggu and cbWei and leaves cbProject unticked.
     */
    private void checkProjectTypes() {
        if (autoBid.getProjectType().equals("")) {
            cbProject.setChecked(true);
            cbJinggu.setChecked(true);
            cbWei.setChecked(true);
            cbConsume.setChecked(true);
            cbStock.setChecked(true);
            cbSupplyChain.setChecked(true);
            cbProjectAll.setChecked(true);
            return;
        }
        String[] array = autoBid.getProjectType().split(",");
        if ((array.length > 0 && autoBid.getProjectType().subSequence(autoBid.getProjectType().length() - 1, autoBid.getProjectType().length()).equals("1"))
                || (array.length == 0 && autoBid.getProjectType().contains("1"))
                || autoBid.getProjectType().contains("1,"))
            cbProject.setChecked(true);
        else
            cbProject.setChecked(false);
        if (autoBid.getProjectType().contains("6"))
            cbJinggu.setChecked(true);
        else
            cbJinggu.setChecked(false);
        if (autoBid.getProjectType().contains("9"))
            cbWei.setChecked(true);
        else
            cbWei.setChecked(false);
        if (autoBid.getProjectType().contains("18"))
            cbStock.setChecked(true);
        else
            cbStock.setChecked(false);
        if (autoBid.getProjectType().contains("15"))
            cbConsume.setChecked(true);
        else
            cbConsume.setChecked(false);
        if (autoBid.getProjectType().contains("20"))
            cbSupplyChain.setChecked(true);
        else
            cbSupplyChain.setChecked(false);
        // cbProjectAll is ticked here only when all six ended up ticked; otherwise it is left as
        // it was.
        if (cbProject.isChecked() && cbJinggu.isChecked() && cbWei.isChecked()
                && cbConsume.isChecked() && cbStock.isChecked() && cbSupplyChain.isChecked())
            cbProjectAll.setChecked(true);
    }
}
