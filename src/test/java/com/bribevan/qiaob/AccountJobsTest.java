package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.activity.ADWebActivity;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.activity.NewsWebViewActivity;
import com.bribevan.qiaob.activity.OwnActivity;
import com.bribevan.qiaob.activity.SplashActivity;
import com.bribevan.qiaob.utils.DiskLruCacheUtils;
import com.bribevan.qiaob.utils.FileUtil;
import com.bribevan.qiaob.utils.NormalClickUtils;
import com.bribevan.qiaob.widget.CheckUpdateDialog;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.ui.login.MyInfoFragment;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import com.lzy.okgo.OkGo;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Launch and account. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
        f = NormalClickUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.set(null, -1000L);
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From Home: Mine → 登录/注册 opens the login screen. */
    static Activity loginScreen(Activity main) {
        tap(main.getWindow().getDecorView(), "我的");
        assertTrue(await(() -> shows(main, "登录/注册")));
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
        assertTrue(await(() -> login.isFinishing()));
        return main;
    }


    /** The view of the fragment shown last in a's container. */
    static View top(Activity a) {
        idle();
        View v = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) if (f.getId() == R.id.layout_id) v = f.getView();
        return v;
    }

    static void type(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    static void click(View v, int id) {
        idle();
        v.findViewById(id).performClick();
    }

    static String code(String account) {
        return (String) codes().stream().filter(c -> account.equals(c.get("account"))).findFirst().get().get("code");
    }

    /** Asks for the e-mail code on the code screen, types it and confirms it; returns the next screen's view. */
    static View confirmMailCode(Activity a, String account) {
        View v = top(a);
        click(v, R.id.get_confirm_code);
        assertTrue(await(() -> codes().stream().anyMatch(c -> account.equals(c.get("account")))));
        type(v, R.id.mr_username, code(account));
        click(v, R.id.mr_getcode);
        assertTrue(await(() -> top(a) != v));
        return top(a);
    }

    /** Logged in, Mine → the name opens my profile. */
    static Activity profile(Activity main) {
        tap(main.getWindow().getDecorView(), "张伟");
        Activity info = next(main);
        assertTrue(await(() -> shows(info, "热爱家乡")));
        return info;
    }

    /** The button on the right of the shown centre dialog (DialogUtil). */
    static void confirmDialog() {
        idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.md_right) != null) {
            d.findViewById(R.id.md_right).performClick();
            return;
        }
        fail("no dialog");
    }

    static List<Map<String, Object>> codes() {
        return Backend.store().getOrDefault("codes", List.of());
    }

    /** Waits up to two minutes: the first replies of a run are slow on a loaded machine. */
    static boolean await(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 6; i++) if (pump(done)) return true;
        return false;
    }

    static Map<String, Object> user(String account) {
        return Backend.store().get("users").stream().filter(u -> account.equals(u.get("account"))).findFirst().orElse(null);
    }

    static long logins() {
        return Arrays.stream(Backend.store().get("requests").toArray(new Map[0])).filter(r -> "/overseas/user/login".equals(r.get("key"))).count();
    }

    @Test
    public void loginByPasswordAutoLoginAndNoThirdPartyService() {
        Activity main = StartTest.toHome();
        Activity login = loginScreen(main);
        idle();
        login.findViewById(R.id.ml_wx).performClick();
        idle();
        assertEquals("第三方登录服务失败", ShadowToast.getTextOfLatestToast());
        typeLogin(login, "13800000001", "123456");
        assertTrue(await(() -> login.isFinishing()));
        assertEquals("10001", App.currentUser.uid);
        assertTrue(await(() -> shows(main, "张伟")));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertTrue(next(splash) instanceof MainActivity);
        assertTrue(await(() -> logins() == 2));
    }

    @Test
    public void mistake_emptyPasswordIsRefused() {
        Activity login = loginScreen(StartTest.toHome());
        typeLogin(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(App.isLogin());
    }

    @Test
    public void registerByMailCodeLogsTheNewAccountIn() {
        Activity login = loginScreen(StartTest.toHome());
        click(top(login), R.id.ml_regist);
        click(top(login), R.id.mail_regist);
        View sign = top(login);
        type(sign, R.id.mr_username, "new@example.com");
        click(sign, R.id.mr_getcode);
        assertTrue(await(() -> top(login) != sign));
        View pwd = confirmMailCode(login, "new@example.com");
        type(pwd, R.id.cp_new_pwd, "abc12345");
        type(pwd, R.id.cp_confirm_pwd, "abc12345");
        click(pwd, R.id.cp_commit);
        assertTrue(await(() -> login.isFinishing()));
        assertEquals("new@example.com", user("new@example.com").get("mail"));
        assertEquals(user("new@example.com").get("uid"), App.currentUser.uid);
    }

    @Test
    public void forgottenPasswordIsResetByMailCode() {
        Activity login = loginScreen(StartTest.toHome());
        click(top(login), R.id.ml_forgetpwd);
        click(top(login), R.id.mail_regist);
        View sign = top(login);
        type(sign, R.id.mr_username, "lina@example.com");
        click(sign, R.id.mr_getcode);
        assertTrue(await(() -> top(login) != sign));
        View pwd = confirmMailCode(login, "lina@example.com");
        type(pwd, R.id.cp_new_pwd, "newpass88");
        type(pwd, R.id.cp_confirm_pwd, "newpass88");
        click(pwd, R.id.cp_commit);
        assertTrue(await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("lina@example.com", ((EditText) top(login).findViewById(R.id.ml_username)).getText().toString());
        typeLogin(login, "lina@example.com", "newpass88");
        assertTrue(await(() -> login.isFinishing()));
        assertEquals("10002", App.currentUser.uid);
    }

    @Test
    public void nicknameIsSavedFromMyProfile() {
        Activity info = profile(loggedIn());
        click(top(info), R.id.mi_name_layout);
        View edit = top(info);
        type(edit, R.id.ids_beizhu_edt, "张伟伟");
        click(edit, R.id.mt_right_text);
        assertTrue(await(() -> shows(info, "张伟伟")));
        assertEquals("张伟伟", user("13800000001").get("nickName"));
    }

    @Test
    public void logOutAndDeleteAccount() {
        Activity main = loggedIn();
        Activity info = profile(main);
        assertTrue(await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
        click(top(info), R.id.is_loginout);
        confirmDialog();
        assertFalse(App.isLogin());
        assertTrue(info.isFinishing());
        assertEquals("", SharedPreferencesUtils.getInstance().getUid());

        LoginActivity.start(main);
        Activity login = next(main);
        typeLogin(login, "13800000001", "123456");
        assertTrue(await(() -> login.isFinishing()));
        MyInfoFragment.start(main);
        Activity info2 = next(main);
        assertTrue(await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
        click(top(info2), R.id.tv_login_off);
        confirmDialog();
        assertTrue(await(() -> info2.isFinishing()));
        assertNull(user("13800000001"));
        assertFalse(App.isLogin());
    }

    @Test
    public void laterStartsShowTheAdWhoseTapOpensItsPage() {
        Map<String, Object> ad = Backend.store().get("splash").get(0);
        ad.put("isShow", "true");
        ad.put("adType", "tp");
        StartTest.toHome();
        Activity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(await(() -> shadowOf(second).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(await(DiskLruCacheUtils.Companion::hasADCache));
        Activity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(await(() -> third.findViewById(R.id.fl_ad).getVisibility() == View.VISIBLE));
        third.findViewById(R.id.iv_ad).performClick();
        assertTrue(next(third) instanceof ADWebActivity);
    }

    @Test
    public void agreementLinkOpensTheUserLicence() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_text);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[1].onClick(text);
        Activity own = next(splash);
        assertTrue(own instanceof OwnActivity);
        assertEquals("http://www.portal.example/qbapp/yhxkxy.html", shadowOf((WebView) own.findViewById(R.id.loadurl)).getLastLoadedUrl());
    }

    /** The start with the version file changed, up to the update dialog it offers. */
    static Activity offeredUpdate(Map<String, Object> version) {
        Backend.store().get("config").get(0).putAll(version);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog));
        return splash;
    }

    @Test
    public void forcedUpdateInstallsOnlyAPackageSignedAsThisApp() {
        Activity splash = offeredUpdate(Map.of("update.version", "1.1.0", "update.minVersion", "1.0.5"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("最新版本：1.1.0"));
        assertTrue(d.findViewById(R.id.tv_exit_button).isShown());
        assertFalse(d.findViewById(R.id.tv_cancel_button).isShown());
        d.findViewById(R.id.tv_update_button).performClick();
        assertTrue(await(() -> splash.getString(R.string.checkUpdate_downloadError).equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** A version file naming its package with a path keeps the download in the download folder. */
    @Test
    public void anUpdateNamedWithAPathIsDownloadedIntoItsFolder() {
        Activity splash = offeredUpdate(Map.of("update.version", "1.1.0", "update.name", "../escaped/qiaobao.apk"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_button).performClick();
        assertTrue(await(() -> splash.getString(R.string.checkUpdate_downloadError).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(new File(FileUtil.getFilePath("cache"), "escaped").exists());
    }

    @Test
    public void myQrCodeAndScanningALink() throws Exception {
        Activity info = profile(loggedIn());
        click(top(info), R.id.mi_qrcode_layout);
        View qr = top(info);
        assertTrue(shows(info, "qb10001"));
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iq_qr_img)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int i = 0; i < px.length; i++) if (px[i] == 0) px[i] = 0xFFFFFFFF;
        assertEquals("qiaobaoCode:qb10001", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());

        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(qr, R.id.iv_scan);
        Intent scan = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(R.id.et_qr_text)).setText("http://www.portal.example/m/news/1001.shtml");
        capture.findViewById(R.id.btn_qr_ok).performClick();
        shadowOf(info).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Intent web = shadowOf(info).getNextStartedActivity();
        assertEquals(NewsWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.portal.example/m/news/1001.shtml", web.getStringExtra("url"));
    }

    @Test
    public void settingsClearTheCacheAndKeepTheSoundSwitch() throws Exception {
        Activity main = StartTest.toHome();
        tap(main.getWindow().getDecorView(), "我的");
        idle();
        main.findViewById(R.id.ll_setting).performClick();
        Activity set = next(main);
        File f = new File(set.getCacheDir(), "page.bin");
        Files.write(f.toPath(), new byte[4096]);
        View v = top(set);
        click(v, R.id.huancun);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("清除缓存"));
        assertEquals("0K", ((TextView) v.findViewById(R.id.is_huancun)).getText().toString());
        assertFalse(f.exists());
        boolean voice = SharedPreferencesUtils.getInstance().isVoice();
        v.findViewById(R.id.is_voice).performClick();
        assertEquals(!voice, SharedPreferencesUtils.getInstance().isVoice());
    }
}
