/*
 * Hosts a list screen inside the frameLayout container, using a CommonListViewHolder keyed "zhibo"
 * that is built and loaded once in initView. Its status bar styling matches the subscription
 * screen and is applied again whenever the fragment is resumed or shown.
 */
package com.bribevan.qiaob.fragment;

import android.view.ViewGroup;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.views.CommonListViewHolder;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

public class VideoFragment extends BaseVideoFragment {
    private TitleBar mTitleBar;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar = view.findViewById(R.id.title_bar);

        ViewGroup frameLayout = view.findViewById(R.id.frameLayout);
        // The holder is attached to the container before its data load starts.
        CommonListViewHolder commonListViewHolder = new CommonListViewHolder(context, frameLayout, "zhibo");
        commonListViewHolder.addToParent();
        commonListViewHolder.loadData();

    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this)
                    .transparentStatusBar()  //透明状态栏，不写默认透明色
                    .titleBar(mTitleBar)
                    .statusBarDarkFont(true)
                    .init();
        }

    }
}
