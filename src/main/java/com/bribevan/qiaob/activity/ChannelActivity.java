/*
 * Lets the user move channels between a subscribed grid and an "other" grid, and saves both lists
 * to the channel database. onCreate runs initVariables, initView and loadData in that order.
 * loadData reads both lists through ChannelManager, and setAdapter binds them to adapters and
 * click handlers. Tapping a movable cell copies its image into a full-window overlay, adds the
 * channel to the opposite adapter, animates the copy there and then removes the channel from the
 * source; isMove blocks further taps meanwhile. Back presses and leaving edit mode save both
 * lists, and post the shared WordType event on EventBus when the subscribed list changed.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.DragAdapter;
import com.bribevan.qiaob.adapter.OtherAdapter;
import com.bribevan.qiaob.entity.ChannelItem;
import com.bribevan.qiaob.entity.WordType;
import com.bribevan.qiaob.utils.ChannelManager;
import com.bribevan.qiaob.widget.DragGrid;
import com.bribevan.qiaob.widget.OtherGridView;

import java.sql.SQLException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChannelActivity extends Activity implements View.OnClickListener {

    private DragGrid userGridView;
    private OtherGridView otherGridView;
    /**
     * One event object is reused for every EventBus post. Only str and pos are set here, and pos
     * keeps its last value between posts.
     */
    private WordType w;
    /**
     * Defaults to true when the intent has no "isChina" extra. When false, a local channel may be
     * put at the front, and two leading cells are locked instead of one.
     */
    private boolean isChina;

    ArrayList<ChannelItem> otherChannelList = new ArrayList<ChannelItem>();
    ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>();
    DragAdapter userAdapter;
    OtherAdapter otherAdapter;
    protected TextView leftText, rightText, titleView, choosedTabTip, moreTabTip, my_category_tip_text, more_category_text_info;
    protected View titleContainer;
    protected boolean isSchool;
    /**
     * Passed to each new adapter. It is false outside the brief true used while editorFinish
     * builds the user adapter.
     */
    boolean mode;
    /**
     * True while a move animation runs, so taps on either grid are ignored until it ends.
     */
    boolean isMove = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channek);
        isChina = getIntent().getBooleanExtra("isChina", true);
        w = new WordType();
        // initView has to run before loadData, because setAdapter attaches adapters to the grids
        // that initView looks up.
        initVariables();
        initView(savedInstanceState);
        loadData();
    }

    public void initVariables() {
    }

    /**
     * 初始化数据
     */
    public void loadData() {
        try {
            userChannelList = (ArrayList<ChannelItem>) ChannelManager.getManage(App.getInstance().getSQLHelper())
                    .getUserChannel();
            otherChannelList = (ArrayList<ChannelItem>) ChannelManager.getManage(App.getInstance().getSQLHelper())
                    .getOtherChannel();
            // Outside China, when NewsListActivity.contains finds no local entry, one is put at
            // index 0, named from the saved "mCurrentCountry" (empty if none was saved).
            if (!isChina && !NewsListActivity.contains(userChannelList)) {
                String name = getSharedPreferences("mCurrentCountry", MODE_PRIVATE).getString("mCurrentCountry", "");
                userChannelList.add(0, new ChannelItem(0,name,0,1, "bendi","12","true"));
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        setAdapter();
    }

    public void setAdapter() {
        userAdapter = new DragAdapter(this, userChannelList, mode, isChina);
        userGridView.setAdapter(userAdapter);
        otherAdapter = new OtherAdapter(this, otherChannelList, mode);
        otherGridView.setAdapter(otherAdapter);
        // 设置GRIDVIEW的ITEM的点击监听
        otherClick();
        userClick();
    }

    /**
     * 初始化控件
     */
    public void initView(Bundle savedInstanceState) {
        userGridView = (DragGrid) findViewById(R.id.userGridView);
        userGridView.setIsChina(isChina);
        otherGridView = (OtherGridView) findViewById(R.id.otherGridView);
        leftText = (TextView) this.findViewById(R.id.backButton);
        leftText.setOnClickListener(this);
        rightText = (TextView) findViewById(R.id.editor_channel);
        rightText.setOnClickListener(this);
        titleContainer = findViewById(R.id.title_container);
        titleView = (TextView) findViewById(R.id.tv_title);
        choosedTabTip = (TextView) findViewById(R.id.my_category_text);
        moreTabTip = (TextView) findViewById(R.id.more_category_text);
        my_category_tip_text = (TextView) findViewById(R.id.my_category_tip_text);
        more_category_text_info = (TextView) findViewById(R.id.more_category_text_info);

        // This runs before loadData fills the list, so here it only checks what initVariables put
        // in it (the empty list of the field initializer here).
        if (otherChannelList != null) {
            if (otherChannelList.size() == 0) {
                more_category_text_info.setText("已全部选择");
            }
        }

    }

    int i = 0;// 编辑按钮的点击次数，用于切换编辑状态

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.editor_channel:
                // i starts at 0, so taps alternate: tap 1 (i=0) calls editorFinish, tap 2 (i=1)
                // calls editor, and tap 3 calls editorFinish again.
                if (i % 2 == 0) {
                    editorFinish();
                } else {
                    editor();
                }
                i++;
                break;
        }
    }

    private void editor() {// 点击删除频道时---GridView的改变
        rightText.setText(getResources().getText(R.string.channel_delete));


        my_category_tip_text.setText(getResources().getText(R.string.subscribe_manager_category_info_1));
        // Saves before rebuilding the adapter, so a changed list is stored and announced when edit
        // mode ends.
        onSaveChange();
        mode = false;
        // A new adapter is needed because mode is only given at construction; the grid's item
        // listener stays set across setAdapter.
        userAdapter = new DragAdapter(this, userChannelList, mode, isChina);
        userGridView.setAdapter(userAdapter);

    }

    private void hitClick() {
        userGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves first so that whatever receives the event finds the current lists stored;
                // pos carries the tapped position.
                saveChannel();
                w.setStr(0);
                w.setPos(position);
                EventBus.getDefault().post(w);

                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    private void editorFinish() {// 点击编辑频道时---GRIDVIEW的变化
        rightText.setText(getResources().getText(R.string.channel_finish));

        my_category_tip_text.setText(getResources().getText(R.string.subscribe_manager_category_info_2));
        // mode is true only for the user adapter built next, and is reset before the other adapter
        // is made, so the other grid always gets false.
        mode = true;
        userAdapter = new DragAdapter(this, userChannelList, mode, isChina);
        userGridView.setAdapter(userAdapter);
        mode = false;
        otherAdapter = new OtherAdapter(this, otherChannelList, mode);
        otherGridView.setAdapter(otherAdapter);
        // 设置GRIDVIEW的ITEM的点击监听
        otherClick();
        userClick();
    }

    /**
     * 底部Gridview条目点击事件
     */
    private void otherClick() {
        otherGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                if (isMove) {
                    return;
                }
                // The count is read before the move, so a count of 1 means the tapped channel was
                // the last. For example, with one cell left, moving it leaves none and the "all
                // chosen" text shows.
                int count = otherGridView.getAdapter().getCount();
                final ImageView moveImageView = getView(view);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) view.findViewById(R.id.text_item);// 选中的底部标题
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);// 记录选中的标题当前的坐标
                    final ChannelItem channel = ((OtherAdapter) parent.getAdapter()).getItem(position);// 用户所点击的频道实体类

                    // The user adapter is hidden before the channel is added. It is shown again
                    // only in the animation end handler or in the fallback below.
                    userAdapter.setVisible(false);
                    // 把点击的频道加到用户导航界面
                    userAdapter.addItem(channel);
                    // The 50 ms delay lets the grid lay out the new cell before its position is
                    // read as the animation end point. If that fails, such as when a child does not
                    // exist yet, the move is completed without the animation.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                // 获取终点的坐标
                                userGridView.getChildAt(userGridView.getLastVisiblePosition()).getLocationInWindow(
                                        endLocation);
                                MoveAnim(moveImageView, startLocation, endLocation, channel, otherGridView);// 移动动画
                                // Only marks the position. The removal itself runs in MoveAnim's
                                // end handler, where a source that is not a DragGrid leads to
                                // otherAdapter.remove().
                                otherAdapter.setRemove(position);

                            } catch (Exception localException) {
                                otherAdapter.setRemove(position);
                                otherAdapter.remove();
                                userAdapter.setVisible(true);
                                userAdapter.notifyDataSetChanged();
                            }
                        }
                    }, 50L);

                }

                if (count <= 1) {
                    more_category_text_info.setText("已全部选择");
                }

            }

        });

    }

    /**
     * 设置用户导航栏条目点击事件
     */
    private void userClick() {
        userGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                if (isMove) {
                    return;
                }
                // Moving a channel out gives the other grid at least one item, so the "all chosen"
                // text is replaced.
                more_category_text_info.setText(getString(R.string.subscribe_more_category_info));
                // Leading cells are fixed: position 0 when isChina, and positions 0 and 1
                // otherwise; taps on them do nothing.
                if (isChina) {
                    if (position != 0) {
                        initUserItemClick(parent, view, position, id);
                    }
                }else {
                    if (position != 0 && position != 1) {
                        initUserItemClick(parent, view, position, id);
                    }
                }
            }

        });
    }

    /**
     * Mirrors the other grid's handler in the opposite direction: the tapped channel is added to
     * otherAdapter, its copy is animated there, and it is then removed from userAdapter.
     */
    private void initUserItemClick(final AdapterView<?> parent,final View view,
            final int position, long id) {
        // 点击后获取点击条目的ITEM控件
        final ImageView moveImageView = getView(view);
        if (moveImageView != null) {
            TextView newTextView = (TextView) view.findViewById(R.id.text_item);
            final int[] startLocation = new int[2];
            newTextView.getLocationInWindow(startLocation);// 取得当前标题的坐标
            final ChannelItem channel = ((DragAdapter) parent.getAdapter()).getItem(position);// 获取点击频道实体
            otherAdapter.setVisible(false);
            otherAdapter.addItem(channel);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        int[] endLocation = new int[2];
                        otherGridView.getChildAt(otherGridView.getLastVisiblePosition()).getLocationInWindow(
                                endLocation);
                        MoveAnim(moveImageView, startLocation, endLocation, channel, userGridView);
                        userAdapter.setRemove(position);
                    } catch (Exception localException) {
                        userAdapter.setRemove(position);
                        userAdapter.remove();
                        otherAdapter.setVisible(true);
                        otherAdapter.notifyDataSetChanged();
                    }
                }
            }, 50L);
        }
    }

    private void MoveAnim(View moveView, int[] startLocation, int[] endLocation, final ChannelItem moveChannel,
            final GridView clickGridView) {
        // The snapshot is placed in a new overlay at initLocation, then translated from
        // startLocation to endLocation over 300 ms.
        int[] initLocation = new int[2];
        moveView.getLocationInWindow(initLocation);
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        // The listener is attached right after startAnimation. Its start and end callbacks drive
        // isMove and the final list update.
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // A DragGrid source means the channel left the user grid. The other grid then
                // shows its new cell, and userAdapter drops the marked position.
                if (clickGridView instanceof DragGrid) {
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    userAdapter.remove();
                } else {
                    userAdapter.setVisible(true);
                    userAdapter.notifyDataSetChanged();
                    otherAdapter.remove();
                }
                isMove = false;
                // The overlay is hidden, not removed, so each move leaves one more GONE layer in
                // the decor view.
                moveViewGroup.setVisibility(View.GONE);
            }
        });
    }

    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        // The view is added to the overlay, then given margins equal to initLocation so it sits at
        // that window position inside the full-size LinearLayout.
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    private ViewGroup getMoveViewGroup() {
        // Each call adds a new full-size LinearLayout to the window's decor view, giving the
        // moving copy a layer above both grids.
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * 获取移动的VIEW，放入对象中
     *
     * @param view
     * @return
     */
    private ImageView getView(View view) {
        // Clearing any old cache first makes the snapshot show the cell as it is now. The bitmap
        // is created before the cache is turned off again.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }

    private void saveChannel() {
        // All rows are deleted and both adapters' current lists are written back, user list first.
        // An SQLException is only printed.
        try {
            ChannelManager.getManage(App.getInstance().getSQLHelper()).deleteAllChannel();
            ChannelManager.getManage(App.getInstance().getSQLHelper()).saveUserChannel(userAdapter.getChannnelLst());
            ChannelManager.getManage(App.getInstance().getSQLHelper()).saveOtherChannel(otherAdapter.getChannnelLst());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With isSchool set, the page closes without saving or posting.
        if (isSchool) {
            finish();
            return;
        }
        saveChannel();
        // The event is posted only when the user adapter reports a changed list; otherwise the
        // default back handling closes the page.
        if (userAdapter.isListChanged()) {
            finish();
            w.setStr(0);
            EventBus.getDefault().post(w);
        } else {
            super.onBackPressed();
        }
        // The slide transition is applied on every saving path, whether finish or the default back
        // handling closed the page.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Does the same save and conditional post as onBackPressed, without closing the page; editor
     * calls it when leaving edit mode.
     */
    public void onSaveChange() {
        saveChannel();
        if (userAdapter.isListChanged()) {
            w.setStr(0);
            EventBus.getDefault().post(w);
        }
    }
}
