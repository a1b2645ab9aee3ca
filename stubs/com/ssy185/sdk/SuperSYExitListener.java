/* Stand-in for the channel SDK's exit listener, which can't be had. */
package com.ssy185.sdk;

public interface SuperSYExitListener {
    void onGameExit();
}
