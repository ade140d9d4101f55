/*
 * Header item for a help or art center page: a banner with a background image, a round logo, a
 * name, a subscribe button and a toggle that shows or hides an ItemArtCenterDetail panel.
 * Construction inflates the layout into this view and sizes the banner from the screen width.
 * setHeadDetail then fills the views from a HelpCenterDetailEntity and writes the subscription
 * state into the shared Constants.hasSubscribeCenter flag. Taps on the logo and the subscribe
 * button go to the OnHeaderViewWidgetClick listener, while the detail toggle is handled here.
 */
package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.HelpCenterDetailEntity;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.Utils;

public class FirstItemInHelpAndArt extends FrameLayout implements View.OnClickListener{

    private RoundImageView userHeaderView;//用户的头像
    private ImageView subscribeButtonView;//关注按钮
    private ImageView detailButtonView;//详情按钮，点击展开或收起详情栏
    private TextView centerNameView;//机构，或个人的名字
    private ItemArtCenterDetail itemArtCenterDetail;//机构的详情栏
    /**
     * Starts false, so the first tap on the detail button opens the panel.
     */
    private boolean detailContentOpen;//机构详情关闭或打开的标识

    private OnHeaderViewWidgetClick mOnHeaderViewWidgetClick;//点击回调

    private RelativeLayout relativeLayout;//顶部横幅，加载完成的图片设为其背景
    private Context mContext;//上下文对象

    public FirstItemInHelpAndArt(Context context) {
        this(context,null);
    }

    public FirstItemInHelpAndArt(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FirstItemInHelpAndArt(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        mContext = context;
        // Every constructor chains to this one, so the views exist before any setter is called.
        initViewAndEvent();
    }

    private void initViewAndEvent(){
        // Inflating with this as the root attaches the layout's children directly to this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_first_in_help_and_art,this);
        userHeaderView = (RoundImageView) view.findViewById(R.id.userHead);
        userHeaderView.setOnClickListener(this);
        detailButtonView = (ImageView) view.findViewById(R.id.detailButton);
        detailButtonView.setOnClickListener(this);
        subscribeButtonView = (ImageView) view.findViewById(R.id.subscribeButton);
        subscribeButtonView.setOnClickListener(this);
        centerNameView = (TextView) view.findViewById(R.id.helpCenterName);
        itemArtCenterDetail = (ItemArtCenterDetail) view.findViewById(R.id.item_art_center_detail);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.bannerView);

        // Banner height is screen width divided by 1.875; for example, 1080 gives 576, a 15:8
        // ratio. The cast requires the context to be an Activity.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(Utils.getScreenWidth((Activity) mContext)/1.875));
        relativeLayout.setLayoutParams(params);
    }

    public void setOnHeaderViewWidgetClick(OnHeaderViewWidgetClick onHeaderViewWidgetClick) {
        mOnHeaderViewWidgetClick = onHeaderViewWidgetClick;
    }

    /**
     * The banner and subscribe button are exposed so callers can change them from outside, for
     * example after a subscribe request.
     */
    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public ImageView getSubscribeButton(){
        return subscribeButtonView;
    }

    public void setHeadDetail(HelpCenterDetailEntity helpCenterDetailEntity){
        // Each field is applied only when it is non-empty, so a missing value leaves the previous
        // or default content. The logo skips Glide's disk cache.
        if(!TextUtils.isEmpty(helpCenterDetailEntity.getLogo()))
            Glide.with(mContext).load(helpCenterDetailEntity.getLogo()).placeholder(R.drawable.customer_default_pic).error(R.drawable.customer_default_pic).diskCacheStrategy(DiskCacheStrategy.NONE).into(userHeaderView);

        if(!TextUtils.isEmpty(helpCenterDetailEntity.getTitle()))
            centerNameView.setText(helpCenterDetailEntity.getTitle());

        if(!TextUtils.isEmpty(helpCenterDetailEntity.getSubscribe())){
            // Sets a global flag: any value other than "true" means not subscribed. An empty value
            // leaves both the flag and the icon unchanged.
            Constants.hasSubscribeCenter = "true".equals(helpCenterDetailEntity.getSubscribe());
            if(Constants.hasSubscribeCenter){
                subscribeButtonView.setImageResource(R.drawable.help_center_detail_cancel_subscription);
            }else{
                subscribeButtonView.setImageResource(R.drawable.subscribe_button);
            }
        }

        if(!TextUtils.isEmpty(helpCenterDetailEntity.getImgUrl())){
            // The banner is loaded into a SimpleTarget and set as the background of the relative
            // layout, so its child views stay drawn on top.
            Glide.with(mContext).load(helpCenterDetailEntity.getImgUrl()).placeholder(R.drawable.banner_default_in_art).error(R.drawable.banner_default_in_art).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    relativeLayout.setBackground(resource);
                }
            });
        }

        // The detail panel gets the same entity whether or not any fields were empty.
        itemArtCenterDetail.setHeadDetail(helpCenterDetailEntity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.detailButton:
                detailContentOpen = !detailContentOpen;
                if(detailContentOpen){
                    itemArtCenterDetail.setVisibility(VISIBLE);
                    detailButtonView.setImageResource(R.drawable.detail_show);
                }else {
                    itemArtCenterDetail.setVisibility(GONE);
                    detailButtonView.setImageResource(R.drawable.detail_hide);
                }
                break;
            case R.id.subscribeButton:
                // The listener is called without a null check, so setOnHeaderViewWidgetClick must
                // be called before any subscribe or logo tap.
                mOnHeaderViewWidgetClick.onSubscribeButtonClick();
                break;
            case R.id.userHead:
                mOnHeaderViewWidgetClick.onHeaderViewClick();
                break;
            default:
        }
    }

    public interface OnHeaderViewWidgetClick{
        void onSubscribeButtonClick ();
        void onHeaderViewClick();
    }
}
