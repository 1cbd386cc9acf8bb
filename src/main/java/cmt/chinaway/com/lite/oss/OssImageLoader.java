package cmt.chinaway.com.lite.oss;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class OssImageLoader {

    public static void display(ImageView imageView, String imageSrc) {
        displayWithListener(imageView, imageSrc, null);
    }

    public static void displayWithListener(ImageView imageView, String imageSrc, ImageLoadingListener listener) {
        if (TextUtils.isEmpty(imageSrc)) {
            return;
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.displayer(new RoundedBitmapDisplayer(10));
        // sources without a known scheme are OSS object keys
        if (ImageDownloader.Scheme.ofUri(imageSrc) == ImageDownloader.Scheme.UNKNOWN) {
            imageSrc = OssScheme.OSS.addScheme(imageSrc);
        }
        ImageLoader.getInstance().displayImage(imageSrc, imageView, builder.build(), listener);
    }

}
