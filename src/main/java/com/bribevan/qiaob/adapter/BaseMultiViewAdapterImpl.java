/*
 * Fills the rows of a multi-type news list. Each convert method casts the holder it is given to
 * one concrete layout. It then calls initInfo, which copies the item's values into protected
 * fields that every convert method shares, and sets text, visibility, click listeners and images
 * from those fields. Video rows also get a MyOnclick listener that plays the video inside the row.
 * Two static values in Constants, indexPosition and isVideoPlaying, record which row is playing,
 * so rebinding other rows can tear down their players.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivoza.abroads.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.FullVideoActivity;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseMultiViewAdapter;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.base.BaseViewHolder.FromAdapter;
import com.bribevan.qiaob.entity.BuryPoints;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.MainPageEntity;
import com.bribevan.qiaob.itemview.DoublePicViewHolder;
import com.bribevan.qiaob.itemview.LiveViewHolder;
import com.bribevan.qiaob.itemview.NarrowBigPicViewHolder;
import com.bribevan.qiaob.itemview.NoPicViewHolder;
import com.bribevan.qiaob.itemview.SinglePicViewHolder;
import com.bribevan.qiaob.itemview.TopicLargePicViewHolder;
import com.bribevan.qiaob.itemview.TriplePicViewHolder;
import com.bribevan.qiaob.itemview.VideoViewHolder;
import com.bribevan.qiaob.listener.EditCollectionListener;
import com.bribevan.qiaob.qkvideo.QkVideoView;
import com.bribevan.qiaob.utils.BuryPointsUtils;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.InternetUtils;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.QKVideoMediaController;
import com.bribevan.qiaob.widget.VideoTipsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cydarex.playsdk.IMediaPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the convert hooks of BaseMultiViewAdapter. The protected fields below are scratch
 * state. Every bind overwrites them, so they only describe the item bound most recently.
 */
public abstract class BaseMultiViewAdapterImpl extends BaseMultiViewAdapter {

    /**
     * Replaced on every convertVideoView call, so it points at the listener of the last video row
     * bound, not the row that is playing.
     */
    public MyOnclick myOnclick;
    /**
     * One flag shared by every MyOnclick this adapter creates. onClick sets it, and the first
     * startPlayVideo after that clears it. This tells a fresh start, which sets the path and
     * updates global state, apart from a resume, which only calls start.
     */
    private boolean isVideoButtonClick = true;

    /**
     * Filled by initInfo before each bind reads them. They are not reset between items, so a value
     * that initInfo skips keeps the previous item's value.
     */
    protected String id;
    protected String title;
    protected String pubTime;
    protected String imageList;
    protected String videoUrl;//视频地址
    protected String newsSource;//新闻来源
    protected String icon;//新闻或者新闻中心的小图标
    protected String picCount;//图集个数
    protected String newsType;//新闻类型
    protected String pointNum;//点赞数量
    protected String hzName;//新闻中心名字
    protected String hzLogo;//新闻中心logo
    protected String liveStatus;//直播状态
    /**
     * Stays null when the Activity constructor is used. onPageTurn checks it to decide whether the
     * fragment or the activity receives the full-screen result.
     */
    protected Fragment fragment;

    /**
     * Protected so subclasses can read or change it; no method of this class reads it.
     */
    protected int baseTypeCount = 14;//基础类型数量
    /**
     * Built once per adapter. Before each reported video click, startPlayVideo updates its target
     * id and video URL in place.
     */
    private BuryPoints buryPoints;

    /**
     * Keeps the activity as context, which the dialogs, Glide, toasts and full-screen launch below
     * all use.
     */
    public BaseMultiViewAdapterImpl(Activity context, FromAdapter enumValue) {
        super(context, enumValue);
        this.context = context;
        buryPoints = new BuryPoints.Build(context).build();
    }

    /**
     * Calls fragment.getActivity() three times, so the fragment must already be attached when the
     * adapter is built. Keeping the fragment lets onPageTurn start the full-screen screen from the
     * fragment.
     */
    public BaseMultiViewAdapterImpl(Fragment fragment, FromAdapter enumValue) {
        super(fragment.getActivity(), enumValue);
        this.context = fragment.getActivity();
        this.fragment = fragment;
        buryPoints = new BuryPoints.Build(fragment.getActivity()).build();
    }

    /**
     * 统一初始化要用的数据类
     *
     * @param itemNews
     */
    protected void initInfo(BaseChannelBean itemNews) {
        // Copies plain getters into the shared fields. Every convert method except
        // convertZtBigImgView calls this before reading any field.
        id = itemNews.getId();
        title = itemNews.getTitle();
        pubTime = itemNews.getPubtime();
        imageList = itemNews.getImgs();
        newsSource = itemNews.getSource();
        icon = itemNews.getIcon();
        picCount = itemNews.getImgsNum();
        pointNum = itemNews.getPointNum();
        // Only a MainPageEntity supplies a video address. For any other bean type, videoUrl keeps
        // the value left by the previous bind.
        if (itemNews instanceof MainPageEntity) {
            videoUrl = ((MainPageEntity) itemNews).getSpaddress();
        }
        // In the HZZX, PORTAL and COLLECTION lists the type comes from getNewsType(); in every
        // other list it comes from getType(). The checks against "sp", "llt" and "tj" below
        // compare against whichever one was chosen.
        if (enumValue.equals(FromAdapter.HZZX) || enumValue.equals(FromAdapter.PORTAL) || enumValue.equals(FromAdapter.COLLECTION)) {
            newsType = itemNews.getNewsType();
        } else {
            newsType = itemNews.getType();
        }
        hzName = itemNews.getHzTitle();
        hzLogo = itemNews.getHzLogo();
        liveStatus = itemNews.getStatus();
    }


