/*
 * Shows the locally stored reading history as a list grouped under date header rows, or a
 * placeholder image when there is none. Each onResume rebuilds dataList from CollectionDao.query()
 * through initAdapterData, then switches between the placeholder and the list. The
 * ReadAndPushAdapter is created on the first non-empty pass and only notified after that. Because
 * the adapter holds the same dataList instance, every rebuild or clear changes what it displays.
 * clearAllData deletes every stored row and empties the view, and taps on rows that have an id go
 * to ClickEventUtils.onChannelClick.
 */
package com.bribevan.qiaob.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ReadAndPushAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.db.CollectionDao;
import com.bribevan.qiaob.entity.ReadHistory;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 浏览历史的fragment
 */
public class BrowseHistoryFragment extends BaseLoadingFragment implements AdapterView.OnItemClickListener {


    private   Activity activity;
    /**
     * One adapter per instance of this fragment; onResume only creates
     * it when the list has no adapter yet.
     */
    private ReadAndPushAdapter readAndPushAdapter;
    /**
     * Date label of the group being filled during initAdapterData; a header row is inserted
     * whenever an item's label differs from it.
     */
    private String tempTime;
    private CollectionDao collectionDao;
    /**
     * Holds header rows and history items mixed together, and the positions passed to onItemClick
     * index straight into it.
     */
    private List<ReadHistory> dataList = new ArrayList<>();
    private ListView listView;
    private ImageView defaultPic;

    @Override
    protected int setLayoutId() {
            return R.layout.fragment_read_history_layout;
    }

    @Override
    protected void reloadData() {

    }

    public static BrowseHistoryFragment newInstance(){
        return new BrowseHistoryFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        activity = getActivity();

        collectionDao = new CollectionDao();

        defaultPic = (ImageView)view.findViewById(R.id.iv_default_pic);

    }


    @Override
    public void onResume() {
        super.onResume();
        initAdapterData();
        // listView is only looked up in the non-empty branch, so on a first visit with no history
        // it is still null and only the placeholder changes.
        if (dataList.size() == 0 ){
            defaultPic.setVisibility(View.VISIBLE);
            if (listView != null){
                listView.setVisibility(View.GONE);
                if (readAndPushAdapter != null){
                    readAndPushAdapter.notifyDataSetChanged();
                }
            }
        }else{
            defaultPic.setVisibility(View.GONE);
            listView = (ListView) view.findViewById(R.id.lv_history_list);
            listView.setVisibility(View.VISIBLE);
            // The adapter is created once per list; later resumes only notify it, because it
            // already refers to dataList.
            if (listView.getAdapter() == null){
                readAndPushAdapter = new ReadAndPushAdapter(activity,dataList);
                listView.setAdapter(readAndPushAdapter);
                listView.setOnItemClickListener(this);
            }else{
                readAndPushAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initAdapterData() {
        // dataList is cleared first, so a null or empty query result leaves it empty and onResume
        // shows the placeholder.
        dataList.clear();;
        List<ReadHistory> list = collectionDao.query();
        if (list == null){
            return;
        }
        if (list.size() == 0 ){
            return;
        }
            // newest first, with a time header row before each new day group
            Collections.reverse(list);
            int size = list.size();
            // Example: if the reversed list is [c, b, a] and their labels are X, X and Y, dataList
            // becomes [header X, c, b, header Y, a].
            for (int i = 0; i < size; i++) {
                ReadHistory itemDown = list.get(i);
                if (i == 0) {
                    tempTime = TimeUtils.initHistroyTime(itemDown.getCollectTime());
                    ReadHistory header = new ReadHistory();
                    header.setShowTime(tempTime);
                    header.setTimeShow(true);
                    dataList.add(header);
                    // The first item always goes under the first header, and later items joining
                    // an existing group are also marked not to show their own time.
                    itemDown.setTimeShow(false);
                    dataList.add(itemDown);
                }else{
                    String newTime = TimeUtils.initHistroyTime(itemDown.getCollectTime());
                    // An item whose label is empty is appended without a header and leaves
                    // tempTime unchanged, so it stays in the current group.
                    if(!TextUtils.isEmpty(newTime)){
                        if(!newTime.equals(tempTime)){
                            ReadHistory header = new ReadHistory();
                            header.setShowTime(newTime);
                            header.setTimeShow(true);
                            dataList.add(header);
                            tempTime = newTime;
                        }else{
                            itemDown.setTimeShow(false);
                        }
                    }
                    dataList.add(itemDown);
                }
            }

    }

    public void clearAllData(){
        if(readAndPushAdapter != null){
            // This only acts when an adapter exists and rows are shown, and the DAO deletion
            // happens before the in-memory list is cleared.
            if (dataList.size() != 0){
                collectionDao.deleteAll();
                dataList.clear();
                readAndPushAdapter.notifyDataSetChanged();
                listView.setVisibility(View.GONE);
                defaultPic.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps on rows with an empty id are ignored, and initAdapterData sets no id on the header
        // rows it builds.
        String itemId = dataList.get(position).getId();
        if(!TextUtils.isEmpty(itemId)){
            ClickEventUtils.onChannelClick(activity, dataList.get(position),view);
        }
    }
}
