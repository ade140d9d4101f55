package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.MyBaseFragmentActivity;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.brivoza.abroads.ui.im.QrResultFragment;
import com.brivoza.abroads.ui.im.QrcodeImgFragment;
import com.brivoza.abroads.ui.login.MyInfoFragment;
import com.brivoza.abroads.ui.login.SettingFragment;
import com.brivoza.abroads.ui.qiaoyouquan.SelfDongTaiFragment;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.DialogUtils;

/**
 * 按类型承载各个fragment的容器
 */
public class ContainerActivity extends MyBaseFragmentActivity {
    /**
     * Intent extra that picks which screen this container shows; a missing value reads as 0 and
     * shows nothing.
     */
    public static final String KEY = "container_type";
    public static final int TYPE_ADD_FRIEND = 1;        // 添加朋友
    public static final int TYPE_FRIEND_DETAIL = 2;    // 朋友详情
    public static final int TYPE_SELECT_CONTACT = 4;    // 选择联系人
    public static final int TYPE_USER_INFO = 6;        // 我的个人信息
    public static final int TYPE_LIST = 8;
    public static final int TYPE_SETTING = 9;
    public static final int TYPE_MY_DONGTAI = 10;
    public static final int TYPE＿CONFRIM_INFO = 11;    //认证页面
    public static final int TYPE＿SEARCH_CONTACT = 12;  //查找联系人
    public static final int TYPE_QR_RESULT = 13;  //二维码结果页
    public static final int TYPE_QR = 14;  //二维码图片页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.container_layout);
            int type = getIntent().getIntExtra(KEY, 0);
            // Several types only show a feature-upgrade dialog and load no fragment.
            switch (type) {
                case TYPE_ADD_FRIEND:
                    DialogUtils.showFunctionUpgradeDialog(getSupportFragmentManager());
                    break;
                case TYPE_MY_DONGTAI:
                    show(SelfDongTaiFragment.getInstance(App.currentUser.nickName,App.currentUser.uid));
                    break;
                case TYPE_FRIEND_DETAIL:
                    show(new FriendDetailFragment());
                    break;
                case TYPE_SETTING:
                    show(new SettingFragment());
                    break;
                case TYPE_SELECT_CONTACT:
                    DialogUtils.showFunctionUpgradeDialog(getSupportFragmentManager());
                    break;
                case TYPE_USER_INFO:
                    show(new MyInfoFragment());
                    break;
                // Passes the caller's session id, name and image extras straight through to the QR
                // image fragment.
                case TYPE_QR:
                    Intent intent=getIntent();
                    QrcodeImgFragment qrcodeImgFragment=new QrcodeImgFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("sessionId", intent.getStringExtra("sessionId"));
                    bundle.putString("name", intent.getStringExtra("name"));
                    bundle.putString("img",intent.getStringExtra("img"));
                    qrcodeImgFragment.setArguments(bundle);
                    show(qrcodeImgFragment);
                    break;
                case TYPE_LIST:
                    DialogUtils.showFunctionUpgradeDialog(getSupportFragmentManager());
                    break;
                case TYPE_QR_RESULT:
                    show(new QrResultFragment());
                    break;
                case TYPE＿SEARCH_CONTACT:
                    DialogUtils.showFunctionUpgradeDialog(getSupportFragmentManager());
                    break;
                case TYPE＿CONFRIM_INFO:
                    // Falls through into default, which only breaks, so the result matches the
                    // other dialog cases.
                    DialogUtils.showFunctionUpgradeDialog(getSupportFragmentManager());
                default:
                    break;
            }


    }

    /**
     * Replaces whatever fragment is in the container rather than stacking a new one.
     */
    private void show(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout_id, fragment).commit();
    }


}
