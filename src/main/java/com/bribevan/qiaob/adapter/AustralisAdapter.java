/*
 * Shows a list of Detail news items, each row inflated from item_australia and filled with title,
 * summary, source, formatted publish time and like count. Rows are recycled through a ViewHolder
 * stored as the view's tag, and every text field is hidden when its value is empty.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.utils.TimeUtils;

import java.util.List;

public class AustralisAdapter extends BaseAdapter {
    /**
     * Kept by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private List<Detail> relateList;
    private Context mContext;
    public AustralisAdapter(@NonNull List<Detail> relateList,Activity context){
        this.relateList=relateList;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return relateList.size();
    }
    @Override
    public Object getItem(int position) {
        return relateList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // 获取要显示的数据对象
        Detail news= relateList.get(position);

        // A new row is inflated with a null parent only when there is nothing to recycle;
        // otherwise the holder saved in its tag supplies the five TextViews without another
        // lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_australia, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the row exactly as it came in, whether freshly inflated or recycled.
        if (news != null) {
            String title = news.getTitle();
            String summary = news.getSummary();
            String source = news.getSource();
            String pubtime = news.getPubtime();
            String pointNum = news.getPointNum();

            // Each field is set visible or gone on every bind, because a recycled row may still
            // carry the visibility and text of another item.
            if(!TextUtils.isEmpty(title)){
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(title);
            }else {
                holder.title.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(summary)){
                holder.summary.setVisibility(View.VISIBLE);
                holder.summary.setText(summary);
            }else {
                holder.summary.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(source)){
                holder.source.setVisibility(View.VISIBLE);
                holder.source.setText(source);
            }else{
                holder.source.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(pubtime)){
                holder.pubtime.setVisibility(View.VISIBLE);
                // The raw pubtime string goes through TimeUtils.initTime before display.
                holder.pubtime.setText(TimeUtils.initTime(pubtime));
            }else{
                holder.pubtime.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(pointNum)){
                holder.likeNum.setVisibility(View.VISIBLE);
                // The count is shown with 赞 appended, so "12" displays as 12赞.
                holder.likeNum.setText(pointNum + "赞");
            }else{
                holder.likeNum.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's five TextViews, looked up once when the row is inflated.
     */
    class ViewHolder {
        /**
         * 标题
         */
        public TextView title;
        /**摘要*/
        public TextView summary;
        /**来源*/
        public TextView source;
        /**发布时间*/
        public TextView pubtime;
        /**点赞数目*/
        public TextView likeNum;
        ViewHolder(View convertView) {
            title = (TextView) convertView.findViewById(R.id.tv_news_title);
            summary = (TextView) convertView.findViewById(R.id.tv_news_summary);
            source = (TextView) convertView.findViewById(R.id.tv_news_source);
            pubtime = (TextView) convertView.findViewById(R.id.tv_news_pubtime);
            likeNum = (TextView) convertView.findViewById(R.id.tv_news_likenum);
        }
    }

}
