/*
 * Shows policy question entries with a star-rating image and opens the question-and-answer screen
 * when a row is tapped. Each row binds the entry's content as its title and maps the star string
 * to an image. It also sets a click listener that passes the entry's id, its content and its
 * official reply to AskWebActivity.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AskWebActivity;
import com.bribevan.qiaob.entity.PolicyListBean;

import java.util.List;

/**
 * 政策问答adpater
 */
public class ZcwdAdapter extends BaseAdapter {
    /**
     * Read by position both at bind time and at tap time, so the list must still match the rows on
     * screen.
     */
    List<PolicyListBean> list;
    Context context;

    public ZcwdAdapter(List<PolicyListBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zcwd_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.zcwd_title.setText(list.get(position).getContent());
        // The star strings "3" and "4" pick their own images; anything else, including null, shows
        // five stars.
        if ("3".equals(list.get(position).getStar())) {
            viewHolder.zcwd_img.setImageResource(R.drawable.three_star);
        } else if ("4".equals(list.get(position).getStar())) {
            viewHolder.zcwd_img.setImageResource(R.drawable.four_star);
        } else {
            viewHolder.zcwd_img.setImageResource(R.drawable.five_star);
        }
        // Replaced on every bind so that a recycled row opens the entry now at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bbsId = list.get(position).getId();
                String ask_name = list.get(position).getContent();
                // An empty official reply becomes a single space before it is passed to the detail
                // screen.
                String answer_name = " ";
                if (!"".equals(list.get(position).getOfficialReplayContent())) {
                    answer_name = list.get(position).getOfficialReplayContent();
                }
                AskWebActivity.start(context, "问答详情", ask_name, answer_name, bbsId, false);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView zcwd_title;
        ImageView zcwd_img;

        public ViewHolder(View view) {
            zcwd_title = (TextView) view.findViewById(R.id.zcwd_title);
            zcwd_img = (ImageView) view.findViewById(R.id.zcwd_img);
        }

    }
}
