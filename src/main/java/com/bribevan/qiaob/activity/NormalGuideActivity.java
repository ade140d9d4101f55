package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseActivity;

/**
 * 首次启动的引导页: the guide pictures are paged through; the button on the last one marks the
 * first run as done (first_pref/isFirstIn, read by SplashActivity) and opens the home screen.
 */
public class NormalGuideActivity extends BaseActivity {
    private static final int[] PAGES = {R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three};

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        setNeedBackGesture(false);
        final View enter = findViewById(R.id.btn_guide_enter);
        ViewPager pager = findViewById(R.id.vp_guide);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                enter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences("first_pref", MODE_PRIVATE).edit().putBoolean("isFirstIn", false).apply();
                startActivity(new Intent(NormalGuideActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
