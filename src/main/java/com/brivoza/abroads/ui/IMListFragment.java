package com.brivoza.abroads.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.adapter.GroupContactAdapter;
import com.brivoza.abroads.bean.ContactList;
import com.brivoza.abroads.request.all.GroupRequest;
import com.brivoza.abroads.request.all.QbGroupHelper;
import com.brivoza.abroads.ui.im.ChatSettingFragment;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;

/**
 * The members of a group; type 4 opens a member's details, type 5 picks the new owner and tells the
 * chat settings that this user owns the group no more.
 */
public class IMListFragment extends IMBaseFragment {
    ListView list;
    View titleView;
    private GroupContactAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.im_list;
    }

    @Override
    protected void initView() {
        TitleUtil.initTitle(titleView, getArguments().getString("title"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBackClickListener();
            }
        });
        adapter = new GroupContactAdapter(getActivity(), getFragmentManager(), getArguments().getInt("type"), getArguments().getString("sessionId"));
        if (getArguments().getInt("type") == 5)
            adapter.setOnDeleteListener(new GroupContactAdapter.OnDeleteListener() {
                @Override
                public void onDelete() {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOwen", false);
                    notifyChangeData(ChatSettingFragment.class, bundle);
                }
            });
        list.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        loading.show();
        QbGroupHelper.queryGroupMembers(getArguments().getString("sessionId"), "members", new QbGroupHelper.GroupCallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                GroupRequest.requestGroupContactList(4, IMListFragment.this, ContactList.class, bundle.getString("members"), null);
            }

            @Override
            public void onFail(String msg) {
                loading.dismiss();
                ToastUtil.showToast(getActivity(), msg.equals("171139") ? "请检查网络连接" : "请求失败");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onSuccess(int flag, Object obj) {
        super.onSuccess(flag, obj);
        adapter.setData(((ContactList) obj).res);
        adapter.notifyDataSetChanged();
    }

    public static void start(FragmentManager manager, int type, String title, String sessionId) {
        Fragment fragment = new IMListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putString("sessionId", sessionId);
        fragment.setArguments(bundle);
        manager.beginTransaction().addToBackStack(null).add(R.id.layout_id, fragment).commit();
    }
}
