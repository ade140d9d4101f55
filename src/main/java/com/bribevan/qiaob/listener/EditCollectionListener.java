/*
 * Keeps a list item's checked flag in step with its checkbox. When the user presses the box, it
 * posts a CollectInfo event on the default EventBus describing that item and the position given at
 * construction.
 */
package com.bribevan.qiaob.listener;

import android.widget.CompoundButton;

import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.entity.CollectInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * edit collection Listener
 */

public class EditCollectionListener implements CompoundButton.OnCheckedChangeListener {
    private BaseChannelBean itemBean;
    private int position;

    public EditCollectionListener(BaseChannelBean itemBean, int position) {
        this.itemBean = itemBean;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The bean is updated on every change, including changes made from code.
        itemBean.setChecked(isChecked);
        // isPressed is true only while the user is touching the button, so checked changes made by
        // code post no event.
        if (buttonView.isPressed()) {
            CollectInfo collectInfo = new CollectInfo();
            collectInfo.setSelected(isChecked);
            collectInfo.setId(itemBean.getId());
            collectInfo.setTitle(itemBean.getTitle());
            collectInfo.setType(itemBean.getType());
            collectInfo.setCategory(itemBean.getCategory());
            collectInfo.setStatus(itemBean.getStatus());
            collectInfo.setH5url(itemBean.getH5url());
            collectInfo.setZbType(itemBean.getZbType());
            collectInfo.setPosition(position);
            EventBus.getDefault().post(collectInfo);
        }
    }
}
