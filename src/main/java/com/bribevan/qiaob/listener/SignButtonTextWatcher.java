package com.bribevan.qiaob.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Enables the sign-in step's button only while the watched field holds text.
 */
public class SignButtonTextWatcher implements TextWatcher {
    private final Button button;

    public SignButtonTextWatcher(Button button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        button.setEnabled(s.toString().trim().length() > 0);
    }
}
