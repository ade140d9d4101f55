/*
 * Shows a help screen with a back button and an entry that opens AskWebActivity. On each resume,
 * for a logged-in user, it asks the server through ContactRequest whether the "my ask" icon should
 * carry a red dot; the answer comes back through onSuccess, and request flag 888 marks it there.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivoza.abroads.App;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.all.ContactRequest;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.NewZcwd;
import com.bribevan.qiaob.utils.InternetUtils;

public class MessNotifyActivity extends BaseFragmentActivity implements View.OnClickListener ,ARequest.ARequestCallback  {

    /**
     * Icon whose background onSuccess switches between the dotted and plain images.
     */
    private ImageView myAsk;


    @Override
    public void initVariables() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mess__notify);
        // The missing-network notice is shown only as a toast; the screen still builds.
        if (!InternetUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "没有连接网络!");
        }

        init();



    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (App.isLogin()){
            // The 888 flag tags this request so onSuccess can recognise its reply; logged-out
            // users get no request and keep the layout's default icon.
            ContactRequest.requestIsShowZcwd(888,this,NewZcwd.class);
        }
    }

    void init(){
        ImageView return_m = (ImageView)findViewById(R.id.return_my);
        RelativeLayout jieda=(RelativeLayout)findViewById(R.id.jieda);
        myAsk=(ImageView)findViewById(R.id.my_ask);

        return_m.setOnClickListener(this);
        jieda.setOnClickListener(this);

    }

    @Override
    public void onError(int flag, String code) {

    }

    @Override
    public void onFail(int flag, String message) {

    }

    @Override
    public void onClick(View view) {
            switch (view.getId()) {
                case R.id.return_my:
                    finish();
                    break;
                case R.id.jieda:
                    AskWebActivity.start(this);
                    break;
            }

    }

    @Override
    public void onSuccess(int flag, Object result) {
        if (flag == 888) {
            NewZcwd newZcwd = (NewZcwd) result;
            // Only the exact string "true" shows the dot; any other value, null included, gives
            // the plain icon. Errors and failures change nothing.
            if ("true".equals(newZcwd.object.bbsShowRed)) {
                myAsk.setBackgroundResource(R.drawable.help_answer_dot);
            } else {
                myAsk.setBackgroundResource(R.drawable.help_answer);
            }
        }
    }
}
