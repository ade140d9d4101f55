/*
 * Lists friend requests (ApplyList.ApplyBean items) with avatar, nickname and remark. Each row
 * shows either an accept button or a handled label, depending on the request's addStatus. Tapping
 * the button marks the request handled and hands its uid to the OnAcceptAddFriend listener, if one
 * is set.
 */
package com.brivoza.abroads.adapter;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.ApplyList;
import com.bribevan.qiaob.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VerfyAdapter extends MyBaseAdapter {

    private OnAcceptAddFriend onAcceptAddFriend;

    public VerfyAdapter(Context context, FragmentManager manager) {
        super(context, manager);
    }

    @Override
    protected int setScale() {
        return 10;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.im_verfy_item, null);
            convertView.setLayoutParams(params);
        }
        // Each data item must be an ApplyList.ApplyBean. The views are found again on every bind,
        // since no holder is kept.
        final ApplyList.ApplyBean apply = (ApplyList.ApplyBean) data.get(position);
        ImageView img = (ImageView) convertView.findViewById(R.id.ivi_img);
        ImageLoader.getInstance().displayImage(apply.headImg, img, App.getInstance().optionsMemoryFillet);
        TextView nickName = (TextView) convertView.findViewById(R.id.ivi_nickname);
        nickName.setText(apply.nickName);
        TextView desc = (TextView) convertView.findViewById(R.id.ivi_desc);
        desc.setText(apply.addRemark);
        final Button verfy = (Button) convertView.findViewById(R.id.ivi_btn);
        final TextView verfied = (TextView) convertView.findViewById(R.id.ivi_verfied);
        // Only addStatus "1" counts as handled; any other value, null included, shows the button.
        // Both branches set both views because a recycled row may carry the other state.
        if ("1".equals(apply.addStatus)) {
            verfied.setVisibility(View.VISIBLE);
            verfy.setVisibility(View.GONE);
        } else {
            verfied.setVisibility(View.GONE);
            verfy.setVisibility(View.VISIBLE);
        }
        // The tap switches the row to handled at once, before and regardless of the callback, and
        // sets the bean's addStatus to "1", so rebinding the row keeps it handled.
        verfy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apply.addStatus = "1";
                verfy.setVisibility(View.GONE);
                verfied.setVisibility(View.VISIBLE);
                if (onAcceptAddFriend != null && apply.uid != null) {
                    onAcceptAddFriend.onAdd(apply.uid);
                }
            }
        });
        return convertView;
    }

    /**
     * Can be set or replaced at any time; each tap reads the current value.
     */
    public void setOnAcceptAddFriend(OnAcceptAddFriend onAcceptAddFriend) {
        this.onAcceptAddFriend = onAcceptAddFriend;
    }

    public interface OnAcceptAddFriend {
        void onAdd(String uid);
    }
}
