package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Issue 6, jobs 1–10: launch and account. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From Home: Mine → 登录/注册 opens the login screen. */
    static Activity loginScreen(Activity main) {
        tap(main.getWindow().getDecorView(), "我的");
        assertTrue(pump(() -> shows(main, "登录/注册")));
        tap(main.getWindow().getDecorView(), "登录/注册");
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    static void typeLogin(Activity login, String name, String pwd) {
        idle();
        ((EditText) login.findViewById(R.id.ml_username)).setText(name);
        ((EditText) login.findViewById(R.id.ml_userpwd)).setText(pwd);
        login.findViewById(R.id.ml_login).performClick();
    }

    /** A new user reaches Home and logs in with account and password. */
    static Activity loggedIn() {
        Activity main = StartTest.toHome();
        Activity login = loginScreen(main);
        typeLogin(login, "13800000001", "123456");
        assertTrue(pump(() -> login.isFinishing()));
        return main;
    }

    @Test
    public void job4_passwordLoginShowsTheUserOnMine() {
        Activity main = loggedIn();
        assertEquals("10001", App.currentUser.uid);
        assertTrue(pump(() -> shows(main, "张伟")));
    }

    @Test
    public void mistake_emptyPasswordIsRefused() {
        Activity login = loginScreen(StartTest.toHome());
        typeLogin(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(App.isLogin());
    }
}
