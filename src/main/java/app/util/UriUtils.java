package app.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uri 工具
 */
public class UriUtils {
    /**
     * 文件共享的 FileProvider authority
     */
    private static final String FILE_PROVIDER_AUTHORITY = "cmt.chinaway.com.jiedanbao";

    /**
     * 将电话号码转换为拨号用的 tel: Uri
     */
    public static Uri parse(String phoneNumber) {
        return Uri.parse("tel:" + phoneNumber);
    }

    /**
     * 通过 FileProvider 获取文件的 content Uri
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
    }
}
