/*
 * Lists Detail entries through the multi-view base adapter. NewsTypeUtils works out each row's
 * view type, and the base class's getItemView builds the row for the entry at that position.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.utils.NewsTypeUtils;

import java.util.List;

public class NewsListAdapter extends BaseMultiViewAdapterImpl {

    private NewsTypeUtils newsTypeUtils;
    private List<Detail> detailList;

    public NewsListAdapter(List<Detail> detailList, Fragment context) {
        // Defaults the source to CHANNELLIST and then runs the full Fragment constructor.
        this(detailList, BaseViewHolder.FromAdapter.CHANNELLIST, context);
        newsTypeUtils = new NewsTypeUtils();
    }

    public NewsListAdapter(List<Detail> detailList, BaseViewHolder.FromAdapter fromWhere, Fragment context) {
        super(context, fromWhere);
        // The context comes from the fragment's activity, which is null while the fragment is
        // detached, so the fragment should be attached when the adapter is built.
        this.context = context.getActivity();
        this.detailList = detailList;
        newsTypeUtils = new NewsTypeUtils();
    }

    public NewsListAdapter(List<Detail> detailList, Context context) {
        super((Activity)context, BaseViewHolder.FromAdapter.CHANNELLIST);
        newsTypeUtils = new NewsTypeUtils();
        this.context = (Activity) context;
        this.detailList = detailList;
        newsTypeUtils = new NewsTypeUtils();
    }

    @Override
    public int getViewTypeCount() {
        // Declares one more view type than the base class's baseTypeCount.
        return	baseTypeCount + 1;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        if(detailList == null){
            return 0;
        }
        return detailList.size();
    }

    @Override
    public BaseChannelBean getItem(int position) {
        return detailList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        Detail m = detailList.get(position);
        // Types are always computed for CHANNELLIST, even when the adapter was built with another
        // source.
        return newsTypeUtils.initNewsType(BaseViewHolder.FromAdapter.CHANNELLIST, m);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getItemView(position, convertView, getItem(position));
    }

}
