/*
 * Shows a pull-to-refresh feed of posts whose source is picked by the "token" argument: qyq, hy,
 * community, xq, or any other value, which is read as a column passed as a parcelable. initView
 * reads the arguments and builds the DongtaiAdapter. It also builds a PublicMethodInFriendZone
 * helper that shares the adapter, the reply view and the add button, then loads page one.
 * request(), onSuccess and onFail page through the feed with currentPage and the request tags 8,
 * 30, 31, 28 and 32. Reply input, list deletions and progress come from adapter callbacks and
 * EventBus events, and their state is copied into the helper. A background picture chosen through
 * UploadPicsUtils is shown, saved with tag 12, then followed by a user-info refresh with tag 100.
 */
package com.brivoza.abroads.ui.qiaoyouquan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.DongtaiAdapter;
import com.brivoza.abroads.bean.BaseBean;
import com.brivoza.abroads.bean.Comment;
import com.brivoza.abroads.bean.DongTaiList;
import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.request.all.QiaoYouQuanRequest;
import com.brivoza.abroads.request.all.UserRequest;
import com.brivoza.abroads.ui.view.AppriseView;
import com.brivoza.abroads.ui.view.ECListDialog;
import com.brivoza.abroads.ui.view.LoadingDialog;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.QiaoYouQuanSendActivity;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.QYColumn;
import com.bribevan.qiaob.entity.QYQPhotoBean;
import com.bribevan.qiaob.entity.ScoreBean;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.network.GetRedPointOfCircleReplyNetWork;
import com.bribevan.qiaob.response.GetCircleReplyResponse;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.UploadPicsUtils;
import com.bribevan.qiaob.utils.uploadPicUtils.ImgBelong;
import com.bribevan.qiaob.widget.ShowScoreToast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens to its own list's layout changes to notice large height shifts, and receives the
 * uploaded picture URL from UploadPicsUtils.
 */
public class QiaoyouQuanFragment extends BaseLoadingFragment implements View.OnLayoutChangeListener,UploadPicsUtils.GetLocalOrInternetImgUrlImp {
    @BindView(R.id.iq_list)
    public PullToRefreshListView list;
    @BindView(R.id.iq_apprise)
    public AppriseView appriseView;
    @BindView(R.id.add_dongtai)
    public FrameLayout addDongtai;
    /*键盘高度*/
    private int keyHeight = 0,currentPage = 1;
    /**
     * token is never null after initView; siteId and siteTitle are read only for the hy column and
     * stay null otherwise. currentMid, commentId and targetName are mirrored into the helper on
     * each edit click.
     */
    private String token, currentMid, targetName, commentId,siteId,siteTitle;
    private PublicMethodInFriendZone publicMethodInFriendZone;
    private DongtaiAdapter adapter;
    /**
     * Set by edit clicks and by "show_progress" events, then copied into the helper each time.
     */
    private int currentPosition ;
    private GetRedPointOfCircleReplyNetWork circleReplyNetWork;//红点请求。
    public static final String COLUMN_QYQ   = "qyq";//侨友圈
    public static final String COLUMN_HY    = "hy";//会议
    public static final String COLUMN_COMMUNITY    = "community";//侨圈核心的发现
    public static final String COLUMN_XQ            = "xq";//侨圈核心的小侨
    public static final String COLUMN_OTHER     = "other";//其他的栏目
    /**
     * Replaced by the "QYColumn" argument in the default branch; there it may become null, and
     * request() then sends no key.
     */
    private QYColumn qyColumn = new QYColumn();//其他栏目里面的动态。
    @OnClick(R.id.add_dongtai)
    public void clickAddDongtai(View view){
        // Always passes the hy column constant, whatever the current token; siteId and siteTitle
        // are null unless this fragment is showing hy.
        QiaoYouQuanSendActivity.startActivity(this,COLUMN_HY,token,siteId,siteTitle);
    }

