/*
 * Edits a nickname by reusing EditFragment's layout and argument handling, but with its own
 * commit. That commit supports only the generic mode: with no "string" argument, confirming does
 * nothing. It checks the input the same way as the parent, except for the address length limit. It
 * then posts the value back to the class named in className, and only while the fragment is still
 * attached to a FragmentManager. Failures reported through onFail are shown to the user as a
 * toast.
 */
package com.brivoza.abroads.ui.im;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;

import java.util.HashMap;

/**
 * 设置昵称
 *
 */
public class EditNameFragment extends EditFragment {

    private HashMap<String, String> params = new HashMap<String, String>();

    @Override
    protected void commit() {
        if (editString != null) {
            newString = beizhuEdt.getText().toString().trim();
            className = getArguments().getString("className");
            if (!getArguments().getString("title").equals("个性签名") &&
                    newString.length() == 0) {
                ToastUtil.showToast(getActivity(), "请输入");
                return;
            }
            params.put("nickName", newString);
            try {
                // getFragmentManager returns null once the fragment is detached; in that case the
                // notification and the pop are both skipped.
                if (getFragmentManager() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(key, newString);
                    notifyChangeData(Class.forName(className), bundle);
                    getFragmentManager().popBackStack();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(int flag, Object response) {

    }

    @Override
    public void onFail(int flag, String msg) {
        super.onFail(flag, msg);
        ToastUtil.showToast(getActivity(), msg);
    }

    /**
     * Same arguments as EditFragment's generic start, but it creates this subclass.
     */
    public static void start(FragmentManager fragmentManager, String string, String className, String key, String title, String hint) {
        Fragment frament = new EditNameFragment();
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
