/*
 * Builds the "My school" menu from two icon grids whose contents depend on the role in
 * App.currentUserType: school manager, class advisor, teacher or student. refreshView, run from
 * loadData, picks a drawable array for each grid, hands them to SchoolButtonAdapter and attaches
 * the click listeners. The listeners check the role again and map each grid position to a screen,
 * so icon order in each array must match the position branches. If the user type is missing, empty
 * or unknown, no adapters or listeners are set.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.SchoolButtonAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.Utils;

/**
 * 我的学校 相关页面
 * <p>
 * 总校长  班主任  老师  学生
 */

public class MySchoolActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_title)
    public TextView title;

    @BindView(R.id.gv_top_grid)
    public GridView topButtonGrid;

    @BindView(R.id.gv_bottom_grid)
    public GridView bottomButtonGrid;

    @BindView(R.id.v_divider)
    public View divider;

    private SchoolButtonAdapter topButtonAdapter;

    private SchoolButtonAdapter bottomButtonAdapter;

    /**
     * Icon arrays whose index equals the grid position. For a school manager, index 6 of the top
     * array is the change-password icon, and position 6 in TopItemClickListener opens
     * SchoolMemActivity with CHANGE_PASS_WORD.
     */
    private int[] topButtonDrawable;

    private int[] bottomButtonDrawable;

    /**
     * Only checked for emptiness in refreshView; role decisions use App.currentUserType directly.
     */
    private String userType;

    /**
     * Nothing to prepare here, because the role is read from App when refreshView runs.
     */
    @Override
    public void initVariables() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_school);
        ButterKnife.bind(this);

        title.setText("我的学校");
    }

    @Override
    public void loadData() {
        refreshView();
    }

    private void refreshView() {

        // The null check must come before getUsertype(). TextUtils here is the Android class,
        // whose isEmpty treats null and "" alike.
        if (App.currentUserType == null) {
            return;
        }

        userType = App.currentUserType.getUsertype();

        if (TextUtils.isEmpty(userType)) {
            return;
        }

        if (App.currentUserType.isUnkown()) {
            return;
        }

        // The first matching predicate wins. Both click listeners test the roles in this same
        // order, so a user type that passes several checks still gets matching icons and actions.
        if (App.currentUserType.isSchoolManager()) {

            topButtonDrawable = new int[]{
                    R.drawable.drawable_school_jbxx,
                    R.drawable.drawable_school_ggzx,
                    R.drawable.drawable_school_kcxx,
                    R.drawable.drawable_school_jsgl,
                    R.drawable.drawable_school_xsxz,
                    R.drawable.drawable_school_zszp,
                    R.drawable.drawable_change_pass_word,};

            bottomButtonDrawable = new int[]{
                    R.drawable.drawable_school_notify,
                    R.drawable.drawable_school_class,
                    R.drawable.drawable_school_teacher,
                    R.drawable.drawable_school_students};

            // Only the manager layout gets this divider: 7dp tall, 10dp side margins and 40dp top
            // margin on a gray background. Other roles keep the layout's own divider settings.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(this, 7));
            params.setMargins(Utils.dp2px(this, 10), Utils.dip2px(this, 40), Utils.dip2px(this, 10), 0);
            divider.setLayoutParams(params);
            divider.setBackgroundColor(getResources().getColor(R.color.gray09));
            // Four columns fit the manager's four bottom icons in one row.
            bottomButtonGrid.setNumColumns(4);
            bottomButtonGrid.setBackgroundColor(getResources().getColor(R.color.white));

        } else if (App.currentUserType.isClassAdvistor()) {

            topButtonDrawable = new int[]{
                    R.drawable.drawable_school_notify,
                    R.drawable.drawable_school_my_class,
                    R.drawable.drawable_school_my_students,
                    R.drawable.drawable_school_home_work,
                    R.drawable.drawable_change_pass_word,};

            bottomButtonDrawable = new int[]{
                    R.drawable.hua_wen_ke_tang,
                    R.drawable.yu_jiao_yu_le,
                    R.drawable.jiao_xue_yuan_di
            };

        } else if (App.currentUserType.isTeacher()) {

            topButtonDrawable = new int[]{
                    R.drawable.drawable_school_notify,
                    R.drawable.drawable_school_my_class,
                    R.drawable.drawable_school_my_students,
                    R.drawable.drawable_school_home_work,};

            bottomButtonDrawable = new int[]{
                    R.drawable.hua_wen_ke_tang,
                    R.drawable.yu_jiao_yu_le,
                    R.drawable.jiao_xue_yuan_di
            };

        } else if (App.currentUserType.isStudent()) {

            topButtonDrawable = new int[]{
                    R.drawable.drawable_school_notify,
                    R.drawable.drawable_school_my_class,
                    R.drawable.drawable_school_my_teacher,
                    R.drawable.drawable_school_my_home_work,};

            bottomButtonDrawable = new int[]{
                    R.drawable.hua_wen_ke_tang,
                    R.drawable.yu_jiao_yu_le,
                    R.drawable.jiao_xue_yuan_di
            };

        }


        // Adapters are rebuilt from the chosen arrays on every refreshView call.
        topButtonAdapter = new SchoolButtonAdapter(this, topButtonDrawable);

        bottomButtonAdapter = new SchoolButtonAdapter(this, bottomButtonDrawable);

        topButtonGrid.setAdapter(topButtonAdapter);

        bottomButtonGrid.setAdapter(bottomButtonAdapter);

        // Listeners are attached only after the early-return guards, so clicks never reach a
        // listener while the role is null or unknown.
        topButtonGrid.setOnItemClickListener(new TopItemClickListener());

        bottomButtonGrid.setOnItemClickListener(new BottomItemClickListener());

    }

    @OnClick(R.id.iv_left)
    public void back(View v) {
        finish();
    }

    /**
     * Launches with no extras, because this screen takes everything it needs from App.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MySchoolActivity.class);
        activity.startActivity(intent);
    }

    private class TopItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Position 6 exists only in the manager's seven-icon top array; the other roles have
            // five or four icons.
            if (App.currentUserType.isSchoolManager()) {
                if (position == 0) {
                    EditSchoolInfoActivity.startActivity(MySchoolActivity.this, null, false);
                } else if (position == 1) {
                    OtherSchoolCategoryActivity.startActivity(MySchoolActivity.this, "公告资讯", OtherSchoolCategoryActivity.GGZX);
                } else if (position == 2) {
                    OtherSchoolCategoryActivity.startActivity(MySchoolActivity.this, "课程信息", OtherSchoolCategoryActivity.KCXX);
                } else if (position == 3) {
                    OtherSchoolCategoryActivity.startActivity(MySchoolActivity.this, "教职管理", OtherSchoolCategoryActivity.JSGL);
                } else if (position == 4) {
                    OtherSchoolCategoryActivity.startActivity(MySchoolActivity.this, "学生习作", OtherSchoolCategoryActivity.XSXZ);
                } else if (position == 5) {
                    OtherSchoolCategoryActivity.startActivity(MySchoolActivity.this, "招生招聘", OtherSchoolCategoryActivity.ZSZP);
                } else if (position == 6) {
                    SchoolMemActivity.startActivity(MySchoolActivity.this, SchoolMemActivity.CHANGE_PASS_WORD);
                }
            } else if (App.currentUserType.isClassAdvistor()) {
                if (position == 0) {
                    NotifyListActivity.startActivity(MySchoolActivity.this);
                } else if (position == 1) {
                    // Advisors and teachers pass their own uid, which MyClassActivity then uses as
                    // the teacher uid.
                    MyClassActivity.startActivity(MySchoolActivity.this, App.currentUser.uid);
                } else if (position == 2) {
                    SchoolMemActivity.startActivity(MySchoolActivity.this, SchoolMemActivity.CLASS_HEAD_TEACHER);
                } else if (position == 3) {
                    HomeWorkListActivity.startActivity(MySchoolActivity.this);
                } else if (position == 4) {
                    SchoolMemActivity.startActivity(MySchoolActivity.this, SchoolMemActivity.CHANGE_PASS_WORD);
                }
            } else if (App.currentUserType.isTeacher()) {
                if (position == 0) {
                    NotifyListActivity.startActivity(MySchoolActivity.this);
                } else if (position == 1) {
                    MyClassActivity.startActivity(MySchoolActivity.this, App.currentUser.uid);
                } else if (position == 2) {
                    SchoolMemActivity.startActivity(MySchoolActivity.this, SchoolMemActivity.CLASS_NORMAL_TEACHER);
                } else if (position == 3) {
                    HomeWorkListActivity.startActivity(MySchoolActivity.this);
                }
            } else if (App.currentUserType.isStudent()) {
                if (position == 0) {
                    NotifyListActivity.startActivity(MySchoolActivity.this);
                } else if (position == 1) {
                    // Students get a category screen for their class instead of MyClassActivity.
                    OtherSchoolCategoryActivity.startActivity(MySchoolActivity.this, "我的班级", OtherSchoolCategoryActivity.CLASS_STUDENT);
                } else if (position == 2) {
                    MyTeacherListActivity.startActivity(MySchoolActivity.this);
                } else if (position == 3) {
                    HomeWorkListActivity.startActivity(MySchoolActivity.this);
                }
            }
        }
    }

    private class BottomItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The manager's bottom grid has four entries with its own targets. The other three
            // roles share a three-icon array and a common handler.
            if (App.currentUserType.isSchoolManager()) {
                if (position == 0) {
                    NotifyListActivity.startActivity(MySchoolActivity.this);
                } else if (position == 1) {
                    OtherSchoolCategoryActivity.startActivity(MySchoolActivity.this, "班级管理", OtherSchoolCategoryActivity.CLASS_MANAGER);
                } else if (position == 2) {
                    SchoolMemActivity.startActivity(MySchoolActivity.this, SchoolMemActivity.SCHOOL_TEACHER);
                } else if (position == 3) {
                    SchoolMemActivity.startActivity(MySchoolActivity.this, SchoolMemActivity.SCHOOL_STUDENTS);
                }
            } else if (App.currentUserType.isClassAdvistor()) {
                handleClickListener(position);
            } else if (App.currentUserType.isTeacher()) {
                handleClickListener(position);
            } else if (App.currentUserType.isStudent()) {
                handleClickListener(position);
            }
        }
    }

    /**
     * Positions 0, 1 and 2 open ChildLearnChineseActivity with channel codes "hwkt", "yjyl" and
     * "jxyd", in the same order as the shared bottom icons; any other position does nothing.
     */
    private void handleClickListener(int position) {
        Intent intent = new Intent();
        if (position == 0) {
            intent.putExtra("channelCode", "hwkt");
            intent.setClass(MySchoolActivity.this, ChildLearnChineseActivity.class);
            startActivity(intent);
        } else if (position == 1) {
            intent.putExtra("channelCode", "yjyl");
            intent.setClass(MySchoolActivity.this, ChildLearnChineseActivity.class);
            startActivity(intent);
        } else if (position == 2) {
            intent.putExtra("channelCode", "jxyd");
            intent.setClass(MySchoolActivity.this, ChildLearnChineseActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //此方法为强制关闭软键盘
        KeyBoardUtils.closeSoftKeyInput(this);
    }
}
