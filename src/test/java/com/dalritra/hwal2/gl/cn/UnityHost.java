package com.dalritra.hwal2.gl.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: does the Unity game's part. Launches the app's launcher activity as Android does, then calls the
 * activity's methods by name as Unity does, one a line of the file given by -Dcalls: a method name, then optionally
 * one space and its string argument. Run with: mvn -q test -Dtest=UnityHost -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        ActivityController<?> controller = Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch)
                .create().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            String[] call = line.split(" ", 2);
            Object result;
            if (call.length == 1) {
                result = launcher.getMethod(call[0]).invoke(controller.get());
            } else {
                result = launcher.getMethod(call[0], String.class).invoke(controller.get(), call[1]);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (result != null) {
                System.out.println(call[0] + " returned " + result);
            }
        }
        controller.pause().stop().destroy();
    }
}
