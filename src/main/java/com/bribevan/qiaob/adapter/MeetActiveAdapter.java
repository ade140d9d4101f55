/*
 * Lists meetings in a ListView. Each row shows the meeting name and a rounded cover loaded with
 * Universal Image Loader; when the meeting has a head image, a badge also shows that image through
 * Glide. A tap hides that row's badge and opens QiaoYouQuanActivity with the meeting's name and
 * site id. Row views are reused through a ViewHolder kept in the view's tag.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivoza.abroads.ui.qiaoyouquan.QiaoYouQuanActivity;
import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.MeetBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class MeetActiveAdapter extends BaseAdapter {

    public List<MeetBean> list;
    public Context context;
    /**
     * Written on every getView call; the click listener captures the local holder of the same name
     * declared below.
     */
    private ViewHolder holder;
    private Object options2;
    public DisplayImageOptions optionsMemoryFillet;




    public MeetActiveAdapter(Context context, List<MeetBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.meeting_active_list,null);
            convertView.setTag(new ViewHolder(convertView));
        }
        holder= (ViewHolder) convertView.getTag();

        // Rebuilt on each getView call: memory and disk caching, the huichang drawable for the
        // loading, empty and failed states, and corners rounded with radius 30.
        optionsMemoryFillet = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(R.drawable.huichang)
                .showImageForEmptyUri(R.drawable.huichang)
                .showImageOnFail(R.drawable.huichang)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.ARGB_8888).considerExifParams(true).displayer(new RoundedBitmapDisplayer(30)).build();

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A null or empty head image hides the badge; INVISIBLE keeps its space in the row layout.
        if (list.get(position).getHeadImg() == null || TextUtils.isEmpty(list.get(position).getHeadImg())) {
            holder.hasactive.setVisibility(View.INVISIBLE);
        } else {
            holder.hasactive.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position).getHeadImg()).error(R.drawable.qbhdjiazai).into(holder.active_last);
        }

        holder.meet_title.setText(list.get(position).getConferenceName());
        ImageLoader.getInstance().displayImage(list.get(position).getImage(), holder.meet_img, optionsMemoryFillet);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides only this view's badge, and the next bind shows it again if the meeting
                // still has a head image.
                holder.hasactive.setVisibility(View.INVISIBLE);
                QiaoYouQuanActivity.start(context,list.get(position).getConferenceName(),list.get(position).getSiteId());

            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView meet_title;
        private ImageView meet_img;
        private RelativeLayout hasactive;
        ImageView active_last;


        public ViewHolder(View convertView) {
            hasactive = (RelativeLayout) convertView.findViewById(R.id.hasactive);
            active_last = (ImageView) convertView.findViewById(R.id.active_last);
            meet_title = (TextView) convertView.findViewById(R.id.meet_title);
            meet_img = (ImageView) convertView.findViewById(R.id.meet_img);
        }
    }
}
