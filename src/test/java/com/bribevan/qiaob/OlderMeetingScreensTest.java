package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.galbetor.qiaob.activity.ArriveLeaveDownActivity;
import cn.galbetor.qiaob.activity.CommonInfoActivity;
import cn.galbetor.qiaob.activity.ContactInfoActivity;
import cn.galbetor.qiaob.activity.EduInfoActivity;
import cn.galbetor.qiaob.activity.ElectronTicketActivity;
import cn.galbetor.qiaob.activity.InvitationCodeActivity;
import cn.galbetor.qiaob.activity.MeetingInfoActivity;
import cn.galbetor.qiaob.activity.MineMeetingActivity;
import cn.galbetor.qiaob.activity.OtherMsgInfoActivity;
import cn.galbetor.qiaob.activity.RouteActivity;
import cn.galbetor.qiaob.activity.TicketListActivity;
import cn.galbetor.qiaob.activity.WorkInfoActivity;
import com.bribevan.qiaob.activity.BeforeSignUpActivity;
import com.bribevan.qiaob.activity.EnrollActivity;
import com.bribevan.qiaob.activity.GroupFileActivity;
import com.bribevan.qiaob.activity.MeetingInfoDetailActivity;
import com.bribevan.qiaob.activity.MeetingListActivity;
import com.bribevan.qiaob.activity.QwhdActivity;
import com.bribevan.qiaob.activity.ReadEnrollActivity;
import com.bribevan.qiaob.widget.DownloadDialog;
import com.brivoza.abroads.App;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** The older meeting flow, each screen opened by the intent its callers build. */
@RunWith(RobolectricTestRunner.class)
public class OlderMeetingScreensTest {
    @After
    public void settle() throws Exception {
        Start.settle();
    }


    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
        App.currentUser = null;
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    static Activity open(Class<? extends Activity> c, String siteId, String... extra) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("siteId", siteId);
        for (int k = 0; k < extra.length; k += 2) i.putExtra(extra[k], extra[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The guide's sign-up button opens the checklist, which shows the server's audit state. */
    @Test
    public void beforeSignUpOpensEnrollWithPendingAudit() {
        MeetingJobsTest.login("13800000005");
        Activity g = open(BeforeSignUpActivity.class, "5002");
        g.findViewById(R.id.sign_up_button).performClick();
        Activity a = next(g);
        assertTrue(a instanceof EnrollActivity);
        assertTrue(pump(() -> shows(a, "未审批")));
    }

    /** Submitting before the steps are done is refused with the code's message. */
    @Test
    public void enrollRefusesSubmitBeforeSteps() {
        MeetingJobsTest.login("13800000004");
        Activity a = open(EnrollActivity.class, "5002");
        pump(() -> false);
        a.findViewById(R.id.commit_all).performClick();
        assertEquals("请依次完成以上步骤", ShadowToast.getTextOfLatestToast());
    }

    /** Confirming the notice records it as read and returns to the checklist. */
    @Test
    public void readEnrollMarksNoticeRead() {
        MeetingJobsTest.login("13800000004");
        Activity a = open(ReadEnrollActivity.class, "5002", "readed", "0");
        pump(() -> false);
        a.findViewById(R.id.read_already).performClick();
        assertTrue(pump(a::isFinishing));
        assertEquals("1", MeetingJobsTest.enrolment("5002", "qb10004").get("readStatus"));
    }

    /** The meeting list's first tab shows the stand-in's meetings open for enrolment; a row opens the meeting. */
    @Test
    public void meetingListShowsMeetingsAndOpensOne() {
        MeetingJobsTest.login("13800000005");
        Activity a = Robolectric.buildActivity(MeetingListActivity.class).setup().get();
        assertTrue(pump(() -> shows(a, "2030海外华文教育研讨会") && shows(a, "2029侨界青年论坛")));
        ListView l = ((PullToRefreshListView) a.findViewById(R.id.active_meeting_lv)).getRefreshableView();
        l.performItemClick(null, 1, 1);
        Activity d = next(a);
        assertTrue(d instanceof MeetingInfoDetailActivity);
        assertTrue(pump(() -> shows(d, "2030海外华文教育研讨会")));
    }

    /** The older activity list shows the stand-in's meetings, latest first. */
    @Test
    public void qwhdListsMeetings() {
        MeetingJobsTest.login("13800000005");
        Activity a = Robolectric.buildActivity(QwhdActivity.class).setup().get();
        assertTrue(pump(() -> shows(a, "2031华商创新创业大赛") && shows(a, "2030海外华文教育研讨会")));
    }

    /** A meeting's files are listed; tapping one starts its download in DownloadDialog. */
    @Test
    public void groupFilesListedAndDownloadDialogOpens() {
        MeetingJobsTest.login("13800000005");
        Activity a = Robolectric.buildActivity(GroupFileActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupFileActivity.class)
                .putExtra("queryKey", "5001").putExtra("isMeeting", true)).setup().get();
        assertTrue(pump(() -> shows(a, "大会议程") && shows(a, "参会指南")));
        ((PullToRefreshListView) a.findViewById(R.id.lv_file)).getRefreshableView().performItemClick(null, 1, 1);
        assertTrue(pump(() -> ShadowDialog.getLatestDialog() instanceof DownloadDialog));
        assertEquals("大会议程", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_file_name)).getText().toString());
    }

    /** cn contact page: the stand-in's fields; saving without the phone is refused, with it the answer is stored. */
    @Test
    public void cnContactInfoSaved() {
        MeetingJobsTest.login("13800000004");
        Activity a = open(ContactInfoActivity.class, "5002");
        assertTrue(pump(() -> shows(a, "手机号码")));
        a.findViewById(R.id.save).performClick();
        assertEquals("请填写必填项", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.ml_code)).setText("+86");
        ((TextView) a.findViewById(R.id.ml_username)).setText("13900000000");
        a.findViewById(R.id.save).performClick();
        assertTrue(pump(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("86-13900000000", answer("sMobile"));
    }

    /** cn education page: the school typed in is stored. */
    @Test
    public void cnEduInfoSaved() {
        fillAndSave(EduInfoActivity.class, "毕业院校", "北京大学");
        assertEquals("北京大学", answer("sSchool"));
    }

    /** cn education page: a stored answer only tapped into, the page then left, stays stored. */
    @Test
    public void cnEduInfoKeepsAnAnswerOnlyVisited() {
        fillAndSave(EduInfoActivity.class, "毕业院校", "北京大学");
        Activity a = open(EduInfoActivity.class, "5002");
        assertTrue(pump(() -> a.findViewById(R.id.content) != null && "北京大学".equals(((TextView) a.findViewById(R.id.content)).getText().toString())));
        a.findViewById(R.id.content).requestFocus();
        a.finish();
        pumpFor(2000);
        assertEquals("北京大学", answer("sSchool"));
    }

    /** cn work page: the employer typed in is stored. */
    @Test
    public void cnWorkInfoSaved() {
        fillAndSave(WorkInfoActivity.class, "职务", "侨务办公室");
        assertEquals("侨务办公室", answer("sWorkUnit"));
    }

    static void fillAndSave(Class<? extends Activity> c, String label, String text) {
        MeetingJobsTest.login("13800000004");
        Activity a = open(c, "5002");
        assertTrue(pump(() -> shows(a, label)));
        ((TextView) a.findViewById(R.id.content)).setText(text);
        a.findViewById(R.id.save).performClick();
        assertTrue(pump(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    static Object answer(String field) {
        return ((java.util.Map<?, ?>) MeetingJobsTest.enrolment("5002", "qb10004").get("answers")).get(field);
    }

    /** cn meeting page: the meeting's name and dates from the stand-in. */
    @Test
    public void cnMeetingInfoShowsMeeting() {
        MeetingJobsTest.login("13800000004");
        Activity a = open(MeetingInfoActivity.class, "5002");
        assertTrue(pump(() -> shows(a, "2030海外华文教育研讨会") && shows(a, "2030年10月10日 - 2030年10月12日")));
    }

    /** cn tickets: the user's accepted meetings are listed; a ticket opens with its meeting. */
    @Test
    public void cnTicketListOpensTicket() {
        MeetingJobsTest.login("13800000001");
        Activity a = open(TicketListActivity.class, null);
        assertTrue(pump(() -> shows(a, "2024世界华侨华人社团联谊大会") && shows(a, "2030海外华文教育研讨会")));
        ((ListView) a.findViewById(R.id.list)).performItemClick(null, 1, 1);
        Activity t = next(a);
        assertTrue(t instanceof ElectronTicketActivity);
        assertTrue(pump(() -> shows(t, "2030海外华文教育研讨会") && shows(t, "2030-10-10 09:00(星期四)")));
    }

    /** cn "my activities": its buttons open the invitation, ticket and activity screens. */
    @Test
    public void cnMineMeetingOpensItsScreens() {
        MeetingJobsTest.login("13800000001");
        Activity a = open(MineMeetingActivity.class, null);
        a.findViewById(R.id.btn_invite).performClick();
        assertTrue(next(a) instanceof InvitationCodeActivity);
        a.findViewById(R.id.more).performClick();
        assertTrue(shows(next(a), "活动信息"));
    }

    /** cn arrival and departure page: the arrival time picked is stored. */
    @Test
    public void cnArriveLeaveSaved() {
        MeetingJobsTest.login("13800000004");
        Activity a = open(ArriveLeaveDownActivity.class, "5002");
        assertTrue(pump(() -> shows(a, "抵达时间")));
        time(a, 0, "2030-10-09", "18:00");
        a.findViewById(R.id.save).performClick();
        assertTrue(pump(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("2030-10-09 18:00", answer("sDiDaShiJian"));
    }

    /** cn visit routes: the route picked is stored and the page closes. */
    @Test
    public void cnRoutePicked() {
        MeetingJobsTest.login("13800000004");
        Activity a = open(RouteActivity.class, "5001");
        assertTrue(pump(() -> shows(a, "上海—杭州经贸考察(30人)：已报名0人")));
        tap(a.getWindow().getDecorView(), "上海—杭州经贸考察(30人)：已报名0人");
        a.findViewById(R.id.commit).performClick();
        assertTrue(pump(a::isFinishing));
        assertEquals("r2", MeetingJobsTest.enrolment("5001", "qb10004").get("routeId"));
    }

    /** cn basic data page: submitting before the form has loaded asks for the fields and the page stays. */
    @Test
    public void cnCommonInfoSubmitBeforeLoad() {
        MeetingJobsTest.login("13800000004");
        Activity a;
        synchronized (Backend.store()) { // the stand-in answers the form's loads only after the tap
            a = open(CommonInfoActivity.class, "5002");
            a.findViewById(R.id.commit).performClick();
        }
        assertEquals("请正确填写以上信息", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    /** cn basic data page: the name typed in (and the sex offered first) is stored and the page closes. */
    @Test
    public void cnCommonInfoSaved() {
        MeetingJobsTest.login("13800000004");
        Activity a = open(CommonInfoActivity.class, "5002");
        assertTrue(pump(() -> shows(a, "姓名")));
        View row = ((ViewGroup) a.findViewById(R.id.model_list)).getChildAt(0);
        ((TextView) row.findViewById(R.id.content)).setText("陈明");
        a.findViewById(R.id.commit).performClick();
        assertTrue(pump(a::isFinishing));
        assertEquals("陈明", answer("sName"));
        assertEquals("男", answer("sSex"));
    }

    /** A later page of the cn enrolment, opened as its page list opens it, for a user whose basic data is in. */
    static Activity otherPage(String name) {
        MeetingJobsTest.login("13800000004");
        Backend.store().get("enrolments").add(new HashMap<>(Map.of("id", "6009", "siteId", "5002", "qbUserId", "qb10004", "readStatus", "1", "authStatus", "0",
                "answers", new HashMap<>(Map.of("sName", "陈明", "sSex", "男")), "pages", new HashMap<>())));
        cn.galbetor.qiaob.utils.Constants.PAGETAGE_LIST = new ArrayList<>(List.of(name));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OtherMsgInfoActivity.class).putExtra("siteId", "5002").putExtra("index", 0).putExtra("end", 1);
        return Robolectric.buildActivity(OtherMsgInfoActivity.class, i).setup().get();
    }

    /** The page's posts that reached the stand-in, once the replies of the last two seconds are in. */
    static long enrolls() {
        pumpFor(2000);
        return Backend.store().get("requests").stream().filter(r -> "/api/cusContent/enroll".equals(r.get("key"))).count();
    }

    /** Fills a date-and-time row of the page's form. */
    static void time(Activity a, int row, String date, String time) {
        View r = ((ViewGroup) a.findViewById(R.id.model_list)).getChildAt(row);
        ((TextView) r.findViewById(R.id.date)).setText(date);
        ((TextView) r.findViewById(R.id.time)).setText(time);
    }

    /** cn travel page: a departure before the arrival is refused before anything is sent; in order, the page is sent once. */
    @Test
    public void cnOtherPageChecksTheTimesFirstAndSendsOnce() {
        Activity a = otherPage("行程信息");
        assertTrue(pump(() -> shows(a, "离开时间")));
        time(a, 0, "2030-10-12", "10:00");
        time(a, 1, "2030-10-10", "10:00");
        a.findViewById(R.id.save).performClick();
        assertEquals("离开时间要晚于抵达时间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, enrolls());
        time(a, 1, "2030-10-13", "09:00");
        a.findViewById(R.id.save).performClick();
        assertTrue(pump(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, enrolls());
        assertEquals("2030-10-13 09:00", answer("sLiKaiShiJian"));
    }

    /** cn page with a required photo: saving while its slot is empty, or after the camera was cancelled, asks for it and sends nothing. */
    @Test
    public void cnOtherPageAsksForARequiredPhoto() {
        Map<String, Object> photo = new HashMap<>(Backend.store().get("formModels").get(0));
        photo.putAll(Map.of("pageTage", "8", "field", "sPhotoOne", "label", "随访人员照片", "mustFill", "1"));
        Backend.store().get("formModels").add(photo);
        Activity a = otherPage("随访信息");
        assertTrue(pump(() -> shows(a, "随访人员照片")));
        a.findViewById(R.id.save).performClick();
        assertEquals("您有必填信息项未填写，请填写后再提交", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.id_one_image).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_one).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ShadowToast.reset();
        a.findViewById(R.id.save).performClick();
        assertEquals("您有必填信息项未填写，请填写后再提交", ShadowToast.getTextOfLatestToast());
        assertEquals(0, enrolls());
    }
}
