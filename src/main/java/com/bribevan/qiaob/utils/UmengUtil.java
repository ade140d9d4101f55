/*
 * Shares a web link through the Umeng social SDK to Sina Weibo, WeChat Moments or a WeChat chat,
 * and handles the outcome itself as the share listener. initNewsDetailShare stores the item's
 * title and id, builds a BuryPoints record and picks one platform method. Each platform method
 * builds a UMWeb for the link and starts a ShareAction with this object as the callback. On
 * success, onResult reports the BuryPoints record if one was built, requests share points with the
 * stored id and title, and shows a toast. Errors and cancels only show a toast. The eight-argument
 * constructor instead wraps a share dialog, which initSharePlatform displays.
 */
package com.bribevan.qiaob.utils;

import android.app.Activity;

import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.entity.BuryPoints;
import com.bribevan.qiaob.presenter.view.OnNewsDetailShareClickListener;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class UmengUtil implements UMShareListener {
    private Activity context;
    /**
     * Set only by initNewsDetailShare and read in onResult. They stay null when a platform method
     * is called directly.
     */
    private String shareTitle, detailId;
    /**
     * Non-null only after initNewsDetailShare. onResult checks it before reporting the share.
     */
    private BuryPoints buryPoints;
    /**
     * Assigned only by the eight-argument constructor; setRemoveSina and initSharePlatform both go
     * through it.
     */
    private UmengShareDialog shareDialog;

    public UmengUtil(Activity context) {
        this.context = context;
    }

    /**
     * Share board for one item (title, link, image, summary, id, type, live type); initSharePlatform
     * opens it.
     */
    public UmengUtil(Activity context, String title, String url, String picUrl, String summary, String id, String type, String zbType) {
        this(context);
        shareDialog = new UmengShareDialog(context, title, url, picUrl, summary, id, type, zbType, "");
    }

    public void setRemoveSina(boolean removeSina) {
        shareDialog.getUmengShareBoard().setRemoveSina(removeSina);
    }

    public void initSharePlatform() {
        shareDialog.show();
    }

    /**
     * 新闻详情页分享
     */
    public void initNewsDetailShare(OnNewsDetailShareClickListener.SharePlatform shareType, String id, String title, String url, String picUrl, String summary) {
        shareTitle = title;
        detailId = id;
        // Built before the share starts, so it is ready by the time the SDK calls onResult.
        buryPoints = new BuryPoints.Build(context).setTargetID(detailId).setUrl(url).build();
        // Any platform other than Moments and WEChat falls through to Sina.
        if (shareType.equals(OnNewsDetailShareClickListener.SharePlatform.Moments)) {
            showShareMoments(title, url, picUrl, summary);

        } else if (shareType.equals(OnNewsDetailShareClickListener.SharePlatform.WEChat)) {
            showShareWeChat(url, picUrl, summary);

        } else {
            showShareSina(title, url, picUrl, summary);
        }
    }


    public void showShareSina(String title,final String url, String picUrl, String simpleDesc) {
        UMWeb web = new UMWeb(url);
        String weibo;
        // When the title equals this fixed string, the title and " | " are put before the summary.
        // Otherwise the text starts with the summary. In both cases the link and a fixed suffix
        // follow, so summary S and link L give "S L" and then the suffix.
        if("中国侨网直播".equals(title)){
            weibo = title+" | "+simpleDesc+" "+url+"（分享自\"侨宝客户端\"）@中国侨网 ";
        }else{
            weibo = simpleDesc+" "+url+"（分享自\"侨宝客户端\"）@中国侨网 ";
        }
        // The composed Weibo text becomes the card's title, while the plain summary is sent as the
        // share text.
        web.setTitle(weibo);
        String text = simpleDesc;
        new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                .withMedia(web)
                .withText(text)
                .setCallback(this)
                .share();

    }

    public void showShareMoments(String title, String url, String picUrl, String simpleDesc) {
        UMWeb web;
        String wechat;
        // Same title rule as Sina but without the link or suffix: summary S gives the title "S",
        // or the fixed title, " | " and S.
        if("中国侨网直播".equals(title)){
            wechat = title+" | "+simpleDesc;
        }else{
            wechat = simpleDesc;
        }
        web = new UMWeb(url);
        web.setTitle(wechat);

        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(this)
                .share();
    }

    public void showShareWeChat(String url, String simpleDesc, String sourceUrl) {
        UMWeb web = new UMWeb(url);

        // Only the bare link is shared, with no title or text set on the card.
        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(this)
                .share();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    /**
     * Runs for whichever platform succeeded. The score request uses detailId and shareTitle, which
     * are null unless initNewsDetailShare ran first.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (buryPoints != null) {
            BuryPointsUtils.clickShareNewsPoint(buryPoints);
        }
        //友盟分享成功  添加分享积分
       ScoreNetWork.getShareScore(context, detailId, shareTitle);
        ToastUtil.showToast(context, "分享成功");

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast(context, "分享失败");

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.showToast(context, "取消分享");

    }

}
