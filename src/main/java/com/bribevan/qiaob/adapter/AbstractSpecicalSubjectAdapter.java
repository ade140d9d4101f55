/*
 * Extends the multi-view adapter with three extra row types for a special-subject page: a column
 * title, a video grid and a related-news row. getSSPageItemView reads the position's type and gets
 * a holder for that layout, reusing convertView where it can. It takes the holder's view and then
 * lets the subclass fill the holder through the matching abstract convert method.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.itemview.SSMoreViewHolder;
import com.bribevan.qiaob.itemview.SSTitleViewHolder;
import com.bribevan.qiaob.itemview.SSVideoViewHolder;

public abstract class AbstractSpecicalSubjectAdapter extends BaseMultiViewAdapterImpl {

    /**
     * Types 13 to 15 must not collide with any other type used in the same list, since
     * getItemViewType alone decides which branch below runs.
     */
    protected static final int TYPE_COLOUMN_NAME = 13; // 栏目标题
    protected static final int TYPE_SS_VIDEO = 14; // 视频
    protected static final int TYPE_SS_MORE_NEWS = 15; // 相关新闻


    public AbstractSpecicalSubjectAdapter(Activity context, BaseViewHolder.FromAdapter fromAdapter) {
        super(context, fromAdapter);
    }


    public View getSSPageItemView(final int position, View convertView, final BaseChannelBean baseChannelBean) {
        View view = convertView;
        // The type is read from getItemViewType for this same position, so it must match the
        // baseChannelBean passed in.
        int type = this.getItemViewType(position);
        // 防止缓存错位,对类型进行判断
        switch (type) {
            case TYPE_COLOUMN_NAME: // 栏目标题
                BaseViewHolder vhColoumn = SSTitleViewHolder.getViewHodler(context, position, convertView, R.layout.item_ss_title_view);
                // The view is taken before the subclass binds it; the holder wraps that same view,
                // so binding afterwards still shows in the returned row.
                view = vhColoumn.getConvertView();
                convertSSTitleView(vhColoumn, baseChannelBean, position);
                break;
            case TYPE_SS_VIDEO: // 视频
                BaseViewHolder vhVideo = SSVideoViewHolder.getViewHodler(context, position, convertView, R.layout.item_ss_video_view);
                view = vhVideo.getConvertView();
                convertSSGrideVideoView(vhVideo, baseChannelBean, position);
                break;
            case TYPE_SS_MORE_NEWS: // 相关新闻
                BaseViewHolder vhMoreNews = SSMoreViewHolder.getViewHodler(context, position, convertView, R.layout.item_ss_more_news);
                view = vhMoreNews.getConvertView();
                convertSSMoreNewsView(vhMoreNews, baseChannelBean, position);
                break;
        }
        // Types outside 13 to 15 fall through the switch, and the caller gets back the convertView
        // it passed, possibly null.
        return view;
    }


    public abstract void convertSSTitleView(BaseViewHolder vh, BaseChannelBean abaseChannelBean, int position);

    public abstract void convertSSMoreNewsView(BaseViewHolder vh, BaseChannelBean abaseChannelBean, int position);

    public abstract void convertSSGrideVideoView(BaseViewHolder vh, BaseChannelBean abaseChannelBean, int position);

}
