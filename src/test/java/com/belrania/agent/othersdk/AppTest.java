/*
 * Robolectric tests that drive the app through its own UI: the splash screen, MainActivity's
 * buttons and the login dialog. They then check the Intents that come back and the state left on
 * MaiySDKManager and MaiyouSDK. Answers are read as the next activity the shadow saw started,
 * because results return as started Intents. Some checks reach private static fields by
 * reflection, and that static state outlives each test, so reset clears it first.
 */
package com.belrania.agent.othersdk;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.testapplication.MainActivity;
import com.maiyou.maiysdk.Manager.MaiySDKManager;
import com.zs.loading.WelcomeActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app as a phone runs it: WelcomeActivity, MainActivity and MaiyouSDK, with the SDK stand-in behind. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * MaiyouSDK.mIntent, the manager singleton and the paid flag are all static, so without this
     * reset one test's login or payment would carry into the next. recycle nulls the singleton, so
     * the next getInstance builds a fresh one.
     */
    @Before
    public void reset() throws Exception {
        MaiyouSDK.mIntent = null;
        MaiySDKManager.getInstance().recycle();
        field(MaiySDKManager.class, "paid").set(null, false);
    }

    @Test
    public void splashHandsOnToMainActivityAfterThreeSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        // The app's launcher entry must be WelcomeActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        int bg = app.getResources().getIdentifier("qudao_bg", "drawable", app.getPackageName());
        // The window background must come from the drawable named qudao_bg; getIdentifier gives 0
        // when that drawable is missing, and 0 would not match.
        assertEquals(bg, shadowOf(shadowOf(splash.getWindow()).getBackgroundDrawable()).getCreatedFromResId());
        // A true return means the back key is consumed, so the splash cannot be left early.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // Nothing is started by 2900 ms and something is started by 3000 ms, which pins the
        // hand-off delay inside that 100 ms window.
        ShadowLooper.idleMainLooper(2900, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("WelcomeActivity -> MainActivity, showing: " + status(main));
    }

    @Test
    public void mainActivityInitsTheSdkAndShowsTheBallWhileResumed() {
        // setup runs create, start and resume, so init and the resume forward have both happened
        // when it returns.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("init 0", status(main.get()));
        MaiySDKManager sdk = MaiySDKManager.getInstance();
        assertTrue(sdk.floatball);
        main.pause().stop();
        assertFalse(sdk.floatball);
        main.destroy();
        // Destroying the activity must drop the singleton, so getInstance now returns a new
        // object.
        assertNotSame(sdk, MaiySDKManager.getInstance());
    }

    @Test
    public void loginHandsNameSignAndTimeBackOrFails() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // logintime is in whole seconds, so both bounds are taken in seconds.
        long before = System.currentTimeMillis() / 1000;
        Intent back = login(main, "player1");
        assertEquals("loginSuccess", back.getStringExtra("result"));
        assertEquals("player1", back.getStringExtra("username"));
        assertFalse(back.getStringExtra("sign").isEmpty());
        long time = Long.parseLong(back.getStringExtra("logintime"));
        assertTrue(time >= before && time <= System.currentTimeMillis() / 1000);
        // The status line only updates once the answer is fed back through onNewIntent.
        main.newIntent(back);
        assertEquals("loginSuccess player1", status(main.get()));

        // A name made of a single space is trimmed to empty by the dialog, which reports a login
        // error, and the answer is loginFaild.
        assertEquals("loginFaild", login(main, " ").getStringExtra("result"));
    }

    @Test
    public void submitDataNormalisesTheRoleAndKeepsWhatWasParsed() throws Exception {
        tap(Robolectric.buildActivity(MainActivity.class).setup().get(), "上传角色");
        MaiySDKManager sdk = MaiySDKManager.getInstance();
        assertArrayEquals(new String[]{"1001", "勇者", "10", "1", "一区"}, sdk.role);
        // factionName "0" in ROLE is stored as an empty partyName.
        assertEquals("", role("partyName"));

        // Single-quoted values and bare keys are accepted. Empty playerLevel and serverId become
        // "0" in the role array, and empty ingot and vipLevel become "0" in balance and vip.
        MaiyouSDK.submitData("{playerLevel:'',playerId:'7',playerName:'b',serverId:'',serverName:'s2',ingot:'',"
                + "vipLevel:'',factionName:'f',roleCTime:'5',sceneValue:'0'}");
        assertArrayEquals(new String[]{"7", "b", "0", "0", "s2"}, sdk.role);
        assertEquals("0", role("balance"));
        assertEquals("0", role("vip"));

        // A submission without factionName or roleCTime keeps the values parsed before.
        MaiyouSDK.submitData("{playerLevel:'3',playerId:'8',playerName:'c',serverId:'2',serverName:'s3',ingot:'1',"
                + "vipLevel:'2',sceneValue:'1'}");
        assertEquals("f", role("partyName"));
        assertEquals("5", role("roleCTime"));

        // Only the level and id change here; name c, zone 2 and zone name s3 carry over from the
        // previous call.
        MaiyouSDK.submitData("{playerLevel:'4',playerId:'9'}");
        assertArrayEquals(new String[]{"9", "c", "4", "2", "s3"}, sdk.role);
    }

    @Test
    public void payIsRefusedUnlessTheSdkHasBeenPaid() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(login(main, "player1"));
        tap(main.get(), "上传角色");
        // paid is false after reset, so this first payment is refused.
        tap(main.get(), "支付");
        assertEquals("payFaild", shadowOf(main.get()).getNextStartedActivity().getStringExtra("result"));
        // The order holds the uploaded playerId, the logged-in name, serverId 1, the desc extra as
        // both subject and body, and amount 6.
        assertArrayEquals(new String[]{"1001", "player1", "1", "60元宝", "60元宝", "6"},
                MaiySDKManager.getInstance().order);

        field(MaiySDKManager.class, "paid").set(null, true);
        tap(main.get(), "支付");
        assertEquals("paySuccess", shadowOf(main.get()).getNextStartedActivity().getStringExtra("result"));
    }

    @Test
    public void logoutAnswersOnTheLoginIntentAndOnlyAfterALogin() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Before any login, logout starts nothing.
        tap(main.get(), "注销");
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        main.newIntent(login(main, "player1"));
        tap(main.get(), "注销");
        // The logout answer reuses the login Intent, so its username extra from the login is still
        // there.
        Intent back = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("player1", back.getStringExtra("username"));
        main.newIntent(back);
        // logoutSuccess clears account in MainActivity, so the status line shows the result alone.
        assertEquals("logoutSuccess", status(main.get()));
        assertNull(MaiySDKManager.getInstance().account);
    }

    /**
     * Taps 登录, types the name into the dialog's EditText and presses the positive button. It then
     * idles the main looper so any posted answer is delivered, and returns the Intent that came
     * back, or null if none was started.
     */
    private static Intent login(ActivityController<MainActivity> main, String name) {
        tap(main.get(), "登录");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /**
     * Clicks the first view in the activity's own window whose text contains the given text. It
     * throws if nothing matches, and it does not search views in dialog windows.
     */
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * Relies on MainActivity's layout: the content frame's first child is the LinearLayout, and
     * that layout's first child is the status TextView, added before any button.
     */
    private static String status(Activity activity) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }

    /**
     * Reads a private static field of MaiyouSDK by name, such as partyName or balance.
     */
    private static Object role(String name) throws Exception {
        return field(MaiyouSDK.class, name).get(null);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
