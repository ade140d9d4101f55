/*
 * A vertical pull-to-refresh wrapper around a scroll view: a pull may start only at the top and
 * end only at the bottom of the content. Its inner scroll view also stretches a header view while
 * the user drags down from the top. A long enough drag fires a refresh callback, and the header is
 * animated back by a Timer that posts to a Handler every 5 ms. The touch handlers, onMove, reset
 * and the handler share the drag fields, the margin, the step counter, the layout params and the
 * timer. setScaleView must be called before any stretch, since onMove and the rebound use the
 * header it stores.
 */
package com.handmark.pulltorefresh.library;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.FirstItemInHelpAndArt;

import java.util.Timer;
import java.util.TimerTask;

public class OverseasScrollView extends PullToRefreshBase<API23SonScrollView> {

    public OverseasScrollView(Context context) {
        super(context);
    }

    public OverseasScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected API23SonScrollView createRefreshableView(Context context, AttributeSet attrs) {
        API23SonScrollView scrollView = null;
        if (Build.VERSION.SDK_INT >= 9) {
            scrollView = new InternalScrollViewSDK9(context, attrs);
        } else {
            scrollView = new API23SonScrollView(context, attrs);
        }

        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the start is allowed only when the inner view is scrolled fully to its top.
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Ready when the scroll reaches the child's height minus this view's height: with a child
        // of 2000 px and a view of 800 px, that means scrollY of 1200 or more. With no child, the
        // pull end is never ready.
        View scrollViewChild = mRefreshableView.getChildAt(0);
        if (null != scrollViewChild) {
            return mRefreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        return false;
    }


    public final class InternalScrollViewSDK9 extends API23SonScrollView {
        private Context context;
        private float yMove = 0, yDown = 0, yInterceptDown, yInterceptMove;
        private int margin = 0;
        private Timer timer = new Timer();
        private int k = 0, img_width, img_height, dy = 0;
        private boolean moved = false, isTimerCancel;
        private float scale = 3.0f;// 手指滑动放大系数,越大效果越不明显
        private FirstItemInHelpAndArt scaleView;
        private LinearLayout.LayoutParams lp;

        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
        }

        private OnPullDownToRefresh onPullDownToRefresh;

        public void setOnPullDownToRefresh(OnPullDownToRefresh onPullDownToRefresh) {
            this.onPullDownToRefresh = onPullDownToRefresh;
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // The scroll view's own overscroll runs first and its result is returned unchanged.
            // The helper then gets the same deltas and the scroll range so the wrapper can react
            // at the edges.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // Does all of the hard work...
            OverscrollHelper.overScrollBy(OverseasScrollView.this, deltaX, scrollX, deltaY, scrollY,
                    getScrollRange(), isTouchEvent);
            return returnValue;
        }

        /**
         * @return The maximum amount this scroll view can scroll.
         */
        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                int scrollViewChild = child.getHeight();
                // The range is the child height minus the inner height, clamped at zero. For
                // example, a child of 2000 px with a height of 800 px and paddings of 20 px top
                // and bottom gives 2000 - 760 = 1240.
                scrollRange = Math.max(0, scrollViewChild - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }


        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
        }

