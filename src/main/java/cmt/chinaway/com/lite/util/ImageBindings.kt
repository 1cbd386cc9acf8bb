/*
 * Static helpers, exposed to Java through @JvmStatic, that load an image path into an ImageView
 * and pick an active or inactive background from a state code.
 */
package cmt.chinaway.com.lite.util

import android.widget.ImageView

import cmt.chinaway.com.jiedanbao.R

import com.nostra13.universalimageloader.core.download.ImageDownloader

import cmt.chinaway.com.lite.oss.OssImageLoader

object ImageBindings {

    @JvmStatic
    fun loadImage(imageView: ImageView, path: String?) {
        // A null path leaves the view untouched, so any earlier image stays.
        path?.let {
            // local files are shown directly, everything else is loaded from OSS
            if (!it.startsWith("/storage")) {
                OssImageLoader.display(imageView, it)
            } else {
                BitmapUtils.displayImage(imageView, ImageDownloader.Scheme.FILE.wrap(it))
            }
        }
    }

    @JvmStatic
    fun setActiveBackground(view: ImageView, state: Int) {
        when (state) {
            // Only state 1 counts as active; every other value, including 0, gets the inactive
            // drawable.
            1 -> view.background = view.resources.getDrawable(R.mipmap.ic_active)
            else -> view.background = view.resources.getDrawable(R.mipmap.ic_disactive)
        }
    }
}
