package cmt.chinaway.com.lite.module.verification.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;

public class ContractStatusResponse extends BaseResponseEntity<JsonNode> {
}
