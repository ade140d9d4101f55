/*
 * Base list adapter that turns each news item into one of several row layouts. getItemView reads
 * the view type from getItemViewType, which a subclass supplies. It then gets a matching view
 * holder and layout, builds the click listener for that row, and calls the matching abstract
 * convert method for the subclass to fill the row. Finally it tints the title by read state. The
 * constructor also writes the origin enum into static fields of BaseViewHolder and NewsTypeUtils,
 * so the adapter constructed last sets that value for every holder.
 */
package com.bribevan.qiaob.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.HelpCenterAndArtActivity;
import com.bribevan.qiaob.entity.NewsSqlBean;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.greendao.DaoManager;
import com.bribevan.qiaob.itemview.DoublePicViewHolder;
import com.bribevan.qiaob.itemview.LiveViewHolder;
import com.bribevan.qiaob.itemview.NarrowBigPicViewHolder;
import com.bribevan.qiaob.itemview.NoPicViewHolder;
import com.bribevan.qiaob.itemview.SinglePicViewHolder;
import com.bribevan.qiaob.itemview.TopicLargePicViewHolder;
import com.bribevan.qiaob.itemview.TriplePicViewHolder;
import com.bribevan.qiaob.itemview.VideoViewHolder;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.NewsTypeUtils;
import com.bribevan.qiaob.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 多模式BaseAdapter
 */
