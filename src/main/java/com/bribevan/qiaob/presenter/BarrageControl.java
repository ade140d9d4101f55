/*
 * Drives a scrolling comment barrage in a ListView, showing one comment every two seconds. New
 * comments wait in data3; each timer tick moves one of them into the shown list and into the
 * replay pool data2. When data3 is empty, the timer replays data2 in a loop and trims the shown
 * list once it reaches 130 rows. setTimer starts the loop and removeTimer stops it. The lists are
 * not synchronized, so calls belong on the thread that built the Handler.
 */
package com.bribevan.qiaob.presenter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;

import com.bribevan.qiaob.adapter.BarrageAdapter;
import com.bribevan.qiaob.entity.Comment;

import java.util.ArrayList;
import java.util.List;

public class BarrageControl {
    ListView lvBarrage;
    Handler handler;
    MyRunnable myRunnable;
    BarrageAdapter barrageAdapter;
    /**
     * These are the rows the adapter shows. The list starts with five filler comments whose
     * content is the text "null".
     */
    List<Comment> data = null;
    /**
     * Holds every comment that has already been shown once, and is replayed in order whenever
     * data3 is empty.
     */
    List<Comment> data2 = new ArrayList<Comment>();
    /**
     * Holds comments that are still waiting to be shown for the first time.
     */
    List<Comment> data3 = new ArrayList<Comment>();

    /**
     * Counts the comments added since the last replay wrap, so that they are kept out of the
     * replay cycle that is still running.
     */
    int newcount = 0 ;//新数据
    private int data2i =0;

    final String TAG = "BarrageControl";

    /**
     * new Handler() binds to the Looper of the thread that calls this constructor, and every later
     * tick runs on that thread.
     */
    public BarrageControl(Context context, ListView lvBarrage) {
        data = new ArrayList<Comment>();
        this.lvBarrage = lvBarrage;
        barrageAdapter = new BarrageAdapter(context, data);
        this.lvBarrage.setAdapter(barrageAdapter);
        myRunnable = new MyRunnable();
        handler = new Handler();

        for (int i = 0; i < 5; i++) {
            Comment info = new Comment();
            info.setContent("null");
            data.add(info);
        }
        barrageAdapter.notifyDataSetChanged();
        this.lvBarrage.smoothScrollToPosition(data.size() - 1);

    }

    public void addBarrage(String content) {
        // Null or empty text is logged and dropped. Trimming happens after this check, so text
        // made only of whitespace is still queued, as an empty comment.
        if (content == null || content.length() == 0 ) {
            Log.w(TAG, "content was null");
            return;
        }
        content = content.trim();
        Comment info = new Comment();
        info.setContent(content);
        data3.add(info);
        newcount ++;
    }
    public void addBarrage(List<Comment> commentArrayTemp) {
        if (commentArrayTemp == null ) {
            Log.w(TAG, "content was null");
            return;
        }
        // The given comments are queued as they are; an empty list adds nothing and leaves
        // newcount unchanged.
        data3.addAll(commentArrayTemp);
        newcount += commentArrayTemp.size();
    }


    /**
     * Returns the barrage to its starting state: all lists and counters are emptied, the adapter's
     * map is cleared and the five filler rows are seeded again.
     */
    public void clearBarrage() {
        data.clear();
        data2.clear();
        data3.clear();
        newcount = 0;
        data2i = 0;
        barrageAdapter.clearMap();
        for (int i = 0; i < 5; i++) {
            Comment info = new Comment();
            info.setContent("null");
            data.add(info);
        }
        barrageAdapter.notifyDataSetChanged();
        this.lvBarrage.setSelection(data.size() - 1);
    }

    public void removeTimer() {
        handler.removeCallbacks(myRunnable);
    }

    /**
     * Each call starts its own two-second chain, and removeTimer cancels every pending run of
     * myRunnable.
     */
    public void setTimer() {
        handler.post(myRunnable);
    }

    class MyRunnable implements Runnable{

        @Override
        public void run() {
            // Queued comments come first. Each tick moves one comment from data3 into both the
            // shown list and the replay pool.
            if (data3.size() > 0 ) {
                data.add(data3.get(0));
                barrageAdapter.notifyDataSetChanged();
                lvBarrage.smoothScrollToPosition(data.size() - 1);
                data2.add(data3.get(0));
                data3.remove(0);
            }else if (data2.size() > 0 ) {
                // at 130 items, drop the oldest 30
                if ( data.size()>= 100 + 30) {
                    for (int i=0;i<30;i++) {
                        data.remove(0);
                    }
                    barrageAdapter.clearMap();
                    lvBarrage.setSelection(data.size() - 1);
                }

                // The replay stops at data2.size() - newcount. For example, if the cursor is at 4
                // in a 10-item pool and 3 new comments are shown, the size becomes 13 and newcount
                // 3, so the replay runs up to index 9. It then wraps to 0 and covers all 13 on the
                // next cycle.
                if ((data2.size() - newcount) <= data2i) {
                    data2i = 0 ;
                    newcount = 0;
                }
                data.add(data2.get(data2i++));
                barrageAdapter.notifyDataSetChanged();
                lvBarrage.smoothScrollToPosition(data.size() - 1);
            }
            // The runnable schedules itself again every 2000 ms whether or not a row was added,
            // until removeTimer is called.
            handler.postDelayed(myRunnable, 2000);
        }
    }
}
