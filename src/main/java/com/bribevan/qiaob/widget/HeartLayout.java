/*
 * Shows a like button that sends hearts floating up along paths, counts the likes and reports each
 * one to a listener and to the statistics helper. The button inflates with styled attributes, and
 * each touch goes through startHeartAnim. That method allows one like per 500 ms: it adds three
 * hearts, raises the counter and fires the callbacks. In the two live activities a touch also
 * hides the wave for a second, then starts setAutoClick, whose 30-second level cycle fires the
 * same like on each repeat. Hearts only appear after onMeasure has posted DIMEN_INIT and
 * HeartHandler has built the path animator from the measured start point.
 */
package com.bribevan.qiaob.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.GraphicLiveActivity;
import com.bribevan.qiaob.activity.LiveVideoActivity;
import com.bribevan.qiaob.entity.BuryPoints;
import com.bribevan.qiaob.utils.BuryPointsUtils;
import com.bribevan.qiaob.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Random;

public class HeartLayout extends RelativeLayout {

    /**
     * Minimum gap in milliseconds between two accepted likes in startHeartAnim; touches and
     * automatic repeats that come sooner are dropped.
     */
    private static final int CLICK_INTERVAL = 500;

    /**
     * Pixel size of the heart bitmap read from styleable index 0; it stays 0 when that attribute
     * is absent, which shifts initX and the handler's finalX.
     */
    private int dHeight;
    private int dWidth;

    /**
     * Static, so every instance shares one array, and each layout that reads index 0 replaces it.
     */
    private static int[] drawableIds;

    private View rootView;

    /**
     * Null until HeartHandler handles DIMEN_INIT after the first measure pass.
     */
    private AbstractPathAnimator mAnimator;

    /**
     * 用来设置手势路径的起点
     */
    private int initX;
    private HeartHandler heartHandler;
    private AttributeSet attrs = null;
    private int defStyleAttr = 0;
    /**
     * Kept after initView because HeartHandler passes it again to Config.fromTypeArray every time
     * it rebuilds the path animator.
     */
    private TypedArray typedArray;
    private OnAddAnimListener onAddAnimListener;

    /**
     * 注入自定义统计参数
     */
    private BuryPoints buryPoints;

    private LinearLayout ll_zan_button;
    private FrameLayout frameLayout;
    private TextView tv_zan_num;
    private TextView tv_explain;

    /**
     * 赞按钮的波浪动画
     */
    private WaveView wave;
    private ImageView iv_animation;
    /**
     * Length of one wave level cycle, 30 000 ms; each repeat of the level animator triggers one
     * automatic like.
     */
    private final int AUTO_CLICK_SPACE = 30 * 1000;
    /**
     * These animators are built lazily in setAutoClick, and releaseAnim sets them to null so the
     * next setAutoClick builds new ones.
     */
    private ObjectAnimator translate;
    private ObjectAnimator level;
    private ObjectAnimator amplitude;
    private AnimatorSet animatorSet;

    private Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
        initView(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initView(context);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        this.defStyleAttr = defStyleAttr;
        initView(context);
    }

    /**
     * 注入自定义参数（埋点使用）
     */
    public void setBuryPoints(BuryPoints buryPoints) {
        this.buryPoints = buryPoints;
    }

    public TextView getTv_zan_num(){
        return tv_zan_num;
    }

