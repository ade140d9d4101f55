package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.bribevan.qiaob.activity.ChineseHomeActivity;
import com.bribevan.qiaob.activity.ChineseHomeListActivity;
import com.bribevan.qiaob.activity.JapanActivity;
import com.bribevan.qiaob.activity.RegularActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

/** Issue 13: the dormant older home page, channel and content screens, each opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeScreensTest {
    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** D1: the Japan channel page lists its channels as tabs and the first channel's news. */
    @Test
    public void d1_japanChannelsShowTheirNews() {
        Activity a = open(JapanActivity.class, new Intent());
        boolean ok = pump(() -> shows(a, "日本华侨华人联合会举办新年会"));
        print(a);
        assertTrue(ok);
        assertTrue(shows(a, "侨讯") && shows(a, "生活"));
    }

    /** D6: laws and regulations, first tab (民生保障) lists the policy news of that column. */
    @Test
    public void d6_lawsListTheColumnNews() {
        Activity a = open(RegularActivity.class, new Intent());
        boolean ok = pump(() -> shows(a, "侨务政策解读：华侨回国定居办理指南"));
        print(a);
        assertTrue(ok);
    }

    /** D7: hometowns: picking 福建侨乡 opens its page with the hometown's news. */
    @Test
    public void d7_hometownShowsItsNews() {
        ChineseHomeListActivity list = open(ChineseHomeListActivity.class, new Intent());
        GridView grid = list.findViewById(R.id.gv_chinese_home_list);
        assertTrue(pump(() -> grid.getAdapter().getCount() == 2));
        grid.performItemClick(null, 0, 0);
        Activity home = next(list);
        assertTrue(home instanceof ChineseHomeActivity);
        boolean ok = pump(() -> shows(home, "侨乡新貌：福建侨乡旧村改造"));
        print(home);
        assertTrue(ok);
        assertTrue(shows(home, "福建侨乡"));
    }
}
