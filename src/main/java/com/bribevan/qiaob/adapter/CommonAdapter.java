package com.bribevan.qiaob.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.itemview.BaseItemView;
import com.bribevan.qiaob.itemview.ItemViewFactory;
import com.bribevan.qiaob.utils.NewsTypeUtils;

/**
 * Builds one news row with the item views of itemview (SinglePicView, LivePicView ...): the news type
 * comes from NewsTypeUtils and picks the item view; the item view recycles convertView when it fits.
 */
public class CommonAdapter {
    /* item view for each NewsTypeUtils type, indexed by the type */
    private static final int[] ITEM_VIEW_OF_TYPE = {ItemViewFactory.NO_PIC_VIEW, ItemViewFactory.SINGLE_PIC_VIEW,
            ItemViewFactory.DOUBLE_PIC_VIEW, ItemViewFactory.TRIPLE_PIC_VIEW, ItemViewFactory.NARROW_BIG_PIC_VIEW,
            ItemViewFactory.NARROW_BIG_PIC_VIEW, ItemViewFactory.LIVE_PIC_VIEW, ItemViewFactory.SINGLE_PIC_VIEW,
            ItemViewFactory.NARROW_BIG_PIC_VIEW, ItemViewFactory.NARROW_BIG_PIC_VIEW, ItemViewFactory.NARROW_BIG_PIC_VIEW,
            ItemViewFactory.SINGLE_PIC_VIEW, ItemViewFactory.DOUBLE_PIC_VIEW};

    public enum FromAdapter {
        HZZX,           //合作中心
        PORTAL,         //合作伙伴
        CHANNELLIST,    //频道列表
        FIRSTPAGE,      //首页
    }

    private FromAdapter fromAdapter;
    private NewsTypeUtils newsTypeUtils = new NewsTypeUtils();

    public CommonAdapter(FromAdapter fromAdapter) {
        this.fromAdapter = fromAdapter;
    }

    public View initItemView(BaseChannelBean bean, View convertView, ViewGroup parent, LayoutInflater inflater,
                             int realWidth, SubCategoryEnum subCategoryEnum) {
        int type = newsTypeUtils.initNewsType(BaseViewHolder.FromAdapter.valueOf(fromAdapter.name()), bean);
        BaseItemView itemView = ItemViewFactory.createItemView(type >= 0 && type < ITEM_VIEW_OF_TYPE.length
                ? ITEM_VIEW_OF_TYPE[type] : ItemViewFactory.NO_PIC_VIEW);
        itemView.setFromAdapterEnum(fromAdapter);
        itemView.setContext(inflater.getContext());
        itemView.setSubCategoryEnum(subCategoryEnum);
        itemView.setRealWidth(realWidth);
        itemView.setPicType(type);
        itemView.setConvertView(convertView);
        itemView.setBaseChannelBean(bean);
        itemView.initItemViewClick();
        return itemView.getItemView();
    }
}
