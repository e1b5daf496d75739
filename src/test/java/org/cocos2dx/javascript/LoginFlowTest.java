/*
 * Checks how the Application's SDK callbacks drive the script: init, login answers, real-name and
 * anti-addiction results, and the AB config listener. The SDK services and the flags of
 * SdkController and ohayooAppliaction are static, so reset clears them before each test; otherwise
 * one test's login or open latch would leak into the next. Each test plays an SDK answer by
 * calling the callback the Application handed in, then reads what reached the script from the
 * bridge's log through scripts().
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ss.union.game.sdk.LGAccountManager;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.bean.LGAntiAddictionGlobalResult;
import com.ss.union.game.sdk.core.base.account.model.User;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Application's SDK callbacks, as the SDK stand-in plays their answers. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Each getter returns the same static instance, so these fields are the ones the Application's
     * code writes.
     */
    private final LGAccountManager.AccountService account = LGAccountManager.getAccountService();
    private final LGAccountManager.CustomerSystemService customer = LGAccountManager.getCustomerSystemService();
    private final LGSDKDevKit.RealNameManager realName = LGSDKDevKit.getRealNameManager();

    @Before
    public void reset() {
        ohayooAppliaction.isLogin = false;
        SdkController.controller = null;
        SdkController.isRunGame = false;
        SdkController.isStartGame = false;
        account.globalLoginCallback = null;
        account.loginActivity = null;
        account.queryAccountInfoCallback = null;
        customer.unreadMessageCountCallback = null;
        // Clears old log entries, so scripts() and the index lookups on the Application's tag
        // count only this test's lines.
        ShadowLog.clear();
    }

    /** The game's activity opens, then the SDK finishes init. */
    private AppActivity startGame() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Moves the clock past the SDK's init delay so init success fires after the activity
        // exists.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(LGSDKCore.INIT_DELAY_MS));
        return activity;
    }

    /** What the engine has evaluated so far. */
    private List<String> scripts() {
        // Runs pending main-looper work first, so script calls posted there are logged before the
        // list is built.
        shadowOf(getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            // Strips the log prefix so entries compare as script text; an empty argument is
            // quoted, giving initSdk("").
            scripts.add(item.msg.replace("evalString: ", ""));
        }
        return scripts;
    }

    private void login(int apiLoginType, boolean validated, boolean adult) throws InterruptedException {
        User user = new User();
        user.is_identify_validated = validated;
        user.is_adult = adult;
        // Plays the SDK's login success with the given type and flags, then waits for the device
        // query that follows any login result.
        account.globalLoginCallback.onSuccess(user, apiLoginType);
        awaitDeviceRealNameCheck();
    }

    /** Every login result asks the device real-name state, 500 ms later on the GL thread; no timer thread stays. */
    private void awaitDeviceRealNameCheck() throws InterruptedException {
        // Cleared first, so the loop waits for this login's query and not one left by an earlier
        // login.
        realName.deviceRealNameCallback = null;
        // Up to 100 rounds of 20 ms, about two seconds, each draining the main looper so delayed
        // work posted there can run.
        for (int i = 0; i < 100 && realName.deviceRealNameCallback == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(realName.deviceRealNameCallback);
        // Threads named like java.util.Timer threads must end within a second, so a delay done
        // with a Timer would fail here.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void initSuccessTellsScriptAndOpensLoginPromptOnGame() {
        assertNotNull(realName.antiAddictionGlobalCallback);
        assertNotNull(realName.globalRealNameAuthCallback);
        assertNotNull(LGSDKCore.abConfigGetListener);

        AppActivity activity = startGame();

        assertEquals(List.of("initSdk(\"\")"), scripts());
        assertSame(activity, account.loginActivity);
        assertNotNull(account.globalLoginCallback);

        // The failure path only logs; its message is expected as the third line under the
        // Application's tag.
        LGSDKCore.initCallback.onInitFailed(-1, "offline");
        assertEquals("sdk init failed, code = -1 message = offline",
                ShadowLog.getLogsForTag(ohayooAppliaction.TAG).get(2).msg);
    }

    @Test
    public void initSuccessOpensNoLoginPromptWithoutGameOrWithOpenLatch() {
        // Init without the game's activity registers the login callback but opens no prompt.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(LGSDKCore.INIT_DELAY_MS));
        assertNotNull(account.globalLoginCallback);
        assertNull(account.loginActivity);

        Robolectric.buildActivity(AppActivity.class).setup();
        // With the latch already open, init success still sends initSdk but opens no prompt.
        ohayooAppliaction.isLogin = true;
        LGSDKCore.initCallback.onInitSuccess("1", "1", "1", "1");
        assertEquals(List.of("initSdk(\"\")"), scripts());
        assertNull(account.loginActivity);
    }

    @Test
    public void validatedAdultLoginStartsGameOnceAndPollsMessages() throws InterruptedException {
        startGame();
        SdkController.runGame();

        // Two logins after runGame give one startGame, polling every 180 seconds and an account
        // query.
        login(1, true, true);
        login(1, true, true);

        assertEquals(List.of("initSdk(\"\")", "startGame(\"\")"), scripts());
        assertEquals(180, customer.pollingIntervalSecond);
        assertNotNull(customer.unreadMessageCountCallback);
        assertNotNull(account.queryAccountInfoCallback);
    }

    @Test
    public void latchStaysShutForUnvalidatedOrMinorAndWaitsForScript() throws InterruptedException {
        startGame();
        // An unvalidated login and a minor's login both leave the latch shut: no startGame flag
        // and no polling.
        login(3, false, true);
        login(2, true, false);
        assertFalse(ohayooAppliaction.isLogin);
        assertFalse(SdkController.isStartGame);
        assertNull(customer.unreadMessageCountCallback);

        // A validated adult before runGame only sets isStartGame; startGame waits for the script.
        login(3, true, true);
        assertTrue(SdkController.isStartGame);
        assertEquals(List.of("initSdk(\"\")"), scripts());

        SdkController.runGame();
        // The second runGame finds isStartGame cleared, so startGame goes out once.
        SdkController.runGame();
        assertEquals(List.of("initSdk(\"\")", "startGame(\"\")"), scripts());
    }

    @Test
    public void realNameSuccessOpensLatchWithoutLookingAtFlags() {
        startGame();
        SdkController.runGame();

        // Real-name success starts the game even with both flags false.
        realName.globalRealNameAuthCallback.onSuccess(false, false, null);

        assertEquals(List.of("initSdk(\"\")", "startGame(\"\")"), scripts());
    }

    @Test
    public void loginFailureToastsAndPromptsAgain() throws InterruptedException {
        AppActivity activity = startGame();
        // Clears the activity left by init, so the assert below sees a prompt reopened by the
        // failure.
        account.loginActivity = null;

        account.globalLoginCallback.onFail(new LGSDKResult(-2, "cancel"), 1);

        assertEquals("登录失败 请登录游戏后再游玩", ShadowToast.getTextOfLatestToast());
        assertSame(activity, account.loginActivity);
        awaitDeviceRealNameCheck();
    }

    @Test
    public void deviceRealNameStateReachesScript() throws InterruptedException {
        startGame();
        login(1, false, false);

        // The expected list traces the mapping: true, false sends 1; false, true sends 0; a
        // failure sends nothing.
        realName.deviceRealNameCallback.onSuccess(true, false, null);
        realName.deviceRealNameCallback.onSuccess(false, true, null);
        realName.deviceRealNameCallback.onFail(-1, "offline");

        assertEquals(List.of("initSdk(\"\")", "setOhayooRealNameState(\"1\")", "setOhayooRealNameState(\"0\")"),
                scripts());
    }

    @Test
    public void antiAddictionTriggerReachesScript() {
        startGame();

        // The script gets showRealNameExit with an empty argument; the result's values do not
        // reach it.
        realName.antiAddictionGlobalCallback.onTriggerAntiAddiction(new LGAntiAddictionGlobalResult(true, -5001, "time"));

        assertEquals(List.of("initSdk(\"\")", "showRealNameExit(\"\")"), scripts());
    }

    @Test
    public void abConfigIsLogged() {
        // Needs no activity, since the listener is set when the Application is created; the
        // message is the tag's first line.
        LGSDKCore.abConfigGetListener.onRemoteAbConfigGet(true, "{\"group\":\"b\"}");

        assertEquals("ab config get. changed = true abConfig = {\"group\":\"b\"}",
                ShadowLog.getLogsForTag(ohayooAppliaction.TAG).get(0).msg);
    }
}
