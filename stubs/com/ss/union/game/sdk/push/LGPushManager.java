// Stand-in for the game SDK (com.ss.union.game.sdk, served by no registry; a sign-in service, not rebuilt):
// no push server; the push service keeps the listeners and badge settings that the app hands in.
package com.ss.union.game.sdk.push;

import android.app.NotificationManager;
import android.content.Context;

import com.ss.union.game.sdk.push.callback.OnNotificationClickListener;
import com.ss.union.game.sdk.push.callback.OnPushMessageArriveListener;

public class LGPushManager {
    private static final PushService pushService = new PushService();

    public static void init(Context context) {
    }

    public static PushService getPushService() {
        return pushService;
    }

    public static class PushService {
        public OnNotificationClickListener clickListener;
        public OnPushMessageArriveListener arriveListener;
        public boolean redBadgeEnabled;
        public int redBadgeNumber;

        public void setOnPushClickListener(OnNotificationClickListener listener) {
            clickListener = listener;
        }

        public void setOnPushArriveListener(OnPushMessageArriveListener listener) {
            arriveListener = listener;
        }

        /** Opens the app's launcher activity. */
        public void startLaunchActivity(Context context) {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        }

        public void enableRedBadgeWithDefaultStrategy(Context context, boolean enable) {
            redBadgeEnabled = enable;
        }

        public void setRedBadgeNumber(Context context, int number) {
            redBadgeNumber = number;
        }

        public boolean notificationPermissionEnable(Context context) {
            return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
        }
    }
}
