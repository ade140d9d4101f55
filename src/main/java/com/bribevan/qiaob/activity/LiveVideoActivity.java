/*
 * Drives a video detail screen for one live broadcast. initVariables reads the id and
 * liveVideoState extras, initView builds the 16:9 player area, the talk-room pager and the bottom
 * bar, and loadData requests the detail JSON. updateView routes the response to
 * initSuccessJSONObject, which fills in the stream URL, title, cover, like count and share data,
 * then wires the bottom bar through loadDataAfterHttp. Playback starts through detect4GInternet,
 * which asks before playing on mobile data, and playVideo. The fields hasOnPause,
 * isVideoButtonClick and isFull carry state between the lifecycle callbacks, the player callbacks
 * and the touch handler. EventBus posts deliver barrage comments and media taps.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.TalkRoomPagerAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.db.HistoryDBUtils;
import com.bribevan.qiaob.entity.BuryPoints;
import com.bribevan.qiaob.entity.CollectInfo;
import com.bribevan.qiaob.entity.Comment;
import com.bribevan.qiaob.entity.LiveNewsBean;
import com.bribevan.qiaob.entity.VideoUrl;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.listener.AppBarStateChangeListener;
import com.bribevan.qiaob.network.AddLikeNetWork;
import com.bribevan.qiaob.presenter.BarrageControl;
import com.bribevan.qiaob.qkvideo.QkVideoView;
import com.bribevan.qiaob.utils.BuryPointsUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.CollectionHttpUtils;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.InternetUtils;
import com.bribevan.qiaob.utils.OperationUtil;
import com.bribevan.qiaob.utils.QKFullVideoUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.ScoreNetWork;
import com.bribevan.qiaob.utils.SnapShotUtils;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.utils.VideoTipUtils;
import com.bribevan.qiaob.widget.BottomFunctionWidget;
import com.bribevan.qiaob.widget.CommentDialogFragment;
import com.bribevan.qiaob.widget.HeartLayout;
import com.bribevan.qiaob.widget.LiveVideoButtonView;
import com.bribevan.qiaob.widget.QKVideoMediaController;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.bribevan.qiaob.widget.VideoDialogFragment;
import com.bribevan.qiaob.widget.VideoFinishWidget;
import com.bribevan.qiaob.widget.VideoTipsDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.cydarex.playsdk.IMediaPlayer;
import com.cydarex.playsdk.QkMediaPlayer;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//CHECKSTYLE:OFF
public class LiveVideoActivity extends BaseLoadActivity implements VideoTipUtils.WifiTo4GChangeListener, View.OnClickListener, LiveVideoButtonView.OnLiveButtonClickListener, CollectionHttpUtils.CollectionHttpUtilsCallBack, VideoFinishWidget.OnVideoReplayListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener {
  /**
   * Vertical distance in pixels a full-screen drag must cover before dispatchTouchEvent treats it
   * as a brightness or volume gesture.
   */
  private static final int THRESHOLD = 50;
  private String liveTitleStr = "";
  private Activity context;
  private String detail_id = null;
  private FrameLayout pageContainer;
  private RelativeLayout videoContainer;
  private RelativeLayout titleContainer;
  private QkVideoView mVideoView;
  private QKVideoMediaController videoMediaController;
  private QKFullVideoUtils mFullVideoUtils;
  private VideoFinishWidget mVideoFinishWidget;
  private ImageView mPlayBtnView;
  private BottomFunctionWidget mBottomFunctionWidget;
  private BuryPoints buryPoints;
  private ListView lvBarrage;
  private BarrageControl barrageControl;
  private List<Comment> barrageList;
  private TextView likeNum;
  private String share_zb_title = "中国侨网直播";
  private String url;
  private String zbImg;
  private int screenWidth;
  private int screenHeight;
  private int videoHeight;
  private final int WEB_CONETENT_TYPE = 1;
  private final int COMMENT_UPLOAD_TYPE = 2;
  private String bannerStr;
  private String wapUrl;
  private View deatilView;
  private ImageView newsCollectButton;
  /**
   * Mirrors the server's collection state for this broadcast; the three collection callbacks
   * update it and storeVideo reads it to choose between adding and deleting.
   */
  private boolean hasBeenCollected;
  private CollectionHttpUtils mCollectionHttpUtils;
  public VideoTipUtils mVideoTipUtils;
  private String liveVideoState;
  private ImageView videoPic;
  private LiveVideoButtonView liveVideoButton;
  private TextView liveTitleView;
  private AppBarLayout appBarLayout;
  private String isReply = null;
  private ViewPager talkRoomView;
  private HeartLayout heartLayout;

  /**
   * Last app bar state reported by AppBarStateChangeListenerImp; onShowOrHideTitleButtonClick uses
   * it to decide whether to collapse or expand.
   */
  private AppBarStateChangeListener.State appbarState = AppBarStateChangeListener.State.EXPANDED;
  /**
   * Set in onPause so onResume shows the cover and play button again; playVideo clears it once
   * playback resumes.
   */
  private boolean hasOnPause;
  /**
   * True when the next playVideo call must set the video path, show the player views and start the
   * controller timer; the first play clears it and onVideoReplayClick sets it again.
   */
  private boolean isVideoButtonClick = true;
  /**
   * True only when the detail response enables likes; full-screen exit uses it so the heart layout
   * is restored only if likes were allowed.
   */
  private boolean allowPraise;

  @Override
  public void initVariables() {
    super.initVariables();
    // Tags the shared callback with WEB_CONETENT_TYPE so the first response goes to
    // initSuccessJSONObject through updateView.
    initCodeCallback(WEB_CONETENT_TYPE);
    context = this;
    Intent intent = getIntent();
    detail_id = intent.getStringExtra("id");
    liveVideoState = intent.getStringExtra("liveVideoState");
    screenWidth = Utils.getScreenWidth(this);
    screenHeight = Utils.getScreenHeight(this);
    // Fixes the player at 16:9 of the screen width, with integer division; for example, a 1080 px
    // width gives 1080 * 9 / 16 = 607 px.
    videoHeight = screenWidth * 9 / 16;
    // Needed for the two onEventMainThread subscribers; onDestroy unregisters it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_live_play_back);

    pageContainer = findViewById(R.id.fl_page_container);
    initLoadView(pageContainer);
    initLoadingAnim();

    initPostDelay();

    videoContainer = findViewById(R.id.rl_video_container);
    mVideoView = findViewById(R.id.qk_video_view);
    // The same params object is also applied to titleContainer and mVideoFinishWidget, so the
    // title overlay and the finish overlay cover exactly the player area.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
    videoContainer.setLayoutParams(params);
    mVideoView.setVideoType(liveVideoState);
    mVideoView.setOnCompletionListener(this);
    mVideoView.setOnPreparedListener(this);
    videoMediaController = findViewById(R.id.vmc_video_controller);
    videoMediaController.setMediaControl(new MyVideoPlayCallback());
    videoMediaController.setQkVideoView(mVideoView);
    mVideoView.setQkVideoMediaController(videoMediaController);
    // Full-screen switching and configuration changes for the player go through this helper;
    // onPageTurn, onCompletion and onBackPressed toggle it with full().
    mFullVideoUtils = new QKFullVideoUtils(this, mVideoView, videoMediaController, videoContainer);

    lvBarrage = findViewById(R.id.lv_barrage);
    // The barrage list is handed to the video view for touch handling, and BarrageControl fills it
    // with comments once the list arrives through EventBus.
    mVideoView.setOnVideoTouchListener(lvBarrage);
    barrageControl = new BarrageControl(this, lvBarrage);

    titleContainer = findViewById(R.id.title_container);

    titleContainer.setLayoutParams(params);
    mPlayBtnView = findViewById(R.id.play_btn);
    mPlayBtnView.setOnClickListener(this);
    liveTitleView = findViewById(R.id.liveVideoTitle);
    ImageView liveVideoBackBtn = findViewById(R.id.liveVideoBack);
    liveVideoBackBtn.setOnClickListener(this);
    liveVideoButton = findViewById(R.id.live_video_button);
    liveVideoButton.setOnLiveButtonClickListener(this);
    videoPic = findViewById(R.id.liveVideoPic);


    heartLayout = findViewById(R.id.heart_layout);
    heartLayout.setAutoClick();
    heartLayout.getTv_zan_num().setVisibility(View.GONE);
    likeNum = findViewById(R.id.like_num);

    talkRoomView = findViewById(R.id.talkRoomContainer);
    TalkRoomPagerAdapter talkRoomPagerAdapter = new TalkRoomPagerAdapter(getSupportFragmentManager(),
            detail_id, liveVideoState, 2);
    talkRoomView.setAdapter(talkRoomPagerAdapter);
    talkRoomView.setCurrentItem(0);
    talkRoomView.addOnPageChangeListener(new ViewPagerScrollListener());

    appBarLayout = findViewById(R.id.appbarlayout);
    appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListenerImp());

    mBottomFunctionWidget = findViewById(R.id.bottomFunctionLayout);
    mBottomFunctionWidget.getCommentListLayout().setVisibility(View.GONE);
    newsCollectButton = mBottomFunctionWidget.getStoreView();
    // "yg" hides the play button entirely. Any other non-empty state shows the barrage toggle, and
    // "cydarex" also puts the controller into live mode.
    if (!TextUtils.isEmpty(liveVideoState)) {
      if ("yg".equals(liveVideoState)) {
        mPlayBtnView.setVisibility(View.GONE);
      } else {
        videoMediaController.getIvBarrage().setVisibility(View.VISIBLE);
        if ("cydarex".equals(liveVideoState)) {
          videoMediaController.setLiveState();
        }
      }
    }
    // Listens for network changes and calls back is4GInternet or isWifiInternet; onDestroy
    // unregisters the receiver.
    mVideoTipUtils = new VideoTipUtils(this);
    mVideoTipUtils.setWifiTo4GChangeListener(this);
    mVideoTipUtils.registBroadcastReceiver();
    mCollectionHttpUtils = new CollectionHttpUtils(this);
    // Only a logged-in user gets the initial collection-state query; its result arrives in
    // hasBeenCollected and sets the star icon.
    if (App.isLogin()) {
      mCollectionHttpUtils.setCollectionHttpUtilsCallBack(this);
      CollectInfo collectInfo = new CollectInfo();
      collectInfo.setUrl(wapUrl);
      collectInfo.setId(detail_id);
      mCollectionHttpUtils.isCollected(collectInfo);
    }

    mVideoFinishWidget = findViewById(R.id.vfw_button_container);
    mVideoFinishWidget.setLayoutParams(params);
    mVideoFinishWidget.setOnVideoReplayListener(this);
    // The "cydarex" state cannot be replayed, so its finish overlay offers no replay button.
    if ("cydarex".equals(liveVideoState)) {
      mVideoFinishWidget.getRePlayBtn().setVisibility(View.GONE);
    }


    // Audio focus for the music stream is requested once, on the first initView; the same manager
    // backs getVolume, getMaxVolume and setVolume.
    if (mAudioManager == null) {
      mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE); // 音频
      mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
              AudioManager.AUDIOFOCUS_GAIN);
    }

    mChangeBrightness = (LinearLayout) findViewById(R.id.change_brightness);
    mChangeBrightnessProgress = (ProgressBar) findViewById(R.id.change_brightness_progress);
    mChangeVolume = (LinearLayout) findViewById(R.id.change_volume);
    mChangeVolumeProgress = (ProgressBar) findViewById(R.id.change_volume_progress);
    deatilView = findViewById(R.id.il_news_detail);
  }

  @Override
  public void loadData() {
    //get new data
    if (InternetUtils.isNetworkAvailable(this)) {

        // Builds the encoded "getNewsDetail" request with type "zb" and the detail id; the answer
        // returns through callback into updateView.
        String encodedParams = new RequestParamsUtils
                .Build("getNewsDetail")
                .putParams("type", "zb")//direct broadcast
                .putParams("id", detail_id)
                .encodeParams();
        HttpUtils.getLiveDetail(encodedParams, callback);

    } else {
      ToastUtil.showToast(this,"网络连接异常");
    }


  }

  @Override
  protected void reloadData() {
    loadData();
  }

  @Override
  public void updateView(boolean isOk, JSONObject jsonObject, String errorMessage, int code) {
    // Failed responses are dropped here; the code set on the callback picks the handler,
    // WEB_CONETENT_TYPE for the detail load and COMMENT_UPLOAD_TYPE after a comment was sent.
    if (isOk) {
      switch (code) {
        case WEB_CONETENT_TYPE:
          initSuccessJSONObject(jsonObject);
          break;
        case COMMENT_UPLOAD_TYPE:
          initCommentUpLoad(jsonObject);
          break;
      }
    }
  }

  /**
   * 图文直播上传评论返回结果
   *
   * @param jsonObject 对应的json对象
   */
  protected void initCommentUpLoad(JSONObject jsonObject) {
    // With no "status" key no toast is shown; "success" means the comment was accepted for review
    // and any other value reports failure.
    if (jsonObject.containsKey("status")) {
      if (jsonObject.getString("status").equals("success")) {
        ToastUtil.showToast(context, "评论已经提交，正在审核中");
      } else {
        ToastUtil.showToast(context, "发表失败");
      }
    }
  }

  /**
   * Parses the "news" field into LiveNewsBean and copies its values into the fields that playback,
   * sharing, collecting and commenting read later.
   */
  private void initSuccessJSONObject(JSONObject jsonObject) {
    JSONObject newsJson = jsonObject;
    // Runs before the null check so the loading animation stops even when the response holds no
    // news object.
    finishLoadingAnim();
    LiveNewsBean mLiveNewsBean = JSONObject.parseObject(newsJson.getString("news"), LiveNewsBean.class);
    if (mLiveNewsBean == null) {
      return;
    }
    // Read history is stored only when an id came in with the intent.
    if (!TextUtils.isEmpty(detail_id)) {
      initReadHistory(mLiveNewsBean);
    }

    url = mLiveNewsBean.getHf_url();
    zbImg = mLiveNewsBean.getZbImg();

    liveTitleStr = mLiveNewsBean.getTitle();
    OperationUtil.open("6", detail_id, liveTitleStr, mLiveNewsBean.getPubtime());
    if (!TextUtils.isEmpty(liveTitleStr)) {
      liveTitleView.setText(liveTitleStr);
    }
    ScoreNetWork.getReadNews(LiveVideoActivity.this, detail_id, liveTitleStr);
    bannerStr = mLiveNewsBean.getBanner();
    wapUrl = mLiveNewsBean.getWap_url();
    isReply = mLiveNewsBean.getIsReply();
    // Loads the banner as the cover image with no disk cache; onCompletion loads it again with the
    // same settings.
    Glide.with(this)
            .asBitmap()
            .load(bannerStr)
            .placeholder(R.drawable.video_background)
            .error(R.drawable.video_background)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(videoPic);

    // Gives the finish overlay the same id, URL, image and titles that the share button in
    // loadDataAfterHttp uses.
    mVideoFinishWidget.setShareInfo(detail_id, wapUrl, zbImg, liveTitleStr, share_zb_title);

    // 设置点赞界面
    if ("1".equals(mLiveNewsBean.getIsLike())) {
      // An isLike value of "1" enables likes; any other value hides both the count and the heart
      // layout.
      allowPraise = true;
      String pointNum = mLiveNewsBean.getPointNum();
      // An empty point count shows as "0", so the increment in onAddAnim starts from a number.
      likeNum.setText((TextUtils.isEmpty(pointNum) ? "0" : pointNum));
      heartLayout.setOnAddAnimListener(new HeartLayout.OnAddAnimListener() {
        @Override
        public void onAddAnim() {
          // Each heart animation sends one like request and raises the shown count by one without
          // waiting for the server; for example, "12" becomes "13".
          new AddLikeNetWork(LiveVideoActivity.this, detail_id).requestNetWork();
          String currentPointNum = likeNum.getText().toString();
          int i = Integer.parseInt(currentPointNum) + 1;
          likeNum.setText(String.valueOf(i));
        }
      });
    } else {
      likeNum.setVisibility(View.GONE);
      heartLayout.setVisibility(View.GONE);
    }


    // The tracking record built here is reported on entry now and on every onResume, and on exit
    // in onDestroy.
    buryPoints = new BuryPoints.Build(this)
            .setTargetID(detail_id)
            .setUrl(wapUrl)
            .build();
    if (buryPoints != null) {
      BuryPointsUtils.getInNewsDetailPoint(buryPoints);
      heartLayout.setBuryPoints(buryPoints);
    }
    // The bottom bar is wired only after the response, because its actions need wapUrl,
    // liveTitleStr and isReply from it.
    loadDataAfterHttp();
  }

  /**
   * 记录阅读历史
   *
   * @param mLiveNewsBean 直播详情
   */
  private void initReadHistory(LiveNewsBean mLiveNewsBean) {
    // Saves this broadcast in the local history database under detail_id.
    new HistoryDBUtils().insertData(mLiveNewsBean, detail_id, false);
  }

  /**
   * Installs the bottom bar handlers for collecting, sharing and commenting; the comment list
   * entry is a no-op and its layout is hidden in initView.
   */
  public void loadDataAfterHttp() {
    mBottomFunctionWidget.setBottomFunctionInterface(new BottomFunctionWidget.BottomFunctionInterface() {
      @Override
      public void storeVideo() {
        if (App.isLogin()) {
          mCollectionHttpUtils.setCollectionHttpUtilsCallBack(LiveVideoActivity.this);
          CollectInfo collectInfo = new CollectInfo();
          collectInfo.setUrl(wapUrl);
          collectInfo.setId(detail_id);
          // Toggles by the cached state: a collected broadcast is deleted, otherwise it is added
          // with type "zb" and the current time, and the server replies through the collection
          // callbacks.
          if (hasBeenCollected) {
            mCollectionHttpUtils.deleteCollection(collectInfo);
          } else {
            // The store score request is sent only when adding, not when deleting.
            ScoreNetWork.getStore(LiveVideoActivity.this);
            mCollectionHttpUtils.addCollectionsToServer(new CollectInfo(detail_id, liveTitleStr, "zb", "", liveVideoState, wapUrl, "video", TimeUtils.getCurrentTime()));
          }
        } else {
          LoginActivity.start(LiveVideoActivity.this);
        }
      }

      @Override
      public void shareVideo() {
        // The cover is made visible briefly so it can be captured, and its former visibility is
        // restored right after.
        int picVisibility = videoPic.getVisibility();
        videoPic.setVisibility(View.VISIBLE);
        // A cover not yet laid out has zero width or height and cannot be captured, so the
        // video_loading drawable is used instead; either bitmap gets the play button drawable laid
        // over it.
        if (videoPic.getWidth() > 0 && videoPic.getHeight() > 0) {
          Bitmap bitmap = SnapShotUtils.getViewBp(videoPic);
          Constants.videoBitmap = SnapShotUtils.overlyingBitmap(bitmap, BitmapFactory.decodeResource(getResources(), R.drawable.life_activity_video_button));
        } else {
          Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_loading);
          Constants.videoBitmap = SnapShotUtils.overlyingBitmap(bitmap, BitmapFactory.decodeResource(getResources(), R.drawable.life_activity_video_button));
        }
        videoPic.setVisibility(picVisibility);
        // The share images are left in the static Constants fields before the share dialog is
        // shown.
        Constants.detailBitmap = SnapShotUtils.getViewBp(deatilView);
        UmengShareDialog umengShareDialog = new UmengShareDialog(LiveVideoActivity.this, share_zb_title, wapUrl, zbImg, liveTitleStr, detail_id, "zb", "sp", "");
        umengShareDialog.show();
      }

      @Override
      public void makeComment() {
          // Comments are allowed only when isReply is "1"; otherwise the button is greyed and a
          // toast says comments are closed.
          if (!TextUtils.isEmpty(isReply) && "1".equals(isReply)) {
              if (App.isLogin()) {
                  // Switches to the pager's second page before the input dialog appears.
                  talkRoomView.setCurrentItem(1);
                  final CommentDialogFragment commentDialogFragment = CommentDialogFragment.getFragment(200);
                  commentDialogFragment.setISendInterface(text -> {
                      String encodedParams = new RequestParamsUtils
                              .Build("submitComment")
                              .putParams("type", "zb")
                              .putParams("id", detail_id)
                              .putParams("uid", App.currentUser.uid)
                              .putParams("content", text)
                              .putParams("app_type", "42")
                              .encodeParams();

                      // Re-tags the shared callback so the answer reaches initCommentUpLoad rather
                      // than initSuccessJSONObject.
                      callback.setRequestType(COMMENT_UPLOAD_TYPE);
                      HttpUtils.uploadGraphicComment(encodedParams, callback);

                      if (buryPoints != null) {
                          buryPoints.setComment(text);
                          buryPoints.setTargetURL(wapUrl);
                          BuryPointsUtils.clickNewsCommentPoint(buryPoints);
                      }
                      commentDialogFragment.dismiss();
                  });
                  commentDialogFragment.show(getFragmentManager(), "commentDialog");
              } else {
                  LoginActivity.start(LiveVideoActivity.this);
              }
          } else {
              mBottomFunctionWidget.getCommentButton().setBackgroundColor(context.getResources().getColor(R.color.comment_button_unfoucs));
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
    // Passes results on to the share SDK so share flows that open another activity can complete.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void hasBeenCollected(boolean hasBeenCollected) {
    // Result of the collection-state query: the filled star for collected, the empty star
    // otherwise.
    this.hasBeenCollected = hasBeenCollected;
    if (hasBeenCollected) {
      newsCollectButton.setImageResource(R.drawable.text_shoucang_h);
    } else {
      newsCollectButton.setImageResource(R.drawable.text_shoucang_n);
    }
  }

  @Override
  public void addCollectionToServer(boolean isAddSuccess) {
    // A failed add leaves the broadcast counted as not collected.
    this.hasBeenCollected = isAddSuccess;
    if (isAddSuccess) {
      newsCollectButton.setImageResource(R.drawable.text_shoucang_h);
    } else {
      newsCollectButton.setImageResource(R.drawable.text_shoucang_n);
    }
  }

  @Override
  public void deleteCollectionFromServer(boolean isDeleteSuccess) {
    // A successful delete means not collected; a failed delete keeps the collected state and icon.
    this.hasBeenCollected = !isDeleteSuccess;
    if (isDeleteSuccess) {
      newsCollectButton.setImageResource(R.drawable.text_shoucang_n);
    } else {
      newsCollectButton.setImageResource(R.drawable.text_shoucang_h);
    }
  }

  @Override
  public void onVideoReplayClick() {
    // Setting the flag makes playVideo set the path again and restart the controller timer for the
    // replay.
    isVideoButtonClick = true;
    mVideoView.togglePlayer();
    playVideo();
  }

  /**
   * Receives play, pause, full-screen and barrage toggles from the media controller.
   */
  private class MyVideoPlayCallback implements QKVideoMediaController.MediaControlImpl {
    @Override
    public void onPlayTurn(QKVideoMediaController.PlayState playState) {
      // Only pausing is direct; any other state goes through detect4GInternet so a controller play
      // also gets the mobile data prompt.
      if (playState.equals(QKVideoMediaController.PlayState.PAUSE)) {
        pauseVideo();
      } else {
        detect4GInternet();
      }
    }

    @Override
    public void onPageTurn() {
      // full() toggles the mode and returns the new state, which is kept in isFull for the touch
      // handler and back key.
      isFull = mFullVideoUtils.full();
      if (isFull) {
        heartLayout.setVisibility(View.GONE);
        mBottomFunctionWidget.setVisibility(View.GONE);
      } else {
        // The heart layout comes back only when likes are allowed, so a broadcast without likes
        // keeps it hidden after leaving full screen.
        if (allowPraise && heartLayout.getVisibility() == View.GONE) {
          heartLayout.setVisibility(View.VISIBLE);
        }
        mBottomFunctionWidget.setVisibility(View.VISIBLE);
      }
      lvBarrage.invalidate();
    }

    @Override
    public void onBarrageButtonClick(QKVideoMediaController.BarrageState barrageState) {
      // Turning barrages on shows the list last received through EventBus; turning them off clears
      // the view.
      if (barrageState.equals(QKVideoMediaController.BarrageState.ON)) {
        barrageControl.addBarrage(barrageList);
      } else {
        barrageControl.clearBarrage();
      }
    }
  }

  @Override
  public void is4GInternet() {
    // Acts only while playing: playback pauses and the mobile data dialog appears, so a switch to
    // mobile data mid-stream needs confirmation to continue.
    if (mVideoView.isPlaying()) {
      if (mVideoView.isPlaying()) {
        pauseVideo();
      }
      VideoTipsDialog tipsDialog = getVideoTipDialog();
      showDialog(tipsDialog);
    }
  }

  @Override
  public void isWifiInternet() {

  }

  /**
   * Starts or resumes playback; the isVideoButtonClick and hasOnPause flags decide which views
   * change first and whether the controller timer starts.
   */
  private void playVideo() {
    // On a first play or a replay, the cover, play button and finish overlay are hidden and the
    // path is set, but only if the detail response supplied a URL.
    if (isVideoButtonClick) {
      videoPic.setVisibility(View.GONE);
      mPlayBtnView.setVisibility(View.GONE);
      mVideoFinishWidget.setVisibility(View.GONE);
      mVideoView.setVisibility(View.VISIBLE);
      videoMediaController.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(url)) {
        mVideoView.setVideoPath(url);
      }
    }
    // The controller is put into the PLAY state before start so its button matches the player.
    videoMediaController.setPlayState(QKVideoMediaController.PlayState.PLAY);
    mVideoView.start();
    // The update timer starts once per first play or replay, not on every resume.
    if (isVideoButtonClick) {
      videoMediaController.startUpdateTimer();
      isVideoButtonClick = false;
    }
    // After a pause from onPause, onResume showed the cover and play button; they are hidden again
    // here.
    if (hasOnPause) {
      mPlayBtnView.setVisibility(View.GONE);
      videoPic.setVisibility(View.GONE);
      hasOnPause = false;
    }
  }

  private void detect4GInternet() {
    // With no network only a toast is shown and nothing plays.
    if (InternetUtils.isNetworkAvailable(this)) {
      VideoTipsDialog tipsDialog = getVideoTipDialog();
      // On mobile data playback waits for the dialog's confirm button; on any other connection an
      // open dialog is dismissed and playback starts at once.
      if (InternetUtils.is4G(this)) {
        showDialog(tipsDialog);
      } else {
        if (tipsDialog != null && tipsDialog.isShowing()) {
          tipsDialog.dismiss();
        }
        playVideo();
      }
    } else {
      ToastUtil.showToast(this, "网络连接异常");
    }
  }

  private VideoTipsDialog getVideoTipDialog() {
    return new VideoTipsDialog(this, "您当前正在使用移动网络，继续播放将消耗流量，是否继续播放？", "是", "否");
  }

  private void showDialog(final VideoTipsDialog tipsDialog) {
    // Confirm starts playback and cancel only closes the dialog, leaving the video paused.
    tipsDialog.show();
    tipsDialog.setClicklistener(new VideoTipsDialog.ClickListenerInterface() {

      @Override
      public void doConfirm(Dialog mDialog) {
        playVideo();
        mDialog.dismiss();
      }

      @Override
      public void doCancel(Dialog mDialog) {
        mDialog.dismiss();
      }
    });
  }

  @Override
  public void onCompletion(IMediaPlayer iMediaPlayer) {
    // For "cydarex" the end of the stream means the live broadcast itself has ended. Its finish
    // widget has no replay button.
    if ("cydarex".equals(liveVideoState)) {
      ToastUtil.showToast(context, "直播已经结束");
    }
    // A stream that ends in full screen switches back to the normal layout first.
    if (isFull) {
      isFull = mFullVideoUtils.full();
    }
    // Hides the controls and reloads the cover, then shows the finish overlay with its share and
    // replay buttons.
    videoMediaController.setVisibility(View.GONE);
    Glide.with(this)
            .asBitmap()
            .load(bannerStr)
            .placeholder(R.drawable.video_background)
            .error(R.drawable.video_background)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(videoPic);
    mVideoFinishWidget.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPrepared(IMediaPlayer iMediaPlayer) {
    // Barrages that arrived before the player was ready are shown now.
    if (barrageControl != null && barrageList != null) {
      barrageControl.addBarrage(barrageList);
    }
    // Controls are hidden 3000 ms after the stream is prepared.
    videoMediaController.postDelayed(new Runnable() {
      @Override
      public void run() {
        videoMediaController.setVisibility(View.GONE);
      }
    }, 3000);
  }

  @Subscribe
  public void onEventMainThread(List<Comment> barrages) {
    // Keeps the latest list so onPrepared and the barrage toggle can show it later; it is shown at
    // once only while the video plays.
    barrageList = barrages;
    if (mVideoView.isPlaying()) {
      barrageControl.addBarrage(barrages);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Passes the fixed portrait height so the helper can restore the player size when leaving
    // landscape.
    mFullVideoUtils.onConfigurationChanged(newConfig, videoHeight);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // 不需要返回时候后台播
    // 需要：点击home键回到桌面继续播放
    if (mBackPressed || !mVideoView.isBackgroundPlayEnabled()) {
      // Leaving through the back key, or a view without background play, pauses and stops the
      // controller timer.
      mVideoView.removeConTimer();
      pauseVideo();
    } else {
      // Otherwise playback continues in the background, such as after the home key.
      mVideoView.enterBackground();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops and releases the player and its background play before the receiver, EventBus and
    // tracking are unregistered or closed.
    mVideoView.stopPlayback();
    mVideoView.release(true);
    mVideoView.stopBackgroundPlay();
    QkMediaPlayer.native_profileEnd();
    mVideoView.removeConTimer();
    heartLayout.releaseAnim();
    mVideoTipUtils.unRegisterBroadcastReceiver();
    EventBus.getDefault().unregister(this);
    if (buryPoints != null) {
      BuryPointsUtils.getOutNewsDetailPoint(buryPoints);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Restarts the barrage timer that onPause removed.
    barrageControl.setTimer();
    if (buryPoints != null) {
      BuryPointsUtils.getInNewsDetailPoint(buryPoints);
    }
    // After a pause the cover and play button are shown, so the user restarts playback with the
    // play button.
    if (hasOnPause) {
      videoPic.setVisibility(View.VISIBLE);
      mPlayBtnView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onPause() {
    // The flag is set before pausing so onResume and playVideo know the activity was paused.
    hasOnPause = true;
    pauseVideo();
    barrageControl.removeTimer();
    super.onPause();
  }

  /**
   * Set on every back press and read by onStop to choose between pausing and background play.
   */
  private boolean mBackPressed;
  /**
   * True while the player is in full screen; onPageTurn, onCompletion and onBackPressed update it
   * from mFullVideoUtils.full().
   */
  private boolean isFull;

  /**
   * 标记返回键已按下；全屏时先退出全屏
   */
  @Override
  public void onBackPressed() {
    mBackPressed = true;
    // In full screen the back key only leaves full screen and restores the bottom bar and, if
    // likes are allowed, the heart layout; the activity stays open.
    if (isFull) {
      isFull = mFullVideoUtils.full();
      if (mBottomFunctionWidget.getVisibility() == View.GONE) {
        mBottomFunctionWidget.setVisibility(View.VISIBLE);
      }
      if (allowPraise && heartLayout.getVisibility() == View.GONE) {
        heartLayout.setVisibility(View.VISIBLE);
      }
      if (mBottomFunctionWidget.getVisibility() == View.GONE) {
        mBottomFunctionWidget.setVisibility(View.VISIBLE);
      }
    } else {
      super.onBackPressed();
    }
  }

  /**
   * 控件点击时触发
   *
   * @param view view
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.liveVideoBack:
        onBackPressed();
        break;
      case R.id.play_btn:
        // The barrage list is shown before the network check, even if playback then waits for the
        // mobile data dialog.
        lvBarrage.setVisibility(View.VISIBLE);
        detect4GInternet();
        break;
      default:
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
    // Expanded collapses the app bar and collapsed expands it; any state in between also
    // collapses.
    if (appbarState == AppBarStateChangeListener.State.EXPANDED) {
      appBarLayout.setExpanded(false);
      showOrHideTitle.setImageResource(R.drawable.live_hide_pic);
    } else if (appbarState == AppBarStateChangeListener.State.COLLAPSED) {
      appBarLayout.setExpanded(true);
      showOrHideTitle.setImageResource(R.drawable.live_show_pic);
    } else {
      // Covers the intermediate state, where the app bar is neither fully expanded nor fully
      // collapsed.
      appBarLayout.setExpanded(false);
      showOrHideTitle.setImageResource(R.drawable.live_hide_pic);
    }
  }

  @Subscribe
  public void onEventMainThread(final VideoUrl videoUrl) {
    // Playback pauses before a tapped video or image opens over the screen.
    if (mVideoView.isPlaying()) {
      pauseVideo();
    }
    if (videoUrl.isVideo()) {
      VideoDialogFragment videoDialogFragment = VideoDialogFragment.newInstance(videoUrl.getPicUrl(), videoUrl.getVideoUrl());
      videoDialogFragment.show(LiveVideoActivity.this.getFragmentManager(), "videoDialog");
      // The network receiver is unregistered when an embedded video opens, so no more mobile data
      // prompts come from it.
      mVideoTipUtils.unRegisterBroadcastReceiver();
    } else {
      ClickEventUtils.goToImageGallery(videoUrl.getImage(), videoUrl.getImagesArray(), context, null, true);
    }
  }

  public void pauseVideo() {
    // The controller is set to PAUSE along with the player so its button matches.
    videoMediaController.setPlayState(QKVideoMediaController.PlayState.PAUSE);
    mVideoView.pause();
  }


  /**
   * ViewPage的监视器
   */
  private class ViewPagerScrollListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageSelected(int position) {
      // Page 0 is the live room, which shows its divider and allows the back gesture; any other
      // page shows the talk-room divider and turns the back gesture off.
      if (position == 0) {
        liveVideoButton.getLiveRoomDivider().setVisibility(View.VISIBLE);
        liveVideoButton.getTalkRoomDivider().setVisibility(View.INVISIBLE);
        //直播间设置滑动状态
        setNeedBackGesture(true);
      } else {
        liveVideoButton.getTalkRoomDivider().setVisibility(View.VISIBLE);
        liveVideoButton.getLiveRoomDivider().setVisibility(View.INVISIBLE);
        //聊天室设置滑动状态
        setNeedBackGesture(false);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {

    }

  }

  /**
   * appbar状态切换监听
   */
  private class AppBarStateChangeListenerImp extends AppBarStateChangeListener {
    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
      // Only fully expanded and fully collapsed states change the toggle icon; intermediate states
      // keep the current one.
      appbarState = state;
      if (state == State.EXPANDED) {
        liveVideoButton.getShowOrHideTitle().setImageResource(R.drawable.live_hide_pic);
      } else if (state == State.COLLAPSED) {
        liveVideoButton.getShowOrHideTitle().setImageResource(R.drawable.live_show_pic);
      }
    }

  }

  /**
   * Gesture state for the full-screen brightness and volume drags; ACTION_DOWN resets it.
   */
  private float mDownX;
  private float mDownY;
  private boolean mNeedChangeVolume;
  private boolean mNeedChangeBrightness;
  private float mGestureDownBrightness;
  private int mGestureDownVolume;
  private boolean mWriteSettingsRequested;

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    //判断触点是否触碰的是视频文件
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      // Runs on every press, full screen or not: a press in the bottom 50 dp band of the player
      // turns the back gesture off.
      int y = (int) ev.getRawY();
      int videoViewHeight = mVideoView.getHeight();
      int statusBarHeight = Utils.getTitleBarHeight(this);
      int dividerLineTop = Utils.dip2px(this, 50);
      // For example, with a 60 px title bar, a 607 px player and 50 dp converted to 150 px,
      // presses with raw y between 517 and 667 fall in the band.
      if (y > statusBarHeight + videoViewHeight - dividerLineTop && y < statusBarHeight + videoViewHeight) {
        setNeedBackGesture(false);
      } else {
        setNeedBackGesture(true);
      }
    }

    // Brightness and volume drags are handled only in full screen; every event still goes on to
    // super at the end unless a finished gesture is consumed.
    if (isFull) {
      float x = ev.getX();
      float y = ev.getY();
      switch (ev.getAction()) {
        case MotionEvent.ACTION_MOVE:
          float deltaY = y - mDownY;
          float absDeltaY = Math.abs(deltaY);
          // A drag locks into one mode once it passes THRESHOLD and keeps it until the next
          // ACTION_DOWN.
          if (!mNeedChangeVolume && !mNeedChangeBrightness) {
            if (absDeltaY < THRESHOLD) {
              break;
            }
            // Presses left of half of screenHeight, measured in initVariables, adjust brightness;
            // the rest adjust volume.
            if (mDownX < screenHeight * 0.5f) { // 左侧改变亮度
              mNeedChangeBrightness = true;
              WindowManager.LayoutParams lp = getWindow().getAttributes();
              // Window brightness is negative when the window does not override it, so the start
              // value is clamped to 0.
              mGestureDownBrightness = Math.max(0, lp.screenBrightness);
            } else { // 右侧改变声音
              mNeedChangeVolume = true;
              mGestureDownVolume = getVolume();
            }
          }

          if (mNeedChangeBrightness) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              // Without permission to write system settings, the settings screen opens once per
              // gesture, because ACTION_DOWN resets mWriteSettingsRequested.
              if (!Settings.System.canWrite(this)) {
                if (!mWriteSettingsRequested) {
                  mWriteSettingsRequested = true;
                  Intent mIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                  mIntent.setData(Uri.parse("package:" + this.getPackageName()));
                  mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivityForResult(mIntent, 0);
                }
              } else {
                // Screen y grows downward, so the sign is flipped to make an upward drag raise
                // brightness.
                deltaY = -deltaY;
                // 对应滑动的整个高度可以改变的幅度，你可以调整得到更好的效果
                float width = screenHeight;
                // A drag of one third of screenHeight spans the full range; for example, an upward
                // drag of 320 px on 1920 gives 320 * 3 / 1920 = 0.5, so 0.3 becomes 0.8.
                float deltaBrightness = deltaY * 3 / width;
                float newBrightness = mGestureDownBrightness + deltaBrightness;
                newBrightness = Math.max(0, Math.min(newBrightness, 1));
                float newBrightnessPercentage = newBrightness;
                WindowManager.LayoutParams params = this.getWindow().getAttributes();
                params.screenBrightness = newBrightnessPercentage;
                getWindow().setAttributes(params);
                // The 0 to 1 value is scaled to 0 to 255 for the system setting and the progress
                // bar; 0.8 gives 204.
                int newBrightnessProgress = (int) (255 * newBrightness);
                saveBrightness(getContentResolver(), newBrightnessProgress);
                showChangeBrightness(newBrightnessProgress);
              }
            }
          }

          if (mNeedChangeVolume) {
            // Volume uses the same one-third scale; with maximum 15, an upward drag of 640 px on
            // 1920 adds 15 * 640 * 3 / 1920 = 15, so 5 becomes 20, is clamped to 15 and shows as
            // 100 percent.
            int maxVolume = getMaxVolume();
            deltaY = -deltaY;
            // 不知道怎么获得滑动的整个高度与maxvolume近似值,你可以调整得到更好的效果
            int deltaVolume = (int) (maxVolume * deltaY * 3 / screenHeight);
            int v = mGestureDownVolume + deltaVolume;
            v = Math.max(0, Math.min(maxVolume, v));
            setVolume(v);
            int newVolumeProgress = (int) ((v * 100.0f) / maxVolume);
            showChangeVolume(newVolumeProgress);
          }
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // An adjusting drag hides its indicator and consumes the up or cancel, so super and the
          // views below do not receive it.
          if (mNeedChangeBrightness) {
            hideChangeBrightness();
            return true;
          }
          if (mNeedChangeVolume) {
            hideChangeVolume();
            return true;
          }
          break;
        case MotionEvent.ACTION_DOWN:
          // Records where the drag started and clears the mode and the settings request flag for
          // the new gesture.
          mDownX = x;
          mDownY = y;
          mNeedChangeVolume = false;
          mNeedChangeBrightness = false;
          mWriteSettingsRequested = false;
          break;
        default:
          break;
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  public int getVolume() {
    int volume = 0;
    // Without an audio manager this returns 0, as getMaxVolume does.
    if (mAudioManager != null) {
      volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
    return volume;
  }

  public int getMaxVolume() {
    int mMaxVolume = 0;
    if (mAudioManager != null) {
      mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
    return mMaxVolume;

  }

  public void setVolume(int volume) {
    if (mAudioManager != null) {
      // Flags of 0 change the music stream volume without showing the system volume panel.
      mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
  }

  private LinearLayout mChangeBrightness;
  private ProgressBar mChangeBrightnessProgress;

  protected void showChangeBrightness(int newBrightnessProgress) {
    mChangeBrightness.setVisibility(View.VISIBLE);
    mChangeBrightnessProgress.setProgress(newBrightnessProgress);
  }

  // 调用系统自带API来改变android屏幕亮度，并不会改变window的亮度。
  public static void saveBrightness(ContentResolver contentResolver, int newBrightnessProgress) {
    // 停止自动亮度调节
    Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    // The brightness mode is switched to manual first so the value written next is not overridden
    // by automatic brightness.
    Uri uri = Settings.System
            .getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS,
            newBrightnessProgress);
    // Tells observers of the brightness setting that the value changed.
    contentResolver.notifyChange(uri, null);
  }

  private LinearLayout mChangeVolume;
  private ProgressBar mChangeVolumeProgress;
  private AudioManager mAudioManager;

  protected void showChangeVolume(int newVolumeProgress) {
    mChangeVolume.setVisibility(View.VISIBLE);
    mChangeVolumeProgress.setProgress(newVolumeProgress);
  }

  protected void hideChangeVolume() {
    mChangeVolume.setVisibility(View.GONE);
  }

  protected void hideChangeBrightness() {
    mChangeBrightness.setVisibility(View.GONE);
  }
}
