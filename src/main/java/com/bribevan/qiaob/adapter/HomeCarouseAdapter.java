/*
 * Feeds the home carousel: each AdBean becomes a full-size ImageView loaded with Glide. An ad with
 * no picture and type "wqfw" shows a local default carousel image; every other ad loads its
 * picture URL, with a second default image while loading and on error.
 */
package com.bribevan.qiaob.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.AdBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeCarouseAdapter extends BannerAdapter<AdBean,RecyclerView.ViewHolder> {

    public HomeCarouseAdapter(List<AdBean> datas) {
        super(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the picture to fill the slide and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return  new MyViewHolder(imageView);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, AdBean data, int position, int size) {

        // The local image is used only when both hold: adpic is empty and the type is exactly
        // "wqfw"; an empty adpic of any other type goes to the URL branch and ends on the error
        // image.
        if(TextUtils.isEmpty(data.getAdpic())&&"wqfw".equals(data.getAdpicType())){
            Glide.with(holder.itemView).load(R.drawable.default_carouse).into(((ImageView) holder.itemView));
        }else {
            Glide.with(holder.itemView)
                    .load(data.getAdpic())
                    .error(R.drawable.default_carouse_main)
                    .placeholder(R.drawable.default_carouse_main)
                    .into(((ImageView) holder.itemView));
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            // The holder's item view is the ImageView itself, which is why onBindView can cast
            // itemView directly.
            imageView = (ImageView) view;
        }
    }
}
