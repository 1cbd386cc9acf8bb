/*
 * Maps a collection agent from JSON, renaming several fields, and serves as a list item. The
 * masked strings keep the first four and the last four characters around four asterisks, so
 * 6222021234567890 becomes 6222****7890; they need at least four characters.
 */
package cmt.chinaway.com.lite.module.collectionAgent.model

import androidx.annotation.Keep

import cmt.chinaway.com.jiedanbao.R
import cmt.chinaway.com.lite.binding.adapter.ViewTypeItem

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(
        ignoreUnknown = true
)
data class CollectionAgentEntity(
        @JsonProperty("payeeName") val name: String = "",                 // 收款人姓名
        @JsonProperty("contractUrl") val contractUrl: String = "",        // 协议url
        @JsonProperty("bankCardNumber") val bankNo: String = "",          // 银行卡号
        @JsonProperty("contractId") val contractId: String = "",          // 协议ID
        @JsonProperty("id") val id: Int,                        // 信息的ID
        @JsonProperty("bankName") val bankName: String = "",              // 银行名
        @JsonProperty("payeeMobile") val phoneNo: String = "",            // 收款人手机号
        @JsonProperty("status") val status: Int,                          // 状态
        @JsonProperty("contractNo") val contractNo: String = "",          // 协议编号
        @JsonProperty("payeeCard") val payeeCard: String = "",            // 身份证号
        @JsonProperty("defaultForDriver") var default: Int                // 是否为司机默认代收人，1为默认
) : ViewTypeItem {

    /**
     * The layout resource ID doubles as the item's view type.
     */
    override val viewType: Int get() = R.layout.collection_agent_item

    /**
     * Appends a colon for use as a label, so the bank name ABC gives ABC:.
     */
    val bankNameStr : String
        get() = "$bankName:"

    /**
     * 前四位 + **** + 后四位
     */
    val bankNoStr: String
        get() = "" + bankNo.subSequence(0, 4) + "****" + bankNo.subSequence(bankNo.length - 4, bankNo.length)

    /**
     * 前四位 + **** + 后四位
     */
    val payeeCardStr: String
        get() = "" + payeeCard.subSequence(0, 4) + "****" + payeeCard.subSequence(payeeCard.length - 4, payeeCard.length)
    /**
     * Only 1 counts as default; default is the one mutable field.
     */
    val isDefault: Boolean
        get() = default == 1 // 1为默认

}
