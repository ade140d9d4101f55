/*
 * Builds a header of four image buttons, but only when the host is CultureAndEducationActivity.
 * Three of them open ChildLearnChineseActivity, each with a different channelCode extra. The
 * fourth opens ElectronicDictionaryActivity.
 */
package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.ChildLearnChineseActivity;
import com.bribevan.qiaob.activity.CultureAndEducationActivity;
import com.bribevan.qiaob.activity.ElectronicDictionaryActivity;

public class HeadButtonView {


    private LayoutInflater layoutInflater;
    private Activity context;
    /**
     * Holds the view from the last call; it stays null when the host is a different activity.
     */
    private View convertView;

    public HeadButtonView(Activity context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public View getButtonView() {
        // Any other host gets null back, since nothing is inflated.
        if (context instanceof CultureAndEducationActivity) {
            convertView = layoutInflater.inflate(R.layout.item_xue_zhong_wen_button_layout, null);
            ImageView huaJiaoKeTang = (ImageView) convertView.findViewById(R.id.hua_jiao_ke_tang);
            huaJiaoKeTang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three ChildLearnChineseActivity buttons differ only in the channelCode
                    // value they put in the intent.
                    Intent intent = new Intent();
                    intent.putExtra("channelCode", "hwkt");
                    intent.setClass(context, ChildLearnChineseActivity.class);
                    context.startActivity(intent);
                }
            });

            ImageView zhongHuaCaiYi = (ImageView) convertView.findViewById(R.id.zhong_hua_cai_yi);
            zhongHuaCaiYi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("channelCode", "yjyl");
                    intent.setClass(context, ChildLearnChineseActivity.class);
                    context.startActivity(intent);
                }
            });

            ImageView wenYiDaGuan = (ImageView) convertView.findViewById(R.id.wen_yi_da_guan);
            wenYiDaGuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("channelCode", "jxyd");
                    intent.setClass(context, ChildLearnChineseActivity.class);
                    context.startActivity(intent);
                }
            });

            ImageView miaoYuLianZhu = (ImageView) convertView.findViewById(R.id.miao_yu_lian_zhu);
            miaoYuLianZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // This intent carries no extra.
                    intent.setClass(context, ElectronicDictionaryActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        // Each call inflates a new view and replaces the field.
        return convertView;
    }

}
