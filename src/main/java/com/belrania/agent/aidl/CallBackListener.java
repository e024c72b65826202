/*
 * Single-method callback that carries an init result code and a success flag.
 */
package com.belrania.agent.aidl;

/**
 * 渠道SDK初始化结果回调
 */
public interface CallBackListener {
    void callback(int code, boolean isSucess);
}
