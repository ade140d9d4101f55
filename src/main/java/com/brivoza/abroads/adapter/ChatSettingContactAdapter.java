/*
 * Backs the member grid of a chat settings screen: one cell per profile in data, followed by
 * action cells that getCount and getView agree on by position. The constructor chosen fixes the
 * mode, one-to-one chat or group, and that mode decides both how many action cells are appended
 * and how each member cell is cast and labelled. For groups, setGroupType and setBtnCount change
 * the trailing cells; getCount reads these flags on every call, so the change appears once the
 * grid asks for the count again.
 */
package com.brivoza.abroads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.brivoza.abroads.ui.im.SelectContantFragment;
import com.bribevan.qiaob.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.im.activity.CreateGroupActivity;
import com.tencent.im.activity.GroupMemberActivity;
import com.tencent.im.model.profile.FriendProfile;
import com.tencent.im.model.profile.GroupMemberProfile;
import com.tencent.im.model.profile.ProfileSummary;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;

public class ChatSettingContactAdapter extends MyBaseAdapter {

    /**
     * Set only by the constructors. C2C mode appends one add cell. Group mode appends zero to two
     * action cells.
     */
    private TIMConversationType timConversationType;

    private String groupIdentify;

    private Activity activity;

    /**
     * Public groups get no action cells at all, so every position maps to a member.
     */
    private boolean isPublicGroup = false;

    private boolean isManager=false;

    public ChatSettingContactAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        this.timConversationType = TIMConversationType.C2C;
    }

    public ChatSettingContactAdapter(Activity activity, String groupIdentify, boolean isManager) {
        super(activity);
        this.activity = activity;
        this.timConversationType = TIMConversationType.Group;
        this.groupIdentify = groupIdentify;
        this.isManager=isManager;
    }

    /**
     * Trailing action cells: one-to-one adds one. A group adds none when public, two for a
     * manager, and otherwise one. Example: a private group with 5 members viewed by a manager
     * gives 7 cells: positions 0 to 4 are members, 5 is remove and 6 is add.
     */
    @Override
    public int getCount() {
        int count;
        switch (timConversationType) {
            case C2C:
                count = super.getCount() + 1;
                break;
            case Group:
                count = super.getCount() + (isPublicGroup ? 0 : isManager?2:1);
                break;
            default:
                count = super.getCount();
                break;
        }
        return count;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is stored in the view's tag, so recycled cells skip the id lookups.
        if (v == null) {
            v = View.inflate(context, R.layout.im_chat_setting_contact_item, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // The last cell is the add action whenever the group is not public. In one-to-one mode
        // isPublicGroup stays false, so the add cell is always last there. The label is hidden
        // rather than removed, which keeps the cell the same size as member cells.
        if (position == getCount() - 1 &&!isPublicGroup) {
            viewHolder.tv.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.member_add, viewHolder.img, App.getInstance().optionsIMHead);
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Collects the identifier of every shown profile for the next screen; every
                    // item in data must be a ProfileSummary for this cast to succeed.
                    ArrayList<String> list = new ArrayList<String>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(((ProfileSummary) data.get(i)).getIdentify());
                    }
                    switch (timConversationType) {
                        case C2C:
                            CreateGroupActivity.start(activity, list);
                            break;
                        case Group:
                            SelectContantFragment.start(activity,4,list);
                            break;
                    }
                }
            });
        }else if (position == getCount() - 2&&!isPublicGroup&&timConversationType==TIMConversationType.Group&&isManager){
            viewHolder.tv.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.member_cut, viewHolder.img, App.getInstance().optionsIMHead);
            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the member list in delete mode with the full member data and the fixed
                    // "Private" type string.
                    GroupMemberActivity.startActivity(activity,groupIdentify,"Private",
                            GroupMemberActivity.FriendListEnum.NEED_DELETE,data);
                }
            });
        }else {
            showView(viewHolder, position);
        }

        return v;
    }

    /**
     * Binds a member cell, using position directly as a data index; this holds because the action
     * cells always sit after the members.
     */
    private void showView(ViewHolder viewHolder, int position) {
        // Empty data returns before any cast, leaving the recycled cell as it was.
        if (data.size() == 0) {
            return;
        }
        // A recycled view may come from an action cell whose label was made invisible, so the
        // label is restored here.
        viewHolder.tv.setVisibility(View.VISIBLE);
        if (timConversationType == TIMConversationType.C2C) {
            final FriendProfile friendProfile = (FriendProfile) data.get(position);
            ImageLoader.getInstance().displayImage(friendProfile.getFaceUrl(), viewHolder.img, App.getInstance().optionsIMHead);
            viewHolder.tv.setText(friendProfile.getName());
            viewHolder.convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FriendDetailFragment.startByAccount(context, friendProfile.getIdentify());
                }
            });
        } else if (timConversationType == TIMConversationType.Group) {
            final GroupMemberProfile groupMemberProfile = (GroupMemberProfile) data.get(position);
            ImageLoader.getInstance().displayImage(groupMemberProfile.getAvatarUrl(), viewHolder.img, App.getInstance().optionsIMHead);
            // Group cells show the member's name card, not the account name.
            viewHolder.tv.setText(groupMemberProfile.getNameCard());
            viewHolder.convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FriendDetailFragment.startByAccount(context, groupMemberProfile.getIdentify());
                }
            });
        }

    }

    /**
     * Caches the label and image lookups for one inflated cell. convertView is the cell itself and
     * is used to attach click listeners.
     */
    private class ViewHolder {

        View convertView;
        TextView tv;
        ImageView img;

        private ViewHolder(View v) {
            this.convertView = v;
            tv = (TextView) v.findViewById(R.id.icsci_text);
            img = (ImageView) v.findViewById(R.id.icsci_img);
        }
    }


    /**
     * Action cells of a group grid: 2 (add and remove) for a manager, fewer for anyone else.
     */
    public void setBtnCount(int count) {
        isManager = count > 1;
    }

    /**
     * Exact, case-sensitive match on "Public". With the literal on the left, a null type does not
     * throw and counts as not public.
     */
    public void setGroupType(String type) {
        isPublicGroup = "Public".equals(type);
    }
}
