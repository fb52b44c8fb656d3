/*
 * Shows and edits the signed-in user's profile: on create it builds the form, requests the stored
 * profile as request 107 and fills text fields and spinners from the reply. Saving checks each
 * field in a fixed order, stops at the first failure with a snackbar, and otherwise sends the
 * update as request 113. Replies for 107, 113 and 129 all arrive in onResult. The avatar flow runs
 * through onActivityResult: a camera shot (code 1) or album pick (code 3) goes to a crop (code 2)
 * that writes into photoUri, which is then uploaded as request 129. Nickname and head image are
 * also mirrored into the app-wide user object held by MyApplication, and preference flags record
 * whether the profile is complete.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.CheckEvent;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.UserBaseInfo;
import com.raldefen.bean.UserInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.DialogUtil.ImageSourceListener;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.ImageUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.CircleImageView;
import com.raldefen.view.CustomerSpinner;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

public class MyUserInfoActivity extends BaseActivity implements View.OnClickListener {
    private ViewHolder viewHelper;
    private UserApi dataRequester;
    /**
     * Set from the fetched profile and used by saveUserInfo to reject a nickname equal to it; it
     * is null until the 107 reply arrives, so that check cannot fail before then.
     */
    private String userName;
    private ImageDisplayer avatarLoader;
    private CircleImageView avatarView;
    private EditText nickNameEdit, schoolEdit, positionEdit, addressEdit, emergencyNameEdit,
            emergencyPhoneEdit;
    private CustomerSpinner educationSpinner, marriageSpinner, officeDomainSpinner, officeScaleSpinner,
            salarySpinner, houseSpinner, carSpinner, relationSpinner;
    private List<String> educationOptions, marriageOptions, officeDomainOptions, officeScaleOptions,
            salaryOptions, houseOptions, carOptions, relationOptions;
    /**
     * Single file location set in onCreate; camera output, album copies and the cropped result all
     * use this one file, so each new pick overwrites the previous one.
     */
    Uri photoUri;

    /**
     * Moves the spinner only for indexes 1 to size-1; index 0 and out-of-range values leave the
     * current selection. With four options, index 2 selects the third one, while 0 or 4 change
     * nothing.
     */
    private void selectSpinnerIndex(int selectedIndex, CustomerSpinner spinner, List<String> list) {
        if (selectedIndex > 0 && selectedIndex < list.size()) {
            spinner.setSelection(selectedIndex);
        }
    }

    /**
     * Asks the system crop activity for a square (aspect 1:1) JPEG of outputX by outputY, written
     * back over the same uri through EXTRA_OUTPUT; return-data is false, so the result is read
     * from that file rather than from the reply intent. The reply reaches onActivityResult under
     * requestCode.
     */
    private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Handles the 107 reply. A null result or null payload only shows a snackbar. Otherwise the
     * payload is cast to UserBaseInfo, userName is kept for the save check, and nickname and head
     * image are pushed into the shared user object before the views are filled. Focus then moves
     * to the first section the user still has to complete.
     */
    private void fillUserInfo(ResultInfo resultInfo) {
        if (resultInfo != null && resultInfo.getResultObj() != null) {
            UserBaseInfo userBaseInfo = (UserBaseInfo) resultInfo.getResultObj();
            userName = userBaseInfo.getUserName();
            updateLocalNickName(userBaseInfo.getNickName());
            updateLocalHeadImage(userBaseInfo.getHeadImage());
            // 设置头像
            avatarLoader.displayImage(DeviceUtil.toFullUrl(userBaseInfo.getHeadImage()), avatarView);
            // 设置会员等级
            viewHelper.setText(R.id.tvMemberStatus, userBaseInfo.getLevelDesc());
            // 设置用户名
            viewHelper.setText(R.id.tvUserName, userName);
            // 设置昵称
            nickNameEdit.setText(userBaseInfo.getNickName());
            // 设置姓名
            viewHelper.setText(R.id.tvName, userBaseInfo.getRealName());
            // 设置生日
            viewHelper.setText(R.id.tvBirthday, DateFormatUtils.toDotDate(userBaseInfo.getBirthday()));
            // 设置毕业院校
            schoolEdit.setText(userBaseInfo.getUniversity());
            // 设置现居住地址
            addressEdit.setText(userBaseInfo.getAddress());
            // 设置职位
            positionEdit.setText(userBaseInfo.getPosition());
            // 设置紧急联系人
            emergencyNameEdit.setText(userBaseInfo.getContactName());
            // 设置紧急联系人手机号
            emergencyPhoneEdit.setText(userBaseInfo.getContactTelNo());
            // Text-valued choices are matched against option labels; a value with no matching
            // label leaves the spinner where it was.
            selectSpinnerByText(userBaseInfo.getGraduation(), educationSpinner, educationOptions);// 设置学历
            selectSpinnerByText(userBaseInfo.getMarriage(), marriageSpinner, marriageOptions);// 设置婚姻状况
            selectSpinnerByText(userBaseInfo.getOfficeDomain(), officeDomainSpinner, officeDomainOptions);// 设置公司行业
            selectSpinnerByText(userBaseInfo.getOfficeScale(), officeScaleSpinner, officeScaleOptions);// 设置公司规模
            selectSpinnerByText(userBaseInfo.getSalary(), salarySpinner, salaryOptions);// 设置月收入
            // House and car flags arrive as strings: null or empty means false, otherwise
            // Boolean.valueOf applies, so "true" in any letter case gives true and any other text,
            // such as "yes", gives false.
            selectSpinnerByYesNo(TextUtils.isEmpty(userBaseInfo.isIsHaveHouse()) ? false
                    : Boolean.valueOf(userBaseInfo.isIsHaveHouse()), houseSpinner, houseOptions);// 设置是否购房
            selectSpinnerByYesNo((TextUtils.isEmpty(userBaseInfo.isIsHaveCar()) ? false
                    : Boolean.valueOf(userBaseInfo.isIsHaveCar())), carSpinner, carOptions);// 设置是否购车
            // The relationship is stored as a position, not a label, so it goes through the
            // index-based selector.
            selectSpinnerIndex(userBaseInfo.getContactRelationship(), relationSpinner, relationOptions);// 设置紧急联系人关系

            // Both flags read as false when unset. Focus goes to the nickname while the profile is
            // not marked complete; otherwise it goes to the contact name only when no contact is
            // recorded and that field is still blank.
            boolean isComplete = PreferenceHelper.getInstance().getBooleanOrFalse("isCompletePersonalInfo");
            boolean isExistEmergencyContact = PreferenceHelper.getInstance().getBooleanOrFalse(
                    "IsExistEmergencyContact");
            if (!isComplete) {
                nickNameEdit.requestFocus();
            } else if (!isExistEmergencyContact
                    && TextUtils.isEmpty(emergencyNameEdit.getText().toString())) {
                emergencyNameEdit.requestFocus();
            }
        } else {
            MessageUtils.showSnackbar("暂无数据！");
        }
    }

    /**
     * Selects every option equal to the trimmed value; each match calls setSelection, so the last
     * matching index wins. A value containing the dash character has it replaced with "-" before
     * comparing, so it can still match a label written with a hyphen. Null or empty values select
     * nothing.
     */
    private void selectSpinnerByText(String curValue, CustomerSpinner spinner, List<String> optionList) {
        for (int j = 0; j < optionList.size(); j++) {
            if (curValue != null && curValue.contains("–")) {// 值中含有全角破折号时，转换为英文的-再比较
                String value = curValue.replace("–", "-");
                if (!TextUtils.isEmpty(value) && value.trim().equals(optionList.get(j))) {
                    spinner.setSelection(j);
                }
            } else {
                if (!TextUtils.isEmpty(curValue) && curValue.trim().equals(optionList.get(j))) {
                    spinner.setSelection(j);
                }
            }
        }
    }

    /**
     * Looks for the label "是" when true and "否" when false and selects its index; if that label is
     * not in the list, the spinner is left unchanged.
     */
    private void selectSpinnerByYesNo(boolean curValue, CustomerSpinner spinner, List<String> optionList) {
        for (int j = 0; j < optionList.size(); j++) {
            if ((curValue ? "是" : "否").equals(optionList.get(j))) {
                spinner.setSelection(j);
            }
        }
    }

    /**
     * Keeps the app-wide user object in step with the nickname, creating whichever of UserInfo or
     * its UserBaseInfo is missing; a newly created UserBaseInfo is tagged with the current user
     * id.
     */
    private void updateLocalNickName(String nickName) {
        if (MyApplication.getUserInfo() == null) {
            UserInfo userInfo = new UserInfo();
            UserBaseInfo userBaseInfo = new UserBaseInfo();
            userBaseInfo.setUserId(MyApplication.getCurrentUserId());
            userBaseInfo.setNickName(nickName);
            userInfo.setUserBaseInfo(userBaseInfo);
            MyApplication.setUserInfo(userInfo);
        } else if (MyApplication.getUserInfo().getUserBaseInfo() == null) {
            UserBaseInfo userBaseInfo = new UserBaseInfo();
            userBaseInfo.setUserId(MyApplication.getCurrentUserId());
            userBaseInfo.setNickName(nickName);
            MyApplication.getUserInfo().setUserBaseInfo(userBaseInfo);
        } else {
            MyApplication.getUserInfo().getUserBaseInfo().setNickName(nickName);
        }
    }

    /**
     * Same three-way creation as updateLocalNickName, applied to the head image path.
     */
    private void updateLocalHeadImage(String headImage) {
        if (MyApplication.getUserInfo() == null) {
            UserInfo userInfo = new UserInfo();
            UserBaseInfo userBaseInfo = new UserBaseInfo();
            userBaseInfo.setUserId(MyApplication.getCurrentUserId());
            userBaseInfo.setHeadImage(headImage);
            userInfo.setUserBaseInfo(userBaseInfo);
            MyApplication.setUserInfo(userInfo);
        } else if (MyApplication.getUserInfo().getUserBaseInfo() == null) {
            UserBaseInfo userBaseInfo = new UserBaseInfo();
            userBaseInfo.setUserId(MyApplication.getCurrentUserId());
            userBaseInfo.setHeadImage(headImage);
            MyApplication.getUserInfo().setUserBaseInfo(userBaseInfo);
        } else {
            MyApplication.getUserInfo().getUserBaseInfo().setHeadImage(headImage);
        }
    }

    /* 数据绑定在这里 */
    private void initViews() {
        // Every spinner gets a title and its option array. Position 0 of each array acts as the
        // unselected placeholder that saveUserInfo rejects.
        viewHelper = new ViewHolder(findViewById(R.id.layLMain), this);
        viewHelper.findClickable(R.id.imgBack);// 返回
        viewHelper.findClickable(R.id.tvSave);// 保存
        // The avatar is registered as clickable so onClick can open the image source dialog;
        // LAYER_TYPE_NONE removes any off-screen layer for this view.
        avatarView = (CircleImageView) viewHelper.findClickable(R.id.civAvatar);// 设置头像
        avatarView.setLayerType(View.LAYER_TYPE_NONE, null);
        viewHelper.findClickable(R.id.tvMember);// 会员等级
        nickNameEdit = (EditText) viewHelper.findView(R.id.edtNickName);
        schoolEdit = (EditText) viewHelper.findView(R.id.edtSchool);
        addressEdit = (EditText) viewHelper.findView(R.id.edtAddress);
        positionEdit = (EditText) viewHelper.findView(R.id.edtPosition);
        emergencyNameEdit = (EditText) viewHelper.findView(R.id.edtEmergencyContactName);
        emergencyPhoneEdit = (EditText) viewHelper.findView(R.id.edtEmergencyContactPhone);

        educationSpinner = (CustomerSpinner) viewHelper.findView(R.id.csEducation);// 学历
        educationSpinner.setTitle("请选择最高学历");
        educationSpinner.setTextGravity(2);
        educationOptions = Arrays.asList(getResources().getStringArray(R.array.array_education));
        educationSpinner.setList(educationOptions);

        marriageSpinner = (CustomerSpinner) viewHelper.findView(R.id.csMarriage);// 婚姻状况
        marriageSpinner.setTitle("请选择婚姻状况");
        marriageSpinner.setTextGravity(2);
        marriageOptions = Arrays.asList(getResources().getStringArray(R.array.array_marriage));
        marriageSpinner.setList(marriageOptions);

        officeDomainSpinner = (CustomerSpinner) viewHelper.findView(R.id.csOfficeDomain);// 公司行业
        officeDomainSpinner.setTitle("请选择公司行业");
        officeDomainSpinner.setTextGravity(2);
        officeDomainOptions = Arrays.asList(getResources().getStringArray(R.array.array_oOffice_domain));
        officeDomainSpinner.setList(officeDomainOptions);

        officeScaleSpinner = (CustomerSpinner) viewHelper.findView(R.id.csOfficeScale);// 公司规模
        officeScaleSpinner.setTitle("请选择公司规模");
        officeScaleSpinner.setTextGravity(2);
        officeScaleOptions = Arrays.asList(getResources().getStringArray(R.array.array_office_scale));
        officeScaleSpinner.setList(officeScaleOptions);

        salarySpinner = (CustomerSpinner) viewHelper.findView(R.id.csSalary);// 月收入
        salarySpinner.setTitle("请选择月收入");
        salarySpinner.setTextGravity(2);
        salaryOptions = Arrays.asList(getResources().getStringArray(R.array.array_salary));
        salarySpinner.setList(salaryOptions);

        houseSpinner = (CustomerSpinner) viewHelper.findView(R.id.csIsHaveHouse);// 是否购房
        houseSpinner.setTitle("请选择是否购房");
        houseSpinner.setTextGravity(2);
        // House and car share one option array, so both spinners show the same labels and are read
        // and written the same way by selectSpinnerByYesNo and saveUserInfo.
        houseOptions = Arrays.asList(getResources().getStringArray(R.array.array_is_have));
        houseSpinner.setList(houseOptions);

        carSpinner = (CustomerSpinner) viewHelper.findView(R.id.csIsHaveCar);// 是否购车
        carSpinner.setTitle("请选择是否购车");
        carSpinner.setTextGravity(2);
        carOptions = Arrays.asList(getResources().getStringArray(R.array.array_is_have));
        carSpinner.setList(carOptions);

        relationSpinner = (CustomerSpinner) viewHelper.findView(R.id.csEmergencyContactRelationship);// 紧急联系人关系
        relationSpinner.setTitle("请选择与紧急联系人关系");
        relationSpinner.setTextGravity(2);
        relationOptions = Arrays.asList(getResources().getStringArray(
                R.array.array_emergency_contact_relationship));
        relationSpinner.setList(relationOptions);
    }

    /**
     * Validates fields in form order and stops at the first failing check with a snackbar; only
     * when every check passes is a UserBaseInfo built and sent. A spinner at position 0 counts as
     * unanswered. The locals graduation, marriage and officeDomain hold the text of the school,
     * address and position edits.
     */
    private void saveUserInfo() {
        String nickName = nickNameEdit.getText().toString().trim();
        String graduation = schoolEdit.getText().toString().trim();
        String marriage = addressEdit.getText().toString().trim();
        String officeDomain = positionEdit.getText().toString().trim();
        String contactName = emergencyNameEdit.getText().toString().trim();
        String contactTelNo = emergencyPhoneEdit.getText().toString().trim();

        if (TextUtils.isEmpty(nickName)) {
            MessageUtils.showSnackbar("请输入昵称");
        } else if (!PhoneValidator.isValidNickName(nickName)) {
            MessageUtils.showSnackbar("昵称长度为2-12，不允许特殊字符");
        } else if (nickName.equals(userName)) {
            MessageUtils.showSnackbar("昵称不能与用户名相同");
        } else if (educationSpinner.getSelectedItemPosition() == 0) {
            MessageUtils.showSnackbar("请选择最高学历");
        } else if (TextUtils.isEmpty(graduation)) {
            MessageUtils.showSnackbar("请输入毕业院校");
        } else if (graduation.length() > 60) {
            MessageUtils.showSnackbar("毕业院校不能超过60个字符");
        } else if (marriageSpinner.getSelectedItemPosition() == 0) {
            MessageUtils.showSnackbar("请选择婚姻状况");
        } else if (TextUtils.isEmpty(marriage)) {
            MessageUtils.showSnackbar("请输入现居住地址");
        } else if (marriage.length() > 60) {
            MessageUtils.showSnackbar("居住地址不能超过60个字符");
        } else if (officeDomainSpinner.getSelectedItemPosition() == 0) {
            MessageUtils.showSnackbar("请选择公司行业");
        } else if (officeScaleSpinner.getSelectedItemPosition() == 0) {
            MessageUtils.showSnackbar("请选择公司规模");
        } else if (TextUtils.isEmpty(officeDomain)) {
            MessageUtils.showSnackbar("请输入职位");
        } else if (officeDomain.length() > 60) {
            MessageUtils.showSnackbar("职位不能超过60个字符");
        } else if (salarySpinner.getSelectedItemPosition() == 0) {
            MessageUtils.showSnackbar("请选择月收入");
        } else if (houseSpinner.getSelectedItemPosition() == 0) {
            MessageUtils.showSnackbar("请选择是否购房");
        } else if (carSpinner.getSelectedItemPosition() == 0) {
            MessageUtils.showSnackbar("请选择是否购车");
        } else if (TextUtils.isEmpty(contactName)) {
            MessageUtils.showSnackbar("请输入紧急联系人姓名");
        } else if (!PhoneValidator.isChineseName(contactName)) {
            MessageUtils.showSnackbar("紧急联系人姓名只能输入中文");
        } else if (TextUtils.isEmpty(contactTelNo)) {
            MessageUtils.showSnackbar("请输入紧急联系人手机");
        } else if (!PhoneValidator.isMobileNumber(contactTelNo)) {
            MessageUtils.showSnackbar("紧急联系人手机手机号码格式不正确");
        } else if (relationSpinner.getSelectedItemPosition() == 0) {
            MessageUtils.showSnackbar("请选择与紧急联系人关系");
        } else {
            // Spinner labels are sent as text, except house and car, which become "true" only at
            // position 1 and "false" at any other position, and the relationship, which is sent as
            // its position, matching how fillUserInfo reads it back.
            UserBaseInfo userInfo = new UserBaseInfo(nickName, educationSpinner
                    .getSelectedItem().toString(), graduation, marriageSpinner.getSelectedItem()
                    .toString(), marriage, officeDomainSpinner.getSelectedItem().toString(),
                    officeScaleSpinner.getSelectedItem().toString(), officeDomain, salarySpinner
                    .getSelectedItem().toString(),
                    houseSpinner.getSelectedItemPosition() == 1 ? "true" : "false",
                    carSpinner.getSelectedItemPosition() == 1 ? "true" : "false", contactName,
                    contactTelNo, relationSpinner.getSelectedItemPosition());
            // The reply comes back through onResult under request id 113.
            dataRequester.updateUserDetail(113,
                    "更新中...", userInfo);
        }
    }

    /* 数据处理在这里 */
    @Override
    protected void onResult(int requestId, int state, ResultInfo resultInfo) {
        // Dispatches replies by the request ids this screen uses: 113 for the profile update, 107
        // for the initial fetch and 129 for the avatar upload; any other id is ignored.
        switch (requestId) {
            case 113:// 更新用户信息
                // Return code 1 counts as success. On success the completion and emergency-contact
                // flags are set, so the next fill does not move focus, and the shared nickname is
                // taken from the edit text as it stands now, without trimming.
                if (resultInfo != null && resultInfo.getReturnCode() == 1) {
                    MessageUtils.showPopup(this, "更新成功!");
                    PreferenceHelper.getInstance().putBoolean("isCompletePersonalInfo", true);
                    updateLocalNickName(nickNameEdit.getText().toString());
                    PreferenceHelper.getInstance().putBoolean("isCompletePersonalInfo", true);
                    PreferenceHelper.getInstance().putBoolean("IsExistEmergencyContact", true);
                } else {
                    MessageUtils.showSnackbar("更新数据失败！");
                }
                break;
            case 107:// 获取用户信息
                fillUserInfo(resultInfo);
                break;
            case 129:// 更新头像
                // headImage is read only when a result exists. A success code with an empty path
                // is still reported as a failure.
                String headImage = resultInfo != null ? resultInfo.getHeadImage() : null;
                if (resultInfo != null && resultInfo.getReturnCode() == 1
                        && !TextUtils.isEmpty(headImage)) {
                    avatarLoader.displayImage(DeviceUtil.toFullUrl(headImage), avatarView);
                    MessageUtils.showPopup(this, "更新成功!");
                    // The new path is kept both in preferences under headImage and in the shared
                    // user object.
                    PreferenceHelper.getInstance().putString("headImage", headImage);// 替换图片
                    updateLocalHeadImage(headImage);
                } else {
                    MessageUtils.showSnackbar("更新失败！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Errors, request state, reload and the left title action have no effect on this screen.
     */
    @Override
    protected void onError(int requestId, ResultErrorInfo resultInfo) {
    }

    @Override
    protected void onRequestState(int requestId, int state) {
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    protected void onLeftClick() {
    }

    /**
     * Only records the page name; no data is reloaded here.
     */
    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    /**
     * Both choices hand off to another activity whose reply reaches onActivityResult: the camera
     * is given photoUri and replies under code 1, while the album replies under code 3 with the
     * picked uri in its intent.
     */
    ImageSourceListener avatarPickListener = new ImageSourceListener() {
        @Override
        public void onChooseCamera() {
            ImageUtil.takePhoto(MyUserInfoActivity.this, photoUri, 1);
        }

        @Override
        public void onChooseAlbum() {
            ImageUtil.pickPhoto(MyUserInfoActivity.this, 3);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step ends the flow here; photoUri is set in onCreate, so the null
        // check matters only if that has not run.
        if (resultCode != RESULT_OK || photoUri == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Camera result: the crop reads photoUri and writes back to it at 300 by 300.
                cropImage(photoUri, 300, 300, 2);
                break;
            case 2:
                // Crop result: the cropped JPEG now lives at photoUri, which is uploaded as
                // request 129.
                dataRequester.uploadHeadImage(129, "上传中...",
                        photoUri);
                break;
            case 3:
                // Album result: the picked image is copied into photoUri before cropping, so the
                // crop never writes over the picked source. A missing intent or uri ends the flow
                // without a message.
                if (data != null) {
                    Uri avatarUri = data.getData();
                    if (avatarUri != null) {
                        ImageUtil.copyUri(getApplicationContext(), avatarUri, photoUri);
                        cropImage(photoUri, 300, 300, 2);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:// 返回
                finish();
                break;
            case R.id.tvSave:// 保存
                saveUserInfo();
                break;
            case R.id.civAvatar:// 设置头像
                // The dialog reports the user's choice to avatarPickListener.
                DialogUtil.showImageSourceDialog(this, avatarPickListener);
                break;
            case R.id.tvMember:// 会员等级
                startActivity(new Intent(getApplication(), MyBeMemberActivity.class));
                break;
        }
    }

    private MyUserInfoActivity activityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_user_info);
        activityInstance = this;
        hideTitleBar();
        // 注册eventbus
        EventBus.getDefault().register(this);
        ActivityStack.addActivity(this);
        // Order matters: the requester and image loader must exist and initViews must have bound
        // every view before the 107 fetch starts, because its reply fills those views through
        // fillUserInfo.
        dataRequester = new UserApi(this, mainHandler);
        avatarLoader = new ImageDisplayer(R.drawable.avatar);
        photoUri = Uri.parse("file:///sdcard/temp.jpg");
        initViews();
        dataRequester.getUserDetail(107,
                getString(R.string.tips_load_data));
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match the registration in onCreate, so the bus stops
        // delivering CheckEvent to this finished activity.
        super.onDestroy();
        activityInstance = null;
        // 注销eventbus
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    /** eventbus事件回调 **/
    public void onEvent(CheckEvent msg) {
        // Closes this screen when a CheckEvent carries the message "arg1"; other messages, and a
        // null one, are ignored because the literal is compared first.
        String data = msg.getMsg();
        if ("arg1".equals(data)) {
            finish();
        }
    }
}
