package com.weldaro.readbook.util;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;

/**
 * Older name of manager.AudioControl; AudioControlListener and all calls are inherited.
 */
public class AudioControl extends com.weldaro.readbook.manager.AudioControl {

    public AudioControl(Context context, List<MediaSource> sources) {
        super(context, sources);
    }
}
