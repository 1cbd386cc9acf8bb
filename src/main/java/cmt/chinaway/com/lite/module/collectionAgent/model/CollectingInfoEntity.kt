/*
 * Holds a collection record parsed from JSON, with Jackson ignoring unknown fields; every field is
 * nullable and starts as null.
 */
package cmt.chinaway.com.lite.module.collectionAgent.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@Keep
@JsonIgnoreProperties(
        ignoreUnknown = true
)
class CollectingInfoEntity {
    var collectCode: String? = null         //代收编号
    var status : Int ? = null               //代收状态
    var operator: String? = null            //供应商
    var orgroot: String? = null             //所属机构
    var payeeName: String? = null           //收款人姓名
    var payeeMobile: String? = null         //收款人电话
    var payeeCard: String? = null           //收款人身份证号
    var bankName: String? = null            //收款账户银行名称
    var bankCardNumber: String? = null      //收款账户银行卡号
    var payeeMobileEditable: Int? = null    // 收款人电话是否可编辑 2:是

    /**
     * Only the value 2 makes the phone editable; null or any other value reads as false.
     */
    val isPhoneEditable: Boolean get() = payeeMobileEditable == 2
}
