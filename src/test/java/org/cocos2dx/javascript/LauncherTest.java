/*
 * Checks XXPermissionsActivity's two paths. With all-files access already allowed, it starts
 * AppActivity, finishes, and can be collected once destroyed. With access refused, it opens the
 * settings screen, stays open, and starts the game after a pause and resume. Each test sets the
 * app-op mode before building the launcher, because the launcher acts during setup.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.ref.WeakReference;

/** The launcher asks for all-files access, then hands over to the game. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void storage() {
        ShadowEnvironment.addExternalDir("emulated0");
    }

    private void allFilesAccess(int mode) {
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's list, so each start can be checked
     * once.
     */
    private void assertGameOpened(XXPermissionsActivity launcher) {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void grantedAccessOpensGameAndLetsLauncherGo() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        ActivityController<XXPermissionsActivity> controller = Robolectric.buildActivity(XXPermissionsActivity.class).setup();
        assertGameOpened(controller.get());

        // Keeps the destroyed launcher only weakly; the next line drops controller, so nothing in
        // the test holds it strongly.
        WeakReference<XXPermissionsActivity> launcher = new WeakReference<>(controller.destroy().get());
        controller = null;
        // System.gc is only a request, so it is asked up to 20 times; a launcher still reachable
        // after that fails the assert.
        for (int i = 0; i < 20 && launcher.get() != null; i++) {
            System.gc();
        }
        assertNull(launcher.get());
    }

    @Test
    public void deniedAccessAsksThenOpensGame() {
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        ActivityController<XXPermissionsActivity> controller = Robolectric.buildActivity(XXPermissionsActivity.class).setup();
        XXPermissionsActivity launcher = controller.get();

        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(launcher).getNextStartedActivity().getAction());
        // The launcher must stay open while the person is on the settings screen.
        assertFalse(launcher.isFinishing());

        // The return from that screen; access is still refused here, yet the game is expected to
        // open.
        controller.pause().resume();
        assertGameOpened(launcher);
    }
}
