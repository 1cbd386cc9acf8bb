/*
 * Adapts the platform MimeTypeMap extension lookup to the Transformer interface, giving null when
 * an extension has no known type.
 */
package cmt.chinaway.com.lite.oss

import app.functional.Transformer

internal object ExtensionToMimeMapper : Transformer<String, String?> {
    override fun apply(from: String?): String? {
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(from)
    }
}
