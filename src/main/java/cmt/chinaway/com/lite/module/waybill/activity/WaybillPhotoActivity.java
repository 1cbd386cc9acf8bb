/*
 * Shows one waybill image. start puts the URL into the intent, and onCreate picks a loader from
 * it. A path containing "/storage" is treated as a local file: it gets a file scheme and a camera
 * placeholder. Any other URL goes through OssImageLoader, with a loading dialog that the listener
 * closes on completion, failure or cancellation. An empty or missing URL leaves the image view
 * blank.
 */
package cmt.chinaway.com.lite.module.waybill.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.oss.OssImageLoader;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class WaybillPhotoActivity extends BaseActivity {

    /**
     * The same key is written by start and read back in onCreate.
     */
    private static String ARG_URL = "url";

    @BindView(R.id.imageView)
    ImageView mImageView;

    public static void start(Context context, String img_url) {
        Intent intent = new Intent(context, WaybillPhotoActivity.class);
        intent.putExtra(ARG_URL, img_url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_photo);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra(ARG_URL);
        // A null or empty URL ends setup here, so no loader and no loading dialog are started.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // For example, "/storage/emulated/0/a.jpg" takes the file branch below, while a remote URL
        // without that segment takes this branch.
        if (!url.contains("/storage")) {
            OssImageLoader.displayWithListener(mImageView, url, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    showLoadingDialog();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    dismissLoading();
                }

                // Failure and cancellation also dismiss the dialog; otherwise it would stay on
                // screen whenever a load does not complete.
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                    dismissLoading();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    dismissLoading();
                }
            });
        } else {
            // wrap prefixes the local path with the file scheme so the image loader reads it from
            // disk; the placeholder shows until it is loaded.
            BitmapUtils.displayImageWithPlaceholder(mImageView, ImageDownloader.Scheme.FILE.wrap(url), R.mipmap.ic_camera);
        }
    }

    @Override
    protected String getCurrentTitleName() {
        return null;
    }
}
