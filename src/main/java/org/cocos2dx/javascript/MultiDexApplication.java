/*
 * Application entry point that sets up LGSDK when the process starts. It installs multidex, builds
 * a fixed configuration and initializes the SDK, then registers global callbacks for
 * anti-addiction, real-name results, privacy consent and init completion. When init succeeds, it
 * hands control to the game activity through the public appActivity field and queries the device's
 * real-name status. Only after that does it register the login callback, which forwards successful
 * account logins to that activity as a JSON string. The shared state is appActivity, which must be
 * assigned before init succeeds, and the optional exitCallback that exit() fires before the
 * process is killed.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.ss.union.game.sdk.LGSDK;
import com.ss.union.gamecommon.LGConfig;
import com.ss.union.gamecommon.model.PrivacyTime;
import com.ss.union.login.sdk.LGException;
import com.ss.union.login.sdk.callback.LGGlobalLoginCallback;
import com.ss.union.login.sdk.callback.LGPrivacyPolicyCallback;
import com.ss.union.login.sdk.callback.LGRealNameAuthCallback;
import com.ss.union.login.sdk.callback.LGSdkInitCallback;
import com.ss.union.login.sdk.model.User;
import com.ss.union.sdk.push.callback.OnNotificationClickListener;
import com.ss.union.sdk.push.callback.OnPushMessageArriveListener;
import com.ss.union.sdk.realname.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.sdk.realname.callback.LGCheckDeviceRealNameCallback;
import com.ss.union.sdk.realname.result.LGAntiAddictionGlobalResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MultiDexApplication extends Application {

    /**
     * Passed unchanged to the builder's appID; this class never decodes or transforms it.
     */
    private String aid = "Fk96gus2Ah8pLTvrvU54V1pYLd6We1AOEDZ4oe8yDUFXTynXgm9FVkJFO7DvCwAnT1c51IxhRl9XUCDlrkp/UllcOcqWNgIfDAxGofMaPQUCH3a51ScCMAkNO+u9S2tPTwl0k80+HDAQBXil+RQ7DjIMa5brPhZNWksp87NZLQwYFHKI6yQXDBIMbfOlWXtSWwt4hIdiRw5YUC23/kwtAF9afdTVZBZWAVgq5f0da09PCWK51ScCJiRLI/P+DHoCBA5+0tA0FRhZUXahvQYBBHyOwAgtCA==";
    private String aid4399 = "FlbZ6es3ux8pNJiAvU/BVF1CgbyWeukOEC/byu8ztEFXVoq/jGX5W0JcmNvvCrknT06avoVi+F1SRI6MrkPAWlRCmqGWN7sfDBXlyvMbhAUCBtXS1Sa7MAkUmIC9StJPTxDX+M0/pTAQHNvO+RWCDjIVyP3rP69NWlKKmLNYlAwYDdHj6yWuDBIVzpilWMJUXUWAtdA3+1hZFdiJr0KRVQhBjemGYKhXAhLciK1C0k9PEMHS1Sa7JiRSgJj+DZcUWUSJ78Ak/hhWH8CLvQcBHd/lwAmUCA==";

    /**
     * Sent to the SDK as the channel name through mChannel.
     */
    private String channel = "tap";

    private String appName = "王蓝莓_android";


    public static final String TAG = "JS";

    /**
     * Assigned from outside; the init-success and login callbacks both call into it with no null
     * check, so a null here at that moment throws NullPointerException.
     */
    public AppActivity appActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Installing multidex before anything else lets classes in secondary dex files load once
        // the SDK configuration is built below.
        MultiDex.install(this);
        LGConfig config;


        // Login mode 1, failure toasts and the nickname system are switched on, while the floating
        // ball and default logo are switched off; nothing later in this class changes these
        // values.
        config = new LGConfig.Builder()
                .appID(aid)
                .loginMode(1)
                .mChannel(channel)
                .showFailToast(true)
                .appName(appName)
                .appCompanyName("Example Games Co., Ltd.")
                .appPrivacyTime(new PrivacyTime(2021, 5, 6), new PrivacyTime(2021, 5, 13))
                .appCompanyRegisterAddress("No. 1 Example Road, Example City")
                .enableFloatBall(false)
                .showDefaultLogo(false)
                .requestNickSystem(true)
                .build();
        LGSDK.init(getApplicationContext(), config);
        //设置防沉迷回调
        LGSDK.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override
            public void onTriggerAntiAddiction(LGAntiAddictionGlobalResult result) {

                // The base message always carries exitApp, the error number and the error message;
                // the -5005 branch below only prefixes it.
                String content = "onTriggerAntiAddiction()：exit: " + result.exitApp + " | errno : " + result.getErrNo() + " | errorMsg: " + result.getErrMsg();
                if (-5005 == result.getErrNo()) {
                    // Example: canPlayTime 10 gives a log that begins with the reminder ending in
                    // 10min, then a newline, then the base message.
                    content = "CP自定义处理，前置提醒：游戏时常还剩" + result.canPlayTime + "min\n" + content;
                }
                Log.d(TAG, content);
                // exit() runs only when the SDK asks to leave and the error number is one of -5001
                // to -5004; any other code, including -5005, is only logged.
                if (result.exitApp) {
                    if (-5001 == result.getErrNo()) {
                        exit();
                    } else if (-5002 == result.getErrNo()) {
                        exit();
                    } else if (-5003 == result.getErrNo()) {
                        exit();

                    } else if (-5004 == result.getErrNo()) {
                        exit();
                    }
                }
            }
        });

        //设置实名认证回调
        LGSDK.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameAuthCallback() {
            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult) {
                Log.d(TAG, "onSuccess isRealNameValid : " + isRealNameValid + "--isAdult = " + isAdult);
            }

            @Override
            public void onFail(LGException e) {
                Log.d(TAG, "onFail errorCode : " + e.getError_code() + "--errorMsg = " + e.getError_msg());
            }
        });
        // Builds a fresh list of six Android permission names on every call and returns it to the
        // SDK as the callback's result.
        LGSDK.setPrivacyPolicyCallback(new LGPrivacyPolicyCallback() {
            @Override
            public List<String> onUserAgree() { //用户已同意隐私政策回调

                List<String> denyPermission = new ArrayList<>();
                denyPermission.add("android.permission.READ_PHONE_STATE");
                denyPermission.add("android.permission.WRITE_EXTERNAL_STORAGE");
                denyPermission.add("android.permission.READ_EXTERNAL_STORAGE");
                denyPermission.add("android.permission.ACCESS_COARSE_LOCATION");
                denyPermission.add("android.permission.ACCESS_FINE_LOCATION");
                denyPermission.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                return denyPermission;
            }
        });

        // Order matters: the activity's own SDK setup runs first, then the device real-name query,
        // and only then is the global login callback registered, so this class handles no login
        // result before init succeeds.
        LGSDK.addSdkInitCallback(new LGSdkInitCallback() {
                @Override
                public void onInitSuccess() {
                    Log.d(TAG, "onSdkInitSuccess");

                    appActivity.initSdk();
                    checkDeviceRealName();
                    initLoginListener();


                }

        });

    }

    /**
     * Sets up push handling: tapping a notification opens the launch activity, and an arriving
     * message is only logged. It then enables badges with the default strategy, resets the badge
     * count to 0 and logs whether notification permission is enabled.
     */
    private void pushSample() {

        //设置推送消息的点击监听
        LGSDK.getPushService().setOnPushClickListener(new OnNotificationClickListener() {
            @Override
            public void onNotificationClick(Context context, int from, String title, String text,
                                            String imgUrl, Uri uri, long msgId) {
                Log.d(TAG, "onNotificationClick : " + "from = " + from + "--title = " + title + "--text = " + text +
                        "--imgUrl = " + imgUrl + "--uri = " + uri + " --msgId = " + msgId);

                //进入游戏
                LGSDK.getPushService().startLaunchActivity(context);
            }
        });

        //设置收到推送消息的监听
        LGSDK.getPushService().setOnPushArriveListener(new OnPushMessageArriveListener() {
            @Override
            public void onPushArrive(Context context, int from, String title, String text,
                                     String imgUrl, String openUrl, long msgId) {
                Log.d(TAG, "onPushArrive : " + "from = " + from + "--title = " + title + "--text = " + text +
                        "--imgUrl = " + imgUrl + "--openUrl = " + openUrl + " --msgId = " + msgId);
            }
        });

        LGSDK.getPushService().enableRedBadgeWithDefaultStrategy(this, true);

        //设置角标数字为0，将角标清空
        LGSDK.getPushService().setRedBadgeNumber(this, 0);

        boolean enable = LGSDK.getPushService().notificationPermissionEnable(this);

        Log.d(TAG, "notificationPermissionEnable = " + enable);
    }

    /**
     * Optional hook set through setExitCallback; when it is null, exit() just kills the process.
     */
    private ExitCallback exitCallback;

    public void setExitCallback(ExitCallback exitCallback) {
        this.exitCallback = exitCallback;
    }

    /**
     * Runs the exit callback synchronously on the calling thread, then posts System.exit(0) to the
     * main looper 1000 ms later, which gives the callback about one second; the call itself
     * returns at once.
     */
    private void exit() {
        if (exitCallback != null) {
            exitCallback.onExit();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 1000);

    }

    /**
     * Implemented by the host to react just before exit() terminates the process.
     */
    public interface ExitCallback {
        void onExit();
    }

    /**
     * 查询设备实名状态
     */
    private void checkDeviceRealName() {
        // Both outcomes are only logged; the result is neither stored nor passed to the activity.
        LGSDK.getRealNameManager().checkDeviceRealName(new LGCheckDeviceRealNameCallback() {
            @Override
            public void onSuc(boolean isValid, boolean isAdult) {
                Log.d(TAG, "isRealNameVaild onsuc:" + isValid + ".isAdult:" + isAdult);
            }

            @Override
            public void onFail(int code, String message) {
                Log.d(TAG, "isRealNameVaild onfail:" + code + ",:" + message);
            }
        });

    }

    /**
     * 登录监听
     */
    private void initLoginListener() {
        LGSDK.setGlobalLoginCallback(new LGGlobalLoginCallback() {
            @Override

            public void onSuccess(User user, int apiLoginType) {
                // Type 1 is an account login, 2 a bind and 3 a switch; any other value falls
                // through the switch and is ignored. Only type 1 reaches the activity.
                switch (apiLoginType) {
                    //账号登录
                    case 1:
                        // Example: a guest user yields {"token":...,"open_id":...,"login_type":1},
                        // and any other login_type string gives 2.
                        JSONObject login_Json = new JSONObject();
                        try {
                            login_Json.put("token", user.token);
                            login_Json.put("open_id", user.open_id);
                            if (user.login_type.equals("GUEST")) {
                                login_Json.put("login_type", 1);
                            } else {
                                login_Json.put("login_type", 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        appActivity.initLoginjson(login_Json.toString());
                        Log.d(TAG, "login success\n" + user + "--apiLoginType = " + apiLoginType);
                        break;
                    //账号绑定
                    case 2:
                        Log.d(TAG, "bind success\n" + user + "--apiLoginType = " + apiLoginType);
                        break;
                    //账号切换
                    case 3:
                        Log.d(TAG, "switch success\n" + user + "--apiLoginType = " + apiLoginType);
                        break;
                }
            }

            @Override
            public void onFail(LGException e, int apiLoginType) {
                // Failures of every type are only logged with the SDK's error code and message;
                // nothing is sent to the activity.
                switch (apiLoginType) {
                    //账号登录
                    case 1:
                        Log.d(TAG, "login onFail:" + e.getError_code() + ",error Msg: " + e.getError_msg() + "--apiLoginType = " + apiLoginType);
                        break;
                    //账号绑定
                    case 2:
                        Log.d(TAG, "bind onFail:" + e.getError_code() + ",error Msg: " + e.getError_msg() + "--apiLoginType = " + apiLoginType);
                        break;
                    //账号切换
                    case 3:
                        Log.d(TAG, "switch onFail:" + e.getError_code() + ",error Msg: " + e.getError_msg() + "--apiLoginType = " + apiLoginType);
                        break;
                }
            }
        });

    }

}
