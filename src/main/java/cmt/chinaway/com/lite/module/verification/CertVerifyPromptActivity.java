/*
 * Shows a prompt screen for one of four document photos, chosen by the int EXTRA_TYPE extra, with
 * a sample image, a title and a spoken audio clip read from the app assets. The clip plays once
 * when the screen opens and again whenever the sound icon is tapped. The player's prepared and
 * completion callbacks switch that icon between sound and mute. The take-photo and album buttons
 * each return RESULT_OK with an action string and the same type, then close the screen, so the
 * caller decides how to capture the image. The MediaPlayer is built in onCreate before initView
 * runs, because initView plays the clip straight away, and it is released in onDestroy.
 */
package cmt.chinaway.com.lite.module.verification;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.util.IntentUtils;
import app.util.ObjectUtils;
import app.util.OsUtils;

import java.io.IOException;

public class CertVerifyPromptActivity extends RxAppCompatActivity {
    private static final String TAG = "CertVerifyPromptFragment";
    private static final boolean DEBUG = false;
    /**
     * Read from the launching intent and also written into the result intent, so the caller gets
     * back the type it passed in.
     */
    public static final String EXTRA_TYPE = "extra.type";
    public static final String RESULT_ACTION_PHOTO_TAKEN = "action.photo.taken";
    public static final String RESULT_ACTION_PHOTO_SELECT = "action.photo.select";
    public static final int TYPE_ID_CARD_FRONT = 1;
    public static final int TYPE_ID_CARD_BACK = 2;
    public static final int TYPE_DRIVER_CARD = 3;
    public static final int TYPE_DRIVING_LICENCE = 4;
    public static final String EXTRA_DISABLE_SWIFT = "extra.disswift";
    public static final String EXTRA_BOOL_IS_SHOW_ALBUM = "isShowAlbum";

    /**
     * One player is reused for every clip; it is created in onCreate and released in onDestroy, so
     * it must not be used after the activity is destroyed.
     */
    private MediaPlayer mPlayer;
    /**
     * Assigned in initView inside the prompt_icon callback, and read later by the player callbacks
     * to change the icon.
     */
    private ImageView mSoundView;

