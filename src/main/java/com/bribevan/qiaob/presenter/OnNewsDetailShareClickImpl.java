/*
 * Sends the three share-click actions on a news detail to one UmengUtil built for the activity.
 * Every handler passes the same arguments unchanged to initNewsDetailShare. The target therefore
 * comes from the sharePlatform argument alone.
 */
package com.bribevan.qiaob.presenter;

import android.app.Activity;

import com.bribevan.qiaob.presenter.view.OnNewsDetailShareClickListener;
import com.bribevan.qiaob.utils.UmengUtil;

public class OnNewsDetailShareClickImpl implements OnNewsDetailShareClickListener{

    private UmengUtil umengUtil;

    public OnNewsDetailShareClickImpl(Activity activity) {
        umengUtil = new UmengUtil(activity);
    }

    @Override
    public void onWeChatShareClick(SharePlatform sharePlatform, String id, String wouldName, String wapUrl, String imageUrl, String title) {
        // The share target comes from sharePlatform, not from which of the three handlers was
        // called.
        umengUtil.initNewsDetailShare(sharePlatform, id, wouldName, wapUrl, imageUrl, title);
    }

    @Override
    public void onMomentsShareClick(SharePlatform sharePlatform, String id, String wouldName, String wapUrl, String imageUrl, String title) {
        umengUtil.initNewsDetailShare(sharePlatform, id, wouldName, wapUrl, imageUrl, title);
    }

    @Override
    public void onSinaShareClick(SharePlatform sharePlatform, String id, String wouldName, String wapUrl, String imageUrl, String title) {
        umengUtil.initNewsDetailShare(sharePlatform, id, wouldName, wapUrl, imageUrl, title);
    }
}
