/*
 * Lists the files of a meeting or of a group page by page, with pull-down to refresh and pull-up
 * to load more. loadData picks the endpoint from isMeeting and sends the current pageNum.
 * updateView clears the list for page 1, appends each page and sets pageNum to 1000 once the
 * server reports the last page, which stops further pull-up loads. Tapping a file opens its local
 * copy if one is saved, otherwise it downloads the file with a progress dialog and opens it on
 * success.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.GroupFileAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.entity.GroupFileBean;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.response.GroupFileResponse;
import com.bribevan.qiaob.utils.GroupFileUtils;
import com.bribevan.qiaob.widget.DownloadDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bribevan.qiaob.widget.TemplateTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupFileActivity extends BaseLoadActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.template_title)
    public TemplateTitle templateTitle;
    @BindView(R.id.lv_file)
    public PullToRefreshListView llFile;
    @BindView(R.id.iv_no_file)
    public ImageView ivNoFile;
    private String queryKey;
    private DownloadDialog downloadDialog;
    /**
     * Backing list shared with the adapter; updateView mutates it in place and then notifies the
     * adapter.
     */
    private List<GroupFileBean> fileList = new ArrayList<>();
    private GroupFileAdapter groupFileAdapter;
    private boolean isMeeting;
    /**
     * Next page to request; 1 means a fresh load and 1000 means the last page was reached.
     */
    private int pageNum = 1;


    @Override
    public void initVariables() {
        super.initVariables();
        initCodeCallback(1);
        Intent intent = getIntent();
        queryKey = intent.getStringExtra("queryKey");
        // Defaults to meeting files when the extra is missing.
        isMeeting = intent.getBooleanExtra("isMeeting", true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_file);
        ButterKnife.bind(this);
        templateTitle.setTitleText(isMeeting ? "会议文件" : "群文件");
        groupFileAdapter = new GroupFileAdapter(this, fileList);
        llFile.setAdapter(groupFileAdapter);
        // BOTH enables pull-down refresh and pull-up paging.
        llFile.setMode(PullToRefreshBase.Mode.BOTH);
        llFile.setOnRefreshListener(this);
        llFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item positions run one ahead of fileList indexes, the list's header taking
                // position 0.
                GroupFileBean groupFileBean = fileList.get(position - 1);
                // Files are looked up and opened by save name, so a file already on disk is opened
                // without downloading again.
                if (GroupFileUtils.isFileExist(GroupFileActivity.this, groupFileBean.getSaveName()))
                    GroupFileUtils.openFile(GroupFileActivity.this, groupFileBean.getSaveName());
                else download(groupFileBean);
            }
        });
        initLoadView(llFile);
        initLoadingAnim();
        initPostDelay();
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
    }

    @Override
    public void loadData() {
        if (isMeeting) HttpUtils.getGroupMeetingFileList(queryKey, pageNum, callback);
        else HttpUtils.getCenterGroupFileList(queryKey, pageNum, callback);
    }

    @Override
    public void updateView(boolean isSuccess, JSONObject jsonObject, String tip, int flag) {
        if (isSuccess) {
            GroupFileResponse groupFileResponse = JSON.toJavaObject(jsonObject, GroupFileResponse.class);
            if (groupFileResponse != null) {
                // A reply with null data changes nothing, not even the list or the loading
                // animation.
                if (groupFileResponse.data != null) {
                    // Clearing only on page 1 makes pull-down replace the list and pull-up append
                    // to it.
                    if (pageNum == 1) fileList.clear();
                    fileList.addAll(groupFileResponse.data);
                    groupFileAdapter.notifyDataSetChanged();
                    finishLoadingAnim(llFile);
                    // The last-page flag arrives as the string "true". For example, loading pages
                    // 1 and 2 with page 2 marked last leaves pageNum at 1000; pull-up then only
                    // stops the animation, and pull-down resets pageNum to 1.
                    if ("true".equals(groupFileResponse.isLastPage)) {
                        pageNum = 1000;
                        initLastPageHint(llFile);
                    } else {
                        pageNum++;
                    }
                    // The list and the empty-state image swap visibility on whether any files are
                    // loaded.
                    llFile.setVisibility(fileList.size() == 0 ? View.GONE : View.VISIBLE);
                    ivNoFile.setVisibility(fileList.size() == 0 ? View.VISIBLE : View.GONE);
                    finishLoadingAnim();
                    cancelTimeTask();
                }
            }
        } else {
            // A failed request only ends the list's refresh animation; pageNum is left as it was.
            finishLoadingAnim(llFile);
        }
    }

    @Override
    protected void reloadData() {
        loadData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNum = 1;
        initFirstPageHint(llFile);
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // At the last-page mark no request is sent; the refresh indicator is just closed.
        if (pageNum == 1000) {
            finishLoadingAnim(llFile);
        } else {
            loadData();
        }
    }

    private void download(GroupFileBean groupFileBean) {
        HttpUtils.downloadGroupFile(groupFileBean.filePath, new FileCallback() {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                // The dialog is created when the download starts, and the progress, success and
                // error callbacks all use it.
                downloadDialog = new DownloadDialog(GroupFileActivity.this, groupFileBean);
                downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog cancels the request tagged "download_group_file".
                        HttpUtils.cancel("download_group_file");
                    }
                });
                downloadDialog.show();
            }

            @Override
            public void uploadProgress(Progress progress) {
                // Percentage by integer division: 512 of 2048 bytes gives 25, and fractions are
                // dropped.
                downloadDialog.setProgress(progress.currentSize * 100 / progress.totalSize);
            }

            @Override
            public void onSuccess(Response<File> response) {
                downloadDialog.dismiss();
                // The downloaded file is opened by the same save name that the item click checks.
                GroupFileUtils.openFile(GroupFileActivity.this, groupFileBean.getSaveName());
            }

            @Override
            public void onError(Response<File> response) {
                downloadDialog.dismiss();
                ToastUtil.showToast(GroupFileActivity.this, "下载失败");
            }
        });
    }

    /**
     * Builds the intent with the two extras that initVariables reads.
     */
    public static void startActivity(Context context, String queryKey, boolean isMeeting) {
        Intent intent = new Intent(context, GroupFileActivity.class);
        intent.putExtra("queryKey", queryKey);
        intent.putExtra("isMeeting", isMeeting);
        context.startActivity(intent);
    }
}
