package com.tencent.im.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.brivoza.abroads.adapter.VerifyAdapter;
import com.brivoza.abroads.bean.ApplyList;
import com.brivoza.abroads.bean.BaseBean;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.all.ContactRequest;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.tencent.im.ui.TemplateTitle;

/**
 * 新的侨友：服务器上的好友申请，可同意或拒绝
 */
public class FriendshipManageMessageActivity extends BaseGestureActivity implements ARequest.ARequestCallback {

    private static final int QUERY = 1, ANSWER = 2;

    private VerifyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ((TemplateTitle) findViewById(R.id.group_list_title)).setTitleText("新的侨友");
        adapter = new VerifyAdapter(this, getSupportFragmentManager());
        adapter.setOnAcceptAddFriend(new VerifyAdapter.OnAcceptAddFriend() {
            @Override
            public void onAgree(String uid) {
                ContactRequest.requestAcceptFriendApply(ANSWER, FriendshipManageMessageActivity.this, BaseBean.class, uid, "1");
            }

            @Override
            public void onRefuse(String uid) {
                ContactRequest.requestAcceptFriendApply(ANSWER, FriendshipManageMessageActivity.this, BaseBean.class, uid, "2");
            }
        });
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        ContactRequest.requestQueryFriendApply(QUERY, this, ApplyList.class);
    }

    @Override
    public void onSuccess(int flag, Object result) {
        if (flag == QUERY) {
            adapter.setData(((ApplyList) result).res);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int flag, String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onFail(int flag, String msg) {
        ToastUtil.showToast(this, msg);
    }
}
