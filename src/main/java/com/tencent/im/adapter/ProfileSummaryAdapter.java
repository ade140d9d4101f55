package com.tencent.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bribevan.qiaob.R;
import com.tencent.im.model.profile.ProfileSummary;

import java.util.List;

/**
 * 好友或群成员资料列表：头像、名称和描述
 */
public class ProfileSummaryAdapter extends ArrayAdapter<ProfileSummary> {
    private final int resourceId;

    public ProfileSummaryAdapter(Context context, int resource, List<ProfileSummary> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resourceId, null);
        ProfileSummary data = getItem(position);
        ImageView avatar = (ImageView) v.findViewById(R.id.avatar);
        avatar.setImageResource(data.getAvatarRes());
        if (data.getAvatarUrl() != null && !data.getAvatarUrl().equals(""))
            ImageLoader.getInstance().displayImage(data.getAvatarUrl(), avatar, App.getInstance().optionsIMHead);
        ((TextView) v.findViewById(R.id.name)).setText(data.getName());
        TextView des = (TextView) v.findViewById(R.id.description);
        des.setText(data.getDescription());
        des.setVisibility(data.getDescription() == null ? View.GONE : View.VISIBLE);
        return v;
    }
}
