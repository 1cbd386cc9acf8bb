package cmt.chinaway.com.lite.ui.activity.takeDrivingLicence;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cmt.chinaway.com.lite.databinding.ActivityTakeDrivingLicenceBinding;
import cmt.chinaway.com.lite.ui.activity.takeDrivingLicence.handler.TakeDrivingLicenceHandler;

import app.util.IntentUtils;

/**
 * 拍摄行驶证：照片写到 intent 里 "uri" 指定的 Uri，成功后返回 RESULT_OK。
 */
public class TakeDrivingLicenceActivity extends AppCompatActivity {
    private TakeDrivingLicenceHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTakeDrivingLicenceBinding binding = ActivityTakeDrivingLicenceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Uri uri = IntentUtils.getParcelableExtraSafe(getIntent(), "uri");
        handler = new TakeDrivingLicenceHandler(this, binding, uri);
        binding.setPresenter(handler);

        binding.imageView1.setVisibility(View.GONE);
        binding.imageView2.setOnClickListener(v -> handler.takePicture());
        binding.textView1.setOnClickListener(v -> handler.cancel());
        binding.textView3.setOnClickListener(v -> handler.closeHelp());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handler.onActivityResult(requestCode, resultCode);
    }
}
