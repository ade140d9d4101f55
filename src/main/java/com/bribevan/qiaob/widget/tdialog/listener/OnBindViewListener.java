/*
 * Callback that receives a dialog's view holder to bind its views.
 */
package com.bribevan.qiaob.widget.tdialog.listener;

import com.bribevan.qiaob.widget.tdialog.base.BindViewHolder;

public interface OnBindViewListener {
    public void bindView(BindViewHolder viewHolder);
}
