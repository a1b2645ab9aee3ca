/*
 * Runs UnityPlayerActivity through its lifecycle under Robolectric and checks how it hosts the
 * UnityPlayer stub and forwards to the SuperSYSDK stub: window setup, SDK init results, the wake
 * lock held between resume and pause, surviving rotation and back presses, and input routing. The
 * controller kept from setup drives the later lifecycle steps on the same activity.
 */
package main.hqtech.warplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.ssy185.sdk.SuperSYSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // isInit is static, so it is cleared first to show that this launch is what sets it.
        UnityPlayerActivity.isInit = false;
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void launchShowsUnityAndInitsTheSdk() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        // Set by the UnityPlayer stub's constructor, so this shows the activity built its own
        // player.
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(UnityPlayerActivity.isInit);
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedInitToastsAndLeavesTheSdkUninitialised() {
        UnityPlayerActivity.isInit = false;
        // Code 2, unlike the 1 the stub sends at init, leaves isInit false and shows the failure
        // toast.
        SuperSYSDK.getInstance().listener.onInitResult(2, "failed");
        assertFalse(UnityPlayerActivity.isInit);
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeHoldsAWakeLockTaggedWithTheAppNameAndPauseReleasesIt() {
        // setup() has already resumed the activity, so the newest wake lock is the one it
        // acquired.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        assertEquals("Warplane", shadowOf(wakeLock).getTag());
        controller.pause();
        assertFalse(wakeLock.isHeld());
        // Pause also reaches the SDK stub, whose only visible effect is this flag.
        assertTrue(SuperSYSDK.getInstance().paused);
        controller.resume();
        assertFalse(SuperSYSDK.getInstance().paused);
    }

    @Test
    public void rotationBackAndDestroyKeepTheGameUntilItIsDestroyed() {
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // Robolectric recreates an activity on configurationChange unless it declares that it
        // handles the change itself, so the same instance shows that it does.
        assertSame(activity, controller.get());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, activity.getResources().getConfiguration().orientation);

        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void inputGoesToTheUnityPlayer() {
        // The stub's injectEvent always returns true; this first event is an ACTION_MULTIPLE key
        // event carrying the characters "abc".
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "abc", 0, 0)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 10, 10, 0)));
    }
}
