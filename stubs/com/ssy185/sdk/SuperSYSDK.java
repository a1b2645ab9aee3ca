/*
 * Stand-in for the channel SDK (sign-in and billing), which can't be had: it is not rebuilt.
 * It signs in a guest account that it makes, answers every payment as unpaid (code 11) unless a
 * test's own call sets payResultCode, and logs the orders and role data that it gets. The
 * listener stays in reach, so that a test can answer the other codes, and it keeps whether it is paused.
 */
package com.ssy185.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.util.UUID;

public class SuperSYSDK {
    private static final String TAG = "SuperSYSDK";
    private static final SuperSYSDK instance = new SuperSYSDK();
    public static int payResultCode = 11;
    public SuperSYInitListener listener;
    public boolean paused;
    private final String guestUid = "guest" + UUID.randomUUID().toString().substring(0, 8);
    private final String guestToken = UUID.randomUUID().toString();

    public static SuperSYSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, SuperSYInitListener listener) {
        this.listener = listener;
        listener.onInitResult(1, "init success");
    }

    public void login(Activity activity) {
        listener.onLoginResult(4, guestUid, guestToken);
    }

    public void pay(Activity activity, PayParams params) {
        Log.i(TAG, "pay productId=" + params.productId + " price=" + params.price + " extension=" + params.extension);
        listener.onPayResult(payResultCode, "pay result " + payResultCode);
    }

    public void submitExtraData(UserExtraData data) {
        Log.i(TAG, "submitExtraData roleName=" + data.roleName + " roleLevel=" + data.roleLevel + " serverName=" + data.serverName);
    }

    public void logout() {
        listener.onLogout();
    }

    public void exitSDK(SuperSYExitListener exitListener) {
        exitListener.onGameExit();
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
