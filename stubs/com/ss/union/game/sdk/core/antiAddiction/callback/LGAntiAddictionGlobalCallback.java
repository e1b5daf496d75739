// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt): told when anti-addiction is triggered.
package com.ss.union.game.sdk.core.antiAddiction.callback;

import com.ss.union.game.sdk.core.antiAddiction.bean.LGAntiAddictionGlobalResult;

public interface LGAntiAddictionGlobalCallback {
    void onTriggerAntiAddiction(LGAntiAddictionGlobalResult result);
}
