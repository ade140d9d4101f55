/*
 * Posts a SubscribeResponse on success only when its id is set, and on any failure posts a new one
 * with a null id and the failure message, so subscribers tell the two cases apart by checking id.
 */
package com.bribevan.qiaob.callback;

import android.content.Context;

import com.bribevan.qiaob.base.BaseCallBack;
import com.bribevan.qiaob.response.SubscribeResponse;
import com.lidroid.xutils.exception.HttpException;

import org.greenrobot.eventbus.EventBus;

/**
 * 订阅
 */
public class SubscribeCallBack extends BaseCallBack<SubscribeResponse> {

	public SubscribeCallBack(Context context) {
		super(context, false);
	}

	@Override
	protected void onSuccess(SubscribeResponse response) {
		if (response == null || response.id == null)
			return;
		EventBus.getDefault().post(response);
	}

	@Override
	public void onFailure(HttpException e, String s) {
		super.onFailure(e, s);
		SubscribeResponse response = new SubscribeResponse();
		response.id = null;
		response.msg = s;
		EventBus.getDefault().post(response);
	}
}
