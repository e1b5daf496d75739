// Replacement for the permission library com.hjq.permissions (served by no registry): it checks the
// real state, asks the system where a permission is missing (the all-files-access settings screen for
// MANAGE_EXTERNAL_STORAGE, the permission dialog for the others) and answers from the state it finds
// when the user comes back to the activity.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(final OnPermissionCallback callback) {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            answer(callback, denied);
            return;
        }
        // The system screen pauses the activity; its next resume is the user coming back.
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean left;

            @Override
            public void onActivityPaused(Activity a) {
                left = true;
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (left) {
                    activity.unregisterActivityLifecycleCallbacks(this);
                    answer(callback, denied());
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
        // When MANAGE_EXTERNAL_STORAGE is missing, this stub opens only the all-files-access
        // screen and asks for none of the other missing permissions in that round, so they come
        // back denied. The XXPermissions library itself asks for the special permission and then
        // the others within one request.
        if (denied.contains(MANAGE_EXTERNAL_STORAGE)) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } else {
            activity.requestPermissions(denied.toArray(new String[0]), 0);
        }
    }

    private void answer(OnPermissionCallback callback, List<String> denied) {
        if (denied.isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        boolean never = false;
        for (String permission : denied) {
            never |= !permission.equals(MANAGE_EXTERNAL_STORAGE)
                    && !activity.shouldShowRequestPermissionRationale(permission);
        }
        callback.onDenied(denied, never);
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = permission.equals(MANAGE_EXTERNAL_STORAGE)
                    ? Environment.isExternalStorageManager()
                    : activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
