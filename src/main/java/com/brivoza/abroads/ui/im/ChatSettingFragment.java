/*
 * Shows the settings screen for one chat session, which is either a one-to-one chat or a group as
 * decided from the session id. In onActivityCreated, the screen injects views, hides group-only
 * rows for one-to-one chats, starts server requests and attaches one shared listener to the
 * checkboxes. Request results return through onSuccess, keyed by flag: 4 carries the contact list
 * and 10 carries the user's group nickname. Group data is read from the local GroupSqlManager
 * copy, and members are queried through QbGroupHelper before the contact list is requested. Edits
 * from EditFragment and ownership changes return through onDataChange, which picks an action by
 * the keys present in the bundle.
 */
package com.brivoza.abroads.ui.im;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.ChatSettingContactAdapter;
import com.brivoza.abroads.bean.ContactList;
import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.request.all.GroupRequest;
import com.brivoza.abroads.request.all.QbGroupHelper;
import com.brivoza.abroads.ui.ChatHistoryActivity;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.ui.IMListFragment;
import com.brivoza.abroads.ui.view.FixGridView;
import com.brivoza.abroads.utils.ChatUtil;
import com.brivoza.abroads.utils.DialogUtil;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.im.model.profile.FriendProfile;
import com.tencent.im.model.profile.GroupMemberProfile;
import com.tencent.im.model.profile.ProfileSummary;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.kitsdk.beans.QbContact;
import com.yuntongxun.kitsdk.db.ConversationSqlManager;
import com.yuntongxun.kitsdk.db.GroupSqlManager;
import com.yuntongxun.kitsdk.db.IMessageSqlManager;
import com.yuntongxun.kitsdk.ui.ECChattingActivity;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ChatSettingFragment extends IMBaseFragment {

    @ViewInject(R.id.ics_g_numlayout)
    private RelativeLayout gCountLayout;
    @ViewInject(R.id.ics_g_gnamelayout)
    private RelativeLayout gNameLayout;
    @ViewInject(R.id.ics_g_qrcodelayout)
    private RelativeLayout gQrcodeLayout;
    @ViewInject(R.id.ics_g_namelayout)
    private RelativeLayout gNickNameayout;
    @ViewInject(R.id.ics_g_show_layout)
    private RelativeLayout gShowNickNameLayout;
    @ViewInject(R.id.ics_clear_layout)
    private RelativeLayout clearLayout;
    @ViewInject(R.id.ics_g_exit)
    private Button exitBtn;
    @ViewInject(R.id.ics_miandarao)
    private CheckBox miandaraoRb;
    @ViewInject(R.id.ics_zhiding)
    private CheckBox zhidingRb;
    @ViewInject(R.id.ics_save)
    private CheckBox gSaveRb;
    @ViewInject(R.id.ics_g_show)
    private CheckBox gShowNickNameRb;
    @ViewInject(R.id.ics_grid)
    private FixGridView gridView;
    @ViewInject(R.id.ics_zhuanrang_layout)
    private RelativeLayout gZhuanRangLayout;
    @ViewInject(R.id.ics_g_gname)
    private TextView gNameTv;
    @ViewInject(R.id.ics_g_num)
    private TextView gCountTv;
    @ViewInject(R.id.ics_g_name)
    private TextView gNickNameTv;
    @ViewInject(R.id.ics_miandarao_layout)
    private RelativeLayout miandaraoLayout;
    @ViewInject(R.id.ics_zhiding_layout)
    private RelativeLayout zhidingLayout;
    @ViewInject(R.id.ics_searchlayout)
    private RelativeLayout searchLayout;
    private ChatSettingContactAdapter adapter;

    private boolean isGroup;
    private String sessionId;
    /**
     * This field is assigned only in getGroupInfo, so it stays null for one-to-one chats.
     */
    private ECGroup group;

    /**
     * The system uses this constructor when it recreates the fragment. The session id is then
     * restored from the arguments in onActivityCreated.
     */
    public ChatSettingFragment() {
    }

    /**
     * Group mode is fixed from the session id when it is set and never changes, so every later
     * branch on isGroup follows this one check.
     */
    public ChatSettingFragment(String sessionId) {
        this.sessionId = sessionId;
        isGroup = ChatUtil.isGroup(sessionId);
        Bundle args = new Bundle();
        args.putString("sessionId", sessionId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.im_chat_setting, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the fields set by the one-argument constructor are empty, so the
        // session id and group mode are read back from the arguments bundle.
        if (sessionId == null && getArguments() != null) {
            sessionId = getArguments().getString("sessionId");
            isGroup = ChatUtil.isGroup(sessionId);
        }
        // Injection must run before initViews and every other use of the annotated views, because
        // those fields are null until then.
        ViewUtils.inject(this, getView());
        TitleUtil.initTitle(getView(), "聊天信息", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        initViews();
        gridView.setAdapter(adapter);

        // Group mode starts from the local group copy and a member query. A one-to-one chat asks
        // the server for the contact behind the session id under flag 4.
        if (isGroup) {
            gNameTv.setText(App.getInstance().currentUser.nickName);
            getGroupInfo();
        } else {
            adapter = new ChatSettingContactAdapter(getActivity());
            GroupRequest.requestGroupContactList(4, this, ContactList.class, sessionId, null);
            loading.show();
            gridView.setAdapter(adapter);
        }
        // The pin state is loaded before the listener is attached, so setting it here does not
        // write it back to the database.
        zhidingRb.setChecked(ConversationSqlManager.isTop(sessionId));
        zhidingRb.setOnCheckedChangeListener(onCheckedChangeListener);
        miandaraoRb.setOnCheckedChangeListener(onCheckedChangeListener);
        gShowNickNameRb.setOnCheckedChangeListener(onCheckedChangeListener);
        gSaveRb.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Holds the user's nickname in this group. It starts as the account nickname and is replaced
     * by the server value (flag 10) or by an edit received in onDataChange.
     */
    private String gNickName;
    /**
     * This is true only when the current user's number equals the group owner. It gates renaming
     * the group and is passed to the member grid adapter.
     */
    private boolean isOwn;

    /**
     * The group must already be stored locally, since every later line reads it. Two requests
     * follow: the user's group nickname (flag 10), and a member query whose member string then
     * feeds the contact list request (flag 4).
     */
    private void getGroupInfo() {
        loading.show();
        group = GroupSqlManager.getECGroup(sessionId);
        gNickName = App.getInstance().currentUser.nickName;
        gNickNameTv.setText(gNickName);
        isOwn = App.getInstance().currentUser.qbNumber.equals(group.getOwner());
        gZhuanRangLayout.setVisibility(View.GONE);

        GroupRequest.requestGetGroupNickname(10, this, sessionId, App.getInstance().currentUser.qbNumber);
        QbGroupHelper.queryGroupMembers(sessionId, "members", new QbGroupHelper.GroupCallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                GroupRequest.requestGroupContactList(4, ChatSettingFragment.this, ContactList.class, bundle.getString("members"), null);
            }

            @Override
            public void onFail(String msg) {
                // Failure code 171139 shows a network-connection hint, and every other code shows
                // a generic failure toast. Both paths close the loading dialog.
                if (msg.equals("171139"))
                    ToastUtil.showToast(getActivity(), "请检查网络连接");
                else
                    ToastUtil.showToast(getActivity(), "请求失败");
                loading.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        gNameTv.setText(group.getName());
        // The mute box is the inverse of the stored notice flag, so notice on leaves it unchecked.
        // The listener is not attached yet, so this call does not write anything back.
        miandaraoRb.setChecked(!QbContact.isNotice(group.getGroupId()));
    }

    /**
     * Only one-to-one chats change anything here. All dividers, every group-only row and the exit
     * button are hidden, while group mode keeps the inflated layout.
     */
    private void initViews() {
        if (!isGroup) {
            getView().findViewById(R.id.divider1).setVisibility(View.GONE);
            getView().findViewById(R.id.divider2).setVisibility(View.GONE);
            getView().findViewById(R.id.divider3).setVisibility(View.GONE);
            getView().findViewById(R.id.divider4).setVisibility(View.GONE);
            getView().findViewById(R.id.divider5).setVisibility(View.GONE);
            gCountLayout.setVisibility(View.GONE);
            gNameLayout.setVisibility(View.GONE);
            gQrcodeLayout.setVisibility(View.GONE);
            gNickNameayout.setVisibility(View.GONE);
            gShowNickNameLayout.setVisibility(View.GONE);
            gZhuanRangLayout.setVisibility(View.GONE);
            exitBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ics_g_numlayout)
    public void clickCount(View view) {
        IMListFragment.start(getFragmentManager(), 4, "群联系人", sessionId);
    }

    @OnClick(R.id.ics_g_gnamelayout)
    public void clickGName(View view) {
        // Only the owner can rename the group. The key groupName passed here is the key
        // onDataChange checks for the new name.
        if (isOwn)
            EditFragment.start(getFragmentManager(), group.getName(), getClass().getName(), "groupName", "群名称", "请输入群名称");
    }

    @OnClick(R.id.ics_g_qrcodelayout)
    public void clickQrcode(View view) {
        // A group QR code uses the group id and name with an empty image. A one-to-one code uses
        // the contact filled in by the flag 4 response.
        if (isGroup)
            QrcodeImgFragment.start(getFragmentManager(), group.getGroupId(), group.getName(), "");
        else
            QrcodeImgFragment.start(getFragmentManager(), contact.qbNumber, contact.getShowName(), contact.headImg);
    }


    @OnClick(R.id.ics_miandarao_layout)
    public void clickMianDaRao(View view) {
        // Toggling the box runs the shared listener, which saves the new notice setting.
        miandaraoRb.setChecked(!miandaraoRb.isChecked());
    }

    @OnClick(R.id.ics_zhiding_layout)
    public void clickZhiDing(View view) {

    }

    @OnClick(R.id.ics_save_layout)
    public void clickSave(View view) {

    }

    @OnClick(R.id.ics_g_namelayout)
    public void clickNickName(View view) {
        // The edited value returns to onDataChange under the key groupNickName. That handler shows
        // it and sends it to the server.
        EditFragment.start(getFragmentManager(), gNickName, getClass().getName(), "groupNickName", "我在本群的昵称", "请输入您的昵称");
    }

    @OnClick(R.id.ics_g_show_layout)
    public void clickShow(View view) {

    }

    @OnClick(R.id.ics_searchlayout)
    public void clickSearch(View view) {
        // Both branches open the chat history for this session. They differ only in the title: the
        // group name or the contact's display name.
        if (isGroup) {
            Intent intent = new Intent(getActivity(), ChatHistoryActivity.class);
            intent.putExtra("nickname", group.getName());
            intent.putExtra("sessionId", sessionId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ChatHistoryActivity.class);
            intent.putExtra("nickname", contact.getShowName());
            intent.putExtra("sessionId", sessionId);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ics_zhuanrang_layout)
    public void clickZhuanRang(View view) {
        // Opens the member list under flag 5 so a new owner can be chosen.
        IMListFragment.start(getFragmentManager(), 5, "选择新群主", sessionId);
    }

    @OnClick(R.id.ics_clear_layout)
    public void clickClear(View view) {
        // After confirmation, every stored message for this session is deleted. The open chatting
        // screen is then asked to clear its list, so the database and the visible chat match.
        DialogUtil.showClearDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMessageSqlManager.deleteAllBySession(sessionId);
                ECChattingActivity.clearChat(getActivity());
            }
        });
    }

    @OnClick(R.id.ics_g_exit)
    public void clickExit(View view) {
        // After confirmation, the group is left on the server first. Only on success is the local
        // conversation deleted and both this screen and the chatting screen closed.
        DialogUtil.showExitDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading.show();
                QbGroupHelper.quitGroup(sessionId, new QbGroupHelper.GroupCallbackListener() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        loading.dismiss();
                        ConversationSqlManager.delSession(sessionId);
                        getActivity().finish();
                        ECChattingActivity.finishByReceiver(getActivity());
                    }

                    @Override
                    public void onFail(String msg) {
                        loading.dismiss();
                        if (msg.equals("171139"))
                            ToastUtil.showToast(getActivity(), "请检查网络连接");
                        else
                            ToastUtil.showToast(getActivity(), "请求失败");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /**
     * All four checkboxes share this listener, but it acts only on mute and pin, and the others
     * change nothing. Mute stores the inverse of the box: checking it saves notice as false, and
     * for a contact it also sets contact.isNotify to false.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            switch (compoundButton.getId()) {
                case R.id.ics_miandarao:
                    if (isGroup)
                        QbContact.updateNotice(group.getGroupId(), !miandaraoRb.isChecked());
                    else {
                        contact.isNotify = !miandaraoRb.isChecked();
                        QbContact.updateNotice(contact.qbNumber, contact.isNotify);
                    }
                    break;
                case R.id.ics_zhiding:
                    ConversationSqlManager.updateIsTop(sessionId, zhidingRb.isChecked());
                    break;
            }
        }
    };

    private QbContact contact;
    private ArrayList<QbContact> contacts;

    @Override
    public void onSuccess(int flag, Object obj) {
        super.onSuccess(flag, obj);
        String gNickName;
        switch (flag) {
            case 4:
                // One list type answers both cases. For a one-to-one chat, the first entry is
                // taken as the other person, so the response needs at least one entry. For a
                // group, the list fills the member grid and the count label, so 3 entries show 3
                // in the label.
                contacts = ((ContactList) obj).res;
                if (!isGroup) {
                    contact = contacts.get(0);
                    // The listener is attached by now, so this call also runs it. That writes the
                    // same notice value back through contact.
                    miandaraoRb.setChecked(!QbContact.getInfo(contact.qbNumber).isNotify);
                    adapter = new ChatSettingContactAdapter(getActivity());
                    adapter.setData(profiles(contacts));
                    gridView.setAdapter(adapter);
                } else {
                    // The group adapter is also given the group id and the isOwn value from
                    // getGroupInfo.
                    adapter = new ChatSettingContactAdapter(getActivity(), group.getGroupId(), isOwn);
                    adapter.setData(profiles(contacts));
                    gCountTv.setText("全部群成员(" + contacts.size() + ")");
                    gridView.setAdapter(adapter);
                }
                break;
            case 10:
                gNickName = ((LoginBean) obj).groupNickName;
                // A missing or empty server nickname keeps the current one. For example, an empty
                // string leaves the account nickname on screen.
                gNickName = (gNickName != null && gNickName.length() > 0) ? gNickName : this.gNickName;
                this.gNickName = gNickName;
                gNickNameTv.setText(gNickName);
                break;
        }
    }

    @Override
    public void onDataChange(final Bundle bundleData) {
        super.onDataChange(bundleData);

        if (bundleData != null && bundleData.getString("groupName") != null) {
            final String name = bundleData.getString("groupName");
            loading.show();
            QbGroupHelper.modifyGroupName(sessionId, name, new QbGroupHelper.GroupCallbackListener() {
                @Override
                public void onSuccess(Bundle bundle) {
                    loading.dismiss();
                    ToastUtil.showToast(getActivity(), "修改成功");
                    gNameTv.setText(name);
                    ECChattingActivity.resetTitle(getActivity(), name);
                }

                @Override
                public void onFail(String msg) {
                    loading.dismiss();
                    ToastUtil.showToast(getActivity(), "修改失败");
                }

                @Override
                public void onCancel() {

                }
            });
            // The key is removed once it has been used, so the bundle no longer carries the name.
            bundleData.remove("groupName");
        } else if (bundleData != null && bundleData.getString("groupNickName") != null) {
            gNickName = bundleData.getString("groupNickName");
            gNickNameTv.setText(gNickName);
            // This request uses flag 0 with no callback target, and onSuccess has no case for that
            // flag. The label already shows the new name.
            GroupRequest.requestModifyGroupNickname(0, null, sessionId, App.getInstance().currentUser.qbNumber, gNickName);
            bundleData.remove("groupNickName");
        } else if (bundleData != null && !bundleData.getBoolean("isOwen")) {
            // With ownership lost, the grid gets no owner buttons (button count 0) and redraws.
            // The cached group record's owner is cleared to match.
            isOwn = false;
            adapter.setBtnCount(0);
            adapter.notifyDataSetChanged();
            ECGroup g = GroupSqlManager.getECGroup(sessionId);
            g.setOwner("");
            GroupSqlManager.updateGroup(g);
            gZhuanRangLayout.setVisibility(View.GONE);
        } else
            getGroupInfo();
    }

    /**
     * The grid shows IM profiles: each contact from the server becomes a friend or a group member.
     */
    private ArrayList<ProfileSummary> profiles(ArrayList<QbContact> contacts) {
        ArrayList<ProfileSummary> list = new ArrayList<>();
        for (QbContact c : contacts) {
            if (isGroup) {
                // A group member is built on an empty SDK member info and then given an id, name
                // and avatar. A friend takes all three through the profile constructor.
                GroupMemberProfile member = new GroupMemberProfile(new TIMGroupMemberInfo());
                member.setId(c.qbNumber);
                member.setName(c.getShowName());
                member.setAvatarUrl(c.headImg);
                list.add(member);
            } else
                list.add(new FriendProfile(new TIMUserProfile(c.qbNumber, c.getShowName(), c.headImg)));
        }
        return list;
    }

    /**
     * Every request failure, whatever its flag, dismisses the loading dialog and shows the same
     * generic toast.
     */
    @Override
    public void onFail(int flag, String desc) {
        loading.dismiss();
        ToastUtil.showToast(getActivity(), "请求失败");
    }

    /**
     * Errors are handled exactly like failures.
     */
    @Override
    public void onError(int flag, String err) {
        loading.dismiss();
        ToastUtil.showToast(getActivity(), "请求失败");
    }


    /**
     * The constructor keeps the session id in the arguments bundle too, so it is kept if the
     * system recreates the fragment.
     */
    public static void start(FragmentManager fm, String sessionId) {
        Fragment f = new ChatSettingFragment(sessionId);
        // The fragment is added over the current content and put on the back stack, so Back
        // removes it and shows what was beneath.
        fm.beginTransaction().addToBackStack(null).add(R.id.layout_id, f).commit();
    }
}
