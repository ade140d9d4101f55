package com.bribevan.qiaob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bribevan.qiaob.fragment.FragmentFactory;
import com.bribevan.qiaob.utils.NormalClickUtils;
import com.brivoza.abroads.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

/** Test helper: the backend stand-in, the main looper pumped until a condition holds, screen texts and taps. */
final class Start {
    static { Backend.start(); }

    /** A fresh process for each test: the app's singletons that keep the previous test's app. */
    static void freshProcess() throws Exception {
        set(SharedPreferencesUtils.class, "sharedPreferencesUtils", null);
        set(FragmentFactory.class, "fragmentManager", null);
        Constructor<FragmentFactory> c = FragmentFactory.class.getDeclaredConstructor();
        c.setAccessible(true);
        set(FragmentFactory.class, "fragmentFactory", c.newInstance());
        set(NormalClickUtils.class, "lastClickTime", -1000L);
        set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        com.brivoza.abroads.App.currentUser = null;
        com.bribevan.qiaob.utils.Constants.isAudit = false;
        set(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        set(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        set(com.bribevan.qiaob.baidu.Locator.class, "locator", null);
        com.bumptech.glide.Glide.tearDown();
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper (advancing its clock) while replies arrive on other threads, up to 20 s. */
    static boolean pump(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean met;
            synchronized (Backend.store()) { met = done.getAsBoolean(); } // conditions may read the store as the stand-in writes it
            if (met) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        return false;
    }

    /** Runs the main looper for ms of real time, so that replies on their way arrive. */
    static void pumpFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        pump(() -> System.currentTimeMillis() > end);
    }

    /** Runs r with the stand-in out of reach, as on a lost connection: new connections are refused. */
    static void offline(Runnable r) {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "9");
        System.setProperty("https.proxyPort", "9");
        com.lzy.okgo.OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        try { r.run(); } finally {
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", port);
        }
    }

    /** The path of a small picture file, as a picture chooser hands it back. */
    static String png() throws IOException {
        File pic = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return pic.getPath();
    }

    /** A screen opened by the intent its callers send (null: one with no extras). */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, (i == null ? new Intent() : i).setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** Builds the activity the given one started last. */
    static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        } catch (ClassNotFoundException e) { throw new AssertionError(e); }
    }

    /** The texts of the shown text views under v. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The first edit box under v. */
    static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return String.join("\n", texts(a.getWindow().getDecorView())).contains(text);
    }

    /** Taps the clickable view around the text view showing text. */
    static void tap(View v, String text) {
        View t = find(v, text);
        while (!t.hasOnClickListeners()) t = (View) t.getParent();
        t.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void print(Activity a) {
        print(a.getClass().getSimpleName(), a.getWindow().getDecorView());
    }

    static void print(String screen, View v) {
        System.out.println("== " + screen + "\n" + String.join(" | ", texts(v)));
    }

    /** A fresh process's double-tap guard (the clock starts again in each test). */

    /** Replies still on their way belong to this test, not to the next one; the next App starts from its own preferences. */
    static void settle() throws Exception {
        okhttp3.OkHttpClient c = com.lzy.okgo.OkGo.getInstance().getOkHttpClient();
        c.dispatcher().cancelAll();
        pump(() -> c.dispatcher().runningCallsCount() == 0);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        freshProcess();
    }
}
