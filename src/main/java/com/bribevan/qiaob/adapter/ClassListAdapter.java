/*
 * Binds a list of ClassListEntity to rows by delegating getView to getClassView in
 * AbstractClassManagerAdapter, which fetches a ClassItemViewHolder and calls back into
 * convertClassItem to show the class logo and name.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseClassViewHolder;
import com.bribevan.qiaob.entity.ClassListEntity;
import com.bribevan.qiaob.itemview.ClassItemViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassListAdapter extends AbstractClassManagerAdapter {
    private Activity activity;
    /**
     * Stored by reference; getCount and getItem read it directly.
     */
    private List<ClassListEntity> dataList;

    public ClassListAdapter(Activity context, List<ClassListEntity> data) {
        super(context);
        this.activity = context;
        this.dataList = data;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ClassListEntity getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    protected void convertClassItem(BaseClassViewHolder viewHolder, ClassListEntity classListEntity) {
        // The cast relies on getClassView passing the ClassItemViewHolder it built.
        ClassItemViewHolder classItemViewHolder= (ClassItemViewHolder) viewHolder;
        // An empty or null logo URL shows the bundled default logo; otherwise ImageLoader loads it
        // with the app's schoolOpitions.
        if(TextUtils.isEmpty(classListEntity.getLogoImg())){
            classItemViewHolder.logo.setImageResource(R.drawable.drawable_default_class_logo);
        }else{
            ImageLoader.getInstance().displayImage(classListEntity.getLogoImg(),classItemViewHolder.logo, App.getInstance().schoolOpitions);
        }
        classItemViewHolder.name.setText(classListEntity.getName());
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        return getClassView(i,view,dataList.get(i));
    }


}
