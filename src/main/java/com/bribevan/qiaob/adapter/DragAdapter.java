package com.bribevan.qiaob.adapter;

import android.app.Activity;

import com.bribevan.qiaob.entity.ChannelItem;

import java.util.ArrayList;

/**
 * 频道管理中“我的频道”的格子：第一个频道（国外时前两个，含本地频道）固定不动；拖动排序由 exchange 完成。
 * 加入、移走或换位后 isListChanged 为真。
 */
public class DragAdapter extends OtherAdapter {
    private boolean isChina;
    private boolean isListChanged;

    public DragAdapter(Activity context, ArrayList<ChannelItem> channelList, boolean mode, boolean isChina) {
        super(context, channelList, mode);
        this.isChina = isChina;
    }

    @Override
    protected boolean isFixed(int position) {
        return position == 0 || !isChina && position == 1;
    }

    @Override
    public void addItem(ChannelItem channel) {
        isListChanged = true;
        super.addItem(channel);
    }

    @Override
    public void remove() {
        isListChanged = true;
        super.remove();
    }

    /**
     * 把 dragPosition 的频道移到 dropPosition。
     */
    public void exchange(int dragPosition, int dropPosition) {
        channelList.add(dropPosition, channelList.remove(dragPosition));
        isListChanged = true;
        notifyDataSetChanged();
    }

    public boolean isListChanged() {
        return isListChanged;
    }
}
