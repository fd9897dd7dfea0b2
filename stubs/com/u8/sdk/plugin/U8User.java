// Stand-in for the U8 channel SDK's user plugin (the channel's sign-in is not rebuilt): no account signs in unless a
// test's own call gives one; its other calls are logged (tag "U8SDK").
package com.u8.sdk.plugin;

import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

import java.util.Set;

public class U8User {
    private static final U8User instance = new U8User();
    private static final Set<String> SUPPORTED = Set.of("login", "logout", "switchLogin", "exit", "submitExtraData",
            "showAccountCenter", "showCallCenter", "showPrivacyPolicy");
    private UToken account;

    public static U8User getInstance() {
        return instance;
    }

    /** A test's own call: the account that signs in at the next logins, or null for none. */
    public void setAccount(UToken account) {
        this.account = account;
    }

    public void login() {
        login(null);
    }

    public void login(String customData) {
        U8SDK.log("login " + customData);
        UToken token = account;
        if (token == null) {
            U8SDK.getInstance().report(listener -> listener.onResult(5, "No account signed in"));
            return;
        }
        U8SDK.getInstance().report(listener -> {
            listener.onLoginResult(token.getSdkUserID());
            listener.onAuthResult(token);
        });
    }

    public void logout() {
        U8SDK.log("logout");
        U8SDK.getInstance().report(listener -> listener.onResult(8, "Logout success"));
    }

    public void switchLogin() {
        U8SDK.log("switchLogin");
        U8SDK.getInstance().report(listener -> listener.onSwitchAccount());
    }

    public void exit() {
        U8SDK.log("exit");
    }

    public boolean isSupport(String name) {
        return SUPPORTED.contains(name);
    }

    public String getChannelName() {
        return "U8 stand-in";
    }

    public void showAccountCenter() {
        U8SDK.log("showAccountCenter");
    }

    public void showCallCenter() {
        U8SDK.log("showCallCenter");
    }

    public void showPrivacyPolicy() {
        U8SDK.log("showPrivacyPolicy");
    }

    public void submitExtraData(UserExtraData extraData) {
        U8SDK.log("submitExtraData " + extraData);
    }
}
