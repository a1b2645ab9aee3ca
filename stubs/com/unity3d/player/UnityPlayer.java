/*
 * Stand-in for Unity's player, which can't be had: the engine is not rebuilt. It is a plain
 * view that lets the activity run; UnitySendMessage writes one log line (tag "Unity") in place
 * of the game's scripts.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    private final Bundle settings = new Bundle();

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String object, String method, String arg) {
        Log.i("Unity", object + "." + method + "(" + arg + ")");
    }

    public Bundle getSettings() {
        return settings;
    }

    public void init(int glesMode, boolean trueColor8888) {
    }

    public void quit() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(InputEvent event) {
        return true;
    }
}
