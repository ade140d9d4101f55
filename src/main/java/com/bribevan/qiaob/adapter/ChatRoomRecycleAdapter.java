/*
 * Binds chat-room comments to RecyclerView rows showing the poster's name, the message text after
 * emoticon conversion, a formatted post time and an avatar. Every row uses one view type and
 * layout. onBindViewHolder casts the generic holder to the inner ViewHolder, whose child views are
 * looked up once when the holder is created.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.Comment;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.widget.RoundImageView;

import java.util.List;

public class ChatRoomRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference; getItemCount reads its current size, so changes need a notify
     * call before rows update.
     */
    private List<Comment> data;
    private Context context;

    public ChatRoomRecycleAdapter(List<Comment> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's XML width and height are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_room_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fields are read once here so each is checked for emptiness before being shown.
        Comment comment = data.get(position);
        String user = comment.getUsername();
        String text = comment.getContent();
        String time = comment.getPosttime();
        String imgUrl = comment.getImgUrl();
        // Each field is set when non-empty and cleared otherwise, so a recycled row shows no
        // text left over from an earlier comment.
        if (StringUtils.isNotEmpty(user)) {
            ((ViewHolder) holder).publisher.setText(user);
        } else {
            ((ViewHolder) holder).publisher.setText("");
        }
        if (StringUtils.isNotEmpty(text)) {
            ((ViewHolder) holder).content.setText(StringUtils.changeEmoticon(text));
        } else {
            ((ViewHolder) holder).content.setText("");
        }
        if (StringUtils.isNotEmpty(time)) {
            ((ViewHolder) holder).time.setText(TimeUtils.initTime(time));
        } else {
            ((ViewHolder) holder).time.setText("");
        }
        // Glide runs for every row, even with a null or empty URL, so a recycled row's old avatar
        // is always replaced by the placeholder, the error image or the new picture. Disk caching
        // is off, so avatars are loaded again each time.
        Glide.with(context).asBitmap()
                .load(imgUrl)
                .placeholder(R.drawable.live_room_head)
                .error(R.drawable.live_room_head)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(((ViewHolder) holder).head);
    }

    @Override
    public int getItemCount() {
        // Uses the current size of the shared list, so an empty list shows no rows.
        return data.size();
    }

    /**
     * Non-static inner holder; its private fields are still readable from the enclosing adapter's
     * onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView content;
        private RoundImageView head;
        private TextView time;
        private TextView publisher;

        public ViewHolder(View convertView) {
            super(convertView);
            head = (RoundImageView) convertView.findViewById(R.id.logoImg);
            content = (TextView) convertView.findViewById(R.id.chatContent);
            time = (TextView) convertView.findViewById(R.id.pubTime);
            publisher = (TextView) convertView.findViewById(R.id.publisher);
        }
    }

}
