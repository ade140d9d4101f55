/*
 * Lists telephone codes by name, one TextView row per TelCode, reusing recycled rows. Each row is
 * a fourteenth of the screen height, e.g. 1920 / 14 = 137 px.
 */
package com.brivoza.abroads.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.bean.TelCode;
import com.bribevan.qiaob.R;

public class SelectTelCodeAdapter extends MyBaseAdapter {

    public SelectTelCodeAdapter(Context context, FragmentManager manager) {
        super(context, manager);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            view = View.inflate(context, R.layout.im_select_telcode_item, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.isti_text);
        textView.setText(((TelCode)data.get(i)).name);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected int setScale() {
        return 14;
    }
}
