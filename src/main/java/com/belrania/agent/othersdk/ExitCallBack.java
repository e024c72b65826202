package com.belrania.agent.othersdk;

/**
 * 退出SDK回调，由 MaiyouSDK.doSdkQuit 接收
 */
public interface ExitCallBack {
}
