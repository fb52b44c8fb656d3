/*
 * Lets the user pick a province, then a city, from the bundled city.sqlite database. The same
 * screen runs twice: opened without a "provice" extra it lists provinces, and a tapped province
 * starts a second copy for result 101 carrying the name and its id. That copy lists the cities
 * whose ProId matches, and a tapped city returns "provice" and "city" with RESULT_OK. The first
 * copy's onActivityResult passes that result on and finishes, so the original caller gets a single
 * answer.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.Area;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.database.DatabaseFileManager;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省份/城市Activity
 */
public class MyChoiceAreaActivity extends BaseActivity implements OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private MyChoiceAreaActivity instance;

    /**
     * Filled once by loadAreas, then handed to the list in initViews.
     */
    private List<Area> areas = new ArrayList<>();

    /** 省*/
    private String province;

    /** 省ID*/
    private int provinceId;

    /**
     * Uses the same screen and row layouts as the bank name picker; the title depends only on
     * whether a province was passed in.
     */
    private void initViews() {
        ViewHolder viewHolder = new ViewHolder(findViewById(R.id.layLMain), this);

        viewHolder.findClickable(R.id.btnCancel);

        if (TextUtils.isEmpty(province)) {
            viewHolder.setText(R.id.txtTitle, "选择省份");
        } else {
            viewHolder.setText(R.id.txtTitle, "选择城市");
        }

        MyListView listView = (MyListView) viewHolder.findView(R.id.lvMyListView);
        listView.setOnPullListActionListener(new AreaCallback());
        listView.appendItems(areas, R.layout.my_choice_bank_name_item);
    }

    private void loadAreas() {
        province = getIntent().getStringExtra("provice");
        provinceId = getIntent().getIntExtra("proviceId", 0);

        DatabaseFileManager.init(this);
        SQLiteDatabase db = DatabaseFileManager.getInstance().openDatabase("city.sqlite");

        if (TextUtils.isEmpty(province)) {
            Cursor cursor = db.query("province", null, null, null, null, null, null);
            // Province ids are counted 1, 2, 3 in cursor order rather than read from a column, and
            // onItemSelected later sends that count as ProId for the city query, so the table's
            // row order has to follow its ProId values. Example: the third row gets id 3 and its
            // cities are looked up with ProId=3.
            int i = 1;
            while (cursor.moveToNext()) {
                String provinceString = cursor.getString(cursor.getColumnIndex("ProName"));
                Area area = new Area();
                area.setId(i);
                // Spaces are stripped from every name before it is shown or returned.
                area.setAreaName(provinceString.replace(" ", ""));
                areas.add(area);
                i++;
            }
            cursor.close();
        } else {
            // Cities get no id, because a city tap ends the pick instead of opening another level.
            Cursor cursor = db.query("city", null, "ProId=" + provinceId, null, null, null, null);
            while (cursor.moveToNext()) {
                String city_name = cursor.getString(cursor.getColumnIndex("CityName"));
                Area area = new Area();
                area.setAreaName(city_name.replace(" ", ""));
                areas.add(area);
            }
            cursor.close();
        }
    }

    @Override
    protected void onRequestState(int what, int state) {

    }

    @Override
    protected void onResult(int what, int state, ResultInfo data) {


    }

    @Override
    protected void onError(int what, ResultErrorInfo error) {


    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        this.pageName = getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with data is forwarded. Request 101 is the city picker started
        // in onItemSelected; its province and city are copied into a new intent and returned as
        // this screen's own result.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 101:
                    String p = data.getStringExtra("provice");
                    String c = data.getStringExtra("city");
                    Intent intent = new Intent();
                    intent.putExtra("provice", p);
                    intent.putExtra("city", c);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_choice_bank_name);

        instance = this;

        hideTitleBar();
        // loadAreas must run first: it reads province, which picks the title, and it fills areas
        // before the list gets them.
        loadAreas();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        instance = null;

        System.gc();
    }

    private class AreaCallback implements LotteryCallback<Area> {

        @Override
        public void onComplete() {

        }

        @Override
        public void onResult(int what, int state, int page, String data) {

        }

        @Override
        public void onItemSelected(int position, Area item, int pageSize) {
            if (item != null) {
                // An empty province means this copy lists provinces, so a tap opens the city
                // level; otherwise the tap finishes the pick.
                if (TextUtils.isEmpty(province)) {
                    Intent intent = new Intent(getApplication(), MyChoiceAreaActivity.class);
                    intent.putExtra("provice", item.getAreaName());
                    intent.putExtra("proviceId", item.getId());
                    startActivityForResult(intent, 101);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("provice", province);
                    intent.putExtra("city", item.getAreaName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }

        @Override
        public void bindItem(int position, ViewHolder holder, Area item, List<Area> list, int pageSize) {
            if (item != null) {
                holder.setText(R.id.txtView, item.getAreaName());
            }
        }
    }
}
