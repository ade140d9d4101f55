/*
 * Shows a list of channel beans, one row each, built by CommonAdapter. The caller's list is kept
 * as sourceList. Each notifyDataSetChanged replaces relateList, the list that is shown, with a
 * copy of it that has duplicates removed.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.utils.RemoveDupDataUtils;
import com.bribevan.qiaob.utils.Utils;

import java.util.List;

public class ChannelListAdapter extends BaseAdapter {
    private List relateList;
    private List sourceList;
    private Context mContext;
    private LayoutInflater inflater;
    private CommonAdapter commonAdapter;

    public ChannelListAdapter(@NonNull List<?> relateList, Activity context) {
        this.relateList = relateList;
        // Until the first notifyDataSetChanged, the caller's list is shown as-is, duplicates
        // included.
        this.sourceList = relateList;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        //复用代码
        commonAdapter = new CommonAdapter(CommonAdapter.FromAdapter.CHANNELLIST);
    }

    @Override
    public void notifyDataSetChanged() {
        // Duplicates are removed on every refresh from the list that the caller passed in, so
        // items the caller adds to that list later are picked up on the next refresh.
        relateList = RemoveDupDataUtils.getNoDupList(sourceList);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return relateList.size();
    }

    @Override
    public Object getItem(int position) {
        return relateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each element must be a BaseChannelBean; the context cast holds because the constructor
        // takes an Activity.
        return commonAdapter.initItemView((BaseChannelBean) relateList.get(position),
                convertView, parent, inflater, Utils.getScreenWidth((Activity) mContext), null);
    }
}
