package com.brivoza.abroads.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevan.qiaob.R;

/**
 * A titled list of choices; picking one closes the dialog and reports the position.
 */
public class ECListDialog extends Dialog {
    private final TextView titleView;
    private OnDialogItemClickListener listener;

    public interface OnDialogItemClickListener {
        void onDialogItemClick(Dialog d, int position);
    }

    public ECListDialog(Context context, String[] items) {
        super(context, R.style.add_dialog);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        titleView = new TextView(getContext());
        titleView.setPadding(40, 30, 40, 30);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) listener.onDialogItemClick(ECListDialog.this, position);
            }
        });
        root.addView(list);
        setContentView(root);
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }
}
