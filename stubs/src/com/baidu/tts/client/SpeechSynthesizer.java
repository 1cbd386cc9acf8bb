// Stand-in for Baidu TTS (com.baidu.tts.client): there is no speech engine here. The synthesizer
// records the texts it is asked to speak and reports each utterance started and finished (silently),
// on the main thread.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_AUDIO_ENCODE = "aue";
    public static final String PARAM_AUDIO_RATE = "rate";
    public static final String AUDIO_ENCODE_PCM = "4";
    public static final String AUDIO_BITRATE_PCM = "16000";

    private static SpeechSynthesizer sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mSpoken = new ArrayList<>();
    private SpeechSynthesizerListener mListener;
    private int mNextUtteranceId;

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        return sInstance;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public void setContext(Context context) {
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public synchronized int speak(String text) {
        mSpoken.add(text);
        final String utteranceId = String.valueOf(mNextUtteranceId++);
        final SpeechSynthesizerListener listener = mListener;
        if (listener != null) {
            mHandler.post(() -> {
                listener.onSpeechStart(utteranceId);
                listener.onSpeechFinish(utteranceId);
            });
        }
        return 0;
    }

    /** The texts asked to be spoken, in order (the stand-in's record). */
    public synchronized List<String> getSpokenTexts() {
        return new ArrayList<>(mSpoken);
    }
}
