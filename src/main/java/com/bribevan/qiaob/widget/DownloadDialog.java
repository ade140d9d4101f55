/*
 * Download progress dialog for one GroupFileBean. It shows the file's icon, name and size, lets
 * the cancel icon cancel the dialog, and exposes setProgress so the caller can fill a green
 * horizontal bar.
 */
package com.bribevan.qiaob.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.GroupFileBean;

public class DownloadDialog extends Dialog {

    private GroupFileBean groupFileBean;
    private ProgressBar pbDownload;

    public DownloadDialog(Context context, GroupFileBean groupFileBean) {
        super(context);
        this.groupFileBean = groupFileBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        // -1 is MATCH_PARENT for the width; the height is 0.8459 of App.screenWidth, so a 1080 px
        // screen width gives 913 px after truncation.
        getWindow().setLayout(-1, (int)(App.screenWidth * 0.8459));
        setCanceledOnTouchOutside(false);
        ((ImageView)findViewById(R.id.iv_file_icon)).setImageResource(groupFileBean.getIconResource());
        ((TextView)findViewById(R.id.tv_file_name)).setText(groupFileBean.fileName);
        ((TextView)findViewById(R.id.tv_file_size)).setText(groupFileBean.fileSize);
        ((ImageView) findViewById(R.id.iv_cancel_download)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        pbDownload = (ProgressBar) findViewById(R.id.pb_download_progress);
        // A horizontal ClipDrawable anchored at the start shows its colour in proportion to the
        // progress level, so the bar fills from the start edge.
        ClipDrawable cd = new ClipDrawable(new ColorDrawable(Color.parseColor("#7ac74c")),Gravity.START | Gravity.CENTER_VERTICAL,ClipDrawable.HORIZONTAL);
        pbDownload.setProgressDrawable(cd);
    }

    public void setProgress(long progress){
        // The long is cast to int, and the value should be on the bar's max scale. pbDownload is
        // set only in onCreate, so call this after the dialog is shown.
        pbDownload.setProgress((int) progress);
    }

}
