/*
 * Sets up the LG game SDK when the application process starts and passes its login and real-name
 * results to the game through SdkController. onCreate registers global anti-addiction and
 * real-name callbacks, then initializes the SDK. On success it installs the global login callback,
 * calls initSdk on the controller and starts a normal login unless isLogin is already set. The
 * static isLogin flag is shared by the real-name callback and the three successful login types:
 * once it is set, later results skip the game start. Every login result, success or failure, ends
 * in checkDeviceRealName, which after a short delay queries the device's real-name state on the GL
 * thread and reports it to the game as "1" or "0".
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.LGAccountManager;
import com.ss.union.game.sdk.account.callback.IQueryAccountInfoCallback;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.bean.LGAntiAddictionGlobalResult;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.customerSystem.callback.FindUnReadMessageCountCallback;
import com.ss.union.game.sdk.push.LGPushManager;
import com.ss.union.game.sdk.push.callback.OnNotificationClickListener;
import com.ss.union.game.sdk.push.callback.OnPushMessageArriveListener;

import java.util.Timer;
import java.util.TimerTask;

public class ohayooAppliaction extends MultiDexApplication{
    /**
     * Log tag for every log call in the class except the push permission log, which uses
     * "LG_Push".
     */
    public static final String TAG = "JS ohayooAppliaction";

    /**
     * Read and set by the real-name success callback, the three login success cases and the init
     * success path. While it is false, the first qualifying result starts the game.
     */
    public static boolean isLogin = false;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        // When the SDK triggers anti-addiction, the game is told "showRealNameExit". If controller
        // is null, the trigger is only logged.
        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override
            public void onTriggerAntiAddiction(LGAntiAddictionGlobalResult result) {
                Log.d(TAG, "onTriggerAntiAddiction()：exit: " + result.autoPopup
                        + " | errno : " + result.getErrNo() + " | errorMsg: " + result.getErrMsg());
                if (null != SdkController.controller)
                    SdkController.controller.EvalString("showRealNameExit", "");
            }
        });

        // Unlike the login callback, this path does not look at isRealNameValid or isAdult. Any
        // success while isLogin is false counts as logged in and starts the game.
        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
                Log.d(TAG, "实名制全局回调 onSuccess isRealNameValid : " + isRealNameValid +
                        "--isAdult = " + isAdult);
                if (null != SdkController.controller) {
                    if(!isLogin){
                        // 记录登录状态
                        isLogin = true;
                        // If the game is already running, startGame is sent now. Otherwise only
                        // isStartGame is set, so the start is deferred instead of lost.
                        if(SdkController.isRunGame)
                            SdkController.controller.EvalString("startGame", "");
                        else
                            SdkController.isStartGame = true;
                    }
                }
            }

            // A failed real-name check is only logged and leaves isLogin unchanged.
            @Override
            public void onFail(int errorCode, String errorMsg) {
                Log.d(TAG, "实名制全局回调 onFail errorCode : " + errorCode +
                        "--errorMsg = " + errorMsg);
            }
        });

        // The remote AB config is only logged. Neither isNewUser nor the config data is used
        // elsewhere in the class.
        LGSDKCore.registerAbConfigGetListener(new AppLogAbConfigGetListener() {
            @Override
            public void onRemoteAbConfigGet(boolean isNewUser, String abConfigData) {
                Log.e(TAG, "ab config get. changed = " + isNewUser + " abConfig = " + abConfigData);
            }
        });

        // All three global callbacks above are set before init is called.
        LGSDKCore.init(this, new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String versionName, String versionCode, String buildVersion, String buildCode) {
                Log.e(TAG, "sdk初始化完成");
                Log.d(TAG, "onSdkInitSuccess" + AppLog.getDid());
                initLGAccountSDK();
                // With no controller yet, neither initSdk nor the login call happens on this path.
                if(null != SdkController.controller){
                    SdkController.controller.initSdk();

                    // Skips the login prompt when the real-name callback has already set isLogin.
                    if(!isLogin) {
                        LGAccountManager.getAccountService().loginNormal(SdkController.controller.appActivity);
                    }
                }
            }

            // Init failure is only logged. Nothing in this class retries init or starts a login
            // afterwards.
            @Override
            public void onInitFailed(int errCode, String errMsg) {
                Log.e(TAG, "sdk init failed, code = " + errCode + " message = " + errMsg);
            }
        });

    }

    /**
     * 初始化账号相关接口
     */
    private void initLGAccountSDK() {
        // 登录/绑定回调监听
        LGAccountManager.getAccountService().setGlobalLoginCallback(new LGGlobalLoginCallback() {
            // apiLoginType 1, 2 and 3 are login, bind and account switch. Each case marks the
            // player logged in only if the user is both identity-validated and adult. For example,
            // a validated minor leaves isLogin false and the game is not started, although the
            // device check below still runs. Any other type skips the switch and only queries
            // account info and checks the device.
            @Override
            public void onSuccess(User user, int apiLoginType) {
                switch (apiLoginType) {
                    case 1: // 登录
                        Log.e(TAG, "登录成功 login success\n" + user + "--apiLoginType = " + apiLoginType);
                        // Unread customer-service polling is started only on a plain login, not on
                        // bind or switch.
                        pollingCustomerSystemRedNumberSample();

                        if (null != SdkController.controller) {
                            if(!isLogin && user.is_identify_validated && user.is_adult) {
                                // 记录登录状态
                                isLogin = true;
                                if(SdkController.isRunGame)
                                    SdkController.controller.EvalString("startGame", "");
                                else
                                    SdkController.isStartGame = true;
                            }
                        }
                        break;
                    case 2: // 绑定
                        Log.e(TAG, "帐号绑定成功 bind success\n" + user + "--apiLoginType = " + apiLoginType);
                        if (null != SdkController.controller) {
                            if(!isLogin && user.is_identify_validated && user.is_adult) {
                                // 记录登录状态
                                isLogin = true;
                                if(SdkController.isRunGame)
                                    SdkController.controller.EvalString("startGame", "");
                                else
                                    SdkController.isStartGame = true;
                            }
                        }
                        break;
                    case 3: // 切换帐号
                        Log.e(TAG, "切换帐号成功 switch success\n" + user + "--apiLoginType = " + apiLoginType);
                        if (null != SdkController.controller) {
                            if(!isLogin && user.is_identify_validated && user.is_adult) {
                                // 记录登录状态
                                isLogin = true;
                                if(SdkController.isRunGame)
                                    SdkController.controller.EvalString("startGame", "");
                                else
                                    SdkController.isStartGame = true;
                            }
                        }
                        break;
                }
                // The account info response is only logged. It does not affect isLogin or the
                // game.
                LGAccountManager.getAccountService().queryAccountInfo(new IQueryAccountInfoCallback() {
                    @Override
                    public void onQuerySuccess(String response) {
                        Log.e(TAG, response);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        Log.e(TAG, "QUERY_ACCOUNT_INFO : --code = " + code + "---message = " + message);
                    }
                });

                //检测客户端是否实名
                ohayooAppliaction.this.checkDeviceRealName();
            }

            // For types 1 to 3, the player sees a toast and loginNormal is called again, so the
            // login prompt keeps reopening after each failure. For any other type there is no
            // toast and no retry, only the device check.
            @Override
            public void onFail(LGSDKResult result, int apiLoginType) {
                switch (apiLoginType) {
                    case 1: // 登录
                        Log.e(TAG, "登录失败 login onFail:" + result.getCode() + ",error Msg: " + result.getMsg() + "--apiLoginType = " + apiLoginType);
                        Toast.makeText(ohayooAppliaction.this, "登录失败 请登录游戏后再游玩", Toast.LENGTH_SHORT).show();
                        LGAccountManager.getAccountService().loginNormal(SdkController.controller.appActivity);
                        break;
                    case 2: // 绑定
                        Log.e(TAG, "帐号绑定失败 bind onFail:" + result.getCode() + ",error Msg: " + result.getMsg() + "--apiLoginType = " + apiLoginType);
                        Toast.makeText(ohayooAppliaction.this, "帐号绑定失败 请登录游戏后再游玩", Toast.LENGTH_SHORT).show();
                        LGAccountManager.getAccountService().loginNormal(SdkController.controller.appActivity);
                        break;
                    case 3: // 切换帐号
                        Log.e(TAG, "切换帐号失败 switch onFail:" + result.getCode() + ",error Msg: " + result.getMsg() + "--apiLoginType = " + apiLoginType);
                        Toast.makeText(ohayooAppliaction.this, "切换帐号失败 请登录游戏后再游玩", Toast.LENGTH_SHORT).show();
                        LGAccountManager.getAccountService().loginNormal(SdkController.controller.appActivity);
                        break;
                }
                //检测客户端是否实名
                ohayooAppliaction.this.checkDeviceRealName();
            }
        });
    }

    /**
     * 轮询客服系统未读消息数
     */
    private void pollingCustomerSystemRedNumberSample() {
        // 设置间隔时长（单位：秒）
        LGAccountManager.getCustomerSystemService().setPollingUnreadMessageIntervalSecond(3 * 60);

        // 开始轮询
        LGAccountManager.getCustomerSystemService().startPollingUnreadMessageCount(new FindUnReadMessageCountCallback() {
            // Polling runs every 3 * 60 = 180 seconds, as set above. Each unread count and each
            // failure is only logged.
            @Override
            public void onUnreadMessageResult(int count) {
                Log.d(TAG, "polling unReadMessageCount success: " + count);
            }

            @Override
            public void onFail(int code, String message) {
                Log.d(TAG, "polling unReadMessageCount fail code=" + code + ",msg=" + message);
            }
        });
    }

    /**
     * 初始化推送
     */
    private void initLGPushSDK() {
        // Push is initialized with the application context before the click and arrival listeners
        // and badge settings below are applied.
        LGPushManager.init(this);

        // 通知栏点击回调, 拉起启动页
        LGPushManager.getPushService().setOnPushClickListener(new OnNotificationClickListener() {
            // A notification tap opens the app's launch activity using the context the push
            // service passes in.
            @Override
            public void onNotificationClick(Context context, int type, String title, String content, String jsonData, Uri openUri, long messageId) {
                Log.d(TAG, "onNotificationClick : from = " + type + "--title = " + title + "--text = " + content + "--imgUrl = " + jsonData + "--uri = " + openUri + " --msgId = " + messageId);
                LGPushManager.getPushService().startLaunchActivity(context);
            }
        });

        // 收到推送回调
        LGPushManager.getPushService().setOnPushArriveListener((context, from, title, content, imgUrl, openUrl, messageId) -> {
            // Arriving pushes are only logged. Nothing is shown or forwarded to the game.
            Log.d(TAG, "onPushArrive : from = " + from + "--title = " + title + "--text = " + content + "--imgUrl = " + imgUrl + "--openUrl = " + openUrl + " --msgId = " + messageId);
        });

        // 角标显示开关
        LGPushManager.getPushService().enableRedBadgeWithDefaultStrategy(this, true);

        // 设置App角标数量
        LGPushManager.getPushService().setRedBadgeNumber(this, 0);

        // Notification permission is only checked and logged, not requested.
        boolean notifyEnable = LGPushManager.getPushService().notificationPermissionEnable(this);
        Log.d("LG_Push", "notificationPermissionEnable = " + notifyEnable);

    }

    /**
     * Holds the single registered exit listener. Calling setExitCallback again replaces it, and
     * null clears it.
     */
    private ExitCallback exitCallback;

    public interface ExitCallback {
        void onExit();
    }

    public void setExitCallback(ExitCallback callback) {
        this.exitCallback = callback;
    }

    /**
     * The listener runs first and synchronously. The process is then killed one second later on
     * the main looper, which gives work started by the listener that long to finish.
     */
    private void exit() {
        if (this.exitCallback != null) {
            this.exitCallback.onExit();
        }
        // 延迟 1 秒退出
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Status 0 ends the whole process, not just the activity.
                System.exit(0);
            }
        }, 1000);
    }

    /**
     * Called after every login success or failure. Each call creates a new Timer, cancelled once it fires.
     */
    private void checkDeviceRealName(){
        // 延迟后在GL线程查询客户端是否实名
        Timer timer = new Timer();
        // The 500 ms delay runs on the Timer's own thread, so the query is then moved to the GL
        // thread below.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the one-shot task ends the Timer's thread, so repeated logins
                // do not leave idle timer threads behind.
                timer.cancel();
                // The real-name query is issued from the game's GL thread, and its result is sent
                // to the game through EvalString.
                SdkController.controller.appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        LGSDKDevKit.getRealNameManager().checkDeviceRealName(
                                new LGRealNameCallback() {
                                    @Override
                                    public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
                                        Log.e(TAG, "isRealNameValid onsuc:" + isRealNameValid + ".isAdult:" + isAdult);
                                        // Only real-name validity is reported; isAdult is ignored
                                        // here. A valid minor therefore sends "1", while an
                                        // unverified device sends "0".
                                        String state = isRealNameValid ? "1" : "0";
                                        SdkController.controller.EvalString("setOhayooRealNameState", state);
                                    }
                                    @Override
                                    public void onFail(int errorCode, String errorMsg) {
                                        // On failure the game is sent no state, so it keeps
                                        // whatever real-name state it had before.
                                        Log.e(TAG, "isRealNameValid onfail:" + errorCode + ",:" + errorMsg);
                                    }
                                }
                        );
                    }
                });
            }
        }, /* 延迟 */ 500);
    }

}
