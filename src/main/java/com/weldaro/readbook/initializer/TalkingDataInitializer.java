/*
 * App Startup component that starts TCAgent, returns nothing and declares no dependencies, so
 * nothing fixes its order among the other initializers.
 */
package com.weldaro.readbook.initializer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.tendcloud.tenddata.TCAgent;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.util.AppUtil;

import java.util.Collections;
import java.util.List;

/**
 * Starts TalkingData analytics with the app's TalkingData id; the app name is the channel.
 */
public class TalkingDataInitializer implements Initializer<Void> {

    @Override
    public Void create(@NonNull Context context) {
        // The third argument is the channel name; the value reported is whatever
        // AppUtil.getAppName returns.
        TCAgent.init(context.getApplicationContext(), Constants.TALKING_DATA_APP_ID, AppUtil.getAppName());
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