        public void setScaleView(FirstItemInHelpAndArt scaleView) {
            // The header is set to full width and wrapped height, and its inner layout to the
            // screen width divided by 1.875, so 1080 px gives 576 px. The stored context must be
            // an Activity, or the cast throws.
            this.scaleView = scaleView;
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            scaleView.setLayoutParams(lp);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getScreenWidth((Activity) context) / 1.875));
            scaleView.getRelativeLayout().setLayoutParams(lp);

        }

        /**
         * 在顶部向下滑动时拦截触摸事件
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    yInterceptDown = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    yInterceptMove = ev.getRawY();
                    // Once the finger has gone more than 10 px down in raw screen coordinates
                    // while the view is at its top, the gesture is taken from the children so that
                    // onTouchEvent can stretch the header.
                    if (yInterceptMove - yInterceptDown > 10f && getScrollY() == 0) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    yInterceptDown = 0;
                    yInterceptMove = 0;
                    break;
            }

            return super.onInterceptTouchEvent(ev);
        }

        private boolean hasReset = false;

        /**
         * 下拉回弹动画效果
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // hasReset blocks the rest of a gesture after a refresh fires, until the next
                    // down clears it.
                    hasReset = false;
                    moved = false;
                    dy = 0;
                    yDown = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!hasReset) {
                        // A zero yDown means no baseline was recorded, for example after a refresh
                        // or when the down went to a child before interception. In that case the
                        // first move seen becomes the baseline.
                        if (yDown == 0) {
                            yDown = event.getY();
                            moved = false;
                            dy = 0;
                        }
                        yMove = event.getY();
                        // The finger distance is divided by scale to damp the stretch: a 90 px
                        // drag gives dy 30, and a 603 px drag gives dy 201.
                        dy = (int) ((yMove - yDown) / scale);
                        if (getScrollY() == 0) {
                            // Past 200 the refresh fires once, the header rebounds, and the
                            // tracking resets. Returning true here and below keeps the scroll view
                            // from scrolling during the stretch.
                            if (dy > 200) {
                                if (onPullDownToRefresh != null) {
                                    onPullDownToRefresh.onRefreshListener();
                                }
                                if (moved)
                                    reset();
                                dy = 0;
                                moved = false;
                                yDown = 0;
                                hasReset = true;
                                return true;
                            } else if (dy > 20) {
                                onMove();
                                moved = true;
                                return true;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    dy = (int) ((yMove - yDown) / scale);
                    // A cancel ends the gesture as a lift does, from the last move's stretch.
                case MotionEvent.ACTION_CANCEL:
                    hasReset = false;
                    if (moved)
                        reset();
                    dy = 0;
                    moved = false;
                    yDown = 0;
                    break;
            }
            return super.onTouchEvent(event);
        }

        private void onMove() {// 移动
            // Only a downward drag stretches the header. margin keeps the last stretch so that the
            // rebound starts from it.
            if (dy > 0) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, img_height + dy * 2);
                scaleView.getRelativeLayout().setLayoutParams(lp);

                // The header's unstretched size is captured once, on the first stretch, while
                // img_width is still zero.
                if (img_width == 0) {
                    img_width = scaleView.getWidth();
                    img_height = scaleView.getHeight();
                }
                lp.height = img_height + dy;
                scaleView.setLayoutParams(lp);
                margin = dy;
            }
        }

        private void reset() {// 手指离开后自动回弹
            // The timer is dropped when a rebound finishes, so a new one is made for the next
            // rebound.
            if (timer == null)
                timer = new Timer();
            isTimerCancel = false;
            // The task runs on the timer's own thread and only sends message 1. The layout changes
            // happen on the thread whose Looper the Handler was created on. There is no start
            // delay, and the period is 5 ms.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 0, 5);
        }

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each tick shrinks the stretch by 10 px times the tick count: with margin 30 the
                // values are 30, 20, 10, and then 0 ends the rebound.
                if (margin - k * 10 > 0 && !isTimerCancel) {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, img_height + (margin - k * 10) * 2);
                    scaleView.getRelativeLayout().setLayoutParams(lp);
                    lp.height = img_height + (margin - k * 10);
                    scaleView.setLayoutParams(lp);
                    k++;
                } else {
                    // When the rebound ends, the timer stops, the step count clears, and the
                    // header and its inner layout go back to the sizes setScaleView gives.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    k = 0;
                    isTimerCancel = true;
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    scaleView.getRelativeLayout().setLayoutParams(lp);
                    scaleView.setLayoutParams(lp);
                    LinearLayout.LayoutParams resetParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getScreenWidth((Activity) context) / 1.875));
                    scaleView.getRelativeLayout().setLayoutParams(resetParams);
                }
            }

        };

    }

    public interface OnPullDownToRefresh {
        void onRefreshListener();
    }
}
