/*
 * A single paragraph item that shows the summary text of a HelpCenterDetailEntity, inflated from
 * item_art_detail_content into this layout.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.HelpCenterDetailEntity;

public class ItemArtCenterDetail extends LinearLayout {
    private Context mContext;
    private TextView artDetail;

    public ItemArtCenterDetail(Context mContext) {
        // The shorter constructors chain down to the three-argument one, so initViewAndEvent runs
        // once for any of them.
        this(mContext, null);
    }

    public ItemArtCenterDetail(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemArtCenterDetail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initViewAndEvent();
    }

    /**
     * description：初始化
     */
    private void initViewAndEvent() {
        LayoutInflater.from(mContext).inflate(R.layout.item_art_detail_content, this);

        artDetail = (TextView) findViewById(R.id.artDetailContent);
    }

    /**
     * description：设置item头部显示的信息
     * @param infoEntity 显示的信息实体
     */
    public void setHeadDetail(HelpCenterDetailEntity infoEntity) {
        // infoEntity must be non-null. An empty or null summary leaves the view's earlier text in
        // place; otherwise six spaces are put in front as an indent.
        if (!TextUtils.isEmpty(infoEntity.getSummary())) {
            artDetail.setText("      " + infoEntity.getSummary());
        }
    }
}
