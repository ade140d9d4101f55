/*
 * Backs a settings screen opened inside ContainerActivity. It shows the version and cache size,
 * stores two check-box preferences in SharedPreferencesUtils, keeps a stranger-visibility flag in
 * step with the server, and sends row taps to other screens, external apps or a cache clear.
 * initView fills every check box before attaching the shared listener, so only later changes are
 * saved. The visibility toggle takes two requests: onSuccess treats flag 0 as the update result
 * and reloads the user under flag 1. The box stays disabled until that reload succeeds or either
 * step fails.
 */
package com.brivoza.abroads.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.BaseBean;
import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.request.all.UserRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.DialogUtil;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.ContainerActivity;
import com.bribevan.qiaob.activity.OwnActivity;
import com.bribevan.qiaob.utils.CheckUpdateUtils;
import com.bribevan.qiaob.utils.DataCleanManager;
import com.bribevan.qiaob.utils.OsUtils;
import com.bribevan.qiaob.widget.CustomDialog;

import java.util.HashMap;

public class SettingFragment extends IMBaseFragment {

    @BindView(R.id.is_voice)
    public CheckBox voiceCb;
    @BindView(R.id.is_zhendong)
    public CheckBox zhendongCb;
    @BindView(R.id.cb_allow_stranger_look)
    public CheckBox cbAllowStrangerLook;
    @BindView(R.id.is_version)
    public TextView version;
    @BindView(R.id.is_huancun)
    public TextView is_huancun;
    @BindView(R.id.open_app)
    public LinearLayout open_app;

    /**
     * All three check boxes share this listener and it tells them apart by view id. The two
     * preference boxes are saved at once with apply(). The stranger box sends a request only when
     * isPressed() is true, meaning a touch caused the change, so programmatic setChecked calls
     * such as the revert in onFail do not send another update. After sending, it disables the box
     * until onSuccess or onFail enables it again.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.is_voice:
                    SharedPreferencesUtils.getInstance().setVoice(isChecked).apply();
                    break;
                case R.id.is_zhendong:
                    SharedPreferencesUtils.getInstance().setZhendong(isChecked).apply();
                    break;
                case R.id.cb_allow_stranger_look:
                    if (App.isLogin()) {
                        if (cbAllowStrangerLook.isPressed()) {
                            HashMap<String, String> map = new HashMap<>();
                            // The flag travels as the string "1" or "0", the same form initView
                            // reads back from App.currentUser.allowStrangersLook.
                            map.put("allowStrangersLook", isChecked ? "1" : "0");
                            UserRequest.requestUpdateUser(SettingFragment.this, BaseBean.class, map);
                            cbAllowStrangerLook.setEnabled(false);
                        }
                    } else {
                        LoginActivity.start(context);
                    }
                    break;
            }
        }
    };

    /**
     * Callers need only a Context, because ContainerActivity receives TYPE_SETTING under its KEY
     * extra.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(ContainerActivity.KEY, ContainerActivity.TYPE_SETTING);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.im_setting;
    }

    @Override
    public void initView() {
        super.initView();
        // The title's back action finishes the whole host activity, not just this fragment.
        TitleUtil.initTitle(getView(), "更多设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        version.setText(App.APP_VERSION_NAME);

        // Measuring the cache is best effort; if it throws, the label keeps the text from the
        // layout.
        try {
            is_huancun.setText(DataCleanManager.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //消息提示音
        voiceCb.setChecked(SharedPreferencesUtils.getInstance().isVoice());
        //振动
        zhendongCb.setChecked(SharedPreferencesUtils.getInstance().isZhendong());
        //允许陌生人查看
        cbAllowStrangerLook.setChecked(App.isLogin() && "1".equals(App.currentUser.allowStrangersLook));
        // Listeners are attached only after the three boxes get their stored state, so those
        // setChecked calls neither write preferences nor reach the server; a logged-out user sees
        // the stranger box unchecked.
        voiceCb.setOnCheckedChangeListener(onCheckedChangeListener);
        zhendongCb.setOnCheckedChangeListener(onCheckedChangeListener);
        cbAllowStrangerLook.setOnCheckedChangeListener(onCheckedChangeListener);
        open_app.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(int flag, Object result) {
        super.onSuccess(flag, result);
        // A flag-0 success does not carry the new user, so the fresh LoginBean is fetched under
        // flag 1. It is then cached in App.currentUser and saved as JSON, so the stored login
        // matches the server.
        if (0 == flag) {
            UserRequest.requestUserInfo(1, this, LoginBean.class);
        } else if (1 == flag) {
            App.currentUser = (LoginBean) result;
            SharedPreferencesUtils.getInstance().saveLoginBean(JSON.toJSONString(result)).apply();
            cbAllowStrangerLook.setEnabled(true);
        }
    }

    @Override
    public void onFail(int flag, String msg) {
        super.onFail(flag, msg);
        ToastUtil.showToast(context, msg);
        // The box is enabled again on any failure so the user can retry.
        cbAllowStrangerLook.setEnabled(true);
        // Only a flag-0 failure puts the box back to its state before the tap; a failed flag-1
        // reload leaves the user's choice on screen.
        if (0 == flag) {
            cbAllowStrangerLook.setChecked(!cbAllowStrangerLook.isChecked());
        }
    }

    /**
     * Starts the installed app for pkg when the package manager has a launch intent for it.
     * Otherwise it opens url with a generic VIEW intent, such as a download or store page in the
     * browser.
     */
    private void openAnotherAPP(String pkg, String url) {
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(pkg);
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.open_jw)
    public void openJW(View view) {
        // On an EMUI ROM the fallback URL differs from other ROMs; the package tried first is the
        // same either way.
        if (OsUtils.getRomType() == OsUtils.ROM_TYPE.EMUI) {
            openAnotherAPP("com.economicview.jingwei", "http://app.hicloud.com/app/C10541188");
        } else {
            openAnotherAPP("com.economicview.jingwei", "https://dl.newsportal.example/apps/portal/other/JW_App/jw.apk");
        }

    }

