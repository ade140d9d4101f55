/*
 * Receives the edit-news entity and its parsed content list, which may be null.
 */
package com.bribevan.qiaob.presenter.view;

import com.bribevan.qiaob.entity.EditNewsEntity;

import java.util.List;

public interface ReEditUpdateViewInterface {
    void updateView(EditNewsEntity editNewsEntity, List<?> list);
}
