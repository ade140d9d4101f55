package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevan.qiaob.entity.Comment;
import com.bribevan.qiaob.utils.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the barrage over a live video: "name：text" in white, a "null" comment as an empty
 * placeholder row. Each position keeps the view made for it, so only a newly added barrage fades
 * in; clearMap must be called when rows are removed, as positions then move.
 */
public class BarrageAdapter extends BaseAdapter {
    private final Context context;
    private final List<Comment> data;
    private final Map<Integer, View> map = new HashMap<>();

    public BarrageAdapter(Context context, List<Comment> data) {
        this.context = context;
        this.data = data;
    }

    public void clearMap() {
        map.clear();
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
        View view = map.get(position);
        if (view == null) {
            Comment comment = data.get(position);
            String content = comment.getContent() == null ? "" : TextUtils.changeEmoticon(comment.getContent());
            TextView text = new TextView(context);
            text.setTextColor(0xffffffff);
            text.setShadowLayer(2, 1, 1, 0xff000000);
            text.setPadding(16, 6, 16, 6);
            text.setText(android.text.TextUtils.isEmpty(comment.getUsername()) ? content : comment.getUsername() + "：" + content);
            if ("null".equals(comment.getContent())) {
                text.setVisibility(View.INVISIBLE);
            } else {
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(500);
                text.startAnimation(fadeIn);
            }
            view = text;
            map.put(position, view);
        }
        return view;
    }
}
