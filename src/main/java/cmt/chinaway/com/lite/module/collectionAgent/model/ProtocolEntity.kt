/*
 * Holds a protocol response with nullable message and content strings, parsed by Jackson ignoring
 * unknown fields.
 */
package cmt.chinaway.com.lite.module.collectionAgent.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@Keep
@JsonIgnoreProperties(
        ignoreUnknown = true
)
class ProtocolEntity {
    var message: String? = null

    var content: String? = null
}
