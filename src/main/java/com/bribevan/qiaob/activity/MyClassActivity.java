/*
 * Shows one teacher's profile and class list. The teacher's uid comes from the intent. loadData
 * sends two requests with the same parameters through a BaseUnCodeGetDataPresent, and updateView
 * tells the replies apart only by the request code echoed back as type. The detail reply fills the
 * header views. The class reply is appended into classList, which ClassListAdapter also holds, so
 * notifyDataSetChanged is enough to redraw it. Tapping a class opens EditClassActivity with that
 * class's id.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ClassListAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.ClassListEntity;
import com.bribevan.qiaob.entity.ClassMember;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.TextUtils;
import com.bribevan.qiaob.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyClassActivity extends BaseFragmentActivity implements UnCodeBaseViewUpdateInterface, AdapterView.OnItemClickListener {

    private BaseUnCodeGetDataPresent baseUnCodeGetDataPresent;
    /**
     * Request codes passed to getData and returned as the type argument of updateView.
     */
    private final int GET_TEACHER_DETAIL = 1;
    private final int GET_CLASS_LIST = 2;
    /**
     * Extra key shared by startActivity, which writes it, and initVariables, which reads it.
     */
    private static String TEACHER_UID = "teacher_uid";

    private String teacherUid;
    /**
     * Created once and only filled in place, so the adapter built over it always sees the same
     * list instance.
     */
    private List<ClassListEntity> classList = new ArrayList<>();
    private BaseAdapter adapter;

    @BindView(R.id.tv_title)
    public TextView title;

    @BindView(R.id.riv_teacher_head)
    public RoundImageView teacherHead;

    @BindView(R.id.tv_teacher_name)
    public TextView teacherName;

    @BindView(R.id.tv_teacher_job)
    public TextView teacherJob;

    @BindView(R.id.tv_class_course)
    public TextView teachCourse;

    @BindView(R.id.ll_teach_container)
    public LinearLayout teachContianer;

    @BindView(R.id.lv_class_list)
    public ListView classListView;

    @BindView(R.id.iv_default_pic)
    public ImageView defaultPic;

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        teacherUid = intent.getStringExtra(TEACHER_UID);
        baseUnCodeGetDataPresent = new BaseUnCodeGetDataPresent(this);
        // Registers this activity as the receiver of both request results.
        baseUnCodeGetDataPresent.setNewBaseViewUdpateInterface(this);

        // The adapter is created before initView so that initView can attach it to the list view
        // at once.
        adapter = new ClassListAdapter(this, classList);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_class);
        ButterKnife.bind(this);

        title.setText("我的班级");
        classListView.setAdapter(adapter);
        classListView.setOnItemClickListener(this);

    }

    @Override
    public void loadData() {

        // One parameter string serves both requests. It carries the current user's uid and hzId
        // from App.currentUser plus the teacher's uid.
        String infoParams = new RequestParamsUtils.Build("getTeacherDetail")
                .putParams("uid", App.currentUser.uid)
                .putParams("teacheruid", teacherUid)
                .putParams("hzID", App.currentUser.hzId)
                .noEncodeParams();

        baseUnCodeGetDataPresent.getData(infoParams, "http://school-api.example/api/hm/school/teacher/getone", GET_TEACHER_DETAIL);

        baseUnCodeGetDataPresent.getData(infoParams, "http://school-api.example/api/hm/school/teacher/getClassList", GET_CLASS_LIST);

    }

    @OnClick(R.id.iv_left)
    public void back(View v) {
        finish();
    }

    @Override
    public void updateView(boolean isSuccess, boolean isEmpty, boolean isLastPage, BaseResponse baseResponse, int currentPage, int type) {
        if (isSuccess) {
            if (baseResponse != null) {
                // Any type other than GET_TEACHER_DETAIL is treated as the class list reply.
                if (type == GET_TEACHER_DETAIL) {
                    ClassMember classMember = JSON.parseObject(baseResponse.data, ClassMember.class);
                    if (classMember != null) {
                        ImageLoader.getInstance().displayImage(classMember.getHeadImg(), teacherHead);
                        teacherName.setText(classMember.getNickName());
                        teacherJob.setText(classMember.getJobName());
                        // An empty course hides the whole course row rather than showing blank
                        // text.
                        if (TextUtils.isNotEmpty(classMember.getTeachCourse())) {
                            teachCourse.setText(classMember.getTeachCourse());
                        } else {
                            teachContianer.setVisibility(View.GONE);
                        }
                    }
                } else {
                    List<ClassListEntity> tempList = JSON.parseArray(baseResponse.data, ClassListEntity.class);
                    // A null or empty list swaps the list view for the placeholder image. Entries
                    // are added with addAll, so anything already in classList stays.
                    if (tempList != null && tempList.size() > 0) {
                        classList.addAll(tempList);
                        adapter.notifyDataSetChanged();
                    } else {
                        classListView.setVisibility(View.GONE);
                        defaultPic.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Launcher that stores teacherUid under the same key that initVariables reads.
     */
    public static void startActivity(Activity activity, String teacherUid) {
        Intent intent = new Intent(activity, MyClassActivity.class);
        intent.putExtra(TEACHER_UID, teacherUid);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions map straight into classList because the adapter draws from that same list.
        ClassListEntity classListEntity = classList.get(position);
        EditClassActivity.startActivity(this, classListEntity.getId());
    }
}
