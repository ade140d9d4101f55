/*
 * Shows the detail page of one feed post, passed in as the "data" extra, along with its author
 * (the "uid" extra), its likes and its comments, and lets the viewer like, comment, reply, report
 * or delete. loadData starts three independent requests. The user-info reply calls setData, which
 * fills in the post body. The like and comment replies fill likeList and commentList, then post
 * messages 0 and 1 to mHandler, which run zan() and comment(). Comment rows are rebuilt from
 * commentList by createAppriseView. The shared position field tells each row whether it is the
 * first one. aCommentId decides whether the next comment sent through appriseView is top-level or
 * a reply.
 */
package com.brivoza.abroads.ui.qiaoyouquan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.DongTaiImagesAdapter;
import com.brivoza.abroads.bean.CommentDetail;
import com.brivoza.abroads.bean.CommentList;
import com.brivoza.abroads.bean.Like;
import com.brivoza.abroads.bean.LikeLIst;
import com.brivoza.abroads.bean.MoodDetail;
import com.brivoza.abroads.bean.UserInfo;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.all.QiaoYouQuanRequest;
import com.brivoza.abroads.ui.view.AppriseView;
import com.brivoza.abroads.ui.view.FixGridView;
import com.brivoza.abroads.ui.view.NoLineClickSpan;
import com.brivoza.abroads.utils.DialogUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.ScoreBean;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.network.TipOffNetWork;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.widget.ShowScoreToast;
import com.bribevan.qiaob.widget.TipOffDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Relies on the base activity calling initVariables, initView(Bundle) and loadData. Because
 * setData and the like handlers read views found in initView, that method must run before any
 * request result arrives.
 */
public class DongTaiDetailActivity extends BaseFragmentActivity {

    private ImageButton mt_back;// 返回按钮

    private TextView mt_title;// 标题

    /**
     * zanLayout holds the liker names, appriseLayout holds the comment rows, and
     * appressAndZanLayout is the parent that wraps both.
     */
    private LinearLayout zanLayout, appriseLayout, appressAndZanLayout;
    LinearLayout linkLayout;

    private TextView zanText;// 赞
    private TextView createTime;// 创建时间
    private ImageView line, zan, singerImg;
    ImageView write, linkImg;
    private FixGridView images;
    private AppriseView appriseView;
    // 用户信息
    private TextView iqi_nickname, iqi_word, tv_tip_off;
    TextView linkDesc;
    private ImageView iqi_userimg;

    /**
     * Deserialized from the "data" intent extra. It is read by nearly every method, so a missing
     * extra fails on first use.
     */
    private MoodDetail dongTai;// 点击具体项传递来的对象
    private ArrayList<CommentDetail> commentList = new ArrayList<>();
    // 点赞列表
    private ArrayList<Like> likeList = new ArrayList<>();

    /**
     * Uid of the post's author, from the "uid" extra. It is compared with both qbNumber and uid of
     * the current user to decide ownership, and it is sent to requestUserInfo.
     */
    private String activeOwnerUid;
    // 评论ID
    private String aCommentId = "";
    private UserInfo user;
    /**
     * Index of the comment row being built. The loops in comment() and refreshAppriseList set it
     * just before each createAppriseView call, because that method reads it to show the leading
     * icon only on row 0.
     */
    private int position;
    private TextView delete;
    /**
     * Tag given to initCodeCallback before a comment-delete request.
     */
    public static final int DELETE_APPRISE = 1;

    private ShowScoreToast showScoreToast;

    @Override
    public void initVariables() {
        showScoreToast = new ShowScoreToast(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dongtai);
        initView();
    }

