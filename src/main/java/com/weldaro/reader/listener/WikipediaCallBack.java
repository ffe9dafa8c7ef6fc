/*
 * Receives fetched Wikipedia data, errors through onError, and requests to play media from a URL.
 */
package com.weldaro.reader.listener;

import com.weldaro.reader.bean.Wikipedia;

public interface WikipediaCallBack extends BaseMvpView {
    void onWikipediaDataReceived(Wikipedia data);

    void playMedia(String url);
}
