/*
 * Wires the WeChat, Weibo and QQ login buttons in a fragment's view to UMeng's getPlatformInfo,
 * with this class as the auth listener. Each auth callback posts a Message to MyHandler: 10 for
 * cancel, 11 for an error, and the default 0, carrying the uid, on success. The handler holds the
 * fragment weakly. On success it shows the fragment's loading indicator and calls
 * LoginRequest.requestThirdLogin with the uid, the platform code set on click, and the nickname
 * and avatar URL stored by onComplete. Call init only after the fragment's view exists, because
 * the buttons are bound only when getView() is non-null.
 */
package com.bribevan.qiaob.interfaces;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.request.all.LoginRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.callback.LoginCallBack;
import com.bribevan.qiaob.utils.ThirdAppInstallUtils;
import com.bribevan.qiaob.utils.WidgetUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ThirdLoginFrame implements UMAuthListener{
    private IMBaseFragment fragment;
    private MyHandler handler;

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ml_wx:
                    UMShareAPI.get(fragment.getActivity()).getPlatformInfo(fragment.getActivity(), SHARE_MEDIA.WEIXIN,ThirdLoginFrame.this);
                    // type is read only when a success message is handled: QQ is 1, WeChat 2,
                    // Weibo 3.
                    handler.type = 2;
                    break;
                case R.id.ml_wb:
                    UMShareAPI.get(fragment.getActivity()).getPlatformInfo(fragment.getActivity(), SHARE_MEDIA.SINA,ThirdLoginFrame.this);
                    handler.type = 3;
                    break;
                case R.id.ml_qq:
                    // Only QQ is checked up front; a missing WeChat client shows up later through
                    // onError's message text.
                    if (ThirdAppInstallUtils.isAppInstalled(ThirdAppInstallUtils.ThirdAppType.QQ)){
                        UMShareAPI.get(fragment.getActivity()).getPlatformInfo(fragment.getActivity(), SHARE_MEDIA.QQ, ThirdLoginFrame.this);
                        handler.type = 1;
                    }else{
                        ToastUtil.showToast(fragment.getContext(), "请先安装QQ");
                    }
                    break;
            }
        }
    };

    /**
     * Private, so init is the only way to build one.
     */
    private ThirdLoginFrame(IMBaseFragment fragment) {
        this.fragment = fragment;
        handler = new MyHandler(fragment);
        View rootView = fragment.getView();
        if (rootView != null) {
            rootView.findViewById(R.id.ml_wx).setOnClickListener(onClickListener);
            rootView.findViewById(R.id.ml_wb).setOnClickListener(onClickListener);

            ImageView iv_qq = (ImageView) rootView.findViewById(R.id.ml_qq);
            // When App.isShowQQLoginButton is false, the QQ button is hidden and gets no listener.
            if (App.isShowQQLoginButton)
                iv_qq.setOnClickListener(onClickListener);
            else
                iv_qq.setVisibility(View.GONE);
        }
    }

    public static ThirdLoginFrame init(IMBaseFragment fragment) {
        return new ThirdLoginFrame(fragment);
    }

    /**
     * Static, with only a weak reference to the fragment, so queued messages do not keep the
     * fragment alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<IMBaseFragment> weakReference;
        String thirdNickName;
        String thirdHeadImg;
        int type;

        private MyHandler(IMBaseFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference.get() != null) {
                // 10 means cancel and 11 means error; any other value, including the default 0
                // sent by onComplete, is taken as success.
                if (msg.what == 10) {
                    ToastUtil.showToast(weakReference.get().getActivity(), "登录取消");
                    WidgetUtils.hideInput(weakReference.get().getActivity());
                } else if (msg.what == 11) {
                    //微信未安装
                    if (msg.obj.toString().contains("WechatClientNotExistException")) {
                        ToastUtil.showToast(weakReference.get().getActivity(), "请先安装微信");
                    }else{
                        ToastUtil.showToast(weakReference.get().getActivity(), "第三方登录服务失败");
                    }
                } else {
                    weakReference.get().loading.show();
                    // The uid in msg.obj goes both to the LoginCallBack and to the request.
                    LoginRequest.requestThirdLogin(22, new LoginCallBack(weakReference.get(), "", "", (String) msg.obj), LoginBean.class, (String) msg.obj, type, thirdNickName, thirdHeadImg);
                }
            } else {
                // Once the fragment is gone, all pending callbacks and messages on this handler
                // are dropped.
                this.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        //开始授权
        Log.e("TAG", "start    "+share_media);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        //授权成功
        String uid=map.get("uid");
        // Nickname and avatar are stored on the handler before the message is sent, so
        // handleMessage can read them when the success message arrives.
        handler.thirdNickName=map.get("name");
        handler.thirdHeadImg=map.get("iconurl");
        Message message=handler.obtainMessage();
        message.obj=uid;
        // what keeps its default of 0, which handleMessage treats as success.
        handler.sendMessage(message);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        //授权失败
        Message message=handler.obtainMessage();
        message.what=11;
        message.obj=throwable.getMessage();
        handler.sendMessage(message);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        //取消
        handler.sendEmptyMessage(10);
    }
}
