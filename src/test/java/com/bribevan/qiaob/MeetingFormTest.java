package com.bribevan.qiaob;

import static com.bribevan.qiaob.MeetingJobsTest.*;
import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.galbetor.qiaob.activity.MeetingInfoActivity;
import cn.galbetor.qiaob.activity.ServantInfoActivity;
import com.bribevan.qiaob.activity.BeforeSignUpActivity;
import com.bribevan.qiaob.activity.CommonInfoActivity;
import com.bribevan.qiaob.activity.EnrollActivity;
import com.bribevan.qiaob.activity.OtherInfoActivity;
import com.bribevan.qiaob.activity.RouteActivity;
import com.brivoza.abroads.ui.login.SelectTelCodeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** The meeting registration form (its steps, the older enrolment flow and a reopened submission), each from the screen it starts on. */
@RunWith(RobolectricTestRunner.class)
public class MeetingFormTest {
    @After
    public void settle() throws Exception {
        Start.settle();
    }

    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
    }

    static boolean showsA(View v, Class<?> type) {
        if (type.isInstance(v) && v.isShown()) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsA(((ViewGroup) v).getChildAt(i), type)) return true;
        return false;
    }

    static Object answer(String siteId, String qb, String field) {
        return ((Map<?, ?>) enrolment(siteId, qb).get("answers")).get(field);
    }

    /** A new attendee: code and notice, basic information without a date picker in its rows, the phone with its dialling code, the visit route. */
    @Test
    public void phoneCodeAndVisitRoute() {
        ActivityController<? extends Activity> rc = codeAndNotice(detail(meetingList(login("13800000004")), EDU).get());
        Activity reg = rc.get();
        reg.findViewById(R.id.iv_basic_info).performClick();
        Activity basic = await(next(reg), "姓名", "出生日期");
        assertFalse(showsA(basic.getWindow().getDecorView(), DatePicker.class));
        fillBasicInfo(basic);
        back(rc);
        pump(() -> false);
        reg.findViewById(R.id.iv_other_info).performClick();
        ActivityController<? extends Activity> oc = MeetingJobsTest.open(reg);
        Activity other = await(oc.get(), "联系方式", "参访路线");
        // the phone: its country picked in the dialling-code list
        clickItem(other, R.id.other_pagetage_list, 0);
        Activity contact = next(other);
        assertTrue(pump(() -> shows(contact, "手机号码")));
        View phone = row(contact, R.id.model_list, 0);
        phone.findViewById(R.id.mr_select_layout_rela).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(contact).getNextStartedActivityForResult();
        Activity codes = Robolectric.buildActivity(SelectTelCodeActivity.class, pick.intent).setup().get();
        await(codes, "选择国家", "中国香港");
        ((ListView) codes.findViewById(R.id.ist_list)).performItemClick(null, 0, 0);
        shadowOf(contact).receiveResult(pick.intent, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        assertEquals("+86", ((TextView) phone.findViewById(R.id.ml_code)).getText().toString());
        ((EditText) phone.findViewById(R.id.ml_username)).setText("13911112222");
        contact.findViewById(R.id.save).performClick();
        assertTrue(pump(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("86-13911112222", answer("5002", "qb10004", "sMobile"));
        // the visit route, the last of the other steps
        back(oc);
        pump(() -> false);
        ListView steps = other.findViewById(R.id.other_pagetage_list);
        steps.performItemClick(null, steps.getCount() - 1, 0);
        Activity route = next(other);
        assertTrue(route instanceof RouteActivity);
        await(route, "上海—苏州华文学校参访(40人)：已报名0人");
        tap(route.getWindow().getDecorView(), "上海—苏州华文学校参访(40人)：已报名0人");
        route.findViewById(R.id.commit).performClick();
        assertTrue(pump(route::isFinishing));
        assertEquals("r3", enrolment("5002", "qb10004").get("routeId"));
    }

    /** An accepted attendee reads the basic information and the visit route of the registration. */
    @Test
    public void basicInformationAndRoute() {
        Activity d = detail(meetingList(login("13800000001")), EDU).get();
        tap(d.getWindow().getDecorView(), "查看报名");
        Activity status = await(next(d), "基本信息", "参访路线");
        ListView rows = status.findViewById(R.id.other_pagetage_list);
        rows.performItemClick(null, 1, 1);
        await(next(status), "张伟", "男");
        rows.performItemClick(null, rows.getCount() - 2, 0);
        Activity route = next(status);
        assertTrue(route instanceof RouteActivity);
        await(route, "上海—苏州华文学校参访(40人)：已报名0人");
    }

    /** The checklist's other-information step opens the list of other pages. */
    @Test
    public void checklistOpensOtherInformation() {
        login("13800000005");
        Activity g = OlderMeetingScreensTest.open(BeforeSignUpActivity.class, "5002");
        g.findViewById(R.id.sign_up_button).performClick();
        Activity a = next(g);
        assertTrue(a instanceof EnrollActivity);
        assertTrue(pump(() -> shows(a, "未审批")));
        a.findViewById(R.id.enroll5).performClick();
        Activity other = next(a);
        assertTrue(other instanceof OtherInfoActivity);
        await(other, "联系方式", "随访信息");
    }

    /** On the basic information page the native place is picked province first; typing in the city list's search box keeps the matching city. */
    @Test
    public void nativePlaceCitySearch() {
        login("13800000004");
        Activity basic = await(OlderMeetingScreensTest.open(CommonInfoActivity.class, "5002"), "籍贯");
        row(basic, R.id.model_list, 3).findViewById(R.id.text_spinner).performClick();
        Activity sheng = await(next(basic), "广东省");
        clickItem(sheng, R.id.country_lvcountry, 1);
        Activity shi = await(next(sheng), "广州市", "江门市");
        ((EditText) shi.findViewById(R.id.filter_edit)).setText("江门");
        assertTrue(pump(() -> !shows(shi, "广州市")));
        assertTrue(shows(shi, "江门市"));
    }

    /** Older enrolment screens: on a meeting open for enrolment, 我要报名 opens the checklist. */
    @Test
    public void olderEnrolmentOpenMeetingTakesEnrolment() {
        login("13800000004");
        Activity a = OlderMeetingScreensTest.open(MeetingInfoActivity.class, "5002");
        assertTrue(pump(() -> shows(a, "我要报名")));
        View enroll = a.findViewById(R.id.enroll);
        assertTrue(enroll.isEnabled());
        enroll.performClick();
        assertTrue(next(a) instanceof cn.galbetor.qiaob.activity.EnrollActivity);
    }

    /** Older enrolment screens: the accompanying-staff page shows its own rows, not arrival and departure. */
    @Test
    public void olderEnrolmentServantInfoShowsItsRows() {
        login("13800000004");
        Activity a = OlderMeetingScreensTest.open(ServantInfoActivity.class, "5002");
        await(a, "随访人员姓名", "随访人员职务");
        assertFalse(shows(a, "抵达时间"));
    }

    /** An article submitted with a paragraph shows that paragraph when reopened from 我的发布. */
    @Test
    public void reopenedSubmissionShowsItsText() throws Exception {
        Activity main = PortalsAndMineJobsTest.mine("13800000005");
        tap(main.getWindow().getDecorView(), "首页");
        PortalsAndMineJobsTest.click(main.findViewById(R.id.iv_contributes_online));
        Activity edit = next(main);
        ((EditText) edit.findViewById(R.id.et_new_title)).setText("温哥华侨社新春团拜");
        EditText text = firstEdit(edit.findViewById(R.id.et_new_content));
        text.setText("团拜会在唐人街举行。");
        PortalsAndMineJobsTest.click(edit.findViewById(R.id.tv_right));
        Activity commit = next(edit);
        PortalsAndMineJobsTest.click(commit.findViewById(R.id.iv_samll_pic));
        Intent choose = shadowOf(commit).getNextStartedActivityForResult().intent;
        shadowOf(commit).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("this_select", new ArrayList<>(List.of(png()))));
        assertTrue(pump(() -> Backend.store().get("requests").stream().anyMatch(r -> "files.stub.example".equals(r.get("host")))));
        PortalsAndMineJobsTest.click(commit.findViewById(R.id.tv_right));
        assertTrue(pump(() -> PortalsAndMineJobsTest.manuscript("温哥华侨社新春团拜") != null));
        PortalsAndMineJobsTest.toMine(main);
        PortalsAndMineJobsTest.click(main.findViewById(R.id.ll_publish));
        Activity mine = next(main);
        PortalsAndMineJobsTest.click(mine.findViewById(R.id.tv_unchecked));
        ListView lv = ((com.handmark.pulltorefresh.library.PullToRefreshListView) ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.view_pager))
                .getChildAt(1).findViewById(R.id.news_channel_listView)).getRefreshableView();
        assertTrue(pump(() -> PortalsAndMineJobsTest.titles(lv).contains("温哥华侨社新春团拜")));
        lv.performItemClick(null, PortalsAndMineJobsTest.titles(lv).indexOf("温哥华侨社新春团拜"), 0);
        Activity reopened = next(mine);
        assertTrue(pump(() -> shows(reopened, "团拜会在唐人街举行。")));
    }
}
