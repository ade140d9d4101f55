/*
 * Hosts a ViewPager with a row of indicator dots and advances it on a timer, wrapping around
 * through an adapter that holds an extra copy at each end. Callers pass the item count to
 * initViewPagerIndicator, which also builds the dots, and then start the loop with setWheel(true).
 * On each tick the posted runnable checks how long ago the last user release or auto step was. It
 * then messages the inner handler either to advance or to wait, and both paths repost the
 * runnable. When the pager comes to rest on an end copy, onPageScrollStateChanged jumps it without
 * animation to the matching real page, and onPageSelected moves the lit dot.
 */
package com.bribevan.qiaob.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bribevan.qiaob.R;

import java.util.ArrayList;
import java.util.List;

public class CarouselInMainPage extends RelativeLayout implements ViewPager.OnPageChangeListener {

    // 装载点点的容器
    private LinearLayout viewpagerIndex;
    // 图标资源文件
    protected int imgFoucs = R.drawable.view_pager_foucs, imgUnfoucs = R.drawable.view_pager_unfoucs;
    // 指示器的宽高
    protected int imgSize = 15;
    /**
     * Inflated in initView; callers set its adapter, which must exist before any scroll settles
     * because the idle handling reads getAdapter().getCount().
     */
    protected ViewPager mViewPager;
    /**
     * One dot per real item, in page order; dot i is lit when the selected adapter position maps
     * to i.
     */
    protected List<ImageView> dotViewLists = new ArrayList<ImageView>();
    private CycleViewPagerHandler handler;
    // 循环切换的时间
    private int time = 5000;
    // viewpager当前显示的位置
    private int currentPosition = 0;
    // 轮播条目的数量，用数据的长度+2,首+尾
    protected int size;
    // 用于控制滚动状态的disable
    private boolean isScrolling = false;
    // 启动轮播图等标志
    private boolean isWheel = false;
    // 开始轮播的时间
    private long releaseTime = 0;

    /**
     * Message codes the runnable sends: WHEEL advances one page, WHEEL_WAIT only reschedules.
     */
    private int WHEEL = 100;
    private int WHEEL_WAIT = 101;

    public CarouselInMainPage(Context context) {
        this(context, null);
    }

    public CarouselInMainPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselInMainPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new Handler(this.context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yao_wen_fragment_viewpager, this, true);
        mViewPager = (ViewPager) view.findViewById(R.id.yao_wen_view_pager);
        viewpagerIndex = (LinearLayout) view.findViewById(R.id.viewPagerIndex);
        mViewPager.addOnPageChangeListener(this);
    }

    public ViewPager getmViewpager() {
        return mViewPager;
    }

    /**
     * 设置ViewPager切换的事件
     *
     * @param time
     */
    public void setTime(int time) {
        this.time = time;
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        if (isWheel) {
            // Each call posts another runnable, and the first one to run clears the others with
            // removeCallbacks. Passing false posts nothing, so a pending runnable sees isWheel
            // false and the loop stops.
            handler.postDelayed(runnable, time);
        }
    }

    /**
     * 根据个数动态加载资源
     *
     * @param size
     */
    public void initViewPagerIndicator(Context context, int size) {
        this.size = size;
        viewpagerIndex.removeAllViews();
        dotViewLists.clear();
        // Dots appear only when size is above 3, i.e. at least two real items; with 3 real items
        // size is 5, so 3 dots are added and the first is lit.
        if (size > 3) {
            for (int j = 0; j < size - 2; j++) {
                ImageView localImageView = new ImageView(context);
                LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT));
                localLayoutParams.leftMargin = 10;
                localLayoutParams.rightMargin = 10;
                // imgSize is applied as raw pixels, not dp.
                localLayoutParams.height = imgSize;
                localLayoutParams.width = imgSize;
                if (j == 0) {
                    localImageView.setBackgroundResource(imgFoucs);
                } else {
                    localImageView.setBackgroundResource(imgUnfoucs);
                }
                viewpagerIndex.addView(localImageView, localLayoutParams);

                dotViewLists.add(localImageView);
            }
        }

    }

    /**
     * 复写ViewPager的ScrollStateChange来实现循环滚动
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (size > 3) {
            // State 1 is dragging, and the flag stops a timer tick from advancing mid-drag.
            if (state == 1) {
                isScrolling = true;
                return;
            }
            // State 0 is idle. Recording releaseTime here makes a tick within time-500 ms wait
            // instead of advancing right after a swipe. With 5 adapter pages, resting on index 4
            // jumps to 1 and resting on 0 jumps to 3, both without animation so the wrap is not
            // seen.
            if (state == 0) {
                releaseTime = System.currentTimeMillis();
                mViewPager.setCurrentItem(currentPosition, false);
                if (currentPosition == mViewPager.getAdapter().getCount() - 1) {// 滑动到最后一个
                    // viewpager的子条目，开始恢复到第一条，比真实条目少一个
                    mViewPager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    mViewPager.setCurrentItem(mViewPager.getAdapter().getCount() - 2, false);
                }
            }
            // Reached for idle and for settling (state 2), so timer steps can resume.
            isScrolling = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 改变底部图标
     */
    @Override
    public void onPageSelected(int position) {
        if (size > 3) {
            currentPosition = position;
            if (position != 0 || position != size - 1) {
                for (int i = 0; i < size - 2; i++) {
                    // With size 5, position 1 lights dot 0 and position 3 lights dot 2, while tail
                    // copy 4 gives 3 % 3 = 0 and lights dot 0, the same as the first real page.
                    if ((position - 1) % (size - 2) == i) {
                        dotViewLists.get(i).setBackgroundResource(imgFoucs);
                    } else {
                        dotViewLists.get(i).setBackgroundResource(imgUnfoucs);
                    }
                }
            }
        }
    }

    private Context context;

    /**
     * 换图的动作
     */
    final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (isWheel) {
                long now = System.currentTimeMillis();
                // 检测上一次滑动时间与本次之间是否有触击(手滑动)操作，有的话等待下次轮播
                if (now - releaseTime > time - 500) {
                    handler.sendEmptyMessage(WHEEL);
                } else {
                    handler.sendEmptyMessage(WHEEL_WAIT);
                }
            }
        }
    };

    /**
     * 轮播控制handler
     */
    @SuppressLint("HandlerLeak")
    private class Handler extends CycleViewPagerHandler {
        public Handler(Context context) {
            super(context);
        }

        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A WHEEL message with size 3 or less matches neither branch, so nothing is reposted
            // and the loop ends.
            if (msg.what == WHEEL && CarouselInMainPage.this.size > 3) {

                if (!isScrolling) {
                    int max = CarouselInMainPage.this.size + 1;
                    // With size 5 and current 3 this animates to tail copy 4, and the idle
                    // callback then jumps to 1.
                    int position = (currentPosition + 1) % CarouselInMainPage.this.size;
                    mViewPager.setCurrentItem(position, true);
                    if (position == max) { // 滑动到第一个
                        mViewPager.setCurrentItem(1, false);
                    }
                }

                releaseTime = System.currentTimeMillis();
                // Removing first keeps a single pending runnable even if setWheel(true) queued
                // others.
                CarouselInMainPage.this.handler.removeCallbacks(runnable);
                CarouselInMainPage.this.handler.postDelayed(runnable, time);
                return;
            }

            if (msg.what == WHEEL_WAIT) {
                if (CarouselInMainPage.this.size > 0) {
                    CarouselInMainPage.this.handler.removeCallbacks(runnable);
                    CarouselInMainPage.this.handler.postDelayed(runnable, time);
                }

            }
        }
    }

}
