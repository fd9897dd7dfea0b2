/*
 * Connects a Unity game to the U8 SDK. Methods called from Unity turn JSON strings into SDK
 * objects and post the SDK calls to the SDK main thread. A listener registered in initSDK turns
 * SDK results into UnitySendMessage calls on the "(u8sdk_callback)" game object. initSDK must run
 * first, because it stores the activity that every listener callback uses and sets IsInit, which
 * onStart checks. Instance fields link the calls: pay leaves a PayResult that the pay-success code
 * uses up and clears, and IsLogout stops a second OnLogout after an explicit logout.
 */
package com.dalritra.hwal2.gl.cn.u8sdkhelper;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalritra.hwal2.gl.cn.chinamain.ChinaMainActivity;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Ads;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.EncryptUtils;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.args.NotchScreenType;
import com.wcl.notchfit.core.OnNotchCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class U8UnityHelper {

    /**
     * Updated in the login callback with the value from getNotchWidth, and only when the device
     * reports an enabled notch. Otherwise it keeps its previous value, which starts at 0. It is
     * static, so it is shared by every helper instance.
     */
    public static int height = 0;

    /**
     * Static, so it is shared across instances, but only initSDK assigns it. Every listener
     * callback posts work through this activity, so it must be assigned before the listener is
     * registered, which initSDK does.
     */
    static ChinaMainActivity hwal2MainActivity = null;

    /**
     * Every sendCallback targets this exact GameObject name, so the Unity scene needs an object
     * with this name and receiver methods named after the CALLBACK_ strings below.
     */
    public static final String CALLBACK_GAMEOBJECT_NAME = "(u8sdk_callback)";

    public static final String CALLBACK_INIT = "OnInitSuc";
    public static final String CALLBACK_LOGIN = "OnLoginSuc";
    public static final String CALLBACK_LOGIN_FAIL = "OnLoginFail";
    public static final String CALLBACK_PAY = "OnPaySuc";
    public static final String CALLBACK_PAY_FAIL = "OnPayFail";
    public static final String CALLBACK_LOGOUT = "OnLogout";
    public static final String CALLBACK_SWITCH_LOGIN = "OnSwitchLogin";

    public U8UnityHelper() {
    }

    //Just Internal use
    private void Log(final String log) {
    }

    /**
     * Runs on the SDK main thread: it reads the U8_POSID_URL metadata and then requests a rewarded
     * ad for the fixed position id "test-posid".
     */
    public void ad() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SDKTools.getMetaData(hwal2MainActivity, "U8_POSID_URL");
                U8Ads.getInstance().rewardAd("test-posid");
            }
        });


    }

    public void closeNativeAd() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8Ads.getInstance().nativeClose();
            }
        });
    }

    public void exit() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().exit();
            }
        });
    }

    public String getChannelName() {
        return U8User.getInstance().getChannelName();
    }

    /**
     * Builds a key=value string in a fixed order, joined by '&'. It URL-encodes the string as
     * UTF-8, hashes it with MD5 and lowercases the hash. Reordering fields, changing separators or
     * changing number formatting changes the result. If the JSON lacks a field, parsePayParams
     * stops filling at that field, so later values show up as empty strings or defaults.
     */
    public String getGenerateSign(String userID, String strPayParams) throws UnsupportedEncodingException {
        PayParams mPayParams = parsePayParams(strPayParams);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("userID=");
        stringBuilder.append(userID);
        stringBuilder.append("&");
        stringBuilder.append("productID=");
        // Null string fields are written as empty values, for example "productID=&", so the key is
        // always present.
        stringBuilder.append(mPayParams.getProductId() == null ? "" : mPayParams.getProductId());
        stringBuilder.append("&");
        stringBuilder.append("productName=");
        stringBuilder.append(mPayParams.getProductName() == null ? "" : mPayParams.getProductName());
        stringBuilder.append("&");
        stringBuilder.append("productDesc=");
        stringBuilder.append(mPayParams.getProductDesc() == null ? "" : mPayParams.getProductDesc());
        stringBuilder.append("&");
        stringBuilder.append("money=");
        // The price is multiplied by 100 before it is written, so a price of 6 gives "money=600".
        stringBuilder.append(mPayParams.getPrice() * 100);
        stringBuilder.append("&");
        stringBuilder.append("roleID=");
        stringBuilder.append(mPayParams.getRoleId() == null ? "" : mPayParams.getRoleId());
        stringBuilder.append("&");
        stringBuilder.append("roleName=");
        stringBuilder.append(mPayParams.getRoleName() == null ? "" : mPayParams.getRoleName());
        stringBuilder.append("&");
        stringBuilder.append("roleLevel=");
        stringBuilder.append(mPayParams.getRoleLevel());
        stringBuilder.append("&");
        stringBuilder.append("serverID=");
        stringBuilder.append(mPayParams.getServerId() == null ? "" : mPayParams.getServerId());
        stringBuilder.append("&");
        stringBuilder.append("serverName=");
        stringBuilder.append(mPayParams.getServerName() == null ? "" : mPayParams.getServerName());
        stringBuilder.append("&");
        stringBuilder.append("extension=");
        stringBuilder.append(mPayParams.getExtension() == null ? "" : mPayParams.getExtension());
        // The notifyUrl pair is added only when the URL is non-empty, so signs with and without it
        // differ in shape, not just in value.
        if (!TextUtils.isEmpty(mPayParams.getPayNotifyUrl())) {
            stringBuilder.append("&notifyUrl=");
            stringBuilder.append(mPayParams.getPayNotifyUrl());
        }
        // The app key is appended straight after the last value with no '&' or key name. For
        // example, "...extension=abc" followed by key K becomes "...extension=abcK".
        stringBuilder.append(U8SDK.getInstance().getAppKey());
        String nativeSign = stringBuilder.toString();
        // The hash is taken over the encoded text, where '&' becomes %26, '=' becomes %3D and a
        // space becomes '+'. The raw string is not what gets hashed.
        String encodeSign = URLEncoder.encode(nativeSign, "UTF-8");
        Log("The encoded getOrderID sign is : " + encodeSign);
        String sign = EncryptUtils.md5(encodeSign);
        sign = sign.toLowerCase();
        Log("The getOrderID sign is  : " + sign);
        return sign;
    }

    /**
     * Always returns an object, never null. A missing key or a wrongly typed value throws at that
     * field; fields set before it are kept and the rest stay at the UserExtraData defaults.
     * serverID, dataType and moneyNum must be integers, roleLevel must be a string, and the two
     * times must be longs.
     */
    private UserExtraData parseGameData(String gameData) {
        Log("parseGameData : " + gameData);
        UserExtraData userExtraData = new UserExtraData();
        try {
            JSONObject json = new JSONObject(gameData);
            userExtraData.setDataType(json.getInt("dataType"));
            userExtraData.setServerID(json.getInt("serverID"));
            userExtraData.setServerName(json.getString("serverName"));
            userExtraData.setRoleID(json.getString("roleID"));
            userExtraData.setRoleName(json.getString("roleName"));
            userExtraData.setRoleLevel(json.getString("roleLevel"));
            userExtraData.setMoneyNum(json.getInt("moneyNum"));
            userExtraData.setRoleCreateTime(json.getLong("roleCreateTime"));
            userExtraData.setRoleLevelUpTime(json.getLong("roleLevelUpTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userExtraData;
    }

    /**
     * Returns early once IsInit is set. The order of steps is: store the activity, init and
     * onCreate the SDK, register the listener, and only then mark the helper as initialized. The
     * guard uses an instance flag, so a different helper instance would run init again.
     */
    public void initSDK(ChinaMainActivity mainActivity) {
        if (IsInit == true) {
            return;
        }
        hwal2MainActivity = mainActivity;

        U8SDK.getInstance().init(hwal2MainActivity);
        U8SDK.getInstance().onCreate();


        U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
            // Set true by onSwitchAccount(String) and reset in onLoginResult. onAuthResult reads
            // it only when its UI-thread runnable runs, so the value sent is whatever the flag
            // holds at that moment.
            private boolean isSwitchAccount = false;

            public void onInitResult(InitResult initResult) {
            }

            public void onLoginResult(String result) {
                Log("SDK ??? ??, ?? ? ????. onAuthResult?? ??? ?? ??. ????:");
                Log(result);

                // Notch detection runs on the UI thread after each login result and can overwrite
                // the static height on every login.
                hwal2MainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NotchFit.fit(hwal2MainActivity, NotchScreenType.FULL_SCREEN,
                                new OnNotchCallBack() {
                                    @Override
                                    public void onNotchReady(NotchProperty notchProperty) {
                                        if (notchProperty.isNotchEnable()) {
                                            //高度为：notchProperty.getNotchWidth()
                                            //宽度为：notchProperty.getNotchHeight()
                                            height = notchProperty.getNotchWidth();
                                        }
                                    }
                                });
                    }
                });

                isSwitchAccount = false;
            }

            public void onPayResult(PayResult payResult) {

                hwal2MainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            // Only successful tokens reach Unity. A failed token sends nothing from here. The
            // message looks like {"isSuc":true,"isSwitchAccount":false,"userID":...,"token":...}.
            public void onAuthResult(final UToken mUToken) {
                hwal2MainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (mUToken.isSuc()) {
                            JSONObject juToken = new JSONObject();
                            try {
                                juToken.put("isSuc", mUToken.isSuc());
                                juToken.put("isSwitchAccount",isSwitchAccount);
                                if (mUToken.isSuc()) {
                                    juToken.put("userID", mUToken.getUserID());
                                    juToken.put("sdkUserID", mUToken.getSdkUserID());
                                    juToken.put("username", mUToken.getUsername());
                                    juToken.put("sdkUsername", mUToken.getSdkUsername());
                                    juToken.put("token", mUToken.getToken());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Clearing the flag means the next SDK logout code 8 is forwarded to
                            // Unity again.
                            IsLogout = false;

                            Log("Login : " + juToken.toString());
                            sendCallback(CALLBACK_LOGIN, juToken.toString());
                        }

                    }
                });
            }

            // Maps SDK result codes to Unity callbacks on the SDK main thread. Codes not listed
            // below are ignored.
            public void onResult(final int code, final String message) {

                Log("onResult : " + code + " : " + message);

                U8SDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (code) {
                            case 1: // init success
                                sendCallback(CALLBACK_INIT, null);

                                // After init success, onStart is called only when notHuawei()
                                // returns false. onStart then forwards to the SDK only if it has
                                // not started yet and IsInit is already true.
                                if (!hwal2MainActivity.notHuawei()) {
                                    onStart();
                                }
                                break;

                            case 10: // pay success

                                // Uses up the PayResult saved by pay and clears it. A second
                                // success code without a new pay call therefore reports OnPayFail
                                // instead of repeating the product.
                                if (mPayResult != null) {
                                    String result = getPayResult(mPayResult);
                                    Log("CODE_PAY_SUCCESS  : " + result);
                                    sendCallback(CALLBACK_PAY, result);
                                    mPayResult = null;
                                } else {
                                    sendCallback(CALLBACK_PAY_FAIL, parseResultMessage("Pay Fail").toString());

                                }

                                break;

                            case 33: // pay cancel
                                // This method name is a literal rather than one of the CALLBACK_
                                // constants, so Unity needs an OnPayCancel receiver as well.
                                sendCallback("OnPayCancel", null);
                                break;

                            case 11: // pay fail
                                sendCallback(CALLBACK_PAY_FAIL, parseResultMessage("Pay Fail").toString());
                                break;

                            case 34: // pay unknown
                                sendCallback(CALLBACK_PAY_FAIL, parseResultMessage("Pay Unknown").toString());

                                break;

                            case 5: // login fail

                                // Wraps the SDK message as {"resultMsg": message}. A null or empty
                                // message becomes "".
                                sendCallback(CALLBACK_LOGIN_FAIL, parseResultMessage(message).toString());

                                break;

                            case 8: // logout success

                                // Skipped after logout() has already sent OnLogout and set
                                // IsLogout. Otherwise the helper logs analytics out and notifies
                                // Unity once.
                                if (!IsLogout) {
                                    U8Analytics.getInstance().logout();
                                    sendCallback(CALLBACK_LOGOUT, null);
                                }


                                break;

                            default:
                                break;
                        }
                    }
                });

            }

            public void onLogout() {
                hwal2MainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            // Only marks the switch. Unity learns about it through the isSwitchAccount field of
            // the next login JSON sent by onAuthResult.
            @Override
            public void onSwitchAccount(String result) {
                Log("SDK ???? ? ??? ??, ??? ????. onAuthResult?? ??? ?? ??. ????:");
                Log(result);


                hwal2MainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

                isSwitchAccount = true;
            }

            @Override
            public void onSwitchAccount() {

                hwal2MainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendCallback(CALLBACK_SWITCH_LOGIN, null);
                    }
                });

            }
        });

        // Set last, so the listener is registered before any later call can return early through
        // the guard.
        IsInit = true;
    }

    /**
     * Asks the SDK user plugin whether the channel supports the method named "showAccountCenter".
     * isSupportExit and isSupportLogout below do the same with "exit" and "logout".
     */
    public boolean isSupportAccountCenter() {

        return U8User.getInstance().isSupport("showAccountCenter");
    }

    public boolean isSupportExit() {

        return U8User.getInstance().isSupport("exit");
    }

    public boolean isSupportLogout() {

        return U8User.getInstance().isSupport("logout");
    }

    /**
     * Written by pay on the caller's thread and read and cleared by onResult on the SDK main
     * thread. It holds at most one pending purchase.
     */
    PayResult mPayResult;
    boolean IsPause = false;
    /**
     * True after an explicit logout() and cleared by a successful auth. It suppresses a duplicate
     * OnLogout for SDK code 8.
     */
    boolean IsLogout = false;
    /**
     * Set at the end of initSDK. It stops a second initialization and is required by onStart.
     */
    boolean IsInit = false;
    /**
     * Nothing in this class clears it, so onStart forwards to the SDK at most once per helper
     * instance, even after onStop.
     */
    boolean IsStart = false;

    public void login() {

        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                U8User.getInstance().login();
            }
        });
    }

    public void loginCustom(final String customData) {

        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                // customData is passed unchanged to the SDK's login overload.
                U8User.getInstance().login(customData);
            }
        });
    }

    /**
     * Sends OnLogout immediately rather than waiting for the SDK, then sets IsLogout so the SDK's
     * own code 8 does not send it a second time.
     */
    public void logout() {

        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                U8User.getInstance().logout();
                U8Analytics.getInstance().logout();
                sendCallback(CALLBACK_LOGOUT, null);

                IsLogout = true;
            }
        });
    }

    /**
     * The lifecycle methods below forward activity events to U8SDK. Only onPause, onResume and
     * onStart also change helper state.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log("onActivityResult");
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log("onConfigurationChanged");

        U8SDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onDestroy() {
        Log("onDestroy");

        U8SDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        Log("onNewIntent");

        U8SDK.getInstance().onNewIntent(intent);
    }

    public void onPause() {
        Log("onPause");

        U8SDK.getInstance().onPause();
        IsPause = true;

    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log("onRequestPermissionsResult");

        U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        Log("onRestart");

        U8SDK.getInstance().onRestart();
    }

    public void onResume() {
        Log("onResume");

        U8SDK.getInstance().onResume();
        IsPause = false;

    }

    public void onStart() {
        // Calls made before initSDK, or made again later, do nothing.
        if (IsStart == false && IsInit == true) {
            Log("onStart");

            U8SDK.getInstance().onStart();
            IsStart = true;
        }
    }

    public void onStop() {
        Log("onStop");

        U8SDK.getInstance().onStop();
    }

    /**
     * Parses the JSON on the caller's thread and saves product id, name and extension before the
     * SDK call is posted. A second pay before a result arrives overwrites the saved purchase, so a
     * success is reported with the later product.
     */
    public void pay(final String strPayParams) {
        final PayParams payParams = parsePayParams(strPayParams);

        mPayResult = new PayResult();
        mPayResult.setProductID(payParams.getProductId());
        mPayResult.setProductName(payParams.getProductName());
        mPayResult.setExtension(payParams.getExtension());

        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log("payExtension : " + payParams.getExtension());
                Log("payNotifyUrl : " + payParams.getPayNotifyUrl());

                U8Pay.getInstance().pay(payParams);
            }
        });

    }

    /**
     * UnitySendMessage is called on the current thread. A null message becomes "" so Unity always
     * receives a string.
     */
    public void sendCallback(String gameObjectMethod, String message) {
        if (null == message) {
            message = "";
        }
        UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, gameObjectMethod, message);

        Log("sendCallback : " + gameObjectMethod + " | " + message);
    }

    public void showAccountCenter() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().showAccountCenter();
            }
        });
    }

    public void showCallCenter() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().showCallCenter();
            }
        });

    }

    public void showPrivacyPolicy() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().showPrivacyPolicy();
            }
        });

    }

    /**
     * Parsing happens on the caller's thread and submission on the SDK main thread. Malformed JSON
     * still submits a partly filled object.
     */
    public void submitExtraData(String strGameData) {
        final UserExtraData userExtraData = parseGameData(strGameData);
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().submitExtraData(userExtraData);
            }
        });

    }

    public void switchLogin() {
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                U8User.getInstance().switchLogin();
            }
        });

    }

    /**
     * Ratio is always 0. A missing key or a non-integer price, buyNum, coinNum or roleLevel throws
     * at that field. The exception is caught, and the params are returned with only the earlier
     * fields filled, for example without notifyUrl, which is read last.
     */
    private PayParams parsePayParams(String strPayParams) {
        Log("parsePayParams : " + strPayParams);
        PayParams payParams = new PayParams();
        try {
            JSONObject json = new JSONObject(strPayParams);
            payParams.setProductId(json.getString("productId"));
            payParams.setProductName(json.getString("productName"));
            payParams.setProductDesc(json.getString("productDesc"));
            payParams.setPrice(json.getInt("price"));
            payParams.setRatio(0);
            payParams.setBuyNum(json.getInt("buyNum"));
            payParams.setCoinNum(json.getInt("coinNum"));
            payParams.setServerId(json.getString("serverId"));
            payParams.setServerName(json.getString("serverName"));
            payParams.setRoleId(json.getString("roleId"));
            payParams.setRoleName(json.getString("roleName"));
            payParams.setRoleLevel(json.getInt("roleLevel"));
            payParams.setVip(json.getString("vip"));
            payParams.setOrderID(json.getString("orderID"));
            payParams.setExtension(json.getString("extension"));
            payParams.setPayNotifyUrl(json.getString("notifyUrl"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return payParams;
    }

    /**
     * Always returns an object with a resultMsg key. Null and empty input both map to "".
     */
    private JSONObject parseResultMessage(String mMessage) {

        JSONObject messageJson = new JSONObject();

        try {
            if (mMessage != null && !mMessage.isEmpty()) {
                messageJson.put("resultMsg", mMessage);
            } else {
                messageJson.put("resultMsg", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return messageJson;
    }

    /**
     * Builds the OnPaySuc payload {"productId","productName","extension"}. With org.json, a null
     * value removes its key instead of writing null, so such a field is absent from the output.
     */
    private String getPayResult(PayResult result) {

        JSONObject jsonResult = new JSONObject();

        try {
            jsonResult.put("productId", result.getProductID());
            jsonResult.put("productName", result.getProductName());
            jsonResult.put("extension", result.getExtension());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log("PayResult : " + jsonResult.toString());

        return jsonResult.toString();
    }
}
