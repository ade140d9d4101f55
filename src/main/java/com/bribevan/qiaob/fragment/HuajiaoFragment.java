package com.bribevan.qiaob.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.ChildLearnChineseActivity;
import com.bribevan.qiaob.activity.ElectronicDictionaryActivity;
import com.bribevan.qiaob.adapter.CarouselAdapterInMainPage;
import com.bribevan.qiaob.adapter.CommonListAdapter;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.AdBean;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.LifeActivityEntity;
import com.bribevan.qiaob.network.LifeActivityNetWork;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.CarouselInMainPage;
import com.bribevan.qiaob.widget.HeadBannerView;
import com.bribevan.qiaob.widget.HeadButtonView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HuajiaoFragment extends BaseVideoFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener,BaseViewUpdateInterface {
    private View headButtonView;
    private View headBannerView;
    private View titleView;
    private View buttonLayout;
    private ListView listView;
    private Activity activity;
    private PullToRefreshListView pullToRefreshListView;
    private boolean hasAddCarouse;
    private boolean hasAddBanner;
    private boolean isLastPage=false;
    private CarouselInMainPage carouselInMainPage;
    private BaseGetDataPresent baseGetDataPresent;
    private List<Detail> relatList = new ArrayList<>();
    private List<Detail> bannerList = new ArrayList<>();
    private int page=1;
    private String pageSize = "10";
    private String channel;

    public static HuajiaoFragment newInstance(){
        return new HuajiaoFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hua_jiao;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        activity = getActivity();
        // Registering here must be matched by the unregister in onDestroy, or events keep reaching
        // a destroyed fragment.
        EventBus.getDefault().register(this);
        channel = "xzw";
    }

    @Override
    protected void initView() {
        changeLoaingAnimBackGround(R.drawable.qb_channle_loading_pic);
        initLoadingAnim(view);

        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.news_channel_listView);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(this);
        adapter = new CommonListAdapter<>(relatList, this, BaseViewHolder.FromAdapter.CHANNELLIST);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnItemClickListener(this);


        buttonLayout = view.findViewById(R.id.life_button_layout);
        buttonLayout.findViewById(R.id.hua_jiao_ke_tang).setOnClickListener(this);
        buttonLayout.findViewById(R.id.zhong_hua_cai_yi).setOnClickListener(this);
        buttonLayout.findViewById(R.id.wen_yi_da_guan).setOnClickListener(this);
        buttonLayout.findViewById(R.id.miao_yu_lian_zhu).setOnClickListener(this);

        pullToRefreshListView.setOnScrollListener(this);
        headButtonView = new HeadButtonView(activity).getButtonView();
        baseGetDataPresent = new BaseGetDataPresent();
        baseGetDataPresent.setBaseViewUpdateInterface(this);
        listView = pullToRefreshListView.getRefreshableView();
        initHeadView();
        initTitleView();
    }

    private void initData(boolean isPullUp){
        // A pull-down or first load also asks for the ads and the 4-item "sp" banner list. A
        // pull-up only fetches the next "zw" page.
        if(!isPullUp){
            baseGetDataPresent.getData(null, "http://news.example/qb/api/ad/getAdList?type=hj");
            String params = new RequestParamsUtils.Build("newsList").putParams("page","1").putParams("pageSize","4").putParams("channel", channel).putParams("lanmu", "").putParams("type", "sp").encodeParams();
            LifeActivityNetWork lifeActivityNetWork = new LifeActivityNetWork(activity,params,true);
            lifeActivityNetWork.requestNetWork();
        }
        String params = new RequestParamsUtils.Build("newsList").putParams("page",String.valueOf(page)).putParams("pageSize",pageSize).putParams("channel", channel).putParams("lanmu", "").putParams("type", "zw").encodeParams();
        LifeActivityNetWork lifeActivityNetWork = new LifeActivityNetWork(activity,params,false);
        lifeActivityNetWork.requestNetWork();



    }
    /**
     * 初始化Fragment数据
     */
    @Override
    protected void loadData() {
        initData(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pagination is reset before the request so that the reply for page 1 clears the list.
        page=1;
        isLastPage=false;
        initFirstPageHint(pullToRefreshListView);
        initData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(!isLastPage){
            initData(true);
        }else{
            //否则关闭刷新动画
            finishLoadingAnim(pullToRefreshListView);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // The floating button bar shows once the in-list button header has scrolled out of view.
        if (firstVisibleItem >= 2) {
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 重新加载Fragment数据
     */
    @Override
    protected void reloadData() {
        initData(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below the header count belong to header views, so taps there are ignored.
        int headerCount = listView.getHeaderViewsCount();
        if (position<headerCount)
            return;
        if (Constants.isVideoPlaying && Constants.indexPosition!=-1) {
            finishVideo();
        }

        // The offset is the current number of list headers (carousel, buttons, banner, title,
        // plus the pull-to-refresh header), whichever of them are present.
        Detail detail= relatList.get(position-headerCount);
        ClickEventUtils.onChannelClick(activity, detail, view);
    }
    @Subscribe
    public void onEventMainThread(LifeActivityEntity mLifeActivityEntity) {
        //关闭动画
        loadSuccess();
        // An empty status skips every update, including stopping the refresh animation.
        if(!"".equals(mLifeActivityEntity.status)){
            List<Detail> contentList =mLifeActivityEntity.getContentList();
            // The "sp" response fills the banner header. The "zw" response is the paged news list.
            if (mLifeActivityEntity.isSP()){
                if(contentList!=null && contentList.size()>0){
                    initFirstItem(contentList);
                }
            }else{
                if(contentList!=null && contentList.size()>0){
                    // Page 1 replaces the list, so a pull-down refresh does not pile new items on
                    // top of old ones. Later pages are appended.
                    if(page==1){
                        relatList.clear();
                    }
                    relatList.addAll(contentList);
                    adapter.notifyDataSetChanged();
                }

                if(mLifeActivityEntity.getIsLastPage()!=null){
                    isLastPage = Boolean.parseBoolean(mLifeActivityEntity.getIsLastPage());
                }
                if(isLastPage){
                    initLastPageHint(pullToRefreshListView);
                }else{
                    // The next page number comes from the server's page field plus 1. A
                    // non-numeric page value throws NumberFormatException.
                    page=Integer.valueOf(mLifeActivityEntity.getPage())+1;
                }
            }
            finishLoadingAnim(pullToRefreshListView);
        }


    }

    @Override
    public void updateView(boolean iSsuccess, JSONObject data, String msg, int reasonId) {
        // The carousel is only touched when isOpenAd is "1". Any other value, or a failed request,
        // leaves the current headers unchanged.
        if (iSsuccess && data.containsKey("isOpenAd") && "1".equals(data.getString("isOpenAd"))) {
            if (data.containsKey("adList")) {
                List<AdBean> adBeanList = JSON.parseArray(data.getString("adList"), AdBean.class);
                if (adBeanList != null && adBeanList.size()>0) {
                    if (null==carouselInMainPage) {
                        carouselInMainPage = new CarouselInMainPage(context);
                        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getScreenWidth(context) / 4);
                        carouselInMainPage.setLayoutParams(layoutParams);
                        carouselInMainPage.setTime(2000);
                        carouselInMainPage.setWheel(false);
                    }

                    List<AdBean> localAdBeanList = new ArrayList<>();
                    if (adBeanList.size()>1) {
                        // With more than one ad, the last ad is put in front and the first ad at
                        // the end so the pager can wrap around. For example, ads A,B,C become
                        // C,A,B,C,A, and page 1 is the real first ad.
                        localAdBeanList.add(adBeanList.get(adBeanList.size()-1));
                        localAdBeanList.addAll(adBeanList);
                        localAdBeanList.add(adBeanList.get(0));
                        carouselInMainPage.setWheel(true);
                    } else {
                        localAdBeanList.addAll(adBeanList);
                    }
                    CarouselAdapterInMainPage carouselAdapterInMainPage = new CarouselAdapterInMainPage(context,localAdBeanList);
                    carouselInMainPage.getmViewpager().setAdapter(carouselAdapterInMainPage);
                    carouselInMainPage.initViewPagerIndicator(context, localAdBeanList.size());
                    // Page 1 is the first real ad because page 0 holds the copy of the last one.
                    // With a single ad, this index points past the only page.
                    carouselInMainPage.getmViewpager().setCurrentItem(1);
                    String isCarouselAd = "";
                    String time = "";
                    if (data.containsKey("isCarouselAd")) {
                        isCarouselAd = data.getString("isCarouselAd");
                    }
                    if (data.containsKey("adTimePeriod")) {
                        time = data.getString("adTimePeriod");
                    }
                    if ("1".equals(isCarouselAd)) {
                        carouselInMainPage.setWheel(true);
                    } else {
                        carouselInMainPage.setWheel(false);
                    }
                    if (!"".equals(time) && time != null) {
                        // adTimePeriod is in seconds, so "3" gives 3000 ms. A non-numeric value
                        // throws NumberFormatException.
                        carouselInMainPage.setTime(Integer.parseInt(time) * 1000);
                    } else {
                        carouselInMainPage.setTime(2000);
                    }
                    // Every header is removed and added again so the order stays carousel,
                    // buttons, banner, title. ListView only appends headers, so adding the
                    // carousel alone would put it below the others.
                    if (hasAddBanner)
                        listView.removeHeaderView(headBannerView);
                    listView.removeHeaderView(carouselInMainPage);
                    listView.removeHeaderView(headButtonView);
                    listView.removeHeaderView(titleView);
                    listView.addHeaderView(carouselInMainPage);
                    listView.addHeaderView(headButtonView);
                    if (hasAddBanner)
                        listView.addHeaderView(headBannerView);
                    listView.addHeaderView(titleView);
                    hasAddCarouse = true;
                }else{
                    listView.removeHeaderView(carouselInMainPage);
                }
            }else{
                listView.removeHeaderView(carouselInMainPage);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent =new Intent();
        switch (id) {
            case R.id.hua_jiao_ke_tang:
                intent.putExtra("channelCode", "hwkt");
                intent.setClass(activity, ChildLearnChineseActivity.class);
                context.startActivity(intent);
                break;
            case R.id.zhong_hua_cai_yi:
                intent.putExtra("channelCode", "yjyl");
                intent.setClass(activity,ChildLearnChineseActivity.class);
                context.startActivity(intent);
                break;
            case R.id.wen_yi_da_guan:
                intent.putExtra("channelCode", "jxyd");
                intent.setClass(activity,ChildLearnChineseActivity.class);
                context.startActivity(intent);
                break;
            case R.id.miao_yu_lian_zhu:
            intent.setClass(activity, ElectronicDictionaryActivity.class);
            context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initHeadView() {
        listView.setDivider(null);
        listView.addHeaderView(headButtonView);
    }

    private void initTitleView() {
        titleView = LayoutInflater.from(activity).inflate(R.layout.item_title_container_in_head_banner_view, null);
        TextView title = (TextView) titleView.findViewById(R.id.title);
        title.setText("华教资讯");
        listView.addHeaderView(titleView);
    }

    private void initFirstItem(List<Detail> tempList) {
        bannerList.clear();
        bannerList.addAll(tempList);
        if (headBannerView==null)
            headBannerView = new HeadBannerView(activity, bannerList).getBannerView() ;
        // The order is rebuilt the same way as in updateView: carousel (if already added),
        // buttons, banner, title. The banner view is created once and reused, and bannerList is
        // refilled in place.
        listView.removeHeaderView(headButtonView);
        listView.removeHeaderView(titleView);
        listView.removeHeaderView(headBannerView);
        if (hasAddCarouse) {
            listView.removeHeaderView(carouselInMainPage);
            listView.addHeaderView(carouselInMainPage);
        }
        listView.addHeaderView(headButtonView);
        listView.addHeaderView(headBannerView);
        listView.addHeaderView(titleView);
        hasAddBanner = true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
