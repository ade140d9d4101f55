/*
 * Shares comment posting and back-key handling for a feed list backed by a DongtaiAdapter. Callers
 * set currentMid, commentId, targetName, targetUid and currentPosition before the comment view
 * sends. appriseListener then appends the comment to the post locally, shows loading and posts it
 * through QiaoYouQuanRequest, removing the local entry again on failure or error. The token
 * decides whether add_dongtai reappears after sending or going back. Every method indexes
 * mAdapter.getData() directly, so positions must be valid for the current data.
 */
package com.brivoza.abroads.ui.qiaoyouquan;

import android.app.Activity;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.DongtaiAdapter;
import com.brivoza.abroads.bean.Comment;
import com.brivoza.abroads.bean.DongTai;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.all.QiaoYouQuanRequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.ui.view.AppriseView;
import com.brivoza.abroads.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 侨友圈中经常用到的一些操作
 */
public class PublicMethodInFriendZone {
    //表情框
    public AppriseView appriseView;
    //当前删除或则喜欢评论的帖子的ID
    public String currentMid;
    //评论ID
    public String commentId;
    //当前的评论目标昵称
    public String targetName;
    //当前评论目标uid
    public String targetUid;
    //当前的评论目标的位置
    public int currentPosition;
    private final boolean smallCircleStyle = false;
    //真正的adapter
    public DongtaiAdapter mAdapter;
    //上下文
    public Activity mActivity;
    //基础fragment
    public IMBaseFragment baseFragment;
    //发布按钮布局，xq,community,other需要去掉
    public String token;
    //发布动态的按钮
    public FrameLayout add_dongtai;
    //执行评论后的操作
    public AppriseView.AppriseListener appriseListener = new AppriseView.AppriseListener() {
        @Override
        public void onSend(final String data) {
            // For tokens "xq", "community" and "other" the publish button stays hidden; any other
            // token, including null, shows it. Without add_dongtai, as with the four-argument
            // constructor, this is skipped.
            if (add_dongtai != null) {
                if (TextUtils.equals("xq", token) || TextUtils.equals("community", token) || TextUtils.equals("other", token))
                    add_dongtai.setVisibility(View.GONE);
                else
                    add_dongtai.setVisibility(View.VISIBLE);
            }
            //回复对象
            final Comment comment = new Comment();
            //回复人的ID
            comment.qbNumber = App.currentUser.qbNumber;
            comment.uid = App.currentUser.uid;
            //回复人的名字
            comment.setNickName(App.currentUser.nickName);
            //回复目标的名字
            comment.toNickName = targetName;
            //回复目标的uid
            comment.toUid = targetUid;
            //回复内容
            comment.comment = data;
            // addApprise always returns true, so the request is always sent after the local
            // insert.
            boolean apprise = addApprise(comment);
            if (apprise) {
                baseFragment.showLoading();
                // data is the comment text and commentId is the reply target; both are read now,
                // while currentPosition is read again in the failure callbacks.
                QiaoYouQuanRequest.requestPingLun(currentMid, data, commentId, new ARequest.ARequestCallback() {
                    @Override
                    public void onSuccess(int flag, Object result) {
                        baseFragment.dismissLoading();
                    }

                    @Override
                    public void onFail(int flag, String errorInfo) {
                        ToastUtil.showToast(mActivity, errorInfo);
                        // deleteApprise looks up the post at currentPosition when this callback
                        // runs, not when the comment was sent.
                        deleteApprise(comment);
                        baseFragment.dismissLoading();
                    }

                    @Override
                    public void onError(int flag, String errorInfo) {
                        ToastUtil.showToast(mActivity, errorInfo);
                        deleteApprise(comment);
                        baseFragment.dismissLoading();
                    }
                });
            }
        }

        @Override
        public void onFaceShow() {
            //隐藏软键盘
            hideSoftKeyboard();
        }

        @Override
        public void onFaceHidden() {

        }
    };


    public PublicMethodInFriendZone(DongtaiAdapter mAdapter, Activity mActivity, AppriseView appriseView, IMBaseFragment baseFragment) {
        this(mAdapter, mActivity, appriseView, baseFragment, null, null);
    }

    public PublicMethodInFriendZone(DongtaiAdapter mAdapter, Activity mActivity, AppriseView appriseView, IMBaseFragment baseFragment, String token, FrameLayout add_dongtai) {
        this.mAdapter = mAdapter;
        this.mActivity = mActivity;
        this.appriseView = appriseView;
        this.baseFragment = baseFragment;
        this.token = token;
        this.add_dongtai = add_dongtai;
    }

    /**
     * 删除回复
     *
     * @param comment
     */
    public void deleteApprise(Comment comment) {
        // If the post has no list or the list lacks this comment, nothing changes and the adapter
        // is not notified.
        DongTai dongTai = (DongTai) mAdapter.getData().get(currentPosition);
        if (dongTai.commentList != null && dongTai.commentList.contains(comment)) {
            dongTai.commentList.remove(comment);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 执行评论操作
     */
    public boolean addApprise(Comment comment) {
        hideSoftKeyboard();
        appriseView.setVisibility(View.GONE);
        // The list is created on the first comment, so posts loaded without comments can still
        // receive one.
        DongTai dongTai = (DongTai) mAdapter.getData().get(currentPosition);
        if (dongTai.commentList == null) {
            dongTai.commentList = new ArrayList<Comment>();
        }
        dongTai.commentList.add(comment);
        mAdapter.notifyDataSetChanged();
        // The comment shows immediately, before the server answers; the request callbacks undo it
        // on failure.
        return true;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // The keyboard is hidden only when some view has focus and is attached to a window;
        // otherwise nothing happens.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View localView = mActivity.getCurrentFocus();
            if (localView != null && localView.getWindowToken() != null) {
                IBinder windowToken = localView.getWindowToken();
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    /**
     * 删除收到的帖子
     *
     * @param clickPosition
     */
    public void deleteActivity(int clickPosition) {
        //真实position需要-1
        mAdapter.getData().remove(clickPosition - 1);
        // The removal above expects clickPosition to be one greater than the data index, so 3
        // removes the item at index 2.
        mAdapter.notifyDataSetChanged();
        ToastUtil.showToast(mActivity, "删除成功");
    }


    /**
     * 后退键操作
     *
     * @return true说明优先做了默认操作
     */
    public boolean onBackPressed() {
        hideSoftKeyboard();
        // Returns true only when the comment view was open and has now been hidden, telling the
        // caller the back press was handled.
        if (appriseView.isShow()) {
            appriseView.clearAnimation();
            if (add_dongtai != null) {
                if (TextUtils.equals("xq", token) || TextUtils.equals("community", token) || TextUtils.equals("other", token))
                    add_dongtai.setVisibility(View.GONE);
                else
                    add_dongtai.setVisibility(View.VISIBLE);
            }
            appriseView.hidden();
            return true;
        }
        return false;
    }
}
