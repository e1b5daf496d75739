// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt): told when the A/B config arrives.
package com.ss.union.game.sdk.core.applog;

public interface AppLogAbConfigGetListener {
    void onRemoteAbConfigGet(boolean isNewUser, String abConfigData);
}
