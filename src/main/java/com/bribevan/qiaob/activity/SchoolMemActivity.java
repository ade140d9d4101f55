/*
 * Shows the members of the current user's school in one of several modes, chosen by an int extra:
 * school teachers in a grid, or class pages (students, my students, password reset) in a ViewPager
 * switched by a button strip. All requests go through BaseUnCodeGetDataPresent, which answers in
 * updateView with a request type code that tells teacher lists, class lists and student search
 * pages apart. Teacher mode reloads in onResume and filters on the device when searching. The
 * other modes load classes in loadData and search students on the server with paged
 * pull-to-refresh. memberList backs the grid adapter, so grid positions index straight into it.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ClassMemberAdapter;
import com.bribevan.qiaob.adapter.SchoolStudentsPagerAd;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.ClassListEntity;
import com.bribevan.qiaob.entity.ClassMember;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.widget.ButtonInChildLC;
import com.bribevan.qiaob.widget.ChangePassWordDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class SchoolMemActivity extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2<GridView>, UnCodeBaseViewUpdateInterface, ButtonInChildLC.onButtonClickListener, ViewPager.OnPageChangeListener {
    /**
     * Intent extra key read in initVariables; when the extra is absent the screen opens in
     * SCHOOL_STUDENTS mode.
     */
    private static String COME_TYPE = "come_type";
    /**
     * Mode values passed to startActivity. initView gives its own title only to 4, 5 and 8; any
     * other value, including 6 and 7, gets the 我的学生 title and refresh in both directions.
     */
    public static int SCHOOL_STUDENTS = 4;
    public static int SCHOOL_TEACHER = 5;
    public static int CLASS_HEAD_TEACHER = 6;
    public static int CLASS_NORMAL_TEACHER = 7;
    public static int CHANGE_PASS_WORD = 8;
    /**
     * Ids given to the extra ClassListEntity entries that updateView adds to the class list for
     * school managers.
     */
    public static String UNKNOWN = "unknown";
    public static String MANAGER_CHANGER_PASS_WORD = "reset_password";
    @BindView(R.id.prg_mem_grid)
    public PullToRefreshGridView memberGV;
    @BindView(R.id.tv_title)
    public TextView title;
    @BindView(R.id.et_search_mem)
    public EditText searchMem;
    @BindView(R.id.bcl_button_container)
    public ButtonInChildLC buttonContainer;
    @BindView(R.id.vp_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.iv_top_default_pic)
    public ImageView topDefaultPic;
    @BindView(R.id.iv_bottom_default_pic)
    public ImageView bottomDefaultPic;
    private BaseUnCodeGetDataPresent baseUnCodeGetDataPresent;
    private int comeType;
    /**
     * Backing list of teacherMemberAdapter, shared by teacher listing, search results and item
     * clicks; every new load clears it first so entries are not doubled.
     */
    private List<ClassMember> memberList = new ArrayList<>();
    private List<ClassMember> teacherList;
    private ClassMemberAdapter teacherMemberAdapter;
    /**
     * Request type codes passed to getData and returned as the type argument of updateView; they
     * must stay distinct from one another.
     */
    private int GET_SCHOOL_TEACHER = 1;
    private int SEARCH_STUDENTS = 2;
    private final int GET_MANAGER_GRADE_LIST = 3;
    private final int GET_TEACHER_GRADE_LIST = 9;
    private String searchContent;
    private ChangePassWordDialog changePassWordDialog;
    /**
     * Handed by reference to the pager adapter, which is built while this list is still empty;
     * updateView appends to it and then notifies the adapter.
     */
    private List<ClassListEntity> classList = new ArrayList<>();
    private SchoolStudentsPagerAd schoolStudentsPagerAd;
    /**
     * Raw JSON of the last teacher list; it is written to preferences when the remove-teacher tile
     * is tapped.
     */
    private String cacheStr; //缓存的老师列表字符串

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        comeType = intent.getIntExtra(COME_TYPE, SCHOOL_STUDENTS);
        baseUnCodeGetDataPresent = new BaseUnCodeGetDataPresent(this);
        baseUnCodeGetDataPresent.setNewBaseViewUdpateInterface(this);
        // The adapter shares memberList itself, so clearing or filling that list followed by
        // notifyDataSetChanged is what updates the grid.
        teacherMemberAdapter = new ClassMemberAdapter(this, memberList, true, false, false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_school_mem);
        ButterKnife.bind(this);
        // Teacher mode disables pull-to-refresh and registers no listener. Students mode registers
        // the listener but starts disabled; a search later switches it to BOTH.
        if (comeType == SCHOOL_TEACHER) {
            title.setText("本校老师");
            memberGV.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (comeType == SCHOOL_STUDENTS) {
            title.setText("本校学生");
            memberGV.setMode(PullToRefreshBase.Mode.DISABLED);
            memberGV.setOnRefreshListener(this);
        } else if (comeType == CHANGE_PASS_WORD) {
            title.setText("重置密码");
            memberGV.setMode(PullToRefreshBase.Mode.BOTH);
            memberGV.setOnRefreshListener(this);
        } else {
            title.setText("我的学生");
            memberGV.setMode(PullToRefreshBase.Mode.BOTH);
            memberGV.setOnRefreshListener(this);
        }
        searchMem.setOnEditorActionListener(new TextViewEditorActionListener());
        // The grid gets its adapter in every mode; outside teacher mode it stays hidden until a
        // student search returns results.
        memberGV.setAdapter(teacherMemberAdapter);

        if (comeType == SCHOOL_TEACHER) {
            memberGV.setVisibility(View.VISIBLE);
        } else {
            memberGV.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.VISIBLE);
            buttonContainer.setmOnButtonClickListener(this);
            viewPager.setVisibility(View.VISIBLE);
            viewPager.addOnPageChangeListener(this);
            // The pager and button strip start with no pages; updateView supplies the button names
            // and class entries once the class list arrives.
            schoolStudentsPagerAd = new SchoolStudentsPagerAd(getSupportFragmentManager(), classList, comeType);
            viewPager.setAdapter(schoolStudentsPagerAd);
            buttonContainer.setViewPager(viewPager);

        }
        memberGV.setOnItemClickListener(new TeacherItemClickListener());
    }

    @Override
    public void loadData() {
        // Teacher mode loads nothing here; its list is fetched in onResume.
        if (comeType != SCHOOL_TEACHER) {
            // School managers fetch every class of the school. Other users fetch the classes tied
            // to their own uid, from the class-adviser endpoint in password-reset mode. Both
            // answers come back as grade-list types.
            if (App.currentUserType.isSchoolManager()) {
                String techerParams = new RequestParamsUtils.Build("getClassList")
                        .putParams("hzID", App.currentUser.hzId)
                        .putParams("uid", App.currentUser.uid)
                        .noEncodeParams();
                baseUnCodeGetDataPresent.getData(techerParams, "https://api.campus-portal.example/api/hm/hsclass/getlist", GET_MANAGER_GRADE_LIST);

            } else {
                //判断是否是重置密码功能，是重置密码功能调用获取班主任身份下面的班级列表
                String findParams = new RequestParamsUtils.Build("getClassList")
                        .putParams("teacheruid", App.currentUser.uid)
                        .putParams("hzID", App.currentUser.hzId)
                        .putParams("uid", App.currentUser.uid)
                        .noEncodeParams();
                if (comeType==CHANGE_PASS_WORD){
                    baseUnCodeGetDataPresent.getData(findParams, "https://api.campus-portal.example/api/hm/hsclass/getClassAdviserClasses", GET_TEACHER_GRADE_LIST);
                } else {
                    baseUnCodeGetDataPresent.getData(findParams, "https://api.campus-portal.example/api/hm/school/teacher/getClassList", GET_TEACHER_GRADE_LIST);
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded every time the screen returns to the foreground, for example after the
        // add-teacher screen; the list is cleared first so the reload does not append duplicates.
        if (comeType == SCHOOL_TEACHER) {
            memberList.clear();
            teacherMemberAdapter.notifyDataSetChanged();
            String infoParams = new RequestParamsUtils.Build("getTeacherList").
                    putParams("hzID", App.currentUser.hzId)
                    .putParams("uid", App.currentUser.uid)
                    .noEncodeParams();
            baseUnCodeGetDataPresent.getData(infoParams, "https://api.campus-portal.example/api/hm/school/teacher/getlist", GET_SCHOOL_TEACHER);
        }
    }

    /**
     * Starts this screen in the given mode, which initVariables reads back from the COME_TYPE
     * extra.
     */
    public static void startActivity(Activity context, int comeType) {
        Intent intent = new Intent(context, SchoolMemActivity.class);
        intent.putExtra(COME_TYPE, comeType);
        context.startActivity(intent);
    }

    @Override
    public void updateView(boolean success, boolean isEmpty, boolean isLastPage, BaseResponse object, int page, int type) {
        // Of the failed requests, only student search is handled (in the last branch); a failed
        // teacher or class load leaves the screen unchanged.
        if (success && object != null) {
            if (type == GET_SCHOOL_TEACHER) {
                cacheStr = object.data;
                teacherList = JSON.parseArray(object.data, ClassMember.class);
                handleTeacherListData();
            } else if (type == GET_MANAGER_GRADE_LIST || type == GET_TEACHER_GRADE_LIST) {
                // Button names must line up with class entries. Example: a manager in reset mode
                // with 3 classes gets 5 slots, with names at 1–3. After "本校老师" is prepended,
                // tempList has 4 entries, so "未分班级" goes to index 4, and the UNKNOWN entry makes
                // 5. A manager in another mode with 3 classes gets 4 slots, names 0–2 and "未分班级"
                // at 3. A teacher's list gets exactly one slot per class.
                List<ClassListEntity> tempList = JSON.parseArray(object.data, ClassListEntity.class);
                if (tempList != null && tempList.size() > 0) {
                    String[] classNameArray;
                    if (type == GET_MANAGER_GRADE_LIST) {
                        if (comeType == CHANGE_PASS_WORD &&type==GET_MANAGER_GRADE_LIST) {
                           classNameArray = new String[tempList.size() +2];
                        } else {
                            classNameArray = new String[tempList.size() + 1];
                        }
                    } else {
                        classNameArray = new String[tempList.size()];
                    }
                    for (int i = 0; i < tempList.size(); i++) {
                        if (comeType == CHANGE_PASS_WORD && type==GET_MANAGER_GRADE_LIST) {
                            classNameArray[i + 1] = tempList.get(i).getName();
                        } else {
                            classNameArray[i] = tempList.get(i).getName();
                        }
                    }
                    if (type == GET_MANAGER_GRADE_LIST) {
                        if (comeType == CHANGE_PASS_WORD) {
                            classNameArray[0] = "本校老师";
                            ClassListEntity classListEntity = new ClassListEntity();
                            classListEntity.setId(MANAGER_CHANGER_PASS_WORD);

                            tempList.add(0,classListEntity);
                        }
                        // Uses tempList.size() after the optional prepend, so this name always
                        // fills the last slot of the array.
                        classNameArray[tempList.size()] = "未分班级";
                        ClassListEntity classListEntity = new ClassListEntity();
                        classListEntity.setId(UNKNOWN);
                        tempList.add(classListEntity);
                    }
                    buttonContainer.setButtonTypes(classNameArray);
                    classList.addAll(tempList);
                    schoolStudentsPagerAd.notifyDataSetChanged();
                } else {
                    // An empty or unparsable class list only shows the lower placeholder image.
                    bottomDefaultPic.setVisibility(View.VISIBLE);
                }
            } else if (type == SEARCH_STUDENTS) {
                // Stores the paging state from this response, which onPullUpToRefresh uses to
                // decide whether to fetch another page.
                SchoolMemActivity.this.page = page;
                SchoolMemActivity.this.isLastPage = isLastPage;

                teacherMemberAdapter.setShowAdd(false);
                teacherMemberAdapter.setShowCut(false);
                List<ClassMember> dataList = JSON.parseArray(object.data, ClassMember.class);
                // Each page is appended to the grid. An empty first page shows the upper
                // placeholder and a toast; an empty later page leaves the rows already shown.
                if (dataList != null && dataList.size() > 0) {
                    memberGV.setVisibility(View.VISIBLE);
                    memberList.addAll(dataList);
                } else {
                    if (page==1) {
                        topDefaultPic.setVisibility(View.VISIBLE);
                        ToastUtil.showToast(this, "暂无搜索内容");
                    }
                }
                teacherMemberAdapter.notifyDataSetChanged();
                finishLoadingAnim(memberGV);
            }
        } else if (type == SEARCH_STUDENTS) {
            // On a failed search the page counter steps back, so the next pull-up asks for the
            // same page again; page 1 is never reduced further.
            if (SchoolMemActivity.this.page > 1) {
                SchoolMemActivity.this.page--;
            }
            finishLoadingAnim(memberGV);
        }
    }

    /**
     * Fills memberList from teacherList without clearing it, so callers clear first. With teachers
     * present, the add and remove tiles are shown. With none, only the remove tile is hidden and
     * the add flag keeps its earlier value.
     */
    private void handleTeacherListData() {
        if (teacherList != null && teacherList.size() > 0) {
            memberList.addAll(teacherList);
            teacherMemberAdapter.setShowAdd(true);
            teacherMemberAdapter.setShowCut(true);
        } else {
            teacherMemberAdapter.setShowCut(false);
            topDefaultPic.setVisibility(View.VISIBLE);
        }
        teacherMemberAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_cancle_search)
    public void cancelSearch(View v) {
        searchMem.setText("");
        if (comeType == SCHOOL_TEACHER) {
            searchList.clear();
            memberList.clear();
            handleTeacherListData();
        } else {
            searchList.clear();
            memberList.clear();
            teacherMemberAdapter.notifyDataSetChanged();
            memberGV.setVisibility(View.GONE);
            topDefaultPic.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_left)
    public void backButton(View v) {
        finish();
    }


    /**
     * Only the keyboard search action is consumed. An empty query is swallowed but still sets
     * searchContent to the empty string.
     */
    class TextViewEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent = searchMem.getText().toString();
                if (TextUtils.isEmpty(searchMem.getText().toString())) {
                    return true;
                } else {
                    //按下键盘的搜索按钮触发的效果
                    if (comeType == SCHOOL_TEACHER) {
                        // Filters on the device: it copies teacherList, keeps the members whose
                        // nickname contains the query (a case-sensitive String.contains, so "王"
                        // matches "王芳"), and then hides the add and remove tiles.
                        memberList.clear();
                        searchList.clear();
                        if (teacherList != null) {
                            memberList.addAll(teacherList);
                        }
                        for (int i = 0; i < memberList.size(); i++) {
                            ClassMember classMember = memberList.get(i);
                            String nickName = classMember.getNickName();
                            if (!TextUtils.isEmpty(nickName)) {
                                if (nickName.contains(searchContent)) {
                                    searchList.add(classMember);
                                }
                            }
                        }
                        memberList.clear();
                        memberList.addAll(searchList);
                        teacherMemberAdapter.setShowCut(false);
                        teacherMemberAdapter.setShowAdd(false);
                        teacherMemberAdapter.notifyDataSetChanged();
                    } else {
                        //学生搜索
                        memberGV.setMode(PullToRefreshBase.Mode.BOTH);
                        page = 1;
                        memberList.clear();
                        searchStudents();
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Grid positions 0 to size-1 are members. Position size is the add tile when showAdd is set,
     * and size+1 is the remove tile when showCut is set.
     */
    private class TeacherItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Password-reset mode reuses one dialog, filled each time with the tapped member's
            // nickname and uid.
            if (comeType == CHANGE_PASS_WORD) {
                if (changePassWordDialog == null) {
                    changePassWordDialog = new ChangePassWordDialog(SchoolMemActivity.this);
                }
                changePassWordDialog.setUserNameStr(memberList.get(position).getNickName(), memberList.get(position).getUid());
                changePassWordDialog.show();
            } else {
                // When the list is empty, the only tile is the add tile at position 0, and it
                // opens the add screen for teachers or students.
                if (memberList.size() == 0) {
                    //为空的时候进入添加成员
                    if (position == 0) {
                        // Teacher mode opens the add-teacher screen.
                        if (comeType == SCHOOL_TEACHER) {
                            AddSchoolMemActivity.startActivity(SchoolMemActivity.this, AddSchoolMemActivity.SCHOOL_TEACHER);
                        }
                    }
                    // Students mode opens the add-student screen from the same tile.
                    if (position == 0) {
                        if (comeType == SCHOOL_STUDENTS) {
                            AddSchoolMemActivity.startActivity(SchoolMemActivity.this, AddSchoolMemActivity.SCHOOL_STUDENTS);
                        }
                    }
                } else {
                    //进入老师添加或者进入老师详情
                    if (position == memberList.size() && teacherMemberAdapter.showAdd) {
                        //添加老师
                        AddSchoolMemActivity.startActivity(SchoolMemActivity.this, AddSchoolMemActivity.SCHOOL_TEACHER);
                    } else if (position == memberList.size() + 1 && teacherMemberAdapter.showCut) {
                        //减员老师
                        SharedPreferencesUtils.getInstance().saveData("choose_school_member", cacheStr).apply();
                        // The JSON saved to the "choose_school_member" key just before this call
                        // is what the remove flow receives, so the save has to come first.
                        ChooseClassMemActivity.startActivity(SchoolMemActivity.this, null, 3, false
                        );
                    } else {
                        //进入成员详情
                        FriendDetailFragment.startByAccount(SchoolMemActivity.this, memberList.get(position).getAccount());
                    }
                }
            }
        }
    }

    @Override
    public void onButtonClick(int index) {
        // A tap on a strip button moves the pager to the page with the same index.
        viewPager.setCurrentItem(index);
    }

    /**
     * This callback and onPageScrollStateChanged have to be present for the listener interface and
     * do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The back gesture is turned off on the first page and on for every later page.
        if (position == 0) {
            setNeedBackGesture(false);
        } else {
            setNeedBackGesture(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Scratch list for the teacher filter; it is cleared before each search and on cancel.
     */
    private List<ClassMember> searchList = new ArrayList<>();
    /**
     * 1-based page number of the student search, sent as the "page" parameter.
     */
    private int page = 1;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Pull-down restarts the same query at page 1 and clears the grid first, so the new
        // results replace the old rows.
        page = 1;
        memberList.clear();
        teacherMemberAdapter.notifyDataSetChanged();
        searchStudents();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Once the last page has arrived, pull-up only stops the loading animation.
        if (isLastPage) {
            finishLoadingAnim(memberGV);
        } else {
            page++;
            searchStudents();
        }
    }

    private boolean isLastPage;

    /**
     * Requests one page of 50 students whose name matches searchContent. Class advisers in reset
     * mode query the getBanpage endpoint; everyone else queries getpage.
     */
    private void searchStudents() {
        String infoParams = new RequestParamsUtils.Build("searchStudents").
                putParams("hzID", App.currentUser.hzId)
                .putParams("uid", App.currentUser.uid)
                .putParams("queryName", searchContent)
                .putParams("page", String.valueOf(page))
                .putParams("pageSize", "50")
                .noEncodeParams();

        if (comeType==CHANGE_PASS_WORD&&App.currentUserType.isClassAdvistor()){
            baseUnCodeGetDataPresent.getData(infoParams, "https://api.campus-portal.example/api/hm/school/student/getBanpage", SEARCH_STUDENTS);
        } else {
            baseUnCodeGetDataPresent.getData(infoParams, "https://api.campus-portal.example/api/hm/school/student/getpage", SEARCH_STUDENTS);
        }
    }
}
