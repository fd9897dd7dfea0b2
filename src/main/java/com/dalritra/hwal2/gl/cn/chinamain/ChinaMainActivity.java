/*
 * Activity that hands game calls and Android lifecycle callbacks to one U8UnityHelper per activity
 * object, creating it on first use. onCreate records the first live activity in the static
 * instance and then initializes the helper. That helper is always initialized against instance,
 * not this. Lifecycle overrides call super first and then forward to the helper if it exists. The
 * game-facing methods (login, pay, exit and similar) forward with no null check, so they rely on
 * onCreate having created the helper.
 */
package com.dalritra.hwal2.gl.cn.chinamain;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalritra.hwal2.AndroidHelper.Hwal2Activity;
import com.dalritra.hwal2.gl.cn.u8sdkhelper.U8UnityHelper;

public class ChinaMainActivity
        extends Hwal2Activity {
    public static final String CALLBACK_GAMEMANAGER_NAME = "GameManager";
    public static final boolean UseLog = false;
    /**
     * Shared by every object of this class; a second activity created while the first is alive
     * still passes the first one to initSDK.
     */
    private static ChinaMainActivity instance;
    private U8UnityHelper u8helper;
    public String huawei1 = "com.appmarket.zjtx.huawei";
    public String huawei2 = "com.huawei.appmarket.zjtx";

    /**
     * The body is empty, so every message is dropped and the calls below only build strings.
     */
    public static void Log(String log) {
    }

    public String GetBundleId() {
        String packageName = getPackageName();
        Log("PackageName : " + packageName);
        return packageName;
    }

    /**
     * Returns early when no activity is registered or when the package matches neither huawei
     * value. Otherwise it reuses the existing helper, so a repeated call runs initSDK again on the
     * same object.
     */
    public void InitailizeU8SDK() {
        if (instance == null) {
            return;
        }
        if (notHuawei()) {
            return;
        }
        Log("Start InitailizeU8SDK");
        if (this.u8helper == null) {
            this.u8helper = new U8UnityHelper();
        }
        this.u8helper.initSDK(instance);
    }

    /**
     * Same as InitailizeU8SDK without the package check, so startup initializes the helper for
     * every package.
     */
    public void InitailizeU8SDKForOnCreate() {
        if (instance == null) {
            return;
        }
        Log("Start InitailizeU8SDK");
        if (this.u8helper == null) {
            this.u8helper = new U8UnityHelper();
        }
        this.u8helper.initSDK(instance);
    }

    public void exit() {
        Log("Call exit");
        this.u8helper.exit();
    }

    public String getChannelName() {
        Log("Call getChannelName");
        return this.u8helper.getChannelName();
    }

    /**
     * Reads a static field of U8UnityHelper, so it does not depend on this activity's helper.
     */
    public int getNotchHeight() {
        return U8UnityHelper.height;
    }

    public boolean isSupportAccountCenter() {
        Log("Call isSupportAccountCenter");
        return this.u8helper.isSupportAccountCenter();
    }

    public boolean isSupportExit() {
        Log("Call isSupportExit");
        return this.u8helper.isSupportExit();
    }

    public boolean isSupportLogout() {
        Log("Call isSupportLogout");
        return this.u8helper.isSupportLogout();
    }

    public void login() {
        Log("Call login");
        this.u8helper.login();
    }

    public void loginCustom(String customData) {
        Log("Call loginCustom : " + customData);
        this.u8helper.loginCustom(customData);
    }

    public void logout() {
        Log("Call logout");
        this.u8helper.logout();
    }

    /**
     * Example: package "com.huawei.appmarket.zjtx" equals huawei2, so the result is false; any
     * package other than the two gives true.
     */
    public boolean notHuawei() {
        String packageName = GetBundleId();
        return (!packageName.equals(this.huawei1)) && (!packageName.equals(this.huawei2));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.u8helper != null) {
            this.u8helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.u8helper != null) {
            this.u8helper.onConfigurationChanged(newConfig);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The first activity alive is kept in instance; onDestroy clears it for the next one.
        if (instance == null) {
            instance = this;
        }
        // instance is set before the helper is initialized, so the null check in
        // InitailizeU8SDKForOnCreate always passes here.
        super.onCreate(savedInstanceState);
        InitailizeU8SDKForOnCreate();
    }

    public void onDestroy() {
        super.onDestroy();
        // Only the registered activity clears instance, so destroying a later one leaves the
        // earlier registration in place.
        if (instance == this) {
            instance = null;
        }
        if (this.u8helper != null) {
            this.u8helper.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.u8helper != null) {
            this.u8helper.onNewIntent(intent);
        }
    }

    public void onPause() {
        super.onPause();
        if (this.u8helper != null) {
            this.u8helper.onPause();
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log("onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.u8helper != null) {
            this.u8helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onRestart() {
        super.onRestart();
        if (this.u8helper != null) {
            this.u8helper.onRestart();
        }
    }

    public void onResume() {
        super.onResume();
        if (this.u8helper != null) {
            this.u8helper.onResume();
        }
    }

    public void onStart() {
        super.onStart();
        if (notHuawei()) {
            this.u8helper.onStart();
        }
    }

    public void onStop() {
        super.onStop();
        if (this.u8helper != null) {
            this.u8helper.onStop();
        }
    }

    /**
     * The parameter string goes to the helper unchanged; this class neither parses nor checks it.
     */
    public void pay(String strPayParams) {
        Log("Call pay : " + strPayParams);
        this.u8helper.pay(strPayParams);
    }

    public void showAccountCenter() {
        Log("Call showAccountCenter");
        this.u8helper.showAccountCenter();
    }

    public void showCallCenter() {
        Log("Call showCallCenter");
        this.u8helper.showCallCenter();
    }

    public void showPrivacyPolicy() {
        Log("Call showPrivacyPolicy");
        this.u8helper.showPrivacyPolicy();
    }

    /**
     * Like pay, the game data string is passed through as is.
     */
    public void submitExtraData(String strGameData) {
        Log("Call submitExtraData : " + strGameData);
        this.u8helper.submitExtraData(strGameData);
    }

    public void switchLogin() {
        Log("Call switchLogin");
        this.u8helper.switchLogin();
    }
}
