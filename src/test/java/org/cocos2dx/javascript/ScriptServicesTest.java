package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.util.Pair;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** J8 and J9: what the script calls on the Java side, screenshots and analytics. */
@RunWith(RobolectricTestRunner.class)
public class ScriptServicesTest {

    @Before
    public void reset() {
        AppLog.events.clear();
    }

    @Test
    public void screenshotLandsInGalleryFolder() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        File folder = new File(Environment.getExternalStorageDirectory(), "ASceenUtil");

        ScreenCaptureActivity.startShooter("missing.png");
        shadowOf(getMainLooper()).idle();
        for (File file : folder.listFiles()) {
            assertEquals(0, file.length());
        }

        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        try (FileOutputStream out = activity.openFileOutput("shot.png", 0)) {
            out.write(png);
        }
        ScreenCaptureActivity.startShooter("shot.png");
        shadowOf(getMainLooper()).idle();

        File[] copies = folder.listFiles();
        assertEquals(1, copies.length);
        assertArrayEquals(png, Files.readAllBytes(copies[0].toPath()));
        assertFalse(new ScreenCaptureActivity().copyFile(null, copies[0].getPath()));
    }

    @Test
    public void scriptEventReachesAppLog() throws Exception {
        SdkController.ohayoo_game_guide(3, "tap");

        Pair<String, JSONObject> event = AppLog.events.get(0);
        assertEquals("ohayoo_game_guide", event.first);
        assertEquals("{\"guideid\":3,\"guidedesc\":\"tap\"}", event.second.toString());
    }

    @Test
    public void adShowCarriesLastButtonPosition() throws Exception {
        SdkController.ohayoo_game_button_show("shop", "banner");
        SdkController.ohayoo_game_button_click("home", "reward");
        SdkController.ohayoo_game_show("video", "r1");

        JSONObject show = AppLog.events.get(2).second;
        assertEquals("home", show.getString("ad_position"));
        assertEquals("reward", show.getString("ad_position_type"));
    }
}
