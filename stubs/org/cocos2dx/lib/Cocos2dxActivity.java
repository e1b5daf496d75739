// Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib, served by no registry): no GL view,
// no engine; what would run on the GL thread is queued on the main thread instead.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
