/*
 * Inflates the bottom bar layout into this view, keeps references to its comment, comment-list,
 * store and share views, the count label, the container and the divider, and forwards taps on four
 * of them to a single BottomFunctionInterface callback. Both constructors run initView, which
 * looks up the child views and then attaches the click listeners, so the getters return live views
 * once construction finishes. The callback must be supplied through setBottomFunctionInterface
 * before any tap, because onClick calls it without checking for null.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;

/**
 * 底部功能栏自定义控件
 */

public class BottomFunctionWeidget extends LinearLayout implements View.OnClickListener {

    private LinearLayout newsCommentLayout;
    private TextView commentButton;
    private TextView commentCount;
    //评论
    private RelativeLayout commentList;
    private ImageView storeButton, shareButton;
    private View dividerLeft;
    private BottomFunctionInterface mBottomFunctionInterface;

    public void setBottomFunctionInterface(BottomFunctionInterface mBottomFunctionInterface) {
        this.mBottomFunctionInterface = mBottomFunctionInterface;
    }

    /**
     * Receives exactly one call per tap on the matching view, so an implementer handles each
     * action separately.
     */
    public interface BottomFunctionInterface {
        void makeComment();
        void checkCommentList();
        void storeVideo();
        void shareVideo();
    }

    public TextView getCommentCountView() {
        return commentCount;
    }
    public LinearLayout getButtomFunctionContainer(){
        return this.newsCommentLayout;
    }

    public TextView getCommentButton() {
        return commentButton;
    }

    public RelativeLayout getCommentListLayout() {
        return commentList;
    }

    public ImageView getStoreView() {
        return storeButton;
    }

    public ImageView getShareView() {
        return shareButton;
    }
    public View getDividerLeft(){
        return dividerLeft;
    }

    /**
     * Only replaces the label text, and works only after initView has found the commentCount view.
     */
    public void setCommentCount(String commentCountStr) {
        commentCount.setText(commentCountStr);
    }

    public BottomFunctionWeidget(Context context) {
        super(context);
        initView(context);
    }

    public BottomFunctionWeidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout is inflated with this view as its root, so findViewById searches its own
     * children; listeners are attached last because every looked-up view must already be assigned.
     */
    public void initView(Context context) {
        inflate(context, R.layout.bottom_function_weidget_layout, this);
        commentButton = (TextView) findViewById(R.id.comment);
        commentList = (RelativeLayout) findViewById(R.id.commentLayout);
        storeButton = (ImageView) findViewById(R.id.store);
        shareButton = (ImageView) findViewById(R.id.share);
        commentCount = (TextView) findViewById(R.id.commentCount);
        newsCommentLayout = (LinearLayout) findViewById(R.id.functionContainer);
        dividerLeft = findViewById(R.id.dividerLeft);
        initEvent();
    }

    private void initEvent() {
        commentButton.setOnClickListener(this);
        commentList.setOnClickListener(this);
        storeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks from any other id fall through without calling the
        // callback.
        switch (v.getId()) {
            case R.id.comment:
                mBottomFunctionInterface.makeComment();
                break;
            case R.id.commentLayout:
                mBottomFunctionInterface.checkCommentList();
                break;
            case R.id.store:
                mBottomFunctionInterface.storeVideo();
                break;
            case R.id.share:
                mBottomFunctionInterface.shareVideo();
                break;
        }
    }
}
