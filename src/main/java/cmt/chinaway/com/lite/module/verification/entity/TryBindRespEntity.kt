/*
 * Result of a bind attempt, whose two nullable codes use JSON keys matching the property names.
 */
package cmt.chinaway.com.lite.module.verification.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class TryBindRespEntity(
        @JsonProperty val bindResult: Int?,
        @JsonProperty val verifiedType:Int?
)
