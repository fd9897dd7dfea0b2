/*
 * Drives ChinaMainActivity under Robolectric and checks what it passes on to the U8 SDK classes
 * and to Unity. Both are read back through ShadowLog from the log tags "U8SDK" and "Unity". The
 * SDK classes answer by posting to the main looper, so each test acts, runs the looper with
 * idle(), and only then asserts. Tests steer the answers through U8User.setAccount, U8Pay.setPaid
 * and U8SDK.report, which hands a listener call to whatever listener the activity registered.
 * reset() runs before each test to clear the static state that those singletons and the activity
 * keep.
 */
package com.dalritra.hwal2.gl.cn.chinamain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.view.DisplayCutout;

import com.dalritra.hwal2.gl.cn.u8sdkhelper.U8UnityHelper;
import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ChinaMainActivityTest {
    /**
     * A pay order whose last value is left open; tests append the notifyUrl value and the closing
     * brace, so ORDER + "\"\"}" is a whole order with an empty notifyUrl.
     */
    private static final String ORDER = "{\"productId\":\"p1\",\"productName\":\"Gems\",\"productDesc\":\"60 gems\","
            + "\"price\":6,\"buyNum\":1,\"coinNum\":60,\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"r1\","
            + "\"roleName\":\"Hero\",\"roleLevel\":10,\"vip\":\"0\",\"orderID\":\"o1\","
            + "\"extension\":\"ext\",\"notifyUrl\":";
    /**
     * Given to U8User so that login succeeds; its fields are the ones spelled out in LOGIN_SUC.
     */
    private static final UToken ACCOUNT = new UToken(true, 42, "sdk42", "hero", "sdkHero", "tok");
    /**
     * The expected success message; %s is the isSwitchAccount flag, true only in the
     * switch-account test.
     */
    private static final String LOGIN_SUC = "OnLoginSuc {\"isSuc\":true,\"isSwitchAccount\":%s,\"userID\":42,"
            + "\"sdkUserID\":\"sdk42\",\"username\":\"hero\",\"sdkUsername\":\"sdkHero\",\"token\":\"tok\"}";

    /**
     * The activity's static "instance" field, opened by reflection so tests can clear it and check
     * which activity it holds.
     */
    private Field instance;

    /**
     * Each test starts with no kept activity, a notch height of 0, no signed-in account and unpaid
     * orders, whatever the previous test left in these statics.
     */
    @Before
    public void reset() throws Exception {
        instance = ChinaMainActivity.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object is null; clearing it lets this test's first
        // launch become the kept activity.
        instance.set(null, null);
        U8UnityHelper.height = 0;
        U8User.getInstance().setAccount(null);
        U8Pay.getInstance().setPaid(false);
    }

    /**
     * U8SDK.report and U8SDK.init post their answers through a Handler, so nothing reaches the
     * activity or Unity until this runs them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChinaMainActivity launch() {
        // Idling here lets the init answer arrive, which is why the expected Unity lists start
        // with "OnInitSuc".
        ChinaMainActivity activity = Robolectric.buildActivity(ChinaMainActivity.class).create().start().resume().get();
        idle();
        return activity;
    }

    /** The messages that reached Unity's callback object, as "method message". */
    private static List<String> unity() {
        // A log line is "object method message"; dropping the object name and trimming turns an
        // empty message such as "obj OnLogout " into "OnLogout".
        return ShadowLog.getLogsForTag("Unity").stream()
                .map(item -> item.msg.replace(U8UnityHelper.CALLBACK_GAMEOBJECT_NAME + " ", "").trim())
                .collect(Collectors.toList());
    }

    /** The calls that reached the U8 SDK stand-in. */
    private static List<String> sdk() {
        // Each line is what U8SDK.log received, e.g. "pay p2 3 null" or "onActivityResult 1 2".
        return ShadowLog.getLogsForTag("U8SDK").stream().map(item -> item.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void launchInitsTheSdkAndKeepsTheFirstActivity() throws Exception {
        ActivityController<ChinaMainActivity> controller = Robolectric.buildActivity(ChinaMainActivity.class).setup();
        idle();
        // Only one activity exists yet, so init succeeds and reaches Unity once.
        assertEquals(List.of("OnInitSuc"), unity());
        launch();
        // A second launch leaves the field on the first activity.
        assertSame(controller.get(), instance.get(null));
        controller.pause().stop().destroy();
        // Once the kept activity is destroyed, the next launch takes its place.
        assertSame(launch(), instance.get(null));
    }

    @Test
    public void lifecycleCallsReachTheSdk() {
        ActivityController<ChinaMainActivity> controller = Robolectric.buildActivity(ChinaMainActivity.class);
        ChinaMainActivity activity = controller.create().start().resume().pause().stop().restart().get();
        activity.onNewIntent(new Intent());
        activity.onActivityResult(1, 2, null);
        activity.onConfigurationChanged(new Configuration());
        activity.onRequestPermissionsResult(3, new String[0], new int[0]);
        controller.destroy();
        // Some SDK log lines carry arguments, so only the first word, the method name, is
        // compared.
        List<String> calls = sdk().stream().map(line -> line.split(" ")[0]).collect(Collectors.toList());
        // containsAll ignores order and repeats; the SDK's name onRequestPermissionResult differs
        // from the activity's onRequestPermissionsResult.
        assertTrue(calls.toString(), calls.containsAll(List.of("onCreate", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onNewIntent", "onActivityResult", "onConfigurationChanged",
                "onRequestPermissionResult", "onDestroy")));
    }

    @Test
    public void huaweiStartWaitsForInitSuccess() {
        ActivityController<ChinaMainActivity> controller = Robolectric.buildActivity(ChinaMainActivity.class);
        // buildActivity already constructed the activity, so the field is set before create runs.
        controller.get().huawei2 = RuntimeEnvironment.getApplication().getPackageName();
        controller.create().start();
        // The init answer is still queued on the looper, so onStart has not been passed to the SDK
        // yet.
        assertFalse(sdk().contains("onStart"));
        idle();
        assertEquals(List.of("OnInitSuc"), unity());
        // Running the init answer is what lets the held-back onStart reach the SDK.
        assertTrue(sdk().contains("onStart"));
    }

    @Test
    public void packageCheckMatchesTheHuaweiNamesExactly() {
        ChinaMainActivity activity = launch();
        String packageName = activity.GetBundleId();
        assertEquals("com.dalritra.hwal2.gl.cn", packageName);
        // The built-in names do not match this package, so the activity is not treated as Huawei.
        assertTrue(activity.notHuawei());
        int sdkCalls = sdk().size();
        activity.InitailizeU8SDK();
        idle();
        // On a non-Huawei package InitailizeU8SDK adds no SDK call at all.
        assertEquals(sdkCalls, sdk().size());

        activity.huawei1 = packageName.toUpperCase();
        // The match is case-sensitive: the upper-cased package name still counts as not Huawei.
        assertTrue(activity.notHuawei());
        activity.huawei1 = packageName;
        assertFalse(activity.notHuawei());
        activity.huawei1 = "";
        activity.huawei2 = packageName;
        // Either field matching is enough, even when the other is empty.
        assertFalse(activity.notHuawei());
    }

    @Test
    public void supportQueriesAndCentersReachTheSdk() {
        ChinaMainActivity activity = launch();
        assertEquals("U8 stand-in", activity.getChannelName());
        assertTrue(activity.isSupportExit());
        assertTrue(activity.isSupportLogout());
        assertTrue(activity.isSupportAccountCenter());
        activity.exit();
        activity.showAccountCenter();
        activity.showCallCenter();
        activity.showPrivacyPolicy();
        idle();
        // These calls are only logged by U8User, so the log is their sole trace.
        assertTrue(sdk().containsAll(List.of("exit", "showAccountCenter", "showCallCenter", "showPrivacyPolicy")));
    }

    @Test
    public void loginSendsTheTokenAndMeasuresTheNotch() {
        ChinaMainActivity activity = launch();
        // The cutout's bounding rect is 90 px wide (0 to 90) and 280 px tall (400 to 680), with a
        // left inset of 90.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setDisplayCutout(
                new DisplayCutout(Insets.of(90, 0, 0, 0), new Rect(0, 400, 90, 680), null, null, null));
        U8User.getInstance().setAccount(ACCOUNT);
        activity.login();
        idle();
        assertEquals(List.of("OnInitSuc", String.format(LOGIN_SUC, false)), unity());
        // The expected 90 is the rect's width, not its height of 280.
        assertEquals(90, activity.getNotchHeight());
    }

    @Test
    public void loginCustomWithoutCutoutLeavesNotchHeightZero() {
        ChinaMainActivity activity = launch();
        U8User.getInstance().setAccount(ACCOUNT);
        // The custom data is handed to U8User.login, which logs it as "login custom".
        activity.loginCustom("custom");
        idle();
        assertTrue(sdk().contains("login custom"));
        // No cutout is set, so the notch callback reports none and the height keeps the 0 set by
        // reset().
        assertEquals(List.of("OnInitSuc", String.format(LOGIN_SUC, false)), unity());
        assertEquals(0, activity.getNotchHeight());
    }

    @Test
    public void loginFailSendsTheSdkMessage() {
        ChinaMainActivity activity = launch();
        activity.login();
        idle();
        // Code 5 with an empty text gives resultMsg "", so OnLoginFail carries the SDK's message
        // as is rather than a fixed text.
        U8SDK.getInstance().report(listener -> listener.onResult(5, ""));
        idle();
        assertEquals(List.of("OnInitSuc", "OnLoginFail {\"resultMsg\":\"No account signed in\"}",
                "OnLoginFail {\"resultMsg\":\"\"}"), unity());
    }

    @Test
    public void switchAccountMarksTheNextTokenUntilALogin() {
        ChinaMainActivity activity = launch();
        activity.switchLogin();
        idle();
        // onSwitchAccount(String) followed by a token yields OnLoginSuc with isSwitchAccount true.
        U8SDK.getInstance().report(listener -> {
            listener.onSwitchAccount("switched");
            listener.onAuthResult(ACCOUNT);
        });
        idle();
        U8User.getInstance().setAccount(ACCOUNT);
        activity.login();
        idle();
        // OnSwitchLogin comes from switchLogin's onSwitchAccount() answer; the token after the
        // later plain login() carries false again.
        assertEquals(List.of("OnInitSuc", "OnSwitchLogin", String.format(LOGIN_SUC, true),
                String.format(LOGIN_SUC, false)), unity());
    }

    @Test
    public void logoutReachesUnityOnce() {
        ChinaMainActivity activity = launch();
        // A logout reported by the SDK on its own reaches Unity as OnLogout.
        U8SDK.getInstance().report(listener -> listener.onResult(8, ""));
        idle();
        activity.logout();
        idle();
        // logout() gets its OnLogout only from U8User's code 8 answer; a second message from the
        // activity would make three.
        assertEquals(List.of("OnInitSuc", "OnLogout", "OnLogout"), unity());
        assertTrue(sdk().contains("logout"));
    }

    @Test
    public void payResultsReachUnity() {
        ChinaMainActivity activity = launch();
        U8Pay.getInstance().setPaid(true);
        activity.pay(ORDER + "\"\"}");
        idle();
        // A second code 10 with no new order reaches Unity as OnPayFail, not as a second OnPaySuc.
        U8SDK.getInstance().report(listener -> listener.onResult(10, ""));
        idle();
        U8Pay.getInstance().setPaid(false);
        // Unpaid orders are answered with code 11, which gives OnPayFail "Pay Fail".
        activity.pay(ORDER + "\"\"}");
        idle();
        U8SDK.getInstance().report(listener -> {
            // Code 33 maps to OnPayCancel and code 34 to OnPayFail "Pay Unknown".
            listener.onResult(33, "");
            listener.onResult(34, "");
        });
        idle();
        assertEquals(List.of("OnInitSuc",
                "OnPaySuc {\"productId\":\"p1\",\"productName\":\"Gems\",\"extension\":\"ext\"}",
                "OnPayFail {\"resultMsg\":\"Pay Fail\"}", "OnPayFail {\"resultMsg\":\"Pay Fail\"}", "OnPayCancel",
                "OnPayFail {\"resultMsg\":\"Pay Unknown\"}"), unity());
    }

    @Test
    public void payWithAMissingKeyReachesTheSdkWithWhatWasParsed() {
        ChinaMainActivity activity = launch();
        // Keys after price are absent, yet the order still reaches the SDK with the parsed fields
        // set and the extension left null.
        activity.pay("{\"productId\":\"p2\",\"productName\":\"Gold\",\"productDesc\":\"d\",\"price\":3}");
        idle();
        assertTrue(sdk().contains("pay p2 3 null"));
    }

    @Test
    public void submitExtraDataReachesTheSdk() {
        ChinaMainActivity activity = launch();
        activity.submitExtraData("{\"dataType\":3,\"serverID\":7,\"serverName\":\"S7\",\"roleID\":\"r1\","
                + "\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"moneyNum\":300,\"roleCreateTime\":1700000000,"
                + "\"roleLevelUpTime\":1700000100}");
        idle();
        // The fields appear in UserExtraData.toString order; roleLevel arrives as the string "12"
        // and the times as longs.
        assertTrue(sdk().contains("submitExtraData 3 7 S7 r1 Hero 12 300 1700000000 1700000100"));
    }

    @Test
    public void generateSignIsTheMd5OfTheEncodedOrderAndAppKey() throws Exception {
        // Launching runs U8SDK.init, which sets the context that getAppKey reads the U8_APPKEY
        // meta-data through.
        launch();
        U8UnityHelper helper = new U8UnityHelper();
        assertEquals("709a57add8a2759f4c26a607cd7044ff", helper.getGenerateSign("42", ORDER + "\"\"}"));
        // Only the notifyUrl differs from the previous order, yet the hash changes, so the
        // notifyUrl is part of the signed text.
        assertEquals("b2c9f6ded0e7f0596a84efe9e6684a74",
                helper.getGenerateSign("42", ORDER + "\"http://localhost/notify\"}"));
    }

    @Test
    public void adsReachTheSdk() {
        // Launching first gives the SDK its activity before the helper's calls.
        launch();
        U8UnityHelper helper = new U8UnityHelper();
        helper.ad();
        helper.closeNativeAd();
        idle();
        // ad() requests a reward ad at position "test-posid"; closeNativeAd() is passed on as
        // nativeClose.
        assertTrue(sdk().containsAll(List.of("rewardAd test-posid", "nativeClose")));
    }
}
