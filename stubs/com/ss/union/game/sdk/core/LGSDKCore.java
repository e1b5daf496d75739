// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt):
// init answers success on the main looper after INIT_DELAY_MS, as a real init that waits for the
// network does; the init callback and the A/B listener are kept for a test or a try.
package com.ss.union.game.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

public class LGSDKCore {
    public static final long INIT_DELAY_MS = 1000;

    public static LGSdkInitCallback initCallback;
    public static AppLogAbConfigGetListener abConfigGetListener;

    public static void registerAbConfigGetListener(AppLogAbConfigGetListener listener) {
        abConfigGetListener = listener;
    }

    public static void init(Context context, final LGSdkInitCallback callback) {
        initCallback = callback;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onInitSuccess("stand-in", "0", "stand-in", "0");
            }
        }, INIT_DELAY_MS);
    }
}
