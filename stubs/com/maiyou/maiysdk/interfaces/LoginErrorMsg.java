/* Stand-in for the Maiyou channel SDK (an outside sign-in and billing SDK that cannot be had here). */
package com.maiyou.maiysdk.interfaces;

public class LoginErrorMsg {
    public int code;
    public String msg;

    public LoginErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
