package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 轮播图：每页一条新闻的图片和标题，点击打开该新闻。
 */
public class YaoWenFragmentPagerAdapter extends PagerAdapter {
    private Activity context;
    private List<Detail> lunBoList;

    public YaoWenFragmentPagerAdapter(Activity context, List<Detail> lunBoList) {
        this.context = context;
        this.lunBoList = lunBoList;
    }

    @Override
    public int getCount() {
        return lunBoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Detail detail = lunBoList.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.item_yao_wen_page, container, false);
        Glide.with(context).load(detail.getImg()).placeholder(R.drawable.banner_common).error(R.drawable.banner_common)
                .into((ImageView) page.findViewById(R.id.iv_lunbo_pic));
        ((TextView) page.findViewById(R.id.tv_lunbo_title)).setText(detail.getTitle());
        page.setOnClickListener(v -> ClickEventUtils.onChannelClick(context, detail, v));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
