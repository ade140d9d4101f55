/*
 * Base for network requests that report results through java.util.Observable; subclasses build
 * params in initParams and send in requestNetWork.
 */
package com.bribevan.qiaob.base;

import android.content.Context;

import java.util.Observable;

public abstract class BaseNetWork extends Observable {
    protected Context context;
    protected String params = "";

    public BaseNetWork(Context context){
        this.context = context;
    }

    public abstract void requestNetWork();

    protected abstract void initParams();
}
