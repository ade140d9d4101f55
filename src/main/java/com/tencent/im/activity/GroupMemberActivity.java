package com.tencent.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.brivoza.abroads.utils.DialogUtil;
import com.bribevan.qiaob.R;
import com.tencent.im.adapter.ProfileSummaryAdapter;
import com.tencent.im.model.profile.GroupMemberProfile;
import com.tencent.im.model.profile.ProfileSummary;
import com.tencent.im.ui.TemplateTitle;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the members passed in the intent. In ONLY_SHOW mode a tap opens the member's detail;
 * otherwise a tap offers to remove the member from groupId.
 */
public class GroupMemberActivity extends BaseGestureActivity {
    ProfileSummaryAdapter adapter;
    String groupId;
    String groupType;
    List<ProfileSummary> memberList;
    TemplateTitle title;
    ListView listView;
    private FriendListEnum friendListEnum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        groupId = getIntent().getStringExtra("id");
        groupType = getIntent().getStringExtra("type");
        friendListEnum = (FriendListEnum) getIntent().getSerializableExtra(
                "enum");
        memberList = (ArrayList<ProfileSummary>) getIntent().getSerializableExtra("memberList");
        // In NEED_DELETE mode, RESULT_OK is set up front, so the caller receives OK whenever this
        // screen closes, whether or not anyone was removed.
        if(friendListEnum == FriendListEnum.NEED_DELETE){
            setResult(RESULT_OK);
        }
        title = (TemplateTitle) findViewById(R.id.group_mem_title);
        listView = (ListView) findViewById(R.id.list);
        adapter = new ProfileSummaryAdapter(this, R.layout.item_profile_summary, memberList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,
                                    long id) {
                // Entries must be GroupMemberProfile, because this cast fails for other
                // ProfileSummary types.
                final GroupMemberProfile groupMemberProfile = (GroupMemberProfile) memberList.get(position);
                if (friendListEnum == FriendListEnum.ONLY_SHOW) {
                    FriendDetailFragment.startByAccount(GroupMemberActivity.this, groupMemberProfile.getIdentify());
                } else {
                    // The current user cannot remove themselves. The check compares identifiers
                    // against the logged-in account.
                    if (groupMemberProfile.getIdentify().equals(App.currentUser.account)){
                        Toast.makeText(GroupMemberActivity.this,"不能移出你自己",Toast.LENGTH_SHORT).show();
                    }else
                    DialogUtil.showRemove(GroupMemberActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeMember(groupMemberProfile);
                        }
                    },groupMemberProfile.getNameCard());
                }
            }
        });
    }


    /**
     * Deletes one member by identifier. On error a toast is shown and the list stays unchanged.
     */
    private void removeMember(final GroupMemberProfile profile) {
        TIMGroupManagerExt.DeleteMemberParam param = new TIMGroupManagerExt.DeleteMemberParam(groupId, Collections.singletonList(profile.getIdentify()));
        TIMGroupManagerExt.getInstance().deleteGroupMember(param, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int i, String s) {
                Toast.makeText(GroupMemberActivity.this, getString(R.string.group_member_del_err), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                memberList.remove(profile);
                adapter.notifyDataSetChanged();
            }
        });
    }



    /**
     * memberList must be an ArrayList, or the cast throws ClassCastException. NEED_DELETE starts
     * the screen for a result with request code 300, so the caller can react to RESULT_OK.
     */
    public static void startActivity(Activity context, String groupId, String groupType, FriendListEnum enu, List memberList) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra("id", groupId);
        intent.putExtra("type", groupType);
        intent.putExtra("enum", enu);
        intent.putExtra("memberList",(ArrayList<? extends Serializable>)memberList);
        if (enu == FriendListEnum.NEED_DELETE)
            context.startActivityForResult(intent, 300);
        else
            context.startActivity(intent);
    }

    public enum FriendListEnum {
        ONLY_SHOW,
        NEED_DELETE
    }

}
