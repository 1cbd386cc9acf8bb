/*
 * A Filter2 that accepts a string only when it is neither null nor empty.
 */
package cmt.chinaway.com.lite.oss

import android.text.TextUtils

import app.functional.Filter2

internal object NonEmptyFilter : Filter2<String> {
    override fun accept(string: String?): Boolean {
        return !TextUtils.isEmpty(string)
    }
}
