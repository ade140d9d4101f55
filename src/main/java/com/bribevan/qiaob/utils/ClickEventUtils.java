/*
 * Turns a tap on a news or channel item into the matching detail screen. onChannelClick and
 * getClickIntent both call initOnChannelClick. The click path recolors the title as read, records
 * the item in the local database and starts the screen. The push path passes no title view, and
 * its flag skips the startActivity calls made in this class so the Intent can be returned. The
 * routing key is the item's news type, falling back to its type and then to "zw". onQYQSharedClick
 * sends shared feed items to web, question or meeting screens, or back through onChannelClick. The
 * gallery helpers open ShowWebImageActivity.
 */
package com.bribevan.qiaob.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.MoodDetail;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AskWebActivity;
import com.bribevan.qiaob.activity.GraphicLiveActivity;
import com.bribevan.qiaob.activity.HelpCenterAndArtActivity;
import com.bribevan.qiaob.activity.HuaJiaoWebQiaoYouActivity;
import com.bribevan.qiaob.activity.LiveVideoActivity;
import com.bribevan.qiaob.activity.MeetingInfoDetailActivity;
import com.bribevan.qiaob.activity.NewsDetailActivity;
import com.bribevan.qiaob.activity.NewsWebViewActivity;
import com.bribevan.qiaob.activity.RecordsVideoActivity;
import com.bribevan.qiaob.activity.ShowWebImageActivity;
import com.bribevan.qiaob.activity.SpecialSubjectActivity;
import com.bribevan.qiaob.activity.WebViewQiaoYouActivity;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.DetailIntentBean;
import com.bribevan.qiaob.entity.NewsSqlBean;
import com.bribevan.qiaob.greendao.DaoManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class ClickEventUtils {

    /**
     * Click path: the view or its BaseViewHolder tag supplies the title TextView to mark as read,
     * and false lets this method start the screen itself.
     */
    public static void onChannelClick(Context context, BaseChannelBean mRelateNews, View convertViewOrTitleView) {
        initOnChannelClick(context, mRelateNews, getTitleTextView(convertViewOrTitleView), false);
    }

    /**
     * With a null view getTitleTextView returns null, so no recoloring or database write happens.
     */
    public static void onChannelClick(Context context, BaseChannelBean mRelateNews) {
        onChannelClick(context, mRelateNews, null);
    }

    /**
     * Push path: true stops the startActivity calls made in this class. If no branch matches, the
     * returned Intent carries only the NEW_TASK flag and has no component.
     */
    public static Intent getClickIntent(Context context, BaseChannelBean mRelateNews) {
        return initOnChannelClick(context, mRelateNews, null, true);
    }

    /**
     * Picks the destination from the routing key. Each branch fills its own extras, sets the
     * target class, and either starts the screen or leaves that to the caller. NewsDetailActivity
     * and AskWebActivity build their own Intents, which replace the local one.
     */
    private static Intent initOnChannelClick(Context context, BaseChannelBean mRelateNews,
                                             TextView tvTitleView, boolean mIsComeFromPush) {
        String newsId = mRelateNews.getId();
        String type = mRelateNews.getType();
        String xy_type = mRelateNews.getNewsType();

        // Fallback order is newsType, then type, then "zw". For example, an empty newsType with
        // type "sp" routes to the video screen. If both are empty, "zw" matches no named branch
        // and reaches the generic detail branch at the end.
        if (TextUtils.isEmpty(xy_type)) {
            xy_type = type;
        }
        if (TextUtils.isEmpty(xy_type)) {
            xy_type = "zw";
        }
        String title = mRelateNews.getTitle();
        String category = mRelateNews.getCategory();
        String imgsStr;
        // The literal value "imgs" counts as having no images, so no share image is attached.
        if ("imgs".equals(mRelateNews.getImgs())) {
            imgsStr = null;
        } else {
            imgsStr = mRelateNews.getImgs();
        }
        /*
         * 有标题TextView时，将标题改为已读颜色，并把该新闻记入数据库
         */
        if (tvTitleView != null) {
            // The text color is only set when it differs from the read color, so an item already
            // marked as read is not recolored again.
            if (tvTitleView.getCurrentTextColor() != App.getInstance().getResources().getColor(R
                    .color.news_read_title_color)) {
                tvTitleView.setTextColor(App.getInstance().getResources().getColor(R.color.news_read_title_color));
            }
            // observeOn(io) moves both the lookup and the insert off the calling thread. The
            // filter drops ids that are already stored, so only the first read of an item is
            // inserted. Database errors reach the empty error consumer and are dropped.
            Observable.just(new NewsSqlBean(newsId, type))
                    .observeOn(Schedulers.io())
                    .filter(new Predicate<NewsSqlBean>() {
                        @Override
                        public boolean test(NewsSqlBean newsSqlBean) {
                            return DaoManager.INSTANCE.getNewsSqlBeanDao()
                                    .load(newsSqlBean.getId()) == null;
                        }
                    }).subscribe(new Consumer<NewsSqlBean>() {
                @Override
                public void accept(NewsSqlBean readNews) {
                    DaoManager.INSTANCE.getNewsSqlBeanDao()
                            .insertOrReplace(readNews);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {

                }
            });
        }
        Intent intent = new Intent();
        // NEW_TASK lets the same Intent be started from a non-Activity context, such as the
        // application context used for pushes.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When this check returns false, no branch runs and a bare Intent is returned.
        if (NormalClickUtils.isNormalClick()) {
            if ("zt".equals(xy_type)) {//专题
                intent.putExtra("id", newsId);
                intent.putExtra("ztTitle", title);
                intent.setClass(context, SpecialSubjectActivity.class);
                if (!mIsComeFromPush) {
                    context.startActivity(intent);
                }
            } else if ("zb".equals(xy_type)) { //直播
                intent.putExtra("id", newsId);
                // A live item with an empty zbType starts nothing. An unknown zbType sets no
                // class, which the component check below catches.
                String zbType = mRelateNews.getZbType();
                if (!TextUtils.isEmpty(zbType)) {
                    String status = mRelateNews.getStatus();
                    if ("pic".equals(zbType)) {  //图文直播
                        intent.putExtra("liveVideoState", status);
                        intent.setClass(context, GraphicLiveActivity.class);
                    } else if ("video".equals(zbType)) { //视频直播
                        intent.putExtra("liveVideoState", status);
                        intent.setClass(context, LiveVideoActivity.class);
                    }
                    // The component is null when zbType is neither "pic" nor "video", and then
                    // startActivity is skipped.
                    if (!mIsComeFromPush && intent.getComponent() != null) {
                        context.startActivity(intent);
                    }
                }
            } else if ("sp".equals(xy_type)) { //视频
                intent.putExtra("id", newsId);
                intent.putExtra("xy_type", xy_type);
                intent.putExtra("category", category);
                intent.setClass(context, RecordsVideoActivity.class);
                if (!mIsComeFromPush) {
                    context.startActivity(intent);
                }
            } else if ("h5".equals(xy_type)) {//H5
                intent.putExtra("id", newsId);
                intent.putExtra("title", title);
                intent.putExtra("url", mRelateNews.getH5url());
                if (!TextUtils.isEmpty(imgsStr)) {
                    // The images field holds URLs separated by "|", escaped because split takes a
                    // regex. For "a.jpg|b.jpg" the extra becomes "a.jpg".
                    String[] strArray = imgsStr.split("\\|");
                    intent.putExtra("imgurl", strArray[0]);
                }
                intent.setClass(context, NewsWebViewActivity.class);
                if (!mIsComeFromPush) {
                    context.startActivity(intent);
                }
            } else if ("hm".equals(xy_type) || "dfqb".equals(xy_type)) {
                // Both types open the same screen, and the id travels under "hzID" rather than
                // "id".
                intent.putExtra("hzID", newsId);
                intent.setClass(context, HelpCenterAndArtActivity.class);
                if (!mIsComeFromPush) {
                    context.startActivity(intent);
                }
            } else if ("hxzw".equals(xy_type) || "hzzw".equals(xy_type)
                    || "hmzw".equals(xy_type)) {
                DetailIntentBean detailIntentBean = new DetailIntentBean();
                detailIntentBean.setId(newsId);
                // All three types share the detail screen under the fixed key "hznews", whatever
                // their own type was.
                detailIntentBean.setXy_type("hznews");
                intent = NewsDetailActivity.startActivity(context, detailIntentBean, mIsComeFromPush);
            } else if ("meeting".equals(xy_type)) {//会议
                intent.putExtra("siteId", newsId);
                intent.setClass(context, MeetingInfoDetailActivity.class);
                if (!mIsComeFromPush) {
                    context.startActivity(intent);
                }
            } else if ("zcwd".equals(xy_type)) {  //提问
                intent = AskWebActivity.start(context, "问答详情", title, " ", newsId, mIsComeFromPush);
            } else if (!TextUtils.isEmpty(newsId)) {
                DetailIntentBean detailIntentBean = new DetailIntentBean();
                detailIntentBean.setId(newsId);
                detailIntentBean.setCategory(category);
                if (!TextUtils.isEmpty(imgsStr)) {
                    String[] strArray = imgsStr.split("\\|");
                    detailIntentBean.setShareImgUrl(strArray[0]);
                }
                detailIntentBean.setXy_type(xy_type);
                intent = NewsDetailActivity.startActivity(context, detailIntentBean, mIsComeFromPush);
            }
        }
        return intent;
    }

    /**
     * Routes a shared feed item by its type. An empty type opens a web page, and other unmatched
     * types are rebuilt as a channel item. These Intents set no NEW_TASK flag.
     */
    public static void onQYQSharedClick(Context context, MoodDetail dongTai) {
        String regExp = dongTai.getType();
        if ("".equals(regExp)) {
            Intent intent = new Intent();
            intent.putExtra("url", dongTai.newsUrl);
            intent.putExtra("title", dongTai.newsTitle);
            intent.putExtra("img", dongTai.newsImgUrl);
            intent.putExtra("id", dongTai.newsId);
            // newsUrl is dereferenced here, so an item with an empty type must carry a URL. A
            // "pageType=share" URL selects the other web screen.
            if (dongTai.newsUrl.contains("pageType=share")) {
                intent.setClass(context, HuaJiaoWebQiaoYouActivity.class);
            } else {
                intent.setClass(context, WebViewQiaoYouActivity.class);
            }
            context.startActivity(intent);
        } else if ("zcwd".equals(regExp)) {   //提问
            String id = dongTai.newsId;
            // An empty description is replaced by a single space before being passed on.
            AskWebActivity.start(context, "问答详情", dongTai.newsTitle, "".equals(dongTai.newsDesc) ? " " : dongTai.newsDesc, id, false);
        } else if ("hy".equals(regExp)) {
            Intent intent = new Intent();
            intent.putExtra("siteId", dongTai.newsId);
            intent.setClass(context, MeetingInfoDetailActivity.class);
            context.startActivity(intent);
        } else if ("h5ad".equals(regExp)) {
            Intent intent = new Intent();
            // Ad pages get an empty id and isAd set to "0".
            intent.putExtra("id", "");
            intent.putExtra("title", dongTai.newsTitle);
            intent.putExtra("url", dongTai.newsUrl);
            if (!TextUtils.isEmpty(dongTai.newsImgUrl)) {
                intent.putExtra("imgurl", dongTai.newsImgUrl);
            }
            intent.putExtra("isAd", "0");
            intent.setClass(context, NewsWebViewActivity.class);
            context.startActivity(intent);
        } else if ("fgp".equals(regExp)) {
            AskWebActivity.start(context, dongTai.newsId, dongTai.newsTitle, dongTai.getNewsImgUrl());
        } else {
            // newsType is not set on the new bean, so routing falls back to the copied type. No
            // title view is passed, so nothing is marked as read.
            BaseChannelBean entity = new BaseChannelBean();
            entity.setId(dongTai.newsId);
            entity.setType(dongTai.getType());
            entity.setImgs(dongTai.newsImgUrl);
            entity.setH5url(dongTai.newsUrl);
            entity.setZbType(dongTai.zbType);
            entity.setTitle(dongTai.newsTitle);
            entity.setStatus(dongTai.status);
            entity.setCategory(dongTai.getCategory());
            ClickEventUtils.onChannelClick(context, entity, null);
        }
    }

    /**
     * Opens the viewer at position pos over the full image list, with chat mode off.
     */
    public static void goToImageGallery(String pos, String[] images, Context context, String id, boolean showSharePic) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image", pos);
        intent.putExtra("images", images);
        intent.putExtra("fromChat", false);
        intent.putExtra("id", id);
        intent.putExtra("showSharePic", showSharePic);
        intent.setClass(context, ShowWebImageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as the five-argument version, plus the hideDownLoad extra.
     */
    public static void goToImageGallery(String pos, String[] images, Context context, String id, boolean showSharePic, boolean hideDownLoad) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image", pos);
        intent.putExtra("images", images);
        intent.putExtra("fromChat", false);
        intent.putExtra("id", id);
        intent.putExtra("showSharePic", showSharePic);
        intent.putExtra("hideDownLoad", hideDownLoad);
        intent.setClass(context, ShowWebImageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Chat variant: it sets fromChat to true and adds no id or share extras.
     */
    public static void goToChatImageGallery(String pos, String[] images, Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image", pos);
        intent.putExtra("images", images);
        intent.putExtra("fromChat", true);
        intent.setClass(context, ShowWebImageActivity.class);
        context.startActivity(intent);
    }

    /**
     * A BaseViewHolder tag yields its title. Failing that, the view is used if it is itself a
     * TextView; any other view, or null, yields null.
     */
    public static TextView getTitleTextView(View convertViewOrTitleView) {
        TextView tvTitle = null;
        if (convertViewOrTitleView != null) {
            Object tag = convertViewOrTitleView.getTag();
            if (tag == null || !(tag instanceof BaseViewHolder)) {
                if (convertViewOrTitleView instanceof TextView) {  //如果当前View本身便是TextView
                    tvTitle = (TextView) convertViewOrTitleView;
                }
            } else {
                tvTitle = ((BaseViewHolder) tag).title;
            }
        }
        return tvTitle;
    }
}
