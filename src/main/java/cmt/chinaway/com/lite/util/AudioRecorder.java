/*
 * Records microphone audio to an .amr file in a directory made by the constructor, and reports
 * loudness while recording. start configures a MediaRecorder and begins a loop in which
 * sampleAmplitude reposts itself on the Handler every 100 ms. stop and cancel remove that callback
 * before releasing the recorder. stop hands the path to the listener on success, while cancel and
 * a failed stop delete the file. recorder is null whenever nothing is recording, which stop,
 * cancel and sampleAmplitude rely on.
 */
package cmt.chinaway.com.lite.util;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

/**
 * 录音工具
 *
 */
public class AudioRecorder {

    private final String tag = "AudioRecorderUtils";

    /**
     * Handler() binds to the constructing thread's Looper, so an instance must be built on a
     * Looper thread, and sampling runs there.
     */
    private final Handler handler = new Handler();

    private Runnable amplitudeRunnable = new Runnable() {
        @Override
        public void run() {
            sampleAmplitude();
        }
    };

    private MediaRecorder recorder;//录音的MediaRecorder
    private long startTime;//开始录音时间
    private long stopTime;//结束录音时间
    private String filePath;//录音文件存放路径（文件）
    private String dirPath;//录音文件存放路径（文件夹）
    private RecordListener listener;


    /**
     * 录音结束回调
     */
    public interface RecordListener {

        /**
         * 录音成功
         *
         * @param filePath 录音文件路径
         */
        void onFinished(String filePath);

        /**
         * 录音实时回调
         *
         * @param db       当前声音分贝
         * @param duration 当前录音/时长
         */
        void onAmplitude(double db,long duration);
    }

    public AudioRecorder() {
        this(Environment.getExternalStorageDirectory().getAbsolutePath() + "/record/");
    }

    /**
     * @param dirPath 录音文件存放路径
     */
    public AudioRecorder(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.dirPath = dirPath;
    }

    /**
     * 开始录音
     */
    public void start() throws IOException {
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        //设置声音来源   麦克风
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置输出格式 .amr
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        //设置声音编码
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        //录音文件命名和保存
        filePath = dirPath + DateUtils.currentTimeString() + ".amr";
        // dirPath is joined without a separator, so it must end with "/", as the default one does.
        recorder.setOutputFile(filePath);
        //设置录音时间 单位为毫秒
        recorder.setMaxDuration(60000);
        //准备录音
        try {
            // If prepare fails, the recorder is released and nulled before rethrowing, so a later
            // start builds a fresh one.
            recorder.prepare();
        } catch (IOException e) {
            recorder.reset();
            recorder.release();
            recorder = null;
            throw e;
        }
        //开始录音
        recorder.start();

        // startTime is the base for both the durations in onAmplitude and the value returned by
        // stop.
        startTime = System.currentTimeMillis();

        // 声音检测
        sampleAmplitude();
    }

    private void sampleAmplitude() {
        if (recorder != null) {
            // getMaxAmplitude gives the peak since its previous call, so each sample covers
            // roughly the last 100 ms. A peak of 1000 gives 20 × log10(1000) = 60. A peak of 0 or
            // 1 skips the callback, but polling continues.
            double ratio = recorder.getMaxAmplitude() / 1.0;
            double db = 0;// 分贝
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
                if (listener != null) {
                    listener.onAmplitude(db,System.currentTimeMillis() - startTime);
                }
            }
            // Reposts itself; the loop ends when stop or cancel removes the callback or recorder
            // becomes null.
            handler.postDelayed(amplitudeRunnable, 100);
        }
    }

    /**
     * 停止录音
     *
     * @return 录音时间
     */
    public long stop() {
        // Returns 0 when nothing is recording. Otherwise it returns the milliseconds since start,
        // even when stopping fails.
        if (recorder == null) {
            return 0;
        }
        stopTime = System.currentTimeMillis();
        handler.removeCallbacks(amplitudeRunnable);
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
            if (listener != null) {
                listener.onFinished(filePath);
            }
            filePath = "";
        } catch (RuntimeException e) {
            // MediaRecorder.stop throws RuntimeException when no valid data was captured, such as
            // right after start. The partial file is then deleted and the listener is not called.
            recorder.reset();
            recorder.release();
            recorder = null;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = "";
        }
        return stopTime - startTime;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * 取消录音,并删除录音文件
     */
    public void cancel() {
        // Unlike stop, cancel never calls the listener and always deletes the file. With no
        // recording active it does nothing.
        if (recorder != null) {
            handler.removeCallbacks(amplitudeRunnable);
            try {
                recorder.stop();
                recorder.reset();
                recorder.release();
                recorder = null;
            } catch (RuntimeException e) {
                recorder.reset();
                recorder.release();
                recorder = null;
            }
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = "";
        }
    }


}
