/*
 * Shows the text of a scanned code on its own screen inside ContainerActivity. start puts the text
 * under the extra "result", along with the TYPE_QR_RESULT container type. onActivityCreated reads
 * that extra back from the host activity's intent and writes it into the bound TextView.
 */
package com.brivoza.abroads.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.ContainerActivity;

/**
 * 二维码扫描结果显示类
 */
public class QrResultFragment extends IMBaseFragment {
    @BindView(R.id.iq_text)
    public TextView text;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title's back action finishes the whole host activity rather than popping a fragment.
        TitleUtil.initTitle(getView(), "扫描结果", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Reads the activity's intent, not fragment arguments; a missing extra yields null, which
        // the TextView shows as empty text.
        String result = getActivity().getIntent().getStringExtra("result");
        text.setText(result);
    }

    /**
     * Opens this fragment inside ContainerActivity.
     */
    public static void start(Context context, String result) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("result", result);
        intent.putExtra(ContainerActivity.KEY, ContainerActivity.TYPE_QR_RESULT);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.im_qrreult;
    }

}
