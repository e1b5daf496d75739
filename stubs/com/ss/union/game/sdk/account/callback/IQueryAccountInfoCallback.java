// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt): the answer of queryAccountInfo.
package com.ss.union.game.sdk.account.callback;

public interface IQueryAccountInfoCallback {
    void onQuerySuccess(String response);

    void onFail(int code, String message);
}
