package com.bribevan.qiaob.adapter;

import android.view.LayoutInflater;

import com.bribevan.qiaob.entity.ColumnType;

import java.util.List;

/**
 * 单选列表（审核结果、级别等）：setSelectPosition 标出选中的一行，-1 清除。
 */
public class ColumnSelectAdapter extends NewsColumnAdapter {

    public ColumnSelectAdapter(LayoutInflater inflater, List<ColumnType> list) {
        super(inflater, list);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
