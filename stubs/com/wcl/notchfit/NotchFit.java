// Replacement for the NotchFit library (not served): lets the window use the cutout area and calls back with the
// display cutout's bounding rect, or with no notch where the display has none.
package com.wcl.notchfit;

import android.app.Activity;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowManager;

import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.args.NotchScreenType;
import com.wcl.notchfit.core.OnNotchCallBack;

public class NotchFit {
    public static void fit(Activity activity, NotchScreenType notchScreenType, OnNotchCallBack onNotchCallBack) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);

        DisplayCutout cutout = activity.getWindowManager().getDefaultDisplay().getCutout();
        if (cutout == null || cutout.getBoundingRects().isEmpty()) {
            onNotchCallBack.onNotchReady(new NotchProperty(false, 0, 0));
            return;
        }
        Rect rect = cutout.getBoundingRects().get(0);
        onNotchCallBack.onNotchReady(new NotchProperty(true, rect.width(), rect.height()));
    }
}
