/*
 * Runs the launch screen and decides where it leads: the guide on first run, otherwise a cached ad
 * followed by the main screen, or the main screen directly. On launch, initVariables may close a
 * duplicate splash. loadData then shows the agreement dialog or starts the update check, and also
 * records the channel and any deep-link parameters. This activity is registered as
 * CheckUpdateUtils' first-run callback, and checkFirstRun posts a delayed message to goToHandler
 * that picks the guide or goAD. goAD shows a video or image ad with a skip ring driven by a
 * CountDownTimer. finishAD clears the timer, pending handler messages and the player, so only one
 * exit path fires.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.base.BaseActivity;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.listener.AppLifecycleCallbacks;
import com.bribevan.qiaob.qkvideo.QkVideoView;
import com.bribevan.qiaob.response.QQLoginShowResponse;
import com.bribevan.qiaob.response.SQLADResponse;
import com.bribevan.qiaob.utils.CheckUpdateUtils;
import com.bribevan.qiaob.utils.DiskLruCacheUtils;
import com.bribevan.qiaob.utils.OperationUtil;
import com.bribevan.qiaob.utils.PermissionUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.StatusBarUtils;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.AgreementDialog;
import com.bribevan.qiaob.widget.RoundProgressBar;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cydarex.playsdk.IMediaPlayer;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * Implements the update-check callback that triggers first-run routing, and the agreement dialog
 * callbacks that either kill the process or continue startup.
 */
public class SplashActivity extends BaseActivity implements CheckUpdateUtils.ShouldCheckFirstRunInter, AgreementDialog.AgreementDialogInterface{
    private QkVideoView vpAd;
    private SimpleDraweeView ivAd;
    private ImageView ivSkip;
    private ConstraintLayout bgConstraint;
    private RoundProgressBar pbSkip;
    private CountDownTimer countDownTimer;
    private View.OnClickListener listener;
    private HttpCallback callback1;
    private AgreementDialog agreementDialog;
    /**
     * True only when started through start(context, true); it skips the task-root check and makes
     * goHome just finish instead of opening MainActivity.
     */
    private boolean fromFormer = false;
    private static final String SHARED_PREFERENCES_NAME = "first_pref";// 用于判断一次性行为
    private boolean isFirstIn;
    private FrameLayout flAd;
    /**
     * 开屏停留时间，也是广告未设置时长时的默认时长
     */
    private static final long SPLASH_DELAY_MILLIS = 2000;
    /**
     * 进入引导页
     */
    private static final int GO_GUIDE = 1001;
    /**
     * 进入广告页
     */
    private static final int GO_AD = 1002;
    /**
     * 上传统计数据
     */
    final private int OFFER_STATISTICS_DATA = 2;
    /**
     * Filled from the launching URI's query parameters and forwarded to MainActivity or
     * ADWebActivity; it stays null when the intent has no data.
     */
    private BaseChannelBean channelBean;
    private CheckUpdateUtils checkUpdateUtils;

