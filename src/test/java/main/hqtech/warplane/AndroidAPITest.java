/*
 * Drives the static AndroidAPI calls under Robolectric against a launched UnityPlayerActivity and
 * checks what they leave behind: Unity messages that the UnityPlayer stub logs under tag "Unity",
 * orders and role data that the SuperSYSDK stub logs, toasts, started intents and the static login
 * flag. The SDK stub answers through the listener that the activity registered at launch, so a
 * test can also call that listener itself to feed codes the stub never sends. Static state
 * outlives a test, so tests set it first and restore it afterwards.
 */
package main.hqtech.warplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;

import com.ssy185.sdk.SuperSYInitListener;
import com.ssy185.sdk.SuperSYSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AndroidAPITest {
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so the SDK listener is
        // already registered before any test body runs.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @After
    public void unpaid() {
        // payResultCode is static, so one test setting it to 10 would make every later payment
        // succeed; 11 is the stub's unpaid default.
        SuperSYSDK.payResultCode = 11;
    }

    private static List<String> logs(String tag) {
        // ShadowLog keeps every message logged during the test; this keeps only the text of those
        // under one tag, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static String lastLog(String tag) {
        // With no entry for the tag, get(-1) throws IndexOutOfBoundsException.
        List<String> logs = logs(tag);
        return logs.get(logs.size() - 1);
    }

    @Test
    public void loginSendsTheAccountToTheGame() {
        UnityPlayerActivity.isLogin = false;
        AndroidAPI.sdkLogin();
        // Runs whatever was posted to the main looper, so the login result has reached the game
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UnityPlayerActivity.isLogin);
        // The stub's guest uid is "guest" plus eight UUID characters and its token a full UUID,
        // hence the [-\w]+ parts, joined as uid#token#5#android185.
        assertTrue(lastLog("Unity"), lastLog("Unity").matches("GameManager\\.getUserName\\(guest[-\\w]+#[-\\w]+#5#android185\\)"));
    }

    @Test
    public void failedLoginSwitchAccountAndLogout() {
        SuperSYInitListener listener = SuperSYSDK.getInstance().listener;
        UnityPlayerActivity.isLogin = true;
        // Code 5, unlike the 4 the stub sends on success, clears the flag and shows the failure
        // toast.
        listener.onLoginResult(5, "", "");
        assertFalse(UnityPlayerActivity.isLogin);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());

        listener.onSwitchAccount("u2", "t2");
        assertTrue(UnityPlayerActivity.isLogin);
        assertEquals("GameManager.getUserName(u2#t2#5#android185)", lastLog("Unity"));

        // The stub's logout calls the listener's onLogout, and that is what clears the flag.
        SuperSYSDK.getInstance().logout();
        assertFalse(UnityPlayerActivity.isLogin);
    }

    @Test
    public void unpaidOrderReachesTheSdkAndToastsFailure() {
        // The first argument becomes productId, the second the extension and the ninth (6) the
        // logged price.
        AndroidAPI.toPay(7, "order-1", "pilot", 42, 9, "east", 3, 600, 6, "http://localhost/notify");
        assertTrue(logs("SuperSYSDK").contains("pay productId=7 price=6 extension=order-1"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), logs("Unity"));
    }

    @Test
    public void paidOrderRefreshesTheGameAndOtherCodesToast() {
        SuperSYSDK.payResultCode = 10;
        AndroidAPI.toPay(8, "order-2", "pilot", 42, 9, "east", 3, 1200, 12, "http://localhost/notify");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("GameManager.RefreshUiOfsdk(8)", lastLog("Unity"));

        SuperSYInitListener listener = SuperSYSDK.getInstance().listener;
        // Called directly because the stub only ever answers with payResultCode; 33 gives the
        // cancel toast and 34 the unknown-error one.
        listener.onPayResult(33, "");
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        listener.onPayResult(34, "");
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleDataReachesTheSdk() {
        AndroidAPI.submitExtraData("pilot", 42, 9, "east", 3, 600);
        assertTrue(logs("SuperSYSDK").contains("submitExtraData roleName=pilot roleLevel=9 serverName=east"));
    }

    @Test
    public void setupApkStartsTheInstallerAndEndsTheProcess() {
        // ShadowProcess only records killProcess, so the test survives to check both the started
        // intent and the kill.
        AndroidAPI.SetupAPK("/sdcard/update.apk");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("file:///sdcard/update.apk"), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void appNameAndVersionComeFromTheManifest() {
        assertEquals("Warplane", AndroidAPI.getPackageName());
        // The capitalised variant sends the same name to the game instead.
        AndroidAPI.GetPackageName();
        assertEquals("CacheInstance.SetPackageName(Warplane)", lastLog("Unity"));
        assertEquals("1.0", AndroidAPI.getVersion());
    }

    @Test
    public void quitExitsTheSdkLogsOutAndExits() {
        UnityPlayerActivity.isLogin = true;
        SecurityManager previous = System.getSecurityManager();
        // Permits everything except System.exit, which becomes an exception, so Quit can run
        // without ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            AndroidAPI.Quit();
            fail("Quit returned");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so the exit block never outlives this test.
            System.setSecurityManager(previous);
        }
        assertFalse(UnityPlayerActivity.isLogin);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
