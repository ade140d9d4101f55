/*
 * Backs a list of related-news entries, each a HelpAndListEntity, shown through the shared
 * multi-view base adapter in HZZX mode. NewsTypeUtils picks each row's view type from its entity,
 * and getView hands the row to the base class's getItemView, which builds or reuses the view for
 * that type.
 */
package com.bribevan.qiaob.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.HelpAndListEntity;
import com.bribevan.qiaob.utils.NewsTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 海外侨办界面的adapter
 */
public class OverseasAffairOfficeAdapter extends BaseMultiViewAdapterImpl {
    private List<HelpAndListEntity> relateList;
    private NewsTypeUtils newsTypeUtils;
    private LayoutInflater inflater;

    public final static int NEWS_INFO_TYPE = 16;
    public final static int NOTICE_TYPE = 13;

    /**
     * 初始化相关资讯的集合
     */
    public OverseasAffairOfficeAdapter(List<HelpAndListEntity> relateList, Fragment fragment) {
        super(fragment, BaseViewHolder.FromAdapter.HZZX);
        this.relateList = relateList;
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing.
        if (this.relateList == null) {
            this.relateList = new ArrayList<>();
        }
        inflater = LayoutInflater.from(fragment.getActivity());
        newsTypeUtils = new NewsTypeUtils();
    }

    @Override
    public int getCount() {
        return relateList.size();
    }

    @Override
    public BaseChannelBean getItem(int position) {
        return relateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return newsTypeUtils.initNewsType(BaseViewHolder.FromAdapter.HZZX, relateList.get(position));
    }

    @Override
    public int getViewTypeCount() {
        // Five types beyond the base count are reserved, and every type NewsTypeUtils returns here
        // has to fall inside that total for ListView recycling to work.
        return baseTypeCount + 5;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        getItemViewType(position);
        return super.getItemView(position, view, getItem(position));
    }
}
