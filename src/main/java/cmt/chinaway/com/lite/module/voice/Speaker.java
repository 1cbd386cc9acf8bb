/*
 * Wraps the Baidu speech synthesizer so that only one utterance plays at a time. speak starts
 * synthesis only when the speaking flag was clear, and the finish and error callbacks clear the
 * flag again and notify the finish listener if one is set. The synthesizer is set up once in the
 * constructor, and this object is registered as its callback listener before online TTS is
 * initialised.
 */
package cmt.chinaway.com.lite.module.voice;

import android.content.Context;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 百度语音封装
 */
public class Speaker implements SpeechSynthesizerListener {
    private SpeechSynthesizer synthesizer;
    private OnFinishListener listener;
    /**
     * Set by speak and cleared by onSpeechFinish or onError. While it is true, compareAndSet
     * fails, so a second speak call drops its text instead of queueing it.
     */
    private AtomicBoolean speaking = new AtomicBoolean(false);

    public Speaker(Context context) {
        // Passes the application context so the synthesizer keeps no reference to the calling
        // Activity.
        init(context.getApplicationContext());
    }

    private void init(Context context) {
        //获得实例
        synthesizer = SpeechSynthesizer.getInstance();
        // 设置APPID/AK/SK
        synthesizer.setAppId("YOUR_APP_ID");
        synthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
        synthesizer.setContext(context);
        // 设置音频编码格式
        synthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_ENCODE, SpeechSynthesizer.AUDIO_ENCODE_PCM);
        // 设置音频比特率
        synthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_PCM);
        //设置发音人
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");

        // Registered before initTts, so every synthesizer callback reaches this object.
        synthesizer.setSpeechSynthesizerListener(this);
        //初始化合成器
        synthesizer.initTts(TtsMode.ONLINE);
    }

    public void speak(String text) {
        if (speaking.compareAndSet(false, true)) {
            synthesizer.speak(text);
        }
    }

    @Override
    public void onError(String s, SpeechError speechError) {
        // An error ends the utterance the same way a finish does. Without this reset, one failed
        // request would leave speaking true and block every later speak call.
        speaking.set(false);
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onSpeechFinish(String s) {
        speaking.set(false);
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {

    }

    @Override
    public void onSpeechStart(String s) {

    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {

    }

    @Override
    public void onSynthesizeFinish(String s) {

    }

    @Override
    public void onSynthesizeStart(String s) {

    }

    public interface OnFinishListener {
        void onFinish();
    }
}
