/*
 * A failure reason row for a view-type list whose layout id serves as the view type, with
 * null-safe text and a static helper that picks an error icon.
 */
package cmt.chinaway.com.lite.module.verification.entity

import android.widget.ImageView
import androidx.annotation.Keep
import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.binding.adapter.ViewTypeItem
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class FailedReasonEntity(
        val reason: String?,
        val infoType:Int?
) : ViewTypeItem,Serializable {

    val reasonStr: String
        get() = reason ?: ""

    override val viewType: Int
        get() = R.layout.failed_reason_item

    companion object {

        /**
         * Static for Java callers; types 3, 4 and 6 set the ID card, driver licence and vehicle
         * licence icons, and any other value leaves the image unchanged.
         */
        @JvmStatic
        fun setIcByInfoType(iv: ImageView, infoType: Int) {
            when (infoType) {
                3 -> iv.setImageResource(R.mipmap.ic_cert_photo_error)
                4 -> iv.setImageResource(R.mipmap.ic_driver_licence_error)
                6 -> iv.setImageResource(R.mipmap.ic_driving_licence_error)
            }
        }
    }
}
