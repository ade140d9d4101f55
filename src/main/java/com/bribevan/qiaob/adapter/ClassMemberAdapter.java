/*
 * Lays out chat members in a grid, optionally followed by one or two action slots that are not
 * members. The count adds one slot per enabled flag, so positions at or past dataList.size() are
 * action slots that show a fixed drawable with the name hidden, and getItem returns null for them.
 * Member cells show the round avatar, nickname and a marker when the member's ban flag is the text
 * "true". With an empty member list, each cell is either an add slot or has its info container
 * hidden.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.ClassMember;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassMemberAdapter extends BaseAdapter {
    private List<ClassMember> dataList;
    private Context context;
    /**
     * Both flags are public and have setters; after changing them the caller must refresh the
     * adapter, as getCount and getView read them on each pass.
     */
    public boolean showAdd;
    public boolean showCut;
    /**
     * Only consulted when both flags are on; it decides whether the second-to-last position is
     * handled as an action slot.
     */
    private boolean isSingle;

    public ClassMemberAdapter(Context context, List<ClassMember> dataList, boolean showAdd, boolean showCut, boolean isSingle) {
        this.context = context;
        this.showAdd = showAdd;
        this.showCut = showCut;
        this.dataList = dataList;
        this.isSingle = isSingle;
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
    }

    public void setShowCut(boolean showCut) {
        this.showCut = showCut;
    }

    @Override
    public int getCount() {
        // Example: 5 members with both flags on gives 7 cells, positions 5 and 6 being action
        // slots; with one flag on it gives 6.
        if (showAdd && showCut) return dataList.size() + 2;
        if (showCut || showAdd) return dataList.size() + 1;
        return dataList.size();
    }

    @Override
    public ClassMember getItem(int position) {
        // Action slots return null here, so callers must check before using the result.
        if (position >= 0 && position < dataList.size())
            return dataList.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.im_chat_setting_contact_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (dataList.size() > 0) {
            //区分显示最后一个或倒数第二个(群主个人聊天设置还是+和-，个人聊天设置只有+)
            if (!isSingle && position == getCount() - 2 && (showCut && showAdd)) {
                // With both flags on, both inner branches run and the slot ends with the drawable
                // set by the showAdd branch, as that call comes second.
                if (showCut) {
                    holder.tv.setVisibility(View.INVISIBLE);
                    ImageLoader.getInstance().displayImage("drawable://2131231287", holder.img);
                }
                if (showAdd) {
                    holder.tv.setVisibility(View.INVISIBLE);
                    ImageLoader.getInstance().displayImage("drawable://2131231286", holder.img);
                }
                holder.headTip.setVisibility(View.GONE);
            } else if (position == getCount() - 1 && (showCut || showAdd)) {
                // The last cell shows the showCut drawable when that flag is on, else the showAdd
                // drawable; with 5 members and only showAdd this is position 5.
                holder.tv.setVisibility(View.INVISIBLE);
                ImageLoader.getInstance().displayImage(showCut ? "drawable://2131231287" : "drawable://2131231286", holder.img);
                holder.headTip.setVisibility(View.GONE);
            } else {
                holder.tv.setVisibility(View.VISIBLE);
                ClassMember member = dataList.get(position);
                ImageLoader.getInstance().displayImage(member.getHeadImg(), holder.img, App.getInstance().optionsRoundHead);
                holder.tv.setText(member.getNickName());
                // The ban marker appears only for the exact text "true"; null, empty or any other
                // value hides it.
                if (!TextUtils.isEmpty(member.getBan()) && member.getBan().equals("true")) {
                    holder.headTip.setVisibility(View.VISIBLE);
                } else {
                    holder.headTip.setVisibility(View.GONE);
                }
            }
        } else {
            //群主个人聊天设置只有+，个人聊天设置全隐藏
            if (showAdd) {
                // With no members, getCount equals the number of enabled flags, so each of those
                // cells is drawn here with the showAdd drawable.
                holder.tv.setVisibility(View.INVISIBLE);
                holder.headTip.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://2131231286", holder.img);
            } else {
                holder.infoContainer.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        View convertView;
        TextView tv;
        ImageView img;
        ImageView headTip;
        LinearLayout infoContainer;

        private ViewHolder(View convertView) {
            this.convertView = convertView;
            tv = (TextView) convertView.findViewById(R.id.icsci_text);
            img = (ImageView) convertView.findViewById(R.id.icsci_img);
            headTip = (ImageView) convertView.findViewById(R.id.iv_img_tip);
            infoContainer = (LinearLayout) convertView.findViewById(R.id.ll_qy_header);
        }
    }
}
