package com.bribevan.qiaob.presenter.view;

import com.bribevan.qiaob.response.NewsDetailResponse;

/**
 * The news detail screen as NewsCachePresenter feeds it, from the net or the cache.
 */
public interface NewsCacheView {
    void refreshNewsDetail(NewsDetailResponse newsDetailResponse);

    void refreshLikeApprise(NewsDetailResponse newsDetailResponse, boolean isFromNet);

    void insertReadHistory(NewsDetailResponse newsDetailResponse);
}
