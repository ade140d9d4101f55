/*
 * Lists Detail entries as single text rows, one per list entry, in the first_text_search layout.
 * type2 chooses which Detail field supplies the text, and type toggles the icon beside it.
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
import com.bribevan.qiaob.entity.Detail;

import java.util.List;

/**
 * 最新项目和8件大事
 */

public class TextAdapter extends BaseAdapter {

    /**
     * When this is 1, every row shows the src_img icon; any other value hides it.
     */
    private int type;
    private Context context;
    private List<Detail> list;
    /**
     * 1 binds getTitle and 2 binds getQuestion; other values set no text.
     */
    private int type2;

    public TextAdapter(Context context, List<Detail> list, int type, int type2) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.type2 = type2;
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

    int t = 0;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // first_text_search is inflated only when no recycled view is offered, and the looked-up
        // children are kept in the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.first_text_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        if (type2 == 1) {//最新项目
            holder.title.setText(list.get(position).getTitle());
        }
        if (type2 == 2) {//8件大事
            holder.title.setText(list.get(position).getQuestion());
        }
        // Visibility is set in both branches because a recycled row may carry the other state.
        if (type == 1) {//列表中带门的那个图片
            holder.src_img.setVisibility(View.VISIBLE);
        } else {
            holder.src_img.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView title;
        private ImageView src_img;

        public ViewHolder(View convertView) {
            title = (TextView) convertView.findViewById(R.id.first_text567);
            src_img = (ImageView) convertView.findViewById(R.id.src_img);
        }
    }
}
