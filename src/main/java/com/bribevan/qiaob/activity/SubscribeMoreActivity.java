/*
 * Hosts a SubscribeFragment in non-tab mode inside its container and closes the soft keyboard
 * whenever the screen finishes.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.fragment.SubscribeFragment;
import com.bribevan.qiaob.utils.KeyBoardUtils;

/**
 * 更多订阅
 */
public class SubscribeMoreActivity extends BaseFragmentActivity{
    @Override
    public void initVariables() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_subscribe);
    }

    @Override
    public void loadData() {
        SubscribeFragment subscribeFragment = new SubscribeFragment();
        Bundle bundle = new Bundle();
        // Tells the fragment it is shown outside the main tabs.
        bundle.putBoolean("isMainTab", false);
        subscribeFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.subscribeContainer,subscribeFragment);
        transaction.commit();
    }

    public static void start(Context context){
        Intent intent = new Intent(context,SubscribeMoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Closes the keyboard before finishing so it does not stay open over the previous screen.
        KeyBoardUtils.closeSoftKeyInput(this);
        super.finish();
    }
}
