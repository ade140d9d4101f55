package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.Comment;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 新闻评论：每行评论人头像、昵称、内容和时间。
 */
public class CommentListAdapter extends BaseAdapter {
    private Activity context;
    private List<Comment> list;

    public CommentListAdapter(Activity context, List<Comment> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Comment getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_comment_list, parent, false);
        }
        Comment comment = list.get(position);
        Glide.with(context).load(comment.getImgUrl()).placeholder(R.drawable.live_room_head).error(R.drawable.live_room_head)
                .into((ImageView) convertView.findViewById(R.id.iv_head));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(comment.getUsername());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(comment.getContent());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(TimeUtils.initTime(comment.getPosttime()));
        return convertView;
    }
}