    private void initView(final Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.ly_periscope, this);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.fl_background);
        ll_zan_button = (LinearLayout) rootView.findViewById(R.id.ll_zan_button);
        iv_animation = (ImageView) rootView.findViewById(R.id.iv_animation);
        tv_explain = (TextView) rootView.findViewById(R.id.tv_explain);
        tv_zan_num = (TextView) rootView.findViewById(R.id.tv_zan_num);
        wave = (WaveView) rootView.findViewById(R.id.wv_fade_anim);
        // Live activities get a background and a fixed 60dp square for the animation image and the
        // wave; any other host pins the button to the bottom at 50dp high.
        if(context instanceof LiveVideoActivity || context instanceof GraphicLiveActivity) {
            frameLayout.setBackgroundResource(R.drawable.nice_background);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Utils.dip2px(context, 60), Utils.dip2px(context, 60));
            iv_animation.setLayoutParams(layoutParams);
            wave.setLayoutParams(layoutParams);
        }else{
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 50));
            layoutParams.gravity = Gravity.BOTTOM;
            ll_zan_button.setLayoutParams(layoutParams);
        }
        // onTouch runs for every event of a gesture, such as down, moves and up, and always
        // consumes it; the CLICK_INTERVAL check in startHeartAnim limits this to one like per 500
        // ms.
        ll_zan_button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(context instanceof LiveVideoActivity || context instanceof GraphicLiveActivity){
                    wave.setVisibility(GONE);
                    // Each touch posts its own runnable, so the wave reappears 1000 ms after each
                    // touch, and each runnable calls setAutoClick, which cancels and restarts the
                    // set.
                    wave.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wave.setVisibility(VISIBLE);
                            setAutoClick();
                        }
                    },1000);
                }
                startHeartAnim();
                return true;
            }
        });
        typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HeartLayout, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);

            switch (attr) {
                // These case values are positions in R.styleable.HeartLayout as returned by
                // getIndex.
                case 0:
                    // 飞出的心形图片
                    Bitmap d = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, -1));
                    dHeight = d.getHeight();
                    dWidth = d.getWidth();
                    d.recycle();

                    // Each of the nine slots gets the same resource id.
                    drawableIds = new int[9];
                    for (int i1 = 0; i1 < drawableIds.length; i1++) {
                        drawableIds[i1] = typedArray.getResourceId(attr, -1);
                    }
                    break;
                case 5:
                    // 赞按钮背景
                    ll_zan_button.setBackgroundResource(typedArray.getResourceId(attr, -1));
                    break;
                case 10:
                    // 动画图片背景
                    iv_animation.setBackgroundResource(typedArray.getResourceId(attr, -1));
                    break;
                case 11:
                    // 说明文字
                    tv_explain.setText(typedArray.getString(attr));
                    break;
                case 12:
                    // 文字颜色
                    tv_explain.setTextColor(typedArray.getColor(attr, 0xffffff));
                    tv_zan_num.setTextColor(typedArray.getColor(attr, 0xffffff));
                    break;
                case 13:
                    // 文字大小
                    tv_explain.setTextSize(Utils.px2sp(context, typedArray.getDimension(attr,16)));
                    tv_zan_num.setTextSize(Utils.px2sp(context, typedArray.getDimension(attr,16)));
                    break;
            }
        }


        heartHandler = new HeartHandler(this);

    }

    public void setZanNum(String zanNum) {
        tv_zan_num.setText(zanNum);
    }

    public void addZanNum() {
        // parseInt throws NumberFormatException when the counter text is not a plain integer, for
        // example while it is still empty before setZanNum.
        int num = Integer.parseInt(tv_zan_num.getText().toString());
        tv_zan_num.setText(num + 1 + "");
    }

    private long oldTime = 0;

    /**
     * oldTime changes only when a like is accepted. Taps at 0, 300 and 600 ms give a like, a drop
     * (300 < 500) and a like (600 - 0 >= 500).
     */
    private void startHeartAnim() {
        long eventTime = System.currentTimeMillis();
        if (eventTime - oldTime >= CLICK_INTERVAL) {
            oldTime = eventTime;
            // Three hearts per like, each with its own random drawable and path.
            addHeart();addHeart();addHeart();
            addZanNum();

            if (null != onAddAnimListener) {
                onAddAnimListener.onAddAnim();
            }

            if (null != buryPoints) {
                BuryPointsUtils.clickGoodPoint(buryPoints);
            }
        }
    }

    /**
     * Safe to call again: the existing animators are reused, and a running set is cancelled first
     * so the start below runs again.
     */
    public void setAutoClick(){
        wave.setVisibility(View.VISIBLE);
        wave.clearAnimation();
        if (animatorSet != null)
            animatorSet.cancel();

        if (translate == null) {
            translate = ObjectAnimator.ofFloat(wave, "waveTranslateRatio", 0f, 1f);
            translate.setRepeatCount(ValueAnimator.INFINITE);
            translate.setInterpolator(new LinearInterpolator());
            translate.setDuration(1000);
        }

        if (level == null) {
            level = ObjectAnimator.ofFloat(wave, "waveLevelRatio", 0f, 1f);
            level.setRepeatCount(ValueAnimator.INFINITE);
            // Fires once per 30-second level cycle and goes through the same throttle as a real
            // touch.
            level.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    startHeartAnim();
                }
            });
            level.setInterpolator(new DecelerateInterpolator());
            level.setDuration(AUTO_CLICK_SPACE);
        }

        if (amplitude == null) {
            amplitude = ObjectAnimator.ofFloat(wave, "waveAmplitudeRatio", 0.0001f, 0.05f);
            amplitude.setRepeatCount(ValueAnimator.INFINITE);
            // REVERSE makes the amplitude swing up to 0.05 and back down again, 5 s each way.
            amplitude.setRepeatMode(ValueAnimator.REVERSE);
            amplitude.setInterpolator(new LinearInterpolator());
            amplitude.setDuration(5000);
        }

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(translate, level, amplitude);
        }

        if (!animatorSet.isStarted())
            animatorSet.start();
    }

    /**
     * 根据测量宽度确定起点，并初始化路径动画
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        getMeasuredHeight();
        // This centres the heart horizontally; a width of 300 with dWidth 40 gives initX 130.
        initX = measuredWidth / 2 - dWidth / 2;
        // This is sent on every measure pass, so the path animator is rebuilt each time with the
        // current width.
        heartHandler.sendEmptyMessage(HeartHandler.DIMEN_INIT);
    }

    public void addHeart() {
        if (mAnimator != null) {
            final HeartView heart = new HeartView(getContext());
            // nextInt(8) gives an index from 0 to 7.
            heart.setDrawable(drawableIds[random.nextInt(8)]);
            mAnimator.start(heart, this);
        }
    }

    public void addHeart(int color) {
        final HeartView heart = new HeartView(getContext());
        heart.setColor(color);
        mAnimator.start(heart, this);
    }

    public void addHeart(int color, int heartResId, int heartBorderResId) {
        HeartView heart = new HeartView(getContext());
        heart.setColorAndDrawables(color, heartResId, heartBorderResId);
        mAnimator.start(heart, this);
    }

    @Override
    public void clearAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.clearAnimation();
        }
        this.removeAllViews();
    }

    public void setOnAddAnimListener(OnAddAnimListener onAddAnimListener) {
        this.onAddAnimListener = onAddAnimListener;
    }

    /**
     * Call this only after setAutoClick has run, because it dereferences the four animators
     * without null checks.
     */
    public void releaseAnim() {
        translate.cancel();
        level.cancel();
        amplitude.cancel();
        animatorSet.cancel();
        wave.clearAnimation();
        translate = null;
        level = null;
        amplitude = null;
        animatorSet = null;
    }

    public interface OnAddAnimListener {
        void onAddAnim();
    }

    /**
     * Holds the layout weakly and does nothing once it is gone. DIMEN_INIT builds the path animator
     * from the measured start point.
     */
    private class HeartHandler extends Handler {
        private static final int DIMEN_INIT = 0;
        WeakReference<HeartLayout> wf;

        private HeartHandler(HeartLayout layout) {
            this.wf = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (wf.get() == null) return;

            if (msg.what == DIMEN_INIT) {

                int finalX;
                // This clamps the end X near dWidth. With dWidth 40 and initX 130 the first branch
                // gives 30. With both at 0 it gives -10. A negative dWidth is never produced by a
                // bitmap size, so the third branch keeps initX.
                if (dWidth <= initX && dWidth >= 0) {
                    finalX = dWidth - 10;
                } else if (dWidth >= -initX && dWidth <= 0) {
                    finalX = dWidth + 10;
                } else {
                    finalX = initX;
                }

                // The start Y is the heart height plus 20sp converted to pixels.
                mAnimator = new PathAnimator(AbstractPathAnimator.Config.fromTypeArray(typedArray, initX, dHeight + Utils.sp2px(getContext(), 20), finalX, dWidth, dHeight));

            }
        }

    }


}
