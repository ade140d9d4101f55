package com.bribevan.qiaob.entity;

/**
 * Adds a selection flag for list choosers; it is not part of the server data.
 */
public class SecletorNotifyType extends ClassEntity{

    private boolean isChecked;


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
