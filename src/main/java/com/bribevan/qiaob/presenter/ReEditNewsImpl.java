/*
 * Parses an edit-news entity's content string into PublishContent items with fastjson, then gives
 * the entity and the list to the registered ReEditUpdateViewInterface. With no listener set, the
 * result is dropped.
 */
package com.bribevan.qiaob.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.entity.EditNewsEntity;
import com.bribevan.qiaob.presenter.view.ReEditNewsInterface;
import com.bribevan.qiaob.presenter.view.ReEditUpdateViewInterface;

import java.util.List;

public class ReEditNewsImpl implements ReEditNewsInterface {
    private ReEditUpdateViewInterface reEditUpdateViewInterface;

    @Override
    public void parseJsonView(EditNewsEntity entity) {
        List<EditNewsEntity.PublishContent> list = null;
        // Null or empty content leaves the list null, so the view receives null rather than an
        // empty list.
        if (!TextUtils.isEmpty(entity.getContent()))
            list = JSON.parseArray(entity.getContent(), EditNewsEntity.PublishContent.class);

        if (reEditUpdateViewInterface != null)
            reEditUpdateViewInterface.updateView(entity, list);
    }

    public void setReEditUpdateViewInterface(ReEditUpdateViewInterface reEditUpdateViewInterface) {
        this.reEditUpdateViewInterface = reEditUpdateViewInterface;
    }
}
