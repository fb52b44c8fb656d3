/*
 * Builds the requests for phone checks, sign-in, registration, third-party login and password
 * recovery. Each is a list of name/value pairs sent through the ApiClient singleton with the
 * callback and listener inherited from RequestBase. Six of the eight calls add the device brand
 * from Build.BRAND. The phone-check and registration calls also add a channel value read from the
 * app's meta-data, plus an empty IDFA. Replies map to UserInfo for login, registration, both
 * third-party logins and the password update.
 */
package com.raldefen.request;

import android.os.Build;
import android.os.Handler;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.FirstOtherLogin;
import com.raldefen.bean.PhoneReg;
import com.raldefen.bean.UserInfo;
import com.raldefen.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 登录注册相关请求
 */
public class LoginRequests extends RequestBase {
    /**
     * Both arguments are handed to RequestBase, and the class adds no fields of its own.
     */
    public LoginRequests(CallListener callback, Handler listener) {
        super(callback, listener);
    }

    public void checkPhoneRegistered(int id, String sessionId, String phoneNum) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // The channel value is read from the UMENG_CHANNEL meta-data key through
        // DeviceUtil.getMetaDataValue, using the application instance as the context.
        args.add(new BasicNameValuePair("FromAdv", DeviceUtil.getMetaDataValue(MyApplication.getInstance(), "UMENG_CHANNEL")));
        // IDFA is always sent as an empty string, and Type is always the literal "Android".
        args.add(new BasicNameValuePair("IDFA", ""));
        args.add(new BasicNameValuePair("TelNo", phoneNum));
        args.add(new BasicNameValuePair("Type", "Android"));
        args.add(new BasicNameValuePair("DeviceName", Build.BRAND));
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "userlogreg_isreg", args, listener, PhoneReg.class.getName());
    }

    public void login(int id, String sessionId, String userName, String pwd, String device) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("UserName", userName));
        // The password is added exactly as received, with no CryptoUtil step in this method.
        args.add(new BasicNameValuePair("Pwd", pwd));
        // The Ip field is filled from the device argument.
        args.add(new BasicNameValuePair("Ip", device));
        args.add(new BasicNameValuePair("DeviceName", Build.BRAND));
        // This is the only call in these files that uses the overload taking an extra -2 between
        // id and sessionId.
        ApiClient.getInstance().sendRequest(callback, id, -2, sessionId, "UserLogReg_Login", args, listener, UserInfo.class.getName());
    }

    public void register(int id, String sessionId, String phone, String pwd, String code, String recommendPhone) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // Registration sends the same channel, IDFA, type and brand fields as
        // checkPhoneRegistered. The password goes under Password here, whereas login uses Pwd.
        args.add(new BasicNameValuePair("FromAdv", DeviceUtil.getMetaDataValue(MyApplication.getInstance(), "UMENG_CHANNEL")));
        args.add(new BasicNameValuePair("IDFA", ""));
        args.add(new BasicNameValuePair("TelNo", phone));
        args.add(new BasicNameValuePair("Password", pwd));
        args.add(new BasicNameValuePair("Type", "Android"));
        args.add(new BasicNameValuePair("ValidateCode", code));
        args.add(new BasicNameValuePair("DeviceName", Build.BRAND));
        // recommendPhone goes out under ExtensionTelNo unchanged, including when it is null or
        // empty.
        args.add(new BasicNameValuePair("ExtensionTelNo", recommendPhone));
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "UserLogReg_Reg", args, listener, UserInfo.class.getName());
    }

    public void isFirstOtherLogin(int id, String sessionId, String openId) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // openId is sent as ThirdPartyId, and the reply is mapped to FirstOtherLogin.
        args.add(new BasicNameValuePair("ThirdPartyId", openId));
        args.add(new BasicNameValuePair("DeviceName", Build.BRAND));
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "UserLogReg_IsFistOtherLogin", args, listener, FirstOtherLogin.class.getName());
    }

    public void checkFindPwdCode(int id, String sessionId, String type, String code, String phone) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("TelNo", phone));
        // This sends TelNo and Type under the same names that updateFindPwd uses. The code goes
        // under Code here, but under ValidateCode in updateFindPwd.
        args.add(new BasicNameValuePair("Type", type));
        args.add(new BasicNameValuePair("Code", code));
        // No reply bean is named and no device brand is sent.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "UserLogReg_CheckFindPwdCode", args, listener, "");
    }

    public void updateFindPwd(int id, String sessionId, String phone, String newPwd, String code, String type) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("TelNo", phone));
        args.add(new BasicNameValuePair("PassWord", newPwd));
        args.add(new BasicNameValuePair("ValidateCode", code));
        args.add(new BasicNameValuePair("Type", type));
        // Unlike checkFindPwdCode, this maps the reply to UserInfo.
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "Pwd_UpdateFindPwd", args, listener, UserInfo.class.getName());
    }

    public void otherLogin(int id, String sessionId, String openId, String type, String iconUrl, String nickname) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        args.add(new BasicNameValuePair("ThirdPartyId", openId));
        args.add(new BasicNameValuePair("ThirdPartyType", type));
        // iconUrl is sent under HeadImage, and type and nickname are passed unchanged.
        args.add(new BasicNameValuePair("HeadImage", iconUrl));
        args.add(new BasicNameValuePair("NickName", nickname));
        args.add(new BasicNameValuePair("DeviceName", Build.BRAND));
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "UserLogReg_OtherLog", args, listener, UserInfo.class.getName());
    }

    public void otherBindLogin(int id, String sessionId, String openId, String type, String name, String pwd) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // The third-party id and type go out together with a normal user name and password in a
        // single request.
        args.add(new BasicNameValuePair("ThirdPartyId", openId));
        args.add(new BasicNameValuePair("ThirdPartyType", type));
        args.add(new BasicNameValuePair("UserName", name));
        args.add(new BasicNameValuePair("Pwd", pwd));
        args.add(new BasicNameValuePair("DeviceName", Build.BRAND));
        ApiClient.getInstance().sendRequest(callback, id, sessionId, "UserLogReg_OtherBindLogin", args, listener, UserInfo.class.getName());
    }
}
