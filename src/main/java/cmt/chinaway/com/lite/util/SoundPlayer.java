/*
 * Plays one sound resource at a time through a single shared MediaPlayer. Each play stops any
 * sound still playing, releases the old player and creates a new one from the application context.
 */
package cmt.chinaway.com.lite.util;

import android.media.MediaPlayer;

import cmt.chinaway.com.lite.CmtApplication;

/**
 * Sound player.
 */
public class SoundPlayer {
    private static MediaPlayer mMediaPlayer;

    /**
     * @param voiceId voice id.
     */
    public static void play(int voiceId) {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(CmtApplication.getInstance(), voiceId);//重新设置要播放的音频
        mMediaPlayer.start();
    }
}
