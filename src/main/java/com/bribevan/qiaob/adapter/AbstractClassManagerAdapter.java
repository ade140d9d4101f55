/*
 * Base for list adapters of classes (班级): getClassView asks for the row's view type, builds or
 * reuses a ClassItemViewHolder over item_class_layout for CLASS_TYPE, and passes that holder with
 * the row's ClassListEntity to the subclass's convertClassItem to fill in.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseClassViewHolder;
import com.bribevan.qiaob.entity.ClassListEntity;
import com.bribevan.qiaob.itemview.ClassItemViewHolder;

/**
 * 班级
 */
public abstract class AbstractClassManagerAdapter extends BaseAdapter {
                /**
                 * 班级信息
                 */
                public static final int CLASS_TYPE = 0;
                /**
                 * 班级总条目*/
    public static final int YPE_COUNT = 1;
    protected Activity context;
    public AbstractClassManagerAdapter(Activity context) {
        this.context = context;
    }
    /**
     * 初始化班级信息
     */
    public View getClassView(int position, View convertView, ClassListEntity classListEntity) {
        // Unless a subclass overrides getItemViewType, BaseAdapter returns 0 for every position,
        // so every row takes the CLASS_TYPE branch; any other type returns convertView unchanged.
        int type = getItemViewType(position);
        switch (type) {
            case CLASS_TYPE: {
                ClassItemViewHolder holder = ClassItemViewHolder.getViewHodler(context, convertView, R.layout.item_class_layout);
                convertClassItem(holder,classListEntity);
                convertView = holder.getConvertView();
                break;
            }
        }
        return convertView;
    }



    protected abstract void convertClassItem(BaseClassViewHolder viewHolder, ClassListEntity classListEntity);
}
