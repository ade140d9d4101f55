package com.brivoza.abroads.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.R;

/**
 * Last step of binding a phone ("tel") or an e-mail ("myEmail") whose code was confirmed: on
 * confirm the value goes to MyInfoFragment, which saves it, and the binding screens close.
 */
public class ConfirmPhoneFragment extends IMBaseFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.my_confirm_phone;
    }

    @Override
    public void initView() {
        super.initView();
        final String tel = getArguments().getString("tel");
        final String email = getArguments().getString("myEmail");
        TitleUtil.initTitle(getView(), tel != null ? "手机号绑定" : "邮箱绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBackClickListener();
            }
        });
        ((TextView) view.findViewById(R.id.cf_account)).setText(tel != null ? "绑定手机号：" + tel : "绑定邮箱：" + email);
        view.findViewById(R.id.cf_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (tel != null) {
                    bundle.putString("myMobile", tel);
                } else {
                    bundle.putString("myEmail", email);
                }
                notifyChangeData(MyInfoFragment.class, bundle);
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
    }
}
