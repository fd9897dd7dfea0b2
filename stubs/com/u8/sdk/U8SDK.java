// Stand-in for the U8 channel SDK's core (the channel's sign-in, payment, ads and analytics are not rebuilt): it
// hands its answers to the listener on the main thread and logs the activity's lifecycle calls (tag "U8SDK").
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class U8SDK {
    private static final U8SDK instance = new U8SDK();
    private Activity context;
    private IU8SDKListener listener;

    public static U8SDK getInstance() {
        return instance;
    }

    public static void log(String message) {
        Log.i("U8SDK", message);
    }

    public void init(Activity context) {
        this.context = context;
        log("init");
        report(listener -> listener.onResult(1, "init success"));
    }

    public void setSDKListener(IU8SDKListener listener) {
        this.listener = listener;
    }

    /** Hands an answer of the SDK to the listener that is set when it runs, on the main thread. */
    public void report(Consumer<IU8SDKListener> answer) {
        runOnMainThread(() -> answer.accept(listener));
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public String getAppKey() {
        return SDKTools.getMetaData(context, "U8_APPKEY");
    }

    public void onCreate() {
        log("onCreate");
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionResult " + requestCode);
    }
}
