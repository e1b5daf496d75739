// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt): told when a push message arrives.
package com.ss.union.game.sdk.push.callback;

import android.content.Context;

public interface OnPushMessageArriveListener {
    void onPushArrive(Context context, int from, String title, String content, String imgUrl, String openUrl, long messageId);
}
