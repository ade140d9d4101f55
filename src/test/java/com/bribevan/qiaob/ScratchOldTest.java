package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bribevan.qiaob.activity.*;
import com.brivoza.abroads.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ScratchOldTest {
    @After public void settle() throws Exception { Start.settle(); }
    @Before public void setUp() throws Exception { freshProcess(); Backend.reset(); }

    static void dump(android.view.View v, String ind) {
        System.out.println("V " + ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility() + " h=" + v.getHeight() + " w=" + v.getWidth() + (v instanceof android.widget.TextView ? " t=" + ((android.widget.TextView) v).getText() : "") + (v instanceof android.widget.AdapterView ? " n=" + ((android.widget.AdapterView) v).getCount() : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    void one(Class<? extends Activity> c) {
        try {
            Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("siteId", "5002")).setup().get();
            pump(() -> false);
            print(a);
        } catch (Throwable t) { System.out.println("== " + c.getSimpleName() + " FAILED " + t); t.printStackTrace(System.out); }
    }
    @Test public void cn() {
        MeetingJobsTest.login("13800000001");
        for (Class<? extends Activity> c : java.util.List.of(cn.galbetor.qiaob.activity.ContactInfoActivity.class, cn.galbetor.qiaob.activity.EduInfoActivity.class,
                cn.galbetor.qiaob.activity.WorkInfoActivity.class, cn.galbetor.qiaob.activity.ServantInfoActivity.class, cn.galbetor.qiaob.activity.ArriveLeaveDownActivity.class,
                cn.galbetor.qiaob.activity.TripInfoActivity.class, cn.galbetor.qiaob.activity.MineMeetingActivity.class, cn.galbetor.qiaob.activity.ActivityMessageActivity.class,
                cn.galbetor.qiaob.activity.AuditConditionArrActivity.class, cn.galbetor.qiaob.activity.TicketListActivity.class, cn.galbetor.qiaob.activity.MeetingInfoActivity.class,
                cn.galbetor.qiaob.activity.ElectronTicketActivity.class, cn.galbetor.qiaob.activity.InvitationCodeActivity.class, cn.galbetor.qiaob.activity.CommonInfoActivity.class,
                cn.galbetor.qiaob.activity.RouteActivity.class, cn.galbetor.qiaob.activity.AuditConditionActivity.class, cn.galbetor.qiaob.activity.EnrollActivity.class))
            one(c);
        Backend.store().get("requests").stream().filter(m -> "conf.qb.example".equals(m.get("host"))).forEach(m -> System.out.println("REQ " + m));
    }
}
