/*
 * A FrameLayout the user drags with a finger by changing its translation; on release it snaps to
 * the left or right edge of its parent. onLayout records the layout position, the size and the
 * parent size, which onTouchEvent and setLocation use as bounds, so layout must have run before
 * touches are handled. Vertical placement after a release also depends on the static flag
 * MainFragment.isShowUp and a fixed offset of 130.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bribevan.qiaob.fragment.MainFragment;

/**
 * 可拖动view
 */
public class DragViewGroup extends FrameLayout {

    /**
     * Layout left and top within the parent; adding the translation gives the position on screen.
     */
    private int originalX = 0; //布局位置
    private int originalY = 0;
    private int width = 0;  //图标宽高
    private int height = 0;
    private int parentWidth = 0; //父容器大小
    private int parentHeight = 0;
    /**
     * Raw screen coordinates of the previous event, so each move shifts the view by the delta
     * since then.
     */
    private int mLastX = 0;  //拖动图标上次位置
    private int mLastY = 0;
    private int downX;
    private int downY;

    public DragViewGroup(Context context) {
        super(context);
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ViewGroup view = (ViewGroup) getParent();
        parentWidth = view.getWidth();
        parentHeight = view.getHeight();

        originalX = l;
        originalY = t;
        width = r - l;
        height = b - t;
    }

    public void setLocation(){
        // Compares the view's visible center with the parent's center. E.g. parentWidth 1080,
        // originalX 900, width 100, translation 0: 950 > 540, so translation 80 puts the right
        // edge on the parent's right edge; otherwise -originalX puts the left edge at 0.
        if(originalX + width / 2 + getTranslationX() > parentWidth / 2){
            setTranslationX(parentWidth  -  width -  originalX);
        }else{
            setTranslationX( - originalX);
        }
        // y is the translation that sets the bottom edge on the parent's bottom.
        int y = parentHeight -  height -  originalY;//底部不能超出父容器

        if(!MainFragment.isShowUp){                   //防止从上面出去
            // Clamps the vertical translation between the top (-originalY) and y.
            if (getTranslationY() < -originalY) {
                setTranslationY(-originalY);
            } else if (getTranslationY() > y) {
                setTranslationY(y);
            }
            if(originalX + width / 2 + getTranslationX() > parentWidth / 2 && getTranslationY() == -130){
                setTranslationY(parentHeight -  height -  originalY);
            }
        }else{
            // With isShowUp set, a view on the right half that is not above -130 is placed 130
            // above the bottom position.
            if(originalX + width / 2 + getTranslationX() > parentWidth / 2 && getTranslationY() > -130){
                setTranslationY(parentHeight -  height -  originalY-130);
            }
        }

    }

    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_UP:
                setLocation();
                // A release more than 10 pixels from the press point on either axis is a drag and
                // consumes the event, skipping the superclass click handling; a smaller movement
                // still reaches it as a click.
                if(Math.abs(x -downX) > 10 || Math.abs(y -downY) > 10){
                    return true;
                }else{
                    return super.onTouchEvent(event);
                }
            case MotionEvent.ACTION_MOVE:
                final float tranXCache = getTranslationX();
                final float tranYCache = getTranslationY();

                // Moves horizontally while the view is inside the parent, or when the finger heads
                // back inward, so a view touching an edge cannot be pushed further out.
                if (( originalX + tranXCache > 0 || x>mLastX) && ( originalX + tranXCache + width < parentWidth || x<mLastX)) {
                    setTranslationX(x + tranXCache - mLastX);
                }
                if (( originalY + tranYCache > 0  || y>mLastY) && ( originalY + tranYCache + height < parentHeight || y<mLastY)) {
                    setTranslationY(y + tranYCache - mLastY);
                }

                break;
        }
        // Updated after DOWN too, so the first MOVE measures its delta from the press point.
        mLastX = x;
        mLastY = y;
        return super.onTouchEvent(event);
    }
}
