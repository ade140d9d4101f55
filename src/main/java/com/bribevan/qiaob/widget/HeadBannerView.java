/*
 * Wraps a list of Detail items in a header view holding a two-column grid RecyclerView backed by
 * HeaderVideoRecycleAdapter.
 */
package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.HeaderVideoRecycleAdapter;
import com.bribevan.qiaob.entity.Detail;

import java.util.List;

public class HeadBannerView {

    private LayoutInflater layoutInflater;
    private Activity context;
    private List<Detail> bannerList;

    public HeadBannerView(Activity context, List<Detail> bannerList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.bannerList = bannerList;
    }

    public View getBannerView() {
        // An empty list returns null, so callers must check the result; the list itself must not
        // be null. Each call inflates a new view and adapter.
        if (bannerList.size() == 0)
            return null;
        View convertView = layoutInflater.inflate(R.layout.item_list_video_in_culture_and_education, null);
        RecyclerView mRecyclerView = (RecyclerView) convertView.findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        HeaderVideoRecycleAdapter headerVideoRecycleAdapter = new HeaderVideoRecycleAdapter(context, bannerList);
        mRecyclerView.setAdapter(headerVideoRecycleAdapter);
        return convertView;
    }

}
