package cmt.chinaway.com.lite.module.waybill.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A fleet (car captain) a driver belongs to or applied to; keys as in Waybill's fleet fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FleetItemEntity {
    // 车队经理id
    @JsonProperty("carCaptainId")
    public String fleetId;

    // 车队经理姓名
    @JsonProperty("carCaptainName")
    public String fleetName;

    // 车队编号
    @JsonProperty("captainCode")
    public String fleetNo;

    // 大班长：姓名
    @JsonProperty("captainName")
    public String leaderName;

    // 大班长：手机号
    @JsonProperty("captainPhone")
    public String leaderPhone;

    // 大班长：id
    @JsonProperty("captainId")
    public String leaderId;

    // 审核状态：10 申请中，20 已加入，30 已拒绝
    public int status;

    public FleetItemEntity() {
    }
}
