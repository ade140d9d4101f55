/*
 * Base fragment that covers its content with a loading frame holding a spinning image, turns it
 * into a tap-to-retry error frame on failure, and reloads when the network returns. A subclass
 * calls initLoadingAnim with its root view, then loadSuccess or loadError when its request ends.
 * Tapping the error frame calls reloadData and restarts the spin. The loading and error images can
 * be changed through the two change methods. handleUrl and addVersionAndOS append user, device, OS
 * and version query parameters. A connectivity receiver is registered on the host activity in
 * initView and removed in onDestroy.
 */
package com.bribevan.qiaob.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.InternetUtils;

public abstract class BaseLoadingFragment extends IMBaseFragment {
    private boolean hasRegister;
    protected InternetReceiver netStateBroadcastReceiver;
    protected Animation myAnimationRotate;
    protected ImageView dragonView;
    protected ImageView earthView;
    protected FrameLayout frameLayout;
    /**
     * Both ids use -1 for no custom image, which falls back to tab_loading_pic for loading and
     * chao_shi_jia_zai for errors.
     */
    private int drawableID = -1;
    private int errorDrawableID = -1;
    /**
     * Skips the first connectivity broadcast, which comes right after registration because
     * CONNECTIVITY_ACTION is sticky.
     */
    private boolean firstRun = true;

    @Override
    protected void initView() {
        super.initView();
        // hasRegister keeps a repeated initView from registering a second receiver.
        if (!hasRegister) {
            registerBroadReceiver();
        }
    }

    protected void initLoadingAnim(View view) {
        // Builds the animation and looks up the views, so loadSuccess, loadError and the retry
        // listener all require this to have run first.
        myAnimationRotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotete_action);
        LinearInterpolator interpolator = new LinearInterpolator();
        myAnimationRotate.setInterpolator(interpolator);
        frameLayout = (FrameLayout) view.findViewById(R.id.defaultLoadingAnim);
        dragonView = (ImageView) view.findViewById(R.id.dragon);
        earthView = (ImageView) view.findViewById(R.id.iv_earth);
        // A custom loading image takes effect only if changeLoaingAnimBackGround was called before
        // this point.
        if (drawableID != -1) {
            frameLayout.setBackgroundResource(drawableID);
        } else {
            frameLayout.setBackgroundResource(R.drawable.tab_loading_pic);
        }
        frameLayout.setVisibility(View.VISIBLE);
        dragonView.startAnimation(myAnimationRotate);
    }

    private void startLoadingAnim() {
        // On retry the background is tab_loading_pic when no custom image is set, and
        // qb_channle_loading_pic when one is.
        if (drawableID == -1) {
            frameLayout.setBackgroundResource(R.drawable.tab_loading_pic);
        }else{
        	frameLayout.setBackgroundResource(R.drawable.qb_channle_loading_pic);
        }
        // Removes the retry listener so taps while loading do not start another reload.
        frameLayout.setOnClickListener(null);
        frameLayout.setVisibility(View.VISIBLE);
        // loadError hid both images, so they are shown again before the spin restarts.
        dragonView.setVisibility(View.VISIBLE);
        earthView.setVisibility(View.VISIBLE);
        dragonView.startAnimation(myAnimationRotate);
    }

    /**
     * 必须在initLoadingAnim之前调用才能生效
     */
    protected void changeLoaingAnimBackGround(int id) {
        drawableID = id;
    }

    /**
     * 设置加载失败时的背景
     */
    protected void changeLoaingErrorBackGround(int id) {
        errorDrawableID = id;
    }

    /**
     * 当loading完成后调用
     */
    protected void loadSuccess() {
        // Acts only while the frame is visible, so repeated calls do nothing.
        if (frameLayout.getVisibility() == View.VISIBLE) {
            dragonView.clearAnimation();
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 当loading失败后调用
     */
    protected boolean loadError() {
        // Returns false and changes nothing when the frame is already hidden, for example after
        // loadSuccess; true means the error frame is now showing and waiting for a tap.
        if (frameLayout.getVisibility() == View.VISIBLE) {
            if (errorDrawableID != -1) {
                frameLayout.setBackgroundResource(errorDrawableID);
            } else {
                frameLayout.setBackgroundResource(R.drawable.chao_shi_jia_zai);
            }
            dragonView.clearAnimation();
            dragonView.setVisibility(View.GONE);
            earthView.setVisibility(View.GONE);
            frameLayout.setOnClickListener(onClickListener);
            return true;
        }
        return false;
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reloadData();
            startLoadingAnim();
        }
    };


    /**
     * 为地址追加用户参数
     */
    protected String handleUrl(String url) {
        // Chooses the separator from the URL: "list?" gets "uid=…" directly, "list?p=2" gets
        // "&uid=…", and "list" gets "?uid=…". For example, "list?p=2" becomes
        // "list?p=2&uid=U&token=T&imei=I". Without a current user, uid and token are sent empty
        // and imei is still added.
        if (url.contains("?")) {
            if (url.lastIndexOf("?") == (url.length() - 1)) {
                if (App.currentUser != null)
                    url = url + "uid=" + App.currentUser.uid + "&token=" + App.currentUser.token + "&imei=" + App.getImei();
                else
                    url = url + "uid=" + "" + "&token=" + "" + "&imei=" + App.getImei();
            } else {
                if (App.currentUser != null)
                    url = url + "&uid=" + App.currentUser.uid + "&token=" + App.currentUser.token + "&imei=" + App.getImei();
                else
                    url = url + "&uid=" + "" + "&token=" + "" + "&imei=" + App.getImei();
            }
        } else {
            if (App.currentUser != null)
                url = url + "?uid=" + App.currentUser.uid + "&token=" + App.currentUser.token + "&imei=" + App.getImei();
            else
                url = url + "?uid=" + "" + "&token=" + "" + "&imei=" + App.getImei();
        }
        return url;
    }

    protected String addVersionAndOS(String url) {
        // Always joins with "&", so the URL must already have a query string, such as the one
        // handleUrl adds.
        url = url + "&OS=" + App.OS + "&version=" + App.APP_VERSION_CODE;
        return url;
    }

    protected class InternetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context mContext, Intent intent) {
            if (firstRun) {
                firstRun = false;
            } else {
                // 如果网络连接可以，则重新刷新数据
                if (InternetUtils.isNetworkAvailable(mContext)) {
                    // Runs on the main thread for any connectivity change after the first while
                    // the network is available.
                    reloadData();
                }
            }
        }
    }

    private void registerBroadReceiver() {
        hasRegister =true;
        netStateBroadcastReceiver = new InternetReceiver();
        IntentFilter exit_filter;
        exit_filter = new IntentFilter();
        exit_filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the host activity, so getActivity() must be non-null here; the receiver
        // stays until onDestroy.
        getActivity().registerReceiver(netStateBroadcastReceiver, exit_filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netStateBroadcastReceiver != null) {
            hasRegister = false;
            // getActivity() is still set here, because a fragment's onDestroy runs before
            // onDetach.
            getActivity().unregisterReceiver(netStateBroadcastReceiver);
            netStateBroadcastReceiver = null;
        }
    }

    protected abstract void reloadData();

}
