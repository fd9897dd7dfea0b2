// Stand-in for the U8 channel SDK's ads plugin (ads are not rebuilt): logs each call (tag "U8SDK").
package com.u8.sdk.plugin;

import com.u8.sdk.U8SDK;

public class U8Ads {
    private static final U8Ads instance = new U8Ads();

    public static U8Ads getInstance() {
        return instance;
    }

    public void rewardAd(String posId) {
        U8SDK.log("rewardAd " + posId);
    }

    public void nativeClose() {
        U8SDK.log("nativeClose");
    }
}
