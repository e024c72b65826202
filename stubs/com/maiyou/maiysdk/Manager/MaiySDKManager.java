/*
 * Stand-in for the Maiyou channel SDK's manager (an outside sign-in and billing SDK that cannot be had here):
 * only the members MaiyouSDK calls. Login asks for an account name in a plain dialog; payment answers unpaid.
 * What it is handed stays in its public fields.
 */
package com.maiyou.maiysdk.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.maiyou.maiysdk.interfaces.LoginErrorMsg;
import com.maiyou.maiysdk.interfaces.LogincallBack;
import com.maiyou.maiysdk.interfaces.OnLoginListener;
import com.maiyou.maiysdk.interfaces.OnPaymentListener;
import com.maiyou.maiysdk.interfaces.PaymentCallbackInfo;
import com.maiyou.maiysdk.interfaces.PaymentErrorMsg;
import com.maiyou.maiysdk.interfaces.PersonalCenterCallBack;

public class MaiySDKManager {
    private static MaiySDKManager instance;
    /** No payment is made here: stays false outside the tests. */
    private static boolean paid;

    public String account;
    /** roleId, roleName, level, zoneId, zoneName */
    public String[] role;
    /** roleId, account, zoneId, subject, body, amount */
    public String[] order;
    public boolean floatball;

    public static void init(Activity activity) {
        getInstance(activity);
    }

    public static MaiySDKManager getInstance(Context context) {
        return getInstance();
    }

    public static MaiySDKManager getInstance() {
        if (instance == null) {
            instance = new MaiySDKManager();
        }
        return instance;
    }

    public void showLogin(Activity activity, final OnLoginListener listener) {
        final EditText name = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("账号").setView(name).setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> {
                    String username = name.getText().toString().trim();
                    if (username.isEmpty()) {
                        listener.loginError(new LoginErrorMsg(1, "empty account"));
                        return;
                    }
                    account = username;
                    LogincallBack callBack = new LogincallBack();
                    callBack.altUsername = username;
                    callBack.logintime = System.currentTimeMillis() / 1000;
                    callBack.sign = Integer.toHexString((username + callBack.logintime).hashCode());
                    listener.loginSuccess(callBack);
                })
                .setNegativeButton("取消", (dialog, which) -> listener.loginError(new LoginErrorMsg(2, "cancelled")))
                .show();
    }

    public void showPay(Activity activity, String roleId, String account, String zoneId, String subject, String body,
                        String amount, OnPaymentListener listener) {
        order = new String[]{roleId, account, zoneId, subject, body, amount};
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg());
        }
    }

    public void logout(PersonalCenterCallBack callBack) {
        account = null;
        callBack.getCallBack();
    }

    public void setRoleDate(String roleId, String roleName, String level, String zoneId, String zoneName) {
        role = new String[]{roleId, roleName, level, zoneId, zoneName};
    }

    public void showFloatball() {
        floatball = true;
    }

    public void hideFloatball() {
        floatball = false;
    }

    public void recycle() {
        instance = null;
    }
}
