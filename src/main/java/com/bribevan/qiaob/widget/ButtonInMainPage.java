/*
 * Builds the home-page grid of shortcut buttons as a ViewPager of eight-icon grid pages, with a
 * dot indicator below it when there is more than one page. The icon set depends on the country
 * code saved under "choose_country_code" and on MainActivity.isHoliday. initArray picks the
 * drawable array, updateButtonView also fills holiday icon URLs and a background image from a
 * Holiday, and initView rebuilds the pages from both lists. GridViewClickImpl routes each tap to
 * an activity by page index and grid position, so its checks must stay in step with the order of
 * the icon arrays. The three dot drawables are shared by the indicator, setHoliday and the page
 * listener.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivoza.abroads.ui.view.FixGridView;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AmericaActivity;
import com.bribevan.qiaob.activity.CommonListActivity;
import com.bribevan.qiaob.activity.CultureAndEducationActivity;
import com.bribevan.qiaob.activity.FranceActiveDetails;
import com.bribevan.qiaob.activity.JapanActivity;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.activity.MeetingListActivity;
import com.bribevan.qiaob.activity.NewsListActivity;
import com.bribevan.qiaob.activity.OverseasChinaAffairsActivity;
import com.bribevan.qiaob.activity.PolicyQuestionActivity;
import com.bribevan.qiaob.activity.SilkAndBusinessActivity;
import com.bribevan.qiaob.activity.SubscribePortalActivity;
import com.bribevan.qiaob.adapter.ButtonAdapterInMainPage;
import com.bribevan.qiaob.adapter.ButtonInMainPagerAdapter;
import com.bribevan.qiaob.baidu.NearLoactionActivity;
import com.bribevan.qiaob.entity.Holiday;
import com.bribevan.qiaob.entity.ListIntentBean;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.utils.LogUtil;
import com.bribevan.qiaob.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sized at construction to full width and 230dp high. Every rebuild discards all child views and
 * reinflates the layout, so references to inner views do not survive a country or holiday change.
 */
public class ButtonInMainPage extends RelativeLayout {

    /**
     * Used to inflate pages, load the holiday background with Glide and start activities from the
     * click handlers.
     */
    private Context context;
    /**
     * Current icon drawable IDs, replaced by each initArray call. Its length decides the page
     * count at eight icons per page.
     */
    private Integer[] buttonImageSrc;

    /**
     * Copy of buttonImageSrc handed to every page adapter. It is cleared and refilled in
     * updateButtonView before the pages are rebuilt.
     */
    private List<Integer> imageList = new ArrayList<>();
    /**
     * Holiday icon URLs for the current country, passed to the same adapters. It stays empty
     * outside holiday mode and for codes with no Holiday list.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Rebuilt by initView. Each entry is one grid page, and its index is the pageNo its click
     * listener routes by.
     */
    private List<View> pageList = new ArrayList<>(); // 装载page的容器
    private LinearLayout viewpagerIndex;// ViewPager圆点指示布局容器
    /**
     * Filled only when there are two or more pages. setHoliday and the page listener index entries
     * 0 and 1 directly.
     */
    protected List<View> dotViewLists = new ArrayList<>(); // 装载dot的容器
    /**
     * Gets its fill colour only in setHoliday, from the parsed holiday tint. Before that it has a
     * corner radius but no colour.
     */
    private GradientDrawable redDrawable; //圆点颜色
    private GradientDrawable blueDrawable; //圆点颜色
    private GradientDrawable grayDrawable; //圆点颜色
    /**
     * Last Holiday passed to setHoliday. updateButtonView skips the holiday icons and background
     * while this is null.
     */
    private Holiday holiday;
    /**
     * Holiday tint parsed from getMainTintColor. If parsing fails it keeps its previous value,
     * which is 0 (fully transparent) until a parse succeeds.
     */
    private int mainTintColor;

    public ButtonInMainPage(Context context) {
        this(context, null);
    }

