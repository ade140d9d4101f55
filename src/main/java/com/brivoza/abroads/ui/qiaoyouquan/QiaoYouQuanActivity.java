/*
 * Hosts a QiaoyouQuanFragment in layout_id and passes it the launch token plus extras that depend
 * on that token. The three start methods build the intents: a plain token, "other" with a
 * QYColumn, or "hy" with a site title and id. onCreate reuses the restored fragment so it is not
 * added a second time.
 */
package com.brivoza.abroads.ui.qiaoyouquan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivoza.abroads.ui.MyBaseFragmentActivity;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.QYColumn;

/**
 * 侨友圈主页
 */
public class QiaoYouQuanActivity extends MyBaseFragmentActivity {
    /**
     * Created in onCreate and attached to layout_id, or taken back from layout_id after a restore.
     */
    private QiaoyouQuanFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_qiaoyouquan_main);
        // After a restore the fragment manager has already re-attached the fragment; when it is
        // found, creating a new one is skipped.
        if (savedInstanceState != null) {
            fragment = (QiaoyouQuanFragment) getSupportFragmentManager().findFragmentById(R.id.layout_id);
            if (fragment != null) {
                return;
            }
        }
        fragment = new QiaoyouQuanFragment();
        Bundle bundle = new Bundle();
        Intent intent = getIntent();
        bundle.putString("token", intent.getStringExtra("token"));
        // Only "hy" forwards siteId and siteTitle, and only "other" forwards QYColumn; any other
        // token passes just the token, which may be null.
        if ("hy".equals(intent.getStringExtra("token"))) {
            bundle.putString("siteId", intent.getStringExtra("siteId"));
            bundle.putString("siteTitle", intent.getStringExtra("siteTitle"));
        } else if ("other".equals(intent.getStringExtra("token"))) {
            bundle.putParcelable("QYColumn", intent.getParcelableExtra("QYColumn"));
        }
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.layout_id, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the fragment is told afterwards.
        super.onBackPressed();
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }

    /**
     * 运行本环境中的侨友圈
     *
     * @param mContext
     */
    public static void start(Context mContext, String token) {
        Intent intent = new Intent(mContext, QiaoYouQuanActivity.class);
        intent.putExtra("token", token);
        mContext.startActivity(intent);
    }

    public static void start(Context mContext, QYColumn qyColumn) {
        Intent intent = new Intent(mContext, QiaoYouQuanActivity.class);
        intent.putExtra("token", "other");
        intent.putExtra("QYColumn", qyColumn);
        mContext.startActivity(intent);
    }

    public static void start(Context mContext, String siteTitle, String siteId) {
        // The action string is set, but setClass makes the intent explicit, so this activity is
        // the target either way.
        Intent intent = new Intent("action.update");
        intent.setClass(mContext, QiaoYouQuanActivity.class);
        intent.putExtra("siteTitle", siteTitle);
        intent.putExtra("siteId", siteId);
        intent.putExtra("token", "hy");
        mContext.startActivity(intent);
    }
}
