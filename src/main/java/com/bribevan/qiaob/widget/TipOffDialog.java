/*
 * Offers a bottom sheet of report reasons for one reported item. Every button shares one listener
 * that first dismisses the sheet. It then maps the tapped view to a fixed reason label and sends
 * it through TipOffNetWork, along with the report type and reported id given at construction.
 * Cancel only dismisses.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.network.TipOffNetWork;

public class TipOffDialog extends MyBottomSheetDialog {
    /**
     * Passed through unchanged to TipOffNetWork with each report, together with reportedId.
     */
    private String tipType;
    private String reportedId;
    public TipOffDialog(Context context, String tipType, String reportedId) {
        super(context);
        this.tipType = tipType;
        this.reportedId = reportedId;
        init();
    }

    private void init() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip_off, null);
        View.OnClickListener listener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the switch, so cancel, which falls to default, still closes the
                // sheet.
                TipOffDialog.this.dismiss();
                String type;
                switch (v.getId()) {
                    case R.id.tv1:
                        type = "淫秽色情";
                        break;                    case R.id.tv2:
                        type = "违法信息";
                        break;
                    case R.id.tv3:
                        type = "营销广告";
                        break;
                    case R.id.tv4:
                        type = "恶意攻击谩骂";
                        break;
                    case R.id.tv5:
                        type = "其他";
                        break;
                    default:
                        // tv_cancel and any other unmapped id end here, returning before a request
                        // is made.
                        return;
                }
                // One request per tapped reason, built from the label chosen above and the two
                // constructor values.
                new TipOffNetWork(getContext(),tipType,reportedId,type)
                        .requestNetWork();
            }
        };
        view.findViewById(R.id.tv1).setOnClickListener(listener);
        view.findViewById(R.id.tv2).setOnClickListener(listener);
        view.findViewById(R.id.tv3).setOnClickListener(listener);
        view.findViewById(R.id.tv4).setOnClickListener(listener);
        view.findViewById(R.id.tv5).setOnClickListener(listener);
        // Cancel shares the listener instead of having its own, relying on the default branch.
        view.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        setContentView(view);

    }
}
