/*
 * Shows a subscription screen under a title bar, with a SubAllPortalFragment as its body; the left
 * title button closes the screen and the right one opens SubscribeMoreActivity. The base activity
 * drives setup through initVariables, initView and loadData. The static start helper launches the
 * screen with a category and a jump-origin flag in the intent.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.fragment.MySubscribeFragment;
import com.bribevan.qiaob.fragment.SubAllPortalFragment;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

public class MySubscribeActivity extends BaseFragmentActivity {

    private TitleBar titleBar;

    @Override
    public void initVariables() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_subscribe);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        // ImmersionBar makes the status bar transparent, fits the title bar beneath it and
        // switches the status-bar icons to dark.
        ImmersionBar.with(this).transparentStatusBar().titleBar(titleBar).statusBarDarkFont(true).init();
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MySubscribeActivity.this.finish();
            }
        });
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscribeMoreActivity.start(MySubscribeActivity.this);
            }
        });
    }

    @Override
    public void loadData() {
        SubAllPortalFragment subAllPortalFragment = new SubAllPortalFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace, not add, so a fragment already in subscribeContainer is swapped out instead of
        // being stacked under the new one.
        transaction.replace(R.id.subscribeContainer, subAllPortalFragment);
        transaction.commit();
    }

    /**
     * The category goes in as a Serializable under "category" and the flag under
     * MySubscribeFragment.MORE_SUB_KEY, so any reader must use those same keys.
     */
    public static void start(Context context, SubCategoryEnum subCategoryEnum, boolean isJumpFromMoreSubPage) {
        Intent intent = new Intent(context, MySubscribeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", subCategoryEnum);
        bundle.putBoolean(MySubscribeFragment.MORE_SUB_KEY, isJumpFromMoreSubPage);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
