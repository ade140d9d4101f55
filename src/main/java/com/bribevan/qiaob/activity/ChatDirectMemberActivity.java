/*
 * Shows the members of a group, whose id arrives in the intent, leaving out the current user, and
 * returns the tapped member's name to the caller. startActivity launches it for a result, and
 * onCreate attaches an adapter over memberList before requesting the members. The member callback
 * fills memberList and then fetches user profiles in one batch to add avatars and nicknames. The
 * adapter is refreshed only after that second request completes or fails. memberList is shared by
 * the adapter, the click handler and both callbacks.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.tencent.im.activity.BaseGestureActivity;
import com.tencent.im.adapter.ProfileSummaryAdapter;
import com.tencent.im.model.profile.GroupMemberProfile;
import com.tencent.im.model.profile.ProfileSummary;
import com.tencent.im.ui.TemplateTitle;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.ArrayList;
import java.util.List;

public class ChatDirectMemberActivity extends BaseGestureActivity {
    TemplateTitle title;
    ListView listView;
    String groupId;
    /**
     * Every entry is a GroupMemberProfile, which the casts in the click handler and profile
     * callback rely on.
     */
    List<ProfileSummary> memberList = new ArrayList<ProfileSummary>();
    ProfileSummaryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        // Read from the same "id" extra that startActivity writes.
        groupId = getIntent().getStringExtra("id");
        title = (TemplateTitle) findViewById(R.id.group_mem_title);
        title.setTitleText("请选择群成员");
        listView = (ListView) findViewById(R.id.list);
        adapter = new ProfileSummaryAdapter(this, R.layout.item_profile_summary, memberList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes memberList directly because the adapter is built on that
                // same list.
                GroupMemberProfile profile = (GroupMemberProfile) memberList.get(position);
                // Hand the chosen member's name back to the caller
                Intent intent = new Intent();
                intent.putExtra("data", profile.getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, getGroupMembersCallBack);
    }

    public static void startActivity(Activity activity, String groupId) {
        Intent intent = new Intent(activity, ChatDirectMemberActivity.class);
        intent.putExtra("id", groupId);
        // Request code 300; the caller reads the name from the "data" extra in onActivityResult.
        activity.startActivityForResult(intent, 300);
    }

    // Collects all group members except the current user, then fills in their avatars and nicknames
    private TIMValueCallBack<List<TIMGroupMemberInfo>> getGroupMembersCallBack = new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
            if (timGroupMemberInfos == null) {
                return;
            }
            // Cleared first so a repeated success replaces the members rather than appending
            // duplicates.
            memberList.clear();
            List<String> userList = new ArrayList<String>();
            for (TIMGroupMemberInfo info : timGroupMemberInfos) {
                // Skips the signed-in user by comparing ids with App.currentUser.account.
                if (info.getUser().equals(App.currentUser.account)) {
                    continue;
                }
                memberList.add(new GroupMemberProfile(info));
                userList.add(info.getUser());
            }
            TIMFriendshipManager.getInstance().getUsersProfile(userList, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e("jing", "查找用户失败: " + desc);
                    // Refreshes even on failure, so members still appear, just without avatars or
                    // nicknames.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    for (TIMUserProfile userProfile : timUserProfiles) {
                        // Each returned profile is compared against every member; with 20 of each
                        // that is 400 comparisons.
                        for (ProfileSummary sum : memberList) {
                            GroupMemberProfile profile = (GroupMemberProfile) sum;
                            if (userProfile.getIdentifier().equals(profile.getIdentify())) {
                                profile.setAvatarUrl(userProfile.getFaceUrl());
                                // The nickname replaces the name only when the group name card is
                                // empty; a member whose card is "Li" keeps "Li".
                                if (profile.getNameCard().equals("")) {
                                    profile.setName(userProfile.getNickName());
                                }
                            }
                        }
                    }
                    // A single refresh after all updates redraws the list once.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

}
