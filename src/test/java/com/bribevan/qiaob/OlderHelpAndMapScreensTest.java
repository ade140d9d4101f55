package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.EditText;

import com.bribevan.qiaob.activity.*;
import com.bribevan.qiaob.baidu.NearLoactionActivity;
import com.bribevan.qiaob.callback.LoginCallBack;
import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.request.all.LoginRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.backend.Backend;

/** Older questions and help, the shortcut sheet and nearby places, each screen opened as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class OlderHelpAndMapScreensTest {
    @After
    public void settle() throws Exception {
        Start.settle();
    }

    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
        App.currentUser = null;
    }

    static void login(String account) {
        LoginRequest.requestLogin(10, new LoginCallBack(null, account, "123456", ""), LoginBean.class, account, "123456");
        assertTrue(pump(() -> App.currentUser != null));
    }

    @Test
    public void policyQuestionsByTopic() {
        Activity a = open(PolicyQuestionActivity.class, new Intent());
        assertTrue(pump(() -> shows(a, "回国投资有哪些优惠政策？") && shows(a, "出入境")));
        tap(a.getWindow().getDecorView(), "出入境");
        Activity topic = next(a);
        assertTrue(pump(() -> shows(topic, "华侨回国定居需要哪些材料？")));
        assertFalse(shows(topic, "回国投资有哪些优惠政策？"));
        a.findViewById(R.id.add_dongtai).performClick();
        assertEquals("请登录后再进行操作!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneKeyHelpShowsAnswersAndTakesAQuestion() {
        login("13800000001");
        Activity a = open(OneKeyActivity.class, new Intent().putExtra("hzId", "2001"));
        assertTrue(pump(() -> shows(a, "如何办理护照更新？")));
        ((EditText) a.findViewById(R.id.edit_text)).setText("怎样申请签证延期？");
        a.findViewById(R.id.make_sure).performClick();
        assertTrue(pump(() -> Backend.store().get("helps").stream().anyMatch(h -> "怎样申请签证延期？".equals(h.get("title")) && "qb10001".equals(h.get("userId")))));
        a.findViewById(R.id.more_text).performClick();
        Activity more = next(a);
        assertTrue(pump(() -> shows(more, "遇到租房纠纷怎么办？")));
    }

    @Test
    public void oneKeyHelpClosesItsLoadingDialogAfterTheQuestionIsSent() {
        login("13800000001");
        Activity a = open(OneKeyActivity.class, new Intent().putExtra("hzId", "2001"));
        assertTrue(pump(() -> shows(a, "如何办理护照更新？")));
        ((EditText) a.findViewById(R.id.edit_text)).setText("怎样申请签证延期？");
        a.findViewById(R.id.make_sure).performClick();
        assertTrue(pump(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof com.brivoza.abroads.ui.view.LoadingDialog && d.isShowing())));
    }

    @Test
    public void answerPageOpensAndShares() {
        login("13800000001");
        Activity host = open(MyAskActivity.class, new Intent());
        WebViewActivity.start(host, "问答详情", "华侨回国定居需要哪些材料？", "需提供护照、定居证明等材料", "9001");
        Activity page = next(host);
        assertTrue(shows(page, "侨宝"));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview2)).getLastLoadedUrl().contains("bbsId=9001&uid=10001"));
        page.findViewById(R.id.share_wd).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信"));
    }

    @Test
    public void myAskListsMyQuestionsWithTheirReplies() {
        login("lina@example.com");
        Activity a = open(MyAskActivity.class, new Intent());
        assertTrue(pump(() -> shows(a, "孩子在海外如何报名华文学校？") && shows(a, "可联系所在地华文学校或华助中心。")));
        assertFalse(shows(a, "华侨回国定居需要哪些材料？"));
    }

    @Test
    public void yzyzListsItsChannel() {
        Activity a = open(YzyzActivity.class, new Intent());
        assertTrue(pump(() -> shows(a, "人才引进政策一览")));
    }

    @Test
    public void shortcutSheetOpensTheQrCode() {
        Activity main = StartTest.toHome();
        login("13800000001");
        main.findViewById(R.id.foot_add).performClick();
        assertTrue(pump(() -> main.getFragmentManager().findFragmentByTag("add") != null));
        DialogFragment sheet = (DialogFragment) main.getFragmentManager().findFragmentByTag("add");
        assertTrue(pump(() -> sheet.getDialog() != null && sheet.getDialog().isShowing()));
        sheet.getDialog().findViewById(R.id.iv_qr_code).performClick();
        Activity qr = next(main);
        assertTrue(qr instanceof QRCodeActivity);
        assertTrue(pump(() -> shows(qr, "张伟")));
    }

    @Test
    public void nearbyPlacesListAndShopDetail() {
        System.setProperty("baidu.location.lat", "40.7128");
        System.setProperty("baidu.location.lng", "-74.0060");
        System.setProperty("baidu.location.addr", "纽约曼哈顿");
        try {
            Activity main = StartTest.toHome();
            shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
            NearLoactionActivity.start(main);
            Activity near = next(main);
            View categories = near.findViewById(R.id.vp_category_list);
            ListView list = ((PullToRefreshListView) near.findViewById(R.id.lv_location_item)).getRefreshableView();
            assertTrue(pump(() -> texts(categories).contains("使领馆") && shows(near, "纽约曼哈顿 附近的搜索结果")));
            list.setSelection(2);
            assertTrue(pump(() -> shows(near, "法拉盛中餐馆")));
            List<String> shown = texts(list);
            assertTrue(shown.indexOf("美东华人超市") >= 0 && shown.indexOf("美东华人超市") < shown.indexOf("法拉盛中餐馆"));
            tap(categories, "使领馆");
            assertTrue(pump(() -> shows(near, "中国驻纽约总领事馆") && !shows(near, "美东华人超市")));
            list.performItemClick(null, 2, 2);
            Activity shop = next(near);
            assertTrue(shop instanceof ShopInfoActivity);
            assertTrue(shows(shop, "中国驻纽约总领事馆") && shows(shop, "+1 212 244 9392"));
        } finally {
            for (String k : new String[]{"lat", "lng", "addr"}) System.clearProperty("baidu.location." + k);
        }
    }
}
