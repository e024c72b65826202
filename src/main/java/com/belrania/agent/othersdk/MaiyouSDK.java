/*
 * Wraps the channel SDK's MaiySDKManager in static entry points that the game side calls for init,
 * login, payment, logout, role reporting and Activity lifecycle hooks. Results go back through
 * SkipUtils, which gets the Activity and an Intent on each success or failure. State is shared
 * through static fields: loginSDK stores the Intent that logout later reuses, and submitData
 * caches the role and zone values that paySDK and setRoleDate read. InitLaunch is where
 * MaiySDKManager.init runs, so it belongs before the other calls. submitData should run before
 * paySDK so a payment carries the reported role and zone rather than the defaults.
 */
package com.belrania.agent.othersdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.maiyou.maiysdk.Manager.MaiySDKManager;
import com.maiyou.maiysdk.interfaces.LoginErrorMsg;
import com.maiyou.maiysdk.interfaces.LogincallBack;
import com.maiyou.maiysdk.interfaces.OnLoginListener;
import com.maiyou.maiysdk.interfaces.OnPaymentListener;
import com.maiyou.maiysdk.interfaces.PaymentCallbackInfo;
import com.maiyou.maiysdk.interfaces.PaymentErrorMsg;
import com.maiyou.maiysdk.interfaces.PersonalCenterCallBack;
import com.belrania.agent.aidl.CallBackListener;
import com.belrania.agent.tools.SkipUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 脉游SDK接口封装
 */
public class MaiyouSDK {
    /**
     * Intent from the latest loginSDK call; logout hands it to SkipUtils, so it is null if logout
     * runs before any login.
     */
    static Intent mIntent;

    /**
     * Role cache filled by submitData; until the first report these defaults apply, so a payment
     * sent earlier uses an empty roleId and zone "0".
     */
    private static String rolelevel = "0";
    private static String roleId = "";
    private static String roleName = "无";
    private static String zoneId = "0";
    private static String zoneName = "无";
    private static String balance = "0";
    private static String vip = "0";
    private static String partyName = "";
    /**
     * Seconds since the epoch at class load, e.g. 12345 ms becomes "12"; submitData replaces it
     * only when the JSON carries roleCTime.
     */
    private static String roleCTime = System.currentTimeMillis() / 1000 + "";

    /**
     * 初始化游戏渠道SDK
     *
     * @param activity
     */
    public static void initSDK(Activity activity) {
    }

