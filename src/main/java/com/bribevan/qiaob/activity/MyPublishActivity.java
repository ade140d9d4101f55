/*
 * Hosts three MyPublishFragment pages in a ViewPager, created with codes "2", "1" and "3" for
 * pages 0, 1 and 2. The tab headers, underline dividers and red dots follow the current page.
 * Header taps go through setSelectedStatus and swipes reach onPageSelected, and both show one
 * divider and ask PublishRedDotPresent for that page's code. The presenter answers through
 * updateView, which drives the two red dots. In audit mode (Constants.isAudit) no presenter is
 * created, so red-dot requests are skipped and the publish button is hidden. Shared flags in
 * Constants carry state: isReUpdate is cleared on start and makes onResume jump to page 1 when
 * set, and finish clears isCommit.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.PublishViewPagerAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.fragment.MyPublishFragment;
import com.bribevan.qiaob.presenter.PublishRedDotPresent;
import com.bribevan.qiaob.presenter.view.MyPublishRedDotViewUpdate;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.RedPointUtils;

public class MyPublishActivity extends BaseFragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, MyPublishRedDotViewUpdate {

    private View publishedDivided, unCheckedDivided, unPassDivided;
    private TextView published, unChecked, unPass;
    private ViewPager pager;
    /**
     * Passed to PublishViewPagerAdapter, so array order is page order.
     */
    private MyPublishFragment[] fragments = new MyPublishFragment[3];
    private ImageView pubRedDot, failedRedDot;
    /**
     * Page to open first, read from the "position" extra; defaults to 0.
     */
    private int index;
    private PublishRedDotPresent publishRedDotPresent;

    @Override
    public void initVariables() {
        Constants.isReUpdate = false;
        // Any starting page other than 0 turns swipe-back off for this screen.
        index = getIntent().getIntExtra("position", 0);
        if (index != 0) {
            setSwipeBackEnable(false);
        }
        if (RedPointUtils.getInstance() != null) {
            // Clears red point 3 only when RedPointUtils has an instance.
            RedPointUtils.getInstance().clearMyRedPoint(3);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_publish);
        findViewById(R.id.iv_left).setOnClickListener(this);
        TextView help = (TextView) findViewById(R.id.tv_right);
        help.setText("帮助");
        help.setOnClickListener(this);
        published = (TextView) findViewById(R.id.tv_published);
        published.setOnClickListener(this);
        unChecked = (TextView) findViewById(R.id.tv_unchecked);
        unChecked.setOnClickListener(this);
        unPass = (TextView) findViewById(R.id.tv_unpass);
        unPass.setOnClickListener(this);
        publishedDivided = findViewById(R.id.v_published_divider);
        unCheckedDivided = findViewById(R.id.v_unchecked_divider);
        unPassDivided = findViewById(R.id.v_unpass_divider);
        pubRedDot = (ImageView) findViewById(R.id.iv_published_red);
        failedRedDot = (ImageView) findViewById(R.id.iv_unpass_red);
        final ImageView publishButton = (ImageView) findViewById(R.id.iv_publish_button);
        if (Constants.isAudit) {
            TextView tv = (TextView) findViewById(R.id.tv_title);
            tv.setText("我的审核");
            publishButton.setVisibility(View.GONE);
        } else {
            // The presenter reports back to this activity through updateView.
            publishRedDotPresent = new PublishRedDotPresent();
            publishRedDotPresent.setMyPublishRedDotViewUpdate(this);
            TextView tv = (TextView) findViewById(R.id.tv_title);
            tv.setText("我的发布");
            publishButton.setVisibility(View.VISIBLE);
            publishButton.setOnClickListener(this);
        }
        pager = (ViewPager) findViewById(R.id.view_pager);
        fragments[0] = MyPublishFragment.newInstance("2");
        fragments[1] = MyPublishFragment.newInstance("1");
        fragments[2] = MyPublishFragment.newInstance("3");
        PublishViewPagerAdapter adapter = new PublishViewPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // Runs before the page-change listener is added, so the first selection skips
        // onPageSelected and leaves isFirstIn and the back-gesture setting untouched.
        setSelectedStatus(index);
        pager.addOnPageChangeListener(this);
    }

    @Override
    public void loadData() {

    }

    public void setPubRedDotStatus(boolean visible) {
        if (visible) {
            pubRedDot.setVisibility(View.VISIBLE);
        } else {
            pubRedDot.setVisibility(View.GONE);
        }
    }

    public void setFailedRedDotStatus(boolean visible) {
        if (visible) {
            failedRedDot.setVisibility(View.VISIBLE);
        } else {
            failedRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_published:
                setSelectedStatus(0);
                break;
            case R.id.tv_unchecked:
                setSelectedStatus(1);
                break;
            case R.id.tv_unpass:
                setSelectedStatus(2);
                break;
            case R.id.iv_publish_button:
                EditNewsActivity.startActivity(this, EditNewsActivity.NEWS_PUBLISH_CODE);
                break;
            case R.id.tv_right: //帮助
                Intent intent = new Intent(this, NewsPublishHelpActivity.class);
                intent.putExtra("title", "帮助");
                intent.putExtra("url", "http://www.newsportal.example/qbapp/tougao/help.html");
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Any value other than 0 or 1, including an out-of-range "position" extra such as 5, selects
     * page 2. For example, setSelectedStatus(1) shows the unchecked divider, requests code "1" and
     * moves the pager to page 1.
     */
    private void setSelectedStatus(int i) {
        if (i == 0) {
            publishedDivided.setVisibility(View.VISIBLE);
            unCheckedDivided.setVisibility(View.GONE);
            unPassDivided.setVisibility(View.GONE);
            pager.setCurrentItem(0);
            if (null != publishRedDotPresent) {
                publishRedDotPresent.getData(this,"2");
            }
        } else if (i == 1) {
            publishedDivided.setVisibility(View.GONE);
            unCheckedDivided.setVisibility(View.VISIBLE);
            unPassDivided.setVisibility(View.GONE);
            if (null != publishRedDotPresent) {
                publishRedDotPresent.getData(this,"1");
            }
            pager.setCurrentItem(1);
        } else {
            publishedDivided.setVisibility(View.GONE);
            unCheckedDivided.setVisibility(View.GONE);
            unPassDivided.setVisibility(View.VISIBLE);
            if (null != publishRedDotPresent) {
                publishRedDotPresent.getData(this,"3");
            }
            pager.setCurrentItem(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only when Constants.isReUpdate has been set true since it was last cleared. It then
        // re-selects page 1 and clears the flag so the jump happens once.
        if (Constants.isReUpdate) {
            setSelectedStatus(1);
            Constants.isReUpdate = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The back gesture is enabled only while page 0 is showing.
        if (position == 0) {
            setNeedBackGesture(true);
            publishedDivided.setVisibility(View.VISIBLE);
            unCheckedDivided.setVisibility(View.GONE);
            if (null != publishRedDotPresent) {
                publishRedDotPresent.getData(this,"2");
            }
            unPassDivided.setVisibility(View.GONE);
            // The first time page 0 is reached through paging, its red dot is hidden once; after
            // that only updateView changes it.
            if (isFirstIn) {
                pubRedDot.setVisibility(View.GONE);
                isFirstIn = false;
            }
        } else {
            setNeedBackGesture(false);
            if (position == 1) {
                publishedDivided.setVisibility(View.GONE);
                unCheckedDivided.setVisibility(View.VISIBLE);
                unPassDivided.setVisibility(View.GONE);
                if (null != publishRedDotPresent) {
                    publishRedDotPresent.getData(this,"1");
                }
            } else {
                publishedDivided.setVisibility(View.GONE);
                unCheckedDivided.setVisibility(View.GONE);
                unPassDivided.setVisibility(View.VISIBLE);
                if (null != publishRedDotPresent) {
                    publishRedDotPresent.getData(this,"3");
                }
            }
        }
    }

    /**
     * Stays true until page 0 is first selected through onPageSelected.
     */
    private boolean isFirstIn = true;

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void finish() {
        super.finish();
        // Clears the shared isCommit flag whenever this screen finishes.
        Constants.isCommit = false;
    }

    @Override
    public void updateView(boolean pubRedDotUpdate, boolean failedRedDotUpdate,String pageSize) {
        setPubRedDotStatus(pubRedDotUpdate);
        setFailedRedDotStatus(failedRedDotUpdate);
    }
}
