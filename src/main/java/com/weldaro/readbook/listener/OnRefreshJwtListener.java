package com.weldaro.readbook.listener;

/**
 * Called once the JWT has been refreshed, to send the request that was waiting for it.
 */
public interface OnRefreshJwtListener {

    void onRefreshJwt();
}
