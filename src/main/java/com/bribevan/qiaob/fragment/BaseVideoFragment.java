/*
 * Base for list fragments that play videos inline and keep at most one player alive. Each
 * QkVideoView posted on EventBus replaces and releases the previous one. Scrolling the playing row
 * out of view, or destroying the fragment, releases the player and resets the shared
 * Constants.isVideoPlaying and Constants.indexPosition. Playback pauses and resumes with the
 * fragment, and a result intent carrying "position" restarts the player at that offset.
 */
package com.bribevan.qiaob.fragment;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.presenter.NewsCachePresenter;
import com.bribevan.qiaob.qkvideo.QkVideoView;
import com.bribevan.qiaob.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseVideoFragment extends BaseLoadingFragment implements NewsCachePresenter.OnScroll, AbsListView.OnScrollListener {

    private int seekTime;

    /**
     * Prevents a second register call when initView runs again; EventBus throws if the same
     * subscriber registers twice.
     */
    protected boolean hasRegistEventBus;

    protected QkVideoView qkVideoView;//当前播放视频的引用

    /**
     * Set by subclasses; finishVideo refreshes it so the rows redraw without a player.
     */
    protected BaseAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        if (!hasRegistEventBus) {
            EventBus.getDefault().register(this);
            hasRegistEventBus=true;
        }
    }

    @Subscribe
    public void onEventMainThread(QkVideoView qkVideoView){
        // Releases the old player before keeping the new one, so only one video plays at a time.
        if (this.qkVideoView!=null){
            this.qkVideoView.release(true);
            this.qkVideoView=null;
        }
        this.qkVideoView=qkVideoView;
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(Constants.isVideoPlaying) {
            // Checks indexPosition + 1 against the visible range. Example: indexPosition 3 with
            // positions 6..10 visible and firstVisibleItem 6 stops the video. While
            // firstVisibleItem is 0, it never stops here.
            if(!(Constants.indexPosition + 1 >= view.getFirstVisiblePosition() && Constants.indexPosition + 1 <= view.getLastVisiblePosition()) && firstVisibleItem > 0) {
                finishVideo();
            }
        }
    }

    protected void finishVideo() {
        // Resets the shared flags before releasing the player, so the adapter's redraw sees no
        // playing row.
        Constants.indexPosition = -1;
        Constants.isVideoPlaying = false;
        if (qkVideoView != null) {
            qkVideoView.release(true);
            qkVideoView=null;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void releaseVideo() {
        // Stops only when both shared values show a playing row.
        if (Constants.isVideoPlaying && Constants.indexPosition != -1) {
            finishVideo();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A missing "position" extra gives 0, so playback restarts from the beginning.
            seekTime = data.getIntExtra("position", 0);
            if (qkVideoView != null) {
                qkVideoView.start();
                qkVideoView.seekTo(seekTime);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts on resume only when the player itself allows playback.
        if (qkVideoView!=null&&qkVideoView.isAllowPlay()){
            qkVideoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
         if (qkVideoView!=null) {
             qkVideoView.pause();
         }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (qkVideoView != null) {
            qkVideoView.release(true);
            qkVideoView = null;
            Constants.indexPosition = -1;
            Constants.isVideoPlaying = false;
        }
        // Always unregisters, balancing the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
