package com.bribevan.qiaob.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.bribevan.qiaob.R;

/**
 * List that shows every row of its adapter at once in a vertical layout (no scrolling, no view
 * recycling, so rows with inputs keep their state); it rebuilds when the adapter's data changes.
 */
public class NoScrollListView extends LinearLayout {
    private ListAdapter adapter;
    private boolean divider = true;
    private OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public NoScrollListView(Context context) {
        this(context, null);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        fill();
    }

    /** Whether a one-pixel line separates the rows; on by default. */
    public void setDivider(boolean divider) {
        this.divider = divider;
        fill();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (divider && i > 0) {
                View line = new View(getContext());
                line.setBackgroundResource(R.color.list_devider_color);
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            }
            View row = adapter.getView(i, null, this);
            final int position = i;
            // A row that handles its own clicks keeps them, as in a ListView.
            if (adapter.isEnabled(i) && !row.hasOnClickListeners()) {
                row.setOnClickListener(v -> {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                });
            }
            addView(row);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
