/*
 * Opens the post-publishing screen for a calling fragment and hosts QiaoyouQuanSendFragment inside
 * fl_send_container. The caller's four values travel as intent extras; they are read in
 * initVariables and used in loadData to build the start entity. Every exit goes through finish,
 * which reports result code 20 for the caller's request code 21.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivoza.abroads.ui.qiaoyouquan.QiaoyouQuanSendFragment;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.entity.QYCircleStartEntity;

/**
 * Description: 发布
 */
public class QiaoYouQuanSendActivity extends BaseLoadActivity {
    private static String column_key = "column";
    private static String token_key = "token";
    private static String siteId_key = "siteId";
    private static String siteTitle_key = "siteTitle";

    private int layoutId = R.id.fl_send_container;
    private String column, token, siteId, siteTitle;


    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // getStringExtra returns null for any key the caller left out.
        column = intent.getStringExtra(column_key);
        token = intent.getStringExtra(token_key);
        siteId = intent.getStringExtra(siteId_key);
        siteTitle = intent.getStringExtra(siteTitle_key);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_qiao_you_quan_send);
    }

    @Override
    public void loadData() {
        QYCircleStartEntity entity = new QYCircleStartEntity();
        entity.setLayoutID(layoutId);
        // column is dereferenced here, so it must be non-null. When it equals token, the entity
        // also gets the site id, site name and type 2; otherwise only the container id is set.
        if (column.equals(token)) {//组织动态
            entity.setSiteId(siteId);
            entity.setSiteName(siteTitle);
            entity.setType(2);
            QiaoyouQuanSendFragment.start(getSupportFragmentManager(), entity);
        } else
            QiaoyouQuanSendFragment.start(getSupportFragmentManager(), entity);

    }

    @Override
    protected void reloadData() {

    }


    public static void startActivity(Fragment fragment, String column, String token, String siteId, String siteTitle) {
        Intent intent = new Intent(fragment.getActivity(), QiaoYouQuanSendActivity.class);
        intent.putExtra(token_key, token);//token
        intent.putExtra(siteId_key, siteId);//单位id
        intent.putExtra(siteTitle_key, siteTitle);//标题
        intent.putExtra(column_key, column);//栏目
        // The calling fragment receives the result in onActivityResult under request code 21.
        fragment.startActivityForResult(intent, 21);
    }


    @Override
    public void finish() {
        // 结果码须在 finish 之前设置才能回传
        setResult(20);
        super.finish();
    }

    /**
     * Back is routed through finish, so the result code is set before the screen closes.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
