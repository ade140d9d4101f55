/*
 * Abstract list adapter that draws subscription rows with a letter header, title, subscriber
 * count, rounded logo, and two toggle buttons: subscribe and set-as-home. getSubConvertView binds
 * a bean to a recycled row through ViewHolder. Its click listener sends SubscribeNetWork or
 * SetSubHomeNetWork through App.safeLoginHandle and puts the button into its spinner state.
 * updateSingleItem takes a SubscribeResponse and flips the matching bean's "true"/"false" string
 * flags. It then redraws only the holders on screen, saves or clears the home-page keys in
 * SharedPreferences, and shows toasts. getView records the parent ListView, and until that happens
 * updateSingleItem falls back to redrawing the whole list.
 */
package com.bribevan.qiaob.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.HelpCenterAndArtActivity;
import com.bribevan.qiaob.activity.SubscribeMoreActivity;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.entity.SubscribeMoreBean;
import com.bribevan.qiaob.network.SetSubHomeNetWork;
import com.bribevan.qiaob.network.SubscribeNetWork;
import com.bribevan.qiaob.response.SubscribeResponse;
import com.bribevan.qiaob.utils.ScoreNetWork;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.ShowScoreToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

//订阅列表适配器基类
public abstract class BaseSubscribeMoreAdapter extends BaseAdapter {
    /**
     * Raw list that may mix SubscribeMoreBean entries with other objects; the home-page reset in
     * updateSingleItem touches only the SubscribeMoreBean ones.
     */
    protected List dataList;
    protected Context context;
    /**
     * When false, getSubConvertView hides the letter view with GONE, so it takes no space.
     */
    protected boolean showLetter = true;  //是否显示字母

    /**
     * These four codes are shared by setSubState and setHomeState; getSubConvertView uses
     * STATE_DISABLE only for the subscribe button, when isOpen is "false".
     */
    private static final int STATE_SET_YES = 0;//已设置
    private static final int STATE_SET_NOT = 1;//未设置
    private static final int STATE_DISABLE = 2;//不允许更改
    private static final int STATE_CHANGING = 3;//状态改变中

