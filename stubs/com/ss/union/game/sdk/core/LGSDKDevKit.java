// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt):
// the real-name manager keeps the callbacks that the app hands in, so that a test or a try plays the
// SDK's answers (anti-addiction trigger, real-name result, device real-name state).
package com.ss.union.game.sdk.core;

import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

public class LGSDKDevKit {
    private static final RealNameManager realNameManager = new RealNameManager();

    public static RealNameManager getRealNameManager() {
        return realNameManager;
    }

    public static class RealNameManager {
        public LGAntiAddictionGlobalCallback antiAddictionGlobalCallback;
        public LGRealNameCallback globalRealNameAuthCallback;
        /** The callback of the last device real-name check. */
        public LGRealNameCallback deviceRealNameCallback;

        public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
            antiAddictionGlobalCallback = callback;
        }

        public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
            globalRealNameAuthCallback = callback;
        }

        public void checkDeviceRealName(LGRealNameCallback callback) {
            deviceRealNameCallback = callback;
        }
    }
}
