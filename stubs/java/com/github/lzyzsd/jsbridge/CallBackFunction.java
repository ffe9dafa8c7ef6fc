/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which Maven does not serve: receives the
 * answer of the other side of the bridge.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
