/*
 * Contract for parsing an edit-news entity and pushing the result to a view.
 */
package com.bribevan.qiaob.presenter.view;

import com.bribevan.qiaob.entity.EditNewsEntity;

public interface ReEditNewsInterface {
    void parseJsonView(EditNewsEntity editNewsEntity);
}
