package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;

/**
 * Title bar: a back arrow that closes the screen (unless templateCanBack is false), the title
 * templateTitleText and an action text templateMoreText on the right.
 */
public class TemplateTitle extends LinearLayout {
    private final TextView moreText, title;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(Utils.dip2px(context, 48));
        int padding = Utils.dip2px(context, 12);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TemplateTitle);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.icon_back_black);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        back.setVisibility(a.getBoolean(R.styleable.TemplateTitle_templateCanBack, true) ? VISIBLE : INVISIBLE);
        addView(back, new LayoutParams(Utils.dip2px(context, 48), Utils.dip2px(context, 48)));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(getResources().getColor(R.color.title_text_color));
        title.setText(a.getString(R.styleable.TemplateTitle_templateTitleText));
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreText = new TextView(context);
        moreText.setPadding(padding, padding, padding, padding);
        moreText.setTextColor(getResources().getColor(R.color.main_color));
        moreText.setText(a.getString(R.styleable.TemplateTitle_templateMoreText));
        addView(moreText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        a.recycle();
    }

    public void setMoreTextAction(OnClickListener listener) {
        moreText.setOnClickListener(listener);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }
}
