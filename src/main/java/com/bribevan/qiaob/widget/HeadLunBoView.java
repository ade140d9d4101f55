/*
 * Builds a looping image carousel header: a ViewPager whose height follows the screen width, fed
 * by a list padded with a copy of the last item in front and a copy of the first item at the end,
 * plus a row of dot indicators. getLunBoView inflates the layout only once and reuses it through
 * the view holder stored in its tag on later calls. The ViewPagerIndicator listener moves the
 * highlighted dot as pages change and, when scrolling stops on a padded copy, jumps without
 * animation to the matching real page, so swiping appears endless.
 */
package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.graphics.Point;
import android.support.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.YaoWenFragmentPagerAdapter;
import com.bribevan.qiaob.entity.Detail;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播列表
 */

public class HeadLunBoView {
    private Activity context;
    private LayoutInflater layoutInflater;
    private View convertView;
    private int realWidth = 0;

    private List<Detail> lunBoList;


    /**
     * The full display width, including any system decoration area, is stored for sizing the
     * pager; the list must hold at least one item, because getLunBoView reads its first and last
     * entries.
     */
    public HeadLunBoView(Activity context, @NonNull List<Detail> lunBoList) {
        this.context = context;
        layoutInflater=LayoutInflater.from(context);
        this.lunBoList=lunBoList;

        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        Point size = new Point();
        display.getRealSize(size);
        realWidth=size.x;
    }

    public View getLunBoView() {
        LunBoViewHolder lunBoViewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_yao_wen_fragment_viewpager, null);
            lunBoViewHolder = new LunBoViewHolder(convertView);
            convertView.setTag(lunBoViewHolder);
        } else {
            lunBoViewHolder= (LunBoViewHolder) convertView.getTag();
        }

        //动态设置比例，防止出现大小不一致
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (realWidth * 10.5 / 16));
        lunBoViewHolder.mViewPager.setLayoutParams(params);
        //为了无限滚动，头尾再添加两个落地页
        List<Detail> lunBoTemp = new ArrayList<>();
        lunBoTemp.add(lunBoList.get(lunBoList.size() - 1));
        lunBoTemp.addAll(lunBoList);
        lunBoTemp.add(lunBoList.get(0));

        YaoWenFragmentPagerAdapter mPagerAdapter = new YaoWenFragmentPagerAdapter(context, lunBoTemp);
        lunBoViewHolder.mViewPager.addOnPageChangeListener(new ViewPagerIndicator(context, lunBoViewHolder.mViewPager, lunBoViewHolder.viewpagerIndex, lunBoTemp.size()));
        lunBoViewHolder.mViewPager.setAdapter(mPagerAdapter);
        lunBoViewHolder.mViewPager.setCurrentItem(1);
        return convertView;
    }

    private class ViewPagerIndicator implements ViewPager.OnPageChangeListener {
        private List<ImageView> dotViewLists = new ArrayList<>();
        private ViewPager mViewpager;
        private int currentPosition;
        private int size;
        private int img1 = R.drawable.view_pager_foucs;
        private int img2 = R.drawable.view_pager_unfoucs;
        private int imgSize = 15;

        /**
         * Builds one dot per real item (size minus the two padded copies), each 15 by 15 pixels
         * with 10-pixel side margins, and highlights the first dot to match the starting page.
         */
        private ViewPagerIndicator(Activity context, ViewPager pager, LinearLayout dotLayout,
                                   int size) {
            this.size = size;
            this.mViewpager = pager;
            dotLayout.removeAllViews();
            for (int i = 0; i < size - 2; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.height = imgSize;
                params.width = imgSize;
                if (i == 0) {
                    imageView.setBackgroundResource(img1);
                } else {
                    imageView.setBackgroundResource(img2);
                }
                dotLayout.addView(imageView, params);
                dotViewLists.add(imageView);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;

            if (position != 0 || position != size - 1) {
                for (int i = 0; i < size - 2; i++) {
                    // Positions shift down by one to skip the leading copy, then wrap by the real
                    // item count; with size 5, position 4 (the trailing copy of A) maps to dot 0,
                    // just like position 1.
                    if ((position - 1) % (size - 2) == i) {
                        dotViewLists.get(i).setBackgroundResource(img1);
                    } else {
                        dotViewLists.get(i).setBackgroundResource(img2);

                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int position) {
            // State 0 is the idle state, so the jump happens only after a swipe has settled. With
            // five padded pages, resting on index 4 moves to 1 and resting on index 0 moves to 3,
            // both without animation so the swap is not visible.
            if (position == 0) {
                if (currentPosition == mViewpager.getAdapter().getCount() - 1) {
                    mViewpager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    mViewpager.setCurrentItem(mViewpager.getAdapter().getCount() - 2, false);
                }
            }
        }
    }


    private class LunBoViewHolder{
        private ViewPager mViewPager;
        private LinearLayout viewpagerIndex;
        private LunBoViewHolder(View convertView){
            mViewPager = (ViewPager) convertView.findViewById(R.id.yao_wen_view_pager);
            viewpagerIndex = (LinearLayout) convertView.findViewById(R.id.viewPagerIndex);
        }
    }
}
