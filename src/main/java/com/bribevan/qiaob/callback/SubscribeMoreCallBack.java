/*
 * Posts a SubscribeMoreResponse to the default EventBus when its contentList is present; the
 * caller decides whether the loading dialog is shown.
 */
package com.bribevan.qiaob.callback;

import android.content.Context;

import com.bribevan.qiaob.base.BaseCallBack;
import com.bribevan.qiaob.response.SubscribeMoreResponse;
import com.lidroid.xutils.exception.HttpException;

import org.greenrobot.eventbus.EventBus;

public class SubscribeMoreCallBack extends BaseCallBack<SubscribeMoreResponse> {

	public SubscribeMoreCallBack(Context context, boolean is_handle_progress) {
		super(context, is_handle_progress);
	}

	@Override
	protected void onSuccess(SubscribeMoreResponse response) {
		if (response == null || response.contentList == null)
			return;
		EventBus.getDefault().post(response);
	}

	@Override
	public void onFailure(HttpException e, String s) {
		super.onFailure(e, s);
		// Failure marker: contentList is null and msg carries the failure text, which is the parse
		// error or the server's msg when rerouted from the base onSuccess.
		SubscribeMoreResponse response = new SubscribeMoreResponse();
		response.contentList = null;
		response.msg = s;
		EventBus.getDefault().post(response);
	}
}
