package org.cocos2dx.javascript.service;

import android.content.Context;

/**
 * Base of the services that the script side calls into. The game's activity creates each service
 * and calls init with itself; the lifecycle hooks do nothing unless a service overrides them.
 */
public abstract class SDKClass {

    public void init(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
