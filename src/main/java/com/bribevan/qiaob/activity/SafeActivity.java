/*
 * Shows six continent tabs above a pager of SafeRemindFragmrnt pages, each given its tab index
 * under "channel3". init builds equal-width radio buttons whose ids equal their positions, creates
 * the fragments and adapter, then links the bar and pager both ways. A swipe checks the matching
 * button, and a checked button moves the pager and scrolls the bar. onResume reports the screen to
 * Umeng analytics.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivoza.abroads.adapter.MyFragmentAdapter;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.fragment.SafeRemindFragmrnt;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SafeActivity extends BaseFragmentActivity {
	// 定义ViewPager适配器
	private MyFragmentAdapter adapter;
	// Tab页面列表
	private ArrayList<Fragment> fragList;
	// 标签列表
	private List<String> list = new ArrayList<String>();
	private RadioGroup item_diff;
	private ViewPager viewPager2;
	private RadioButton rb;
	private HorizontalScrollView horizontal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safe);
		init();
	}

	void init() {
		item_diff = (RadioGroup) findViewById(R.id.item_diff2);
		horizontal = (HorizontalScrollView) findViewById(R.id.horizontal2);
		viewPager2 = (ViewPager) findViewById(R.id.viewPager22);
		// Closes the screen directly with finish rather than going through back-key handling.
		ImageView return_to_safe = (ImageView) findViewById(R.id.return_to_safe);
		return_to_safe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// With six pages and a limit of six on each side, every page stays alive once it has been
		// created.
		viewPager2.setOffscreenPageLimit(6);
		// 导航条数据
		list.add("亚洲");
		list.add("欧洲");
		list.add("南美洲");
		list.add("北美洲");
		list.add("大洋洲");
		list.add("非洲");
		// 遍历数组中元素，给每个元素赋值
		for (int i = 0; i < list.size(); i++) {
			rb = (RadioButton) LayoutInflater.from(SafeActivity.this).inflate(R.layout.item_change, null);
			// The id equals the list index, so onCheckedChanged can use checkedId directly as the
			// page position.
			rb.setId(i);
			// Checked before the listener is installed, so tab 0 starts selected without moving
			// the pager.
			if (rb.getId() == 0) {
				rb.setChecked(true);
			}
			rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			rb.setText(list.get(i));
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			// setWidth fixes both minimum and maximum width in pixels, so the WRAP_CONTENT params
			// below still resolve to this value; on a 1080-pixel-wide screen each tab is 180
			// pixels and the six tabs fill the width.
			rb.setWidth(width / 6);
			rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			rb.setGravity(Gravity.CENTER);
			item_diff.addView(rb);
		}
		// Fills fragList, which the adapter on the next line needs.
		loadFragment();
		adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragList);
		viewPager2.setAdapter(adapter);
		// 初始化顶部导航条
		initChannelBar();
		viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					setNeedBackGesture(true);
				} else {
					setNeedBackGesture(false);
				}
				// Checking the button runs onCheckedChanged, which finds the pager already on this
				// page and skips setCurrentItem, so the listeners do not call each other in a
				// loop.
				if (item_diff != null && item_diff.getChildAt(position) != null) {
					((RadioButton) item_diff.getChildAt(position)).setChecked(true);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	private void loadFragment() {
		fragList = new ArrayList<Fragment>();
		for (int j = 0; j < list.size(); j++) {
			SafeRemindFragmrnt fragment = new SafeRemindFragmrnt();
			Bundle value = new Bundle();
			value.putInt("channel3", j);
			fragment.setArguments(value);
			fragList.add(fragment);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the activity resume to Umeng analytics for session tracking.
		MobclickAgent.onResume(this);
	}

	private void initChannelBar() {

		item_diff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Because ids equal positions, the child at checkedId is the selected tab; every
				// other child is unchecked and given the same padding and text size.
				for (int i = 0; i < group.getChildCount(); i++) {
					if (item_diff.getChildAt(checkedId) != null && i == checkedId) {
						if (viewPager2.getCurrentItem() != checkedId) {
							viewPager2.setCurrentItem(checkedId);
						}
						RadioButton childAt = (RadioButton) item_diff.getChildAt(checkedId);
						childAt.setPadding(18, 5, 18, 5);
						childAt.setChecked(true);
						childAt.setTextSize(16);
						// Scrolls so the chosen tab sits where tab 2 sits at rest, using tab 2's
						// left edge as the offset. For tabs 0 and 1 the target is negative, which
						// the scroll view clamps to its start, so the bar stays unscrolled.
						int left = checkedId > 1 ? item_diff.getChildAt(checkedId).getLeft() : 0;
						horizontal.smoothScrollTo(left - item_diff.getChildAt(2).getLeft(), 0);
					} else {
						RadioButton childAt = (RadioButton) item_diff.getChildAt(i);
						childAt.setChecked(false);
						childAt.setPadding(18, 5, 18, 5);
						childAt.setTextSize(16);
					}
				}
			}
		});
	}

	@Override
	public void loadData() {

	}

	@Override
	public void initVariables() {
	}

	@Override
	public void initView(Bundle savedInstanceState) {

	}
}
