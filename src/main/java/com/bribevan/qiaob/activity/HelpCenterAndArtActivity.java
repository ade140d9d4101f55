/*
 * Shows a single OverseasAffairFragment, built for the id passed under the "hzID" extra, inside a
 * layout container. startActivity puts the id into the intent, initVariables reads it back and
 * creates the fragment, and initView adds and shows it, so the fragment must exist before initView
 * runs. Every activity result goes to the base class and also to the Umeng share API.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.fragment.OverseasAffairFragment;
import com.bribevan.qiaob.utils.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;

public class HelpCenterAndArtActivity extends BaseFragmentActivity {

    private OverseasAffairFragment helpCenterAndArtFragment;

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        String hzId = intent.getStringExtra("hzID");
        // A missing "hzID" extra gives null, which is passed to newInstance unchanged.
        helpCenterAndArtFragment =OverseasAffairFragment.newInstance(hzId);
    }

    public static void startActivity(String hzID, Context context) {
        Intent intent = new Intent(context, HelpCenterAndArtActivity.class);
        intent.putExtra("hzID", hzID);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_layout_art_and_help_center);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is attached to the container in the layout set just above, so
        // setContentView must come first.
        transaction.add(R.id.help_fragment_container,helpCenterAndArtFragment);
        transaction.show(helpCenterAndArtFragment);
        // This commit still goes through after the activity state has been saved, but the change
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();

        StatusBarUtils.initStatusBar(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng share callbacks depend on receiving this result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
