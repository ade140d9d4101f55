/*
 * Builds each row of the main page's multi-type list. getMainPageItemView reads the row's view
 * type. For holder-based types it fetches a type-specific view holder over a fixed layout and
 * passes it, with the row's BaseChannelBean, to an abstract convert hook. For the button, refresh,
 * question, more-news and divider types it takes the whole view from a hook instead. Subclasses
 * supply all thirteen hooks, while context, getItemViewType and initReadCookie come from
 * BaseMultiViewAdapterImpl. French and Japanese news rows also get click listeners that open a
 * detail screen.
 */
package com.bribevan.qiaob.adapter;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AskWebActivity;
import com.bribevan.qiaob.activity.NewsDetailActivity;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.FranceActiveEntity;
import com.bribevan.qiaob.itemview.AustraliaNewsViewHolder;
import com.bribevan.qiaob.itemview.ColumeNameViewHolder;
import com.bribevan.qiaob.itemview.FranceNewsViewHolder;
import com.bribevan.qiaob.itemview.JapanNewsViewHolder;
import com.bribevan.qiaob.itemview.MeetingStatusViewHoder;
import com.bribevan.qiaob.itemview.MeetingViewHolder;
import com.bribevan.qiaob.itemview.PolicyViewHolder;
import com.bribevan.qiaob.utils.NormalClickUtils;

public abstract  class AbstractMainPageListAdapter extends BaseMultiViewAdapterImpl {
    /**专栏标题头*/
   public static final int  TYPE_COLOUMN_NAME=13;
    /**会议状态*/
   public static final int  TYPE_MEETING_STATUS=14;
    /**会议*/
   public static final int  TYPE_MEETING=15;
    /**新政*/
   public static final int  TYPE_POLICY=16;
    /**更多新政*/
   public static final int  TYPE_POLICY_BUTTON=17;
    /**刷新新闻*/
   public static final int  TYPE_REFRESH_NEWS=18;
    /**澳大利亚*/
   public static final int  TYPE_AUSTRALIA_NEWS=19;
    /**法国*/
   public static final int  TYPE_FRANCE_NEWS=20;
    /**日本*/
   public static final int  TYPE_JAPAN_NEWS=21;
    /**提交问题*/
   public static final int  TYPE_COMMIT_QUESTION=22;

    /**获取更多新闻*/
   public static final int  TYPE_GET_MORE_NEWS=23;
    //查看更多
    public static final int  TYPE_LOOK_MORE_NEWS=24;
    //分割线
    public static final int  TYPE_NEWS_DIVIDER=26;
    /**
     * Both arguments go straight to BaseMultiViewAdapterImpl; this class keeps no state of its
     * own.
     */
    public AbstractMainPageListAdapter(Fragment fragment, BaseViewHolder.FromAdapter adapter) {
        super(fragment, adapter);
    }

