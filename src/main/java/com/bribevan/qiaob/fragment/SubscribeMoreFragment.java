/*
 * Shows a list of subscribable items for one category, picked from a column of six tabs, with a
 * search frame over the same screen. initView builds the tab holders, sets one shared click
 * listener and reads an optional "category" argument. onResume and each tab click go through
 * changeTap, which starts a network request for subCategoryEnum and highlights the matching tab.
 * Results come back as EventBus events: a SubscribeMoreResponse is flattened letter by letter into
 * the list adapter's data, and a SearchSubCenterResponse is passed to the search frame.
 * Registering in initView and unregistering in onDestroy bound the window in which these events
 * are received.
 */
package com.bribevan.qiaob.fragment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.MySubscribeActivity;
import com.bribevan.qiaob.adapter.SubscribeMoreAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.SQLSubSearchHistory;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.entity.SubscribeMoreBean;
import com.bribevan.qiaob.interfaces.SearchFrame;
import com.bribevan.qiaob.network.SubscribeMoreNetWork;
import com.bribevan.qiaob.response.SearchSubCenterResponse;
import com.bribevan.qiaob.response.SubscribeMoreResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscribeMoreFragment extends BaseLoadingFragment {
    /**
     * The list that shows the subscribable items; it is swapped with flDefault whenever the loaded
     * list is empty.
     */
    private ListView lvStarHelp;
    /**
     * One holder per tab layout; changeTap marks exactly one of them as selected, according to
     * subCategoryEnum.
     */
    private CategoryViewHolder hzHolder, hxHolder, hmHolder, qtHolder, qmyHolder,dfqbHolder;
    /**
     * The current tab. It starts as DFQB, may be replaced by the "category" argument, and is
     * changed by tab clicks.
     */
    public SubCategoryEnum subCategoryEnum = SubCategoryEnum.DFQB;
    private SubscribeMoreAdapter subscribeMoreAdapter;
    private SubscribeMoreAdapter searchResultAdapter;
    private List<SubscribeMoreBean> subscribeMoreBeanList = new ArrayList<>();
    private List<SubscribeMoreBean> searchResultList = new ArrayList<>();
    private SearchFrame searchFrame;
    private FrameLayout flDefault;
    private ImageView backButton;
    /**
     * Keys read from the response JSON, in this order, so the combined list comes out grouped from
     * a to z.
     */
    private String[] letters = new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i",
            "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w",
            "x", "y", "z"};

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_subscribe_more;
    }

    @Override
    public void initView() {
        super.initView();
        // Registering here lets both onEventMainThread handlers receive responses until onDestroy
        // unregisters the fragment.
        EventBus.getDefault().register(this);
        hzHolder = new CategoryViewHolder((LinearLayout) view.findViewById(R.id.ll_part_help));
        hxHolder = new CategoryViewHolder((LinearLayout) view.findViewById(R.id.ll_part_star));
        hmHolder = new CategoryViewHolder((LinearLayout) view.findViewById(R.id.ll_part_media));
        qtHolder = new CategoryViewHolder((LinearLayout) view.findViewById(R.id.ll_part_unity));
        qmyHolder = new CategoryViewHolder((LinearLayout) view.findViewById(R.id.ll_part_qmy));
        dfqbHolder= new CategoryViewHolder((LinearLayout) view.findViewById(R.id.ll_part_dfqb));
        lvStarHelp = (ListView) view.findViewById(R.id.lv_subscribe);
        flDefault = (FrameLayout) view.findViewById(R.id.fl_default);
        backButton = (ImageView) view.findViewById(R.id.backButton);

        searchFrame = new SearchFrame(context, view, (LinearLayout) view.findViewById(R.id.ll_all_area), SQLSubSearchHistory.class);
        searchFrame.initView();

        SpannableStringBuilder builder = new SpannableStringBuilder(hxHolder.tvPartTitle.getText());
        // Sets characters 3 to 5 of this tab's title to 15dip, since the span end of 6 is
        // exclusive. The title text must be at least six characters long, because setSpan rejects
        // an end past the text length.
        builder.setSpan(new AbsoluteSizeSpan(15, true), 3, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        hxHolder.tvPartTitle.setText(builder);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tab id sets subCategoryEnum and reloads through changeTap. Any id not
                // listed, which includes the back button, finishes the host activity.
                switch (v.getId()) {
                    //点击我的订阅，跳转到我的订阅页面MySubscribeActivity
                    case R.id.tv_title_sub_more:
                        MySubscribeActivity.start(context, subCategoryEnum, true);
                        break;
                    case R.id.ll_part_dfqb:
                        subCategoryEnum=SubCategoryEnum.DFQB;
                        changeTap();
                        break;
                    case R.id.ll_part_help:
                        subCategoryEnum = SubCategoryEnum.HZ;
                        changeTap();
                        break;
                    case R.id.ll_part_star:
                        subCategoryEnum = SubCategoryEnum.HX;
                        changeTap();
                        break;
                    case R.id.ll_part_qmy:
                        subCategoryEnum = SubCategoryEnum.QMY;
                        changeTap();
                        break;
                    case R.id.ll_part_unity:
                        subCategoryEnum = SubCategoryEnum.QT;
                        changeTap();
                        break;
                    case R.id.ll_part_media:
                        subCategoryEnum = SubCategoryEnum.HM;
                        changeTap();
                        break;
                    default:
                        //点击返回按钮
                        context.finish();
                        break;
                }
            }
        };
        backButton.setOnClickListener(listener);
        view.findViewById(R.id.tv_title_sub_more).setOnClickListener(listener);
        hzHolder.setOnClickListener(listener);
        hxHolder.setOnClickListener(listener);
        hmHolder.setOnClickListener(listener);
        qtHolder.setOnClickListener(listener);
        qmyHolder.setOnClickListener(listener);
        dfqbHolder.setOnClickListener(listener);

        // The category and the visible back button apply only when arguments were passed in. A
        // missing or null "category" keeps the current value.
        if (getArguments() != null) {
            SubCategoryEnum arg = (SubCategoryEnum) getArguments().getSerializable("category");
            subCategoryEnum = arg == null ? subCategoryEnum : arg;
            backButton.setVisibility(View.VISIBLE);
        }
        subscribeMoreAdapter = new SubscribeMoreAdapter(context, subscribeMoreBeanList);
        lvStarHelp.setAdapter(subscribeMoreAdapter);
        // This second adapter works on searchResultList, which the search frame fills, so search
        // results never touch the main list.
        searchResultAdapter = new SubscribeMoreAdapter(context, searchResultList, false);
        searchFrame.initSearchAdapter(searchResultAdapter, searchResultList);
    }

    @Override
    protected void reloadData() {
        // Only sends the request. The data arrives later as a SubscribeMoreResponse event.
        loadDate(subCategoryEnum.getString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, the list is fetched again after returning from
        // another screen, such as MySubscribeActivity.
        changeTap();
        searchFrame.onResume();
    }

    /**
     * Starts the load for the current category, then updates every tab so that only the matching
     * one looks selected.
     */
    private void changeTap() {
        reloadData();
        hzHolder.setSelected(subCategoryEnum == SubCategoryEnum.HZ);
        hxHolder.setSelected(subCategoryEnum == SubCategoryEnum.HX);
        hmHolder.setSelected(subCategoryEnum == SubCategoryEnum.HM);
        qtHolder.setSelected(subCategoryEnum == SubCategoryEnum.QT);
        qmyHolder.setSelected(subCategoryEnum == SubCategoryEnum.QMY);
        dfqbHolder.setSelected(subCategoryEnum==SubCategoryEnum.DFQB);
    }

    @Subscribe
    public void onEventMainThread(SubscribeMoreResponse subscribeMoreResponse) {
        //返回正常数据，接下来解析数据：
        subscribeMoreBeanList.clear();
        if (subscribeMoreResponse.contentList != null) {
            SubscribeMoreResponse.ContentList contentList = subscribeMoreResponse.contentList;
            //先转成json字符串
            String str = JSON.toJSONString(contentList);
            //再转成JsonObject
            JSONObject json = JSON.parseObject(str);
            //现在开始一个一个遍历

            for (String letter : letters) {
                // Each letter's value is serialized again and parsed as a list of beans. Letters
                // with no entries give a null or empty list and are skipped.
                List<SubscribeMoreBean> bean = JSONObject.parseArray(JSON.toJSONString(json.get(letter)), SubscribeMoreBean.class);
                if (bean != null && bean.size() > 0) {
                    // Only the first bean in each letter group gets letterType. For example, a
                    // group under "b" marks its first bean "B", and the rest keep their default.
                    bean.get(0).letterType = letter.trim().toUpperCase();
                    for (SubscribeMoreBean subscribeMoreBean : bean) {
                        subscribeMoreBeanList.add(subscribeMoreBean);
                    }
                }
            }
            //转成json后，再转成SubscribeBean形式
            //最后存储到subScribeMoreBeanList当中去
        }
        //通知刷新
        subscribeMoreAdapter.notifyDataSetChanged();

        //根据subScribeMoreBeanList的数量而决定显不显示默认空的视图
        if (subscribeMoreBeanList.isEmpty()) {
            lvStarHelp.setVisibility(View.GONE);
            flDefault.setVisibility(View.VISIBLE);
        } else {
            lvStarHelp.setVisibility(View.VISIBLE);
            flDefault.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(SearchSubCenterResponse searchSubCenterResponse) {
        // A null contentList is treated as a failed request: a toast is shown and the current
        // search results are left as they are.
        if (searchSubCenterResponse.contentList == null) {
            ToastUtil.showToast(context, "网络请求失败，请重试");
            return;
        }
        searchFrame.refreshSearchResult(searchSubCenterResponse);
    }

    private void loadDate(String category) {
        // A new network object is created for each request, keyed by the category string.
        SubscribeMoreNetWork subscribeMoreNetWork = new SubscribeMoreNetWork(getActivity(), category);
        subscribeMoreNetWork.requestNetWork();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(searchResultAdapter);
        EventBus.getDefault().unregister(subscribeMoreAdapter);
    }

    /**
     * Wraps one tab layout together with its strip and title views, so selection and clicks can be
     * set per tab.
     */
    private class CategoryViewHolder {
        private LinearLayout llPart;
        private View viewStrip;
        private TextView tvPartTitle;

        CategoryViewHolder(LinearLayout view) {
            llPart = view;
            viewStrip = view.findViewById(R.id.view_strip);
            tvPartTitle = (TextView) view.findViewById(R.id.tv_part_title);
        }

        private void setOnClickListener(View.OnClickListener listener) {
            llPart.setOnClickListener(listener);
        }

        private void setSelected(boolean selected) {
            llPart.setBackgroundColor(context.getResources().getColor(selected ? R.color.white : R.color.translucent));
            // INVISIBLE rather than GONE keeps the strip's space, so the tab layout does not shift
            // when selection changes.
            viewStrip.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            tvPartTitle.setTextColor(context.getResources().getColor(selected ? R.color.sub_more_yes : R.color.sub_more_no));
        }
    }
}
