/*
 * Posts a SubscribePortalResponse to the default EventBus when its contentList is present; the
 * caller decides whether the loading dialog is shown.
 */
package com.bribevan.qiaob.callback;

import android.content.Context;

import com.bribevan.qiaob.base.BaseCallBack;
import com.bribevan.qiaob.response.SubscribePortalResponse;
import com.lidroid.xutils.exception.HttpException;

import org.greenrobot.eventbus.EventBus;

public class SubscribePortalCallBack extends BaseCallBack<SubscribePortalResponse> {

	public SubscribePortalCallBack(Context context, boolean is_handle_progress) {
		super(context, is_handle_progress);
	}

	@Override
	protected void onSuccess(SubscribePortalResponse response) {
		if (response == null || response.contentList == null)
			return;
		EventBus.getDefault().post(response);
	}

	@Override
	public void onFailure(HttpException e, String s) {
		super.onFailure(e, s);
		// On failure only a null contentList marks the event; msg is left unset, so subscribers
		// get no failure text.
		SubscribePortalResponse response = new SubscribePortalResponse();
		response.contentList = null;
		EventBus.getDefault().post(response);
	}

}
