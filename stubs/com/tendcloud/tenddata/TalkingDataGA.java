/* Stand-in for TalkingData's analytics, which can't be had: init writes one log line. */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
    public static void init(Context context, String appId, String channelId) {
        Log.i("TalkingDataGA", "init " + appId + " channel " + channelId);
    }
}
