package com.brivoza.abroads.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivoza.abroads.adapter.ContactAdapter;
import com.brivoza.abroads.bean.ContactList;
import com.brivoza.abroads.request.all.ContactRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.ContactListActivity;
import com.bribevan.qiaob.activity.ContainerActivity;
import com.google.zxing.activity.CaptureActivity;

import butterknife.BindView;

/**
 * 添加侨友：按昵称、账号或侨宝号查找，扫一扫，或从手机通讯录邀请
 */
public class AddFriendFragment extends IMBaseFragment {

    @BindView(R.id.ia_target_name)
    EditText targetName;
    @BindView(R.id.ia_list)
    ListView list;

    private ContactAdapter adapter;

    @Override
    public int setLayoutId() {
        return R.layout.im_addfriend;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TitleUtil.initTitle(getView(), "添加侨友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        adapter = new ContactAdapter(getActivity(), getFragmentManager(), ContactAdapter.TYPE_CONTACT_LIST);
        list.setAdapter(adapter);
        targetName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false;
                String words = targetName.getText().toString().trim();
                if (words.length() == 0) {
                    ToastUtil.showToast(getActivity(), "请输入要查找的侨友");
                } else {
                    request();
                    ContactRequest.requestSearchContact(0, AddFriendFragment.this, words, ContactList.class);
                }
                return true;
            }
        });
    }

    @Override
    public void onSuccess(int flag, Object t) {
        super.onSuccess(flag, t);
        adapter.setData(((ContactList) t).res);
        adapter.notifyDataSetChanged();
        if (((ContactList) t).res.size() == 0) ToastUtil.showToast(getActivity(), "没有找到该侨友");
    }

    void clickScan(View view) {
        startActivity(new Intent(getActivity(), CaptureActivity.class));
    }

    void clickAddContact(View view) {
        startActivity(new Intent(getActivity(), ContactListActivity.class));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(ContainerActivity.KEY, ContainerActivity.TYPE_ADD_FRIEND);
        context.startActivity(intent);
    }
}
