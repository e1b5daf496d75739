package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Bridge between the Java side and the game's script. Java reaches the script through EvalString;
 * the script reaches Java through the static methods below, since it can call static methods only.
 */
public class SdkController {
    private static final String TAG = "JS SdkController";

    /**
     * The controller of the game's activity, set when AppActivity is created; null before that.
     */
    public static SdkController controller;

    /**
     * Set by runGame once the script runs; before that, "startGame" cannot reach it.
     */
    public static boolean isRunGame = false;

    /**
     * Set by ohayooAppliaction when the latch opens before the script runs; runGame then sends
     * "startGame".
     */
    public static boolean isStartGame = false;

    /**
     * One reporter for all analytics entries, so that ohayoo_game_show sees the position left by
     * the last button show or click.
     */
    private static final SdkAppLogContorller appLog = new SdkAppLogContorller();

    public AppActivity appActivity;

    public SdkController(AppActivity appActivity) {
        this.appActivity = appActivity;
    }

    /**
     * Calls the script's function funcName with arg as its one string argument, on the GL thread.
     */
    public void EvalString(final String funcName, final String arg) {
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(funcName + "(" + JSONObject.quote(arg) + ")");
            }
        });
    }

    /**
     * SDK init succeeded: tells the script.
     */
    public void initSdk() {
        EvalString("initSdk", "");
    }

    /**
     * Called by the script once the game runs. A login that opened the latch earlier only set
     * isStartGame, so the game is started here.
     */
    public static void runGame() {
        Log.d(TAG, "runGame isStartGame = " + isStartGame);
        isRunGame = true;
        if (isStartGame) {
            isStartGame = false;
            controller.EvalString("startGame", "");
        }
    }

    // 打点：脚本调用的静态入口，转给同一个 SdkAppLogContorller

    public static void ohayoo_game_init(String initname) {
        appLog.ohayoo_game_init(initname);
    }

    public static void ohayoo_game_login() {
        appLog.ohayoo_game_login();
    }

    public static void ohayoo_game_guide(int guideid, String guidedesc) {
        appLog.ohayoo_game_guide(guideid, guidedesc);
    }

    public static void ohayoo_game_levelup(int aflevel, int beflevel) {
        appLog.ohayoo_game_levelup(aflevel, beflevel);
    }

    public static void ohayoo_game_battlemap(int mapid, int battleresult, String mapchapter, String gameType) {
        appLog.ohayoo_game_battlemap(mapid, battleresult, mapchapter, gameType);
    }

    public static void ohayoo_game_otherlevelup(int sceneid, String othertype, String othername, String uptype, int bef, int af, int befvalue, int afvalue) {
        appLog.ohayoo_game_otherlevelup(sceneid, othertype, othername, uptype, bef, af, befvalue, afvalue);
    }

    public static void ohayoo_game_unlock(String unlocktype, String unlockid, String unlockname) {
        appLog.ohayoo_game_unlock(unlocktype, unlockid, unlockname);
    }

    public static void ohayoo_game_eat(int eatreward, int eatlife, int familylevel) {
        appLog.ohayoo_game_eat(eatreward, eatlife, familylevel);
    }

    public static void ohayoo_game_mini(int miniid, int minitime, int minireward) {
        appLog.ohayoo_game_mini(miniid, minitime, minireward);
    }

    public static void ohayoo_game_request(String ad_type, String rit_id) {
        appLog.ohayoo_game_request(ad_type, rit_id);
    }

    public static void ohayoo_game_send(String ad_code, String ad_type, String rit_id) {
        appLog.ohayoo_game_send(ad_code, ad_type, rit_id);
    }

    public static void ohayoo_game_show(String ad_type, String rit_id) {
        appLog.ohayoo_game_show(ad_type, rit_id);
    }

    public static void ohayoo_game_button_show(String ad_position, String ad_position_type) {
        appLog.ohayoo_game_button_show(ad_position, ad_position_type);
    }

    public static void ohayoo_game_button_click(String ad_position, String ad_position_type) {
        appLog.ohayoo_game_button_click(ad_position, ad_position_type);
    }

    public static void ohayoo_game_show_end(String result, String ad_position, String ad_position_type) {
        appLog.ohayoo_game_show_end(result, ad_position, ad_position_type);
    }

    public static void ohayoo_game_task(String tasktype, int taskid, String taskname, String taskdesc, String taskresult, int familylevel,
                                        int income, int coin, int energy) {
        appLog.ohayoo_game_task(tasktype, taskid, taskname, taskdesc, taskresult, familylevel, income, coin, energy);
    }

    public static void ohayoo_game_share_game(int shareid, int contentid) {
        appLog.ohayoo_game_share_game(shareid, contentid);
    }

    public static void ohayoo_game_pet_reward(int rewardtype, int rewardval, int isvip) {
        appLog.ohayoo_game_pet_reward(rewardtype, rewardval, isvip);
    }

    public static void ohayoo_game_pet_week_mission_finish(int missionid, int missiontype) {
        appLog.ohayoo_game_pet_week_mission_finish(missionid, missiontype);
    }

    public static void ohayoo_game_pet_day_mission_finish(int missionid, int contentid) {
        appLog.ohayoo_game_pet_day_mission_finish(missionid, contentid);
    }
}
