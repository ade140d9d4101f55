/*
 * Feeds a channel list that can start with an image carousel, followed by one row per related
 * item. getCount recomputes hasLunbo, which getItem, getItemViewType and getView then read. The
 * carousel row is built on a padded copy of lunBoList: its last item, all items, then its first
 * item. That copy backs a ViewPager whose ViewPagerIndicator draws the dots and jumps from the
 * copies to the matching real pages. Other rows are built by CommonAdapter.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.utils.Utils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAd extends BaseAdapter {

    private List<Detail> relateList;
    private Activity context;
    private List<Detail> lunBoList;
    private BitmapUtils bitmapUtils;
    /**
     * Written only in getCount; the position shift in the other methods uses the value from the
     * last count.
     */
    private boolean hasLunbo = false;
    private final int LUNBO = 1;
    /**
     * -1 is the platform's ignore-type value, so rows of this type receive no recycled view.
     */
    private final int OTHER_TYPE = -1;
    private int realWidth = 0;

    private LayoutInflater inflater;
    private CommonAdapter commonAdapter;

    public ChannelListAd(List<Detail> list, List<Detail> lunBoList, Activity activity) {
        this.relateList = list;
        this.lunBoList = lunBoList;
        this.context = activity;

        //初始化
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.drawable.banner_common);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.banner_common);
        // The carousel height is derived from this width: realWidth * 10.5 / 16, for example 1080
        // gives 708 after truncation.
        realWidth = Utils.getScreenWidth(activity);

        //复用代码
        commonAdapter = new CommonAdapter(CommonAdapter.FromAdapter.CHANNELLIST);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        hasLunbo = lunBoList != null && lunBoList.size() != 0;
        int relateListSize = 0;
        if (relateList != null) {
            relateListSize = relateList.size();
        }
        // For example, 5 related items plus a carousel give 6 rows.
        return hasLunbo ? relateListSize + 1 : relateListSize;
    }

    @Override
    public Object getItem(int i) {
        // the carousel occupies position 0, shifting the other items by one
        if (hasLunbo) {
            // For the carousel row the whole lunBoList is returned rather than a single Detail.
            return i == 0 ? lunBoList : relateList.get(i - 1);
        }
        return relateList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && hasLunbo ? LUNBO : OTHER_TYPE;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        if (type == LUNBO) {
            LunBoViewHolder lunBoViewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_yao_wen_fragment_viewpager, null);
                lunBoViewHolder = new LunBoViewHolder(convertView);
                convertView.setTag(lunBoViewHolder);
            } else lunBoViewHolder = (LunBoViewHolder) convertView.getTag();
            RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (int) (realWidth * 10.5 / 16));
            //设置ViewPager大小
            lunBoViewHolder.mViewPager.setLayoutParams(pagerParams);
            // The pager starts at item 1 of this padded copy. For [A, B, C] the copy is [C, A, B,
            // C, A], size 5. lunBoList must be non-empty, which hasLunbo guarantees.
            List<Detail> lunBoTemp = new ArrayList<>();
            lunBoTemp.add(lunBoList.get(lunBoList.size() - 1));
            lunBoTemp.addAll(lunBoList);
            lunBoTemp.add(lunBoList.get(0));
            YaoWenFragmentPagerAdapter mPagerAddapter = new YaoWenFragmentPagerAdapter(context, lunBoTemp);
            // A new pager adapter and listener are made on every bind of this row, and the dots
            // are rebuilt in the indicator's constructor.
            lunBoViewHolder.mViewPager.setOnPageChangeListener(new ViewPagerIndicator(context, lunBoViewHolder.mViewPager, lunBoViewHolder.viewpagerIndex, lunBoTemp.size()));
            //设置Adapter
            lunBoViewHolder.mViewPager.setAdapter(mPagerAddapter);
            //设置当前页
            lunBoViewHolder.mViewPager.setCurrentItem(1);
        } else {
            // Removes the carousel's offset so position indexes relateList directly.
            int position = hasLunbo ? i - 1 : i;
            convertView = commonAdapter.initItemView(relateList.get(position),
                    convertView, viewGroup, inflater, Utils.getScreenWidth(context), null);
        }
        return convertView;
    }


    private class LunBoViewHolder {
        public ViewPager mViewPager;
        public LinearLayout viewpagerIndex;

        public LunBoViewHolder(View convertView) {
            mViewPager = (ViewPager) convertView.findViewById(R.id.yao_wen_view_pager);
            viewpagerIndex = (LinearLayout) convertView.findViewById(R.id.viewPagerIndex);
        }
    }

    public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {
        private int size;
        private ViewPager mViewpager;
        private int currentPosition;
        private int img1 = R.drawable.view_pager_foucs;
        private int img2 = R.drawable.view_pager_unfoucs;

        private int imgSize = 15;

        private List<ImageView> dotViewLists = new ArrayList<>();

        /**
         * Creates size − 2 dots, one per real page. The padded copy of 5 pages gives 3 dots, and
         * the first dot starts focused.
         */
        public ViewPagerIndicator(Activity context, ViewPager mViewpager, LinearLayout dotLayout, int size) {
            this.size = size;
            this.mViewpager = mViewpager;
            dotLayout.removeAllViews();
            for (int i = 0; i < size - 2; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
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
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            currentPosition = position;
            // the first and last pages are wrap-around copies and leave the dots unchanged
            if (position != 0 && position != size - 1) {
                for (int i = 0; i < size - 2; i++) {
                    // Page p lights dot (p − 1) % (size − 2). With size 5, page 3 lights dot 2.
                    if (((position - 1) % (size - 2)) == i) {
                        dotViewLists.get(i).setBackgroundResource(img1);
                    } else {
                        dotViewLists.get(i).setBackgroundResource(img2);
                    }
                }

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is the idle state. Once a swipe settles on a copy page, the pager jumps
            // without animation to the real page. With 5 pages, page 4 jumps to 1 and page 0 jumps
            // to 3.
            if (state == 0) {
                if (currentPosition == mViewpager.getAdapter().getCount() - 1) {

                    mViewpager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    mViewpager.setCurrentItem(mViewpager.getAdapter().getCount() - 2, false);
                }
            }
        }
    }
}
