/*
 * Shows groups of books fetched from the server under a header image, with a title bar that fades
 * from transparent with white text to an opaque light background with black text as the page
 * scrolls past the header. initView binds the views, styles the status bar, and attaches the
 * scroll-driven colouring once the header has been measured. loadData requests the group list and
 * appends one inflated section per group to the content container: a title plus its own vertical
 * list of books.
 */
package com.bribevan.qiaob.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.BookListAdapter;
import com.bribevan.qiaob.base.BaseActivity;
import com.bribevan.qiaob.entity.BookListBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.widget.AutoHeightImageView;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class DownloadBookActivity extends BaseActivity {
    private AutoHeightImageView mIvHead;
    private NestedScrollView mScrollView;
    private TitleBar mTitleBar;
    /**
     * Container that receives one inflated section per book group, in server order.
     */
    private LinearLayout llContent;

    @Override
    public void initVariables() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_download_book);
        mIvHead=findViewById(R.id.iv_head);
        mScrollView=findViewById(R.id.scrollView);
        mTitleBar=findViewById(R.id.title_bar);
        llContent=findViewById(R.id.ll_content);
        ImmersionBar.with(this).transparentStatusBar().titleBar(mTitleBar).statusBarDarkFont(true).init();
        // The header's height is only known after layout, so the scroll listener is attached from
        // a global layout callback rather than directly in initView.
        mIvHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the callback makes it run once, so the scroll listener is set up a
                // single time instead of on every later layout pass.
                mIvHead.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Captured once; if this is 0 the middle branch below can never match, so no
                // division by zero occurs and any positive scroll goes straight to the opaque
                // colours.
                int height = mIvHead.getHeight();
                mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (scrollY <= 0) {   //设置标题的背景颜色
                            mTitleBar.setBackgroundColor(Color.argb(0, 245, 249, 255));
                            mTitleBar.setCenterTextColor(Color.argb(255, 255, 255, 255));
                            mTitleBar.getLeftIv().setImageTintList(ColorStateList.valueOf(Color.rgb(255,255,255)));
                        } else if (scrollY > 0 && scrollY <= height) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                            // Example: height 400 and scrollY 100 give scale 0.25, background
                            // alpha 63 and text/icon grey 191, so the bar is a quarter opaque
                            // while the text darkens from white toward black.
                            float scale = (float) scrollY /height;
                            float alpha = (255 * scale);
                            float alpha2 = (255 * (1-scale));
                            mTitleBar.setBackgroundColor(Color.argb((int) alpha, 245, 249, 255));
                            mTitleBar.setCenterTextColor(Color.argb(255, (int) alpha2, (int) alpha2, (int) alpha2));
                            mTitleBar.getLeftIv().setImageTintList(ColorStateList.valueOf(Color.rgb((int) alpha2,(int) alpha2,(int) alpha2)));
                        } else {    //滑动到banner下面设置普通颜色
                            mTitleBar.setBackgroundColor(Color.argb(255, 245, 249, 255));
                            mTitleBar.setCenterTextColor(Color.argb(255, 0, 0, 0));
                            mTitleBar.getLeftIv().setImageTintList(ColorStateList.valueOf(Color.rgb(0,0,0)));
                        }
                    }
                });
            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        // The error callback does nothing, so on failure the content area stays empty with no
        // message.
        RetrofitFactory.getInstance().getBookList(new RequestCallback<List<BookListBean>>() {
            @Override
            public void onSuccess(List<BookListBean> data) {
                // Sections are only appended, never cleared, so each call of loadData adds another
                // full set.
                for (int i = 0; i < data.size(); i++) {
                    BookListBean bean = data.get(i);
                    // Inflating with a null parent drops the root's layout params from XML, which
                    // is why margins are built and set explicitly below.
                    View inflate = LayoutInflater.from(DownloadBookActivity.this).inflate(R.layout.layout_item_group_book, null);
                    TextView tv_title = inflate.findViewById(R.id.tv_title);
                    RecyclerView rv = inflate.findViewById(R.id.rv);
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The first section sits flush with the top; every later one gets a 20dp gap
                    // above it, and all have 7dp side margins.
                    if (i != 0) {
                        marginLayoutParams.setMargins(BannerUtils.dp2px(7), BannerUtils.dp2px(20), BannerUtils.dp2px(7), 0);
                    } else {
                        marginLayoutParams.setMargins(BannerUtils.dp2px(7), 0, BannerUtils.dp2px(7), 0);
                    }
                    inflate.setLayoutParams(marginLayoutParams);
                    // A null or empty group name hides the title row rather than showing a blank
                    // line.
                    if (TextUtils.isEmpty(bean.getName())) {
                        tv_title.setVisibility(View.GONE);
                    } else {
                        tv_title.setText(bean.getName());
                        tv_title.setVisibility(View.VISIBLE);
                    }
                    // Each section needs its own layout manager, because a RecyclerView cannot
                    // share one with another RecyclerView.
                    rv.setLayoutManager(new LinearLayoutManager(DownloadBookActivity.this));
                    rv.setAdapter(new BookListAdapter(bean.getContent()));
                    llContent.addView(inflate);
                }
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }
}
