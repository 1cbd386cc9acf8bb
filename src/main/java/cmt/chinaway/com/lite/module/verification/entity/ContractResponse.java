package cmt.chinaway.com.lite.module.verification.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

/**
 * 合同列表: the contracts come in the top-level "dataList" key.
 */
public class ContractResponse extends BaseResponseEntity<JsonNode> {

    @JsonProperty("dataList")
    public List<ContractInfo> dataList;
}
