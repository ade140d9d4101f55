package com.bribevan.qiaob.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.bribevan.qiaob.R;

/**
 * Watches a required field: once it holds text, its "no content" mark is taken away.
 */
public class ViewTextWatcher implements TextWatcher {
    private final TextView view;

    public ViewTextWatcher(TextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() > 0)
            view.setBackgroundResource(R.drawable.shape_edit);
    }
}
