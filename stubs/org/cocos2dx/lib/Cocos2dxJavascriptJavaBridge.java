// Stand-in for the cocos2d-x engine's script bridge (org.cocos2dx.lib, served by no registry): there
// is no script engine, so the script text it is given is logged, for a test or a try to read.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, "evalString: " + value);
    }
}
