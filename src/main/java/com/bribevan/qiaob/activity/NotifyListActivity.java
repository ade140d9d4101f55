/*
 * Shows the school notification lists in a ViewPager, choosing the pages from App.currentUserType
 * when the view is built. Each page is a NotifyListFragment created with "0" or "1". Class
 * advisers also get a two-tab strip: its buttons move the pager, and its highlight follows page
 * changes through onPageSelected. The right-hand title button opens EditNotifyActivity to write a
 * new notice, and startActivity is how other screens open this one.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.BaseViewpagerAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.fragment.NotifyListFragment;

import java.util.ArrayList;
import java.util.List;

public class NotifyListActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_title)
    public TextView title;
    @BindView(R.id.tv_right)
    public TextView rightTV;
    @BindView(R.id.ll_button_container)
    public LinearLayout buttonContainer;
    @BindView(R.id.tv_send_notify)
    public TextView sendNotify;
    @BindView(R.id.v_left_divider)
    public View leftDivider;
    @BindView(R.id.tv_receive_notify)
    public TextView receiveNotify;
    @BindView(R.id.v_right_divider)
    public View rightDivider;
    @BindView(R.id.vp_view_pager)
    public ViewPager viewPager;
    private List<Fragment> list = new ArrayList<>();

    @Override
    public void initVariables() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notify_list);
        ButterKnife.bind(this);
        title.setText("校内通知");
        // Only class advisers and school managers have the right-hand button made visible; for
        // other user types this code leaves it untouched.
        if (App.currentUserType.isClassAdvistor() || App.currentUserType.isSchoolManager()) {
            rightTV.setText("新建");
            rightTV.setVisibility(View.VISIBLE);
        }
        // These checks are not exclusive: a user type matching several of them gets every matching
        // fragment, appended in this order, so page indexes depend on which checks pass.
        if (App.currentUserType.isStudent() || App.currentUserType.isTeacher()) {
            list.add(NotifyListFragment.newInstance("0"));
        }
        if (App.currentUserType.isSchoolManager()) {
            list.add(NotifyListFragment.newInstance("1"));
        }
        // For advisers, page 0 holds the "1" list and page 1 the "0" list, matching the left and
        // right tab buttons. The strip is painted for page 0 before the adapter is set, and only
        // advisers register the page listener.
        if (App.currentUserType.isClassAdvistor()) {
            buttonContainer.setVisibility(View.VISIBLE);
            list.add(NotifyListFragment.newInstance("1"));
            list.add(NotifyListFragment.newInstance("0"));
            initSelectedStatus(0);
            viewPager.addOnPageChangeListener(this);
        }
        // The adapter is created last so it receives the complete fragment list built above.
        viewPager.setAdapter(new BaseViewpagerAdapter(getSupportFragmentManager(), list));
    }

    @Override
    public void loadData() {
    }


    @OnClick(R.id.tv_right)
    public void bulidNewNotice(View view) {
        EditNotifyActivity.startActivity(this, EditNotifyActivity.SCHOOL_MANAGER_CODE, null);
    }

    @OnClick(R.id.iv_left)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.ll_left_button)
    public void leftButtonClick(View view) {
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.ll_right_button)
    public void rightbuttonClick(View view) {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The back gesture is switched on only while the first page is shown.
        if (position == 0) {
            setNeedBackGesture(true);
        } else {
            setNeedBackGesture(false);
        }
        if (App.currentUserType.isClassAdvistor()) {
            initSelectedStatus(position);
        }
    }

    /**
     * Position 0 highlights the send tab and shows the left divider. Any other position highlights
     * the receive tab and shows the right divider, so with two pages exactly one tab is marked at
     * a time.
     */
    private void initSelectedStatus(int position) {
        if (position == 0) {
            sendNotify.setTextColor(getResources().getColor(
                    R.color.blue_clor));
            receiveNotify.setTextColor(getResources().getColor(
                    R.color.meeting_info_color));
            leftDivider.setVisibility(View.VISIBLE);
            rightDivider.setVisibility(View.GONE);
        } else {
            receiveNotify.setTextColor(getResources().getColor(
                    R.color.blue_clor));
            sendNotify.setTextColor(getResources().getColor(
                    R.color.meeting_info_color));
            leftDivider.setVisibility(View.GONE);
            rightDivider.setVisibility(View.VISIBLE);
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NotifyListActivity.class);
        context.startActivity(intent);
    }
}
