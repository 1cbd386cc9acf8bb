/*
 * Holds contract expiry records and a completeness object as raw Jackson JSON trees, and answers
 * yes/no questions about them. Each check uses path(), which returns a missing node instead of
 * null for absent keys, so an absent key yields false rather than throwing.
 */
package cmt.chinaway.com.lite.module.verification.entity;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

public class ContactExpireEntity {

    private List<JsonNode> contractExpireInfo;

    private JsonNode completeVo;

    private String driverName;

    private String driverCard;

    public List<JsonNode> getContractExpireInfo() {
        return contractExpireInfo;
    }

    public JsonNode getCompleteVo() {
        return completeVo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverCard() {
        return driverCard;
    }


    /**
     * @return 车辆是否完善
     */
    public boolean isCarComplete() {
        return completeVo == null ? false : completeVo.path("carComplete").asBoolean(false);
    }

    /**
     * 无合同信息时返回true；否则返回NTOCC合同的willExpire，没有NTOCC合同返回false
     */
    public boolean isExpire() {
        if ( this.contractExpireInfo == null || contractExpireInfo.size()==0 ) {
            return true;
        }
        for (JsonNode info : contractExpireInfo) {
            // Only the first entry whose projectContract equals NTOCC, ignoring case, is
            // consulted; any later NTOCC entry is never checked.
            if ("NTOCC".equalsIgnoreCase(info.path("projectContract").asText())) {
                return info.path("willExpire").asBoolean(false);
            }
        }
        return false;
    }


    public boolean isDriverComplete() {
        // A null completeVo or a missing driverComplete key gives false.
        return completeVo == null ? false : completeVo.path("driverComplete").asBoolean(false);
    }

}
