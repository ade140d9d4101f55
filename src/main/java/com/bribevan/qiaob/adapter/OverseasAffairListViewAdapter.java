/*
 * Shows a list whose elements are BaseChannelBean items, handing each row to
 * CommonAdapter.initItemView along with the shared inflater and the Activity's screen width.
 * Before every notifyDataSetChanged, the stored list is replaced by what
 * RemoveDupDataUtils.getNoDupList returns, so getCount, getItem and getView read that returned
 * list from then on.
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

public class OverseasAffairListViewAdapter extends BaseAdapter {
  private List relateList;
  private LayoutInflater inflater;
  private Context mContext;
  private CommonAdapter commonAdapter;

  public OverseasAffairListViewAdapter(@NonNull List<?> relateList,
                                       Activity context,
                                       CommonAdapter.FromAdapter fromAdapter) {
    this.relateList = relateList;
    this.mContext = context;
    this.inflater = LayoutInflater.from(context);
    // The CommonAdapter is built once from the FromAdapter passed in and builds every row view.
    this.commonAdapter = new CommonAdapter(fromAdapter);
  }

  @Override
  public void notifyDataSetChanged() {
    // The field is reassigned before super is notified, so the views redrawn after the
    // notification read the list returned here.
    relateList = RemoveDupDataUtils.getNoDupList(relateList);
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
    // Each element must be a BaseChannelBean and mContext must be an Activity or the casts throw;
    // the constructor's Activity parameter satisfies the second cast. The final argument is null.
    return commonAdapter.initItemView((BaseChannelBean) relateList.get(position), convertView, parent,
            inflater,
            Utils.getScreenWidth((Activity)mContext), null);
  }
}
