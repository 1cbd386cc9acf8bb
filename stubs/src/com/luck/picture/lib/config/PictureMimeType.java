// Stand-in for PictureSelector v2 (com.luck.picture.lib): the kinds of media and path checks.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}
