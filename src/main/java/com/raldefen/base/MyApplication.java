/*
 * Application subclass that holds process-wide user and session state in static fields with
 * getters and setters, along with cached home page data. onCreate sets the static instance before
 * anything else, because later steps such as initCrashAgent call getInstance(). It then sets up
 * the image loader, push, the home cache loaded from preferences, the network proxy, fonts and
 * crash reporting. saveHomeCache encrypts the cache with a key derived from a fresh random UUID on
 * each call before writing it to preferences. setUserInfo keeps userId and UserSession in step
 * with the user object, and a null user clears related state.
 */
package com.raldefen.base;

import android.annotation.SuppressLint;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import com.raldefen.R;
import com.raldefen.bean.FindInvitationInfo;
import com.raldefen.bean.HomeCacheData;
import com.raldefen.bean.UserBaseInfo;
import com.raldefen.bean.UserInfo;
import com.raldefen.bean.UserVerification;
import com.raldefen.ui.account.UserSession;
import com.raldefen.ui.fragment.IndexFragment;
import com.raldefen.util.CryptoUtil;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.JNIUtil;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.PreferenceUtil;
import com.albetor.sdk.proxy.Proxy;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.testin.agent.TestinAgent;
import com.testin.agent.TestinAgentConfig;

import java.util.Date;
import java.util.UUID;

public class MyApplication extends MultiDexApplication {

    /**
     * Set in onCreate and assigned again in onLowMemory and onTrimMemory.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    private static int startedCount = 0;

    public static void setStartedCount(int startedCount) {
        MyApplication.startedCount = startedCount;
    }

    private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    private static long loginTime;

    public static void setLoginTime(long loginTime) {
        MyApplication.loginTime = loginTime;
    }

    // 邀请码用变量
    private static FindInvitationInfo invitationInfo;

    public static void setInvitationInfo(FindInvitationInfo invitationInfo) {
        MyApplication.invitationInfo = invitationInfo;
    }


    // 保存首页聚合数据
    private static HomeCacheData homeCache;

    /**
     * Updates the in-memory copy first, then persists it. A null cache stores an empty string.
     * Otherwise the JSON is encrypted with a 3DES key that JNIUtil derives from a fresh UUID, and
     * it is stored as {"Param": ciphertext, "UUId": uuid}. Any exception is swallowed, so the
     * in-memory copy can change even when nothing was persisted.
     */
    public static void saveHomeCache(HomeCacheData homeCache) {
        MyApplication.homeCache = homeCache;
        try {
            if (homeCache == null) {
                PreferenceUtil.save("OperationAllData", "");
            } else {

                // 调用JNI获取加密密钥
                final String key = UUID.randomUUID().toString();
                final String desKey = JNIUtil.get3Deskey(getInstance(), key);

                StringBuilder builder = new StringBuilder();

                String cache = (homeCache == null) ? "" : JSON.toJSONString(homeCache);
                String encryCache = CryptoUtil.encrypt(cache, desKey);

                builder.append("{\"Param\":\"");
                builder.append(encryCache);
                builder.append("\",\"UUId\":\"");
                builder.append(key);
                builder.append("\"}");
                PreferenceUtil.save("OperationAllData", builder.toString());

            }
        } catch (Exception e) {
        }
    }

    public static HomeCacheData getHomeCache() {
        return homeCache;
    }

    // 用户ID
    private static String userId;
    private static int indexTab = 0;
    // 用户信息
    private static UserInfo userInfo;
    // 用户验证信息
    private static UserVerification userVerification;
    private static String token;
    // 用户手机号
    private static String userMobile;
    // 最后一次登录日期
    private static Date lastLoginDate;
    // 消息数量
    private static int messageCount;

    public static void setUserId(String userId) {
        MyApplication.userId = userId;
    }

    public static void setLastLoginDate(Date lastLoginDate) {
        MyApplication.lastLoginDate = lastLoginDate;
    }

    public static void setUserVerification(UserVerification verification) {
        userVerification = verification;
    }

    // 是否需要刷新
    private static boolean needRefresh = false;

    public static void setNeedRefresh(boolean needRefresh) {
        MyApplication.needRefresh = needRefresh;
    }

    public static int getStartedCount() {
        return startedCount;
    }

    public static void setIndexTab(int indexTab) {
        MyApplication.indexTab = indexTab;
    }

    public static void setToken(String token) {
        MyApplication.token = token;
    }

