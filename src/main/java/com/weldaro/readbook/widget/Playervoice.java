/*
 * Wraps one MediaPlayer that the constructor prepares asynchronously, and a Handler on the
 * constructing thread's looper. While the clip plays, the handler moves the SeekBar to the played
 * fraction once a second. The prepared and playWhenPrepared flags let play be called before
 * preparation ends, and pausedByCall ties the two call methods together. release stops the polling
 * and frees the player, leaving the field null.
 */
package com.weldaro.readbook.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * Plays one audio address and moves a SeekBar along with it. play() starts (or, before the
 * clip is prepared, starts it as soon as it is); pause() toggles between pause and resume;
 * callIsComing()/callIsDown() pause for a phone call and resume after it.
 */
public class Playervoice {

    public MediaPlayer mediaPlayer;
    private final SeekBar seekBar;
    private final Handler handler = new Handler();
    private boolean prepared = false;
    /**
     * Set by play before preparation ends; onPrepared then starts the clip.
     */
    private boolean playWhenPrepared = false;
    private boolean pausedByCall = false;

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                if (duration > 0) {
                    // Scaled by the bar's max in long arithmetic to avoid int overflow: a max of
                    // 100 at 45,000 of 90,000 ms gives 50.
                    seekBar.setProgress((int) ((long) seekBar.getMax() * mediaPlayer.getCurrentPosition() / duration));
                }
                // The task reposts only while the clip plays, so a pause or the clip ending stops
                // the loop without another check.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public Playervoice(String url, SeekBar seekBar) {
        this.seekBar = seekBar;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playWhenPrepared) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(updateProgress);
                // The bar is filled at the end, since the last poll can land up to a second before
                // it.
                Playervoice.this.seekBar.setProgress(Playervoice.this.seekBar.getMax());
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void play() {
        if (prepared) {
            start();
        } else {
            playWhenPrepared = true;
        }
    }

    private void start() {
        mediaPlayer.start();
        // Remove before posting so that repeated starts keep a single polling loop.
        handler.removeCallbacks(updateProgress);
        handler.post(updateProgress);
    }

    /**
     * Pauses when playing and returns true; otherwise resumes and returns false.
     */
    public boolean pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(updateProgress);
            return true;
        }
        // Before preparation ends this only marks the clip to start once it is ready, and still
        // returns false.
        play();
        return false;
    }

    public void callIsComing() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(updateProgress);
            pausedByCall = true;
        }
    }

    public void callIsDown() {
        // Resumes only a pause made by callIsComing, not one made through pause.
        if (mediaPlayer != null && pausedByCall) {
            pausedByCall = false;
            start();
        }
    }

    /**
     * Position in seconds of the playing clip, or -1 when it does not play.
     */
    public int sipaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return mediaPlayer.getCurrentPosition() / 1000;
        }
        return -1;
    }

    public void release() {
        handler.removeCallbacks(updateProgress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
