package cmt.chinaway.com.lite.module.verification.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 判断是否二类卡接口返回结果
 */
@Keep
data class CheckType2BankCardResponse(@param:JsonProperty(value = "secondClassCard") val isType2Card: Boolean)