    private void initView() {
        // Both extras are read before any view is touched. The ownership check below dereferences
        // activeOwnerUid, so a missing "uid" extra fails here.
        dongTai = (MoodDetail) getIntent().getSerializableExtra("data");
        activeOwnerUid = getIntent().getStringExtra("uid");

        mt_back = (ImageButton) findViewById(R.id.mt_back);
        mt_title = (TextView) findViewById(R.id.mt_title);
        mt_title.setText("详情");
        mt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // 用户信息
        iqi_userimg = (ImageView) findViewById(R.id.iqi_userimg);
        iqi_nickname = (TextView) findViewById(R.id.iqi_nickname);
        iqi_word = (TextView) findViewById(R.id.iqi_word);
        // 单图不为空时,改变样式,图片集id替换为imageView
        singerImg = (ImageView) findViewById(R.id.iqi_singer_img);
        // 图片集
        images = (FixGridView) findViewById(R.id.iqi_images_gridview);
        // 创建时间
        createTime = (TextView) findViewById(R.id.iqi_create_time);
        // 赞
        zan = (ImageView) findViewById(R.id.iqi_zan);
        tv_tip_off = findViewById(R.id.tv_tip_off);
        zanLayout = (LinearLayout) findViewById(R.id.iqi_zan_layout);
        zanText = (TextView) findViewById(R.id.iqi_zan_text);
        // 评论与点赞的父布局
        appressAndZanLayout = (LinearLayout) findViewById(R.id.iqi_pinglun_layout);
        // 评论列表
        appriseLayout = (LinearLayout) findViewById(R.id.iqi_appries_layout);
        // 链接分享布局，图片，描述
        linkLayout = (LinearLayout) findViewById(R.id.iqi_link_layout);
        linkImg = (ImageView) findViewById(R.id.iqi_linkimg);
        linkDesc = (TextView) findViewById(R.id.iqi_linkdesc);

        // 分割线
        line = (ImageView) findViewById(R.id.line);
        // 评论
        write = (ImageView) findViewById(R.id.iqi_write);
        // 评论提交输入框
        appriseView = (AppriseView) findViewById(R.id.iq_apprise);

        delete = (TextView) findViewById(R.id.delete);

        //本人才显示删除按钮
        if (App.isLogin() && (activeOwnerUid.equals(App.currentUser.qbNumber)
                || activeOwnerUid.equals(App.currentUser.uid))) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // 删除好友圈
                    DialogUtil.showDeleteDialog(DongTaiDetailActivity.this,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    // 删除的网络请求
                                    QiaoYouQuanRequest.requestDelMood(dongTai.getMid(), new ARequest.ARequestCallback() {
                                        @Override
                                        public void onSuccess(int flag, Object result) {
                                            ToastUtil.showToast(DongTaiDetailActivity.this, "删除成功");
                                            // 发送广播，
                                            Intent intent = new Intent();
                                            intent.setAction("delete");
                                            intent.putExtra("mid", dongTai.getMid());
                                            LocalBroadcastManager.getInstance(DongTaiDetailActivity.this).sendBroadcast(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onFail(int flag, String message) {
                                            ToastUtil.showToast(DongTaiDetailActivity.this, "删除失败:" + message);
                                        }

                                        @Override
                                        public void onError(int flag, String code) {
                                            ToastUtil.showToast(DongTaiDetailActivity.this, "删除失败:" + code);
                                        }
                                    });
                                }
                            });
                }
            });
        } else {
            delete.setVisibility(View.GONE);
        }
        tv_tip_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report dialog with the TYPE_COMMENT type and this post's mid.
                TipOffDialog dialog = new TipOffDialog(DongTaiDetailActivity.this, TipOffNetWork.TYPE_COMMENT, dongTai.mid);
                dialog.show();
            }
        });

    }

    @Override
    public void loadData() {
        // The like list and the comment list load in parallel, and their callbacks finish in
        // whatever order the server answers. They hand off through mHandler, so zan() and
        // comment() run on the looper the handler was created on.
        QiaoYouQuanRequest.requestZanList(dongTai.getMid(), new ARequest.ARequestCallback() {
            @Override
            public void onSuccess(int flag, Object result) {
                // Replaces rather than appends, so a repeated load never duplicates likes.
                likeList.clear();
                likeList.addAll(((LikeLIst) result).res);
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onError(int flag, String code) {

            }

            @Override
            public void onFail(int flag, String message) {

            }
        });
        QiaoYouQuanRequest.requestPingLunList(dongTai.mid, new ARequest.ARequestCallback() {
            @Override
            public void onSuccess(int flag, Object result) {
                commentList.clear();
                commentList.addAll(((CommentList) result).res);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onError(int flag, String code) {

            }

            @Override
            public void onFail(int flag, String message) {

            }
        });
        // 用户信息
        QiaoYouQuanRequest.requestUserInfo(activeOwnerUid, new ARequest.ARequestCallback() {
            @Override
            public void onSuccess(int flag, Object result) {
                user = (UserInfo) result;
                setData();
            }

            @Override
            public void onError(int flag, String code) {

            }

            @Override
            public void onFail(int flag, String message) {

            }
        });
    }

    // ----------------------------------------------
    // 设置数据
    private void setData() {
        iqi_nickname.setText(user.getNickName());
        ImageLoader.getInstance().displayImage(user.getHeadImg(),
                iqi_userimg, App.getInstance().optionsMemory);

        // 心情
        if (dongTai.mood != null && dongTai.mood.length() > 0) {
            iqi_word.setVisibility(View.VISIBLE);
            iqi_word.setText(dongTai.mood);
        } else {
            iqi_word.setVisibility(View.GONE);
        }

        // The link card is shown only when newsUrl is non-empty. Its click hands the whole post to
        // ClickEventUtils.onQYQSharedClick.
        if (dongTai.newsUrl != null && dongTai.newsUrl.length() > 0) {
            linkLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(dongTai.newsImgUrl,
                    linkImg, App.getInstance().optionsCircle);
            linkDesc.setText(dongTai.newsTitle);
            linkLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // 点击分享布局页面跳转
                    ClickEventUtils.onQYQSharedClick(DongTaiDetailActivity.this, dongTai);
                }
            });
        } else {
            linkLayout.setVisibility(View.GONE);
        }

        // 图片集
        if (dongTai.getImgs() == null
                || dongTai.getImgList().size() == 0) {
            singerImg.setVisibility(View.GONE);
            images.setVisibility(View.GONE);
        } else if (dongTai.getImgList().size() == 1) {
            // 单图时展示
            singerImg.setVisibility(View.VISIBLE);
            images.setVisibility(View.GONE);
            // A single entry that is an empty string hides the single-image view as well, leaving
            // no image area.
            if (dongTai.getImgList().get(0).isEmpty()) {
                singerImg.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().displayImage(
                        dongTai.getImgList().get(0), singerImg,
                        App.getInstance().optionsCircle);
                singerImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Opens the gallery with this one path as the whole image set. The path is
                        // checked again at tap time.
                        String path = dongTai.getImgList().get(0);
                        if (!TextUtils.isEmpty(path)) {
                            ClickEventUtils.goToImageGallery(path, new String[]{path}, DongTaiDetailActivity.this, null, false);
                        }
                    }
                });
            }
        } else {
            images.setVisibility(View.VISIBLE);
            singerImg.setVisibility(View.GONE);
            // 多图时展示
            ArrayList<String> imgs = dongTai.getImgs();
            // 正好4张图时在第三个位置插入一个空位
            if (imgs.size() == 4) {
                imgs.add(2, "");
            }
            // 增加适配器,用图片集代替动态列表适配器
            DongTaiImagesAdapter adapter = new DongTaiImagesAdapter(this, null,
                    110);
            // The same list is given for both adapter arguments.
            adapter.setData(imgs, imgs);
            images.setAdapter(adapter);
        }

        createTime.setText(getTimeStr(dongTai.createTime));
        // 写评论
        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                appriseView.show("");
                aCommentId = "";
                // 设置监听
                appriseView.setAppriseListener(appriseListener);
            }
        });
    }

    /**
     * Shared listener for the input box. It sends the typed text as a comment on this post,
     * replying to aCommentId when that is set, and then reloads the whole comment list.
     */
    private AppriseView.AppriseListener appriseListener = new AppriseView.AppriseListener() {
        @Override
        public void onSend(String comment) {
            hideSoftKeyboard();
            // 评论
            QiaoYouQuanRequest.requestPingLun(dongTai.mid, comment, aCommentId, new ARequest.ARequestCallback() {
                @Override
                public void onSuccess(int flag, Object result) {
                    // 刷新数据
                    refreshAppriseList();
                }

                @Override
                public void onFail(int flag, String message) {
                    ToastUtil.showToast(DongTaiDetailActivity.this, message);
                }

                @Override
                public void onError(int flag, String code) {
                    ToastUtil.showToast(DongTaiDetailActivity.this, code);
                }
            });
        }

        @Override
        public void onFaceShow() {
            hideSoftKeyboard();
        }

        @Override
        public void onFaceHidden() {

        }
    };

    // 判断自己是否赞过
    private boolean isZan() {
        if (likeList == null) {
            return false;
        }
        for (Iterator iterator = likeList.iterator(); iterator.hasNext(); ) {
            Like like = (Like) iterator.next();
            if (like.uid.equals(App.currentUser.uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one comment row. Tapping the nickname opens that user's feed. Tapping the row replies
     * to the comment, or offers to delete it if it is the viewer's own. Tapping inside the text
     * goes through MyClickSpan. Both callers pass the comment's getUid() as toUserName.
     */
    private View createAppriseView(final Context context,
                                   final String getNickName, final String apprise,
                                   final String qbNumber, String time,
                                   final String commentId, final String toNickName,
                                   final String toUserName) {
        final View v = View.inflate(context, R.layout.layout_pinlun, null);
        final TextView tvNick = v.findViewById(R.id.tvName);
        TextView tvTime = v.findViewById(R.id.tvTime);
        TextView tvPin = v.findViewById(R.id.tvPin);
        NoLineClickSpan.initTextView(tvPin);
        ImageView ivItem = v.findViewById(com.lihang.R.id.icon);
        ImageView lineUp = v.findViewById(R.id.lineUp);
        // Reads the activity-wide position set by the caller's loop, so only the row built while
        // position is 0 shows the icon. Every later row shows the connecting line instead.
        if (position == 0) {
            ivItem.setVisibility(View.VISIBLE);
            lineUp.setVisibility(View.GONE);
        } else {
            ivItem.setVisibility(View.INVISIBLE);
            lineUp.setVisibility(View.VISIBLE);
        }
        tvPin.setText(apprise);
        // An empty time string leaves tvTime with whatever text the layout gives it. A non-empty
        // one is formatted by getTimeStr.
        if (!time.equals("")) {
            tvTime.setText(getTimeStr(time));
        }

        // The span over the comment body carries this row's commentId, the commenter's qbNumber
        // and the row view. The delete dialog is anchored on that view.
        MyClickSpan myClickSpan1 = new MyClickSpan(commentId, qbNumber, v);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(apprise);
        stringBuilder.clearSpans();
        // For a reply the text becomes "回复" + toNickName + ":" + apprise, and span offsets are
        // counted from that string. The two-character prefix puts the name at [2, 2+len). Skipping
        // the colon, the body runs from len+3. For toNickName "Ann" and apprise "hi", that gives
        // the name at 2..5 and the body at 6..8.
        if (!TextUtils.isEmpty(toNickName)) {
            String s = "回复" + toNickName + ":" + apprise;
            stringBuilder = new SpannableStringBuilder(s);
            // The name span is built with the post author's uid, so tapping it opens
            // SelfDongTaiActivity with that uid as "username" and toNickName as "nick".
            MyClickSpan myClickSpan = new MyClickSpan(activeOwnerUid, toNickName);
            stringBuilder.clearSpans();
            stringBuilder.setSpan(myClickSpan, 2, toNickName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(myClickSpan1, toNickName.length() + 3, toNickName.length() + 3 + apprise.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.nickname_color)), 2, toNickName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 2, toNickName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            stringBuilder.setSpan(myClickSpan1, 0, apprise.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvPin.setText(stringBuilder);
        tvNick.setText(getNickName);

        // 点击评论昵称跳转动态列表
        tvNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent();
                intent.setClass(DongTaiDetailActivity.this,
                        SelfDongTaiActivity.class);
                intent.putExtra("nick", getNickName);
                intent.putExtra("username", toUserName);
                startActivity(intent);
            }
        });

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 如果不是本人
                if (!qbNumber.equals(App.currentUser.qbNumber)
                        && !qbNumber.equals(App.currentUser.uid)) {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    appriseView.show(getNickName);
                    aCommentId = commentId;
                    // 设置监听
                    appriseView.setAppriseListener(appriseListener);
                } else {
                    // For the viewer's own comment, the keyboard and input box are closed before
                    // the delete dialog appears, so the two don't overlap.
                    hideSoftKeyboard();
                    appriseView.hidden();
                    // 如果是本人，删除评论
                    DialogUtil.showDeleteAppriseDialog(DongTaiDetailActivity.this,
                            v, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 网络请求
                                    deleteAppriseNetWork(commentId);
                                }
                            });
                }
            }
        });
        return v;
    }

    /**
     * Clickable span with two modes chosen by the constructor. Mode 0 is a nickname link that
     * opens a user's feed. Mode 1 is a comment body that either starts a reply to that comment or
     * offers to delete it.
     */
    private class MyClickSpan extends ClickableSpan {
        private String mid;
        private String commentId;
        private String activeOwnerUid;
        private String toNickName;
        private String appriseQbNumber;
        private View view;
        /**
         * Shadows the activity's position field inside this class. It holds only this span's mode.
         */
        private int position;

        /**
         * Nickname mode. Callers pass either the post author's uid or a liker's uid as the first
         * argument, and it is sent as "username".
         */
        public MyClickSpan(String activeOwnerUid, String toNickName) {
            this.activeOwnerUid = activeOwnerUid;
            this.toNickName = toNickName;
            position = 0;
        }

        /**
         * Comment-body mode. It keeps what a reply or a delete needs.
         */
        public MyClickSpan(String commentId, String appriseQbNumber, View view) {
            this.commentId = commentId;
            this.appriseQbNumber = appriseQbNumber;
            this.view = view;
            position = 1;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 去掉下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View arg0) {
            if (position == 0) {
                Intent intent = new Intent();
                intent.setClass(DongTaiDetailActivity.this,
                        SelfDongTaiActivity.class);
                intent.putExtra("nick", toNickName);
                intent.putExtra("username", activeOwnerUid);
                startActivity(intent);
            } else {
                // 如果不是本人
                if (!appriseQbNumber.equals(App.currentUser.qbNumber)
                        && !appriseQbNumber.equals(App.currentUser.uid)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    appriseView.show("");
                    // 设置监听
                    appriseView.setAppriseListener(new AppriseView.AppriseListener() {
                        @Override
                        public void onSend(String comment) {
                            // 评论
                            QiaoYouQuanRequest.requestPingLun(dongTai.mid, comment, commentId, new ARequest.ARequestCallback() {
                                @Override
                                public void onSuccess(int flag, Object result) {
                                    // 刷新数据
                                    QiaoYouQuanRequest.requestPingLunList(dongTai.mid, new ARequest.ARequestCallback() {
                                        @Override
                                        public void onSuccess(int flag, Object result) {
                                            commentList.clear();
                                            commentList.addAll(((CommentList) result).res);
                                            position = commentList.size() - 1;
                                            appressAndZanLayout.setVisibility(View.VISIBLE);
                                            // 加评论view
                                            appriseLayout.setVisibility(View.VISIBLE);
                                            // 加评论view
                                            appriseLayout.addView(
                                                    createAppriseView(
                                                            DongTaiDetailActivity.this,
                                                            commentList.get(
                                                                    commentList.size() - 1)
                                                                    .getNickName(),
                                                            commentList.get(
                                                                    commentList.size() - 1)
                                                                    .getComment(),
                                                            commentList.get(
                                                                    commentList.size() - 1)
                                                                    .getQbNumber(),
                                                            commentList.get(
                                                                    commentList.size() - 1)
                                                                    .getCreateTime(),
                                                            commentList.get(
                                                                    commentList.size() - 1)
                                                                    .getCommentId(),
                                                            commentList.get(
                                                                    commentList.size() - 1)
                                                                    .getToNickName(),
                                                            commentList.get(
                                                                    commentList.size() - 1)
                                                                    .getUid()));
                                        }

                                        @Override
                                        public void onError(int flag, String code) {

                                        }

                                        @Override
                                        public void onFail(int flag, String message) {

                                        }
                                    });
                                }

                                @Override
                                public void onFail(int flag, String message) {
                                    ToastUtil.showToast(DongTaiDetailActivity.this, message);
                                }

                                @Override
                                public void onError(int flag, String code) {
                                    ToastUtil.showToast(DongTaiDetailActivity.this, code);
                                }
                            });
                        }

                        @Override
                        public void onFaceShow() {

                        }

                        @Override
                        public void onFaceHidden() {

                        }
                    });
                } else {
                    // 如果是本人，删除评论
                    DialogUtil.showDeleteAppriseDialog(DongTaiDetailActivity.this,
                            view, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 网络请求
                                    deleteAppriseNetWork(commentId);

                                }
                            });
                }

            }
        }
    }

    /**
     * Sets up the inherited callback with the DELETE_APPRISE tag before the HTTP helper uses it.
     */
    private void deleteAppriseNetWork(String commentId) {
        initCodeCallback(DELETE_APPRISE);
        HttpUtils.deleteAppriseNetWork(commentId, callback);
    }

    @Override
    public void updateView(boolean success, JSONObject object, String msg,
                           int tag) {
        if (success) {
            // An empty JSON body is treated as a failed delete even when success is true.
            if (TextUtils.isEmpty(object.toJSONString())) {
                ToastUtil.showToast(this, "删除评论失败");
                return;
            }
            // The server reports a refusal with "ok" set to "false" and the reason in "message".
            if (object.getString("ok").equals("false")) {
                String message = object.getString("message");
                ToastUtil.showToast(this, "删除失败：" + message);
                return;
            }
            // 刷新评论数据
            refreshAppriseList();
        } else {
            ToastUtil.showToast(this, "删除评论失败");
        }
    }

    // 时间格式转化
    @SuppressWarnings("deprecation")
    private String getTimeStr(String releaseTime) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);// 获取年
        String time = "";
        // The substring calls below read up to index 16, so any string that passes this length
        // check must be at least 16 characters long.
        if (releaseTime.length() > 9) {
            // Checks the first month digit, but both branches build the text the same way, so the
            // result depends only on whether the year matches.
            String month = releaseTime.substring(5, 6);
            if (month.equals("1")) {
                String year2 = String.valueOf(year);
                if (year2.equals(releaseTime.substring(0, 4))) {
                    String month2 = releaseTime.substring(5, 7);
                    String date = releaseTime.substring(8, 10);
                    String hour = releaseTime.substring(11, 16);
                    time = month2 + "月" + date + "日 " + hour;
                } else {
                    String date = releaseTime.substring(8, 10);
                    String month2 = releaseTime.substring(0, 7);
                    String hour = releaseTime.substring(11, 16);
                    time = month2 + "月" + date + "日 " + hour;
                }
            } else {
                String year2 = String.valueOf(year);
                if (year2.equals(releaseTime.substring(0, 4))) {
                    String month2 = releaseTime.substring(5, 7);
                    String date = releaseTime.substring(8, 10);
                    String hour = releaseTime.substring(11, 16);
                    time = month2 + "月" + date + "日 " + hour;
                } else {
                    String date = releaseTime.substring(8, 10);
                    String month2 = releaseTime.substring(0, 7);
                    String hour = releaseTime.substring(11, 16);
                    time = month2 + "月" + date + "日 " + hour;
                }
            }
        } else {
            time = releaseTime;
        }
        return time;
    }

    /**
     * Fetches the comments again and rebuilds every row from scratch. It is used after a comment
     * is sent or deleted.
     */
    private void refreshAppriseList() {
        QiaoYouQuanRequest.requestPingLunList(dongTai.mid, new ARequest.ARequestCallback() {
            @Override
            public void onSuccess(int flag, Object result) {
                commentList.clear();
                commentList.addAll(((CommentList) result).res);
                // 刷新评论
                appriseLayout.removeAllViews();
                // An empty list hides only the comment area. The parent layout stays visible,
                // because likes may still be shown in it.
                if (commentList.size() == 0) {

                    appriseLayout.setVisibility(View.GONE);

                } else {
                    appressAndZanLayout.setVisibility(View.VISIBLE);
                    // 加评论view
                    appriseLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < commentList.size(); i++) {
                        position = i;
                        CommentDetail mCommentDetail = commentList.get(i);
                        // Entries with a null nickname or comment are skipped, but position still
                        // advances. If entry 0 is skipped, no row shows the leading icon.
                        if (mCommentDetail.getNickName() != null
                                && mCommentDetail.getComment() != null) {
                            appriseLayout.addView(createAppriseView(
                                    DongTaiDetailActivity.this, mCommentDetail
                                            .getNickName(), mCommentDetail
                                            .getComment(), mCommentDetail
                                            .getQbNumber(), mCommentDetail
                                            .getCreateTime(), mCommentDetail
                                            .getCommentId(), mCommentDetail.getToNickName(), mCommentDetail.getUid()));
                        }
                    }
                }
            }

            @Override
            public void onFail(int flag, String message) {
                ToastUtil.showToast(DongTaiDetailActivity.this, "刷新失败");
            }

            @Override
            public void onError(int flag, String code) {
                ToastUtil.showToast(DongTaiDetailActivity.this, "刷新失败");
            }
        });
    }

    /**
     * Moves the like and comment list results onto this handler's looper. what 0 draws the likes
     * and what 1 draws the comments. Any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 赞
                    zan();
                    break;
                case 1:
                    // 评论
                    comment();
                    break;
            }
        }
    };

    /**
     * Hides the keyboard only when a focused view with a window token exists. Otherwise it does
     * nothing.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View currentFocusView = getCurrentFocus();
            if (currentFocusView != null && currentFocusView.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Draws the like state from likeList and wires the like button. The heart shows whether the
     * viewer is already among the likers.
     */
    private void zan() {
        zan.setImageResource(isZan() ? R.drawable.circle_zan_yes
                : R.drawable.circle_zan_no);
        // initZanView appends to whatever zanText already holds and does not clear it, so every
        // other caller empties zanText first.
        initZanView();
        if (likeList == null || likeList.size() == 0) {
            zanLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            // Finds which character is under the finger and triggers the ClickableSpan there, so
            // each liker name reacts to its own tap.
            zanText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    TextView widget = (TextView) v;
                    boolean res = false;
                    CharSequence text = widget.getText();
                    Spannable stext = Spannable.Factory.getInstance().newSpannable(
                            text);
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP
                            || action == MotionEvent.ACTION_DOWN) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // Touch coordinates are converted into the text layout's space, minus
                        // padding and plus scroll, before the line and character offset are looked
                        // up.
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();
                        x += widget.getScrollX();
                        y += widget.getScrollY();
                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);

                        ClickableSpan[] links = stext.getSpans(off, off,
                                ClickableSpan.class);
                        // DOWN and UP over a span are consumed, but the span fires only on UP. A
                        // touch outside every span returns false and is not consumed.
                        if (links.length != 0) {
                            // 点击
                            res = true;
                            if (action == MotionEvent.ACTION_UP) {
                                links[0].onClick(widget);
                            }
                        }
                    }
                    return res;
                }
            });
        }

        zan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Liking is optimistic. The viewer's entry is added to likeList and the names are
                // redrawn before the request is sent.
                if (!isZan()) {
                    zan.setImageResource(R.drawable.circle_zan_yes);
                    line.setVisibility(View.VISIBLE);
                    Like like = new Like();
                    like.setNickName(App.currentUser.nickName);
                    like.uid = App.currentUser.uid;
                    like.userName = App.currentUser.qbNumber;
                    likeList.add(like);
                    zanText.setText("");
                    initZanView();
                    // 点赞
                    QiaoYouQuanRequest.requestZan(dongTai.mid, new ARequest.ARequestCallback() {
                        @Override
                        public void onSuccess(int flag, Object result) {
                            ScoreBean scoreBean = (ScoreBean) result;
                            // A score toast appears only when the reply has ok "true" and a point
                            // value that is neither empty nor "0".
                            if (scoreBean == null || !"true".equals(scoreBean.getOk()))
                                return;
                            String point = scoreBean.getPoint();
                            if (TextUtils.isEmpty(point) || "0".equals(point))
                                return;
                            showScoreToast.showSmallToast(point);
                        }

                        @Override
                        public void onError(int flag, String code) {

                        }

                        @Override
                        public void onFail(int flag, String message) {

                        }
                    });
                } else {
                    zanText.setText("");
                    zan.setImageResource(R.drawable.circle_zan_no);
                    // ArrayList.remove(Object) drops the first element equal to this Like, which
                    // has only uid set, so the result depends on Like's equals.
                    Like like = new Like();
                    like.uid = App.currentUser.uid;
                    likeList.remove(like);
                    if (likeList == null || likeList.size() == 0) {
                        zanLayout.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                        initZanView();
                    }
                    // Sends the same requestZan call as the like path, with no callback, so its
                    // result is not checked.
                    QiaoYouQuanRequest.requestZan(dongTai.mid, null);
                }
            }
        });
    }

    /**
     * Sets the visibility of the parent layout and the divider from both lists, then rebuilds the
     * comment rows. It reads likeList as it is when this runs.
     */
    private void comment() {
        // The parent and the divider are hidden only when there are neither likes nor comments.
        if (likeList == null || likeList.size() == 0) {
            if (commentList == null || commentList.size() == 0) {
                appressAndZanLayout.setVisibility(View.GONE);
                // 赞和评论都没有
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                appressAndZanLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // 有赞
            line.setVisibility(View.VISIBLE);
            appressAndZanLayout.setVisibility(View.VISIBLE);
        }
        if (commentList == null || commentList.size() == 0) {
            appriseLayout.setVisibility(View.GONE);
        } else {
            // 加评论view
            appriseLayout.setVisibility(View.VISIBLE);
            // Old rows are cleared before rebuilding, and position is set before each row so
            // createAppriseView can mark row 0.
            appriseLayout.removeAllViews();
            for (int i = 0; i < commentList.size(); i++) {
                position = i;
                CommentDetail mCommentDetail = commentList.get(i);
                if (mCommentDetail.getNickName() != null
                        && mCommentDetail.getComment() != null) {
                    appriseLayout.addView(createAppriseView(
                            DongTaiDetailActivity.this, mCommentDetail
                                    .getNickName(), mCommentDetail
                                    .getComment(), mCommentDetail
                                    .getQbNumber(), mCommentDetail
                                    .getCreateTime(), mCommentDetail
                                    .getCommentId(), mCommentDetail.getToNickName(), mCommentDetail.getUid()));
                }
            }
        }
    }

    /**
     * Appends each liker's name to zanText as a colored link, separated by "、". Names A, B and C
     * give "A、B、C". The layouts are made visible first. An empty list adds nothing.
     */
    private void initZanView() {
        if (likeList.size() == 0)
            return;
        if (appressAndZanLayout.getVisibility() == View.GONE) {
            appressAndZanLayout.setVisibility(View.VISIBLE);
        }
        if (zanLayout.getVisibility() == View.GONE) {
            zanLayout.setVisibility(View.VISIBLE);
        }
        // Every name except the last gets a trailing separator. An entry with a null nickname is
        // skipped together with its separator.
        for (int i = 0; i < likeList.size() - 1; i++) {
            if (likeList.get(i).getNickName() != null) {
                // 获取当前nickname
                String nickName = likeList.get(i).getNickName();
                // The liker's uid goes into the span's first argument, so tapping a name opens
                // that liker's feed with the uid as "username".
                MyClickSpan myClickSpan2 = new MyClickSpan(likeList.get(i).uid, nickName);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(nickName);
                stringBuilder.clearSpans();
                stringBuilder.setSpan(myClickSpan2, 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.nickname_color)), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                zanText.append(stringBuilder);
                zanText.append("、");
            }
        }
        // The last name is appended with no separator. If its nickname is null, the text ends with
        // the separator added after the previous name.
        if (likeList.get(likeList.size() - 1).getNickName() != null) {
            String nickName = likeList.get(likeList.size() - 1).getNickName();
            MyClickSpan myClickSpan2 = new MyClickSpan(likeList.get(likeList.size() - 1).uid, nickName);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(nickName);
            stringBuilder.clearSpans();
            stringBuilder.setSpan(myClickSpan2, 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.nickname_color)), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            zanText.append(stringBuilder);
        }

    }
}
