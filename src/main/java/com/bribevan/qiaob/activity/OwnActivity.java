/*
 * Shows one of three fixed web documents in a WebView and sets the matching title. The document is
 * chosen by the integer "type" extra that start puts on the intent. The back view closes the
 * screen.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.utils.InternetUtils;

public class OwnActivity extends BaseFragmentActivity {
    private static final String PRIVATE_POLICY_URL = "http://www.portal.example/qbapp/yhyszc.html";//用户隐私政策url地址
    private static final String COPYRIGHT_URL = "http://www.portal.example/m/part/3/121.html";//版权声明url地址
    private static final String USER_PERMISSION_URL = "http://www.portal.example/qbapp/yhxkxy.html";//用户许可协议url地址

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_own);

        Intent intent = getIntent();
        // A missing extra falls back to 0, the privacy policy page.
        int type = intent.getIntExtra("type", 0);
        TextView title = findViewById(R.id.title);
        WebView myWebView = findViewById(R.id.loadurl);
        myWebView.getSettings().setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript。否则显示空白页面
        // With no network, only a toast is shown and nothing is loaded into the WebView.
        if (!InternetUtils.isNetworkAvailable(this)) { // 无网络连接
            Toast.makeText(this, "网络连接异常", Toast.LENGTH_SHORT).show();
        } else {
            // A type other than 0, 1 or 2 leaves both the title and the WebView untouched.
            switch (type) {
                case 0:
                    title.setText("用户隐私政策");
                    myWebView.loadUrl(PRIVATE_POLICY_URL);
                    break;
                case 1:
                    title.setText("版权声明");
                    myWebView.loadUrl(COPYRIGHT_URL);
                    break;
                case 2:
                    title.setText("用户许可协议");
                    myWebView.loadUrl(USER_PERMISSION_URL);
                    break;
            }
        }


        findViewById(R.id.return_to_shezhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initVariables() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.own, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * @param context 上下文
     * @param type    0 用户隐私政策 1 版权声明 2 用户许可协议
     */
    public static void start(Context context, int type) {
        // The type travels under the "type" key, which is the key initView reads.
        Intent intent = new Intent(context, OwnActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
