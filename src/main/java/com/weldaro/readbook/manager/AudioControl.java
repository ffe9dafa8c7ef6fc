package com.weldaro.readbook.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.weldaro.readbook.util.AppUtil;
import com.weldaro.readbook.util.TimeUtil;

import java.util.List;

/**
 * 音频播放控制 on ExoPlayer. It plays one item at a time: either a single address given to
 * prepare(url), or the item at the current position of a list of sources (prepareNewList).
 * Every callback carries the position set with setPosition, so the screen knows which row it is
 * about. While playing, the time callbacks come once a second; times are in ms and "mm:ss".
 * A finished item reports isEnd and then asks for the next one through getPlayIndex.
 * Create, use and release it on the main thread.
 */
public class AudioControl {

    private static final long TICK_MILLISECONDS = 1000;

    private final SimpleExoPlayer player;
    private final ProgressiveMediaSource.Factory mediaSourceFactory;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private List<MediaSource> sources;
    /**
     * Index of the list source loaded into the player, -1 when none (or a single address) is.
     */
    private int preparedIndex = -1;
    private int position;
    private AudioControlListener listener;

    public interface AudioControlListener {
        void setCurPositionTime(int position, long curPositionTime);

        void setBufferedPositionTime(int position, long bufferedPositionTime);

        void setDurationTime(int position, long durationTime);

        void setCurTimeString(int position, String curTimeString);

        void setDurationTimeString(int position, String durationTimeString);

        void isError(int position, boolean isError);

        void isBuffer(int position, boolean isBuffer);

        void isPlay(int position, boolean isPlay);

        void isPause(int position, boolean isPause);

        void isEnd(int position, boolean isEnd);

        /**
         * The item has ended; the screen may now pick the next one (setPosition, prepareNewList).
         */
        void getPlayIndex();
    }

    /**
     * sources may be null when the screen plays single addresses through prepare(url).
     */
    public AudioControl(Context context, List<MediaSource> sources) {
        this.sources = sources;
        mediaSourceFactory = new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, AppUtil.getAppName())));
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (listener == null) {
                    return;
                }
                switch (state) {
                    case Player.STATE_BUFFERING:
                        listener.isBuffer(position, true);
                        break;
                    case Player.STATE_READY:
                        listener.isBuffer(position, false);
                        long duration = Math.max(player.getDuration(), 0);
                        listener.setDurationTime(position, duration);
                        listener.setDurationTimeString(position, TimeUtil.getCountTimeByLong(duration));
                        break;
                    case Player.STATE_ENDED:
                        stopTick();
                        listener.isEnd(position, true);
                        listener.getPlayIndex();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    if (listener != null) {
                        listener.isPlay(position, true);
                    }
                    startTick();
                } else {
                    stopTick();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                stopTick();
                if (listener != null) {
                    listener.isError(position, true);
                }
            }
        });
    }

    public void setOnAudioControlListener(AudioControlListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list of sources, e.g. after another page of audio was loaded.
     */
    public void setSources(List<MediaSource> sources) {
        this.sources = sources;
    }

    /**
     * The item the next calls and callbacks are about: a list index, or the row of a single
     * address.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Loads a single address; play() starts it.
     */
    public void prepare(String url) {
        preparedIndex = -1;
        player.setMediaSource(mediaSourceFactory.createMediaSource(MediaItem.fromUri(url)));
        player.prepare();
    }

    /**
     * Loads the list source at the current position. Playback goes on by itself when the player
     * was already playing, e.g. after the previous item ended.
     */
    public void prepareNewList() {
        if (sources == null || position < 0 || position >= sources.size()) {
            return;
        }
        preparedIndex = position;
        player.setMediaSource(sources.get(position));
        player.prepare();
    }

    /**
     * Loads the list source at the current position and plays it from the start.
     */
    public void playNewList() {
        prepareNewList();
        player.play();
    }

    /**
     * Plays or resumes. With a list, the source at the current position is loaded first when it
     * isn't the loaded one; an item that has ended starts again.
     */
    public void play() {
        if (sources != null && preparedIndex != position) {
            prepareNewList();
        } else if (player.getPlaybackState() == Player.STATE_IDLE) {
            player.prepare();
        } else if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(0);
        }
        player.play();
    }

    /**
     * Pauses and always reports isPause, also when nothing was playing.
     */
    public void pause() {
        player.pause();
        if (listener != null) {
            listener.isPause(position, true);
        }
    }

    public void release() {
        stopTick();
        listener = null;
        player.release();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                long current = player.getCurrentPosition();
                listener.setCurPositionTime(position, current);
                listener.setBufferedPositionTime(position, player.getBufferedPosition());
                listener.setCurTimeString(position, TimeUtil.getCountTimeByLong(current));
            }
            handler.postDelayed(this, TICK_MILLISECONDS);
        }
    };

    private void startTick() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void stopTick() {
        handler.removeCallbacks(tick);
    }
}
