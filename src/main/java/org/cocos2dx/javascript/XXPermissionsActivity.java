/*
 * Launch screen that asks for the manage-external-storage permission through XXPermissions as soon
 * as it is created. A full grant, a denial and a permanent denial each open AppActivity and finish
 * this screen, so the game starts whether or not access is given. The only outcome that leaves
 * this screen open is a grant with isAll false.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class XXPermissionsActivity extends AppCompatActivity {

    private static final String TAG = "JS";

    /**
     * Reference to this instance, used as the Intent context inside the callbacks.
     */
    private XXPermissionsActivity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Log.i(TAG, "-------------1");

        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permission, boolean isAll) {
                        if (isAll) {
                            Log.i(TAG, "获取存储权限成功");
                            // The field is used instead of this because inside the callback this
                            // refers to the anonymous OnPermissionCallback, not the activity.
                            Intent intent = new Intent(activity, AppActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permission, boolean never) {
                        // Both denial branches do the same thing and differ only in the logged
                        // text.
                        if (never) {
                            Log.i(TAG, "被永久拒绝授权，请手动授予存储权限");
                            Intent intent = new Intent(activity, AppActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Log.i(TAG, "获取存储权限失败");
                            Intent intent = new Intent(activity, AppActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

}
