/*
 * Feeds a ListView for one subscription category as one flat list. It starts with a header row,
 * then an optional block of notice, show or project items, then an optional block of news items,
 * and each block is led by a gray spacer row and a title row. getCount recomputes the two block
 * sizes into fields, and getItemViewType and getItem read those fields to map a flat position to a
 * row type and a list index, so getCount must run before them after the lists change. getView
 * inflates or reuses a view per row type, binds it through holder classes filled by xUtils
 * injection, and hands news rows to a CommonAdapter. Taps open detail, channel or
 * more-subscriptions screens, and the change icon on the first title row calls back to the
 * ChangePatchListener.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.HelpCenterAndArtActivity;
import com.bribevan.qiaob.activity.SubscribeMoreActivity;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.entity.SubscribePortalBean;
import com.bribevan.qiaob.utils.BitmapHelper;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.utils.Utils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class SubscribePortalAdapter extends BaseAdapter {

    private Context context;

    private SubCategoryEnum subCategoryEnum;

    /**
     * Items of the first block; their row type comes from subCategoryEnum: HX gives show rows, HZ
     * notice rows and QMY project rows.
     */
    private List<SubscribePortalBean> noticeOrShowList;

    /**
     * Items of the second block, always bound as news rows through commonAdapter.
     */
    private List<SubscribePortalBean> newList;

    /**
     * Receives onChangePatch(true) when the change icon on the first block's title row is tapped.
     */
    private ChangePatchListener changePatchListener;

    private LayoutInflater layoutInflater;

    /**
     * Builds and binds news rows; created in the constructor with the PORTAL source flag.
     */
    private CommonAdapter commonAdapter;
    /**
     * Row counts of the two blocks, including their gray and title rows, or 0 when a list is
     * empty; written by getCount and read by getItemViewType and getItem.
     */
    private int noticeOrShowAreaCount = 0;
    private int newAreaCount = 0;

    public SubscribePortalAdapter(Context context, SubCategoryEnum subCategoryEnum, List<SubscribePortalBean> noticeOrShowList, List<SubscribePortalBean> newList, ChangePatchListener changePatchListener) {
        this.context = context;
        this.subCategoryEnum = subCategoryEnum;
        this.noticeOrShowList = noticeOrShowList;
        this.newList = newList;
        this.changePatchListener = changePatchListener;

        layoutInflater = LayoutInflater.from(context);
        commonAdapter = new CommonAdapter(CommonAdapter.FromAdapter.PORTAL);
    }

    @Override
    public int getCount() {
        // Each non-empty block adds two rows for its gray spacer and title, so 2 notices give 4
        // and 3 news give 5.
        noticeOrShowAreaCount = noticeOrShowList.isEmpty() ? 0 : noticeOrShowList.size() + 2;
        newAreaCount = newList.isEmpty() ? 0 : newList.size() + 2;

        // The extra 1 is the header row, so the example above gives 4 + 1 + 5 = 10 rows, and two
        // empty lists give only the header.
        return noticeOrShowAreaCount + 1 + newAreaCount;
    }

    @Override
    public Object getItem(int position) {
        int itemType = getItemViewType(position);

        // First-block items start at position 3, after the header, gray and title rows, so
        // position 3 maps to index 0.
        if (itemType == TYPE_MAIN_SHOW || itemType == TYPE_MAIN_NOTICE || itemType == TYPE_MAIN_PROJECT) {
            return noticeOrShowList.get(position - 3);
        } else if (itemType == TYPE_MAIN_NEWS) {
            // News items start after the first block plus their own gray and title rows; with a
            // first block of 4, position 7 gives 7 - 3 - 4 = 0.
            return newList.get(position - 3 - noticeOrShowAreaCount);
        } else {
            // Header, gray and title rows carry no bean, so the position itself is returned.
            return position;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row types must stay in the range 0 to TYPE_NUM - 1, because ListView recycles views by type
     * within getViewTypeCount.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GRAY = 1;
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_MAIN_NOTICE = 3;
    private static final int TYPE_MAIN_SHOW = 4;
    private static final int TYPE_MAIN_PROJECT = 5;
    private static final int TYPE_MAIN_NEWS = 6;
    private static final int TYPE_NUM = 7;

    @Override
    public int getViewTypeCount() {
        return TYPE_NUM;
    }

    @Override
    public int getItemViewType(int position) {
        // For 2 notices and 3 news the layout is: 0 header, 1 gray, 2 title, 3-4 items, 5 gray, 6
        // title, 7-9 news.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            if (noticeOrShowAreaCount != 0) {
                if (position == 1) {
                    return TYPE_GRAY;
                } else if (position == 2) {
                    return TYPE_TITLE;
                } else if (position > 2 && position <= noticeOrShowAreaCount) {
                    if (subCategoryEnum == SubCategoryEnum.HX) {
                        return TYPE_MAIN_SHOW;
                    } else if (subCategoryEnum == SubCategoryEnum.HZ) {
                        return TYPE_MAIN_NOTICE;
                    } else if (subCategoryEnum == SubCategoryEnum.QMY) {
                        return TYPE_MAIN_PROJECT;
                    }
                }
            }

            // After the first block, its size plus 1 is the news gray row and plus 2 the news
            // title; every later position is a news item. When the first block is empty these
            // become positions 1 and 2.
            if (newAreaCount != 0) {
                if (position == noticeOrShowAreaCount + 1) {
                    return TYPE_GRAY;
                } else if (position == noticeOrShowAreaCount + 2) {
                    return TYPE_TITLE;
                } else {
                    return TYPE_MAIN_NEWS;
                }
            }
        }

        // Reached when the news block is empty and no earlier branch matched the position.
        return TYPE_GRAY;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Built on every getView call so it captures this row's position; at tap time
        // getItem(position) returns the bean shown in the row.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The item's header area opens HelpCenterAndArtActivity with the bean's
                    // getHzID value.
                    case R.id.ll_portal_notice_title:
                    case R.id.ll_portal_show_title: {
                        SubscribePortalBean subscribePortalBean = (SubscribePortalBean) getItem(position);
                        HelpCenterAndArtActivity.startActivity(subscribePortalBean.getHzID(), context);
                    }
                    break;

                    // The bean is passed whole to ClickEventUtils.
                    case R.id.tv_portal_notice_title:
                    case R.id.ll_portal_show_content: {
                        // 跳转至频道详情
                        SubscribePortalBean subscribePortalBean = (SubscribePortalBean) getItem(position);
                        ClickEventUtils.onChannelClick(context, subscribePortalBean);
                    }
                    break;

                    // The header row's root is the only other view given this listener, so its
                    // taps land here and open SubscribeMoreActivity.
                    default: {
                        SubscribeMoreActivity.start(context);
                    }
                    break;
                }
            }
        };

        Object holder = null;
        int type = getItemViewType(position);
        // Each case reuses convertView as a view of the same row type, because ListView recycles
        // by the type from getItemViewType; the view's tag holds that type's holder.
        switch (type) {
            case TYPE_HEADER: {
                if (convertView == null) {
                    holder = new HeaderHolder();
                    convertView = layoutInflater.inflate(R.layout.item_portal_header, parent, false);
                    // xUtils fills the holder's @ViewInject fields from the new view, and the tag
                    // keeps the holder for reuse.
                    ViewUtils.inject(holder, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (HeaderHolder) convertView.getTag();
                }

                convertView.setOnClickListener(onClickListener);
                // Each listed category gets its own link text, text color and row background
                // color.
                switch (subCategoryEnum) {
                    case HZ: {
                        ((HeaderHolder) holder).tv_sub_more.setText("查看全部华助中心");
                        ((HeaderHolder) holder).tv_sub_more.setTextColor(0xFFDD4E4C);
                        convertView.setBackgroundColor(0xFFFFF6F4);
                    }
                    break;

                    case HX: {
                        ((HeaderHolder) holder).tv_sub_more.setText("查看全部华星艺术团");
                        ((HeaderHolder) holder).tv_sub_more.setTextColor(0xFFA94CC5);
                        convertView.setBackgroundColor(0xFFFBF8FE);
                    }
                    break;

                    case HM: {
                        ((HeaderHolder) holder).tv_sub_more.setText("查看全部华文媒体");
                        ((HeaderHolder) holder).tv_sub_more.setTextColor(0xFF4256CB);
                        convertView.setBackgroundColor(0xFFF7F9FF);
                    }
                    break;

                    case QT: {
                        ((HeaderHolder) holder).tv_sub_more.setText("查看全部侨团");
                        ((HeaderHolder) holder).tv_sub_more.setTextColor(0xFF6B9CDB);
                        convertView.setBackgroundColor(0xFFEDF6FF);
                    }
                    break;

                    case DFQB: {
                        ((HeaderHolder) holder).tv_sub_more.setText("查看全部地方侨办");
                        ((HeaderHolder) holder).tv_sub_more.setTextColor(0xFFCB6568);
                        convertView.setBackgroundColor(0xFFFFF3F3);
                    }
                    break;

                    case QMY: {
                        ((HeaderHolder) holder).tv_sub_more.setText("查看全部侨梦苑");
                        ((HeaderHolder) holder).tv_sub_more.setTextColor(0xFFC9A15D);
                        convertView.setBackgroundColor(0xFFFFF8E6);
                    }
                    break;
                }
            }
            break;

            case TYPE_GRAY: {
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.item_gray_view, parent, false);
                }
            }
            break;

            case TYPE_TITLE: {
                if (convertView == null) {
                    holder = new TitleHolder();
                    convertView = layoutInflater.inflate(R.layout.item_portal_title, parent, false);
                    ViewUtils.inject(holder, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (TitleHolder) convertView.getTag();
                }

                // Position 2 is the first block's title only when that block exists; otherwise the
                // title at position 2 belongs to the news block.
                if (position == 2 && noticeOrShowAreaCount != 0) {
                    switch (subCategoryEnum) {
                        case HZ: {
                            ((TitleHolder) holder).iv_portal_title.setImageResource(R.drawable.portal_title_notice);
                        }
                        break;

                        case HX: {
                            ((TitleHolder) holder).iv_portal_title.setImageResource(R.drawable.portal_title_show);
                        }
                        break;

                        case QMY: {
                            ((TitleHolder) holder).iv_portal_title.setImageResource(R.drawable.portal_title_project);
                        }
                        break;
                    }

                    ((TitleHolder) holder).iv_portal_change.setVisibility(View.VISIBLE);
                    ((TitleHolder) holder).iv_portal_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only this icon triggers the listener, and it always passes true.
                            changePatchListener.onChangePatch(true);
                        }
                    });
                } else {
                    // The change icon is hidden in this branch because a recycled title view may
                    // have shown it at position 2.
                    switch (subCategoryEnum) {
                        case HZ:
                        case HM:
                        case QMY: {
                            ((TitleHolder) holder).iv_portal_title.setImageResource(R.drawable.portal_title_news);
                        }
                        break;

                        case HX: {
                            ((TitleHolder) holder).iv_portal_title.setImageResource(R.drawable.portal_title_active);
                        }
                        break;

                        case QT: {
                            ((TitleHolder) holder).iv_portal_title.setImageResource(R.drawable.portal_title_news_active);
                        }
                        break;
                    }

                    ((TitleHolder) holder).iv_portal_change.setVisibility(View.GONE);
                }
            }
            break;

            case TYPE_MAIN_NOTICE:
            case TYPE_MAIN_PROJECT: {
                if (convertView == null) {
                    holder = new NoticeHolder();
                    convertView = layoutInflater.inflate(R.layout.item_portal_notice, parent, false);
                    ViewUtils.inject(holder, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (NoticeHolder) convertView.getTag();
                }

                // Uses the same index mapping as getItem, so position 3 binds the first list
                // entry.
                SubscribePortalBean subscribePortalBean = (SubscribePortalBean) getItem(position);
                // Loads the logo with memory and disk caching, falls back to center_logo for an
                // empty URI or a failed load, and rounds the corners with a 15dp radius converted
                // to pixels.
                ImageLoader.getInstance().displayImage(subscribePortalBean.getHzLogo(),
                        ((NoticeHolder) holder).iv_portal_notice_head, new DisplayImageOptions.Builder().
                                cacheInMemory(true).
                                cacheOnDisk(true).
                                showImageForEmptyUri(R.drawable.center_logo).
                                showImageOnFail(R.drawable.center_logo).
                                considerExifParams(true).
                                displayer(new RoundedBitmapDisplayer(Utils.dip2px(context, 15))).
                                build());
                ((NoticeHolder) holder).tv_portal_notice_name.setText(subscribePortalBean.getHzTitle());
                ((NoticeHolder) holder).tv_portal_notice_title.setText(subscribePortalBean.getTitle());
                ((NoticeHolder) holder).tv_portal_notice_time.setText(TimeUtils.initTime(subscribePortalBean.getPubtime()));
                ((NoticeHolder) holder).ll_portal_notice_title.setOnClickListener(onClickListener);
                ((NoticeHolder) holder).tv_portal_notice_title.setOnClickListener(onClickListener);

                // The divider is hidden under the list's last item; indexOf finds the bean by
                // equals, and visibility is set both ways because the view may be recycled.
                if (noticeOrShowList.indexOf(subscribePortalBean) == noticeOrShowList.size() - 1) {
                    ((NoticeHolder) holder).v_portal_notice_divider.setVisibility(View.GONE);
                } else {
                    ((NoticeHolder) holder).v_portal_notice_divider.setVisibility(View.VISIBLE);
                }
            }
            break;

            case TYPE_MAIN_SHOW: {
                if (convertView == null) {
                    holder = new ShowHolder();
                    convertView = layoutInflater.inflate(R.layout.item_portal_show, parent, false);
                    ViewUtils.inject(holder, convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ShowHolder) convertView.getTag();
                }

                SubscribePortalBean subscribePortalBean = (SubscribePortalBean) getItem(position);
                ImageLoader.getInstance().displayImage(subscribePortalBean.getHzLogo(),
                        ((ShowHolder) holder).iv_portal_show_head, new DisplayImageOptions.Builder().
                                cacheInMemory(true).
                                cacheOnDisk(true).
                                showImageForEmptyUri(R.drawable.center_logo).
                                showImageOnFail(R.drawable.center_logo).
                                considerExifParams(true).
                                displayer(new RoundedBitmapDisplayer(Utils.dip2px(context, 15))).
                                build());
                ((ShowHolder) holder).tv_portal_show_name.setText(subscribePortalBean.getHzTitle());
                ((ShowHolder) holder).tv_portal_show_title.setText(subscribePortalBean.getTitle());
                ((ShowHolder) holder).tv_portal_show_time.setText(subscribePortalBean.getShowTime());
                ((ShowHolder) holder).tv_portal_show_locale.setText(subscribePortalBean.getShowPlace());
                // The shared BitmapHelper instance gets its failure image set right before each
                // poster load.
                BitmapHelper.getUtils().configDefaultLoadFailedImage(R.drawable.banner_common);
                BitmapHelper.getUtils().display(((ShowHolder) holder).iv_portal_show_poster,
                        subscribePortalBean.getImg());
                ((ShowHolder) holder).ll_portal_show_title.setOnClickListener(onClickListener);
                ((ShowHolder) holder).ll_portal_show_content.setOnClickListener(onClickListener);

                if (noticeOrShowList.indexOf(subscribePortalBean) == noticeOrShowList.size() - 1) {
                    ((ShowHolder) holder).v_portal_show_divider.setVisibility(View.GONE);
                } else {
                    ((ShowHolder) holder).v_portal_show_divider.setVisibility(View.VISIBLE);
                }
            }
            break;

            case TYPE_MAIN_NEWS: {
                // CommonAdapter inflates or reuses the news view itself; the cast requires the
                // adapter's context to be an Activity so the screen width can be read.
                convertView = commonAdapter.initItemView((BaseChannelBean) getItem(position),
                        convertView,
                        parent,
                        layoutInflater,
                        Utils.getScreenWidth((Activity) context),
                        subCategoryEnum);
            }
            break;
        }

        return convertView;
    }

    private class HeaderHolder {
        @ViewInject(R.id.tv_sub_more)
        TextView tv_sub_more;
    }

    private class TitleHolder {
        @ViewInject(R.id.iv_portal_title)
        ImageView iv_portal_title;

        @ViewInject(R.id.iv_portal_change)
        ImageView iv_portal_change;
    }

    private class NoticeHolder {
        @ViewInject(R.id.ll_portal_notice_title)
        LinearLayout ll_portal_notice_title;

        @ViewInject(R.id.iv_portal_notice_head)
        ImageView iv_portal_notice_head;

        @ViewInject(R.id.tv_portal_notice_name)
        TextView tv_portal_notice_name;

        @ViewInject(R.id.tv_portal_notice_title)
        TextView tv_portal_notice_title;

        @ViewInject(R.id.tv_portal_notice_time)
        TextView tv_portal_notice_time;

        @ViewInject(R.id.v_portal_notice_divider)
        View v_portal_notice_divider;
    }

    private class ShowHolder {
        @ViewInject(R.id.ll_portal_show_title)
        LinearLayout ll_portal_show_title;

        @ViewInject(R.id.iv_portal_show_head)
        ImageView iv_portal_show_head;

        @ViewInject(R.id.tv_portal_show_name)
        TextView tv_portal_show_name;

        @ViewInject(R.id.tv_portal_show_title)
        TextView tv_portal_show_title;

        @ViewInject(R.id.ll_portal_show_content)
        LinearLayout ll_portal_show_content;

        @ViewInject(R.id.tv_portal_show_time)
        TextView tv_portal_show_time;

        @ViewInject(R.id.tv_portal_show_locale)
        TextView tv_portal_show_locale;

        @ViewInject(R.id.v_portal_show_poster)
        View iv_portal_show_poster;

        @ViewInject(R.id.v_portal_show_divider)
        View v_portal_show_divider;
    }

    /**
     * Implemented by the adapter's owner to react to the change icon; the adapter only ever passes
     * true.
     */
    public interface ChangePatchListener {
        void onChangePatch(boolean isChange);
    }
}
