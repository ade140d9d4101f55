/*
 * Shows one picture-and-text live broadcast, identified by the "id" extra. loadData requests the
 * detail, and updateView dispatches on the request code. The detail fills title, banner, like
 * count, reading history and analytics points, then loadDataAfterHttp wires the bottom bar for
 * collect, share and comment. A single callback carries both the detail response and comment
 * submissions, so its request type is switched to COMMENT_UPLOAD_TYPE before a comment is sent. A
 * two-page ViewPager is switched by LiveVideoButtonView taps or swipes, and the app bar can be
 * collapsed from the same view. hasBeenCollected mirrors the server's collection state through the
 * CollectionHttpUtils callbacks. The EventBus registration made in initVariables is paired with
 * the unregister in onDestroy.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.TalkRoomPagerAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.db.HistoryDBUtils;
import com.bribevan.qiaob.entity.BuryPoints;
import com.bribevan.qiaob.entity.CollectInfo;
import com.bribevan.qiaob.entity.LiveNewsBean;
import com.bribevan.qiaob.entity.VideoUrl;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.listener.AppBarStateChangeListener;
import com.bribevan.qiaob.network.AddLikeNetWork;
import com.bribevan.qiaob.utils.BuryPointsUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.CollectionHttpUtils;
import com.bribevan.qiaob.utils.OperationUtil;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.ScoreNetWork;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.BottomFunctionWidget;
import com.bribevan.qiaob.widget.CommentDialogFragment;
import com.bribevan.qiaob.widget.HeartLayout;
import com.bribevan.qiaob.widget.LiveVideoButtonView;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.bribevan.qiaob.widget.VideoDialogFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("deprecation")
public class GraphicLiveActivity extends BaseFragmentActivity implements View.OnClickListener,
        LiveVideoButtonView.OnLiveButtonClickListener, CollectionHttpUtils.CollectionHttpUtilsCallBack {

    /**
     * Request codes matched in updateView: 1 for the detail response, 2 for a comment submission.
     */
    private final int MSG_SUCCESS_INFO = 1;
    private final int COMMENT_UPLOAD_TYPE = 2;

    private Context context;

    private ImageView liveBackbutton;
    private AppBarLayout appBarLayout;
    private TextView likeNum;
    private String liveTitleStr;
    private BottomFunctionWidget mBottomFunctionWidget;
    private CollectionHttpUtils mCollectionHttpUtils;
    private boolean hasBeenCollected;
    private ImageView bannerView;
    private String videoPicUrl;
    private String banner;

    private String liveVideoState;
    private String detail_id, summary;
    private TextView liveTitle;

    private ViewPager talkRoomView;

    /**
     * Stays "" until the detail loads, so the collection check made in initView sends an empty
     * url.
     */
    private String wapUrl = "";
    private String share_zb_title = "中国侨网直播";
    private float screenWidth;

    /**
     * Comments are allowed only when this is "1".
     */
    private String isReply = null;
    /**
     * Mirrors the app bar's last reported state so the show/hide button knows which way to toggle;
     * it starts EXPANDED.
     */
    private AppBarStateChangeListener.State appbarState = AppBarStateChangeListener.State.EXPANDED;

    private LiveVideoButtonView liveVideoButton;

    private ImageView collectView;
    private HeartLayout heartLayout;
    private BuryPoints buryPoints;

    @Override
    public void initVariables() {
        // Prepares the shared callback with MSG_SUCCESS_INFO, the code updateView treats as the
        // detail response.
        initCodeCallback(MSG_SUCCESS_INFO);
        // Must be balanced by the unregister in onDestroy, or the event bus keeps delivering
        // VideoUrl events to this activity.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        detail_id = intent.getStringExtra("id");
        liveVideoState = intent.getStringExtra("liveVideoState");
        // Width in pixels, converted with px2dip below to size the cover.
        screenWidth = Utils.getWidthInPx(GraphicLiveActivity.this);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_graphic_live);
        context = GraphicLiveActivity.this;
        mBottomFunctionWidget = (BottomFunctionWidget) findViewById(R.id.bottomFunctionLayout);
        mBottomFunctionWidget.getCommentListLayout().setVisibility(View.GONE);
        collectView = mBottomFunctionWidget.getStoreView();
        bannerView = (ImageView) findViewById(R.id.liveVideoPic);
        //按屏幕宽度计算封面高度
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, Utils.px2dip(GraphicLiveActivity.this, screenWidth) * 16 / 9);
        // The height is px2dip(screenWidth) * 16 / 9 in integer arithmetic, used as a pixel value.
        // For example, 360 gives 5760 / 9 = 640.
        bannerView.setLayoutParams(layoutParams);
        liveBackbutton = (ImageView) findViewById(R.id.liveBackbutton);
        liveBackbutton.setOnClickListener(this);
        liveTitle = (TextView) findViewById(R.id.liveVideoTitle);
        talkRoomView = (ViewPager) findViewById(R.id.talkRoomContainer);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListenerImp());
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout);
        heartLayout.setAutoClick();
        heartLayout.getTv_zan_num().setVisibility(View.GONE);
        likeNum = (TextView) findViewById(R.id.like_num);
        // Page 0 and page 1 are the targets of onLiveRoomButtonClick and onChatRoomButtonClick.
        TalkRoomPagerAdapter pagerAdapter = new TalkRoomPagerAdapter(this.getSupportFragmentManager(), detail_id,
                liveVideoState, 0);
        talkRoomView.setAdapter(pagerAdapter);
        talkRoomView.addOnPageChangeListener(new ViewPagerScroolListener());
        talkRoomView.setCurrentItem(0);
        liveVideoButton = (LiveVideoButtonView) findViewById(R.id.live_video_button);
        liveVideoButton.setOnLiveButtonClickListener(GraphicLiveActivity.this);
        mCollectionHttpUtils = new CollectionHttpUtils(GraphicLiveActivity.this);
        // The collection state is queried only when logged in. storeVideo asks for login before
        // acting otherwise.
        if (App.isLogin()) {
            mCollectionHttpUtils.setCollectionHttpUtilsCallBack(this);
            CollectInfo mInfo = new CollectInfo();
            mInfo.setUrl(wapUrl);
            mInfo.setId(detail_id);
            mCollectionHttpUtils.isCollected(mInfo);
        }
    }

    @Override
    public void loadData() {
        // Requests the "zb" type detail for detail_id; the reply reaches updateView with
        // MSG_SUCCESS_INFO.
        String params = new RequestParamsUtils.Build("getNewsDetail")
                .putParams("type", "zb").putParams("id", detail_id)
                .encodeParams();
        HttpUtils.getLiveDetail(params, callback);
    }

    @Override
    public void updateView(boolean success, JSONObject content, String msg, int what) {
        // Any failure, whatever its request code, goes to initFailureJSONObject. A failed comment
        // upload therefore reruns loadDataAfterHttp and shows no error toast.
        if (success) {
            switch (what) {
                case MSG_SUCCESS_INFO: {
                    initSuccessJSONObject(content);
                }
                break;
                case COMMENT_UPLOAD_TYPE: {
                    initCommentUpLoad(content);
                }
                break;
            }
        } else {
            initFailureJSONObject();
        }
    }

    /**
     * 图文直播评论上传成功后状态
     *
     * @param content
     */
    protected void initCommentUpLoad(JSONObject content) {
        // A response with no "status" key shows no toast at all.
        if (content.containsKey("status")) {
            if ("success".equals(content.getString("status"))) {
                ToastUtil.showToast(context, "评论已经提交，正在审核中");
            } else {
                ToastUtil.showToast(context, "发表失败");
            }
        }
    }

    private void initReadHistroy(LiveNewsBean mLiveNewsBean) {
        HistoryDBUtils mHistoryDBUtils = new HistoryDBUtils();
        // Recorded only when initSuccessJSONObject has a non-empty detail_id.
        mHistoryDBUtils.insertData(mLiveNewsBean, detail_id, false);
    }

    /**
     * 加载数据
     *
     * @param content
     */
    private void initSuccessJSONObject(JSONObject content) {
        LiveNewsBean mLiveNewsBean;
        // If "news" is missing or parses to null, the method returns before loadDataAfterHttp. The
        // bottom bar then gets no actions and no analytics point is sent.
        mLiveNewsBean = JSONObject.parseObject(content.getString("news"), LiveNewsBean.class);
        if (mLiveNewsBean == null){
            return;
        }
        if (!TextUtils.isEmpty(detail_id)) {
            initReadHistroy(mLiveNewsBean);
        }
        liveTitleStr = mLiveNewsBean.getTitle();
        OperationUtil.open("6", detail_id, liveTitleStr, mLiveNewsBean.getPubtime());
        if (!TextUtils.isEmpty(liveTitleStr)) {
            liveTitle.setText(liveTitleStr);
        }
        ScoreNetWork.getReadNews(GraphicLiveActivity.this, detail_id, liveTitleStr);
        videoPicUrl = mLiveNewsBean.getImg();
        wapUrl = mLiveNewsBean.getWap_url();
        summary = mLiveNewsBean.getSummary();
        banner = mLiveNewsBean.getBanner();
        isReply = mLiveNewsBean.getIsReply();
        // An empty summary is replaced by a single space instead of staying null or "".
        summary = TextUtils.isEmpty(summary) ? " " : summary;
        if ("1".equals(mLiveNewsBean.getIsLike())) {
            // Likes are shown only when isLike is "1"; an empty pointNum displays as "0".
            likeNum.setText(TextUtils.isEmpty(mLiveNewsBean.getPointNum()) ? "0" : mLiveNewsBean.getPointNum());
            heartLayout.setOnAddAnimListener(new HeartLayout.OnAddAnimListener() {
                @Override
                public void onAddAnim() {
                    new AddLikeNetWork(GraphicLiveActivity.this, detail_id).requestNetWork();
                    // The shown count is raised locally right after the like request is fired,
                    // without waiting for its reply.
                    likeNum.setText((Integer.parseInt(likeNum.getText().toString()) + 1) + "");
                }
            });
        } else {
            likeNum.setVisibility(View.GONE);
            heartLayout.setVisibility(View.GONE);
        }

        // buryPoints is created only here, so onResume and onDestroy skip analytics until a detail
        // has loaded.
        buryPoints = new BuryPoints.Build(GraphicLiveActivity.this).setTargetID(detail_id)
                .setUrl(wapUrl).build();
        if (buryPoints != null){
            BuryPointsUtils.getInNewsDetailPoint(buryPoints);
            heartLayout.setBuryPoints(buryPoints);
        }

        // Both success and failure end in loadDataAfterHttp, so the bottom bar is wired either
        // way.
        loadDataAfterHttp();
    }

    /**
     * 响应失败时 在此处处理
     */
    private void initFailureJSONObject() {
        loadDataAfterHttp();
    }

    /**
     * 响应完成或者失败后
     */
    private void loadDataAfterHttp() {
        // On a failure before any success, banner and liveTitleStr are still null, so no image
        // loads and the title below is set to null, which clears it.
        if (!TextUtils.isEmpty(banner)) {
            Glide.with(context).asBitmap()
                    .load(banner).placeholder(R.drawable.video_background)
                    .error(R.drawable.video_background)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(bannerView);
        }
        liveTitle.setText(liveTitleStr);
        // Replaced on each call, so the last response decides the bottom bar's behaviour.
        mBottomFunctionWidget.setBottomFunctionInterface(new BottomFunctionWidget.BottomFunctionInterface() {

            @Override
            public void storeVideo() {
                if (App.isLogin()) {
                    mCollectionHttpUtils.setCollectionHttpUtilsCallBack(GraphicLiveActivity.this);
                    CollectInfo mInfo = new CollectInfo();
                    mInfo.setUrl(wapUrl);
                    mInfo.setId(detail_id);
                    // hasBeenCollected picks delete or add. An add also calls
                    // ScoreNetWork.getStore, and the result comes back through
                    // addCollectionToServer or deleteCollectionFromServer.
                    if (hasBeenCollected) {
                        mCollectionHttpUtils.deleteCollection(mInfo);
                    } else {
                        ScoreNetWork.getStore(GraphicLiveActivity.this);
                        mCollectionHttpUtils.addCollectionsToServer(
                                new CollectInfo(detail_id, liveTitleStr, "zb", ""
                                        , liveVideoState, wapUrl, "pic", TimeUtils.getCurrentTime()));
                    }
                } else {
                    LoginActivity.start(GraphicLiveActivity.this);
                }
            }

            @Override
            public void shareVideo() {
                new UmengShareDialog(GraphicLiveActivity.this, share_zb_title, wapUrl, videoPicUrl, liveTitleStr,
                        detail_id, "zb", "tw", "").show();
            }

            @Override
            public void makeComment() {
                // When comments are allowed, a logged-in user is moved to page 1 before the input
                // dialog opens.
                if (!TextUtils.isEmpty(isReply) && "1".equals(isReply)) {
                    if (App.isLogin()) {
                        talkRoomView.setCurrentItem(1);
                        final CommentDialogFragment mDialog = CommentDialogFragment.getFragment(200);
                        mDialog.setISendInterface(new CommentDialogFragment.ISendInterface() {
                            @Override
                            public void onSend(String data) {
                                String params = new RequestParamsUtils.Build("submitComment")
                                        .putParams("id", detail_id)
                                        .putParams("content", data)
                                        .putParams("type", "zb")
                                        .putParams("app_type", "42")
                                        .putParams("uid", App.currentUser.uid)
                                        .encodeParams();
                                // The shared callback now reports COMMENT_UPLOAD_TYPE, so
                                // updateView routes this reply to initCommentUpLoad.
                                callback.setRequestType(COMMENT_UPLOAD_TYPE);
                                HttpUtils.uploadGraphicComment(params, callback);

                                if (buryPoints != null){
                                    buryPoints.setComment(data);
                                    buryPoints.setTargetURL(wapUrl);
                                    BuryPointsUtils.clickNewsCommentPoint(buryPoints);
                                }

                                mDialog.dismiss();
                            }
                        });
                        mDialog.show(GraphicLiveActivity.this.getFragmentManager(), "commentDialog");
                    } else {
                        LoginActivity.start(GraphicLiveActivity.this);
                    }

                } else {
                    // When comments are not allowed, the comment button is recoloured and a toast
                    // explains why.
                    mBottomFunctionWidget.getCommentButton()
                            .setBackgroundColor(context.getResources().getColor(R.color.comment_button_unfoucs));
                    ToastUtil.showToast(context, "本直播暂不允许评论");
                }
            }

            @Override
            public void checkCommentList() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liveBackbutton:
                finish();
                break;
        }
    }

    @Override
    public void onLiveRoomButtonClick() {
        talkRoomView.setCurrentItem(0);
    }

    @Override
    public void onChatRoomButtonClick() {
        talkRoomView.setCurrentItem(1);
    }

    @Override
    public void onShowOrHideTitleButtonClick(ImageView showOrHideTitle) {
        // Any state other than EXPANDED or COLLAPSED, such as mid-scroll, collapses the bar.
        if (appbarState == AppBarStateChangeListener.State.EXPANDED) {
            appBarLayout.setExpanded(false);
            showOrHideTitle.setImageResource(R.drawable.live_hide_pic);
        } else if (appbarState == AppBarStateChangeListener.State.COLLAPSED) {
            appBarLayout.setExpanded(true);
            showOrHideTitle.setImageResource(R.drawable.live_show_pic);
        } else {
            appBarLayout.setExpanded(false);
            showOrHideTitle.setImageResource(R.drawable.live_hide_pic);
        }
    }

    class ViewPagerScroolListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Back gesture is enabled only on page 0 and disabled on page 1.
            if (position == 0) {
                liveVideoButton.getLiveRoomDivider().setVisibility(View.VISIBLE);
                liveVideoButton.getTalkRoomDivider().setVisibility(View.INVISIBLE);
                setNeedBackGesture(true);
            } else {
                liveVideoButton.getTalkRoomDivider().setVisibility(View.VISIBLE);
                liveVideoButton.getLiveRoomDivider().setVisibility(View.INVISIBLE);
                setNeedBackGesture(false);
            }
        }
    }

    /**
     * Appbar状态变化
     */
    private class AppBarStateChangeListenerImp extends AppBarStateChangeListener {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            // Stored for onShowOrHideTitleButtonClick. Only EXPANDED and COLLAPSED update the
            // icon.
            appbarState = state;
            if (state == State.EXPANDED) {
                liveVideoButton.getShowOrHideTitle().setImageResource(R.drawable.live_hide_pic);
            } else if (state == State.COLLAPSED) {
                liveVideoButton.getShowOrHideTitle().setImageResource(R.drawable.live_show_pic);
            }
        }
    }

    @Override
    public void hasBeenCollected(boolean hasBeenCollected) {
        // Answer to the isCollected query from initView; it sets the flag and the icon.
        this.hasBeenCollected = hasBeenCollected;
        if (hasBeenCollected) {
            collectView.setImageResource(R.drawable.text_shoucang_h);
        } else {
            collectView.setImageResource(R.drawable.text_shoucang_n);
        }
    }

    @Override
    public void addCollectionToServer(boolean hasBeenCollected) {
        // Result of an add request; true means the item is now collected.
        this.hasBeenCollected = hasBeenCollected;
        if (hasBeenCollected) {
            collectView.setImageResource(R.drawable.text_shoucang_h);
        } else {
            collectView.setImageResource(R.drawable.text_shoucang_n);
        }
    }

    @Override
    public void deleteCollectionFromServer(boolean hasBeenDeleted) {
        // The flag is the inverse here, since true means the item was removed.
        this.hasBeenCollected = !hasBeenDeleted;
        if (hasBeenDeleted) {
            collectView.setImageResource(R.drawable.text_shoucang_n);
        } else {
            collectView.setImageResource(R.drawable.text_shoucang_h);
        }
    }


    /*
           显示视频对话框
        */
    @Subscribe
    public void onEventMainThread(VideoUrl url) {
        // Video events open a dialog with picture and video urls. Any other event opens the image
        // gallery.
        if (url.isVideo()) {
            VideoDialogFragment dialog =
                    VideoDialogFragment.newInstance(url.getPicUrl(), url.getVideoUrl());
            dialog.show(getFragmentManager(), "videoDialog");
        } else {
            ClickEventUtils.goToImageGallery(url.getImage(),
                    url.getImagesArray(), context, null, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The entry point is sent again on each resume once a detail has loaded; the first one
        // comes from initSuccessJSONObject.
        if (buryPoints != null)
            BuryPointsUtils.getInNewsDetailPoint(buryPoints);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The exit point is sent only if a detail ever loaded.
        if (buryPoints != null)
            BuryPointsUtils.getOutNewsDetailPoint(buryPoints);

        heartLayout.releaseAnim();
        // Balances the register call made in initVariables.
        EventBus.getDefault().unregister(this);
    }
}
