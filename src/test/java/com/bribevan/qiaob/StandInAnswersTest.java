package com.bribevan.qiaob;

import static com.bribevan.qiaob.AccountJobsTest.await;
import static com.bribevan.qiaob.AccountJobsTest.click;
import static com.bribevan.qiaob.AccountJobsTest.top;
import static com.bribevan.qiaob.AccountJobsTest.type;
import static com.bribevan.qiaob.AccountJobsTest.user;
import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bribevan.qiaob.activity.AddSchoolMemActivity;
import com.bribevan.qiaob.activity.CountryActivity;
import com.bribevan.qiaob.activity.JapanActivity;
import com.bribevan.qiaob.activity.MySchoolActivity;
import com.bribevan.qiaob.activity.NotifyListActivity;
import com.bribevan.qiaob.activity.SendNewsActivity;
import com.bribevan.qiaob.fragment.MainPageFragment;
import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.CountryCode;
import com.brivoza.abroads.ui.login.SignCodeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.backend.Backend;

/** Jobs whose replies come in the form the app reads, each from the job's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StandInAnswersTest {
    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    static List<Map<String, Object>> db(String c) { return Backend.store().get(c); }

    /** Taps the row of a list that shows text, as the list's own item click. */
    static void row(AdapterView<?> l, String text) {
        assertTrue(text, pump(() -> rowView(l, text) != null));
        View c = rowView(l, text);
        int p = l.getPositionForView(c);
        l.performItemClick(c, p, l.getItemIdAtPosition(p));
    }

    private static View rowView(AdapterView<?> l, String text) {
        for (int i = 0; i < l.getChildCount(); i++) if (texts(l.getChildAt(i)).contains(text)) return l.getChildAt(i);
        return null;
    }

    /** The texts of the visible text views under a row the list built (not attached, so not "shown"). */
    static List<String> words(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(words(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Sharing an article into the friend circle closes the share screen. */
    @Test
    public void sharingAnArticleToTheCircleClosesTheShareScreen() {
        Activity d = NewsJobsTest.detail("海外侨胞共庆中秋佳节");
        d.findViewById(R.id.iv_top_share).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "侨友圈");
        NewsJobsTest.login(d);
        d.findViewById(R.id.iv_top_share).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "侨友圈");
        Activity send = next(d);
        assertTrue(send instanceof SendNewsActivity);
        ((EditText) send.findViewById(R.id.shareDesc)).setText("值得一读");
        send.findViewById(R.id.shareSend).performClick();
        assertTrue(pump(send::isFinishing));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(db("moods").stream().anyMatch(m -> "1001".equals(m.get("newsId")) && "10001".equals(m.get("uid"))));
    }

    /** My profile shows my gender, and the one I pick is shown again when I come back. */
    @Test
    public void genderIsShownAndChanged() {
        Activity main = AccountJobsTest.loggedIn();
        Activity info = AccountJobsTest.profile(main);
        TextView sex = info.findViewById(R.id.mi_sex);
        assertEquals("男", sex.getText().toString());
        info.findViewById(R.id.mi_sex_layout).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "女");
        assertTrue(await(() -> "2".equals(user("13800000001").get("sex"))));
        assertTrue(await(() -> "2".equals(App.currentUser.sex)));
        Activity again = AccountJobsTest.profile(main);
        assertEquals("女", ((TextView) again.findViewById(R.id.mi_sex)).getText().toString());
    }

    /** Registering by phone: the dialling code picked is shown and sent, the captcha picture's code passes, the account is made. */
    @Test
    public void registerByPhoneWithTheDiallingCodeAndCaptcha() {
        Activity login = AccountJobsTest.loginScreen(StartTest.toHome());
        click(top(login), R.id.ml_regist);
        View code = codeSentToACanadianPhone(login);
        type(code, R.id.mr_username, AccountJobsTest.code("4165550123"));
        click(code, R.id.mr_getcode);
        assertTrue(await(() -> top(login) != code));
        View pwd = top(login);
        type(pwd, R.id.cp_new_pwd, "abc12345");
        type(pwd, R.id.cp_confirm_pwd, "abc12345");
        click(pwd, R.id.cp_commit);
        assertTrue(await(login::isFinishing));
        assertEquals("4165550123", user("4165550123").get("telephone"));
    }

    /** Binding a phone from the profile sends the dialling code picked with the code request. */
    @Test
    public void aPhoneIsBoundWithTheDiallingCodePicked() {
        Activity info = AccountJobsTest.profile(AccountJobsTest.loggedIn());
        click(top(info), R.id.mi_mobile_layout);
        codeSentToACanadianPhone(info);
    }

    /** On the phone screen on top of a: picks 加拿大, types a number, passes the captcha; the code request carries +1. */
    static View codeSentToACanadianPhone(Activity a) {
        View sign = top(a);
        click(sign, R.id.mr_select_layout);
        ListView list = top(a).findViewById(R.id.contact_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if ("加拿大".equals(((CountryCode) list.getAdapter().getItem(i)).getName())) list.performItemClick(null, i, i);
        assertTrue(await(() -> top(a) == sign));
        assertEquals("+1", ((TextView) sign.findViewById(R.id.tel_code)).getText().toString());
        type(sign, R.id.mr_username, "4165550123");
        click(sign, R.id.mr_getcode);
        assertTrue(await(() -> top(a) != sign));
        View code = top(a);
        click(code, R.id.get_confirm_code);
        SignCodeFragment f = (SignCodeFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.layout_id);
        assertTrue(await(() -> f.getChildFragmentManager().findFragmentByTag("DialogRegister") != null));
        View captcha = ((DialogFragment) f.getChildFragmentManager().findFragmentByTag("DialogRegister")).getView();
        assertNotNull(((BitmapDrawable) ((ImageView) captcha.findViewById(R.id.register_image_code)).getDrawable()).getBitmap());
        String kaptcha = (String) AccountJobsTest.codes().stream().filter(c -> "kaptcha".equals(c.get("type"))).findFirst().get().get("code");
        type(captcha, R.id.register_code_txt, kaptcha);
        click(captcha, R.id.register_confirm);
        assertTrue(await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast())));
        Map<?, ?> sent = (Map<?, ?>) db("requests").stream().filter(r -> "/overseas/user/valicodeNew".equals(r.get("key"))).findFirst().get().get("params");
        assertEquals("1", sent.get("telCode"));
        return code;
    }

    /** On the older home page the user picks 日本, the Japan block's rows show, its header opens the Japan page, whose channels switch. */
    @Test
    public void japanBlockAndItsChannels() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainPageFragment home = new MainPageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        assertTrue(pump(() -> shows(host, "选择国家")));
        tap(host.getWindow().getDecorView(), "选择国家");
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, pick).setup().get();
        row(countries.findViewById(R.id.all_country), "日本");
        shadowOf(host).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        ListView lv = home.listView;
        List<View> rows = new ArrayList<>();
        assertTrue(pump(() -> {
            rows.clear();
            for (int i = 0; i < lv.getAdapter().getCount(); i++) rows.add(lv.getAdapter().getView(i, null, lv));
            return rows.stream().anyMatch(r -> words(r).contains("东京中华街迎来旅游旺季"));
        }));
        int first = 0;
        while (!words(rows.get(first + 1)).contains("东京中华街迎来旅游旺季")) first++;
        assertTrue(words(rows.get(first + 2)).contains("日本华侨华人联合会举办新年会"));
        rows.get(first).findViewById(R.id.iv_column_more).performClick();
        Activity japan = next(host);
        assertTrue(japan instanceof JapanActivity);
        assertTrue(pump(() -> shows(japan, "活动")));
        ((RadioGroup) japan.findViewById(R.id.item_diff_japan)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) japan.findViewById(R.id.viewPager_japan)).getCurrentItem());
    }

    /** A notice the advisor writes in the editor reads on the student's notice page as its text. */
    @Test
    public void noticeWrittenInTheEditorReadsAsText() {
        SchoolScreensTest.login(SchoolScreensTest.ADVISOR);
        Activity list = open(NotifyListActivity.class, null);
        tap(list.getWindow().getDecorView(), "新建");
        Activity edit = next(list);
        ((EditText) edit.findViewById(R.id.et_new_title)).setText("春游通知");
        firstEdit(edit.findViewById(R.id.et_new_content)).setText("周六上午八点在校门口集合");
        tap(edit.getWindow().getDecorView(), "继续");
        Activity commit = next(edit);
        SchoolScreensTest.item(commit.findViewById(R.id.lv_selector), "三年级一班");
        tap(commit.getWindow().getDecorView(), "提交");
        assertTrue(SchoolScreensTest.toast("发布成功"));
        SchoolScreensTest.login(SchoolScreensTest.STUDENT);
        Activity mine = open(NotifyListActivity.class, null);
        SchoolScreensTest.item(mine.findViewById(R.id.plv_refresh_list_view).findViewById(android.R.id.list), "春游通知");
        Activity detail = next(mine);
        assertTrue(pump(() -> shadowOf((WebView) detail.findViewById(R.id.wv_notify_detail)).getLastLoadDataWithBaseURL() != null));
        String page = shadowOf((WebView) detail.findViewById(R.id.wv_notify_detail)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>周六上午八点在校门口集合</p>") && !page.contains("\"type\""));
    }

    /** A user without a school joins a class by its invitation code and goes on to My School as a student. */
    @Test
    public void joiningAClassByInvitationCode() {
        SchoolScreensTest.login("13800000001");
        AddSchoolMemActivity add = open(AddSchoolMemActivity.class,
                new Intent().putExtra("come_type", AddSchoolMemActivity.UNKNOWN_ADD_CLASSES));
        add.invalideCode.setText("382910");
        add.findViewById(R.id.iv_confirm).performClick();
        assertTrue(pump(add::isFinishing));
        assertEquals("已加入三年级一班", ShadowToast.getTextOfLatestToast());
        assertEquals(MySchoolActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3001", App.currentUser.hzId);
        assertEquals("10004,10001", SchoolScreensTest.find("classes", "id", "c1").get("students"));
    }
}
