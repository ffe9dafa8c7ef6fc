/*
 * Receives a looked-up dictionary entry, errors through onError, and requests to play media from a
 * URL.
 */
package com.weldaro.reader.listener;

import com.weldaro.reader.bean.Dictionary;

public interface DictionaryCallBack extends BaseMvpView {
    void onDictionaryDataReceived(Dictionary data);

    void playMedia(String url);
}