    /**
     * 初始化启动，首次进入游戏主Activity需要调用该接口
     *
     * @param activity
     * @param isSucess
     */
    public static void InitLaunch(final Activity activity, boolean isSucess, CallBackListener callBackListener) {
        // Init runs on the UI thread, and the listener is told only after MaiySDKManager.init
        // returns, with code 0 and false.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //初始化SDK
                MaiySDKManager.init(activity);

                callBackListener.callback(0, false);
            }
        });
    }

    /**
     * 登陆接口
     */
    public static void loginSDK(final Activity activity, Intent intent) {
        // Saved for logout, which receives no Intent of its own.
        mIntent = intent;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //登录入口
                MaiySDKManager.getInstance(activity).showLogin(activity, new OnLoginListener() {
                    @Override
                    public void loginSuccess(LogincallBack loginCallback) {

                        // The login time is turned into a string by concatenation and passed with
                        // the alternate username and sign to SkipUtils.
                        SkipUtils.loginSuccess(activity, intent, loginCallback.altUsername, loginCallback.sign, loginCallback.logintime + "");
                    }

                    @Override
                    public void loginError(LoginErrorMsg errorMsg) {
                        // Error code and message go to standard output before SkipUtils reports
                        // the failure with the same Intent.
                        System.out.println("loginError-->code:" + errorMsg.code + ";msg" + errorMsg.msg);
                        SkipUtils.loginFaild(activity, intent);
                    }
                });
            }
        });
    }

    /**
     * 支付接口
     *
     * @param activity
     * @param amount
     * @param roleName
     * @param vip
     * @param level
     * @param partyName
     */
    public static void paySDK(final Activity activity, Intent intent, String amount, String roleName, String vip, String level,
                              String partyName) {
        // desc and account come from the caller's Intent extras, while roleId and zoneId come from
        // the cached fields set by submitData.
        Bundle bundle = intent.getExtras(); //Bundle里面包括的关键值

        final String desc = bundle.getString("desc");
        final String account = bundle.getString("account");
        //执行支付
        MaiySDKManager.getInstance(activity).showPay(activity, roleId, account, zoneId, desc, desc, amount, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                // Success is reported with the caller's Intent, and failure with the same Intent.
                SkipUtils.paySuccess(activity, intent);
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                SkipUtils.payFaild(activity, intent);
            }
        });
    }

    /**
     * 注销当前用户
     *
     * @param activity
     */
    public static void logout(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The success notice uses the Intent saved by the latest login, since logout takes
                // none.
                MaiySDKManager.getInstance(activity).logout(new PersonalCenterCallBack() {
                    @Override
                    public void getCallBack() {
                        //通知注销成功
                        SkipUtils.logoutSuccess(activity, mIntent);
                    }
                });
            }
        });
    }

    /**
     * 退出SDK接口
     *
     * @param activity
     * @param callBack
     */
    public static void doSdkQuit(final Activity activity, ExitCallBack callBack) {
        activity.runOnUiThread(new Runnable() {

            public void run() {

            }
        });
    }

    /**
     * 退出游戏
     *
     * @param activity
     */
    public static void exit(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * 上传数据，该接口在用户进入游戏之后，被多次调用
     *
     * @param msg
     */
    public static void submitData(String msg) {
        // Stays null if any required key is missing, because a JSONException from getString skips
        // the rest of the parsing block.
        String activeName = null;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // getString throws when a key is absent, so fields read before the missing key keep
            // their new values and later ones keep their previous values.
            rolelevel = jsonObject.getString("playerLevel");
            // An empty level becomes "0"; the same default applies to zone, balance and vip.
            rolelevel =
                    "".equals(rolelevel) ? "0" : rolelevel;
            roleId = jsonObject.getString("playerId");
            roleName = jsonObject.getString("playerName");
            zoneId = jsonObject.getString("serverId");
            zoneId = "".equals(zoneId) ? "0" : zoneId;
            zoneName = jsonObject.getString("serverName");
            balance = jsonObject.getString("ingot");
            balance =
                    "".equals(balance) ? "0" : balance;
            vip = jsonObject.getString("vipLevel");
            vip =
                    "".equals(vip) ? "0" : vip;
            // factionName and roleCTime are optional: a missing key is caught here so the
            // remaining fields still parse.
            try {
                partyName = jsonObject.getString("factionName");

            } catch (Exception e) {
                e.printStackTrace();
            }
            // A faction of "0" counts as no faction, e.g. "0" becomes "" while any other name
            // stays.
            partyName = "0".equals(partyName) ? "" : partyName;
            roleId = jsonObject.getString("playerId");
            try {
                roleCTime = jsonObject.getString("roleCTime");
            } catch (Exception e) {
                e.printStackTrace();
            }
            activeName = jsonObject.getString("sceneValue");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (activeName != null) {
            if ("0".equals(activeName)) {
            } else if ("1".equals(activeName)) {
            } else if ("2".equals(activeName)) {
            } else {
            }
        }
        // Runs even when parsing failed, pushing whatever role, level and zone values are cached
        // at this point.
        MaiySDKManager.getInstance().setRoleDate(roleId, roleName, rolelevel, zoneId, zoneName);

    }

    /**
     * 此方法在Activity onStart()里面调用
     *
     * @param activity
     */
    public static void onStart(Activity activity) {
    }

    /**
     * 此方法在Activity onResume()里面调用
     *
     * @param activity
     */
    public static void onResume(Activity activity) {
        //显示悬浮球，与 onStop() 中的隐藏成对出现
        MaiySDKManager.getInstance(activity).showFloatball();
    }

    /**
     * 此方法在Activity onPause()里面调用
     *
     * @param activity
     */
    public static void onPause(Activity activity) {
    }

    /**
     * 此方法在Activity onStop()里面调用
     *
     * @param activity
     */
    public static void onStop(Activity activity) {
        //隐藏悬浮球，与 onResume() 中的显示成对出现
        MaiySDKManager.getInstance(activity).hideFloatball();
    }

    /**
     * 此方法在Activity onRestart()里面调用
     *
     * @param activity
     */
    public static void onRestart(Activity activity) {
    }

    /**
     * 此方法在Activity onDestroy()里面调用
     *
     * @param activity
     */
    public static void onDestroy(Activity activity) {

        //OnDestroy在关闭时释放
        MaiySDKManager.getInstance(activity).recycle();
    }

    /**
     * 此方法在Activity onNewIntent()里面调用
     *
     * @param activity
     * @param intent
     */
    public static void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * 此方法在Activity onActivityResult()里面调用
     *
     * @param activity
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * 此方法在Application attachBaseContext(Context base)里面调用
     *
     * @param application
     * @param base
     */
    public static void applicationAttachBaseContext(final Application application, Context base) {

    }

    /**
     * 此方法在Application onCreate()里面调用
     *
     * @param application
     */
    public static void applicationOnCreate(Application application) {
    }

    /**
     * 此方法在Application onTerminate()里面调用
     *
     * @param application
     */
    public static void applicationOnTerminate(Application application) {
    }

    /**
     * 此方法在Application onConfigurationChanged( Configuration newConfig)里面调用
     *
     * @param application
     * @param newConfig
     */
    public static void applicationOnConfigurationChanged(Application application, Configuration newConfig) {
    }
}
