/*
 * Main activity that hosts the Unity player and relays every lifecycle, input, permission and
 * activity-result event to both the UnityPlayer and the SuperSYSDK singleton. onCreate builds the
 * player view and then registers one SDK listener, through which init, login, pay, logout and
 * account-switch results come back as toasts, static flag changes and UnitySendMessage calls to
 * the GameManager object. The static fields isInit, isLogin and payId form state shared with
 * AndroidAPI: AndroidAPI.toPay writes payId and the pay-success callback reads it. A screen-bright
 * wake lock is made on each resume and released on pause.
 */
package main.hqtech.warplane;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.ssy185.sdk.SuperSYInitListener;
import com.ssy185.sdk.SuperSYSDK;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    private static Context context;
    public static String videoType;
    protected UnityPlayer mUnityPlayer;
    public static Handler hd = new Handler();
    /**
     * Set true by the login-success and account-switch callbacks, false by login failure and
     * logout.
     */
    public static boolean isLogin = false;
    /**
     * Becomes true only when the SDK reports init code 1; nothing here resets it.
     */
    public static boolean isInit = false;
    /**
     * Product id of the most recent AndroidAPI.toPay call, echoed to Unity when a payment
     * succeeds.
     */
    public static String payId = "";
    /**
     * Null until the first onResume; each resume replaces it with a newly acquired lock.
     */
    PowerManager.WakeLock wakeLock = null;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().takeSurface(null);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "android_185_bt");
        Log.i("ddddddxx", "UnityPlayerActivity CrashReport.initCrashReport");
        this.mUnityPlayer = new UnityPlayer(this);
        // Falls back to mode 1 when the player settings have no gles_mode entry.
        int glesMode = this.mUnityPlayer.getSettings().getInt("gles_mode", 1);
        this.mUnityPlayer.init(glesMode, true);
        setContentView(this.mUnityPlayer);
        this.mUnityPlayer.requestFocus();
        // Read after the UnityPlayer is constructed, from the activity reference that UnityPlayer
        // exposes.
        context = UnityPlayer.currentActivity;
        // The SDK is initialised only after the Unity view exists, since its callbacks send
        // messages to Unity.
        initSDK();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // The Unity player is shut down first, then the SDK, then the framework's own teardown.
        this.mUnityPlayer.quit();
        SuperSYSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onStop() {
        SuperSYSDK.getInstance().onStop();
        super.onStop();
    }

    @Override // android.app.Activity
    protected void onPause() {
        SuperSYSDK.getInstance().onPause();
        super.onPause();
        this.mUnityPlayer.pause();
        // Guards against a pause with no prior resume; each resume makes a new lock, so
        // pause/resume pairs keep at most one held.
        if (this.wakeLock != null) {
            this.wakeLock.release();
        }
    }

    @Override // android.app.Activity
    protected void onResume() {
        SuperSYSDK.getInstance().onResume();
        super.onResume();
        this.mUnityPlayer.resume();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen bright while the game is in front and lets it stay on briefly after
        // release; the tag is the app label from AndroidAPI.
        this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, AndroidAPI.getPackageName());
        this.wakeLock.acquire();
    }

    @Override // android.app.Activity
    protected void onRestart() {
        SuperSYSDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override // android.app.Activity
    public void onConfigurationChanged(Configuration newConfig) {
        SuperSYSDK.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    @Override // android.app.Activity
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override // android.app.Activity
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Multiple-repeat key events go straight to Unity; other keys take the normal path and
        // reach onKeyDown or onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return this.mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override // android.app.Activity
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key up and down is offered to Unity, and Unity's handled flag is returned instead
        // of the Activity default.
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override // android.app.Activity
    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override // android.app.Activity
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SuperSYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Only the SDK sees Back; super is not called, so the activity is not finished here by
        // default.
        SuperSYSDK.getInstance().onBackPressed();
    }

    @Override // android.app.Activity
    public void onStart() {
        SuperSYSDK.getInstance().onStart();
        super.onStart();
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent newIntent) {
        SuperSYSDK.getInstance().onNewIntent(newIntent);
        super.onNewIntent(newIntent);
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SuperSYSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initSDK() {
        SuperSYInitListener listener = new SuperSYInitListener() {
            @Override // com.ssy185.sdk.SuperSYInitListener
            public void onInitResult(int code, String msg) {
                Log.d("SuperSYSDK", "init result.code:" + code + ";msg:" + msg);
                // Code 1 marks the SDK ready and shows a success toast, code 2 shows a failure
                // toast, and any other code is ignored.
                switch (code) {
                    case 1:
                        UnityPlayerActivity.isInit = true;
                        Toast.makeText(UnityPlayerActivity.this, "初始化成功", Toast.LENGTH_LONG).show();
                        return;
                    case 2:
                        Toast.makeText(UnityPlayerActivity.this, "初始化失败", Toast.LENGTH_LONG).show();
                        return;
                    default:
                        return;
                }
            }

            @Override // com.ssy185.sdk.SuperSYInitListener
            public void onLoginResult(int code, String uid, String token) {
                switch (code) {
                    case 4:
                        UnityPlayerActivity.isLogin = true;
                        // Uid, token and two fixed values are joined with '#', e.g. uid "u1" and
                        // token "t9" give "u1#t9#5#android185", which Unity's GameManager receives
                        // in getUserName.
                        String info = String.format("%s#%s#%s#%s", uid, token, "5", "android185");
                        UnityPlayer.UnitySendMessage("GameManager", "getUserName", info);
                        return;
                    case 5:
                        UnityPlayerActivity.isLogin = false;
                        Toast.makeText(UnityPlayerActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                        return;
                    default:
                        return;
                }
            }

            @Override // com.ssy185.sdk.SuperSYInitListener
            public void onPayResult(int code, String msg) {
                Log.d("SuperSYSDK", "pay result. code:" + code + ";msg:" + msg);
                // Only code 10 informs Unity, passing payId; codes 11, 33 and 34 show a toast, and
                // any other code does nothing.
                switch (code) {
                    case 10:
                        Toast.makeText(UnityPlayerActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                        UnityPlayer.UnitySendMessage("GameManager", "RefreshUiOfsdk", UnityPlayerActivity.payId);
                        return;
                    case 11:
                        Toast.makeText(UnityPlayerActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                        return;
                    case 33:
                        Toast.makeText(UnityPlayerActivity.this, "支付取消", Toast.LENGTH_LONG).show();
                        return;
                    case 34:
                        Toast.makeText(UnityPlayerActivity.this, "未知错误", Toast.LENGTH_LONG).show();
                        return;
                    default:
                        return;
                }
            }

            @Override // com.ssy185.sdk.SuperSYInitListener
            public void onLogout() {
                // Logout only clears the flag; Unity is not sent a message.
                UnityPlayerActivity.isLogin = false;
            }

            @Override // com.ssy185.sdk.SuperSYInitListener
            public void onSwitchAccount(String uid, String token) {
                // An account switch is handled like a new login, sending Unity the same '#'-joined
                // message with the new uid and token.
                UnityPlayerActivity.isLogin = true;
                String info = String.format("%s#%s#%s#%s", uid, token, "5", "android185");
                UnityPlayer.UnitySendMessage("GameManager", "getUserName", info);
            }
        };
        // All init, login, pay, logout and switch results for this session come back through this
        // single listener.
        SuperSYSDK.getInstance().init(this, listener);
    }
}
