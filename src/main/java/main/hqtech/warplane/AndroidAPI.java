/*
 * Static bridge that the Unity game calls to reach the SuperSYSDK channel SDK and a few Android
 * services: login, payment, role-data submission, APK install, app label and version lookup, and
 * quitting. Every method is static and works off the activity taken from UnityPlayer, either
 * through the shared context field or by reading UnityPlayer.currentActivity again. Results of
 * login and payment do not come back here; they arrive in the listener that UnityPlayerActivity
 * registers. toPay hands its product id to that activity through UnityPlayerActivity.payId, so a
 * pay must be started here before its success callback can report which product was bought.
 */
package main.hqtech.warplane;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.ssy185.sdk.PayParams;
import com.ssy185.sdk.SuperSYExitListener;
import com.ssy185.sdk.SuperSYSDK;
import com.ssy185.sdk.UserExtraData;
import com.unity3d.player.UnityPlayer;

import java.io.File;

public class AndroidAPI {
    private static final String TAG = "inApp";
    /**
     * Captured once when the class is first loaded, so it holds whatever activity UnityPlayer
     * exposed at that moment.
     */
    public static Context context = UnityPlayer.currentActivity;
    public static String gameObjName = "";

    public static void initInapp() {
    }

    public static String getChannelType() {
        return "";
    }

    public static boolean isSdkLogin() {
        return true;
    }

    public static void sdkLogin() {
        Activity activity = (Activity) context;
        // The SDK login is posted to the activity's UI thread rather than run on the caller's
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SuperSYSDK.getInstance().login((Activity) AndroidAPI.context);
            }
        });
    }

    public static void toPay(int payId, String orderId, String userName, int userId, int level, String serverName, int serverId, int diamond, int price, String url) {
        System.out.println("开始购买商品" + url);
        // Stored before paying so UnityPlayerActivity's pay-success callback can send this product
        // id back to Unity; a later toPay call overwrites it.
        UnityPlayerActivity.payId = payId + "";
        PayParams perpay = new PayParams();
        perpay.setBuyNum(1);
        perpay.setCoinNum(diamond);
        perpay.setPrice(price);
        perpay.setProductId(payId + "");
        perpay.setProductName("钻石");
        perpay.setProductDesc("购买钻石");
        perpay.setRoleId(userId + "");
        perpay.setRoleLevel(level);
        perpay.setRoleName(userName);
        perpay.setServerId(serverId + "");
        perpay.setServerName(serverName);
        perpay.setVip("vip1");
        perpay.setPayNotifyUrl(url);
        // The game's order id rides in the extension field, and the SDK reports back to the given
        // notify URL.
        perpay.setExtension(orderId);
        SuperSYSDK.getInstance().pay((Activity) context, perpay);
    }

    public static void setCallBackName(String callBackObjectName) {
        gameObjName = callBackObjectName;
    }

    public static void submitExtraData(String userName, int userId, int level, String serverName, int serverId, int diamond) {
        UserExtraData data = new UserExtraData();
        data.setDataType(3);
        data.setMoneyNum(diamond);
        // Create and level-up times are both the current time in whole seconds, e.g. 12,345 ms
        // becomes 12.
        data.setRoleCreateTime(System.currentTimeMillis() / 1000);
        data.setRoleID(userId + "");
        data.setRoleName(userName);
        data.setRoleLevel(level + "");
        data.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
        data.setServerID(serverId);
        data.setServerName(serverName);
        SuperSYSDK.getInstance().submitExtraData(data);
    }

    public static void SetupAPK(String apkFilePath) {
        Log.d("AndroidAPI", "begin to install apk, path:" + apkFilePath);
        File apkfile = new File(apkFilePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UnityPlayer.currentActivity.startActivity(intent);
        // The game process ends right after launching the installer.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns the application label from the package manager, not the package id;
     * UnityPlayerActivity uses it as its wake-lock tag.
     */
    public static String getPackageName() {
        PackageManager pm = null;
        ApplicationInfo info = null;
        try {
            pm = UnityPlayer.currentActivity.getPackageManager();
            info = pm.getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(info);
    }

    public static void GetPackageName() {
        PackageManager pm = null;
        ApplicationInfo info = null;
        try {
            pm = UnityPlayer.currentActivity.getPackageManager();
            info = pm.getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Same label lookup as getPackageName, but the result is pushed to the Unity object
        // CacheInstance via SetPackageName instead of returned.
        UnityPlayer.UnitySendMessage("CacheInstance", "SetPackageName", (String) pm.getApplicationLabel(info));
    }

    public static void Quit() {
        // The exit listener does nothing, so the steps after it run at once, not after the SDK's
        // exit flow finishes.
        SuperSYSDK.getInstance().exitSDK(new SuperSYExitListener() {
            @Override // com.ssy185.sdk.SuperSYExitListener
            public void onGameExit() {
            }
        });
        SuperSYSDK.getInstance().logout();
        // Logout comes before the process is killed; System.exit is only reached if killProcess
        // returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static String GetPlatform() {
        return "GooglePay";
    }

    /**
     * Any failure reading package info is logged and the version is reported as "0".
     */
    public static String getVersion() {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
}
