// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt): the result of LGSDKCore.init.
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess(String versionName, String versionCode, String buildVersion, String buildCode);

    void onInitFailed(int errCode, String errMsg);
}