    @Override
    public void initView() {
        super.initView();
        initLoadingAnim(view);
        EventBus.getDefault().register(this);
        loading = new LoadingDialog(context, R.style.LoadingBrightDialog);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // onLayoutChange compares the list's bottom growth against this threshold; for example, a
        // 1920-pixel-high display gives 640.
        keyHeight = display.getHeight() / 3;
        Bundle bundle = getArguments();
        token = bundle.getString("token");
        String title = "";
        // A missing token becomes the empty string, so the switch cannot throw and falls into the
        // default column branch.
        token = token == null ? "" : token;
        switch (token) {
            case COLUMN_QYQ:
                title = "侨友圈";
                break;
            case COLUMN_HY:
                title = "会议动态";
                siteId = bundle.getString("siteId");
                siteTitle = bundle.getString("siteTitle");
                break;
            case COLUMN_COMMUNITY:
                addDongtai.setVisibility(View.GONE);
                title = "发现";
                break;
            case COLUMN_XQ:
                addDongtai.setVisibility(View.GONE);
                title = "小侨";
                break;
            // Covers "other" and any unknown token. getParcelable may return null, and the title
            // is then empty.
            default:
                addDongtai.setVisibility(View.GONE);
                qyColumn = bundle.getParcelable("QYColumn");
                title = qyColumn != null ? qyColumn.getTitle() : "";
                break;
        }
        TitleUtil.initTitle(getView(), title, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        // Must be built before the helper below, which shares this adapter.
        adapter = new DongtaiAdapter(getActivity(), getFragmentManager(),false,token,siteId,siteTitle);
        adapter.setOnEditClickListener(onEditClickListener);
        adapter.setOnDialogItemClickListener(onDialogItemClickListener);
        list.setMode(PullToRefreshBase.Mode.BOTH);
        list.setAdapter(adapter);
        list.addOnLayoutChangeListener(this);
        list.setOnTouchListener(onListTouchListener);
        list.setOnRefreshListener(onRefreshListener);
        list.getRefreshableView().setSelector(R.drawable.hide_listview_yellow_selector);
        // The helper shares the adapter, reply view and add button, and is the target of every
        // state copy made later in this class.
        publicMethodInFriendZone = new PublicMethodInFriendZone(adapter, getActivity(), appriseView, this, token, addDongtai);
        appriseView.setAppriseListener(publicMethodInFriendZone.appriseListener);
        appriseView.setVisibility(View.GONE);
        // The first load runs with currentPage 1 while the adapter is still empty, so the base
        // request() is skipped.
        request();
        // Reply red-point polling runs only for the qyq column and is stopped in onDestroy.
        if (COLUMN_QYQ.equals(token)) {
            circleReplyNetWork = new GetRedPointOfCircleReplyNetWork(true);
            circleReplyNetWork.requestNetWork();
        }
    }

    @Override
    protected void reloadData() {
        request();
    }

    @Subscribe
    public void onEventMainThread(Comment comment){
        publicMethodInFriendZone.deleteApprise(comment);
    }

    @Subscribe
    public void onEventMainThread(Integer activePosition){
        publicMethodInFriendZone.deleteActivity(activePosition);
    }

    @Subscribe
    public void onEventMainThread(String msg){
        // For example, "show_progress5" runs the base request() and stores position 5. A remainder
        // that is not a number makes parseInt throw.
        if(msg.contains("show_progress")){
            super.request();
            currentPosition = Integer.parseInt(msg.replace("show_progress",""));
            publicMethodInFriendZone.currentPosition = currentPosition;
        }else if(msg.equals("cancel_progress")){
            // Calls the base implementation directly, so the feed handling in this class's
            // onSuccess is skipped; tag 0 matches none of its branches anyway.
            super.onSuccess(0,0);
        }
    }

    @Subscribe
    public void onEventMainThread(GetCircleReplyResponse response){
        if(App.isLogin()){
            adapter.notifyDataSetChanged(response);
        }
    }

    @Override
    public void request() {
        // The base request() runs only when the list already holds items, not on the first empty
        // load.
        if(adapter!=null && adapter.getData()!=null && adapter.getData().size()!=0) {
            super.request();
        }
        // Each column uses its own tag: qyq 8, hy 30, community 31, xq 28, and every other token
        // 32. onSuccess and onFail test these same tags.
        if (COLUMN_QYQ.equals(token)) {
            QiaoYouQuanRequest.requestMoodListFriends(8, this, DongTaiList.class, currentPage);
        } else if (COLUMN_HY.equals(token)) {
            QiaoYouQuanRequest.requestHuiyiListFriends(30, this, DongTaiList.class, currentPage,siteId);
        } else if(COLUMN_COMMUNITY.equals(token)) {
            QiaoYouQuanRequest.requestMoodListCommunity(31, this, DongTaiList.class, currentPage);
        } else if(COLUMN_XQ.equals(token)) {
            QiaoYouQuanRequest.requestMoodListQiao(28, this, DongTaiList.class, currentPage);
        }else {
            // With no parcelable column the key sent is null.
            QiaoYouQuanRequest.requestOtherColumnMoodList(32, this, DongTaiList.class,qyColumn != null ? qyColumn.getKey() : null,currentPage);
        }
    }

    @Override
    public void onSuccess(int tag, Object o) {
        super.onSuccess(tag, o);
        // A null result still reaches the base onSuccess first.
        if (o == null)
            return;
        if (tag == 8||tag==28||tag==30||tag==31||tag==32) {
            loadSuccess();
            finishLoadingAnim(list);
            DongTaiList dongTaiList = (DongTaiList) o;
            // An empty page shows a toast but still continues; on page 1 that clears the list.
            if (dongTaiList.getRes().size() == 0 && context != null) {
                ToastUtil.showToast(context, "没有更多数据");
            }
            // The hy user count is stored only from the first page.
            if(tag == 30&&currentPage==1&&context!=null){
                String userCount = dongTaiList.getUserCount();
                SharedPreferencesUtils.getInstance().saveData("personcount",userCount).apply();
            }
            // Page 1 replaces the data, and later pages append to it. For example, a second page
            // of 10 after 10 items leaves 20.
            if(currentPage==1){
                adapter.setData(dongTaiList.res);
            }else {
                if(adapter.getData()==null)
                    adapter.setData(dongTaiList.res);
                else
                    adapter.getData().addAll(dongTaiList.res);
            }
            adapter.notifyDataSetChanged();
        } else if (tag == 12) {
            //修改背景图成功，显示获得的积分。
            ScoreBean scoreBean = (ScoreBean) o;
            // The points toast appears only when ok is "true" and the point string is non-empty
            // and not "0". The user-info refresh below runs whatever the result.
            if(scoreBean!=null && "true".equals(scoreBean.getOk())){
                String point = scoreBean.getPoint();
                if(!TextUtils.isEmpty(point)&&!"0".equals(point)){
                    new ShowScoreToast(context).showSmallToast(point);
                }
            }
            UserRequest.requestUserInfo(100,this, LoginBean.class);
        }else if(tag == 100){
            // The refreshed user is kept in memory and in shared preferences as JSON.
            App.currentUser = (LoginBean) o;
            SharedPreferencesUtils.getInstance().saveLoginBean(JSON.toJSONString(o)).apply();
        }
    }

    @Override
    public void onFail(int tag, String message) {
        super.onFail(tag, message);
        // loadError and the animation stop run for every tag, before the feed-only retry logic.
        loadError();
        finishLoadingAnim(list);
        if (tag == 8||tag==28||tag==30||tag==31||tag==32) {
            // showError alternates between failures. The first feed failure retries request() once
            // and sets the flag. The next failure calls loadError again and clears it, so the one
            // after that retries again.
            if (showError) {
                loadError();
                showError = false;
            } else {
                request();
                showError = true;
            }
        }
    }

    private DongtaiAdapter.OnEditClickListener onEditClickListener = new DongtaiAdapter.OnEditClickListener() {
        @Override
        public void onEditClick(int position, final int move, String mid, String replyCommentId, String targetN,String targetUid) {
            // Each value is copied into the helper, whose appriseListener uses them to send the
            // reply.
            currentMid = mid;
            publicMethodInFriendZone.currentMid = currentMid;
            currentPosition = position;
            publicMethodInFriendZone.currentPosition = currentPosition;
            commentId = replyCommentId;
            publicMethodInFriendZone.commentId = commentId;
            targetName = targetN;
            publicMethodInFriendZone.targetName = targetName;
            publicMethodInFriendZone.targetUid = targetUid;
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // toggleSoftInput flips the keyboard state, which opens it when it is hidden; the
                // reply view then replaces the add button.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            addDongtai.setVisibility(View.GONE);
            appriseView.show(targetName);
        }

        @Override
        public void hideAppriseView() {
            KeyBoardUtils.closeSoftKeyInput(context);
            // The add button returns for every token except exactly "xq", "community" and "other".
            // The same rule is repeated in onLayoutChange and the touch listener.
            if (!COLUMN_XQ.equals(token) && !COLUMN_COMMUNITY.equals(token) && !COLUMN_OTHER.equals(token)) {
                addDongtai.setVisibility(View.VISIBLE);;
            } else {
                addDongtai.setVisibility(View.GONE);
            }
            appriseView.clearAnimation();
            appriseView.hidden();
        }
    };

    private boolean showError = false;
    @Override
    public void onError(int tag, String message) {
        onFail(tag, message);
    }

    @Override
    public void onDataChange(Bundle bundle) {
        super.onDataChange(bundle);
        request();
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom is skipped, so the first layout pass cannot trigger the hide.
        if (oldBottom != 0 && bottom != 0) {
            // Only growth larger than keyHeight counts. For example, a bottom moving from 1000 to
            // 1800 with keyHeight 640 hides the reply view.
            if ((bottom - oldBottom) > keyHeight) {
                appriseView.setVisibility(View.GONE);
                if (!COLUMN_XQ.equals(token) && !COLUMN_COMMUNITY.equals(token) && !COLUMN_OTHER.equals(token)) {
                    addDongtai.setVisibility(View.VISIBLE);
                } else {
                    addDongtai.setVisibility(View.GONE);
                }
            }
        }
    }

    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            KeyBoardUtils.closeSoftKeyInput(context);
            if (COLUMN_XQ.equals(token) || COLUMN_COMMUNITY.equals(token) || COLUMN_OTHER.equals(token)) {
                addDongtai.setVisibility(View.GONE);
            } else {
                addDongtai.setVisibility(View.VISIBLE);;
            }
            appriseView.clearAnimation();
            appriseView.hidden();
            // Returning false leaves scrolling and item clicks to the list.
            return false;
        }
    };
    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> listPullToRefreshBase) {
            // Resetting to page 1 makes onSuccess replace the list instead of appending.
            currentPage = 1;
            request();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> listPullToRefreshBase) {
            // The page is advanced before the request and is not rolled back if the request fails.
            currentPage++;
            request();
            finishLoadingAnim(list);
        }
    };
    private UploadPicsUtils uploadPicsUtils;//处理上传照片需要用到的工具类
    private ECListDialog.OnDialogItemClickListener onDialogItemClickListener = new ECListDialog.OnDialogItemClickListener() {
        @Override
        public void onDialogItemClick(Dialog dialog, int position) {
            // The uploader is built once, on the first dialog click, for a single background
            // picture, and is reused afterwards.
            if (uploadPicsUtils == null) {
                UploadImgEntity uploadImgEntity = new UploadImgEntity();
                uploadImgEntity.setImgBelong1(ImgBelong.QYQBackground);
                uploadImgEntity.setUri("http://api.upload.example/overseas//common/uploadimg");
                uploadImgEntity.setSinglePic(true);
                uploadPicsUtils = new UploadPicsUtils(QiaoyouQuanFragment.this, uploadImgEntity);
                uploadPicsUtils.setGetLocalOrInternetImgUrlImpl(QiaoyouQuanFragment.this);
            }
            // Position 0 passes true to changeHeadBackImg; any other position passes false.
            if (position == 0) {
                //相册
                uploadPicsUtils.changeHeadBackImg(true);
            } else {
                //拍照
                uploadPicsUtils.changeHeadBackImg(false);
            }
        }
    };

    @Override
    public void getLocalOrInternetImgUrl(boolean isGetLocal, boolean isSinglePic, List<String> imgPath, QYQPhotoBean
            photoBean) {
        //获取背景图片，需要调用修改接口。
        if (!isGetLocal && isSinglePic) {
            // Only a remote, single-picture result with a non-null bean is shown and then saved
            // with tag 12.
            if (photoBean != null) {
                ImageLoader.getInstance().displayImage(photoBean.res,(ImageView)getView().findViewById(R.id.iqif_bg), App.getInstance().bannerOpinions);
                UserRequest.requestUpdateBackGround(12,this, BaseBean.class,photoBean.res);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 3 and 4 hand the picture result to the uploader and show the loading dialog, which
        // this method does not dismiss.
        if (requestCode == 3 || requestCode == 4) {
            loading.show();
            uploadPicsUtils.getBitMapForResult(requestCode,data);
        }
        //发送动态返回结果
        if (requestCode == 21) {
            // Reloads with the current currentPage, which is not reset here.
            request();
            loading.dismiss();
        }
    }

    public boolean onBackPressed() {
        // The helper decides whether the back press is consumed.
        return publicMethodInFriendZone.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The poller exists only for qyq. The EventBus unregister pairs with the register call in
        // initView.
        if(circleReplyNetWork!=null)
            circleReplyNetWork.stopLoopCall();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.im_qiaoyouquan;
    }
}
