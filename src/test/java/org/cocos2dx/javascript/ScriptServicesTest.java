/*
 * Checks the static entries the script calls. startShooter copies a file from app storage into the
 * ASceenUtil folder on external storage, and the analytics entries end up in AppLog.events. That
 * list is static, so reset empties it before each test, and index lookups count only that test's
 * events.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;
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
import java.util.Arrays;

/** What the script calls on the Java side, screenshots and analytics. */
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

        // A name with no file behind it must not yield a copy with content; any file left in the
        // folder must be empty.
        ScreenCaptureActivity.startShooter("missing.png");
        shadowOf(getMainLooper()).idle();
        for (File file : folder.listFiles()) {
            assertEquals(0, file.length());
        }

        // A shot from an earlier launch whose thread CPU time was the same as now.
        File earlier = new File(folder, SystemClock.currentThreadTimeMillis() + ".png");
        Files.write(earlier.toPath(), new byte[] {1});
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        try (FileOutputStream out = activity.openFileOutput("shot.png", Context.MODE_PRIVATE)) {
            out.write(png);
        }
        ScreenCaptureActivity.startShooter("shot.png");
        shadowOf(getMainLooper()).idle();

        // Exactly one file in the folder may hold the copied bytes.
        int copies = 0;
        for (File file : folder.listFiles()) {
            copies += Arrays.equals(png, Files.readAllBytes(file.toPath())) ? 1 : 0;
        }
        assertEquals(1, copies);
        // The earlier shot keeps its one byte, so the new copy did not overwrite it.
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(earlier.toPath()));
        // A null source makes copyFile return false.
        assertFalse(new ScreenCaptureActivity().copyFile(null, earlier.getPath()));
    }

    @Test
    public void copyIntoRemovedFolderLeavesNoFileOpen() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ScreenCapture capture = new ScreenCapture(activity);
        try (FileOutputStream out = activity.openFileOutput("shot.png", Context.MODE_PRIVATE)) {
            out.write(1);
        }
        // Removes the save folder so both copies below fail to open their target.
        assertTrue(new File(capture.savePath).delete());

        ScreenCaptureActivity.startShooter("shot.png");
        capture.startShooter("shot.png");
        shadowOf(getMainLooper()).idle();

        String source = activity.getFileStreamPath("shot.png").getCanonicalPath();
        // Lists the process's open descriptors under /proc; after the failed copies, none may
        // still point at the source file.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(source, fd.getCanonicalPath());
        }
    }

    @Test
    public void scriptEventReachesAppLog() throws Exception {
        SdkController.ohayoo_game_guide(3, "tap");

        Pair<String, JSONObject> event = AppLog.events.get(0);
        assertEquals("ohayoo_game_guide", event.first);
        // Parameters arrive as one JSON object keyed by the argument names, with numbers kept as
        // numbers.
        assertEquals("{\"guideid\":3,\"guidedesc\":\"tap\"}", event.second.toString());
    }

    @Test
    public void adShowCarriesLastButtonPosition() throws Exception {
        SdkController.ohayoo_game_button_show("shop", "banner");
        SdkController.ohayoo_game_button_click("home", "reward");
        SdkController.ohayoo_game_show("video", "r1");

        // Event 2 is the ad show; it carries the position of the latest button event, the click,
        // not the earlier button show.
        JSONObject show = AppLog.events.get(2).second;
        assertEquals("home", show.getString("ad_position"));
        assertEquals("reward", show.getString("ad_position_type"));
    }
}
