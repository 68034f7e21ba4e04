/*
 * Plain stand-in for the Unity engine's player view (com.unity3d.player): the engine is not
 * rebuilt. UnitySendMessage prints what the game would receive; the lifecycle calls are logged
 * under the tag UnityPlayer; input events are not taken.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String arg) {
        // Unity's own call reaches a method of the named GameObject; this only prints a line,
        // which TestSupport.unity() collects.
        System.out.println("UnitySendMessage " + object + "." + method + "(" + arg + ")");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
