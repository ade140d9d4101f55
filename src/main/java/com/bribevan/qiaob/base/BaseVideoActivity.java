/*
 * Activity base that holds one list video view at a time. A new QkVideoView arrives over EventBus
 * and releases the previous one. The lifecycle pauses the video on pause and resumes at a seek
 * position returned from another screen. Destroy releases the video, and scrolling stops it once
 * its row leaves the visible range. The shared Constants indexPosition and isVideoPlaying track
 * which row plays.
 */
package com.bribevan.qiaob.base;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.bribevan.qiaob.qkvideo.QkVideoView;
import com.bribevan.qiaob.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseVideoActivity extends BaseLoadActivity implements AbsListView.OnScrollListener {

    protected QkVideoView qkVideoView;
    protected BaseAdapter adapter;
    private int seekTime;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // Registration here is paired with unregister in onDestroy, so subclasses overriding
        // initVariables must call super.
        EventBus.getDefault().register(this);

    }

    @Subscribe
    public void onEventMainThread(QkVideoView videoView) {
        if (qkVideoView != null) {
            qkVideoView.release(true);
            qkVideoView = null;
        }
        qkVideoView = videoView;
        closeActivityVideo();
    }

    protected void closeActivityVideo() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A result with no "position" extra sets the seek time to 0.
            seekTime = data.getIntExtra("position", 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (qkVideoView != null) {
            if (qkVideoView.isAllowPlay()) {
                qkVideoView.start();
                qkVideoView.seekTo(seekTime);
                seekTime = 0;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (qkVideoView != null) {
            qkVideoView.pause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qkVideoView != null) {
            qkVideoView.release(true);
            // Clears the shared playing state so the scroll check elsewhere no longer sees a video
            // as playing.
            Constants.indexPosition = -1;
            Constants.isVideoPlaying = false;
            qkVideoView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (Constants.isVideoPlaying) {
            // The stored index is compared one higher than list positions. For example, index 4
            // gives position 5; with first visible 6, 5 < 6, so the video is finished.
            if (Constants.indexPosition + 1 < view.getFirstVisiblePosition() || Constants.indexPosition + 1 > view.getLastVisiblePosition()) {
                finishVideo();
            }
        }
    }

    /**
     * Resets the shared state and releases the player. notifyDataSetChanged rebinds the rows so
     * the row can redraw without the video.
     */
    protected void finishVideo() {
        Constants.indexPosition = -1;
        Constants.isVideoPlaying = false;
        if (qkVideoView != null) {
            qkVideoView.release(true);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