    /**
     * Captured from the first parent passed to getView and kept; updateSingleItem needs it to map
     * list positions to child views.
     */
    private ListView listView;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the adapter is attached to a ListView; any other parent type throws
        // ClassCastException here.
        if (listView == null) listView = (ListView) parent;
        return convertView;
    }

    /**
     * 仅更新一个条目
     */
    public synchronized void updateSingleItem(SubscribeResponse response) {
        // Without an id or a captured ListView no single row can be found, so every row is rebound
        // instead.
        if (response.id == null || listView == null) {
            notifyDataSetChanged();
            return;
        }
        //设置首页时,首页只允许设置一个,清除所有其他首页设置
        if (!response.isSub) {//设置首页
            // Only one home page may exist, so a home-page reply first sets every other bean's
            // homePage to "false" in the data; off-screen rows then rebind correctly when scrolled
            // in.
            for (Object object : dataList) {
                if (object instanceof SubscribeMoreBean) {
                    if (!((SubscribeMoreBean) object).id.equals(response.id)) {
                        ((SubscribeMoreBean) object).homePage = "false";
                    }
                }
            }
        }
        // Only positions between these two bounds have a child view, so holder stays null for all
        // others.
        int startIndex = listView.getFirstVisiblePosition();
        int endIndex = listView.getLastVisiblePosition();
        // Every position is walked so off-screen beans are updated too; only rows on screen have
        // child views. Header or footer positions that are not
        // SubscribeMoreBean are skipped, and i - startIndex maps the list position to the child
        // index.
        for (int i = 0; i < listView.getCount(); i++) {
            if (!(listView.getItemAtPosition(i) instanceof SubscribeMoreBean)) continue;
            SubscribeMoreBean item = (SubscribeMoreBean) listView.getItemAtPosition(i);
            View child = (i >= startIndex && i <= endIndex) ? listView.getChildAt(i - startIndex) : null;
            ViewHolder holder = child == null ? null : (ViewHolder) child.getTag();
            // A matching id changes that bean; a non-matching one can only have its home icon
            // reset below.
            if (item != null && response.id.equals(item.id)) {
                if (response.isSub) {//订阅
                    // The score request fires only when the bean was "false" before the flip
                    // below, i.e. a new subscription; unsubscribing requests nothing.
                    if (item.subscribe.equals("false")) {//新订阅时请求积分
                        ScoreNetWork.getSubscribe(context);
                    }
                    // Toggle: "true" becomes "false", and any other value (including "false")
                    // becomes "true".
                    item.subscribe = "true".equals(item.subscribe) ? "false" : "true";
                    if (holder != null) holder.setSubState("true".equals(item.subscribe) ? STATE_SET_YES : STATE_SET_NOT);
                    // A subscribe reply affects only one row, so the walk stops at the first
                    // match; the home branch does not return, so later rows still reach the reset
                    // in the else branch.
                    return;
                } else {//首页
                    // Toggle the home flag; e.g. "false" → "true" marks this row as home and takes
                    // the save branch below.
                    item.homePage = "true".equals(item.homePage) ? "false" : "true";
                    if (holder != null) holder.setHomeState("true".equals(item.homePage) ? STATE_SET_YES : STATE_SET_NOT);
                    if ("true".equals(item.homePage)) {
                        // The chosen home page's id and category are stored under fixed keys in
                        // one editor chain committed with apply.
                        SharedPreferencesUtils.getInstance().saveData("sub_home_page_id", response.id).
                                saveData("sub_home_page_category", item.category).apply();
                        // A home page must also be subscribed, so the bean and its visible button
                        // are marked subscribed locally without another request.
                        if (!item.subscribe.equals("true")) {
                            item.subscribe = "true";
                            if (holder != null) holder.setSubState(STATE_SET_YES);
                        }
                        // The score toast shows only for a non-empty point other than "0"; e.g.
                        // "5" shows, while "" and "0" are skipped.
                        if (!TextUtils.isEmpty(response.point) && !"0".equals(response.point)) {
                            new ShowScoreToast(context).showSmallToast(response.point);
                        }
                        showToastText("定制首页成功");
                    } else {
                        // Turning home off deletes both keys together, so id and category never
                        // stay out of step.
                        SharedPreferencesUtils.getInstance().
                                removeKey("sub_home_page_id").
                                removeKey("sub_home_page_category").apply();
                        showToastText("恢复默认首页成功");
                    }
                }
            } else {
                if (!response.isSub && holder != null) {//设置首页时还原其他条目UI
                    holder.setHomeState(STATE_SET_NOT);
                }
            }
        }
    }

    /**
     * One Toast is reused so that a new message replaces the text of the current one rather than
     * queueing behind it.
     */
    private Toast toast;

    @SuppressLint("ShowToast")
    private void showToastText(String str) {
        if (toast == null) toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        else toast.setText(str);
        toast.show();
    }

    /**
     * Reuses the ViewHolder tag of a recycled view, or inflates item_more_center and tags a new
     * holder; a convertView passed in must come from this method, because its tag is cast to
     * ViewHolder.
     */
    protected View getSubConvertView(final SubscribeMoreBean subscribeMoreBean, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_more_center, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 如果要显示首字母
        if (showLetter) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(subscribeMoreBean.letterType);
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(subscribeMoreBean.title);
        // Example: isOpen "true" and subNum "12" give "12人已订阅"; subNum of only spaces, or isOpen
        // not "true", gives "暂无订阅".
        if ("true".equals(subscribeMoreBean.isOpen) && !subscribeMoreBean.subNum.trim().isEmpty()) {
            //订阅人数
            viewHolder.tvExplain.setText(subscribeMoreBean.subNum + "人已订阅");
        } else {
            viewHolder.tvExplain.setText("暂无订阅");
        }

        //圆角显示
        ImageLoader.getInstance().displayImage(subscribeMoreBean.logo, viewHolder.ivHead, new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.center_logo)
                .showImageOnFail(R.drawable.center_logo).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(Utils.dipTopx(context, 3)))
                .build());

        // isOpen is checked first, so a closed category shows the disabled icon even if subscribe
        // is "true".
        if ("false".equals(subscribeMoreBean.isOpen)) {//不允许订阅
            viewHolder.setSubState(STATE_DISABLE);
        } else if ("true".equals(subscribeMoreBean.subscribe)) {//已订阅
            viewHolder.setSubState(STATE_SET_YES);
        } else {//没有订阅
            viewHolder.setSubState(STATE_SET_NOT);
        }

        if ("true".equals(subscribeMoreBean.homePage)) {//首页
            viewHolder.setHomeState(STATE_SET_YES);
        } else {
            viewHolder.setHomeState(STATE_SET_NOT);
        }

        // One listener serves the row, the home button and the subscribe button, and dispatches on
        // the clicked view's id; a click on the row itself falls to default.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.fl_sub_state://订阅
                        App.safeLoginHandle(context, new Runnable() {
                            @Override
                            public void run() {
                                // The last argument is true when the bean is currently "false", so
                                // one button both subscribes and unsubscribes; the spinner stays
                                // until setSubState is called again or the row rebinds.
                                new SubscribeNetWork(context, subscribeMoreBean.category, subscribeMoreBean.id,
                                        "false".equals(subscribeMoreBean.subscribe)).requestNetWork();
                                viewHolder.setSubState(STATE_CHANGING);
                            }
                        });
                        break;
                    case R.id.fl_home_state://首页
                        App.safeLoginHandle(context, new Runnable() {
                            @Override
                            public void run() {
                                // No direction flag is sent for the home request; updateSingleItem
                                // decides set or clear by toggling the bean's homePage.
                                new SetSubHomeNetWork(context, subscribeMoreBean.category, subscribeMoreBean.id).requestNetWork();
                                viewHolder.setHomeState(STATE_CHANGING);
                            }
                        });
                        break;
                    default://详情
                        // The detail screen is opened with the bean id in both branches.
                        if (context instanceof SubscribeMoreActivity) {
                            HelpCenterAndArtActivity.startActivity(subscribeMoreBean.id, context);
                        } else {
                            HelpCenterAndArtActivity.startActivity(subscribeMoreBean.id, context);
                        }
                        break;
                }
            }
        };
        // Listeners are set again on every bind, because a recycled row would otherwise keep a
        // listener bound to the bean it showed before.
        convertView.setOnClickListener(onClickListener);
        viewHolder.flHomeState.setOnClickListener(onClickListener);
        // A null listener on a closed category means tapping the disabled subscribe button does
        // nothing.
        viewHolder.flSubState.setOnClickListener("false".equals(subscribeMoreBean.isOpen) ? null : onClickListener);
        return convertView;
    }

    /**
     * Non-static inner class because its constructor reads the adapter's context to look up tint
     * colours.
     */
    public class ViewHolder {
        public View divider;
        //头部索引

        TextView tvLetter;
        TextView tvTitle;
        //人数显示
        TextView tvExplain;
        //头像
        ImageView ivHead;

        FrameLayout flSubState;
        ImageView ivSubState;
        ProgressBar pbSubState;

        FrameLayout flHomeState;
        ImageView ivHomeState;
        ProgressBar pbHomeState;

        ViewHolder(View view) {
            tvLetter = (TextView) view.findViewById(R.id.tv_letter);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvExplain = (TextView) view.findViewById(R.id.tv_explain);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);

            flSubState = (FrameLayout) view.findViewById(R.id.fl_sub_state);
            ivSubState = (ImageView) view.findViewById(R.id.iv_sub_state);
            pbSubState = (ProgressBar) view.findViewById(R.id.pb_sub_state);
            // SRC_ATOP tints the indeterminate spinner drawable with the sub_more_yes colour while
            // keeping its shape.
            pbSubState.getIndeterminateDrawable().setColorFilter(context.getResources().
                    getColor(R.color.sub_more_yes), android.graphics.PorterDuff.Mode.SRC_ATOP);

            flHomeState = (FrameLayout) view.findViewById(R.id.fl_home_state);
            ivHomeState = (ImageView) view.findViewById(R.id.iv_home_state);
            pbHomeState = (ProgressBar) view.findViewById(R.id.pb_home_state);
            pbHomeState.getIndeterminateDrawable().setColorFilter(context.getResources().
                    getColor(R.color.sub_more_home), android.graphics.PorterDuff.Mode.SRC_ATOP);

            divider = view.findViewById(R.id.divider);
        }

        /**
         * STATE_CHANGING swaps the icon for the spinner and leaves the icon's background as it
         * was; a code outside the four constants changes nothing.
         */
        void setSubState(int state) {
            switch (state) {
                case STATE_SET_YES:
                    pbSubState.setVisibility(View.GONE);
                    ivSubState.setVisibility(View.VISIBLE);
                    ivSubState.setBackgroundResource(R.drawable.substate_yes);
                    ivSubState.setEnabled(true);
                    break;
                case STATE_SET_NOT:
                    pbSubState.setVisibility(View.GONE);
                    ivSubState.setVisibility(View.VISIBLE);
                    ivSubState.setBackgroundResource(R.drawable.substate_not);
                    ivSubState.setEnabled(true);
                    break;
                case STATE_DISABLE:
                    pbSubState.setVisibility(View.GONE);
                    ivSubState.setVisibility(View.VISIBLE);
                    ivSubState.setBackgroundResource(R.drawable.substate_cannot);
                    ivSubState.setEnabled(false);
                    break;
                case STATE_CHANGING:
                    pbSubState.setVisibility(View.VISIBLE);
                    ivSubState.setVisibility(View.GONE);
                    ivSubState.setEnabled(true);
                    break;
            }
        }

        /**
         * Mirrors setSubState for the home button; its disabled look reuses the substate_cannot
         * drawable.
         */
        void setHomeState(int state) {
            switch (state) {
                case STATE_SET_YES:
                    pbHomeState.setVisibility(View.GONE);
                    ivHomeState.setVisibility(View.VISIBLE);
                    ivHomeState.setBackgroundResource(R.drawable.sub_home_set);
                    ivHomeState.setEnabled(true);
                    break;
                case STATE_SET_NOT:
                    pbHomeState.setVisibility(View.GONE);
                    ivHomeState.setVisibility(View.VISIBLE);
                    ivHomeState.setBackgroundResource(R.drawable.sub_home_cancle);
                    ivHomeState.setEnabled(true);
                    break;
                case STATE_DISABLE:
                    pbHomeState.setVisibility(View.GONE);
                    ivHomeState.setVisibility(View.VISIBLE);
                    ivHomeState.setBackgroundResource(R.drawable.substate_cannot);
                    ivHomeState.setEnabled(false);
                    break;
                case STATE_CHANGING:
                    pbHomeState.setVisibility(View.VISIBLE);
                    ivHomeState.setVisibility(View.GONE);
                    ivHomeState.setEnabled(true);
                    break;
            }
        }
    }

}
