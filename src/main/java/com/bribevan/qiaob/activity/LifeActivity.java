/*
 * Shows a paged channel list with a banner header and a row of two category buttons, refreshed by
 * pulling down and extended by pulling up. Requests are built from a ParamsEntity and sent through
 * LifeActivityNetWork, but content is applied only in the EventBus subscriber, so the activity
 * registers in initVariables and unregisters in onDestroy. The subscriber fills relatList and
 * bannerList, records whether the last page was reached and which page comes next, and adds the
 * header views on its first call. The subscriber and both pull callbacks share page and
 * isLastPage.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ChannelListAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.LifeActivityEntity;
import com.bribevan.qiaob.entity.ParamsEntity;
import com.bribevan.qiaob.network.LifeActivityNetWork;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.ParamsUtils;
import com.bribevan.qiaob.widget.HeadBannerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LifeActivity extends BaseLoadActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	/**
	 * Same object as this; used to start the category screens.
	 */
	Activity context;

	private PullToRefreshListView pullToRefreshListView;
	private List<Detail> relatList = new ArrayList<Detail>();
	private List<Detail> bannerList = new ArrayList<Detail>();

	private ChannelListAdapter adapter = null;

	private View headBannerView;

	/**
	 * Floating copy of the category buttons, shown by onScroll once the in-list button row reaches
	 * the top.
	 */
	private View buttonLayout;

	/**
	 * Next page to request: the subscriber sets it to the response page plus one, and pull-down
	 * resets it to 1.
	 */
	private int page = 1;

	/**
	 * While true, pull-up sends no request and only closes the indicator; pull-down clears it.
	 */
	private boolean isLastPage = false;

	private int pageSize = 24;

	@Override
	public void initVariables() {
		super.initVariables();

		context = this;
		EventBus.getDefault().register(this);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_life);
		View titleView = findViewById(R.id.title_bar);
		TextView tv_title = (TextView) titleView.findViewById(R.id.tv_title);
		tv_title.setText("美食养生");

		ImageView iv_back = (ImageView) titleView.findViewById(R.id.iv_left);
		iv_back.setOnClickListener(this);

		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.news_channel_listView);
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setOnScrollListener(this);

		adapter = new ChannelListAdapter(relatList, this);
		pullToRefreshListView.setAdapter(adapter);
		pullToRefreshListView.setOnItemClickListener(this);

		buttonLayout = findViewById(R.id.life_button_layout);
		buttonLayout.findViewById(R.id.zhong_yi_yang_sheng)
				.setOnClickListener(this);
		buttonLayout.findViewById(R.id.mei_shi_chu_fang)
				.setOnClickListener(this);

		mViewContainer = findViewById(R.id.viewContainer);

		initLoadView(mViewContainer);
		initLoadingAnim();
		initPostDelay();
		changeLoaingAnimBackGround(R.drawable.background_meeting_info);

	}

	@Override
	public void loadData() {
		ParamsEntity infoParamsEntity = new ParamsEntity.Builder("shfw").channelCode("zh").page(String.
				valueOf(page)).pageSize(String.valueOf(pageSize)).builder();

		RequestParams infoParams = ParamsUtils.initParams(infoParamsEntity);

		// LifeActivityNetWork receives the value of the first query-string parameter that
		// ParamsUtils built.
		new LifeActivityNetWork(this, infoParams.getQueryStringParams().get(0).getValue(), false).requestNetWork();
	}

	@Subscribe
	public void onEventMainThread(final LifeActivityEntity mLifeActivityEntity) {
		finishLoadingAnim();
		cancelTimeTask();
		// A response with an empty status leaves both lists, page and isLastPage unchanged; the
		// indicator is still closed below.
		if (!"".equals(mLifeActivityEntity.status)) {

			if (mLifeActivityEntity.getContentList() != null
					&& mLifeActivityEntity.getContentList().size() > 0) {
				initNewsItemList(mLifeActivityEntity.getContentList());
			}

			if (mLifeActivityEntity.getHotList() != null
					&& mLifeActivityEntity.getHotList().size() > 0) {
				initFirstItem(mLifeActivityEntity.getHotList());
			}

			// A missing flag keeps the previous isLastPage value.
			if (mLifeActivityEntity.getIsLastPage() != null) {
				isLastPage = Boolean
						.parseBoolean(mLifeActivityEntity.getIsLastPage());
			}

			if (isLastPage) {
				pullToRefreshListView.getLoadingLayoutProxy(false, true)
						.setPullLabel(getString(R.string.loaded_all));
				pullToRefreshListView.getLoadingLayoutProxy(false, true)
						.setRefreshingLabel(getString(R.string.loaded_all));
				pullToRefreshListView.getLoadingLayoutProxy(false, true)
						.setReleaseLabel(getString(R.string.loaded_all));
			} else {
				// The next page comes from the server's page, not the local counter: a reply for
				// page "2" sets page to 3 for the next pull-up.
				page = Integer.valueOf(mLifeActivityEntity.getPage()) + 1;
			}

			// Headers are added only on the first response that gets this far; later responses
			// just notify the adapter.
			if (headBannerView == null) {
				headBannerView = new HeadBannerView(this, bannerList).getBannerView();
				pullToRefreshListView.getRefreshableView().addHeaderView(
						headBannerView);
				pullToRefreshListView.getRefreshableView().addHeaderView(View.inflate(this, R.layout.item_life_button_layout, null));
				// The adapter is set again after the headers are added, so the list rebuilds its
				// rows with both headers in front.
				pullToRefreshListView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();

			}
		}

		// The indicator closes one second after every response, including ones that were skipped
		// above.
		pullToRefreshListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				pullToRefreshListView.onRefreshComplete();
			}
		}, 1000);
	}

	private void initFirstItem(List<Detail> tempList) {
		// The list is refilled in place rather than replaced, since HeadBannerView was given this
		// list object.
		bannerList.clear();
		bannerList.addAll(tempList);
	}

	private void initNewsItemList(List<Detail> tempList) {
		// The first page replaces the items and later pages append, e.g. up to 24 items from page
		// 1 plus up to 24 from page 2.
		if (page == 1) {
			relatList.clear();
		}
		relatList.addAll(tempList);
	}

	@Override
	public void onClick(View view) {
		// The back arrow closes the screen; each category button opens ChineseHomeNewsActivity
		// with the shared source and main-channel extras plus its own column name and channel
		// code.
		if (view.getId() == R.id.iv_left) {
			finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("intentSource", "sh");
			intent.putExtra("mainChannelCode", "shfw");
			if (view.getId() == R.id.zhong_yi_yang_sheng) {
				intent.putExtra("columnName", "中医养生");
				intent.putExtra("channelCode", "zyys");
				intent.setClass(this, ChineseHomeNewsActivity.class);
				context.startActivity(intent);
			} else if (view.getId() == R.id.mei_shi_chu_fang) {
				intent.putExtra("columnName", "美食厨房");
				intent.putExtra("channelCode", "mscf");
				intent.setClass(this, ChineseHomeNewsActivity.class);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 监听滚动事件 实现按钮悬停
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Position 2 is the button row added as a header, the one onItemClick ignores; once it is
		// the topmost item, the floating buttonLayout is shown, and it hides again when scrolling
		// back up.
		if (firstVisibleItem >= 2) {
			buttonLayout.setVisibility(View.VISIBLE);
		}else {
			buttonLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View convertView,
			int position, long newsId) {
		// Header positions come first: 1 opens the first banner entry and 2, the button row, does
		// nothing.
		if (position == 1) {
			if (bannerList.isEmpty()) {
				return;
			}
			Detail bannerEntity = bannerList.get(0);
			ClickEventUtils.onChannelClick(this, bannerEntity);

		} else if (position == 2) {

		} else {
			// The offset of 3 maps list position 3 to relatList index 0.
			Detail mRelateNews = relatList.get(position - 3);
			ClickEventUtils.onChannelClick(this, mRelateNews);

		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets paging and the footer labels, which the subscriber may have set to loaded-all,
		// then requests page 1 directly with the same parameters as loadData.
		page = 1;
		isLastPage = false;
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
				getResources().getString(
						R.string.pull_to_refresh_from_bottom_pull_label));
		pullToRefreshListView
				.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(
						getResources()
								.getString(
										R.string.pull_to_refresh_from_bottom_refreshing_label));
		pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getResources().getString(
						R.string.pull_to_refresh_from_bottom_release_label));

		ParamsEntity infoParamsEntity = new ParamsEntity.Builder("shfw")
				.channelCode("zh").page(String.valueOf(page))
				.pageSize(String.valueOf(pageSize)).builder();
		RequestParams infoParams = ParamsUtils.initParams(infoParamsEntity);

		new LifeActivityNetWork(this, infoParams.getQueryStringParams().get(0).getValue(), false).requestNetWork();

		// The indicator is also closed after one second here, independent of the subscriber.
		pullToRefreshListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				pullToRefreshListView.onRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!isLastPage) {
			ParamsEntity infoParamsEntity = new ParamsEntity.Builder("shfw")
					.channelCode("zh").page(String.valueOf(page))
					.pageSize(String.valueOf(pageSize)).builder();
			RequestParams infoParams = ParamsUtils.initParams(infoParamsEntity);

			new LifeActivityNetWork(this, infoParams.getQueryStringParams().get(0).getValue(), false).requestNetWork();

		} else {
			// Posted rather than called inline, so the indicator closes after this callback has
			// returned.
			pullToRefreshListView.post(new Runnable() {
				@Override
				public void run() {
					pullToRefreshListView.onRefreshComplete();

				}
			});

		}

	}

	@Override
	protected void reloadData() {
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
