// Stand-in for the U8 channel SDK: the answers it hands to the game.
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {
    void onResult(int code, String msg);

    void onLoginResult(String result);

    void onAuthResult(UToken token);

    void onSwitchAccount(String result);

    void onSwitchAccount();
}
