package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.activity.*;
import com.bribevan.qiaob.base.BaseUnCodeGetDataPresent;
import com.bribevan.qiaob.callback.LoginCallBack;
import com.bribevan.qiaob.entity.CurrentUserType;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.request.all.LoginRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stub.backend.Backend;

/** School management (dormant screens): each screen opened by the intent its callers build, as the role the app fetched. */
@RunWith(RobolectricTestRunner.class)
public class SchoolScreensTest {
    @After
    public void settle() throws Exception {
        Start.settle();
    }

    static final String ADVISOR = "lina@example.com", MANAGER = "13800000003", STUDENT = "13800000004";

    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
    }

    /** Logs in through the app's login call, then fetches the school role with AddSchoolMemActivity's request and keeps it as it does. */
    static void login(String account) {
        App.currentUser = null;
        LoginRequest.requestLogin(10, new LoginCallBack(null, account, "123456", ""), LoginBean.class, account, "123456");
        assertTrue(pump(() -> App.currentUser != null));
        CurrentUserType[] t = {null};
        BaseUnCodeGetDataPresent p = new BaseUnCodeGetDataPresent(null);
        p.setNewBaseViewUdpateInterface((ok, empty, last, object, page, type) -> t[0] = JSON.parseObject(object.data, CurrentUserType.class));
        p.getData(new RequestParamsUtils.Build("getUserType").putParams("uid", App.currentUser.uid).noEncodeParams(), "http://app-api.example/api/hm/getData", 5);
        assertTrue(pump(() -> t[0] != null));
        App.currentUserType = t[0];
    }

    /** Taps the row of a list that shows text. */
    static void item(AdapterView<?> l, String text) {
        assertTrue(text, pump(() -> row(l, text) != null));
        View c = row(l, text);
        int p = l.getPositionForView(c);
        l.performItemClick(c, p, l.getItemIdAtPosition(p));
    }

    private static View row(AdapterView<?> l, String text) {
        for (int i = 0; i < l.getChildCount(); i++) if (String.join("|", texts(l.getChildAt(i))).contains(text)) return l.getChildAt(i);
        return null;
    }

    static boolean toast(String text) { return pump(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    static Map<String, Object> find(String collection, String key, Object value) {
        return Backend.store().get(collection).stream().filter(d -> String.valueOf(value).equals(String.valueOf(d.get(key)))).findFirst().orElse(null);
    }

    @Test
    public void advisorWritesANoticeForHerClass() {
        login(ADVISOR);
        Activity list = open(NotifyListActivity.class, null);
        tap(list.getWindow().getDecorView(), "新建");
        Activity edit = next(list);
        ((EditText) edit.findViewById(R.id.et_new_title)).setText("春游通知");
        firstEdit(edit.findViewById(R.id.et_new_content)).setText("本周五全校春游，请同学们早上八点在校门口集合，带好午餐和饮用水。");
        tap(edit.getWindow().getDecorView(), "继续");
        Activity commit = next(edit);
        tap(commit.getWindow().getDecorView(), "提交");
        assertEquals("请选择列表", ShadowToast.getTextOfLatestToast());
        item(commit.findViewById(R.id.lv_selector), "三年级一班");
        tap(commit.getWindow().getDecorView(), "提交");
        assertTrue(toast("发布成功"));
        Map<String, Object> n = find("notices", "title", "春游通知");
        assertEquals("c1,", n.get("classesno"));
        assertEquals("10002", n.get("uid"));
        assertTrue(n.get("content").toString().contains("早上八点"));
        String sent = Backend.store().get("requests").stream().filter(r -> ((Map<?, ?>) r.get("params")).containsKey("content"))
                .reduce((a, b) -> b).map(r -> ((Map<?, ?>) r.get("params")).get("content").toString()).orElse("");
        String items = new String(java.util.Base64.getMimeDecoder().decode(sent), java.nio.charset.StandardCharsets.UTF_8);
        assertFalse(items, items.contains("\n"));
    }

    /** An article left unsent is kept as a draft and comes back, quotes and line breaks included, when the editor opens again. */
    @Test
    public void anUnsentArticleComesBackFromItsDraft() {
        login(MANAGER);
        Intent i = new Intent().putExtra(EditNewsActivity.EDIT_NEWS_CHANNEL_CODE, EditNewsActivity.SCHOOL_GGZX_CODE);
        Activity edit = open(EditNewsActivity.class, i);
        firstEdit(edit.findViewById(R.id.et_new_content)).setText("校长说：\"欢迎新同学\"\n下周一开学");
        edit.finish();
        Activity again = open(EditNewsActivity.class, i);
        assertEquals("校长说：\"欢迎新同学\"\n下周一开学", firstEdit(again.findViewById(R.id.et_new_content)).getText().toString());
    }

    /** A picture whose upload failed goes up again when it is moved; once it is in, the article goes on to be committed. */
    @Test
    public void aFailedPictureSentAgainOnAMoveNoLongerHoldsTheArticle() throws Exception {
        login(MANAGER);
        Activity edit = open(EditNewsActivity.class, new Intent().putExtra(EditNewsActivity.EDIT_NEWS_CHANNEL_CODE, EditNewsActivity.SCHOOL_GGZX_CODE));
        ((EditText) edit.findViewById(R.id.et_new_title)).setText("开学典礼");
        EditText text = firstEdit(edit.findViewById(R.id.et_new_content));
        text.setText("典礼在礼堂举行。");
        text.requestFocus();
        text.setSelection(text.length());
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.iv_go_to_pic).performClick();
        Intent choose = shadowOf(edit).getNextStartedActivityForResult().intent;
        String pic = png();
        offline(() -> {
            shadowOf(edit).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("this_select", new ArrayList<>(List.of(pic))));
            assertTrue(pump(() -> edit.findViewById(R.id.iv_reupload).getVisibility() == View.VISIBLE));
        });
        edit.findViewById(R.id.iv_pic_up).performClick();
        assertTrue(pump(() -> edit.findViewById(R.id.rl_cpv_container).getVisibility() == View.GONE));
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals(CommitNewsActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    /** A class advisor resets a student's password: the dialog shows the new one, which came over TLS. */
    @Test
    public void advisorResetsAStudentsPassword() {
        login(ADVISOR);
        SchoolMemActivity mem = open(SchoolMemActivity.class, new Intent().putExtra("come_type", SchoolMemActivity.CHANGE_PASS_WORD));
        assertTrue(pump(() -> mem.viewPager.getAdapter() != null && mem.viewPager.getAdapter().getCount() > 0));
        Fragment page = (Fragment) mem.viewPager.getAdapter().instantiateItem(mem.viewPager, 0);
        pump(() -> page.getView() != null);
        GridView grid = page.getView().findViewById(R.id.gv_students_gride_view);
        assertTrue(pump(() -> grid.getChildCount() > 0));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_confirm).performClick();
        assertTrue(pump(() -> texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("密码已重置为"))));
        assertEquals(List.of(true), Backend.store().get("requests").stream().filter(r -> String.valueOf(r.get("path")).endsWith("/resetPwd")).map(r -> r.get("secure")).collect(Collectors.toList()));
    }

    @Test
    public void studentReadsANoticeAndTheAdvisorSeesWhoRead() {
        login(STUDENT);
        Activity list = open(NotifyListActivity.class, null);
        item(list.findViewById(R.id.plv_refresh_list_view).findViewById(android.R.id.list), "家长会通知");
        Activity detail = next(list);
        assertTrue(pump(() -> shows(detail, "已读：1")));
        login(ADVISOR);
        Activity readers = open(ReadNotifyActivity.class, new Intent().putExtra(NotifyDetailActivity.NOTICE_ID, "nt2").putExtra(NotifyDetailActivity.COME_TYPE, NotifyDetailActivity.NOTIFY_TYPE));
        assertTrue(pump(() -> shows(readers, "陈明")));
    }

    @Test
    public void advisorSetsHomeworkAndHerStudentListsIt() {
        login(ADVISOR);
        Activity list = open(HomeWorkListActivity.class, null);
        tap(list.getWindow().getDecorView(), "新建");
        AddHomeWorkActivity add = (AddHomeWorkActivity) next(list);
        add.wordEdt.setText("背诵古诗两首");
        item(add.chooseClass, "三年级一班");
        tap(add.getWindow().getDecorView(), "提交");
        assertTrue(pump(add::isFinishing));
        assertEquals("c1,", find("homework", "title", "背诵古诗两首").get("classesno"));
        login(STUDENT);
        Activity mine = open(HomeWorkListActivity.class, null);
        assertTrue(pump(() -> shows(mine, "背诵古诗两首")));
    }

    @Test
    public void managerCreatesAClassWithAnAdvisorWhoThenListsIt() {
        login(MANAGER);
        NewClassActivity add = open(NewClassActivity.class, null);
        add.className.setText("五年级三班");
        pump(() -> true);
        add.findViewById(R.id.iv_choose_teacher).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        item(pop.getContentView().findViewById(R.id.lv_history_list), "李娜");
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue(toast("创建成功"));
        assertEquals("10002", find("classes", "name", "五年级三班").get("classAdvisorId"));
        login(ADVISOR);
        Activity mine = open(MyClassActivity.class, new Intent().putExtra("teacher_uid", App.currentUser.uid));
        assertTrue(pump(() -> shows(mine, "五年级三班")));
    }

    @Test
    public void managerRenamesAClass() {
        login(MANAGER);
        EditClassActivity a = open(EditClassActivity.class, new Intent().putExtra("class_id", "c2"));
        assertTrue(pump(() -> "四年级二班".equals(a.className.getText().toString())));
        a.rightTV.performClick();
        pump(() -> true);
        a.className.setText("四年级三班");
        a.rightTV.performClick();
        assertTrue(pump(() -> find("classes", "name", "四年级三班") != null));
    }

    /** The new name typed before picking a logo survives the return from the picker (a pause and resume). */
    @Test
    public void aNameTypedBeforePickingALogoIsKept() {
        login(MANAGER);
        ActivityController<EditClassActivity> c = Robolectric.buildActivity(EditClassActivity.class, new Intent().putExtra("class_id", "c2")).setup();
        EditClassActivity a = c.get();
        assertTrue(pump(() -> "四年级二班".equals(a.className.getText().toString())));
        a.rightTV.performClick();
        a.className.setText("四年级三班");
        find("classes", "id", "c2").put("inviteCode", "571205");
        c.pause().resume();
        assertTrue(pump(() -> "571205".equals(a.invalideCode.getText().toString())));
        a.rightTV.performClick();
        assertTrue(pump(() -> find("classes", "name", "四年级三班") != null));
    }

    @Test
    public void managerAddsATeacherToAClass() {
        login(MANAGER);
        Activity a = open(ChooseClassMemActivity.class, new Intent().putExtra("class_id", "c2").putExtra("come_type", ChooseClassMemActivity.CLASS_TEACHER_COME).putExtra("is_add", true));
        assertTrue(pump(() -> shows(a, "赵强")));
        tap(a.getWindow().getDecorView(), "赵强");
        tap(a.getWindow().getDecorView(), "完成");
        assertTrue(toast("添加成功"));
        assertEquals("10002,10006", find("classes", "id", "c2").get("teachers"));
    }

    @Test
    public void studentListsHerTeachers() {
        login(STUDENT);
        Activity a = open(MyTeacherListActivity.class, null);
        assertTrue(pump(() -> shows(a, "李娜")));
    }
    /** Child screen's result handed back to the screen that started it for a result. */
    static void back(Activity from, Activity child) {
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void managerEditsTheSchoolsNameAndTabs() {
        login(MANAGER);
        Activity school = open(MySchoolActivity.class, null);
        GridView top = school.findViewById(R.id.gv_top_grid);
        top.performItemClick(top.getChildAt(0), 0, 0);
        Activity edit = next(school);
        assertTrue(pump(() -> shows(edit, "旧金山中文学校")));
        tap(edit.getWindow().getDecorView(), "编辑");
        pump(() -> true);
        edit.findViewById(R.id.ll_name_container).performClick();
        Activity input = next(edit);
        ((EditText) input.findViewById(R.id.et_input)).setText("旧金山华文学校");
        tap(input.getWindow().getDecorView(), "完成");
        back(edit, input);
        pump(() -> true);
        edit.findViewById(R.id.ll_tab_container).performClick();
        Activity tabs = next(edit);
        item(tabs.findViewById(R.id.otherGridView), "课程信息");
        pump(() -> true);
        tabs.findViewById(R.id.editor_channel).performClick();
        back(edit, tabs);
        pump(() -> true);
        assertTrue(shows(edit, "招生招聘/公告资讯/课程信息/"));
        tap(edit.getWindow().getDecorView(), "提交");
        assertTrue(pump(() -> "旧金山华文学校".equals(find("centres", "id", "3001").get("title"))));
        assertEquals("zszp-招生招聘,ggzx-公告资讯,kcxx-课程信息,", find("centres", "id", "3001").get("types"));
        Activity again = open(EditSchoolInfoActivity.class, new Intent());
        assertTrue(pump(() -> shows(again, "旧金山华文学校")));
    }

    @Test
    public void managerAddsAStudentWhoIsListedUnassigned() {
        login(MANAGER);
        Activity school = open(MySchoolActivity.class, null);
        GridView bottom = school.findViewById(R.id.gv_bottom_grid);
        bottom.performItemClick(bottom.getChildAt(3), 3, 3);
        ActivityController<SchoolMemActivity> c = Robolectric.buildActivity(SchoolMemActivity.class, shadowOf(school).getNextStartedActivity()).setup();
        SchoolMemActivity mem = c.get();
        assertTrue(pump(() -> shows(mem, "未分班级")));
        tap(mem.getWindow().getDecorView(), "  未分班级  ");
        pump(() -> true);
        Fragment page = (Fragment) mem.viewPager.getAdapter().instantiateItem(mem.viewPager, 2);
        GridView grid = page.getView().findViewById(R.id.gv_students_gride_view);
        assertTrue(pump(() -> grid.getChildCount() == 1));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        AddSchoolMemActivity add = (AddSchoolMemActivity) next(mem);
        add.account.setText("13800000009");
        add.name.setText("周杰");
        add.findViewById(R.id.tv_confirm).performClick();
        assertTrue(toast("添加成功"));
        assertEquals("student", find("users", "account", "13800000009").get("hmType"));
        c.pause().resume();
        assertTrue(pump(() -> texts(page.getView()).contains("周杰")));
    }
    @Test
    public void cancellingTheTabEditorKeepsTheTabs() {
        login(MANAGER);
        Activity edit = open(EditSchoolInfoActivity.class, new Intent());
        assertTrue(pump(() -> shows(edit, "招生招聘/公告资讯/")));
        tap(edit.getWindow().getDecorView(), "编辑");
        pump(() -> true);
        edit.findViewById(R.id.ll_tab_container).performClick();
        Activity tabs = next(edit);
        tabs.findViewById(R.id.backButton).performClick();
        back(edit, tabs);
        assertTrue(shows(edit, "招生招聘/公告资讯/"));
    }
}
