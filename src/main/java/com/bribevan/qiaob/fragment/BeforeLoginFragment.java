/*
 * Pre-login screen with a login button, a header with optional holiday styling, a staggered
 * fade-in of eight images and a looping ViewPager of registered users. onActivityCreated registers
 * on EventBus and starts GetRegisteredUserNetWork. The GetRegisteredUserResponse then arrives in
 * onEventMainThread, where initData cuts the users into pages of five, adds one dot per page and
 * pads both ends so that swiping wraps around. onPageSelected jumps from a padding page to the
 * real page it copies. Holiday styling is applied by setHoliday or onActivityCreated, whichever
 * call finds both the holiday and the context set.
 */
package com.bribevan.qiaob.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivoza.abroads.ui.login.LoginActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.adapter.GridPagerAdapter;
import com.bribevan.qiaob.entity.GridPagerBean;
import com.bribevan.qiaob.entity.Holiday;
import com.bribevan.qiaob.entity.RegisteredUserBean;
import com.bribevan.qiaob.network.GetRegisteredUserNetWork;
import com.bribevan.qiaob.response.GetRegisteredUserResponse;
import com.bribevan.qiaob.utils.SoftKeyInputHidWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BeforeLoginFragment extends Fragment {

    /**
     * One row per page.
     */
    private static final int LINE_NUM = 1;
    /**
     * Five users per row.
     */
    private static final int LINE_SIZE = 5;
    /**
     * At most three pages, so at most fifteen users are shown.
     */
    private static final int SWITCH_NUM = 3;
    private Activity context;

    private View topView;//充当状态栏
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private TextView topHeader;
    /**
     * Pages for the pager. Once there are two or more real pages, it also holds one padding copy
     * at each end.
     */
    private CopyOnWriteArrayList<GridPagerBean<RegisteredUserBean>> list = new CopyOnWriteArrayList<>();

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoginActivity.start(context);
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                // Index 0 copies the last real page, so the pager jumps to size - 2, the real last
                // page. Dot 2 is the last dot only when there are three real pages; with two pages
                // the guard skips the dot update.
                viewPager.setCurrentItem(list.size() - 2);
                if (radioGroup.getChildCount() > 2) {
                    ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                }
            } else if (position == list.size() - 1) {
                // The last index copies the first real page, so the pager jumps to index 1 and
                // checks the first dot.
                viewPager.setCurrentItem(1);
                if (radioGroup.getChildCount() > 0) {
                    ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                }
            } else {
                // Real pages sit at 1..n and map to dot position - 1: position 2 checks dot 1.
                if (radioGroup.getChildCount() > position - 1) {
                    ((RadioButton) radioGroup.getChildAt(position - 1)).setChecked(true);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private Holiday holiday;

    /**
     * When b is true the holiday is applied at once. Otherwise it waits for the next
     * initHolidayMode call, which onActivityCreated makes.
     */
    public void setHoliday(Holiday holiday, boolean b) {
        this.holiday = holiday;
        if (b){
            initHolidayMode();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_before_login, container, false);
        topView = view.findViewById(R.id.v_top_view);
        viewPager = (ViewPager) view.findViewById(R.id.vp_user);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_user_strip);
        topHeader = view.findViewById(R.id.top_header);
        // Collects the eight images that startAnim fades in.
        viewHolder = new ViewHolder(view);
        view.findViewById(R.id.bt_login).setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy. The user list arrives through EventBus as
        // GetRegisteredUserResponse.
        EventBus.getDefault().register(this);
        context = getActivity();
        // Gives topView the status bar's height so it stands in for the bar.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SoftKeyInputHidWidget.getStatusBarHeight(context));
        topView.setLayoutParams(layoutParams);
        initHolidayMode();
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // The dots only show position; they take no clicks.
        radioGroup.setClickable(false);
        //添加获取注册用户的网络请求
        GetRegisteredUserNetWork getRegisteredUserNetWork = new GetRegisteredUserNetWork(context);
        getRegisteredUserNetWork.requestNetWork();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The image animation replays when hidden turns true.
        if (hidden) {
            startAnim();
        }
    }

    @Subscribe
    public void onEventMainThread(GetRegisteredUserResponse response) {
        List<RegisteredUserBean> contentList = response.contentList;
        initData(contentList);
        GridPagerAdapter adapter = new GridPagerAdapter(context, list, RegisteredUserBean.class);
        viewPager.setAdapter(adapter);
        // Starts on index 1, the first real page after the front padding. A single page has no
        // padding and stays at 0.
        if (list.size() >= 2) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 将数据按照模板的大小，就行分割
     */
    private void initData(List<RegisteredUserBean> contentList) {
        // Page i takes users [i*5, min((i+1)*5, n)). With 12 users the pages are 0-4, 5-9 and
        // 10-11. Three users give one page, and an empty list gives none.
        for (int i = 0; i < SWITCH_NUM; i++) {
            if (contentList.size() > i * LINE_SIZE) {
                CopyOnWriteArrayList<RegisteredUserBean> tempList = new CopyOnWriteArrayList<>();
                int size = (i + 1) * LINE_SIZE;
                if (size > contentList.size()) {
                    size = contentList.size();
                }
                tempList.addAll(contentList.subList(i * LINE_SIZE, size));
                list.add(new GridPagerBean<>(tempList, R.layout.item_before_login_user, LINE_SIZE, LINE_NUM));
            } else {
                break;
            }
        }
        // Dots are added only when there are two or more pages, and the first dot is checked.
        radioGroup.removeAllViews();
        int size = list.size();
        if (size > 1) {
            // The post-decrement runs the inflate exactly size times.
            while ((size--) > 0) {
                LayoutInflater.from(getContext()).inflate(R.layout.view_strip_point, radioGroup, true);
            }
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        }
        // Wrap padding: pages A, B, C become C, A, B, C, A. After the insert at 0, get(1) is the
        // original first page.
        if (list.size() >= 2) {
            list.add(0, list.get(list.size() - 1));
            list.add(list.get(1));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private class ViewHolder {
        private ImageView iv_anim_1;
        private ImageView iv_anim_2;
        private ImageView iv_anim_3;
        private ImageView iv_anim_4;
        private ImageView iv_anim_5;
        private ImageView iv_anim_6;
        private ImageView iv_anim_7;
        private ImageView iv_anim_8;
        private List<View> list = new ArrayList<>();

        ViewHolder(View view) {

            iv_anim_1 = view.findViewById(R.id.iv_anim_1);
            iv_anim_2 = view.findViewById(R.id.iv_anim_2);
            iv_anim_3 = view.findViewById(R.id.iv_anim_3);
            iv_anim_4 = view.findViewById(R.id.iv_anim_4);
            iv_anim_5 = view.findViewById(R.id.iv_anim_5);
            iv_anim_6 = view.findViewById(R.id.iv_anim_6);
            iv_anim_7 = view.findViewById(R.id.iv_anim_7);
            iv_anim_8 = view.findViewById(R.id.iv_anim_8);

            list.add(iv_anim_1);
            list.add(iv_anim_2);
            list.add(iv_anim_3);
            list.add(iv_anim_4);
            list.add(iv_anim_5);
            list.add(iv_anim_6);
            list.add(iv_anim_7);
            list.add(iv_anim_8);
        }
    }

    private Thread thread;
    private ViewHolder viewHolder;

    /**
     * Hides all eight images and interrupts any earlier run. A background thread then reveals each
     * image on the UI thread 300 ms apart, so the eighth image starts 2.1 s after the first.
     */
    public void startAnim() {
        for (View imageView : viewHolder.list) {
            imageView.clearAnimation();
            imageView.setVisibility(View.GONE);
        }
        // Interrupting ends the old thread in its sleep, so two reveal sequences do not
        // interleave.
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    for (final View view : viewHolder.list) {
                        // The visibility change and the animation must run on the UI thread, so
                        // each step is posted there.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.setVisibility(View.VISIBLE);
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_appear);
                                view.startAnimation(animation);
                            }
                        });
                        sleep(300);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * 如果有节日模式则加载
     */
    private void initHolidayMode() {
        // Needs the holiday flag, a holiday and a context. A color that Color.parseColor rejects
        // is caught and logged, leaving the header unchanged.
        if (MainActivity.isHoliday&&holiday!=null&&context!=null){
            try {
                if (topHeader != null) {
                    topHeader.setBackgroundColor(Color.parseColor(holiday.getMainTintColor()));
                    // When Glide delivers the navigation image it replaces the tint color, which
                    // shows until then.
                    Glide.with(context).load(holiday.getNaviBarImg()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            topHeader.setBackground(resource);
                        }
                    });
                }
            }catch (Exception ignored){
                Log.e("TAG","BeforeLoadingFragment 颜色解析错误");
            }
        }else{
            if (topHeader!=null&&context!=null){
                // Without a holiday, the header falls back to the main color.
                topHeader.setBackgroundColor(context.getResources().getColor(R.color.main_color));
            }
        }
    }
}
