/*
 * Runs on the Looper the handler was created on and routes each result by Message.what: success
 * passes result, fail passes errMsg, and error passes errCode.
 */
package com.brivoza.abroads.request;

import android.os.Handler;
import android.os.Message;

public class ARequestHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ARequest.ARequestResult ob = (ARequest.ARequestResult) msg.obj;
		// Results with no callback are dropped silently.
		if (ob.callback == null) {
			return;
		}

		switch (msg.what) {
		case ARequest.REQUEST_SUCCESS:
			ob.callback.onSuccess(ob.flag, ob.result);
			break;
		case ARequest.REQUEST_FAIL:
			ob.callback.onFail(ob.flag, ob.errMsg);
			break;
		case ARequest.REQUEST_ERROR:
			ob.callback.onError(ob.flag, ob.errCode);
			break;
		default:
			break;
		}
	}
}
