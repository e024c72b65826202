/*
 * Static helpers that mark a caller's Intent with an outcome word and then start it; loginSuccess
 * first adds the username, sign and login time as string extras. The Intent is changed in place,
 * so extras from an earlier answer are still on it when a later answer reuses the same Intent.
 */
package com.belrania.agent.tools;

import android.app.Activity;
import android.content.Intent;

/**
 * 把渠道SDK的结果带回发起请求的界面：结果作为 extra "result" 放在调用方交给 MaiyouSDK 的 Intent 上，
 * 再启动该 Intent，由该界面的 onNewIntent 收到。
 */
public class SkipUtils {

    public static void loginSuccess(Activity activity, Intent intent, String username, String sign, String logintime) {
        skip(activity, intent.putExtra("username", username).putExtra("sign", sign).putExtra("logintime", logintime),
                "loginSuccess");
    }

    public static void loginFaild(Activity activity, Intent intent) {
        skip(activity, intent, "loginFaild");
    }

    public static void paySuccess(Activity activity, Intent intent) {
        skip(activity, intent, "paySuccess");
    }

    public static void payFaild(Activity activity, Intent intent) {
        skip(activity, intent, "payFaild");
    }

    public static void logoutSuccess(Activity activity, Intent intent) {
        skip(activity, intent, "logoutSuccess");
    }

    /**
     * Every helper ends here, so "result" is written last and replaces any earlier result on a
     * reused Intent.
     */
    private static void skip(Activity activity, Intent intent, String result) {
        // A null intent means nobody asked (logout before any login): nothing is started.
        if (intent != null) {
            activity.startActivity(intent.putExtra("result", result));
        }
    }
}