    public ButtonInMainPage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: initArray must run before imageList is filled and before initView,
     * because initView sizes the pages from buttonImageSrc. No holiday URLs are loaded here, so
     * imageUrls stays empty until updateButtonView runs with a Holiday set.
     */
    public ButtonInMainPage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        redDrawable = new GradientDrawable();
        // Radius 10 rounds the 15-pixel dots made in initViewPagerIndicator.
        redDrawable.setCornerRadius(10);
        blueDrawable = new GradientDrawable();
        blueDrawable.setCornerRadius(10);
        blueDrawable.setColor(context.getResources().getColor(R.color.choose_blue));
        grayDrawable = new GradientDrawable();
        grayDrawable.setCornerRadius(10);
        grayDrawable.setColor(context.getResources().getColor(R.color.grey010));
        // The saved code goes straight to initArray, whose String switch throws
        // NullPointerException if getData returns null.
        String countryName = SharedPreferencesUtils.getInstance().getData("choose_country_code");
        initArray(countryName);
        imageList.addAll(Arrays.asList(buttonImageSrc));
        initView(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(context, 230)));
    }

    /**
     * Stores the holiday and applies its tint to the first dot. When isClick is true, it also
     * rebuilds the buttons for the saved country. The tint reaches an existing dot only when at
     * least two dots exist and holiday mode is on. Dots made by a later rebuild still pick up the
     * tint, because they share redDrawable.
     */
    public void setHoliday(Holiday holiday, boolean isClick) {
        this.holiday = holiday;
        try {
            mainTintColor = Color.parseColor(holiday.getMainTintColor());
        }catch (Exception e){
            Log.e("TAG","ButtonInMainPage 中颜色解析异常");
        }
        if (dotViewLists.size() > 1 && MainActivity.isHoliday) {
            redDrawable.setColor(mainTintColor);
            dotViewLists.get(0).setBackground(redDrawable);
        }
        if (isClick) {
            String countryName = SharedPreferencesUtils.getInstance().getData("choose_country_code");
            initArray(countryName);
            if (context!=null){
                // updateButtonView rereads nothing itself but reruns initArray with this code, so
                // the icon array, URLs, background and pages all follow one saved value.
                updateButtonView(SharedPreferencesUtils.getInstance().getData("choose_country_code"));
            }
        }
    }

    /**
     * Picks the icon drawable set for a country code. MainActivity.isHoliday switches between the
     * home_default and home_top families. The empty code gives twelve icons, which makes two
     * pages. Japan, CA, Australia, France, Brazil and any other code give eight icons, which makes
     * one page. Icon order must match the position checks in GridViewClickImpl.
     */
    private void initArray(String countryName) {
        switch (countryName) {
            // Empty code: twelve icons, so initView makes one page of eight and a second page of
            // four.
            case "":
                if (MainActivity.isHoliday){
                    buttonImageSrc = new Integer[]{
                            R.drawable.home_default_xw, R.drawable.home_default_hd,
                            R.drawable.home_default_live_video, R.drawable.home_default_special_subject, R.drawable.home_default_ydyl,
                            R.drawable.home_default_hwmt,
                            R.drawable.home_default_qt, R.drawable.home_default_hj,
                            R.drawable.home_default_zwxx, R.drawable.home_default_hs, R.drawable.home_default_zcwd,
                            R.drawable.home_default_qkxx
                    };
                } else {
                    buttonImageSrc = new Integer[]{
                            R.drawable.home_top_xw, R.drawable.home_top_hd,
                            R.drawable.home_top_live_video, R.drawable.home_top_special_subject, R.drawable.home_top_silk_road,
                            R.drawable.home_top_hwmt,
                            R.drawable.home_top_qt, R.drawable.home_top_hj,
                            R.drawable.home_top_school, R.drawable.home_top_business, R.drawable.home_top_zcwd,
                            R.drawable.home_top_qkxx
                    };
                }
                break;
            case "Japan":
                if (MainActivity.isHoliday){
                    buttonImageSrc  = new Integer[]{
                            R.drawable.home_default_xw, R.drawable.home_default_wzrb,
                            R.drawable.home_default_hd, R.drawable.home_default_hzzx, R.drawable.home_default_hxyst,
                            R.drawable.home_default_hwmt,
                            R.drawable.home_default_st,R.drawable.home_default_zcwd
                    };
                }else {
                    buttonImageSrc  = new Integer[]{
                            R.drawable.home_top_xw, R.drawable.riben,
                            R.drawable.home_top_hd, R.drawable.home_top_hzzx,
                            R.drawable.home_top_hxyst, R.drawable.home_top_hwmt, R.drawable.home_top_st,
                            R.drawable.home_top_zcwd
                    };
                }
                break;
            case "CA":
                if (MainActivity.isHoliday){
                    buttonImageSrc  = new Integer[]{
                            R.drawable.home_default_xw, R.drawable.home_default_gny, R.drawable.home_default_hd, R.drawable.home_default_hzzx, R.drawable.home_default_hxyst,
                            R.drawable.home_default_hwmt, R.drawable.home_default_st, R.drawable.home_default_zcwd
                    };
                }else {
                    buttonImageSrc  = new Integer[]{
                            R.drawable.home_top_xw, R.drawable.niuyue,
                            R.drawable.home_top_hd, R.drawable.home_top_hzzx,
                            R.drawable.home_top_hxyst, R.drawable.home_top_hwmt, R.drawable.home_top_st,
                            R.drawable.home_top_zcwd
                    };
                }
                break;
            case "Australia":
                if (MainActivity.isHoliday){
                    buttonImageSrc  = new Integer[]{
                            R.drawable.home_default_xw, R.drawable.home_default_azwy, R.drawable.home_default_hd, R.drawable.home_default_hzzx, R.drawable.home_default_hxyst,
                            R.drawable.home_default_hwmt, R.drawable.home_default_st, R.drawable.home_default_zcwd
                    };
                }else {
                    buttonImageSrc  = new Integer[]{
                            R.drawable.home_top_xw, R.drawable.australia,
                            R.drawable.home_top_hd, R.drawable.home_top_hzzx,
                            R.drawable.home_top_hxyst, R.drawable.home_top_hwmt, R.drawable.home_top_st,
                            R.drawable.home_top_zcwd
                    };
                }
                break;
            case "France":
            // France and Brazil share one icon set. Their tap routing differs only at position 1.
            case "Brazil":
                if (MainActivity.isHoliday){
                    buttonImageSrc  = new Integer[]{
                            R.drawable.home_default_xw, R.drawable.home_default_hd, R.drawable.home_default_hzzx, R.drawable.home_default_hxyst,
                            R.drawable.home_default_hwmt, R.drawable.home_default_st, R.drawable.home_default_zcwd,R.drawable.home_default_fj
                    };
                }else {
                    buttonImageSrc  = new Integer[]{
                            R.drawable.home_top_xw, R.drawable.home_top_hd, R.drawable.home_top_hzzx, R.drawable.home_top_hxyst, R.drawable.home_top_hwmt,
                            R.drawable.home_top_st, R.drawable.home_top_zcwd,R.drawable.home_top_near
                    };
                }
                break;
            // Codes without a case always get the home_top set, even in holiday mode.
            default:
                buttonImageSrc = new Integer[]{
                        R.drawable.home_top_xw, R.drawable.home_top_hd,
                        R.drawable.home_top_hzzx, R.drawable.home_top_hxyst, R.drawable.home_top_hwmt,
                        R.drawable.home_top_qt,
                        R.drawable.home_top_zcwd, R.drawable.home_top_qiaoyou
                };
                break;
        }
    }

    /**
     * Rebuilds the buttons for countryName. It resets both lists and the background. In holiday
     * mode with a Holiday set, it fills imageUrls from that country's icon list and loads the
     * holiday background. It then restores imageList from the new array and reinflates the pages.
     */
    public void updateButtonView(String countryName) {
        initArray(countryName);
        imageList.clear();
        imageUrls.clear();
        // Cleared first so the old background does not linger while the holiday image loads, or at
        // all outside holiday mode.
        setBackground(null);
        if (MainActivity.isHoliday && holiday != null) {
            // Maps the code to a Holiday icon list. Codes without a case keep -1, so no URLs are
            // added and the adapters get an empty URL list.
            int i = -1;
            try {
                switch (countryName) {
                    case "":
                        i = 0;
                        break;
                    case "Japan":
                        i = 1;
                        break;
                    case "CA":
                        i = 2;
                        break;
                    case "Australia":
                        i = 3;
                        break;
                    case "France":
                        i = 4;
                        break;
                    case "Brazil":
                        i = 5;
                        break;
                }
                switch (i) {
                    case 0:
                        imageUrls.addAll(holiday.getHomeIcons());
                        break;
                    case 1:
                        imageUrls.addAll(holiday.getIconsList_JP());
                        break;
                    case 2:
                        imageUrls.addAll(holiday.getIconsList_US());
                        break;
                    case 3:
                        imageUrls.addAll(holiday.getIconsList_AU());
                        break;
                    case 4:
                        imageUrls.addAll(holiday.getIconsList_FR());
                        break;
                    case 5:
                        imageUrls.addAll(holiday.getIconsList_BR());
                        break;
                }
            } catch (Exception e) {
                LogUtil.e("ButtonInMainPage 中数据解析异常");
            }
            // Loaded asynchronously: the background is set whenever Glide delivers the image,
            // after initView below has already rebuilt the pages.
            Glide.with(context)
                    .load(holiday.getHomeIconsBgImg())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            ButtonInMainPage.this.setBackground(resource);
                        }
                    });
        }
        // Refilled after the holiday branch so imageList always matches the array initArray chose
        // at the top of this method.
        imageList.addAll(Arrays.asList(buttonImageSrc));
        initView(context);
    }

    /**
     * Discards all children and page views, inflates the layout into this view and builds one grid
     * page per eight icons. Each page adapter gets the full icon and URL lists plus its page
     * index. Each grid gets a click listener bound to that same index.
     */
    private void initView(Context context) {
        removeAllViews();
        pageList.clear();
        // With attachToRoot true, inflate returns this view itself, so the findViewById calls
        // search the freshly inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_button_in_main_page, this, true);
        ViewPager mViewPager = (ViewPager) view.findViewById(R.id.yao_wen_view_pager);
        mViewPager.addOnPageChangeListener(new ViewPageScrollerListener());
        // Ceiling of length divided by 8. Example: 12 icons give ceil(1.5) = 2 pages, and 8 icons
        // give 1 page.
        int pageCount = (int) Math.ceil(buttonImageSrc.length * 1.0 / 8);
        for (int i = 0; i < pageCount; i++) {
            FixGridView gridView = (FixGridView) LayoutInflater.from(context)
                    .inflate(R.layout.first_dot_gridview, null);
            gridView.setSelector(R.drawable.hide_listview_yellow_selector);
            gridView.setOnItemClickListener(new GridViewClickImpl(i));

            ButtonAdapterInMainPage gridViewAdapter = new ButtonAdapterInMainPage(context, imageList,imageUrls, i);
            gridView.setAdapter(gridViewAdapter);
            pageList.add(gridView);
        }
        ButtonInMainPagerAdapter viewPagerAdapter = new ButtonInMainPagerAdapter(pageList);
        mViewPager.setAdapter(viewPagerAdapter);

        mViewPager.setCurrentItem(0);
        viewpagerIndex = (LinearLayout) view.findViewById(R.id.viewPagerIndex);
        // The indicator is built only for two or more pages. With one page, the newly inflated
        // indicator container stays empty.
        if (pageList.size() > 1) {
            initViewPagerIndicator(context, pageList.size());
        }
    }

    /**
     * Replaces the dots with size new ones. The first dot is selected, showing red in holiday mode
     * and blue otherwise, and the rest are gray. All dots showing one state share the same
     * drawable object, so changing redDrawable's colour recolours every dot that uses it.
     */
    public void initViewPagerIndicator(Context context, int size) {
        this.viewpagerIndex.removeAllViews();
        dotViewLists.clear();
        for (int i = 0; i < size; i++) {
            View view = new View(context);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            // These values are raw pixels, not dp, so the 15-pixel dots and 10-pixel margins
            // change visual size with screen density.
            layoutParams.height = 15;
            layoutParams.width = 15;

            if (i == 0) { // 指定选中
                if (MainActivity.isHoliday) {
                    view.setBackground(redDrawable);
                } else {
                    view.setBackground(blueDrawable);
                }
            } else {
                view.setBackground(grayDrawable);
            }
            this.viewpagerIndex.addView(view, layoutParams);
            dotViewLists.add(view);
        }
    }

    /**
     * Routes a grid tap to an activity by page number and position. Page 0 handles positions 0 to
     * 7. Page 1, which only the twelve-icon set produces, handles positions 0 to 3.
     */
    class GridViewClickImpl implements AdapterView.OnItemClickListener {

        /**
         * Index of the grid page this listener was attached to in initView.
         */
        int pageNo;

        public GridViewClickImpl(int pageNo) {
            this.pageNo = pageNo;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, final View view,
                                final int position, long id) {
            if (pageNo == 0) {
                // Read on each tap, so routing follows the currently saved code.
                String chooseCountry = SharedPreferencesUtils.getInstance().getData("choose_country_code");
                // Position 0 is the same for every country: the news list, given the saved code as
                // the country extra.
                if (position == 0) {//新闻
                    Intent intent = new Intent();
                    intent.setClass(context, NewsListActivity.class);
                    intent.putExtra("country",chooseCountry);
                    context.startActivity(intent);
                } else if (position == 1) {
                    // Japan, France, CA and Australia each open their own screen. Australia reuses
                    // OverseasChinaAffairsActivity with the australia extra set to true. The empty
                    // code, Brazil and any other code fall through to MeetingListActivity.
                    if ("Japan".equals(chooseCountry)) {
                        gotoClass(JapanActivity.class);
                    } else if ("France".equals(chooseCountry)) {
                        gotoClass(FranceActiveDetails.class);
                    } else if ("CA".equals(chooseCountry)) { // 美国 ==> 纽约
                        gotoClass(AmericaActivity.class);
                    } else if ("Australia".equals(chooseCountry)) {
                        Intent intent = new Intent();
                        intent.setClass(context, OverseasChinaAffairsActivity.class);
                        intent.putExtra("australia",true);
                        context.startActivity(intent);
                    } else {
                        gotoClass(MeetingListActivity.class);
                    }
                } else if (position == 2) {
                    // Each branch returns, so only one activity starts. Example: the empty code
                    // opens the live list, France or Brazil open the HZ portal, and Japan, CA or
                    // Australia open the meeting list. Any other code reaches
                    // SilkAndBusinessActivity with false.
                    if ("".equals(chooseCountry)) {
                        ListIntentBean bean = new ListIntentBean();
                        bean.setColumnName("直播");
                        bean.setColumnType("zhibo");
                        CommonListActivity.forward(context, bean);
                        return;
                    } else if ("Brazil".equals(chooseCountry) || "France".equals(chooseCountry)) {
                        SubscribePortalActivity.start(context, SubCategoryEnum.HZ);
                        return;
                    } else if ("Japan".equals(chooseCountry) || "CA".equals(chooseCountry)
                            || "Australia".equals(chooseCountry)) {
                        gotoClass(MeetingListActivity.class);
                        return;
                    }

                    SilkAndBusinessActivity.startActivity(context, false);
                } else if (position == 3) {
                    // The empty code opens the topic list, and Japan, CA and Australia open HZ.
                    // France, Brazil and other codes all reach the HX portal.
                    if ("".equals(chooseCountry)) {
                        ListIntentBean bean = new ListIntentBean();
                        bean.setColumnName("专题");
                        bean.setColumnType("zhuanti");
                        CommonListActivity.forward(context, bean);
                        return;
                    } else if ("Japan".equals(chooseCountry) || "CA".equals(chooseCountry)
                            || "Australia".equals(chooseCountry)) {
                        SubscribePortalActivity.start(context, SubCategoryEnum.HZ);
                        return;
                    }

                    SubscribePortalActivity.start(context, SubCategoryEnum.HX);
                } else if (position == 4) {
                    // The empty code opens SilkAndBusinessActivity with false, and France and
                    // Brazil open HM. Japan, CA and Australia open HX, and other codes open
                    // CultureAndEducationActivity with true.
                    if ("".equals(chooseCountry)) {
                        SilkAndBusinessActivity.startActivity(context, false);
                        return;
                    } else if ("Brazil".equals(chooseCountry) || "France".equals(chooseCountry)) {
                        SubscribePortalActivity.start(context, SubCategoryEnum.HM);
                        return;
                    } else if ("Japan".equals(chooseCountry) || "CA".equals(chooseCountry)
                            || "Australia".equals(chooseCountry)) {
                        SubscribePortalActivity.start(context, SubCategoryEnum.HX);
                        return;
                    }

                    CultureAndEducationActivity.startActivity(context, true);
                } else if (position == 5) {
                    // The empty code, Japan, CA and Australia all open HM. France, Brazil and
                    // other codes open ST.
                    if ("".equals(chooseCountry)) {
                        SubscribePortalActivity.start(context, SubCategoryEnum.HM);
                        return;
                    } else if ("Japan".equals(chooseCountry) || "CA".equals(chooseCountry)
                            || "Australia".equals(chooseCountry)) {
                        SubscribePortalActivity.start(context, SubCategoryEnum.HM);
                        return;
                    }

                    SubscribePortalActivity.start(context, SubCategoryEnum.ST);
                } else if (position == 6) {
                    // The empty code opens SilkAndBusinessActivity with true and returns before
                    // the second check. Japan, CA and Australia open ST, and the rest open
                    // PolicyQuestionActivity.
                    if ("".equals(chooseCountry)) {
                        SilkAndBusinessActivity.startActivity(context, true);
                        return;
                    } else if ("".equals(chooseCountry) || "Japan".equals(chooseCountry)
                            || "CA".equals(chooseCountry)
                            || "Australia".equals(chooseCountry)) {

                        SubscribePortalActivity.start(context, SubCategoryEnum.ST);
                        return;
                    }

                    gotoClass(PolicyQuestionActivity.class);

                } else if (position == 7) {
                    // At position 7, the empty code opens CultureAndEducationActivity with false,
                    // and Japan, CA and Australia open PolicyQuestionActivity. France, Brazil and
                    // other codes open NearLoactionActivity.
                    if ("".equals(chooseCountry)) {
                        CultureAndEducationActivity.startActivity(context, false);
                        return;
                    } else if ("Japan".equals(chooseCountry) || "CA".equals(chooseCountry)
                            || "Australia".equals(chooseCountry)) {
                        gotoClass(PolicyQuestionActivity.class);
                        return;
                    }

                    NearLoactionActivity.start(context);
                }
            } else if (pageNo == 1) {
                // Page 1 holds the last four of the twelve icons, so positions 0 to 3 here match
                // array entries 8 to 11. Other page numbers and positions start nothing.
                if (position == 0) {
                    SubscribePortalActivity.start(context, SubCategoryEnum.HUAXIAO);
                } else if (position == 1) {
                    CultureAndEducationActivity.startActivity(context, true);
                } else if (position == 2) {
                    gotoClass(PolicyQuestionActivity.class);
                } else if (position == 3) {
                    SubscribePortalActivity.start(context, SubCategoryEnum.QKXX);
                }
            }
        }
    }

    /**
     * Starts clazz through context with a bare intent, carrying no extras or flags.
     */
    private void gotoClass(Class clazz) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        context.startActivity(intent);
    }

    /**
     * Only onPageSelected acts. It recolours the first two dots and leaves any others unchanged.
     */
    class ViewPageScrollerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Skipped when there are fewer than two dots. Any nonzero page lights dot 1, which
            // covers the two pages the twelve-icon set yields.
            if (dotViewLists.size() > 1) {
                if (position == 0) {
                    if (MainActivity.isHoliday) {
                        dotViewLists.get(0).setBackground(redDrawable);
                    } else {
                        dotViewLists.get(0).setBackground(blueDrawable);
                    }
                    dotViewLists.get(1).setBackground(grayDrawable);
                } else {
                    dotViewLists.get(0).setBackground(grayDrawable);
                    if (MainActivity.isHoliday) {
                        dotViewLists.get(1).setBackground(redDrawable);
                    } else {
                        dotViewLists.get(1).setBackground(blueDrawable);
                    }
                }
            }
        }
    }
}
