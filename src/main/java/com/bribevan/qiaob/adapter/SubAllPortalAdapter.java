/*
 * Binds a list of SubscribePortalBean rows, giving items of type "info" a dedicated show layout
 * built here and passing every other item to the base adapter's getItemView with a view type
 * chosen by NewsTypeUtils. Show rows keep their subviews in a ShowHolder stored as the row's tag.
 * The avatar loads through Universal Image Loader with rounded corners, and the poster loads
 * through Glide as a background. One click listener, attached on every bind, routes the title area
 * to HelpCenterAndArtActivity and the content area to ClickEventUtils.
 */
package com.bribevan.qiaob.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.HelpCenterAndArtActivity;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.entity.SubscribePortalBean;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.NewsTypeUtils;
import com.bribevan.qiaob.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 订阅二级界面适配器
 */

public class SubAllPortalAdapter extends BaseMultiViewAdapterImpl {
    /**
     * View type reserved for "info" items; it must not collide with any value initNewsType
     * returns, and ListView requires it to be below getViewTypeCount().
     */
    private static final int TYPE_MAIN_SHOW = 14;// 精彩纷呈
    private List<SubscribePortalBean> dataList;
    private LayoutInflater layoutInflater;
    private NewsTypeUtils newsTypeUtils;

    public SubAllPortalAdapter(Fragment fragment, List<SubscribePortalBean> dataList) {
        super(fragment, BaseViewHolder.FromAdapter.PORTAL);
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
        newsTypeUtils = new NewsTypeUtils();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public BaseChannelBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // ListView only recycles rows correctly if every value from getItemViewType is between 0
        // and this count minus one, which includes TYPE_MAIN_SHOW.
        return baseTypeCount + 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Only "info" gets its own type; "0", "xmdj" and any other type all resolve through
        // initNewsType, so "info" maps to 14 and "xmdj" maps to whatever the news type rules pick.
        switch (getItem(position).getType()) {
            case "0":
            case "xmdj":
                return newsTypeUtils.initNewsType(BaseViewHolder.FromAdapter.PORTAL, dataList.get(position));
            case "info":
                return TYPE_MAIN_SHOW;
            default:
                return newsTypeUtils.initNewsType(BaseViewHolder.FromAdapter.PORTAL, dataList.get(position));
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubCategoryEnum.getEnumByKey(getItem(position).getCategory());
        ShowHolder showHolder;
        // ListView hands back a convertView only from a row of the same view type, so in this
        // branch the tag is always a ShowHolder.
        if (getItemViewType(position) == TYPE_MAIN_SHOW) {// 精彩纷呈
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_portal_show, parent, false);
                showHolder = new ShowHolder(convertView);
                convertView.setTag(showHolder);
            } else {
                showHolder = (ShowHolder) convertView.getTag();
            }
            SubscribePortalBean bean = (SubscribePortalBean) getItem(position);
            // Options are rebuilt on each bind; the corner radius is 15dp converted to pixels for
            // this context, and center_logo stands in when the logo URL is empty or fails.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.center_logo)
                    .showImageOnFail(R.drawable.center_logo)
                    .considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(Utils.dip2px(context, 15)))
                    .build();
            ImageLoader.getInstance().displayImage(bean.getHzLogo(), showHolder.ivPortalShowHead, options);
            showHolder.tvPortalShowName.setText(bean.getHzTitle());
            showHolder.tvPortalShowTitle.setText(bean.getTitle());

            showHolder.tvPortalShowTime.setText(bean.getShowTime());
            showHolder.tvPortalShowLocale.setText(bean.getShowPlace());
            // The poster is set as a background, not via src, so the target is a plain View. A
            // reused row replaces the request of an earlier item's load.
            showHolder.ivPortalShowPoster.setBackground(null);
            Glide.with(context)
                    .load(bean.getImg())
                    .into(new ViewTarget<View, Drawable>(showHolder.ivPortalShowPoster) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            showHolder.ivPortalShowPoster.setBackground(resource);
                        }
                    });
            // Effectively final copy so the anonymous listener can pass the row view on to
            // ClickEventUtils.
            final View finalConvertView = convertView;
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both layouts share this listener and tell themselves apart by view id;
                    // position is captured at bind time, but listeners are replaced on each bind,
                    // so a reused row always opens its current item.
                    switch (v.getId()) {
                        case R.id.ll_portal_show_title:
                            //1.跳转点击的栏目列表  关联业务bean
                            HelpCenterAndArtActivity.startActivity(((SubscribePortalBean) getItem(position)).getHzID(), context);
                            break;
                        case R.id.ll_portal_show_content:
                            SubscribePortalBean bean = (SubscribePortalBean) getItem(position);
                            ClickEventUtils.onChannelClick(context, bean, finalConvertView);
                            break;
                    }
                }
            };
            showHolder.llPortalShowTitle.setOnClickListener(onClickListener);
            showHolder.llPortalShowContent.setOnClickListener(onClickListener);
        } else {
            // Non-show rows are inflated, reused and filled by the base adapter.
            convertView = super.getItemView(position, convertView, getItem(position));
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across data changes.
        return position;
    }


    /**
     * Caches the show layout's view lookups so reused rows skip findViewById; the poster is a
     * plain View because it is drawn as a background.
     */
    private class ShowHolder {
        LinearLayout llPortalShowTitle;
        ImageView ivPortalShowHead;
        TextView tvPortalShowName;
        LinearLayout llPortalShowContent;
        TextView tvPortalShowTitle;
        TextView tvPortalShowTime;
        TextView tvPortalShowLocale;
        View ivPortalShowPoster;

        public ShowHolder(View view) {
            llPortalShowTitle = (LinearLayout) view.findViewById(R.id.ll_portal_show_title);
            ivPortalShowHead = (ImageView) view.findViewById(R.id.iv_portal_show_head);
            tvPortalShowName = (TextView) view.findViewById(R.id.tv_portal_show_name);
            llPortalShowContent = (LinearLayout) view.findViewById(R.id.ll_portal_show_content);
            tvPortalShowTitle = (TextView) view.findViewById(R.id.tv_portal_show_title);
            tvPortalShowTime = (TextView) view.findViewById(R.id.tv_portal_show_time);
            tvPortalShowLocale = (TextView) view.findViewById(R.id.tv_portal_show_locale);
            ivPortalShowPoster = view.findViewById(R.id.v_portal_show_poster);
        }
    }
}
