// Replacement for the game SDK's analytics, com.bytedance.applog (served by no registry): events are
// kept here in order and logged instead of being sent to an analytics server.
package com.bytedance.applog;

import android.util.Log;
import android.util.Pair;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppLog {
    private static final String TAG = "AppLog";

    /** Every event reported so far: its name and its parameters, oldest first. */
    public static final List<Pair<String, JSONObject>> events = new ArrayList<>();

    private static final String did = UUID.randomUUID().toString();

    public static void onEventV3(String event, JSONObject params) {
        events.add(Pair.create(event, params));
        Log.i(TAG, "onEventV3 " + event + " " + params);
    }

    /** The device id: made once per process. */
    public static String getDid() {
        return did;
    }
}
