/*
 * Fills an inflated contact block from a HelpCenterDetailEntity: address, telephone, email and
 * fax. Each is written with a fixed label only when its value is non-empty.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.HelpCenterDetailEntity;

/**
 * 帮助中心联系信息的单独item显示
 */
public class ItemHelpCenterDetail extends LinearLayout {
    private Context mContext;
    private TextView centerLocation, centerPhone, centerFax, centerEmail;


    public ItemHelpCenterDetail(Context mContext) {
        this(mContext, null);
    }

    public ItemHelpCenterDetail(Context context, AttributeSet attrs) {
        // Each constructor chains to the three-argument one, which keeps the context and inflates
        // the views.
        this(context, attrs, 0);
    }

    public ItemHelpCenterDetail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initViewAndEvent();
    }

    /**
     * description：初始化
     */
    private void initViewAndEvent() {
        // Inflated straight into this layout, so the returned view is this item itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_help_center_detail, this);

        centerLocation = (TextView) view.findViewById(R.id.help_center_address);
        centerPhone = (TextView) view.findViewById(R.id.help_center_telphone);
        centerFax = (TextView) view.findViewById(R.id.help_center_fax);
        centerEmail = (TextView) view.findViewById(R.id.help_center_email);
    }


    /**
     * description：设置item头部显示的信息
     * @param infoEntity 显示的信息实体
     */
    public void setHeadDetail(HelpCenterDetailEntity infoEntity) {
        // infoEntity must be non-null; any empty field leaves whatever text its view already had.
        if (!TextUtils.isEmpty(infoEntity.getAddress())) {
            centerLocation.setText("地址： " + infoEntity.getAddress());
        }
        if (!TextUtils.isEmpty(infoEntity.getTelphone())) {
            centerPhone.setText("电话：" + infoEntity.getTelphone());
        }
        if (!TextUtils.isEmpty(infoEntity.getEmail())) {
            centerFax.setText("电邮：" + infoEntity.getEmail());
        }
        if (!TextUtils.isEmpty(infoEntity.getFax())) {
            centerEmail.setText("传真：" + infoEntity.getFax());
        }
    }

}
