package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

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

/** The older meeting flow (issue 16), each screen opened by the intent its callers build. */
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
}
