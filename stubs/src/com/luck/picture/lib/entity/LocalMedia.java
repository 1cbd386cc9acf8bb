// Stand-in for PictureSelector v2 (com.luck.picture.lib): one chosen picture. No compressed copy is made
// here, so its compress path is null.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return null;
    }
}
