/*
 * Lists subscribable SubscribeMoreBean entries with an optional letter header, title, subscriber
 * count, rounded logo and a subscribe toggle, and opens HelpCenterAndArtActivity on a row tap. A
 * toggle tap runs a SubscribeNetWork request, through App.safeLoginHandle, for the opposite of the
 * row's shown state and puts the row into a changing state with a spinner. SubscribeResponse
 * events from EventBus then flip the matching bean's subscribe flag and redraw only its visible
 * row, or refresh the whole list when no id or ListView is available. The ListView is taken from
 * the first getView call.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.HelpCenterAndArtActivity;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.entity.SubscribeMoreBean;
import com.bribevan.qiaob.network.SubscribeNetWork;
import com.bribevan.qiaob.response.SubscribeResponse;
import com.bribevan.qiaob.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 更多 订阅栏中使用的adapter
 */
public class SubscribeMoreAdapter extends BaseAdapter {
	/**
	 * Taken from the parent of the first inflated row; until then it is null and responses fall
	 * back to a full refresh.
	 */
	private ListView listView; // 该adapter的listview
	private List<SubscribeMoreBean> subscribeMoreBeanList;
	private Context context;
	private boolean showLetter = true; // 是否显示字母

	/**
	 * Both constructors register with EventBus; the registration is dropped when the list releases
	 * this adapter and restored when it observes it again.
	 */
	public SubscribeMoreAdapter(Context context, List<SubscribeMoreBean> subscribeMoreBeanList) {
		this.context = context;
		this.subscribeMoreBeanList = subscribeMoreBeanList;
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public SubscribeMoreAdapter(Context context, List<SubscribeMoreBean> subscribeMoreBeanList, boolean showLetter) {
		this.context = context;
		this.subscribeMoreBeanList = subscribeMoreBeanList;
		this.showLetter = showLetter;
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public int getCount() {
		return subscribeMoreBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return subscribeMoreBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			if (listView == null) {
				listView = (ListView) parent;
			}
			convertView = LayoutInflater.from(context).inflate(R.layout.item_more_center, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (showLetter) {
			holder.tvLetter.setVisibility(View.VISIBLE);
			holder.tvLetter.setText(subscribeMoreBeanList.get(position).letterType);
		} else {
			holder.tvLetter.setVisibility(View.GONE);
		}
		holder.tvTitle.setText(subscribeMoreBeanList.get(position).title);
		// The count appears only for an open entry with a non-blank subNum; isOpen "true" with
		// subNum " " shows the no-subscriptions text.
		if ("true".equals(subscribeMoreBeanList.get(position).isOpen) && !subscribeMoreBeanList.get(position).subNum.trim().isEmpty()) {
			holder.tvExplain.setText(subscribeMoreBeanList.get(position).subNum + "人已订阅");
		} else {
			holder.tvExplain.setText("暂无订阅");
		}
		ImageLoader.getInstance().displayImage(subscribeMoreBeanList.get(position).logo, holder.ivHead,
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.center_logo)
						.showImageOnFail(R.drawable.center_logo).considerExifParams(true).displayer(new RoundedBitmapDisplayer(Utils.dipTopx(context, 3))).build());

		// 关于current state
		if ("false".equals(subscribeMoreBeanList.get(position).isOpen)) {
			// isOpen "false" takes precedence over subscribe, so a closed entry shows the disabled
			// icon whatever its subscribe value; any subscribe value other than "true" counts as
			// not subscribed.
			holder.setState(ViewHolder.STATE_DISABLE);
		} else if ("true".equals(subscribeMoreBeanList.get(position).subscribe)) {
			holder.setState(ViewHolder.STATE_SUBSCRIBED);
		} else {
			holder.setState(ViewHolder.STATE_NOT_SUBSCRIBED);
		}

		// One listener serves both the row and the state frame and tells them apart by view id; it
		// is rebuilt on each bind so the captured position and holder match the row's current
		// item.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.fl_state_layout: // 处理订阅
						App.safeLoginHandle(context, new Runnable() {
							@Override
							public void run() {
								// 更改状态
								// 请求，网络请求时请求之前状态的反面
								new SubscribeNetWork(context, subscribeMoreBeanList.get(position).category
										, subscribeMoreBeanList.get(position).id,
										holder.getCurrentState() == ViewHolder.STATE_NOT_SUBSCRIBED).requestNetWork();
								// This must follow building the request, which reads
								// getCurrentState: read after this line it would be
								// STATE_CHANGING, the comparison would be false and the request
								// would ask to unsubscribe.
								holder.setState(ViewHolder.STATE_CHANGING);
							}
						});

						break;
					default: // 打开详情
						SubscribeMoreBean subscribeMoreBean = subscribeMoreBeanList.get(position);
						HelpCenterAndArtActivity.startActivity(subscribeMoreBean.id, context);
				}
			}
		};
		convertView.setOnClickListener(onClickListener);

