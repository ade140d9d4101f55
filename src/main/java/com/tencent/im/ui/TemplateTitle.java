package com.tencent.im.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The IM screens' title bar: the app's title bar under the name their layouts use.
 */
public class TemplateTitle extends com.bribevan.qiaob.widget.TemplateTitle {
    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
