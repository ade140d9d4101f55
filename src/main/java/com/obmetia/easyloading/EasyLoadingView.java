/*
 * A RelativeLayout base for loading views that defines the loading, failure with a retry flag,
 * success and empty states, plus a retry callback. Its init hooks are package-private, so only
 * subclasses in this package can implement them.
 */
package com.obmetia.easyloading;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract  class EasyLoadingView extends RelativeLayout {
    public EasyLoadingView(Context context) {
        super(context);
    }
    /**
     * loadingIcon
     */
    abstract void initLoadingIcon();

    /**
     * 提示语
     */
    abstract void initTipsString();

    /**
     * 重新加载按钮
     */
    abstract void initReLoadButton();

    /**
     * 加载loading
     */
    public abstract void loading(String ... args);


    /**
     * 加载失败
     */
    public abstract void loadFail(boolean retryAble,String ... args);


    /**
     * 加载成功
     */
    public abstract void loadSuccess();


    /**
     * 无数据
     */
    public abstract void loadEmpty(String ... args);



    /**
     * 设置重试接口
     */
    public abstract void setReloadInterface(EasyReloadInterface loadAgainListen);

}
