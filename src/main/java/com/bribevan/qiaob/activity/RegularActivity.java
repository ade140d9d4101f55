/*
 * Shows a row of eight text tabs above a swipeable pager, one page per tab, each page a
 * LawFragment told its tab index through the "channel3" argument. onCreate warns by toast when
 * there is no network, binds the back button, resets the shared static page index and calls init.
 * init builds the radio buttons, then the fragments and adapter, then the two listeners. Tab ids
 * equal their positions, so a checked id doubles as a page index. A swipe checks the matching
 * button, and a checked button moves the pager and scrolls the bar to the chosen tab.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivoza.abroads.adapter.MyFragmentAdapter;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.fragment.LawFragment;
import com.bribevan.qiaob.utils.InternetUtils;
import com.bribevan.qiaob.utils.UrlConstants;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class RegularActivity extends BaseFragmentActivity implements View.OnClickListener{
	// 定义ViewPager适配器  
	private MyFragmentAdapter adapter; 
	// Tab页面列表  
	private ArrayList<Fragment> fragList;
	//标签列表 
	private RadioGroup item_diff;
	private ViewPager viewPager2;
	private int width;
	private View view;
	//导航数组
	List<String> list = new ArrayList<String>();
	private RadioButton rb;
	private HorizontalScrollView horizontal;
	/**
	 * Bound by ViewUtils.inject in onCreate, so it only fires after that call; it acts like the
	 * system back key.
	 */
	@OnClick(R.id.back)
	public void pilicyOnClick(View v){
			onBackPressed();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policy_fragment);
		// This is only a warning: setup goes on either way, so the pages are still built without a
		// connection.
		if(!InternetUtils.isNetworkAvailable(this))
		{
			ToastUtil.showToast(RegularActivity.this, "网络异常!");
		}
		ViewUtils.inject(this);
		// Static index of the current page, reset here so a new screen starts at tab 0 and then
		// kept in step by onPageSelected.
		UrlConstants.firstPager = 0;
		init();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
			
				
	}

	@Override
	public void initVariables() {
	}

	void init() {
		item_diff = (RadioGroup) findViewById(R.id.item_diff);
		horizontal = (HorizontalScrollView) findViewById(R.id.horizontal);
		viewPager2 = (ViewPager) findViewById(R.id.viewPager2);
		// Up to six pages on each side of the current one stay alive; with eight tabs, page 7 can
		// still be released while page 0 is shown.
		viewPager2.setOffscreenPageLimit(6);
		// 导航条数据
		list.add("民生保障");
		list.add("身份认定");
		list.add("涉侨法律法规");
		list.add("涉侨教育");
		list.add("涉侨捐赠");
		list.add("出入境管理");
		list.add("华侨农场");
		list.add("其他");
		 // 遍历数组中元素，给每个元素赋值 
			for (int i = 0; i < list.size(); i++) {
						rb = (RadioButton) LayoutInflater.from(RegularActivity.this).inflate(R.layout.item_change2, null);
								// The id is the list index, which onCheckedChanged and
								// onPageSelected rely on to map a button to a page.
								rb.setId(i);
								// Checked before the button joins the group and before the
								// listener exists, so the first tab starts selected without moving
								// the pager.
								if(rb.getId() == 0){
									rb.setChecked(true);
								}
								rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
								rb.setPadding(18, 10, 18, 25);
								rb.setGravity(Gravity.BOTTOM);
								rb.setText(list.get(i)); 
								rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)); 
								rb.setGravity(Gravity.CENTER);
								item_diff.addView(rb); 
			} 
		// Must run before the adapter is built, since fragList stays null until loadFragment fills
		// it.
		loadFragment();
		adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragList);
		viewPager2.setAdapter(adapter);
	     // 初始化顶部导航条  
		initChannelBar();
		viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// The back gesture is on only for the first page; on later pages a sideways swipe
				// changes tabs instead.
				if (position == 0)
				{
					setNeedBackGesture(true);
				}
				else
				{
					setNeedBackGesture(false);
				}
				UrlConstants.firstPager = position;
				// Checking the button fires onCheckedChanged, which finds the pager already at
				// this position and skips setCurrentItem, so the two listeners do not call each
				// other in a loop.
				if(item_diff != null && item_diff.getChildAt(position) != null){
					((RadioButton)item_diff.getChildAt(position)).setChecked(true);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state) {
				case 0:
					break;
				}
			}
		});
	
	}
	private void loadFragment() {
		fragList = new ArrayList<Fragment>();
		for (int j = 0; j < list.size(); j++) {
			LawFragment fragment = new LawFragment();
			Bundle value = new Bundle();
			// Each fragment learns which tab it serves from this index, 0 to 7 in list order.
			value.putInt("channel3", j);
			fragment.setArguments(value);
			fragList.add(fragment);
		}

	}

	@Override
	public void loadData() {
		
	}
	
	@Override
	public void onClick(View v) {

	}


	private void initChannelBar() {
		
		item_diff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Walks all buttons: the one whose index equals checkedId moves the pager and the
				// bar, and every other one is unchecked and restyled.
				for(int i = 0; i < group.getChildCount(); i++){
					if(item_diff.getChildAt(checkedId) != null && i == checkedId){
						if(viewPager2.getCurrentItem() != checkedId){
							viewPager2.setCurrentItem(checkedId);
						}
						RadioButton childAt = (RadioButton)item_diff.getChildAt(checkedId);
						childAt.setPadding(18, 10, 18, 25);
						childAt.setGravity(Gravity.BOTTOM);
						childAt.setChecked(true);
						childAt.setTextSize(16);
						// Scrolls so the chosen tab lands where the third tab sits at rest. For
						// checkedId 5 the target is tab 5's left minus tab 2's left; for tabs 0
						// and 1 the target is negative, which the scroll view clamps to its start.
						int left=  checkedId>1?item_diff.getChildAt(checkedId).getLeft():0;
						horizontal.smoothScrollTo(left-item_diff.getChildAt(2).getLeft(), 0);
					}else{
						RadioButton childAt = (RadioButton)item_diff.getChildAt(i);
						childAt.setChecked(false);
						childAt.setPadding(18, 10, 18, 25);
						childAt.setGravity(Gravity.BOTTOM);
						childAt.setTextSize(16);
					}
				}	
			}
		});
	}
	
	
}
