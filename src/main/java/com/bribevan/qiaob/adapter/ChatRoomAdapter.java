/*
 * Shows live-room comments, one row each, with the avatar, name, text and post time. Rows are
 * recycled through a ViewHolder stored as the view's tag. A shared BitmapUtils with the default
 * head image loads the avatars. Fields that are empty are blanked or reset, so a reused row shows
 * nothing from the comment it held before.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.Comment;
import com.bribevan.qiaob.utils.TextUtils;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.yuntongxun.kitsdk.utils.TextUtil;

import java.util.List;

public class ChatRoomAdapter extends BaseAdapter {
    private Context context;
    private List<Comment> data;
    private BitmapUtils bitmapUtils;

    /**
     * The list is kept by reference, so getCount and getItem read whatever the caller has put in
     * it by the next redraw.
     */
    public ChatRoomAdapter(List<Comment> data, Context context) {
        this.data = data;
        this.context = context;
        //初始化
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.drawable.live_room_head);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.live_room_head);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Takes the inflater from the stored context on each call; it is needed only when no
        // recycled view is passed.
        LayoutInflater inflater = LayoutInflater.from(context);
        Comment comment = data.get(position);
        String name = comment.getUsername();
        String content = comment.getContent();
        String pubTime = comment.getPosttime();
        String imgUrl = comment.getImgUrl();
        ViewHolder holder;
        // A new row stores its holder as the tag, and recycled rows read it back, so the view
        // lookups run once per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_room_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        // Empty fields are cleared, so a recycled row does not keep the previous comment's value
        // for any field that is empty here.
        if (!TextUtil.isEmpty(name))
            holder.publisher.setText(name);
        else holder.publisher.setText("");
        // Non-empty text is passed through changeEmoticon, and the time through initTime, before
        // display.
        if (!TextUtil.isEmpty(content))
            holder.content.setText(TextUtils.changeEmoticon(content));
        else holder.content.setText("");
        if (!TextUtil.isEmpty(pubTime))
            holder.time.setText(TimeUtils.initTime(pubTime));
        else holder.time.setText("");
        // An empty avatar URL shows the default head, on a new view and on a recycled one.
        if (!TextUtil.isEmpty(imgUrl))
            bitmapUtils.display(holder.head, imgUrl);
        else holder.head.setImageResource(R.drawable.live_room_head);
        return convertView;
    }

    /**
     * Caches the four child views of one chat_room_item row.
     */
    class ViewHolder {
        private RoundImageView head;
        private TextView content;
        private TextView time;
        private TextView publisher;

        public ViewHolder(View convertView) {
            head = (RoundImageView) convertView.findViewById(R.id.logoImg);
            content = (TextView) convertView.findViewById(R.id.chatContent);
            time = (TextView) convertView.findViewById(R.id.pubTime);
            publisher = (TextView) convertView.findViewById(R.id.publisher);
        }
    }
}
