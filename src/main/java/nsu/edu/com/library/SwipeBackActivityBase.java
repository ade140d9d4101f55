package nsu.edu.com.library;

/**
 * SwipeBackActivity的基类
 */
public interface SwipeBackActivityBase {
    /**
     * 获取SwipeBackLayout
     * 
     * @return SwipeBackLayout对象
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * 设置Activity是否能滑动退出
     * 
     * @param enable true能滑动退出，false否
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * 滑动并关闭Activity
     */
    void scrollToFinishActivity();
}