public abstract class BaseMultiViewAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, convert dp to pixels and start screens from the click handlers.
     */
    protected Activity context;
    /**
     * Fixed 50 by 50 pixel size with a 10 pixel right margin, given in raw pixels rather than dp;
     * built once in initDisplayPicOpinions.
     */
    protected LinearLayout.LayoutParams hzTypeParams;
    /**
     * 25 by 20 dp, converted to pixels with the context's density, with a 10 pixel right margin.
     */
    protected LinearLayout.LayoutParams newsTypeParams;
    /**
     * Image options for news pictures; the value kept is the cached, EXIF-aware one built at the
     * end of the constructor.
     */
    protected DisplayImageOptions options;
    /**
     * Head image options with no memory or disk cache and a blue default head for empty or failed
     * loads.
     */
    protected DisplayImageOptions optionsRoundHead;
    protected SubCategoryEnum subCategoryEnum;
    protected View.OnClickListener onClickListener;
    /**
     * Only PORTAL and FIRSTPAGE make initItemViewClick build a listener.
     */
    protected BaseViewHolder.FromAdapter enumValue;      //判断是从哪个Activity过来的  首页 或者 频道
    /**
     * Screen width in pixels, read once when the adapter is built.
     */
    protected int realWidth = 0;

    protected int defaultDrawableId = R.drawable.banner_common;

    /**
     * The static fields are set before anything else, so holders created later in this adapter's
     * rows see this origin value.
     */
    public BaseMultiViewAdapter(Activity context, BaseViewHolder.FromAdapter enumValue) {
        BaseViewHolder.enumValue = enumValue;
        NewsTypeUtils.enumValue = enumValue;
        this.enumValue = enumValue;
        this.context = context;
        // Must run after context is assigned, because newsTypeParams converts dp through the
        // context.
        initDisplayPicOpinions();
        this.realWidth = Utils.getScreenWidth(context);
        // Replaces the uncached options that initDisplayPicOpinions built a line earlier, adding
        // memory and disk caching and EXIF handling.
        options = new DisplayImageOptions.Builder().
                considerExifParams(true)
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.banner_common).
                        showImageOnFail(R.drawable.banner_common)
                .build();
    }

    public void setSubCategoryEnum(SubCategoryEnum subCategoryEnum) {
        this.subCategoryEnum = subCategoryEnum;
    }

    /**
     * Builds a new listener bound to this row's item and view, and stores it in the shared
     * onClickListener field. getItemView calls this just before the convert method, so at that
     * moment the field holds the current row's listener. For HZZX, CHANNELLIST and COLLECTION
     * nothing is assigned, and the field keeps its earlier value. enumValue must be non-null, or
     * equals throws.
     */
    public void initItemViewClick(final BaseChannelBean itemNews, final View convertView) {
        if (enumValue.equals(BaseViewHolder.FromAdapter.PORTAL)) {
            onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    switch (v.getId()) {
                        // A click on the partner header opens the partner page for the item's hz
                        // id.
                        case R.id.hz_hm_hx_header:
                            HelpCenterAndArtActivity.startActivity(itemNews.getHzID(), context);
                            break;
                        case R.id.tv_news_title:
                            ClickEventUtils.onChannelClick(context, itemNews, convertView);
                            break;
                    }
                }
            };
        } else if (enumValue.equals(BaseViewHolder.FromAdapter.FIRSTPAGE)) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    switch (v.getId()) {
                        // The type icon, time and source share one rule: an item whose from is
                        // "mainPage" and that has a non-empty hz id opens the partner page. For
                        // example, from "mainPage" with hz id "" falls through to onChannelClick,
                        // as does any other from value, including null.
                        case R.id.iv_news_type:
                        case R.id.tv_news_pubtime:
                        case R.id.tv_news_source:
                            if (itemNews.getFrom() != null && itemNews.getFrom().equals("mainPage")) {
                                if (!TextUtils.isEmpty(itemNews.getHzID())) {
                                    HelpCenterAndArtActivity.startActivity(itemNews.getHzID(), context);
                                } else {
                                    ClickEventUtils.onChannelClick(context, itemNews, convertView);
                                }
                            } else {
                                ClickEventUtils.onChannelClick(context, itemNews, convertView);
                            }
                            break;
                        // A title click always goes through onChannelClick with this row's view.
                        case R.id.tv_news_title:
                            ClickEventUtils.onChannelClick(context, itemNews, convertView);
                            break;
                    }
                }
            };
        }
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Each block builds its value only while the field is still null, so calling this again keeps
     * the existing objects.
     */
    private void initDisplayPicOpinions() {
        if (options == null) {
            options = new DisplayImageOptions.Builder().
                    showImageForEmptyUri(R.drawable.banner_common).
                    showImageOnFail(R.drawable.banner_common)
                    .build();
        }

        if (hzTypeParams == null) {
            hzTypeParams = new LinearLayout.LayoutParams(50, 50);
            hzTypeParams.setMargins(0, 0, 10, 0);
        }

        if (newsTypeParams == null) {
            newsTypeParams = new LinearLayout.LayoutParams(Utils.dip2px(context, 25), Utils.dip2px(context, 20));
            newsTypeParams.setMargins(0, 0, 10, 0);
        }

        if (optionsRoundHead == null) {
            optionsRoundHead = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .considerExifParams(true)
                    .showImageForEmptyUri(R.drawable.default_head_blue).
                            showImageOnFail(R.drawable.default_head_blue)
                    .displayer(new RoundedBitmapDisplayer(300))
                    .build();
        }
    }

    /**
     * 多模式返回可见的ItemView
     *
     * @param position     当前位置
     * @param convertView  缓存的View
     * @param baseChannelBean 单个item数据
     * @return 填充好的ItemView
     */
    public View getItemView(final int position, View convertView, final BaseChannelBean baseChannelBean) {
        // Type codes map to layouts: 0 has no picture, 1 and 7 one picture, 2 and 12 two, 3 three,
        // and 4, 5 and 11 a big or narrow picture. 6 is live, 9 is video and 10 is a topic. Any
        // other code, for example 8, matches no case, so the passed convertView goes on unchanged
        // to initReadCookie and is returned.
        final int Type = getItemViewType(position);
        switch (Type) {
            case 0:
                BaseViewHolder viewHodler = NoPicViewHolder.getViewHodler(context, position, convertView, R.layout.news_item_no_pic);
                // The holder's root replaces convertView, so the row returned is the one the
                // holder filled.
                convertView = viewHodler.getConvertView();
                // The listener is built before the convert call, so the subclass binds this row's
                // listener rather than the previous row's.
                initItemViewClick(baseChannelBean, convertView);
                convertNoPicView(viewHodler, baseChannelBean, Type);
                break;

            case 1:
            case 7:
                BaseViewHolder viewHodler4 = SinglePicViewHolder.getViewHodler(context, position, convertView, R.layout.news_item_one_pic);
                convertView = viewHodler4.getConvertView();
                initItemViewClick(baseChannelBean, convertView);
                convertSinglePicView(viewHodler4, baseChannelBean, Type);
                break;
            case 2:
            case 12:
                BaseViewHolder viewHodler6 = DoublePicViewHolder.getViewHodler(context, position, convertView, R.layout.news_item_two_pic);
                convertView = viewHodler6.getConvertView();
                initItemViewClick(baseChannelBean, convertView);
                convertDoublePicView(viewHodler6, baseChannelBean, Type);
                break;
            case 3:
                BaseViewHolder viewHodler2 = TriplePicViewHolder.getViewHodler(context, position, convertView, R.layout.news_item_three_pic);
                convertView = viewHodler2.getConvertView();
                initItemViewClick(baseChannelBean, convertView);
                convertTriplePicView(viewHodler2, baseChannelBean, Type);
                break;
            case 4:
            case 5:
            case 11:
                BaseViewHolder viewHodler3 = NarrowBigPicViewHolder.getViewHodler(context, position, convertView, R.layout.news_item_big_pic);
                convertView = viewHodler3.getConvertView();
                initItemViewClick(baseChannelBean, convertView);
                convertBigOrNarrowView(viewHodler3, baseChannelBean, Type);
                break;
            case 6:
                BaseViewHolder viewHodler5 = LiveViewHolder.getViewHodler(context, position, convertView, R.layout.list_zb_item);
                convertView = viewHodler5.getConvertView();
                initItemViewClick(baseChannelBean, convertView);
                convertLivePicView(viewHodler5, baseChannelBean, Type);
                break;
            case 9:
                BaseViewHolder viewHodler7 = VideoViewHolder.getViewHodler(context, position, convertView, R.layout.list_video_item);
                convertView = viewHodler7.getConvertView();
                initItemViewClick(baseChannelBean, convertView);
                convertVideoView(viewHodler7, baseChannelBean, Type);
                break;
            case 10:
                BaseViewHolder viewHodler8 = TopicLargePicViewHolder.getViewHodler(context, position, convertView, R.layout.item_topic_list);
                convertView = viewHodler8.getConvertView();
                initItemViewClick(baseChannelBean, convertView);
                convertZtBigImgView(viewHodler8, baseChannelBean, Type);
                break;
        }

        // Runs after every branch; because the color is applied later, on the main thread, it wins
        // over any title color set in a convert method.
        initReadCookie(convertView, baseChannelBean);
        return convertView;
    }

    /**
     * 初始化访问过的新闻 文字变色
     * @param convertView           缓存的View
     * @param baseChannelBean       新闻出来的数据
     */
    protected void initReadCookie(View convertView, final BaseChannelBean baseChannelBean) {
        // Rows whose layout has no title view skip the database lookup entirely.
        final TextView tvTitleView = ClickEventUtils.getTitleTextView(convertView);
        if (tvTitleView != null) {
            // Looks up the item's id in the local news table on the io scheduler, then switches to
            // the main thread to set the title color. A stored record selects the read color.
            // Errors go to the empty handler, which leaves the title color as it was.
            Observable
                    .just(0)
                    .observeOn(Schedulers.io())
                    .map(new Function<Integer, NewsSqlBean>() {
                        @Override
                        public NewsSqlBean apply(Integer integer) throws Exception {
                            return DaoManager.INSTANCE.getNewsSqlBeanDao().load(baseChannelBean.getId());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<NewsSqlBean>() {
                        @Override
                        public void accept(NewsSqlBean newsSqlBean) throws Exception {
                            tvTitleView.setTextColor(App.getInstance().getResources().getColor(
                                    newsSqlBean == null ? R.color.news_unread_title_color : R.color.news_read_title_color));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });

        }

    }

    /**
     * Subclass hooks that fill a holder. type is the raw view type, so a hook shared by several
     * codes, such as 1 and 7 for single pictures, can tell them apart.
     */
    protected abstract void convertNoPicView(final BaseViewHolder viewHodler, BaseChannelBean baseChannelBean, final int type);

    protected abstract void convertSinglePicView(final BaseViewHolder viewHodler, BaseChannelBean baseChannelBean, final int type);

    protected abstract void convertDoublePicView(final BaseViewHolder viewHodler, BaseChannelBean baseChannelBean, final int type);

    protected abstract void convertTriplePicView(final BaseViewHolder viewHodler, BaseChannelBean baseChannelBean, final int type);

    /**
     * Receives types 4, 5 and 11, all bound through the big-picture holder and layout.
     */
    protected abstract void convertBigOrNarrowView(final BaseViewHolder viewHodler, BaseChannelBean baseChannelBean, final int type);

    protected abstract void convertZtBigImgView(final BaseViewHolder viewHodler, BaseChannelBean zbItem, final int type);

    protected abstract void convertLivePicView(final BaseViewHolder viewHodler, BaseChannelBean baseChannelBean, final int type);

    protected abstract void convertVideoView(final BaseViewHolder viewHodler, BaseChannelBean baseChannelBean, final int type);


}