		// A closed entry gets no listener on the state frame, so tapping it sends no request, and
		// a recycled frame drops the listener of its earlier entry.
		holder.flStateLayout.setOnClickListener("false".equals(subscribeMoreBeanList.get(position).isOpen) ? null : onClickListener);
		return convertView;
	}

	@Subscribe
	public void onEventMainThread(SubscribeResponse subscribeResponse) {
		// Without an id, or before the ListView is known, every row is redrawn from the beans'
		// current fields.
		if (subscribeResponse.id != null && listView != null) {
			updateSingleItem(subscribeResponse.id);
		} else {
			notifyDataSetChanged();
		}
	}

	/**
	 * 刷新与id对应的条目的订阅状态，只重绘可见范围内的条目
	 */
	private void updateSingleItem(String id) {
		// 可见第一个ListView的位置
		int first = listView.getFirstVisiblePosition();
		int last = listView.getLastVisiblePosition();
		// Stops at the first bean whose id matches, so with duplicate ids only the first one is
		// toggled.
		for (int i = 0; i < listView.getCount(); i++) {
			SubscribeMoreBean bean = (SubscribeMoreBean) listView.getItemAtPosition(i);
			if (bean != null && id.equals(bean.id)) {
				// The flag is flipped locally rather than read from the response, so each response
				// toggles it once, "false" becoming "true".
				bean.subscribe = "true".equals(bean.subscribe) ? "false" : "true";
				if (i >= first && i <= last) {
					// Children are indexed from the first visible position: with first 5 and i 7
					// this is child 2. Rows off screen pick up the new flag from getView when
					// scrolled in.
					View contentView = listView.getChildAt(i - first);
					((ViewHolder) contentView.getTag()).setState("true".equals(bean.subscribe) ? ViewHolder.STATE_SUBSCRIBED : ViewHolder.STATE_NOT_SUBSCRIBED);
				}
				break;
			}
		}
	}

	/**
	 * 更多focus adapter的一些东西
	 */
	public class ViewHolder {
		/**
		 * currentState holds one of these; STATE_CHANGING hides the icon behind the spinner until
		 * a response sets the final state.
		 */
		public static final int STATE_SUBSCRIBED = 0;
		public static final int STATE_NOT_SUBSCRIBED = 1;
		public static final int STATE_DISABLE = 2;
		public static final int STATE_CHANGING = 3;

		private TextView tvLetter;
		private TextView tvTitle;
		private TextView tvExplain;
		private ImageView ivHead;
		private FrameLayout flStateLayout;
		private ImageView ivSubState;
		private ProgressBar pbSubState;
		private int currentState;

		private ViewHolder(View view) {
			tvLetter = (TextView) view.findViewById(R.id.tv_letter);
			tvTitle = (TextView) view.findViewById(R.id.tv_title);
			tvExplain = (TextView) view.findViewById(R.id.tv_explain);
			ivHead = (ImageView) view.findViewById(R.id.iv_head);
			flStateLayout = (FrameLayout) view.findViewById(R.id.fl_state_layout);
			ivSubState = (ImageView) view.findViewById(R.id.iv_sub_state);
			pbSubState = (ProgressBar) view.findViewById(R.id.pb_sub_state);
			// The tint reads the enclosing adapter's context.
			pbSubState.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.sub_more_yes), PorterDuff.Mode.SRC_ATOP);
		}

		private int getCurrentState() {
			return currentState;
		}

		/**
		 * Records the state first, then shows either the icon or the spinner; a value outside the
		 * four constants changes only currentState and leaves the views as they were.
		 */
		public void setState(int state) {
			this.currentState = state;
			switch (state) {
				case STATE_SUBSCRIBED:
					pbSubState.setVisibility(View.GONE);
					ivSubState.setVisibility(View.VISIBLE);
					ivSubState.setBackgroundResource(R.drawable.substate_yes);
					ivSubState.setEnabled(true);
					break;
				case STATE_NOT_SUBSCRIBED:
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
	}
}
