/*
 * Hosts the policy news list: a NewsListFragment created with "zcfg" is placed into fl_container,
 * under a title bar whose left action closes the screen.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.View;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.fragment.NewsListFragment;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

public class PolicyListActivity extends BaseFragmentActivity {

    private TitleBar mTitleBar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_policy_list);
        mTitleBar = findViewById(R.id.title_bar);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .init();
        // The fragment is added only on a fresh start. After recreation, the fragment manager
        // restores the existing fragment, and adding again would stack a second list on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container, NewsListFragment.newInstance("zcfg"))
                    .commit();
        }
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }
}
