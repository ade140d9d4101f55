package com.brivoza.abroads.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.bean.BaseBean;
import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.request.all.LoginRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.CheckUtil;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.callback.LoginCallBack;
import com.bribevan.qiaob.utils.KeyBoardUtils;

/**
 * Sets a password, in one of three modes taken from the arguments: "changPwd" (the logged-in user
 * changes it, giving the old one), "isForgetPwd" (a new password for "userName" after its code was
 * confirmed) or else registration of "userName", which logs the new account in.
 */
public class ChangePwdFragment extends IMBaseFragment {
    private EditText oldPwdEdt, newPwdEdt, confirmPwdEdt;
    private boolean changePwd, isForgetPwd;
    private String userName, newPwd;

    @Override
    protected int setLayoutId() {
        return R.layout.my_change_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        changePwd = bundle.getBoolean("changPwd");
        isForgetPwd = bundle.getBoolean("isForgetPwd");
        userName = bundle.getString("userName");
        oldPwdEdt = view.findViewById(R.id.cp_old_pwd);
        newPwdEdt = view.findViewById(R.id.cp_new_pwd);
        confirmPwdEdt = view.findViewById(R.id.cp_confirm_pwd);
        oldPwdEdt.setVisibility(changePwd ? View.VISIBLE : View.GONE);
        TitleUtil.initTitle(getView(), changePwd ? "修改密码" : isForgetPwd ? "重置密码" : "设置密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBackClickListener();
            }
        });
        view.findViewById(R.id.cp_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        KeyBoardUtils.closeSoftKeyInput(context);
        String oldPwd = oldPwdEdt.getText().toString().trim();
        newPwd = newPwdEdt.getText().toString().trim();
        if (changePwd && !CheckUtil.checkPwd(context, oldPwd) || !CheckUtil.checkPwd(context, newPwd)) {
            return;
        }
        if (!newPwd.equals(confirmPwdEdt.getText().toString().trim())) {
            ToastUtil.showToast(context, "两次输入的密码不一致");
            return;
        }
        loading.show();
        if (changePwd) {
            LoginRequest.requestResetPwd(FLAG_RESET_PWD, this, BaseBean.class, oldPwd, newPwd);
        } else if (isForgetPwd) {
            LoginRequest.requestChangePwd(FLAG_CHANGE_PWD, this, BaseBean.class, userName, newPwd);
        } else {
            SharedPreferencesUtils.getInstance().saveIsJustRegistered(true).setLoginType(1).apply();
            LoginRequest.requestRegist(FLAG_SIGN, new LoginCallBack(this, userName, newPwd, ""), LoginBean.class, userName, newPwd);
        }
    }

    /**
     * A refused change arrives here with a null result.
     */
    @Override
    public void onSuccess(int flag, Object result) {
        super.onSuccess(flag, result);
        if (flag == FLAG_SIGN) {
            return;
        }
        if (result == null) {
            ToastUtil.showToast(context, "密码修改失败");
            return;
        }
        ToastUtil.showToast(context, "密码修改成功");
        if (changePwd) {
            SharedPreferencesUtils.getInstance().saveUserPwd(newPwd).apply();
            getFragmentManager().popBackStack();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userName", userName);
            notifyChangeData(LoginFragment.class, bundle);
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Registration reports its own failures through LoginCallBack.
     */
    @Override
    public void onError(int flag, String errorCode) {
        super.onError(flag, errorCode);
        if (flag != FLAG_SIGN) {
            ToastUtil.showToast(context, "网络请求失败，请重试！");
        }
    }
}
