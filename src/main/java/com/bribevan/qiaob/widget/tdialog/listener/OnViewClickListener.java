/*
 * Callback for a click on a dialog's view, given its holder, the clicked view and the dialog.
 */
package com.bribevan.qiaob.widget.tdialog.listener;

import android.view.View;

import com.bribevan.qiaob.widget.tdialog.TDialog;
import com.bribevan.qiaob.widget.tdialog.base.BindViewHolder;

public interface OnViewClickListener {
    public void onViewClick(BindViewHolder viewHolder, View v, TDialog tDialog);
}
