/*
 * Shows the logged-in user's subscriptions grouped by category, rebuilt whenever a
 * MySubscribeResponse is posted on EventBus. requestData, run on resume and on reload, starts a
 * MySubscribeNetWork request when logged in; otherwise it shows a toast inside MainActivity or
 * opens login and finishes the host. The event handler flattens the response into subscribeList as
 * a category row followed by its entries, with a divider row between categories, and the adapter
 * draws that list. Registering in initView and unregistering in onDestroy bound when events are
 * received.
 */
package com.bribevan.qiaob.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.HelpCenterAndArtActivity;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.adapter.MySubscribeAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.MySubscribeBean;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.network.MySubscribeNetWork;
import com.bribevan.qiaob.response.MySubscribeResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订阅
 */

public class MySubscribeFragment extends BaseLoadingFragment {


    /**
     * Flat list of mixed rows shared with the adapter: category rows, dividers and entries whose
     * type is set to 1.
     */
    private List<MySubscribeBean> subscribeList = new ArrayList<>();
    private MySubscribeAdapter mySubscribeAdapter;

    @BindView(R.id.lv_subscribed)
    ListView lvSubscribed;
    @BindView(R.id.ll_no_subscribed)
    LinearLayout llNoSubscribed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * Argument key read in initView into newMoreSubPage; without arguments the flag stays false.
     */
    public static String MORE_SUB_KEY = "more_sub_page";

    private boolean newMoreSubPage = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_subscribe;
    }

    @Override
    public void initView() {
        super.initView();
        // Must pair with the unregister in onDestroy, or the bus keeps a reference to a destroyed
        // fragment.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            newMoreSubPage = getArguments().getBoolean(MORE_SUB_KEY, false);
        }

        tvTitle.setText("我的订阅");
        ivRight.setVisibility(View.GONE);
        mySubscribeAdapter = new MySubscribeAdapter(context, subscribeList);
        lvSubscribed.setAdapter(mySubscribeAdapter);
        lvSubscribed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is always the first category row, since addCategoryItem starts an empty
                // list with one, so it never opens anything.
                if (position == 0){
                    return;
                }
                int itemViewType = mySubscribeAdapter.getItemViewType(position);
                // No header offset is applied here, so the position indexes subscribeList
                // directly; only type 1 rows open a detail page.
                if (itemViewType == 1){
                    HelpCenterAndArtActivity.startActivity(subscribeList.get(position).id, context);
                }
            }
        });

        // Embedded in MainActivity there is nothing to go back to, so the back arrow is hidden but
        // keeps its space.
        if (context instanceof MainActivity){
            ivLeft.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void reloadData() {
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        // Requests are sent only when logged in; the reply comes back through onEventMainThread,
        // not as a return value.
        if (App.isLogin()){
            MySubscribeNetWork subscribeNetWork = new MySubscribeNetWork(context);
            subscribeNetWork.requestNetWork();
        }else{

            //进入到首页订阅,提示请先登录
            if (context instanceof MainActivity){
                ToastUtil.showToast(context, "请先登录");
            }else{
                // As a standalone screen it opens login and closes its host activity instead of
                // showing an empty list.
                LoginActivity.start(context);
                context.finish();
            }
        }

    }

    @Subscribe
    public void onEventMainThread(MySubscribeResponse mySubscribeResponse){
        // contentList is dereferenced without a null check, so a response without it throws here.
        MySubscribeResponse.ContentListBean contentList = mySubscribeResponse.contentList;
        // Cleared first so each response fully replaces the rows instead of appending.
        subscribeList.clear();
        // DFQB rows go in before HM rows; null or empty category lists add nothing, not even a row
        // for the category.
        if (contentList.dfqbList != null && contentList.dfqbList.size() > 0) {
            addCategoryItem(SubCategoryEnum.DFQB, contentList);
        }
        if (contentList.hmList != null && contentList.hmList.size() > 0) {
            addCategoryItem(SubCategoryEnum.HM, contentList);
        }
        mySubscribeAdapter.notifyDataSetChanged();
        // Any non-empty category adds at least two rows, so more than one row means content; e.g.
        // one HM entry gives 2 rows and hides the placeholder.
        llNoSubscribed.setVisibility(subscribeList.size() > 1 ? View.GONE : View.VISIBLE);
    }

    //添加订阅分类条目
    private void addCategoryItem(SubCategoryEnum subCategoryEnum, MySubscribeResponse.ContentListBean contentList) {

        // A divider is added only when a category already precedes, so both present gives [DFQB
        // row, entries, divider, HM row, entries].
        if (subscribeList.size() > 0) {
            subscibleDivider();
        }

        switch (subCategoryEnum) {
            case HM:
                // A row built from value 4 marks the start of the HM entries.
                subscribeList.add(new MySubscribeBean(4));
                for (MySubscribeBean leader : contentList.hmList) {
                    // Each entry's type is overwritten with 1 before adding, whatever the response
                    // held.
                    leader.type = 1;
                    subscribeList.add(leader);
                }
                break;
            case DFQB:
                subscribeList.add(new MySubscribeBean(7));

                for (MySubscribeBean push : contentList.dfqbList) {
                    push.type = 1;
                    subscribeList.add(push);
                }
                break;
            default:

                break;
        }
    }

    private void subscibleDivider() {

        subscribeList.add(new MySubscribeBean(0));
    }

    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                // The back arrow closes the host activity, not just this fragment.
                context.finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
