/*
 * Forwards a LifeActivityEntity to the default EventBus when it has a content list, without a
 * loading dialog.
 */
package com.bribevan.qiaob.callback;

import android.content.Context;

import com.bribevan.qiaob.base.BaseCallBack;
import com.bribevan.qiaob.entity.LifeActivityEntity;
import com.lidroid.xutils.exception.HttpException;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动辅助类
 */
public class LifeActivityHelpCallBack extends BaseCallBack<LifeActivityEntity> {

	public LifeActivityHelpCallBack(Context context) {
		super(context ,false);
	}

	@Override
	protected void onSuccess(final LifeActivityEntity response) {
		if (response == null || response.getContentList() == null)
			return;

		EventBus.getDefault().post(response);
	}

	@Override
	public void onFailure(HttpException e, String s) {
		// After the base handling, a freshly constructed entity is posted, so subscribers receive
		// an event for every failure as well as for each usable success.
		super.onFailure(e, s);
		EventBus.getDefault().post(new LifeActivityEntity());
	}
}
