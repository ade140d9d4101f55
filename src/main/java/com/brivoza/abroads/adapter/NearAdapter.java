/*
 * Lists nearby QbContact entries, each with avatar, display name, distance and an optional status
 * line. Tapping a row opens the contact's detail fragment through the FragmentManager given to the
 * constructor. Views are looked up on every bind rather than cached in a holder.
 */
package com.brivoza.abroads.adapter;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.bribevan.qiaob.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.kitsdk.beans.QbContact;

public class NearAdapter extends MyBaseAdapter {


    public NearAdapter(Context context,FragmentManager manager) {
        super(context,manager);
    }

    @Override
    protected int setScale() {
        return 11;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = View.inflate(context, R.layout.im_near_item, null);
            v.setLayoutParams(params);
        }
        ImageView img = (ImageView) v.findViewById(R.id.ini_img);
        TextView tv = (TextView) v.findViewById(R.id.ini_nickname);
        TextView distance = (TextView) v.findViewById(R.id.ini_distance);
        TextView des = (TextView) v.findViewById(R.id.ini_desc);
        final QbContact contact= (QbContact) data.get(position);
        // Null or empty myWords hides the line with INVISIBLE rather than GONE, so rows keep one
        // height whether or not a line is set.
        if(contact.myWords!=null&&contact.myWords.length()!=0){
            des.setVisibility(View.VISIBLE);
            des.setText(contact.myWords);
        }else {
            des.setVisibility(View.INVISIBLE);
        }
        // The stored distance value is concatenated as it is, with "km" appended and no rounding
        // or formatting.
        distance.setText(contact.distance+"km");
        ImageLoader.getInstance().displayImage(contact.headImg,img,App.getInstance().optionsMemoryFillet);
        tv.setText(contact.getShowName());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendDetailFragment.start(manager,contact.qbNumber,"");
            }
        });
        return v;
    }
}
