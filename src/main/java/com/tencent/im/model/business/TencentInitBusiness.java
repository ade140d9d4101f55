/*
 * Sets up the IM SDK and the signed-in user's configuration. start() first initializes the SDK
 * with log printing and crash reporting settings. It then builds a user configuration that carries
 * the caller's user-status listener, a connection listener, the refresh, friendship and group
 * event hooks, and group-profile change settings with one custom tag under GROUP_NAME_KEY. Last,
 * it registers a message listener that logs every element of incoming messages. The outcome of SDK
 * initialization is kept in a static flag that isSdkInit() reports.
 */
package com.tencent.im.model.business;

import android.content.Context;
import android.util.Log;

import com.tencent.im.model.event.FriendshipEvent;
import com.tencent.im.model.event.GroupEvent;
import com.tencent.im.model.event.RefreshEvent;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMGroupSettings;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

import java.util.ArrayList;
import java.util.List;

public class TencentInitBusiness {

    /**
     * 以 key value 的形式保存群名称
     */
    public static final String GROUP_NAME_KEY = "ConferenceName";

    /**
     * Holds the boolean returned by the SDK init call in initImSdk; stays false until start() has
     * run.
     */
    private static boolean isSdkInit = false;


    /** 连接监听 监听连接和网络状态 **/
    private static TIMConnListener timConnListener = new TIMConnListener() {
        /** 连接成功回调 **/
        @Override
        public void onConnected() {
        }
        /** 连接断开回调 **/
        @Override
        public void onDisconnected(int code, String desc) {

        }
        /** WiFi需要认证回调 **/
        @Override
        public void onWifiNeedAuth(String name) {

        }
    };

    /**
     * imSdk消息监听
     */
    private static TIMMessageListener timMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            // Walks every message in the batch and every element by index, logging each element's
            // toString under the tag "jing".
            for (TIMMessage message : list) {
                for (int i = 0; i < message.getElementCount(); i++) {
                    Log.i("jing", message.getElement(i).toString());
                }
            }
            return false;
        }
    };




    private TencentInitBusiness() {
    }

    /**
     * 初始化IMSdk及用户配置，并注册消息监听
     * @param context 上下文
     * @param timUserStatusListener 用户状态监听器
     */
    public static void start(Context context, TIMUserStatusListener timUserStatusListener) {
        // Runs in a fixed order: SDK init, then the user config, then listener registration, all
        // through the TIMManager singleton.
        initImSdk(context);
        initUserConfig(timUserStatusListener, timConnListener);
        TIMManager.getInstance().addMessageListener(timMessageListener);
    }

    private static void initImSdk(Context context) {
        TIMSdkConfig config = new TIMSdkConfig(0);
        config.enableLogPrint(true)
                .setLogLevel(TIMLogLevel.OFF);
        config.enableCrashReport(false);
        // A failed init is not thrown or reported to the caller; it shows only through
        // isSdkInit(), and start() still goes on to set the user config.
        isSdkInit = TIMManager.getInstance().init(context, config);
    }


    /**
     * 初始化用户配置
     * @param timUserStatusListener 用户状态监听器
     * @param timConnListener   连接监听器
     */
    private static void initUserConfig(TIMUserStatusListener timUserStatusListener, TIMConnListener timConnListener){
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(timUserStatusListener)
                .setConnectionListener(timConnListener);

        //会话事件监听器
        RefreshEvent.getInstance().init(userConfig);
        //好友事件监听，资料变更通知
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        //群组事件监听，资料变更通知
        userConfig = GroupEvent.getInstance().init(userConfig);


        //设置群资料变更通知
        TIMGroupSettings timGroupSettings = new TIMGroupSettings();
        TIMGroupSettings.Options options = new TIMGroupSettings.Options();
        // The flag mask is passed as-is to the group info options; custom fields are named
        // separately below.
        options.setFlags(0xFFFFL);

        // 通过字符串方式设置群资料的自定义属性
        options.setCustomTags(new ArrayList<String>() {{
            // Double-brace initialization builds an anonymous ArrayList subclass holding the
            // single custom key GROUP_NAME_KEY.
            add(GROUP_NAME_KEY);
        }});
        timGroupSettings.setGroupInfoOptions(options);
        userConfig.setGroupSettings(timGroupSettings);

        // Applied last so the listeners and group settings above are all part of the config the
        // SDK receives.
        TIMManager.getInstance().setUserConfig(userConfig);
    }


    public static boolean isSdkInit() {
        return isSdkInit;
    }
}