    @Override
    protected void convertSinglePicView(final BaseViewHolder viewHolder, BaseChannelBean itemNews, int itemType) {
        // The base adapter must hand over a SinglePicViewHolder here, or the cast throws
        // ClassCastException.
        SinglePicViewHolder holder = (SinglePicViewHolder) viewHolder;

        initInfo(itemNews);
        // An empty title leaves the title view as it was, so a recycled holder keeps its earlier
        // text.
        if (!TextUtils.isEmpty(title)) {
            holder.title.setSpecifiedTextColor(context, title, Constants.searchResult, R.color.red_background);
        }

        // TimeUtils.initTime formats the raw publish time. An empty time hides the view instead of
        // showing blank space.
        if (TextUtils.isEmpty(pubTime)) {
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(TimeUtils.initTime(pubTime));
        }
        // onClickListener is inherited from the base adapter, and the same listener is shared by
        // the type icon, source and time views.
        holder.newsType.setOnClickListener(onClickListener);
        holder.newsSource.setOnClickListener(onClickListener);
        holder.time.setOnClickListener(onClickListener);

        // On FIRSTPAGE, a news-center logo wins over the item icon and uses the round-head options
        // with hzTypeParams. Otherwise the icon uses the normal options with newsTypeParams. With
        // neither image, the view is hidden.
        if (!TextUtils.isEmpty(hzLogo) && enumValue.equals(FromAdapter.FIRSTPAGE)) {
            holder.newsType.setVisibility(View.VISIBLE);
            holder.newsType.setLayoutParams(hzTypeParams);
            ImageLoader.getInstance().displayImage(hzLogo, holder.newsType, optionsRoundHead);
        } else {
            if (!TextUtils.isEmpty(icon)) {
                holder.newsType.setVisibility(View.VISIBLE);
                holder.newsType.setLayoutParams(newsTypeParams);
                ImageLoader.getInstance().displayImage(icon, holder.newsType, options);
            } else {
                holder.newsType.setVisibility(View.GONE);
            }
        }

        // Only the PORTAL list shows the news-center header row, with its name, an optional logo
        // and a click listener.
        if (enumValue.equals(FromAdapter.PORTAL)) {
            holder.view.setVisibility(View.VISIBLE);
            holder.centerName.setText(hzName);
            holder.view.setOnClickListener(onClickListener);

            if (!TextUtils.isEmpty(hzLogo)) {
                holder.centerLogo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(hzLogo, holder.centerLogo, options);
            } else {
                holder.centerLogo.setVisibility(View.GONE);
            }
        } else {
            // Some layouts have no header view, so it is hidden only when the holder actually has
            // one.
            if (holder.view != null) {
                holder.view.setVisibility(View.GONE);
            }
        }

        // The size scales with realWidth. For example, 1080 gives a width of (int)(1080/3.3)=327
        // and a height of (int)(1080/5.3)=203 pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (realWidth / 3.3), (int) (realWidth / 5.3));
        holder.imageView.setLayoutParams(params);
        // Without any image URL, a fixed banner drawable is set as the background. The foreground
        // image left by a recycled holder is not cleared.
        if (TextUtils.isEmpty(imageList)) {
            holder.imageView.setBackgroundResource(R.drawable.banner_common);
        } else {
            // The pipe is escaped because split takes a regex, and trailing empty pieces are
            // dropped. "a.jpg|b.jpg" gives two URLs, only the first is used here, and "|" alone
            // gives an empty array, which falls to the banner below.
            String[] ss = imageList.split("\\|");
            if (ss.length > 0) {
                // The image is decoded as a bitmap with no disk cache. defaultDrawableId is shown
                // while it loads and again if the load fails.
                Glide.with(context).asBitmap().load(ss[0])
                        .placeholder(defaultDrawableId)
                        .error(defaultDrawableId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.imageView);
            } else {
                holder.imageView.setBackgroundResource(R.drawable.banner_common);
            }
        }
        if (!TextUtils.isEmpty(newsSource)) {
            holder.newsSource.setVisibility(View.VISIBLE);
            holder.newsSource.setText(newsSource);
        } else {
            holder.newsSource.setVisibility(View.GONE);
        }

        // Only items whose chosen type is "sp" show the video badge on the thumbnail.
        if ("sp".equals(newsType)) {
            holder.videoButton.setVisibility(View.VISIBLE);
        } else {
            holder.videoButton.setVisibility(View.GONE);
        }

        // The check box appears only while the item is marked for deletion. Its checked state
        // comes from the bean, not from the recycled view.
        if (itemNews.isWillDelete()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The old listener is removed first because setChecked fires OnCheckedChangeListener.
            // Otherwise a recycled box would report this item's state to the listener of the item
            // it showed before.
            holder.checkBox.setOnCheckedChangeListener(null);
            if (itemNews.isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener(new EditCollectionListener(itemNews, holder.position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // The like count is shown as text with a fixed suffix. An empty count hides the label.
        if (!TextUtils.isEmpty(pointNum)) {
            holder.likeNum.setVisibility(View.VISIBLE);
            holder.likeNum.setText(pointNum + "赞");
        } else {
            holder.likeNum.setVisibility(View.GONE);
        }

    }

    @Override
    protected void convertDoublePicView(final BaseViewHolder viewHolder, BaseChannelBean itemNews, int itemType) {
        // Binds a row with two images side by side, plus the same source, icon, header, title and
        // time handling as the single-image row.
        DoublePicViewHolder holder = (DoublePicViewHolder) viewHolder;
        initInfo(itemNews);
        if (!TextUtils.isEmpty(newsSource)) {
            holder.newsSource.setVisibility(View.VISIBLE);
            holder.newsSource.setText(newsSource);
        } else {
            holder.newsSource.setVisibility(View.GONE);
        }
        holder.newsType.setOnClickListener(onClickListener);
        holder.newsSource.setOnClickListener(onClickListener);
        holder.time.setOnClickListener(onClickListener);
        if (!TextUtils.isEmpty(hzLogo) && enumValue.equals(FromAdapter.FIRSTPAGE)) {
            holder.newsType.setVisibility(View.VISIBLE);
            holder.newsType.setLayoutParams(hzTypeParams);
            ImageLoader.getInstance().displayImage(hzLogo, holder.newsType, optionsRoundHead);
        } else {
            if (!TextUtils.isEmpty(icon)) {
                holder.newsType.setVisibility(View.VISIBLE);
                holder.newsType.setLayoutParams(newsTypeParams);
                ImageLoader.getInstance().displayImage(icon, holder.newsType, options);
            } else {
                holder.newsType.setVisibility(View.GONE);
            }
        }

        if (enumValue.equals(FromAdapter.PORTAL)) {
            holder.view.setVisibility(View.VISIBLE);
            holder.centerName.setText(hzName);

            holder.view.setOnClickListener(onClickListener);
            holder.title.setOnClickListener(onClickListener);
            if (!TextUtils.isEmpty(hzLogo)) {
                holder.centerLogo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(hzLogo, holder.centerLogo, options);
            } else {
                holder.centerLogo.setVisibility(View.GONE);
            }
        } else {
            if (holder.view != null) {
                holder.view.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(title)) {
            holder.title.setSpecifiedTextColor(context, title, Constants.searchResult, R.color.red_background);
        }
        if (TextUtils.isEmpty(pubTime)) {
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(TimeUtils.initTime(pubTime));
        }

        // A null list becomes an empty array, so neither image slot is touched and any images left
        // by a recycled holder stay.
        String[] ss = imageList != null ? imageList.split("\\|") : new String[0];
        int length = ss.length;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (realWidth / 2.2), (int) (realWidth / 3.4));
        holder.leftImage.setLayoutParams(params);
        // Each slot loads only if its piece is non-empty. For example, "|b.jpg" splits into "" and
        // "b.jpg": the left slot gets the two_image drawable and the right slot loads b.jpg.
        if (length > 0) {
            if (ss[0].length() > 0 && ss[0] != null) {
                Glide.with(context).asBitmap().load(ss[0])
                        .placeholder(defaultDrawableId)
                        .error(defaultDrawableId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.leftImage);
            } else {
                holder.leftImage.setImageResource(R.drawable.two_image);
            }
        }
        // The right image is half the width plus a 10-pixel left margin. At realWidth 1080 it is
        // 540 by (int)(1080/3.4)=317, next to a left image of 490 by 317.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(realWidth / 2, (int) (realWidth / 3.4));
        params1.setMargins(10, 0, 0, 0);
        holder.rightImage.setLayoutParams(params1);
        if (length > 1) {
            if (ss[1].length() > 0 && ss[1] != null) {
                Glide.with(context).asBitmap().load(ss[1])
                        .placeholder(defaultDrawableId)
                        .error(defaultDrawableId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.rightImage);
            } else {
                holder.rightImage.setImageResource(R.drawable.two_image);
            }
        }

        // The image-count badge shows only for the "llt" type and only when a count is present.
        if ("llt".equals(newsType) && !TextUtils.isEmpty(picCount)) {
            holder.picCount.setVisibility(View.VISIBLE);
            holder.picCount.setText(picCount);
        } else {
            holder.picCount.setVisibility(View.GONE);
        }

        if (itemNews.isWillDelete()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnCheckedChangeListener(null);
            if (itemNews.isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener(new EditCollectionListener(itemNews, holder.position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Item type 12 turns on the play badges over both images; every other type hides them.
        if (itemType == 12) {
            holder.leftVideoButton.setVisibility(View.VISIBLE);
            holder.rightVideoButton.setVisibility(View.VISIBLE);
        } else {
            holder.leftVideoButton.setVisibility(View.GONE);
            holder.rightVideoButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pointNum)) {
            holder.likeNum.setVisibility(View.VISIBLE);
            holder.likeNum.setText(pointNum + "赞");
        } else {
            holder.likeNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convertTriplePicView(final BaseViewHolder viewHolder, BaseChannelBean itemNews, int itemType) {
        // Binds a three-image row. No layout params are set here, so the XML sizes apply.
        TriplePicViewHolder holder = (TriplePicViewHolder) viewHolder;

        initInfo(itemNews);

        if (enumValue.equals(FromAdapter.PORTAL)) {
            holder.view.setVisibility(View.VISIBLE);
            holder.centerName.setText(hzName);

            holder.view.setOnClickListener(onClickListener);
            holder.title.setOnClickListener(onClickListener);
            if (!TextUtils.isEmpty(hzLogo)) {
                holder.centerLogo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(hzLogo, holder.centerLogo, options);
            } else {
                holder.centerLogo.setVisibility(View.GONE);
            }
        } else {
            if (holder.view != null) {
                holder.view.setVisibility(View.GONE);
            }
        }

        holder.newsType.setOnClickListener(onClickListener);
        holder.newsSource.setOnClickListener(onClickListener);
        holder.time.setOnClickListener(onClickListener);
        if (!TextUtils.isEmpty(hzLogo) && enumValue.equals(FromAdapter.FIRSTPAGE)) {
            holder.newsType.setVisibility(View.VISIBLE);
            holder.newsType.setLayoutParams(hzTypeParams);
            ImageLoader.getInstance().displayImage(hzLogo, holder.newsType, optionsRoundHead);
        } else {
            if (!TextUtils.isEmpty(icon)) {
                holder.newsType.setVisibility(View.VISIBLE);
                holder.newsType.setLayoutParams(newsTypeParams);
                ImageLoader.getInstance().displayImage(icon, holder.newsType, options);
            } else {
                holder.newsType.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(title)) {
            holder.title.setSpecifiedTextColor(context, title, Constants.searchResult, R.color.red_background);
        }


        if (!TextUtils.isEmpty(newsSource)) {
            holder.newsSource.setVisibility(View.VISIBLE);
            holder.newsSource.setText(newsSource);
        } else {
            holder.newsSource.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(pubTime)) {
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(TimeUtils.initTime(pubTime));
        }

        // The length stays 0 when imageList is null, which skips all three slots.
        int length = 0;
        String[] ss = null;
        if (imageList != null) {
            ss = imageList.split("\\|");
        }
        if (ss != null) {
            length = ss.length;
        }
        // Slots fill from left to right, one per piece. Two URLs fill left and center and leave
        // the right view unchanged, and any URLs after the third are ignored.
        if (length > 0) {
            if (ss[0] != null && ss[0].length() > 0) {
                Glide.with(context).asBitmap().load(ss[0])
                        .placeholder(defaultDrawableId)
                        .error(defaultDrawableId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.leftImage);
            } else {
                holder.leftImage.setImageResource(R.drawable.three_image);
            }
        }
        if (length > 1) {
            if (ss[1].length() > 0 && ss[1] != null) {
                Glide.with(context).asBitmap().load(ss[1])
                        .placeholder(defaultDrawableId)
                        .error(defaultDrawableId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.centerImage);
            } else {
                holder.centerImage.setImageResource(R.drawable.three_image);
            }
        }
        if (length > 2) {
            if (ss[2].length() > 0 && ss[2] != null) {
                Glide.with(context).asBitmap().load(ss[2])
                        .placeholder(defaultDrawableId)
                        .error(defaultDrawableId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.rightImage);
            } else {
                holder.rightImage.setImageResource(R.drawable.three_image);
            }

        }

        // Here the count badge is tied to the "tj" type, not "llt" as in the double-image row.
        if ("tj".equals(newsType) && !TextUtils.isEmpty(picCount)) {
            holder.picCount.setVisibility(View.VISIBLE);
            holder.picCount.setText(picCount);
        } else {
            holder.picCount.setVisibility(View.GONE);
        }

        if (itemNews.isWillDelete()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnCheckedChangeListener(null);
            if (itemNews.isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener(new EditCollectionListener(itemNews, holder.position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pointNum)) {
            holder.likeNum.setVisibility(View.VISIBLE);
            holder.likeNum.setText(pointNum + "赞");
        } else {
            holder.likeNum.setVisibility(View.GONE);
        }

    }

    @Override
    protected void convertNoPicView(final BaseViewHolder viewHolder, BaseChannelBean itemNews, int itemType) {
        // Binds a text-only row. Unlike the image rows, an empty title hides the title view
        // completely.
        NoPicViewHolder holder = (NoPicViewHolder) viewHolder;

        initInfo(itemNews);

        if (enumValue.equals(FromAdapter.PORTAL)) {
            holder.view.setVisibility(View.VISIBLE);
            holder.centerName.setText(hzName);

            holder.view.setOnClickListener(onClickListener);
            holder.title.setOnClickListener(onClickListener);
            if (!TextUtils.isEmpty(hzLogo)) {
                holder.centerLogo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(hzLogo, holder.centerLogo, options);
            } else {
                holder.centerLogo.setVisibility(View.GONE);
            }
        } else {
            if (holder.view != null) {
                holder.view.setVisibility(View.GONE);
            }
        }

        holder.newsType.setOnClickListener(onClickListener);
        holder.newsSource.setOnClickListener(onClickListener);
        holder.time.setOnClickListener(onClickListener);
        if (!TextUtils.isEmpty(hzLogo) && enumValue.equals(FromAdapter.FIRSTPAGE)) {
            holder.newsType.setVisibility(View.VISIBLE);
            holder.newsType.setLayoutParams(hzTypeParams);
            ImageLoader.getInstance().displayImage(hzLogo, holder.newsType, optionsRoundHead);
        } else {
            if (!TextUtils.isEmpty(icon)) {
                holder.newsType.setVisibility(View.VISIBLE);
                holder.newsType.setLayoutParams(newsTypeParams);
                ImageLoader.getInstance().displayImage(icon, holder.newsType, options);
            } else {
                holder.newsType.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(newsSource)) {
            holder.newsSource.setVisibility(View.VISIBLE);
            holder.newsSource.setText(newsSource);
        } else {
            holder.newsSource.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setSpecifiedTextColor(context, title, Constants.searchResult, R.color.red_background);
        } else {
            holder.title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pubTime)) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(TimeUtils.initTime(pubTime));
        } else {
            holder.time.setVisibility(View.GONE);
        }

        if (itemNews.isWillDelete()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnCheckedChangeListener(null);
            if (itemNews.isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener(new EditCollectionListener(itemNews, holder.position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pointNum)) {
            holder.likeNum.setVisibility(View.VISIBLE);
            holder.likeNum.setText(pointNum + "赞");
        } else {
            holder.likeNum.setVisibility(View.GONE);
        }

    }

    @Override
    protected void convertLivePicView(final BaseViewHolder viewHolder, BaseChannelBean itemNews, int itemType) {
        // Binds a live row. It has no PORTAL header handling, and its type icon has no click
        // listener and no layout params.
        LiveViewHolder holder = (LiveViewHolder) viewHolder;
        initInfo(itemNews);
        if (!TextUtils.isEmpty(newsSource)) {
            holder.newsSource.setVisibility(View.VISIBLE);
            holder.newsSource.setText(newsSource);
        } else {
            holder.newsSource.setVisibility(View.GONE);
        }

        // Each of the three status values selects its own badge drawable. Any other value leaves
        // the badge a recycled holder last showed.
        if ("cydarex".equals(liveStatus)) {
            holder.liveStatus.setImageResource(R.drawable.live_icon);
        }
        if ("js".equals(liveStatus)) {
            holder.liveStatus.setImageResource(R.drawable.playback);
        }
        if ("yg".equals(liveStatus)) {
            holder.liveStatus.setImageResource(R.drawable.forecast);
        }

        if (!TextUtils.isEmpty(title)) {
            holder.title.setSpecifiedTextColor(context, title, Constants.searchResult, R.color.red_background);
        }
        if (TextUtils.isEmpty(pubTime)) {
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(TimeUtils.initTime(pubTime));
        }
        if (!TextUtils.isEmpty(icon)) {
            holder.newsType.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(icon, holder.newsType, options);
        } else {
            holder.newsType.setVisibility(View.GONE);
        }
        // Full width with a height of 5/16 of it, using integer division. For example, 1080*5/16 =
        // 5400/16 = 337.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(realWidth, realWidth * 5 / 16);
        holder.zb_image.setLayoutParams(params);
        // Here the whole imageList string goes to Glide as one address, without splitting on "|".
        Glide.with(context).asBitmap().load(imageList)
                .placeholder(defaultDrawableId)
                .error(defaultDrawableId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.zb_image);

        if (itemNews.isWillDelete()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnCheckedChangeListener(null);
            if (itemNews.isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener(new EditCollectionListener(itemNews, holder.position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pointNum)) {
            holder.likeNum.setVisibility(View.VISIBLE);
            holder.likeNum.setText(pointNum + "赞");
        } else {
            holder.likeNum.setVisibility(View.GONE);
        }

    }


    @Override
    protected void convertVideoView(final BaseViewHolder viewHolder, final BaseChannelBean itemNews, int itemType) {
        // Binds an inline-video row and wires the player, controller and finish widget to a fresh
        // MyOnclick.
        VideoViewHolder holder = (VideoViewHolder) viewHolder;

        initInfo(itemNews);
        // The holder keeps its own copy of the URL because the adapter field is overwritten by the
        // next bind.
        holder.tempVideoUrl = videoUrl;
        if (!TextUtils.isEmpty(newsSource)) {
            holder.newsSource.setVisibility(View.VISIBLE);
            holder.newsSource.setText(newsSource);
        } else {
            holder.newsSource.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            holder.title.setSpecifiedTextColor(context, title, Constants.searchResult, R.color.red_background);
        }

        // FIRSTPAGE rows built from a Detail switch between two title layouts. Other item types
        // leave the views as the XML or a recycled holder set them.
        if (enumValue.equals(FromAdapter.FIRSTPAGE)) {
            //双语新闻视频标题
            if (itemNews instanceof Detail) {
                boolean isLearnChinese = ((Detail) itemNews).isLearnChinese();
                if (isLearnChinese) {//双语新闻标题
                    // The bottom padding is 40dp when the title sits at the bottom over the video,
                    // and 10dp when the normal title row is shown.
                    holder.playBtn.setPadding(Utils.dip2px(context, 10), 0, 0, Utils.dip2px(context, 40));
                    holder.bottomTitle.setText(title);
                    holder.bottomTitle.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.GONE);
                    holder.infoContainer.setVisibility(View.GONE);
                } else {//普通新闻视频标题
                    holder.playBtn.setPadding(Utils.dip2px(context, 10), 0, 0, Utils.dip2px(context, 10));
                    holder.bottomTitle.setVisibility(View.GONE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.infoContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        if (TextUtils.isEmpty(pubTime)) {
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(TimeUtils.initTime(pubTime));
        }
        // Unlike the other rows, there is no branch that hides the header outside PORTAL, so a
        // recycled PORTAL holder keeps its header visible.
        if (enumValue.equals(FromAdapter.PORTAL)) {
            holder.view.setVisibility(View.VISIBLE);
            holder.centerName.setText(hzName);

            holder.view.setOnClickListener(onClickListener);
            holder.title.setOnClickListener(onClickListener);
            if (!TextUtils.isEmpty(hzLogo)) {
                holder.centerLogo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(hzLogo, holder.centerLogo, options);
            } else {
                holder.centerLogo.setVisibility(View.GONE);
            }
        }
        holder.newsType.setOnClickListener(onClickListener);
        holder.newsSource.setOnClickListener(onClickListener);
        if (!TextUtils.isEmpty(hzLogo) && enumValue.equals(FromAdapter.FIRSTPAGE)) {
            holder.newsType.setVisibility(View.VISIBLE);
            holder.newsType.setLayoutParams(hzTypeParams);
            ImageLoader.getInstance().displayImage(hzLogo, holder.newsType, optionsRoundHead);
        } else {
            if (!TextUtils.isEmpty(icon)) {
                holder.newsType.setVisibility(View.VISIBLE);
                holder.newsType.setLayoutParams(newsTypeParams);
                ImageLoader.getInstance().displayImage(icon, holder.newsType, options);
            } else {
                holder.newsType.setVisibility(View.GONE);
            }
        }

        if (itemNews.isWillDelete()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnCheckedChangeListener(null);
            if (itemNews.isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener(new EditCollectionListener(itemNews, holder.position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // The cover frame is loaded from imageList as a single address, uncached on disk like the
        // other thumbnails.
        Glide.with(context).asBitmap().load(imageList)
                .placeholder(defaultDrawableId)
                .error(defaultDrawableId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.videoBackground);

        if (!TextUtils.isEmpty(pointNum)) {
            holder.likeNum.setVisibility(View.VISIBLE);
            holder.likeNum.setText(pointNum + "赞");
        } else {
            holder.likeNum.setVisibility(View.GONE);
        }

        // Any row other than the one recorded as playing is reset to its idle state: cover and
        // play button shown, controller stopped, player released and hidden. The playing row is
        // skipped, so scrolling it back into view does not stop playback.
        if (Constants.indexPosition != holder.position) {
            holder.playBtn.setVisibility(View.VISIBLE);
            holder.videoBackground.setVisibility(View.VISIBLE);
            holder.qkVideoMediaController.stopShowController();
            holder.videoView.release(true);
            holder.videoView.setVisibility(View.GONE);
            holder.qkVideoMediaController.setVisibility(View.GONE);
        }
        // The end-of-video panel is always hidden on bind, including for the playing row.
        holder.mVideoFinishWidget.setVisibility(View.GONE);

        // A new listener is created per bind. Its constructor also registers it as the
        // controller's media control, which replaces the one from the row's previous item.
        myOnclick = new MyOnclick(holder, holder.position, videoUrl, title, id, pointNum);
        holder.videoBackground.setOnClickListener(myOnclick);
        holder.playBtn.setOnClickListener(myOnclick);
        holder.videoView.setActivity(context);
        holder.videoView.setOnCompletionListener(myOnclick);
        holder.videoView.setQkVideoMediaController(holder.qkVideoMediaController);
        holder.videoView.setOnDoubleClickListener(myOnclick);
        // The video view handles its own touch events.
        holder.videoView.setOnVideoTouchListener(holder.videoView);
        // This cast requires every video item to be a MainPageEntity, or binding throws
        // ClassCastException.
        holder.mVideoFinishWidget.setShareInfo(id, ((MainPageEntity) itemNews).getWap_url(), imageList, title, "示例资讯");

    }


    /**
     * Handles a single video row. It takes cover and play-button taps, double taps, controller
     * play, pause and full-screen requests, and playback completion. It reads the adapter's
     * context, fragment, buryPoints and isVideoButtonClick.
     */
    class MyOnclick implements View.OnClickListener, QkVideoView.OnDoubleClickListener, QKVideoMediaController.MediaControlImpl, IMediaPlayer.OnCompletionListener {
        private VideoViewHolder videoViewHolder;
        private int position;
        private QkVideoView videoView;
        private QKVideoMediaController mediaController;
        private String videoUrl;
        private String title;
        private String id;
        private int likeNum;

        /**
         * Captures the row's holder, player and controller at bind time, so later callbacks act on
         * that holder even after it has been rebound.
         */
        public MyOnclick(VideoViewHolder videoViewHolder, int position, String videoUrl, String title, String id, String likeNumStr) {
            this.videoViewHolder = videoViewHolder;
            this.position = position;
            this.videoView = videoViewHolder.videoView;
            this.mediaController = videoViewHolder.qkVideoMediaController;
            // From here on, play, pause and full-screen callbacks from this controller reach this
            // instance.
            this.mediaController.setMediaControl(this);
            this.videoUrl = videoUrl;
            this.title = title;
            this.id = id;
            // An empty count leaves likeNum at 0. A non-empty count must parse as an int, since
            // Integer.parseInt is called on it directly.
            if (!TextUtils.isEmpty(likeNumStr)) {
                this.likeNum = Integer.parseInt(likeNumStr);
            }

        }


        /**
         * Starts or resumes playback in this row. Only a start that follows a tap runs the first
         * setup block.
         */
        private void startPlayVideo() {
            if (isVideoButtonClick) {

                // Records this row as the playing one. The notifyDataSetChanged below then lets
                // every other row see a different indexPosition and release its player.
                Constants.indexPosition = position;
                Constants.isVideoPlaying = true;
                // Posts the video view itself as an EventBus event for any subscriber.
                EventBus.getDefault().post(videoView);
                videoViewHolder.videoBackground.setVisibility(View.GONE);
                videoViewHolder.playBtn.setVisibility(View.GONE);
                videoViewHolder.mVideoFinishWidget.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                mediaController.setVisibility(View.VISIBLE);
                videoView.setId(id);
                // An empty URL skips setVideoPath, and start() is still called on whatever path
                // the view already has.
                if (!TextUtils.isEmpty(videoUrl)) {
                    videoView.setVideoPath(videoUrl);
                }
                // Reports the click with this row's id and URL through the shared buryPoints
                // object.
                if (buryPoints != null) {
                    buryPoints.setTargetID(id);
                    buryPoints.setVideoUrl(videoUrl);
                    BuryPointsUtils.clickListVideoPoint(buryPoints);
                }
                // Rebinds every visible row, which runs the idle reset in convertVideoView for all
                // rows except this one.
                notifyDataSetChanged();
            }
            // Runs on every call, both fresh starts and resumes through onPlayTurn.
            videoView.setAllowPlay(true);
            videoView.start();

            // The controller timer starts once per tap. Clearing the flag means later resumes skip
            // the setup block above.
            if (isVideoButtonClick) {
                mediaController.startUpdateTimer();
                isVideoButtonClick = false;
            }
        }

        /**
         * Tapping the cover or play button. The flag is set before the network check, so the
         * coming start counts as a fresh tap.
         */
        @Override
        public void onClick(View v) {
            isVideoButtonClick = true;
            // With no network, only a toast is shown and nothing starts.
            if (InternetUtils.isNetworkAvailable(context)) {
                detect4GInternet();
            } else {
                ToastUtil.showToast(context, "网络连接异常");
            }

        }

        /**
         * Adds one like locally and updates the label. The count lives only in this listener, and
         * the next bind resets the label from the bean's pointNum.
         */
        @Override
        public void onDoubleClick() {
            likeNum++;
            videoViewHolder.likeNum.setText(likeNum + "赞");
        }


        //检测是否为4G网络，是的话，弹框提示
        private void detect4GInternet() {
            // Builds a new dialog on every call. On a 4G connection playback waits for
            // confirmation; on any other connection it starts at once.
            VideoTipsDialog videoTipDialog = getVideoTipDialog();
            if (InternetUtils.is4G(context)) {
                showDialog(videoTipDialog);
            } else {
                if (videoTipDialog != null && videoTipDialog.isShowing()) {
                    videoTipDialog.dismiss();
                }
                startPlayVideo();
            }
        }

        /**
         * Returns a new dialog with a fixed message and two button labels each time it is called.
         */
        private VideoTipsDialog getVideoTipDialog() {
            return new VideoTipsDialog(context, "您当前正在使用移动网络，继续播放将消耗流量，是否继续播放？", "是", "否");
        }

        /**
         * The dialog is shown before its listener is attached. Confirm starts playback and then
         * dismisses; cancel only dismisses.
         */
        public void showDialog(VideoTipsDialog videoTipsDialog) {
            videoTipsDialog.show();
            videoTipsDialog.setClicklistener(new VideoTipsDialog.ClickListenerInterface() {
                @Override
                public void doConfirm(Dialog mDialog) {
                    startPlayVideo();
                    mDialog.dismiss();
                }

                @Override
                public void doCancel(Dialog mDialog) {
                    mDialog.dismiss();
                }
            });
        }

        /**
         * Called when the controller's play button changes state. PAUSE pauses playback. Any other
         * state goes back through the network check, so resuming on 4G asks for confirmation
         * again.
         */
        @Override
        public void onPlayTurn(QKVideoMediaController.PlayState playState) {
            if (playState.equals(QKVideoMediaController.PlayState.PAUSE)) {
                pauseVideo();
            } else {
                detect4GInternet();
            }
        }

        /**
         * Opens full-screen playback only when the activity requested portrait orientation; in any
         * other orientation the request is ignored.
         */
        @Override
        public void onPageTurn() {
            if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(new Intent(context, FullVideoActivity.class));
                intent.putExtra("url", videoUrl);
                // Passes the current playback position so the full-screen screen can continue from
                // the same point.
                intent.putExtra("position", videoView.getCurrentPosition());
                intent.putExtra("title", title);
                // When a fragment exists, the result with request code 11 goes to the fragment's
                // onActivityResult; otherwise it goes to the activity's.
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 11);
                } else {
                    context.startActivityForResult(intent, 11);
                }
            }
        }

        @Override
        public void onBarrageButtonClick(QKVideoMediaController.BarrageState barrageState) {

        }

        /**
         * Sets the controller's state to PAUSE and then pauses the player, so the button and the
         * player agree.
         */
        public void pauseVideo() {
            mediaController.setPlayState(QKVideoMediaController.PlayState.PAUSE);
            videoView.pause();
        }

        /**
         * When playback ends, the row is restored to a finished state and the global playing
         * markers are cleared.
         */
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            Constants.isVideoPlaying = false;
            // -1 matches no row position, so on the next bind every row gets the idle reset.
            Constants.indexPosition = -1;
            videoView.setAllowPlay(false);
            videoView.release(true);
            videoView.setVisibility(View.GONE);
            videoViewHolder.videoBackground.setVisibility(View.VISIBLE);
            // With the cover's listener removed and the play button hidden, the finished row
            // cannot restart until it is bound again.
            videoViewHolder.videoBackground.setOnClickListener(null);
            videoViewHolder.qkVideoMediaController.setVisibility(View.GONE);
            videoViewHolder.playBtn.setVisibility(View.GONE);
            videoViewHolder.mVideoFinishWidget.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void convertBigOrNarrowView(final BaseViewHolder viewHolder, BaseChannelBean itemNews, int itemType) {
        // Binds a row with one wide image. The item type chooses between two image heights.
        NarrowBigPicViewHolder holder = (NarrowBigPicViewHolder) viewHolder;
        initInfo(itemNews);
        if (enumValue.equals(FromAdapter.PORTAL)) {
            holder.view.setVisibility(View.VISIBLE);
            holder.centerName.setText(hzName);

            holder.view.setOnClickListener(onClickListener);
            holder.title.setOnClickListener(onClickListener);
            if (!TextUtils.isEmpty(hzLogo)) {
                holder.centerLogo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(hzLogo, holder.centerLogo, options);
            } else {
                holder.centerLogo.setVisibility(View.GONE);
            }
        } else {
            if (holder.view != null) {
                holder.view.setVisibility(View.GONE);
            }
        }

        // The type icon and source are clickable; the title is clickable only in PORTAL, or on
        // FIRSTPAGE when a logo is present.
        holder.newsType.setOnClickListener(onClickListener);
        holder.newsSource.setOnClickListener(onClickListener);
        // The icon branch here sets no layout params, so it keeps whatever params the view had,
        // possibly hzTypeParams from a recycled holder.
        if (!TextUtils.isEmpty(hzLogo) && enumValue.equals(FromAdapter.FIRSTPAGE)) {
            holder.newsType.setVisibility(View.VISIBLE);
            holder.newsType.setLayoutParams(hzTypeParams);
            ImageLoader.getInstance().displayImage(hzLogo, holder.newsType, optionsRoundHead);
            holder.title.setOnClickListener(onClickListener);
        } else {
            if (!TextUtils.isEmpty(icon)) {
                holder.newsType.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(icon, holder.newsType, options);
            } else {
                holder.newsType.setVisibility(View.GONE);
            }
        }
        // Type 4 uses a short band at 5/16 of the width; every other type uses 9/16. At realWidth
        // 1080 that is 337 or 607 pixels high.
        if (itemType == 4) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(realWidth, realWidth * 5 / 16);
            holder.bigPic.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(realWidth, realWidth * 9 / 16);
            holder.bigPic.setLayoutParams(params);
        }
        // Only the first piece of the list is used. An empty list, or one that splits to nothing
        // such as "|", falls back to the banner background.
        if (!TextUtils.isEmpty(imageList)) {
            String[] ss = imageList.split("\\|");
            if (ss.length > 0) {
                Glide.with(context).asBitmap().load(ss[0])
                        .placeholder(defaultDrawableId)
                        .error(defaultDrawableId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(holder.bigPic);
            } else {
                holder.bigPic.setBackgroundResource(R.drawable.banner_common);
            }
        } else {
            holder.bigPic.setBackgroundResource(R.drawable.banner_common);
        }
        if (!TextUtils.isEmpty(newsSource)) {
            holder.newsSource.setVisibility(View.VISIBLE);
            holder.newsSource.setText(newsSource);
        } else {
            holder.newsSource.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setSpecifiedTextColor(context, title, Constants.searchResult, R.color.red_background);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(pubTime)) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(TimeUtils.initTime(pubTime));
        } else {
            holder.time.setVisibility(View.GONE);
        }

        //视频控件
        if ("sp".equals(newsType)) {
            holder.videoButton.setVisibility(View.VISIBLE);
        } else {
            holder.videoButton.setVisibility(View.GONE);
        }
        // The count badge shows only for the "tj" type and only with a non-empty count. A "sp"
        // item can show the video badge but never the count.
        if ("tj".equals(newsType) && !TextUtils.isEmpty(picCount)) {
            holder.picCount.setVisibility(View.VISIBLE);
            holder.picCount.setText(picCount);
        } else {
            holder.picCount.setVisibility(View.GONE);
        }

        if (itemNews.isWillDelete()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnCheckedChangeListener(null);
            if (itemNews.isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setOnCheckedChangeListener(new EditCollectionListener(itemNews, holder.position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pointNum)) {
            holder.likeNum.setVisibility(View.VISIBLE);
            holder.likeNum.setText(pointNum + "赞");
        } else {
            holder.likeNum.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a topic row with a large image and a title, reading the bean directly without
     * initInfo, so the shared fields are left as they were.
     */
    @Override
    protected void convertZtBigImgView(BaseViewHolder viewHolder, BaseChannelBean itemNews, int itemType) {
        TopicLargePicViewHolder holder = (TopicLargePicViewHolder) viewHolder;
        ImageView ivContent = holder.ivContent;
        // Glide's default caching applies here. The same loading drawable is used while loading,
        // on error and as the fallback when the image address is null.
        Glide.with(context).load(itemNews.getBigImg()).placeholder(R.drawable.qbhdjiazai).error(R.drawable.qbhdjiazai).fallback(R.drawable.qbhdjiazai).into(ivContent);

        TextView tvTitle = holder.tvTitle;
        // The title is set even when null or empty, which clears any text a recycled holder
        // showed.
        tvTitle.setText(itemNews.getTitle());

    }
}