    private void initView() {
        // A missing extra falls back to -1 and hits the default branch, so the caller must pass
        // one of the four TYPE_ constants; for example, type 2 shows id_l_2 with the id_card_back
        // title.
        switch (IntentUtils.getIntExtraSafe(getIntent(), EXTRA_TYPE, -1)){
            case TYPE_ID_CARD_FRONT: {
                ImageView imgPromptPhoto = findViewById(R.id.prompt_photo);
                imgPromptPhoto.setImageResource(R.mipmap.id_l_1);
                TextView tvTitle = findViewById(R.id.prompt_title);
                tvTitle.setText(R.string.id_card_front);
                break;
            }
            case TYPE_ID_CARD_BACK: {
                ImageView imgPromptPhoto = findViewById(R.id.prompt_photo);
                imgPromptPhoto.setImageResource(R.mipmap.id_l_2);
                TextView tvTitle = findViewById(R.id.prompt_title);
                tvTitle.setText(R.string.id_card_back);
                break;
            }
            case TYPE_DRIVER_CARD: {
                ImageView imgPromptPhoto = findViewById(R.id.prompt_photo);
                imgPromptPhoto.setImageResource(R.mipmap.id_l_3);
                TextView tvTitle = findViewById(R.id.prompt_title);
                tvTitle.setText(R.string.driver_card);
                break;
            }
            case TYPE_DRIVING_LICENCE:{
                ImageView imgPromptPhoto = findViewById(R.id.prompt_photo);
                imgPromptPhoto.setImageResource(R.mipmap.id_l_4);
                TextView tvTitle = findViewById(R.id.prompt_title);
                tvTitle.setText(R.string.driving_licence);
                break;
            }
            default:
                throw new RuntimeException("Not support type!");
        }
        ObjectUtils.acceptIfNonNull((ImageView) findViewById(R.id.prompt_icon), imgSound -> {
             // The icon starts as mute and only changes to the sound icon once the player reports
             // that it is prepared.
             imgSound.setImageResource(R.mipmap.icon_mute);
             imgSound.setOnClickListener(CertVerifyPromptActivity.this::onClickSound);
             mSoundView = imgSound;
        });
        findViewById(R.id.prompt_back).setOnClickListener(v -> finish());
        findViewById(R.id.take_pic).setOnClickListener(v -> {
            Intent i = new Intent();
            i.setAction(RESULT_ACTION_PHOTO_TAKEN);
            // The type is echoed back so the caller's result handler knows which document the
            // photo belongs to.
            i.putExtra(EXTRA_TYPE, IntentUtils.getIntExtraSafe(getIntent(), EXTRA_TYPE, -1));
            setResult(RESULT_OK, i);
            finish();
        });
        findViewById(R.id.to_album).setOnClickListener(v -> {
            Intent i = new Intent();
            i.setAction(RESULT_ACTION_PHOTO_SELECT);
            i.putExtra(EXTRA_TYPE, IntentUtils.getIntExtraSafe(getIntent(), EXTRA_TYPE, -1));
            setResult(RESULT_OK, i);
            finish();
        });
        // Plays the prompt once on open; the view argument is never read, so null is passed.
        onClickSound(null);
        // The album button is shown by default, and only an explicit false hides it; INVISIBLE
        // keeps its space in the layout.
        if (!IntentUtils.getBooleanExtraSafe(getIntent(), EXTRA_BOOL_IS_SHOW_ALBUM, true)) {
            findViewById(R.id.to_album).setVisibility(View.INVISIBLE);
        }
    }
    private void onClickSound(View view) {
        ObjectUtils.acceptIfNonNull(mPlayer, player -> {
            // Uses the same type-to-document mapping as initView to choose the asset clip; an
            // unknown type throws here too.
            switch (IntentUtils.getIntExtraSafe(getIntent(), EXTRA_TYPE, -1)){
                case TYPE_ID_CARD_FRONT: {
                    play(player, "id_front.mp3");
                    break;
                }
                case TYPE_ID_CARD_BACK: {
                    play(player, "id_back.mp3");
                    break;
                }
                case TYPE_DRIVER_CARD: {
                    play(player, "driver_license.mp3");
                    break;
                }
                case TYPE_DRIVING_LICENCE:{
                    play(player, "driving_license.mp3");
                    break;
                }
                default:
                    throw new RuntimeException("Not support type!");
            }
        });
    }
    private void onComplete(MediaPlayer player){
        // The icon change goes through OsUtils.runOnMainThread so the view is updated on the main
        // thread whatever thread delivers the callback.
        ObjectUtils.acceptIfNonNull(mSoundView, soundView -> OsUtils.runOnMainThread(() -> soundView.setImageResource(R.mipmap.icon_mute)));
    }
    private void onPrepare(MediaPlayer player){
        ObjectUtils.acceptIfNonNull(mSoundView, soundView -> OsUtils.runOnMainThread(() -> soundView.setImageResource(R.mipmap.icon_sound)));
    }
    private void play(MediaPlayer player, String audio) {
        AssetManager assets = getAssets();
        try {
            // The player is stopped if it is playing and then reset to the idle state, because
            // MediaPlayer only accepts a new data source when idle; tapping during playback
            // therefore restarts the clip.
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            AssetFileDescriptor fd = assets.openFd(audio);
            try {
                // The offset and length limit playback to this asset's slice of the descriptor's
                // file, rather than starting at the beginning of that file.
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                // Closed in finally so the descriptor is released even when setDataSource throws.
                fd.close();
            }
            // prepare blocks the calling thread until the clip is ready, and start follows it
            // directly.
            player.prepare();
            player.start();
        } catch (IOException e) {
            // Ignored: the prompt simply stays silent.
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player and its listeners must exist before initView, which plays a clip immediately.
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this::onPrepare);
        mPlayer.setOnCompletionListener(this::onComplete);
        setContentView(R.layout.fragment_cert_verify_prompt);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset followed by release frees the player's native resources; mPlayer is unusable
        // afterwards.
        mPlayer.reset();
        mPlayer.release();
    }
}
