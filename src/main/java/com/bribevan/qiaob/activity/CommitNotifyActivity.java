/*
 * Lets a user choose who receives a notice and then submits it. The notice comes in as a
 * NotifyDetialBean extra. initVariables reads that bean and turns its class list into memIds. For
 * a school manager it also builds three fixed audience entries with ids "0" to "2", and loadData
 * fetches a class adviser's classes. List taps update notifyType (single choice for managers) or
 * memIds (multi-choice for advisers), and the submit button posts the bean's title and content,
 * Base64-encoded, with that choice. updateView handles both replies and clears the uploading flag
 * that uploadNotifyInfo sets to refuse a second submit while one is pending.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.NotifySelectorAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.NotifyDetialBean;
import com.bribevan.qiaob.entity.SecletorNotifyType;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CommitNotifyActivity extends BaseFragmentActivity implements UnCodeBaseViewUpdateInterface, AdapterView.OnItemClickListener {
    /**
     * Used both as the request code in startActivity and as the result code set after a successful
     * upload.
     */
    public static int UPLOAD_OK = 112;
    public static final String NOTIFY_DETAIL_ENTITY = "notify_detail_entity";
    private BaseUnCodeGetDataPresent baseUnCodeGetDataPresent;
    @BindView(R.id.iv_left)
    public ImageView backButton;
    @BindView(R.id.tv_title)
    public TextView title;
    @BindView(R.id.tv_right)
    public TextView rightTv;
    @BindView(R.id.top_layout)
    public LinearLayout toplayout;
    @BindView(R.id.lv_selector)
    public ListView lvSelector;
    @BindView(R.id.iv_default_pic)
    public ImageView defaultPic;
    private NotifySelectorAdapter notifySelectorAdapter;
    private List<SecletorNotifyType> selectorList = new ArrayList<>();
    /**
     * Request type tags passed to getData and compared against type in updateView to tell the two
     * replies apart.
     */
    private final int UPLOAD_NOTIFY_INFO = 1;
    private final int GET_GRADE_LIST = 2;
    // Selected class ids, each followed by a comma
    private StringBuilder memIds = new StringBuilder();
    /**
     * For a manager this holds the selected audience id, "0" to "2". For an adviser it holds the
     * last tapped class id until submit overwrites it with "3".
     */
    private String notifyType;
    private String[] channelName = {"全体师生", "全体老师", "全体学生"};
    private boolean uploading;
    private NotifyDetialBean notifyDetialBean;
    /**
     * Position of the single checked row in manager mode, or -1 when none is checked, so the
     * previous check can be cleared on the next tap.
     */
    private int preIndex = -1;
    /**
     * Class ids taken from the passed-in notice, used to pre-check matching classes when the
     * adviser's class list arrives.
     */
    private String[] classNo;

    @Override
    public void initVariables() {
        notifyDetialBean = (NotifyDetialBean) getIntent().getSerializableExtra(NOTIFY_DETAIL_ENTITY);
        if (notifyDetialBean != null) {
            notifyType = notifyDetialBean.getType();
            String classNoStr = notifyDetialBean.getClassesno();
            if (TextUtils.isNotEmpty(classNoStr)) {
                // Strips JSON-array punctuation instead of parsing it. For example, ["12","15"]
                // becomes 12,15 and splits to {"12","15"}, so memIds becomes "12,15,".
                classNo = classNoStr.replace("[", "").replace("]", "").replace("\"", "").split(",");
                for (int i = 0; i < classNo.length; i++) {
                    memIds.append(classNo[i] + ",");
                }
            }
        }
        baseUnCodeGetDataPresent = new BaseUnCodeGetDataPresent(this);
        baseUnCodeGetDataPresent.setNewBaseViewUdpateInterface(this);
        // Only managers get the fixed list; for advisers selectorList stays empty until the class
        // list is added in updateView.
        if (App.currentUserType.isSchoolManager()) {
            for (int i = 0; i < channelName.length; i++) {
                String code = "" + i;
                SecletorNotifyType secletorNotifyType = new SecletorNotifyType();
                secletorNotifyType.setId(code);
                secletorNotifyType.setName(channelName[i]);
                // Re-checks the entry matching an existing notice's type. For example, type "1"
                // checks the second row and sets preIndex to 1.
                if (TextUtils.isNotEmpty(notifyType)) {
                    if (notifyType.equals(code)) {
                        secletorNotifyType.setChecked(true);
                        preIndex = i;
                    }
                }
                selectorList.add(secletorNotifyType);
            }
        }
        // The same selectorList is later filled and toggled in place, with notifyDataSetChanged
        // called afterwards to refresh the rows.
        notifySelectorAdapter = new NotifySelectorAdapter(this, selectorList);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commit_notify);
        // Binding must follow setContentView so the annotated fields find their views; every line
        // below uses those fields.
        ButterKnife.bind(this);
        toplayout.setBackgroundColor(getResources().getColor(R.color.white));
        backButton.setImageResource(R.drawable.grey_return_to);
        title.setText("新建通知");
        title.setTextColor(getResources().getColor(R.color.black));
        rightTv.setText("提交");
        rightTv.setTextColor(getResources().getColor(R.color.main_color));
        lvSelector.setAdapter(notifySelectorAdapter);
        lvSelector.setOnItemClickListener(this);
    }


    @Override
    public void loadData() {
        // Only class advisers load a list from the server, and its reply is handled in updateView
        // under GET_GRADE_LIST.
        if (App.currentUserType.isClassAdvistor()) {
            String url = "http://api.service.example/api/hm/hsclass/getClassAdviserClasses";
            String infoParams = new RequestParamsUtils.Build("getHeadTeacherClasses").noEncodeParams();
            baseUnCodeGetDataPresent.getData(infoParams, url, GET_GRADE_LIST);
        }
    }

    @OnClick(R.id.iv_left)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void uploadNotifyInfo(View view) {
        // uploading stays true from the request until updateView runs, so repeated taps only show
        // a wait message.
        if (!uploading) {
            String url = "";
            String classno = "";
            if (App.currentUserType.isSchoolManager()) {
                if (!TextUtils.isNotEmpty(notifyType)) {
                    ToastUtil.showToast(CommitNotifyActivity.this, "请选择列表");
                    return;
                }
                url = "http://api.service.example/api/hm/manager/notice/add";
            }
            if (App.currentUserType.isClassAdvistor()) {
                // The trailing comma is kept, so for example "12,15," is sent as classesno.
                classno = memIds.toString();
                if (!TextUtils.isNotEmpty(classno)) {
                    ToastUtil.showToast(CommitNotifyActivity.this, "请选择列表");
                    return;
                }
                url = "http://api.service.example/api/hm/school/teacher/notice/add";
                // Adviser notices are always sent with type "3", replacing whatever class id the
                // last tap left in notifyType. If a user passes both role checks, this branch runs
                // last, so the adviser URL and type win.
                notifyType = "3";
            }
            // url stays empty when neither role check passes, so nothing is sent and uploading
            // stays false.
            if (TextUtils.isNotEmpty(url)) {
                // Reads _id, title and content from notifyDetialBean, so the activity must be
                // started with that extra. Title and content are Base64-encoded from their
                // default-charset bytes.
                String infoParams = new RequestParamsUtils.Build("addNotify")
                        .putParams("noticeId", notifyDetialBean._id)
                        .putParams("title", Base64.encodeToString(notifyDetialBean.getTitle().getBytes(), Base64.DEFAULT))
                        .putParams("content", Base64.encodeToString(notifyDetialBean.getContent().getBytes(), Base64.DEFAULT))
                        .putParams("type", notifyType)
                        .putParams("classesno", classno)
                        .putParams("hzID", App.currentUser.hzId).noEncodeParams();
                baseUnCodeGetDataPresent.getData(infoParams, url, UPLOAD_NOTIFY_INFO);
                uploading=true;
            }
        } else {
            ToastUtil.showToast(CommitNotifyActivity.this, "正在上传，请稍后");
        }
    }

    public static void startActivity(Activity activity, NotifyDetialBean notifyDetialBean) {
        Intent intent = new Intent();
        intent.putExtra(NOTIFY_DETAIL_ENTITY, notifyDetialBean);
        intent.setClass(activity, CommitNotifyActivity.class);
        activity.startActivityForResult(intent, UPLOAD_OK);
    }

    @Override
    public void updateView(boolean success, boolean isEmpty, boolean isLastPage, BaseResponse object, int page, int type) {
        // Any reply, for either request type and success or failure, clears the upload guard and
        // preIndex.
        uploading=false;
        preIndex = -1;
        if (success) {
            if (type == UPLOAD_NOTIFY_INFO) {
                ToastUtil.showToast(this, object.msg);
                setResult(UPLOAD_OK);
                finish();
            } else {
                // An empty data field changes nothing on screen.
                if (TextUtils.isNotEmpty(object.data)) {
                    List<SecletorNotifyType> tempList = JSON.parseArray(object.data, SecletorNotifyType.class);
                    if (tempList != null && tempList.size() != 0) {
                        for (int i = 0; i < tempList.size(); i++) {
                            String temClassNo = tempList.get(i).getId();
                            // Marks each returned class whose id appears in classNo as checked, so
                            // classNo {"12"} checks the class with id "12". The break stops at the
                            // first match.
                            if (classNo != null && classNo.length > 0) {
                                for (int j = 0; j < classNo.length; j++) {
                                    String classNoJ = classNo[j];
                                    if (classNoJ.equals(temClassNo)) {
                                        tempList.get(i).setChecked(true);
                                        break;
                                    }
                                }
                            }
                        }
                        selectorList.addAll(tempList);
                        notifySelectorAdapter.notifyDataSetChanged();
                    } else {
                        // A successful but empty class list shows the default picture instead.
                        defaultPic.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            ToastUtil.showToast(this, object.msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (App.currentUserType.isSchoolManager()) {
            // Single choice: unchecks the previously checked row before checking the tapped one.
            if (preIndex == -1) {
                preIndex = position;
            } else {
                selectorList.get(preIndex).setChecked(false);
                preIndex = position;
            }
            selectorList.get(position).setChecked(true);
            notifyType = selectorList.get(position).getId();
        }
        if (App.currentUserType.isClassAdvistor()) {
            notifyType = selectorList.get(position).getId();
            // Multi-choice toggle, where memIds holds each checked id followed by a comma.
            if (selectorList.get(position).isChecked()) {
                selectorList.get(position).setChecked(false);
                // Prefixing a comma lets the first id match too, and the found index equals the
                // id's start in memIds. For memIds "5,7," and id 7, searching ",5,7," gives start
                // 2 and end 4, removing "7,". For id 5 it gives start 0 and end 2.
                int start = ("," + memIds).indexOf("," + notifyType + ",");
                int end = notifyType.length() + start + 1;
                if (start != -1) {
                    memIds.replace(start, end, "");
                }
            } else {
                // The containment check keeps an id from being appended twice.
                if (!("," + memIds).contains("," + notifyType + ",")) {
                    memIds.append(notifyType);
                    memIds.append(",");
                }
                selectorList.get(position).setChecked(true);
            }
        }
        // Refreshes for both roles so the check marks follow selectorList.
        notifySelectorAdapter.notifyDataSetChanged();
    }

}
