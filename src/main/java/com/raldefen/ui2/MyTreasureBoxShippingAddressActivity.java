/*
 * Shows a shipping-address form and submits it together with the source id and type taken from the
 * launching intent. onCreate binds the views and asks UserApi for the saved address under request
 * 107, and onResult hands that reply to fillAddress, which prefills the fields and stores the
 * province, city and district ids. Tapping the area row opens MyChoiceShippingAddressActivity with
 * request code 101, and onActivityResult replaces those ids and the area label. Submit runs
 * getValidAddress and sends request 147 only when it yields an address; a reply with return code 1
 * shows a popup, sets RESULT_OK and finishes.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.Area;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.ShippingAddress;
import com.raldefen.database.AreaDao;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

import java.io.Serializable;

public class MyTreasureBoxShippingAddressActivity extends BaseActivity implements View.OnClickListener {
    private MyTreasureBoxShippingAddressActivity self;
    private UserApi dataService;
    private EditText nameEdit;
    private EditText addressEdit;
    private EditText phoneEdit;
    private TextView areaText;
    /**
     * Area ids kept as strings; fillAddress or onActivityResult sets them, and getValidAddress
     * requires all three to be non-empty before submit.
     */
    private String districtId;
    private String cityId;
    private String provinceId;
    /**
     * Read from the intent extras arg1 and arg2 in onCreate and passed unchanged to
     * placeAddressOrder.
     */
    private String sourceId;
    private String sourceType;
    /**
     * Id of the loaded saved address; it stays null when none was loaded and is carried into the
     * ShippingAddress that is submitted.
     */
    private String addressId;
    /**
     * Set only by onError for request 113; while it is non-empty, Submit shows it and neither
     * validates nor sends.
     */
    private String errorMessage;

    /**
     * A null result or a null result object shows the entry prompt and leaves every field and id
     * unchanged; a loaded address shows the confirm prompt only when its address text is
     * non-empty.
     */
    private void fillAddress(ResultInfo result) {
        if (result == null) {
            setAfficheText("请输入收货地址。");
        } else {
            // The result object is cast straight to ShippingAddress, so a reply carrying another
            // type would throw ClassCastException.
            ShippingAddress address = result.getResultObj() == null ? null : (ShippingAddress) result.getResultObj();
            if (address != null) {
                if (!TextUtils.isEmpty(address.getM_Arddress())) {
                    setAfficheText("请确认收货地址。");
                } else {
                    setAfficheText("请输入收货地址。");
                }
                nameEdit.setText(address.getM_FullName());
                phoneEdit.setText(address.getM_MobilePhone());
                addressEdit.setText(address.getM_Arddress());
                addressId = address.getM_AddressId();
                provinceId = address.getM_ProId();
                cityId = address.getM_CityId();
                districtId = address.getM_DisId();
                // The label joins the names returned by AreaDao with no separator, and an empty id
                // skips its part; for example, an empty province id with city and district ids set
                // shows only the city and district names.
                String proviceName = "";
                AreaDao dao = new AreaDao(this);
                if (!TextUtils.isEmpty(provinceId)) {
                    proviceName = dao.getProvinceName(provinceId);
                }
                if (!TextUtils.isEmpty(cityId)) {
                    proviceName += dao.getCityName(cityId);
                }
                if (!TextUtils.isEmpty(districtId)) {
                    proviceName += dao.getDistrictName(districtId);
                }
                areaText.setText(proviceName);
            } else {
                setAfficheText("请输入收货地址。");
            }
        }
    }

    private void findViews() {
        // The two ids passed to findClickable, layArea and btnSubmit, are the ones onClick
        // handles.
        ViewHolder viewHolder = new ViewHolder(findViewById(R.id.layLMain), this);
        nameEdit = (EditText) viewHolder.findView(R.id.edtName);
        phoneEdit = (EditText) viewHolder.findView(R.id.edtPhone);
        viewHolder.findClickable(R.id.layArea);
        areaText = (TextView) viewHolder.findView(R.id.txtArea);
        addressEdit = (EditText) viewHolder.findView(R.id.edtAddr);
        viewHolder.findClickable(R.id.btnSubmit);
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void onReloadData() {

    }

    /**
     * Checks run in a fixed order: name, phone present, phone format, all three area ids, then
     * detail address. The first failure shows its snackbar and null is returned, so one tap shows
     * one message; for example, a valid name and phone with no district chosen gives the area
     * prompt even when the address is blank.
     */
    private ShippingAddress getValidAddress() {
        ShippingAddress result = null;
        // Inputs are trimmed, so text made only of spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MessageUtils.showSnackbar("请输入收货人姓名");
        } else {
            if (TextUtils.isEmpty(phone)) {
                MessageUtils.showSnackbar("请输入收货人手机号");
            } else {

                if (!PhoneValidator.isValid(phone)) {
                    MessageUtils.showSnackbar("请输入正确的手机号");
                } else {

                    if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId)) {
                        MessageUtils.showSnackbar("请选择省、市、区");
                    } else {
                        if (TextUtils.isEmpty(address)) {
                            MessageUtils.showSnackbar("请输入详细地址");
                        } else {
                            result = new ShippingAddress(name, address, phone, addressId, provinceId, cityId, districtId);
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reply for 101, the code used to open the area picker, is handled here;
        // super still receives every result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                if (data != null) {
                    String areaName = "";
                    Serializable oProvice = data.getSerializableExtra("provice");
                    if (oProvice != null) {
                        Area provice = (Area) oProvice;
                        if (provice != null) {
                            // A province or city id of zero or less becomes an empty string, so
                            // getValidAddress rejects it. The district id is kept as returned. A missing
                            // extra leaves its earlier id unchanged, while the label is rebuilt
                            // only from the extras present.
                            provinceId = provice.getId() <= 0 ? "" : provice.getId() + "";
                            areaName += provice.getAreaName();
                        }
                    }

                    oProvice = data.getSerializableExtra("city");
                    if (oProvice != null) {
                        Area city = (Area) oProvice;
                        if (city != null) {
                            cityId = city.getId() <= 0 ? "" : city.getId() + "";
                            areaName += city.getAreaName();
                        }
                    }

                    oProvice = data.getSerializableExtra("area");
                    if (oProvice != null) {
                        Area area = (Area) oProvice;
                        if (area != null) {
                            // The id becomes text by string concatenation, so a district id of 0
                            // becomes "0", which is non-empty and passes getValidAddress.
                            districtId = area.getId() + "";
                            areaName += area.getAreaName();
                        }
                    }
                    areaText.setText(areaName);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestState(int requestId, int state) {

    }

    @Override
    public void onResult(int requestId, int state, ResultInfo result) {
        // These ids match the UserApi calls in this class: 107 from onCreate and 147 from Submit.
        switch (requestId) {
            case 107:
                fillAddress(result);
                break;
            case 147:
                // Only return code 1 counts as success; a null result or any other code shows the
                // failure snackbar and keeps the screen open for another try.
                if (result != null && result.getReturnCode() == 1) {
                    MessageUtils.showPopup(this, "领取成功!");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    MessageUtils.showSnackbar("领取失败！");
                }
                break;
        }
    }

    @Override
    public void onError(int requestId, ResultErrorInfo error) {

        // A null error leaves any earlier stored message in place.
        if (113 == requestId) {
            if (error != null) {
                errorMessage = error.getErrorMsg();
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layArea:
                // Request code 101 ties the picker's reply to the branch in onActivityResult.
                Intent intent = new Intent(getApplication(), MyChoiceShippingAddressActivity.class);
                startActivityForResult(intent, 101);
                break;
            case R.id.btnSubmit:
                if (TextUtils.isEmpty(errorMessage)) {
                    ShippingAddress address = getValidAddress();
                    if (address != null) {
                        // Request 147 carries a progress text, the intent's source id and type,
                        // and the validated address; its reply is handled in onResult.
                        dataService.placeAddressOrder(147, "提交中...",
                                sourceId, sourceType, address);
                    }

                } else {
                    MessageUtils.showSnackbar(errorMessage);
                }

                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_treasure_box_shipping_address);
        setTitleText("收货地址");
        self = this;
        findViews();
        // getStringExtra returns null for a missing extra, so the source fields can be null when
        // they reach placeAddressOrder.
        sourceId = getIntent().getStringExtra("arg1");
        sourceType = getIntent().getStringExtra("arg2");
        dataService = new UserApi(this, mainHandler);
        // The saved address is requested once per creation, and its reply reaches fillAddress
        // through request id 107.
        dataService.getShippingAddress(107,
                getString(R.string.tips_load_data));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        self = null;
        System.gc();
    }

}
