package com.bribevan.qiaob.widget.tdialog.list;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.widget.tdialog.TDialog;
import com.bribevan.qiaob.widget.tdialog.base.TBaseAdapter;

/**
 * TDialog whose layout holds a list (the RecyclerView with id recycleView) filled by a
 * TBaseAdapter; a row tap goes to the adapter's item listener.
 */
public class TListDialog extends TDialog {
    private TBaseAdapter adapter;
    private TBaseAdapter.OnAdapterItemClickListener listener;
    private int orientation = RecyclerView.VERTICAL;

    @SuppressWarnings("unchecked")
    @Override
    protected void bindView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        adapter.setTDialog(this);
        adapter.setOnAdapterItemClickListener(listener);
        recyclerView.setAdapter(adapter);
        super.bindView(view);
    }

    public static class Builder {
        private final TListDialog dialog = new TListDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        /** orientation is RecyclerView.HORIZONTAL (0) or VERTICAL (1). */
        public Builder setListLayoutRes(int layoutRes, int orientation) {
            dialog.layoutRes = layoutRes;
            dialog.orientation = orientation;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float aspect) {
            dialog.width = screenShare(context, aspect, true);
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            dialog.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setAdapter(TBaseAdapter adapter) {
            dialog.adapter = adapter;
            return this;
        }

        public Builder setOnAdapterItemClickListener(TBaseAdapter.OnAdapterItemClickListener listener) {
            dialog.listener = listener;
            return this;
        }

        public TListDialog create() {
            return dialog;
        }
    }
}
