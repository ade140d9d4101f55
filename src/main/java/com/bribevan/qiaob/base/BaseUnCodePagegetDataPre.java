/*
 * Presenter for paged lists: handleData parses object.data into a List of the element class set by
 * setC. The list is reported with empty and last-page flags to UnCodeBasePageViewUpdateInte. setC
 * and setUnCodeBasePageViewUpdateInte must be called before a successful reply. Failures handled
 * by the inherited updateView still go to the base listener instead.
 */
package com.bribevan.qiaob.base;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class BaseUnCodePagegetDataPre<T> extends BaseUnCodeGetDataPresent {
    private UnCodeBasePageViewUpdateInte unCodeBasePageViewUpdateInte;
    /**
     * Element class passed to JSON.parseArray to turn object.data into the List.
     */
    private Class c;
    public BaseUnCodePagegetDataPre(Activity activity) {
        super(activity);
    }

    public void setUnCodeBasePageViewUpdateInte(UnCodeBasePageViewUpdateInte unCodeBasePageViewUpdateInte) {
        this.unCodeBasePageViewUpdateInte = unCodeBasePageViewUpdateInte;
    }

    public void setC(Class c) {
        this.c = c;
    }

    @Override
    protected void handleData(BaseResponse object, int type) {
        try {
            page=Integer.valueOf(object.page);
        }catch (Exception e){
            Log.e("TAG","BaseUnCodeGetDataPresent 中字符串转换异常");
        }
        if (object.status.equals("success")) {
            List<T> l = JSON.parseArray(object.data, c);
            // A page of -1 is always reported as the last page, and as empty when the list is null
            // or has no items.
            if (page == -1) {
                unCodeBasePageViewUpdateInte.updateView(true, l == null || l.size() == 0, true, object,l,page,type);
            } else {
                // Only page 1 can report empty; later pages report isEmpty false even when the
                // parsed list has no items.
                if (page == 1) {
                    if(l == null || l.size() == 0){
                        unCodeBasePageViewUpdateInte.updateView(true, true,  object.isLastPage==null?false:("true".equals(object.isLastPage)),object,l,page,type);

                    }else {
                        unCodeBasePageViewUpdateInte.updateView(true, false,  object.isLastPage==null?false:("true".equals(object.isLastPage)),object,l,page,type);

                    }
                } else {
                    unCodeBasePageViewUpdateInte.updateView(true, false,  object.isLastPage==null?false:("true".equals(object.isLastPage)),object,l,page,type);
                }
            }
        } else {
            // A non-success status reports isEmpty true with a null list, keeping the response's
            // last-page flag.
            unCodeBasePageViewUpdateInte.updateView(false, true,  object.isLastPage==null?false:("true".equals(object.isLastPage)),object,null,page,type);
        }
    }
}
