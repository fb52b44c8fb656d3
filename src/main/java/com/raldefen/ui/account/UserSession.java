/*
 * Keeps the logged-in user's profile and verification flags in step across the in-memory
 * UserBaseInfo and UserVerification held by MyApplication and the key-value store behind
 * PreferenceHelper. Each update method sets whichever in-memory objects exist and then writes the
 * matching preference keys, so the stored values are kept even when those objects are absent.
 * getVerification rebuilds a UserVerification from the stored keys alone, so writers and reader
 * must agree on names such as "identity", "mobile", "phone", "idcard", "realname" and
 * "IsBindBankCard". The shown code writes the bank card status only through updateBindBankCard,
 * which also sets MyApplication's started count.
 */
package com.raldefen.ui.account;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.UserBaseInfo;
import com.raldefen.bean.UserVerification;
import com.raldefen.bean.UserWealth;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.lockpattern.StringUtils;

/**
 * 用户资料
 */
public class UserSession {

    /**
     * Created lazily on the first getInstance call; the class keeps no other fields, so all data
     * lives in MyApplication and the preferences.
     */
    private static UserSession instance;

    public static UserSession getInstance() {
        if(instance == null) instance = new UserSession();
        return instance;
    }

    /**
     * 更新用户的身份认证状态
     *
     * @param state 认证状态, 1 表示已通过
     */
    public void updateIdentity(int state) {
        // The user info and its base info may each be null, so both are checked first; only a
        // state of exactly 1 counts as validated, so 0 or 2 both give false.
        if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().getUserBaseInfo() != null) {
            MyApplication.getUserInfo().getUserBaseInfo().setIsValidateIdentity(state == 1);
        }
        if (MyApplication.getUserVerification() != null) {
            // The verification object keeps the raw int as well as the boolean, so a state of 2 is
            // stored as 2 here while the boolean becomes false.
            MyApplication.getUserVerification().setValidateIdentity(state);
            MyApplication.getUserVerification().setIsValidateIdentity(state == 1);
        }
        // Written even when neither in-memory object exists, so getVerification still reads the
        // new state.
        PreferenceHelper.getInstance().putBoolean("identity", false || state == 1);
    }

    /**
     * 保存当前登录用户的个人基础信息到本地配置
     */
    public void saveUserInfo(UserBaseInfo userBaseInfo) {
        // Writes only to the preferences, not to the in-memory objects; userBaseInfo is used
        // without a null check, so callers must pass a non-null value. "email" stores the String
        // from getIsValidateEmail.
        PreferenceHelper.getInstance().putString("userId", userBaseInfo.getUserId());
        PreferenceHelper.getInstance().putString("userName", userBaseInfo.getUserName());
        PreferenceHelper.getInstance().putBoolean("identity", userBaseInfo.getIsValidateIdentity());
        PreferenceHelper.getInstance().putBoolean("mobile", userBaseInfo.getIsValidateMobile());
        PreferenceHelper.getInstance().putString("email", userBaseInfo.getIsValidateEmail());
        PreferenceHelper.getInstance().putBoolean("payPswSwitch", userBaseInfo.getIsCheckedPayPwd());
        PreferenceHelper.getInstance().putString("phone", userBaseInfo.getTelNO());
        PreferenceHelper.getInstance().putString("idcard", userBaseInfo.getIDCar());
        PreferenceHelper.getInstance().putString("realname", userBaseInfo.getRealName());
        PreferenceHelper.getInstance().putBoolean("isUpdatePayPwd", userBaseInfo.getIsUpdatePayPwd());
        PreferenceHelper.getInstance().putString("headImage", userBaseInfo.getHeadImage());
        PreferenceHelper.getInstance().putBoolean("isCompletePersonalInfo", userBaseInfo.getIsCompletePersonalInfo());
        PreferenceHelper.getInstance().putString("MemberStatus", userBaseInfo.getMemberStatus());
        PreferenceHelper.getInstance().putInt("MemberLevel", userBaseInfo.getLevel());
        PreferenceHelper.getInstance().putString("emergencyContactName", userBaseInfo.getContactName());
        PreferenceHelper.getInstance().putString("emergencyContactPhone", userBaseInfo.getContactTelNo());
        PreferenceHelper.getInstance().putInt("emergencyContactRelationship", userBaseInfo.getContactRelationship());
        PreferenceHelper.getInstance().putString("LevelDesc", userBaseInfo.getLevelDesc());
        // The bank card flag is derived, not copied: a non-empty bank number counts as bound, and
        // going through updateBindBankCard also updates the in-memory verification and the started
        // count.
        updateBindBankCard(!StringUtils.isEmpty(userBaseInfo.getBankNO()));
    }

    /**
     * Follows the same order as updateIdentity, then writes the "mobile" key that getVerification
     * reads.
     */
    public void updateMobileValidated(boolean validated) {
        if (MyApplication.getUserVerification() != null) {
            MyApplication.getUserVerification().setIsValidateMobile(validated);
        }
        if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().getUserBaseInfo() != null) {
            MyApplication.getUserInfo().getUserBaseInfo().setIsValidateMobile(validated);
        }
        PreferenceHelper.getInstance().putBoolean("mobile", validated);
    }

    /**
     * Overwrites the profile keys with empty or zero values instead of removing them; payPswSwitch
     * is reset to true, not false.
     */
    public void clearUserInfo() {
        PreferenceHelper.getInstance().putString("userId", "");
        PreferenceHelper.getInstance().putString("userName", "");
        PreferenceHelper.getInstance().putBoolean("identity", false);
        PreferenceHelper.getInstance().putBoolean("mobile", false);
        PreferenceHelper.getInstance().putString("email", "");
        PreferenceHelper.getInstance().putBoolean("payPswSwitch", true);
        PreferenceHelper.getInstance().putString("phone", "");
        PreferenceHelper.getInstance().putString("idcard", "");
        PreferenceHelper.getInstance().putString("realname", "");
        PreferenceHelper.getInstance().putBoolean("isUpdatePayPwd", false);
        PreferenceHelper.getInstance().putString("headImage", "");
        PreferenceHelper.getInstance().putBoolean("isCompletePersonalInfo", false);
        PreferenceHelper.getInstance().putString("MemberStatus", "");
        PreferenceHelper.getInstance().putInt("MemberLevel", 0);
        PreferenceHelper.getInstance().putString("emergencyContactName", "");
        PreferenceHelper.getInstance().putString("emergencyContactPhone", "");
        PreferenceHelper.getInstance().putString("emergencyContactRelationship", "");
        PreferenceHelper.getInstance().putLong("notificationTimeNew", 0L);
        PreferenceHelper.getInstance().putLong("notificationTimeOld", 0L);
        PreferenceHelper.getInstance().putString("LevelDesc", "");
        PreferenceHelper.getInstance().putInt("MemberLevels",0);

    }

    /**
     * Copies the verification-related fields; a null argument does nothing. The in-memory base
     * info changes only when present, while the preferences are written whenever the argument is
     * non-null.
     */
    public void saveVerificationInfo(UserWealth userWealth) {
        if (userWealth != null) {
            if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().getUserBaseInfo() != null) {
                MyApplication.getUserInfo().getUserBaseInfo().setIsUpdatePayPwd(userWealth.isIsUpdatePayPwd());
                MyApplication.getUserInfo().getUserBaseInfo().setIsValidateMobile(userWealth.isIsValidateMobile());
                MyApplication.getUserInfo().getUserBaseInfo().setIsValidateIdentity(userWealth.isValidateIdentity());
                MyApplication.getUserInfo().getUserBaseInfo().setTelNO(userWealth.getTelNO());
                MyApplication.getUserInfo().getUserBaseInfo().setIDCar(userWealth.getIDCar());
                MyApplication.getUserInfo().getUserBaseInfo().setRealName(userWealth.getRealName());
            }
            PreferenceHelper.getInstance().putBoolean("mobile", userWealth.isIsValidateMobile());
            PreferenceHelper.getInstance().putBoolean("isUpdatePayPwd", userWealth.isIsUpdatePayPwd());
            PreferenceHelper.getInstance().putBoolean("identity", userWealth.isValidateIdentity());
            // Goes through updateBindBankCard so the in-memory verification and the started count
            // change together with the stored flag.
            UserSession.getInstance().updateBindBankCard(userWealth.isBindBankCard());
            PreferenceHelper.getInstance().putString("phone", userWealth.getTelNO());
            PreferenceHelper.getInstance().putString("idcard", userWealth.getIDCar());
            PreferenceHelper.getInstance().putString("realname", userWealth.getRealName());
        }
    }

    /**
     * Copies the membership and display fields; a null argument does nothing. Among the save
     * methods, only this one stores "nickName".
     */
    public void saveWealthInfo(UserWealth userWealth) {
        if (userWealth != null) {
            if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().getUserBaseInfo() != null) {
                MyApplication.getUserInfo().getUserBaseInfo().setMemberStatus(userWealth.getMemberStatus());
                MyApplication.getUserInfo().getUserBaseInfo().setLevel(userWealth.getLevel());
                MyApplication.getUserInfo().getUserBaseInfo().setNickName(userWealth.getNickName());
                MyApplication.getUserInfo().getUserBaseInfo().setHeadImage(userWealth.getHeadImage());
                MyApplication.getUserInfo().getUserBaseInfo().setLevelDesc(userWealth.getLevelDesc());
                MyApplication.getUserInfo().getUserBaseInfo().setMemberLevel(userWealth.getMemberLevel());
            }
            PreferenceHelper.getInstance().putString("MemberStatus", userWealth.getMemberStatus());
            // Two similar keys: "MemberLevels" holds getMemberLevel and "MemberLevel" holds
            // getLevel, matching the two separate setters above.
            PreferenceHelper.getInstance().putInt("MemberLevels",userWealth.getMemberLevel());
            PreferenceHelper.getInstance().putInt("MemberLevel",userWealth.getLevel());
            PreferenceHelper.getInstance().putString("nickName", userWealth.getNickName());
            PreferenceHelper.getInstance().putString("headImage", userWealth.getHeadImage());
            PreferenceHelper.getInstance().putString("LevelDesc", userWealth.getLevelDesc());
        }

    }

    /**
     * 更新密码位已经更新
     *
     * @param updated true 表示已经更新过支付密码
     */
    public void updatePayPwdFlag(boolean updated) {
        // Updates each in-memory object only if it exists, then always writes the preference, so
        // getVerification sees the new flag.
        if (MyApplication.getUserVerification() != null) {
            MyApplication.getUserVerification().setIsUpdatePayPwd(updated);
        }
        if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().getUserBaseInfo() != null) {
            MyApplication.getUserInfo().getUserBaseInfo().setIsUpdatePayPwd(updated);
        }
        PreferenceHelper.getInstance().putBoolean("isUpdatePayPwd", updated);
    }


    /**
     * Builds a new UserVerification from the preferences on each call and leaves MyApplication's
     * objects untouched; missing boolean keys read as false.
     */
    public UserVerification getVerification() {
        UserVerification userVerification = new UserVerification();
        boolean identity = PreferenceHelper.getInstance().getBoolean("identity", false);
        // Identity counts as validated only when the stored flag is true and both idcard and
        // realname are non-empty; for example, a true flag with an empty realname gives false.
        userVerification.setIsValidateIdentity(StringUtils.isEmpty(PreferenceHelper.getInstance().getString("idcard")) ||
                StringUtils.isEmpty(PreferenceHelper.getInstance().getString("realname")) ? false : identity);

        userVerification.setIsUpdatePayPwd(PreferenceHelper.getInstance().getBoolean("isUpdatePayPwd", false));

        boolean mobile = PreferenceHelper.getInstance().getBoolean("mobile", false);
        // Mobile likewise needs a non-empty stored phone, so a true "mobile" flag with no phone
        // reads as false.
        userVerification.setIsValidateMobile(StringUtils.isEmpty(PreferenceHelper.getInstance().getString("phone")) ? false : mobile);
        userVerification.setIsBindBankCard(PreferenceHelper.getInstance().getBoolean("IsBindBankCard", false));
        return userVerification;
    }

    /**
     * 更新用户绑定银行卡的状态
     * @param containCard 是否有银行卡
     */
    public void updateBindBankCard(boolean containCard) {
        if (MyApplication.getUserVerification() != null) {
            MyApplication.getUserVerification().setIsBindBankCard(containCard);
        }
        PreferenceHelper.getInstance().putBoolean("IsBindBankCard", containCard);
        // The started count mirrors the flag: 1 when a card is bound, 0 when it is not.
        MyApplication.setStartedCount(containCard ? 1 : 0);
    }

    public void setPayPswSwitch(boolean b) {
        PreferenceHelper.getInstance().putBoolean("payPswSwitch", b);
    }

    public boolean isPayPswSwitchOn() {
        // Returns false when the key was never written.
        return PreferenceHelper.getInstance().getBoolean("payPswSwitch", false);
    }
}
