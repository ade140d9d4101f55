/*
 * Lets the user set two visibility switches for one contact and delete that contact, keyed by the
 * qbNumber passed in the arguments. initView asks the server for the current switch states (flag
 * 12) and wires each checkbox to send an update whenever it changes. The delete button opens a
 * confirm dialog and then sends a delete request (flag 11). onSuccess routes by flag: 12 fills the
 * checkboxes, and 11 tells FriendDetailFragment to finish and pops this screen. Each onStop also
 * notifies QiaoyouQuanFragment, with no data.
 */
package com.brivoza.abroads.ui.im;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivoza.abroads.bean.AuthBean;
import com.brivoza.abroads.bean.BaseBean;
import com.brivoza.abroads.request.all.ContactRequest;
import com.brivoza.abroads.request.all.QiaoYouQuanRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.ui.qiaoyouquan.QiaoyouQuanFragment;
import com.brivoza.abroads.utils.DialogUtil;
import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.R;

/**
 * 设置朋友权限
 */
public class AuthFragment extends IMBaseFragment {
    private String qbNumber;

    @BindView(R.id.ia_lookme)
    public CheckBox lookmeCB;
    @BindView(R.id.ia_lookher)
    public CheckBox loonherCB;

    /**
     * Stores qbNumber under the same key that initVariables reads back, so the two keys must stay
     * the same.
     */
    public static AuthFragment getInstance(String qbNumber) {
        AuthFragment frament = new AuthFragment();
        Bundle bundle = new Bundle();
        bundle.putString("auth_fragment_key", qbNumber);
        frament.setArguments(bundle);
        return frament;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        Bundle bundle = getArguments();
        if (bundle != null) {
            qbNumber = bundle.getString("auth_fragment_key");
        }
    }

    @Override
    public void initView() {
        super.initView();
        TitleUtil.initTitle(getView(), "资料设置", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getFragmentManager().popBackStack();
            }
        });
        // The reply reaches onSuccess with flag 12, and that number is what ties this request to
        // its handler.
        QiaoYouQuanRequest.requestVisibilityStatus(12, qbNumber, AuthBean.class, this);

        // These listeners are attached before the status reply arrives. So when onSuccess changes
        // a box's state, the listener fires and sends that same value back. Checked maps to 1 and
        // unchecked to 2: for example, unchecking this box sends requestVisibility(1, 2,
        // qbNumber).
        lookmeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                QiaoYouQuanRequest.requestVisibility(1, isChecked ? 1 : 2, qbNumber);
            }
        });
        // Same mapping as above, sent with type 2 instead of 1.
        loonherCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                QiaoYouQuanRequest.requestVisibility(2, isChecked ? 1 : 2, qbNumber);
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.im_auth;
    }

    @OnClick(R.id.ids_delete_btn)
    public void delete(View v) {
        DialogUtil.showDeleteDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 11 sends the reply to the delete branch of onSuccess. The request is sent
                // only after the dialog is confirmed.
                ContactRequest.requestDeleteContact(11, AuthFragment.this, qbNumber, BaseBean.class);
                loading.show();
            }
        });
    }

    @Override
    public void onSuccess(int flag, Object response) {
        super.onSuccess(flag, response);
        if (flag == 11) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("finish", true);
            // The finish flag makes FriendDetailFragment.onDataChange finish its whole activity,
            // then this fragment pops itself.
            notifyChangeData(FriendDetailFragment.class, bundle);
            getFragmentManager().popBackStack();
        } else if (flag == 12) {
            AuthBean bean = (AuthBean) response;
            // Only the exact string "1" checks a box; any other value unchecks it.
            lookmeCB.setChecked(bean.getIsNoSee().equals("1"));
            loonherCB.setChecked(bean.getIsNoWantLook().equals("1"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        notifyChangeData(QiaoyouQuanFragment.class, null);
    }

    /**
     * Uses add rather than replace, so the screen below stays in place. The back-stack entry lets
     * popBackStack return to it.
     */
    public static void start(FragmentManager fragmentManager, String qbNumber) {
        fragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(R.id.layout_id, getInstance(qbNumber))
                .commit();
    }
}
