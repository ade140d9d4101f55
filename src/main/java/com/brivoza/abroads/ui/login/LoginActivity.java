package com.brivoza.abroads.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivoza.abroads.ui.MyBaseFragmentActivity;
import com.bribevan.qiaob.R;
import com.umeng.socialize.UMShareAPI;

/**
 * 登录页: hosts LoginFragment; registering and finding a password stack their fragments on it.
 * LoginCallBack closes it once a login succeeds.
 */
public class LoginActivity extends MyBaseFragmentActivity {

    public static void start(Context context) {
        context.startActivity(intent(context));
    }

    /**
     * From an activity the login is started for a result under requestCode.
     */
    public static void start(Context context, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent(context), requestCode);
        } else {
            start(context);
        }
    }

    private static Intent intent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_id, new LoginFragment()).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
