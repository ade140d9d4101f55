package com.brivoza.abroads.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.request.all.LoginRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.callback.LoginCallBack;
import com.bribevan.qiaob.interfaces.ThirdLoginFrame;
import com.bribevan.qiaob.utils.KeyBoardUtils;

/**
 * Account and password login, with the third-party buttons and the ways into registering and
 * finding a forgotten password. Views are bound by LoginFragment_ViewBinding.
 */
public class LoginFragment extends IMBaseFragment {
    public EditText userNameEdt;
    public EditText userPwdEdt;
    public Button loginBtn;

    @Override
    protected int setLayoutId() {
        return R.layout.my_login;
    }

    @Override
    public void initView() {
        super.initView();
        TitleUtil.initTitle(getView(), "登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        userNameEdt.setText(SharedPreferencesUtils.getInstance().getUserName());
        ThirdLoginFrame.init(this);
    }

    public void login(View view) {
        KeyBoardUtils.closeSoftKeyInput(context);
        String name = userNameEdt.getText().toString().trim();
        String pwd = userPwdEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(context, "请输入密码");
            return;
        }
        // 4 = password login with the fingerprint switched on; it stays so
        if (SharedPreferencesUtils.getInstance().getLoginType() != 4) {
            SharedPreferencesUtils.getInstance().setLoginType(1).apply();
        }
        loading.show();
        LoginRequest.requestLogin(10, new LoginCallBack(this, name, pwd, ""), LoginBean.class, name, pwd);
    }

    public void regist(View view) {
        openSign("registByTel");
    }

    public void forgetPwd(View view) {
        openSign("isForgetPwd");
    }

    private void openSign(String key) {
        SignFragment2 fragment = new SignFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, true);
        fragment.setArguments(bundle);
        start(getFragmentManager(), fragment);
    }

    /**
     * A password found again comes back here as the account to log in with.
     */
    @Override
    protected void onDataChange(Bundle bundle) {
        if (bundle != null && bundle.getString("userName") != null) {
            userNameEdt.setText(bundle.getString("userName"));
            userPwdEdt.setText("");
        }
    }

    /**
     * Shows fragment over the current one in the host's container; back returns to it.
     */
    public static void start(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(R.id.layout_id, fragment)
                .commit();
    }
}
