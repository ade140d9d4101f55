package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;

/**
 * 默认页
 */
public class DefaultActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final int SCHOOL_OTHER_MANAGER = 1;
    /**
     * Extra holding the page source; it is written when started but never read in this class.
     */
    private static final String COME_TYPE = "come_type";


    @Override
    public void initVariables() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_default);

        findViewById(R.id.iv_left).setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    /**
     * 启动Default页面
     *
     * @param context  context
     * @param comeType 页面来源
     */
    public static void startActivity(Activity context, int comeType) {
        Intent defaultIntent = new Intent(context, DefaultActivity.class);
        defaultIntent.putExtra(COME_TYPE, comeType);
        context.startActivity(defaultIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
        }
    }
}
