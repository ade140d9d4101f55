/*
 * Shows the QbContact members of a group, one row each with avatar and display name, and gives
 * each row a tap action picked by the type passed to the constructor. The action can open a
 * member's detail page, return a picked name to the calling activity, confirm and remove a member,
 * or confirm an ownership change. Removal calls ECGroupManager for groupId. On success it calls
 * the OnDeleteListener, drops the contact from the list and refreshes it, and clears fixedSelected
 * on matching entries in App's contacts list.
 */
package com.brivoza.abroads.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.brivoza.abroads.utils.DialogUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.kitsdk.beans.QbContact;

public class GroupContactAdapter extends MyBaseAdapter {

    /**
     * Selects the tap behaviour in getView; only 4, 5, 6, 7 and 9 do anything, and any other value
     * leaves taps without effect.
     */
    private int type;
    /**
     * The group that removeMember deletes from. Only the four-argument constructor sets it, so it
     * stays null with the three-argument one.
     */
    private String groupId;
    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public GroupContactAdapter(Context context, FragmentManager manager, int type) {
        super(context, manager);
        this.type = type;
    }

    public GroupContactAdapter(Context context, FragmentManager manager, int type, String groupId) {
        super(context, manager);
        this.type = type;
        this.groupId = groupId;
    }


    @Override
    protected int setScale() {
        return 10;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view without a tag is inflated fresh and given a ViewHolder whose fields xUtils fills
        // from the @ViewInject ids. The check box is hidden once here, yet its checked state is
        // still set on every bind.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(context, R.layout.im_contact_item, null);
            holder = new ViewHolder();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
            holder.radioButton.setVisibility(View.GONE);
            convertView.setLayoutParams(params);
        }
        holder = holder == null ? (ViewHolder) convertView.getTag() : holder;
        // Each item of data must be a QbContact, or this cast throws.
        final QbContact constact = (QbContact) data.get(position);
        holder.radioButton.setChecked(constact.isSelect);
        ImageLoader.getInstance().displayImage(constact.headImg, holder.img, App.getInstance().optionsMemory);
        holder.nickName.setText(constact.getShowName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case 9 casts context to Activity, so this adapter needs an Activity context for
                // that type; it puts the nickname under "name" and finishes with RESULT_OK. Cases
                // 4 and 7 differ only in the string passed to FriendDetailFragment.start.
                switch (type) {
                    case 4://编辑群组成员
                        FriendDetailFragment.start(manager, constact.qbNumber, "flage");
                        break;
                    case 9://群组成员单选
                        Intent intent = new Intent();
                        intent.putExtra("name", constact.nickName);
                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                        ((Activity) context).finish();
                        break;
                    case 7://群组选择联系人
                        FriendDetailFragment.start(manager, constact.qbNumber, "");
                        break;
                    case 6://管理移除成员
                        DialogUtil.showRemove(context, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeMember(constact);
                            }
                        }, constact.getShowName());
                        break;
                    case 5://群组转让
                        // The confirm action does no transfer itself: it only calls the
                        // OnDeleteListener, if one is set, and pops the fragment back stack.
                        DialogUtil.showModifyOwn(context, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onDeleteListener != null) {
                                    onDeleteListener.onDelete();
                                }
                                manager.popBackStack();
                            }
                        }, constact.getShowName());
                        break;
                    default:
                        break;
                }
            }
        });
        return convertView;
    }

    private void removeMember(final QbContact contact) {
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        groupManager.deleteGroupMember(groupId, contact.qbNumber, new ECGroupManager.OnDeleteGroupMembersListener() {
            @Override
            public void onDeleteGroupMembersComplete(ECError error, String groupId, String member) {
                // Only errorCode 200 counts as success; any other code shows a failure toast and
                // leaves the list as it is.
                if (error.errorCode == 200) {
                    ToastUtil.showToast(context, "移除成功");
                    if (onDeleteListener != null) {
                        onDeleteListener.onDelete();
                    }
                    data.remove(contact);
                    notifyDataSetChanged();
                    // Matches by qbNumber and skips entries that are not QbContact. It clears
                    // fixedSelected on every match rather than stopping at the first.
                    for (int i = 0; i < App.getInstance().contacts.size(); i++) {
                        Object object = App.getInstance().contacts.get(i);
                        if (object instanceof QbContact) {
                            QbContact qbContact = (QbContact) object;
                            if (contact.qbNumber.equals(qbContact.qbNumber)) {
                                qbContact.fixedSelected = false;
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(context, "移除失败");
                }
            }
        });
    }


    /**
     * Holds the row's views so that rebinding a recycled row skips the lookups; ViewUtils.inject
     * fills it.
     */
    class ViewHolder {
        @ViewInject(R.id.ici_radio)
        CheckBox radioButton;
        @ViewInject(R.id.ici_img)
        ImageView img;
        @ViewInject(R.id.ici_nickname)
        TextView nickName;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
