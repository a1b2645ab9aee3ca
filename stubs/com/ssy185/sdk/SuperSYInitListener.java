/* Stand-in for the channel SDK's listener, which can't be had: the results that the SDK hands back. */
package com.ssy185.sdk;

public interface SuperSYInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, String uid, String token);

    void onPayResult(int code, String msg);

    void onLogout();

    void onSwitchAccount(String uid, String token);
}
