// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt): told when a push notification is tapped.
package com.ss.union.game.sdk.push.callback;

import android.content.Context;
import android.net.Uri;

public interface OnNotificationClickListener {
    void onNotificationClick(Context context, int type, String title, String content, String jsonData, Uri openUri, long messageId);
}
