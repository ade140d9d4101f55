/*
 * Shows and edits the settings of one group chat, keyed by the "identify" extra that startActivity
 * puts on the intent. onCreate starts two asynchronous requests at once: one for group details and
 * one for the member list. Either may finish first, and both write the shared memberList, the
 * member-count text and the grid adapter. Row clicks open edit screens, the member list, a
 * clear-history dialog or a quit confirmation, and onActivityResult applies what those screens
 * return. Two check boxes share one listener that either pins the chat or changes the group's
 * receive-message option.
 */
package com.tencent.im.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.ChatSettingContactAdapter;
import com.brivoza.abroads.ui.im.SelectContantFragment;
import com.brivoza.abroads.ui.view.FixGridView;
import com.brivoza.abroads.utils.DialogUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.MainActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.im.model.info.GroupInfo;
import com.tencent.im.model.profile.GroupMemberProfile;
import com.tencent.im.presenter.ChatTopPresenter;
import com.tencent.im.presenter.GroupManagerPresenter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupSettingActivity extends BaseGestureActivity{
    public final static int CARD_REQ = 100; //修改群昵称
    public final static int REQ_CHANGE_NAME = 200; //修改群名称
    /**
     * Checked in onActivityResult, where a RESULT_OK reply makes the screen reload the member list
     * from the server.
     */
    public static final int REQ_DELETE_SUCCESS = 300;//刷新群成员列表

    @ViewInject(R.id.tv_my_nick)
    private TextView tvMyNick;
    @ViewInject(R.id.tv_group_name)
    private TextView tvGroupName;
    @ViewInject(R.id.iv_group_name_more)
    private ImageView ivGroupNameMore;
    @ViewInject(R.id.tv_member_num)
    private TextView tvMemberNum;
    @ViewInject(R.id.cb_message_remind)
    private CheckBox cbMessageRemind;
    @ViewInject(R.id.cb_set_top)
    private CheckBox cbSetTop;
    @ViewInject(R.id.ics_grid)
    private FixGridView gridView;
    @ViewInject(R.id.bt_delete)
    private Button btDelete;
    @ViewInject(R.id.rl_group_name)
    RelativeLayout rlGroupName;

    /**
     * Set once in onCreate from the intent and used as the key for every SDK, GroupInfo and
     * ChatTopPresenter call below.
     */
    private String groupIdentify;
    private ChatSettingContactAdapter contactAdapter;
    /**
     * Stays null until showGroupInfo runs; the group-name row reads info.getGroupName(), so that
     * click depends on the detail request having returned.
     */
    private TIMGroupDetailInfo info;
    private boolean isGroupOwner;
    /**
     * Created up front so showGroupInfo can hand this same list to the adapter even before the
     * members arrive; the member callback clears and refills it in place instead of replacing it.
     */
    private ArrayList<GroupMemberProfile> memberList = new ArrayList<>();
    /**
     * Decides whether full or public group details are requested and whether the message-remind
     * box gets its listener.
     */
    private boolean isInGroup;

    //我在群里的身份
    private TIMGroupMemberRoleType roleType = TIMGroupMemberRoleType.NotMember;
    /**
     * A value of "Public" hides the quit button and blocks editing the group name and the own name
     * card.
     */
    private String groupType;
    //获取群成员的结果回调
    private TIMValueCallBack<List<TIMGroupMemberInfo>> getGroupMembersCallBack = new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
        @Override
        public void onError(int code, String desc) {

        }

        @Override
        public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
            // A null result leaves the previously shown members untouched.
            if (timGroupMemberInfos != null) {
                // Cleared first because this callback runs again after invites and delete results,
                // and appending would duplicate members.
                memberList.clear();
                List<String> userList = new ArrayList<>();
                for (TIMGroupMemberInfo memberInfo : timGroupMemberInfos) {
                    memberList.add(new GroupMemberProfile(memberInfo));
                    userList.add(memberInfo.getUser());
                    // The current account's own entry supplies the name card shown in the nickname
                    // row.
                    if (memberInfo.getUser().equals(App.currentUser.account)){
                    	tvMyNick.setText(memberInfo.getNameCard());
                    }
                }
                // Counts the returned list and overwrites the count that showGroupInfo may already
                // have written from the group details.
                tvMemberNum.setText("全部群成员(" + timGroupMemberInfos.size() + ")");
                // A second request fetches user profiles for every member, to fill in avatars and
                // fallback names.
                TIMFriendshipManager.getInstance().getUsersProfile(userList, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int i, String s) {
                        Log.e("jing", "查找用户失败: " + s);
                        // Members are still shown without avatars; the null check covers the case
                        // where the detail callback has not created the adapter yet.
                        if (contactAdapter != null) contactAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // Nested scan, so with 50 members and 50 profiles this makes 2,500
                        // identifier comparisons.
                        for (TIMUserProfile timUserProfile : timUserProfiles) {
                            for (GroupMemberProfile Profile : memberList) {
                                if (timUserProfile.getIdentifier().equals(Profile.getIdentify())) {
                                    Profile.setAvatarUrl(timUserProfile.getFaceUrl());
                                    // The profile nickname is used only when the member has no
                                    // name card, so a group name card always wins over the
                                    // nickname.
                                    if (Profile.getNameCard().equals(""))
                                        Profile.setName(timUserProfile.getNickName());
                                }
                            }
                        }
                        // Sorted by the ordering GroupMemberProfile defines, after the names are
                        // filled in, so the names take part in that ordering.
                        Collections.sort(memberList);
                        // If the adapter does not exist yet, showGroupInfo later hands it this
                        // same sorted list.
                        if (contactAdapter != null) {
                            contactAdapter.setData(memberList);
                            gridView.setAdapter(contactAdapter);
                        }
                    }
                });

            }
        }
    };

    /**
     * Only the confirm button quits the group; cancel just closes the dialog.
     */
    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认退出该群组吗？");

        builder.setTitle("提示");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                initDeleteGroup();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        ViewUtils.inject(this);
        // The key "identify" matches the extra written by startActivity.
        groupIdentify = getIntent().getStringExtra("identify");
        isInGroup = GroupInfo.getInstance().isInGroup(groupIdentify);
        // Neither request waits for the other, so the callbacks must tolerate any arrival order.
        getGroupDetailInfo();
        TIMGroupManagerExt.getInstance().getGroupMembers(groupIdentify, getGroupMembersCallBack);

    }

    /**
     * Members of the group can read full details; non-members only get the public profile, so the
     * call is chosen by isInGroup.
     */
    public void getGroupDetailInfo() {
        TIMValueCallBack<List<TIMGroupDetailInfo>> getGroupInfoCallBack = new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                // On failure it falls back to the profile GroupInfo returns for this group when
                // asked with the type argument "Private".
                showGroupInfo(GroupInfo.getInstance().getGroupProfile("Private", groupIdentify).getProfile());
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                // Only one ID was requested, so only the first entry is read.
                showGroupInfo(timGroupDetailInfos.get(0));
            }
        };
        if (isInGroup) {
            TIMGroupManagerExt.getInstance().getGroupDetailInfo(Collections.singletonList(groupIdentify), getGroupInfoCallBack);

        } else {
            TIMGroupManagerExt.getInstance().getGroupPublicInfo(Collections.singletonList(groupIdentify), getGroupInfoCallBack);
        }
    }

    public void showGroupInfo(TIMGroupDetailInfo data) {
        info = data;
        isGroupOwner = info.getGroupOwner().equals(App.currentUser.account);
        // The role comes from GroupInfo rather than the fetched details, and it must be set before
        // the adapter is built, because isManager reads it.
        roleType = GroupInfo.getInstance().getRole(groupIdentify);

        groupType = info.getGroupType();
        // A new adapter is built on every call and given memberList, which may still be empty or
        // may already be filled and sorted.
        contactAdapter = new ChatSettingContactAdapter(this, groupIdentify, isManager());
        contactAdapter.setGroupType(groupType);
        contactAdapter.setData(memberList);
        gridView.setAdapter(contactAdapter);
        tvMemberNum.setText("全部群成员(" + String.valueOf(info.getMemberNum()) + ")");
        tvGroupName.setText(GroupInfo.getInstance().getGroupName(groupIdentify));
        if (groupType.equals("Public")) {
            btDelete.setVisibility(View.GONE);
        } else {
            btDelete.setText(getString(R.string.chat_setting_quit));
        }
        //是否在群里，获取消息提醒
        if (isInGroup) {
            // Both NotReceive and ReceiveNotNotify show as checked, so a checked box means "no
            // notification"; ReceiveAndNotify leaves it unchecked.
            switch (GroupInfo.getInstance().getMessageOpt(groupIdentify)) {
                case NotReceive:
                case ReceiveNotNotify:
                    cbMessageRemind.setChecked(true);
                    break;
                case ReceiveAndNotify:
                    cbMessageRemind.setChecked(false);
                    break;
            }
            // The listener is attached after setChecked so that setting the initial state does not
            // send a change to the server.
            cbMessageRemind.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        //是否为置顶
        cbSetTop.setChecked(ChatTopPresenter.getInstance().getTopValue(groupIdentify) == 0 ? false : true);
        // As above, the listener is attached only after the initial state is set so no pin or
        // unpin call fires on load.
        cbSetTop.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * The xUtils injection binds these five view IDs to this handler.
     */
    @OnClick({R.id.rl_nick_name,R.id.rl_group_name,R.id.rl_all_members,R.id.rl_clear_chat_history,R.id.bt_delete})
    private void onClick(View v){
    	switch (v.getId()) {
		case R.id.rl_all_members://全部成员
			GroupMemberActivity.startActivity(this, groupIdentify, groupType,GroupMemberActivity.FriendListEnum.ONLY_SHOW, memberList);
			break;
		case R.id.rl_group_name://改变群名称
            //公开群 不可改变
            if (!"Public".equals(groupType)) {
                // The edit screen calls onEdit with the typed text, and the new name comes back
                // through onActivityResult under REQ_CHANGE_NAME.
                EditActivity.navToEdit(this,getString(R.string.chat_setting_change_group_name),
                        info.getGroupName(),REQ_CHANGE_NAME,new EditActivity.EditInterface() {
                            @Override
                            public void onEdit(String text, TIMCallBack callBack) {
                            	TIMGroupManagerExt.ModifyGroupInfoParam param = new TIMGroupManagerExt.ModifyGroupInfoParam(groupIdentify);
                                param.setGroupName(text);
								TIMGroupManagerExt.getInstance().modifyGroupInfo(param, callBack);
                            }
                        }, 100);
                    }
			break;
		case R.id.rl_nick_name://群名片
			if (!"Public".equals(groupType)) {
                EditActivity.navToEdit(this,getResources().getString(R.string.group_member_change_card),
                        tvMyNick.getText().toString(),CARD_REQ,new EditActivity.EditInterface() {

							@Override
							public void onEdit(String text, TIMCallBack callback) {
								//修改群昵称
								TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(groupIdentify, App.currentUser.account);
								param.setNameCard(text);
								 TIMGroupManagerExt.getInstance().modifyMemberInfo(param, callback);
							}

                        }, 100);
            }
			break;
		case R.id.rl_clear_chat_history:
			DialogUtil.showClearDialog(this, new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Deletes only the messages stored on the device for this group conversation.
					TIMConversation con =TIMManager.getInstance().
				    		getConversation(TIMConversationType.Group,groupIdentify);
						    TIMConversationExt conExt = new TIMConversationExt(con);
						    conExt.deleteLocalMessage(new TIMCallBack() {
						        @Override
						        public void onError(int i, String s) {
						        	ToastUtil.showToast(GroupSettingActivity.this, "删除失败: " + s);
						        }

						        @Override
						        public void onSuccess() {
						        	ToastUtil.showToast(GroupSettingActivity.this, "删除成功");
										Intent intent = new Intent();
										// Tells the caller, through this screen's result, that
										// history was cleared; the screen itself stays open.
										intent.putExtra("CHAT_SETTING_TYPE", 1);

										setResult(RESULT_OK, intent);
						        }
						    });
				}
			});
			break;
		case R.id.bt_delete:
			dialog();
			break;
		default:
			break;
		}
    }

    //群消息设置监听
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // One listener serves both boxes; any view other than the pin box is treated as the
            // message-remind box.
            if (buttonView.getId() == R.id.cb_set_top) {
                if (isChecked) {
                    ChatTopPresenter.getInstance().setTop(groupIdentify);
                } else {
                    ChatTopPresenter.getInstance().cancelTop(groupIdentify);
                }
            } else {
                // Checked maps to ReceiveNotNotify and unchecked to ReceiveAndNotify, mirroring
                // how showGroupInfo set the box.
                TIMGroupReceiveMessageOpt opt = isChecked ? TIMGroupReceiveMessageOpt.ReceiveNotNotify : TIMGroupReceiveMessageOpt.ReceiveAndNotify;
                TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(groupIdentify, App.currentUser.account);
                param.setReceiveMessageOpt(opt);
                TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {
                        // Runs only after the server accepts the change, so the local group data
                        // is refreshed with the new option.
                        GroupInfo.getInstance().updateNoInGroup(groupIdentify, null);
                    }
                });
            }
        }
    };



    /**
     * 退出删除群组
     */
    private void initDeleteGroup() {
        // On success it shows a toast, unpins the chat, returns to the main screen and then
        // removes the local group data when GroupInfo reports the type "NoInGroup".
        GroupManagerPresenter.quitGroup(groupIdentify,new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {
                Toast.makeText(GroupSettingActivity.this, getString(R.string.chat_setting_quit_succ), Toast.LENGTH_SHORT).show();
                ChatTopPresenter.getInstance().cancelTop(groupIdentify);
                startActivity(new Intent(GroupSettingActivity.this,MainActivity.class));
                //从本地删除群资料

                if ("NoInGroup".equals(GroupInfo.getInstance().getGroupType(groupIdentify))){
                    GroupInfo.getInstance().delGroup(groupIdentify);
                }
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK and returns once it has handled it; other result
        // codes are ignored.
        if (requestCode == REQ_CHANGE_NAME ){
            if (resultCode == RESULT_OK){
                tvGroupName.setText(data.getStringExtra("result"));
                GroupInfo.getInstance().updateNoInGroup(groupIdentify,null);
                return;
            }
        }else if (requestCode == CARD_REQ){
            if (resultCode == RESULT_OK){
                tvMyNick.setText(data.getStringExtra("result"));
                GroupInfo.getInstance().updateNoInGroup(groupIdentify,null);

                // Updates the own entry in place so the grid shows the new card without reloading;
                // it stops at the first match.
                for (GroupMemberProfile profile : memberList){
                    if (profile.getIdentify().equals(App.currentUser.account)){
                        profile.setName(data.getStringExtra("result"));
                        contactAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                return;
            }
        }else if (requestCode == REQ_DELETE_SUCCESS){
			if (resultCode == RESULT_OK) {
				// A full reload replaces the list, because the removed members are not passed
				// back.
				TIMGroupManagerExt.getInstance().getGroupMembers(groupIdentify, getGroupMembersCallBack);
				return;

			}

		}else if (requestCode == SelectContantFragment.CHOOSE_MEM_CODE){
			if (resultCode == RESULT_OK){
				// The selected account IDs arrive in the "selecting" list extra.
				TIMGroupManagerExt.getInstance().inviteGroupMember(groupIdentify, data.getStringArrayListExtra("selecting"), new TIMValueCallBack<List<TIMGroupMemberResult>>() {
					@Override
					public void onError(int code, String desc) {
						// 邀请失败
						if (10014 == code) {
							Toast.makeText(GroupSettingActivity.this, "群已满员或邀请人数过多", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(GroupSettingActivity.this, "邀请失败", Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onSuccess(List<TIMGroupMemberResult> result) {

						// 邀请成功
						TIMGroupManagerExt.getInstance().getGroupMembers(groupIdentify, getGroupMembersCallBack);
						for (TIMGroupMemberResult r : result){
							Log.d("jing", "result: " + r.getResult() + " user: " + r.getUser());
						}

					}
				});
			}
		}
    }

    private boolean isManager(){
        // Owner and Admin count as managers; any other role, including the default NotMember, does
        // not.
        return roleType == TIMGroupMemberRoleType.Owner || roleType == TIMGroupMemberRoleType.Admin;
    }

	/**
	 * Started for a result so the caller receives the reply set after clearing history.
	 */
	public static void startActivity(Activity context, String groupIdentify, int requestCode) {
    Intent intent = new Intent(context, GroupSettingActivity.class);
        intent.putExtra("identify", groupIdentify);
        context.startActivityForResult(intent, requestCode);
    }
}