    /**
     * 跳转到指定界面的handler
     */
    private Handler goToHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_GUIDE:
                    goGuide();
                    break;
                case GO_AD:
                    goAD();
                    break;
                // Any unknown message code is treated as GO_AD.
                default:
                    goAD();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initVariables() {

        StatusBarUtils.initStatusBar(this);
        fromFormer = getIntent().getBooleanExtra("fromFormer", false);
        if (!fromFormer) {
            // A normal launch that is not the task root, or that was brought to front, is closed
            // so a second splash does not stack on a running task; the return skips the callback
            // setup.
            if (!isTaskRoot()||(getIntent().getFlags()&Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!=0) {
                finish();
                return;
            }
        }
        // callback1 reports under OFFER_STATISTICS_DATA for the statistics upload, while the
        // inherited callback gets code 1, the case that updateView parses as the QQ-login
        // response.
        callback1 = new HttpCallback(true, OFFER_STATISTICS_DATA);
        callback1.setBaseViewUpdateInterface(this);
        initCodeCallback(1);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        flAd = findViewById(R.id.fl_ad);
        ivAd = findViewById(R.id.iv_ad);
        vpAd = findViewById(R.id.vp_ad);
        ivSkip = findViewById(R.id.iv_skip);
        pbSkip = findViewById(R.id.pb_skip);
        bgConstraint = findViewById(R.id.constraint_bg);
    }

    /**
     * 检测更新
     */
    @Override
    public void loadData() {

        // Must exist before checkAgreement, because its accepted branch calls checkUpdate on this
        // object right away.
        checkUpdateUtils = new CheckUpdateUtils(this);
        checkUpdateUtils.setShouldCheckFirstRunInter(this);
        checkAgreement();
        try {
            // Reads the UMENG_CHANNEL manifest meta-data. If the lookup throws, for example when
            // the meta-data bundle is missing, the exception is caught and APP_CHANNEL keeps its
            // previous value.
            App.APP_CHANNEL = String.valueOf(getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA).metaData
                    .get("UMENG_CHANNEL"));
            if (App.APP_CHANNEL == null||"".equals(App.APP_CHANNEL)) {
                App.APP_CHANNEL = "chinanews";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initWebClickEvent();

        //当客户端天级签到显示数据没有存储在本地时或者过期时显示
        String currentTime = SharedPreferencesUtils.getInstance().getData("customer_sign_time");
        // Re-enables the daily sign-in display when no day is stored or the stored day differs
        // from TimeUtils.getCurrentDay(); a value saved yesterday therefore resets the flag today.
        if (TextUtils.isEmpty(currentTime) || !TimeUtils.getCurrentDay().equals(currentTime)) {
            SharedPreferencesUtils.getInstance().saveData("customer_sign_show", true).apply();
        }

    }


    private void checkAgreement() {
        // Any stored value other than exactly "yes", including none, shows the dialog, and the
        // update check waits for confirmAgreement; the dialog instance is created once and reused.
        if(!"yes".equals(SharedPreferencesUtils.getInstance().getData("agreement"))){
            if (agreementDialog == null) {
                agreementDialog = new AgreementDialog(this);
                agreementDialog.setAgreementDialogInterface(this);
            }
            agreementDialog.show();
        }else{
            checkUpdateUtils.checkUpdate();
        }
    }

    /**
     * 处理从webView点击进入的
     */
    private void initWebClickEvent() {
        // Runs only for launches that carry a data URI; a query parameter missing from it leaves
        // that bean field null.
        Uri uri = getIntent().getData();
        if (uri != null) {
            channelBean = new BaseChannelBean();
            channelBean.setCategory(uri.getQueryParameter("category"));
            channelBean.setZbType(uri.getQueryParameter("zbType"));
            channelBean.setId(uri.getQueryParameter("id"));
            channelBean.setType(uri.getQueryParameter("type"));
            channelBean.setStatus(uri.getQueryParameter("status"));
            channelBean.setH5url(uri.getQueryParameter("h5url"));
            channelBean.setTitle(uri.getQueryParameter("title"));
            channelBean.setImgs(uri.getQueryParameter("imgs"));
        }
    }

    /**
     * 进入主页
     */
    public void goHome() {

        // When fromFormer is set, finishing alone returns the user to whatever started this
        // screen.
        if (!fromFormer) {
            Intent intent = new Intent(this, MainActivity.class);
            if (channelBean != null) {
                intent.putExtra("basechannelbean", channelBean);
            }
            startActivity(intent);

        }
        finish();

    }



    private void goGuide() {
        AppLifecycleCallbacks.oldTime = System.currentTimeMillis();
        startActivity(new Intent(this, NormalGuideActivity.class));
        finish();
    }

    /**
     * 判断跳转到广告页还是主页
     */
    private void goAD() {
        //记录进入广告页的时间
        AppLifecycleCallbacks.oldTime = System.currentTimeMillis();
        // Only the first stored ad row is used; an empty or null result means no ad.
        List<SQLADResponse> lists = DataSupport.findAll(SQLADResponse.class);
        final SQLADResponse sQLADResponse;
        if (lists != null && lists.size() != 0) {
            //取第一条广告
            sQLADResponse = lists.get(0);
        } else {
            sQLADResponse = null;
        }

        //在网络上下载好图片和mp4
        RetrofitFactory.getInstance().getADPicture(sQLADResponse);

        // Goes straight home when there is no record, when isShow is anything but the exact string
        // "true", or when there is no asset path.
        if (sQLADResponse == null || !"true".equals(sQLADResponse.isShow) || TextUtils.isEmpty(sQLADResponse.img_android2)) {
            goHome();
            return;
        }

        switch (sQLADResponse.adType) {
            case "sp"://视频播放
                // The check is a plain suffix test, so a path such as "a.mp4?v=1" fails it and
                // skips the ad.
                if (!sQLADResponse.img_android2.endsWith(".mp4")) {
                    goHome();
                    return;
                }
                vpAd.setVideAD(true);
                vpAd.setVisibility(View.VISIBLE);
                ivAd.setVisibility(View.GONE);
                // A finger-down anywhere on the video opens the ad target; returning true consumes
                // the gesture so no further touch events reach the view.
                vpAd.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            goWeb(sQLADResponse);//跳转到相应url
                            return true;
                        }
                        return false;
                    }
                });
                vpAd.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        // Only the player is released here; the countdown keeps running and still
                        // calls goHome when it ends.
                        vpAd.release(true);
                    }
                });
                vpAd.setVideoPath(sQLADResponse.img_android2);
                vpAd.start();
                break;
            case "tp"://图片资源
            case "gif":
                // The suffixes are matched case-sensitively, so "AD.PNG" falls back to home.
                if (!sQLADResponse.img_android2.endsWith(".png") && !sQLADResponse.img_android2.endsWith(".jpg") && !sQLADResponse.img_android2.endsWith(".jpeg") && !sQLADResponse.img_android2.endsWith(".gif")) {
                    goHome();
                    return;
                }
                boolean hasADCache = DiskLruCacheUtils.Companion.hasADCache();
                // The image is shown only if the disk cache already holds it; otherwise this
                // launch goes home, and the download started above can only serve a later launch.
                if (hasADCache) {
                    vpAd.setVisibility(View.GONE);
                    ivAd.setVisibility(View.VISIBLE);

                    // 显示本地图片
                    // 本地图片uri格式 file:///mnt/sdcard/tt.jpg
                    Uri uri = new Uri.Builder()
                            .scheme("file")
                            .path(DiskLruCacheUtils.Companion.getADCachePath())
                            .build();

                    // 定义DraweeController，设置uri并开始动画
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(uri)
                            .setAutoPlayAnimations(true)
                            .build();

                    // 设置DraweeController
                    ivAd.setController(controller);
                } else {
                    goHome();
                    return;
                }
                break;
            default:
                break;
        }
        // Swaps the plain splash background for the ad container once an ad view is set up.
        flAd.setVisibility(View.VISIBLE);
        bgConstraint.setVisibility(View.GONE);

        // Shared by the image and the skip button. finishAD runs first so the timer's onFinish
        // cannot also call goHome, and the skip listener is cleared so a second tap cannot trigger
        // another exit.
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAD();
                ivSkip.setOnClickListener(null);
                if (v.getId() == R.id.iv_ad) {
                    goWeb(sQLADResponse);
                } else if (v.getId() == R.id.iv_skip) {
                    goHome();
                }
            }
        };
        ivAd.setOnClickListener(listener);
        ivSkip.setOnClickListener(listener);
        // The duration is given in seconds and converted to milliseconds, e.g. "5" gives 5000; an
        // empty value falls back to 2000.
        final long duration = (TextUtils.isEmpty(sQLADResponse.duration)) ? SPLASH_DELAY_MILLIS :(long)(Integer.parseInt(sQLADResponse.duration) * 1000) ;
        pbSkip.setMax((int) duration);
        // Ticks every 10 ms and sets progress to the elapsed time: with 5000 ms total and 3000 ms
        // remaining, progress is 2000 of a 5000 max.
        countDownTimer = new CountDownTimer(duration, 10) {
            @Override
            public void onTick(long l) {
                pbSkip.setProgress((int) (duration - l));
            }

            @Override
            public void onFinish() {
                goHome();
            }
        };
        countDownTimer.start();
    }

    private void goWeb(SQLADResponse sQLADResponse) {
        // After an image click the countdown is already cancelled and the skip listener cleared,
        // so reattaching both listeners is what still lets the user leave through skip.
        if (TextUtils.isEmpty(sQLADResponse.url)) {
            ToastUtil.showToast(this, "跳转地址有误");
            ivAd.setOnClickListener(listener);
            ivSkip.setOnClickListener(listener);
        } else {
            // Finishing keeps Back from returning to the splash after the ad page.
            ADWebActivity.start(this, sQLADResponse, channelBean);
            finish();
        }
    }

    @Override
    public void updateView(boolean success, JSONObject data, String errorMsg, int code) {
        if (success) {
            switch (code) {
                case 1:
                    QQLoginShowResponse response = JSON.toJavaObject(data, QQLoginShowResponse.class);
                    // androidVersion is a comma-separated list, and each trimmed entry is matched
                    // by prefix: with version code 12, both "12" and "120" hide the button.
                    // Without a match the flag is left unchanged.
                    String[] arr = response.androidVersion.split(",");
                    for (String phoneVersion : arr) {
                        if (phoneVersion.trim().startsWith(App.APP_VERSION_CODE + "")) {
                            App.isShowQQLoginButton = false;
                            return;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ad, timer and pending jumps only when the activity is really leaving, not on a
        // temporary pause.
        if (isFinishing()) {
            finishAD();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 停止广告，消除其他任务
     */
    private void finishAD() {
        // Called from the click listener and from onPause; the timer null check covers a pause
        // before goAD has created it.
        vpAd.pause();
        vpAd.release(true);
        goToHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void checkFirstRun() {
        // Runs the first-run check synchronously on the calling thread.
        firstRunRunnable.run();
    }

    private Runnable firstRunRunnable = new Runnable() {
        @Override
        public void run() {
            // 读取SharedPreferences中需要的数据
            SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE);
            // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
            isFirstIn = preferences.getBoolean("isFirstIn", true);
            if (!isFirstIn) {
                // Both branches wait SPLASH_DELAY_MILLIS before the handler dispatches, so the
                // splash stays visible for at least two seconds.
                goToHandler.sendEmptyMessageDelayed(GO_AD, SPLASH_DELAY_MILLIS);
            } else {
                // Runs only when the isFirstIn preference is missing or true, just before the
                // guide is scheduled.
                OperationUtil.install();
                goToHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
            }
        }
    };

    /**
     * 集合信息
     */
    private void offerStatisticsData() {
        // Sends device and app details through callback1; net carries the APP_NET_TYPE that
        // confirmAgreement sets just before this call, and ditch carries the channel read in
        // loadData.
        HttpUtils.getStatisticsData(new RequestParamsUtils.Build(
                        "statistics_data")
                        .putParams("userid", SharedPreferencesUtils.getInstance().getUid())
                        .putParams("appVersion", App.APP_VERSION_NAME)
                        .putParams("model", android.os.Build.MODEL)
                        .putParams("token", App.getUniqueSerialNumber())
                        .putParams("sysVersion", android.os.Build.VERSION.RELEASE)
                        .putParams("sysType", "android")
                        .putParams("net", App.APP_NET_TYPE)
                        .putParams("ditch", App.APP_CHANNEL)
                        .encodeParams(),
                callback1);
    }

    //    权限设置页面回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, whatever its code, to PermissionUtils, so returning from the
        // settings screen re-evaluates permissions.
        PermissionUtils.onSettingResult(this);
    }

    public static void start(Activity context, boolean fromFormer) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("fromFormer", fromFormer);
        // A caller passing true gets a splash that finishes back to it instead of opening
        // MainActivity.
        context.startActivity(intent);
    }

    @Override
    public void shouldCheckFirstRun() {
        checkFirstRun();
    }

    @Override
    public void cancelAgreement(Dialog dialog) {
        dialog.dismiss();
        // Declining reports the refusal to UMeng and then kills the process, so the app does not
        // run past the agreement.
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), false);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void confirmAgreement(Dialog dialog) {
        dialog.dismiss();
        int type = Utils.getNetWorkType(this);
        // Type 0 leaves APP_NET_TYPE unchanged. Type 2 maps to "2G" and type 3 to "3G"; any other
        // nonzero type, such as 4, is recorded as "WIFI".
        if (type != 0) {
            // 除2G、3G外的网络类型都记为WIFI
            String netType = "WIFI";
            if (type != 4) {
                if (type == 2) {
                    netType = "2G";
                } else if (type == 3) {
                    netType = "3G";
                }
            }
            App.APP_NET_TYPE = netType;
        }
        // Uses the inherited callback, whose code 1 leads to the QQ-login handling in updateView.
        HttpUtils.getQQLoginShow(callback);

        offerStatisticsData();
        // Storing "yes" lets later launches skip the dialog. The SDK is then initialised, and
        // checkUpdate resumes the same path the accepted branch of checkAgreement takes.
        SharedPreferencesUtils.getInstance().saveData("agreement","yes").apply();
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
        App.getInstance().initSdk();
        checkUpdateUtils.checkUpdate();
    }
}
