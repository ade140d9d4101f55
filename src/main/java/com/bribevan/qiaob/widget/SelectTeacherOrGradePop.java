/*
 * Popup that lists either teachers (head-teacher mode) or classes, fetched from the server as soon
 * as it is built. Tapping a row passes the choice to a listener and closes the popup. The
 * constructor registers the popup as the presenter's callback, builds the list and adapter, and
 * then starts the request. updateView appends the parsed results to the lists the adapter already
 * holds. showView sizes the popup by row count and drops it below an anchor, or shows a toast when
 * nothing has loaded. Each instance fills only the list that matches its mode.
 */
package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.SelectTeacherOrGradeAdapter;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.ClassListEntity;
import com.bribevan.qiaob.entity.ClassMember;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:这是一个PopWindow 用以筛选老师或班级信息
 */

public class SelectTeacherOrGradePop extends PopupWindow implements UnCodeBaseViewUpdateInterface {

    /**
     * Fixed at construction; it picks the endpoint, the list that is filled and the argument the
     * listener receives.
     */
    private boolean isHeadTeacher;

    private Activity context;

    /**
     * Both lists are handed to the adapter by reference, so they are filled in place and never
     * reassigned.
     */
    private List<ClassListEntity> classList = new ArrayList<>();
    private List<ClassMember> memberList = new ArrayList<>();

    private BaseUnCodeGetDataPresent baseUnCodeGetDataPresent;
    private ListView listView;

    private SelectTeacherOrGradeAdapter selectTeacherOrGradeAdapter;

    public interface OnSelectTeacherOrGradeItemClick {
        /**
         * Exactly one argument is non-null: the member in head-teacher mode, and the class
         * otherwise.
         */
        void onItemClick(ClassMember classMember, ClassListEntity classListEntity);
    }

    private OnSelectTeacherOrGradeItemClick onSelectTeacherOrGradeItemClick;

    public void setOnSelectTeacherOrGradeItemClick(OnSelectTeacherOrGradeItemClick onSelectTeacherOrGradeItemClick) {
        this.onSelectTeacherOrGradeItemClick = onSelectTeacherOrGradeItemClick;
    }

    /**
     * Tags passed with each request; updateView chooses its parse by isHeadTeacher, not by the
     * tag.
     */
    private final int GET_TEACHER_LIST = 1;
    private final int GET_GRADE_LIST = 2;

    public SelectTeacherOrGradePop(@NonNull Context context, boolean isHeadTeacher) {
        super(context);
        this.context = (Activity) context;
        this.isHeadTeacher = isHeadTeacher;
        baseUnCodeGetDataPresent = new BaseUnCodeGetDataPresent((Activity) context);
        baseUnCodeGetDataPresent.setNewBaseViewUdpateInterface(this);
        // The adapter must exist before getData, because the response calls notifyDataSetChanged
        // on it.
        initPopUpWindow();
        getData();
    }

    private void initPopUpWindow() {
        setOutsideTouchable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_read_history_layout, null);
        setOutsideTouchable(false);
        setContentView(view);
        listView = (ListView) view.findViewById(R.id.lv_history_list);
        selectTeacherOrGradeAdapter = new SelectTeacherOrGradeAdapter(context, isHeadTeacher, classList, memberList);
        listView.setAdapter(selectTeacherOrGradeAdapter);
        // Screen width minus a 30dp margin on each side; a 360dp screen gives a 300dp popup.
        setWidth(Utils.getScreenWidth(context) - Utils.dp2px(context, 30) * 2);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isHeadTeacher) {
                    // The position indexes the list for the current mode, which is the same list
                    // the adapter displays.
                    onSelectTeacherOrGradeItemClick.onItemClick(memberList.get(position), null);
                } else {
                    onSelectTeacherOrGradeItemClick.onItemClick(null, classList.get(position));
                }
                dismiss();
            }
        });
    }

    public void getData() {
        // Both modes send the same parameters; only the endpoint and the tag differ. Calling this
        // again appends new results after the old ones, since the lists are never cleared.
        String params = new RequestParamsUtils.Build("schoolDetail")
                .putParams("hzID", App.currentUser.hzId)
                .putParams("uid", App.currentUser.uid).noEncodeParams();
        if (isHeadTeacher) {
            String url = "http://api.example/api/hm/school/teacher/getlist";
            baseUnCodeGetDataPresent.getData(params, url, GET_TEACHER_LIST);
        } else {
            String url = "http://api.example/api/hm/hsclass/getlist";
            baseUnCodeGetDataPresent.getData(params, url, GET_GRADE_LIST);
        }
    }

    public void showView(View anchor, int xoff, int yoff) {
        // Only one list is ever filled, so this means nothing has loaded yet, which also happens
        // if the popup is shown before the response arrives.
        if (memberList.size() == 0 && classList.size() == 0) {
            ToastUtil.showToast(context, "暂无数据");
        } else {
            int size;
            if (isHeadTeacher) {
                size = memberList.size();
            } else {
                size = classList.size();
            }
            // Heights are capped at 150dp, three 50dp rows, and the list scrolls past that; two
            // rows give 100dp, and five give 150dp.
            if (size >= 3) {
                setHeight(Utils.dp2px(150.0F, context));
            } else {
                setHeight(Utils.dp2px(50.0F, context) * size);
            }
            // xoff and yoff are given in dp and converted to pixels here.
            showAsDropDown(anchor, Utils.dip2px(context, xoff), Utils.dip2px(context, yoff));
        }
    }

    @Override
    public void updateView(boolean success, boolean isEmpty, boolean isLastPage, BaseResponse object, int page,
            int type) {
        if (success && object != null) {
            if (isHeadTeacher) {
                // A null or empty parse result leaves the list unchanged, but the adapter is still
                // notified.
                List<ClassMember> tempList = JSON.parseArray(object.data, ClassMember.class);
                if (tempList != null && tempList.size() != 0) {
                    memberList.addAll(tempList);
                }
            } else {
                List<ClassListEntity> tempList = JSON.parseArray(object.data, ClassListEntity.class);
                if (tempList != null && tempList.size() != 0) {
                    classList.addAll(tempList);
                }
            }
            selectTeacherOrGradeAdapter.notifyDataSetChanged();
        }
    }
}
