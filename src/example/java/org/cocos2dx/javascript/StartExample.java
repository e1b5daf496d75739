/*
 * Runs the whole start-up under Robolectric as one test, in order: the launcher asks for all-files
 * access, the person grants it, and AppActivity opens from the launcher's intent. Then the test
 * plays the SDK's init delay, its login answer and its device real-name answer, followed by the
 * script's calls. Each step ends in show, which drains the main looper and prints only the log
 * lines added since the previous step, so the output reads as a timeline. Later steps depend on
 * earlier ones: the login callback exists only after init, and the real-name query comes only
 * after login.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;

import com.ss.union.game.sdk.LGAccountManager;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.base.account.model.User;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app as Android would (the manifest's Application, the launcher, the game's activity)
 * and plays the parts of the person, the game SDK and the script, printing the app's log lines.
 * Run: mvn -B -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Count of ShadowLog entries show has already handled; it only grows, so each log line is
     * considered once over the whole run.
     */
    private int printed;

    private void show(String step) {
        // Runs the work due on the main looper first, so lines logged by work that the last step
        // posted are in the list before it is read.
        shadowOf(getMainLooper()).idle();
        System.out.println("== " + step);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Resumes at the first unseen entry: with printed at 3 and five entries, entries 3 and 4
        // are looked at and printed ends at 5.
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            // Prints only tags starting with JS, such as SdkController's, or the bridge's tag,
            // under which evaluated script calls are logged; other lines are skipped but still
            // counted.
            if (item.tag.startsWith("JS") || item.tag.equals(Cocos2dxJavascriptJavaBridge.TAG)) {
                System.out.println("   " + item.tag + ": " + item.msg);
            }
        }
    }

    /** The person's answer on the system's all-files-access screen. */
    private void allFilesAccess(int mode) {
        AppOpsManager appOps = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    @Test
    public void start() throws Exception {
        show("Android created the Application " + RuntimeEnvironment.getApplication().getClass().getSimpleName());

        // Gives the shadow environment an external storage directory; the screenshot copy later
        // lists a folder under it.
        ShadowEnvironment.addExternalDir("emulated0");
        // Access is refused at first, so the launcher sends the person to the settings screen,
        // whose intent action show prints.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        ActivityController<XXPermissionsActivity> launcher = Robolectric.buildActivity(XXPermissionsActivity.class).setup();
        show("launcher opened: " + shadowOf(launcher.get()).getNextStartedActivity().getAction());

        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Pause then resume is the person coming back from that screen, after which the launcher
        // starts the game and finishes.
        launcher.pause().resume();
        Intent game = shadowOf(launcher.get()).getNextStartedActivity();
        show("the person granted all-files access and came back; launcher finishing: "
                + launcher.get().isFinishing() + ", next: " + game.getComponent().getShortClassName());

        // Builds AppActivity from the intent the launcher started; its onCreate sets
        // SdkController.controller and inits the screenshot service, both needed below.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, game).setup().get();
        show("AppActivity created");

        // Moves the looper clock by the SDK's init delay so init completes; only then are the
        // login callback and the prompt's activity set.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(LGSDKCore.INIT_DELAY_MS));
        show("the SDK finished init; login prompt on: "
                + LGAccountManager.getAccountService().loginActivity.getClass().getSimpleName());

        User user = new User();
        user.is_identify_validated = true;
        user.is_adult = true;
        LGAccountManager.getAccountService().globalLoginCallback.onSuccess(user, 1);
        show("the SDK answered the login prompt: " + user);

        // The latch was opened by the login above, so runGame sends startGame here.
        SdkController.runGame();
        show("the script runs");

        // The device real-name query comes after a delay, so the loop sleeps and drains the looper
        // until the callback is set; it has no time limit.
        while (LGSDKDevKit.getRealNameManager().deviceRealNameCallback == null) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        LGSDKDevKit.getRealNameManager().deviceRealNameCallback.onSuccess(true, true, null);
        show("the SDK answered the device real-name check: valid");

        try (FileOutputStream out = activity.openFileOutput("shot.png", Context.MODE_PRIVATE)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ScreenCaptureActivity.startShooter("shot.png");
        show("the script saved shot.png and called startShooter");
        // listFiles gives null when the folder is missing, which would throw here.
        for (File copy : new File(Environment.getExternalStorageDirectory(), "ASceenUtil").listFiles()) {
            System.out.println("   copied to " + copy.getPath() + " (" + copy.length() + " bytes)");
        }

        SdkController.ohayoo_game_init("start");
        show("the script reported an event");
    }
}
