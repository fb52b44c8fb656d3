/*
 * One row of push settings: a name and info text plus a three-column grid with a checkbox per
 * option. bind builds one MySettingPushItemTypeInfor for each chk value that is not -1, tagged
 * with the row position and its slot 1–5, and hands them to the grid. The grid calls bindItem for
 * each cell, and each checkbox then reports toggles through ItemCheckListener to the
 * ItemChangeListener given to bind. The other callbacks from View.OnClickListener and
 * LotteryCallback have empty bodies.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.MySettingPushItemInfor;
import com.raldefen.bean.MySettingPushItemTypeInfor;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyScrollViewGridView;

import java.util.ArrayList;
import java.util.List;

public class PushSettingItemView extends LinearLayout implements
        View.OnClickListener, LotteryCallback<MySettingPushItemTypeInfor> {
    /**
     * Rebuilt as a new list on each bind call.
     */
    List<MySettingPushItemTypeInfor> types = null;
    private Context context;
    private TextView nameText;
    private TextView infoText;
    private int position;
    ItemChangeListener listener;
    private MyScrollViewGridView gridView;
    private ViewHolder holder;
    private MySettingPushItemInfor itemInfo;

    public PushSettingItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Maps a chk name code from 2 to 5 to a row label; any other code keeps the initial default.
     */
    private String labelFor(int type) {
        String label = "";
        switch (type) {
            case 2:
                label = "";
                break;
            case 3:
                label = "";
                break;
            case 4:
                label = "";
                break;
            case 5:
                label = "热标上线通知";
                break;
        }
        return label;
    }

    /**
     * A type of -1 means the option is absent; 1 means checked and any other value unchecked. The
     * row position and slot let PushSettingListView.setList find which record field to update.
     */
    private void addType(int type, String name, int postion, int chkPostion) {
        if (type != -1) {
            MySettingPushItemTypeInfor infor = new MySettingPushItemTypeInfor();
            infor.setIsChick(type == 1);
            infor.setName(name);
            infor.setPostion(postion);
            infor.setChkPostion(chkPostion);
            types.add(infor);
        }
    }

    /**
     * Slot numbers 1–5 follow chk1–chk5, so a toggle can later be written back to the matching
     * field.
     */
    private void buildTypes(MySettingPushItemInfor info, int postion) {
        types = new ArrayList<MySettingPushItemTypeInfor>();
        addType(info.getChk1(), "", postion, 1);
        addType(info.getChk2(), "", postion, 2);
        addType(info.getChk3(), "APP", postion, 3);
        addType(info.getChk4(), "", postion, 4);
        addType(info.getChk5(), "", postion, 5);
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_my_setting_push_new_item, this, true);
        holder = new ViewHolder(view, this);
        gridView = (MyScrollViewGridView) holder
                .findView(R.id.msvgv_setting_push);
        infoText = (TextView) holder.findView(R.id.tv_push_setting_infor);
        nameText = (TextView) holder.findView(R.id.tv_push_setting_name);
        gridView.setOnPullListActionListener(this);
        // Lays the option checkboxes out three per row.
        gridView.getmPullRefreshListView().setNumColumns(3);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemSelected(int total, MySettingPushItemTypeInfor item, int selectedCount) {

    }


    @Override
    public void onResult(int pageIndex, int requestType, int rateCount, String selectedID) {

    }

    @Override
    public void onComplete() {

    }

    public static interface ItemChangeListener {
        void onItemChanged(MySettingPushItemTypeInfor infor);
    }

    /**
     * The item goes into the checkbox tag so that ItemCheckListener can update it; a new listener
     * is attached on each bind.
     */
    @Override
    public void bindItem(int i, ViewHolder holder, MySettingPushItemTypeInfor item, List<MySettingPushItemTypeInfor> data, int type) {
        if (item != null) {
            holder.setText(R.id.tv_item_push_name, item.getName());
            CheckBox mCheckBox = (CheckBox) holder.findView(R.id.cb_item_push_name);
            mCheckBox.setChecked(item.isChick());
            mCheckBox.setTag(item);
            mCheckBox
                    .setOnCheckedChangeListener(new ItemCheckListener(this));
        }
    }

    /**
     * A null record leaves the texts and grid unchanged, but the listener is still stored; the
     * listener is assigned after the grid is filled.
     */
    public void bind(MySettingPushItemInfor itemInfor, int postion,
                     ItemChangeListener listener) {
        this.position = postion;
        this.itemInfo = itemInfor;
        if (itemInfor != null) {
            nameText.setText(labelFor(itemInfor.getChkName()));
            infoText.setText(itemInfor.getChkInfo());
            buildTypes(itemInfor, postion);
            // Passes the built options and their count to the grid, with the per-option item
            // layout.
            gridView.appendItems(104, types, R.layout.view_my_setting_push_new_item_type, types.size());
        }
        this.listener = listener;
    }
}
