package cmt.chinaway.com.lite.module.verification.entity;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import java.util.List;

public class BankListResponse extends BaseResponseEntity<List<String>> {
}
