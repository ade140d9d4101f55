/*
 * Listener for share taps on a news detail, with one method per platform. Each method receives its
 * SharePlatform constant plus the title, description, image URL, URL and share-URL prefix.
 */
package com.bribevan.qiaob.presenter.view;

public interface OnNewsDetailShareClickListener {

    void onSinaShareClick(SharePlatform platform, String title, String desc, String imgUrl, String url, String shareUrlPrix);

    void onMomentsShareClick(SharePlatform platform, String title, String desc, String imgUrl, String url, String shareUrlPrix);

    void onWeChatShareClick(SharePlatform platform, String title, String desc, String imgUrl, String url, String shareUrlPrix);

    enum SharePlatform {WEChat, Moments, Sina}
}
