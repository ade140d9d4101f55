package com.brivoza.abroads.ui.qiaoyouquan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.SelfDongtaiAdapter;
import com.brivoza.abroads.bean.ContactList;
import com.brivoza.abroads.bean.MyMoodList;
import com.brivoza.abroads.request.all.GroupRequest;
import com.brivoza.abroads.request.all.QiaoYouQuanRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.ContainerActivity;

/**
 * 某个用户的侨友圈动态 ("nickName", "uid"); for another user the header shows that user's profile.
 */
public class SelfDongTaiFragment extends IMBaseFragment {
    private String uid, nickName;
    private SelfDongtaiAdapter adapter;

    public static Fragment getInstance(String nickName, String uid) {
        Fragment fragment = new SelfDongTaiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("nickName", nickName);
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void start(FragmentManager fragmentManager, String nickName, String uid) {
        fragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(R.id.layout_id, getInstance(nickName, uid))
                .commit();
    }

    public static void start(Context context, String nickName, String uid) {
        Intent intent = new Intent(context, SelfDongTaiActivity.class);
        intent.putExtra("nick", nickName);
        intent.putExtra("username", uid);
        context.startActivity(intent);
    }

    /**
     * The current user's own posts.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(ContainerActivity.KEY, ContainerActivity.TYPE_MY_DONGTAI);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.im_self_dongtai;
    }

    @Override
    protected void initVariables() {
        uid = getArguments().getString("uid");
        nickName = getArguments().getString("nickName");
    }

    @Override
    public void initView() {
        TitleUtil.initTitle(getView(), nickName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                } else {
                    context.finish();
                }
            }
        });
        adapter = new SelfDongtaiAdapter(context, getFragmentManager(), App.currentUser.uid.equals(uid), uid, nickName);
        ((ListView) view.findViewById(R.id.isd_list)).setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        request();
        QiaoYouQuanRequest.requestUserMoodList(FLAG_QIAOYOUQUAN_LIST, this, MyMoodList.class, uid);
        if (!App.currentUser.uid.equals(uid)) {
            GroupRequest.requestGroupContactList(FLAG_CONSTACT_LIST, this, ContactList.class, App.getQbNumberByUID(uid), null);
        }
    }

    @Override
    public void onSuccess(int flag, Object result) {
        super.onSuccess(flag, result);
        if (result == null || getActivity() == null) {
            return;
        }
        if (flag == FLAG_QIAOYOUQUAN_LIST && ((MyMoodList) result).res != null) {
            adapter.setData(((MyMoodList) result).res);
        } else if (flag == FLAG_CONSTACT_LIST && ((ContactList) result).res != null && !((ContactList) result).res.isEmpty()) {
            adapter.setContact(((ContactList) result).res.get(0));
        }
        adapter.notifyDataSetChanged();
    }
}
