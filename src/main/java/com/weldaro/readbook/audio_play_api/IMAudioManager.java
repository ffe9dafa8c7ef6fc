package com.weldaro.readbook.audio_play_api;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One player for the older screens' voice clips. playSound stops what plays and starts the given
 * file or address; sipaying gives the position (ms) of the clip that plays, or -1 when none does.
 */
public class IMAudioManager {

    private static IMAudioManager instance;

    private Context context;
    private MediaPlayer mediaPlayer;

    private IMAudioManager() {
    }

    public static synchronized IMAudioManager instance() {
        if (instance == null) {
            instance = new IMAudioManager();
        }
        return instance;
    }

    /**
     * Keeps the application context; a null context (an adapter built before it has one) leaves
     * getContext() null, so a later screen initialises again.
     */
    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public MediaPlayer player() {
        return mediaPlayer;
    }

    public void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                return true;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            release();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Position of the playing clip in milliseconds, or -1 when nothing plays.
     */
    public int sipaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return mediaPlayer.getCurrentPosition();
        }
        return -1;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
