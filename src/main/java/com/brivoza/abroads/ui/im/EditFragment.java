/*
 * Shows a one-field editor with two modes, chosen by which start method created it. With a
 * "string" argument, commit validates the trimmed text and posts it under key to the fragment
 * class named in className, through notifyChangeData. With only a contact, commit saves the text
 * as that contact's remark name on the server and tells FriendDetailFragment about it. Arguments
 * are read once in initVariables; commit later rereads className and title from them.
 */
package com.brivoza.abroads.ui.im;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.bean.QbContact;
import com.brivoza.abroads.request.all.UserRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.utils.KeyBoardUtils;

public class EditFragment extends IMBaseFragment {
    /**
     * Non-null only in the generic mode; its null or non-null value is what selects the branch in
     * commit.
     */
    protected String editString;
    protected EditText beizhuEdt;
    protected String newString;
    protected String key = "";
    protected TextView tag;
    private QbContact contact;
    private String hint;
    protected String className;

    @Override
    protected int setLayoutId() {
        return R.layout.im_detail_setting;
    }

    @Override
    protected void initVariables() {
        super.initVariables();

        Bundle bundle = getArguments();

        contact = (QbContact) bundle.getSerializable("contact");

        editString = bundle.getString("string");

        hint = bundle.getString("hint");

        key = bundle.getString("key");

    }

    @Override
    public void initView() {
        tag = (TextView) view.findViewById(R.id.ids_tag);

        beizhuEdt = (EditText) view.findViewById(R.id.ids_beizhu_edt);
        // A hint containing the phone-number text switches the field to digits-only input.
        if (hint != null && hint.contains("手机号")) {
            beizhuEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (editString != null) {
            beizhuEdt.setText(editString);
        }
        if (hint != null) {
            tag.setText(hint);
        }

        TitleUtil.initTitle(getView(), "资料设置", null, "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        KeyBoardUtils.closeSoftKeyInput(context);
                        getFragmentManager().popBackStack();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        try {
                            // Subclasses may override commit without the checked exception, but
                            // this call still catches it for the base version.
                            commit();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }, 0);

    }

    protected void commit() throws ClassNotFoundException {
        // The limit applies to the trimmed text: 13 characters after trimming shows the toast and
        // keeps the screen open. "address".equals(key) is null-safe, which matters in contact mode
        // where key is null.
        if ("address".equals(key) && beizhuEdt.getText().toString().trim().length() > 12) {
            ToastUtil.showToast(getContext(), "地址最多输入12个字");
            return;
        }
        if (editString != null) {
            newString = beizhuEdt.getText().toString().trim();
            className = getArguments().getString("className");
            // Empty input is rejected unless the title is the personal-signature title, so only
            // the signature can be cleared. A missing title argument would throw here.
            if (!getArguments().getString("title").equals("个性签名") && newString.length() == 0) {
                ToastUtil.showToast(getActivity(), "请输入");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(key, newString);
            // className must be a fully qualified class name; if it cannot be resolved, the
            // exception escapes to the caller before the screen is popped.
            notifyChangeData(Class.forName(className), bundle);
            getFragmentManager().popBackStack();
        } else {
            String s = beizhuEdt.getText().toString().trim();
            // Blank input in contact mode saves nothing, but still closes the screen.
            if (s.length() > 0) {
                // Updates the shared contact object locally, as well as sending the server request
                // and the notification.
                contact.remarkName = s;
                UserRequest.requestUpdateRemarkName(s, contact.uid);
                Bundle bundle = new Bundle();
                bundle.putString("remarkName", s);
                ToastUtil.showToast(getActivity(), "备注完成");
                notifyChangeData(FriendDetailFragment.class, bundle);
            }
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onSuccess(int flag, Object response) {
        super.onSuccess(flag, response);
        switch (flag) {
            // On flag 11, refreshes FriendDetailFragment with an empty bundle, signals
            // MainActivity with 1, and closes the editor.
            case 11: {
                notifyChangeData(FriendDetailFragment.class, new Bundle());
                MainActivity.notifyDataChange(getActivity(), 1);
                getFragmentManager().popBackStack();
                break;
            }
        }
    }

    /**
     * Contact mode: no "string" argument, so commit takes the remark-name branch.
     */
    public static void start(FragmentManager fragmentManager, QbContact contact) {
        Fragment frament = new EditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact", contact);
        frament.setArguments(bundle);
        fragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(R.id.layout_id, frament)
                .commit();
    }

    /**
     * Generic mode: the value is posted back to className under key when the user confirms.
     */
    public static void start(FragmentManager fragmentManager, String string, String className, String key, String title, String hint) {
        Fragment frament = new EditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("string", string);
        bundle.putString("title", title);
        bundle.putString("className", className);
        bundle.putString("key", key);
        bundle.putString("hint", hint);
        frament.setArguments(bundle);
        fragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(R.id.layout_id, frament)
                .commit();
    }
}
