/*
 * Shows one notice in a dialog that fills the window, with wide insets, and renders the notice
 * body in a WebView. When the user taps the acknowledge text, it reports the notice as read and
 * closes only once the server confirms. newInstance stores the entity in the fragment arguments.
 * onCreate caches the activity, and onCreateView inflates the layout and wires the click.
 * onActivityCreated sizes the window and then calls initVariables, which reads the entity back,
 * registers this dialog as the presenter's callback and hands the entity and WebView to
 * NotifyDetailUtils for display. A tap runs uploadReadInfo, and the presenter's reply arrives in
 * updateView.
 */
package com.bribevan.qiaob.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.NotifyDetailEntity;
import com.bribevan.qiaob.utils.NotifyDetailUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.Utils;

public class NotifyDetialDialog extends DialogFragment implements View.OnClickListener, UnCodeBaseViewUpdateInterface {

    /**
     * Bundle key that holds the whole serialized entity, not just its id; newInstance and
     * initVariables must use the same key.
     */
    private static String NOTICE_DETAIL = "notice_id";

    private NotifyDetailEntity notifyDetailEntity;
    private FragmentActivity activity;
    private BaseUnCodeGetDataPresent baseUnCodeGetDataPresent;
    private NotifyDetailUtils notifyDetailUtils;
    private String noticeId;

    public NotifyDetialDialog() {
    }

    /**
     * Passing the entity through arguments lets the framework rebuild the dialog through the empty
     * constructor and still find the notice.
     */
    public static NotifyDetialDialog newInstance(NotifyDetailEntity notifyDetailEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(NOTICE_DETAIL, notifyDetailEntity);
        NotifyDetialDialog notifyDetialDialog = new NotifyDetialDialog();
        notifyDetialDialog.setArguments(bundle);
        return notifyDetialDialog;
    }

    private TextView hasKnown;

    private WebView notifyDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for inflation, dp conversion, the presenter and the utils; the cast requires the
        // host to be a FragmentActivity.
        activity = (FragmentActivity) getActivity();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.add_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_notify_detail, container);
        hasKnown = (TextView) contentView.findViewById(R.id.tv_has_know);
        hasKnown.setOnClickListener(this);
        notifyDetail = (WebView) contentView.findViewById(R.id.wv_notify_detail);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The decor view is padded 50dp left and right and 130dp top and bottom inside a
        // MATCH_PARENT window, so on a 360dp-wide screen the content is 260dp wide.
        window.getDecorView().setPadding(Utils.dp2px(activity, 50), Utils.dp2px(activity, 130),
                Utils.dp2px(activity, 50), Utils.dp2px(activity, 130));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Runs after onCreateView, so notifyDetail is already bound when it is handed to the
        // utils.
        initVariables();
    }

    /**
     * Request tag sent with the read report; updateView does not check it.
     */
    private final int UPLOAD_READ_NOTICE = 2;

    public void initVariables() {
        Bundle bundle = getArguments();
        notifyDetailEntity = (NotifyDetailEntity) bundle.getSerializable(NOTICE_DETAIL);
        baseUnCodeGetDataPresent = new BaseUnCodeGetDataPresent(activity);
        baseUnCodeGetDataPresent.setNewBaseViewUdpateInterface(this);
        notifyDetailUtils = new NotifyDetailUtils(activity);
        // Size values are set before the WebView and entity are supplied, ahead of refreshView.
        notifyDetailUtils.setSize("18", "小");
        // Kept in a field because uploadReadInfo sends it later.
        noticeId = notifyDetailEntity._id;
        notifyDetailUtils.setNoticeId(noticeId);
        notifyDetailUtils.setWebDetail(notifyDetail);
        notifyDetailUtils.refreshView(notifyDetailEntity);
    }

    private void uploadReadInfo() {
        // With no current user type, nothing is sent and the dialog stays open.
        if (App.currentUserType != null) {
            String url;
            // Teachers and class advisors use the teacher endpoint; every other user type uses the
            // student one.
            if (App.currentUserType.isTeacher() || App.currentUserType.isClassAdvistor()) {
                url = "http://api.example/api/hm/school/teacher/notice/readIndexNotice";
            } else {
                url = "http://api.example/api/hm/school/student/notice/readIndexNotice";
            }
            String infoParams = new RequestParamsUtils.Build("readIndexNotice").putParams("noticeId", noticeId).noEncodeParams();
            baseUnCodeGetDataPresent.getData(infoParams, url, UPLOAD_READ_NOTICE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_has_know:
                uploadReadInfo();
                break;
        }
    }

    @Override
    public void updateView(boolean success, boolean isEmpty, boolean isLastPage, BaseResponse object, int page,
            int type) {
        // Closes only when both the call and the response's own flag succeed; otherwise the dialog
        // stays and the user can tap again.
        if (success && object.getDataSuccess()) {
            dismiss();
        }
    }
}
