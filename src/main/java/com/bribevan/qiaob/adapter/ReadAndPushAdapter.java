/*
 * Lists reading and push history as a mix of two row kinds: news rows with a title and summary,
 * and time rows with a date label. Each ReadHistory picks its kind through isTimeShow, and
 * getItemViewType maps that to one of two type constants. getView then inflates or reuses the
 * matching layout and holder.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.ReadHistory;

import java.util.List;

/**
 * 正在阅读和推送历史
 */

public class ReadAndPushAdapter extends BaseAdapter {
    private Activity context;
    private List<ReadHistory> dataList;
    /**
     * View type values; ListView hands a reused view only to rows of the same type, so a reused
     * view's tag always holds the holder for that type.
     */
    private final int NEWS_TYPE = 0;
    private final int READ_TIME_TYPE = 1;

    public ReadAndPushAdapter(Activity context, List<ReadHistory> list) {
        this.context = context;
        this.dataList = list;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ReadHistory getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A row flagged isTimeShow becomes a time row; every other row is a news row.
        if (dataList.get(position).isTimeShow())
            return READ_TIME_TYPE;
        else
            return NEWS_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        String histroyTitle = null;
        String histroySummary = null;
        String showTime = null;
        // The item's title, summary and display time are read once up front and used by whichever
        // case runs below.
        if (dataList != null && dataList.size() > 0) {
            ReadHistory readHistory = dataList.get(position);
            histroyTitle = readHistory.getTitle();
            histroySummary = readHistory.getSummary();
            showTime = readHistory.getShowTime();
        }

        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            // 具体阅读资讯：标题和简介
            case NEWS_TYPE:
                NewsViewHolder newsViewHolder;
                if (view == null) {
                    view = inflater.inflate(R.layout.item_in_read_and_push_fragment, null);
                    newsViewHolder = new NewsViewHolder(view);
                    view.setTag(newsViewHolder);
                } else {
                    newsViewHolder = (NewsViewHolder) view.getTag();
                }

                // Visibility is set in both branches so a reused row never keeps a line from a
                // previous item; an empty or null title or summary hides its TextView.
                if (!TextUtils.isEmpty(histroyTitle)) {
                    newsViewHolder.histroyTitle.setText(histroyTitle);
                    newsViewHolder.histroyTitle.setVisibility(View.VISIBLE);
                } else {
                    newsViewHolder.histroyTitle.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(histroySummary)) {
                    newsViewHolder.histroySummary.setText(histroySummary);
                    newsViewHolder.histroySummary.setVisibility(View.VISIBLE);
                } else {
                    newsViewHolder.histroySummary.setVisibility(View.GONE);
                }

                break;

            case READ_TIME_TYPE:
                TimeViewHolder timeViewHolder;
                if (view == null) {
                    view = inflater.inflate(R.layout.item_time_text_in_read_push_fragment, null);
                    timeViewHolder = new TimeViewHolder(view);
                    view.setTag(timeViewHolder);
                } else {
                    timeViewHolder = (TimeViewHolder) view.getTag();
                }

                // showTime is set as is, so a null value leaves the label blank.
                timeViewHolder.histroyTime.setText(showTime);
                break;
        }

        return view;
    }

    /**
     * Holder for news rows; histroyTime is looked up here as well, though getView fills only the
     * title and summary.
     */
    private class NewsViewHolder {
        public TextView histroyTime;
        public TextView histroyTitle;
        public TextView histroySummary;

        public NewsViewHolder(View view) {
            histroyTime = (TextView) view.findViewById(R.id.tv_history_time);
            histroyTitle = (TextView) view.findViewById(R.id.tv_histroy_title);
            histroySummary = (TextView) view.findViewById(R.id.tv_histroy_summary);
        }
    }

    /**
     * Holder for time rows, with only the label that getView fills with the item's display time.
     */
    private class TimeViewHolder {
        public TextView histroyTime;

        public TimeViewHolder(View view) {
            histroyTime = (TextView) view.findViewById(R.id.tv_history_time);
        }
    }

}
