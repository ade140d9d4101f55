package com.brivoza.abroads.ui.im;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.ContactAdapter;
import com.brivoza.abroads.bean.ContactList;
import com.brivoza.abroads.request.all.ContactRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.bribevan.qiaob.R;

/**
 * 通讯录：服务器上的侨友列表，存入App.contacts供选择和搜索联系人使用；下拉刷新
 */
public class ContactListFragment extends IMBaseFragment {

    ListView list;
    SwipeRefreshLayout swipeRefreshLayout;

    private ContactAdapter adapter;

    @Override
    public int setLayoutId() {
        return R.layout.im_contact_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ContactAdapter(getActivity(), getFragmentManager(), ContactAdapter.TYPE_CONTACT_LIST_HOME);
        adapter.setData(App.getInstance().contacts);
        list.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ContactRequest.requestContactList(0, ContactListFragment.this, ContactList.class);
            }
        });
        ContactRequest.requestContactList(0, this, ContactList.class);
    }

    @Override
    public void onSuccess(int flag, Object t) {
        super.onSuccess(flag, t);
        swipeRefreshLayout.setRefreshing(false);
        App.getInstance().contacts.clear();
        App.getInstance().contacts.addAll(((ContactList) t).res);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int flag, String errorMsg) {
        super.onFail(flag, errorMsg);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(int flag, String errorCode) {
        super.onError(flag, errorCode);
        swipeRefreshLayout.setRefreshing(false);
    }

    void searchContect(View view) {
        SearchContactFragment.start(getFragmentManager());
    }
}
