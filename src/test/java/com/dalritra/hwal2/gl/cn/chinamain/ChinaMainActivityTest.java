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
    private static final String ORDER = "{\"productId\":\"p1\",\"productName\":\"Gems\",\"productDesc\":\"60 gems\","
            + "\"price\":6,\"buyNum\":1,\"coinNum\":60,\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"r1\","
            + "\"roleName\":\"Hero\",\"roleLevel\":10,\"vip\":\"0\",\"orderID\":\"o1\",\"extension\":\"ext\",\"notifyUrl\":";
    private static final UToken ACCOUNT = new UToken(true, 42, "sdk42", "hero", "sdkHero", "tok");
    private static final String LOGIN_SUC = "OnLoginSuc {\"isSuc\":true,\"isSwitchAccount\":%s,\"userID\":42,"
            + "\"sdkUserID\":\"sdk42\",\"username\":\"hero\",\"sdkUsername\":\"sdkHero\",\"token\":\"tok\"}";

    private Field instance;

    @Before
    public void reset() throws Exception {
        instance = ChinaMainActivity.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        U8UnityHelper.height = 0;
        U8User.getInstance().setAccount(null);
        U8Pay.getInstance().setPaid(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChinaMainActivity launch() {
        ChinaMainActivity activity = Robolectric.buildActivity(ChinaMainActivity.class).create().start().resume().get();
        idle();
        return activity;
    }

    /** The messages that reached Unity's callback object, as "method message". */
    private static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream()
                .map(item -> item.msg.replace(U8UnityHelper.CALLBACK_GAMEOBJECT_NAME + " ", "").trim())
                .collect(Collectors.toList());
    }

    /** The calls that reached the U8 SDK stand-in. */
    private static List<String> sdk() {
        return ShadowLog.getLogsForTag("U8SDK").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void launchInitsTheSdkAndKeepsTheFirstActivity() throws Exception {
        ChinaMainActivity first = launch();
        assertEquals(List.of("OnInitSuc"), unity());
        launch();
        assertSame(first, instance.get(null));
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
        List<String> calls = sdk().stream().map(line -> line.split(" ")[0]).collect(Collectors.toList());
        assertTrue(calls.toString(), calls.containsAll(List.of("onCreate", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onNewIntent", "onActivityResult", "onConfigurationChanged",
                "onRequestPermissionResult", "onDestroy")));
    }

    @Test
    public void huaweiStartWaitsForInitSuccess() {
        ActivityController<ChinaMainActivity> controller = Robolectric.buildActivity(ChinaMainActivity.class);
        controller.get().huawei2 = RuntimeEnvironment.getApplication().getPackageName();
        controller.create().start();
        assertFalse(sdk().contains("onStart"));
        idle();
        assertEquals(List.of("OnInitSuc"), unity());
        assertTrue(sdk().contains("onStart"));
    }

    @Test
    public void packageCheckMatchesTheHuaweiNamesExactly() {
        ChinaMainActivity activity = launch();
        String packageName = activity.GetBundleId();
        assertEquals("com.dalritra.hwal2.gl.cn", packageName);
        assertTrue(activity.notHuawei());
        int sdkCalls = sdk().size();
        activity.InitailizeU8SDK();
        idle();
        assertEquals(sdkCalls, sdk().size());

        activity.huawei1 = packageName.toUpperCase();
        assertTrue(activity.notHuawei());
        activity.huawei1 = packageName;
        assertFalse(activity.notHuawei());
        activity.huawei1 = "";
        activity.huawei2 = packageName;
        assertFalse(activity.notHuawei());
    }
}
