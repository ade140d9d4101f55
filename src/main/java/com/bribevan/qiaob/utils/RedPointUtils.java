/*
 * Tracks which red-dot badges should show for two bottom-navigation groups, QiaoYou and My, and
 * their inner sections. After every set or clear call it notifies a single listener with that
 * group's aggregate. The flags are static and the class is a lazily created singleton, so every
 * caller reads and writes one shared state. The aggregate is the OR of the group's flags, tagged 3
 * for QiaoYou and 4 for My.
 */
package com.bribevan.qiaob.utils;

public class RedPointUtils {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile RedPointUtils redPointUtils = null;
    private OnRedDotStateChangerListener redDotStateChangerListener;

    /**
     * The outer null test skips the lock after creation; the inner test inside the lock keeps two
     * racing threads from both constructing.
     */
    public static RedPointUtils getInstance() {
        if (redPointUtils == null) {
            synchronized (RedPointUtils.class) {
                if (redPointUtils == null) {
                    redPointUtils = new RedPointUtils();
                }
            }
        }
        return redPointUtils;
    }

    private RedPointUtils() {
    }

    /*****************************
     * 侨友模块相关
     *************************************************/

    private static boolean showIMRedPoint;

    private static boolean showCircleRedPoint;

    private static boolean showCircleReplyPoint;

    private static boolean showOtherColumnPoint;

    //清除侨友底部导航按钮小红点以及里面相应模块的小红点


    public void clearQiaoYouRedPoint(int type) {
        // Type 0 clears all four flags and 1 to 4 clear one each. Any other value changes nothing,
        // but the listener below is still called.
        switch (type) {
            case 0:
                showIMRedPoint = false;
                showCircleRedPoint = false;
                showCircleReplyPoint = false;
                showOtherColumnPoint = false;
                break;
            case 1:
                showIMRedPoint = false;
                break;
            case 2:
                showCircleRedPoint = false;
                break;
            case 3:
                showCircleReplyPoint = false;
                break;
            case 4:
                showOtherColumnPoint = false;
                break;
        }
        // The tab badge stays on while any section flag remains set. For example, clearing type 1
        // while type 2 is set still reports true.
        if (redDotStateChangerListener != null) {
            redDotStateChangerListener.onRedDotStateChange(3, showIMRedPoint || showCircleRedPoint || showCircleReplyPoint || showOtherColumnPoint);
        }
    }

    //显示侨友底部导航按钮小红点以及里面相应模块的小红点


    public void setQiaoYouRedPoint(int type) {
        // Types 1 to 4 set one flag; 0 and unknown values set none, yet the listener still
        // receives the current aggregate.
        switch (type) {
            case 1:
                showIMRedPoint = true;
                break;
            case 2:
                showCircleRedPoint = true;
                break;
            case 3:
                showCircleReplyPoint = true;
                break;
            case 4:
                showOtherColumnPoint = true;
                break;
        }
        if (redDotStateChangerListener != null) {
            redDotStateChangerListener.onRedDotStateChange(3, showIMRedPoint || showCircleRedPoint || showCircleReplyPoint || showOtherColumnPoint);
        }

    }

    //判断是否有需要显示的侨友小红点




    public boolean isQiaoYouPointShowing() {
        // Same expression as the value reported with code 3, so polling and the callback agree.
        return showIMRedPoint || showCircleRedPoint || showCircleReplyPoint || showOtherColumnPoint;
    }

    /***************************************************
     * 我的模块相关
     *****************************************************/
    private static boolean showZcwdRedPoint;

    private static boolean showMyActiveRedPoint;

    private static boolean showMyNewsRedPoint;

    //清除我的底部导航按钮小红点以及里面相应模块的小红点


    public void clearMyRedPoint(int type) {
        // Type 0 clears all three flags and 1 to 3 clear one. Other values leave them, and the
        // listener then gets code 4.
        switch (type) {
            case 0:
                showZcwdRedPoint = false;
                showMyActiveRedPoint = false;
                showMyNewsRedPoint = false;
                break;
            case 1:
                showZcwdRedPoint = false;
                break;
            case 2:
                showMyActiveRedPoint = false;
                break;
            case 3:
                showMyNewsRedPoint = false;
                break;

        }
        if (redDotStateChangerListener != null) {
            redDotStateChangerListener.onRedDotStateChange(4, showZcwdRedPoint || showMyActiveRedPoint || showMyNewsRedPoint);
        }
    }

    //显示我的底部导航按钮小红点以及里面相应模块的小红点


    public void setMyRedPoint(int type) {
        // Types 1 to 3 set one flag; any other value sets none, and the listener still gets code 4
        // with the aggregate.
        switch (type) {
            case 1:
                showZcwdRedPoint = true;
                break;
            case 2:
                showMyActiveRedPoint = true;
                break;
            case 3:
                showMyNewsRedPoint = true;
                break;
        }
        if (redDotStateChangerListener != null) {
            redDotStateChangerListener.onRedDotStateChange(4, showZcwdRedPoint || showMyActiveRedPoint || showMyNewsRedPoint);
        }
    }

    //判断是否有需要显示的我的小红点




    public boolean isMyPointShowing() {
        return showZcwdRedPoint || showMyActiveRedPoint || showMyNewsRedPoint;
    }

    /**
     * Replaces any previous listener, and null stops notifications. The singleton keeps the
     * listener referenced until it is replaced.
     */
    public void setOnRedDotStateChangerListener(OnRedDotStateChangerListener listener) {
        this.redDotStateChangerListener = listener;
    }

    /**
     * type is 3 or 4 when called from this class, and showRedDot is that group's OR.
     */
    public interface OnRedDotStateChangerListener {
        void onRedDotStateChange(int type, boolean showRedDot);
    }

}
