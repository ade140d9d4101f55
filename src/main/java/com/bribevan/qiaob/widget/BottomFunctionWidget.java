/*
 * Shows a bottom bar that inflates its own layout and sends taps on its four controls to one
 * callback object. The constructors inflate once through initView, which looks up the six child
 * views and registers this view as the click handler for four of them. onClick picks the callback
 * method by view id. The getters hand the child views to callers, who can then set the comment
 * count or change the buttons. Taps that arrive before setBottomFunctionInterface has been called
 * are dropped.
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
 * 底部回复框控件
 **/

public class BottomFunctionWidget extends LinearLayout implements View.OnClickListener{
    private TextView commentButton;
    private RelativeLayout commentList;
    private ImageView storeButton,shareButton;
    private TextView commentCount;//评论计数
    private LinearLayout newsCommentLayout;//功能按钮容器


    /**
     * This overload calls the one-argument super constructor and then inflates once through
     * initView.
     */
    public BottomFunctionWidget(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Constructor used for XML inflation; like the one-argument form, it inflates the layout once.
     */
    public BottomFunctionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Public, so a second call inflates a second copy of the layout into this LinearLayout and
     * registers the listeners again.
     */
    public void initView(Context mContext) {
        View.inflate(mContext, R.layout.bottom_function_weidget_layout, this);
        commentButton = (TextView) findViewById(R.id.comment);
        commentList = (RelativeLayout) findViewById(R.id.commentLayout);
        storeButton = (ImageView) findViewById(R.id.store);
        shareButton = (ImageView) findViewById(R.id.share);
        commentCount = (TextView) findViewById(R.id.commentCount);
        newsCommentLayout = (LinearLayout)findViewById(R.id.functionContainer);
        initEvent();
    }

    /**
     * The four controls share one listener, and onClick tells them apart by id. The count text and
     * the container get no click handler.
     */
    private void initEvent() {
        commentButton.setOnClickListener(this);
        commentList.setOnClickListener(this);
        storeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    public void setBottomFunctionInterface(BottomFunctionInterface mBottomFunctionInterface){
        this.mBottomFunctionInterface = mBottomFunctionInterface;
    }

    public TextView getCommentCountView(){
        return commentCount;
    }

    public LinearLayout getButtomFunctionContainer(){
        return newsCommentLayout;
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


    @Override
    public void onClick(View v) {
        // Without this check a tap before a callback is set would throw; with it, the tap is
        // ignored. Ids that no case matches also do nothing.
        if(mBottomFunctionInterface!=null){
            switch (v.getId()){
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


    /**
     * Stays null until setBottomFunctionInterface runs. A field's position in the class does not
     * change how it is initialised.
     */
    private BottomFunctionInterface mBottomFunctionInterface;

    /**
     * Each method matches one control: the comment entry, the comment-list area, the store icon
     * and the share icon.
     */
    public interface BottomFunctionInterface {
        public void makeComment();
        public void checkCommentList();
        public void storeVideo();
        public void shareVideo();

    }
}
