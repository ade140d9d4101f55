/*
 * Binds a list of channel beans to a multi-view-type ListView by delegating row building to
 * BaseMultiViewAdapterImpl. NewsTypeUtils picks each row's view type from the item and the
 * FromAdapter source, and getView passes the position, recycled view and item to the base class's
 * getItemView.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.utils.NewsTypeUtils;

import java.util.List;

public class CommonListAdapter<T extends BaseChannelBean> extends BaseMultiViewAdapterImpl {

	//数据源
	private List<T> detailList;

	//判断新闻条目类型
	private NewsTypeUtils newsTypeUtils;

	/**
	 * Starts as CHANNELLIST so the Activity constructor, which does not set it, still gives
	 * initNewsType a source; the Fragment constructor replaces it.
	 */
	private BaseViewHolder.FromAdapter fromAdapter = BaseViewHolder.FromAdapter.CHANNELLIST;

	public CommonListAdapter(List<T> detailList, Activity context) {
		super(context, BaseViewHolder.FromAdapter.CHANNELLIST);
		this.detailList = detailList;
		newsTypeUtils = new NewsTypeUtils();
	}

	public CommonListAdapter(List<T> detailList, Fragment fragment, BaseViewHolder.FromAdapter fromAdapter) {
		super(fragment, fromAdapter);
		this.detailList = detailList;
		this.fromAdapter = fromAdapter;
		newsTypeUtils = new NewsTypeUtils();
	}

	@Override
	public int getCount() {
		return detailList.size();
	}

	@Override
	public T getItem(int position) {
		return detailList.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		// The type depends on both the item and fromAdapter, so the same bean can map to different
		// layouts for different sources.
		return newsTypeUtils.initNewsType(fromAdapter, detailList.get(position));
	}

	@Override
	public int getViewTypeCount() {
		return baseTypeCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getItem is resolved here so the base class receives the typed bean for the row.
		return super.getItemView(position, convertView, getItem(position));
	}
}
