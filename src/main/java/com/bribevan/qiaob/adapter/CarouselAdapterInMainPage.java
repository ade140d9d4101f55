/*
 * Pages a main-page carousel of ads, one ViewPagerItemView per AdBean showing its picture. Tapping
 * a page routes on the ad's link. Links without "http" are ignored, and links containing "gameId"
 * open GameActivity. Links that require login while nobody is signed in show a toast and the login
 * screen. Links with a fixed marker string go to a system VIEW intent, and all others open
 * NewsWebViewActivity with share data. instantiateItem adds the page to the pager and returns the
 * view itself as the page key, which isViewFromObject and destroyItem rely on.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.bribevan.qiaob.activity.GameActivity;
import com.bribevan.qiaob.activity.NewsWebViewActivity;
import com.bribevan.qiaob.entity.AdBean;
import com.bribevan.qiaob.widget.ViewPagerItemView;

import java.util.List;

public class CarouselAdapterInMainPage extends PagerAdapter {

    /**
     * The caller's list is kept by reference; getCount reads its size each time.
     */
    private List<AdBean> list;

    private Context mContext;

    public CarouselAdapterInMainPage(Context mContext, List<AdBean> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        final AdBean luoboEntity = list.get(position);
        String url = luoboEntity.getAdpic();
        ViewPagerItemView view = new ViewPagerItemView(mContext);
        view.setData(url, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String adpicurl = luoboEntity.getAdpicurl();
                // Any link containing "https" also contains "http", so the check passes for any
                // non-empty link with "http" anywhere in it, not only at the start.
                if (!TextUtils.isEmpty(adpicurl) && (adpicurl.contains("http") || adpicurl.contains("https"))) {
                    // Game links are sent to GameActivity before the login check, so they open
                    // even when nobody is signed in.
                    if (!adpicurl.contains("gameId")) {
                        // Login is demanded only when islogin is exactly "1" and App.currentUser
                        // is null.
                        if (!TextUtils.isEmpty(luoboEntity.getIslogin()) && "1".equals(luoboEntity.getIslogin()) && App.currentUser == null) {
                            Toast.makeText(mContext, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
                            LoginActivity.start(mContext);
                        } else {
                            if (adpicurl.contains("kingold")) {
                                // A link with this marker leaves the app and goes to whichever
                                // activity handles a VIEW intent for that URI.
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(adpicurl));
                                intent.setAction(Intent.ACTION_VIEW);

                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                // Only an exactly empty share title falls back to the link as the
                                // page title; a null title is passed on as null.
                                intent.putExtra("title", "".equals(luoboEntity.getAdsharetitle()) ? luoboEntity.getAdpicurl() : luoboEntity.getAdsharetitle());
                                intent.putExtra("url", adpicurl.replace(" ", ""));
                                intent.putExtra("imgurl", luoboEntity.getAdsharepic());
                                intent.putExtra("isAd", "0");
                                intent.putExtra("isShowShareButton", luoboEntity.getIsShare());
                                intent.setClass(mContext, NewsWebViewActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    } else {
                        GameActivity.start(mContext, adpicurl, luoboEntity.getAdsharetitle(), luoboEntity.getAdsharepic(), luoboEntity.getIsShare());
                    }
                }


            }
        });
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // finds it.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view added in instantiateItem, so the cast holds and removal undoes
        // the addView there.
        container.removeView((View) object);
    }
}
