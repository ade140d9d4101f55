/*
 * Common base for the adapters, holding the context, fragment manager, the raw item list and one
 * shared row LayoutParams. The count follows the list size, and getView returns null, so
 * subclasses supply rows. The row height is the screen height divided by setScale(), e.g. 1920 /
 * 10 = 192 px. The constructors call setScale(), so an override takes effect before the subclass's
 * own fields are set.
 */
package com.brivoza.abroads.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.SearchResult;

import java.util.List;

public class MyBaseAdapter extends BaseAdapter {
    protected Context context;
    protected List data;
    protected AbsListView.LayoutParams params;
    protected FragmentManager manager;

    public MyBaseAdapter(Context context, FragmentManager manager) {
        this.context = context;
        this.manager = manager;
        params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App.screenHeight / setScale());
    }

    public MyBaseAdapter(Context context) {
        this.context = context;
        params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App.screenHeight / setScale());
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public SearchResult getItem(int i) {
        // Casts to SearchResult, so it is usable only when the list holds SearchResult items.
        return (SearchResult)data.get(i);
    }

    public List getData() {
        return data;
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    /**
     * Stores the caller's list by reference and does not refresh; the caller still needs
     * notifyDataSetChanged.
     */
    public void setData(List data) {
        this.data = data;
    }


    protected int setScale() {
        return 10;
    }
}
