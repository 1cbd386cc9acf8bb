package cmt.chinaway.com.lite.utils.navi.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.amap.api.navi.AMapNaviListener;

import java.util.Locale;

/**
 * Speaks the navigator's guidance texts with the system text-to-speech engine. Registered as a
 * navigation listener next to the navigation screen; only the text callbacks are used.
 */
public class TtsManager implements AMapNaviListener, TextToSpeech.OnInitListener {

    private static TtsManager sInstance;

    private final Context mContext;
    private TextToSpeech mTts;
    private boolean mReady;

    private TtsManager(Context context) {
        mContext = context;
    }

    public static synchronized TtsManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TtsManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public void init() {
        if (mTts == null) {
            mTts = new TextToSpeech(mContext, this);
        }
    }

    @Override
    public void onInit(int status) {
        mReady = status == TextToSpeech.SUCCESS && mTts != null;
        if (mReady) {
            mTts.setLanguage(Locale.CHINA);
        }
    }

    public void startSpeaking(String text) {
        if (mReady && !TextUtils.isEmpty(text)) {
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    /** Stops what is being spoken; later texts are spoken again. */
    public void pause() {
        if (mTts != null) {
            mTts.stop();
        }
    }

    public void destroy() {
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
            mTts = null;
        }
        mReady = false;
        synchronized (TtsManager.class) {
            sInstance = null;
        }
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        startSpeaking(text);
    }

    @Override
    public void onGetNavigationText(String text) {
        startSpeaking(text);
    }
}
