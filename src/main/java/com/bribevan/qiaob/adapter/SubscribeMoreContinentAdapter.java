/*
 * Turns a list of continent groups into one flat list where each group's title string is followed
 * by its subscription entries, and shows titles and entries as two view types. initList builds the
 * flat dataList from contentList, and notifyDataSetChanged reruns it, so changes to the held
 * contentList show up after a refresh. getView draws entry rows through the base class's
 * getSubConvertView and hides an entry's divider when it ends its group. Title rows are plain
 * TextViews created on each call, then both row types go through the base getView.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseSubscribeMoreAdapter;
import com.bribevan.qiaob.entity.SubscribeMoreBean;
import com.bribevan.qiaob.response.SubscribeMoreContinentResponse.ContentListBean;
import com.bribevan.qiaob.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeMoreContinentAdapter extends BaseSubscribeMoreAdapter {

    private final int dataType = 0;
    private final int titleType = 1;

    private List<ContentListBean> contentList;


    public SubscribeMoreContinentAdapter(Context context, List<ContentListBean> contentList) {
        this.context = context;
        this.contentList = contentList;
        showLetter = false;
        initList();
    }

    /**
     * Groups with an empty hzList are skipped, title included. For groups A (2 entries), B (0) and
     * C (1), dataList becomes A title, a1, a2, C title, c1.
     */
    private void initList() {
        dataList = new ArrayList<>();
        for (ContentListBean contentListBean : contentList) {
            if (contentListBean.hzList.size() != 0) {
                dataList.add(contentListBean.dz);
                dataList.addAll(contentListBean.hzList);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        initList();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything not a SubscribeMoreBean counts as a title; getView then casts it to String.
        return dataList.get(position) instanceof SubscribeMoreBean ? dataType : titleType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Entry rows reuse convertView and read their ViewHolder from its tag.
        if (getItemViewType(position) == dataType) {
            convertView = getSubConvertView((SubscribeMoreBean) getItem(position), convertView, parent);
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // The size check comes first so the last row never asks for the type at position + 1,
            // which would be out of range. In the example, a1 keeps its divider, while a2 (a title
            // follows) and c1 (last row) hide it.
            holder.divider.setVisibility(dataList.size() == position + 1 ||
                    getItemViewType(position + 1) == titleType ? View.INVISIBLE : View.VISIBLE);
        } else if (getItemViewType(position) == titleType) {
            // Title rows get a new 30dp-high TextView with an 11dp left inset, replacing any
            // convertView passed in.
            TextView textView = new TextView(context);
            textView.setHeight(Utils.dip2px(context, 30));
            textView.setText((String) getItem(position));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            textView.setTextColor(0xff505050);
            textView.setBackgroundResource(R.color.sub_more_no_back);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(Utils.dip2px(context, 11), 0, 0, 0);
            convertView = textView;
        }
        // Both row types pass through the base getView before being returned.
        return super.getView(position, convertView, parent);
    }
}
