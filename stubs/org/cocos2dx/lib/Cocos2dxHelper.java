// Stand-in for the Cocos engine's helper (a host engine, not rebuilt here): there is no GL thread,
// so work for it is posted to the main Looper.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
