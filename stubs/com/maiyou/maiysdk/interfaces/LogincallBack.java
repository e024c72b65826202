/* Stand-in for the Maiyou channel SDK (an outside sign-in and billing SDK that cannot be had here). */
package com.maiyou.maiysdk.interfaces;

public class LogincallBack {
    public String altUsername;
    public String sign;
    public long logintime;
}
