/*
 * Adapter for channel news items with several view types. getItemViewType asks NewsTypeUtils for
 * each item's type, using the CHANNELLIST source. Rows of type 11 are built here as a wide banner
 * with a big title, an optional icon, time, editor and like count. Rows of every other type are
 * handed to the base class's getItemView.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.utils.NewsTypeUtils;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.utils.Utils;

import java.util.List;

public class JapanListAdapter<T extends BaseChannelBean> extends BaseMultiViewAdapterImpl {
    /**
     * Fixed source tag passed to NewsTypeUtils so that it picks types for the channel list.
     */
    private BaseViewHolder.FromAdapter fromAdapter = BaseViewHolder.FromAdapter.CHANNELLIST;
    public Context context;
    public List<T> japanList;
    public int type;

    private NewsTypeUtils newsTypeUtils;

    public JapanListAdapter(Activity context, List<T> japanList) {
        super(context, BaseViewHolder.FromAdapter.CHANNELLIST);
        this.context = context;
        this.japanList = japanList;
        newsTypeUtils = new NewsTypeUtils();
    }

    @Override
    public int getCount() {
        return japanList.size();
    }

    @Override
    public T getItem(int position) {
        return japanList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Must be larger than every type getItemViewType can return, including 11, because
        // ListView requires view types below this count.
        return baseTypeCount;
    }

    /**
     * 对应新闻 type
     */
    @Override
    public int getItemViewType(int position) {
        return newsTypeUtils.initNewsType(fromAdapter, japanList.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast runs before the type check, so every element of japanList must be a Detail,
        // even rows the base class renders.
        final Detail detail = (Detail) japanList.get(position);
        if (getItemViewType(position) == 11) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // ListView recycles views per type, so a convertView reaching this branch was
                // inflated here and its tag is this ViewHolder.
                convertView = LayoutInflater.from(context).inflate(R.layout.first_japan_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }



            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewHolder.image_japan.getLayoutParams();
            //提前拿到屏幕宽度
            int screenWidth = App.screenWidth;
            // Banner height is (screen width minus 12dp padding on each side) divided by 2.95. For
            // example, at width 1080 and density 3: (1080 − 72) / 2.95 ≈ 341px.
            lp.height = (int)((screenWidth-Utils.dip2px(context,12)*2)/2.95*1);//2.95是比例

            viewHolder.image_japan.setLayoutParams(lp);
            Glide.with(context).load(detail.getImg()).error(R.drawable.japan_long).into(viewHolder.image_japan);
            // This row type uses the big title only.
            viewHolder.japan_title.setVisibility(View.GONE);
            viewHolder.japan_big_title.setVisibility(View.VISIBLE);
            viewHolder.japan_big_title.setText(detail.getTitle());
            viewHolder.style.setVisibility(View.GONE);
            // getIcon must not be null, since equals is called on it; an empty string hides the
            // icon, and any other value loads it.
            if (detail.getIcon().equals("")) {
                viewHolder.style.setVisibility(View.GONE);
            } else {
                viewHolder.style.setVisibility(View.VISIBLE);
                Glide.with(context).load(detail.getIcon()).error(R.drawable.japan_long).into(viewHolder.style);
            }
            viewHolder.japan_time.setText(TimeUtils.initTime(detail.getPubtime()));
            viewHolder.japan_organizers.setText(detail.getEditor());
            //设置赞数目
            String pointnum = detail.getPointNum();
            // Here TextUtils is android.text.TextUtils, so null or "" hides the count; "12" shows
            // as "12赞".
            if (!TextUtils.isEmpty(pointnum)) {
                viewHolder.likeNum.setVisibility(View.VISIBLE);
                viewHolder.likeNum.setText(pointnum + "赞");
            } else {
                viewHolder.likeNum.setVisibility(View.GONE);
            }
        } else {
            // Non-banner types are built by the base class from the item at this position.
            return super.getItemView(position, convertView, getItem(position));
        }
        return convertView;
    }


    class ViewHolder {
        public ImageView image_japan;
        public ImageView style;
        public TextView japan_title;
        public TextView japan_big_title;
        public TextView japan_organizers;
        public TextView japan_time;
        public TextView likeNum;

        public ViewHolder(View view) {
            image_japan = (ImageView) view.findViewById(R.id.image_japan);
            style = (ImageView) view.findViewById(R.id.style);
            japan_title = (TextView) view.findViewById(R.id.japan_title);
            japan_big_title = (TextView) view.findViewById(R.id.japan_big_title);
            japan_organizers = (TextView) view.findViewById(R.id.japan_organizers);
            japan_time = (TextView) view.findViewById(R.id.japan_time);
            likeNum = (TextView) view.findViewById(R.id.tv_news_likenum);
        }
    }
}
