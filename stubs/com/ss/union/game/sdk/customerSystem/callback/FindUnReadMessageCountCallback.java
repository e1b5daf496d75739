// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt): a result of unread-message polling.
package com.ss.union.game.sdk.customerSystem.callback;

public interface FindUnReadMessageCountCallback {
    void onUnreadMessageResult(int count);

    void onFail(int code, String message);
}
