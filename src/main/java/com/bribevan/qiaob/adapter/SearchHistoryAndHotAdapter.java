/*
 * Feeds the search screen a single list that mixes section headers and result titles. Each
 * HistoryAndHotBean's whichShdow picks the row: 1 is the search-history header with a clear-all
 * button, 2 is the hot-search header with its shadow view, and any other value is a plain title
 * row. Clear-all taps are passed to the listener set through setSearchAdapterClickListener.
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
import com.bribevan.qiaob.entity.HistoryAndHotBean;

import java.util.List;

/**
 * 搜索界面历史记录，热搜
 */
public class SearchHistoryAndHotAdapter extends BaseAdapter{
    private List<HistoryAndHotBean> historyList;
    /**
     * These values double as view types, all below the count of 4 returned by getViewTypeCount.
     */
    private final int HISTORY_SHADOW = 1;
    private final int HOT_SHADOW = 2;
    private final int NEWS_TYPE = 3;

    private LayoutInflater inflater;

    public SearchHistoryAndHotAdapter(Context context,List<HistoryAndHotBean> historyList){
        this.historyList = historyList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Any value other than 1 or 2 falls to NEWS_TYPE; for example 0 maps to 3.
        int whichShdow = historyList.get(position).getWhichShdow();
        if(whichShdow == HISTORY_SHADOW){
            return HISTORY_SHADOW;
        } else if(whichShdow == HOT_SHADOW){
            return HOT_SHADOW;
        } else {
            return NEWS_TYPE;
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        HistoryAndHotBean bean = historyList.get(position);

        int itemViewType = getItemViewType(position);

        switch (itemViewType){
            case NEWS_TYPE:
                ViewHolder viewHolder;
                if(view == null){
                    // Only title rows reuse their view, with a ViewHolder kept in the tag;
                    // inflating against the parent with attach false keeps the layout root's
                    // parameters.
                    view = inflater.inflate(R.layout.item_search_content,viewGroup,false);
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                viewHolder.searchTitle.setText(bean.getTitle());

                break;
            case HISTORY_SHADOW:
            case HOT_SHADOW:

                // Header rows are inflated anew on each call, so no holder is needed and both
                // header kinds share one layout.
                view = inflater.inflate(R.layout.item_shadow_in_search_layout,null);

                TextView name = (TextView)view.findViewById(R.id.shadow_name);
                final View shadowView = view.findViewById(R.id.shadow_view);
                ImageView clearAllHistory = (ImageView)view.findViewById(R.id.clear_all_history);

                // The history header shows the clear button and hides the shadow view; the hot
                // header does the opposite.
                if(bean.getWhichShdow() == HISTORY_SHADOW){
                    name.setText("搜索历史");
                    clearAllHistory.setVisibility(View.VISIBLE);
                    shadowView.setVisibility(View.GONE);
                } else {
                    name.setText("热门搜索");
                    clearAllHistory.setVisibility(View.GONE);
                    shadowView.setVisibility(View.VISIBLE);
                }

                // The listener has to be set before a history header can be tapped. After
                // notifying it, this handler hides the shadow view on that header.
                clearAllHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSearchAdapterClickListener.onClearAllHistoryButtonClick();
                        shadowView.setVisibility(View.GONE);
                    }
                });

                break;
        }
        return view;
    }

    /**
     * Callback for clear-all taps; it stays null until setSearchAdapterClickListener is called.
     */
    private SearchAdapterClickListener mSearchAdapterClickListener;

    public void setSearchAdapterClickListener(SearchAdapterClickListener searchAdapterClickListener){
        mSearchAdapterClickListener = searchAdapterClickListener;
    }

    private class ViewHolder{
        private TextView searchTitle;

        private ViewHolder(View view){
            searchTitle = (TextView)view.findViewById(R.id.tv_search_title);
        }
    }

    public interface SearchAdapterClickListener{
        public void onClearAllHistoryButtonClick();
    }
}
