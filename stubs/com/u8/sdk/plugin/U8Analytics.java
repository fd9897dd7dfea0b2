// Stand-in for the U8 channel SDK's analytics plugin (analytics are not rebuilt): logs each call (tag "U8SDK").
package com.u8.sdk.plugin;

import com.u8.sdk.U8SDK;

public class U8Analytics {
    private static final U8Analytics instance = new U8Analytics();

    public static U8Analytics getInstance() {
        return instance;
    }

    public void logout() {
        U8SDK.log("analytics logout");
    }
}
