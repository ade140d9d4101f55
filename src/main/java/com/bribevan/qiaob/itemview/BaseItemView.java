/*
 * Abstract base for news list item views, with one subclass per picture layout. The caller fills
 * in its fields through the setters (context, FromAdapter value, channel bean, width, recycled
 * view). Then initItemViewClick builds the click listener and the subclass's getItemView inflates
 * or reuses a view and binds these fields to it. setFromAdapterEnum must come before
 * setBaseChannelBean, initItemViewClick and HeaderViewHolder, because they all call equals on
 * enumValue. The constructor prepares the shared image display options that subclasses pass to
 * ImageLoader.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.HelpCenterAndArtActivity;
import com.bribevan.qiaob.adapter.CommonAdapter;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.widget.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public abstract class BaseItemView {

    /**
     * The bean bound last. Click handlers read it when a click happens, not when the view is
     * bound.
     */
    protected BaseChannelBean itemNews;
    protected Context context;
    protected LayoutInflater inflater;
    /*创建Item View对象时显示图片所需的配置。*/
    protected DisplayImageOptions options;
    /*图标的布局参数*/
    protected LinearLayout.LayoutParams all_layoutParam;
    /*头像显示选项*/
    protected DisplayImageOptions optionsRoundHead;

    protected SubCategoryEnum subCategoryEnum;

    /**
     * Chooses which click listener is built, which newsType getter is used, and whether the portal
     * header is shown.
     */
    protected CommonAdapter.FromAdapter enumValue;

    /*需要终端赋值的内容*/
    protected String title;
    protected String pubTime;
    // 用"|"分割
    protected String imageList;
    protected String newsSource;
    protected String icon;
    protected String picCount;
    protected View.OnClickListener onClickListener;
    protected int realWidth;
    protected View convertView;
    protected int picType;

    /**
     * Stays "zw" until setBaseChannelBean is called with a non-null bean.
     */
    protected String newsType = "zw";
    protected String hzLogo;
    protected String hzName;
    protected String liveStatus;

    public abstract View getItemView();

    /*初始化图片显示配置*/
    public BaseItemView() {
        initDisplayPicOpinions();
    }

    /**
     * 设置Item View要点击处理的view。
     */
    public  void initItemViewClick(){
        // 设置门户点击处理
        if (enumValue.equals(CommonAdapter.FromAdapter.PORTAL)){
            onClickListener=new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.infoContainer:
                        case R.id.news_title_nopic:
                        case R.id.news_title_twopic:
                        case R.id.news_title_bigpic:
                        case R.id.news_title_threepic:
                        case R.id.zb_title:
                            ClickEventUtils.onChannelClick(context, itemNews);
                            break;
                        // In PORTAL mode, the header opens the center page for the bean's hzID.
                        // Title and container clicks open the channel item.
                        case R.id.hz_hm_hx_header:
                            //点击头部，进入对应的中心页面
                            HelpCenterAndArtActivity.
                                    startActivity(itemNews.getHzID(), context);
                            break;
                        default:
                            return;
                    }
                }
            };
        }

        if (enumValue.equals(CommonAdapter.FromAdapter.FIRSTPAGE)){
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.infoContainer:
                        case R.id.news_title_nopic:
                        case R.id.news_title_twopic:
                        case R.id.news_title_bigpic:
                        case R.id.news_title_threepic:
                        case R.id.zb_title:
                            ClickEventUtils.onChannelClick(context, itemNews);
                            break;
                        // In FIRSTPAGE mode, the type icon and source text of every layout open
                        // the center page instead of the item.
                        case R.id.news_type_onepic:
                        case R.id.news_source_onepic:
                        case R.id.news_type_bigpic:
                        case R.id.news_source_bigpic:
                        case R.id.news_type_nopic:
                        case R.id.news_source_nopic:
                        case R.id.news_type_twopic:
                        case R.id.news_source_twopic:
                        case R.id.news_type_threepic:
                        case R.id.news_source_threepic:
                            //点击来源或图标，进入对应的中心页面
                            HelpCenterAndArtActivity.
                                    startActivity(itemNews.getHzID(), context);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }





    /**
     * The null checks mean each option set is built only once, even if a subclass calls this
     * again.
     */
    protected void initDisplayPicOpinions() {
        //添加自动加载配置
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .considerExifParams(true)//是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.banner_common)
                    .showImageOnFail(R.drawable.banner_common)
                    .build();
        }
        if (all_layoutParam == null) {
            // 50 by 50 pixels with a 10-pixel right margin. It is used for the small logo next to
            // the source.
            all_layoutParam = new LinearLayout.LayoutParams(50, 50);
            all_layoutParam.setMargins(0, 0, 10, 0);
        }
        if (optionsRoundHead == null) {
            // Head images are not cached. A corner radius of 200 pixels makes small images look
            // fully round.
            optionsRoundHead = new DisplayImageOptions.Builder()
                    .cacheInMemory(false).cacheOnDisk(false).considerExifParams(true)
                    .showImageForEmptyUri(R.drawable.default_touxiang)
                    .showImageOnFail(R.drawable.default_touxiang)
                    .displayer(new RoundedBitmapDisplayer(200))
                    .build();
        }
    }


    public void setFromAdapterEnum(CommonAdapter.FromAdapter enumValue){
        this.enumValue = enumValue;
    }

    public void setBaseChannelBean(BaseChannelBean news) {
        this.itemNews = news;
        // A null bean stores null in itemNews but leaves every text field at its previous value.
        if (news != null) {
            //共有的
            title = news.getTitle();
            pubTime = news.getPubtime();
            imageList = news.getImgs();
            newsSource = news.getSource();
            icon = news.getIcon();
            picCount = news.getImgsNum();
            // HZZX and PORTAL beans carry their type in getNewsType, while all other sources use
            // getType.
            if (enumValue.equals(CommonAdapter.FromAdapter.HZZX) ||
                    enumValue.equals(CommonAdapter.FromAdapter.PORTAL)){
                newsType = news.getNewsType();
            }else{
                newsType = news.getType();
            }
            //城市门户的
            hzName = news.getHzTitle();
            hzLogo = news.getHzLogo();
            liveStatus = news.getStatus();//直播的状态
        }

    }

    public void setContext(Context context) {
        this.context = context;
        // The inflater is created only for a non-null context. getItemView needs it to inflate a
        // layout.
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    public void setSubCategoryEnum(SubCategoryEnum subCategoryEnum) {
        this.subCategoryEnum=subCategoryEnum;
    }

    public void setRealWidth(int realWidth) {
        this.realWidth = realWidth;
    }

    public void setConvertView(View convertView) {
        this.convertView = convertView;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }


    /*门户头部视图*/
    class HeaderViewHolder {
        public View view;
        public TextView centerName;
        public RoundImageView centerLogo;

        public HeaderViewHolder(View convertView) {
            view = convertView.findViewById(R.id.hz_hm_hx_header);
            // The header is made visible only in PORTAL mode. Otherwise it keeps the visibility
            // set in the layout.
            if (enumValue.equals(CommonAdapter.FromAdapter.PORTAL)) {
                view.setVisibility(View.VISIBLE);
            }
            centerName = (TextView) convertView.findViewById(R.id.tv_portal_news_name);
            centerLogo = (RoundImageView) convertView.findViewById(R.id.iv_portal_news_head);
        }
    }


}
