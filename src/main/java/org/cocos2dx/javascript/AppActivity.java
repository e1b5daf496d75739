package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, opened by XXPermissionsActivity. The engine runs the script here; on create
 * it makes the SdkController through which Java and the script talk, and starts the screenshot
 * service that the script calls through ScreenCaptureActivity.startShooter.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkController.controller = new SdkController(this);
        new ScreenCaptureActivity().init(this);
    }
}
