package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.ChannelItem;

import java.util.ArrayList;

/**
 * 频道管理中“更多频道”的格子。频道在两组间移动时：addItem 先加到末尾，setVisible(false) 让它在动画结束前
 * 不显示；setRemove 先隐藏被移走的格子，动画结束后 remove 才把它从列表删除。编辑模式（mode）下可移走的格子带删除标记。
 */
public class OtherAdapter extends BaseAdapter {
    protected Activity context;
    protected ArrayList<ChannelItem> channelList;
    private boolean mode;
    private boolean isVisible = true;
    private int removePosition = -1;

    public OtherAdapter(Activity context, ArrayList<ChannelItem> channelList, boolean mode) {
        this.context = context;
        this.channelList = channelList;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 固定在前面、不能移走的频道。
     */
    protected boolean isFixed(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = context.getLayoutInflater().inflate(R.layout.item_channel_grid, parent, false);
        ((TextView) view.findViewById(R.id.text_item)).setText(getItem(position).getName());
        view.findViewById(R.id.iv_channel_delete).setVisibility(mode && !isFixed(position) ? View.VISIBLE : View.GONE);
        if (position == removePosition || !isVisible && position == getCount() - 1) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void addItem(ChannelItem channel) {
        channelList.add(channel);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        removePosition = position;
        notifyDataSetChanged();
    }

    public void remove() {
        if (removePosition >= 0 && removePosition < getCount()) {
            channelList.remove(removePosition);
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    public ArrayList<ChannelItem> getChannnelLst() {
        return channelList;
    }
}