    /**
     * Hooks that take a holder fill an existing row in place; hooks that take only the type must
     * return the complete row view, which then replaces convertView.
     */
    protected abstract void convertAustraliaView(BaseViewHolder viewHolder, final BaseChannelBean baseChannelBean, int type);
    protected abstract void convertJapanView(BaseViewHolder viewHolder, final BaseChannelBean baseChannelBean, int type);
    protected abstract void convertFranceView(BaseViewHolder viewHolder, final BaseChannelBean baseChannelBean, int type);
    protected abstract View convertRefreshNewsView(int type);
    protected abstract View convertPolicyButtonView(int type);
    protected abstract void convertPolicyView(BaseViewHolder viewHolder, final BaseChannelBean baseChannelBean, int type);
    protected abstract void convertMeetingView(BaseViewHolder viewHolder, final BaseChannelBean baseChannelBean, int type);
    protected abstract void convertMeetingStatusView(BaseViewHolder viewHolder, final BaseChannelBean baseChannelBean, int type);
    protected abstract void convertColumnNameView(BaseViewHolder viewHolder, final BaseChannelBean baseChannelBean, int type);
    protected abstract View convertCommitQuestion(int type);
    protected abstract View convertGetMoreNews(int type);
    protected abstract View convertLookMoreNews(int type);
    protected abstract View convertDividerView(int type);
    /**初始化主页的信息*/
    public View getMainPageItemView(final int position, View convertView, final BaseChannelBean baseChannelBean) {

        // The switch below only knows the TYPE_ constants declared here; a type outside them skips
        // every case, and convertView passes through as given.
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_COLOUMN_NAME: {
                // Each getViewHodler call receives convertView and the layout id, so it can reuse
                // a recycled row of the same type; the hook then fills it, and getConvertView
                // returns the row to show.
                BaseViewHolder holder = ColumeNameViewHolder.getViewHodler(context,position,convertView, R.layout.item_column_in_main_page);
                convertColumnNameView(holder,baseChannelBean,type);
                convertView = holder.getConvertView();
                break;
            }
            case TYPE_MEETING_STATUS: {
                BaseViewHolder holder = MeetingStatusViewHoder.getViewHodler(context, position,convertView, R.layout.item_meeting_status_layout);
                convertMeetingStatusView(holder,baseChannelBean,type);
                convertView = holder.getConvertView();
                break;
            }
            case TYPE_MEETING: {
                BaseViewHolder holder = MeetingViewHolder.getViewHodler(context,position,convertView, R.layout.item_meeting_type_layout);
                convertMeetingView(holder,baseChannelBean,type);
                convertView = holder.getConvertView();
                break;
            }
            case TYPE_POLICY: {
                BaseViewHolder holder = PolicyViewHolder.getViewHodler(context,position,convertView, R.layout.item_policy_in_main_page);
                convertPolicyView(holder,baseChannelBean,type);
                convertView=holder.getConvertView();
                break;
            }
            // Views from the type-only hooks are built without the recycled convertView, so any
            // reuse is up to the subclass.
            case TYPE_POLICY_BUTTON:{
                convertView = convertPolicyButtonView(type);
                break;
            }
           case TYPE_REFRESH_NEWS:{
               convertView=convertRefreshNewsView(type);
               break;
            }
            case TYPE_AUSTRALIA_NEWS: {
                BaseViewHolder holder = AustraliaNewsViewHolder.getViewHodler(context,position,convertView, R.layout.item_australia);
                convertAustraliaView(holder,baseChannelBean,type);
                convertView = holder.getConvertView();
                break;
            }
            case TYPE_FRANCE_NEWS: {
                BaseViewHolder holder = FranceNewsViewHolder.getViewHodler(context,position,convertView, R.layout.item_france_active_layout);
                convertFranceView(holder,baseChannelBean,type);
                convertView = holder.getConvertView();
                // The listener captures this row's bean and casts it to FranceActiveEntity, so
                // rows of this type must carry that entity; the click passes its id, title and
                // background image to AskWebActivity.start.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AskWebActivity.start(context, ((FranceActiveEntity)baseChannelBean).get_id(),baseChannelBean.getTitle(),((FranceActiveEntity)baseChannelBean).getBgimg());
                    }
                });
                break;
            }
            case TYPE_JAPAN_NEWS: {
                BaseViewHolder holder = JapanNewsViewHolder.getViewHodler(context,position,convertView, R.layout.item_japan_news_in_main_page);
                convertJapanView(holder,baseChannelBean,type);
                convertView = holder.getConvertView();
                // Setting the listener on every call replaces whatever listener a recycled row
                // had, so a click always uses the bean shown now.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // NormalClickUtils.isNormalClick gates the launch, so a click it rejects
                        // opens nothing.
                        if (NormalClickUtils.isNormalClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, NewsDetailActivity.class);
                            // NewsDetailActivity receives the bean's id, category and type under
                            // the extras id, category and xy_type.
                            intent.putExtra("id", baseChannelBean.getId());
                            intent.putExtra("category", baseChannelBean.getCategory());
                            intent.putExtra("xy_type", baseChannelBean.getType());
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            }
            case TYPE_COMMIT_QUESTION:{
                convertView=convertCommitQuestion(type);
                break;
            }
            case TYPE_GET_MORE_NEWS:{
                convertView=convertGetMoreNews(type);
                break;
            }
            case TYPE_LOOK_MORE_NEWS:{
                convertView=convertLookMoreNews(type);
                break;
            }
            case TYPE_NEWS_DIVIDER:{
                convertView=convertDividerView(type);
                break;
            }
        }
        // initReadCookie runs for every row type after the view is chosen, with the final
        // convertView and the bean.
        initReadCookie(convertView,baseChannelBean);
        return convertView;
    }
}
