/*
 * Lets the user pick class or school members to add or delete, in one of four modes chosen by the
 * come-type extra plus an add/delete flag. Setup builds a presenter and an adapter over shared
 * lists, then the list is filled from a JSON string in SharedPreferences and, for adding class
 * teachers, from a network request answered in updateView. Row selections from the adapter build a
 * comma-terminated id string that the right-hand button either sends at once (adding class
 * teachers) or holds behind a confirm panel whose confirm button sends the delete request. The
 * search box filters the shown list against the loaded copies, and an empty search restores them.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ChooseClassMemberAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.base.UnCodeBaseViewUpdateInterface;
import com.bribevan.qiaob.entity.ClassListEntity;
import com.bribevan.qiaob.entity.ClassMember;
import com.bribevan.qiaob.entity.ClassMemberLetter;
import com.bribevan.qiaob.utils.RequestParamsUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassMemActivity extends BaseFragmentActivity implements UnCodeBaseViewUpdateInterface,ChooseClassMemberAdapter.OnContactSelectListener{


    @BindView(R.id.iml_list)
    public  ListView memberLV;

    @BindView(R.id.iv_default_pic)
    public ImageView defaultPic;

    @BindView(R.id.top_layout)
    public LinearLayout toplayout;


    @BindView(R.id.iv_left)
    public ImageView backButton;


    @BindView(R.id.tv_title)
    public TextView title;


    @BindView(R.id.tv_right)
    public TextView rightTV;


    @BindView(R.id.et_search_mem)
    public EditText searchMem;


    //下面时删除布局
    @BindView(R.id.ll_confirm_container)
    public LinearLayout delConfirmCon;



    /**
     * Rows the adapter shows in add and school modes; typed as Object so it can take the entries
     * of the letter list from the network, and the search loops check instanceof ClassMember
     * before reading a row.
     */
    private List<Object> memberList = new ArrayList<>();


    private BaseUnCodeGetDataPresent baseUnCodeGetDataPresent;

    private ChooseClassMemberAdapter chooseClassMemberAdapter;

    /**
     * Scratch buffer for one search pass; cleared at the start of every search action.
     */
    private List<ClassMember> searchList = new ArrayList<>();


    /**
     * Handed to the adapter next to memberList; in class modes loadData fills it with the current
     * members, and a search in class delete mode replaces its contents with the matches.
     */
    private List<ClassMember> selectList = new ArrayList<>();

    /**
     * Mode values carried in the intent by startActivity and passed to the adapter; initVariables
     * turns them into the four is* flags.
     */
    public static final int CLASS_TEACHER_COME = 1;


    public static final int CLASS_STUDENTS_COM = 2;



    public static final int SCHOOL_TEACHER_COME = 3;


    public static final int SCHOOL_STUDENTS_COM = 4;


    //获取班级老师或者学生列表
    private final int GET_TEACHER_LIST = 1;


    //添加,删除班级老师
    private final int UPLOAD_ADD_MEM = 2;

    /**
     * Request flags echoed back to updateView: GET_TEACHER_LIST fills the list, while
     * UPLOAD_ADD_MEM and UPLOAD_DEL_MEM both take the toast-and-finish branch there.
     */
    private final int UPLOAD_DEL_MEM = 3;

    /**
     * Intent extra keys shared by startActivity, which writes them, and initVariables, which reads
     * them.
     */
    private  static String COMRE_TYPE = "come_type";


    private  static String IS_ADD = "is_add";

    private  static String CLASS_ID = "class_id";


    /**
     * At most one of the four mode flags is true, since each compares comeType to a different
     * constant; any other int leaves all four false.
     */
    private boolean isClassTeacher;

    private boolean isClassStudents;

    private boolean isSchoolStudents;

    private boolean isSchoolTeacher;

    private boolean isAdd;

    private int comeType;

    private String clsssId;


    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // With no extra the screen falls back to class-student mode.
        comeType = intent.getIntExtra(COMRE_TYPE, CLASS_STUDENTS_COM);
        isClassTeacher = comeType == CLASS_TEACHER_COME;
        isSchoolTeacher = comeType == SCHOOL_TEACHER_COME;
        isClassStudents = comeType == CLASS_STUDENTS_COM;
        isSchoolStudents = comeType == SCHOOL_STUDENTS_COM;
        // A missing extra means add mode.
        isAdd = intent.getBooleanExtra(IS_ADD, true);
        // Null when no extra was given; it is sent as the classid parameter of the class add and
        // delete requests.
        clsssId = intent.getStringExtra(CLASS_ID);

        // The presenter reports results back through updateView on this activity.
        baseUnCodeGetDataPresent = new BaseUnCodeGetDataPresent(this);
        baseUnCodeGetDataPresent.setNewBaseViewUdpateInterface(this);
        // The adapter keeps these same list objects, so later code changes their contents and
        // calls notifyDataSetChanged rather than assigning new lists.
        chooseClassMemberAdapter = new ChooseClassMemberAdapter(memberList, selectList, this, isAdd, comeType);
        chooseClassMemberAdapter.setOnContactSelectListener(this);




    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_class_mem);
        // Binding must follow setContentView so the views exist to be looked up.
        ButterKnife.bind(this);
        toplayout.setBackgroundColor(getResources().getColor(R.color.white));
        backButton.setImageResource(R.drawable.grey_return_to);
        title.setVisibility(View.INVISIBLE);
        rightTV.setTextColor(getResources().getColor(R.color.black));
        rightTV.setVisibility(View.VISIBLE);
        // The right-hand text serves as the submit button handled by uploadChangeMemList.
        rightTV.setText("完成");
        memberLV.setAdapter(chooseClassMemberAdapter);
        searchMem.setOnEditorActionListener(new TextViewEditorActionListener());

    }

    @Override
    public void loadData() {
        // Only adding class teachers fetches from the network; every other mode relies on the
        // stored JSON below.
        if (isClassTeacher && isAdd) {
            String infoParams = new RequestParamsUtils.Build("getClassTeacherList")
                    .putParams("hzID", App.currentUser.hzId)
                    .putParams("uid", App.currentUser.uid).noEncodeParams();

            baseUnCodeGetDataPresent.getData(infoParams, "http://members.example/api/hm/school/teacher/getLetterList", GET_TEACHER_LIST);
        }
        //然后通过这边 进行初始化列表
        String temData = SharedPreferencesUtils.getInstance().getData("choose_school_member");

        // The JSON under this key is read here and blanked in onDestroy, so an empty value simply
        // leaves the lists as they are.
        if (!TextUtils.isEmpty(temData)) {
            //此时就是班级学生或者老师成员 --> 这时的数据格式 不一样,需要设置数据时候 做转化
            if (isClassTeacher) {
                // Class modes store an object holding teacher and student lists; the current
                // members go into selectList, and tempList keeps the unfiltered copy that the
                // search restores from.
                ClassListEntity classListEntity = JSON.parseObject(temData,ClassListEntity.class);
                if (classListEntity != null && classListEntity.getTeacherList() != null) {
                    tempList = classListEntity.getTeacherList();
                    selectList.addAll(classListEntity.getTeacherList());
                }
            } else if(isClassStudents){
                ClassListEntity classListEntity = JSON.parseObject(temData,ClassListEntity.class);
                if (classListEntity != null && classListEntity.getStudentList() != null) {
                    tempList = classListEntity.getStudentList();
                    selectList.addAll(classListEntity.getStudentList());
                }
            } else {
                // 此时的数据就是学校的老师或者 学生
                tempList = JSON.parseArray(temData, ClassMember.class);
                // School modes store a plain array of members, shown directly in memberList and
                // kept in tempList for searching.
                if (tempList != null) {
                    memberList.addAll(tempList);
                }
            }
            chooseClassMemberAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void updateView(boolean hasNetWork, boolean isNoData, boolean lastPage, BaseResponse object, int pageSize, int flags) {
        if (hasNetWork) {
            if (object != null) {
                // Routes on the flag given to getData: only the teacher-list fetch fills the
                // screen.
                if (flags == GET_TEACHER_LIST) {
                    ClassMemberLetter data = JSON.parseObject(object.data, ClassMemberLetter.class);
                    // Kept as the unfiltered source that class add-mode searches rebuild from.
                    tempList1 = data.getList();
                    //对集合进行处理
                    if (tempList1 == null || tempList1.size() <= 0) {
                        // An empty or missing list shows the placeholder image instead of rows.
                        defaultPic.setVisibility(View.VISIBLE);
                    } else {
                        memberList.addAll(tempList1);
                        chooseClassMemberAdapter.notifyDataSetChanged();
                    }
                    //添加和删除成员
                } else {
                    // The add and delete requests land here; the server message is shown and the
                    // screen closes.
                    ToastUtil.showToast(this,object.msg);
                    finish();
                }
            }
        } else {
            ToastUtil.showToast(this,object.msg);
        }

    }

    @OnClick(R.id.iv_left)
    public void onBackButtonClick(View view) {
        finish();
    }

    private List<Object> tempList1;

    /**
     * With ids chosen, adding class teachers is sent immediately, while every other mode only
     * opens the confirm panel and waits for confirmDel; with nothing chosen the screen just
     * closes.
     */
    @OnClick(R.id.tv_right)
    public void uploadChangeMemList(View view) {
        //对成员进行添加,删除
        if(!TextUtils.isEmpty(memIds.toString())) {
            //如果是老师
            if (isClassTeacher) {
                //表示是添加老师
                if (isAdd) {
                    // The id string goes as one parameter, trailing comma included, e.g. "7,9,".
                    String infoParams = new RequestParamsUtils.Build("addClassTeacher")
                            .putParams("hzID", App.currentUser.hzId)
                            .putParams("uid", App.currentUser.uid)
                            .putParams("classid", clsssId)
                            .putParams("teacherIds", memIds.toString()).noEncodeParams();

                    baseUnCodeGetDataPresent.getData(infoParams, "http://members.example/api/hm/hsclass/saveteacher", UPLOAD_ADD_MEM);
                } else {
                    //表示是否删除老师,
                    // 弹出对话框,得到结果后,进行操作
                    delConfirmCon.setVisibility(View.VISIBLE);
                }
            } else {
                //其他成员,弹出删除确认
                delConfirmCon.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }
    }


    @OnClick(R.id.tv_cancel)
    public void cancelDel(View v) {
        // Hiding the panel keeps memIds, so a later submit still has the same selection.
        delConfirmCon.setVisibility(View.GONE);
    }

    /**
     * Sends one delete request for the current mode; since the mode flags exclude one another, at
     * most one of these blocks runs, and the reply goes to updateView, which shows a toast and
     * finishes.
     */
    @OnClick(R.id.tv_confirm)
    public void confirmDel(View v) {
        //先判断老师还是学生或者是班级的,还是学校的
        if (isClassTeacher) {
            //发送删除班级老师的请求
            String infoParams = new RequestParamsUtils.Build("delClassTeacher")
                    .putParams("hzID", App.currentUser.hzId)
                    .putParams("uid", App.currentUser.uid)
                    .putParams("classid", clsssId)
                    .putParams("teacherIds", memIds.toString()).noEncodeParams();

            baseUnCodeGetDataPresent.getData(infoParams, "http://members.example/api/hm/hsclass/delteacher", UPLOAD_DEL_MEM);
        }

        if (isClassStudents) {
            String infoParams = new RequestParamsUtils.Build("delClassStudents")
                    .putParams("hzID", App.currentUser.hzId)
                    .putParams("classid", clsssId)
                    .putParams("uid", App.currentUser.uid)
                    .putParams("studentIds", memIds.toString()).noEncodeParams();

            baseUnCodeGetDataPresent.getData(infoParams, "http://members.example/api/hm/hsclass/delstudent", UPLOAD_DEL_MEM);
        }

        if (isSchoolTeacher) {
            String infoParams = new RequestParamsUtils.Build("delSchoolTeacher")
                    .putParams("hzID", App.currentUser.hzId)
                    .putParams("uid", App.currentUser.uid)
                    .putParams("teacherIds", memIds.toString()).noEncodeParams();
            baseUnCodeGetDataPresent.getData(infoParams, "http://members.example/api/hm/school/teacher/del", UPLOAD_DEL_MEM);
        }

        if (isSchoolStudents) {
            String infoParams = new RequestParamsUtils.Build("delSchoolStudents")
                    .putParams("hzID", App.currentUser.hzId)
                    .putParams("uid", App.currentUser.uid)
                    .putParams("studentIds", memIds.toString()).noEncodeParams();

            baseUnCodeGetDataPresent.getData(infoParams, "http://members.example/api/hm/school/student/del", UPLOAD_DEL_MEM);
        }

    }

    /**
     * Filters by nickname when the keyboard's search action fires; the source list it filters and
     * the list it writes into depend on the mode.
     */
    class TextViewEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
            // Only the search action is consumed by returning true; any other action returns false
            // so the default handling still runs.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                String searchContent = searchMem.getText().toString();
                // Cleared first so matches from an earlier search do not pile up.
                searchList.clear();

                if (!TextUtils.isEmpty(searchMem.getText().toString())) {
                    //将list进行过滤
                    if (isClassStudents || isClassTeacher) {
                        if (isAdd) {

                            // Rebuilt from the fetched list before filtering, so each query runs
                            // against the full list and not against the previous results.
                            memberList.clear();

                            if (tempList1 != null) {
                                memberList.addAll(tempList1);
                            }
                            for (int j=0;j<memberList.size();j++) {
                                Object object = memberList.get(j);
                                if (object instanceof ClassMember) {
                                    ClassMember classMember = (ClassMember) object;
                                    String nickName = classMember.getNickName();
                                    if (!TextUtils.isEmpty(nickName)) {
                                        // Case-sensitive substring match: "Li" matches "Li Ming"
                                        // but not "li ming"; members with an empty nickname never
                                        // match.
                                        if (nickName.contains(searchContent)) {
                                            searchList.add(classMember);
                                        }
                                    }
                                }
                            }


                        } else {
                            // Class delete mode filters the current members, restored from
                            // tempList, instead of memberList.
                            selectList.clear();
                            if (tempList != null) {
                                selectList.addAll(tempList);
                            }

                            for (int j=0;j<selectList.size();j++) {
                                ClassMember classMember = selectList.get(j);
                                String nickName = classMember.getNickName();
                                if (!TextUtils.isEmpty(nickName)) {
                                    if (nickName.contains(searchContent)) {
                                        searchList.add(classMember);
                                    }
                                }
                            }

                        }


                        // The matches replace whichever list this mode shows, and the placeholder
                        // appears when nothing matched.
                        if (isAdd) {
                            memberList.clear();
                            memberList.addAll(searchList);
                            if (memberList.size() == 0) {
                                defaultPic.setVisibility(View.VISIBLE);
                            } else {
                                defaultPic.setVisibility(View.GONE);
                            }
                        } else {
                            selectList.clear();
                            selectList.addAll(searchList);
                            if (selectList.size() == 0) {
                                defaultPic.setVisibility(View.VISIBLE);
                            } else {
                                defaultPic.setVisibility(View.GONE);
                            }
                        }

                    }

                    // School modes always filter tempList into memberList, whatever the add flag
                    // is.
                    if (isSchoolStudents || isSchoolTeacher) {
                        memberList.clear();
                        if (tempList != null) {
                            memberList.addAll(tempList);
                        }

                        for (int j=0;j<memberList.size();j++) {
                            Object object = memberList.get(j);
                            if (object instanceof ClassMember) {
                                ClassMember classMember = (ClassMember) object;
                                    String nickName = classMember.getNickName();
                                    if (!TextUtils.isEmpty(nickName)) {
                                        if (nickName.contains(searchContent)) {
                                            searchList.add(classMember);
                                        }
                                }
                            }
                        }
                        memberList.clear();
                        memberList.addAll(searchList);
                        if (memberList.size() == 0) {
                            defaultPic.setVisibility(View.VISIBLE);
                        } else {
                            defaultPic.setVisibility(View.GONE);
                        }
                    }

                    chooseClassMemberAdapter.notifyDataSetChanged();




                } else {
                    // An empty query restores the unfiltered list for the mode: tempList into
                    // selectList for class delete, tempList for school modes, or the fetched list
                    // for class add.
                    boolean isClassDel = (isClassStudents || isClassTeacher) && !isAdd;
                    if (isClassDel) {
                        selectList.clear();
                        if (tempList != null) {
                            selectList.addAll(tempList);
                        }
                    } else {
                        memberList.clear();
                        if (isSchoolStudents || isSchoolTeacher) {
                            if (tempList != null) {
                                memberList.addAll(tempList);
                            }
                        } else if (tempList1 != null) {
                            memberList.addAll(tempList1);
                        }
                    }
                    // Checks whichever list was just restored, so the placeholder reflects what
                    // the adapter now shows.
                    boolean empty = isClassDel ? selectList.isEmpty() : memberList.isEmpty();
                    defaultPic.setVisibility(empty ? View.VISIBLE : View.GONE);
                    chooseClassMemberAdapter.notifyDataSetChanged();
                }
                return true;
            }
            return false;
        }
    }


    /**
     * Single entry point that packs the class id, mode and add flag under the keys initVariables
     * reads back.
     */
    public static  void startActivity(Activity context,String classID,int comeType,boolean isAdd) {
        Intent intent = new Intent(context,ChooseClassMemActivity.class);
        intent.putExtra(COMRE_TYPE,comeType);
        intent.putExtra(IS_ADD,isAdd);
        intent.putExtra(CLASS_ID,classID);
        context.startActivity(intent);
    }


    //初始数据
    private List<ClassMember> tempList;

    /**
     * Selected uids, each followed by a comma, e.g. "7,9,"; an empty builder means nothing is
     * selected.
     */
    private StringBuilder memIds = new StringBuilder();

    //当点击某个条目时候
    @Override
    public void onSelect(boolean add, ClassMember contact) {
        // Called by the adapter through the listener set in initVariables; a null contact is
        // ignored.
        if (contact != null) {
            String uid = contact.getUid();
            if (add) {
                // Selecting the same uid twice appends it twice, and one deselect then removes
                // only the first copy.
                memIds.append(uid);
                memIds.append(",");
            } else {
                // The leading comma lets the first id match too, and because the prefix and the
                // id's own leading comma offset each other, the index found is the id's position
                // in memIds: with "7,9," and uid "9", ",7,9," gives 2, so the range 2 to 4 is
                // removed and "7," is left.
                int start = ("," + memIds).indexOf("," + uid + ",");
                int end = start + uid.length() + 1;
                // An id not in the string leaves memIds unchanged.
                if (start != -1) {
                    memIds.replace(start, end, "");
                }

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Blanks the stored member JSON so the next opening does not load this screen's leftover
        // data.
        SharedPreferencesUtils.getInstance().saveData("choose_school_member", "").apply();
    }
}
