/*
 * Base row holder for news items. It inflates a layout, tags the root with itself and lazily
 * caches child views by id. initWidget binds the common fields, and a view that a layout lacks
 * comes back null. Header visibility depends on the static enumValue, which BaseMultiViewAdapter's
 * constructor sets.
 */
package com.bribevan.qiaob.base;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.RoundImageView;
import com.bribevan.qiaob.widget.SearchResultTextView;

public class BaseViewHolder {
    /**
     * Static, so it is shared by every holder; the adapter constructed last decides it.
     */
    public static FromAdapter enumValue;      //判断是从哪个Activity过来的  首页 或者 频道
    //今日头歌 视图
    public TextView centerName;     //上传人的中心名称
    public RoundImageView centerLogo;   //用户头像
    public TextView time;           //时间
    public TextView newsSource;     //来源
    public TextView likeNum;        //点赞数
    //新闻 / 专题 item 视图
    public SearchResultTextView title;           //文字 标题
    //合作伙伴 视图
    public ImageView newsType;      //新闻logo  专题LOGO
    //通用视图
    public View view;
    public CheckBox checkBox;              //item 左边的复选框
    protected int realWidth = 0;
    private SparseArray<View> mViews;
    public View convertView;
    public int position;

    public BaseViewHolder(Context context, int layoutId) {
        this.mViews = new SparseArray<>();
        // The context must be an Activity, or this cast throws ClassCastException.
        this.realWidth = Utils.getScreenWidth((Activity) context);
        // Inflated with no parent.
        convertView = LayoutInflater.from(context).inflate(layoutId, null);
        convertView.setTag(this);
    }

    protected void initWidget() {
        view = getView(R.id.hz_hm_hx_header);
        if (view != null) {
            // The header shows only for PORTAL; enumValue must be set before this runs, or equals
            // on null throws.
            if (enumValue.equals(FromAdapter.PORTAL)) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        centerName = getView(R.id.tv_portal_news_name);
        centerLogo = getView(R.id.iv_portal_news_head);
        checkBox = getView(R.id.cb_news);

        title = getView(R.id.tv_news_title);
        newsSource = getView(R.id.tv_news_source);
        time = getView(R.id.tv_news_pubtime);
        newsType = getView(R.id.iv_news_type);
        likeNum = getView(R.id.tv_news_likenum);
    }



    public enum FromAdapter {
        HZZX,                    //合作中心
        PORTAL,                 //合作伙伴
        CHANNELLIST,           //频道列表
        FIRSTPAGE,              //首页
        COLLECTION,              //收藏
    }


    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A missing id caches null, which get returns as absent, so it is searched again on each
        // call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }




}
