package com.obmetia.easyloading;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The default loading view: a spinner while loading, a message when loading failed (with a
 * reload button when retrying is allowed) or found nothing; hidden once loaded. The first
 * argument, where given, replaces the message.
 */
public class LoadingView extends EasyLoadingView {
    private ProgressBar loadingIcon;
    private TextView tipsText;
    private Button reloadButton;
    private EasyReloadInterface reloadInterface;

    public LoadingView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
        initLoadingIcon();
        initTipsString();
        initReLoadButton();
        content.addView(loadingIcon);
        content.addView(tipsText);
        content.addView(reloadButton);
        setClickable(true);
    }

    @Override
    void initLoadingIcon() {
        loadingIcon = new ProgressBar(getContext());
    }

    @Override
    void initTipsString() {
        tipsText = new TextView(getContext());
        tipsText.setGravity(Gravity.CENTER);
        tipsText.setPadding(0, 20, 0, 20);
    }

    @Override
    void initReLoadButton() {
        reloadButton = new Button(getContext());
        reloadButton.setText("重新加载");
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadInterface != null) {
                    loading();
                    reloadInterface.reload();
                }
            }
        });
    }

    private void show(boolean loading, boolean retry, String tips, String... args) {
        setVisibility(VISIBLE);
        loadingIcon.setVisibility(loading ? VISIBLE : GONE);
        tipsText.setText(args.length > 0 && args[0] != null ? args[0] : tips);
        reloadButton.setVisibility(retry ? VISIBLE : GONE);
    }

    @Override
    public void loading(String... args) {
        show(true, false, "加载中...", args);
    }

    @Override
    public void loadFail(boolean retryAble, String... args) {
        show(false, retryAble, "加载失败", args);
    }

    @Override
    public void loadSuccess() {
        setVisibility(GONE);
    }

    @Override
    public void loadEmpty(String... args) {
        show(false, false, "暂无数据", args);
    }

    @Override
    public void setReloadInterface(EasyReloadInterface loadAgainListen) {
        reloadInterface = loadAgainListen;
    }
}
