package com.brivoza.abroads;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.ui.chatting.MyECCustomChatActionProvider;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.baidu.Locator;
import com.bribevan.qiaob.db.CollectionDBUtils;
import com.bribevan.qiaob.entity.CurrentUserType;
import com.bribevan.qiaob.utils.BitmapHelper;
import com.bribevan.qiaob.http.HttpClient;
import com.bribevan.qiaob.utils.DeviceInfoUtil;
import com.bribevan.qiaob.utils.LogUtil;
import com.bribevan.qiaob.utils.ThirdAppInstallUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.im.model.business.TencentLoginBusiness;
import com.tencent.imsdk.TIMCallBack;
import com.umeng.commonsdk.UMConfigure;
import com.yuntongxun.kitsdk.IMKitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Application: login state, current user, device and version info, image options and SDK set-up.
 */
public class App extends Application {
    private static App instance;
    public static Context applicationContext;
    /** Logged-in user, restored from the stored login at start; null when logged out. */
    public static LoginBean currentUser;
    /** School role of the current user, set by the school screens. */
    public static CurrentUserType currentUserType;
    public static int bType;
    public static int screenWidth;
    public static int screenHeight;
    public static int APP_VERSION_CODE;
    public static String APP_VERSION_NAME = "";
    public static String APP_PACKAGE_NAME = "";
    public static String APP_NAME = "";
    public static String APP_CHANNEL = "";
    public static String APP_NET_TYPE = "WIFI";
    public static final String OS = "android";
    public static String imei = "";
    public static double latitude;
    public static double longitude;
    public static String country;
    public static boolean isShowQQLoginButton = true;

    /** Cached IM contacts (QbContact and list headers). */
    public List<Object> contacts = new ArrayList<>();
    public DisplayImageOptions options, optionsCircle, optionsRoundHead, optionsIMHead, optionsMemory,
            optionsMemoryFillet, bannerOpinions, schoolOpitions, optionsActiveColumn;
    private CollectionDBUtils sqlHelper;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return applicationContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        APP_PACKAGE_NAME = getPackageName();
        APP_NAME = getString(R.string.app_name);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(APP_PACKAGE_NAME, 0);
            APP_VERSION_CODE = info.versionCode;
            APP_VERSION_NAME = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String login = SharedPreferencesUtils.getInstance().getLoginBean();
        currentUser = TextUtils.isEmpty(login) ? null : JSON.parseObject(login, LoginBean.class);
        HttpClient.getInstance().init();
        initImageLoader();
        BitmapHelper.init(this);
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true).build());
        IMKitManager.chatActionProvider = new MyECCustomChatActionProvider();
        // SDKs start only once the user has accepted the agreement (SplashActivity asks first).
        if ("yes".equals(SharedPreferencesUtils.getInstance().getData(SharedPreferencesUtils.AGREEMENT))) {
            initSdk();
        }
    }

    /** Starts the third-party SDKs; called after the agreement is accepted. */
    public void initSdk() {
        UMConfigure.submitPolicyGrantResult(this, true);
        Locator.init(this);
    }

    private void initImageLoader() {
        options = build(R.drawable.drawable_big_default_pic, null);
        optionsCircle = build(R.drawable.drawable_other_default_pic, null);
        optionsRoundHead = build(R.drawable.default_head, new CircleBitmapDisplayer());
        optionsIMHead = build(R.drawable.default_touxiang, new RoundedBitmapDisplayer(10));
        optionsMemory = build(R.drawable.default_head, null);
        optionsMemoryFillet = build(R.drawable.default_head, new RoundedBitmapDisplayer(10));
        bannerOpinions = build(R.drawable.banner_common, null);
        schoolOpitions = build(R.drawable.drawable_default_class_logo, new RoundedBitmapDisplayer(10));
        optionsActiveColumn = build(R.drawable.drawable_other_default_pic, null);
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options).diskCacheSize(50 * 1024 * 1024).build());
    }

    private static DisplayImageOptions build(int drawable, com.nostra13.universalimageloader.core.display.BitmapDisplayer displayer) {
        DisplayImageOptions.Builder b = new DisplayImageOptions.Builder().showImageOnLoading(drawable)
                .showImageForEmptyUri(drawable).showImageOnFail(drawable).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
        if (displayer != null) b.displayer(displayer);
        return b.build();
    }

    public CollectionDBUtils getSQLHelper() {
        if (sqlHelper == null) sqlHelper = new CollectionDBUtils(this, 9);
        return sqlHelper;
    }

    public static boolean isLogin() {
        return currentUser != null && !TextUtils.isEmpty(currentUser.uid);
    }

    /** Runs action when logged in, otherwise opens the login screen. */
    public static void safeLoginHandle(Context context, Runnable action) {
        if (isLogin()) {
            action.run();
        } else {
            Intent intent = new Intent().setClassName(context, "com.brivoza.abroads.ui.login.LoginActivity");
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Forgets the current user and the stored login, so the next start is logged out. */
    public void loginOut() {
        currentUser = null;
        currentUserType = null;
        contacts.clear();
        SharedPreferencesUtils.getInstance().saveLoginBean("").saveUserPwd("").saveUid("").saveQbNumber("").apply();
    }

    /** Leaves the IM service if signed in there. */
    public void loginOutIm() {
        if (!TencentLoginBusiness.isTencentLogin()) return;
        TencentLoginBusiness.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e("IM logout failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public static String getImei() {
        if (TextUtils.isEmpty(imei)) imei = DeviceInfoUtil.getDeviceId(applicationContext);
        return imei;
    }

    /** A random id made once per installation. */
    public static String getUniqueSerialNumber() {
        String id = SharedPreferencesUtils.getInstance().getData("unique_serial_number");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtils.getInstance().saveData("unique_serial_number", id).apply();
        }
        return id;
    }

    /** The qbNumber of a user known by uid: the current user's own, else the uid itself. */
    public static String getQbNumberByUID(String uid) {
        return isLogin() && currentUser.uid.equals(uid) ? currentUser.qbNumber : uid;
    }

    public static boolean isWeiboInstalled(Context context) {
        return ThirdAppInstallUtils.isAppInstalled(ThirdAppInstallUtils.ThirdAppType.SINA);
    }
}
