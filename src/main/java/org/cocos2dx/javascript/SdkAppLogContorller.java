/*
 * Forwards game and ad events to AppLog. Each method builds a JSONObject from its arguments, logs
 * it at error level, then calls AppLog.onEventV3 with an event name equal to the method name. A
 * failing put is caught, so the event is still sent with the keys added before the failure. The
 * methods are independent except for the ad position pair: the two button methods store it and
 * ohayoo_game_show reads it, so a show event carries whichever button call ran last.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

public class SdkAppLogContorller {
    private static final String TAG = "JS SdkAppLog";

    /**
     * Holds the ad_position from the latest button show or click. It stays null until one of those
     * runs, and JSONObject.put with a null value drops the key, so an earlier show event has no
     * ad_position.
     */
    private String ohayoo_ad_position;
    /**
     * Set and read together with ohayoo_ad_position, under the same null rule.
     */
    private String ohayoo_ad_position_type;

    /**
     * A null initname makes put drop its key, so the event is sent with an empty object.
     */
    public void ohayoo_game_init(String initname) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("initname", initname);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_init-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_init", jo);
    }


    /**
     * Takes no input, so every login event carries the same fixed logintype string.
     */
    public void ohayoo_game_login() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("logintype", "游客登录");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_login-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_login", jo);
    }


    /**
     * guideid is sent as a JSON number and guidedesc as a string.
     */
    public void ohayoo_game_guide(int guideid, String guidedesc) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("guideid", guideid);
            jo.put("guidedesc", guidedesc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_guide-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_guide", jo);
    }


    /**
     * Each argument goes under the key of the same name. Both are ints, so a call that swaps them
     * still compiles and sends the values under the wrong keys.
     */
    public void ohayoo_game_levelup(int aflevel, int beflevel) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("aflevel", aflevel);
            jo.put("beflevel", beflevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_levelup-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_levelup", jo);
    }


    /**
     * battleresult is sent as a number, while mapchapter and gameType are strings. gameType is the
     * only camel-case key here.
     */
    public void ohayoo_game_battlemap(int mapid, int battleresult, String mapchapter, String gameType) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("mapid", mapid);
            jo.put("battleresult", battleresult);
            jo.put("mapchapter", mapchapter);
            jo.put("gameType", gameType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_battlemap-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_battlemap", jo);
    }


    /**
     * The eight arguments mix four strings and four ints in interleaved order, so argument order
     * at the call site is the only thing that keeps each value under its key.
     */
    public void ohayoo_game_otherlevelup(int sceneid, String othertype, String othername, String uptype, int bef, int af, int befvalue, int afvalue) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("sceneid", sceneid);
            jo.put("othertype", othertype);
            jo.put("othername", othername);
            jo.put("uptype", uptype);
            jo.put("bef", bef);
            jo.put("af", af);
            jo.put("befvalue", befvalue);
            jo.put("afvalue", afvalue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_otherlevelup-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_otherlevelup", jo);
    }


    /**
     * All three values are strings, and any null argument removes its key from the payload.
     */
    public void ohayoo_game_unlock(String unlocktype, String unlockid, String unlockname) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("unlocktype", unlocktype);
            jo.put("unlockid", unlockid);
            jo.put("unlockname", unlockname);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_unlock-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_unlock", jo);
    }


    /**
     * familylevel is also sent by ohayoo_game_task under the same key name.
     */
    public void ohayoo_game_eat(int eatreward, int eatlife, int familylevel) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("eatreward", eatreward);
            jo.put("eatlife", eatlife);
            jo.put("familylevel", familylevel);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_eat-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_eat", jo);
    }


    /**
     * All three values are sent as JSON numbers under keys matching the parameter names.
     */
    public void ohayoo_game_mini(int miniid, int minitime, int minireward) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("miniid", miniid);
            jo.put("minitime", minitime);
            jo.put("minireward", minireward);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_mini-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_mini", jo);
    }


    /**
     * Uses the same ad_type and rit_id keys as ohayoo_game_send and ohayoo_game_show, so those
     * events can be matched on them.
     */
    public void ohayoo_game_request(String ad_type, String rit_id) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("ad_type", ad_type);
            jo.put("rit_id", rit_id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_request-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_request", jo);
    }


    /**
     * ad_code is the first parameter but is put last; the key order inside the object does not
     * affect its content.
     */
    public void ohayoo_game_send(String ad_code, String ad_type, String rit_id) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("ad_type", ad_type);
            jo.put("rit_id", rit_id);
            jo.put("ad_code", ad_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_send-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_send", jo);
    }

    
    /**
     * Adds the cached position pair and two fixed values to the two arguments. rit_scene is the
     * string "0", not a number. If neither button method has run, the position keys are absent.
     */
    public void ohayoo_game_show(String ad_type, String rit_id) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("ad_type", ad_type);
            jo.put("ad_position", ohayoo_ad_position);
            jo.put("ad_position_type", ohayoo_ad_position_type);
            jo.put("rit_id", rit_id);
            jo.put("rit_scene", "0");
            jo.put("rit_scene_describe", "ad_position");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_show-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_show", jo);
    }


    public void ohayoo_game_button_show(String ad_position, String ad_position_type) {
        // The pair is stored before the payload is built, so a later show sees it even if a put
        // below fails.
        this.ohayoo_ad_position = ad_position;
        this.ohayoo_ad_position_type = ad_position_type;

        JSONObject jo = new JSONObject();
        try {
            jo.put("ad_position", ad_position);
            jo.put("ad_position_type", ad_position_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_button_show-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_button_show", jo);
    }


    public void ohayoo_game_button_click(String ad_position, String ad_position_type) {
        // Overwrites the same fields as ohayoo_game_button_show, so a click after a show replaces
        // the pair that show reads.
        this.ohayoo_ad_position = ad_position;
        this.ohayoo_ad_position_type = ad_position_type;

        JSONObject jo = new JSONObject();
        try {
            jo.put("ad_position", ad_position);
            jo.put("ad_position_type", ad_position_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_button_click-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_button_click", jo);
    }


    /**
     * Takes the position pair as arguments and neither reads nor updates the cached fields, so it
     * can report a different position than the preceding show.
     */
    public void ohayoo_game_show_end(String result, String ad_position, String ad_position_type) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("result", result);
            jo.put("ad_position", ad_position);
            jo.put("ad_position_type", ad_position_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_show_end-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_show_end", jo);
    }


    /**
     * Nine arguments are sent, five ints and four strings, each under a key named after its
     * parameter.
     */
    public void ohayoo_game_task(String tasktype, int taskid, String taskname, String taskdesc, String taskresult, int familylevel,
                                 int income, int coin, int energy) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("tasktype", tasktype);
            jo.put("taskid", taskid);
            jo.put("taskname", taskname);
            jo.put("taskdesc", taskdesc);
            jo.put("taskresult", taskresult);
            jo.put("familylevel", familylevel);
            jo.put("income", income);
            jo.put("coin", coin);
            jo.put("energy", energy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_task-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_task", jo);
    }


    /**
     * contentid is also sent by ohayoo_game_pet_day_mission_finish under the same key.
     */
    public void ohayoo_game_share_game(int shareid, int contentid) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("shareid", shareid);
            jo.put("contentid", contentid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_share_game-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_share_game", jo);
    }

    /**
     * isvip is an int, so it is sent as a JSON number rather than a boolean.
     */
    public void ohayoo_game_pet_reward(int rewardtype, int rewardval, int isvip) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("rewardtype", rewardtype);
            jo.put("rewardval", rewardval);
            jo.put("isvip", isvip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_pet_reward-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_pet_reward", jo);
    }


    /**
     * Both values are sent as JSON numbers.
     */
    public void ohayoo_game_pet_week_mission_finish(int missionid, int missiontype) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("missionid", missionid);
            jo.put("missiontype", missiontype);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_pet_week_mission_finish-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_pet_week_mission_finish", jo);
    }


    /**
     * Shares the missionid key with the week mission event and the contentid key with
     * ohayoo_game_share_game.
     */
    public void ohayoo_game_pet_day_mission_finish(int missionid, int contentid) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("missionid", missionid);
            jo.put("contentid", contentid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "ohayoo_game_pet_day_mission_finish-->" + jo.toString());
        AppLog.onEventV3("ohayoo_game_pet_day_mission_finish", jo);
    }
}
