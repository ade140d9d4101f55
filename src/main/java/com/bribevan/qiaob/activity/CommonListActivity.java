/*
 * Shows a titled list screen. forward packs a ListIntentBean into the intent, and initVariables
 * reads the column type and name back from it. initView sets the title and attaches a
 * CommonListViewHolder built for that type to the root layout, and loadData hands loading over to
 * that holder.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.ListIntentBean;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.views.CommonListViewHolder;

/**
 * desc   :通用列表
 */
public class CommonListActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout root;
    private ImageView ivBack;
    private TextView tvTitle;


    private CommonListViewHolder commonListViewHolder;

    //类别
    private String columnType;
    //栏目名
    private String columnName;
    private ListIntentBean listIntentBean;

    /**
     * Passes the whole ListIntentBean as a parcelable extra under Constants.LIST_INTENT_KEY, the
     * same key initVariables reads.
     */
    public static void forward(Context mContext, ListIntentBean listIntentBean) {
        Intent intent = new Intent(mContext, CommonListActivity.class);
        intent.putExtra(Constants.LIST_INTENT_KEY, listIntentBean);
        mContext.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        listIntentBean = getIntent().getParcelableExtra(Constants.LIST_INTENT_KEY);
        // Without the extra, columnType and columnName stay null, so the title is blank and the
        // holder gets a null type.
        if (listIntentBean != null) {
            columnType = listIntentBean.getColumnType();
            columnName = listIntentBean.getColumnName();
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_list);
        root = (LinearLayout) findViewById(R.id.ll_root);
        ivBack = (ImageView) findViewById(R.id.iv_left);
        ivBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(columnName);

        // The holder is built for columnType and attached under root. loadData calls into it, so
        // initView must have run first.
        commonListViewHolder = new CommonListViewHolder(this, root, columnType);

        commonListViewHolder.addToParent();

    }

    @Override
    protected void loadData() {
        commonListViewHolder.loadData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