    @OnClick(R.id.open_yww)
    public void openYWW(View view) {
        openAnotherAPP("com.chinanews.ECNS", "https://appstore.huawei.com/app/C10575688");
    }

    @OnClick(R.id.open_zxw)
    public void openZXW(View view) {
        if (OsUtils.getRomType() == OsUtils.ROM_TYPE.EMUI) {
            openAnotherAPP("com.bribevan.mc.activity", "http://app.hicloud.com/app/C10259787");
        } else {
            openAnotherAPP("com.bribevan.mc.activity", "http://www.newsportal.example/m/apps/?isPage=1&target=_blank");
        }
    }

    //跳转act
    @OnClick({R.id.rl_copyright, R.id.rl_user_permission, R.id.rl_private_policy})
    public void banquan(View v) {
        // One handler serves three rows, chosen by id, and each passes its own int to
        // OwnActivity.start: rl_copyright 1, rl_user_permission 2, rl_private_policy 0.
        switch (v.getId()) {
            case R.id.rl_copyright:
                OwnActivity.start(context, 1);
                break;
            case R.id.rl_user_permission:
                OwnActivity.start(context, 2);
                break;
            case R.id.rl_private_policy:
                OwnActivity.start(context, 0);
                break;
        }
    }

    /**
     * Holds the size measured on the last tap, so the toast can report how much was cleared.
     */
    private String size;

    //清除缓存
    @OnClick(R.id.huancun)
    public void huancun(View v) {
        try {
            size = DataCleanManager.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the exact text "0K" counts as empty. Any other size clears the cache, reports the
        // old size in a toast and sets the label to "0K" without measuring again.
        if (!"0K".equals(size)) {
            try {
                DataCleanManager.clearAllCache(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(context, "清除缓存" + size, Toast.LENGTH_SHORT).show();
            try {
                is_huancun.setText("0K");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "当前无缓存", Toast.LENGTH_SHORT).show();
        }
    }

    //检查更新
    @OnClick(R.id.gengxin)
    public void gengxin(View v) {
        // The update check is handed to a new CheckUpdateUtils each tap; the fragment keeps no
        // reference to it.
        CheckUpdateUtils checkUpdateUtils = new CheckUpdateUtils(context);
        checkUpdateUtils.checkUpdate();
    }

    protected CustomDialog dialog;

    //退出
    @OnClick(R.id.is_exit)
    public void exit(View view) {
        // Runs only after the user confirms in the exit dialog. A local broadcast on
        // "action.update" with finish=true lets receivers in this process react, then the host
        // activity finishes.
        DialogUtil.showExit(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("action.update");
                intent.putExtra("finish", true);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                context.finish();
            }
        });
    }
}
