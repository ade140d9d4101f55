package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.activity.NormalGuideActivity;
import com.bribevan.qiaob.activity.SplashActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import stub.backend.Backend;

/** The program's start: agreement, update check, guide, the main screen and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void settle() throws Exception {
        Start.settle();
    }

    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
    }

    /** A new user: accepts the agreement, pages through the guide and reaches Home (printed on the way). */
    static Activity toHome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        Dialog agreement = ShadowDialog.getLatestDialog();
        print("AgreementDialog", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.tv_agree).performClick();
        assertTrue(pump(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Activity guide = next(splash);
        assertTrue(guide instanceof NormalGuideActivity);
        print(guide);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.btn_guide_enter).performClick();
        Activity main = next(guide);
        assertTrue(main instanceof MainActivity);
        boolean ok = pump(() -> shows(main, "海外侨胞共庆中秋佳节"));
        print(main);
        assertTrue(ok);
        return main;
    }

    @Test
    public void newUserReachesHomeWithTheNewsOfTheDay() {
        Activity main = toHome();
        assertTrue(shows(main, "一带一路沿线华商论坛在雅加达举行"));
        assertTrue(((Banner) main.findViewById(R.id.banner)).getRealCount() > 0);
    }

    @Test
    public void refusingTheAgreementEndsTheApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void eachTabShowsItsContent() {
        Activity main = toHome();
        View root = main.getWindow().getDecorView();
        String[][] tabs = {{"直播", "世界华侨华人工商大会视频直播"}, {"订阅", "广东省侨办"}, {"侨友", "张伟"}, {"我的", "登录/注册"}, {"首页", "海外侨胞共庆中秋佳节"}};
        for (String[] t : tabs) {
            tap(root, t[0]);
            boolean ok = pump(() -> shows(main, t[1]));
            print(main);
            assertTrue(t[0], ok);
        }
    }
}