    /**
     * Falls back to preferences when the in-memory id is empty, and keeps the value found there.
     * The result may still be empty or null.
     */
    public static String getCurrentUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = PreferenceHelper.getInstance().getString("userId");
        }
        return userId;
    }

    public static void setMessageCount(int messageCount) {
        MyApplication.messageCount = messageCount;
    }

    public static void setUserMobile(String userMobile) {
        MyApplication.userMobile = userMobile;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static String getUserName() {
        return PreferenceHelper.getInstance().getString("userName");
    }

    // 用户类型: no reply or setting of the app carries it, so it stays 0 for every user.
    private static int userType;

    public static int getUserType() {
        return userType;
    }

    // user等级和描述
    public static String getMemberLevelDesc() {
        // Example: LevelDesc "Gold" with MemberLevels 0 gives "GoldLv.1", and with 3 gives
        // "GoldLv.3". An empty LevelDesc gives "" whatever the level.
        String nickName = PreferenceHelper.getInstance().getString("LevelDesc");
        int memberLevels = PreferenceHelper.getInstance().getIntOrZero("MemberLevels");
        if (!TextUtils.isEmpty(nickName)) {
            return nickName + "Lv." + (memberLevels <= 0 ? 1 : memberLevels);
        }
        return "";
    }

    public static String getHeadImage() {
        return PreferenceHelper.getInstance().getString("headImage");
    }

    public static UserVerification getUserVerification() {
        return userVerification;
    }

    public static FindInvitationInfo getInvitationInfo() {
        return invitationInfo;
    }

    public static long getLoginTime() {
        return loginTime;
    }

    public static String getToken() {
        return token;
    }

    public static String getUserMobile() {
        return userMobile;
    }

    public static Date getLastLoginDate() {
        return lastLoginDate;
    }

    public static int getMessageCount() {
        return messageCount;
    }

    public static void setUserInfo(UserInfo mUserInfo) {
        userInfo = mUserInfo;
        // The reload flag is set on every call, whether or not the user is null.
        IndexFragment.needReload = true;
        if (userInfo != null) {
            // A user without base info leaves userId and the session unchanged.
            if (userInfo.getUserBaseInfo() != null) {
                UserBaseInfo baseInfo = userInfo.getUserBaseInfo();
                userId = baseInfo.getUserId();
                UserSession.getInstance().saveUserInfo(baseInfo);
            }
        } else {
            // A null user clears the id, the verification and the invitation info, as well as the
            // saved session.
            userId = "";
            userVerification = null;
            invitationInfo = null;
            UserSession.getInstance().clearUserInfo();
        }
    }

    /**
     * 全局图片显示配置
     **/
    public static DisplayImageOptions imageOptions;

    private void initCrashAgent() {
        // The channel comes from the manifest meta-data key shown, and the user id is read at the
        // moment this runs.
        TestinAgent.init(new TestinAgentConfig.Builder(MyApplication.getInstance()).setAppKey("YOUR_TESTIN_APP_KEY").setChannel(DeviceUtil.getMetaDataValue(MyApplication.getInstance(), "UMENG_CHANNEL")).setUserId(getCurrentUserId()).a(true).c(true).d(true).e(true).f(true).g(true).h(true).i(false).j(false).b(true).build());
    }

    private void initPush() {
        // debug开关，打印分析log方便定位问题，不要忘了上线前把该开关关掉。
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initImageLoader() {
        // Uses one tenth of the maximum heap; for example, a 256 MB heap gives about 25.6 MB of
        // memory cache. The disk cache holds up to 50 MB and 1000 files, and LIFO order loads the
        // newest requests first.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 10);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCacheSize(maxMemory).discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).discCacheFileCount(1000).build();
        ImageLoader.getInstance().init(config);

        // The avatar drawable serves as the placeholder while loading and as the image for empty
        // URIs.
        imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.avatar)
                .showImageForEmptyUri(R.drawable.avatar).cacheOnDisc().build();
    }

    private void initFonts() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/tuandaipingfang.ttf").setFontAttrId(R.attr.fontPath).build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the init calls below, since initCrashAgent reads getInstance().
        instance = this;
        // 初始化全局图片加载缓存
        initImageLoader();
        // 初始化全局极光推送
        initPush();
        // 首页数据
        homeCache = PreferenceUtil.loadHomeCache();
        // 启动网络代理服务
        Proxy.start(this);
        // 初始化字体集
        initFonts();
        //异常上报
        initCrashAgent();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only assigns the instance again; nothing else is done here.
        instance = this;
    }

    @Override
    @SuppressLint("NewApi")
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        instance = this;
    }
}
